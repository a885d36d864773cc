/*
 * Builds a top tab bar and a pager of child fragments from the menu groups passed in the fragment
 * arguments. The tab listener decides what happens on each tab tap. It either opens a separate
 * screen and snaps the bar back, or it resumes the chosen child page and restyles the bar, the
 * bottom bar and the status bar for video or normal pages. currentPosition is shared by the
 * listener, the analytics calls, the bus handler and the tab pause/resume hooks, and it is moved
 * only after a real switch. Events from the bus rename tabs or restore the bar style while the
 * fragment is alive.
 */
package com.drabetro.client.ui.contribute;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.databinding.FragmentContributeBinding;
import com.drabetro.client.event.ContributeFragmentSubEvent;
import com.drabetro.client.event.MainBottomBgEvent;
import com.drabetro.client.event.RefreshPauseVideoEvent;
import com.drabetro.client.flutter.LocalFlutterFragment;
import com.drabetro.client.ui.search.SearchActivity;
import com.drabetro.client.ui.shotvideo.ShortVideoChannelFragment;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.client.widget.gridmagicindicator.ViewPagerHelper;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.StatusBarHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The child pages come from ReporterMainAdapter, built from indicators, so a tab index and a page
 * index always refer to the same menu entry.
 */
public class ContributeFragment extends BaseFragment<FragmentContributeBinding> {
    /**
     * Index of the tab whose page is shown. Tabs that only open another screen never change it.
     */
    private int currentPosition = 0;
    /**
     * Stays null when the arguments carry no non-empty groups. In that case afterInitView builds
     * nothing and the event handler exits because adapter is also null.
     */
    private List<MenuEntity> indicators;
    private ReporterMainAdapter adapter;
    private CustomViewPager viewPager;
    private BottomNavigationBarItem navigationBarItem;
    /**
     * Compared with the id of incoming ContributeFragmentSubEvent instances to decide whether an
     * empty-name event is meant for this fragment.
     */
    private String postId;

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Registration happens before any view exists. onMessageEvent therefore checks adapter
        // before touching views.
        EventBus.getDefault().register(this);
        navigationBarItem = (BottomNavigationBarItem) getArguments().getSerializable("navigationBarItem");
        postId = getArguments().getString("postId");
        // An empty list is treated like a missing one, so indicators.get(0) later is only reached
        // with at least one entry.
        if (navigationBarItem != null && navigationBarItem.groups != null && navigationBarItem.groups.size() != 0) {
            indicators = navigationBarItem.groups;
        }
    }

    @Override
    protected void afterInitView() {
        // Without groups the fragment keeps its empty layout and no tab or analytics logic runs.
        if (indicators == null) return;
        initViewPager();
        // The search button is shown only for a single group whose appType is "maavd". It opens
        // SearchActivity with isOaSearch set.
        if (indicators != null && indicators.size() == 1 && "maavd".equals(indicators.get(0).appType)) {
            viewBinding.ivSearch.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.ivSearch.getLayoutParams();
            // Pushes the button below the status bar, the same offset the indicator gets in
            // initViewPager.
            layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(activity);
            viewBinding.ivSearch.setLayoutParams(layoutParams);
            viewBinding.ivSearch.setOnClickListener(view -> {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("isOaSearch", true);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
                ClickTracker.trackViewOnClick(view);
            });
        }
    }

    /**
     * Creates a fresh pager on each call and binds it to the indicator, then wires the tab
     * listener. Finally it handles the case where the first group is a fly_card, an applet or an
     * immersive_video page.
     */
    private void initViewPager() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.magicIndicator.getLayoutParams();
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(activity);
        viewBinding.magicIndicator.setLayoutParams(layoutParams);
        // Clears any earlier pager so only the new one sits in the container.
        viewBinding.newsContainer.removeAllViews();
        adapter = new ReporterMainAdapter(activity, getChildFragmentManager(), indicators);
        viewPager = new CustomViewPager(activity);
        // A pager created in code has no id of its own, so one is generated before the adapter and
        // child fragment manager use it.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        viewBinding.newsContainer.addView(viewPager);
        viewBinding.magicIndicator.init(activity, indicators, viewPager);
        viewPager.setAdapter(adapter);
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewPager);
        viewBinding.magicIndicator.setStyle(false);
        // Starts the analytics page for the initial tab. The listener ends it with onPageEnd when
        // the user switches.
        TAController.getRecorder().onPageStart(indicators.get(currentPosition).name);
        viewBinding.magicIndicator.setCurrentItem(currentPosition);
        // Runs for every tap. The page at the old currentPosition is paused first, whichever
        // branch follows.
        viewBinding.magicIndicator.setListener(position -> {
            BaseFragment item = adapter.getItem(currentPosition);
            if (item != null) {
                item.onTabPauseFragment();
            }
            MenuEntity menuEntity = indicators.get(position);
            if (menuEntity.layout != null && menuEntity.layout.equals("fly_card")) {// 兼容飞行卡片，需跳原生页面
                // The last argument gives the direction relative to the current tab. For example,
                // tapping position 3 from 1 passes 0, and tapping 0 from 2 passes 1.
                ActivityUtils.openFlyCardDetail(activity, menuEntity, position >= currentPosition ? 0 : 1);// 向右 0 向左1
                // currentPosition is not updated here. After 100 ms the indicator is set back to
                // the tab that was showing.
                new Handler().postDelayed(() -> viewBinding.magicIndicator.setCurrentItem(currentPosition), 100);
            } else if ("applet".equals(menuEntity.type)) {
                // Snaps back like the fly_card case, except from tab 0 it moves to tab 1. For
                // example, current 0 gives 1 and current 2 stays 2.
                new Handler().postDelayed(() -> viewBinding.magicIndicator.setCurrentItem(currentPosition == 0 ? 1 : currentPosition), 100);
                ActivityUtils.startUniMpOpenActivity(activity, new Intent(), menuEntity.appletAppId, "");
            } else {
                // Only this branch switches the shown page, so only here does the new child get
                // resumed.
                BaseFragment resumeFragment = adapter.getItem(position);
                resumeFragment.onTabResumeFragment();//显示tab上的控件
                // Paging by swipe is disabled while a LocalFlutterFragment is shown and re-enabled
                // for any other page.
                if (resumeFragment instanceof LocalFlutterFragment) {
                    viewPager.setCanScroll(false);
                } else {
                    viewPager.setCanScroll(true);
                }

                // Short video pages get a transparent bar, a -40 bottom padding, a type 1 bottom
                // bar event and light status bar text. Any other page gets the reverse and also
                // asks playing video to pause.
                if (resumeFragment instanceof ShortVideoChannelFragment) {
                    //视频模版背景和间距
                    viewBinding.newsContainer.setPadding(0, 0, 0, -40);
                    viewBinding.flMagicIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_background));
                    //底部栏背景
                    EventBus.getDefault().post(new MainBottomBgEvent(1));
                    //指示器样式
                    viewBinding.magicIndicator.setShortVideoStyle(position);
                    //沉浸式状态栏
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    // Top padding equals the qb_px_44 bar height plus the status bar height, so
                    // content starts below the indicator.
                    viewBinding.newsContainer.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_44) + ScreenUtils.getStatusBarHeight(activity), 0, 0);
                    viewBinding.flMagicIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryBackground));
                    EventBus.getDefault().post(new MainBottomBgEvent(0));
                    viewBinding.magicIndicator.setNormalStyle(position);
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true)
                            .init();
                    //暂停视频
                    EventBus.getDefault().post(new RefreshPauseVideoEvent(true));
                }
                // Built from the old tab before currentPosition changes, so the end event
                // describes the page being left.
                Map<String, Object> map = new TRSExtrasBuilder()
                        .pageType(indicators.get(currentPosition).name)
                        .eventName("切换顶部部菜单栏目")
                        .objectType("C01")
                        .objectName(indicators.get(currentPosition).name)
                        .objectID(indicators.get(currentPosition).id)
                        .build();
                map.put("se_name", "切换顶部部菜单栏目");
                map.put("se_code", "A0010");
                map.put("se_ot", "C01");
                map.put("se_oid", indicators.get(currentPosition).id);
                // Ends the old page and then starts the new one. Moving the assignment below
                // earlier would log the new tab as both pages.
                TAController.getRecorder().onPageEnd(indicators.get(currentPosition).name, map);
                TAController.getRecorder().onPageStart(menuEntity.name);
                // Updated last, after pause, styling and analytics have all used the previous
                // index.
                currentPosition = position;
            }
        });
        //兼容飞行卡片，需跳原生页面
        if (navigationBarItem.groups != null && "fly_card".equals(navigationBarItem.groups.get(0).layout)
                && currentPosition == 0) {
            // When the first tab is a fly_card and is selected at start, its screen opens at once
            // and the bar moves to tab 1 after 100 ms if a second tab exists.
            ActivityUtils.openFlyCardDetail(activity, navigationBarItem.groups.get(0), 0);// 向右 0 向左1
            new Handler().postDelayed(() -> {
                if (indicators.size() > 1) {
                    viewBinding.magicIndicator.setCurrentItem(1);
                }
            }, 100);
        }
        if (navigationBarItem.groups != null && "applet".equals(navigationBarItem.groups.get(0).type)
                && currentPosition == 0) {
            // Same start-up handling for an applet first tab. With a single tab the bar stays on
            // 0.
            ActivityUtils.startUniMpOpenActivity(activity, new Intent(), navigationBarItem.groups.get(0).appletAppId, "");
            new Handler().postDelayed(() -> {
                if (indicators.size() > 1) {
                    viewBinding.magicIndicator.setCurrentItem(1);
                }
            }, 100);
        }
        // 兼容沉浸式视频逻辑
        if (navigationBarItem.groups != null && navigationBarItem.groups.size() > 0 && "immersive_video".equals(navigationBarItem.groups.get(0).layout)) {
            //视频模版背景和间距
            viewBinding.newsContainer.setPadding(0, 0, 0, -40);
            // Applies the short video styling at start when the first group's layout is
            // immersive_video. The listener applies the same styling on later switches.
            viewBinding.flMagicIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_background));
            //底部栏背景
            EventBus.getDefault().post(new MainBottomBgEvent(1));
            //指示器样式
            viewBinding.magicIndicator.setShortVideoStyle(0);
            //沉浸式状态栏
            ImmersionBar.with(activity)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            // Any other first layout gets the normal top padding. The bar colour and status bar
            // are left as the layout defines them.
            viewBinding.newsContainer.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_44) + ScreenUtils.getStatusBarHeight(activity), 0, 0);
        }
    }

    /**
     * Finds the first tab whose id equals event.id. It renames that tab and refreshes it with the
     * entry at event.position in event.menuEntities. No match leaves everything unchanged.
     */
    private void updateTab(ContributeFragmentSubEvent event) {
        int index = -1;
        for (int i = 0; i < indicators.size(); i++) {
            if (TextUtils.equals(event.id, indicators.get(i).id)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            viewBinding.magicIndicator.setTabName(index, event.name);
            viewBinding.magicIndicator.updateTab(index, event.menuEntities.get(event.position));
            // The stored name is updated too, so later analytics calls report the new tab name.
            indicators.get(index).name = event.name;
        }
    }

    /**
     * Delivered on the main thread, because the handler changes views and the status bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContributeFragmentSubEvent event) {
        if (event == null) return;
        if (adapter == null) return;
        // An empty or null name means this is a request to restore styling. It is applied only
        // when event.id equals postId, based on whether the current page is a short video page.
        if (event.name == null || "".equals(event.name)) {
            if (event.id != null && postId != null && event.id.equals(postId)) {
                BaseFragment item = adapter.getItem(currentPosition);
                if (item instanceof ShortVideoChannelFragment) {
                    EventBus.getDefault().post(new MainBottomBgEvent(1));
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    EventBus.getDefault().post(new MainBottomBgEvent(0));
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true)
                            .init();
                }
            }
        } else {
            // Events with a name rename a tab only when isScend is set. Otherwise they are
            // ignored.
            if (event.isScend) {
                updateTab(event);
            }
        }
    }

    /**
     * Passes the outer tab resume on to the page currently shown. It does nothing before the pager
     * exists.
     */
    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        if (adapter == null) return;
        BaseFragment item = adapter.getItem(currentPosition);
        if (item != null) {
            item.onTabResumeFragment();
        }
    }

    /**
     * Passes the outer tab pause on to the current child page, mirroring onTabResumeFragment.
     */
    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        if (adapter == null) return;
        BaseFragment item = adapter.getItem(currentPosition);
        if (item != null) {
            item.onTabPauseFragment();
        }
    }

}
