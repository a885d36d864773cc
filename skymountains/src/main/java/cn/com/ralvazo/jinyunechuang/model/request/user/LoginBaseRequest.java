/*
 * Base for signed requests to the user host: the URL is AccountBaseRequest.URL_USER_HOST plus the
 * subclass's api name. Parameters start with a fixed appId, then take the subclass's own values,
 * and finally a check_sum computed over them. A response body is parsed into the subclass's bean
 * type and routed to onResult or onError, and only then handed to the parent's handling.
 * Subclasses supply getApi, initParama, onResult and onError, and must carry a CheckSumKeys
 * annotation.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.tools.Coder;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public abstract class LoginBaseRequest<T extends BaseBean> extends AppRequest {

    /**
     * This is the bean class the response body is parsed into, set once by the subclass
     * constructor.
     */
    protected final Class<T> resultBean;

    public LoginBaseRequest(Class<T> clz) {
        this.resultBean = clz;
    }


    @Override
    public String getUrl() {
        return AccountBaseRequest.URL_USER_HOST + getApi();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        // Subclass values go in after appId and before the checksum, so the checksum can cover
        // them.
        initParama(params);
        // check_sum is added last, so it is never part of its own hashed string.
        params.put("check_sum", createToken(params));
        return params;
    }

    /**
     * 按注解中的键顺序拼接参数值，加盐后取 md5
     */
    private String createToken(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The annotation is read from the runtime subclass. A subclass without @CheckSumKeys gets
        // null here, and the next line throws.
        CheckSumKeys checkSumKeys = this.getClass().getAnnotation(CheckSumKeys.class);
        String[] keys = checkSumKeys.checkSunKeys();
        // Values are joined in the annotation's key order, not map order, with no separator, and
        // null values are skipped. For example, keys {appId, phoneNum} with phoneNum 138 yield the
        // app id followed directly by 138.
        for (String key : keys) {
            String value = params.get(key);
            if(value!=null)
            sb.append(params.get(key));
        }
        LogUtils.d(LOG_TAG, "createToken==>" + sb.length());
        // The app key is appended as salt before hashing, and the digest is lowercased.
        return Coder.md5(sb.toString() + "YOUR_APP_KEY").toLowerCase();
    }


    /**
     * 获取api
     */
    protected abstract String getApi();

    protected abstract Map<String, String> initParama(Map<String, String> params);

    /**
     * 成功返回
     *
     * @param resultBean
     */
    protected abstract void onResult(T resultBean);

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the status check and only once, because OkHttp lets a response
        // body be consumed a single time.
        String strResponseBody = response.body().string();
        if (response.code() == 200) {
            LogUtils.d(LOG_TAG, "strResponseBody  ==>" + strResponseBody);
            T result = JsonKits.formJson(strResponseBody, resultBean);
            // A body that does not fit T is parsed again as a plain BaseBean so the server's code
            // can still be reported. -5 marks a body that fits neither.
            if (result == null) {
                BaseBean bb = JsonKits.formJson(strResponseBody, BaseBean.class);
                if (bb != null) {
                    onError(bb.getCode(), null);
                } else {
                    onError(-5, null);
                }
            } else {
                onResult(result);
            }
        } else {
            // For a non-200 status, the HTTP status itself becomes the error code.
            onError(response.code(), null);
        }
        // The parent's handler runs only after the subclass callbacks have run.
        super.onResponse(call, response);
    }

    /**
     * 失败返回
     *
     * @param code
     * @param msg
     */
    protected abstract void onError(int code, String msg);

    @Override
    public void onFailure(Call call, IOException e) {
        // -65535 marks a transport failure, kept apart from server codes, HTTP statuses and -5.
        onError(-65535, null);
        super.onFailure(call, e);
    }
}
