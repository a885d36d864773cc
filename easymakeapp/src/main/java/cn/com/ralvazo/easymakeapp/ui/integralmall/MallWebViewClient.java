/*
 * Intercepts the mall pages' custom scheme URLs and turns them into native actions, and shows
 * loading and error states on a ShowErrorWebView. decodeUrl parses the JSON carried in the query
 * value and dispatches on its functionName to a protected hook. Some hooks open other mall screens
 * by default. Others are empty and are overridden by the hosting activity: addOrder by the
 * exchange screen, clickAvailable by the detail screen, goSign by the sign screen and charge by
 * the buy-point screen. Page starts and main-frame load errors are forwarded to the view's
 * startLoad and showError.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.easymakeapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MallWebViewClient extends WebViewClient {

    private Context context;
    /**
     * Target of startLoad and showError; with the Context constructor these calls go to a new
     * ShowErrorWebView created here, not to a view passed in.
     */
    private ShowErrorWebView mWebView;

    public MallWebViewClient(Context context) {
        mWebView = new ShowErrorWebView(context);
        this.context = context;
    }

    public MallWebViewClient(ShowErrorWebView webView) {
        mWebView = webView;
        context = mWebView.getContext();
    }

    public static final String SCHEME_NAME = "jinyunschemes://jinyun?";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the scheme URL was consumed and the WebView will not load it.
        boolean b = decodeUrl(url);
        if (b) return b;

        return super.shouldOverrideUrlLoading(view, url);
    }

    private boolean decodeUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.toLowerCase().startsWith(SCHEME_NAME)) {
            // Splits at the first '?' and then at the first '='; the key before '=' is ignored and
            // the rest is kept whole, so '=' inside the JSON survives.
            String[] split = url.split("\\?", 2);
            String[] split1 = split[1].split("=", 2);
            String param = split1[1];
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String functionName = jsonObject.getString("functionName").trim();
                    // A blank function name is consumed with no action.
                    if (TextUtils.isEmpty(functionName)) return true;
                    // 签到
                    if (TextUtils.equals("sgin", functionName)) {
                        goSign();
                    }
                    //商城
                    else if (TextUtils.equals("mall", functionName)) {
                        goMall();
                    }
                    // 商品详情
                    else if (TextUtils.equals("commodityDetail", functionName)) {
                        // A missing parameters object skips the call; a missing commodityId makes
                        // getString throw a JSONException, which is caught below.
                        JSONObject parameters = jsonObject.optJSONObject("parameters");
                        if (parameters != null) {
                            goCommodityDetail(parameters.getString("commodityId"));
                        }
                    }
                    //去充值
                    else if (TextUtils.equals("goCharge", functionName)) {
                        goCharge();
                    }
                    //积分记录
                    else if (TextUtils.equals("pointsRecord", functionName)) {
                        pointsRecord();
                    }
                    //我的礼物
                    else if (TextUtils.equals("gift", functionName)) {
                        gift();
                    }
                    //充积分
                    else if (TextUtils.equals("charge", functionName)) {
                        JSONObject parameters = jsonObject.optJSONObject("parameters");
                        if (parameters != null) {
                            charge(parameters.getString("mappingId"));
                        }
                    }
                    //商城商品列表。
                    else if (TextUtils.equals("commodityList", functionName)) {
                        // Acts only when the client belongs to a detail screen, which closes back
                        // to the list; in any other host it does nothing.
                        if (context instanceof MallCommodityDetailActivity) {
                            ((MallCommodityDetailActivity) context).onBackPressed();
                        }
                    }
                    //兑换商品
                    else if (TextUtils.equals("addOrder", functionName)) {
                        JSONObject parameters = jsonObject.optJSONObject("parameters");
                        if (parameters != null) {
                            try {
                                // Name, mobile and address are URL-decoded as UTF-8, but
                                // commodityId is not; missing strings arrive as "" and a missing
                                // count as 0.
                                addOrder(URLDecoder.decode(parameters.optString("customerName"), "utf-8"),
                                        URLDecoder.decode(parameters.optString("customerMobile"), "utf-8"),
                                        URLDecoder.decode(parameters.optString("customerAddress"), "utf-8"),
                                        parameters.optString("commodityId"), parameters.optInt("commodityNum"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (TextUtils.equals("clickAvailable", functionName)) {
                        clickAvailable();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the URL is still reported as consumed.
                    e.printStackTrace();
                }
                return true;
            }
            // A scheme URL with an empty value is consumed without any action.
            return true;
        }
        // Non-scheme URLs return false, so shouldOverrideUrlLoading defers to the default
        // behaviour.
        return false;
    }

    /**
     * Empty defaults: this and the hooks for clickAvailable, goSign and charge do nothing unless a
     * host activity overrides them.
     */
    protected void addOrder(String customerName, String customerMobile,
                            String customerAddr, String commodityId, int commodityNum) {

    }

    protected void clickAvailable() {

    }

    protected void goSign() {
    }

    /**
     * Default for goCharge: opens the buy-points screen.
     */
    protected void goCharge() {
        context.startActivity(new Intent(context, MallBuyPointActivity.class));
    }

    protected void charge(String mappingId) {

    }

    protected void goCommodityDetail(String id) {
        MallCommodityDetailActivity.start(context, id);
    }


    protected void gift() {
        MallSamplePageActivity.startMe(context, context.getString(R.string.mall_my_title), MallKits.myGiftUrl());
    }

    protected void pointsRecord() {
        MallSamplePageActivity.startMe(context, context.getString(R.string.mall_point_history_title), MallKits.integralRecordUrl());
    }

    protected void goMall() {
        MallCommodityListActivity.start(context);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mWebView != null) {
            // Each page start, including a reload, resets the view to its loading state.
            mWebView.startLoad();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the error view only when the failing URL is the page currently shown, so errors on
        // other resources leave the page alone.
        if (mWebView != null && !TextUtils.isEmpty(view.getUrl()) && TextUtils.equals(view.getUrl(), failingUrl)) {
            mWebView.showError();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Forwards only main-frame errors to the older overload, so both callbacks share the same
        // current-page check.
        if (request.isForMainFrame()) {
            onReceivedError(view,
                    error.getErrorCode(),
                    error.getDescription().toString(),
                    request.getUrl().toString());
        }
    }

} // end of class definition
