/*
 * Runs the launch screen and decides where the app goes next. On first launch it fetches a user
 * agreement and shows it in a dialog; accepting it leads through optional intro slides to
 * startRequest, while an earlier acceptance plays the splash video and calls startRequest at once.
 * startRequest validates or creates a session, which ends in the presenter's menu-list request; a
 * good menu result requests start ads, and their countdown, a skip tap or an ad tap leads to
 * openMainActivity. openMainActivity seeds per-domain channel preferences before opening
 * MainActivity or the channel picker. Alongside this, initDrawData loads sub-site groups so the
 * no-network panel can offer a site switch.
 */
package com.drabetro.client.ui.start;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.AgreementEntity;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.Site;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.data.model.SubSiteEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivitySplashBinding;
import com.drabetro.client.databinding.NavHeaderItemBinding;
import com.drabetro.client.databinding.NavSiteItemBinding;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.ui.channelselect.ChannelGroupSelectActivity;
import com.drabetro.client.ui.comment.SubSitePopupWindow;
import com.drabetro.client.ui.dialog.AgreementDialog;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.ui.main.ShakeHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.FileCacheUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.NewsDataProcess;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.advertisement.StartAdView;
import com.drabetro.common.AppUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FileUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.mob.MobSDK;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view callback target, as the click listener for the agreement dialog's
 * buttons, and as the CommonDialog listener whose confirm action exits.
 */
public class SplashActivity extends BaseMvpActivity<ActivitySplashBinding, StartContract.IStartPresenter> implements StartContract.IStartView, View.OnClickListener, CommonDialog.CommonDialogClickListener {


    /**
     * Only read in onDestroy, where it is stopped when non-null.
     */
    private ShakeHelper shakeListener;

    /**
     * Countdown length in seconds: one ad's timeSize in startAdResult, or a sum over the group in
     * startAdGroupResult, which adds onto the current value.
     */
    private int totalTime;//倒计时的时间

    private CountDownTimer countDownTimer;
    /**
     * Filled from the launching intent in initData and onNewIntent; openMainActivity and
     * jumpToMainActivity fall back to the JSON stored under the "detailParams" preference when it
     * is null.
     */
    private DetailParams detailParams;//要打开的内容详情参数
    /**
     * Non-null only when the raw splash_logo resource resolves; it gates video playback, the 1700
     * ms delay before the ad request and stopPlayback in onDestroy.
     */
    private Uri videoUri; //视频uri

    private AgreementDialog agreementDialog;

    /**
     * The "data" array of the sub-site groups response; each element becomes one header block of
     * sites in the switch popup.
     */
    private JSONArray parseSiteDataJsonArray;
    /**
     * Set to true only by parseSiteData on a non-empty array, and never set back to false; the
     * no-network site switch does nothing while it is false.
     */
    private boolean isCanOpenDrawer = false;

    /**
     * Reads the content target, builds the slide list and detects the splash video before any view
     * setup in afterInitView.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is absent on a plain launch, leaving detailParams null so the stored-JSON
            // fallback applies later.
            detailParams = (DetailParams) intent.getSerializableExtra("detailParams");
        }

        // Reflection over the generated mipmap class picks every resource whose field name starts
        // with "slide"; getIdentifier returns 0 for names not found under the given package, so
        // such entries are added as 0.
        Field[] declaredFields = R.mipmap.class.getDeclaredFields();
        for (Field field : declaredFields) {
            if (field.getName().startsWith("slide")) {
                slideImages.add(getResources().getIdentifier(field.getName(), "mipmap", "com.shangc.tiennews"));
            }
        }
        // slideImages is static and appended to on each initData call, so this pass runs over
        // everything gathered so far in the process.
        slideImages = new NewsDataProcess<Integer>().delRepeatInt(slideImages);

        // getIdentifier returns 0 when the resource is absent, so a positive id means the video
        // exists; the URI itself is built with the app's own package name.
        int i = getResources().getIdentifier("splash_logo", "raw", "com.shangc.tiennews");
        if (i > 0)
            videoUri = Uri.parse("android.resource://" + getPackageName() + "/raw/splash_logo");
        mPresenter.getIPLocation();

    }

    /**
     * Static, so it is shared by every instance and lives as long as the process; its size drives
     * the empty check and the pointer count in slideVisi.
     */
    public static List<Integer> slideImages = new ArrayList<>();


    /**
     * Last selected page index, handed to updatePointerView as the previous position before it is
     * overwritten.
     */
    private int currentPosition;

    /**
     * Called only from agree(). With no slides it goes straight to startRequest; otherwise it
     * shows the pager and defers startRequest until the experience button is tapped.
     */
    private void slideVisi() {
        if (slideImages.size() == 0) {
            startRequest();
            return;
        }
        viewBinding.flSlideView.setVisibility(View.VISIBLE);
        ViewUtils.setBackground(activity, viewBinding.tvExperience, 2, R.color.themeColor, R.color.white, 100);
        StartSlideAdapter startSlideAdapter = new StartSlideAdapter(this);
        viewBinding.vpStartslide.setAdapter(startSlideAdapter);
        viewBinding.pointerView.init(slideImages.size(), 1000, 0);

        viewBinding.vpStartslide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewBinding.pointerView.updatePointerView(currentPosition, position);
                // Only the last page shows the experience button and hides the dots; with an
                // adapter count of 3, selecting page 2 shows the button and page 0 or 1 shows the
                // dots.
                if (position == startSlideAdapter.getCount() - 1) {
                    viewBinding.tvExperience.setVisibility(View.VISIBLE);
                    viewBinding.pointerView.setVisibility(View.GONE);
                } else {
                    viewBinding.tvExperience.setVisibility(View.GONE);
                    viewBinding.pointerView.setVisibility(View.VISIBLE);
                }
                // Stored after the pointer update so the next selection passes this page as the
                // previous one.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The only path from the slides to the login chain: the slide layer is hidden first, then
        // startRequest runs.
        viewBinding.tvExperience.setOnClickListener((view -> {
            viewBinding.flSlideView.setVisibility(View.GONE);
            startRequest();
            ClickTracker.trackViewOnClick(view);
        }));
    }


    @Override
    protected StartContract.IStartPresenter createPresenter() {
        return new StartPresenter(activity);
    }

    /**
     * Wires the no-network, skip and site-switch controls, then starts either the agreement flow
     * or the login chain based on the stored consent flag.
     */
    @Override
    protected void afterInitView() {
        super.afterInitView();
        ViewUtils.setBackground(activity, viewBinding.btnRefreshNetWork, 0, R.color.themeColor, R.color.themeColor, 60, 0);
        // Retries the same branch as startup: with consent stored it resubmits the policy grant
        // and reruns startRequest, otherwise it fetches the agreement again; it does not restart
        // the splash video.
        viewBinding.btnRefreshNetWork.setOnClickListener(view -> {
            boolean user_agreement = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("user_agreement", false);
            if (user_agreement) {
                MobSDK.submitPolicyGrantResult(true);
                startRequest();
            } else {
                mPresenter.getAgreement();
            }
            ClickTracker.trackViewOnClick(view);
        });

        ViewUtils.setBackground(activity, viewBinding.llSkip, 0, R.color.black_50, R.color.black_50, 28, 0);
        // Cancelling the timer first stops its onFinish from calling openMainActivity a second
        // time after the skip.
        viewBinding.llSkip.setOnClickListener(view -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            openMainActivity();
            ClickTracker.trackViewOnClick(view);
        });
        // The flag is written only by agree() and defaults to false, so a first launch fetches the
        // agreement and plays no video.
        boolean user_agreement = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("user_agreement", false);
        if (user_agreement) {
            videoStart();
            MobSDK.submitPolicyGrantResult(true);
            startRequest();
        } else {
            mPresenter.getAgreement();
        }
        ActivityStackManager.getInstance().setAppStatus(1);
        // Runs whether or not consent has been given, so the site list can be ready by the time
        // the no-network panel appears.
        initDrawData();
        // The popup menu is rebuilt from parseSiteDataJsonArray on every tap, with one header view
        // per group holding one row per site.
        viewBinding.llNoNetWorkSwitch.setOnClickListener((view -> {
            if (isCanOpenDrawer) {
                LinearLayout menuView = new LinearLayout(activity);
                menuView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_168), ViewGroup.LayoutParams.WRAP_CONTENT));
                menuView.setOrientation(LinearLayout.VERTICAL);
                menuView.removeAllViews();
                if (parseSiteDataJsonArray != null && parseSiteDataJsonArray.size() > 0) {
                    JSONObject siteJsonData = null;
                    for (int i = 0; i < parseSiteDataJsonArray.size(); i++) {
                        siteJsonData = parseSiteDataJsonArray.getJSONObject(i);
                        SubSiteEntity subSiteEntity = SubSiteEntity.createSubSiteEntity(siteJsonData);
                        final NavHeaderItemBinding itemBinding = NavHeaderItemBinding.inflate(LayoutInflater.from(activity));
                        menuView.addView(itemBinding.getRoot());
                        itemBinding.siteLL.removeAllViews();

                        for (int j = 0; j < subSiteEntity.sites.size(); j++) {
                            Site site = subSiteEntity.sites.get(j);
                            final NavSiteItemBinding siteItemBinding = NavSiteItemBinding.inflate(LayoutInflater.from(activity));
                            itemBinding.siteLL.addView(siteItemBinding.getRoot());
                            siteItemBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            siteItemBinding.siteName.setText(site.showName);
                            // The font is picked from the site language; a failure to load the
                            // asset is caught, so the row keeps its default font.
                            try {
                                if ("zh-Hans".equals(site.lang)) {
                                    Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/FZBIAOYSJW.TTF");
                                    siteItemBinding.siteName.setTypeface(mTypeface);
                                } else if ("ug".equals(site.lang)) {
                                    Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/AlmasSoftTuzTom.TTF");
                                    siteItemBinding.siteName.setTypeface(mTypeface);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The current site is found by comparing the stored local domain with
                            // the site's apiUrl; that row gets the theme color and a visible check
                            // mark, and every other row gets primary text with a hidden mark.
                            siteItemBinding.siteName.setTextColor(SwitchServerUtils.getLocalDomain(activity).equals(site.apiUrl) ? Color.parseColor(AppData.getThemeColor(activity)) : ContextCompat.getColor(activity, R.color.primaryText));
                            siteItemBinding.siteNameMark.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));
                            siteItemBinding.siteNameMark.setVisibility(SwitchServerUtils.getLocalDomain(activity).equals(site.apiUrl) ? View.VISIBLE : View.GONE);

                            siteItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // All rows in every group are reset first, so after a tap only
                                    // the tapped row shows the mark.
                                    for (int i = 0; i < menuView.getChildCount(); i++) {
                                        LinearLayout linearLayout = menuView.getChildAt(i).findViewById(R.id.siteLL);
                                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                                            View itemDiv = linearLayout.getChildAt(j);
                                            TextView textView = itemDiv.findViewById(R.id.siteName);
                                            textView.setTextColor(ContextCompat.getColor(activity, R.color.primaryText));
                                            itemDiv.findViewById(R.id.siteNameMark).setVisibility(View.GONE);//对号
                                        }
                                    }
                                    siteItemBinding.siteName.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                                    siteItemBinding.siteNameMark.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));
                                    siteItemBinding.siteNameMark.setVisibility(View.VISIBLE);

                                    // The switch runs on a new thread and finish() follows right
                                    // after start() without waiting for it. With an empty apiUrl
                                    // nothing is saved or restarted, yet the activity still
                                    // finishes.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            if (!StringUtils.isEmpty(site.apiUrl)) {
                                                if ("ug".equals(site.lang)) {
                                                    LanguageUtils.saveLanguage(activity, "ug");
                                                } else {
                                                    LanguageUtils.saveLanguage(activity, "zh-Hans");
                                                }
                                                FileCacheUtils.clearCache(activity);
                                                EventBus.getDefault().post(new FloatXfFunctionEvent(5));
                                                // Writing false here means the next
                                                // getMenuListResult takes the language from the
                                                // domain config.
                                                SharedPreferencesHelper.getInstance(activity).saveKey("isFromLanguageSwitch", false);
                                                SwitchServerUtils.saveServerInfo(activity, site.apiUrl, APPConfig.UPLOAD_DOMAIN_DEMO, site.h5Url, APPConfig.WZ_DOMAIN_DEMO, APPConfig.TJ_DOMAIN_DEMO);
                                                SwitchServerUtils.reStartApp(activity);
                                            }

                                        }
                                    }.start();

                                    finish();
                                    ClickTracker.trackViewOnClick(v);
                                }
                            });
                        }
                    }
                }

                // Shown anchored to the tapped switch view; while isCanOpenDrawer is false no
                // popup is built.
                new SubSitePopupWindow(activity, menuView).show(view, Gravity.BOTTOM, 0.0F);
            }
            ClickTracker.trackViewOnClick(view);
        }));
    }

    /**
     * The site domain is cached on first run under "local_domain_cache_name_site" and reused
     * afterwards, so the group request keeps going to that first domain even after a switch. On
     * success the raw response is cached under a key that includes the app version code, but only
     * when code is 0 and data is non-empty; it is then parsed either way. On failure the cache for
     * the current version is parsed, and an empty or unparsable cache ends in an exception caught
     * by parseSiteData.
     */
    private void initDrawData() {
        String siteDomain = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("local_domain_cache_name_site", "");
        if (StringUtils.isEmpty(siteDomain)) {
            siteDomain = SwitchServerUtils.getLocalDomain(activity);
            SharedPreferencesHelper.getInstance(activity).saveKey("local_domain_cache_name_site", siteDomain);
        }
        CloudBlobRequest.getInstance().getData("/peony/v3/subsite/groups", new Params(), siteDomain, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                if (JSON.parseObject(data).getIntValue("code") == 0) {
                    JSONArray jsonArray = JSON.parseObject(data).getJSONArray("data");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        SharedPreferencesHelper.getInstance(activity).saveKey("API_SUB_SITE_GROUP" + AppUtils.getVerCode(activity), data);
                    }
                }
                parseSiteData(data);
            }

            @Override
            public void onFailure(String message) {
                String dataString = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("API_SUB_SITE_GROUP" + AppUtils.getVerCode(activity), "");
                parseSiteData(dataString);
            }
        });
    }

    /**
     * parseSiteDataJsonArray is replaced whenever code is 0, even with an empty array, but the
     * flag is only raised for a non-empty one; any parse error is printed and leaves both fields
     * as they were.
     */
    private void parseSiteData(String data) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            int code = jsonObject.getIntValue("code");
            if (code == 0) {
                parseSiteDataJsonArray = jsonObject.getJSONArray("data");
                if (parseSiteDataJsonArray != null && parseSiteDataJsonArray.size() > 0) {
                    isCanOpenDrawer = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three cases. A 402 code clears the stored user and starts anonymous login, whose
     * success requests the menu again. A null entity or missing bottom navigation bar shows the
     * no-network panel. Otherwise it saves the language, preloads images and requests the ad
     * group, 1700 ms later when a splash video exists.
     */
    @Override
    public void getMenuListResult(boolean isSuccess, MenuListEntity menuListEntity) {
        if (menuListEntity != null && 402 == menuListEntity.code) {
            AccountUtils.clearUserInfo(activity);
            mPresenter.anonymousLogin();
        } else if (menuListEntity == null || menuListEntity.appInfo == null || menuListEntity.appInfo.bottomNavigationBar == null) {
            setLlNoNetWorkVisible();
        } else {
            if (!SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("isFromLanguageSwitch", false)) {
                // domainConfig is read from the class, not from this entity; any lang other than
                // "ug", null included, saves zh-Hans.
                if (MenuListEntity.domainConfig != null) {
                    if ("ug".equals(MenuListEntity.domainConfig.lang)) {
                        LanguageUtils.saveLanguage(this, "ug");
                    } else {
                        LanguageUtils.saveLanguage(this, "zh-Hans");
                    }
                }
            }
            viewBinding.llNoNetWork.setVisibility(View.GONE);
            logoPreload();
            if (videoUri != null) {
                new Handler().postDelayed(() -> {
                    mPresenter.getStartAdGroup(DeviceUtils.getScreenWidth(activity), DeviceUtils.getScreenHeight(activity));

                }, 1700);
            } else {
                mPresenter.getStartAdGroup(DeviceUtils.getScreenWidth(activity), DeviceUtils.getScreenHeight(activity));
            }

        }
    }

    /**
     * Shows the panel that holds both the refresh button and the site switch.
     */
    public void setLlNoNetWorkVisible() {
        viewBinding.llNoNetWork.setVisibility(android.view.View.VISIBLE);
    }


    /**
     * Warms Glide's disk cache through the application context: the personal and top background
     * images, then the unselected and selected icons of each supported bottom navigation item.
     * Nothing is loaded once the activity is finishing.
     */
    private void logoPreload() {
        if (activity != null && !isFinishing()) {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(AppData.getInstance().getPersonalBg(activity))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(AppData.getInstance().getTopBackgroundImg(activity))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
            List<BottomNavigationBarItem> supportBottomNavigationList = MenuStyle.getSupportBottomNavigation(activity);
            if (supportBottomNavigationList != null && supportBottomNavigationList.size() > 0) {
                for (int i = 0; i < supportBottomNavigationList.size(); i++) {
                    BottomNavigationBarItem bottomNavigationBarItem = supportBottomNavigationList.get(i);
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(bottomNavigationBarItem.unselectedIcon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload();
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(bottomNavigationBarItem.selectedIcon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload();
                }
            }
        }
    }


    /**
     * setIntent makes later getIntent calls see this intent; an intent without the extra sets
     * detailParams back to null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("detailParams");
        }
    }

    /**
     * The target is the first personalise entry that is enabled and whose binding equals the home
     * binding. A target with no saved personalisation is marked as chosen, seeded with defaults
     * and sent straight to MainActivity. Otherwise defaults are seeded, and the per-domain flag
     * decides between the channel picker and MainActivity. Preference keys join the local domain,
     * the binding and a suffix: domain D and binding news give "Dnews" + "selectedChannelList".
     */
    private void openMainActivity() {
        FileUtils.initFile(activity);
        List<MenuListEntity.PersonaliseNav> navList = AppData.getInstance().getAppPersonaliseNav(SplashActivity.this);
        if (navList != null && navList.size() > 0) {
            String currentBinding = AppData.getHomeNavigationBinding(SplashActivity.this);
            MenuListEntity.PersonaliseNav currentPersonaliseNav = null;
            for (int i = 0; i < navList.size(); i++) {
                if (navList.get(i).isEnablePersonalise() && StringUtils.isEqual(navList.get(i).getBinding(), currentBinding)) {
                    currentPersonaliseNav = AppData.getInstance().getAppPersonaliseNav(SplashActivity.this).get(i);
                    break;
                }
            }

            if (currentPersonaliseNav != null) {
                // Seeded and marked as selected under the bare domain key, so the channel picker
                // is skipped both now and on later launches.
                if (currentPersonaliseNav.getPersonaLise() == null || currentPersonaliseNav.getPersonaLise().isEmpty()) { //判断是否选过标签
                    SharedPreferencesHelper.getInstance(SplashActivity.this).saveKey(SwitchServerUtils.getLocalDomain(SplashActivity.this), true);
                    defaultJoinSelectedChannel((ArrayList<String>) currentPersonaliseNav.getDefaultMobileLists(), currentPersonaliseNav.getBinding());
                    jumpToMainActivity();
                    finish();
                    return;
                } else {
                    defaultJoinSelectedChannel((ArrayList<String>) currentPersonaliseNav.getDefaultMobileLists(), currentPersonaliseNav.getBinding());
                }

            }
            // The flag is stored under the bare local domain string, so channel selection is
            // tracked separately per server.
            boolean selectedChannel = SharedPreferencesHelper.getInstance(SplashActivity.this).getKeyBooleanValue(SwitchServerUtils.getLocalDomain(SplashActivity.this), false);
            // This branch only opens the channel picker, forwarding the intent target or the
            // stored JSON target; MainActivity is not started here, and the activity finishes
            // below.
            if (!selectedChannel && currentPersonaliseNav != null && currentPersonaliseNav.isEnablePersonalise()) {
                Intent intent = new Intent(SplashActivity.this, ChannelGroupSelectActivity.class);
                if (detailParams != null) {
                    intent.putExtra("detailParams", detailParams);
                } else {
                    String jsonContent = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detailParams", null);
                    if (!StringUtils.isEmpty(jsonContent)) {
                        detailParams = DetailParams.createDetailParamsFromJson(jsonContent);
                        intent.putExtra("detailParams", detailParams);
                    }
                }
                startActivity(intent);
            } else {
                SharedPreferencesHelper.getInstance(SplashActivity.this).saveKey(SwitchServerUtils.getLocalDomain(SplashActivity.this), true);
                if (currentPersonaliseNav == null) {
                    // Runs only when no personalise entry matched the home binding. Each
                    // navigation item is paired with a personalise entry of the same binding; a
                    // non-empty default list is seeded through defaultJoinSelectedChannel.
                    // Otherwise the item's group ids are saved as the selection, when it has any,
                    // and the binding is marked "allInherentChannelBan". Items with no personalise
                    // entry get nothing here.
                    for (int i = 0; i < AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.size(); i++) {
                        String binding = AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).binding;
                        for (int j = 0; j < AppData.getInstance().getAppPersonaliseNav(this).size(); j++) {
                            if (StringUtils.isEqual(AppData.getInstance().getAppPersonaliseNav(this).get(j).getBinding(), binding)) {
                                if (AppData.getInstance().getAppPersonaliseNav(this).get(j).getDefaultMobileLists() != null && !AppData.getInstance().getAppPersonaliseNav(this).get(j).getDefaultMobileLists().isEmpty()) {
                                    defaultJoinSelectedChannel((ArrayList<String>) AppData.getInstance().getAppPersonaliseNav(this).get(j).getDefaultMobileLists(), binding);
                                } else {
                                    if (AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups != null && !AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.isEmpty()) {
                                        ArrayList<String> defaultKeyList = new ArrayList<>();
                                        for (int k = 0; k < AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.size(); k++) {
                                            defaultKeyList.add(AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.get(k).id);
                                        }
                                        SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).binding + "selectedChannelList", defaultKeyList);
                                    }
                                    SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "allInherentChannelBan", true);
                                }
                            }
                        }
                    }
                }
                jumpToMainActivity();
            }
            finish();
        } else {
            // With no personalise config at all, each navigation item with groups has its group
            // ids saved as the selection, without the existing-selection check that
            // defaultJoinSelectedChannel makes.
            for (int i = 0; i < AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.size(); i++) {
                if (AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups != null && !AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.isEmpty()) {
                    ArrayList<String> defaultKeyList = new ArrayList<>();
                    for (int k = 0; k < AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.size(); k++) {
                        defaultKeyList.add(AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.get(k).id);
                    }
                    SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).binding + "selectedChannelList", defaultKeyList);
                }
            }
            jumpToMainActivity();
            finish();
        }
    }

    /**
     * A null or empty list writes nothing. Otherwise the inherent list is always replaced, and the
     * selected list is written only when none is stored yet, so a user's earlier choice is kept.
     */
    private void defaultJoinSelectedChannel(ArrayList<String> defaultMobileLists, String binding) {
        if (defaultMobileLists != null && defaultMobileLists.size() > 0) {
            SharedPreferencesHelper.getInstance(SplashActivity.this).saveKey(SwitchServerUtils.getLocalDomain(SplashActivity.this) + binding + "inherentChannelList", defaultMobileLists);
            //默认频道存入本地缓存后，如果之前未设置过，要默认选中，保证同步
            ArrayList<String> selectedChannelList = SharedPreferencesHelper.getInstance(SplashActivity.this).getArrayListStringValue(SwitchServerUtils.getLocalDomain(SplashActivity.this) + binding + "selectedChannelList");
            if (selectedChannelList == null || selectedChannelList.isEmpty()) {
                SharedPreferencesHelper.getInstance(SplashActivity.this).saveKey(SwitchServerUtils.getLocalDomain(SplashActivity.this) + binding + "selectedChannelList", defaultMobileLists);
            }
        }
    }

    /**
     * MainActivity is started first and a detail screen, if there is a target, is opened after it
     * so it sits on top. An audio_album target gets cposition -1. A target read from the stored
     * JSON is cleared by saving an empty string, so it opens once; a target from the intent is not
     * cleared.
     */
    private void jumpToMainActivity() {
        AnimationUtil.setActivityAnimation(activity, new Intent(activity, MainActivity.class), 0);
        if (detailParams != null) {
            if ("audio_album".equals(detailParams.contentType)) {
                detailParams.cposition = -1;
            }
            ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);

        } else {
            String jsonContent = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detailParams", null);
            if (!StringUtils.isEmpty(jsonContent)) {
                detailParams = DetailParams.createDetailParamsFromJson(jsonContent);
                if ("audio_album".equals(detailParams.contentType)) {
                    detailParams.cposition = -1;
                }
                ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
                SharedPreferencesHelper.getInstance(SplashActivity.this).saveKey("detailParams", "");
            }


        }
    }

    /**
     * Success continues to the menu request; failure shows the no-network panel, whose refresh
     * button reruns startRequest.
     */
    @Override
    public void anonymousLoginResult(boolean isSuccess) {
        if (isSuccess) {
            mPresenter.getMenuList();
        } else {
            setLlNoNetWorkVisible();
        }
    }

    /**
     * A null ad hides skip and moves on at once. The timer runs totalTime * 1000 + 100 ms, ticking
     * each second: a timeSize of 3 gives 3100 ms, and the ticks read 3s, 2s and 1s. A tick under
     * 1000 ms divides to 0 and shows "1s" instead of "0s". The timer is started in initSystemAd
     * only after the ad loads.
     */
    @Override
    public void startAdResult(StartAdEntity startAdEntity) {
        if (startAdEntity == null) {
            viewBinding.llSkip.setVisibility(View.GONE);
            openMainActivity();
            return;
        }
        totalTime = startAdEntity.timeSize;
        viewBinding.tvTime.setText(totalTime + "s");
        countDownTimer = new CountDownTimer(totalTime * 1000 + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished != 0) {
                    long time = millisUntilFinished / 1000;
                    if (time != 0) {
                        viewBinding.tvTime.setText(time + "s");
                        return;
                    }
                }
                viewBinding.tvTime.setText(1 + "s");

            }

            @Override
            public void onFinish() {
                openMainActivity();
            }
        };
        initSystemAd(startAdEntity);
    }

    /**
     * Durations are added onto totalTime: with totalTime at 0, ads of 3 and 5 seconds give 8 s and
     * an 8100 ms timer. An empty or null group hides skip and moves on, as in startAdResult.
     */
    @Override
    public void startAdGroupResult(List<StartAdEntity> startAdGroupEntity) {
        if (startAdGroupEntity == null || startAdGroupEntity.size() == 0) {
            viewBinding.llSkip.setVisibility(View.GONE);
            openMainActivity();
            return;
        }
        for (int i = 0; i < startAdGroupEntity.size(); i++) {
            totalTime = totalTime + startAdGroupEntity.get(i).timeSize;
        }
        viewBinding.tvTime.setText(totalTime + "s");
        countDownTimer = new CountDownTimer(totalTime * 1000 + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished != 0) {
                    long time = millisUntilFinished / 1000;
                    if (time != 0) {
                        viewBinding.tvTime.setText(time + "s");
                        return;
                    }
                }
                viewBinding.tvTime.setText(1 + "s");

            }

            @Override
            public void onFinish() {
                openMainActivity();
            }
        };
        initSystemAdGroup(startAdGroupEntity);
    }

    /**
     * The countdown starts only once the ad reports loaded; a failed load goes straight to
     * openMainActivity. A click with a null entity is ignored; otherwise it cancels the timer,
     * runs the main-screen flow and then opens the ad detail above it.
     */
    private void initSystemAd(StartAdEntity systemAdEntity) {
        viewBinding.startAdView.setAdShowInterface(new StartAdView.AdShowInterface() {
            @Override
            public void isAdLoaded(boolean isAdLoaded) {
                if (isAdLoaded) {
                    viewBinding.startAdView.setVisibility(View.VISIBLE);
                    viewBinding.llSkip.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                } else {
                    openMainActivity();
                }
            }

            @Override
            public void adClick(StartAdEntity systemAdEntity) {
                if (systemAdEntity == null) {
                    return;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                openMainActivity();
                ActivityUtils.openAdDetail(activity, systemAdEntity);

            }
        });
        viewBinding.startAdView.bindData(systemAdEntity);
    }

    /**
     * The loaded callback is ignored here: the ad view and skip button are shown and the countdown
     * starts right after binding, whether or not the group has loaded.
     */
    private void initSystemAdGroup(List<StartAdEntity> systemAdGroupEntity) {
        viewBinding.startAdView.setAdShowInterface(new StartAdView.AdShowInterface() {
            @Override
            public void adClick(StartAdEntity systemAdEntity) {
                if (systemAdEntity == null) {
                    return;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                openMainActivity();
                ActivityUtils.openAdDetail(activity, systemAdEntity);

            }

            @Override
            public void isAdLoaded(boolean isAdLoaded) {
            }
        });
        viewBinding.startAdView.bindGroupData(systemAdGroupEntity);
        viewBinding.startAdView.setVisibility(android.view.View.VISIBLE);
        viewBinding.llSkip.setVisibility(android.view.View.VISIBLE);
        countDownTimer.start();
    }


    /**
     * A null result shows the no-network panel, whose refresh retries the agreement request.
     * Passing this activity as the listener routes the dialog's agree and decline buttons to
     * onClick.
     */
    @Override
    public void getAgreementResult(AgreementEntity agreementEntity) {
        if (agreementEntity == null) {
            setLlNoNetWorkVisible();
            return;
        }
        viewBinding.llNoNetWork.setVisibility(View.GONE);
        agreementDialog = new AgreementDialog(SplashActivity.this, agreementEntity, this);
        agreementDialog.show();
    }

    /**
     * Cancelling the timer keeps its onFinish from running openMainActivity after destruction;
     * video playback is only stopped when a video was configured.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        viewBinding.startAdView.destroy();
        if (shakeListener != null) {
            shakeListener.stop();
        }
        if (videoUri != null) {
            viewBinding.splashVideo.stopPlayback();
        }
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Left empty without calling super, so the back key does not close the splash screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * With no stored user it logs in anonymously, and an anonymous user goes straight to the menu
     * request. Any other user is checked through an account lookup by user id: code 0 continues;
     * 402 or 403, any unlisted code and a network failure all clear the account and log in
     * anonymously; 401 carries a replacement token.
     */
    private void startRequest() {
        JVerificationInterface.setDebugMode(false);
        if (AccountUtils.getUserInfo(activity) == null) {
            //未登录 进行匿名登录
            mPresenter.anonymousLogin();
        } else {
            //已登录 判断是否为匿名用户
            if ("anonymous".equals(AccountUtils.getUserId(activity))) {
                mPresenter.getMenuList();
            } else {
                //请求个人信息，判断是否失效
                CloudBlobRequest.getInstance().getData("/peony/v1/account/" + AccountUtils.getUserId(SplashActivity.this), new Params(), String.class, new CmsSubscriber<String>(SplashActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        int code = jsonObject.getIntValue("code");
                        if (code == 0) {
                            //正常登录，进行后续操作
                            mPresenter.getMenuList();
                        } else if (402 == code || 403 == code) {
                            //退出登录，进行匿名登陆
                            AccountUtils.clearUserInfo(activity);
                            mPresenter.anonymousLogin();
                        } else if (401 == code) {
                            //使用返回的新token
                            data = jsonObject.getJSONObject("data").getString("token");
                            // The new token goes to the request client first, then into the stored
                            // user. If the token is empty, the account is cleared and anonymous
                            // login runs instead.
                            if (!TextUtils.isEmpty(data)) {
                                CloudBlobRequest.getInstance().setToken(data);
                                UserInfo userInfo = AccountUtils.getUserInfo(activity);
                                if (userInfo != null) {
                                    userInfo.token = data;
                                    AccountUtils.saveUserInfo(activity, userInfo);
                                }
                                mPresenter.getMenuList();
                            } else {
                                AccountUtils.clearUserInfo(activity);
                                mPresenter.anonymousLogin();
                            }
                        } else {
                            AccountUtils.clearUserInfo(activity);
                            mPresenter.anonymousLogin();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        AccountUtils.clearUserInfo(activity);
                        mPresenter.anonymousLogin();
                    }
                });
            }

        }
    }

    /**
     * Only the agreement dialog's buttons are handled; declining cancels the dialog and exits the
     * app.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAgree) {
            agree();
        } else if (id == R.id.tvNotAgree) {
            agreementDialog.cancel();
            exit();
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Third-party SDKs are initialized only here, after consent, and before the flag is saved.
     * videoStart is not called on this path, so the video only plays on launches where consent was
     * already stored.
     */
    private void agree() {
        CloudBlobApplication mApplication = (CloudBlobApplication) getApplication();
        mApplication.initThirdSDK();
        agreementDialog.cancel();
        SharedPreferencesHelper.getInstance(activity).saveKey("user_agreement", true);
        MobSDK.submitPolicyGrantResult(true);
        slideVisi();
    }

    /**
     * Does nothing without a video URI. The info listener is attached once the player is prepared;
     * any info event clears the view's background, and the logo is hidden only on the first
     * rendered frame.
     */
    void videoStart() {
        if (videoUri != null) {
            viewBinding.splashVideo.setVideoURI(videoUri);
            viewBinding.splashVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //视频开始渲染后隐藏logo
                    viewBinding.splashVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            viewBinding.splashVideo.setBackgroundColor(Color.TRANSPARENT);
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                viewBinding.rlSplashLogo.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }
            });
            viewBinding.splashVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //屏蔽Android默认API显示播放出错问题
                    viewBinding.splashVideo.stopPlayback();
                    // Returning true marks the error as handled, so the player's own error
                    // handling is skipped and the logo stays visible.
                    return true;
                }
            });
            viewBinding.splashVideo.setFocusable(true);
            viewBinding.splashVideo.start();
        }
    }

    /**
     * The common dialog's confirm action exits the app.
     */
    @Override
    public void onConfirm() {
        exit();
    }

    /**
     * finish is posted 500 ms later on the root view, so the quit toast appears before the
     * activity closes.
     */
    private void exit() {
        CustomToastUtils.show(activity, R.string.about_to_quit_the_app);
        viewBinding.getRoot().postDelayed(() -> {
            finish();
        }, 500);

    }
}
