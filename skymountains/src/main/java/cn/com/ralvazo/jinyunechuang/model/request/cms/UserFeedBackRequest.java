/*
 * Sends user feedback to the CMS service as a POST to the userFeedBack api. name, phone and
 * content are always put in the parameters, and newsId is added only when it is non-empty. A bean
 * code of 1 is posted as the result. Any other code posts the bean's result text as the error, and
 * transport errors pass their own message on.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.root.UserFeedBackBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;

import java.util.Map;

/**
 * 意见反馈，newsId 为空时是对应用的反馈
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class UserFeedBackRequest extends CmsRequest<UserFeedBackBean> {

    private String name;
    private String phone;
    private String content;
    private String newsId;

    public UserFeedBackRequest(String name, String phone, String content, String newsId) {
        super(UserFeedBackBean.class);
        this.name = name;
        this.phone = phone;
        this.content = content;
        this.newsId = newsId;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("name", name);
        params.put("phone", phone);
        params.put("content", content);
        // TextUtils.isEmpty is true for both null and "", so feedback on the whole app sends no
        // newsId key at all rather than an empty value.
        if (!TextUtils.isEmpty(newsId)) {
            params.put("newsId", newsId);
        }
    }

    @Override
    protected String getApi() {
        return "userFeedBack";
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

    @Override
    protected void onResult(UserFeedBackBean result) {
        if (1 == result.getCode()) {
            postResult(result);
        } else {
            postError(result.getCode(), result.getResult());
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }
}
