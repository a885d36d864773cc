/*
 * Lets the user report a news item by ticking any of seven reason toggles and optionally typing
 * free text. setupLayout builds one tagged, toggleable row per reason and alternates the rows
 * between two column layouts. submitJubao adds up the tag values of the selected rows. Each reason
 * owns its own decimal digit, so the sum is a digit mask. Non-empty text adds QITA, and LIYOU is
 * added on top before the code is sent as a string with the news id and text.
 */
package cn.com.ralvazo.easymakeapp.ui.jubao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

public class NewsJuBaoActivity extends BaseActivity {
    /**
     * Fixed prefix added to the reason sum before sending; with every flag set the code is
     * 911111111, well within int range.
     */
    static final int LIYOU = 900000000;
    /**
     * Each reason value is a distinct power of ten, so each selected flag sets one digit to 1 with
     * no carry.
     */
    static final int BIAOTIDANG = 10000000;
    static final int SEQING = 1000000;
    static final int BUSHI = 100000;
    static final int CUOBIEZI = 10000;
    static final int JIUWEN = 1000;
    static final int GUANGGAO = 100;
    static final int WEIFA = 10;
    static final int QITA = 1;

    String newsId;
    /**
     * Display order of the toggles; QITA is absent because it comes from the text field, not a
     * toggle.
     */
    int[] LIYOUS = {BIAOTIDANG, SEQING, BUSHI, CUOBIEZI, JIUWEN, GUANGGAO, WEIFA};

    EditText mEtContent;

    public static void startMe(Context context, String newsId){
        Intent intent = new Intent(context, NewsJuBaoActivity.class);
        intent.putExtra("id", newsId);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_news_jubao;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The news id comes from the "id" extra set by startMe.
        newsId = getIntent().getStringExtra("id");

        mEtContent = (EditText) findViewById(R.id.et_content);
        LinearLayout mLlLiYouOne = (LinearLayout) findViewById(R.id.ll_liyou_one);
        LinearLayout mLlLiYouTwo = (LinearLayout) findViewById(R.id.ll_liyou_two);

        // Indexed in parallel with LIYOUS so submitJubao can read each row's state.
        mLiYous = new View[LIYOUS.length];
        for (int i=0;i<LIYOUS.length;i++) {
            final LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(0, ViewKits.dip2Px(this, 5), 0, ViewKits.dip2Px(this, 5));

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.drawable_secret_checkbox);
            layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView textView = new TextView(this);
            textView.setTextSize(14);
            textView.setTextColor(0xff818181);
            textView.setPadding(ViewKits.dip2Px(this, 12), 0, 0, 0);
            textView.setText(typeToName(LIYOUS[i]));
            layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The tag carries the reason value that submitJubao adds when the row is selected.
            layout.setTag(LIYOUS[i]);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Indices 0 and 1 start their columns, so they get no top margin.
            if(i>1) {
                params.topMargin = ViewKits.dip2Px(this, 15);
            }
            // Even indices go to the first column and odd ones to the second, which gives 4 and 3
            // rows for the seven reasons.
            if(i%2==0){
                mLlLiYouOne.addView(layout, params);
            }else{
                mLlLiYouTwo.addView(layout, params);
            }
            mLiYous[i] = layout;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state is the only record of the choice; submitJubao reads it
                    // back.
                    layout.setSelected(!layout.isSelected());
                }
            });
        }
    }

    View[] mLiYous;

    public void submitJubao(View view){
        int type = 0;
        for(View v : mLiYous){
            if(v.isSelected()){
                type += (Integer) v.getTag();
            }
        }
        String reason = mEtContent.getText().toString().trim();
        // Trimmed, non-empty text counts as the "other" reason by adding QITA to the ones digit.
        if(!TextUtils.isEmpty(reason)) {
            type += QITA;
        }
        // Blocks submission when no reason is ticked and the text is empty.
        if(type == 0){
            DialogKits.get(this).showToast("请选择/输入您要举报的问题");
            return;
        }
        // Without network the method returns without submitting.
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        // Example: ticking SEQING (1000000) and GUANGGAO (100) with some text gives type 1000101,
        // so "901000101" is sent.
        DialogKits.get(this).showProgressDialog(null);
        //提交
        EMNews.report(newsId, String.valueOf(LIYOU + type), reason, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                // The progress dialog is dismissed on both outcomes; only success closes the
                // screen.
                DialogKits.get(NewsJuBaoActivity.this).dismissProgress();
                if(error == null) {
                    DialogKits.get(NewsJuBaoActivity.this).showToast("举报成功，我们会尽快联系您");
                    finish();
                }else{
                    DialogKits.get(NewsJuBaoActivity.this).showToast("举报失败");
                }
            }
        }));
    }

    /**
     * Any value without a case, such as QITA or LIYOU, maps to an empty string.
     */
    String typeToName(int type){
        String name = "";
        switch (type){
            case WEIFA:
                name = "违法违规信息";
                break;
            case GUANGGAO:
                name = "广告软文";
                break;
            case JIUWEN:
                name = "旧闻重复";
                break;
            case CUOBIEZI:
                name = "错别字多";
                break;
            case BUSHI:
                name = "内容不实";
                break;
            case SEQING:
                name = "低俗色情";
                break;
            case BIAOTIDANG:
                name = "标题党";
                break;
        }
        return name;
    }
}
