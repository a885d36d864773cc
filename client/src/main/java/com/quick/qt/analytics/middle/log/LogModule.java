/*
 * Lists functional areas of the analytics component, each with a display label and an integer
 * code. MODULE_OTHER uses 0, MODULE_NO_LIMIT uses -1, and the rest run from 1 to 11.
 */
package com.quick.qt.analytics.middle.log;

public enum LogModule {

    MODULE_NO_LIMIT("模块不限", -1),
    MODULE_DEVICE_REGISTER("设备注册", 1),
    MODULE_AB_TEST("AB实验", 2),
    MODULE_ALINK("ALink", 3),
    MODULE_EVENT("埋点", 4),
    MODULE_DB("数据库", 5),
    MODULE_EVENT_CHECK("埋点验证", 6),
    MODULE_VIEW_EXPOSURE("视图曝光", 7),
    MODULE_INTERNAL_CONTROL("内部监控", 8),
    MODULE_USER_PROFILE("用户属性", 9),
    MODULE_SELECTOR("圈选", 10),
    MODULE_NET_REQUEST("网络请求", 11),
    MODULE_OTHER("其他", 0);

    private String name;
    private int code;

    LogModule(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
