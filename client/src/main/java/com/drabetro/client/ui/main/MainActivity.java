/*
 * Hosts the app's bottom-navigation tabs, showing one fragment per tab in the container and
 * switching between them. initData starts the one-click-login SDK, loads the tab list, registers
 * with EventBus and refreshes a stored login token. afterInitView then builds the bar, clears
 * leftover fragments, shows the home tab, asks for an app update and loads the sub-site groups for
 * the site drawer. changeFragment shares state with the event handlers: currentFragment,
 * currentPosition and mainViewModel.index track the visible tab. parseSiteDataJsonArray and
 * isCanOpenDrawer feed the drawer and language-switch handlers. initData must run before
 * afterInitView, because it sets navigationItems, fragmentManager, mainViewModel and the bar sizes
 * that afterInitView reads.
 */
package com.drabetro.client.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.Site;
import com.drabetro.client.data.model.SubSiteEntity;
import com.drabetro.client.data.model.UpdateEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.data.model.ZWWLoginMeta;
import com.drabetro.client.data.viewmodel.MainViewModel;
import com.drabetro.client.databinding.ActivityMainBinding;
import com.drabetro.client.databinding.NavHeaderItemBinding;
import com.drabetro.client.databinding.NavSiteItemBinding;
import com.drabetro.client.event.AudioItemEvent;
import com.drabetro.client.event.ChangeMenuEvent;
import com.drabetro.client.event.ContributeFragmentSubEvent;
import com.drabetro.client.event.DrawerOpenEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LanguageSwitchEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.MainBottomBgEvent;
import com.drabetro.client.event.MainFragmentSubEvent;
import com.drabetro.client.event.TvItemEvent;
import com.drabetro.client.flutter.LocalFlutterFragment;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.ui.comment.SubSitePopupWindow;
import com.drabetro.client.ui.contribute.ContributeFragment;
import com.drabetro.client.ui.link.EmptyFragment;
import com.drabetro.client.ui.link.LinkFragment;
import com.drabetro.client.ui.live.home.LiveHomeFragment;
import com.drabetro.client.ui.mine.MineFragment;
import com.drabetro.client.ui.oa.OaMenuFragment;
import com.drabetro.client.ui.update.UpdateApkDialog;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.FileCacheUtils;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.Helper.WXHelper;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.view.mainpager.BottomNavigationView;
import com.drabetro.common.AppUtils;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.drabetro.ctmediacloud.config.TokenEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;
import com.umeng.analytics.MobclickAgent;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseMvpActivity<ActivityMainBinding, MainContract.IMainPresenter> implements BottomNavigationView.OnTabSelectedListener, MainContract.IMainView {
    /**
     * Compared with the code passed to the JVerificationInterface.init callback; preLogin is only
     * attempted when the code equals this value.
     */
    private static final int JIGUANG_INIT_OK = 8000;
    private MainViewModel mainViewModel;
    private FragmentManager fragmentManager;
    /**
     * Tab list, where a list index is both the tab position and the fragment tag. A null or empty
     * list makes initData and afterInitView return early.
     */
    private List<BottomNavigationBarItem> navigationItems;
    /**
     * Time of the last back press that showed the exit toast. Starting at zero means the first
     * press is always at least 1000 ms later, so it always shows the toast.
     */
    private long onKeyDownClickTime = 0L;
    /**
     * The fragment now shown. It stays null until the first changeFragment commit, and onResume,
     * onKeyDown and onActivityResult all check it before use.
     */
    private BaseFragment currentFragment;
    /**
     * Last tab index that ran changeFragment to its end. The fly-card, applet and EmptyFragment
     * redirects return before updating it, so it names the tab to go back to.
     */
    private int currentPosition = 0;
    private static final String TAG = "MainActivity";
    public static HashMap<String,
            IUniMP> mUniMPCaches = new HashMap();
    private ShakeHelper shakeListener ;

    /**
     * Runs on the main thread; it updates the tracking profile for a sign-in or sign-out and
     * ignores a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (loginEvent == null)
            return;
        QuickTrackingHelper.onProfileSignInOrOff(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // 初始化 sdk
        JVerificationInterface.init(this, (code, msg) -> {
            Log.d("'xjss'","JVerificationInterface--+code: -->"+code);
            Log.d("'xjss'","JVerificationInterface--+msg: -->"+msg);

            if (code == JIGUANG_INIT_OK) {
                boolean isInitSuccess = JVerificationInterface.isInitSuccess();
                if (isInitSuccess) {
                    Log.d("'xjss'","JVerificationInterface--+isInitSuccess: -true->");
                    JVerificationInterface.preLogin(this,5000,(canCode,canMsg, obj)->{
                        Log.d("'xjss'","JVerificationInterface--+canCode: -->"+canCode);
                        SharedPreferencesHelper.getInstance(this).saveKey("canOneClickLogin",true);
                    });
                } else
                    Log.d("'xjss'","JVerificationInterface.isInitSuccess: -false->");
            }
        });

        // With no tabs, none of the setup below runs: there is no EventBus registration, view
        // model, login-setting request or token refresh.
        navigationItems = MenuStyle.getSupportBottomNavigation(activity);
        if (navigationItems == null || navigationItems.size() == 0) {
            return;
        }
        // Rudder-style navigation uses a qb_px_73 bar with qb_px_55 content padding; otherwise
        // both values are qb_px_50. The padding becomes the container's bottom padding for every
        // tab except MainFragment ones.
        bottomNavigationHeight = AppData.bottomNavigationBarisRudderNavigation(this) ? getResources().getDimensionPixelSize(R.dimen.qb_px_73) : getResources().getDimensionPixelSize(R.dimen.qb_px_50);
        bottomNavigationPadding = AppData.bottomNavigationBarisRudderNavigation(this) ? getResources().getDimensionPixelSize(R.dimen.qb_px_55) : getResources().getDimensionPixelSize(R.dimen.qb_px_50);
        // Registration must happen before afterInitView, because changeFragment posts
        // MainBottomBgEvent, which this activity handles itself to restyle the bar.
        EventBus.getDefault().register(this);
        WXHelper.regToWX(this);
        // Set true here and cleared in onDestroy.
        ActivityUtils.isMainActivityRunning = true;
        // The view model is scoped to this activity; its index holds the selected tab, and
        // recommendText is filled by the login-setting callback below.
        mainViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(MainViewModel.class);
        fragmentManager = getSupportFragmentManager();

        // The response itself is not read. The callback only copies AppData's recommend text into
        // the view model once the request answers.
        MainRequest.getInstance(activity).getLoginSetting(response -> mainViewModel.recommendText = AppData.getInstance().getRecommendText(activity));
        refreshSLYGSREFRESHTOKEN();
    }


    /**
     * Reads the stored "xjzww_user_info" JSON and returns quietly when it is empty, parses to
     * null, or has no refresh token. It then posts that token. On a reply with code 0 and a data
     * object, the whole stored value is replaced by that object. A failure leaves the stored value
     * as it was.
     */
    private void refreshSLYGSREFRESHTOKEN() {
        String xjzww_user_info = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("xjzww_user_info", "");
        if (StringUtils.isEmpty(xjzww_user_info)) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(xjzww_user_info);
        if (jsonObject == null) {
            return;
        }
        ZWWLoginMeta zwwLoginMeta = ZWWLoginMeta.createZWWLoginMetaFromJson(jsonObject);
        if (zwwLoginMeta == null || zwwLoginMeta.zwwLoginToken == null || StringUtils.isEmpty(zwwLoginMeta.zwwLoginToken.refreshToken))
            return;
        com.alibaba.fastjson.JSONObject jsonObject1 = new com.alibaba.fastjson.JSONObject();
        jsonObject1.put("refresh_token", zwwLoginMeta.zwwLoginToken.refreshToken);
        CloudBlobRequest.getInstance().postData("/peony/v3/slygs/natural/refresh_token", jsonObject1.toJSONString(), "", String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                // Only a reply whose code is 0 changes storage, and a missing data object leaves
                // the old value in place.
                if (JSON.parseObject(s).getIntValue("code") == 0) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    if (jsonObject == null)
                        return;
                    SharedPreferencesHelper.getInstance(MainActivity.this.activity).saveKey("xjzww_user_info", jsonObject.toJSONString());
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    @Override
    protected MainContract.IMainPresenter createPresenter() {
        // The presenter is used later for the update check and for refreshUserInfo.
        return new MainPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Transparent bars are set even when there are no tabs. Views that must sit below the
        // status bar, such as the site guide image, add its height themselves.
        ImmersionBar.with(this).transparentBar().init();
        if (navigationItems == null || navigationItems.size() == 0) {
            return;
        }

        // The bar takes the height chosen in initData and the full screen width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.bottomNavigationView.getLayoutParams();
        layoutParams.height = bottomNavigationHeight;
        layoutParams.width= ScreenUtils.getScreenWidth(activity);
        // Defaults to tab 0. If several items are marked as home, the loop keeps the last one;
        // with flags on items 1 and 3, the home tab is 3.
        int homeScreenIndex = 0;
        for (int i = 0; i < navigationItems.size(); i++) {
            BottomNavigationBarItem barItem = navigationItems.get(i);
            viewBinding.bottomNavigationView.addItem(barItem, i, navigationItems.size());
            if (barItem.isHomeScreen)
                homeScreenIndex = i;
            // On each run, resets "bigPopupAdNoShow" plus each group id of every tab to false.
            if (barItem.groups != null && barItem.groups.size() > 0) {
                for (int j = 0; j < barItem.groups.size(); j++) {
                    SharedPreferencesHelper.getInstance(activity).saveKey("bigPopupAdNoShow" + barItem.groups.get(j).id, false);
                }
            }
        }
        mainViewModel.index = homeScreenIndex;
        viewBinding.bottomNavigationView.setonTabSelectedListener(this);
        // Removes every fragment the manager still holds, such as ones it restored, so
        // changeFragment's lookup by index tag starts empty. commitNow makes the removal finish
        // before that lookup.
        viewBinding.container.removeAllViews();
        List<Fragment> fragments = fragmentManager.getFragments();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null)
                fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.commitNowAllowingStateLoss();
        // currentFragment is still null here, so changeFragment takes its first-show branch and
        // hides nothing.
        changeFragment(mainViewModel.index);
        // The presenter replies through checkoutUpdateResult.
        mPresenter.checkoutUpdate("7.0.9");
        viewBinding.bottomNavigationView.select(homeScreenIndex);
        viewBinding.siteGuideText.setTypeface(TypefaceUtils.getMediumTypeface(this));


        initDrawData();
    }

    /**
     * The base URL is cached under "local_domain_cache_name_site" on first use and reused
     * afterwards. On success with code 0 and a non-empty data array, the raw body is cached under
     * a key that includes the version code. On failure that cached body is parsed instead, so an
     * empty cache just leaves the drawer disabled.
     */
    private void initDrawData() {
        String baseUrl = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("local_domain_cache_name_site", "");
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = SwitchServerUtils.getLocalDomain(activity);
            SharedPreferencesHelper.getInstance(activity).saveKey("local_domain_cache_name_site", baseUrl);
        }

        CloudBlobRequest.getInstance().getData("/peony/v3/subsite/groups", new Params(), baseUrl, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                if (JSON.parseObject(s).getIntValue("code") == 0) {
                    JSONArray jsonArray = JSON.parseObject(s).getJSONArray("data");
                    if (jsonArray != null && jsonArray.size() > 0)
                        SharedPreferencesHelper.getInstance(MainActivity.this.activity).saveKey("API_SUB_SITE_GROUP" + AppUtils.getVerCode(MainActivity.this.activity), s);
                }
                // Called with any body, even one whose code is not 0; parseSiteData checks the
                // code again.
                parseSiteData(s);
            }

            @Override
            public void onFailure(String e) {
                String groupData = SharedPreferencesHelper.getInstance(MainActivity.this.activity).getKeyStringValue("API_SUB_SITE_GROUP" + AppUtils.getVerCode(MainActivity.this.activity), "");
                parseSiteData(groupData);
            }
        });
    }

    /**
     * The last group array parsed with code 0, which may be null or empty. The drawer and
     * language-switch handlers rebuild their site lists from it.
     */
    private JSONArray parseSiteDataJsonArray;
    /**
     * Becomes true once a non-empty group list is parsed and is never set back to false here.
     * Until then DrawerOpenEvent is ignored.
     */
    private boolean isCanOpenDrawer = false;

    /**
     * Any exception from the body, including an empty or invalid one, is caught and printed. In
     * that case the stored array and the drawer flag keep their earlier values.
     */
    private void parseSiteData(String s) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject.getIntValue("code") == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                parseSiteDataJsonArray = jsonArray;
                if (jsonArray != null && jsonArray.size() > 0) {
                    isCanOpenDrawer = true;
                    //首次引导页  判断逻辑 是否保存了标记 如果有 就不显示
                    if (!SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("site_guide_show", false)) {
                        // The bars are transparent, so the guide image is pushed down by the
                        // status bar height to sit below it.
                        int statusBarHeight = StatusBarHelper.getStatusBarHeight(activity);
                        RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) viewBinding.siteGuideIv.getLayoutParams();
                        relParam.setMargins(0, statusBarHeight, 0, 0);
                        viewBinding.siteGuideIv.setLayoutParams(relParam);
                        viewBinding.guideView.setVisibility(View.VISIBLE);
                        // Setting a listener makes the overlay clickable, so taps on it are
                        // consumed there instead of reaching the views under it. The listener only
                        // records the click.
                        viewBinding.guideView.setOnClickListener(view -> ClickTracker.trackViewOnClick(view));
                        viewBinding.siteGuideNext.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                        // "Next" hides the overlay and saves "site_guide_show" as true, so the
                        // guide never shows again.
                        viewBinding.siteGuideNext.setOnClickListener(view -> {
                            viewBinding.guideView.setVisibility(View.GONE);
                            SharedPreferencesHelper.getInstance(activity).saveKey("site_guide_show", true);
                            ClickTracker.trackViewOnClick(view);
                        });
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private int bottomNavigationHeight = 0;
    private int bottomNavigationPadding = 0;

    /**
     * Shows the tab at positionIndex by reusing or creating its fragment and hiding the previous
     * one. It records page start and end tracking, sets the status bar font and posts tab events.
     * Tabs that open another screen instead restore the previous tab 100 ms later.
     */
    private void changeFragment(int positionIndex) {
        // An index at or past the list size does nothing, and mainViewModel.index is left
        // untouched.
        if (positionIndex >= navigationItems.size()) {
            return;
        }
        // This is set before the redirect checks. For a fly-card or applet tab it points at that
        // tab until the delayed call puts back currentPosition.
        mainViewModel.index = positionIndex;
        BottomNavigationBarItem item = navigationItems.get(positionIndex);
        // A tab with one fly_card group opens a detail screen instead of a fragment. For example,
        // on tab 0, tapping fly-card tab 2 opens the detail; 100 ms later changeFragment(0) and
        // select(0) restore the bar, and currentPosition stays 0.
        if (item.groups != null && item.groups.size() == 1 && item.groups.get(0) != null && "fly_card".equals(item.groups.get(0).layout)) {
            ActivityUtils.openFlyCardDetail(activity, item.groups.get(0), 0);
            new Handler().postDelayed(() -> {
                changeFragment(this.currentPosition);
                viewBinding.bottomNavigationView.select(this.currentPosition);
            }, 100L);
            return;
        } else if (item.groups != null && item.groups.size() == 1 && item.groups.get(0) != null && "applet".equals(item.groups.get(0).type)) {
            ActivityUtils.startUniMpOpenActivity(activity, new Intent(), item.groups.get(0).appletAppId, "");
            new Handler().postDelayed(() -> {
                changeFragment(this.currentPosition);
                viewBinding.bottomNavigationView.select(this.currentPosition);
            }, 100L);
            return;
        }
        // Fragments are found by the tag set when they were added, which is the index as a string.
        // The bundle is built on every call but only attached to a newly made fragment.
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(positionIndex + "");
        Bundle bundle = new Bundle();
        bundle.putInt("mournStyle", item.mournStyle);
        if (fragment == null) {
            // The first matching branch wins, so the order matters. An item that matches none
            // leaves fragment null, and the method returns with mainViewModel.index already
            // changed.
            if (MenuStyle.isMainModule(item)) {
                fragment = new ContributeFragment();
                bundle.putString("postId", item.binding);
                bundle.putSerializable("navigationBarItem", item);
                // Each branch sets the container padding once, at creation; for reused fragments
                // the else branch further down sets it again.
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if ("link".equals(item.category)) {
                fragment = new LinkFragment();
                bundle.putBoolean("hasTop", true);
                bundle.putInt("menuLevel", 1);
                bundle.putString("linkUrl", item.inputUrl);
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if ("topic".equals(item.category)) {
                fragment = new LinkFragment();
                bundle.putString("linkUrl", item.inputUrl);
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isCircle(item)) {
                fragment = new LocalFlutterFragment();
                // The channel name picks which Flutter module runs. Here menuLevel is passed as
                // the string "0", while the link branch passes an int.
                bundle.putString("channelName", "circle.flutter.module.method.channel/plugin");
                bundle.putString("title", item.title);
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.isShowMain = 0;
                bundle.putSerializable("menuEntity", menuEntity);
                bundle.putString("menuLevel", 0 + "");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isReport(item)) {
                fragment = new LocalFlutterFragment();
                bundle.putString("channelName", "com.st.app/report");
                bundle.putString("title", item.title);
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.isShowMain = 0;
                bundle.putSerializable("menuEntity", menuEntity);
                bundle.putString("menuLevel", 0 + "");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isAskPolitics(item)) {
                fragment = new LocalFlutterFragment();
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.isShowMain = 0;
                bundle.putSerializable("menuEntity", menuEntity);
                bundle.putString("channelName", "com.st.app/ask_politics");
                bundle.putString("title", item.title);
                bundle.putString("menuLevel", 0 + "");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isLegalAid(item)) {
                fragment = new LocalFlutterFragment();
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.isShowMain = 0;
                bundle.putSerializable("menuEntity", menuEntity);
                bundle.putString("channelName", "com.st.app/legal_aid");
                bundle.putString("title", item.title);
                bundle.putString("menuLevel", 0 + "");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isPersonalCenter(item)) {
                fragment = new MineFragment();
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if ("content-module".equals(item.category)) {
                // Content-module tabs are the only ones given no bottom padding; their
                // MainFragment content runs under the bar.
                fragment = new MainFragment();
                bundle.putSerializable("navigationBarItem", item);
                viewBinding.container.setPadding(0, 0, 0, 0);
            } else if (MenuStyle.isService(item)) {
                fragment = new LinkFragment();
                // The service and political tabs load a configured URL with "?navbar=true" added,
                // not the item's inputUrl.
                bundle.putString("linkUrl", APPConfig.getServiceUrl(this) + "?navbar=true");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isPolitical(item)) {
                fragment = new LinkFragment();
                bundle.putString("linkUrl", APPConfig.getPoliticalUrl(this) + "?navbar=true");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isOA(item)) {
                fragment = new OaMenuFragment();
                bundle.putString("title",item.title);
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isLive(item)) {
                fragment = new LiveHomeFragment();
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            }else if ("applet".equals(item.category)) {
                fragment = new EmptyFragment();
            }

            if (fragment != null)
                fragment.setArguments(bundle);
        }
        if (fragment == null)
            return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the first visit adds the fragment under its index tag; later visits just hide and
        // show.
        if (!fragment.isAdded())
            fragmentTransaction.add(R.id.container, fragment, positionIndex + "");
        // First show: there is no previous tab to end. A page start is recorded and its extras
        // saved under "MainActivityTAExtras", except for personal-center and content-module tabs.
        if (currentFragment == null) {
            if (!MenuStyle.isPersonalCenter(item) && !"content-module".equals(item.category)) {
                TAController.getRecorder().onPageStart(item.title);
                Map<String, Object> extras = new TRSExtrasBuilder().pageType(item.title).eventName("切换底部菜单栏目").objectType("C01").objectName(item.title).objectID(item.id).build();
                extras.put("se_name","切换底部菜单栏目");
                extras.put("se_code","A0010");
                extras.put("se_ot","C01");
                extras.put("se_oid",item.id);
                SharedPreferencesHelper.getInstance(activity).saveKey("MainActivityTAExtras", JSON.toJSONString(extras));
            }
            fragmentTransaction.show(fragment);
        } else {
            // Padding is set again here because reused fragments skip the creation branches that
            // set it.
            viewBinding.container.setPadding(0, 0, 0, fragment instanceof MainFragment ? 0 : bottomNavigationPadding);
            // The outgoing fragment gets its pause hook before being hidden.
            currentFragment.onTabPauseFragment();
            fragmentTransaction.hide(currentFragment).show(fragment);
            // Ends the outgoing tab's page with extras built from that tab. It uses the same
            // personal-center and content-module skip as the start call, so only tabs whose start
            // was recorded get an end.
            if (!MenuStyle.isPersonalCenter(navigationItems.get(currentPosition)) && !"content-module".equals(navigationItems.get(currentPosition).category))
            {
                Map<String, Object> extras = new TRSExtrasBuilder().pageType(navigationItems.get(currentPosition).title).eventName("切换底部菜单栏目").objectType("C01").objectName(navigationItems.get(currentPosition).title).objectID(navigationItems.get(currentPosition).id).build();
                extras.put("se_name","切换底部菜单栏目");
                extras.put("se_code","A0010");
                extras.put("se_ot","C01");
                extras.put("se_oid",navigationItems.get(currentPosition).id);
                TAController.getRecorder().onPageEnd(navigationItems.get(currentPosition).title, extras);
            }
            if (!MenuStyle.isPersonalCenter(item) && !"content-module".equals(item.category)) {
                TAController.getRecorder().onPageStart(item.title);
                Map<String, Object> extras = new TRSExtrasBuilder().pageType(item.title).eventName("切换底部菜单栏目").objectType("C01").objectName(item.title).objectID(item.id).build();
                extras.put("se_name","切换底部菜单栏目");
                extras.put("se_code","A0010");
                extras.put("se_ot","C01");
                extras.put("se_oid",item.id);
                SharedPreferencesHelper.getInstance(activity).saveKey("MainActivityTAExtras", JSON.toJSONString(extras));
            } else {
                SharedPreferencesHelper.getInstance(activity).saveKey("MainActivityTAExtras", "");
            }
        }
        // The resume hook runs before the commit. onResume also calls it each time the activity
        // resumes.
        fragment.onTabResumeFragment();
        // Committing at once means currentFragment and the status bar code below act on a fragment
        // that is already shown. Allowing state loss lets it run even after state is saved.
        fragmentTransaction.commitNowAllowingStateLoss();
        currentFragment = fragment;
        if (currentFragment instanceof MainFragment) {
            // A collapsed app bar in MainFragment always gets a dark status bar font.
            if (MainFragment.mCurrentState == AppBarStateChangeListener.State.COLLAPSED) {
                ImmersionBar.with(activity)
                        .statusBarDarkFont(true)
                        .init();
            } else {
                // This if has no braces, so the whole chain below runs only outside dark mode; in
                // dark mode the font is left as it is.
                if (!NightModeUtil.isDark(activity))
                if ("content-module".equals(item.category) && !MenuStyle.isMainModule(item)) {
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(currentFragment.isDarkFont)
                            .init();
                } else if ("personal-center".equals(item.binding)) {
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true)
                            .init();
                }
            }

        } else {
            // Same unbraced dark-mode guard and font rules as the MainFragment branch above,
            // without the collapsed-bar check.
            if (!NightModeUtil.isDark(activity))
            if ("content-module".equals(item.category) && !MenuStyle.isMainModule(item)) {
                ImmersionBar.with(activity)
                        .statusBarDarkFont(currentFragment.isDarkFont)
                        .init();
            } else if ("personal-center".equals(item.binding)) {
                ImmersionBar.with(activity)
                        .statusBarDarkFont(false)
                        .init();
            } else {
                ImmersionBar.with(activity)
                        .statusBarDarkFont(true)
                        .init();
            }
        }
        // MainFragment and ContributeFragment get their own refresh events. Every other tab posts
        // MainBottomBgEvent(0), which onMessageEvent here passes on to the bar.
        if (currentFragment instanceof MainFragment) {
            EventBus.getDefault().post(new MainFragmentSubEvent(1));
        } else if (currentFragment instanceof ContributeFragment) {
            EventBus.getDefault().post(new ContributeFragmentSubEvent(item.binding));
        } else {
            EventBus.getDefault().post(new MainBottomBgEvent(0));
            // The placeholder stays added but hidden. The mini program is started by item.binding,
            // and the early return keeps currentPosition on the previous tab for the delayed
            // restore.
            if (currentFragment instanceof EmptyFragment) {
                ActivityUtils.startUniMpOpenActivity(activity, new Intent(), item.binding, "");
                new Handler().postDelayed(() -> {
                    changeFragment(this.currentPosition);
                    viewBinding.bottomNavigationView.select(this.currentPosition);
                }, 100L);
                return;
            }
        }
        currentPosition = positionIndex;
    }

    @Override
    public void onTabSelected(int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new TvItemEvent(1));
                EventBus.getDefault().post(new AudioItemEvent(1));
            }
        }, 900L);
        changeFragment(position);
    }

    private void refreshFragment() {
        if (currentFragment != null)
            currentFragment.onRefresh();
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null)
            return;
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeMenuEvent myEvent) {
        int position = myEvent.index;
        if (mainViewModel.index != position && position <= viewBinding.bottomNavigationView.getMenus().size()) {
            viewBinding.bottomNavigationView.select(position);
            changeFragment(position);
        }
    }

    /**
     * A non-empty token is written into the stored user info, but with no stored user the method
     * returns before refreshing. An empty token skips the save and only refreshes user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenEvent myEvent) {
        if (myEvent == null)
            return;
        if (!TextUtils.isEmpty(myEvent.token)) {
            UserInfo currentUser = AccountUtils.getUserInfo(activity);
            if (currentUser == null) return;
            currentUser.token = myEvent.token;
            AccountUtils.saveUserInfo(activity, currentUser);
        }
        mPresenter.refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainBottomBgEvent myEvent) {
        if (myEvent == null)
            return;
        viewBinding.bottomNavigationView.changeShortVideoOrNormal(myEvent.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent myEvent) {
        if (myEvent == null)
            return;
        changeFragment(this.currentPosition);
        viewBinding.bottomNavigationView.select(this.currentPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DrawerOpenEvent myEvent) {
        if (myEvent == null)
            return;
        // 如果isCanOpenDrawer不可用 也不处理
        if (!isCanOpenDrawer)
            return;
        if (myEvent.view != null) {
            LinearLayout linearLayout = new LinearLayout(activity);
            FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_168), ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(frameParam);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.removeAllViews();
            if (parseSiteDataJsonArray != null && parseSiteDataJsonArray.size() > 0)
                for (int i = 0; i < parseSiteDataJsonArray.size(); i++) {
                    SubSiteEntity subSiteEntity = SubSiteEntity.createSubSiteEntity(parseSiteDataJsonArray.getJSONObject(i));
                    NavHeaderItemBinding headerItemBinding = NavHeaderItemBinding.inflate(LayoutInflater.from(activity));
                    linearLayout.addView(headerItemBinding.getRoot());
                    headerItemBinding.siteLL.removeAllViews();
                    for (int j = 0; j < subSiteEntity.sites.size(); j++) {
                        Site site = subSiteEntity.sites.get(j);
                        NavSiteItemBinding navSiteItemBinding = NavSiteItemBinding.inflate(LayoutInflater.from(activity));
                        headerItemBinding.siteLL.addView(navSiteItemBinding.getRoot());
                        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        navSiteItemBinding.getRoot().setLayoutParams(llParam);
                        navSiteItemBinding.siteName.setText(site.showName);
                        try {
                            // Only "zh-Hans" and "ug" get a bundled font; other langs, or a font
                            // that fails to load, keep the default typeface.
                            if ("zh-Hans".equals(site.lang)) {
                                Typeface lan_font = Typeface.createFromAsset(getAssets(), "fonts/FZBIAOYSJW.TTF");
                                navSiteItemBinding.siteName.setTypeface(lan_font);
                            } else if ("ug".equals(site.lang)) {
                                Typeface lan_font = Typeface.createFromAsset(getAssets(), "fonts/AlmasSoftTuzTom.TTF");
                                navSiteItemBinding.siteName.setTypeface(lan_font);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // The current site is the one whose apiUrl equals the live local domain,
                        // not the cached base URL used for the group request.
                        navSiteItemBinding.siteName.setTextColor(SwitchServerUtils.getLocalDomain(activity).equals(site.apiUrl) ? Color.parseColor(AppData.getThemeColor(activity)) : ContextCompat.getColor(activity,R.color.primaryText));
                        navSiteItemBinding.siteNameMark.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));
                        navSiteItemBinding.siteNameMark.setVisibility(SwitchServerUtils.getLocalDomain(activity).equals(site.apiUrl) ? View.VISIBLE : View.GONE);
                        navSiteItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clears the highlight on every row in every group, then
                                // highlights the tapped row. This relies on each header's root
                                // holding a siteLL of rows that each contain siteName and
                                // siteNameMark.
                                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                                    LinearLayout siteLL = (LinearLayout) linearLayout.getChildAt(i).findViewById(R.id.siteLL);
                                    for (int j = 0; j < siteLL.getChildCount(); j++) {
                                        View childAt = siteLL.getChildAt(j);
                                        ((TextView) childAt.findViewById(R.id.siteName)).setTextColor(ContextCompat.getColor(activity,R.color.primaryText));
                                        childAt.findViewById(R.id.siteNameMark).setVisibility(View.GONE);
                                    }
                                }
                                navSiteItemBinding.siteName.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                                navSiteItemBinding.siteNameMark.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));
                                navSiteItemBinding.siteNameMark.setVisibility(View.VISIBLE);
                                // The switch work runs on a background thread while finish() is
                                // called at once on the main thread when the site has an apiUrl.
                                // The app is restarted from that thread once the language, cache
                                // and server info are updated.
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
                                            // 清除缓存
                                            FileCacheUtils.clearCache(activity);
                                            EventBus.getDefault().post(new FloatXfFunctionEvent(5));
                                            SharedPreferencesHelper.getInstance(activity).saveKey("isFromLanguageSwitch", false);
                                            SwitchServerUtils.saveServerInfo(activity, site.apiUrl, APPConfig.UPLOAD_DOMAIN_DEMO, site.h5Url, APPConfig.WZ_DOMAIN_DEMO, APPConfig.TJ_DOMAIN_DEMO);
                                            SwitchServerUtils.reStartApp(activity);
                                        }
                                    }
                                }.start();
                                // For a site with an empty apiUrl only the highlight changes: the
                                // thread does nothing and the activity stays open.
                                if (!StringUtils.isEmpty(site.apiUrl))
                                    finish();
                                ClickTracker.trackViewOnClick(view);
                            }
                        });
                    }
                }
            SubSitePopupWindow pop = new SubSitePopupWindow(activity, linearLayout);
            pop.show(myEvent.view, Gravity.BOTTOM, 0.0F);
        }
    }


    /**
     * Switches to the first site, across all groups, whose lang matches, and returns once that
     * switch has started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LanguageSwitchEvent myEvent) {
        // A null lang, or no parsed groups, does nothing. The method returns at the first site
        // with that lang even if its apiUrl is empty, so later sites with the same lang are never
        // tried.
        if (myEvent == null)
            return;
        if (myEvent.lang != null) {
            if (parseSiteDataJsonArray != null && parseSiteDataJsonArray.size() > 0)
                for (int i = 0; i < parseSiteDataJsonArray.size(); i++) {
                    SubSiteEntity subSiteEntity = SubSiteEntity.createSubSiteEntity(parseSiteDataJsonArray.getJSONObject(i));
                    for (int j = 0; j < subSiteEntity.sites.size(); j++) {
                        Site site = subSiteEntity.sites.get(j);
                        if (myEvent.lang.equals(site.lang)) {
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    if (!StringUtils.isEmpty(site.apiUrl)) {
                                        // Any lang other than "ug" is saved as "zh-Hans".
                                        if ("ug".equals(site.lang)) {
                                            LanguageUtils.saveLanguage(activity, "ug");
                                        } else {
                                            LanguageUtils.saveLanguage(activity, "zh-Hans");
                                        }
                                        // 清除缓存
                                        FileCacheUtils.clearCache(activity);
                                        EventBus.getDefault().post(new FloatXfFunctionEvent(5));
                                        SharedPreferencesHelper.getInstance(activity).saveKey("isFromLanguageSwitch", false);
                                        SwitchServerUtils.saveServerInfo(activity, site.apiUrl, APPConfig.UPLOAD_DOMAIN_DEMO, site.h5Url, APPConfig.WZ_DOMAIN_DEMO, APPConfig.TJ_DOMAIN_DEMO);
                                        SwitchServerUtils.reStartApp(activity);
                                    }
                                }
                            }.start();
                            if (!StringUtils.isEmpty(site.apiUrl))
                                finish();
                            return;
                        }
                    }
                }

        }
    }

    @Override
    public void refresh(int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.isMainActivityRunning = false;
        EventBus.getDefault().unregister(this);
        CustomToastUtils.cancel();
        if(shakeListener!=null)
            shakeListener.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first tab is shown there is no fragment to resume, so the user info refresh
        // is skipped as well.
        if(currentFragment == null){
            return;
        }
        currentFragment.onTabResumeFragment();
        mPresenter.refreshUserInfo();
    }

    @Override
    public void checkoutUpdateResult(UpdateEntity updateEntity) {
        if (updateEntity == null)
            return;
        if (updateEntity.update) {
            UpdateApkDialog dialog = new UpdateApkDialog(activity, updateEntity);
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment!=null && currentFragment instanceof LinkFragment) {
                LinkFragment lf = (LinkFragment) currentFragment;
                if (lf.canGoBack()) {
                    lf.goBack();
                    return true;
                }
            }
            if (currentFragment instanceof MainFragment) {
                MainFragment mf = (MainFragment) currentFragment;
                if (mf.canGoBack()) {
                    return true;
                }
            }


            if ((System.currentTimeMillis() - onKeyDownClickTime) >= 1000) {
                CustomToastUtils.show(this, getString(R.string.exit_app_press) + AppUtils.getAppName(this));
                onKeyDownClickTime = System.currentTimeMillis();
                return true;
            }
            // Tells the analytics SDK the app is closing before finish.
            MobclickAgent.onKillProcess(activity);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Opens the overlay-permission settings page for this package with request code 1111, which
     * onActivityResult checks.
     */
    public void check() {
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 1111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current fragment sees every result first. For request 1111 a toast reports whether
        // overlay drawing is now allowed.
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (!Settings.canDrawOverlays(this)) {
                CustomToastUtils.show(this, "授权失败");
            } else {
                CustomToastUtils.show(this, "授权成功");
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }
}
