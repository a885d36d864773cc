/*
 * Static entry point of the library. init must run first because getVersionName reads appContext,
 * which stays null until then. Each remote call builds its request object, queues it, and returns
 * the ENCancelable from queue so the caller can drop it. A callback turns the typed response into
 * the Callback's value. When the response is null, the value is null and the error passes through
 * unchanged. A null Callback is allowed and simply drops the result.
 */
package cn.com.ralvazo.easymakelibrary;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.ralvazo.easymakelibrary.bean.AppVersion;
import cn.com.ralvazo.easymakelibrary.bean.LauncherItem;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.common.CheckVersionRequest;
import cn.com.ralvazo.easymakelibrary.protocol.common.CheckVersionResult;
import cn.com.ralvazo.easymakelibrary.protocol.common.LauncherImageRequest;
import cn.com.ralvazo.easymakelibrary.protocol.common.LauncherImageResult;
import cn.com.ralvazo.easymakelibrary.protocol.common.SystemParamsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.common.SystemParamsResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.FeedBackRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.FeedBackResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.FeedBackTianShanBean;
import cn.com.ralvazo.easymakelibrary.protocol.news.FeedBackTianShanRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.FeedBackTianShanResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.ParseQRCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.ParseQRCodeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.PushTokenRequest;
import cn.com.ralvazo.easymakelibrary.user.OnUserChangeListener;
import cn.com.ralvazo.easymakelibrary.user.UserManager;
import cn.com.ralvazo.easymakelibrary.user.VolunteerManager;

import java.util.List;
import java.util.Map;

/**
 * SDK entry: holds the application context and the app-wide calls (version, launcher image,
 * channel params, feedback, QR code, push token). Callbacks run on the network thread.
 */
public class EMSdk {

    /**
     * This is shared by every static method and by the managers that init sets up.
     */
    static Context appContext;

    public static void init(Context context, OnUserChangeListener listener) {
        // Storing the application context keeps the static field from holding an Activity past its
        // lifetime.
        appContext = context.getApplicationContext();
        // appContext is assigned first so that both managers get the application context.
        UserManager.instance().init(appContext, listener);
        VolunteerManager.instance().init(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isDebug() {
        // BuildConfig.DEBUG is a compile-time flag from the generated BuildConfig of this package.
        return BuildConfig.DEBUG;
    }

    public static String getVersionName() {
        try {
            // This reads the version of the installed package at run time.
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The build-time name is used only when the package manager cannot find the app's own
            // package.
            return BuildConfig.VERSION_NAME;
        }
    }

    /**
     * Pattern for every request below: the result is the Callback's value, and the error is passed
     * through as is.
     */
    public static ENCancelable checkAppVersion(final Callback<AppVersion> callback) {
        return new CheckVersionRequest().queue(new RequestDoneCallback<CheckVersionRequest, CheckVersionResult.CheckVersionResponse>() {
            @Override
            public void onRequestDone(CheckVersionRequest request, CheckVersionResult.CheckVersionResponse response, IError error) {
                // With a null response and a null error, the caller gets null with no error and
                // must handle that case.
                if (callback != null) callback.onComplete(response == null ? null : response.getVersion(), error);
            }
        });
    }

    public static ENCancelable loadLauncherImages(final Callback<LauncherItem> callback) {
        return new LauncherImageRequest().queue(new RequestDoneCallback<LauncherImageRequest, LauncherImageResult.LauncherImageResponse>() {
            @Override
            public void onRequestDone(LauncherImageRequest request, LauncherImageResult.LauncherImageResponse response, IError error) {
                if (callback != null) callback.onComplete(response == null ? null : response.getItem(), error);
            }
        });
    }

    /**
     * The keys are the parameter names sent to the server; the result maps each name to its value.
     */
    public static ENCancelable loadSysConfig(List<String> keys, final Callback<Map<String, String>> callback) {
        return new SystemParamsRequest(keys).queue(new RequestDoneCallback<SystemParamsRequest, SystemParamsResult.SystemParamsResponse>() {
            @Override
            public void onRequestDone(SystemParamsRequest request, SystemParamsResult.SystemParamsResponse response, IError error) {
                if (callback != null) callback.onComplete(response == null ? null : response.getParams(), error);
            }
        });
    }

    /**
     * The callback receives the response's result object, not the response itself.
     */
    public static ENCancelable feedback(String description, final Callback<FeedBackResult> callback) {
        return new FeedBackRequest(description).queue(new RequestDoneCallback<FeedBackRequest, FeedBackResult.FeedBackResponse>() {
            @Override
            public void onRequestDone(FeedBackRequest request, FeedBackResult.FeedBackResponse response, IError error) {
                if (callback != null) callback.onComplete(response == null ? null : response.getResult(), error);
            }
        });
    }

    /**
     * This takes the message content, the sender's name and phone, and a category id, and delivers
     * the response's data bean.
     */
    public static ENCancelable FeedBackTianShan(String content, String name, String phone, String categoryId, final Callback<FeedBackTianShanBean> callback) {
        return new FeedBackTianShanRequest(content, name, phone, categoryId).queue(new RequestDoneCallback<FeedBackTianShanRequest, FeedBackTianShanResult.FeedBackTianShanResponse>() {
            @Override
            public void onRequestDone(FeedBackTianShanRequest request, FeedBackTianShanResult.FeedBackTianShanResponse response, IError error) {
                if (callback != null) callback.onComplete(response == null ? null : response.getData(), error);
            }
        });
    }

    /**
     * The raw scanned text is sent to the server, which returns the QRCode the callback receives.
     */
    public static ENCancelable parseQRCode(String qrCode, final Callback<QRCode> callback) {
        return new ParseQRCodeRequest(qrCode).queue(new RequestDoneCallback<ParseQRCodeRequest, ParseQRCodeResult.ParseQRCodeResponse>() {
            @Override
            public void onRequestDone(ParseQRCodeRequest request, ParseQRCodeResult.ParseQRCodeResponse response, IError error) {
                if (callback != null) callback.onComplete(response == null ? null : response.getData(), error);
            }
        });
    }

    /**
     * operType 1 adds the token, 0 removes it.
     */
    public static ENCancelable registerPushToken(String vendor, String token, boolean isDebug, Callback<Void> callback) {
        return pushToken(1, vendor, token, isDebug, callback);
    }

    public static ENCancelable unregisterPushToken(String vendor, String token, boolean isDebug, Callback<Void> callback) {
        // This uses the same request as registration, with operType 0.
        return pushToken(0, vendor, token, isDebug, callback);
    }

    /**
     * This is shared by register and unregister; the operType alone tells the server which one is
     * meant.
     */
    static ENCancelable pushToken(int operType, String vendor, String token, boolean isDebug, final Callback<Void> callback) {
        return new PushTokenRequest(operType, vendor, token, isDebug).queue(new RequestDoneCallback<PushTokenRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(PushTokenRequest request, EmptyResponse response, IError error) {
                // The server sends no body, so the value is always null and only the error
                // matters.
                if (callback != null) callback.onComplete(null, error);
            }
        });
    }
}
