/*
 * Builds the app's progress dialog and two-button alert dialog from layouts, using a context held
 * by one shared instance. getInstance sets that context, so it must be called before the create
 * methods. When the context is a BaseActivity, it also registers an observer that clears the
 * context once that activity is destroyed. The alert dialog passes button clicks to an optional
 * listener, dismisses on its own only when no listener is given, and reports each click to the
 * click tracker.
 */
package com.drabetro.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ViewProgressdialogBinding;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class DialogUtils {
    private Context context;
    private static DialogUtils dialogUtils;

    private DialogUtils() {
    }

    /**
     * The instance is created on first use, and its context is overwritten on every call, so a
     * dialog built later uses the context from the most recent call. Each call with a BaseActivity
     * adds a new observer; none are removed here.
     */
    public static DialogUtils getInstance(Context context) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.context = context;
        if (context instanceof BaseActivity) {
            Lifecycle lifecycle = ((BaseActivity) context).getLifecycle();
            lifecycle.addObserver(new LifecycleObserverImpl());
        }
        return dialogUtils;
    }

    /**
     * On the destroy event of the activity it was registered with, nulls the shared instance's
     * context, whichever context is set at that moment.
     */
    static class LifecycleObserverImpl implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {

            dialogUtils.context = null;
        }
    }

    public interface OnAlertDialogListener {
        void onPositiveClick(Dialog dialog, View view);

        void onNegativeClick(Dialog dialog, View view);
    }

    /**
     * The message view is made visible only for text that is non-blank after trimming; null or
     * whitespace-only messages keep the layout's default. The dialog can be cancelled with back
     * but not by touching outside it.
     */
    public Dialog createProgressDialog(String message) {
        ViewProgressdialogBinding binding = ViewProgressdialogBinding.inflate(LayoutInflater.from(context));
        if (message != null && !message.trim().equals("")) {
            binding.progressdialogMessage.setVisibility(View.VISIBLE);
            binding.progressdialogMessage.setText(message);
        }
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    public Dialog createAlertDialog(String title, String content, String certainTxt, String cancelTxt, final DialogUtils.OnAlertDialogListener onAlertDialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        LinearLayout alertdialogLL = (LinearLayout) view.findViewById(R.id.alertdialogLL);
        TextView alertdialogTitle = (TextView) view.findViewById(R.id.alertdialog_title);
        TextView alertdialogMessage = (TextView) view.findViewById(R.id.alertdialog_message);
        TextView alertdialogCancel = (TextView) view.findViewById(R.id.alertdialog_cancel);
        TextView alertdialogCertain = (TextView) view.findViewById(R.id.alertdialog_certain);
        ViewUtils.setBackground(context, alertdialogLL, 0, R.color.color_f4f4f4, R.color.color_f4f4f4, 6);

        alertdialogTitle.setTypeface(TypefaceUtils.getMediumTypeface(context));
        alertdialogCancel.setTypeface(TypefaceUtils.getMediumTypeface(context));
        alertdialogCertain.setTypeface(TypefaceUtils.getMediumTypeface(context));

        // Title and message views are hidden for null or empty text. Empty button labels below
        // keep the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            alertdialogTitle.setVisibility(View.VISIBLE);
            alertdialogTitle.setText(title);
        } else {
            alertdialogTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            alertdialogMessage.setVisibility(View.VISIBLE);
            alertdialogMessage.setText(content);
        } else {
            alertdialogMessage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(certainTxt)) {
            alertdialogCertain.setText(certainTxt);
        }
        if (!TextUtils.isEmpty(cancelTxt)) {
            alertdialogCancel.setText(cancelTxt);
        }

        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        //取消
        alertdialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, dismissing is left to the listener; without one, the dialog
                // closes itself if showing. The click is tracked in both cases.
                if (onAlertDialogListener != null) {
                    onAlertDialogListener.onNegativeClick(dialog, v);
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        //确认
        alertdialogCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlertDialogListener != null) {
                    onAlertDialogListener.onPositiveClick(dialog, v);
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        return dialog;
    }

}
