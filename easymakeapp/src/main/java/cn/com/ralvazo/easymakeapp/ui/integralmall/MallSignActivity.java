/*
 * Hosts the sign-in web page and performs the sign request the page asks for. The page's "sgin"
 * scheme call reaches goSign through the inner MyWebView client. goSign calls EMMall.sign and
 * passes the code, day and tip back to the page by calling signReturnData. A static needReload
 * flag lets other code ask for the page to be reloaded the next time this screen starts.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMMall;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.SignResposne;

import org.json.JSONObject;

public class MallSignActivity extends BaseActivity {

    private ShowErrorWebView mWebView;
    public static final String SCHEME_NAME = "jinyunschemes://jinyun?";
    /**
     * Static, so any code can set it; checked and cleared in onStart, and also cleared in
     * onDestroy so a pending request does not carry over to a later instance.
     */
    public static boolean needReload;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_sign;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.wv_sign);
        // Passing the view makes the client send its loading and error display calls to this same
        // WebView.
        mWebView.setWebViewClient(new MyWebView(mWebView));
        mWebView.loadUrl(MallKits.getMallURL());
    }

    /**
     * Overrides only goSign; every other scheme function uses MallWebViewClient's defaults.
     */
    class MyWebView extends MallWebViewClient {

        public MyWebView(ShowErrorWebView mWebView) {
            super(mWebView);
        }

        @Override
        protected void goSign() {
            MallSignActivity.this.goSign();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before reloading, so one request causes at most one reload.
        if (needReload) {
            needReload = false;
            mWebView.reload();
        }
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

    private void goSign() {
        EMMall.sign(createCallback(new Callback<SignResposne>() {
            @Override
            public void onComplete(SignResposne signResposne, IError error) {
                // For example code 1, day 3 and tip done make the call signReturnData(1,3,"done");
                // a null response without an error only shows a toast.
                if (error == null) {
                    if (signResposne == null) DialogKits.get(MallSignActivity.this).showToast("签到失败");
                    else
                        // the tip is quoted as a JS string literal so it can't break out of the call
                        mWebView.callJs("signReturnData("
                                + signResposne.getCode() +
                            "," + signResposne.getDay() + ","
                                + JSONObject.quote(String.valueOf(signResposne.getTip())) + ")");
                } else {
                    ErrorKits.showError(MallSignActivity.this, error);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Clears the flag so a request left pending by this screen is dropped.
        needReload = false;
        try {
            mWebView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void goPointNote(View view) {
        // Opens the points note page in the generic page screen.
        MallSamplePageActivity.startMe(this, getString(R.string.mall_point_note), MallKits.integralDetailUrl());
    }

} // end of class definition
