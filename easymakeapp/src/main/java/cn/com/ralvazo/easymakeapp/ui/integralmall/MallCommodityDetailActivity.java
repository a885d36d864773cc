/*
 * Shows one commodity's detail page, chosen by an id passed in the launching intent. The exchange
 * button starts disabled and is enabled only when the page sends its clickAvailable scheme call.
 * Tapping it opens MallExchangeCommodityActivity for a result with request code 4096. When that
 * screen returns RESULT_OK, this screen closes too.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class MallCommodityDetailActivity extends BaseActivity {

    /**
     * Extra key written by start and read back in setupLayout.
     */
    private static String INTENT_EXTRA_COMMODITY_ID = "commodityId";
    private ShowErrorWebView mWebView;
    private View             mBtnExchange;
    private String           mCommodityId;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MallCommodityDetailActivity.class);
        intent.putExtra(INTENT_EXTRA_COMMODITY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_commodity_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mCommodityId = getIntent().getStringExtra(INTENT_EXTRA_COMMODITY_ID);
        mWebView = findViewById(R.id.wv_commodity);
        mBtnExchange = findViewById(R.id.iv_exchange);
        // Stays disabled until the page reports that the commodity can be exchanged.
        mBtnExchange.setEnabled(false);
        mWebView.setWebViewClient(new MallWebViewClient(this) {

            @Override
            protected void clickAvailable() {
                super.clickAvailable();
                mBtnExchange.setEnabled(true);
            }
        });
        // The id goes after a '#' in the URL; a missing extra gives a null id, which string
        // concatenation turns into "#null".
        mWebView.loadUrl(MallKits.getCommodityDetailUrl(mCommodityId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void exchange(View view) {
        // 1024 * 4 is 4096, the request code that onActivityResult checks for.
        MallExchangeCommodityActivity.startMe(this, mCommodityId, 1024 * 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful exchange closes the detail screen; the exchange screen's default
        // RESULT_CANCELED leaves it open.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1024 * 4) finish();
        }
    }
} // end of class definition
