/*
 * Fragment that shows a list of components above a tabbed pager of channels, both filled from the
 * presenter's channel-list result. initData reads the arguments and seeds three default tabs.
 * afterInitView sets up the title bar, the list and its scroll and app-bar listeners, then
 * requests channels. getChannelListResult replaces the list adapter and the tabs and rebuilds the
 * pager, then updateBannerTopNav decides whether scroll offsets are broadcast over EventBus. Login
 * and recreate events fetch channels again; follow events patch follow flags in the list rows.
 * EventBus registration happens in initData and is undone in onDestroy.
 */
package com.drabetro.client.ui.oa;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.MpAccountEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.Style;
import com.drabetro.client.databinding.OaMenuFragmentLayoutBinding;
import com.drabetro.client.event.AppBarExpandEvent;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.BgChannelOffsetEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.MainPageOffsetEvent;
import com.drabetro.client.event.MainTopNavStyleEvent;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.ui.main.MainNewsAdapter;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.ui.search.SearchActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.google.android.material.appbar.AppBarLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OaMenuFragment extends BaseMvpFragment<OaMenuFragmentLayoutBinding, OaContract.IOaPresenter> implements OaContract.IOaView {

    /**
     * Built in code by initViewPager rather than inflated, and replaced each time a channel result
     * arrives.
     */
    private CustomViewPager viewPager;
    private MainNewsAdapter frgAdapter;
    /**
     * Shared by the indicator and the pager adapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<MenuEntity> tabList;
    /**
     * Last tab that was really shown; the indicator snaps back to it after fly_card or applet tabs
     * open another screen.
     */
    private int currentPosition = 0;

    /**
     * Stays null until the first result that carries components, which is why the follow handler
     * checks for null.
     */
    private NewsMultiAdapter mAdapter;
    private String title;
    private String menuId;
    /**
     * Stays -1 when the argument is absent; it is passed through to MainTopNavStyleEvent.
     */
    private int index = -1;
    private boolean isFromMainFragment = false;
    private MenuEntity menuEntity;
    /**
     * Set by updateBannerTopNav when a themed banner leads the list; both the scroll and the
     * app-bar listeners post MainPageOffsetEvent only while it is true.
     */
    boolean isFirstTop = false;
    /**
     * Holds the dy of the most recent onScrolled call, so the idle-state handler knows which
     * direction the last scroll went.
     */
    private int recyclerViewScrollDy = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        // Any recreate event reloads the channel list from the presenter.
        if (event == null) {
            return;
        }

        mPresenter.getChannelList();
    }

    public OaMenuFragment() {
        // Created here so that initData can clear it before adding the default tabs.
        tabList = new ArrayList<>();
    }

    @Override
    protected OaContract.IOaPresenter createPresenter() {
        return new OaPresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to a destroyed fragment.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            title = getArguments().getString("title");
            index = getArguments().getInt("index", -1);
            isFromMainFragment = getArguments().getBoolean("isFromMainFragment", false);
            // menuId becomes an empty string when the argument holds no entity, but stays null
            // when there are no arguments at all.
            menuId = menuEntity != null ? menuEntity.id : "";
        }
        // Three default tabs, each with id equal to type, are shown until a server result with
        // channels replaces them.
        tabList.clear();
        // This local shadows the field, so the field keeps the entity from the arguments.
        MenuEntity menuEntity = new MenuEntity();
        menuEntity.parentId = menuId;
        menuEntity.id = "recommend";
        menuEntity.name = "精选";
        menuEntity.type = "recommend";
        tabList.add(menuEntity);

        MenuEntity menuEntity2 = new MenuEntity();
        menuEntity2.parentId = menuId;
        menuEntity2.id = "new";
        menuEntity2.name = "最新";
        menuEntity2.type = "new";
        tabList.add(menuEntity2);

        MenuEntity menuEntity3 = new MenuEntity();
        menuEntity3.parentId = menuId;
        menuEntity3.id = "follow";
        menuEntity3.name = "关注";
        menuEntity3.type = "follow";
        tabList.add(menuEntity3);
    }

    private void setBlackMode() {
        // In list-theme mode the background darkens unless mournStyle is 2; in unspecific mode it
        // darkens only when mournStyle is 1.
        if (AppData.isBlackThemeList(activity)) {
            if (2 != mournStyle) {
                ViewUtils.setBlackMode(viewBinding.fragBgView);
            }
        } else if (AppData.isBlackThemeUnspecific(activity) && 1 == mournStyle) {
            ViewUtils.setBlackMode(viewBinding.fragBgView);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) {
            return;
        }

        mPresenter.getChannelList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent event) {
        if (event != null && mAdapter != null) {
            List<NewsItemEntity> newsItemEntityList = mAdapter.getData();
            if (newsItemEntityList == null || newsItemEntityList.size() == 0) {
                return;
            }

            for (int i = 0; i < newsItemEntityList.size(); i++) {
                NewsItemEntity newsItemEntity = newsItemEntityList.get(i);
                // A row that is itself an account post is updated when its mpUserId matches the
                // event id; an empty event id matches nothing.
                if (newsItemEntity.mp && !TextUtils.isEmpty(event.id) && event.id.equals(newsItemEntity.mpUserId)) {
                    newsItemEntity.isFollow = event.isFollow;
                    mAdapter.setData(i, newsItemEntity);
                }

                // Rows of type mp_account hold a nested account list; matching accounts are
                // flagged, and the row is re-set even when nothing in it matched.
                if ("mp_account".equals(newsItemEntity.contentType)) {
                    for (int j = 0; j < newsItemEntity.mpAccountList.size(); j++) {
                        MpAccountEntity mpAccountEntity = newsItemEntity.mpAccountList.get(j);
                        if (!TextUtils.isEmpty(event.id) && event.id.equals(mpAccountEntity.uid)) {
                            mpAccountEntity.isFollow = event.isFollow;
                            newsItemEntity.mpAccountList.set(j, mpAccountEntity);
                        }
                    }
                    mAdapter.setData(i, newsItemEntity);
                }
            }
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        setBlackMode();
        //标题栏
        if (getParentFragment() == null && getActivity() instanceof MainActivity) {
            viewBinding.titleView.setVisibility(View.VISIBLE);
            viewBinding.titleView.setTitle(StringUtils.isEmpty(title) ? getString(R.string.little_reporter) : title);
            viewBinding.titleView.hideBack(true);
            viewBinding.titleView.getSearchView().setVisibility(View.VISIBLE);
            viewBinding.titleView.getSearchView().setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("isOaSearch", true);
                AnimationUtil.setActivityAnimation(getContext(), intent, 0);
                // The click is reported to the analytics tracker after the search screen has been
                // started.
                ClickTracker.trackViewOnClick(v);
            });
        } else {
            viewBinding.titleView.setVisibility(View.GONE);
        }

        viewBinding.topRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider_transparent_item_decoration));
        viewBinding.topRecyclerView.addItemDecoration(dividerItemDecoration);

        viewBinding.topRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of all dy values seen by this listener; it is not reset when the list
            // adapter is replaced.
            int mDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the sign of the last dy counts once scrolling stops: for example, a final
                // dy of -12 posts AppBarExpandEvent(menuId, 1) to expand the header, 30 posts -1
                // to collapse it, and 0 posts nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //下拉展示头
                    if (recyclerViewScrollDy < 0) {
                        EventBus.getDefault().post(new AppBarExpandEvent(menuId, 1));
                    }
                    //上滑收缩头
                    else if (recyclerViewScrollDy > 0) {
                        EventBus.getDefault().post(new AppBarExpandEvent(menuId, -1));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("xjs", "OaMenu----------onScrolled----dy-->" + dy);
                recyclerViewScrollDy = dy;
                mDy += dy;
                // The background offset is sent only from the main page and only for a non-empty,
                // non-GIF background; lbs channels report it under their parentId instead of
                // menuId.
                if (isFromMainFragment && !StringUtils.isEmpty(menuEntity.background) && (!menuEntity.background.contains(".gif") && !menuEntity.background.contains(".GIF"))) {
                    EventBus.getDefault().post(new BgChannelOffsetEvent("lbs".equals(menuEntity.contentType) ? menuEntity.parentId : menuId, mDy, dy));
                }
                if (isFirstTop && isFromMainFragment) {
                    // Sends the cumulative offset mDy, not the single-step dy.
                    EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, mDy));
                }
            }
        });

        viewBinding.foldAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (isFirstTop && isFromMainFragment) {
                    Log.d("xjs", "OaMenu-----------------i-------->" + i);
                    // The app-bar offset i is zero or negative; its magnitude minus the qb_px_110
                    // dimension is clamped at 0. If that dimension were 110 px, i = -300 would
                    // give 190 and i = -80 would give 0.
                    int offsetDy = Math.abs(i) - activity.getResources().getDimensionPixelSize(R.dimen.qb_px_110);
                    offsetDy = offsetDy <= 0 ? 0 : offsetDy;
                    Log.d("xjs", "OaMenu-----------------offsetDy-------->" + offsetDy);
                    EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, offsetDy));
                }
            }
        });


        // The initial request; its answer comes back through getChannelListResult.
        mPresenter.getChannelList();
    }


    private void initViewPager() {
        // The result may arrive after the fragment is detached, when the child fragment manager
        // must not be used.
        if (!isAdded() || getChildFragmentManager() == null) {
            return;
        }

        // Each call creates a fresh adapter and pager over the current tabList.
        frgAdapter = new MainNewsAdapter(activity, getChildFragmentManager(), tabList, isFromMainFragment);
        viewPager = new CustomViewPager(activity);
        viewPager.setAdapter(frgAdapter);

        viewBinding.magicIndicator.init(activity, tabList, viewPager, 16, 16);
        // A pager created in code needs a unique view id before it is attached, because its page
        // fragments are placed into the container by id.
        viewPager.setId(View.generateViewId());
        // Keeping every tab offscreen means that switching tabs never destroys a page.
        viewPager.setOffscreenPageLimit(tabList.size());

        viewBinding.magicIndicator.setListener(position -> {
            MenuEntity menuEntity = tabList.get(position);
            // fly_card tabs open a detail screen instead of a page. The direction argument is 0
            // when the tapped tab is at or after currentPosition and 1 when it is before. The
            // indicator then returns to currentPosition after 100 ms.
            if (menuEntity.layout != null && "fly_card".equals(menuEntity.layout)) {
                ActivityUtils.openFlyCardDetail(activity, menuEntity, position >= currentPosition ? 0 : 1);
                new Handler().postDelayed(() -> {
                    viewBinding.magicIndicator.setCurrentItem(currentPosition);
                }, 100);
            } else if ("applet".equals(menuEntity.type)) {
                // Applet tabs launch a mini program and then move the indicator back to
                // currentPosition, or to 1 when currentPosition is 0.
                ActivityUtils.startUniMpOpenActivity(activity, new Intent(), menuEntity.appletAppId, "");
                new Handler().postDelayed(() -> {
                    viewBinding.magicIndicator.setCurrentItem(currentPosition == 0 ? 1 : currentPosition);
                }, 100);
            } else {
                // Only an ordinary tab becomes the current one, and its page refreshes without
                // animation.
                currentPosition = position;
                frgAdapter.getItem(position).onRefreshNoAnimation();
            }
        });
        // Clearing the frame first lets repeated results replace the old pager rather than
        // stacking a new one on top.
        viewBinding.viewPagerFrame.removeAllViews();
        viewBinding.viewPagerFrame.addView(viewPager);
    }

    @Override
    public void getChannelListResult(MenuNewsEntity menuNewsEntity) {
        if (menuNewsEntity == null) {
            return;
        }
        //组件列表
        if (menuNewsEntity.components != null && menuNewsEntity.components.size() > 0) {
            // A new adapter on every result drops the rows of the previous one.
            mAdapter = new NewsMultiAdapter(menuId, index, isFromMainFragment, false);
            viewBinding.topRecyclerView.setAdapter(mAdapter);

            mAdapter.getData().clear();
            mAdapter.setList(menuNewsEntity.components);
            // Must run after setList, because it reads the first two rows.
            updateBannerTopNav();
        }

        //频道列表
        if (menuNewsEntity.channels != null && menuNewsEntity.channels.size() > 0) {
            // Server channels replace the default tabs: id and type both come from channelType,
            // the name from alias, and parentId from menuId.
            tabList.clear();
            for (int i = 0; i < menuNewsEntity.channels.size(); i++) {
                MenuEntity menuEntity = menuNewsEntity.channels.get(i);
                menuEntity.parentId = menuId;
                menuEntity.id = menuEntity.channelType;
                menuEntity.name = menuEntity.alias;
                menuEntity.type = menuEntity.channelType;
                tabList.add(menuEntity);
            }
            initViewPager();
        }
    }


    /**
     * 更新顶部大导航
     */
    void updateBannerTopNav() {
        // Runs only for the main page when the list has at least two rows. A leading themed banner
        // wins; otherwise a themed banner in the second row is used; otherwise the top nav is
        // reset. For example, rows [text, banner with navThemeColor] use the second row, while two
        // banners without it reset the nav.
        if (!isFromMainFragment || mAdapter.getData().size() <= 1) {
            return;
        }
        if ("banner".equals(mAdapter.getData().get(0).contentType)
                && mAdapter.getData().get(0).component != null
                && true == mAdapter.getData().get(0).component.navThemeColor) {
            // The style comes from the banner's first post; its first data item supplies the URL,
            // which is empty when there is none.
            Style style = mAdapter.getData().get(0).extra.posts.get(0).style;
            String url = style.data != null && style.data.size() > 0 ?
                    style.data.get(0).url : "";
            String parentThemeColor = style.bannerThemeColor;
            EventBus.getDefault().post(new MainTopNavStyleEvent(url, parentThemeColor, index, true));
            // Turns on the offset events from both listeners, starting from an offset of 0 in mode
            // 1.
            isFirstTop = true;
            EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, 0));
            return;
        }

        if ("banner".equals(mAdapter.getData().get(1).contentType)) {
            if ("banner".equals(mAdapter.getData().get(0).contentType)) {
                if (mAdapter.getData().get(0).component != null
                        && true == mAdapter.getData().get(0).component.navThemeColor) {
                    Style style = mAdapter.getData().get(0).extra.posts.get(0).style;
                    String url = style.data != null && style.data.size() > 0 ?
                            style.data.get(0).url : "";
                    String parentThemeColor = style.bannerThemeColor;
                    EventBus.getDefault().post(new MainTopNavStyleEvent(url, parentThemeColor, index, true));
                    isFirstTop = true;
                    EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, 0));
                } else if (mAdapter.getData().get(1).component != null
                        && true == mAdapter.getData().get(1).component.navThemeColor) {
                    Style style = mAdapter.getData().get(1).extra.posts.get(0).style;
                    String url = style.data != null && style.data.size() > 0 ?
                            style.data.get(0).url : "";
                    String parentThemeColor = style.bannerThemeColor;
                    EventBus.getDefault().post(new MainTopNavStyleEvent(url, parentThemeColor, index, true));
                    isFirstTop = true;
                    EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, 0));
                } else {
                    isFirstTop = false;
                    EventBus.getDefault().post(new MainTopNavStyleEvent(null, null, index));
                    EventBus.getDefault().post(new MainPageOffsetEvent(-1, menuId, 0));
                }
            } else {
                if (mAdapter.getData().get(1).component != null
                        && true == mAdapter.getData().get(1).component.navThemeColor) {
                    Style style = mAdapter.getData().get(1).extra.posts.get(0).style;
                    String url = style.data != null && style.data.size() > 0 ?
                            style.data.get(0).url : "";
                    String parentThemeColor = style.bannerThemeColor;
                    EventBus.getDefault().post(new MainTopNavStyleEvent(url, parentThemeColor, index, true));
                    isFirstTop = true;
                    EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, 0));
                } else {
                    isFirstTop = false;
                    EventBus.getDefault().post(new MainTopNavStyleEvent(null, null, index));
                    EventBus.getDefault().post(new MainPageOffsetEvent(-1, menuId, 0));
                }
            }
        } else {
            // Reset path: isFirstTop is cleared, a style event with null values is posted, and
            // offset mode -1 is sent.
            isFirstTop = false;
            EventBus.getDefault().post(new MainTopNavStyleEvent(null, null, index));
            EventBus.getDefault().post(new MainPageOffsetEvent(-1, menuId, 0));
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

}
