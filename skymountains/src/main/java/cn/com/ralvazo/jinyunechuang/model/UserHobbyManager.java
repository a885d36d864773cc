/*
 * Stores a user's like and dislike entries in shared preferences as JSON and reads them back.
 * saveUserLikeList merges the result of every UserHobbyBean into one like list and one dislike
 * list, then writes each under its own key in the same preferences file. getUserLikeList and
 * getUserDisLikeList read those keys back and parse them into lists of UserHobbyBean.Like. The
 * persistence methods are static and take the context from JinYunApplication, so they do not go
 * through the singleton.
 */
package cn.com.ralvazo.jinyunechuang.model;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserHobbyBean;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class UserHobbyManager {

	private static final String SP_NAME = "userhobbymanager";

	private static final String SP_KEY_LIKE_LIST = "like";
	private static final String SP_KEY_DISLIKE_LIST = "dislike";

	/**
	 * Created on the first call to getInstance and reused after that; the private constructor
	 * leaves getInstance as the only way to get an instance.
	 */
	static UserHobbyManager userHobbyManager;

	public static UserHobbyManager getInstance() {
		if (userHobbyManager == null) {
			userHobbyManager = new UserHobbyManager();
		}
		return userHobbyManager;
	}

	private UserHobbyManager() {

	}

	/**
	 * 保存用户的喜好数组
	 * 
	 * @param list
	 *            喜好和不喜好
	 */
	public static void saveUserLikeList(ArrayList<UserHobbyBean> list) {
		// Writes the likes and the dislikes of the whole list, each as one JSON array that overwrites
		// any earlier value under its own key.
		ArrayList<UserHobbyBean.Like> like = new ArrayList<>();
		ArrayList<UserHobbyBean.Like> dislike = new ArrayList<>();
		// Each bean, its result and both of its lists must be non-null, because ArrayList.addAll
		// throws NullPointerException on a null collection. An empty input list still writes both
		// keys and replaces what was stored before.
		for (UserHobbyBean bean : list) {
			like.addAll(bean.getResult().getLike());
			dislike.addAll(bean.getResult().getDislike());
		}
		SPUtils.putString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_LIKE_LIST, JsonKits.toJson(like));
		SPUtils.putString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_DISLIKE_LIST, JsonKits.toJson(dislike));
	}

	/**
	 * 获取用户喜欢的数据
	 * 
	 * @return 未保存时为 null
	 */
	public static List<UserHobbyBean.Like> getUserLikeList() {

		// Reads the preferences file and key that saveUserLikeList writes to; the empty-string
		// default stands for a missing entry.
		String likeJson = SPUtils.getString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_LIKE_LIST, "");

		return likeJson == "" ? null : JsonKits.jsonToArrayList(likeJson,
				UserHobbyBean.Like.class);
	}

	/**
	 * 获取用户不喜欢
	 * 
	 * @return 未保存时为 null
	 */
	public static List<UserHobbyBean.Like> getUserDisLikeList() {

		// Works like getUserLikeList but reads the dislike key. The entries parse as
		// UserHobbyBean.Like because saveUserLikeList writes the dislikes with that element type.
		String likeJson = SPUtils.getString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_DISLIKE_LIST, "");

		return likeJson == "" ? null : JsonKits.jsonToArrayList(likeJson,
				UserHobbyBean.Like.class);
	}
}
