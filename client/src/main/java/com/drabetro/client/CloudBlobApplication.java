package com.drabetro.client;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.TaskEntity;
import com.drabetro.client.getui.GTPushConfig;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.Helper.WXHelper;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.view.refresh.CustomRefreshFooter;
import com.drabetro.client.view.refresh.CustomRefreshHeader;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.ViewPump;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up the request client, the app font and size and the activity stack; the third-party SDKs
 * start only once the user has agreed to the privacy terms (SplashActivity, or at a later launch).
 */
public class CloudBlobApplication extends Application {
    public static Context mContext;
    /**
     * Details loaded ahead of time, by post id; a detail screen shows one at once.
     */
    public static Map<String, NewsDetailEntity> nDetailEntityMap = new HashMap<>();
    public String liveToken;
    public boolean isBlogPublishing;

    static {
        // Refresh lists without a header or footer of their own take the app's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CustomRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new CustomRefreshFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        initNetwork(this);
        initFontFamily();
        QuickTrackingHelper.preInitQuickTracking(this);
        if (SharedPreferencesHelper.getInstance(this).getKeyBooleanValue("user_agreement", false)) {
            initThirdSDK();
        }
    }

    /**
     * Points the request client at the current server and signs it in as the stored user.
     */
    public static void initNetwork(Context context) {
        CloudBlobRequest.getInstance().init(context, SwitchServerUtils.getLocalDomain(context));
        CloudBlobRequest.getInstance().setToken(AccountUtils.getToken(context));
    }

    /**
     * Every inflated text view gets the font of the current language.
     */
    public static void initFontFamily() {
        ViewPump.init(ViewPump.builder().addInterceptor(chain -> {
            InflateResult result = chain.proceed(chain.request());
            if (result.view() instanceof TextView) {
                TextView textView = (TextView) result.view();
                textView.setTypeface(TypefaceUtils.getNormalTypeface(mContext), textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL);
            }
            return result;
        }).build());
    }

    /**
     * Scales the app's text; 1.0 is the standard size.
     */
    public static void setAppFontSize(float fontSize) {
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = fontSize;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void showToast(String message) {
        CustomToastUtils.show(mContext, message);
    }

    /**
     * The SDKs that may collect data: analytics, WeChat and share registration and the push tag.
     */
    public void initThirdSDK() {
        QuickTrackingHelper.initQuickTracking(this);
        WXHelper.regToWX(this);
        GTPushConfig.setGTPushTag(this);
    }

    /**
     * The publishing service clears the chosen blog topic here once the video is published;
     * nothing reads the topic, so nothing is kept.
     */
    public void setTaskEntity(TaskEntity taskEntity) {
    }
}
