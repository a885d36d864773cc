/*
 * Wraps the personal-center account endpoints: one call sends edited profile fields and another
 * fetches the signed-in user's profile, both through the shared CloudBlobRequest client. Each
 * response reaches a PersonalCenterCallback as raw text, whether the call succeeded or failed, so
 * callers must parse it and tell the cases apart themselves. The user id comes from AccountUtils,
 * which reads it through the application context stored by getInstance.
 */
package com.drabetro.client.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

public class PersonalCenterRequest {

    /**
     * Receives the raw response text. Success and failure both arrive here, with no flag to
     * separate them.
     */
    public interface PersonalCenterCallback {
        void callback(String result);
    }

    /**
     * Application context from the first getInstance call. AccountUtils, the subscribers and the
     * task tip all use it.
     */
    private Context context;
    private static PersonalCenterRequest INSTANCE;

    private PersonalCenterRequest(Context context) {
        this.context = context;
    }

    /**
     * Lazily created singleton: the application context of the first call is kept for good, and
     * contexts passed later are ignored.
     */
    public static PersonalCenterRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PersonalCenterRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * 编辑用户信息
     *
     * @param alias    昵称
     * @param avatar   头像url
     * @param sign     个性签名
     * @param birthday 出生日期
     * @param sex      性别
     */
    public void editUserInfo(String alias, String avatar, String sign, String birthday, String sex, final PersonalCenterCallback callback) {
        // Only non-empty arguments go into the body, so a null or empty argument leaves that key
        // out instead of sending a blank. With all five empty, the body is {}.
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(alias))
            json.put("alias", alias);
        if (!TextUtils.isEmpty(avatar))
            json.put("avatar", avatar);
        if (!TextUtils.isEmpty(sign))
            json.put("sign", sign);
        if (!TextUtils.isEmpty(birthday))
            json.put("birthday", birthday);
        if (!TextUtils.isEmpty(sex))
            json.put("sex", sex);
        // The user id is passed to putData as its own argument, next to the JSON body.
        CloudBlobRequest.getInstance().putData("/peony/v1/account", json.toJSONString(), AccountUtils.getUserId(context), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.callback(s);
                // Task tips run only on success, and only after the caller's callback has run.
                TaskTipHelper.TaskResult(PersonalCenterRequest.this.context,s);
            }

            @Override
            public void onFailure(String s) {
                callback.callback(s);
            }
        });
    }


    /**
     * 用户信息
     */
    public void getUserInfo(final PersonalCenterCallback callback) {
        // The user id is appended as the last path segment, and the Params sent are empty.
        String url = "/peony/v1/account/" + AccountUtils.getUserId(context);
        Params params = new Params();
        CloudBlobRequest.getInstance().getData(url, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.callback(s);
            }

            @Override
            public void onFailure(String s) {
                callback.callback(s);
            }
        });
    }
}
