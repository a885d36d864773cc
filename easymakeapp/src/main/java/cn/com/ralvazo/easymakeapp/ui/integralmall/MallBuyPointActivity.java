/*
 * Shows the points top-up web page and turns the page's choice into a payment request. The page's
 * charge scheme call, decoded by MallWebViewClient, stores a mapping id in mSkuId. The native buy
 * button then sends that id through EMMall.payForMappingId while a progress dialog blocks input.
 * On success the result's points value and payment content go to goAliPay; on error ErrorKits
 * shows the error.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMMall;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.PayForMappingIdResponse;

public class MallBuyPointActivity extends BaseActivity {

    private ShowErrorWebView mWebView;
    /**
     * Null until the page reports a charge call; justTopup does nothing while it is null, and each
     * later charge call replaces the value.
     */
    private String         mSkuId;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_buy_point;
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    //进入充值记录
    public void topupRecord(View view) {
        MallSamplePageActivity.startMe(this, getString(R.string.mall_topup_record), MallKits.topupRecordUrl());
    }

    /**
     * Non-null only while a payment request is in flight; justTopup treats it as a guard against a
     * second request, and the callback clears it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        mWebView = findViewById(R.id.webview);
        // Only charge is overridden, so other scheme functions keep MallWebViewClient's default
        // behaviour.
        mWebView.setWebViewClient(new MallWebViewClient(this) {
            @Override
            protected void charge(String mappingId) {
                MallBuyPointActivity.this.mSkuId = mappingId;
            }
        });
        mWebView.loadUrl(MallKits.integralTopupUrl());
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
        // An exception from destroy is swallowed so that super.onDestroy still runs.
        try {
            mWebView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    //购买积分
    public void justTopup(View view) {
        // Two guards: no id chosen yet, or a request already pending (for example a double tap),
        // and the tap is ignored.
        if (mSkuId == null) return;
        if (progressDialog != null) return;
        // Non-cancelable, so it stays up until the callback dismisses it; a second progress
        // indicator from DialogKits is shown alongside it.
        progressDialog = ProgressDialog.show(this, null, null);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        DialogKits.get(this).showProgressDialog(null);
        EMMall.payForMappingId(mSkuId, createCallback(
                new Callback<PayForMappingIdResponse.Result>() {
                    @Override
                    public void onComplete(PayForMappingIdResponse.Result
                            result, IError error) {
                        // Both indicators are dismissed before the result is handled, and
                        // resetting progressDialog to null lets justTopup send again.
                        DialogKits.get(MallBuyPointActivity.this).dismissProgress();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        if (error == null) {
                            // A null result with no error ends silently, with no payment step.
                            if (result != null) {
                                goAliPay(result.getPointsValue(), result.getAlipayContent());
                            }
                        } else {
                            ErrorKits.showError(MallBuyPointActivity.this, error);
                        }
                    }
                }));
    }

    void goAliPay(String pointsValue, String alipayContent) {

    }
} // end of class definition
