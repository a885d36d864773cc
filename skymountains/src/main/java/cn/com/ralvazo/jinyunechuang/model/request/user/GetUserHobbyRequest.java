/*
 * Fetches the full list of user tags from the getUserAllTags API by GET, going through CmsRequest
 * rather than the AccountBaseRequest used by the other user requests here. The response is
 * filtered by its code in onResult before anything reaches a listener.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.UserHobbyBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;

import java.util.Map;

/**
 * @package cn.com.ralvazo.jinyunechuang.model.request.user
 * @describe  获取用户全部标签
 */

@CheckSumKeys(checkSunKeys = {"appId","devId"})
public class GetUserHobbyRequest extends CmsRequest<UserHobbyBean> {

    private String type;

    public GetUserHobbyRequest(String type) {
        super(UserHobbyBean.class);
        this.type = type;
    }

    // Adds no parameters of its own.
    @Override
    protected void initParmas(Map<String, String> stringStringMap) {

    }

    @Override
    protected String getApi() {
        return "getUserAllTags";
    }


    @Override
    protected void onResult(UserHobbyBean resultBean) {
        // Only codes 1 and -1 are posted; any other code produces neither a result nor an error.
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        } else if (resultBean.getCode() == -1) {
            // Code -1 is posted with an empty message.
            postError(resultBean.getCode(), "");
        }
    }

    // Request failures are swallowed here: no error is posted, so a listener hears nothing.
    @Override
    protected void onError(int errorCode, String message, Exception e) {

    }

    @Override
    public int getMothed() {
        return HttpKits.GET;
    }

}
