package cn.com.ralvazo.widget.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks permission requests for one activity and routes each result to the listener stored under
 * its request code.
 */
public class PermissionKits {
    static final int REQUEST_CODE = 4096;
    /**
     * One instance per activity. Weak keys let a destroyed activity and its instance be collected.
     */
    static WeakHashMap<Activity, PermissionKits> phPool = new WeakHashMap<>();
    WeakReference<Activity> activity;
    private int requestCode;
    private Map<Integer, OnRequestPmListener> listeners = new HashMap<>();

    /**
     * create an instance
     *
     * @param activity
     */
    public PermissionKits(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }


    /**
     * Help for {@link PermissionKits#with(Activity)}.{@link #checkAndRequestPremissions(PermissionKits.OnRequestPmListener, String...)}
     *
     * @param activity
     * @param listener
     * @param permissions
     * @return
     */
    public static boolean checkAndRequestPremissions(Activity activity, OnRequestPmListener listener, @NonNull String... permissions) {
        return with(activity).checkAndRequestPremissions(listener, permissions);
    }

    /**
     * Help for {@link android.support.v4.content.ContextCompat#checkSelfPermission(Context, String)}
     *
     * @param context
     * @param permissions
     * @return return null if all of the permissions are granted, or the permissions that are not granted.
     */
    public static String[] checkPermission(Context context, @NonNull String... permissions) {
        // A null context also returns null, the same value as "all granted".
        if (context == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String cur : permissions) {
            if (ContextCompat.checkSelfPermission(context, cur) != PackageManager.PERMISSION_GRANTED) {
                list.add(cur);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        String[] result = new String[list.size()];
        return list.toArray(result);
    }

    static PermissionKits get(Activity activity) {
        return phPool.get(activity);
    }

    /**
     * The host activity must forward its permission results here, or no listener is ever called.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        PermissionKits kits = get(activity);
        if (kits != null) {
            kits.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reuses the pooled instance so the request counter and pending listeners carry over between
     * calls.
     */
    public static PermissionKits with(Activity activity) {
        PermissionKits kits = get(activity);
        if (kits == null) {
            kits = new PermissionKits(activity);
        }
        phPool.put(activity, kits);
        return kits;
    }

    /**
     * check &amp; request permissions.
     *
     * @param listener    return the permissions that are not granted.
     * @param permissions
     * @return return true if all of the permissions are granted, otherwise false.
     */
    public boolean checkAndRequestPremissions(OnRequestPmListener listener, @NonNull String... permissions) {
        // A collected activity also gives false, the same result as when a request was sent.
        if (getActivity() == null) {
            return false;
        }
        String[] needReqPermissions = checkPermission(getActivity(), permissions);
        if (needReqPermissions == null) {
            return true;
        }
        requestPermissions(listener, needReqPermissions);
        return false;
    }

    Activity getActivity() {
        return activity.get();
    }

    /**
     * Called when the host activity is destroyed: its instance and pending listeners go.
     */
    public static void destroy(Activity activity) {
        PermissionKits kits = phPool.remove(activity);
        if (kits != null) {
            kits.listeners.clear();
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Removing on the first result means each listener fires at most once. Unknown codes are
        // ignored.
        OnRequestPmListener listener = listeners.remove(requestCode);
        if (listener != null) {
            listener.onRequestPermissionsResult(permissions, grantResults);
        }
    }

    /**
     * @param listener
     * @param permissions
     * @see android.support.v4.app.ActivityCompat#requestPermissions(Activity, String[], int)
     */
    public void requestPermissions(OnRequestPmListener listener, @NonNull String... permissions) {
        if (getActivity() == null) {
            return;
        }
        // Codes run from 4096 to 5095. The counter wraps after 1000 requests, so a request still
        // pending by then has its listener replaced.
        ActivityCompat.requestPermissions(getActivity(), permissions, requestCode + REQUEST_CODE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below M no listener is stored, so the listener passed in is never called.
            listeners.put(requestCode + REQUEST_CODE, listener);
        }
        requestCode = (++requestCode) % 1000;
    }

    /**
     * 权限获取结果监听
     */
    public interface OnRequestPmListener {
        /**
         * @param permissions  都是没有授权的权限
         * @param grantResults 授权的结果
         */
        void onRequestPermissionsResult(@NonNull String[] permissions,
                                        @NonNull int[] grantResults);
    }
}
