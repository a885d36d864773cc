// Stand-in for JVerification (cn.jiguang.verifysdk), the carrier one-click sign-in: a plain auth page that hands out a token.
package cn.jiguang.verifysdk.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.UUID;

public class JVerificationInterface {
    private static final String TAG = "JVerification";
    private static final String OPERATOR = "CM";
    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig = new JVerifyUIConfig();
    private static Dialog authPage;

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "debug mode " + debug);
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * The stand-in carrier serves every network.
     */
    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        post(() -> listener.onResult(7000, "preLogin success", null));
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        post(() -> listener.onResult(2000, newToken(), OPERATOR, null));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /**
     * Opens the auth page: the app's views, the privacy box and the login button. The button gives
     * 6000 and a login token once the box is checked; backing out gives 6002.
     */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        JVerifyUIConfig config = uiConfig;
        Dialog page = new Dialog(context, android.R.style.Theme_Material_Light_NoActionBar);
        RelativeLayout root = new RelativeLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(column, params);

        CheckBox privacy = new CheckBox(context);
        StringBuilder text = new StringBuilder(config.privacyTextStart);
        for (PrivacyBean bean : config.privacyBeans) {
            text.append(config.bookTitleMark ? "《" + bean.name + "》" : bean.name);
        }
        privacy.setText(text);
        privacy.setOnCheckedChangeListener((box, checked) -> {
            if (settings.authPageEventListener != null) {
                settings.authPageEventListener.onEvent(checked ? 6 : 7, checked ? "checkbox checked" : "checkbox unchecked");
            }
        });
        Button login = new Button(context);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> {
            if (!privacy.isChecked()) {
                if (config.hintToast != null) {
                    config.hintToast.show();
                }
                return;
            }
            if (settings.autoFinish) {
                dismissLoginAuthActivity();
            }
            listener.onResult(6000, newToken(), OPERATOR, null);
        });
        column.addView(login);
        column.addView(privacy);

        for (int i = 0; i < config.customViews.size(); i++) {
            View view = config.customViews.get(i);
            boolean finish = config.customViewFinish.get(i);
            JVerifyUIClickCallback callback = config.customViewCallbacks.get(i);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            root.addView(view);
            view.setOnClickListener(v -> {
                callback.onClicked(context, v);
                if (finish) {
                    dismissLoginAuthActivity();
                }
            });
        }
        page.setOnCancelListener(d -> {
            authPage = null;
            listener.onResult(6002, "login canceled", OPERATOR, null);
        });
        page.setContentView(root);
        page.show();
        authPage = page;
    }

    public static void dismissLoginAuthActivity() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    private static String newToken() {
        return "jv-" + UUID.randomUUID();
    }

    /**
     * Like the SDK, results arrive later, never inside the call that asked for them.
     */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
