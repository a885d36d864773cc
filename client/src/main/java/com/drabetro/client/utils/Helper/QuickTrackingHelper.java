/*
 * Feeds the QuickTracking analytics SDK. It configures and starts the SDK, pushes sign-in state
 * and a user profile, registers a map of global properties sent with events, and reports page
 * views and clicks for the home page and the article and video detail pages. The static
 * ipLocationInfo is filled by updateLocationInfo and read by initGlobalProperties, so location
 * keys appear only after a location response has been parsed. initQuickTracking and
 * updateLocationInfo both rebuild and re-register the global properties, so the latest account and
 * location data are sent. Article payloads are built the same way in several methods, and every
 * publish time goes through getCurrentCreateDate.
 */
package com.drabetro.client.utils.Helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.IpLocationInfoEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.LogUtil;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.commonsdk.QtConfigure;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class QuickTrackingHelper {

  /**
   * Last parsed IP location. It stays null until updateLocationInfo runs, and it can be only
   * partly filled because its fields are assigned one by one.
   */
  private static IpLocationInfoEntity ipLocationInfo;

  /**
   * 获取IP地址相关信息并且赋值
   */
  public static void updateLocationInfo(Context context, JSONObject jsonObject) {
    try {
      // A new entity replaces any earlier one before parsing, so a response that fails part-way
      // keeps only the fields assigned before the failure.
      ipLocationInfo = new IpLocationInfoEntity();
      ipLocationInfo.country = jsonObject.getString("country");
      ipLocationInfo.ip = jsonObject.getString("ip");
      String location = jsonObject.getString("location");
      // location is expected as "province,city", so "A,B" gives province A and city B. A value
      // without a comma makes split[1] throw, which the catch below logs, leaving city unset; a
      // null location throws on split and ends up there too.
      String[] split = location.split(",");
      ipLocationInfo.province = split[0];
      ipLocationInfo.city = split[1];
    } catch (Exception e) {
      LogUtil.e("QuickTrackingHelper", e.getMessage());
    }


    // Runs even when parsing failed, so global properties are re-registered with whatever location
    // fields exist.
    initGlobalProperties(context);
  }


  /**
   * QuickTracking统计SDK前置初始化方法
   *
   * @param context application 全局application
   */
  public static void preInitQuickTracking(Context context) {
    // Sets the reporting domain and turns off console logging, automatic Fragment page collection
    // and SDK monitoring, so these settings are in place before the SDK is pre-initialized.
    QtConfigure.setCustomDomain("https://udata.example:8443/", "https://udata.example:8443/");
    //设置是否支持控制台打印日志
    QtConfigure.setLogEnabled(false);
    //是否开启Fragment页面自动化采集
    QtTrackAgent.enableFragmentPageCollection(false);
    //是否开启SDK监控
    QtConfigure.enableSDKMonitor(false);
    //预初始化
    QtConfigure.preInit(context, "YOUR_QUICKTRACKING_APP_KEY", "app_channel");
  }

  public static void initQuickTracking(Context context) {
    // Uses the same app key and channel as preInitQuickTracking. After init, the sign-in state,
    // user profile and global properties are pushed so that later events carry them.
    QtConfigure.init(context, "YOUR_QUICKTRACKING_APP_KEY", "app_channel", 1, "");
    onProfileSignInOrOff(context);
    initGlobalProperties(context);
  }

  /**
   * 登入登出
   */
  public static void onProfileSignInOrOff(Context context) {
    // Ties events to the logged-in user id, or signs the profile off when logged out; either way a
    // fresh profile event follows.
    if (AccountUtils.isLogin(context)) {
      QtTrackAgent.onProfileSignIn(AccountUtils.getUserId(context));
    } else {
      QtTrackAgent.onProfileSignOff();
    }
    setUserProfile(context);
  }

  /**
   * 初始化用户资料
   */
  public static void setUserProfile(Context context) {
    // Logged-out users get "未知" for both gender and age, so the profile event always carries both
    // keys.
    Map<String, Object> data = new HashMap<>();
    if (AccountUtils.isLogin(context)) {
      data.put("gender", AccountUtils.getUserInfo(context).sex);
      data.put("age", AccountUtils.getAge(context));
    } else {
      data.put("gender", "未知");
      data.put("age", "未知");
    }
    // The profile is sent as an ordinary event under the "$$_user_profile" name.
    QtTrackAgent.onEventObject(context, "$$_user_profile", data);
  }

  /**
   * 注册全局变量
   */
  public static void initGlobalProperties(Context context) {
    // A new map is built on every call, so its values reflect the account, network and location
    // state at the moment of the call.
    Map<String, Object> data = new HashMap<>();
    data.put("os_version", android.os.Build.VERSION.RELEASE);//操作系统版本
    data.put("device_model", android.os.Build.MODEL);//手机型号
    data.put("device_system", "Android");//操作系统
    data.put("device_system_version", android.os.Build.VERSION.RELEASE);//操作系统版本
    data.put("network_access_type", NetworkUtil.getCurrentNetworkType(context));//网络接入方式
    // Usage duration is always registered as the fixed string "0", and device_id and cookie_id
    // both take the same device id.
    data.put("user_usage_duration", "0");//使用时长
    data.put("device_id", DeviceUtils.getDeviceId(context));
    data.put("cookie_id", DeviceUtils.getDeviceId(context));
    data.put("device_brand", android.os.Build.BRAND);//厂商

    // Location keys are added only after updateLocationInfo has created the entity, and its fields
    // may still be null if parsing stopped early.
    if (ipLocationInfo != null) {
      data.put("country", ipLocationInfo.country);//国家
      data.put("province", ipLocationInfo.province);//省份
      data.put("city", ipLocationInfo.city);//城市
    }


    // If the package lookup fails, the version keys are left out and the rest of the map is still
    // registered.
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      data.put("app_version", packageInfo.versionName);
      data.put("app_version_code", String.valueOf(packageInfo.versionCode));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // User keys are added only while logged in. register_time passes through the date formatter
    // before it is stored.
    if (AccountUtils.isLogin(context)) {
      UserInfo userInfo = AccountUtils.getUserInfo(context);
      data.put("user_id", AccountUtils.getUserId(context));//用户ID
      data.put("registration_source", userInfo.third_channel);//注册来源
      data.put("first_account_regist_date", Common.dateWithTConvertStrYYMMdd(userInfo.register_time));//首次账号注册日期
      data.put("gender", userInfo.sex);//性别
      data.put("age", AccountUtils.getAge(context));//年龄
    }

    QtTrackAgent.registerGlobalProperties((context), data);
  }

  /**
   * 首页的事件埋点
   *
   * @param context     application
   * @param isStart     进入还是离开的标志
   * @param pageTitle   当前页面的标题
   * @param channelName 频道名称
   */
  public static void trackHomePageEvent(Context context, boolean isStart, String pageTitle, String channelName) {
    // Entering the home page starts the page and attaches its properties at once, while leaving
    // only ends the page, so pageTitle and channelName are read only when isStart is true.
    if (isStart) {
      QtTrackAgent.onPageStart("home_pg");
      Map<String, Object> map = new HashMap<>();
      map.put("event_type", "pageview");
      map.put("current_page_id", "home_pg");
      map.put("current_page_name", "首页");
      map.put("current_page_title", pageTitle);
      map.put("current_channel_name", channelName);
      QtTrackAgent.setPageProperty(context, "home_pg", map);
    } else {
      QtTrackAgent.onPageEnd("home_pg");
    }
  }

  /**
   * 首页的点击事件埋点
   *
   * @param context          application
   * @param newsItemEntity   点击的新闻数据
   * @param currentPageTitle 当前页面的标题
   */
  public static void trackHomePageClickEvent(Context context, NewsItemEntity newsItemEntity, String currentPageTitle) {
    // Builds the click payload from the tapped item. The item's fields are read without a null
    // check, so the item must be non-null.
    Map<String, Object> click = new HashMap<>();
    click.put("event_type", "click");
    click.put("event_code", "home_clk");
    click.put("article_name", newsItemEntity.title);
    click.put("article_type", newsItemEntity.contentType);
    click.put("article_author", newsItemEntity.author);
    click.put("article_id", newsItemEntity.postId);
    // A true statement maps to "是" and false maps to "否".
    click.put("originality", newsItemEntity.statement ? "是" : "否");
    click.put("current_page_name", "首页");
    click.put("current_page_id", "home_pg");
    click.put("current_page_title", currentPageTitle);
    click.put("current_create_date", getCurrentCreateDate(newsItemEntity.publishAt));
    // Topic items repeat their title as special_topic_name, and other content types omit the key.
    if ("topic".equals(newsItemEntity.contentType)) {
      click.put("special_topic_name", newsItemEntity.title);
    }
    // The last argument ties the click to the home_pg page.
    QtTrackAgent.onEventObject(context, "home_clk", click, "home_pg");
  }

  /**
   * 文章详情页事件采集
   *
   * @param context                application
   * @param isStart                进入还是离开的标志
   * @param newsDetailEntityResult 当前的新闻详情数据
   */
  public static void trackDetailsPageEvent(Context context, boolean isStart, NewsDetailEntity newsDetailEntityResult) {
    // Unlike the home page, properties are attached only on leaving, just before onPageEnd, so the
    // payload describes the article that was actually loaded.
    if (isStart) {
      QtTrackAgent.onPageStart("article_details_pg");
    } else {
      // With a null entity the method returns before onPageEnd is reached.
      if (newsDetailEntityResult == null) {
        return;
      }
      Map<String, Object> map = new HashMap<>();
      map.put("event_type", "pageview");
      map.put("current_page_name", "稿件详情\u2eda");
      map.put("current_page_id", "article_details_pg");
      map.put("current_page_title", newsDetailEntityResult.title);
      map.put("article_name", newsDetailEntityResult.title);
      map.put("article_type", newsDetailEntityResult.contentType);
      map.put("article_author", newsDetailEntityResult.author);
      map.put("originality", newsDetailEntityResult.statement ? "是" : "否");
      map.put("article_id", newsDetailEntityResult.postId);
      map.put("current_create_date", getCurrentCreateDate(newsDetailEntityResult.publishAt));
      if ("topic".equals(newsDetailEntityResult.contentType)) {
        map.put("special_topic_name", newsDetailEntityResult.title);
      }
      QtTrackAgent.setPageProperty(context, "article_details_pg", map);
      QtTrackAgent.onPageEnd("article_details_pg");
    }
  }

  /**
   * 视频详情页事件采集
   *
   * @param context                application
   * @param isStart                进入还是离开的标志
   * @param newsDetailEntityResult 当前的视频作品数据
   */
  public static void trackVideoDetailsPageEvent(Context context, boolean isStart, BlogWorksEntity newsDetailEntityResult) {
    // Reports under the same article_details_pg id and keys as trackDetailsPageEvent, reading the
    // matching fields from a BlogWorksEntity.
    if (isStart) {
      QtTrackAgent.onPageStart("article_details_pg");
    } else {
      if (newsDetailEntityResult == null) {
        return;
      }
      Map<String, Object> map = new HashMap<>();
      map.put("event_type", "pageview");
      map.put("current_page_name", "稿件详情\u2eda");
      map.put("current_page_id", "article_details_pg");
      map.put("current_page_title", newsDetailEntityResult.title);
      map.put("article_name", newsDetailEntityResult.title);
      map.put("article_type", newsDetailEntityResult.contentType);
      map.put("article_author", newsDetailEntityResult.author);
      map.put("originality", newsDetailEntityResult.statement ? "是" : "否");
      map.put("article_id", newsDetailEntityResult.postId);
      map.put("current_create_date", getCurrentCreateDate(newsDetailEntityResult.publishAt));
      if ("topic".equals(newsDetailEntityResult.contentType)) {
        map.put("special_topic_name", newsDetailEntityResult.title);
      }
      QtTrackAgent.setPageProperty(context, "article_details_pg", map);
      QtTrackAgent.onPageEnd("article_details_pg");
    }
  }

  /**
   * 上报文章详情页的点击事件
   *
   * @param context                application
   * @param buttonName             控件名称
   * @param newsDetailEntityResult 当前的新闻详情数据
   */
  public static void reportDetailsPageClickEvent(Context context, String buttonName, NewsDetailEntity newsDetailEntityResult) {
    // With null details nothing is reported.
    if (newsDetailEntityResult == null) {
      return;
    }

    Map<String, Object> map = new HashMap<>();
    map.put("event_type", "click");
    map.put("current_page_name", "稿件详情\u2eda");
    map.put("current_page_id", "article_details_pg");
    map.put("event_code", "article_details_clk");
    map.put("button_name", buttonName);
    map.put("current_page_title", newsDetailEntityResult.title);
    map.put("article_name", newsDetailEntityResult.title);
    map.put("article_type", newsDetailEntityResult.contentType);
    map.put("article_author", newsDetailEntityResult.author);
    map.put("originality", newsDetailEntityResult.statement ? "是" : "否");
    map.put("article_id", newsDetailEntityResult.postId);
    map.put("current_create_date", getCurrentCreateDate(newsDetailEntityResult.publishAt));
    if ("topic".equals(newsDetailEntityResult.contentType)) {
      map.put("special_topic_name", newsDetailEntityResult.title);
    }
    QtTrackAgent.onEventObject(context, "article_details_clk", map, "article_details_pg");
  }

  /**
   * 上报文章详情页的点击事件结果
   *
   * @param context                            application
   * @param buttonName                         控件名称
   * @param buttonStatus                       按钮的状态
   * @param shareChannelName                   分享的渠道
   * @param newsDetailEntityResult             当前的新闻详情数据
   */
  public static void reportDetailsPageClickResultEvent(Context context, String buttonName, String buttonStatus, String shareChannelName, NewsDetailEntity newsDetailEntityResult) {
    if (newsDetailEntityResult == null) {
      return;
    }
    Map<String, Object> map = new HashMap<>();
    // share_channel_name is added only for a non-empty channel, so results from buttons other than
    // share carry no such key.
    if (!StringUtils.isEmpty(shareChannelName)) {
      map.put("share_channel_name", shareChannelName);
    }
    map.put("event_type", "click");
    map.put("current_page_name", "稿件详情\u2eda");
    map.put("current_page_id", "article_details_pg");
    map.put("event_code", "article_details_clk");
    map.put("button_name", buttonName);
    map.put("button_status", buttonStatus);
    map.put("current_page_title", newsDetailEntityResult.title);
    map.put("article_name", newsDetailEntityResult.title);
    map.put("article_type", newsDetailEntityResult.contentType);
    map.put("article_author", newsDetailEntityResult.author);
    map.put("originality", newsDetailEntityResult.statement ? "是" : "否");
    map.put("article_id", newsDetailEntityResult.postId);
    map.put("current_create_date", getCurrentCreateDate(newsDetailEntityResult.publishAt));

    if ("topic".equals(newsDetailEntityResult.contentType)) {
      map.put("special_topic_name", newsDetailEntityResult.title);
    }

    // Reported under the article_details_result event name, while the event_code property stays
    // article_details_clk.
    QtTrackAgent.onEventObject(context, "article_details_result", map, "article_details_pg");
  }

  /**
   * 发布时间（秒）转为毫秒，无效时取当前时间
   */
  private static long getCurrentCreateDate(long currentDate) {
    // Zero or negative publish times fall back to the current time in milliseconds. Otherwise
    // seconds become milliseconds, so 86400 gives 86400000.
    if (currentDate <= 0L) {
      return new Date().getTime();
    }
    return currentDate * 1000;
  }
}
