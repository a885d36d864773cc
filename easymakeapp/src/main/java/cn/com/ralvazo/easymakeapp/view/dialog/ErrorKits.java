/*
 * Turns an IError into a toast via DialogKits.get(ctx) and returns whether the error was handled.
 * Each method returns false for a null context or error. All but showResultError show
 * err_not_network for TYPE_NETWORK and TYPE_SERVICE and return true. They differ in which error
 * codes select the server message and in what happens when that message is empty.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.IError;

public class ErrorKits {

	/**
	 * 根据服务返回错误码展示错误信息
	 * @param ctx
	 * @param error
	 * @param errorCode300MessageIfGot300ElseShowNothing 非网络错误且不在(-400,-300]区间时展示的信息
	 * @return true-已经展示错误信息 false-上下文或错误为空
	 */
	public static boolean show300Error(Context ctx, IError error, String errorCode300MessageIfGot300ElseShowNothing) {
		if (ctx == null) {
			return false;
		}
		if (error == null) {
		    return false;
        }
		if (error.errorType() == IError.TYPE_NETWORK || error.errorType() == IError.TYPE_SERVICE) {
			DialogKits.get(ctx).showToast(R.string.err_not_network);
			return true;
		} else if (error.errorType() == IError.TYPE_RESULT && error.errorCode() > -400 && error.errorCode() <= -300) {
			// 错误码在(-400, -300]区间时展示服务端返回的信息
			String msg = error.errorMessage();
			// A null message shows an empty toast. For example, -300 or -399 shows the server
			// text, while -400 or -299 falls through to the caller's text below.
			DialogKits.get(ctx).showToast(msg != null ? msg : "");
			return true;
		} else {
            // Also reached by result errors that have their own server message, so that message is
            // replaced by the caller's text.
            DialogKits.get(ctx).showToast(errorCode300MessageIfGot300ElseShowNothing);
			return true;
		}
	}

	/**
	 * 根据服务返回错误码展示错误信息
	 * @param ctx
	 * @param error
	 * @return true-检测到特定错误，已经展示错误信息 false-错误未被检测，需要供外部判断
	 */
	public static boolean showError(Context ctx, IError error) {
		if (ctx == null) {
			return false;
		}
		if (error == null) {
		    return false;
        }
		if (error.errorType() == IError.TYPE_NETWORK
                || error.errorType() == IError.TYPE_SERVICE) {
			DialogKits.get(ctx).showToast(R.string.err_not_network);
			return true;
		} else {
            // An empty or null message returns false, so the caller can pick its own text.
            String msg = error.errorMessage();
            if (!TextUtils.isEmpty(msg)) {
                DialogKits.get(ctx).showToast(msg);
                return true;
            } else {
                return false;
            }
		}
	} 

	/**
	 * 根据服务返回错误码展示错误信息
	 * @param ctx
	 * @param error
	 * @param errorCode300MessageIfGot300ElseShowNothing 服务端未返回错误信息时展示的内容
	 * @return true-已经展示错误信息 false-上下文或错误为空
	 */
	public static boolean showError(Context ctx, IError error, String errorCode300MessageIfGot300ElseShowNothing) {
        if (ctx == null) {
            return false;
        }
        if (error == null) {
            return false;
        }
        if (error.errorType() == IError.TYPE_NETWORK
                || error.errorType() == IError.TYPE_SERVICE) {
            DialogKits.get(ctx).showToast(R.string.err_not_network);
            return true;
        } else {
            String msg = error.errorMessage();
            // Unlike the two-argument overload, an empty message falls back to the caller's text,
            // so past the null checks the result is true.
            if (TextUtils.isEmpty(msg)) {
                DialogKits.get(ctx).showToast(errorCode300MessageIfGot300ElseShowNothing);
                return true;
            } else {
                DialogKits.get(ctx).showToast(msg);
                return true;
            }
        }
	} 
    
	/**
	 * 根据错误码(-400,-300)展示错误信息
	 * @param context 上下文
	 * @param error 错误信息
	 * @return true表示已用Toast显示网络错误或服务端错误信息，否则为false
	 */
	public static boolean showLiveError(Context context, IError error) {
		if (context == null) {
			return false;
		}
		if (error == null) {
		    return false;
        }
        if (error.errorType() == IError.TYPE_NETWORK
                || error.errorType() == IError.TYPE_SERVICE) {
            DialogKits.get(context).showToast(R.string.err_not_network);
            return true;
        }
        int eCode = error.errorCode();
		// Both bounds are exclusive here, unlike show300Error, so -300 shows live_error_hint. An
		// in-range error with an empty message shows nothing.
		if (eCode< -300 && eCode > -400) {
			String msg = error.errorMessage();
			if (!TextUtils.isEmpty(msg)) {
                DialogKits.get(context).showToast(msg);
				return true;
			}
		} else {
		    DialogKits.get(context).showToast(R.string.live_error_hint);
        }
		// Also reached after live_error_hint is shown, so false does not mean nothing was
		// displayed.
		return false;
	}

	/**
	 * Uses the server message only for TYPE_RESULT with non-empty text, and defaultMsg otherwise,
	 * network errors included. Returns true past the null check.
	 */
	public static boolean showResultError(Context context, IError error, String defaultMsg) {
		if (context == null || null == error) {
			return false;
		}

		String msg = error.errorMessage();
		if (error.errorType() != IError.TYPE_RESULT || TextUtils.isEmpty(msg)) {
			msg = defaultMsg;
		}
        DialogKits.get(context).showToast(msg);
		return true;
	}
}
