/*
 * Drives a portrait live-room detail screen: it loads one content item through the presenter, then
 * shows a trailer countdown, a live or replay stream, or a still image, depending on the item's
 * live status. Two synchronized two-page ViewPagers lay a "clear" layer and a "normal" layer over
 * the player; the normal layer holds the chat list, booking panel, like, collect and comment
 * controls. A Centrifuge websocket client is opened in afterInitView and subscribed to the item's
 * channel once getInfoResult has the entity; incoming publications become EventBus events or
 * trigger a reload. Most handlers read the shared detailEntity, so they either guard against null
 * or run only after a successful getInfoResult.
 */
package com.drabetro.client.ui.locallive.detail.portrait;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PlayLive;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.data.model.RoomMessageSocket;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityLivePortraitDetailBinding;
import com.drabetro.client.databinding.ActivityLivePortraitDetailClearBottomBinding;
import com.drabetro.client.databinding.ActivityLivePortraitDetailClearTopBinding;
import com.drabetro.client.databinding.ActivityLivePortraitDetailNormalBottomBinding;
import com.drabetro.client.databinding.ActivityLivePortraitDetailNormalTopBinding;
import com.drabetro.client.event.BookingEvent;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LiveChatMessageEvent;
import com.drabetro.client.event.LivePortraitNotWiFiEvent;
import com.drabetro.client.event.LiveRoomMessageEvent;
import com.drabetro.client.event.LiveRoomUpdateEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CloseView;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.LocalLivePortraitVodControlView;
import com.drabetro.client.player.LocalLivePrepareView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailContract;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailPresenter;
import com.drabetro.client.ui.locallive.detail.landscape.ChatInteractionsItemAdapter;
import com.drabetro.client.ui.locallive.detail.landscape.ChatLinearLayoutManager;
import com.drabetro.client.ui.locallive.detail.landscape.ChatReportDialog;
import com.drabetro.client.ui.locallive.detail.landscape.HorizontalFlightAdapter;
import com.drabetro.client.ui.locallive.detail.landscape.LiveDisclaimerDialog;
import com.drabetro.client.ui.locallive.detail.landscape.LiveInfoDialog;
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
import com.drabetro.client.view.refresh.LiveRefreshFooter;
import com.drabetro.common.Common;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.Util;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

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

public class LivePortraitDetailActivity extends BaseMvpActivity<ActivityLivePortraitDetailBinding, LocalLiveDetailContract.ILocalLiveDetailPresenter> implements LocalLiveDetailContract.ILocalLiveDetailView {
    /**
     * Single player instance; it is created in initPlayer, moved between the player container and
     * a floating frame, and released in onDestroy.
     */
    protected VideoView mVideoView;
    private ErrorView errorView;
    public String currentPlayUrl;
    /**
     * Camera entry currently selected from playLiveList; set on first load of a live or replay
     * item and on each camera switch.
     */
    public PlayLive currentPlayLive;
    public List<PlayLive> playLiveList;
    /**
     * Launch parameters read from the intent extra "DetailParams"; the activity finishes when they
     * are missing, and getLikeState still reads isMp and postId from them.
     */
    private DetailParams detailParams;
    /**
     * Content id used for every getInfo reload and for the page-view and exit statistics.
     */
    private String postId; //内容ID
    /**
     * Latest entity from getInfoResult; null until the first successful load, which is why most
     * click handlers return early on null.
     */
    private NewsDetailEntity detailEntity;//内容实体类
    /**
     * When set, onResume reconnects the socket client and clears the flag.
     */
    private boolean activityPaused;
    /**
     * Start of the current visible span in milliseconds; onResume resets it, and readStatistics
     * and onDestroy turn the difference into whole seconds.
     */
    private long currentTime = System.currentTimeMillis();

    //章鱼
    private Client client;
    /**
     * Shared by every channel subscription made in initCentrifugeSubscription; it is assigned in
     * initCentrifuge, so a subscription made before that would pass null.
     */
    private SubscriptionEventListener subListener;
    //聊天
    private ChatInteractionsItemAdapter chatInteractionsItemAdapter;//横向聊天列表adapter
    /**
     * Remembers a collect tap made while logged out, so getLikeState can complete the collect
     * after login refreshes the state.
     */
    private boolean isCollectBtnClick = false;
    /**
     * Paging cursor for chat history: empty means the first load, otherwise it holds the oldest
     * message id fetched so far and is sent to get earlier messages.
     */
    private String msgId = "";
    /**
     * Kept current by the chat list scroll listener; decides whether a new chat message scrolls
     * into view or increments the unread tip.
     */
    private boolean isScrolledBottom = true; // 聊天列表是否滑动到底部
    /**
     * Unread messages received while the user is scrolled up; reset to zero whenever the list
     * reaches the bottom or the tip is tapped.
     */
    private int newMessageCount = 0; // 新消息数
    /**
     * Layout params of the top pager; getInfoResult sets its bottom margin and hands it to
     * vodControlView to show or hide the seek bar.
     */
    private FrameLayout.LayoutParams viewPager1Flp;
    /**
     * Adapter of the camera-switch list; its rows mirror playLiveList and their isSelected flags.
     */
    private HorizontalFlightAdapter horizontalFlightAdapter;

    /**
     * Index 0 of both page lists is the clear layer and index 1 the normal layer, so the two
     * pagers always show matching layers.
     */
    private ArrayList<View> pageViews1 = new ArrayList<>();
    private ArrayList<View> pageViews2 = new ArrayList<>();
    /**
     * Page shown by both pagers; starts at 1 so the normal layer appears first, and each pager's
     * onPageSelected writes it.
     */
    private int currentPosition = 1;
    private ActivityLivePortraitDetailNormalTopBinding normalTopBinding;
    private ActivityLivePortraitDetailNormalBottomBinding normalBottomBinding;
    /**
     * Created anew in every getInfoResult with the loaded entity; stays null until the first
     * successful load.
     */
    private LiveMenuView liveMenuView;
    /**
     * Control component that receives both pagers and shows or hides the seek bar and time
     * depending on the content state.
     */
    private LocalLivePortraitVodControlView vodControlView;
    /**
     * Prepare overlay whose cover and tap-to-start behaviour are reconfigured for each play
     * source.
     */
    private LocalLivePrepareView prepareView;
    private ActivityLivePortraitDetailClearTopBinding clearTopBinding;
    private ActivityLivePortraitDetailClearBottomBinding clearBottomBinding;

    @Override
    protected void initStatusBar() {
        // Lays the content under the status bar with light status-bar text and leaves the
        // navigation bar unstyled.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * Subscribed on the main thread; a login reported through EventBus reloads like and collect
     * state, which also completes a collect the user tapped while logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) {
            return;
        }

        if (event.isLoggedIn) {
            //已登录
            getLikeState(detailEntity);

        }
    }

    /**
     * Any floating-video state change pauses local playback only when the player is actually
     * playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatVideoDetailStateEvent event) {
        if (event == null) {
            return;
        }
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    private boolean notTipIsSelect = false;
    private boolean netTipIsShow = false;

    /**
     * Shows the mobile-data warning and pauses playback, but only until the user has dismissed it
     * once through statusBtn, which sets netTipIsShow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LivePortraitNotWiFiEvent event) {
        if (event == null) {
            return;
        }
        if (!netTipIsShow) {
            viewBinding.netWarningLayout.setVisibility(View.VISIBLE);
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }

    }


    /**
     * Appends a live chat message pushed from the socket; the scroll decision depends on whether
     * the user is reading older messages.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveChatMessageEvent event) {
        if (event == null || event.roomMessageExtra == null) {
            return;
        }
        chatInteractionsItemAdapter.addData(event.roomMessageExtra);
        if (isScrolledBottom) {
            newMessageCount = 0;
            // Scrolling to the last index keeps the newest message visible while the user is
            // already at the bottom.
            normalTopBinding.chatRecyclerView.smoothScrollToPosition(chatInteractionsItemAdapter.getItemCount() - 1);
        } else {
            newMessageCount++;
            // Example: three messages arriving while scrolled up make newMessageCount 3, and the
            // tip shows the get_new_message text formatted with 3.
            normalTopBinding.chatNewsTipNum.setText(String.format(getString(R.string.get_new_message), newMessageCount));
            normalTopBinding.chatNewsTip.setVisibility(View.VISIBLE);
            // The listener is installed again on every unread message; tapping jumps to the newest
            // message and clears the count and tip.
            normalTopBinding.chatNewsTip.setOnClickListener(v -> {
                newMessageCount = 0;
                normalTopBinding.chatRecyclerView.smoothScrollToPosition(chatInteractionsItemAdapter.getItemCount() - 1);
                normalTopBinding.chatNewsTip.setVisibility(View.GONE);
                ClickTracker.trackViewOnClick(v);
            });
        }
    }

    /**
     * Registers for EventBus before anything else so socket-driven events are not missed, then
     * reads the launch parameters and builds the player.
     */
    @Override
    protected void initData() {
        super.initData();
        QtTrackAgent.skipMe(this, null);
        EventBus.getDefault().register(this);
        //获取内容ID
        Intent intent = getIntent();
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
        }
        // finish() only schedules closing, so initPlayer below still runs even when the parameters
        // are absent.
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
     * Builds the player with its control layers in a fixed order: prepare overlay, portrait
     * control bar, completion view, error view and gesture layer; orientation switching is turned
     * off so the screen stays portrait.
     */
    private void initPlayer() {
        // 播放器
        StandardVideoController controller = new StandardVideoController(this);
        mVideoView = new VideoView(activity);
        mVideoView.setPlayerBackgroundColor(ContextCompat.getColor(this, R.color.transparent_background));
        mVideoView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_background));
        controller.setEnableOrientation(false);
        //首次播放应显示准备播放界面
        prepareView = new LocalLivePrepareView(this);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        // The control bar gets both pagers so it can act on the overlay layers while showing or
        // hiding its seek bar.
        vodControlView = new LocalLivePortraitVodControlView(this, viewBinding.viewPager1, viewBinding.viewPager2);
        controller.addControlComponent(vodControlView);
        //播放完成界面
        controller.addControlComponent(new CompleteView(this));
        //错误界面
        errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        //滑动控制视图
        controller.addControlComponent(new GestureView(this));
        mVideoView.setVideoController(controller);
    }

    /**
     * For request code 1111 the overlay permission is checked again; only when it is granted is
     * the floating-window service started with the current URL and the entity converted to a list
     * item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(activity, "授权失败");
            } else {
                CustomToastUtils.show(activity, "授权成功");
                Intent intentService = new Intent(activity, FloatingWindowService.class);
                intentService.putExtra("url", currentPlayUrl);
                intentService.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intentService);
            }
        }
    }

    /**
     * 小窗播放或恢复原位置
     */
    private void setDialogZoomBigComplete(MoveFrameLayout mflFb, boolean isEnlarge) {
        // Enlarging moves the video into the floating frame at a third of the screen width with a
        // 16:9 height; on a 1080 px wide screen that is 1080/3 = 360 wide and 360*16/9 = 640 tall
        // in integer arithmetic.
        if (isEnlarge) {
            Utils.removeViewFormParent(mVideoView);
            vodControlView.hideSeekbarAndTime(viewPager1Flp);
            mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenWidth(activity) / 3 * 16 / 9));
            // The floating frame is emptied before the video goes in at index 0, so the 28 px
            // close button added next stays on top at the upper right.
            mflFb.removeAllViews();
            mflFb.addView(mVideoView, 0);
            CloseView closeView = new CloseView(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(28, 28);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            layoutParams.setMargins(0, 10, 10, 0);
            closeView.setLayoutParams(layoutParams);
            mflFb.addView(closeView);
            // Closing the floating frame returns the video to the main player container at full
            // size; index 0 keeps it beneath the player's other children.
            mflFb.setCloseOnClickListener(new MoveFrameLayout.CloseOnClick() {
                @Override
                public void close() {
                    MoveFrameLayout moveFrameLayout = mflFb;
                    moveFrameLayout.removeAllViews();
                    mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    viewBinding.player.addView(mVideoView, 0);
                }
            });
        } else {
            // The shrink path detaches the video from wherever it is and restores it full size in
            // the player container.
            Utils.removeViewFormParent(mVideoView);
            mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewBinding.player.addView(mVideoView, 0);
        }
    }

    /**
     * Wires every view, then requests the content and opens the socket; content-dependent views
     * are filled later in getInfoResult.
     */
    @Override
    protected void afterInitView() {
        super.afterInitView();
        //统计点击
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, AccountUtils.getUserId(activity), postId);

        viewBinding.loadingView.setLoadingLayout();
        // The outer refresh layout only supports pulling up, and that pull opens the next content
        // item instead of loading more data.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            openNextActivity();
        });
        // The four overlay bindings are inflated without a parent because the pager adapters
        // attach their roots.
        normalTopBinding = ActivityLivePortraitDetailNormalTopBinding.inflate(LayoutInflater.from(activity));
        normalBottomBinding = ActivityLivePortraitDetailNormalBottomBinding.inflate(LayoutInflater.from(activity));
        clearTopBinding = ActivityLivePortraitDetailClearTopBinding.inflate(LayoutInflater.from(activity));
        clearBottomBinding = ActivityLivePortraitDetailClearBottomBinding.inflate(LayoutInflater.from(activity));
        pageViews1.add(clearTopBinding.getRoot());
        pageViews1.add(normalTopBinding.getRoot());
        // Stored once so getInfoResult can later adjust the same params object's bottom margin.
        viewPager1Flp = (FrameLayout.LayoutParams) viewBinding.viewPager1.getLayoutParams();
        // A fixed two-page adapter: instantiateItem attaches the prebuilt page view and returns it
        // as the key, which isViewFromObject compares by identity.
        viewBinding.viewPager1.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews1.size();
            }

            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
                ((ViewPager) container).removeView(pageViews1.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull View container, int position) {
                ((ViewPager) container).addView(pageViews1.get(position));
                return pageViews1.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        pageViews2.add(clearBottomBinding.getRoot());
        pageViews2.add(normalBottomBinding.getRoot());
        viewBinding.viewPager2.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews2.size();
            }

            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
                ((ViewPager) container).removeView(pageViews2.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull View container, int position) {
                ((ViewPager) container).addView(pageViews2.get(position));
                return pageViews2.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // A limit of two keeps both pages of each pager attached, so neither layer is destroyed
        // and rebuilt while swiping.
        viewBinding.viewPager1.setOffscreenPageLimit(2);
        viewBinding.viewPager2.setOffscreenPageLimit(2);
        // Swiping either pager drives the other, so the top and bottom halves of a layer move as
        // one.
        viewBinding.viewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int marginX;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only while moving between page 0 and page 1 does the clear layer fade: offset
                // 0.25 gives alpha 0.75, and it reaches 0 on the normal page.
                if (position == 0) {
                    float alpha = 1 - positionOffset;
                    clearTopBinding.getRoot().setAlpha(alpha);
                    clearBottomBinding.getRoot().setAlpha(alpha);
                }
                // Converts this pager's scroll position into the other pager's scale: position
                // plus pixel offset times the other page stride, divided by this stride; with
                // strides 1080 and 540 and an offset of 540 px on page 0, marginX is 540*540/1080
                // = 270.
                marginX = ((position * (viewBinding.viewPager1.getWidth() + viewBinding.viewPager1.getPageMargin()) + positionOffsetPixels) * (viewBinding.viewPager2.getWidth() + viewBinding.viewPager2.getPageMargin())) / (viewBinding.viewPager1.getWidth() + viewBinding.viewPager1.getPageMargin());
                // Skips scrollTo when the other pager is already at the computed offset, avoiding
                // redundant scroll calls.
                if (viewBinding.viewPager2.getScrollX() != marginX) {
                    viewBinding.viewPager2.scrollTo(marginX, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
        // Mirror of the first listener with the roles of the two pagers swapped.
        viewBinding.viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int marginX;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    float alpha = 1 - positionOffset;
                    clearTopBinding.getRoot().setAlpha(alpha);
                    clearBottomBinding.getRoot().setAlpha(alpha);
                }
                marginX = ((position * (viewBinding.viewPager2.getWidth() + viewBinding.viewPager2.getPageMargin()) + positionOffsetPixels) * (viewBinding.viewPager1.getWidth() + viewBinding.viewPager1.getPageMargin())) / (viewBinding.viewPager2.getWidth() + viewBinding.viewPager2.getPageMargin());
                if (viewBinding.viewPager1.getScrollX() != marginX) {
                    viewBinding.viewPager1.scrollTo(marginX, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
        // Delayed 100 ms so the pager has been laid out before it moves to page 1, the normal
        // layer.
        new Handler().postDelayed(() -> viewBinding.viewPager1.setCurrentItem(currentPosition), 100);
        clearTopBinding.ivClose.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        ViewUtils.setBackground(activity, clearBottomBinding.llClearScreen, 0
                , R.color.black_70
                , R.color.black_70
                , getResources().getDimensionPixelSize(R.dimen.qb_px_15));
        // The clear-screen button sends the top pager to the normal layer; the scroll listener
        // then moves the bottom pager too.
        clearBottomBinding.llClearScreen.setOnClickListener(v -> {
            viewBinding.viewPager1.setCurrentItem(1);
            ClickTracker.trackViewOnClick(v);
        });
        clearTopBinding.statusBtn.setOnClickListener(v -> {
            statusClick();
            ClickTracker.trackViewOnClick(v);
        });
        normalTopBinding.ivBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        // Opens the info dialog only after content has loaded and not on a rapid double tap; its
        // disclaimer link swaps it for the disclaimer dialog, and both get behaviorChanged for
        // floating playback.
        normalTopBinding.cLTitle.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (Util.isFastClick()) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            LiveInfoDialog liveInfoDialog = new LiveInfoDialog(activity, detailEntity);
            liveInfoDialog.show(getSupportFragmentManager(), "");
            liveInfoDialog.setBehaviorChanged(behaviorChanged);
            liveInfoDialog.setDisclaimerOnClickListener(v1 -> {
                if (detailEntity == null) {
                    ClickTracker.trackViewOnClick(v1);
                    return;
                }
                LiveDisclaimerDialog liveDisclaimerDialog = new LiveDisclaimerDialog(activity, detailEntity);
                liveDisclaimerDialog.show(getSupportFragmentManager(), "");
                liveDisclaimerDialog.setBehaviorChanged(behaviorChanged);
                liveInfoDialog.dismiss();
                ClickTracker.trackViewOnClick(v1);
            });
            ClickTracker.trackViewOnClick(v);
        });
        normalTopBinding.ivMore.setOnClickListener(v -> {
            share();
            ClickTracker.trackViewOnClick(v);
        });
        normalTopBinding.statusBtn.setOnClickListener(v -> {
            statusClick();
            ClickTracker.trackViewOnClick(v);
        });
        ViewUtils.setBackground(activity, normalTopBinding.statusSource, 0
                , R.color.black_70
                , R.color.black_70
                , getResources().getDimensionPixelSize(R.dimen.qb_px_12));
        ViewUtils.setBackground(activity, normalTopBinding.llViewCount, 0
                , R.color.black_70
                , R.color.black_70
                , getResources().getDimensionPixelSize(R.dimen.qb_px_12));
        // The camera button has only its top-left and bottom-left corners rounded, by the 22 px
        // dimension.
        ViewUtils.setBackground(this, normalTopBinding.flightBtn, 0
                , R.color.black_70
                , R.color.black_70
                , getResources().getDimensionPixelSize(R.dimen.qb_px_22)
                , 0
                , getResources().getDimensionPixelSize(R.dimen.qb_px_22)
                , 0
                , 0);
        normalTopBinding.flightBtn.setOnClickListener(v -> {
            showFlight();
            ClickTracker.trackViewOnClick(v);
        });
        ViewUtils.setBackground(this, normalTopBinding.rlBooking, 0
                , R.color.black_70
                , R.color.black_70
                , getResources().getDimensionPixelSize(R.dimen.qb_px_22));
        normalTopBinding.tvBooking.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.rlFlightBottomClose.setOnClickListener(v -> {
            closeFlight();
            ClickTracker.trackViewOnClick(v);
        });
        // The touch listener consumes every event and closes the panel on finger-up, so the tap
        // closes the panel through this listener.
        viewBinding.rlFlightBottomClose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    closeFlight();
                }
                return true;
            }
        });
        viewBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        horizontalFlightAdapter = new HorizontalFlightAdapter(R.layout.live_flight_portrait_item);
        viewBinding.albumRecyclerView.setAdapter(horizontalFlightAdapter);
        // Picking a camera closes the panel before switching the stream to that row.
        horizontalFlightAdapter.setOnItemClickListener((adapter, view, position) -> {
            closeFlight();
            updatePlayLive(position);
        });
        ViewUtils.setBackground(activity, normalTopBinding.chatNewsTip, 0
                , R.color.white
                , R.color.white
                , activity.getResources().getDimensionPixelSize(R.dimen.qb_px_13));
        // The chat list's refresh layout only pulls down, and each pull fetches older history
        // using the msgId cursor; before content loads it just ends the refresh.
        normalTopBinding.smartRefreshLayout.setEnableLoadMore(false);
        normalTopBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (detailEntity == null) {
                    refreshLayout.finishRefresh();
                    return;
                }
                mPresenter.getLiveChat(detailEntity.liveId, msgId);
            }
        });
        normalTopBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        normalTopBinding.smartRefreshLayout.setRefreshFooter(new LiveRefreshFooter(activity));

        ((DefaultItemAnimator) normalTopBinding.chatRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Removing the item animator means appended and prepended chat rows show without
        // animation.
        normalTopBinding.chatRecyclerView.setItemAnimator(null);
        ChatLinearLayoutManager chatLinearLayoutManager = new ChatLinearLayoutManager(activity);
        // Stacking from the end keeps a short chat list pinned to the bottom, where new messages
        // arrive.
        chatLinearLayoutManager.setStackFromEnd(true);
        normalTopBinding.chatRecyclerView.setLayoutManager(chatLinearLayoutManager);
        chatInteractionsItemAdapter = new ChatInteractionsItemAdapter(R.layout.live_chat_v_item);
        normalTopBinding.chatRecyclerView.setAdapter(chatInteractionsItemAdapter);
        // Tapping a chat row that has a message id opens the report dialog for that message in
        // this live room.
        chatInteractionsItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomMessageExtra roomMessageExtra = ((ChatInteractionsItemAdapter) adapter).getData().get(position);
            if (roomMessageExtra != null && !StringUtils.isEmpty(roomMessageExtra.msgId)) {
                //弹出聊天举报框
                ChatReportDialog chatReportDialog = new ChatReportDialog(activity, detailEntity.liveId, roomMessageExtra.msgId);
                chatReportDialog.show(getSupportFragmentManager(), "");
            }
        });
        // Tracks whether the chat list is at its bottom; canScrollVertically(1) false means it
        // cannot move further down.
        normalTopBinding.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    // 滚动到底部
                    isScrolledBottom = true;
                    newMessageCount = 0; // 重置新消息数
                    normalTopBinding.chatNewsTip.setVisibility(View.GONE);
                } else { // 未滚动到底部
                    isScrolledBottom = false;
                }
            }
        });
        ViewUtils.setBackground(activity, normalBottomBinding.llCommentInput, 0
                , R.color.black_80
                , R.color.black_80
                , getResources().getDimensionPixelSize(R.dimen.qb_px_19));
        normalBottomBinding.ivEmojiComment.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        normalBottomBinding.ivVoiceComment.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        // The three comment entry points open the same reply screen with input type 0 for text, 1
        // for emoji and 2 for voice.
        normalBottomBinding.llCommentInput.setOnClickListener(v -> {
            startCommentReplyActivity(0);
            ClickTracker.trackViewOnClick(v);
        });
        normalBottomBinding.ivEmojiComment.setOnClickListener(v -> {
            startCommentReplyActivity(1);
            ClickTracker.trackViewOnClick(v);
        });
        normalBottomBinding.ivVoiceComment.setOnClickListener(v -> {
            startCommentReplyActivity(2);
            ClickTracker.trackViewOnClick(v);
        });

        ViewUtils.setBackground(activity, normalBottomBinding.llMenu, 0
                , R.color.black_80
                , R.color.black_80
                , getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        // The menu opens unless both the entity and the menu view are still null.
        normalBottomBinding.llMenu.setOnClickListener(v -> {
            if (detailEntity == null && liveMenuView == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            liveMenuView.show();
            ClickTracker.trackViewOnClick(v);
        });
        ViewUtils.setBackground(activity, normalBottomBinding.llCollect, 0
                , R.color.black_80
                , R.color.black_80
                , getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        ViewUtils.setBackground(activity, normalBottomBinding.llBottomLikeIcon, 0
                , R.color.black_80
                , R.color.black_80
                , getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        // The floating like animation, icon scale and click report run on every tap; a like
        // request goes out only when content is loaded and not already liked.
        normalBottomBinding.llBottomLikeIcon.setOnClickListener(v -> {
            viewBinding.floatLike.clickLikeView();
            AnimationUtil.scale(normalBottomBinding.ivBottomLikeIcon);
            QuickTrackingHelper.reportDetailsPageClickEvent(this, "点赞", detailEntity);
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (detailEntity.isLiked != true) {
                mPresenter.like(detailEntity.mp, true, false, detailParams.postId, detailEntity.trackId);
                ClickTracker.trackViewOnClick(v);
            } else {
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Collecting needs a login; while logged out the tap is remembered so the collect can
        // finish after login, and logged in it requests the inverse of the current collect state.
        normalBottomBinding.llCollect.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                isCollectBtnClick = true;
                ClickTracker.trackViewOnClick(v);
            } else {
                mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Retry from the loading view shows the loading layout again and repeats the content
        // request.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getInfo(postId);
        });
        // 拿内容
        mPresenter.getInfo(postId);

        //建立 centrifugo 连接
        initCentrifuge();

        // Styles the confirm button of the mobile-data warning with a white outline on a
        // transparent fill at 14 px.
        ViewUtils.setBackground(activity, viewBinding.statusBtn, 1
                , R.color.white
                , R.color.transparent_background
                , 14);
        // Confirming the warning stops it from showing again in this screen, saves the autoplay
        // preference "WIFI_AND_NET" when the "don't remind" box is ticked, and starts playback.
        viewBinding.statusBtn.setOnClickListener(v -> {
            netTipIsShow = true;
            if (notTipIsSelect) {
                SharedPreferencesHelper.getInstance(activity).saveKey("detail_autoplay_setting", "WIFI_AND_NET");
            }
            viewBinding.netWarningLayout.setVisibility(View.GONE);
            if (mVideoView != null) {
                mVideoView.start();
            }
            ClickTracker.trackViewOnClick(v);
        });

        // Toggles the "don't remind" checkbox flag and its icon; the flag is only used when the
        // user confirms the warning.
        viewBinding.notTipSel.setOnClickListener(v -> {
            if (notTipIsSelect) {
                notTipIsSelect = false;
                viewBinding.notTipSel.setImageResource(R.mipmap.vod_prepare_select_no);
            } else {
                notTipIsSelect = true;
                viewBinding.notTipSel.setImageResource(R.mipmap.vod_prepare_select_yes);
            }
            ClickTracker.trackViewOnClick(v);
        });
        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
    }

    /**
     * Play or pause toggle shared by both status buttons; it does nothing until both the player
     * and content exist.
     */
    private void statusClick() {
        if (mVideoView != null && detailEntity != null) {
            // A player in the error state is replayed rather than started.
            if (VideoView.STATE_ERROR == mVideoView.getCurrentPlayState()) {
                mVideoView.replay(false);
                return;
            }
            // While playing or buffering, a live stream is never paused by this button; only
            // trailer and replay content pause.
            if (VideoView.STATE_PLAYING == mVideoView.getCurrentPlayState() || VideoView.STATE_BUFFERED == mVideoView.getCurrentPlayState()) {
                if (!"living".equals(detailEntity.liveStatus)) {
                    mVideoView.pause();
                }
                return;
            }
            // Both the paused state and every other state end in start().
            if (VideoView.STATE_PAUSED == mVideoView.getCurrentPlayState()) {
                mVideoView.start();
                return;
            }
            mVideoView.start();
        }
    }

    /**
     * Creates the socket client with a connection listener that only logs, connects it, and builds
     * the shared subscription listener used for every channel joined later.
     */
    private void initCentrifuge() {
        //1.实现Centrifuge收到服务端下发消息时的处理
        EventListener listener = new EventListener() {
            // Override only those callback methods which are interesting for your application.
            @Override
            public void onConnecting(Client client, ConnectingEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Connecting: %s", event.getReason())));
            }

            @Override
            public void onConnected(Client client, ConnectedEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Connected with client ID %s", event.getClient())));
            }

            @Override
            public void onDisconnected(Client client, DisconnectedEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Disconnected: %s", event.getReason())));
            }

            @Override
            public void onError(Client client, ErrorEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Client error  %s", event.getError().toString())));
            }

            @Override
            public void onSubscribed(Client client, ServerSubscribedEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Subscribed to server-side channel %s", event.getChannel())));
            }

            @Override
            public void onPublication(Client client, ServerPublicationEvent event) {
                String channel = event.getChannel();
                String data = new String(event.getData(), StandardCharsets.UTF_8);
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Message from %s: %s", channel, data)));
            }
        };

        // The login token is passed to the socket without its "Bearer" prefix: "Bearer xyz"
        // becomes " xyz" and trim() leaves "xyz".
        Options opts = new Options();
        String token = AccountUtils.getUserInfo(activity).token;
        if (token.contains("Bearer")) {
            token = token.replace("Bearer", "");
        }
        opts.setToken(token.trim());
        String liveWebSocketUrl = APPConfig.getLiveWebSocketUrl(activity);
        // The websocket address comes from the app config; connect() is called once here and again
        // in onResume only when activityPaused is set.
        client = new Client(liveWebSocketUrl, opts, listener);
        client.connect();

        // Listener for all subscription related events.
        subListener = new SubscriptionEventListener() {
            // Do not override interface methods what you don't need.
            @Override
            public void onSubscribing(Subscription subscription, SubscribingEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Subscribing to %s, reason: %s", subscription.getChannel(), event.getReason())));
            }

            @Override
            public void onSubscribed(Subscription subscription, SubscribedEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Subscribed to %s, recovered: %s", subscription.getChannel(), event.getRecovered().toString())));
            }

            @Override
            public void onUnsubscribed(Subscription subscription, UnsubscribedEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Unsubscribed from %s, reason: %s", subscription.getChannel(), event.getReason())));
            }

            @Override
            public void onError(Subscription subscription, SubscriptionErrorEvent event) {
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Subscribe error %s: %s", subscription.getChannel(), event.getError().toString())));
            }

            // Parses each channel publication as JSON and dispatches on its type field; work that
            // touches views reaches the main thread through runOnUiThread or main-thread EventBus
            // subscribers.
            @Override
            public void onPublication(Subscription subscription, PublicationEvent event) {
                String channel = subscription.getChannel();
                String data = new String(event.getData(), StandardCharsets.UTF_8);
                activity.runOnUiThread(() -> Log.d("xjs", String.format("Message from %s: %s", channel, data)));
                JSONObject jsonElements = JSONObject.parseObject(data);
                RoomMessageSocket roomMessageSocket = RoomMessageSocket.createRoomMessageSocketFromJson(jsonElements);
                switch (roomMessageSocket.type) {
                    // Type 0 is a chat message; this activity's LiveChatMessageEvent handler
                    // appends it to the chat list.
                    case 0:
                        EventBus.getDefault().post(new LiveChatMessageEvent(roomMessageSocket.msg));
                        break;
                    // Type 1 builds a list from the message content on the UI thread and does
                    // nothing further with it.
                    case 1:
                        //消息推送 event-type:1
                        activity.runOnUiThread(() -> {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(roomMessageSocket.msg.content);
                        });
                        break;
                    // Types 3 and 2 become LiveRoomMessageEvent and LiveRoomUpdateEvent; no method
                    // in this class subscribes to either.
                    case 3:
                        EventBus.getDefault().post(new LiveRoomMessageEvent(roomMessageSocket.msg));
                        break;
                    case 2:
                        //直播状态更新  event-type:2
                        EventBus.getDefault().post(new LiveRoomUpdateEvent(roomMessageSocket.msg));
                        break;
                    // Type 5 requests the content again, and the result rebuilds the screen
                    // through getInfoResult; the call is made directly on the socket callback
                    // thread.
                    case 5:
                        //重新获取内容更新  event-type:5
                        mPresenter.getInfo(postId);
                        break;
                }
            }
        };
    }

    /**
     * Joins one channel with the shared listener; any exception from creating the subscription is
     * printed and the channel is not joined.
     */
    private void initCentrifugeSubscription(String channel) {
        Subscription subscription;
        try {
            subscription = client.newSubscription(channel, new SubscriptionOptions(), subListener);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        subscription.subscribe();
    }

    /**
     * Pauses playback, releases a player that was still preparing, and reports read time for the
     * span since the last resume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mVideoView != null) {
            mVideoView.pause();
        }
        if (mVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
            mVideoView.release();
        }
        //阅读统计
        readStatistics();
        QuickTrackingHelper.trackDetailsPageEvent(activity, false, detailEntity);
    }

    /**
     * Reports whole seconds since currentTime, for example 95,400 ms becomes 95, and only when the
     * entity has a track id.
     */
    private void readStatistics() {
        if (detailEntity == null) return;
        long top = (System.currentTimeMillis() - currentTime) / 1000;
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, top);
        }
    }

    /**
     * The player may handle back first; the activity's default back handling runs only when the
     * player is null or does not consume it.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Restarts the read-time span, reconnects the socket if the paused flag is set, and resumes
     * the player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentTime = System.currentTimeMillis();
        if (activityPaused) {
            //重新连接
            client.connect();
            activityPaused = false;
        }
        if (mVideoView != null) {
            mVideoView.resume();
        }
        QuickTrackingHelper.trackDetailsPageEvent(activity, true, detailEntity);
    }

    /**
     * 弹出分享框
     */
    public void share() {
        // Sharing needs loaded content; the dialog gets the entity's link, text, thumbnail and
        // ids, with a report button and no font setting.
        if (detailEntity == null) return;
        ShareParams params = new ShareParams.Builder()
                .shareUrl(detailEntity.shareLink)
                .desc(detailEntity.brief)
                .style(detailEntity.style.model)
                .publishAt(detailEntity.publishAt)
                .publishAtStr(detailEntity.publishAtStr)
                .contentType(detailEntity.contentType)
                .thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title)
                .id(detailEntity.postId)
                .trackId(detailEntity.trackId)
                .extId(detailEntity.extId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .noFontSet(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, params, detailEntity);
    }


    /**
     * Opening the camera panel locks both pagers so swipes go to the panel, and fades the backdrop
     * while sliding the panel in from the right.
     */
    private void showFlight() {
        viewBinding.viewPager1.setCanScroll(false);
        viewBinding.viewPager2.setCanScroll(false);
        //显示
        viewBinding.rlFlightFull.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_enter));
        viewBinding.rlFlightFull.setVisibility(View.VISIBLE);
        viewBinding.rlFlight.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_in));
        viewBinding.rlFlight.setVisibility(View.VISIBLE);
    }

    /**
     * Unlocks both pagers and plays the reverse animations before hiding the backdrop and panel.
     */
    private void closeFlight() {
        viewBinding.viewPager1.setCanScroll(true);
        viewBinding.viewPager2.setCanScroll(true);
        //隐藏
        viewBinding.rlFlightFull.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_leave));
        viewBinding.rlFlightFull.setVisibility(View.GONE);
        viewBinding.rlFlight.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_out));
        viewBinding.rlFlight.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Reports the exit with seconds since the last resume, then stops the countdown timer and
        // any queued tick messages before closing the socket and releasing the player.
        super.onDestroy();
        long top = (System.currentTimeMillis() - currentTime) / 1000;
        //统计退出
        DetailRequest.getInstance(activity).videoStatistics(false, top, postId, null);
        EventBus.getDefault().unregister(this);
        if (null != mTimer) {
            mTimer.cancel();
        }
        timeHandler.removeCallbacksAndMessages(null);
        try {
            // Waits up to 5000 ms for the socket to close; an interruption is printed and teardown
            // continues.
            client.close(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mVideoView.release();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the pull-down and load-more indicators of the chat list's refresh layout.
     */
    @Override
    public void hideLoading() {
        normalTopBinding.smartRefreshLayout.finishLoadMore();
        normalTopBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public boolean isNetworkConnected() {
        // Returns false regardless of actual connectivity.
        return false;
    }

    /**
     * 拿内容
     *
     * @param code    状态码
     * @param entity: 实体类
     */
    @Override
    public void getInfoResult(int code, NewsDetailEntity entity) {
        // Result code 10008 shows the content-deleted state; a null entity with any other code
        // shows the no-content state, and neither path touches the player.
        if (code == 10008) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        if (entity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        detailEntity = entity;
        // Every load releases the player and re-attaches it at index 0 of the player container, so
        // a reload starts from a clean player in its normal place.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        viewBinding.player.addView(mVideoView, 0);
        viewBinding.player.setVisibility(View.VISIBLE);
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
        // A new menu view built with the loaded entity is added to the frame layout on each load.
        liveMenuView = new LiveMenuView(activity, getSupportFragmentManager(), behaviorChanged, null);
        viewBinding.frameLayout.addView(liveMenuView);
        liveMenuView.initView(detailEntity);

        //拿聊天记录
        mPresenter.getLiveChat(entity.liveId, msgId);

        //标题
        setTitle(entity.title);
        //直播状态
        setLiveStatus();
        //获取收藏和点赞信息
        getLikeState(detailEntity);
        //模糊背景加载图
        String url;
        // A dedicated live background is shown sharp under a 60 % black overlay; otherwise the
        // thumbnail is used with the blur layer visible and an 80 % overlay.
        if (!StringUtils.isEmpty(entity.liveBackground)) {
            url = entity.liveBackground;
            viewBinding.liveBgBlur.setVisibility(View.GONE);
            viewBinding.liveBgBlack.setBackgroundColor(ContextCompat.getColor(this, R.color.black_60));
        } else {
            url = entity.thumb;
            viewBinding.liveBgBlur.setVisibility(View.VISIBLE);
            viewBinding.liveBgBlack.setBackgroundColor(ContextCompat.getColor(this, R.color.black_80));
        }
        Glide.with(activity).load(url).into(viewBinding.liveBg);


        //播放器
        if ("trailer".equals(entity.liveStatus)) {//预告状态
            //有预告视频播放视频无预告视频加载预告图地址
            normalTopBinding.flightBtn.setVisibility(View.GONE);
            viewBinding.rlFlightFull.setVisibility(View.GONE);
            viewBinding.playerImageText.setVisibility(View.GONE);
            viewBinding.playerCoverText.setVisibility(View.GONE);
            normalTopBinding.rlBooking.setVisibility(View.VISIBLE);
            // A 13-digit start time is used as milliseconds; any other length is taken as seconds
            // and multiplied by 1000.
            Date date = new Date(String.valueOf(entity.startTime).length() == 13 ? entity.startTime : entity.startTime * 1000);
            long bgTime = date.getTime() - (new Date()).getTime();
            // A start already in the past hides the booking panel and its date and time views.
            if (bgTime < 0L) {//小于0  直播已开始
                normalTopBinding.rlBooking.setVisibility(View.GONE);
                normalTopBinding.llBookingDate.setVisibility(View.GONE);
                normalTopBinding.bookingTime.setVisibility(View.GONE);
            } else if (bgTime > 86400000) {//大于24小时
                // More than 24 hours away, the label shows the countdown text from the entity, or
                // a default, plus the start month, day and HH:mm; Calendar months are zero-based,
                // hence the +1.
                if (!StringUtils.isEmpty(entity.countdownLabel)) {
                    normalTopBinding.tvBooking.setText(entity.countdownLabel);
                } else {
                    normalTopBinding.tvBooking.setText(getString(R.string.live_begin_in_a_minute));
                }
                normalTopBinding.llBookingDate.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                normalTopBinding.bookingDateMouth.setText(Common.getCountdownNum(calendar.get(Calendar.MONTH) + 1));
                normalTopBinding.bookingDateDay.setText(Common.getCountdownNum(calendar.get(Calendar.DAY_OF_MONTH)));
                normalTopBinding.bookingTime.setText(Common.getCountdownNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + Common.getCountdownNum(calendar.get(Calendar.MINUTE)));
            } else {
                // Within 24 hours the date block is hidden and startRun ticks the remaining time
                // every second.
                normalTopBinding.llBookingDate.setVisibility(View.GONE);
                normalTopBinding.tvBooking.setText(getString(R.string.until_the_start_of_the_live));
                startRun(date);
            }

            // The booking button shows the cancel state when already booked; each tap goes through
            // reverse().
            if (true == entity.isBooked) {
                setUnBookingView(entity);
            } else {
                setBookingView(entity);
            }
            normalTopBinding.btnBooking.setOnClickListener(v -> {
                reverse();
                ClickTracker.trackViewOnClick(v);
            });

            // With the trailer switch on and a trailer video present, the video loops on the
            // notice cover or the top image, the seek bar shows, and the pager gets the larger 74
            // px bottom margin.
            if (true == detailEntity.noticeSwitch && !StringUtils.isEmpty(entity.noticeVideo)) {
                mVideoView.release();
                String noticeVideoCover = "";
                if (!StringUtils.isEmpty(entity.noticeVideoCover)) {
                    noticeVideoCover = entity.noticeVideoCover;
                } else {
                    noticeVideoCover = entity.topImageUrl;
                }
                prepareView.setThumb(noticeVideoCover);
                prepareView.setClickStart();
                errorView.setThumb(noticeVideoCover);
                currentPlayUrl = entity.noticeVideo;
                mVideoView.setLooping(true);
                mVideoView.setUrl(entity.noticeVideo);
                viewPager1Flp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.qb_px_74));
                // Start is delayed 300 ms after setting the URL.
                new Handler().postDelayed(() -> mVideoView.start(), 300);
                vodControlView.showSeekbarAndTime(viewPager1Flp);
            } else {
                // Without a trailer video the prepare view shows a still image, the notice label
                // if set or else the top image, and tapping does not start playback.
                String urlTemp = !StringUtils.isEmpty(entity.noticeLabel) ? entity.noticeLabel : entity.topImageUrl;
                prepareView.setThumbAndDanMu(urlTemp, "");
                prepareView.setClickNull();
                vodControlView.hideSeekbarAndTime(viewPager1Flp);
                viewPager1Flp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.qb_px_64));
            }
        } else if ("living".equals(entity.liveStatus) || "playback".equals(entity.liveStatus)) {//直播或者回放
            //播放视频
            viewBinding.playerImageText.setVisibility(View.GONE);
            viewBinding.playerCoverText.setVisibility(View.GONE);
            normalTopBinding.rlBooking.setVisibility(View.GONE);
            // Live and replay content clear the countdown fields and cancel any running timer, so
            // no tick changes the booking view.
            mDay = 0L;
            mHour = 0L;
            mMin = 0L;
            mSecond = 0L;
            if (null != mTimer) {
                mTimer.cancel();
            }

            // The first playlist entry is marked selected and played by default; an empty URL
            // leaves a still cover that cannot be tapped to start.
            if (null != entity.playlists && entity.playlists.size() > 0) {
                //播放列表第一个
                entity.playlists.get(0).isSelected = true;
                //默认播放第一个
                PlayLive selectedPlayLive = entity.playlists.get(0);
                // Stored so other code can read which camera is active.
                currentPlayLive = selectedPlayLive;
                if (!TextUtils.isEmpty(selectedPlayLive.playURL)) {
                    mVideoView.release();
                    prepareView.setThumb(entity.topImageUrl);
                    prepareView.setClickStart();
                    errorView.setThumb(entity.topImageUrl);
                    currentPlayUrl = selectedPlayLive.playURL;
                    mVideoView.setLooping(true);
                    mVideoView.setUrl(selectedPlayLive.playURL);
                    // The seek bar is shown only for replay; a live stream hides it.
                    if (!"playback".equals(entity.liveStatus)) {
                        vodControlView.hideSeekbarAndTime(viewPager1Flp);
                    } else {
                        vodControlView.showSeekbarAndTime(viewPager1Flp);
                    }
                    new Handler().postDelayed(() -> mVideoView.start(), 300);
                } else {
                    prepareView.setThumbAndDanMu(entity.topImageUrl, selectedPlayLive.playURL);
                    prepareView.setClickNull();
                    if (!"playback".equals(entity.liveStatus)) {
                        vodControlView.hideSeekbarAndTime(viewPager1Flp);
                    } else {
                        vodControlView.showSeekbarAndTime(viewPager1Flp);
                    }
                }
                //选择列表
                playLiveList = entity.playlists;
                // The camera list is replaced with the entity's playlists and its header shows the
                // camera count, for example three entries give multi_camera text followed by 3.
                horizontalFlightAdapter.getData().clear();
                horizontalFlightAdapter.setList(playLiveList);
                viewBinding.txFlightNum.setText(getString(R.string.multi_camera) + horizontalFlightAdapter.getData().size());
            }
            //多机位
            if (null != entity.playlists && entity.playlists.size() > 1) {
                // The camera button shows only when there are at least two playlists.
                normalTopBinding.flightBtn.setVisibility(View.VISIBLE);
            } else {
                normalTopBinding.flightBtn.setVisibility(View.GONE);
            }
        } else {
            // 放图片
            normalTopBinding.rlBooking.setVisibility(View.GONE);
            // Any other status clears the countdown, releases and hides the player, and shows the
            // top image with a default 16:9 placeholder.
            mDay = 0L;
            mHour = 0L;
            mMin = 0L;
            mSecond = 0L;
            if (null != mTimer) {
                mTimer.cancel();
            }
            mVideoView.release();
            viewBinding.player.setVisibility(View.GONE);
            viewBinding.playerImageText.setVisibility(View.VISIBLE);
            Glide.with(activity).load(entity.topImageUrl).placeholder(R.mipmap.icon_default_16_9).error(R.mipmap.icon_default_16_9).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewBinding.playerImageText);
            // Only the "end" status adds the cover text with the view count, raised to at least 1.
            if ("end".equals(entity.liveStatus)) {
                normalTopBinding.flightBtn.setVisibility(View.GONE);
                viewBinding.rlFlightFull.setVisibility(View.GONE);
                //直播结束
                viewBinding.playerCoverText.setVisibility(View.VISIBLE);
                viewBinding.playerCoverViewCount.setText(new StringBuilder().append(detailEntity.viewCount > 0 ? detailEntity.viewCount : 1).append(getString(R.string.person_have_seen_it)).toString());
            }
        }

        // The socket subscription is made here because the channel name only comes with the loaded
        // entity; each load with a channel tries to subscribe again.
        if (!StringUtils.isEmpty(entity.liveChannel)) {
            initCentrifugeSubscription(entity.liveChannel);
        }

        // The next button appears only when a next item with a post id exists; otherwise pulling
        // up to load more is disabled.
        if (detailEntity != null && detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            normalTopBinding.ivNext.setVisibility(View.VISIBLE);
            normalTopBinding.ivNext.setOnClickListener(v -> {
                openNextActivity();
                ClickTracker.trackViewOnClick(v);
            });
        } else {
            normalTopBinding.ivNext.setVisibility(View.GONE);
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }

        // The guide dialog is shown only when a next item exists.
        if (entity != null && entity.nextPubMedia != null && !StringUtils.isEmpty(entity.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
    }

    /**
     * Scrolls the title as a marquee at speed 1.5 and, 2 seconds after each pass, sets the same
     * text again.
     */
    private void setTitle(String title) {
        normalTopBinding.tvTitle.setText(title);
        normalTopBinding.tvTitle.setTextSpeed(1.5f);
        normalTopBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
        normalTopBinding.tvTitle.setOnMarqueeCompleteListener(() -> new Handler().postDelayed(() -> normalTopBinding.tvTitle.setText(title), 2000));
    }

    /**
     * 查询点赞和收藏状态
     */
    private void getLikeState(NewsDetailEntity entity) {
        // Asks the server for the user's like and collect state of this item; the path depends on
        // detailParams.isMp and the body is {"contents":[{"content_type":..., "uid":postId}]}.
        if (entity == null) return;
        JSONObject jsonBody = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content_type", entity.contentType);
        jsonObject.put("uid", entity.postId);
        jsonArray.add(jsonObject);
        jsonBody.put("contents", jsonArray);
        CloudBlobRequest.getInstance().postJsonData(detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", jsonBody.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonejbect = JSON.parseObject(data);
                // Any non-zero code leaves the state untouched; on success only the first entry of
                // data.contents is read.
                if (jsonejbect.getIntValue("code") != 0) {
                    return;
                }
                JSONObject dataObject = jsonejbect.getJSONObject("data");
                JSONArray contents = dataObject.getJSONArray("contents");
                UserRelated userRelated = UserRelated.createUserRelatedFromJson(contents.getJSONObject(0));
                entity.isLiked = userRelated.isLike;
                setLikeStyle();
                entity.isCollection = userRelated.isCollect;
                setCollectStyle();
                // Finishes a collect tapped while logged out, but only if the refreshed state
                // shows the item is not yet collected; the flag is cleared in either case.
                if (isCollectBtnClick) {
                    isCollectBtnClick = false;
                    if (!entity.isCollection) {
                        mPresenter.collect(entity.mp, !entity.isCollection, detailParams.postId, entity.trackId);
                    }
                }
            }

            @Override
            public void onFailure(String data) {
            }
        });

    }

    /**
     * 点赞结果
     *
     * @param success 是否成功
     * @param tip     点赞信息
     */
    @Override
    public void likeResult(boolean success, TaskTip tip) {
        // A successful request flips isLiked and moves likeCount by one in that direction, so 9
        // becomes 10 when the item becomes liked.
        if (success) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_LIKE, detailEntity.mpUserId, detailEntity.postId);
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount = detailEntity.likeCount + 1;
            } else {
                detailEntity.likeCount = detailEntity.likeCount - 1;
            }
        }
        setLikeStyle();
        // The result is reported as "like" or "unlike" from the state after the flip, even when
        // the request failed.
        QuickTrackingHelper.reportDetailsPageClickResultEvent(this, "点赞", detailEntity.isLiked ? "点赞" : "取消点赞", "", detailEntity);
    }

    /**
     * 设置点赞样式
     */

    private void setLikeStyle() {
        // A positive count is shown padded with spaces; zero or less hides the count view.
        if (detailEntity.likeCount > 0) {
            normalBottomBinding.tvBottomLikeCount.setText(" " + Common.friendlyPv(detailEntity.likeCount) + " ");
            normalBottomBinding.tvBottomLikeCount.setVisibility(View.VISIBLE);
        } else {
            normalBottomBinding.tvBottomLikeCount.setText(getString(R.string.like));
            normalBottomBinding.tvBottomLikeCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void collectResult(boolean success, TaskTip tip) {
        // Flips the collect flag only on success, but the icon scale and restyle run either way.
        if (success) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(normalBottomBinding.ivCollectIcon);
        setCollectStyle();
    }

    /**
     * 设置收藏样式
     */
    private void setCollectStyle() {
        // The icon is chosen only from detailEntity.isCollection.
        if (detailEntity.isCollection) {
            normalBottomBinding.ivCollectIcon.setImageResource(R.mipmap.live_icon_collected);
        } else {
            normalBottomBinding.ivCollectIcon.setImageResource(R.mipmap.live_icon_uncollect);
        }
    }

    /**
     * Shared by the info dialog, disclaimer dialog and menu view; only the zoom callback does
     * anything, moving the player in or out of the floating frame.
     */
    private LiveInfoDialog.IBehaviorChanged behaviorChanged = new LiveInfoDialog.IBehaviorChanged() {
        @Override
        public void setZoomBig(MoveFrameLayout mflFb, boolean bigOrSmall) {
            setDialogZoomBigComplete(mflFb, bigOrSmall);
        }

        @Override
        public void changedState(View view, int status) {

        }

        @Override
        public void changedOffset(View view, float slideOffset) {

        }
    };

    /**
     * 拿历史聊天记录
     */
    @Override
    public void getLiveChatResult(RoomMessageData roomMessageData) {
        // Builds the chat list from a history page: the first load, with an empty cursor, replaces
        // the list, and later loads prepend older messages.
        if (roomMessageData == null) return;
        List<RoomMessageExtra> streamList = new ArrayList<>();
        streamList.clear();
        if (roomMessageData.streamList != null && roomMessageData.streamList.size() > 0) {
            streamList.addAll(roomMessageData.streamList);
        }
        // On the first load a welcome row with an empty content is appended after the history, and
        // the adapter data is replaced with that list.
        if (StringUtils.isEmpty(msgId)) {
            RoomMessageExtra roomMessageExtra = new RoomMessageExtra();
            roomMessageExtra.content = "";
            roomMessageExtra.name = getString(R.string.welcome_to_live_room);
            streamList.add(roomMessageExtra);
            List<RoomMessageExtra> finalStreamList = new ArrayList<>();
            finalStreamList.add(roomMessageExtra);
            finalStreamList.addAll(streamList);
            chatInteractionsItemAdapter.getData().clear();
            chatInteractionsItemAdapter.setList(streamList);
        } else {//加载更多
            // Older messages are inserted at index 0 so they appear above the ones already shown.
            chatInteractionsItemAdapter.addData(0, streamList);
        }
        // The cursor moves to the oldest id in this page only when the server sends one; an empty
        // value keeps the previous cursor, so the next pull repeats the same request.
        msgId = StringUtils.isEmpty(roomMessageData.minMsgId) ? msgId : roomMessageData.minMsgId;
    }

    @Override
    public void getLiveRoomResult(RoomMessageData data) {

    }

    /**
     * Switches to the camera at position: the player is released, only that row is marked
     * selected, and 300 ms later the new URL starts looping with the matching cover.
     */
    void updatePlayLive(int position) {
        mVideoView.release();
        String selectedPlayLiveUrl = playLiveList.get(position).playURL;
        currentPlayLive = playLiveList.get(position);
        for (int i = 0; i < playLiveList.size(); i++) {
            if (i != position) {
                playLiveList.get(i).isSelected = false;
            } else {
                playLiveList.get(i).isSelected = true;
            }
        }
        // A full refresh is needed because two rows change at once, the old selection and the new
        // one.
        horizontalFlightAdapter.notifyDataSetChanged();
        currentPlayUrl = selectedPlayLiveUrl;
        //切换机位后重新加载
        new Handler().postDelayed(() -> {
            prepareView.setThumbAndDanMu(detailEntity.topImageUrl, playLiveList.get(position).playURL);
            prepareView.setClickStart();
            errorView.setThumb(detailEntity.topImageUrl);
            mVideoView.setLooping(true);
            mVideoView.setUrl(selectedPlayLiveUrl);
            mVideoView.start();
        }, 300);
    }

    /**
     * Toggles the booking of a trailer through LiveRequest, updating the button, toast and
     * isBooked only after the server returns code 0.
     */
    private void reverse() {

        // Cancelling: on success the button returns to the book state, a LoginEvent makes this
        // activity refresh like state, and a BookingEvent carries the new state; otherwise the
        // server message is shown, and parse errors are ignored.
        if (detailEntity.isBooked == true) {
            LiveRequest.getInstance(activity).unReserveLive(detailEntity.contentType, detailEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String ss) {
                    if (ss != null && activity != null) {
                        try {
                            final JSONObject json = JSONObject.parseObject(ss);
                            if (json.getIntValue("code") == 0) {
                                setBookingView(detailEntity);
                                CustomToastUtils.showCenterScreen(activity, R.string.un_reserve_success);
                                EventBus.getDefault().post(new LoginEvent(true));
                                detailEntity.isBooked = false;
                                EventBus.getDefault().post(new BookingEvent(detailEntity.recId, detailEntity.isBooked));
                                return;
                            } else {
                                CustomToastUtils.showCenterScreen(activity, json.getString("message"));
                            }
                        } catch (Exception ignored) {
                        }

                    }
                }
            });
        } else {
            // Booking is refused when AppData.isCanReserve rejects the start time and requires a
            // login before the request.
            if (!AppData.isCanReserve(detailEntity != null ? detailEntity.startTime : 0)) {
                CustomToastUtils.showCenterScreen(activity, R.string.reserve_stopped);
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            LiveRequest.getInstance(activity).reserveLive(detailEntity.contentType, detailEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String ss) {
                    // Success returns early, so any non-zero code or parse exception falls through
                    // to the failure toast.
                    if (activity == null) return;
                    try {
                        final JSONObject json = JSONObject.parseObject(ss);
                        if (json.getIntValue("code") == 0) {
                            setUnBookingView(detailEntity);
                            CustomToastUtils.showCenterScreen(activity, R.string.reserve_success2);
                            detailEntity.isBooked = true;
                            EventBus.getDefault().post(new BookingEvent(detailEntity.recId, detailEntity.isBooked));
                            return;
                        }
                    } catch (Exception ignored) {
                    }

                    CustomToastUtils.showCenterScreen(activity, R.string.reserve_fail);
                }
            });
        }
    }

    /**
     * *********************倒计时*********************
     */
    private long mHour = 11L;
    /**
     * Countdown fields; startRun overwrites them before the timer's first tick, and live or other
     * statuses reset them to zero.
     */
    private long mMin = 56L;
    private long mSecond = 32L;
    private long mDay = 23L;//天
    /**
     * Fires once a second on a background thread and only posts messages to timeHandler.
     */
    private Timer mTimer;

    /**
     * Runs each tick on the main thread: steps the countdown, shows HH:mm:ss, and at 00:00:00
     * stops the timer and reloads content so the screen can switch to the live state.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                normalTopBinding.bookingTime.setText(Common.getCountdownNum(mHour) + ":" + Common.getCountdownNum(mMin) + ":" + Common.getCountdownNum(mSecond));
                if (mSecond == 0L && mHour == 0L && mMin == 0L) {
                    mTimer.cancel();
                    mPresenter.getInfo(postId);
                }
            }
        }
    };

    /**
     * Subtracts one second with borrowing: 01:00:00 becomes 00:59:59 and 00:01:00 becomes
     * 00:00:59; if days would go negative, every field is clamped to zero.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0L) {
            mMin--;
            mSecond = 59;
            if (mMin < 0L) {
                mMin = 59;
                mHour--;
                if (mHour < 0L) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0L) {
                        // 倒计时结束，天、小时、分钟、秒均归0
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
     * Splits the time left into days, hours, minutes and seconds: 3,725,000 ms gives 0 days, 1
     * hour, 2 minutes and 5 seconds.
     */
    private void startRun(Date date) {
        //总差
        long endDate = date.getTime() - System.currentTimeMillis();
        mDay = endDate / 86400000L;
        mHour = (endDate % 86400000L) / 3600000L;
        mMin = ((endDate % 86400000L) % 3600000L) / 60000L;
        mSecond = (((endDate % 86400000L) % 3600000L) % 60000L) / 1000L;
        //少于1分钟算1分钟
        if (0L == mDay && 0L == mHour && 0L == mMin && (((endDate % 86400000L) % 3600000L) % 60000L) % 60000L > 0) {
            mMin = 1;
        }
        // Cancels any running timer before starting a new one, so a reload never leaves two timers
        // ticking.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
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
     * Sets the status text, dot colour and count line from liveStatus; a live item shows the
     * online count, others the seen count, each raised to at least 1, so a viewCount of 0 shows 1.
     */
    private void setLiveStatus() {
        String status = "";
        int statusColor = R.color.color_ff8000;
        switch (detailEntity.liveStatus) {
            case "living":
                statusColor = R.color.color_00E19F;
                status = getString(R.string.living2);
                normalTopBinding.tvViewCount.setText(new StringBuilder().append(detailEntity.viewCount > 0 ? detailEntity.viewCount : 1).append(getString(R.string.person_online)).toString());
                break;
            case "trailer":
                //预告
                if (true == detailEntity.noticeSwitch && !StringUtils.isEmpty(detailEntity.noticeVideo)) {
                    status = getString(R.string.trailer);
                } else {
                    status = getString(R.string.not_started);
                }
                normalTopBinding.tvViewCount.setText(new StringBuilder().append(detailEntity.viewCount > 0 ? detailEntity.viewCount : 1).append(getString(R.string.person_have_seen_it)).toString());
                break;
            case "unlive":
                status = getString(R.string.live_un);
                normalTopBinding.tvViewCount.setText(new StringBuilder().append(detailEntity.viewCount > 0 ? detailEntity.viewCount : 1).append(getString(R.string.person_have_seen_it)).toString());
                break;
            case "end":
                status = getString(R.string.live_end);
                statusColor = R.color.white_35;
                normalTopBinding.tvViewCount.setText(new StringBuilder().append(detailEntity.viewCount > 0 ? detailEntity.viewCount : 1).append(getString(R.string.person_have_seen_it)).toString());
                break;
            case "playback":
                status = getString(R.string.live_review);
                statusColor = R.color.white_35;
                normalTopBinding.tvViewCount.setText(new StringBuilder().append(detailEntity.viewCount > 0 ? detailEntity.viewCount : 1).append(getString(R.string.person_have_seen_it)).toString());
                break;
            // An unknown status gets an empty label with a grey dot.
            default:
                statusColor = R.color.quaternaryText;
                break;
        }
        normalTopBinding.tvLiveStatus.setText(status);
        int w = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        int h = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        // The status dot is a 5 px circle whose gradient uses the same colour at both ends, giving
        // a solid colour.
        normalTopBinding.ivLiveStatus.setImageDrawable(ViewUtils.createCircleGradientDrawable(w,
                h,
                new int[]{ContextCompat.getColor(this, statusColor),
                        ContextCompat.getColor(this, statusColor)},
                GradientDrawable.Orientation.LEFT_RIGHT));
        normalTopBinding.tvSource.setText(detailEntity.source);
    }

    /**
     * Both booking-view helpers only change the button's text and colour; the entity argument is
     * not read.
     */
    private void setUnBookingView(NewsDetailEntity entity) {
        normalTopBinding.btnBooking.setText(getString(R.string.un_reserve));
        normalTopBinding.btnBooking.setTextColor(ContextCompat.getColor(this, R.color.white_20));
    }

    private void setBookingView(NewsDetailEntity entity) {
        normalTopBinding.btnBooking.setText(getString(R.string.reserve));
        normalTopBinding.btnBooking.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * 下一条
     */
    public void openNextActivity() {
        // Stops with a "no more" toast and ends the pull-up when there is no next item or it lacks
        // a post id or content type.
        if (detailEntity == null) return;
        if (detailEntity != null && detailEntity.nextPubMedia == null
                || detailEntity.nextPubMedia != null && detailEntity.nextPubMedia.postId == null
                || detailEntity.nextPubMedia != null && detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        // Builds launch parameters for the next item; one specific content type string is mapped
        // to "h5", and album audio gets cposition -1.
        DetailParams detailParams = new DetailParams();
        detailParams.url = detailEntity.nextPubMedia.url;
        detailParams.postId = detailEntity.nextPubMedia.postId;
        detailParams.isMp = detailEntity.mp;
        detailParams.localLiveType = detailEntity.nextPubMedia.payLoad.type;
        detailParams.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
        // Marks the next item as read under the key postId + "isRed" and announces it with a
        // ReadEvent before opening it.
        SharedPreferencesHelper.getInstance(activity).saveKey(detailParams.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(detailParams.postId));
        if ("audio_album".equals(detailParams.contentType)) {
            detailParams.cposition = -1;
        }
        // Opens the next detail screen, plays a slide-out exit animation and finishes this one.
        ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }

    /**
     * Opens the reply screen for this live room as comment type 3 with the chosen input mode; a
     * logged-out user is sent to login instead.
     */
    private void startCommentReplyActivity(int inputType) {
        if (detailEntity == null) return;
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
        } else {
            Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.commentType = 3;
            commentEntity.isMp = detailEntity.mp;
            commentEntity.contentId = detailEntity.postId;
            commentEntity.trackId = detailEntity.trackId;
            commentEntity.liveId = detailEntity.liveId;
            commentEntity.type = inputType;
            intent.putExtra("CommentEntity", commentEntity);
            AnimationUtil.setActivityAnimation(activity, intent, 7);
        }
    }
}
