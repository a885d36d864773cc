/*
 * Keeps one IDialogShower per FragmentActivity and forwards activity lifecycle events to it, so
 * screens can show dialogs and toasts through get(context) without holding a shower themselves.
 * onCreate or resume creates a DialogShowerImpl for an activity if none exists, pause and resume
 * flip its visible state, and destroy removes it and tears it down. get falls back to a do-nothing
 * shower, so callers still get a value when the activity was never registered or has already been
 * destroyed. All state is static and shared across activities.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.WeakHashMap;

public class DialogKits {


    /**
     * The activity that was current before the most recent resume; destroy clears it if it is that
     * activity.
     */
    private static Context lastContext;

    /**
     * The most recently resumed activity; destroy clears it when that activity goes away.
     */
    private static Context curContext;


    /**
     * Fallback shower: every method does nothing, and each method with a return value returns
     * null, so callers of get must handle null dialogs and null ids.
     */
    static final IDialogShower EMPTY_SHOWER = new IDialogShower() {
        @Override
        public void pause()
        {

        }

        @Override
        public IDialog showIosConfirmDialog(String message, String content, String confirmBtnTime, View.OnClickListener confirmCallback, String cancelBtnTime, View.OnClickListener cancelCallback)
        {
            return null;
        }

        @Override
        public IDialog showConfirmDialogNotDismiss(String message, String tip, String no, DialogInterface.OnClickListener cancelCallback, String confirmBtnTime, DialogInterface.OnClickListener confirmCallback)
        {
            return null;
        }

        @Override
        public IDialog showAddScore(String url)
        {
            return null;
        }

        @Override
        public void resume()
        {

        }

        @Override
        public void destroy()
        {

        }

        @Override
        public void dismissProgress(String id) {

        }

        @Override
        public void dismissProgress()
        {

        }

        @Override
        public IDialog showConfirmDialog(String message, String time, DialogInterface.OnClickListener confirmCallback)
        {

            return null;
        }

        @Override
        public String showProgressDialog(String message)
        {
            return null;
        }

        @Override
        public String showProgressDialog(String message, String id)
        {
            return null;
        }

        @Override
        public String showToast(String message)
        {
            return null;
        }

        @Override
        public String showToast(String message, long duration)
        {
            return null;
        }

        @Override
        public String showToast(int message)
        {
            return null;
        }

        @Override
        public String showToast(int message, long duration)
        {
            return null;
        }

        @Override
        public String showProgressDialog(int message)
        {
            return null;
        }

        @Override
        public String showProgressDialog(int message, String id)
        {
            return null;
        }

        @Override
        public IDialog showConfirmDialog(String title, String message, String confirmBtnInfo, View.OnClickListener confirmCallback, String cancelBtnInfo, View.OnClickListener cancelCallback)
        {
            return null;
        }


        @Override
        public IDialog showMenu(String title, MenuItem... menus)
        {
            return null;
        }
    };

    /**
     * Weak keys let an activity's entry drop out once the activity is garbage-collected, even if
     * destroy is never called for it.
     */
    private static WeakHashMap<FragmentActivity, IDialogShower> dialogShowerPool = new WeakHashMap<>();

    public static void destroy(FragmentActivity activity) {
        // Removing before calling destroy means a later get for this activity returns EMPTY_SHOWER
        // rather than the torn-down shower.
        IDialogShower dialogShower = dialogShowerPool.remove(activity);
        if (lastContext == activity) {
            lastContext = null;
        }
        if (curContext == activity) {
            curContext = null;
        }
        if (dialogShower != null) {
            dialogShower.destroy();
        }
    }

    public static IDialogShower get(Context context) {

        // WeakHashMap.get accepts any object, so a non-activity context such as an application
        // context finds nothing and yields EMPTY_SHOWER.
        IDialogShower shower = dialogShowerPool.get(context);
        return shower == null ? EMPTY_SHOWER : shower;
    }


    public static void onCreate(FragmentActivity activity) {
        IDialogShower dialogShower = dialogShowerPool.get(activity);
        if (dialogShower == null) {
            dialogShower = new DialogShowerImpl(activity);
            dialogShowerPool.put(activity, dialogShower);
        }
    }


    public static void pause(FragmentActivity activity) {
        IDialogShower dialogShower = dialogShowerPool.get(activity);
        if (dialogShower != null) {
            dialogShower.pause();
        }

    }

    public static void resume(FragmentActivity activity) {
        // Shifts the previous current activity into lastContext. resume also creates a shower when
        // onCreate was not called, so either entry point registers the activity.
        lastContext = curContext;
        curContext = activity;
        IDialogShower dialogShower = dialogShowerPool.get(activity);

        if (dialogShower == null) {
            dialogShower = new DialogShowerImpl(activity);
            dialogShowerPool.put(activity, dialogShower);
        }
        dialogShower.resume();
    }
 }
