/*
 * Edits the user's profile by POSTing the current token with email, nickname and phone number to
 * editUserInfo. Only code 1 posts a result, and other codes and errors post nothing. The
 * annotation lists email, nickname and phoneNum in that order, which is independent of the order
 * initParama puts them into the map.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.ralvazo.jinyunechuang.model.data.user.EditUserInfoBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * @包名: cn.com.ralvazo.jinyunechuang.model.request.user
 * @类说明: 修改用户信息
 */
@CheckSumKeys(checkSunKeys = {"api_token","appId","email","nickname","phoneNum"})
public class SetUserInfoRequest extends AccountBaseRequest<EditUserInfoBean> {


    // These fields default to empty strings and are never null, so every parameter is always put
    // into the map.
    private String phoneNum="";
    private String nickname="";
    private String email="";



    public SetUserInfoRequest(@NonNull String email, @Nullable String nickname, @Nullable String phoneNum) {
        super(EditUserInfoBean.class);
        // Each null becomes an empty string, including email despite @NonNull, because that
        // annotation is not checked at runtime.
        this.email = email==null?"":email;
        this.nickname =nickname==null?"":nickname;
        this.phoneNum =phoneNum==null?"":phoneNum;
    }

    @Override
    protected String getApi() {
        return "editUserInfo";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        params.put("api_token", AccountMananger.getInstance().getToken());
        params.put("email",email);
        params.put("nickname",nickname);
        params.put("phoneNum",phoneNum);
        return params;
    }

    @Override
    protected void onResult(EditUserInfoBean resultBean) {
        // Any code other than 1 posts nothing, so listeners get no callback for it.
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        }
    }

    @Override
    protected void onError(int code, String msg) {

    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
