/*
 * Reads display settings from the "sp_setting" preferences and holds fixed values: the home
 * category id, and a night-mode flag that is false in every case.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;

/**
 *
 * app配置
 */
public class AppConfig {

	/** 首页栏目id */
	public static String getHomeCategoryId(){
		//返回首页属于的栏目id,服务器将根据栏目id下载相关信息流
		return "3_PARENT_1000000000000000";
	}

	/**
	 * 是否不加载图片（设置了仅WiFi加载图片且当前不是WiFi）
	 * @return boolean
	 */
	public static boolean isNoImage(Context context){
		boolean noImage = SPUtils.getBoolean(context,"sp_setting", "ap_wifi_load_img", false);
		return noImage && !DeviceUtils.isConnectionWifi(context);
	}
	/**
	 * isNigth true:夜间模式  false:日间模式
	 */
	public static boolean isNigth(){
		return false;
	}
	public static String getFontSize(){
		String textSie = SPUtils.getString(JinYunApplication.getInstance(),"sp_setting", "text_size", "正常");
		// Maps the text size label to a scale string; for example "大" gives "1.15", while "正常" and
		// any unrecognised label give "1".
		return TextUtils.equals("超大",textSie)?"1.28":TextUtils.equals("大",textSie)?"1.15":TextUtils.equals("小",textSie)?"0.85":TextUtils.equals("极小",textSie)?"0.72":"1";
	}

}
