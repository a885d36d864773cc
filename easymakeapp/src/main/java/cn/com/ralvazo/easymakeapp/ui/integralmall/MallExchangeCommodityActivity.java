/*
 * Shows the order form page for one commodity and places the exchange order. The native submit
 * button hides the keyboard and calls the page's submitForm(). The order is placed only when the
 * page answers with an addOrder scheme URL, which MallWebViewClient decodes into fields. Those
 * fields go to EMMall.orderAdd under a blocking progress dialog. On success a toast is shown,
 * RESULT_OK is set and the screen closes so the caller can close as well.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMMall;
import cn.com.ralvazo.easymakelibrary.IError;

public class MallExchangeCommodityActivity extends BaseActivity {

    /**
     * Intent extra key shared by startMe and setupLayout.
     */
    static final String   EXTRA_ID = "id";
    ShowErrorWebView      mWebView;
    /**
     * Created anew on each addOrder call and dismissed in that call's callback.
     */
    ProgressDialog        dialog;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_exchange_commodity;
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webview);
        mWebView.setWebViewClient(new MallWebViewClient(this) {
            @Override
            protected void addOrder(String customerName, String customerMobile,
                                    String customerAddr, String commodityId, int commodityNum) {
                // Non-cancelable, so it stays up until the order request completes.
                dialog = ProgressDialog.show(MallExchangeCommodityActivity.this, null, null);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // The count is turned into a string by concatenation, for example 2 becomes "2"; a
                // count missing from the page arrives as 0 and is sent as "0".
                EMMall.orderAdd(customerName, customerMobile, customerAddr, commodityId, "" + commodityNum,
                        createCallback(new Callback<Void>() {
                    @Override
                            public void onComplete(Void Void, IError error) {
                                dialog.dismiss();
                                if (error == null) {
                                    DialogKits.get(MallExchangeCommodityActivity.this).showToast("兑换成功");
                                    // RESULT_OK is what makes MallCommodityDetailActivity finish
                                    // when this screen returns.
                                    setResult(Activity.RESULT_OK);
                                    MallExchangeCommodityActivity.this.onBackPressed();
                                } else {
                                    ErrorKits.showError(MallExchangeCommodityActivity.this, error);
                                }
                            }
                        }));
            }
        });
        mWebView.loadUrl(MallKits.orderAddUrl(getIntent().getStringExtra(EXTRA_ID)));
        // The default result, so leaving without a successful order reports cancellation; a
        // successful order overrides it.
        setResult(Activity.RESULT_CANCELED);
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
        try {
            mWebView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void submit(View view) {
        // Hides the soft keyboard if it is active before asking the page to submit its form.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        mWebView.callJs("submitForm()");
    }

    /**
     * Started for a result so the caller receives the RESULT_OK or RESULT_CANCELED set here.
     */
    public static void startMe(Activity activity, String id, int reqCode) {
        Intent intent = new Intent(activity, MallExchangeCommodityActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }
} // end of class definition
