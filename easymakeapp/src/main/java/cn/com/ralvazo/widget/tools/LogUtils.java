/*
 * Static logging helpers that write to Android's Log only while EMWidget.isDebug is true;
 * otherwise every call returns without output. The map overloads flatten pairs into a query-like
 * string and hand it to the two-argument d, which splits long text into chunks. The e methods fall
 * back to the shared commonTag, which setTag can replace at runtime.
 */
package cn.com.ralvazo.widget.tools;

import android.text.TextUtils;
import android.util.Log;

import cn.com.ralvazo.widget.EMWidget;

import java.util.Map;

/**
 * 此类是日志工具类
 * **/
public class LogUtils {
    /**
     * Fallback tag for the e methods when the given tag is empty, and for e2 when obj is null;
     * setTag changes it for all later calls.
     */
    public static String commonTag = "--JINYUN--";
    /**
     * 设置打印的 日志TAG
     * */
     public static void setTag(String tag){
         commonTag = tag;
     }

    /**
     * 输出debug日志
     */
    public static void d(String tag, String msg) {
        if (EMWidget.isDebug) {
            // 打印大于2000的日志
            if(msg.length()>2000){
                int index = 0;
                while (index<msg.length()){
                    int end = Math.min(msg.length(), index + 2000);
                    Log.w(tag, msg.substring(index,end));
                    index = end ;
                }
            }else{
                Log.w(tag, msg);
            }

        }
    }



    /**
     * 输出debug日志
     */
    public static void d(String tag, String friendMsg, Map<String, String> map) {
        if (EMWidget.isDebug) {
            if (map == null) {
                // A null map still produces one line, so the call stays visible in the log.
                d(tag, friendMsg + " data null");
                return;
            }
            StringBuffer logValue = new StringBuffer();
            for (String key : map.keySet()) {
                String value = map.get(key);
                // Each pair gets a trailing &, and order follows the map's own iteration order.
                logValue.append(key).append("=").append(value).append("&");
            }
            d(tag, friendMsg + "?" + logValue.toString());
        }
    }



    /**
     * 输出error日志
     */
    public static void e(String tag, String msg) {
        if (EMWidget.isDebug) {
            if(TextUtils.isEmpty(tag)){
                Log.e(commonTag , msg);
            }else{
                Log.e(tag, msg);
            }

        }
    }


    /**
     * 输出error日志
     */
    public static void e(String tag, String msg, Throwable t) {
        if (EMWidget.isDebug) {
            if(TextUtils.isEmpty(tag)){
                Log.e(commonTag , msg ,t);
            }else{
                Log.e(tag, msg, t);
            }

        }
    }

    public static void e2(Object obj, String message, Throwable e) {
        if (EMWidget.isDebug) {
            // The tag is the runtime simple class name, so a Foo instance logs under Foo.
            Log.e(obj == null ? commonTag : obj.getClass().getSimpleName(), message, e);
        }
    }
    /**
     * 打印 请求参数
     * **/
    public static void logParams(String tag, String url, Map<String, String> params) {
        if(EMWidget.isDebug){
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append("?");
            for (Map.Entry<String,String> entry :params.entrySet()){
                String value = entry.getValue();
                // Entries with null or empty values are skipped: {a=1, b=""} gives url?a=1&.
                if(!TextUtils.isEmpty(value)){
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder .append(value);
                    stringBuilder .append("&");
                }

            }
            d(tag,"request==>"+stringBuilder.toString());
        }

    }


}
