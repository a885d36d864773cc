/*
 * Base for every CMS API request. It builds and signs the query map, picks the URL and method, and
 * turns the HTTP reply into a typed result or an error code. getParams adds the shared app and
 * device fields, plus the user when logged in, then the subclass's initParmas, then check_sum.
 * onResponse tries each candidate class and hands the first match to onResult. Everything else,
 * transport failures included, ends in onError, where subclasses usually call postResult or
 * postError.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.ErrorBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.Coder;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CmsRequest<T extends BaseBean> extends AppRequest {

    static final String BASE_URL = "http://cms.example:7070/pub/r/api/v1.0/";

    static final String SEED = "YOUR_CHECKSUM_SEED";

    /**
     * Candidate bean classes, tried in array order when a reply is parsed.
     */
    protected Class<? extends T>[] resultCls;

    public CmsRequest(Class<? extends T>... resultCls) {
        if (resultCls == null || resultCls.length == 0) {
            // At least one candidate is required, or no body could ever be parsed.
            throw new RuntimeException("resultCls is empty!!! Are you kidding me?");
        }
        this.resultCls = resultCls;
    }

    protected abstract void initParmas(Map<String, String> params);

    protected abstract String getApi();

    protected abstract void onResult(T result);

    protected abstract void onError(int errorCode, String message, Exception e);

    @Override
    public String getUrl() {
        return BASE_URL + getApi();
    }

    @Override
    public int getMothed() {
        return HttpKits.GET;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "3");
        params.put("devId", DeviceUtils.getDeviceId(JinYunApplication.getInstance()));
        if (AccountMananger.getInstance().isLogin()) {
            params.put("userId", AccountMananger.getInstance().getToken());
        }
        // The subclass runs after the shared fields, so it can override them, and before the
        // checksum, so its values can be signed.
        initParmas(params);
        // Added last, so the checksum never hashes itself.
        params.put("check_sum", createToken(params));
        logParams(params);
        return params;
    }

    protected void logParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder(getUrl() + "?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            // userId carries the login token, keep it out of the log
            sb.append("userId".equals(entry.getKey()) ? "***" : entry.getValue());
            sb.append("&");
        }
        LogUtils.d(LOG_TAG, "request==>" + sb.toString());
    }

    // md5 of the values named by @CheckSumKeys, in annotation order, followed by the seed
    private String createToken(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        CheckSumKeys checkSumKeys = getClass().getAnnotation(CheckSumKeys.class);
        if (checkSumKeys != null) {
            String[] keys = checkSumKeys.checkSunKeys();
            for (String key : keys) {
                String value = params.get(key);
                if (value != null) {
                    sb.append(params.get(key));
                }
            }
        }
        // For keys {"appId","devId"}, the hashed string is "3", then the device id, then the seed.
        // Keys missing from the map are skipped, and a class without the annotation hashes the
        // seed alone.
        return Coder.md5(sb.toString() + SEED).toLowerCase();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            // An OkHttp body can be read only once, so the string is kept for every parse attempt
            // below.
            String responseStr = response.body().string();
            LogUtils.d(LOG_TAG, "response==>" + responseStr);
            T result = null;
            for (Class<? extends T> cls : resultCls) {
                result = JsonKits.formJson(responseStr, cls);
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                // When no candidate class matches, the body is read as an error bean; if that also
                // fails, code -2 is reported.
                ErrorBean bb = JsonKits.formJson(responseStr, ErrorBean.class);
                if (bb != null) {
                    onError(bb.getCode(), bb.getResult(), null);
                } else {
                    onError(-2, null, null);
                }

            } else {
                onResult(result);
            }
        } else {
            LogUtils.d(LOG_TAG, "response error==>" + response.code() + ("  " + response.message()));
            // Closed here because the body is never read on this path.
            response.close();
            onError(response.code(), null, null);
        }
        super.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // -65535 marks a network-level failure, kept apart from HTTP status codes and server
        // codes.
        onError(-65535, null, e);
        super.onFailure(call, e);
    }


}
