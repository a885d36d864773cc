/*
 * Handles custom-scheme URLs from a web page by turning them into calls on this parser's handler
 * methods. decodeUrlFunction reads a JSON object from the query string, takes the function name
 * and its parameters, and runFuction hands them to MethodUtils.invoke on this object. The handlers
 * reach the host through a weakly held WebSchemeDelegate for a Context, the WebView and
 * subscription changes. Results of InteractRequest calls come back through onResult and are passed
 * back to the page with callJsFunction.
 */
package cn.com.ralvazo.jinyunechuang.widget.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.ralvazo.jinyunechuang.model.Listener;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.MethodUtils;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.CategoryNewsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.NormalWebActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserFeedBackActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * jsscheme 处理类
 */

public class QYSchemesParser implements Listener {

    static final String LOG_TAG="QYSchemesParser";
    public static final String SCHEME_QIANYAN = "jinyunurlschemes://";

    public static final int TYPE_MEDIA_TYPE_IMAGES = 0;
    public static final int TYPE_MEDIA_TYPE_VEDIO = 1;
    public static final int TYPE_MEDIA_TYPE_AUDIO = 2;

    public QYSchemesParser(WebSchemeDelegate delegate) {
        this.delegate = new WeakReference<>(delegate);
    }

    /**
     * Returns null once the delegate has been collected; the handlers call methods on the result
     * directly, so they depend on the host still being alive.
     */
    WebSchemeDelegate getDelegate() {
        return delegate == null ? null : delegate.get();
    }

    WeakReference<WebSchemeDelegate> delegate;

    public static final String KEY_FUNCTION_NAME = "functionName";
    public static final String KEY_FUNCTION_PARAMS = "parameters";
    public static final String KEY_FUNCTION_JSON = "queryJsonString";
    public boolean decodeUrlFunction(String url) {
        LogUtils.d(LOG_TAG,"decodeUrlFunction: " + url);
        // The scheme check is case-insensitive because the URL is lower-cased only for the
        // comparison; any other URL returns false so the WebView can handle it normally.
        if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith(SCHEME_QIANYAN)) {
            return false;
        }
        try {

            String[] ss = url.split("\\?", 2)[1].split("=", 2);
            String param = ss[1];
            if (TextUtils.isEmpty(param)) {
                return true;
            }
            JSONObject queryJson = new JSONObject(param);

            String methodName = queryJson.getString(KEY_FUNCTION_NAME).trim();
            if (TextUtils.isEmpty(methodName)) {
                return true;
            }

            // Parameters are optional; when absent, null is what the handler receives.
            JSONObject params = queryJson.optJSONObject(KEY_FUNCTION_PARAMS);

            runFuction(methodName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    protected void runFuction(String method, JSONObject params) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        // The parameters travel as a one-element argument array, which matches the single
        // JSONObject that each handler method below takes.
        MethodUtils.invoke(this, method, new Object[]{params});
    }

    /**
     * Builds a javascript: URL and loads it in the delegate's WebView;
     * callJsFunction("changeitem", "12", "1") loads javascript:changeitem("12","1"). Nothing
     * happens when there is no delegate or WebView.
     */
    protected void callJsFunction(String functionName, String... value) {
        WebView template = getDelegate() == null ? null : getDelegate().getSchemeWebview();
        if (template != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:");
            builder.append(functionName);
            builder.append("(");

            if (value != null && value.length > 0) {
                boolean isFirst = true;
                for (String s : value) {
                    if (!isFirst) {
                        builder.append(",");
                    }
                    builder.append("\"");
                    builder.append(s);
                    builder.append("\"");
                    isFirst = false;
                }
            }
            builder.append(")");
            LogUtils.d(LOG_TAG, "callJsFunction==>" + builder.toString());

            template.loadUrl(builder.toString());

        }
    }

    /**
     * 订阅专栏
     *
     */
    private void addSub(JSONObject params) {

        String categoryid = params.optString("categoryid");

        // optInt falls back to 0 when the key is missing or not numeric.
        int stat = params.optInt("subscription");

        getDelegate().addSub(categoryid, stat);
    }

    /**
     * 跳转专栏页面
     *
     * @param params
     */
    private void jumpToCategory(JSONObject params) {
        try {
            // The category name arrives URL-encoded and is decoded as UTF-8 before the category
            // screen is opened.
            CategoryNewsActivity.startMe(getDelegate().getWebContext(), params.optString("categoryid"), URLDecoder.decode(params.optString("categoryname"), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转新闻详情页
     *
     * @param params
     */
    private void jumpToNews(JSONObject params) {
        News news = News.createSimapleNews(params.optString("newsid"), params.optString("newstype"));

        NewsKits.showNewsDetail(getDelegate().getWebContext(), null, news);
    }

    /**
     * 意见反馈
     *
     * @param params
     */
    private void feedbackNews(JSONObject params) {
        UserFeedBackActivity.startMe(getDelegate().getWebContext(), params.optString("newsid"));
    }

    /**
     * 跳转外链页面
     *
     * @param params
     */
    private void forwardPage(JSONObject params) {

        int isOutside = params.optInt("isOutside");
        // Only isOutside equal to 1 hands the URL to an external ACTION_VIEW handler; 0, a missing
        // value or any other number opens it in the app's own web screen with an empty title.
        if (1 == isOutside) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(params.optString("url")));
            getDelegate().getWebContext().startActivity(intent);
        } else {
            NormalWebActivity.startMe(getDelegate().getWebContext(), "", params.optString("url"));
        }

    }

    /**
     * 显示音视频资源
     *
     * @param params
     */
    private void showMediaSource(JSONObject params) {
        int type = params.optInt("type");
        JSONArray sources = params.optJSONArray("sources");

    }


    /**
     * 更新取消订阅状态
     */
    @Override
    public void onResult(Object object, AppRequest request) {
        if (request instanceof InteractRequest) {
            InteractRequest ir = (InteractRequest) request;
            // Only interactions on the "category" object are reported, passing the object id and
            // the new set value to the page's changeitem function.
            if (TextUtils.equals("category", ir.getObject())) {
                callJsFunction("changeitem", ir.getObjectId(), String.valueOf(ir.getSet()));
            }

        }
    }

    @Override
    public void onComplate(AppRequest r) {

    }

    @Override
    public void onError(int code, String message, AppRequest r) {

    }
}
