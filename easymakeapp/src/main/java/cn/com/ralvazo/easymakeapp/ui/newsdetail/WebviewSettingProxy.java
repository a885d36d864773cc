/*
 * Points the whole process's HTTP and HTTPS proxy at a host and port, or clears it, and then hands
 * a proxy-change intent directly to receivers already registered in the app. setProxy and
 * revertBackProxy are the entry points. Each one first writes or removes the four JVM-wide proxy
 * system properties. It then walks the app's registered receivers by reflection and calls
 * onReceive on every receiver whose class name contains ProxyChangeListener. Each path returns
 * true once that walk finishes and false when a reflective step fails.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

public class WebviewSettingProxy {

    private static final String LOG_TAG = "WebviewSettingProxy";

    /**
     * Unlike revertBackProxy, this has no API-level check and no null guard, so webview must be
     * non-null and defaultObject must name a loadable class.
     */
    public static boolean setProxy(WebView webview, String host, int port, String defaultObject) {

        return setProxyKKPlus(webview, host, port, defaultObject);
    }

    /**
     * 取消WebView的代理设置
     */
    public static boolean revertBackProxy(WebView webview, String defaultObject) {

        // With no WebView or no class name there is nothing to undo, so this reports success
        // without touching the system properties.
        if (webview == null || TextUtils.isEmpty(defaultObject)) {
            return true;
        }

        // At API level 13 (HONEYCOMB_MR2) and below, true is returned and nothing is reverted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return true;
        } else {
            return revertProxyKKPlus(webview, defaultObject);
        }
    }

    /**
     * A caught reflective failure returns false, but the system properties set below stay in place
     * either way.
     */
    @SuppressLint("NewApi")
    private static boolean setProxyKKPlus(WebView webview, String host, int port, String defaultObject) {

        Log.d(LOG_TAG, "Setting proxy with >= 4.4 API.");

        Context appContext = webview.getContext().getApplicationContext();

        // These properties are process-wide, so they reach every HTTP client in the process that
        // honours them. The port is turned into text, so 8080 gives "8080".
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port + "");
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port + "");

        try {
            // The public field mLoadedApk is looked up on the class named by defaultObject, and
            // its value is read from the application context.
            Class applictionCls = Class.forName(defaultObject);
            Field loadedApkField = applictionCls.getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Class loadedApkCls = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkCls.getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            // mReceivers maps each registering context to a map whose keys are receivers, so the
            // two loops below visit each registered receiver.
            ArrayMap receivers = (ArrayMap) mReceiversField.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object receiver : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = receiver.getClass();
                    // The match is a substring test on the runtime class name.
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        // The intent carries no extras, so the properties set above are the only
                        // proxy data this call supplies.
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");


                        onReceiveMethod.invoke(receiver, appContext, intent);
                    }
                }
            }
            Log.d(LOG_TAG, "Setting proxy with >= 4.4 API successful!");
            return true;
        } catch (ClassNotFoundException e) {
            // Each catch logs the message and the full stack trace at verbose level and then falls
            // through to return false.
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (NoSuchFieldException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (IllegalAccessException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (IllegalArgumentException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (NoSuchMethodException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (InvocationTargetException e) {
            // getMessage can be null here, so String.valueOf logs it as the text "null".
            Log.v(LOG_TAG, String.valueOf(e.getMessage()));
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        }
        return false;
    }

    /**
     * 取消代理设置
     */
    @SuppressLint("NewApi")
    private static boolean revertProxyKKPlus(WebView webview, String defaultObject) {

        // This follows setProxyKKPlus step for step, and only the property handling differs, so a
        // change to the reflective walk must be made in both methods.
        Context appContext = webview.getContext().getApplicationContext();

        // The keys are removed from the live Properties object before any listener is invoked, so
        // listeners find no proxy configured.
        Properties props = System.getProperties();
        props.remove("http.proxyHost");
        props.remove("http.proxyPort");
        props.remove("https.proxyHost");
        props.remove("https.proxyPort");

        try {
            Class applictionCls = Class.forName(defaultObject);
            Field loadedApkField = applictionCls.getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Class loadedApkCls = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkCls.getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            ArrayMap receivers = (ArrayMap) mReceiversField.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object receiver : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = receiver.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");

                        onReceiveMethod.invoke(receiver, appContext, intent);
                    }
                }
            }
            Log.d(LOG_TAG, "Revert proxy with >= 4.4 API successful!");
            return true;
        } catch (ClassNotFoundException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (NoSuchFieldException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (IllegalAccessException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (IllegalArgumentException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (NoSuchMethodException e) {
            Log.v(LOG_TAG, e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        } catch (InvocationTargetException e) {
            Log.v(LOG_TAG, String.valueOf(e.getMessage()));
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.v(LOG_TAG, writer.toString());
        }
        return false;
    }
}
