/*
 * Binds a third-party account to the signed-in user through the bindthirdPartAccount API by POST.
 * The constructor keeps the four third-party values, and initParama copies them into the request
 * map under the same keys the checksum list names. onResult then posts the bean on code 1, or an
 * error carrying the result text on code -1.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.ThirdPartAccountBindBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * Every key initParama puts, plus appId, is listed here, so a new parameter needs its key added
 * here to become part of the checksum.
 */
@CheckSumKeys(checkSunKeys = {"api_token","appId","thirdPartId","thirdPartName","thirdPartType","thirdPartJson"})
public class ThirdPartAccountBindRequest extends AccountBaseRequest<ThirdPartAccountBindBean> {

    private String thirdPartId;
    private String thirdPartName;
    private String thirdPartType;
    private String thirdPartJson;
    // Argument order is id, name, type, json. UnBindThirdPartAccountRequest takes type first, so
    // keep call sites matched.
    public ThirdPartAccountBindRequest(String thirdPartId, String thirdPartName, String thirdPartType, String thirdPartJson) {
        super(ThirdPartAccountBindBean.class);
        this.thirdPartId = thirdPartId;
        this.thirdPartName = thirdPartName;
        this.thirdPartType = thirdPartType;
        this.thirdPartJson = thirdPartJson;
    }

    @Override
    protected String getApi() {
        return "bindthirdPartAccount";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        // The current token is sent along with the third-party id, name, type and JSON.
        params.put("api_token", AccountMananger.getInstance().getToken());
        params.put("thirdPartId", thirdPartId);
        params.put("thirdPartName", thirdPartName);
        params.put("thirdPartType", thirdPartType);
        params.put("thirdPartJson", thirdPartJson);
        return params;
    }

    // Codes other than 1 and -1 fall through both branches and reach no listener.
    @Override
    protected void onResult(ThirdPartAccountBindBean resultBean) {
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        } else if(resultBean.getCode()==-1){
            postError(resultBean.getCode(),resultBean.getResult());
        }
    }

    // Request failures are not posted either, so a caller waiting for a callback may get none.
    @Override
    protected void onError(int code, String msg) {

    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
