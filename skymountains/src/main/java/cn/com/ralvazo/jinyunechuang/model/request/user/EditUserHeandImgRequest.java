/*
 * Uploads a new head image, sent as the form field headImg together with the account token, by
 * POSTing to editUserHeadImg. Code 1 posts the bean, and any other code posts the server's result
 * text. Transport errors get a fixed message instead of their own.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.EditUserHeadImgBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * 上传头像，图片为 JPEG 的 Base64 字符串
 */
@CheckSumKeys(checkSunKeys = {"api_token","appId"})
public class EditUserHeandImgRequest extends AccountBaseRequest<EditUserHeadImgBean> {

    private String headImg;

    public EditUserHeandImgRequest(String headImg) {
        super(EditUserHeadImgBean.class);
        this.headImg = headImg;
    }

    @Override
    protected String getApi() {
        return "editUserHeadImg";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        params.put("api_token", AccountMananger.getInstance().getToken());
        // With the POST method HttpHandler builds a FormBody, so the image travels as one form
        // string rather than a file part. Its whole encoded length goes into the body.
        params.put("headImg", headImg);
        return params;
    }

    @Override
    protected void onResult(EditUserHeadImgBean resultBean) {
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        } else {
            postError(resultBean.getCode(), resultBean.getResult());
        }
    }

    @Override
    protected void onError(int code, String msg) {
        postError(code, "头像上传失败");
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
