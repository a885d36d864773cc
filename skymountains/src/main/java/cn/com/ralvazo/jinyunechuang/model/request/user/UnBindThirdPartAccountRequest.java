/*
 * Removes a third-party account binding through the unbindThridPartAccount API by POST. The three
 * constructor values go into the request map with the current token, each under a key named in the
 * checksum list. A listener hears back only when the response code is 1.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.ThirdPartAccountBindBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * Same checksum keys as binding, minus thirdPartJson. The result type is shared with
 * ThirdPartAccountBindRequest.
 */
@CheckSumKeys(checkSunKeys = {"api_token","appId","thirdPartId","thirdPartName","thirdPartType"})
public class UnBindThirdPartAccountRequest extends AccountBaseRequest<ThirdPartAccountBindBean> {


    private String thirdPartType;
    private String thirdPartId;
    private String thirdPartName;

    // Takes type first, then id and name, unlike ThirdPartAccountBindRequest's id, name, type
    // order.
    public UnBindThirdPartAccountRequest( String thirdPartType,String thirdPartId, String thirdPartName) {
        super(ThirdPartAccountBindBean.class);
        this.thirdPartType = thirdPartType;
        this.thirdPartId = thirdPartId;
        this.thirdPartName = thirdPartName;
    }

    @Override
    protected String getApi() {
        return "unbindThridPartAccount";
    }

    @Override
    protected void onResult(ThirdPartAccountBindBean resultBean) {
        // Only code 1 is posted.
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        }
    }

    // Failures post nothing, and onResult drops every code but 1, so an unbind that fails gives
    // the caller no callback at all.
    @Override
    protected void onError(int code, String msg) {

    }

    // The token is read each time the map is built, while the other three values were fixed by the
    // constructor.
    @Override
    protected Map<String, String> initParama(Map params) {
        params.put("api_token", AccountMananger.getInstance().getToken());
        params.put("thirdPartType",thirdPartType);
        params.put("thirdPartId",thirdPartId);
        params.put("thirdPartName",thirdPartName);
        return params;
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
