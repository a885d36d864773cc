/*
 * Shows a live-broadcast detail page. It reads DetailParams from the intent and builds a VideoView
 * whose controller stacks prepare, control, complete, error, gesture and title components, then
 * asks the presenter for the detail entity. getInfoResult lays the page out by liveStatus: trailer
 * with booking and countdown, living or playback with a camera playlist, or a static image
 * otherwise. It also builds column tabs and subscribes to the entity's live channel on the
 * Centrifuge client opened in afterInitView, whose publications become EventBus events, barrage
 * text or a detail reload. initPlayer must run in initData before afterInitView, because
 * afterInitView wires the camera lists that initPlayer pulls out of the player components.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PlayLive;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.RoomMessageSocket;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityLiveLandscapeDetailBinding;
import com.drabetro.client.event.BookingEvent;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LiveChatMessageEvent;
import com.drabetro.client.event.LiveRoomMessageEvent;
import com.drabetro.client.event.LiveRoomUpdateEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CloseView;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.LocalLiveErrorView;
import com.drabetro.client.player.LocalLivePrepareView;
import com.drabetro.client.player.LocalLiveVodControlView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.player.TitleView;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailContract;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailPresenter;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.moveframe.MoveFrameLayout;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.Util;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.analytics.autotrack.ClickTracker;

import io.github.centrifugal.centrifuge.Client;
import io.github.centrifugal.centrifuge.ConnectedEvent;
import io.github.centrifugal.centrifuge.ConnectingEvent;
import io.github.centrifugal.centrifuge.DisconnectedEvent;
import io.github.centrifugal.centrifuge.ErrorEvent;
import io.github.centrifugal.centrifuge.EventListener;
import io.github.centrifugal.centrifuge.Options;
import io.github.centrifugal.centrifuge.PublicationEvent;
import io.github.centrifugal.centrifuge.ServerPublicationEvent;
import io.github.centrifugal.centrifuge.ServerSubscribedEvent;
import io.github.centrifugal.centrifuge.SubscribedEvent;
import io.github.centrifugal.centrifuge.SubscribingEvent;
import io.github.centrifugal.centrifuge.Subscription;
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent;
import io.github.centrifugal.centrifuge.SubscriptionEventListener;
import io.github.centrifugal.centrifuge.SubscriptionOptions;
import io.github.centrifugal.centrifuge.UnsubscribedEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts as the presenter's view: the presenter answers getInfo with getInfoResult, like with
 * likeResult and collect with collectResult. The other contract callbacks are left empty, and
 * isNetworkConnected answers false.
 */
public class LiveLandscapeDetailActivity extends BaseMvpActivity<ActivityLiveLandscapeDetailBinding, LocalLiveDetailContract.ILocalLiveDetailPresenter> implements LocalLiveDetailContract.ILocalLiveDetailView {
    /**
     * Created once in initPlayer. It moves between viewBinding.player and a dialog's
     * MoveFrameLayout, and each successful getInfoResult releases it and attaches it again.
     */
    protected VideoView mVideoView;
    private LocalLiveErrorView errorView;
    private LocalLiveVodControlView vodControlView;
    private LocalLivePrepareView prepareView;
    /**
     * Start of the current visible span. onResume resets it, and readStatistics and onDestroy turn
     * the time elapsed since then into whole seconds.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Copied from DetailParams and sent with every getInfo request, the PV report and the viewing
     * statistics.
     */
    private String postId;
    private DetailParams detailParams;
    /**
     * Rebuilt from entity.columnList and handed to both the pager adapter and the indicator, so
     * both see the same tabs by position.
     */
    private List<MenuEntity> tabList = new ArrayList<>();
    private LiveLandscapePagesAdapter frgAdapter;
    /**
     * Picks the direction of the next 200 ms slide: true means the next click collapses the list.
     */
    private boolean imageTextExpand = true;  // 图文直播列表已展开
    /**
     * Becomes true only when the enter animation ends, so a collapse click on llUp does nothing
     * while the panel is still sliding in.
     */
    private boolean isFlightSelect = false; // 航班下拉
    private NewsDetailEntity detailEntity;
    /**
     * Set when collect is tapped while logged out. After login, the LoginEvent leads to
     * getLikeState, which collects if the item is not yet collected and then clears this flag.
     */
    private boolean isCollectBtnClick = false;
    /**
     * When true, onResume reconnects the Centrifuge client and clears the flag.
     */
    private boolean activityPaused;
    /**
     * Made and connected in initCentrifuge, given subscriptions in initCentrifugeSubscription and
     * closed in onDestroy.
     */
    private Client client;
    /**
     * Shared by every subscription. initCentrifuge assigns it before the first getInfo answer can
     * create one.
     */
    private SubscriptionEventListener subListener;
    /**
     * The same list object is handed to both camera adapters, so the isSelected flags set in
     * updatePlayLive show in both lists.
     */
    public List<PlayLive> playLiveList;
    public PlayLive currentPlayLive;
    /**
     * The URL currently playing, either a camera stream or the trailer video. It is what the
     * floating window service receives.
     */
    public String currentPlayUrl;
    private VodFlightAdapter vodFlightAdapter;
    private HorizontalFlightAdapter horizontalFlightAdapter;

    // 多机位
    private LinearLayout albumVodList;
    /**
     * Each of the three player components (control, prepare, error) carries its own camera list,
     * header and RecyclerView. All three RecyclerViews share vodFlightAdapter.
     */
    private RecyclerView albumVodRecyclerView;
    private TextView tvAlbumVodList;
    //prepare
    private LinearLayout albumVodListP;
    private RecyclerView albumVodRecyclerViewP;
    private TextView tvAlbumVodListP;
    //error
    private LinearLayout albumVodListE;
    private RecyclerView albumVodRecyclerViewE;
    private TextView tvAlbumVodListE;

    /**
     * Passed to the info and disclaimer bottom sheets. Only setZoomBig acts: it moves the player
     * between the page and the sheet's floating frame.
     */
    private LiveInfoDialog.IBehaviorChanged iBehaviorChanged = new LiveInfoDialog.IBehaviorChanged() {
        @Override
        public void changedState(View bottomSheet, int newState) {

        }

        @Override
        public void changedOffset(View bottomSheet, float slideOffset) {
        }

        @Override
        public void setZoomBig(MoveFrameLayout mflFb, boolean isZoomBig) {
            setDialogZoomBigComplete(mflFb, isZoomBig);
        }
    };
    private TitleView titleView;

    /**
     * Lays the page out full screen with light status-bar icons and leaves the navigation bar
     * alone.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(true).navigationBarEnable(false).init();
    }

    /**
     * Refetches liked and collected state after login. Before the detail has loaded, detailEntity
     * is null and getLikeState returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent eventBus) {
        if (eventBus == null) {
            return;
        }
        if (eventBus.isLoggedIn) {
            // 请求个人信息(收藏、点赞)
            getLikeState(detailEntity);
        }
    }

    /**
     * Any FloatVideoDetailStateEvent pauses playback here if something is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatVideoDetailStateEvent eventBus) {
        if (eventBus == null) {
            return;
        }
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * Missing DetailParams calls finish(), but the method carries on, so initPlayer still runs and
     * postId stays null.
     */
    @Override
    protected void initData() {
        super.initData();
        QtTrackAgent.skipMe(this, null);
        // Registered here and unregistered in onDestroy. Until then the activity receives
        // LoginEvent and FloatVideoDetailStateEvent.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            detailParams = (DetailParams) getIntent().getSerializableExtra("DetailParams");
        }
        if (detailParams == null) {
            finish();
        } else {
            postId = detailParams.postId;
        }
        initPlayer();
    }

    @Override
    protected LocalLiveDetailContract.ILocalLiveDetailPresenter createPresenter() {
        return new LocalLiveDetailPresenter(activity);
    }

    /**
     * Sizes the player area to the full screen width at 16:9. A 1080 px width gives 1080 * 9 / 16
     * = 607 px after integer division. The three components that hold camera lists have their
     * views cached into fields here, which afterInitView needs.
     */
    private void initPlayer() {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewBinding.rlPlayerView.getLayoutParams();
        rlp.width = DeviceUtils.getScreenWidth(activity);
        rlp.height = rlp.width * 9 / 16;
        StandardVideoController controller = new StandardVideoController(this);
        mVideoView = new VideoView(activity);

        controller.setEnableOrientation(false);

        prepareView = new LocalLivePrepareView(this);
        albumVodListP = prepareView.findViewById(R.id.albumVodList);
        tvAlbumVodListP = prepareView.findViewById(R.id.tvAlbumVodList);
        albumVodRecyclerViewP = prepareView.findViewById(R.id.albumVodRecyclerView);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);

        vodControlView = new LocalLiveVodControlView(this, true);
        albumVodList = vodControlView.findViewById(R.id.albumVodList);
        tvAlbumVodList = vodControlView.findViewById(R.id.tvAlbumVodList);
        albumVodRecyclerView = vodControlView.findViewById(R.id.albumVodRecyclerView);
        // Mini-window button. It pauses playback, then either asks for overlay permission with
        // request code 1111 or starts FloatingWindowService with the current URL and a converted
        // entity. Before the detail loads it only records the click.
        vodControlView.findViewById(R.id.iv_video_mini).setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mVideoView.pause();
            // Without the draw-over-apps permission the floating window cannot be shown, so the
            // user is sent to the system settings screen. The answer returns in onActivityResult.
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(activity, getString(R.string.currently_not_authorized_please_authorize));
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 1111);
            } else {
                Intent intent = new Intent(activity, FloatingWindowService.class);
                intent.putExtra("url", currentPlayUrl);
                intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intent);
            }
            ClickTracker.trackViewOnClick(v);
        });
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(new CompleteView(this));

        errorView = new LocalLiveErrorView(this);
        albumVodListE = errorView.findViewById(R.id.albumVodList);
        tvAlbumVodListE = errorView.findViewById(R.id.tvAlbumVodList);
        albumVodRecyclerViewE = errorView.findViewById(R.id.albumVodRecyclerView);
        controller.addControlComponent(errorView);

        controller.addControlComponent(new GestureView(this));
        titleView = new TitleView(this);
        controller.addControlComponent(titleView);
        mVideoView.setVideoController(controller);
    }

    /**
     * Handles the return from the overlay-permission screen started with request code 1111. It
     * checks the permission again, because the user may have declined, and on success starts the
     * same service with the same extras as the mini button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(activity, "授权失败");
            } else {
                CustomToastUtils.show(activity, "授权成功");
                Intent intent = new Intent(activity, FloatingWindowService.class);
                intent.putExtra("url", currentPlayUrl);
                intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intent);
            }
        }
    }

    /**
     * isBig false returns the player to viewBinding.player at index 0 at full size. isBig true
     * moves it into the sheet's floating frame at half the screen width, 16:9: 1080 px gives 540 x
     * 303. A close view pinned top-right lets the user send it back.
     */
    private void setDialogZoomBigComplete(MoveFrameLayout mflFb, boolean isBig) {
        if (!isBig) {
            // A View can have only one parent, and addView throws IllegalStateException if the
            // player is still attached elsewhere, so it is detached first.
            Utils.removeViewFormParent(mVideoView);
            mVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            viewBinding.player.addView(mVideoView, 0);
        } else {
            // The small floating copy hides the bottom control bar of the control view.
            vodControlView.setBottomContainerGone();
            Utils.removeViewFormParent(mVideoView);
            mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 2, ScreenUtils.getScreenWidth(activity) / 2 * 9 / 16));
            // Clears whatever the frame held before, so only the player and a fresh close view are
            // inside.
            mflFb.removeAllViews();
            mflFb.addView(mVideoView, 0);
            CloseView closeView = new CloseView(activity);
            // Size and margins are raw pixels, 28 px square with 10 px top and right margins, not
            // scaled by density.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(28, 28);
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            lp.setMargins(0, 10, 10, 0);
            closeView.setLayoutParams(lp);
            mflFb.addView(closeView);
            mflFb.setCloseOnClickListener(new MoveFrameLayout.CloseOnClick() {
                @Override
                public void close() {
                    mflFb.removeAllViews();
                    mVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    viewBinding.player.addView(mVideoView, 0);
                }
            });
        }
    }

    /**
     * Wires every control, then sends the first detail request and opens the Centrifuge
     * connection. The channel subscription follows later, from getInfoResult.
     */
    @Override
    protected void afterInitView() {
        super.afterInitView();
        // 上报pv
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, AccountUtils.getUserId(activity), postId);

        // The loading layout stays up until getInfoResult swaps in the success, deleted or
        // no-content style.
        viewBinding.loadingView.setLoadingLayout();
        // Pull-to-refresh is off and load-more is never automatic. A manual pull past the bottom
        // opens the next article through openNextActivity.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> openNextActivity());
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        // Title tap opens the info bottom sheet. It is ignored before the detail loads and on fast
        // repeated taps.
        viewBinding.cLTitle.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (Util.isFastClick()) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            //底部弹窗
            LiveInfoDialog dialog = new LiveInfoDialog(activity, detailEntity);
            dialog.show(getSupportFragmentManager(), "");
            dialog.setBehaviorChanged(iBehaviorChanged);
            //免责声明
            dialog.setDisclaimerOnClickListener(v1 -> {
                // The disclaimer link opens a second sheet with the same zoom listener and
                // dismisses the first, so only one sheet is shown at a time.
                if (detailEntity == null) {
                    ClickTracker.trackViewOnClick(v1);
                    return;
                }
                //底部弹窗
                LiveDisclaimerDialog dialog1 = new LiveDisclaimerDialog(activity, detailEntity);
                dialog1.show(getSupportFragmentManager(), "");
                dialog1.setBehaviorChanged(iBehaviorChanged);
                dialog.dismiss();
                ClickTracker.trackViewOnClick(v1);
            });
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivMore.setOnClickListener(v -> {
            share();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.llShare.setOnClickListener(v -> {
            share();
            ClickTracker.trackViewOnClick(v);
        });

        // Rounded 70% black backgrounds behind the source label and the viewer count.
        ViewUtils.setBackground(activity, viewBinding.statusSource, 0, R.color.black_70, R.color.black_70, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
        ViewUtils.setBackground(activity, viewBinding.llViewCount, 0, R.color.black_70, R.color.black_70, getResources().getDimensionPixelSize(R.dimen.qb_px_12));

        // 图文直播列表
        ViewUtils.setBackground(this, viewBinding.imageTextBtn, 0, R.color.black_70, R.color.black_70, getResources().getDimensionPixelSize(R.dimen.qb_px_22), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_22), 0, 0);

        // pp is read once and shared by both animator listeners, which keep changing this same
        // LayoutParams object.
        RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) viewBinding.rlPlayerView.getLayoutParams();
        // 图文直播动画
        viewBinding.imageTextBtn.setOnClickListener(v -> {
            // Collapsing slides viewBinding.animation from translationY 0 to -1000 over 200 ms and
            // copies each frame's value into the player's top margin, so the player rises with it.
            // At the midpoint, -500 becomes a top margin of -500. The else branch runs the same
            // slide in reverse.
            if (imageTextExpand) {
                viewBinding.imageTextBtnSwitch.setImageResource(R.mipmap.live_imagetext_up);
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.animation, "translationY", 0, -1000f);
                animator.setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float value = (Float) animation.getAnimatedValue();
                        pp.setMargins(0, Math.round(value), 0, 0);
                        viewBinding.rlPlayerView.setLayoutParams(pp);
                    }
                });
                animator.start();
                imageTextExpand = false;
            } else {
                viewBinding.imageTextBtnSwitch.setImageResource(R.mipmap.live_imagetext_down);
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.animation, "translationY", -1000f, 0);
                animator.setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float value = (Float) animation.getAnimatedValue();
                        pp.setMargins(0, Math.round(value), 0, 0);
                        viewBinding.rlPlayerView.setLayoutParams(pp);
                    }
                });
                animator.start();
                imageTextExpand = true;
            }
            ClickTracker.trackViewOnClick(v);
        });
        // 预约文字
        viewBinding.bookingDateMouth.setTypeface(TypefaceUtils.getBebasTypeface(this));
        // The booking month, day and time digits use the Bebas typeface.
        viewBinding.bookingDateDay.setTypeface(TypefaceUtils.getBebasTypeface(this));
        viewBinding.bookingTime.setTypeface(TypefaceUtils.getBebasTypeface(this));
        // 航班/相关直播
        // 展开
        viewBinding.llMostRelevantButton.setOnClickListener(v -> {
            // Expands the camera panel. Its open flag is set only after the enter animation ends.
            showFlight();
            ClickTracker.trackViewOnClick(v);
        });
        // 收起
        viewBinding.llUp.setOnClickListener(v -> {
            // Collapses only when the panel is marked open. rlFlightBottomClose collapses
            // unconditionally.
            if (isFlightSelect) {
                closeFlight();
            }
            ClickTracker.trackViewOnClick(v);
        });
        // 收起
        viewBinding.rlFlightBottomClose.setOnClickListener(v -> {
            closeFlight();
            ClickTracker.trackViewOnClick(v);
        });
        // Horizontal camera strip. Tapping an item switches the stream to that camera index.
        viewBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        horizontalFlightAdapter = new HorizontalFlightAdapter(R.layout.live_flight_h_item);
        viewBinding.albumRecyclerView.setAdapter(horizontalFlightAdapter);
        // The position is used directly as an index into playLiveList, which is the same list the
        // adapter holds.
        horizontalFlightAdapter.setOnItemClickListener((adapter, view, position) -> {
            updatePlayLive(position);
        });
        // 多机位数据
        albumVodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // One vertical camera adapter serves the RecyclerViews of the control, prepare and error
        // components, so selection state stays consistent whichever one is showing.
        vodFlightAdapter = new VodFlightAdapter(R.layout.live_flight_v_item);
        //设置适配器
        albumVodRecyclerView.setAdapter(vodFlightAdapter);
        albumVodRecyclerViewP.setLayoutManager(new LinearLayoutManager(activity));
        albumVodRecyclerViewP.setAdapter(vodFlightAdapter);
        albumVodRecyclerViewE.setLayoutManager(new LinearLayoutManager(activity));
        albumVodRecyclerViewE.setAdapter(vodFlightAdapter);
        // Choosing a camera hides all three in-player lists before switching streams.
        vodFlightAdapter.setOnItemClickListener((adapter, view, position) -> {
            albumVodList.setVisibility(View.GONE);
            albumVodListP.setVisibility(View.GONE);
            albumVodListE.setVisibility(View.GONE);
            updatePlayLive(position);
        });

        // 评论,分享,点赞
        ViewUtils.setBackground(activity, viewBinding.llCommentInput, 0, R.color.black_80, R.color.black_80, getResources().getDimensionPixelSize(R.dimen.qb_px_19));
        // White tint on the emoji and voice icons so they show against the dark comment bar.
        viewBinding.ivEmojiComment.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        viewBinding.ivVoiceComment.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        // The input, emoji and voice entries open the same reply screen with type 0, 1 or 2,
        // carried in CommentEntity.type.
        viewBinding.llCommentInput.setOnClickListener(v -> {
            startCommentReplyActivity(0);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivEmojiComment.setOnClickListener(v -> {
            startCommentReplyActivity(1);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivVoiceComment.setOnClickListener(v -> {
            startCommentReplyActivity(2);
            ClickTracker.trackViewOnClick(v);
        });

        ViewUtils.setBackground(activity, viewBinding.llShare, 0, R.color.black_80, R.color.black_80, getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        ViewUtils.setBackground(activity, viewBinding.llCollect, 0, R.color.black_80, R.color.black_80, getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        ViewUtils.setBackground(activity, viewBinding.llBottomLikeIcon, 0, R.color.black_80, R.color.black_80, getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        // The floating heart and scale animation run on every tap. A request goes out only when
        // the detail is loaded and not already liked, so this button never unlikes: with isLiked
        // true the tap only animates.
        viewBinding.llBottomLikeIcon.setOnClickListener(v -> {
            viewBinding.floatLike.clickLikeView();
            AnimationUtil.scale(viewBinding.ivBottomLikeIcon);
            QuickTrackingHelper.reportDetailsPageClickEvent(this, "点赞", detailEntity);
            // Passes !isLiked, which here is always true, so the request is always a like.
            if (detailEntity != null && true != detailEntity.isLiked) {
                mPresenter.like(detailEntity.mp, !detailEntity.isLiked,
                        false, detailParams.postId, detailEntity.trackId);
            }
            ClickTracker.trackViewOnClick(v);
        });
        // Collect toggles, since it passes !isCollection. It needs a loaded detail and a login.
        viewBinding.llCollect.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // Logged-out users are sent to one-click login and the intent is remembered in
            // isCollectBtnClick, so getLikeState can finish the collect after the login event.
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                isCollectBtnClick = true;
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
            ClickTracker.trackViewOnClick(v);
        });

        // The retry action of the loading view shows the loading layout again and re-requests the
        // same postId.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getInfo(postId);
        });

        // First detail request. Its answer arrives in getInfoResult.
        mPresenter.getInfo(postId);

        // 初始化实时长链
        initCentrifuge();

        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
    }

    /**
     * Builds and connects the Centrifuge client using the user token with any "Bearer" text
     * removed and trimmed. It also prepares the subscription listener that later channel
     * subscriptions use. Client-level callbacks only log.
     */
    private void initCentrifuge() {
        // Every client callback only writes a log line, moved onto the UI thread. Server-side
        // publications are logged but not dispatched.
        EventListener listener = new EventListener() {
            @Override
            public void onConnecting(Client client, ConnectingEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Connecting: %s", event.getReason()));
                });
            }

            @Override
            public void onConnected(Client client, ConnectedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Connected with client ID %s", event.getClient()));
                });
            }

            @Override
            public void onDisconnected(Client client, DisconnectedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Disconnected: %s", event.getReason()));
                });
            }

            @Override
            public void onError(Client client, ErrorEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Client error  %s", event.getError().toString()));
                });
            }

            @Override
            public void onSubscribed(Client client, ServerSubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Subscribed to server-side channel %s", event.getChannel()));
                });
            }

            @Override
            public void onPublication(Client client, ServerPublicationEvent event) {
                String data = new String(event.getData(), StandardCharsets.UTF_8);
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Message from %s: %s", event.getChannel(), data));
                });
            }
        };

        Options opts = new Options();
        // The token comes from the stored user info at the moment the page opens. Logging in later
        // does not update this client's token.
        String token = AccountUtils.getUserInfo(activity).token;
        // "Bearer abc" becomes " abc" after replace and "abc" after trim.
        if (token.contains("Bearer")) {
            token = token.replace("Bearer", "");
        }
        Log.d("xjs", "initCentrifuge: -token set");
        opts.setToken(token.trim());
        // The socket URL comes from app configuration. connect() starts the connection
        // immediately, before any subscription exists.
        String socket = APPConfig.getLiveWebSocketUrl(activity);
        client = new Client(socket, opts, listener);
        client.connect();
        // Shared by every channel subscription. Only onPublication does more than log.
        subListener = new SubscriptionEventListener() {
            @Override
            public void onSubscribing(Subscription sub, SubscribingEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Subscribing to %s, reason: %s", sub.getChannel(), event.getReason()));
                });
            }

            @Override
            public void onSubscribed(Subscription sub, SubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Subscribed to %s, recovered: %s", sub.getChannel(), event.getRecovered().toString()));
                });
            }

            @Override
            public void onUnsubscribed(Subscription sub, UnsubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Unsubscribed from %s, reason: %s", sub.getChannel(), event.getReason()));
                });
            }

            @Override
            public void onError(Subscription sub, SubscriptionErrorEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Subscribe error %s: %s", sub.getChannel(), event.getError().toString()));
                });
            }

            // Channel messages are decoded as UTF-8 JSON into a RoomMessageSocket and routed by
            // type. 0 posts LiveChatMessageEvent, 1 shows barrage text, 2 posts
            // LiveRoomUpdateEvent, 3 posts LiveRoomMessageEvent and 5 reloads the detail. Any
            // other type is dropped.
            @Override
            public void onPublication(Subscription sub, PublicationEvent event) {
                String data = new String(event.getData(), StandardCharsets.UTF_8);
                activity.runOnUiThread(() -> {
                    Log.d("xjs", String.format("Message from %s: %s", sub.getChannel(), data));
                });
                // fastjson throws on text that is not JSON, which ends this callback before
                // anything is dispatched.
                JSONObject jsonObject = JSONObject.parseObject(data);
                RoomMessageSocket bean = RoomMessageSocket.createRoomMessageSocketFromJson(jsonObject);
                switch (bean.type) {
                    case 0: // 互动 评论
                        EventBus.getDefault().post(new LiveChatMessageEvent(bean.msg));
                        break;
                    case 1: // 大家说 弹幕
                        // Barrage text touches views, so it moves to the UI thread. The one-item
                        // list goes to all three components so it shows on whichever one is
                        // visible.
                        activity.runOnUiThread(() -> {
                            List<String> barrageContent = new ArrayList<>();
                            barrageContent.add(bean.msg.content);
                            vodControlView.showBarrageView(barrageContent);
                            prepareView.showBarrageView(barrageContent);
                            errorView.showBarrageView(barrageContent);
                        });
                        break;
                    case 2:
                        EventBus.getDefault().post(new LiveRoomUpdateEvent(bean.msg));
                        break;
                    case 3:
                        EventBus.getDefault().post(new LiveRoomMessageEvent(bean.msg));
                        break;
                    // A reload runs getInfoResult again, which can switch the page to a new
                    // liveStatus, for example from trailer to living.
                    case 5: // 重新获取详情
                        mPresenter.getInfo(postId);
                        break;
                }
            }
        };
    }

    /**
     * Called from getInfoResult on every load whose liveChannel is non-empty. It needs client and
     * subListener from initCentrifuge.
     */
    private void initCentrifugeSubscription(String channel) {
        Subscription sub;
        try {
            SubscriptionOptions subOptions = new SubscriptionOptions();
            // Any exception from creating the subscription is logged and the method returns
            // without subscribing, so a reload still completes.
            sub = client.newSubscription(channel, subOptions, subListener);
        } catch (Exception e) {
            Log.d("xjs", "initCentrifuge: -Subscription-Exception---->" + e.toString());
            e.printStackTrace();
            return;
        }
        sub.subscribe();
    }

    /**
     * Pauses playback and reports reading time and page exit. The order matters for statistics:
     * readStatistics measures from currentTime, which onResume resets.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
        // A player still preparing is released rather than left to finish loading in the
        // background.
        if (mVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
            mVideoView.release();
        }
        readStatistics();
        QuickTrackingHelper.trackDetailsPageEvent(activity, false, detailEntity);
    }

    /**
     * Reports whole seconds since currentTime, using integer division: 95,400 ms gives 95. Nothing
     * is sent before the detail loads or when trackId is empty.
     */
    private void readStatistics() {
        if (detailEntity == null) {
            return;
        }
        long dura = (System.currentTimeMillis() - currentTime) / 1000;
        // 上报 阅读
        if (!StringUtils.isEmpty(detailEntity.trackId))
            StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, dura);
    }

    /**
     * The player gets the back press first, and the activity's default back runs only when the
     * player does not consume it.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Restarts the visible-time clock so each resumed span is measured on its own, then resumes
     * the player and tracks page entry.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentTime = System.currentTimeMillis();
        if (activityPaused) {
            client.connect();
            activityPaused = false;
        }
        if (mVideoView != null) {
            mVideoView.resume();
        }
        QuickTrackingHelper.trackDetailsPageEvent(activity, true, detailEntity);
    }

    /**
     * Builds ShareParams from the loaded entity, with a report button and no font setting, and
     * opens the share dialog. It does nothing before the detail loads.
     */
    public void share() {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder().shareUrl(detailEntity.shareLink).desc(detailEntity.brief).style(detailEntity.style.model)
                .publishAt(detailEntity.publishAt).publishAtStr(detailEntity.publishAtStr).contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl).title(detailEntity.title)
                .id(detailEntity.postId).trackId(detailEntity.trackId).extId(detailEntity.extId).isMp(detailEntity.mp).hasReportBtn(true).noFontSet(true).build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams, detailEntity);
    }

    // 航班
    private void showFlight() {
        // Slides the camera panel in from the top. It becomes visible and counts as open only when
        // the animation ends.
        Animation rightInAnimation = AnimationUtils.loadAnimation(activity, R.anim.flight_entry_from_top);
        rightInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isFlightSelect = true;
                viewBinding.rlFlight.setVisibility(View.VISIBLE);
                viewBinding.rlFlightBottomClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewBinding.rlFlight.startAnimation(rightInAnimation);
    }

    // 航班
    private void closeFlight() {
        // Starts the exit animation, then hides the panel and the close strip and clears the open
        // flag straight away, without waiting for the animation.
        viewBinding.rlFlight.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.flight_exit_from_bottom));
        viewBinding.rlFlight.setVisibility(View.GONE);
        viewBinding.rlFlightBottomClose.setVisibility(View.GONE);
        isFlightSelect = false;
    }

    /**
     * Throws away the previous pager and builds a new one each time tabs are rebuilt. Every tab is
     * kept loaded, and the bottom menu follows the indicator's selected tab.
     */
    private void initViewPager() {
        viewBinding.viewPagerFrame.removeAllViews();
        frgAdapter = new LiveLandscapePagesAdapter(activity, getSupportFragmentManager(), tabList);
        CustomViewPager viewPager = new CustomViewPager(activity);
        viewPager.setAdapter(frgAdapter);
        viewBinding.magicIndicator.init(activity, tabList, viewPager);
        // The pager is created in code and has no id, so one is generated before it is attached
        // and its fragment pages are added.
        viewPager.setId(View.generateViewId());
        // With the offscreen limit equal to the tab count, every tab's page stays loaded once
        // created; four tabs keep all four alive.
        viewPager.setOffscreenPageLimit(tabList.size());
        viewBinding.magicIndicator.setListener(position ->
                setBottomMenuVisible(tabList.get(position)));
        viewBinding.viewPagerFrame.addView(viewPager);

        // The indicator listener fires only on changes, so the first tab's bottom menu is applied
        // here by hand. With no tabs the bottom bar keeps its previous state.
        if (tabList.size() > 0) {
            setBottomMenuVisible(tabList.get(0));
        }
    }

    // 根据标签类型显示底部菜单
    private void setBottomMenuVisible(MenuEntity menuEntity) {
        // Chat tabs show the bottom bar with the comment input. Room tabs show the bar but hide
        // the input while keeping its space (INVISIBLE). Any other type hides the whole bar.
        if ("live_chat_interactions".equals(menuEntity.type)) {
            viewBinding.llBottom.setVisibility(View.VISIBLE);
            viewBinding.llCommentLeft.setVisibility(View.VISIBLE);
        } else if ("live_room".equals(menuEntity.type)) {
            viewBinding.llBottom.setVisibility(View.VISIBLE);
            viewBinding.llCommentLeft.setVisibility(View.INVISIBLE);
        } else {
            viewBinding.llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the viewing seconds, stops the countdown and the socket, and releases the player.
     * EventBus is unregistered here so no event reaches the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Seconds since the last onResume, by integer division. It goes to videoStatistics with a
        // null last argument.
        long time = (System.currentTimeMillis() - currentTime) / 1000;
        DetailRequest.getInstance(activity).videoStatistics(false, time, postId, null);
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The Timer thread may already have queued a tick. Removing message 1 keeps the handler
        // from touching views after destroy.
        timeHandler.removeMessages(1);
        try {
            // close waits up to 5000 ms for the client to shut down. If the wait is interrupted,
            // the stack trace is printed and teardown goes on.
            client.close(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mVideoView.release();
    }

    /**
     * Lays out the whole page for one detail answer and may run many times, from retry, socket
     * type 5 or the countdown reaching zero. Code 10008 and a null entity each end early with
     * their own empty state.
     */
    @Override
    public void getInfoResult(int code, NewsDetailEntity entity) {
        // 10008 shows the content-deleted state and keeps the previous detailEntity, if any.
        if (code == 10008) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        if (entity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        // Everything after this reads the new entity. The like, share and comment handlers check
        // detailEntity, so they start working from here.
        detailEntity = entity;

        // The player is released and detached from wherever it sits, even a floating sheet frame,
        // then put back at index 0 under the other player overlays.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);

        viewBinding.player.addView(mVideoView, 0);
        viewBinding.player.setVisibility(View.VISIBLE);

        // 上报 直播view
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            // The live view is reported only when trackId is non-empty.
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }

        // Title, status label and like/collect state come first. They do not depend on the
        // liveStatus branch below.
        setTitle(entity.title);
        setLiveStatus();
        // 请求个人信息(收藏、点赞)
        getLikeState(detailEntity);
        // For liveType 2 the prepare view shows only the cover, its click is set with
        // setClickNull, and the seek bar is hidden.
        if (detailEntity.liveType == 2) { // 图文直播
            viewBinding.imageTextBtn.setVisibility(View.VISIBLE);
            prepareView.setThumbAndDanMu(entity.topImageUrl, "");
            prepareView.setClickNull();
            vodControlView.hideSeekbarAndTime();
        } else {
            viewBinding.imageTextBtn.setVisibility(View.GONE);
        }
        // A dedicated liveBackground is shown sharp under a 60% black overlay. Without one, the
        // thumb is shown blurred under 80% black.
        String imgUrl;
        if (!StringUtils.isEmpty(entity.liveBackground)) {
            imgUrl = entity.liveBackground;
            viewBinding.liveBgBlur.setVisibility(View.GONE);
            viewBinding.liveBgBlack.setBackgroundColor(ContextCompat.getColor(this, R.color.black_60));
        } else {
            imgUrl = entity.thumb;
            viewBinding.liveBgBlur.setVisibility(View.VISIBLE);
            viewBinding.liveBgBlack.setBackgroundColor(ContextCompat.getColor(this, R.color.black_80));
        }
        Glide.with(activity).load(imgUrl).into(viewBinding.liveBg);

        // Trailer: the camera controls are hidden and the booking panel is shown. The booking text
        // depends on how far off the start time is, and a promo video plays when one is switched
        // on.
        if ("trailer".equals(entity.liveStatus)) { // 预告
            viewBinding.llMostRelevantButton.setVisibility(View.GONE);
            viewBinding.rlFlight.setVisibility(View.GONE);
            viewBinding.playerImageText.setVisibility(View.GONE);
            viewBinding.playerCoverText.setVisibility(View.GONE);
            viewBinding.rlBooking.setVisibility(View.VISIBLE);
            viewBinding.tvBookingNum.setText(entity.bookCount + getString(R.string.person_reservation));
            String date2strTemp;
            // startTime may come in seconds or milliseconds. A 13-digit value is taken as
            // milliseconds, and any other length gets "000" appended so it becomes milliseconds.
            if (String.valueOf(entity.startTime).length() == 13) {
                date2strTemp = entity.startTime + "";
            } else {
                date2strTemp = entity.startTime + "000";
            }
            // Long.parseLong is safe here because the string is a long value, possibly with three
            // zeros appended.
            Date date = new Date(Long.parseLong(date2strTemp));
            Date now1 = new Date();
            // l1 is the time left in milliseconds. Below zero the booking panel is hidden, above
            // 24 hours a fixed date is shown, and otherwise a live countdown starts.
            long l1 = date.getTime() - now1.getTime();
            if (l1 < 0) {
                viewBinding.rlBooking.setVisibility(View.GONE);
                viewBinding.llBookingDate.setVisibility(View.GONE);
                viewBinding.bookingTime.setVisibility(View.GONE);
            } else if (l1 > 24 * 60 * 60 * 1000) {   // > 24H
                if (!StringUtils.isEmpty(entity.countdownLabel)) {
                    viewBinding.tvBooking.setText(entity.countdownLabel);
                } else {
                    viewBinding.tvBooking.setText(getString(R.string.live_begin_in_a_minute));
                }
                viewBinding.llBookingDate.setVisibility(View.VISIBLE);
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // Calendar.MONTH counts from zero, so 1 is added: January is 0 and is shown as 1.
                viewBinding.bookingDateMouth.setText(Common.getCountdownNum(instance.get(Calendar.MONTH) + 1));
                viewBinding.bookingDateDay.setText(Common.getCountdownNum(instance.get(Calendar.DAY_OF_MONTH)));
                viewBinding.bookingTime.setText(Common.getCountdownNum(instance.get(Calendar.HOUR_OF_DAY)) + ":" + Common.getCountdownNum(instance.get(Calendar.MINUTE)));
            } else {
                // Within 24 hours: startRun begins a per-second countdown, and reaching zero
                // reloads the detail.
                viewBinding.llBookingDate.setVisibility(View.GONE);
                viewBinding.tvBooking.setText(getString(R.string.until_the_start_of_the_live));
                startRun(date);
            }
            // A booked trailer gets a dark "un-reserve" button. Otherwise the button takes the
            // theme colour and reads "reserve".
            if (true == entity.isBooked) {
                ViewUtils.setBackground(activity, viewBinding.btnBooking, 0, R.color.black_80, R.color.black_80, 4);
                viewBinding.btnBooking.setText(getString(R.string.un_reserve));
            } else {
                ViewUtils.setBackground(activity, viewBinding.btnBooking, 0, Color.parseColor(AppData.getThemeColor(activity)), Color.parseColor(AppData.getThemeColor(activity)), 4);
                viewBinding.btnBooking.setText(getString(R.string.reserve));
            }
            viewBinding.tvBookingNum.setText(entity.bookCount + getString(R.string.person_reservation));
            // 预约/取消
            viewBinding.btnBooking.setOnClickListener(v -> {
                // reverse books or cancels depending on detailEntity.isBooked at tap time.
                reverse();
                ClickTracker.trackViewOnClick(v);
            });
            // 播放宣传视频 -- 无宣传视频显示宣传图
            if (true == detailEntity.noticeSwitch && !StringUtils.isEmpty(entity.noticeVideo)) {
                // Promo video plays only when noticeSwitch is true and a noticeVideo URL exists.
                // It loops, and its cover falls back from noticeVideoCover to topImageUrl.
                mVideoView.release();
                String cover = "";
                if (!StringUtils.isEmpty(entity.noticeVideoCover)) {
                    cover = entity.noticeVideoCover;
                } else {
                    cover = entity.topImageUrl;
                }
                prepareView.setThumb(cover);
                prepareView.setClickStart();
                errorView.setThumb(cover);
                // currentPlayUrl is set so the mini-window button hands the same promo URL to the
                // floating service.
                currentPlayUrl = entity.noticeVideo;
                mVideoView.setLooping(true);
                mVideoView.setUrl(entity.noticeVideo);
                // start() is posted 300 ms later on a new Handler bound to the calling thread's
                // looper, not called directly after setUrl.
                new Handler().postDelayed(() -> {
                    mVideoView.start();
                }, 300);
                vodControlView.showSeekbarAndTime();
            } else {
                // Without a promo video, the prepare view shows noticeLabel, or topImageUrl when
                // that is empty, as a still image, and the seek bar is hidden.
                String cover = "";
                if (!StringUtils.isEmpty(entity.noticeLabel)) {
                    cover = entity.noticeLabel;
                } else {
                    cover = entity.topImageUrl;
                }
                prepareView.setThumbAndDanMu(cover, "");
                prepareView.setClickNull();
                vodControlView.hideSeekbarAndTime();
            }
            // The in-player camera list is hidden for trailers.
            vodControlView.hideFlight();
        } else if ("living".equals(entity.liveStatus) || "playback".equals(entity.liveStatus)) { // 直播, 回顾
            viewBinding.playerImageText.setVisibility(View.GONE);
            viewBinding.playerCoverText.setVisibility(View.GONE);
            viewBinding.rlBooking.setVisibility(View.GONE);
            mDay = 0;
            mHour = 0;
            mMin = 0;
            mSecond = 0;
            // Only the Timer is cancelled. Ticks already queued on timeHandler can still arrive
            // and redraw bookingTime.
            if (null != mTimer) {
                mTimer.cancel();
            }
            // The first camera is preselected and becomes currentPlayLive. The seek bar shows only
            // for playback, since a live stream has no fixed length.
            if (entity.playlists != null && entity.playlists.size() > 0) {
                entity.playlists.get(0).isSelected = true;
                PlayLive playLive = entity.playlists.get(0);
                currentPlayLive = playLive;
                // With a URL, playback starts looping after 300 ms. With an empty URL, only the
                // cover is shown and nothing is started.
                if (!TextUtils.isEmpty(playLive.playURL)) {
                    mVideoView.release();
                    prepareView.setThumb(entity.topImageUrl);
                    prepareView.setClickStart();
                    errorView.setThumb(entity.topImageUrl);
                    currentPlayUrl = playLive.playURL;
                    mVideoView.setLooping(true);
                    mVideoView.setUrl(playLive.playURL);
                    new Handler().postDelayed(() -> {
                        mVideoView.start();
                    }, 300);
                    if ("playback".equals(entity.liveStatus)) {
                        vodControlView.showSeekbarAndTime();
                    } else {
                        vodControlView.hideSeekbarAndTime();
                    }
                } else {
                    prepareView.setThumbAndDanMu(entity.topImageUrl, playLive.playURL);
                    prepareView.setClickNull();
                    if ("playback".equals(entity.liveStatus)) {
                        vodControlView.showSeekbarAndTime();
                    } else {
                        vodControlView.hideSeekbarAndTime();
                    }
                }
                // Both adapters are refilled with the same list, and the camera count is appended
                // to each "multi camera" label: three cameras give the label text followed by 3.
                playLiveList = entity.playlists;
                // getData().clear() before setList empties any list from an earlier load.
                horizontalFlightAdapter.getData().clear();
                horizontalFlightAdapter.setList(playLiveList);
                vodFlightAdapter.getData().clear();
                vodFlightAdapter.setList(playLiveList);
                tvAlbumVodList.setText(getString(R.string.multi_camera) + vodFlightAdapter.getData().size());
                tvAlbumVodListP.setText(getString(R.string.multi_camera) + vodFlightAdapter.getData().size());
                tvAlbumVodListE.setText(getString(R.string.multi_camera) + vodFlightAdapter.getData().size());
                viewBinding.txFlightNum.setText(getString(R.string.multi_camera) + vodFlightAdapter.getData().size());
            }
            // More than one camera shows the panel button and opens the panel, which closes itself
            // after 3000 ms if open by then. If the enter animation has not ended, the flag is
            // still false and the panel stays open.
            if (entity.playlists != null && entity.playlists.size() > 1) {
                viewBinding.llMostRelevantButton.setVisibility(View.VISIBLE);
                showFlight();
                new Handler().postDelayed(() -> {
                    if (isFlightSelect) {
                        closeFlight();
                    }
                }, 3000);

            } else {
                viewBinding.llMostRelevantButton.setVisibility(View.GONE);
            }

        } else { // 未开播
            // Any other status hides the booking panel and the player and shows the top image,
            // with a default image while loading or on error. Only "end" also shows the viewer
            // count.
            viewBinding.rlBooking.setVisibility(View.GONE);
            mDay = 0;
            mHour = 0;
            mMin = 0;
            mSecond = 0;
            if (null != mTimer) {
                mTimer.cancel();
            }
            mVideoView.release();
            viewBinding.player.setVisibility(View.GONE);
            viewBinding.playerImageText.setVisibility(View.VISIBLE);
            Glide.with(activity).load(entity.topImageUrl)
                    .placeholder(R.mipmap.icon_default_16_9)
                    .error(R.mipmap.icon_default_16_9)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewBinding.playerImageText);
            // Ended: viewer count with a floor of 1, so viewCount 0 is shown as 1.
            if ("end".equals(entity.liveStatus)) { // 结束
                viewBinding.llMostRelevantButton.setVisibility(View.GONE);
                viewBinding.playerCoverText.setVisibility(View.VISIBLE);
                viewBinding.playerCoverViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
            }
        }

        // 栏目标签
        if (entity.columnList != null && entity.columnList.size() > 0) {
            // Tabs are rebuilt only when columnList has items. An empty or null list leaves
            // earlier tabs and the pager as they were.
            tabList.clear();
            for (int i = 0; i < entity.columnList.size(); i++) {
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.id = entity.columnList.get(i).groupId;
                menuEntity.name = entity.columnList.get(i).name;
                menuEntity.type = entity.columnList.get(i).menuType;
                menuEntity.link = entity.columnList.get(i).linkUrl;
                menuEntity.liveId = entity.liveId;
                tabList.add(menuEntity);
            }
            // The pager is built after the list is filled, since its adapter and indicator read
            // tabList.
            initViewPager();
        }

        // 初始化实时长链  初始化查询长链订阅详情
        if (!StringUtils.isEmpty(entity.liveChannel)) {
            // A subscription is attempted on every load that carries a channel, including reloads
            // of the same page.
            initCentrifugeSubscription(entity.liveChannel);
        }
        // 下一篇
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            // A next article with a postId shows the next button and keeps the load-more pull.
            // Without one, the button is hidden and load-more is turned off.
            viewBinding.ivNext.setVisibility(View.VISIBLE);
            viewBinding.ivNext.setOnClickListener(v -> {
                openNextActivity();
                ClickTracker.trackViewOnClick(v);
            });
        } else {
            viewBinding.ivNext.setVisibility(View.GONE);
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
        // 滑动下一篇新手引导图
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            // The swipe-to-next guide is offered only when a next article exists. GuideHelper
            // decides whether it actually appears.
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
    }

    // 滚动的标题
    private void setTitle(String title) {
        // The title scrolls as a marquee at speed 1.5.
        viewBinding.tvTitle.setText(title);
        viewBinding.tvTitle.setTextSpeed(1.5f);
        viewBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
        // Each time a scroll pass finishes, the same text is set again two seconds later.
        viewBinding.tvTitle.setOnMarqueeCompleteListener(() -> new Handler().postDelayed(() -> viewBinding.tvTitle.setText(title), 2 * 1000));
        // The player's TitleView receives the same title.
        titleView.setTitle(title);
    }

    // 是否点赞收藏
    private void getLikeState(NewsDetailEntity detailEntity) {
        // Asks the related-content endpoint, chosen by detailParams.isMp, for the liked and
        // collected state of this one item. A code-0 answer updates both flags and their views.
        if (detailEntity == null) {
            return;
        }
        // The body is {"contents":[{"content_type":…, "uid":postId}]}, a one-item array, which is
        // why the answer is read at index 0.
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        JSONArray contents = new JSONArray();
        com.alibaba.fastjson.JSONObject map = new com.alibaba.fastjson.JSONObject();
        map.put("content_type", detailEntity.contentType);
        map.put("uid", detailEntity.postId);
        contents.add(map);
        params.put("contents", contents);
        CloudBlobRequest.getInstance().postJsonData(
                detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", params.toJSONString(), String.class,
                new CmsSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String jsonStr) {
                        // A non-zero code is ignored, and so is onFailure, so isCollectBtnClick
                        // stays set until a later success.
                        if (JSON.parseObject(jsonStr).getIntValue("code") == 0) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonStr);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // UserRelated carries isLike and isCollect for the first and only item
                            // asked for.
                            UserRelated userRelated = UserRelated.createUserRelatedFromJson(data.getJSONArray("contents").getJSONObject(0));
                            detailEntity.isLiked = userRelated.isLike;
                            setLikeStyle();
                            detailEntity.isCollection = userRelated.isCollect;
                            setCollectStyle();

                            // Finishes a collect that was tapped while logged out, but only if the
                            // item is not collected already. This avoids turning an existing
                            // collect off.
                            if (isCollectBtnClick && !detailEntity.isCollection) {
                                mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailParams.postId, detailEntity.trackId);
                            }
                            // The pending collect is cleared after every successful reply, whether
                            // or not a collect request was sent.
                            isCollectBtnClick = false;
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }
                });
    }

    /**
     * Answers the like request. When the server applied it, isLiked flips and likeCount moves by
     * one, for example 4 to 5 on a like. The style and the tracking event run either way.
     */
    @Override
    public void likeResult(boolean isEffect, TaskTip tip) {
        // The Matomo like report is sent only for an applied like.
        if (isEffect) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_LIKE, detailEntity.mpUserId, detailEntity.postId);
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount++;
            } else {
                detailEntity.likeCount--;
            }
        }
        setLikeStyle();
        // Reports the outcome as like or cancel-like based on isLiked after any flip.
        QuickTrackingHelper.reportDetailsPageClickResultEvent(this, "点赞", detailEntity.isLiked ? "点赞" : "取消点赞", "", detailEntity);
    }

    // 点赞
    private void setLikeStyle() {
        // A positive count shows the friendly count padded with spaces, plus its badge background.
        // Zero or below hides both.
        if (detailEntity.likeCount > 0) {
            viewBinding.tvBottomLikeCount.setText(" " + Common.friendlyPv(detailEntity.likeCount) + " ");
            viewBinding.tvBottomLikeCount.setVisibility(View.VISIBLE);
            viewBinding.tvBottomLikeBg.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvBottomLikeCount.setText(getString(R.string.like));
            viewBinding.tvBottomLikeCount.setVisibility(View.GONE);
            viewBinding.tvBottomLikeBg.setVisibility(View.GONE);
        }
    }

    /**
     * Answers the collect request. isCollection flips only when the server applied it, and the
     * icon animates and is redrawn either way.
     */
    @Override
    public void collectResult(boolean isEffect, TaskTip tip) {
        if (isEffect) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    // 收藏
    private void setCollectStyle() {
        // The icon is the only place collect state shows. There is no count.
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.live_icon_collected);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.live_icon_uncollect);
        }
    }

    /**
     * Switches to the camera at position, which must be a valid index in playLiveList. It marks
     * only that camera selected, refreshes both adapters and, after 300 ms, loads and starts its
     * URL looping.
     */
    void updatePlayLive(int position) {
        // The old stream is released at once, before the 300 ms gap.
        mVideoView.release();
        String playURL = playLiveList.get(position).playURL;
        currentPlayLive = playLiveList.get(position);
        // Exactly one item ends up selected: with 3 cameras and position 1, flags become false,
        // true, false.
        for (int i = 0; i < playLiveList.size(); i++) {
            if (i != position) {
                playLiveList.get(i).isSelected = false;
            } else {
                playLiveList.get(i).isSelected = true;
            }
        }
        horizontalFlightAdapter.notifyDataSetChanged();
        vodFlightAdapter.notifyDataSetChanged();
        // currentPlayUrl changes right away, so the mini-window button sends the new URL even
        // during the 300 ms gap.
        currentPlayUrl = playURL;
        // The delayed block reads playLiveList again when it runs. A reload in between that
        // replaced the list would change what is read.
        new Handler().postDelayed(() -> {
            prepareView.setThumbAndDanMu(detailEntity.topImageUrl, playLiveList.get(position).playURL);
            prepareView.setClickStart();
            errorView.setThumb(detailEntity.topImageUrl);
            mVideoView.setLooping(true);
            mVideoView.setUrl(playURL);
            mVideoView.start();
        }, 300);

    }

    // 预约/取消预约
    private void reverse() {
        // Already booked: the booking is cancelled. Not booked: it checks that booking is still
        // open and the user is logged in before reserving.
        if (detailEntity.isBooked) {
            LiveRequest.getInstance(activity).unReserveLive(detailEntity.contentType, detailEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String jsonStr) {
                    // A null reply does nothing. Parse errors are swallowed in the catch below, so
                    // a cancel failure shows nothing.
                    if (jsonStr == null || activity == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                        if (jsonObject.getIntValue("code") == 0) {
                            // On success the button shows "reserve", the count drops by one,
                            // isBooked becomes false and other screens get a BookingEvent.
                            setBookingView();
                            CustomToastUtils.showCenterScreen(activity, R.string.un_reserve_success);
                            // Posting LoginEvent(true) also reaches this activity's LoginEvent
                            // handler, which refetches like and collect state.
                            EventBus.getDefault().post(new LoginEvent(true));
                            detailEntity.isBooked = false;
                            // BookingEvent carries recId and the new isBooked value for any screen
                            // that lists this item.
                            EventBus.getDefault().post(new BookingEvent(detailEntity.recId, detailEntity.isBooked));
                        } else {
                            CustomToastUtils.showCenterScreen(activity, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // A null entity counts as start time 0 for the reservability check.
            long startTime = detailEntity != null ? detailEntity.startTime : 0;
            // AppData decides from the start time whether booking is still allowed. If not, a
            // notice is shown and nothing is sent.
            if (!AppData.isCanReserve(startTime)) {
                CustomToastUtils.showCenterScreen(activity, R.string.reserve_stopped);
                return;
            }

            // Logged-out users go to one-click login and the tap is not remembered. They must tap
            // again after logging in.
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            // On success the button shows "un-reserve", the count rises by one and isBooked
            // becomes true. A non-zero code or a parse error shows the fail notice.
            LiveRequest.getInstance(activity).reserveLive(detailEntity.contentType, detailEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String jsonStr) {
                    if (activity == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                        if (jsonObject.getIntValue("code") == 0) {
                            setUnBookingView();
                            CustomToastUtils.showCenterScreen(activity, R.string.reserve_success2);
                            detailEntity.isBooked = true;
                            EventBus.getDefault().post(new BookingEvent(detailEntity.recId, detailEntity.isBooked));
                        } else {
                            CustomToastUtils.showCenterScreen(activity, R.string.reserve_fail);
                        }
                    } catch (Exception e) {
                        // Unlike the cancel path, a failure here always shows the reserve-fail
                        // notice.
                        CustomToastUtils.showCenterScreen(activity, R.string.reserve_fail);
                    }
                }
            });
        }
    }

    /**
     * Room and chat results from the presenter are not used on this screen. Chat and room data
     * reach it through socket events.
     */
    @Override
    public void getLiveChatResult(RoomMessageData data) {

    }

    @Override
    public void getLiveRoomResult(RoomMessageData data) {

    }

    /**
     * The page drives its own loading UI through viewBinding.loadingView, so the presenter's
     * loading hooks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Always answers false. No network check happens here.
     */
    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Opens the next article in place of this one, with a slide-out transition. Without a next
     * article with postId and contentType, it shows a notice and ends the load-more pull.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        // All three of nextPubMedia, its postId and its contentType must be present. Otherwise the
        // load-more spinner is finished in the else branch.
        if (detailEntity.nextPubMedia != null && detailEntity.nextPubMedia.postId != null && detailEntity.nextPubMedia.contentType != null) {
            DetailParams params = new DetailParams();
            params.url = detailEntity.nextPubMedia.url;
            params.postId = detailEntity.nextPubMedia.postId;
            params.isMp = detailEntity.mp;
            params.localLiveType = detailEntity.nextPubMedia.payLoad.type;
            // contentType "eqxiu" is opened as "h5". Every other type is passed through unchanged.
            params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
            // Marks the next article read under the key postId + "isRed" and announces it with
            // ReadEvent, so lists can show it as read.
            SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
            EventBus.getDefault().post(new ReadEvent(params.postId));
            // audio_album targets get cposition -1.
            if ("audio_album".equals(params.contentType)) {
                params.cposition = -1;
            }
            ActivityUtils.startDetailActivity(activity, new Intent(), params);
            // The transition is set after starting the next screen. This activity then finishes,
            // so back does not return here.
            overridePendingTransition(0, R.anim.slide_top_go_gone);
            finish();
        } else {
            // Finishing load-more lets the pull-up gesture settle after the notice.
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Countdown state for a trailer within 24 hours. startRun fills these fields and starts the
     * Timer, the living and other branches reset them to 0, and the initial values below are
     * always overwritten before the first tick.
     */
    private Timer mTimer;
    private long mDay = 23;
    private long mHour = 11;
    private long mMin = 56;
    private long mSecond = 32;
    /**
     * Created during activity construction, so this Handler is bound to the main looper. Ticks
     * from the Timer thread are redrawn on the main thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the one-second tick from startRun's Timer. Each tick counts down by one
            // second, then redraws.
            if (msg.what == 1) {
                computeTime();
                // Shows hours:minutes:seconds only, which fits because this path runs only when
                // under 24 hours remain.
                viewBinding.bookingTime.setText(Common.getCountdownNum(mHour) + ":" + Common.getCountdownNum(mMin) + ":" + Common.getCountdownNum(mSecond));
                // At 00:00:00 the timer stops and the detail is reloaded, so a broadcast that has
                // begun switches to its new status.
                if (mSecond == 0 && mHour == 0 && mMin == 0) {
                    mTimer.cancel();
                    mPresenter.getInfo(postId);
                }
            }
        }
    };

    /**
     * Counts the time down by one second, borrowing as needed: 0:01:00 becomes 0:00:59 and 1:00:00
     * becomes 0:59:59. The count never goes below zero.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    // Counting down from 0 days 0:00:00 rolls every field over, so all four are
                    // set back to zero.
                    if (mDay < 0) {
                        // 倒计时结束
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

    /**
     * Splits the remaining milliseconds into days, hours, minutes and seconds, then ticks every
     * second starting at once. 3,723,500 ms gives 0 days, 1 hour, 2 minutes and 3 seconds.
     */
    private void startRun(Date date) {
        long time = date.getTime();
        long currentTime = System.currentTimeMillis();
        // Recomputed from the current clock, so it can differ slightly from the l1 getInfoResult
        // used to pick this branch.
        long l1 = time - currentTime;
        // Each unit is the quotient after removing the larger units: 86,400,000 ms per day,
        // 3,600,000 per hour and 60,000 per minute.
        mDay = l1 / (24 * 60 * 60 * 1000);
        mHour = (l1 % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        mMin = ((l1 % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
        mSecond = (((l1 % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
        // Under one minute with any milliseconds left, mMin is forced to 1. With 45,000 ms left
        // the fields become 0:01:45, and the first tick shows 00:01:44.
        if (0 == mDay && 0 == mHour && 0 == mMin) {
            if ((((l1 % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) % (60 * 1000) > 0) {
                mMin = 1;
            }
        }

        // Any earlier countdown Timer is cancelled, so reloads do not stack two tick sources.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // Zero delay and a 1000 ms period: the first decrement happens as soon as the countdown
        // starts. The Timer thread only posts messages and never touches views itself.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Sets the status label, dot colour and viewer count for the known liveStatus values. An
     * unknown value leaves the label empty, the dot grey and the count unchanged.
     */
    private void setLiveStatus() {
        String statusStr = "";
        int colorId = R.color.quaternaryText;
        switch (detailEntity.liveStatus) {
            case "living":// 直播中
                statusStr = getString(R.string.living2);
                colorId = R.color.color_00E19F;
                // Living shows the count as people online. The other statuses say people have seen
                // it. Every status has a floor of 1, so viewCount 0 shows 1.
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_online));
                break;
            case "unlive":
                statusStr = getString(R.string.live_un);
                colorId = R.color.color_ff8000;
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
                break;
            case "end":
                statusStr = getString(R.string.live_end);
                colorId = R.color.white_35;
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
                break;
            case "playback":// 直播回顾
                statusStr = getString(R.string.live_review);
                colorId = R.color.white_35;
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
                break;
            case "trailer": // 没开播播放素材视频预约
                // A trailer is labelled as a trailer only when the promo video would play, the
                // same test getInfoResult uses. Otherwise it reads not started.
                statusStr = getString(true == detailEntity.noticeSwitch && !StringUtils.isEmpty(detailEntity.noticeVideo) ? R.string.trailer : R.string.not_started);
                colorId = R.color.color_ff8000;
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
                break;
        }

        viewBinding.tvLiveStatus.setText(statusStr);
        // The dot is a circle qb_px_5 wide and tall. Both gradient stops use the same colour, so
        // it is solid.
        int wh = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        viewBinding.ivLiveStatus.setImageDrawable(ViewUtils.createCircleGradientDrawable(wh, wh,
                new int[]{ContextCompat.getColor(this, colorId), ContextCompat.getColor(this, colorId)}, GradientDrawable.Orientation.LEFT_RIGHT));

        // The source text under the status comes straight from the entity.
        viewBinding.tvSource.setText(detailEntity.source);
    }

    /**
     * Runs after a reservation succeeds. The button turns dark with "un-reserve" and the stored
     * count goes up by one: 12 becomes 13.
     */
    private void setUnBookingView() {
        ViewUtils.setBackground(activity, viewBinding.btnBooking, 0, R.color.black_80, R.color.black_80, 4);
        viewBinding.btnBooking.setText(getString(R.string.un_reserve));
        detailEntity.bookCount++;
        viewBinding.tvBookingNum.setText(detailEntity.bookCount + getString(R.string.person_reservation));
    }

    /**
     * Runs after a cancel succeeds. The button returns to the theme colour with "reserve" and the
     * stored count goes down by one.
     */
    private void setBookingView() {
        ViewUtils.setBackground(activity, viewBinding.btnBooking, 0, Color.parseColor(AppData.getThemeColor(activity)), Color.parseColor(AppData.getThemeColor(activity)), 4);
        viewBinding.btnBooking.setText(getString(R.string.reserve));
        detailEntity.bookCount--;
        // Only the display has a floor of zero: a stored count of 0 becomes -1 but shows 0.
        viewBinding.tvBookingNum.setText((detailEntity.bookCount < 0 ? 0 : detailEntity.bookCount) + getString(R.string.person_reservation));
    }

    /**
     * Opens the comment reply screen for this live item. Nothing happens before the detail loads,
     * and logged-out users are sent to login.
     */
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) {
            return;
        }
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        CommentEntity commentEntity = new CommentEntity();
        // commentType 3 and liveId tie the comment to this live room. isMp, contentId and trackId
        // come from the loaded entity.
        commentEntity.commentType = 3;
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = detailEntity.postId;
        commentEntity.trackId = detailEntity.trackId;
        commentEntity.liveId = detailEntity.liveId;
        // type carries the caller's choice: 0 from the input box, 1 from the emoji icon, 2 from
        // the voice icon.
        commentEntity.type = type;
        intent.putExtra("CommentEntity", commentEntity);
        // The screen is launched through AnimationUtil with transition style 7, not with
        // startActivity directly.
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }
}
