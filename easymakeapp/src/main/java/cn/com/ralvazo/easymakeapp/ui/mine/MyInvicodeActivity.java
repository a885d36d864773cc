/*
 * Shows the signed-in user's invitation data, fetched through UserModel once the layout is set up:
 * score, number of people who joined, and the user's own code. When the data allows it, a bottom
 * area lets the user submit someone else's code. The submit button is enabled only while the
 * trimmed input is non-empty. The loaded Invicode is kept in mInvicode, which the long-press copy
 * and the three share actions read. Each of those does nothing until a load has succeeded.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsOperationDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.widget.tools.DeviceUtils;

/**
 * 我的邀请码
 *
 */
public class MyInvicodeActivity extends BaseActivity implements TextWatcher, OnShareCallback {

    @BindView(R.id.actionBar)
    EMActionBar actionBar;

    @BindView(R.id.sv_content)
    View mContent;
    @BindView(R.id.tv_my_get_score)
    TextView mTvScore;
    @BindView(R.id.tv_success_join)
    TextView mTvJoinCount;

    @BindView(R.id.tv_invicode)
    TextView mTvInvicode;
    @BindView(R.id.et_invicode)
    EditText mEtInvicode;
    @BindView(R.id.btn_submit)
    View mBtnSubmit;

    @BindView(R.id.ll_bottom)
    View mBottomView;
    @BindView(R.id.ll_bind)
    View mBindView;
    @BindView(R.id.ll_join)
    View mJoinView;
    @BindView(R.id.ll_score)
    View mScoreView;

    /**
     * Set only by onLoad; it stays null until a load succeeds, and the copy and share handlers
     * check for that.
     */
    Invicode mInvicode;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_invicode;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The back icon and title are recolored dark to suit the light status bar requested by
        // sbIsLight.
        ImageView imgBack = (ImageView) actionBar.findViewById(R.id.iv_ab_back);
        TextView tvTitle = (TextView) actionBar.findViewById(R.id.tv_ab_title);
        imgBack.setImageResource(R.drawable.icon_arrow_black);
        tvTitle.setTextColor(0xff333333);

        // Each text edit runs onTextChanged, which toggles the submit button.
        mEtInvicode.addTextChangedListener(this);
        loadInvicode();
    }

    void loadInvicode() {
        // Nothing is requested when the network check fails.
        if (CommonKits.checkNetWork(this)) {
            UserModel.get().loadMyInvicode(createCallback(new Callback<Invicode>() {
                @Override
                public void onComplete(Invicode invicode, IError iError) {
                    // A success with a null body is treated like an error. If ErrorKits.showError
                    // does not handle the error, a no-network toast is shown instead.
                    if (iError == null && invicode != null) {
                        onLoad(invicode);
                    } else {
                        if (!ErrorKits.showError(MyInvicodeActivity.this, iError))
                            DialogKits.get(MyInvicodeActivity.this).showToast(R.string.err_not_network);
                    }
                }
            }));
        }
    }

    void onLoad(Invicode invicode) {
        mContent.setVisibility(View.VISIBLE);
        this.mInvicode = invicode;
        mScoreView.setVisibility(View.VISIBLE);
        mJoinView.setVisibility(View.VISIBLE);

        mTvScore.setText(invicode.getInvitationIntegral());
        // String.valueOf turns the count into its text before it is shown.
        mTvJoinCount.setText(String.valueOf(invicode.getInvitationNumber()));
        mTvInvicode.setText(invicode.getInvitationCode());

        // When binding is allowed, the bottom area is shown with submit disabled until
        // onTextChanged sees input. Otherwise the whole bottom area is hidden.
        if (invicode.allowInvitation()) {
            mBottomView.setVisibility(View.VISIBLE);
            mBindView.setVisibility(View.VISIBLE);
            mBtnSubmit.setEnabled(false);
        } else {
            mBottomView.setVisibility(View.GONE);
        }

        // A new listener is set on every load. It reads mInvicode when pressed, so it copies the
        // latest loaded code to the clipboard as plain text.
        mTvInvicode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mInvicode == null) return false;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", mInvicode.getInvitationCode());
                clipboard.setPrimaryClip(clip);
                DialogKits.get(MyInvicodeActivity.this).showToast("复制成功");
                return true;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void bindInvicode(View view) {
        // Requires network and a non-empty trimmed code; input of only spaces sends nothing.
        if (!CommonKits.checkNetWork(this)) return;
        String invicode = mEtInvicode.getText().toString().trim();
        if (TextUtils.isEmpty(invicode)) return;
        UserModel.get().bindDingInvicode(invicode, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void v, IError iError) {
                if (iError == null) {
                    // On success, the bottom area is hidden so the code cannot be submitted again
                    // from this screen. On error, ErrorKits gets a default message to show.
                    mBottomView.setVisibility(View.GONE);
                    DialogKits.get(MyInvicodeActivity.this).showToast("提交成功，您已获得200积分");
                } else {
                    ErrorKits.showError(MyInvicodeActivity.this, iError, "邀请码不正确");
                }
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the field rather than the callback's CharSequence and trims it: "  " leaves submit
        // disabled, " AB " enables it.
        String invicode = mEtInvicode.getText().toString().trim();
        mBtnSubmit.setEnabled(!TextUtils.isEmpty(invicode));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 浅色状态栏
     */
    @Override
    public boolean sbIsLight() {
        return true;
    }

    // 分享
    @OnClick(R.id.iv_share_wechat)
    public void shareWeChat(View v) {
        // Does nothing until data is loaded and carries share data. Passes false as the last flag
        // before the callback, where shareQuan passes true.
        Invicode.Share share = mInvicode == null ? null : mInvicode.getShare();
        if (share == null) return;
        ShareKits.getWx(this).share(share.getTitle(), share.getDescription(), share.getUrl(), new NewsOperationDialog.ShareBm(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true), false, this);
    }

    @OnClick(R.id.iv_share_quan)
    public void shareQuan(View view) {
        // Shows the bad-network toast and stops when there is no connection.
        if (!DeviceUtils.isNetworkConnection(this)) {
            DialogKits.get(this).showToast(R.string.toast_bad_network_share);
            return;
        }
        Invicode.Share share = mInvicode == null ? null : mInvicode.getShare();
        if (share == null) return;
        ShareKits.getWx(this).share(share.getTitle(), share.getDescription(), share.getUrl(), new NewsOperationDialog.ShareBm(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true), true, this);
    }

    @OnClick(R.id.iv_share_webo)
    public void shareWebo(View view) {
        if (!DeviceUtils.isNetworkConnection(this)) {
            DialogKits.get(this).showToast(R.string.toast_bad_network_share);
            return;
        }
        Invicode.Share share = mInvicode == null ? null : mInvicode.getShare();
        if (share == null) return;
        // The WB helper takes the launcher bitmap directly, not wrapped in ShareBm.
        ShareKits.withWB(this).share(share.getTitle(), share.getDescription(), share.getUrl(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), this);
    }

    @Override
    public void onShareSuccess(int flag) {
        // Posted to the UI thread so the toast is shown there, whichever thread reports the
        // result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(MyInvicodeActivity.this).showToast("分享成功");
            }
        });
    }

    @Override
    public void onShareCancel(int flag) {
    }

    @Override
    public void onShareError(int flag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(MyInvicodeActivity.this).showToast(R.string.toast_bad_network_share);
            }
        });
    }
}
