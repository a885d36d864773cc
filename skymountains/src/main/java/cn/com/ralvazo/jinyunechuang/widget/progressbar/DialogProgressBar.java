/*
 * Shows one ProgressDialog per instance, created on the first show and reused afterwards with the
 * new message. Each show records a caller id, and dismiss closes the dialog only for the id of the
 * latest show, so one caller cannot hide a dialog that another caller has since reopened.
 */
package cn.com.ralvazo.jinyunechuang.widget.progressbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class DialogProgressBar  extends BasicProgressBar {

    static final String LOG_TAG = "JinYunProgressBar";

    private WeakReference<Activity> activity;
    private ProgressDialog dialog;
    private String id;

    public DialogProgressBar(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void show(String message, String id) {
        try {
            if (dialog == null) {
                dialog = ProgressDialog.show(getActivity(), null, message);
            } else {
                dialog.setMessage(message);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
            this.id = id;
        }  catch (ActivityIsDestoryException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss(String id) {
        // TextUtils.equals treats two nulls as equal. For example, after show(msg, "a"),
        // dismiss("b") does nothing and dismiss("a") closes the dialog.
        if (TextUtils.equals(this.id, id)) {
            try {
                // Called only to check that the Activity still exists; if it has been collected,
                // the exception skips the dismissal.
                getActivity();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }  catch (ActivityIsDestoryException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPuase() {

    }

    @Override
    public void onDestory() {
        id = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }

}
