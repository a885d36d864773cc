/*
 * Shows short toast messages built from the app's toast layout, with an optional error or success
 * icon. The show and showWithOffset entry points resolve string resources and hop to the main
 * thread when called elsewhere. They then build a fresh bottom or center toast through the create
 * methods, and setStyle picks the icon. Most paths store the toast they show in the shared mToast
 * field, which cancel() dismisses. The Cover methods reconfigure that shared toast through
 * getInstance instead of building a new one.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.client.R;
import com.drabetro.client.databinding.ToastViewBinding;
import com.drabetro.common.StringUtils;

/**
 * 适用于只需要显示一条文字的情况
 */
public class CustomToastUtils {


    /**
     * Style codes read by setStyle; any value other than ERROR_STYLE or SUCCESS_STYLE hides the
     * icon, as DEFAULT_STYLE does.
     */
    public static final int DEFAULT_STYLE = 0;
    public static final int ERROR_STYLE = 1;
    public static final int SUCCESS_STYLE = 2;
    /**
     * Overwritten by showToast and the center-toast methods on each call, and created by
     * getInstance when still null, so the Cover methods may reuse a toast made by another path.
     */
    public static Toast mToast;//吐司对象

    public static void show(Context context, int resId) {
        show(context, DEFAULT_STYLE, context.getString(resId), false);
    }

    public static void showWithOffset(Context context, int resId, int xOffset, int yOffset) {
        showWithOffset(context, DEFAULT_STYLE, context.getString(resId), false, xOffset, yOffset);
    }

    /**
     * 弹出提示
     */
    public static void show(Context context, int style, int resId) {
        show(context, style, context.getString(resId), false);
    }

    public static void show(Context context, int style, int resId, int xOffset, int yOffset) {
        showWithOffset(context, style, context.getString(resId), false, xOffset, yOffset);
    }

    /**
     * Off the main thread, the call is posted to the main looper with the application context and
     * runs this method again, which then takes the main-thread branch. isCenterToast chooses the
     * centered layout over the bottom one.
     */
    public static void show(Context context, int style, String message, boolean isCenterToast) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isCenterToast) {
                showCenterScreenToast(context.getApplicationContext(), style, message);
            } else {
                showToast(context.getApplicationContext(), style, message);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(context.getApplicationContext(), style, message, isCenterToast));
        }
    }

    /**
     * Offsets apply only to centered toasts. With isCenterToast false, the message goes through
     * showToast at the fixed bottom position, and xOffset and yOffset are dropped.
     */
    public static void showWithOffset(Context context, int style, String message, boolean isCenterToast, int xOffset, int yOffset) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isCenterToast) {
                showCenterScreenToastwithOffset(context.getApplicationContext(), style, message, xOffset, yOffset);
            } else {
                showToast(context.getApplicationContext(), style, message);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showWithOffset(context.getApplicationContext(), style, message, isCenterToast, xOffset, yOffset));
        }
    }

    /**
     * 弹出提示
     */
    public static void show(Context context, String message) {
        show(context, DEFAULT_STYLE, message, false);
    }

    public static void showCenterScreen(Context context, int id) {
        showCenterScreen(context, context.getString(id));
    }

    /**
     * 在屏幕中心弹出提示
     */
    public static void showCenterScreen(Context context, String message) {
        show(context, DEFAULT_STYLE, message, true);
    }

    /**
     * A null context or empty message shows nothing and leaves mToast as it was. Otherwise a new
     * toast replaces mToast without cancelling the previous one.
     */
    public static void showCenterScreenToast(Context context, int style, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            mToast = createCenterToast(context, style, message);
            mToast.show();
        }
    }

    public static void showCenterScreenToastwithOffset(Context context, int style, String message, int xOffset, int yOffset) {
        if (context != null && !TextUtils.isEmpty(message)) {
            mToast = createCenterToastwithOffset(context, style, message, xOffset, yOffset);
            mToast.show();
        }
    }

    /**
     * 实例化
     */
    public static Toast getInstance(Context context) {
        // Double-checked creation of the shared toast. Once mToast is set by any path, it is
        // returned as is and the context argument is not used.
        if (mToast == null) {
            synchronized (CustomToastUtils.class) {
                if (mToast == null) {
                    mToast = new Toast(context);
                }
            }
        }
        return mToast;
    }

    /**
     * 在屏幕中心显示
     */
    public static void showCenterToastCover(Context context, String text) {
        // Inflates its own view but reuses the shared toast from getInstance, setting it to center
        // gravity and short duration. Empty text shows nothing. Unlike the show methods, this does
        // not switch threads.
        if (!StringUtils.isEmpty(text)) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            TextView tvText = toastView.findViewById(R.id.textView);
            tvText.setText(text);
            tvText.setTypeface(TypefaceUtils.getNormalTypeface(context));
            tvText.setGravity(Gravity.CENTER);

            Toast toast = getInstance(context.getApplicationContext());
            //可以控制toast显示的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }


    /**
     * 在屏幕中心显示带图标的提示
     */
    public static void showIconToastCover(Context context, String text) {
        // Same flow as showCenterToastCover but with the icon layout, and without setting a
        // typeface or text gravity.
        if (!StringUtils.isEmpty(text)) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_icon_view, null);
            TextView tvText = toastView.findViewById(R.id.textView);
            tvText.setText(text);

            Toast toast = getInstance(context.getApplicationContext());
            //可以控制toast显示的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }


    public static void showToast(Context context, int style, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            mToast = createToast(context, style, message);
            mToast.show();
        }
    }

    /**
     * Builds a new toast placed 117 units above the bottom edge. Only this variant applies the
     * normal typeface to the message.
     */
    public static Toast createToast(Context context, int style, String message) {
        Toast toast = new Toast(context);
        ToastViewBinding viewBinding = ToastViewBinding.inflate(LayoutInflater.from(context));
        LinearLayout layout = viewBinding.getRoot();
        if (!TextUtils.isEmpty(message)) {
            viewBinding.textView.setText(message);
            viewBinding.textView.setTypeface(TypefaceUtils.getNormalTypeface(context));
        }
        setStyle(style, viewBinding.ivHint);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 117);
        return toast;
    }

    /**
     * Centered variant with no offset and the layout's default typeface.
     */
    public static Toast createCenterToast(Context context, int style, String message) {
        Toast toast = new Toast(context);
        ToastViewBinding binding = ToastViewBinding.inflate(LayoutInflater.from(context));
        LinearLayout layout = binding.getRoot();
        if (!TextUtils.isEmpty(message)) {
            binding.textView.setText(message);
        }
        setStyle(style, binding.ivHint);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    /**
     * Centered variant whose gravity offsets shift the toast from the screen center by xOffset and
     * yOffset.
     */
    public static Toast createCenterToastwithOffset(Context context, int style, String message, int xOffset, int yOffset) {
        Toast toast = new Toast(context);
        ToastViewBinding binding = ToastViewBinding.inflate(LayoutInflater.from(context));
        LinearLayout layout = binding.getRoot();
        if (!TextUtils.isEmpty(message)) {
            binding.textView.setText(message);
        }
        setStyle(style, binding.ivHint);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, xOffset, yOffset);
        return toast;
    }

    /**
     * The icon is made visible first because the default branch hides it. For example, style 1
     * shows error_circle, 2 shows check_circle, and 0 or any other value hides the icon.
     */
    private static void setStyle(int style, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);

        switch (style) {
            case ERROR_STYLE:
                imageView.setImageResource(R.mipmap.error_circle);
                break;

            case SUCCESS_STYLE:
                imageView.setImageResource(R.mipmap.check_circle);
                break;

            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 取消
     */
    public static void cancel() {
        // Only the toast currently held in mToast is cancelled; earlier toasts replaced in the
        // field keep showing until they time out.
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
