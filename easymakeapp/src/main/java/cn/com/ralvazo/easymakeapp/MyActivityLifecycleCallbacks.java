/*
 * Tracks whether the app is in the foreground by counting activities that have started and not yet
 * stopped. Each start increments appCount and each stop decrements it. When the count reaches
 * zero, leaveApp marks the app as backgrounded, and the next start calls back2App, which clears
 * the flag and notifies LogRecord. Only the started and stopped callbacks carry logic.
 */
package cn.com.ralvazo.easymakeapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.com.ralvazo.easymakelibrary.record.LogRecord;
import cn.com.ralvazo.widget.tools.LogUtils;

public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    int appCount;
    boolean isRunInBackground;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        appCount++;
        // Only leaveApp sets this flag, so back2App runs once per return from the background and
        // not on every activity start.
        if (isRunInBackground) {
            back2App(activity);
        }
        LogUtils.d("MyActivityLifecycleCallbacks", "onActivityStarted=>" + appCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the zero test, so only the stop of the last started activity
        // triggers leaveApp.
        appCount--;
        if (appCount == 0) {
            leaveApp(activity);
        }
        LogUtils.d("MyActivityLifecycleCallbacks", "onActivityStopped=>" + appCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 返回
     * @param activity
     */
    private void back2App(Activity activity) {
        LogUtils.d("MyActivityLifecycleCallbacks", "back2App");
        isRunInBackground = false;
        LogRecord.back2App();
    }

    /**
     * 离开
     * @param activity
     */
    private void leaveApp(Activity activity) {
        LogUtils.d("MyActivityLifecycleCallbacks", "leaveApp");
        isRunInBackground = true;
    }
}
