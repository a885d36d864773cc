/*
 * Application class that keeps a static reference to itself and starts app-wide services at
 * launch. The reference is set in the constructor, so getInstance() works before onCreate runs.
 * onCreate initialises sharing and speech, records the launch time, and asks for base category
 * data and server config. It asks for subscriptions only when a login token is stored, then sets
 * up image loading and JPush. A saved setting decides whether push is resumed or stopped.
 */
package cn.com.ralvazo.jinyunechuang.app;

import android.app.Application;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.delegate.DefaultAppDelegate;
import cn.com.ralvazo.jinyunechuang.delegate.IAppDelegate;
import cn.com.ralvazo.jinyunechuang.model.AppConfigManager;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;
import cn.com.ralvazo.jinyunechuang.tools.ShareUtils;
import cn.com.ralvazo.jinyunechuang.tools.SpeechUtils;
import cn.jpush.android.api.JPushInterface;

public class JinYunApplication extends Application {

    static JinYunApplication app;
    protected static IAppDelegate appDelegate;
    /**
     * Stamped in onCreate with System.currentTimeMillis() and read through getLastLaucherTime().
     */
    static long launcherTime;// 最后一次app启动时间
    private static final String PUSH_APPID = "YOUR_PUSH_APPID";
    private static final String PUSH_TOKEN = "YOUR_PUSH_TOKEN";

    public JinYunApplication() {
        app = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ShareUtils.init(this);
        SpeechUtils.init(this);
        launcherTime = System.currentTimeMillis();
        CategoryMananger.getInstance().requestBaseData();
        AppConfigManager.getInstance().getConfig();// 请求服务端配置
        // A null or empty token means no logged-in user, so subscription data is not requested.
        if (!TextUtils.isEmpty(AccountMananger.getInstance().getToken())) {
            CategoryMananger.getInstance().requestSub(true);
        }
        ImageLoadKits.init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Reads key "push" from the "sp_setting" preferences, defaulting to true, so push stays on
        // until the user turns it off.
        boolean openPush = SPUtils.getBoolean(this, "sp_setting", "push", true);
        if (openPush) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
        LogUtils.d("mylog", "RegistrationID  " + JPushInterface.getRegistrationID(this));
    }

    public static long getLastLaucherTime() {
        return launcherTime;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static JinYunApplication getInstance() {
        return app;
    }

    public static IAppDelegate getAppDelegate() {
        // Built lazily as DefaultAppDelegate unless a subclass has already assigned the protected
        // static field.
        if (appDelegate == null) {
            appDelegate = new DefaultAppDelegate();
        }
        return appDelegate;
    }


}
