/*
 * Shows a blog's home page: a collapsing header with name, logo, counts and follow button above a
 * ViewPager of tab pages. initData reads the intent and builds the tab list, and afterInitView
 * later uses that list to build the adapter, wires the app-bar listeners and requests data. With a
 * blogId it asks the presenter for that blog's works; without one it asks for the personal blog
 * info. The presenter hands back the entity through getMyHomePageResult, and following, sharing
 * and the follow button all depend on that entity. EventBus is registered in initData and
 * unregistered in onDestroy, so follow and publish events from other screens update the header and
 * refresh the pages.
 */
package com.drabetro.client.ui.blog.main;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.model.BlogReleaseEntity;
import com.drabetro.client.data.model.ContributeInfo;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MyHomePageEntity;
import com.drabetro.client.databinding.ActivityPersonalHomePageBinding;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.OneKeyFollowEvent;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.link.StateActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView2;
import com.drabetro.common.Common;
import com.drabetro.common.FontUtils;
import com.drabetro.common.LogUtil;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:他人主页/自己主页
 */
public class PersonalHomePageActivity extends BaseMvpActivity<ActivityPersonalHomePageBinding, MyBlogHomePresenter> implements BlogHomePageContract.IMyHomePageView {
    /**
     * 作品列表
     */
    public static final String WORKS_LIST = "10000";

    /**
     * 活动列表
     */
    public static final String ACTIVITY_LIST = "10002";
    /**
     * 投稿被打回
     */
    public static final String BLOG_STATUS_REVIEW_REJECTION = "13";

    /**
     * 投稿待审核
     */
    public static final String BLOG_STATUS_TO_BE_REVIEWED = "10";

    /**
     * 投稿已审核
     */
    public static final String BLOG_STATUS_REVIEW_APPROVED = "14";
    /**
     * 顶部 tab item
     */
    private PersonalHomePageAdapter mAdapter;
    /**
     * Tab descriptors in display order, built in initData before afterInitView passes them to the
     * adapter; its size also bounds the refresh loop when a release is published.
     */
    private List<MenuEntity> indicators;
    private Dialog dialog;
    /**
     * Stays null until a successful result arrives, so follow, share and AttentionEvent handling
     * each check it first.
     */
    private MyHomePageEntity entity;
    private static final String TAG = PersonalHomePageActivity.class.getSimpleName();
    /**
     * Empty means the user's own page, which adds the activity tab and fetches personal info;
     * non-empty selects whose works are fetched and is the target of follow requests.
     */
    private String blogId;
    private int currentIndex = 0;
    /**
     * The header request always uses pageNo 1 and pageSize 20; nothing in this class changes them.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy; the two @Subscribe handlers only receive
        // events while registered.
        EventBus.getDefault().register(this);
        dialog = DialogUtils.getInstance(activity).createProgressDialog(null);
        if (null != getIntent()) {
            currentIndex = getIntent().getIntExtra("currentIndex", 0);
            blogId = getIntent().getStringExtra("blogId");
        }

        // The works tab is always index 0; the activity tab is appended only when blogId is empty,
        // so another blog's page has a single tab.
        indicators = new ArrayList<>();
        indicators.add(new MenuEntity(WORKS_LIST, getString(R.string.works_list)));
        if (TextUtils.isEmpty(blogId)) {
            indicators.add(new MenuEntity(ACTIVITY_LIST, getString(R.string.activity_list)));
        }
    }

    @Override
    protected MyBlogHomePresenter createPresenter() {
        return new MyBlogHomePresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Both pull gestures are switched off on the outer refresh layout.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        ((Toolbar.LayoutParams) viewBinding.rlTitleLayout.getLayoutParams()).topMargin = StatusBarHelper.getStatusBarHeight(activity);
        ViewUtils.setBackground(activity, viewBinding.llBlogInInfo, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground,
                10, 10, 0, 0, 0);
        // Relies on indicators already being filled, so initData must run before afterInitView.
        mAdapter = new PersonalHomePageAdapter(getSupportFragmentManager(), indicators, blogId);
        viewBinding.viewPager.setAdapter(mAdapter);

        viewBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {

            // The fraction of the header scrolled away, e.g. an offset of -150 with a total scroll
            // range of 300 gives 0.5, so the toolbar shows the background color at half its alpha.
            float rate = (Math.abs(i) * 1.0f / viewBinding.appbarLayout.getTotalScrollRange());
            LogUtil.e(TAG, "rate = " + rate);
            viewBinding.toolbar.setBackgroundColor(changeAlpha(getColor(R.color.sixLevelsBackground), (rate)));
        });
        //添加AppBarLayout折叠监听器
        viewBinding.appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows the white back icon with the title hidden; collapsed switches to
                // the dark back icon and fades the title in over 500 ms; any intermediate state
                // hides the title again.
                if (state == State.EXPANDED) {
                    //展开状态
                    viewBinding.tvBlogTitle.setVisibility(View.INVISIBLE);
                    viewBinding.ivBack.setImageResource(R.mipmap.iv_back_white);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    viewBinding.tvBlogTitle.setVisibility(View.VISIBLE);
                    viewBinding.ivBack.setImageResource(R.mipmap.iv_back);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewBinding.tvBlogTitle, "alpha", 0, 1);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                } else {
                    //中间状态
                    viewBinding.tvBlogTitle.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Chooses the first request from blogId: that blog's works, or the current user's blog
        // info when blogId is empty.
        if (!StringUtils.isEmpty(blogId)) {
            mPresenter.getHomePageWorks("-1", "", blogId, pageNo, pageSize);
        } else {
            mPresenter.getPersonalBlogInfo(0);
        }
        viewBinding.ivBack.setOnClickListener(view -> {
            finish();
            ClickTracker.trackViewOnClick(view);
        });
        // Retry switches the loading view back to its loading layout and repeats the same request
        // chosen at startup.
        viewBinding.loadingView.setLoadClickListener(() -> {
            viewBinding.loadingView.setLoadingLayout();
            if (!StringUtils.isEmpty(blogId)) {
                mPresenter.getHomePageWorks("-1", "", blogId, pageNo, pageSize);
            } else {
                mPresenter.getPersonalBlogInfo(0);
            }
        });

        viewBinding.ivMore.setOnClickListener(view -> {
            // Until the entity has loaded the share button does nothing, but the click is still
            // tracked.
            if (null == entity) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            // When the introduction is empty, the share description falls back to a localized
            // string followed by a fixed suffix.
            ShareParams params = new ShareParams.Builder().
                    thumb(entity.mpLogo)
                    .title(entity.mpName)
                    .trackId(entity.trackId)
                    .contentType("mp").isMp(true).type(7).
                    desc(TextUtils.isEmpty(entity.mpIntroduce) ? getString(R.string.the_wonderful_content_is_in_the_people_video) + "示例资讯" : entity.mpIntroduce).
                    shareUrl(entity.shareLink).
                    build();
            ShareHelper.getInstance(activity).showShareDialog(activity, params);
            ClickTracker.trackViewOnClick(view);
        });
    }

    protected void setStatusBar(float positionOffset) {
        // At an offset of 0.5 or less the status bar uses light text; above it, dark text, both
        // full screen without a navigation bar.
        if (positionOffset <= 0.5) {
            ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(true).navigationBarEnable(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).fullScreen(true).navigationBarEnable(false).init();
        }
    }

    /**
     * 根据百分比改变颜色透明度
     */
    public int changeAlpha(int color, float fraction) {
        // Keeps the RGB channels and scales only the alpha, e.g. an opaque color (alpha 255) at
        // fraction 0.4 gives (int) 102.0 = 102.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void getMyHomePageResult(MyHomePageEntity entity) {
        // A null entity shows the empty view and code 20060 shows the overdue view; in both cases
        // the entity is not stored, so follow and share remain inactive.
        if (null == entity) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView2.Type.NO_CONTENT);
            return;
        }
        if (20060 == entity.overdueCode) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView2.Type.REPORTER_OVERDUE);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        this.entity = entity;
        setBlogDetail();
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void readResult(boolean result, String msg) {

    }

    @Override
    public void setWorkFlagResult(boolean result, String msg) {

    }

    @Override
    public void deleteWorkResult(boolean result, String msg) {

    }

    @Override
    public void getWorkDetailResult(ContributeInfo contributeInfo) {

    }

    public void follow(View view) {
        // Ignored before the page data loads; a user who is not logged in is sent to the login
        // flow and no request is sent.
        if (entity == null) {
            return;
        }
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        // Toggles against the stored follow state, so a following user sends a cancel and anyone
        // else sends a follow, both aimed at blogId.
        if (entity.isFollow) {
            mPresenter.follow(BlogRequest.TYPE_CANCEL_FOLLOW, blogId);
        } else {
            mPresenter.follow(BlogRequest.TYPE_FOLLOW, blogId);
        }
    }

    @Override
    public void followResult(int type, boolean followed, String message) {
        // The server message is toasted whatever the outcome; the event post and button update
        // happen only when followed is true.
        CustomToastUtils.show(activity, message);
        if (followed) {
            // Lets other screens know the follow state changed.
            EventBus.getDefault().post(new OneKeyFollowEvent());
            if (BlogRequest.TYPE_CANCEL_FOLLOW == type) {
                setAttentionBtn(false);
                CustomToastUtils.showCenterScreen(activity, getString(R.string.cancel_follow_success));
            } else {
                setAttentionBtn(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent event) {
        // Keeps this header in step with follow changes made elsewhere; entity must exist because
        // setAttentionBtn writes into it.
        if (event == null || entity == null) {
            return;
        }
        setAttentionBtn(event.isFollow);
    }

    /**
     * 关注与取消关注
     */
    private void setAttentionBtn(boolean isFollow) {
        // Also updates entity.isFollow so that the next follow click sends the opposite request;
        // callers must make sure entity is non-null.
        if (isFollow) {
            entity.isFollow = true;
            // Followed state uses a neutral background with the plus icon hidden; the unfollowed
            // branch below uses the theme color, white text and shows the icon.
            ViewUtils.setBackground(activity, viewBinding.rlFollow, 0,
                    R.color.tertiaryBackground, R.color.tertiaryBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_15));
            viewBinding.tvFollow.setTextColor(ContextCompat.getColor(this, R.color.fly_item_tx2));
            viewBinding.tvFollow.setText(getResources().getString(R.string.followed));
            viewBinding.ivFollow.setVisibility(View.GONE);
        } else {
            entity.isFollow = false;
            ViewUtils.setBackground(activity, viewBinding.rlFollow, 0,
                    AppData.getThemeColor(activity), AppData.getThemeColor(activity),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_15));
            viewBinding.tvFollow.setTextColor(ContextCompat.getColor(this, R.color.white));
            viewBinding.tvFollow.setText(getResources().getString(R.string.attention));
            viewBinding.ivFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置博客信息
     */
    private void setBlogDetail() {
        viewBinding.tvBlogTitle.setText(entity.mpName);
        viewBinding.tvBlogTitle.setTypeface(TypefaceUtils.getBoldTypeface(this));
        viewBinding.tvWorksNum.setText(Common.friendlyPv(entity.contentCount));
        viewBinding.tvWorksNum.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvFans.setText(Common.friendlyPv(entity.followerCount));
        viewBinding.tvFans.setTypeface(TypefaceUtils.getMediumTypeface(this));
        Glide.with(activity).load(entity.mpLogo).placeholder(R.mipmap.default_user_icon).into(viewBinding.ivBlogAvatar);

        viewBinding.tvBlogName.setTypeface(TypefaceUtils.getBoldTypeface(this));
        viewBinding.tvBlogName.setText(entity.mpName);
        FontUtils.setDefaultTextIcon(activity, viewBinding.tvEdit, R.color.secondText, R.string.txt_icon_edit);
        // On the user's own page the follow button is hidden; otherwise it is shown and set from
        // the loaded follow state.
        if (AccountUtils.isYourSelf(this, entity.mpUserId)) {
            viewBinding.rlEditInfo.setVisibility(View.GONE);
            viewBinding.rlFollow.setVisibility(View.GONE);
        } else {
            viewBinding.rlEditInfo.setVisibility(View.GONE);
            viewBinding.rlFollow.setVisibility(View.VISIBLE);
            setAttentionBtn(entity.isFollow);
        }

        viewBinding.rlEditInfo.setOnClickListener(view -> {
            // Opens the web-based state page with the authentication link and a visible title bar.
            Intent intent = new Intent(activity, StateActivity.class);
            intent.putExtra("linkUrl", APPConfig.getBlogInstitutionAuthentication(activity));
            intent.putExtra("title", getString(R.string.edit_authentication_info));
            intent.putExtra("hideTitle", false);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.tvBlogDesc.setText(entity.mpIntroduce);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlogReleaseEntity event) {
        // The null check on the progress view guards against events arriving before the layout is
        // bound.
        if (null == event || null == viewBinding.blogReleaseProgressView) {
            return;
        }
        // Progress updates and the published refresh are independent, so one event can do both.
        if (event.isUpdate) {
            viewBinding.blogReleaseProgressView.updateProgressView(event);
        }
        if (event.published) {
            // Refreshes every page; indicators.size matches the adapter's page count because the
            // adapter was built from the same list.
            for (int i = 0; i < indicators.size(); i++) {
                mAdapter.getItem(i).onRefresh();
            }
        }
    }
}
