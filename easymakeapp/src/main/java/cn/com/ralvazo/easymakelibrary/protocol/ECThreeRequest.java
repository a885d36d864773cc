/*
 * Base for POST requests to the configured ec3 host; the path is the middle path followed by the
 * subclass's api(). parseBody turns the reply body into the response class taken from the
 * subclass's generic arguments. It records an error when the code is not success, and when the
 * typed parse fails it falls back to EmptyResponse to keep the code and message. It calls codeFuer
 * on code -2 and passes any positive server time to TimeKits.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import cn.com.ralvazo.easymakelibrary.network.BasicRequest;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.network.NetWorkError;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;
import cn.com.ralvazo.easymakelibrary.tools.TimeKits;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public abstract class ECThreeRequest<Request extends ECThreeRequest, Response extends BaseResponse>
        extends BasicRequest<Request, Response> {

    /**
     * Filled by getResponseClass on first use and reused afterwards; a subclass may set it itself
     * to skip the reflection.
     */
    protected Class<Response> responseClass;


    @Override
    public String charset() {
        return "utf-8";
    }

    @Override
    public int method() {
        return ENHttp.POST;
    }


    /**
     * 协议版本号
     * @return .
     */
    public int protocolId() {
        // 0 unless overridden; apiVersion hands it to Config as the string "0".
        return 0;
    }

    @Override
    public Map<String, String> headers() {
        // Collections.EMPTY_MAP is immutable, so a subclass that needs headers or files must
        // override these methods rather than add entries.
        return Collections.EMPTY_MAP;
    }

    @Override
    public Map<String, String> files() {
        return Collections.EMPTY_MAP;
    }

    @Override
    protected Response parseBody(ENResponse response) {
        Response responseResult = null;
        try {
            // Reading the body can throw IOException, which is handled below as a NetWorkError and
            // leaves the returned result null.
            String json = response.body().string();
            responseResult = JsonKits.formJson(json, getResponseClass());
            ENLog.d(LOG_TAG, "response=>" + json);
            BaseResponse basicResponse;
            if (responseResult == null) {
                // The typed parse gave null, so a second parse into EmptyResponse tries to recover
                // at least the code and message for the error.
                basicResponse = JsonKits.formJson(json, EmptyResponse.class);
                if (basicResponse == null) {
                    // 解析失败
                    setError(new ServiceError(200, null));
                } else {
                    setError(new ResultError(basicResponse.getCode(), basicResponse.message()));
                }
            } else {
                basicResponse = responseResult;
                // The parsed response is still returned when the code fails, so callers must check
                // the recorded error, not just for a non-null result.
                if (responseResult.getCode() != Consts.CODE_SUCCESS) {
                    setError(new ResultError(responseResult.getCode(), responseResult.message()));
                }
            }

            // Checked on whichever parse succeeded, so code -2 reaches codeFuer even when only the
            // EmptyResponse fallback parsed.
            if (basicResponse != null && basicResponse.getCode() == -2) {
                codeFuer();
            }


            // Runs for failing codes too, so any reply that carries a time updates the clock; a
            // null response is ignored inside.
            updateServerTime(basicResponse);
        } catch (IOException e) {
            ENLog.e(this, "parseBody", e);
            // 读不到对象 报解析错误
            setError(new NetWorkError(NetWorkError.ERROR_CODE_IO, e));

        }
        return responseResult;
    }

    protected Class<Response> getResponseClass() {
        if (responseClass == null) {
            // Index 1 is Response because the type arguments are ordered Request, Response. For
            // class X extends NeedCheckRequest<X, XResponse> this gives XResponse; if the direct
            // superclass is not parameterized, responseClass stays null.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                responseClass = (Class<Response>) types[1];
            }
        }
        return responseClass;
    }

    /**
     * 返回码为 -2 时调用
     */
    protected void codeFuer() {
    }

    protected String apiToken() {
        return UserCenter.checkApiToken();
    }

    /**
     * 更新服务器时间
     * @param response .
     */
    void updateServerTime(BaseResponse response) {
        if (response == null) {
            return;
        }
        long serverDate = response.serverDate();
        // 0 stands for a missing or unparsable time, as returned by BaseResult.getServerDate, so
        // it never overwrites the stored server time.
        if (serverDate > 0) {
            TimeKits.updateServerTime(serverDate);
        }
    }

    /**
     * 接口
     * @return .
     */
    protected abstract String api();

    public String apiVersion() {
        return Config.getApiVersion(String.valueOf(protocolId()));
    }

    /**
     * 中层路径
     * @return .
     */
    protected String middlePath() {
        return Config.curConfig().getEc3Path();
    }

    @Override
    public String host() {
        return Config.curConfig().getEc3Host();
    }

    @Override
    public final String path() {
        // Joined with no separator: if middlePath gives "a/" and api gives "b", the path is "a/b".
        // Final, so subclasses change only those two parts.
        return middlePath() + api();
    }
}
