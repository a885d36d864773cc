/*
 * Base for progress indicators tied to an Activity, holding it only weakly so the bar does not
 * keep a finished Activity alive.
 */
package cn.com.ralvazo.jinyunechuang.widget.progressbar;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class BasicProgressBar implements  IProgressBar{

    protected WeakReference<Activity> activity;
    public BasicProgressBar(@NonNull Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Throws the checked ActivityIsDestoryException once the Activity has been collected, so every
     * caller must handle a missing screen.
     */
    public Activity getActivity() throws ActivityIsDestoryException {
        Activity ret = activity.get();
        if (ret == null) {
            throw new ActivityIsDestoryException("getActivity is null!");
        }
        return activity.get();
    }

    static class ActivityIsDestoryException extends Exception {
        public ActivityIsDestoryException(String detailMessage) {
            super(detailMessage);
        }
    }


}
