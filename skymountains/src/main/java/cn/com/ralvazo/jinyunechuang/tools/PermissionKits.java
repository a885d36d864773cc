/*
 * Wraps runtime permission requests per activity: get returns one instance per Activity from a
 * static pool, and onDestory drops it again. requestPermissions sends a request with a rotating
 * request code and remembers the listener under that code. The activity must forward its own
 * onRequestPermissionsResult to this object's method, which hands the result to the matching
 * listener once and then forgets it. checkAndRequestePremissions asks only for the permissions not
 * yet granted.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对适配6.0权限进行简单封装
 */
public class PermissionKits {

    /**
     * Keeps each Activity and its instance reachable until onDestory is called for that activity.
     */
    static Map<Activity,PermissionKits> phPool = new HashMap<>();

    public static PermissionKits get(Activity activity){
        PermissionKits permissionMananger ;
        if (phPool.containsKey(activity)){
            permissionMananger = phPool.get(activity);
        }else{
            permissionMananger = new PermissionKits(activity);
            phPool.put(activity, permissionMananger);
        }
        return permissionMananger;
    }

    public static void onDestory(Activity activity){
        PermissionKits permissionMananger = phPool.get(activity);
        if (permissionMananger!=null){
            permissionMananger.activity = null;
            permissionMananger.listeners.clear();
            phPool.remove(activity);
        }
    }

    static final int REQUEST_CODE = 0x01<<12;

    private int requestCode;

    public interface OnRequestPmListener{
        void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    private Map<Integer, OnRequestPmListener> listeners = new HashMap<>();

    Activity activity;

    public PermissionKits(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(OnRequestPmListener listener, String ...permissions){

        if (activity == null){
            return;
        }

        // The code sent is REQUEST_CODE (4096) plus a counter in 0..999, so codes range from 4096
        // to 5095 and repeat after 1000 requests.
        ActivityCompat.requestPermissions(activity, permissions, requestCode+REQUEST_CODE);

        // Below Android M no listener is stored, so a forwarded result for that code finds nothing
        // to call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            listeners.put(requestCode+REQUEST_CODE, listener);
        }

        // Pre-increment then modulo wraps the counter: 999 becomes 1000 % 1000 = 0.
        requestCode = (++requestCode) % 1000;
    }

    /**
     * 如果返回true, 则 监听器不会调用, 相等于是已经开通了权限
     * @param listener 申请权限结果监听
     * @param permissions 待申请权限组
     * @return 如果返回true, 则 监听器不会调用, 相等于是已经开通了权限
     */
    public boolean checkAndRequestePremissions(OnRequestPmListener listener, String ...permissions){

        if (activity == null){
            return false;
        }

        String[] noPermissions = checkPermission(activity,permissions);

        if (noPermissions == null){
            return true;
        }else{
            requestPermissions(listener, noPermissions);
            return false;
        }
    }

    public static String[] checkPermission(Context context, String ...permissions){

        // Returns null both for a null context and when every permission is granted; otherwise it
        // returns an array of only the missing ones.
        if (context == null) return null;

        List<String> noPermisstions = new ArrayList<>();

        for (String permission :permissions){

            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){

                noPermisstions.add(permission);
            }
        }


        if (noPermisstions.isEmpty())return null;
        String[] ret = new String[noPermisstions.size()];
        ret = noPermisstions.toArray(ret);
        return ret;
    }

    public void onRequestPermissionsResult( int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {

        // Using remove rather than get makes each listener fire at most once per request code.
        OnRequestPmListener listener = listeners.remove(requestCode);
        if (listener!=null){
            listener.onRequestPermissionsResult(permissions,grantResults);
        }
    }

}
