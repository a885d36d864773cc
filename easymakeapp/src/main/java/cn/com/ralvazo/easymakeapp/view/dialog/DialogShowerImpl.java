/*
 * Shows dialogs, toasts and a progress indicator for one context, and implements the shower
 * interface that DialogKits hands out per activity. Confirmation dialogs are built with
 * AlertDialog and returned wrapped in an IDialog whose dismiss closes them. The add-score dialog
 * hosts a WebView and closes itself after DURATION_NORMAL. Toasts use a custom centered view,
 * mToast holds only the latest one, and a main-thread handler cancels it after the requested
 * duration. pause, resume and destroy only set flags: isResume gates showToast and isDestroy gates
 * showAddScore.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.UUID;

public class DialogShowerImpl implements IDialogShower {

    Context context;
    private IDialog mLoadingDialog;
    private Toast mToast;

   public DialogShowerImpl(Context context)
    {
        this.context = context;

        // The progress dialog exists only for a FragmentActivity. With any other context the
        // progress methods do nothing, though showProgressDialog still returns its id.
        if (context instanceof FragmentActivity)
        {
            mLoadingDialog = new FragmentProgress(context);
        }
    }

     /**
      * Set by destroy and never reset; only showAddScore and its auto-dismiss timer read it.
      */
     boolean isDestroy;
    @Override
    public void destroy()
    {
        isDestroy = true;
    }

    /**
     * In milliseconds; it is both the default toast duration and the lifetime of the add-score
     * dialog.
     */
    static final long DURATION_NORMAL = 2000;

    /**
     * Set by resume and cleared by pause; read by showToast.
     */
    private boolean isResume;


    /**
     * Builds a toast with the custom message layout, centered on screen. The view's tag points
     * back to its toast so the detach listener can tell whether mToast still refers to this toast
     * or to a newer one.
     */
    Toast initToast(Context context)
    {

        Toast toast = new Toast(context);
        final View view = View.inflate(context, R.layout.dialog_toast_message, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        view.setTag(toast);
        view.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener()
        {

            public void onWindowAttached()
            {

            }

            public void onWindowDetached()
            {
                // forget the toast once its view has left the window
                if (mToast == view.getTag())
                {
                    // Only the current toast is cleared; when showToast has already replaced it,
                    // the newer toast stays in mToast.
                    mToast = null;
                }
            }
        });
        return toast;
    }


    @Override
    public void dismissProgress(String id) {
        // There is a single loading dialog, so the id plays no part and any call closes whatever
        // is showing.
        dismissProgress();
    }
    
    @Override
    public void dismissProgress()
    {
        if (mLoadingDialog != null)
        {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Bound to the main looper, so the toast timeout runs on the UI thread whatever thread posts
     * it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Cancels the current toast when its duration elapses. showToast removes any pending run
     * first, so an older timer cannot cut a newer toast short.
     */
    private Runnable disToast = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    };

    @Override
    public void pause() {
        isResume = false;
    }

    @Override
    public void resume() {
        isResume = true;
    }

    @Override
    public IDialog showAddScore(String url) {
        // After destroy no dialog is built and null is returned, so callers must handle a null
        // IDialog.
        if(isDestroy) {
            return null;
        }
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_score, null);
        final Dialog dimDialog = new Dialog(context, R.style.NotInterestDialog);
        dimDialog.setContentView(contentView);
        LinearLayout rootLayout = (LinearLayout) contentView.findViewById(R.id.root_layout);
        //设置宽高
        int width = ViewKits.dip2Px(context, 178);
        int height = ViewKits.dip2Px(context, 98);
        // The root layout gets a fixed size computed from 178 and 98 by ViewKits.dip2Px.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        // The window is pinned to the top of the screen and pushed down by the value derived from
        // 190, so the dialog appears at a fixed distance below the top edge.
        int gravity = Gravity.TOP;
        int yOffset = ViewKits.dip2Px(context, 190);  // 根据实际去进行偏移量的计算
        Window window = dimDialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = yOffset;
        // onWindowAttributesChanged applies the edited window attributes, including the y offset.
        dimDialog.onWindowAttributesChanged(lp);

        WebView scoreWeb = (WebView) contentView.findViewById(R.id.score_web);
        // JavaScript is enabled before loadUrl so the page's scripts run from the first load.
        scoreWeb.getSettings().setJavaScriptEnabled(true);
        scoreWeb.loadUrl(url);
        // A failed show is logged and swallowed. The auto-dismiss below is still scheduled, and
        // its isShowing check keeps it from acting on a dialog that never appeared.
        try {
            dimDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Touches outside the dialog do not close it; it closes through the timer or through the
        // returned IDialog's dismiss.
        dimDialog.setCanceledOnTouchOutside(false);

        //控制弹出显示的时间
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs DURATION_NORMAL (2000 ms) after show. new Handler() binds to the calling
                // thread's looper, so showAddScore must be called on a thread that has one. It
                // does nothing if the shower was destroyed in the meantime.
                if (isDestroy) {
                    return ;
                }
                try {
                    if (dimDialog != null && dimDialog.isShowing()) {
                        dimDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, DURATION_NORMAL);

        // Only dismiss does anything: setId, show and setCancelCallback are empty and getId
        // returns null. The wrappers returned by the confirm dialogs below follow the same
        // pattern.
        return new IDialog() {
            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void setId(String uuid) {

            }

            @Override
            public void show(String message) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void dismiss() {
                try {
                    if (dimDialog != null && dimDialog.isShowing()) {
                        dimDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
    }

     /**
      * Holds the views of the rounded confirm layout and closes the dialog before running the
      * matching callback. ButterKnife.bind fills the fields in the constructor, so the view must
      * already be inflated.
      */
     class IosDialog {
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_message) TextView mTvMessage;
        @BindView(R.id.tv_positive) TextView mTvPositive;
        @BindView(R.id.tv_negative) TextView mTvNegative;

        View.OnClickListener confirmCallback;
        View.OnClickListener cancelCallback;

        AlertDialog dialog;

        public IosDialog(View view, View.OnClickListener confirmCallback, View.OnClickListener cancelCallback, AlertDialog dialog) {
            ButterKnife.bind(this, view);
            this.confirmCallback = confirmCallback;
            this.cancelCallback = cancelCallback;
            this.dialog = dialog;
        }

        @OnClick(R.id.tv_positive)

        public void positiveClick(View view) {
            // The dialog is dismissed before the callback runs. A null callback just closes the
            // dialog.
            dialog.dismiss();
            if (confirmCallback != null) {
                confirmCallback.onClick(view);
            }
        }

        @OnClick(R.id.tv_negative)

        public void negative(View view) {
            dialog.dismiss();
            if (cancelCallback != null) {
                cancelCallback.onClick(view);
            }
        }
    }


    @Override
    public IDialog showIosConfirmDialog(String message, String content, String confirmBtnTime, final View.OnClickListener confirmCallback, String cancelBtnTime, final View.OnClickListener cancelCallback) {
         AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogCorner);
         View view = LayoutInflater.from(context).inflate(R.layout.dialog_corner, null);
         // Not cancelable, so back presses and outside taps do nothing; only the two buttons or
         // the returned IDialog close it.
         builder.setCancelable(false).setView(view);

        // builder.show() creates and displays the dialog before the texts are set. The texts go
        // onto the same inflated view, so they appear once applied.
        AlertDialog dialog = builder.show();

         IosDialog iosDialog = new IosDialog(view, confirmCallback, cancelCallback, dialog);

        // The four strings fill the title, the message, the positive label and the negative label,
        // in that order. The button callbacks receive the tapped TextView.
        iosDialog.mTvTitle.setText(message);
        iosDialog.mTvMessage.setText(content);
        iosDialog.mTvPositive.setText(confirmBtnTime);
        iosDialog.mTvNegative.setText(cancelBtnTime);

        return new IDialog() {
            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void setId(String uuid) {

            }

            @Override
            public void show(String message) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void dismiss() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public IDialog showConfirmDialogNotDismiss(String title, String message, String confirmBtnInfo, final DialogInterface.OnClickListener confirmCallback, String cancelBtnInfo, final DialogInterface.OnClickListener cancelCallback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // confirmCallback is attached directly as the positive listener, so it receives the
        // DialogInterface and the button constant from AlertDialog.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmBtnInfo, confirmCallback);
        // The negative button is added only when cancelBtnInfo is non-empty.
        if(!TextUtils.isEmpty(cancelBtnInfo)) {
            builder.setNegativeButton(cancelBtnInfo, cancelCallback);
        }

        AlertDialog dialog = builder.show();

        return new IDialog() {
            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void setId(String uuid) {

            }

            @Override
            public void show(String message) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void dismiss() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public IDialog showConfirmDialog(String message, String time, DialogInterface.OnClickListener confirmCallback) {
        // Only a single positive button is added, labelled with the time argument. With cancel
        // disabled, the only ways out are that button or the returned dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(time, confirmCallback);
        AlertDialog dialog = builder.create();
        dialog.show();

        return new IDialog() {
            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void setId(String uuid) {

            }

            @Override
            public void show(String message) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void dismiss() {

                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public IDialog showConfirmDialog(String title, String message, String confirmBtnInfo, final View.OnClickListener confirmCallback, String cancelBtnInfo, final View.OnClickListener cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
        .setCancelable(false)
                .setPositiveButton(confirmBtnInfo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onClick(null);
                }
            }
        });
        // As above, the negative button depends on cancelBtnInfo being non-empty.
        if(!TextUtils.isEmpty(cancelBtnInfo)) {
            builder.setNegativeButton(cancelBtnInfo, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (cancelCallback != null) {
                        cancelCallback.onClick(null);
                    }
                }
            });
        }

        AlertDialog dialog = builder.show();

        return new IDialog() {
            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void setId(String uuid) {

            }

            @Override
            public void show(String message) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void dismiss() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public IDialog showMenu(String title, MenuItem... menus) {

        // MenuDialog is itself an IDialog, so it is returned as is and the caller dismisses it
        // directly; show is passed null for its message.
        MenuDialog menuDialog = new MenuDialog(context);

        menuDialog.setMenu(title, menus);
        menuDialog.show(null);
        return menuDialog;
    }

    @Override
    public String showProgressDialog(int message) {
        // Resolves the string resource, then goes through the String overloads, ending in
        // showProgressDialog(String, String).
        return showProgressDialog(context.getString(message));
    }

    @Override
    public String showProgressDialog(int message, String id) {
        return showProgressDialog(context.getString(message), id);
    }

    @Override
    public String showProgressDialog(String message) {
        // With no id given, a random UUID becomes the id, which the caller can later pass to
        // dismissProgress.
        return showProgressDialog(message, UUID.randomUUID().toString());
    }

    @Override
    public String showProgressDialog(String message, String id) {
        ENLog.d("mylog", "showProgressDialog=>" + id);
        // The id is set before show, so the loading dialog carries the id of the latest request.
        // The id is returned even when no loading dialog exists.
        if(mLoadingDialog != null) {
            mLoadingDialog.setId(id);
            mLoadingDialog.show(message);
        }

        return id;
    }

    @Override
    public String showToast(int message) {
        return showToast(context.getString(message));
    }

    @Override
    public String showToast(int message, long duration) {
        return showToast(context.getString(message), duration);
    }

    @Override
    public String showToast(String message) {
        return showToast(message, DURATION_NORMAL);
    }

    @Override
    public String showToast(String message, long duration) {
        // Returns null without showing only when the message is empty and the shower is paused. An
        // empty message while resumed, or any message while paused, is still shown.
        if (TextUtils.isEmpty(message) && !isResume)
        {
            return null;
        }
        // Order matters: the pending timeout is removed before the old toast is cancelled, so it
        // cannot fire against the new toast. Example: toast A at 0 ms with 2000, toast B at 1500
        // ms; A's timer is dropped, A is cancelled, and B is cancelled at 3500 ms.
        handler.removeCallbacks(disToast);
        if (mToast != null)
        {
            mToast.cancel();
        }


        // A fresh random id is returned on each call; it is not attached to the toast.
        String id = UUID.randomUUID().toString();

        // Each call inflates a new toast rather than reusing the old one, so the detach listener
        // of a replaced toast finds a different mToast and leaves it alone.
        mToast = initToast(this.context);
        TextView tvToastMessage = (TextView) mToast.getView().findViewById(R.id.tv_toast_message);

        tvToastMessage.setText(message);
        mToast.show();
        // disToast cancels the toast after duration milliseconds; initToast built the toast with
        // LENGTH_SHORT.
        handler.postDelayed(disToast, duration);
        return id;
    }


}
