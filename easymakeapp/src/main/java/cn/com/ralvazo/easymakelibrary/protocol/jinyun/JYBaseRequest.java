/*
 * Builds requests for the Jinyun HTTP API and turns their JSON replies into typed response
 * objects. params() fills in the fields every call shares: app id, timestamp, nonce, API version
 * and API token. It then hands the same map to the subclass's initParams for call-specific fields.
 * parseBody reads the body once and deserializes it into the Response class named in the
 * subclass's generic declaration. Failures are reported through setError and are not thrown. By
 * default a request is a GET in utf-8 with no headers and no files.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

import cn.com.ralvazo.easymakelibrary.network.BasicRequest;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.network.NetWorkError;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class JYBaseRequest<Request extends JYBaseRequest, Response extends JYBaseResponse> extends BasicRequest<Request, Response> {
    /**
     * Value of the body's "code" field that marks a successful call; parseBody treats any other
     * code as an error.
     */
    static final int CODE_SUCCESS = 1;
    protected Class<Response> responseClass;

    protected String apiToken() {
        return UserCenter.checkApiToken();
    }

    public String apiVersion() {
        return Config.getApiVersion(String.valueOf(protocolId()));
    }

    @Override
    public String charset() {
        return "utf-8";
    }

    @Override
    public Map<String, String> files() {
        return null;
    }

    /**
     * Reads the second type argument of the direct generic superclass and caches it in
     * responseClass. For example, ReadNewsClacRequest yields JYStringResponse. If the superclass
     * is not parameterized, this returns null.
     */
    protected Class<Response> getResponseClass() {
        if (responseClass == null) {
            Type superType = getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // The subclass must bind Response to a concrete class in its extends clause for
                // this cast to give a Class.
                responseClass = (Class<Response>) ((ParameterizedType) superType).getActualTypeArguments()[1];
            }
        }
        return responseClass;
    }

    @Override
    public Map<String, String> headers() {
        return Collections.emptyMap();
    }

    protected abstract void initParams(Map<String, String> params);

    @Override
    public int method() {
        return ENHttp.GET;
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> result = new HashMap<>();
        result.put(JYConsts.KEY_APP_ID, Config.curConfig().getAppId());

        result.put(JYConsts.KEY_TIMESTAMP, String.valueOf(timestamp()));
        result.put(JYConsts.KEY_NONCE, requestId());
        result.put(JYConsts.KEY_VERSION, apiVersion());
        result.put(JYConsts.KEY_API_TOKEN, apiToken());

        // Runs after the common fields are set, so a subclass that puts the same key replaces the
        // common value.
        initParams(result);
        return result;
    }

    @Override
    protected Response parseBody(ENResponse response) {
        Response responseResult = null;
        try {
            String jsonStr = response.body().string();
            responseResult = JsonKits.formJson(jsonStr, getResponseClass());
            ENLog.e(this, "response=>" + jsonStr);
            if (responseResult == null) {
                JYStringResponse stringResponse = JsonKits.formJson(jsonStr, JYStringResponse.class);
                if (stringResponse == null) {
                    setError(new ServiceError(HttpURLConnection.HTTP_OK, null));
                } else {
                    setError(new ResultError(stringResponse.getCode(), stringResponse.getResult()));
                }
            } else if (responseResult.getCode() != CODE_SUCCESS) {
                // http request success, but response indicated business error
                JYStringResponse stringResponse = JsonKits.formJson(jsonStr, JYStringResponse.class);
                // For example, a body {"code":0,"result":"x"} gives ResultError(0, "x").
                setError(new ResultError(responseResult.getCode(), stringResponse == null ? null : stringResponse.getResult()));
            }
        } catch (IOException e) {
            ENLog.e(this, "parseBody", e);
            setError(new NetWorkError(NetWorkError.ERROR_CODE_IO, e));
        }
        return responseResult;
    }

    /**
     * Default id 0; apiVersion uses it as the lookup key into Config.
     */
    protected int protocolId() {
        return 0;
    }
}
