/*
 * Static entry point for user operations. Account state and most calls are forwarded to the single
 * UserManager instance. The SMS image check and the three QR-code login steps instead queue their
 * own requests here and adapt each response into a Callback. Every method that returns
 * ENCancelable hands back the queued request or UserManager's result, so callers get a handle to
 * each queued call. For the requests built here, a null callback is allowed and is simply skipped.
 */
package cn.com.ralvazo.easymakelibrary.user;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.easymakelibrary.bean.qrcode.LoginQRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.user.GetSendSmsImageVerifyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.GetSendSmsImageVerifyResult;
import cn.com.ralvazo.easymakelibrary.protocol.usercenter.QRCodeLoginCancelRequest;
import cn.com.ralvazo.easymakelibrary.protocol.usercenter.QRCodeLoginConfirmRequest;
import cn.com.ralvazo.easymakelibrary.protocol.usercenter.QRCodeLoginInfoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.usercenter.QRCodeLoginInfoResult;
import cn.com.ralvazo.widget.tools.MediaUtils;

public class UserCenter {

    public static User getUser() {
        return UserManager.instance().getUser();
    }

    /**
     * Null-safe: yields null rather than throwing when UserManager has no user, and getLoginSeed
     * below follows the same rule.
     */
    public static String getApiToken() {
        User user = UserManager.instance().getUser();
        return user == null ? null : user.getApiToken();
    }

    public static String getLoginSeed() {
        User user = UserManager.instance().getUser();
        return user == null ? null : user.getLoginSeed();
    }

    /**
     * A user counts as real only when a phone number is set; no user or an empty phone gives
     * false, and an email alone is not enough.
     */
    public static boolean isRealUser() {
        User user = UserManager.instance().getUser();
        if (user == null)
            return false;

        if (!TextUtils.isEmpty(user.getPhone()))
            return true;

        return false;
    }

    public static String checkApiToken() {
        return UserManager.instance().checkApiToken();
    }

    public static void refreshUser(boolean relogin) {
        UserManager.instance().refreshUser(relogin);
    }

    public static ENCancelable editNickname(String nickname, Callback<User> callback) {
        return UserManager.instance().editNickname(nickname, callback);
    }

    public static ENCancelable checkSMSCode(String phone, String code, Callback<User> callback) {
        return UserManager.instance().checkSMSCode(phone, code, callback);
    }

    public static ENCancelable sendSMSCode(String phone, Callback<Void> callback) {
        return UserManager.instance().sendSMSCode(phone, callback);
    }

    /**
     * Fetches an image for the phone and decodes its base64 payload into a Bitmap on completion; a
     * non-null bitmap is delivered only when the request succeeded with a result that decoded.
     */
    public static ENCancelable getSendSMSImageVerify(String phone, final Callback<Bitmap> callback) {
        return new GetSendSmsImageVerifyRequest(phone).queue(new RequestDoneCallback<GetSendSmsImageVerifyRequest, GetSendSmsImageVerifyResult.GetSendSmsImageVerifyResponse>() {
            @Override
            public void onRequestDone(GetSendSmsImageVerifyRequest request, GetSendSmsImageVerifyResult.GetSendSmsImageVerifyResponse result, IError error) {
                Bitmap bitmap = null;
                // A network error is passed through unchanged and decoding is skipped.
                if (error == null) {
                    // A success with no body is reported with the same ServiceError as a decode
                    // failure.
                    if (result == null) {
                        error = new ServiceError(200, "");
                    } else {
                        // If decoding throws, the callback still runs, with a null bitmap and a
                        // ServiceError(200, "") as the error.
                        try {
                            bitmap = MediaUtils.base64ToBitmap(result.getBase64());
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = new ServiceError(200, "");
                        }
                    }
                }
                if (callback != null)
                    callback.onComplete(bitmap, error);
            }
        });
    }

    /**
     * Overload that passes code and key to UserManager along with the phone.
     */
    public static ENCancelable sendSMSCode(String phone, String code, String key, Callback<Void> callback) {
        return UserManager.instance().sendSMSCode(phone, code, key, callback);
    }

    public static ENCancelable bindThird(int type, String account, Callback<User> callback) {
        return UserManager.instance().bindThird(type, account, callback);
    }

    public static ENCancelable loadMyInvicode(Callback<Invicode> callback) {
        return UserManager.instance().loadMyInvicode(callback);
    }

    public static ENCancelable bindDingInvicode(String invicode, Callback<Void> callback) {
        return UserManager.instance().bindDingInvicode(invicode, callback);
    }

    /**
     * Resolves with the QRCode from the response, or null when the response is missing; the error
     * is forwarded as received, so both arguments can be null.
     */
    public static ENCancelable loadLoginQRCode(String userId, final Callback<LoginQRCode> callback) {
        return new QRCodeLoginInfoRequest(userId).queue(new RequestDoneCallback<QRCodeLoginInfoRequest, QRCodeLoginInfoResult.QRCodeLoginResponse>() {
            @Override
            public void onRequestDone(QRCodeLoginInfoRequest request, QRCodeLoginInfoResult.QRCodeLoginResponse result, IError error) {
                if (callback != null)
                    callback.onComplete(result == null ? null : result.getQRCode(), error);
            }
        });
    }

    /**
     * The empty response body is ignored; only a null error tells the caller that confirmation
     * succeeded.
     */
    public static ENCancelable confirmQRCodeLogin(String userId, final Callback<Void> callback) {
        return new QRCodeLoginConfirmRequest(userId).queue(new RequestDoneCallback<QRCodeLoginConfirmRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(QRCodeLoginConfirmRequest request, EmptyResponse result, IError error) {
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
    }

    /**
     * Same shape as confirm: success is signalled only by a null error.
     */
    public static ENCancelable cancelQRCodeLogin(String userId, final Callback<Void> callback) {
        return new QRCodeLoginCancelRequest(userId).queue(new RequestDoneCallback<QRCodeLoginCancelRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(QRCodeLoginCancelRequest request, EmptyResponse result, IError error) {
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
    }

    public static ENCancelable updateAvatar(String path, Callback<User> callback) {
        return UserManager.instance().updateAvatar(path, callback);
    }

    public static void logout() {
        UserManager.instance().logout();
    }

    /**
     * Variant that hands a callback to UserManager's logout.
     */
    public static void logout(Callback<Void> callback) {
        UserManager.instance().logout(callback);
    }
}
