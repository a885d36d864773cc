/*
 * Keeps the current user's UserInfo as JSON in a SharedPreferences file and caches it in memory.
 * Login and registration results are saved under separate keys. Reads prefer the cache, then the
 * registration entry, then the login entry. getToken and getUserId build on getUserinfo, so they
 * follow the same fallback order.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserInfo;

/**
 *
 * 已登录用户管理类
 */
public class AccountMananger {
    private final String JYEC_SP_KEY = "JinyunEChuang";

    private final String SP_KEY_COMPLETE_USER_JSON = "strUserInfoJson";
	private final String SP_KEY_COMPLETE_REGIST_USER_JSON = "strRegistUserInfoJson";
	
	private SharedPreferences sharedPreferences;
	private UserInfo userInfo;

    static AccountMananger static_instance;

	public AccountMananger() {
		sharedPreferences = SPUtils.getSharedPreferences(JinYunApplication.getInstance(), JYEC_SP_KEY);
	}

	public static AccountMananger getInstance() {
        if (static_instance == null){
            static_instance = new AccountMananger();
        }
		return static_instance;
	}

	public boolean isLogin() {
		return getUserinfo() != null;
	}

	/** 保存登陆的用户信息 */
	public  void saveUserJsonInfo(UserInfo userBean){
		SharedPreferences.Editor edit = sharedPreferences.edit();
		String objJson = JsonKits.toJson(userBean);
		edit.putString(SP_KEY_COMPLETE_USER_JSON, objJson);
		// commit writes synchronously before the cache is updated, so the stored JSON and userInfo
		// agree when the method returns.
		edit.commit();
        userInfo = userBean;
	}

	/** 保存注册的用户信息 */
	public  void saveRegistUserJsonInfo(UserInfo userBean){
		SharedPreferences.Editor edit = sharedPreferences.edit();
		String objJson = JsonKits.toJson(userBean);
		edit.putString(SP_KEY_COMPLETE_REGIST_USER_JSON, objJson);
		edit.commit();
        userInfo = userBean;
	}

	/**
	 * Only the registration key is blanked; if a login entry exists, the next getUserinfo reloads
	 * the user from it.
	 */
	public  void clearUserInfo(){
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(SP_KEY_COMPLETE_REGIST_USER_JSON, "");
		edit.commit();
		userInfo = null;
	}

	public UserInfo getUserinfo() {
        return userInfo == null ? getSavedSharePrefrencedUser() : userInfo;
	}
	
	public UserInfo getRegistUser(){
		// Reads straight from storage and leaves the userInfo cache untouched.
		String strUserJson = sharedPreferences.getString(SP_KEY_COMPLETE_REGIST_USER_JSON, "");
		return TextUtils.isEmpty(strUserJson) ? null : JsonKits.formJson(strUserJson, UserInfo.class);
	}
	
	/** 返回用户信息, 以SharedPreferences本地存储的用户信息为准 */
	private UserInfo getSavedSharePrefrencedUser(){
		// The registration entry wins over the login entry when both are present.
		String strUserJson = sharedPreferences.getString(SP_KEY_COMPLETE_REGIST_USER_JSON, "");
		if (TextUtils.isEmpty(strUserJson)) {
			strUserJson = sharedPreferences.getString(SP_KEY_COMPLETE_USER_JSON, "");
		}
		userInfo = JsonKits.formJson(strUserJson, UserInfo.class);
		return userInfo;
	}
	
	public String getToken(){
		String token = null;
		UserInfo user = getUserinfo();
		if (user != null) {
			token = user.getToken();
		} 
		return token;
	}
	public String getUserId(){
		String userId;
		// getUserinfo has already filled userInfo whenever it returns non-null, so the field can
		// be read directly here.
		if(getUserinfo() != null){
			userId = userInfo.getUserId();
		}else {
			userInfo = getSavedSharePrefrencedUser();
			userId = userInfo == null ? null : userInfo.getUserId();
		}
		return userId;
	}
}
