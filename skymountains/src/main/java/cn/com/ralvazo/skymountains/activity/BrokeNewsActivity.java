/*
 * Screen for sending a news tip made of text, a contact number and images picked in an embedded
 * AddImageGridFragment. Clicks from the back icon and send button go through onClick. Send runs
 * clickBroke, which validates the fields and issues a BrokeRequest. onBrokeRequest then shows a
 * home-screen message and closes the screen.
 */
package cn.com.ralvazo.skymountains.activity;

import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.BrokeRequest;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.com.ralvazo.jinyunechuang.ui.fragment.AddImageGridFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.skymountains.R;

import java.util.List;

public class BrokeNewsActivity extends BaseActivity {
    EditText mEtContent, mEtMobile;
    Button mBtnSend;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_broke_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar abBroke = (JinYunActionBar) findViewById(R.id.ab_broke);
        abBroke.setContentView(View.inflate(this, R.layout.layout_broke_nav, null));
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it under the same tag, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fralay_images, AddImageGridFragment.newInstance(3), "AddImageGridFragment")
                    .commitAllowingStateLoss();
        }
        ImageView ivBack = (ImageView) abBroke.findViewById(R.id.iv_broke_back);
        // The multiply colour 0x000000 zeroes each pixel's RGB, and adding 0x666666 then paints
        // every pixel that grey while alpha stays unchanged.
        ivBack.setColorFilter(new LightingColorFilter(0xff000000, 0x666666));
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mBtnSend.setTextColor(UIKits.createColorState(this, ContextCompat.getColor(this, R.color.day_home_bg), 0xff999999));
        findViewById(R.id.iv_broke_back).setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    List<String> getImagePaths() {
        // The tag must match the one used in setupLayout, or the lookup returns null.
        AddImageGridFragment fragment = (AddImageGridFragment) getSupportFragmentManager().findFragmentByTag("AddImageGridFragment");
        return fragment.getSelectImages();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.iv_broke_back == id) {
            onBackPressed();
        } else if (R.id.btn_send == id) {
            clickBroke();
        }
    }

    private void clickBroke() {
        UIKits.hideSoftInput(this);
        String content = mEtContent.getText().toString().trim();
        String mobile = mEtMobile.getText().toString().trim();
        // Both fields are trimmed, so whitespace-only input counts as empty. Content is checked
        // first, so when both are empty only the content prompt appears.
        if (TextUtils.isEmpty(content)) {
            showMessage("请填写内容");
        } else if (TextUtils.isEmpty(mobile)) {
            showMessage("请填写联系方式");
        } else {
            BrokeRequest brokeRequest = new BrokeRequest(mobile, content, getImagePaths());
            request(brokeRequest, "正在发送...");
        }
    }

    /**
     * Success callback for the request. Nothing in this class calls it directly.
     */
    public void onBrokeRequest(BaseBean baseBean) {
        HomeActivity.showHomeMessage("发送成功");
        finish();
    }
}
