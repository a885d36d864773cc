/*
 * Runs a video-album detail screen: the top player plays one track of an album, and the album's
 * tracks are listed in three places (a horizontal strip, a pull-up dialog and a side list inside
 * the player controls), with likes, favourites, subscription, sharing, posters and a paged comment
 * list below. afterInitView wires the views and fires the detail request and the first album-page
 * request. The presenter answers through getDetailResult and getAlbumListResult, and
 * getDetailResult then starts the user-related, poster and comment requests. detailEntity,
 * trackEntityList, currentTrackEntity and the paging cursor currentCUid are shared by all these
 * callbacks, and most click handlers do nothing until detailEntity has arrived. initPlayer has to
 * run before the rest of the setup, because the side-list views, prepareView, vodControlView and
 * titleView all come from the player controller it builds.
 */
package com.drabetro.client.ui.videoalbum;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.PosterRequest;
import com.drabetro.client.data.ShareRequest;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityVideoAlbumBinding;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.DetailVodControlView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.IControlStateChange;
import com.drabetro.client.player.PrepareView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.player.TitleView;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.CommentSectionQuickAdapter;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.comment.ReplyDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.advertisement.VideoAdView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.refresh.CustomRefreshFooter;
import com.drabetro.client.view.refresh.CustomRefreshHeader;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ThirdApplicationUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Acts as the view for the album presenter and for a separate comment presenter. It is also the
 * comment load-more listener, receives title-bar visibility changes from the player controls, and
 * listens to the main player's state so a video poster can be played after a track finishes.
 */
public class VideoAlbumActivity extends BaseMvpActivity<ActivityVideoAlbumBinding, VideoAlbumContract.IVideoAlbumPresenter>
        implements VideoAlbumContract.IVideoAlbumView, CommentContract.ICommentView, OnLoadMoreListener, IControlStateChange, BaseVideoView.OnStateChangeListener {
    /**
     * Album detail from the presenter; stays null until getDetailResult receives a non-null
     * entity, which is why most click handlers return early when it is null.
     */
    private NewsDetailEntity detailEntity;
    /**
     * Next comment page to request; starts at 1 and is advanced after each answered page, and page
     * 1 replaces the comment list while later pages append to it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Id of the album post from the launching intent; it keys the detail, album, comment, poster
     * and statistics requests.
     */
    private String postId;
    private CommentSectionQuickAdapter commentSectionQuickAdapter;
    /**
     * Top-level comments gathered across all loaded pages; its size is compared with the server's
     * count to tell when the last page has arrived.
     */
    private List<CommentEntity> mList;
    private CommentContract.ICommentPresenter commentPresenter;
    /**
     * From the intent; chooses which user id is sent with statistics and is passed on to the
     * detail and comment requests.
     */
    private boolean isMp;
    /**
     * Set while a reply list is being fetched so a second tap on "more comments" is ignored until
     * getSubCommentListResult clears it.
     */
    private boolean isSubCommentListLoading;
    /**
     * Reply lists are requested as page 1 with up to 100 entries; neither value is changed
     * anywhere in this class.
     */
    private int subPageNo = 1;
    private int subPageSize = 100;
    private String contentType;
    /**
     * Scroll offset computed by getY, used to scroll the comment header into place under the
     * player.
     */
    private int dy = 0;
    /**
     * When true, the first detail load scrolls down to the comments once and then clears this
     * flag.
     */
    private boolean positionToComment;
    /**
     * Video poster found by getVideoPoster; while it is null, onPlayStateChanged ignores the main
     * player's states.
     */
    private Poster videoPoster;
    /**
     * Start of the current viewing span in milliseconds; reset in onResume and used to compute
     * seconds watched in videoStatistics and onDestroy.
     */
    private long currentTime = System.currentTimeMillis();

    /**
     * Track list behind the three album adapters; replaced on a first load and, after a page is
     * added, pointed at the dialog adapter's data.
     */
    private List<TrackEntity> trackEntityList = new ArrayList<>();
    private HorizontalAlbumAdapter horizontalAlbumAdapter;
    private DialogAlbumAdapter dialogAlbumAdapter;
    /**
     * Paging cursor: the postUid of the edge track used as the anchor of the next album request;
     * empty means the next result is handled as a first load that replaces the list.
     */
    private String currentCUid = "";  //当前以后的播放列表
    /**
     * Track index from the intent; -1 when absent, in which case getDetailResult starts from track
     * 0.
     */
    private int cPosition;
    /**
     * Track currently loaded into the player; its url is what the floating-window service
     * receives.
     */
    private TrackEntity currentTrackEntity;

    /**
     * Track uid passed at launch; when non-empty, the detail's own track list is not used and the
     * first album request is anchored on this uid instead.
     */
    private String intentCUid = "";
    /**
     * True while replies are being collapsed, so layout passes caused by the removals do not show
     * the pack-up row again.
     */
    private boolean isPackingUp = false;
    /**
     * Numeric code of the last chosen share target, set in shareThird and sent by ShareTj.
     */
    private int shareType;

    /**
     * These views live inside the player's control layer and are looked up in initPlayer, so they
     * are null until initPlayer has run.
     */
    private VodAlbumAdapter vodAlbumAdapter;
    private PrepareView prepareView;
    private DetailVodControlView vodControlView;
    private LinearLayout albumVodList;
    private TextView tvAlbumVodList;
    private RecyclerView albumVodRecyclerView;
    private SmartRefreshLayout albumVodSmartRefreshLayout;

    /**
     * Black status bar with fitsSystemWindows, so the content starts below the status bar instead
     * of under it.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(activity)
                .statusBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Pauses the main player whenever a FloatVideoDetailStateEvent is posted; delivered on the
     * main thread while this activity is registered with EventBus (from initData until onDestroy).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatVideoDetailStateEvent event) {
        if (event == null) {
            return;
        }
        if (viewBinding.player != null && viewBinding.player.isPlaying()) {
            viewBinding.player.pause();
        }
    }

    /**
     * Reads the launch extras and attaches the comment presenter before any view setup, so
     * afterInitView can rely on postId, isMp and contentType.
     */
    @Override
    protected void initData() {
        super.initData();
        // Registration here is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        commentPresenter = new CommentPresenter(activity);
        commentPresenter.attachView(this);
        // The comment presenter observes this activity's lifecycle as well as being attached as a
        // view.
        getLifecycle().addObserver(commentPresenter);

        Intent intent = getIntent();
        if (intent != null) {
            postId = intent.getStringExtra("postId");
            intentCUid = intent.getStringExtra("c_uid");
            // Missing extras fall back to null strings, -1 for the position and false for the
            // flags.
            cPosition = intent.getIntExtra("cposition", -1);
            contentType = intent.getStringExtra("contentType");
            isMp = intent.getBooleanExtra("isMp", false);
            positionToComment = intent.getBooleanExtra("positionToComment", false);

        }
        // Created here because getCommentListResult appends to it on every page.
        mList = new ArrayList<>();
    }

    /**
     * Switches playback to the track at the given index in trackEntityList, so the index must be
     * valid for that list. Every entry is unmarked except the chosen one (choosing 2 of 5 leaves
     * 0, 1, 3 and 4 unselected), all three adapters are refreshed so each list shows the same
     * highlight, and then the player, cover, title and date are loaded with the new track.
     */
    void updateTrackEntity(int position) {
        currentTrackEntity = trackEntityList.get(position);
        for (int i = 0; i < trackEntityList.size(); i++) {
            if (i != position) {
                trackEntityList.get(i).isSelected = false;
            } else {
                trackEntityList.get(i).isSelected = true;
            }
        }
        dialogAlbumAdapter.notifyDataSetChanged();
        horizontalAlbumAdapter.notifyDataSetChanged();
        vodAlbumAdapter.notifyDataSetChanged();

        // Releasing first makes setUrl and start load the new track instead of resuming the old
        // one.
        viewBinding.player.release();
        // The control view is tagged with the track's postUid followed by "playing".
        vodControlView.setTags(trackEntityList.get(position).postUid + "playing");
        viewBinding.player.setUrl(trackEntityList.get(position).payload.url);
        viewBinding.player.start();
        prepareView.setThumb(trackEntityList.get(position).payload.thumb);
        titleView.setTitle(trackEntityList.get(position).title);
        viewBinding.tvDate.setText(Common.dateWithTConvertStr(trackEntityList.get(position).publishAt, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Called after the views exist. initPlayer goes first because the side-list views and the
     * adapters' helpers come from the controller; the detail and first album page are requested
     * near the end, after all listeners are in place.
     */
    @Override
    protected void afterInitView() {
        super.afterInitView();
        initPlayer();
        // Records a page view with the mp user id or the normal user id, depending on isMp.
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), postId);

        viewBinding.loadingView.setLoadingLayout();
        // The outer refresh layout only loads more (the next comment page through onLoadMore),
        // never refreshes, and only when the user pulls up.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        viewBinding.tvBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        // Horizontal strip of tracks under the player; tapping one switches playback.
        viewBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        horizontalAlbumAdapter = new HorizontalAlbumAdapter(R.layout.video_album_h_item);
        viewBinding.albumRecyclerView.setAdapter(horizontalAlbumAdapter);
        horizontalAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateTrackEntity(position);
        });
        // In all three track lists, pulling down asks for earlier tracks through forwardAlbumList
        // and pulling up asks for later ones through backwardAlbumList.
        viewBinding.albumSmartRefreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new CustomRefreshHeader(activity)));
        viewBinding.albumSmartRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(new CustomRefreshFooter(activity)));
        viewBinding.albumSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            forwardAlbumList();
        });
        viewBinding.albumSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            backwardAlbumList();
        });

        // Vertical track list inside the pull-up album dialog.
        viewBinding.albumDialogRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        dialogAlbumAdapter = new DialogAlbumAdapter(R.layout.video_album_v_item);
        viewBinding.albumDialogRecyclerView.setAdapter(dialogAlbumAdapter);
        dialogAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateTrackEntity(position);
        });
        viewBinding.albumDialogSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            forwardAlbumList();
        });
        viewBinding.albumDialogSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            backwardAlbumList();
        });

        // Track list inside the player's side panel; albumVodRecyclerView exists only because
        // initPlayer ran above.
        albumVodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        vodAlbumAdapter = new VodAlbumAdapter(R.layout.video_album_vod_item);
        albumVodRecyclerView.setAdapter(vodAlbumAdapter);
        // The side panel slides out before the chosen track starts.
        vodAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(VideoAlbumActivity.this, R.anim.slide_right_out));
            albumVodList.setVisibility(View.GONE);
            updateTrackEntity(position);
        });

        albumVodSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            forwardAlbumList();
        });
        albumVodSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            backwardAlbumList();
        });

        // Comment list with section header rows and comment rows.
        commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>());
        viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);

        // A long press on a comment's child view opens the reply dialog and consumes the press.
        commentSectionQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            reply(position);
            return true;
        });
        // Child clicks are dispatched by view id: expand replies, like the comment, or open the
        // reply screen.
        commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.llMoreComment) {
                getMoreComment(position);
            } else if (id == R.id.rlLike) {
                like(position);
            } else if (id == R.id.tvReply) {
                openReplyActivity(position);
            }
        });
        // Rounded background for the comment input; the radius comes from the qb_px_20 dimension.
        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
        // The three entry points open the comment composer with type 0, 1 or 2, which is stored in
        // the entity it sends.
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
        // Opens the comment dialog only after the detail has loaded and only when comments are
        // enabled; otherwise a "comments closed" toast is shown.
        viewBinding.ivCommentIcon.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (!detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // The dialog gets the post id, track id, comment switch and isMp; the post id is also
            // its fragment tag.
            CommentDialog commentDialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, isMp);
            commentDialog.show(getSupportFragmentManager(), detailEntity.postId);
            ClickTracker.trackViewOnClick(v);
        });
        ViewUtils.setBackground(activity, viewBinding.llLike, 1, R.color.quaternaryGapLineD3D3D3, R.color.fiveLevelsBackground, 24);
        // Both like buttons ask for the opposite of the current state; the local state only
        // changes when likeResult reports success.
        viewBinding.llLike.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
            ClickTracker.trackViewOnClick(v);
        });
        // Favouriting needs a signed-in user; otherwise the login flow starts and nothing is sent.
        viewBinding.llCollect.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // Requests the opposite of the current favourite state; collectResult flips it on
            // success.
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
            ClickTracker.trackViewOnClick(v);
        });
        // Both the top-right button and the share row open the full share dialog.
        viewBinding.ivMoreWhite.setOnClickListener(v -> {
            share();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.llShare.setOnClickListener(v -> {
            share();
            ClickTracker.trackViewOnClick(v);
        });
        // Direct share buttons go to shareThird with the matching platform name.
        viewBinding.ivShareQQ.setOnClickListener(v -> {
            shareThird(QQ.NAME);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivShareWeibo.setOnClickListener(v -> {
            shareThird(SinaWeibo.NAME);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivShareWeiXin.setOnClickListener(v -> {
            shareThird(Wechat.NAME);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivShareWechatMoments.setOnClickListener(v -> {
            shareThird(WechatMoments.NAME);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivSharePoster.setOnClickListener(v -> {
            sharePoster();
            ClickTracker.trackViewOnClick(v);
        });
        // Retry from the error layout repeats both startup requests: the detail and a page of
        // tracks.
        viewBinding.loadingView.setLoadClickListener(v -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getDetail(isMp, postId, contentType);
            backwardAlbumList();
        });

        // Places the album dialog just under the 16:9 player, overlapping it by 20 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.llAlbumDialog.getLayoutParams();
        // The top margin is screen width × 9 / 16 − 20; for a 1080 px wide screen that is 607 − 20
        // = 587 px.
        layoutParams.setMargins(0, DeviceUtils.getScreenWidth(activity) * 9 / 16 - 20, 0, 0);

        // Opening the dialog with an empty track list first clears the cursor and requests tracks,
        // so the answer is handled as a first load.
        viewBinding.llShowDialog.setOnClickListener(v -> {
            if (trackEntityList == null || trackEntityList.size() == 0) {
                currentCUid = "";
                backwardAlbumList();
            }
            viewBinding.llAlbumDialog.startAnimation(AnimationUtils.loadAnimation(VideoAlbumActivity.this, R.anim.dialog_entry_from_bottom));
            viewBinding.llAlbumDialog.setVisibility(View.VISIBLE);
            ClickTracker.trackViewOnClick(v);
        });
        // The close button hides the dialog with an exit animation; the back key hides it without
        // one.
        viewBinding.albumDialogClose.setOnClickListener(v -> {
            viewBinding.llAlbumDialog.startAnimation(AnimationUtils.loadAnimation(VideoAlbumActivity.this, R.anim.dialog_exit_from_top_self));
            viewBinding.llAlbumDialog.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });

        // Startup requests: the detail and, in parallel, a page of tracks after the current
        // cursor.
        mPresenter.getDetail(isMp, postId, contentType);
        backwardAlbumList();

        // The subscribe buttons on the page and in the album dialog send the same request; both
        // require a signed-in user.
        viewBinding.llSubscribed.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.subscribe(!detailEntity.subscribed, detailEntity.postId, detailEntity.contentType);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.llAlbumDialogSubscribed.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.subscribe(!detailEntity.subscribed, detailEntity.postId, detailEntity.contentType);
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * Requests up to ten tracks before the first listed one (size −10). With no launch uid, or
     * once the list has entries, the first track's uid is the anchor; with a launch uid and an
     * empty list, that uid is the anchor and the last argument is true.
     */
    void forwardAlbumList() {
        // For a list [a, b, c] the cursor becomes "a"; for an empty list it becomes empty, which
        // sends the answer down the first-load branch of getAlbumListResult.
        currentCUid = trackEntityList.size() > 0 ? trackEntityList.get(0).postUid : "";

        // Only the empty-list case with a launch uid differs; the other two branches send the same
        // arguments.
        if (StringUtils.isEmpty(intentCUid)) {
            mPresenter.getAlbumList(postId, currentCUid, -10, false);  //前10条
        } else if (trackEntityList.size() == 0) {
            mPresenter.getAlbumList(postId, intentCUid, -10, true);
        } else {
            mPresenter.getAlbumList(postId, currentCUid, -10, false);
        }
    }

    /**
     * Mirror of forwardAlbumList: anchors on the last listed track and asks for up to ten tracks
     * after it (size 10).
     */
    void backwardAlbumList() {
        // For a list [a, b, c] the cursor becomes "c".
        currentCUid = trackEntityList.size() > 0 ? trackEntityList.get(trackEntityList.size() - 1).postUid : "";

        if (StringUtils.isEmpty(intentCUid)) {
            mPresenter.getAlbumList(postId, currentCUid, 10, false);  //后10条
        } else if (trackEntityList.size() == 0) {
            mPresenter.getAlbumList(postId, intentCUid, 10, true);
        } else {
            mPresenter.getAlbumList(postId, currentCUid, 10, false);
        }
    }

    /**
     * Opens the next item of the feed and finishes this screen. When the detail has no next item
     * with both an id and a content type, it shows a "reached the bottom" toast and stops the
     * load-more spinner. It is called from the "next" button and from the comment loader once
     * comments run out.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        // All three checks are needed because the next item can be missing or only partly filled.
        if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null || detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams params = new DetailParams();
        params.url = detailEntity.nextPubMedia.url;
        params.postId = detailEntity.nextPubMedia.postId;
        params.isMp = detailEntity.mp;
        // An "eqxiu" next item is opened as "h5"; every other content type is passed through
        // unchanged.
        params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
        // Marks the next item as read in preferences under its postId plus "isRed", and tells
        // listeners through a ReadEvent.
        SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(params.postId));
        // An audio album is opened without a preselected track.
        if ("audio_album".equals(params.contentType)) {
            params.cposition = -1;
        }
        Intent intent = new Intent();
        ActivityUtils.startDetailActivity(activity, intent, params);
        // The slide animation is set right after starting the next screen and before finishing
        // this one.
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }

    /**
     * Returns whether any part of the comment list is visible on screen, as reported by
     * getLocalVisibleRect; getY runs first, so dy is refreshed as a side effect.
     */
    private boolean isCommentVisible() {
        Rect scrollBounds = new Rect();
        getY();
        viewBinding.scrollView.getHitRect(scrollBounds);
        // getLocalVisibleRect writes its result into scrollBounds and returns false when no part
        // of the view is visible.
        if (viewBinding.rvComment.getLocalVisibleRect(scrollBounds)) {
            return true;
        }
        return false;
    }

    /**
     * Computes dy, the scroll offset that brings the comment header to just below the player and
     * the comment bar.
     */
    private void getY() {
        int[] position = new int[2];
        viewBinding.tvComment.getLocationInWindow(position);
        // dy = window y of the comment title − player height (width × 9 / 16) − status bar height
        // − comment bar height; with y 2000, width 1080 (player 607), status bar 72 and bar 120,
        // dy = 2000 − 607 − 72 − 120 = 1201.
        dy = position[1] - DeviceUtils.getScreenWidth(activity) * 9 / 16 - StatusBarHelper.getStatusBarHeight(activity) - viewBinding.llComment.getHeight();
    }

    /**
     * Created in initPlayer and used later by getDetailResult and updateTrackEntity.
     */
    private TitleView titleView;

    /**
     * Builds the main player's controller from its components and sizes the player to 16:9 at full
     * screen width. This activity is registered as a state listener so onPlayStateChanged can
     * follow playback.
     */
    private void initPlayer() {
        viewBinding.player.addOnStateChangeListener(this);
        // The player is a child of a RelativeLayout, so its layout params are cast to that type.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.player.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(activity);
        // The height comes from the width; 1080 px gives 1080 × 9 / 16 = 607 px.
        layoutParams.height = layoutParams.width * 9 / 16;
        StandardVideoController videoController = new StandardVideoController(this);
        // Rotating the device does not switch the player's orientation.
        videoController.setEnableOrientation(false);
        prepareView = new PrepareView(this);
        prepareView.setClickStart();
        videoController.addControlComponent(prepareView);
        vodControlView = new DetailVodControlView(this, true);
        // The side-list views are taken from the control view's own layout, not from the activity
        // binding.
        albumVodList = vodControlView.findViewById(R.id.albumVodList);
        TextView tvVodSelectAlbum = vodControlView.findViewById(R.id.vodSelectAlbum);
        tvAlbumVodList = vodControlView.findViewById(R.id.tvAlbumVodList);
        albumVodRecyclerView = vodControlView.findViewById(R.id.albumVodRecyclerView);
        albumVodSmartRefreshLayout = vodControlView.findViewById(R.id.albumVodSmartRefreshLayout);
        // Showing the side list also hides the control bar's bottom container and calls the
        // controller's screenshotGone so they do not overlap the list.
        tvVodSelectAlbum.setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
            albumVodList.setVisibility(View.VISIBLE);
            vodControlView.findViewById(R.id.bottom_container).setVisibility(View.GONE);
            videoController.screenshotGone();
            ClickTracker.trackViewOnClick(v);
        });
        // Closing the side list slides it out without touching playback.
        vodControlView.findViewById(R.id.albumVodListClose).setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
            albumVodList.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });
        videoController.addControlComponent(vodControlView);
        // The complete, error and gesture components are added after the control view, and the
        // title view is added last.
        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new ErrorView(this));
        videoController.addControlComponent(new GestureView(this));
        videoController.setCanChangePosition(true);

        // The title view reports its visibility back through onVisibilityChanged.
        titleView = new TitleView(this);
        titleView.setControlStateChange(this);
        videoController.addControlComponent(titleView);
        viewBinding.player.setVideoController(videoController);
    }

    /**
     * The album presenter is created against this activity's context.
     */
    @Override
    protected VideoAlbumContract.IVideoAlbumPresenter createPresenter() {
        return new VideoAlbumPresenter(activity);
    }

    /**
     * Fills the page from the loaded detail and, unless a launch uid is set, starts the chosen
     * track from the detail's own track list. It also sets up the comment switch, the next-item
     * and mini-player buttons, and then asks for the subscription state and the first comment
     * page.
     */
    @Override
    public void getDetailResult(int code, NewsDetailEntity t) {
        // Result code 10008 shows the CONTENT_DELETE loading style and stops here.
        if (code == 10008) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        // A null detail shows the empty-content style, and nothing else on the page is filled.
        if (t == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        // The guide dialog appears only when there is a next item to open.
        if (t.nextPubMedia != null && !StringUtils.isEmpty(t.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
        detailEntity = t;
        // A view is recorded only when the detail carries a track id.
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(VideoAlbumActivity.this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }

        // The player title starts as the album title and is replaced by the track title when a
        // track is loaded below.
        titleView.setTitle(detailEntity.title);

        // Like/favourite state and posters are fetched separately; their callbacks update the page
        // later.
        getLikeState(detailEntity);
        getPoster();
        viewBinding.loadingView.setLoadSuccessLayout();
        viewBinding.tvComment.getPaint().setFakeBoldText(true);

        //阅读数
        viewBinding.tvReadCount.setText(ActivityUtils.freindlyPv(activity, t.readCount) + activity.getString(R.string.read));
        viewBinding.tvTitle.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvTitle.setText(t.title);
        viewBinding.llTitle.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvSum.setText(" (" + detailEntity.trackCount + ")");
        viewBinding.tvDialogSum.setText("(" + detailEntity.trackCount + ")");
        viewBinding.albumDialogTitle.setText(t.title);
        viewBinding.tvDesc.setText(t.brief);
        tvAlbumVodList.setText("选集  (" + detailEntity.trackCount + ")");
        // With a launch uid, track selection waits for getAlbumListResult; here the start track is
        // cPosition, or 0 when it is −1 (cPosition 3 selects tracks[3]).
        if (t.tracks != null && t.tracks.size() > 0 && StringUtils.isEmpty(intentCUid)) {
            // cPosition must be smaller than the number of tracks returned with the detail.
            int position = cPosition >= 0 ? cPosition : 0;
            t.tracks.get(position).isSelected = true;
            TrackEntity bean = t.tracks.get(position);
            currentTrackEntity = bean;
            // A track with an empty url is still selected and listed, but nothing is loaded into
            // the player.
            if (!TextUtils.isEmpty(bean.payload.url)) {
                vodControlView.setTags(bean.postUid + "playing");
                viewBinding.player.setUrl(bean.payload.url);
                viewBinding.player.start();
                prepareView.setThumb(bean.payload.thumb);
                titleView.setTitle(bean.title);
                viewBinding.tvDate.setText(Common.dateWithTConvertStr(bean.publishAt, "yyyy-MM-dd HH:mm"));
            }
            // The detail's tracks replace the list in all three adapters, overwriting any page
            // that arrived from the album request earlier.
            trackEntityList = t.tracks;
            horizontalAlbumAdapter.getData().clear();
            horizontalAlbumAdapter.setList(trackEntityList);
            dialogAlbumAdapter.getData().clear();
            dialogAlbumAdapter.setList(trackEntityList);
            vodAlbumAdapter.getData().clear();
            vodAlbumAdapter.setList(trackEntityList);
        }
        // The hot-content block is shown only when the detail carries at least one entry.
        if (t.hotContents == null || t.hotContents.size() == 0) {
            viewBinding.detailHotRecommendView.setVisibility(View.GONE);
        } else {
            viewBinding.detailHotRecommendView.bindData(detailEntity.hotContents);
            viewBinding.detailHotRecommendView.setVisibility(View.VISIBLE);
        }
        // With comments disabled, the input shows the "closed" hint centred, the emoji and voice
        // buttons and the comment area are hidden, and the count is blanked.
        if (detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.send_comment);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
            viewBinding.rlComment.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.rlComment.setVisibility(View.GONE);
            viewBinding.tvCommentCount.setText("    ");
            viewBinding.tvComment.setText(getString(R.string.comment));
        }

        // Delayed by 100 ms so the layout has positions to measure before getY runs; the flag is
        // cleared so this scroll happens once.
        viewBinding.tvComment.postDelayed(() -> {
            if (positionToComment) {
                getY();
                viewBinding.scrollView.scrollTo(0, dy);
                positionToComment = false;
            }
        }, 100);

        //下一篇
        viewBinding.ivNexts.setOnClickListener(v -> {
            openNextActivity();
            ClickTracker.trackViewOnClick(v);
        });
        // Pauses playback, then either asks for the overlay permission (request 1111, answered in
        // onActivityResult) or starts the floating-window service with the current track's url and
        // the detail converted to a list item.
        viewBinding.ivVideoMini.setOnClickListener(v -> {
            viewBinding.player.pause();
            // Without overlay permission the system settings page for this package is opened.
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(this, getString(R.string.currently_not_authorized_please_authorize));
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
                startActivityForResult(intent, 1111);
            } else {
                // currentTrackEntity must be set at this point, since its url is read directly.
                Intent intent = new Intent(activity, FloatingWindowService.class);
                intent.putExtra("url", currentTrackEntity.payload.url);
                intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(t));
                activity.startService(intent);
            }
            ClickTracker.trackViewOnClick(v);
        });

        // These requests are made only after the detail exists, because comment rows are stamped
        // with detailEntity.trackId.
        mPresenter.getUserRelated(postId, contentType);
        commentPresenter.getCommentList(isMp, postId, pageNo, pageSize);
    }

    /**
     * Fetches whether the user has liked and favourited this post. It posts a JSON body with one
     * entry holding the content type and post id, reads the first entry of data.contents from the
     * answer, and writes the flags into the given detail before redrawing both styles.
     */
    private void getLikeState(NewsDetailEntity detail) {
        JSONObject param = new JSONObject();
        JSONArray contents = new JSONArray();
        JSONObject object = new JSONObject();
        // The request body has the form {"contents":[{"content_type":…,"uid":…}]}.
        object.put("content_type", detail.contentType);
        object.put("uid", detail.postId);
        contents.add(object);
        param.put("contents", contents);

        // The answer is parsed as a raw string, so the envelope's code field is checked by hand.
        CloudBlobRequest.getInstance().postJsonData("/peony/v3/contents/related", param.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String stringDataCMSResponse) {
                JSONObject job = JSON.parseObject(stringDataCMSResponse);
                // Any code other than 0 leaves the flags as they were.
                if (job.getIntValue("code") == 0) {
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(stringDataCMSResponse).getJSONObject("data")
                            .getJSONArray("contents").getJSONObject(0));
                    detail.isLiked = userRelated.isLike;
                    setLikeStyle();
                    detail.isCollection = userRelated.isCollect;
                    setCollectStyle();
                }
            }

            // A failed request is ignored, and the buttons keep their default state.
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Merges a page of tracks into the three lists. When the cursor is empty the page replaces the
     * list; otherwise it is put in front (negative size) or appended (positive size). The cursor
     * then moves to the last track of the page.
     */
    @Override
    public void getAlbumListResult(int code, List<TrackEntity> t, int size) {
        // All six spinners are stopped first, so none keeps spinning whatever the result.
        viewBinding.albumSmartRefreshLayout.finishRefresh();
        viewBinding.albumSmartRefreshLayout.finishLoadMore();
        viewBinding.albumDialogSmartRefreshLayout.finishRefresh();
        viewBinding.albumDialogSmartRefreshLayout.finishLoadMore();
        albumVodSmartRefreshLayout.finishRefresh();
        albumVodSmartRefreshLayout.finishLoadMore();

        // An empty page only marks the horizontal strip as having no more data; the lists are left
        // as they are.
        if (t == null || t.size() == 0) {
            viewBinding.albumSmartRefreshLayout.setNoMoreData(true);
        } else {
            List<TrackEntity> subContentEntityList = new ArrayList<>();
            if (t != null) {
                subContentEntityList.addAll(t);
            }
            // First-load branch; the cursor is empty only when the list was empty at the time of
            // the request or the dialog reset it.
            if(StringUtils.isEmpty(currentCUid)){  //首次进入或下拉
                // Without a launch uid, the page replaces the list and only the entry matching the
                // playing track stays highlighted; playback itself is not changed.
                if (StringUtils.isEmpty(intentCUid)) {
                    for (int i = 0; i < subContentEntityList.size(); i++) {
                        // When nothing is playing yet, every entry on the page is unselected.
                        if (currentTrackEntity != null && currentTrackEntity.postUid.equals(subContentEntityList.get(i).postUid)) {
                            subContentEntityList.get(i).isSelected = true;
                        } else {
                            subContentEntityList.get(i).isSelected = false;
                        }
                    }
                    trackEntityList = subContentEntityList;

                    dialogAlbumAdapter.getData().clear();
                    dialogAlbumAdapter.setList(trackEntityList);

                    vodAlbumAdapter.getData().clear();
                    vodAlbumAdapter.setList(trackEntityList);

                    horizontalAlbumAdapter.getData().clear();
                    horizontalAlbumAdapter.setList(trackEntityList);
                } else {//进入时携带的宫格id
                    // With a launch uid, the entry whose postUid matches becomes both selected and
                    // the current track.
                    for (int i = 0; i < subContentEntityList.size(); i++) {
                        if (intentCUid.equals(subContentEntityList.get(i).postUid)) {
                            subContentEntityList.get(i).isSelected = true;
                            currentTrackEntity = subContentEntityList.get(i);
                        } else {
                            subContentEntityList.get(i).isSelected = false;
                        }
                    }
                    trackEntityList = subContentEntityList;

                    dialogAlbumAdapter.getData().clear();
                    dialogAlbumAdapter.setList(trackEntityList);
                    vodAlbumAdapter.getData().clear();
                    vodAlbumAdapter.setList(trackEntityList);
                    horizontalAlbumAdapter.getData().clear();
                    horizontalAlbumAdapter.setList(trackEntityList);

                    // currentTrackEntity is read here, so with a launch uid the page is expected
                    // to contain that uid; a track with an empty url is listed but not played.
                    if (!TextUtils.isEmpty(currentTrackEntity.payload.url)) {
                        vodControlView.setTags(currentTrackEntity.postUid + "playing");
                        viewBinding.player.setUrl(currentTrackEntity.payload.url);
                        viewBinding.player.start();
                        prepareView.setThumb(currentTrackEntity.payload.thumb);
                        titleView.setTitle(currentTrackEntity.title);
                        viewBinding.tvDate.setText(Common.dateWithTConvertStr(currentTrackEntity.publishAt, "yyyy-MM-dd HH:mm"));
                    }

                    // The dialog's indicator texts are cleared after a launch-uid load.
                    viewBinding.albumDialogIndicator.setText("");
                    viewBinding.albumDialogIndicatorNum.setText("");
                }
            }else{  //上拉加载或下拉刷新更多
                // Earlier tracks go in front: a list [d, e, f] plus a page [a, b, c] becomes [a,
                // b, c, d, e, f].
                if (size < 0) {
                    dialogAlbumAdapter.addData(0, subContentEntityList);
                    vodAlbumAdapter.addData(0, subContentEntityList);
                    horizontalAlbumAdapter.addData(0, subContentEntityList);
                } else {
                    dialogAlbumAdapter.addData(subContentEntityList);
                    vodAlbumAdapter.addData(subContentEntityList);
                    horizontalAlbumAdapter.addData(subContentEntityList);
                }
                // From here on trackEntityList is the dialog adapter's data, which is the list
                // that positions from all three adapters are looked up in.
                trackEntityList = dialogAlbumAdapter.getData();
                // Loading stops in all three lists once the count equals the album's trackCount;
                // with 25 tracks, pages of 10, 10 and 5 reach 25.
                if (trackEntityList.size() == detailEntity.trackCount) {
                    viewBinding.albumDialogSmartRefreshLayout.setNoMoreData(true);
                    viewBinding.albumSmartRefreshLayout.setNoMoreData(true);
                    albumVodSmartRefreshLayout.setNoMoreData(true);
                }
            }

            // Holds the last track of this page until the next forward or backward call recomputes
            // the cursor from the list's edges.
            currentCUid = subContentEntityList.get(subContentEntityList.size() - 1).postUid;
        }
    }

    /**
     * Back hides a visible album dialog, with no animation, then lets the player take it (for
     * example to leave full screen), and otherwise finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewBinding.llAlbumDialog.getVisibility() == View.VISIBLE) {
                viewBinding.llAlbumDialog.setVisibility(View.GONE);
            } else if (viewBinding.player == null || !viewBinding.player.onBackPressed()) {
                finish();
            }
            // Returning true marks the key as handled, so only the branches above act on it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the answer from the overlay-permission settings page opened by the mini-player
     * button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again because the result code of the settings page is not
        // used.
        if (requestCode == 1111) {
            if (!Settings.canDrawOverlays(this)) {
                CustomToastUtils.show(this, "授权失败");
            } else {
                CustomToastUtils.show(this, "授权成功");
                // Same start of the floating-window service as in the mini-player click.
                Intent intent = new Intent(activity, FloatingWindowService.class);
                intent.putExtra("url", currentTrackEntity.payload.url);
                intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intent);
            }
        }
    }

    /**
     * Redraws both like counters and icons from detailEntity; both like buttons share this one
     * state.
     */
    private void setLikeStyle() {
        // A zero count shows an empty top counter and four spaces below, which keeps the bottom
        // label's width.
        if (detailEntity.likeCount > 0) {
            viewBinding.tvZan.setText("" + detailEntity.likeCount);
            viewBinding.tvBottomLikeCount.setText("" + detailEntity.likeCount);
        } else {
            viewBinding.tvZan.setText("");
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        // Liked uses the theme colour and the red icon; not liked uses the grey colour and the
        // plain icon.
        viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
    }

    /**
     * Favourited shows the yellow icon; otherwise the plain icon.
     */
    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    /**
     * Stores the given state in detailEntity and styles the subscribe buttons on the page and in
     * the album dialog identically, with text, icon, text colour and border colour all following
     * the state.
     */
    private void setSubscribedStyle(boolean subscribed) {
        // detailEntity must be loaded before this is called.
        detailEntity.subscribed = subscribed;
        if (detailEntity.subscribed) {
            viewBinding.ivSubscribed.setImageResource(R.mipmap.subscribe_success);
            viewBinding.tvSubscribed.setTextColor(ContextCompat.getColor(this, R.color.quaternaryText));
            viewBinding.tvSubscribed.setText(getResources().getString(R.string.is_subscribed));
            ViewUtils.setBackground(activity, viewBinding.llSubscribed, 1, R.color.quaternaryText, R.color.transparent_background, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
            viewBinding.ivAlbumDialogSubscribed.setImageResource(R.mipmap.subscribe_success);
            viewBinding.tvAlbumDialogSubscribed.setTextColor(ContextCompat.getColor(this, R.color.quaternaryText));
            viewBinding.tvAlbumDialogSubscribed.setText(getResources().getString(R.string.is_subscribed));
            ViewUtils.setBackground(activity, viewBinding.llAlbumDialogSubscribed, 1, R.color.quaternaryText, R.color.transparent_background, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
        } else {
            viewBinding.ivSubscribed.setImageResource(R.mipmap.subscribe_add);
            viewBinding.tvSubscribed.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
            viewBinding.tvSubscribed.setText(getResources().getString(R.string.subscribe));
            ViewUtils.setBackground(activity, viewBinding.llSubscribed, 1, R.color.themeColor, R.color.transparent_background, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
            viewBinding.ivAlbumDialogSubscribed.setImageResource(R.mipmap.subscribe_add);
            viewBinding.tvAlbumDialogSubscribed.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
            viewBinding.tvAlbumDialogSubscribed.setText(getResources().getString(R.string.subscribe));
            ViewUtils.setBackground(activity, viewBinding.llAlbumDialogSubscribed, 1, R.color.themeColor, R.color.transparent_background, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
        }
    }

    /**
     * On success flips the like and moves the count by one; liking 7 → 8, unliking 8 → 7. A like
     * (not an unlike) is also recorded as a statistic.
     */
    @Override
    public void likeResult(boolean result, TaskTip task) {
        // On failure nothing changes, but the style is redrawn and the icon pulses anyway.
        if (result) {
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked == true) {
                detailEntity.likeCount += 1;
                MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
            } else {
                detailEntity.likeCount -= 1;
            }
        }
        // Redrawn after the flip, so the counter and colour match the new state.
        setLikeStyle();
        AnimationUtil.scale(viewBinding.ivLikeIcon);
    }

    /**
     * On success flips the favourite flag; the icon is redrawn and pulses either way.
     */
    @Override
    public void collectResult(boolean result, TaskTip task) {
        if (result) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }

        setCollectStyle();
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    /**
     * On success flips the subscription, then redraws both subscribe buttons from the result.
     */
    @Override
    public void subscribeResult(boolean result) {
        if (result) {
            detailEntity.subscribed = !detailEntity.subscribed;
        }
        setSubscribedStyle(detailEntity.subscribed);
    }

    /**
     * A missing answer is treated as not subscribed.
     */
    @Override
    public void getUserRelatedResult(int code, UserRelated userRelated) {
        setSubscribedStyle(userRelated == null ? false : userRelated.isSubscribed);
    }

    /**
     * Sends the seconds watched since the last resume, keyed by the track id; nothing is sent
     * without a detail or track id.
     */
    private void videoStatistics() {
        if (detailEntity == null || StringUtils.isEmpty(detailEntity.trackId)) {
            return;
        }
        long timeLong = System.currentTimeMillis();
        // Integer division drops the remainder: 95,400 ms gives 95 s.
        long time = (timeLong - currentTime) / 1000;
        StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, time);
    }

    /**
     * Frees both players, sends the seconds since the last resume for the whole post through
     * DetailRequest, and unregisters from EventBus before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        // Both the main player and the ad player are released.
        viewBinding.player.release();
        viewBinding.videoAdView.release();
        long timeLong = System.currentTimeMillis();
        long time = (timeLong - currentTime) / 1000;
        // Uses postId rather than the track id, and works even when the detail never loaded.
        DetailRequest.getInstance(activity).videoStatistics(false, time, postId, null);

        // Unregistering stops FloatVideoDetailStateEvent from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Resumes the main player and the ad player (the ad only if it is not already playing).
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starts a new viewing span, so each pause reports only the time since this resume.
        currentTime = System.currentTimeMillis();
        if (viewBinding.player != null) {
            viewBinding.player.resume();
        }
        if (!viewBinding.videoAdView.isPlaying()) {
            viewBinding.videoAdView.resume();
        }

    }

    /**
     * Reports watch time, pauses the main player and the ad, and releases a player that is still
     * preparing, so it cannot start playing once it finishes preparing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Reported before the players are paused, using the span that began at the last resume.
        videoStatistics();
        if (viewBinding.player != null) {
            viewBinding.player.pause();
        }
        // Releasing during preparation drops the pending load; onResume's resume call does not
        // reload it.
        if (viewBinding.player.getCurrentPlayState() == BaseVideoView.STATE_PREPARING) {
            viewBinding.player.release();
        }
        if (viewBinding.videoAdView.isPlaying()) {
            viewBinding.videoAdView.pause();
        }

    }

    /**
     * The player gets the back press first; when it does not handle it, the activity's normal back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (viewBinding.player == null || !viewBinding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Loading feedback comes from the LoadingView in the layout, so the presenter's loading hooks
     * are left empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Opens the reply screen for the comment at the given adapter position. Disabled comments show
     * a toast; a user who is not signed in is sent to login unless anonymous commenting is
     * allowed.
     */
    private void openReplyActivity(int position) {
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        // The anonymous-comment switch is read from a new MenuListEntity.
        MenuListEntity menuLis = new MenuListEntity();
        if (!menuLis.getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        // The adapter position must point to a row that carries a comment.
        CommentEntity commentEntity = commentSectionQuickAdapter.getItem(position).comment;
        CommentEntity param = createParam(commentEntity);
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        // 0: comment, 1: reply, 2: reply to a reply
        if (commentEntity.commentType == 0) {
            param.commentType = 1;
        } else {
            param.commentType = 2;
        }
        intent.putExtra("CommentEntity", param);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Builds the reply target from a comment: this post and track, plus the comment's gid, alias
     * and user, so the reply screen knows whom it answers. The type set here is overwritten by
     * openReplyActivity.
     */
    private CommentEntity createParam(CommentEntity commentEntity) {
        CommentEntity param = new CommentEntity();
        // 0 is the plain-comment type; callers change it for replies.
        param.commentType = 0;
        param.contentId = postId;
        param.trackId = detailEntity.trackId;
        param.isMp = isMp;
        param.gid = commentEntity.gid;
        param.alias = commentEntity.alias;
        param.user = commentEntity.user;
        return param;
    }

    /**
     * Asks to flip the star on the comment at this position; the position comes back in likeResult
     * so the right row is updated.
     */
    private void like(int position) {
        CommentEntity commentEntity = commentSectionQuickAdapter.getItem(position).comment;
        boolean isLike = !commentEntity.star;
        commentPresenter.like(isMp, isLike, commentEntity.gid, postId, position);
    }

    /**
     * Shows the reply dialog for a comment on a long press.
     */
    private void reply(int position) {
        CommentEntity commentEntity = commentSectionQuickAdapter.getItem(position).comment;
        // A dialog cannot be shown once the activity is finishing or destroyed, so the long press
        // is ignored then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The adapter's own comment entity is filled with the post id and mp flag before it is
        // handed to the dialog.
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = postId;
        ReplyDialog replyDialog = new ReplyDialog(activity, commentEntity);
        replyDialog.setCanComment(detailEntity.enableComment).show();
    }

    /**
     * Requests the replies of the comment at this position; the position comes back in
     * getSubCommentListResult so the replies are inserted under the right row.
     */
    private void getMoreComment(int position) {
        CommentEntity commentEntity = commentSectionQuickAdapter.getItem(position).comment;
        // Only one reply request runs at a time; the flag is cleared when the result arrives.
        if (isSubCommentListLoading) {
            return;
        }
        isSubCommentListLoading = true;
        commentPresenter.getSubCommentList(isMp, postId, commentEntity.gid, subPageNo, subPageSize, position);
    }

    /**
     * Handles a page of top-level comments. An empty first page shows a placeholder that opens the
     * composer; an empty later page opens the next item. Otherwise it stamps the track id into
     * each row, sets or appends the rows, and fills the header count on page 1.
     */
    @Override
    public void getCommentListResult(CommentDetailEntity commentDetailEntity) {
        // Stops the outer load-more spinner before anything else, whatever the result.
        viewBinding.smartRefreshLayout.finishLoadMore();
        if (commentDetailEntity == null || commentDetailEntity.comments == null || commentDetailEntity.comments.size() == 0) {
            // An empty first page still advances pageNo to 2, so the next load-more that comes
            // back empty moves on to the next item.
            if (pageNo == 1) {
                viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
                viewBinding.commentLoading.setLoadClickListener(v -> {
                    startCommentReplyActivity(0);
                });
                // After this, pageNo is 2, so a later empty page takes the openNextActivity
                // branch.
                pageNo += 1;
            } else {
                // Pulling up past the last comment opens the next item in the feed.
                openNextActivity();
            }
            return;
        } else {
            List<CommentSection> subContentEntityList = commentDetailEntity.sections;
            // Each row gets the track id, which later reply and like actions use.
            for (CommentSection section : subContentEntityList) {
                section.comment.trackId = detailEntity.trackId;
            }
            // Page 1 replaces the rows; later pages append.
            if (pageNo == 1) {
                commentSectionQuickAdapter.setList(subContentEntityList);
            } else {
                commentSectionQuickAdapter.addData(subContentEntityList);
            }
            // Counts top-level comments, not section rows, so the total can be compared with the
            // server's count.
            mList.addAll(commentDetailEntity.comments);

            // Once every comment is loaded on a page after the first, loading stops and the next
            // item opens; with count 45 and size 20 that happens on page 3 (20 + 20 + 5).
            if (mList.size() == commentDetailEntity.count && pageNo != 1) {
                viewBinding.smartRefreshLayout.setNoMoreData(true);
                openNextActivity();
            }
            // The header count is set only from the first page.
            if (pageNo == 1) {
                if (commentDetailEntity.total == 0) {
                    viewBinding.tvComment.setText(getString(R.string.comment));
                    viewBinding.tvCommentCount.setText("    ");
                } else {
                    viewBinding.commentLoading.setLoadSuccessLayout();
                    viewBinding.tvCommentCount.setVisibility(View.VISIBLE);
                    viewBinding.tvCommentCount.setText(Common.friendlyPv(commentDetailEntity.total));
                    viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(commentDetailEntity.total) + ")");
                    viewBinding.tvComment.setText(getString(R.string.comment));
                }
            }
            // Advanced only when the page had comments; empty later pages leave it unchanged.
            pageNo += 1;
        }
    }

    /**
     * Inserts a comment's replies right below it and, after the next layout, shows a pack-up row
     * at the last inserted row. Pack-up collapses the comment and removes those replies again.
     */
    @Override
    public void getSubCommentListResult(CommentDetailEntity commentDetailEntity, int position) {
        // Cleared first, so an empty or failed answer still allows another tap.
        isSubCommentListLoading = false;
        if (commentDetailEntity != null && commentDetailEntity.comments != null && commentDetailEntity.comments.size() != 0) {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            // The parent row is marked expanded and redrawn before its replies are inserted.
            commentSection.isExpand = true;
            commentSectionQuickAdapter.notifyItemChanged(position);
            List<CommentSection> subContentEntityList = commentDetailEntity.sections;
            for (CommentSection section : subContentEntityList) {
                section.comment.trackId = detailEntity.trackId;
            }
            // Replies go in right after the parent: parent at 4 with 3 replies fills rows 5, 6 and
            // 7.
            commentSectionQuickAdapter.addData(position + 1, subContentEntityList);
            // The pack-up view only exists after the inserted rows are laid out, so its lookup
            // waits for a global layout pass.
            viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                // Skipped while a collapse is removing rows, so the removal's layouts do not show
                // the row again.
                if (!isPackingUp) {
                    // Index sections.size() + position is the last inserted reply; in the example
                    // above, 3 + 4 = 7.
                    LinearLayout llPackUp = (LinearLayout) commentSectionQuickAdapter.getViewByPosition(commentDetailEntity.sections.size() + position, R.id.llPackUp);
                    if (llPackUp != null) {
                        // The listener removes itself once the row is found; until then it keeps
                        // trying on each layout pass.
                        viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        llPackUp.setVisibility(View.VISIBLE);
                        TextView tvPackUp = (TextView) commentSectionQuickAdapter.getViewByPosition(commentDetailEntity.sections.size() + position, R.id.tvPackUp);
                        if (tvPackUp != null) {
                            // Collapsing hides the row, marks the parent closed and removes the
                            // inserted replies, with isPackingUp held for the duration.
                            tvPackUp.setOnClickListener(v -> {
                                isPackingUp = true;
                                llPackUp.setVisibility(View.GONE);
                                commentSection.isExpand = false;
                                commentSectionQuickAdapter.notifyDataSetChanged();
                                // Removes these replies wherever they are now (rows unfolded above
                                // them since have moved them); one no longer listed is skipped.
                                for (CommentSection section : commentDetailEntity.sections) {
                                    commentSectionQuickAdapter.remove(section);
                                    commentSectionQuickAdapter.notifyDataSetChanged();
                                }
                                // Cleared after all removals so later expansions can show their
                                // pack-up rows.
                                isPackingUp = false;
                                ClickTracker.trackViewOnClick(v);
                            });
                        }
                    }
                }
                }
            });
        }
    }

    /**
     * On success flips the star on the comment at the given position and moves its count by one:
     * starred with 5 becomes unstarred with 4. Failures leave the row unchanged.
     */
    @Override
    public void likeResult(boolean result, int position, TaskTip task) {
        if (result) {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            boolean star = commentSection.comment.star;
            int starCount = commentSection.comment.starCount;
            if (star) {
                starCount--;
            } else {
                starCount++;
            }
            commentSection.comment.star = !star;
            commentSection.comment.starCount = starCount;
            commentSectionQuickAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Loads the next comment page; pageNo was already advanced by the previous result.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        commentPresenter.getCommentList(isMp, postId, pageNo, pageSize);
    }

    /**
     * Complete, error and cancel each call ShareTj, so every direct share attempt is recorded,
     * whether it went through or not.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ShareTj();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ShareTj();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ShareTj();
        }
    };

    /**
     * Records a share in the analytics and through ShareRequest, using the share code that
     * shareThird set last; nothing is sent before the detail has loaded.
     */
    private void ShareTj() {
        if (detailEntity != null) {

            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
            //新闻分享统计
            ShareRequest.getInstance(activity).share(detailEntity.postId, detailEntity.title, 2, shareType, isMp);
        }
    }

    /**
     * Opens the general share dialog with the post's link, text, image and ids, including the
     * report button. detailEntity.style must be set, since style.model is read without a check.
     */
    public void share() {
        if (detailEntity == null) {
            return;
        }
        // The parameters are built fresh from detailEntity on each call, so they reflect its
        // current state.
        ShareParams shareParams = new ShareParams.Builder()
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
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    /**
     * Same dialog and fields as share, but with isDefaultPoster(true).
     */
    public void sharePoster() {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder()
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
                .isDefaultPoster(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    /**
     * Shares straight to one platform chosen by its SDK name. Each branch sets shareType, attaches
     * the shared listener, records a TA event and hands the parameters to ShareHelper; an unknown
     * name does nothing.
     */
    private void shareThird(String nameMode) {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder()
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
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .build();
        // Weibo is shared without checking for its app; WeChat, Moments and QQ first check for
        // their client package and show a toast when it is missing.
        if (SinaWeibo.NAME.equals(nameMode)) {
            shareType = 5;
            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
            sina.setPlatformActionListener(platformActionListener);
            trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", "新浪微博");
            ShareHelper.getInstance(activity).shareSinaWeibo(sina, shareParams);
        } else if (Wechat.NAME.equals(nameMode)) {
            // WeChat and Moments both check for the "com.tencent.mm" package.
            if (ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                shareType = 3;
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(platformActionListener);
                trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", "微信朋友");
                ShareHelper.getInstance(activity).shareWechat(wechat, shareParams);
            } else {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
            }
        } else if (WechatMoments.NAME.equals(nameMode)) {
            if (ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                shareType = 4;
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(platformActionListener);
                trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", "微信朋友圈");
                ShareHelper.getInstance(activity).shareWechatMoments(wechatMoments, shareParams);
            } else {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
            }
        } else if (QQ.NAME.equals(nameMode)) {
            if (ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
                shareType = 1;
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(platformActionListener);
                trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", "QQ");
                ShareHelper.getInstance(activity).shareQQ(qq, shareParams);
            } else {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.qq_not_installed));
            }
        }
    }

    /**
     * Records a share event "A0022" with the target's name in se_name; it does nothing when extId
     * is empty.
     */
    private void trsTaTj(String extId, String outUrl, String title, String type, String seName) {
        if (StringUtils.isEmpty(extId)) {
            return;
        }
        // Extras carry the outer url, title, object type "C01", the id as both object ids, and the
        // page type.
        Map<String, Object> extras = new TRSExtrasBuilder()
                .outerUrl(outUrl)
                .objectName(title)
                .objectType("C01")
                .objectID(TextUtils.isEmpty(extId) ? "0" : extId)
                .selfObjectID(TextUtils.isEmpty(extId) ? "0" : extId)
                .pageType(type)
                .build();
        // The platform name is added after building, under the key "se_name".
        extras.put("se_name", seName);
        TAController.getRecorder().onEvent("A0022", extras);
    }

    /**
     * Opens the composer for a new top-level comment, passing the chosen input type. It needs a
     * loaded detail and enabled comments, and a signed-in user unless anonymous commenting is
     * allowed.
     */
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) {
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        // The same anonymous-comment check as in openReplyActivity.
        MenuListEntity menuLis = new MenuListEntity();
        if (!menuLis.getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        CommentEntity entity = new CommentEntity();
        // Type 0 marks a top-level comment; the type argument goes into a separate field.
        entity.commentType = 0;
        entity.isMp = detailEntity.mp;
        entity.contentId = detailEntity.postId;
        entity.trackId = detailEntity.trackId;
        entity.type = type;
        intent.putExtra("CommentEntity", entity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Keeps the page's title bar shown exactly when the player's title component is shown.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        viewBinding.rlTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests the type-2 posters for this post; the answer goes to addPoster.
     */
    private void getPoster() {
        PosterRequest.getInstance(activity).getPoster(2, null, postId, tPosterEntity -> addPoster(tPosterEntity));
    }

    /**
     * Replaces the poster area with the posters allowed to show and, when there is at least one
     * poster, also requests the video poster.
     */
    private void addPoster(PosterEntity posterItemEntity) {
        // With no posters, the video-poster request is skipped too, so getVideoPoster does not
        // start the player.
        if (posterItemEntity == null || posterItemEntity.detail == null || posterItemEntity.detail.size() == 0) {
            return;
        }
        // The video-poster request runs before the views are rebuilt; its answer arrives in its
        // own callback.
        getVideoPoster();
        viewBinding.llPoster.removeAllViews();
        List<Poster> list = posterItemEntity.detail;
        for (int i = 0; i < list.size(); i++) {
            insertAd(list.get(i));
        }
    }

    /**
     * Adds one poster view when AdHelper allows it for this post and poster id; the view's
     * callback calls AdHelper.saveAd with the same ids.
     */
    private void insertAd(final Poster poster) {
        if (poster == null) {
            return;
        }
        // Posters that AdHelper rejects for this post are left out.
        if (AdHelper.isAdShow(activity, postId, poster.posterId)) {
            View adView = PosterStyle.getPosterView(activity, poster, isVideo -> AdHelper.saveAd(activity, postId, poster.posterId));
            viewBinding.llPoster.addView(adView);
        }
    }

    /**
     * Requests the type-3 video poster. With none, the main player is started; with one, the first
     * is kept, the player starts at once if the poster plays at the end, and the ad player is set
     * up.
     */
    private void getVideoPoster() {
        PosterRequest.getInstance(activity).getPoster(3, null, postId, tPosterEntity -> {
            // No video poster means nothing can hold the track back, so playback starts here.
            if (tPosterEntity == null || tPosterEntity.video == null || tPosterEntity.video.size() <= 0) {
                viewBinding.player.start();
                return;
            }
            videoPoster = tPosterEntity.video.get(0);
            // An ending poster lets the track play first; an opening poster leaves the player
            // stopped until the ad is done.
            if (videoPoster.isEnding) {
                viewBinding.player.start();
            }
            // Set up in both cases; initAdVideoPlayer decides whether the ad shows now.
            initAdVideoPlayer();
        });
    }

    /**
     * Binds the video poster to the ad view and wires its callbacks. An opening ad is shown now,
     * over a paused main player and without the back button; when it is closed or finishes, the
     * main player is restarted from the beginning.
     */
    private void initAdVideoPlayer() {
        viewBinding.videoAdView.bindData(videoPoster);
        // Only an opening ad is made visible here; an ending one is shown later by
        // onPlayStateChanged.
        if (videoPoster.isOpening) {
            viewBinding.videoAdView.setVisibility(View.VISIBLE);
            viewBinding.ivBack.setVisibility(View.GONE);
            if (viewBinding.player != null) {
                viewBinding.player.pause();
            }
        }
        // Closing the ad leaves the main player's full screen first, then hides the ad; for an
        // opening ad the main player is reloaded and started.
        viewBinding.videoAdView.setAdCloseInterface(() -> {
            if (viewBinding.player.isFullScreen()) {
                viewBinding.player.stopFullScreen();
            }
            viewBinding.videoAdView.setVisibility(View.GONE);
            // Release before start reloads the track, so it plays from the beginning.
            if (videoPoster.isOpening) {
                viewBinding.player.release();
                viewBinding.player.start();
            }
        });
        // Any screen change reported by the ad player takes the main player out of full screen.
        viewBinding.videoAdView.setOnAdPlayerStateChanged(new VideoAdView.OnAdPlayerStateChanged() {
            @Override
            public void playerState(boolean isFullScreen) {
                if (viewBinding.player.isFullScreen()) {
                    viewBinding.player.stopFullScreen();
                }
            }
        });
        // A finished ad is hidden; a finished opening ad also frees the ad player, restarts the
        // main track and shows the back button again.
        viewBinding.videoAdView.setOnAdPlayStateChanged(new VideoAdView.OnAdPlayStateChanged() {
            @Override
            public void playState(int state) {
                // 5: playback completed, 4: paused
                if (state == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    viewBinding.videoAdView.setVisibility(View.GONE);
                    Log.d("xjs", "playState: videoPoster.isOpening===>" + videoPoster.isOpening);
                    // Logs whether the finished poster was an opening one.
                    if (videoPoster.isOpening) {
                        viewBinding.videoAdView.release();
                        viewBinding.player.release();
                        viewBinding.player.start();
                        viewBinding.ivBack.setVisibility(View.VISIBLE);
                    }
                } else if (state == BaseVideoView.STATE_PAUSED && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    // A paused ad is started again at once while the screen is in front.
                    viewBinding.videoAdView.start();
                }
            }
        });
    }

    /**
     * Plays the video poster after the main track completes, in full screen when the main player
     * is in full screen; any video poster qualifies, opening or ending.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        // Without a video poster, player states are ignored.
        if (videoPoster == null) {
            return;
        }
        // Only completion is handled; other states pass through.
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            viewBinding.videoAdView.setVisibility(View.VISIBLE);
            if (viewBinding.player.isFullScreen()) {
                viewBinding.videoAdView.startFullScreen();
            }
            viewBinding.videoAdView.start();
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }
}
