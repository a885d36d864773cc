package com.drabetro.client.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.databinding.FragmentMainBinding;
import com.drabetro.client.event.AppBarExpandEvent;
import com.drabetro.client.event.MainBottomBgEvent;
import com.drabetro.client.event.MainFragmentSubEvent;
import com.drabetro.client.event.MainTopNavStyleEvent;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.ui.link.LinkFragment;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻首页: the header (logo, search, scan), the channel tabs of the home menu item and a page per
 * channel. The channels are the item's groups the user keeps (the selected channel list stored per
 * server and menu binding), in menu order; with no stored choice every group shows.
 */
public class MainFragment extends BaseFragment<FragmentMainBinding> {
    /**
     * Whether the home header is collapsed; MainActivity picks the status bar text colour by it.
     */
    public static AppBarStateChangeListener.State mCurrentState = AppBarStateChangeListener.State.EXPANDED;
    private final List<MenuEntity> channels = new ArrayList<>();
    private MainNewsAdapter adapter;
    private int currentPosition = 0;

    /**
     * The current channel's page asks for its top background: an image url or a theme colour, the
     * plain background when both are null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainTopNavStyleEvent event) {
        if (viewBinding == null || event.index != currentPosition) {
            return;
        }
        viewBinding.ivTopBg.setImageDrawable(null);
        if (!StringUtils.isEmpty(event.url)) {
            Glide.with(this).load(event.url).into(viewBinding.ivTopBg);
        }
        viewBinding.ivTopBg.setBackgroundColor(StringUtils.isEmpty(event.themeColor) ? Color.TRANSPARENT : Color.parseColor(event.themeColor));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppBarExpandEvent event) {
        if (viewBinding != null && currentPosition < channels.size() && StringUtils.isEqual(event.menuId, channels.get(currentPosition).id)) {
            viewBinding.appBarLayout.setExpanded(event.state == 1);
        }
    }

    /**
     * The home tab was shown again: the bottom bar takes its plain look.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainFragmentSubEvent event) {
        EventBus.getDefault().post(new MainBottomBgEvent(0));
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        BottomNavigationBarItem navigationBarItem = (BottomNavigationBarItem) getArguments().getSerializable("navigationBarItem");
        if (navigationBarItem == null || navigationBarItem.groups == null) {
            return;
        }
        ArrayList<String> selected = SharedPreferencesHelper.getInstance(activity).getArrayListStringValue(SwitchServerUtils.getLocalDomain(activity) + navigationBarItem.binding + "selectedChannelList");
        for (MenuEntity group : navigationBarItem.groups) {
            if (selected == null || selected.isEmpty() || selected.contains(group.id)) {
                channels.add(group);
            }
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void afterInitView() {
        if (channels.isEmpty()) {
            return;
        }
        adapter = new MainNewsAdapter(activity, getChildFragmentManager(), channels, true);
        CustomViewPager viewPager = new CustomViewPager(activity);
        // Without an id the child fragment manager cannot attach the pages.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        viewBinding.viewPagerFrame.addView(viewPager);
        viewBinding.magicIndicator.init(activity, channels, viewPager);
        // fly_card and applet tabs open another screen; after 100 ms the tabs go back to the page
        // that was showing.
        viewBinding.magicIndicator.setListener(position -> {
            MenuEntity menuEntity = channels.get(position);
            if ("fly_card".equals(menuEntity.layout) || "applet".equals(menuEntity.type)) {
                if ("applet".equals(menuEntity.type)) {
                    ActivityUtils.startUniMpOpenActivity(activity, new Intent(), menuEntity.appletAppId, "");
                } else {
                    ActivityUtils.openFlyCardDetail(activity, menuEntity, position >= currentPosition ? 0 : 1);
                }
                new Handler().postDelayed(() -> viewBinding.magicIndicator.setCurrentItem(currentPosition), 100);
                return;
            }
            adapter.getItem(currentPosition).onTabPauseFragment();
            currentPosition = position;
            adapter.getItem(position).onTabResumeFragment();
            AdHelper.getAd(activity, false, menuEntity.id, viewBinding.floatDialogView);
        });
        viewBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mCurrentState = state;
                ImmersionBar.with(activity).statusBarDarkFont(state == State.COLLAPSED || isDarkFont).init();
            }
        });
        AdHelper.getAd(activity, false, channels.get(0).id, viewBinding.floatDialogView);
    }

    /**
     * Back goes back inside the current channel's web page when it can; true means it was used.
     */
    public boolean canGoBack() {
        BaseFragment page = adapter == null ? null : adapter.getItem(currentPosition);
        if (page instanceof LinkFragment && ((LinkFragment) page).canGoBack()) {
            ((LinkFragment) page).goBack();
            return true;
        }
        return false;
    }

    /**
     * Refreshing the home refreshes the channel on show.
     */
    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.getItem(currentPosition).onRefresh();
        }
    }

    @Override
    public void onTabResumeFragment() {
        if (adapter != null) {
            adapter.getItem(currentPosition).onTabResumeFragment();
        }
    }

    @Override
    public void onTabPauseFragment() {
        if (adapter != null) {
            adapter.getItem(currentPosition).onTabPauseFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
