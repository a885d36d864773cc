/*
 * Opens a news item once the app's UI is ready, using an activity lifecycle listener registered by
 * init and a news item stored earlier by waiteNews. The listener opens the stored news either when
 * a MainActivity starts, or when any activity other than a LauncherActivity resumes while the wait
 * flag is false. The first time it opens news, the listener unregisters itself, so at most one
 * news page is opened per init call. The two static fields are shared between waiteNews, which
 * writes them, and the listener, which reads them.
 */
package cn.com.ralvazo.easymakeapp.moblink;

import android.app.Activity;
import android.app.Application;
import android.app.LauncherActivity;
import android.os.Bundle;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.widget.tools.LogUtils;

public class MobLinkKits {

    /**
     * News to open; it stays null if waiteNews was never called, and openNews passes it on as it
     * is.
     */
    static UINews waiteNews;
    /**
     * Starts false, so without a LauncherActivity resuming first, the first non-launcher activity
     * to resume triggers openNews.
     */
    static boolean wait;

    public static void init(Application application){
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.d(activity.getClass().getSimpleName(), "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.d(activity.getClass().getSimpleName(), "onActivityStarted");
                // Android starts an activity before resuming it, so a MainActivity opens the news
                // here even while the wait flag is set.
                if(activity instanceof MainActivity){
                    openNews(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.d(activity.getClass().getSimpleName(), "onActivityResumed");
                // A resumed LauncherActivity sets the wait flag, which defers opening until
                // waiteNews clears it or a MainActivity starts.
                if(activity instanceof LauncherActivity){
                    wait = true;
                }else{
                    if(!wait){
                        openNews(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.d(activity.getClass().getSimpleName(), "onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.d(activity.getClass().getSimpleName(), "onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogUtils.d(activity.getClass().getSimpleName(), "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.d(activity.getClass().getSimpleName(), "onActivityDestroyed");
            }

            void openNews(Activity activity){
                // The listener unregisters before opening, so the news opens only once even if the
                // call below throws.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                try {
                    NewsKits.openNewsDetail(activity,waiteNews);
                }catch (Exception e){
                    LogUtils.e("MobLinkKits","openNews",e);
                }
            }
        });
    }



    /**
     * Clears the wait flag so the next non-launcher activity to resume opens this news.
     */
    public static void waiteNews(UINews news){
        wait = false;
        waiteNews = news;
    }
}
