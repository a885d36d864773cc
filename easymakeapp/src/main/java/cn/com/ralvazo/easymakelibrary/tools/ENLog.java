package cn.com.ralvazo.easymakelibrary.tools;

import cn.com.ralvazo.easymakelibrary.network.ENRequest;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.widget.EMWidget;
import cn.com.ralvazo.widget.tools.LogUtils;

/**
 * SDK log: hands on to LogUtils. An object tag other than a String is logged under its simple
 * class name.
 */
public class ENLog {

    static String tag(Object obj) {
        return obj instanceof String ? (String) obj : obj == null ? LogUtils.commonTag : obj.getClass().getSimpleName();
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void e(Object obj, String msg) {
        LogUtils.e(tag(obj), msg);
    }

    public static void e(Object obj, String msg, Throwable t) {
        LogUtils.e(tag(obj), msg, t);
    }

    /**
     * The params are built only when logging is on.
     */
    public static void logUrl(ENRequest request) {
        if (EMWidget.isDebug) {
            LogUtils.logParams(tag(request), request.host() + request.path(), request.params());
        }
    }

    public static void logResponse(ENRequest request, ENResponse response) {
        d(tag(request), "response==>" + request.host() + request.path() + " code=" + response.code());
    }
}
