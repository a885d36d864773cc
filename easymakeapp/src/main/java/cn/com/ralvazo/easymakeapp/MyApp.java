/*
 * Sets up app-wide modules once per process, in an order later steps depend on. It first sets the
 * static context, debug flag and disk cache, then the model loader factory. After that it sets up
 * the models, tabs, image loading, analytics, links and the update check, and finally the
 * lifecycle callbacks and push registration.
 */
package cn.com.ralvazo.easymakeapp;

import android.app.Application;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.moblink.MobLinkKits;
import cn.com.ralvazo.easymakeapp.update.AppUpdateKits;
import cn.com.ralvazo.easymakeapp.utils.CacheKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.ec3model.EC3LoaderFactory;
import cn.com.ralvazo.jinyun.push.PushKits;
import cn.com.ralvazo.widget.EMWidget;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import com.lorvatia.jinyunsdk.LorvaTiaUtil;

/**
 * 应用入口：初始化各模块
 */
public class MyApp extends Application {
    /**
     * Set at the start of onCreate, so it is null before the Application is created.
     */
    public static MyApp instance;
    /**
     * 移动网络下播放前是否提示，用户确认一次后本次运行不再提示
     */
    public static boolean show_no_wifi = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Both static fields are set before any model or cache is initialised below.
        EMWidget.context = this;
        EMWidget.isDebug = BuildConfig.DEBUG;
        ENDiskCache.init(this, CacheKits.getCacheDir(this));
        // 必须在第一次使用各 Model 之前设置
        AppModel.setLoaderFactory(new EC3LoaderFactory());
        // 用户模块初始化时会初始化 EMSdk
        AppModel.init(this);
        ObjectBox.init(this);
        // 启动页等底部标签加载完成（isInited）后才进入首页
        MainTabsModel.get().initTab(this);
        ImageLoadKits.init(this);
        AnalyticsKits.init(this);
        MobLinkKits.init(this);
        AppUpdateKits.checkAppVersion();
        // The callbacks are registered after the modules above are set up.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        LorvaTiaUtil.getInstance().init(this);
        PushKits.registerPush(this);
    }
}
