/*
 * Fetches a user's avatar with a GET to getUserHeadImg, sending the current token and the given
 * userId. On code 1 the result string goes to MediaUtils.saveBase64String2Local with the image
 * directory, and then the bean is posted. Other codes post an error with no message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserHeadImgBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.FileUtils;
import cn.com.ralvazo.jinyunechuang.tools.MediaUtils;

import java.io.IOException;
import java.util.Map;

/**
 * @package cn.com.ralvazo.jinyunechuang.model.request.user
 * @describe   获得用户头像
 */

@CheckSumKeys(checkSunKeys = {"api_token","appId","userId"})
public class GetUserHeadIMGrequest extends AccountBaseRequest<UserHeadImgBean> {

    // This is the id whose avatar is requested. It is sent as the userId parameter and is listed
    // among the checksum keys.
    private String userId;

    public GetUserHeadIMGrequest(String userId) {
        super(UserHeadImgBean.class);
        this.userId = userId;
    }

    @Override
    protected String getApi() {
        return "getUserHeadImg";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
            params.put("api_token", AccountMananger.getInstance().getToken());
            params.put("userId", userId);
        return params;
    }

    @Override
    protected void onResult(UserHeadImgBean resultBean) {
        if (resultBean.getCode() == 1) {
            // A failed write only prints the stack trace and the bean is still posted afterwards,
            // so listeners cannot tell from the callback whether the file was saved.
            try {
                MediaUtils.saveBase64String2Local(JinYunApplication.getInstance(),resultBean.getResult(), FileUtils.getImageDir());
            } catch (IOException e) {
                e.printStackTrace();
            }
            postResult(resultBean);
        } else {
            // Any code other than 1 becomes an error with a null message.
            postError(resultBean.getCode(), null);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        postError(code, msg);
    }

    @Override
    public int getMothed() {
        return HttpKits.GET;
    }

}
