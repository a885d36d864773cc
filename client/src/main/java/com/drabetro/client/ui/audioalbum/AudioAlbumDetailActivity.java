/*
 * Shows one audio album: it loads the album detail and a paged track list through the presenter,
 * then fills the collapsing header, description, counters and track list, and handles like,
 * collect, subscribe, comment, share and moving on to the next item. Selecting a track marks it in
 * trackEntityList and starts playback, either in an in-app FloatXfWindow when overlay permission
 * is missing or through FloatingXfService, and then opens the album play screen. Player events
 * arriving on EventBus keep the highlighted row and currentTrackEntity in step with what is
 * playing. The screen registers for events in initData and unregisters in onDestroy, and it
 * reports viewing time measured from the last onResume.
 */
package com.drabetro.client.ui.audioalbum;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.TrackListEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityAudioAlbumBinding;
import com.drabetro.client.event.FloatXfCloseEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.FloatXfWindowEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.card.floatvideo.FloatXfWindow;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.Helper.UnfoldTextViewHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reports back through the IAudioAlbumView callbacks below, which update
 * detailEntity, the track list and the buttons.
 */
public class AudioAlbumDetailActivity extends BaseMvpActivity<ActivityAudioAlbumBinding, AudioAlbumContract.IAudioAlbumPresenter>
    implements AudioAlbumContract.IAudioAlbumView, OnLoadMoreListener {
  /**
   * Null until getDetailResult stores a result. Each click handler that reads it, and share and
   * openNextActivity, returns early while it is null.
   */
  private NewsDetailEntity detailEntity;
  private String postId;
  private String contentType;
  /**
   * Picks the MP user id or the regular user id for Matomo events, and is passed on to getDetail.
   */
  private boolean isMp;
  /**
   * Track index taken from the "cposition" extra, -1 when absent; getDetailResult starts that
   * track when the value is 0 or more.
   */
  private int cPosition;
  /**
   * Start of the current visible period; onResume resets it and both duration reports subtract it
   * from now.
   */
  private long currentTime = System.currentTimeMillis();
  /**
   * Created lazily on first need; the close event and onDestroy drop the reference.
   */
  private FloatXfWindow floatXfWindow;

  @Override protected void initStatusBar() {
    ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true)
        .navigationBarEnable(false).init();
  }

  @Override protected void initData() {
    super.initData();
    // The three @Subscribe handlers only receive events after this call; onDestroy undoes it.
    EventBus.getDefault().register(this);

    Intent intent = getIntent();

    // With no intent the fields keep their defaults, so cPosition stays 0 rather than -1.
    if (intent != null) {
      postId = intent.getStringExtra("postId");
      contentType = intent.getStringExtra("contentType");
      isMp = intent.getBooleanExtra("isMp", false);
      cPosition = intent.getIntExtra("cposition", -1);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FloatXfCloseEvent event) {
    if (floatXfWindow != null) {
      floatXfWindow = null;
    }

    for (int i = 0; i < trackEntityList.size(); i++) {
      trackEntityList.get(i).isSelected = false;
    }
    audioAlbumAdapter.notifyDataSetChanged();
    currentTrackEntity = null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PbVoiceEntity pbVoiceEntity) {
    if(pbVoiceEntity == null){
      return;
    }

    if(currentTrackEntity == null || !pbVoiceEntity.postId.equals(currentTrackEntity.postUid)){
      // Example: current postUid "a", event postId "b": the event is converted, row "b" is
      // highlighted and all others are cleared.
      currentTrackEntity = ClassCastUtils.pbVoiceEntity2trackEntity(pbVoiceEntity);
      for (int i = 0; i < trackEntityList.size(); i++) {
        // If the event's track is not in the loaded list, every row ends up unselected while
        // currentTrackEntity still holds that track.
        if(currentTrackEntity.postUid.equals(trackEntityList.get(i).postUid)){
          trackEntityList.get(i).isSelected = true;
        }else {
          trackEntityList.get(i).isSelected = false;
        }
      }
      audioAlbumAdapter.notifyDataSetChanged();
    }
  }


  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Result of the overlay permission request
    if (requestCode == 1112) {
      // Re-checked here because the user may return from the settings screen without granting; one
      // toast is shown for each outcome.
      if (!Settings.canDrawOverlays(this)) {
        CustomToastUtils.show(this, "\u6388\u6743\u5931\u8d25");
      } else {
        CustomToastUtils.show(this, "\u6388\u6743\u6210\u529f");

        // Same service path as the permission branch of updateCurrentAudioItemToAudioDetail, run
        // once the grant arrives for the track chosen before the request.
        NewsItemEntity newsItemEntity = new NewsItemEntity();
        newsItemEntity.voiceList = ClassCastUtils.trackList2newsItemList(trackEntityList);
        Intent intent = new Intent(this.activity, FloatingXfService.class);
        intent.putExtra("voiceList", newsItemEntity);
        // Written onto the shared TrackEntity before conversion, so the PbVoiceEntity sent to the
        // service carries the "audio" type.
        currentTrackEntity.contentType = "audio";
        intent.putExtra("entity", ClassCastUtils.trackEntity2pbVoiceEntity(currentTrackEntity));
        activity.startService(intent);

        ActivityUtils.openAudioAlbumPlayActivity(activity, new TrackListEntity(trackEntityList, trackEntityList.size()), currentTrackEntity, 7);
      }
    }
  }

  @Override
  protected void afterInitView() {
    super.afterInitView();
    // Page-view event for this post, tagged with the MP or the regular user id depending on isMp.
    MatomoUtils.getInstance().MatomoTJ(this.activity, MatomoUtils.MATOMO_PV, isMp ?
            AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), postId);

    viewBinding.loadingView.setLoadingLayout();
    viewBinding.ivMore.setOnClickListener(v -> {
      share();
    });

    // Auto load-more is off, so the next page is requested only when the user pulls up past the
    // end.
    viewBinding.smartRefreshLayout.setEnableRefresh(false);
    viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
    viewBinding.smartRefreshLayout.setOnLoadMoreListener(this);

    // 设置滚动过程的变化
    viewBinding.appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      // EXPANDED shows the large header and hides the toolbar title; COLLAPSED does the reverse.
      // Any intermediate state behaves like EXPANDED.
      @Override public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.EXPANDED) {
          viewBinding.llToolbarCenter.setVisibility(View.INVISIBLE);
          viewBinding.llHeader.setVisibility(View.VISIBLE);
        } else if (state == State.COLLAPSED) {
          viewBinding.llHeader.setVisibility(View.INVISIBLE);
          viewBinding.llToolbarCenter.setVisibility(View.VISIBLE);

          // The title fades in over 500 ms each time COLLAPSED is reported.
          ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.tvToolbarTitle, "alpha", 0.0f, 1.0f);
          animator.setDuration(500);
          animator.start();
        } else {
          viewBinding.llToolbarCenter.setVisibility(View.INVISIBLE);
          viewBinding.llHeader.setVisibility(View.VISIBLE);
        }
      }
    });

    viewBinding.ivBack.setOnClickListener(view -> {
      finish();
    });

    viewBinding.rvAlbum.setLayoutManager(new LinearLayoutManager(activity));
    // The adapter starts empty and is filled by getDetailResult and getAlbumListResult.
    audioAlbumAdapter = new AudioAlbumAdapter(R.layout.audio_album_v_item);
    viewBinding.rvAlbum.setAdapter(audioAlbumAdapter);

    // A row tap selects that row and starts playback from it.
    audioAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
      updateCurrentAudioItemToAudioDetail(position);
    });

    viewBinding.smartRefreshLayout.setEnableRefresh(false);
    // Set after the listener set to this above, so this lambda handles load-more: it asks for 10
    // tracks after the currentCuid cursor.
    viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getAlbumList(postId, currentCuid, 10));
    viewBinding.playBar.setOnClickListener(v -> {
      // The play bar always starts from the first track.
      updateCurrentAudioItemToAudioDetail(0);
    });

    viewBinding.llComment.setOnClickListener(v -> {
      if (detailEntity == null) {
        return;
      }
      // Comments are off for this post: a centered toast is shown instead of the dialog.
      if (!detailEntity.enableComment) {
        CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
        return;
      }
      showCommentDialog();
    });

    viewBinding.llLike.setOnClickListener(v -> {
      if (detailEntity == null) {
        return;
      }
      // Sends the inverse of the current like state; detailEntity changes only when likeResult
      // reports success. No login check is made here, unlike collect and subscribe.
      mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
    });
    viewBinding.llCollect.setOnClickListener(v -> {
      if (detailEntity == null) {
        return;
      }
      if (AccountUtils.isLogin(activity)) {
        mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
      } else {
        OneClickLoginHelper.login(activity);
      }
    });
    // Retry repeats both first requests, with the album list continuing from the current cursor.
    viewBinding.loadingView.setLoadClickListener(type -> {
      viewBinding.loadingView.setLoadingLayout();
      mPresenter.getDetail(isMp, postId, contentType);
      mPresenter.getAlbumList(postId, currentCuid, 10);
    });

    // Detail and track list are requested together and their results may arrive in either order.
    // getDetailResult replaces the list when the detail carries tracks, without touching
    // currentCuid.
    mPresenter.getDetail(isMp, postId, contentType);

    mPresenter.getAlbumList(postId, currentCuid, 10);

    // The header button and the collapsed-bar button below run the same toggle; setSubscribedStyle
    // updates both.
    viewBinding.llSubscribed.setOnClickListener(view -> {
      if (detailEntity == null) {
        return;
      }
      if (AccountUtils.isLogin(activity)) {
        mPresenter.subscribe(!detailEntity.subscribed, detailEntity.postId, detailEntity.contentType);
      } else {
        OneClickLoginHelper.login(activity);
      }
    });

    viewBinding.llBarSubscribed.setOnClickListener(view -> {
      if (detailEntity == null) {
        return;
      }
      if (AccountUtils.isLogin(activity)) {
        mPresenter.subscribe(!detailEntity.subscribed, detailEntity.postId, detailEntity.contentType);
      } else {
        OneClickLoginHelper.login(activity);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FloatXfWindowEvent intentEvent) {
    if(intentEvent == null){
      return;
    }
    if(floatXfWindow == null){
      floatXfWindow = new FloatXfWindow(this);
    }
    floatXfWindow.showWindow(intentEvent.intentPbVoiceEntity, intentEvent.intentNewsItemEntity);
  }

  /**
   * Track currently playing; set by row selection or player events and cleared by the close event.
   */
  private TrackEntity currentTrackEntity;
  /**
   * Precondition: newItemPosition is a valid index into trackEntityList; an empty list returns at
   * once. Example with 3 tracks and position 1: rows 0 and 2 are cleared, row 1 is selected. The
   * path then depends on overlay permission, either the in-app window with the NotDrawOver play
   * screen, or the floating service with the regular play screen.
   */
  private void updateCurrentAudioItemToAudioDetail(int newItemPosition){
    if(trackEntityList.size() == 0){
      return;
    }

    currentTrackEntity = trackEntityList.get(newItemPosition);
    for (int i = 0; i < trackEntityList.size(); i++) {
      if(i == newItemPosition){
        trackEntityList.get(i).isSelected = true;
      }else {
        trackEntityList.get(i).isSelected = false;
      }
    }
    audioAlbumAdapter.notifyDataSetChanged();

    // Without overlay permission playback is shown in the in-app FloatXfWindow instead of the
    // floating service.
    if (!Settings.canDrawOverlays(activity)) {
      NewsItemEntity newsItemEntity = new NewsItemEntity();
      newsItemEntity.voiceList = ClassCastUtils.trackList2newsItemList(trackEntityList);
      if(floatXfWindow == null){
        floatXfWindow = new FloatXfWindow(this);
      }
      floatXfWindow.showWindow(ClassCastUtils.trackEntity2pbVoiceEntity(currentTrackEntity), newsItemEntity);
      ActivityUtils.openAudioAlbumPlayActivityNotDrawOver(activity, new TrackListEntity(trackEntityList, trackEntityList.size()), currentTrackEntity, 7);
    } else {
      NewsItemEntity newsItemEntity = new NewsItemEntity();
      newsItemEntity.voiceList = ClassCastUtils.trackList2newsItemList(trackEntityList);
      Intent intent = new Intent(this.activity, FloatingXfService.class);
      intent.putExtra("voiceList", newsItemEntity);
      // Only this branch sets contentType to "audio" before conversion.
      currentTrackEntity.contentType = "audio";
      intent.putExtra("entity", ClassCastUtils.trackEntity2pbVoiceEntity(currentTrackEntity));
      activity.startService(intent);
      ActivityUtils.openAudioAlbumPlayActivity(activity, new TrackListEntity(trackEntityList, trackEntityList.size()), currentTrackEntity, 7);
    }
  }

  private void showCommentDialog() {
    if (detailEntity == null) {
      return;
    }
    CommentDialog dialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, false);
    // The dialog is tagged with the post id in the fragment manager.
    dialog.show(getSupportFragmentManager(), detailEntity.postId);
  }

  /**
   * Leaves this album for the next published item. Called from the next button and from
   * getAlbumListResult when a later page comes back empty.
   */
  public void openNextActivity() {
    if (detailEntity == null) {
      return;
    }
    // If any needed field is missing, a bottom-reached toast is shown and the load-more footer is
    // stopped so it does not keep spinning.
    if (detailEntity.nextPubMedia == null ||
        detailEntity.nextPubMedia.postId == null ||
        detailEntity.nextPubMedia.contentType == null) {
      CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
      viewBinding.smartRefreshLayout.finishLoadMore();
      return;
    }

    DetailParams detailParams = new DetailParams();
    detailParams.url = detailEntity.nextPubMedia.url;
    detailParams.postId = detailEntity.nextPubMedia.postId;
    detailParams.isMp = detailEntity.mp;
    // One content type is mapped to "h5"; every other type passes through unchanged.
    detailParams.contentType = "eqxiu".equals(
        detailEntity.nextPubMedia.contentType) ?
        "h5" : detailEntity.nextPubMedia.contentType;
    // Marks the next item as read under the key postId + "isRed", and the ReadEvent lets other
    // screens refresh their read markers.
    SharedPreferencesHelper.getInstance(activity).saveKey(detailParams.postId + "isRed", true);
    EventBus.getDefault().post(new ReadEvent(detailParams.postId));

    if ("audio_album".equals(detailParams.contentType)) {
      // -1 matches the default this screen uses for "no preselected track", so an album opened
      // this way does not start playing on its own.
      detailParams.cposition = -1;
    }

    ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
    overridePendingTransition(0, R.anim.slide_top_go_gone);
    // Finishing here keeps next-item browsing from stacking detail screens.
    finish();
  }

  @Override
  protected AudioAlbumContract.IAudioAlbumPresenter createPresenter() {
    return new AudioAlbumPresenter(activity);
  }

  @Override public void getDetailResult(int errorCode, NewsDetailEntity newsDetailEntity) {
    // Error code 10008 switches the loading view to CONTENT_DELETE and a null entity switches it
    // to NO_CONTENT; in both cases detailEntity is left unchanged.
    if (errorCode == 10008) {
      viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
      return;
    }
    if (newsDetailEntity == null) {
      viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
      return;
    }

    // The guide dialog is offered only when a next item exists to swipe to.
    if (newsDetailEntity.nextPubMedia != null && !StringUtils.isEmpty(newsDetailEntity.nextPubMedia.postId)) {
      GuideHelper.showDetailNewsGuideDialog(activity);
    }

    detailEntity = newsDetailEntity;

    if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
      StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
    }

    // Empty when the detail has no style; the tint step below is then skipped.
    String coverImgUrl = "";
    if (detailEntity.style != null) {
      coverImgUrl = detailEntity.style.topImageUrl;
    }

    Glide.with(this).load(coverImgUrl).placeholder(R.mipmap.icon_default_16_9)
        .error(R.mipmap.icon_default_not_found_16_9).into(viewBinding.ivThumb);

    Glide.with(this).load(coverImgUrl).placeholder(R.mipmap.icon_default_16_9)
        .error(R.mipmap.icon_default_not_found_16_9).into(viewBinding.ivHeader);
    if(!StringUtils.isEmpty(coverImgUrl)){
      // A third load, as a bitmap, is used only to tint the header.
      Glide.with(this).asBitmap().load(coverImgUrl).placeholder(R.mipmap.icon_default_16_9).into(new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
          // Tint the header with the cover's top-left pixel color
          Bitmap head = resource.copy(Bitmap.Config.ARGB_4444, true);
          // The whole bitmap is copied into an int array just to read index 0. For a 1080x608
          // cover that is 656,640 ints.
          int[] point = new int[head.getWidth() * head.getHeight()];
          head.getPixels(point, 0, head.getWidth(), 0, 0, head.getWidth(), head.getHeight());
          int topColor = point[0];
          viewBinding.shapeHeaderView.setBackgroundColor(topColor);
          // Alpha applies to the whole view, so the sampled color shows as a faint 10% wash.
          viewBinding.shapeHeaderView.setAlpha(0.1f);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
      });
    }

    //标题
    viewBinding.tvTitle.setText(newsDetailEntity.title);
    viewBinding.tvToolbarTitle.setText(newsDetailEntity.title);
    viewBinding.tvTitle.setTypeface(TypefaceUtils.getMediumTypeface(this));
    //阅读数
    viewBinding.tvReadCount.setText(ActivityUtils.freindlyPv(activity, newsDetailEntity.readCount) + activity.getString(R.string.read));
    //简介
    viewBinding.tvDesc.setText(newsDetailEntity.brief);
    // The helper's boolean result decides whether the expand/collapse toggle is shown for the
    // brief.
    if (UnfoldTextViewHelper.getInstance(this).getRetractContent(viewBinding.tvDesc, newsDetailEntity.brief)) {
      viewBinding.tvRetract.setVisibility(View.VISIBLE);
    } else {
      viewBinding.tvRetract.setVisibility(View.GONE);
    }
    viewBinding.tvRetract.setOnClickListener(view -> {
      retract(newsDetailEntity.brief);
    });
    //评论数
    if (detailEntity.enableComment && detailEntity.commentCount > 0) {
      // Shows the count only when comments are enabled and there is at least one; otherwise the
      // generic comment label is used.
      viewBinding.tvCommentCount.setText(ActivityUtils.freindlyPv(activity, newsDetailEntity.commentCount));
    } else {
      viewBinding.tvCommentCount.setText(R.string.comment);
    }

    // Like and collect state come from a separate request, so the like and collect buttons update
    // after this method returns.
    getLikeState(detailEntity);

    viewBinding.loadingView.setLoadSuccessLayout();

    // Tracks embedded in the detail replace the list shown; currentCuid keeps whatever the
    // album-list result set.
    if (newsDetailEntity.tracks != null && newsDetailEntity.tracks.size() > 0) {
      trackEntityList = newsDetailEntity.tracks;
      audioAlbumAdapter.getData().clear();
      audioAlbumAdapter.setList(trackEntityList);
      viewBinding.albumIndicator.setTypeface(TypefaceUtils.getMediumTypeface(this));
      // Total from the detail, shown with two leading spaces, for example "  (12)".
      viewBinding.albumIndicatorNum.setText("  ("+detailEntity.trackCount+")");
    }

    viewBinding.ivNexts.setOnClickListener(view -> openNextActivity());

    // Subscription state comes back in getUserRelatedResult, which needs detailEntity to be set
    // already.
    mPresenter.getUserRelated(postId, contentType);

    Log.d("xjs", "cPosition----------------------------: "+cPosition);
    // Runs after the list is filled so the index refers to the tracks just shown.
    if(cPosition >= 0){
      updateCurrentAudioItemToAudioDetail(cPosition);
    }
  }


  /**
   * Posts {"contents":[{"content_type":…,"uid":…}]} to the related-contents endpoint. On code 0 it
   * reads data.contents[0] into UserRelated and copies the like and collect flags onto the entity.
   * The style methods read detailEntity, which is the same object when called from
   * getDetailResult.
   */
  private void getLikeState(NewsDetailEntity entity) {
    JSONObject jsonObject = new JSONObject();
    JSONArray jsonArray = new JSONArray();
    JSONObject jsonObject2 = new JSONObject();
    jsonObject2.put("content_type", entity.contentType);
    jsonObject2.put("uid", entity.postId);
    jsonArray.add(jsonObject2);
    jsonObject.put("contents", jsonArray);

    CloudBlobRequest.getInstance().postJsonData("/peony/v3/contents/related", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
      @Override
      public void onSuccess(String result) {
        JSONObject object = JSON.parseObject(result);
        if (object.getIntValue("code") == 0) {
          JSONObject contents = JSON.parseObject(result)
              .getJSONObject("data")
              .getJSONArray("contents")
              .getJSONObject(0);

          UserRelated userRelated = UserRelated.createUserRelatedFromJson(contents);
          entity.isLiked = userRelated.isLike;
          setLikeStyle();
          entity.isCollection = userRelated.isCollect;
          setCollectStyle();
        }
      }

      @Override
      public void onFailure(String error) {

      }
    });
  }

  /**
   * After a later page is appended this holds the adapter's own data list. Selection flags are
   * flipped directly on its elements and followed by notifyDataSetChanged.
   */
  private List<TrackEntity> trackEntityList = new ArrayList<>();
  /**
   * Paging cursor: the postUid of the last loaded track. An empty value means the next result is
   * treated as the first page.
   */
  private String currentCuid = "";
  private AudioAlbumAdapter audioAlbumAdapter;

  @Override public void getAlbumListResult(int code, List<TrackEntity> data, int itemCount) {
    // Stopped first so the load-more footer stops in every branch, including null and empty data.
    viewBinding.smartRefreshLayout.finishLoadMore();

    if (data == null) {
      return;
    }

    // An empty page after tracks are already shown, with itemCount above 0, moves on to the next
    // item; an empty first result does nothing.
    if (data != null && data.size() == 0) {
      if (this.trackEntityList.size() > 0 && itemCount > 0) {
        openNextActivity();
      }
      return;
    }

    List<TrackEntity> tempTracksData = new ArrayList<>();
    if (data != null) {
      tempTracksData = data;
    }
    if (StringUtils.isEmpty(currentCuid)) {
      // First page: keeps the playing track highlighted by matching postUid, so a reload does not
      // lose the selection.
      for (int i = 0; i < tempTracksData.size(); i++) {
        if(currentTrackEntity != null && currentTrackEntity.postUid != null && currentTrackEntity.postUid.equals(tempTracksData.get(i).postUid)){
          tempTracksData.get(i).isSelected = true;
        }else {
          tempTracksData.get(i).isSelected = false;
        }
      }

      this.trackEntityList = tempTracksData;
      audioAlbumAdapter.getData().clear();
      audioAlbumAdapter.setList(trackEntityList);
      this.currentCuid = audioAlbumAdapter.getData().get(audioAlbumAdapter.getData().size() - 1).postUid;
    } else {
      // Later pages are appended to the adapter.
      audioAlbumAdapter.addData(tempTracksData);
      this.trackEntityList = audioAlbumAdapter.getData();
      // Exact equality with the detail's trackCount. Example: trackCount 25 with pages of 10: the
      // third page brings the size to 25 and the footer switches to no-more-data.
      if (this.trackEntityList.size() == this.detailEntity.trackCount) {
        viewBinding.smartRefreshLayout.setNoMoreData(true);
      }

      this.currentCuid = audioAlbumAdapter.getData().get(audioAlbumAdapter.getData().size() - 1).postUid;
    }
  }

  @Override public void subscribeResult(boolean b) {
    // Success flips the flag; the style is redrawn either way so both buttons match the stored
    // value.
    if (b) {
      detailEntity.subscribed = !detailEntity.subscribed;
    }
    setSubscribedStyle(detailEntity.subscribed);
  }

  @Override public void getUserRelatedResult(int errorCode, UserRelated userRelated) {
    // A null result is shown as not subscribed.
    setSubscribedStyle(userRelated == null ? false : userRelated.isSubscribed);
  }

  /**
   * The toggle's text serves as its state: the "open" label expands the full brief, places the
   * toggle below it and relabels it; otherwise the brief is truncated again and the toggle returns
   * to the bottom-right of the text. Does nothing while the toggle is hidden.
   */
  private void retract(String desc) {
    RelativeLayout.LayoutParams layoutParams
        = (RelativeLayout.LayoutParams) viewBinding.tvRetract.getLayoutParams();
    if (View.VISIBLE == viewBinding.tvRetract.getVisibility()) {
      if (getString(R.string.open).equals(viewBinding.tvRetract.getText())) {
        UnfoldTextViewHelper.getInstance(activity);
        UnfoldTextViewHelper.setSpan(viewBinding.tvDesc, desc);
        viewBinding.tvRetract.setText(R.string.pack_up);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.tvDesc);
        layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
        // Passing 0 as the anchor clears that rule, so the bottom alignment from the collapsed
        // layout does not conflict with BELOW.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
      } else {
        UnfoldTextViewHelper.getInstance(activity).getRetractContent(viewBinding.tvDesc, desc);
        viewBinding.tvRetract.setText(R.string.open);
        layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvDesc);
        // Clears BELOW so the toggle sits inside the description's bottom edge again.
        layoutParams.addRule(RelativeLayout.BELOW, 0);
      }
    }
  }


  /**
   * Example: likeCount 0 shows the "like" label, and 3 shows "3"; the icon is red when liked and
   * white otherwise.
   */
  private void setLikeStyle() {
    if (detailEntity.likeCount > 0) {
      viewBinding.tvZan.setText(detailEntity.likeCount + "");
    } else {
      viewBinding.tvZan.setText(R.string.like);
    }
    viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ?
        R.mipmap.iv_like_red : R.mipmap.iv_like_white);
  }

  private void setCollectStyle() {
    if (detailEntity.isCollection) {
      viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
    } else {
      viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_white);
    }
    if (detailEntity.collectCount > 0) {
      viewBinding.tvCollect.setText(detailEntity.collectCount + "");
    } else {
      viewBinding.tvCollect.setText(R.string.collect);
    }
  }

  private void setSubscribedStyle(boolean isSubscribed) {
    // Writes the flag back into detailEntity and styles the header and collapsed-bar buttons
    // identically; only the icon, text and text color depend on the state.
    detailEntity.subscribed = isSubscribed;
    ViewUtils.setBackground(activity, viewBinding.llSubscribed, 0, R.color.white_80, R.color.white_80, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
    ViewUtils.setBackground(activity, viewBinding.llBarSubscribed, 0, R.color.white_80, R.color.white_80, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
    if (detailEntity.subscribed) {
      viewBinding.ivSubscribed.setImageResource(R.mipmap.subscribe_success_white);
      viewBinding.tvSubscribed.setTextColor(ContextCompat.getColor(this, R.color.white_20));
      viewBinding.tvSubscribed.setText(getResources().getString(R.string.is_subscribed));

      viewBinding.ivBarSubscribed.setImageResource(R.mipmap.subscribe_success_white);
      viewBinding.tvBarSubscribed.setTextColor(ContextCompat.getColor(this, R.color.white_20));
      viewBinding.tvBarSubscribed.setText(getResources().getString(R.string.is_subscribed));
    } else {
      viewBinding.ivSubscribed.setImageResource(R.mipmap.subscribe_add_white);
      viewBinding.tvSubscribed.setTextColor(ContextCompat.getColor(this, R.color.white));
      viewBinding.tvSubscribed.setText(getResources().getString(R.string.subscribe));

      viewBinding.ivBarSubscribed.setImageResource(R.mipmap.subscribe_add_white);
      viewBinding.tvBarSubscribed.setTextColor(ContextCompat.getColor(this, R.color.white));
      viewBinding.tvBarSubscribed.setText(getResources().getString(R.string.subscribe));
    }
  }

  /**
   * Example: likeCount 4, not liked, success: now liked with count 5 and a Matomo like event. On
   * failure the old state is simply redrawn, and the icon is animated in both cases.
   */
  @Override public void likeResult(boolean b, TaskTip taskTip) {
    if (b) {
      detailEntity.isLiked = !detailEntity.isLiked;
      if (detailEntity.isLiked) {
        detailEntity.likeCount++;
        MatomoUtils.getInstance().MatomoTJ(this.activity, MatomoUtils.MATOMO_LIKE, isMp ?
                AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
      } else {
        detailEntity.likeCount--;
      }
    }
    setLikeStyle();
    AnimationUtil.scale(viewBinding.ivLikeIcon);
  }

  /**
   * Mirrors likeResult for collections: success toggles the flag and adjusts the count by one, and
   * a Matomo event is sent only when collecting.
   */
  @Override public void collectResult(boolean b, TaskTip taskTip) {
    if (b) {
      detailEntity.isCollection = !detailEntity.isCollection;
      if (detailEntity.isCollection) {
        detailEntity.collectCount++;
        MatomoUtils.getInstance().MatomoTJ(this.activity, MatomoUtils.MATOMO_COLLECTION, isMp ?
                AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
      } else {
        detailEntity.collectCount--;
      }
    }
    setCollectStyle();
    AnimationUtil.scale(viewBinding.ivCollectIcon);
    setCollectStyle();
  }

  @Override protected void onPause() {
    // Posts a FloatXfFunctionEvent with code 3 and then reports read time.
    super.onPause();
    EventBus.getDefault().post(new FloatXfFunctionEvent(3));
    readStatistics();
  }

  /**
   * Reports whole seconds since the last onResume; integer division truncates, so 2,500 ms becomes
   * 2. Skipped until the detail has loaded or when it has no trackId.
   */
  private void readStatistics() {
    if (detailEntity == null) {
      return;
    }
    long overTime = System.currentTimeMillis();
    long durMs = overTime - currentTime;
    long dur = durMs / 1000;
    if (!StringUtils.isEmpty(detailEntity.trackId)) {
      StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, dur);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // currentTime is reset only in onResume, so this counts from the last resume. Example: paused
    // 30 s after resuming, destroyed 5 s later: onPause reports 30 and this reports 35.
    long overTime = System.currentTimeMillis();
    long durMs = overTime - currentTime;
    long dur = durMs / 1000;
    DetailRequest.getInstance(activity).videoStatistics(false, dur, postId, null);
    EventBus.getDefault().post(new FloatXfFunctionEvent(3));
    // Stops the @Subscribe handlers from running on a destroyed activity.
    EventBus.getDefault().unregister(this);

    if (floatXfWindow != null) {
      floatXfWindow = null;
    }

  }

  @Override protected void onResume() {
    super.onResume();
    // Starts a new timing period for the next duration report.
    currentTime = System.currentTimeMillis();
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
   * detailEntity.style is optional. Its model is passed on only when the style is present.
   */
  public void share() {
    // Does nothing until the detail has loaded, because every share field is read from
    // detailEntity.
    if (detailEntity == null) {
      return;
    }

    //分享
    ShareParams.Builder builder = new ShareParams.Builder()
            .shareUrl(detailEntity.shareLink)
            .desc(detailEntity.brief);
    if (detailEntity.style != null) {
      builder.style(detailEntity.style.model);
    }
    // The remaining fields are copied from detailEntity as they stand, and the report button is
    // always enabled.
    ShareParams params = builder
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
    ShareHelper.getInstance(activity).showShareDialog(activity, params);
  }

  @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

  }
}
