/*
 * Static entry point that hands every call, unchanged, to one shared DevLogSender.
 */
package com.quick.qt.analytics.middle;

import java.util.List;
import java.util.Map;

public class DevLog {
    /**
     * There is a single instance for the whole process, so setDevToolsEnable switches sending off
     * or on for every caller of these static methods at once.
     */
    private final static DevLogSender sender = new DevLogSender();

    public static void sendJson(String appKey,String logId , Object content) {
        sender.sendJson(appKey,logId,content);
    }

    public static void postLogDebug(String appKey,int level, int state, String msg, Throwable e) {
        sender.postLogDebug(appKey,level,state,msg,e);
    }

    public static void postRequestBegin(String appKey, String nid, long start, String url, int method,
                                        Map<String, List<String>> map, String data) {
        sender.postRequestBegin(appKey,nid,start,url,method,map,data);
    }

    public static void postRequestEnd(String appKey,String nid, long start, Map<String, List<String>> headers,
                                      int state, String response, byte[] responseData) {
        sender.postRequestEnd(appKey,nid,start,headers,state,response,responseData);
    }

    public static void setDevToolsEnable(boolean enable){
        sender.setDevToolsEnable(enable);
    }
}
