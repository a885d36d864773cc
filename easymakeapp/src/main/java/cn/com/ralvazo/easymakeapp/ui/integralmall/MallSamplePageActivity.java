/*
 * Shows a plain web page whose title and URL arrive as intent extras written by startMe.
 * setupLayout puts the title on the action bar and loads the URL, and the resume, pause and
 * destroy callbacks are passed on to the web view.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

/**
 * 积分商城的普通网页（我的礼品、积分记录、充值记录等）
 */
public class MallSamplePageActivity extends BaseActivity {
    /**
     * startMe writes these keys and setupLayout reads them, so the two must stay in step.
     */
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_URL = "url";

    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    @BindView(R.id.webview)
    ShowErrorWebView mWebView;

    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, MallSamplePageActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_sample_page;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        actionBar.setAbTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and resumed after it, the reverse order of
        // onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
