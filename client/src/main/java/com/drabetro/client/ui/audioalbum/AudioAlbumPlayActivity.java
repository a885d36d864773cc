/*
 * Shows a full-screen player for one audio album, but holds no player of its own. It sends
 * commands over the EventBus (play/pause, previous, next, speed, seek, close) or starts
 * FloatingXfService, and redraws itself from the events it receives about the current track,
 * progress and play state. initData reads the album and the starting track from the Intent and
 * registers for events. afterInitView then builds the album, timer and speed sheets and asks the
 * presenter for the track's detail, whose result sets the cover, title, counters and which of
 * previous/next are active. Timer choice, speed and the floating player's state are shared with
 * the rest of the app through SharedPreferences keys, and onDestroy posts closing events before
 * unregistering.
 */
package com.drabetro.client.ui.audioalbum;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TimeShutdown;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.TrackListEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityAudioAlbumPlayBinding;
import com.drabetro.client.event.AudiosXfProgressEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.FloatXfProgressEvent;
import com.drabetro.client.event.FloatXfStateEvent;
import com.drabetro.client.event.FloatXfWindowEvent;
import com.drabetro.client.event.FlyCardStateEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.ui.article.ManuscriptDetailContract;
import com.drabetro.client.ui.article.ManuscriptDetailPresenter;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.common.Common;
import com.drabetro.common.FastJsonTools;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Implements the seek-bar listener so drags become seek events, and the detail view so the
 * presenter can report detail, like and collect results back here.
 */
public class AudioAlbumPlayActivity extends BaseMvpActivity<ActivityAudioAlbumPlayBinding, ManuscriptDetailContract.IManuscriptDetailPresenter> implements SeekBar.OnSeekBarChangeListener, ManuscriptDetailContract.IManuscriptDetailView {

    private Context mContext;
    /**
     * Detail of the current track from the presenter; it is null until the first result arrives,
     * which is why like, comment, collect and share return early while it is null.
     */
    private NewsDetailEntity detailEntity;

    /**
     * Album passed in by the caller; its track list backs the album sheet and decides which of
     * previous/next are active.
     */
    private TrackListEntity trackListEntity;
    //专辑
    private List<TrackEntity> trackEntityList;
    //当前播放
    private TrackEntity currentTrackEntity;

    /**
     * Frame animation taken from the article progress view's background in afterInitView; the
     * event handlers start and stop it, so they depend on afterInitView having run first.
     */
    private AnimationDrawable mAnimationDrawable;
    private AudiosPlayAlbumAdapter audiosPlayAlbumAdapter;

    /**
     * Fixed timer options built in initData; each entry's type string is what gets compared and
     * persisted under time_shutdown_type.
     */
    private List<TimeShutdown> timeShutdownList = new ArrayList<>();
    private AudiosTimeShutdownAdapter audiosTimeShutdownAdapter;

    /**
     * Speed choices in the order shown; once the trailing X is removed, each title must match a
     * case in setSpeedIcon, and the parsed number is what is sent as the new speed.
     */
    private final String[] speedList = {"2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X"};
    private AudiosSpeedAdapter speedAdapter;
    /**
     * Reused row list for the speed sheet, rebuilt each time the sheet opens so the highlighted
     * row follows currentSpeedEntity.
     */
    private List<TrackEntity> speedEntityList = new ArrayList<>();

    /**
     * Latest play-state event received; it is posted again when this screen closes without
     * notDrawOver so other listeners get the last known state.
     */
    private FlyCardStateEvent currentFlyCardStateEvent;
    /**
     * Speed row currently selected; only its title is compared, against the entries of speedList.
     */
    private TrackEntity currentSpeedEntity;

    /**
     * Read from the Intent; when true, track choices are posted as FloatXfWindowEvent and closing
     * posts function code 5, otherwise choices start FloatingXfService and closing posts
     * currentFlyCardStateEvent again.
     */
    private boolean notDrawOver = false;
    boolean jumpToDetailAndFinish = false;//跳转详情并关闭此页面

    @Override
    protected ManuscriptDetailContract.IManuscriptDetailPresenter createPresenter() {
        // The presenter gets the activity and answers through the IManuscriptDetailView callbacks
        // below.
        return new ManuscriptDetailPresenter(activity);
    }

    /**
     * The empty override never calls super, so the framework's saved view state is not restored
     * onto this screen.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        super.initData();
        mContext = this;

        // Registered before anything else so the track, progress and state events posted while the
        // screen is open reach the handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Both extras must be present: a missing trackListEntity throws at the next line, and
        // currentTrackEntity is dereferenced throughout afterInitView.
        trackListEntity = (TrackListEntity) getIntent().getSerializableExtra("trackListEntity");
        trackEntityList = trackListEntity.trackEntityList;
        currentTrackEntity = (TrackEntity) getIntent().getSerializableExtra("trackEntity");

        notDrawOver = getIntent().getBooleanExtra("notDrawOver", false) == true;

        // State 0 is posted on open and state 1 in onDestroy, so listeners can tell when this
        // screen is showing.
        EventBus.getDefault().post(new FloatXfStateEvent(0));
        // Labels come from resources; the second argument is the type key later matched against
        // the persisted value in afterInitView.
        timeShutdownList.add(new TimeShutdown(getResources().getString(R.string.timed_shutdown_15), "15", false));
        timeShutdownList.add(new TimeShutdown(getResources().getString(R.string.timed_shutdown_30), "30", false));
        timeShutdownList.add(new TimeShutdown(getResources().getString(R.string.timed_shutdown_60), "60", false));
        // The last two types are not minutes; choosing "close" stores a zero start time in the
        // click handler.
        timeShutdownList.add(new TimeShutdown(getResources().getString(R.string.timed_shutdown_current), "current", false));
        timeShutdownList.add(new TimeShutdown(getResources().getString(R.string.timed_shutdown_close), "close", false));

        //返回
        viewBinding.ivBack.setOnClickListener(v -> {
            // Sets the exit animation before finishing, the same as the back-key path in
            // onKeyDown.
            overridePendingTransition(0, R.anim.dialog_exit_from_top_self);
            finish();
        });
        //分享
        viewBinding.ivMore.setOnClickListener(v -> {
            share();
        });
    }

    //监听改变播放哪一首
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PbVoiceEntity OneEntity) {
        if (OneEntity == null) {
            return;
        }
        // A track change is only acted on when the announced post differs from the one shown, so a
        // repeated event for the same track leaves the screen untouched.
        if (!OneEntity.postId.equals(currentTrackEntity.postUid)) {
            currentTrackEntity = ClassCastUtils.pbVoiceEntity2trackEntity(OneEntity);
            // A track with a playable url gets a seekable progress bar and a full-brightness speed
            // button; one without shows the animated article indicator and a dimmed speed button
            // instead.
            if (OneEntity.payload != null && !StringUtils.isEmpty(OneEntity.payload.url)) {
                viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                    // The total is the payload length multiplied by the bar maximum, with zero
                    // elapsed; for example a length of 90 on a bar of 1000 gives 90000, which
                    // stringForTime formats as 01:30.
                    int length = (OneEntity.payload != null ? (int) OneEntity.payload.length : 0) * viewBinding.mVideoProgress.getMax();//总时长
                    return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime(length);
                });

                viewBinding.mVideoProgress.setEnabled(true);
                // Attached again here because the bar may have been hidden for a previous track
                // without a url.
                viewBinding.mVideoProgress.setOnSeekBarChangeListener(this);
                viewBinding.mArticleProgress.setVisibility(View.GONE);
                // A zero colour filter and full alpha undo the dimming applied when the previous
                // track had no url.
                viewBinding.audiosPlayerSpeed.setColorFilter(0);
                viewBinding.audiosPlayerSpeed.setAlpha(1f);
                viewBinding.mVideoProgress.setVisibility(View.VISIBLE);
            } else {
                viewBinding.mVideoProgress.setEnabled(false);
                viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                    int length = 0;//总时长
                    return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime(length);
                });
                viewBinding.mVideoProgress.setVisibility(View.GONE);
                viewBinding.mArticleProgress.setVisibility(View.VISIBLE);
                viewBinding.audiosPlayerSpeed.setAlpha(0.4f);
                // Starting the animation needs mAnimationDrawable, which afterInitView assigns.
                mAnimationDrawable.start();
            }

            // Results come back through getDetailResult, which refreshes cover, title, counters
            // and the previous/next buttons for the new track.
            mPresenter.getDetail(currentTrackEntity.mp, currentTrackEntity.postUid, currentTrackEntity.series);
            // Marks only rows whose postUid equals the new track's and redraws the whole list; the
            // current track's postUid must be non-null here.
            for (int i = 0; i < audiosPlayAlbumAdapter.getData().size(); i++) {
                if (currentTrackEntity.postUid.equals(audiosPlayAlbumAdapter.getData().get(i).postUid)) {
                    audiosPlayAlbumAdapter.getData().get(i).isSelected = true;
                } else {
                    audiosPlayAlbumAdapter.getData().get(i).isSelected = false;
                }
            }
            audiosPlayAlbumAdapter.notifyDataSetChanged();
        }
    }

    //监听播放信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudiosXfProgressEvent event) {
        if (event == null) {
            return;
        }

        int duration = event.duration;
        int position = event.position;
        // A duration of zero or less disables the bar, which also keeps the division below from
        // dividing by zero.
        if (duration > 0) {
            viewBinding.mVideoProgress.setEnabled(true);
            // Converts the position to a bar value by proportion; for example position 30000 of
            // duration 120000 on a bar of 1000 gives 250.
            int pos = (int) (1.0 * position / duration * viewBinding.mVideoProgress.getMax());
            // Skipped once the position reaches the duration, so the last event does not move the
            // bar to or past its end.
            if (position < duration) {
                viewBinding.mVideoProgress.setProgress(pos);
            }
        } else {
            viewBinding.mVideoProgress.setEnabled(false);
        }

        viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
            // The length comes from the current track, not the event, and is multiplied by 1000
            // before formatting, while the event position is formatted as given; a length of 200
            // shows as 03:20.
            int length = (currentTrackEntity.payload != null ? (int) currentTrackEntity.payload.length : 0);//总时长
            return PlayerUtils.stringForTime(position) + "/" + PlayerUtils.stringForTime(length * 1000);
        });
    }

    //监听播放状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlyCardStateEvent event) {
        // Stored before the switch so onDestroy and the title click can post it again, whatever
        // branch runs below.
        currentFlyCardStateEvent = event;
        switch (event.newsItemEntity.contentType) {
            case "article": {
                // For articles the persisted voice JSON and play state decide the button; the
                // default of -1 means a missing state never counts as playing.
                String voiceJson = SharedPreferencesHelper.getInstance(mContext).getKeyStringValue("xf_voice", null);
                int playState = SharedPreferencesHelper.getInstance(mContext).getKeyIntValue("xf_play_state", -1);
                if (!StringUtils.isEmpty(voiceJson)) {
                    try {
                        PbVoiceEntity OneEntity = FastJsonTools.createJsonBean(voiceJson, PbVoiceEntity.class);
                        // Only acts when the stored voice is this screen's track; for any other
                        // stored voice the button and animation are left as they are.
                        if (OneEntity.postId.equals(currentTrackEntity.postUid)) {
                            // A stored state of 1 shows the pause image and runs the animation
                            // regardless of the event's own state.
                            if (playState == 1) {//判断当前悬浮播放状态
                                viewBinding.audiosPlayerBtn.setImageResource(R.mipmap.audios_player_pause_shadow);
                                mAnimationDrawable.start();
                            } else {//播放其他的
                                // Otherwise the event decides: a "next" marker or a different post
                                // shows the play image, state 3 for this post shows pause, and
                                // anything else shows play.
                                if ("next".equals(event.newsItemEntity.postId) || !event.newsItemEntity.postId.equals(currentTrackEntity.postUid)) {
                                    viewBinding.audiosPlayerBtn.setImageResource(R.mipmap.audios_player_play_shadow);
                                    mAnimationDrawable.stop();
                                } else if (3 == event.state) {
                                    viewBinding.audiosPlayerBtn.setImageResource(R.mipmap.audios_player_pause_shadow);
                                    mAnimationDrawable.start();
                                } else {
                                    viewBinding.audiosPlayerBtn.setImageResource(R.mipmap.audios_player_play_shadow);
                                    mAnimationDrawable.stop();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // No stored voice means nothing is playing here, so the play image is shown
                    // and the animation stopped.
                    viewBinding.audiosPlayerBtn.setImageResource(R.mipmap.audios_player_play_shadow);
                    mAnimationDrawable.stop();
                }
            }
            break;
            case "audio": {
                // State 0 leaves the button as it is; state 3 shows the pause image and every
                // other state the play image, without touching the animation.
                if (event.state == 0) {
                    return;
                }
                if (3 == event.state) {
                    viewBinding.audiosPlayerBtn.setImageResource(R.mipmap.audios_player_pause_shadow);
                } else {
                    viewBinding.audiosPlayerBtn.setImageResource(R.mipmap.audios_player_play_shadow);
                }
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatXfFunctionEvent event) {
        // Code 5 is also what onDestroy posts when notDrawOver, while this object is still
        // registered, so it can receive its own event; the isFinishing check skips finish on an
        // activity already finishing.
        switch (event.playState) {
            case 5:
                if (!AudioAlbumPlayActivity.this.isFinishing()) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void afterInitView() {
        // The cast requires the article progress view's background to be an AnimationDrawable, and
        // it must be taken before the branch below starts it.
        mAnimationDrawable = (AnimationDrawable) viewBinding.mArticleProgress.getBackground();
        // Same choice as the track-change handler, except that the bar's visibility is left as
        // laid out and only the colour filter, not alpha, is reset.
        if (currentTrackEntity.payload != null && !StringUtils.isEmpty(currentTrackEntity.payload.url)) {
            viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                int length = (currentTrackEntity.payload != null ? (int) currentTrackEntity.payload.length : 0) * viewBinding.mVideoProgress.getMax();//总时长
                return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime(length);
            });

            viewBinding.mVideoProgress.setEnabled(true);
            viewBinding.mVideoProgress.setOnSeekBarChangeListener(this);
            viewBinding.mArticleProgress.setVisibility(View.GONE);
            viewBinding.audiosPlayerSpeed.setColorFilter(0);
        } else {
            viewBinding.mVideoProgress.setEnabled(false);
            viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                int length = 0;//总时长
                return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime(length);
            });
            viewBinding.mVideoProgress.setVisibility(View.GONE);
            viewBinding.mArticleProgress.setVisibility(View.VISIBLE);
            viewBinding.audiosPlayerSpeed.setAlpha(0.4f);
            mAnimationDrawable.start();
        }

        // Here a missing state defaults to 0; only 1 switches to the pause image, otherwise the
        // layout's image stays.
        int playState = SharedPreferencesHelper.getInstance(mContext).getKeyIntValue("xf_play_state", 0);
        //当前音频添加播放、暂停
        if (playState == 1) {
            viewBinding.audiosPlayerBtn.setImageResource(R.mipmap.audios_player_pause_shadow);
        }
        //加载完成
        viewBinding.albumDialogSmartRefreshLayout.finishRefresh();
        viewBinding.albumDialogSmartRefreshLayout.finishLoadMore();
        viewBinding.albumDialogSmartRefreshLayout.setNoMoreData(true);
        viewBinding.albumDialogSmartRefreshLayout.setEnableLoadMore(false);

        viewBinding.albumDialogRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        audiosPlayAlbumAdapter = new AudiosPlayAlbumAdapter(R.layout.audios_play_album_item);
        viewBinding.albumDialogRecyclerView.setAdapter(audiosPlayAlbumAdapter);
        // Cleared before setList so no rows remain from an earlier fill.
        audiosPlayAlbumAdapter.getData().clear();
        //设置专辑选中
        for (int i = 0; i < trackEntityList.size(); i++) {
            if (!StringUtils.isEmpty(currentTrackEntity.postUid) && currentTrackEntity.postUid.equals(trackEntityList.get(i).postUid)) {
                trackEntityList.get(i).isSelected = true;
            } else {
                trackEntityList.get(i).isSelected = false;
            }
        }
        audiosPlayAlbumAdapter.setList(trackEntityList);
        // A click makes that track current, wraps the whole album as the play list and hands both
        // on: as a FloatXfWindowEvent when notDrawOver, otherwise as the extras voiceList and
        // entity on a start of FloatingXfService.
        audiosPlayAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Indexes trackEntityList by the clicked position, so the adapter rows must stay in
            // the same order as that list.
            currentTrackEntity = trackEntityList.get(position);
            NewsItemEntity newsItemEntity = new NewsItemEntity();
            newsItemEntity.voiceList = ClassCastUtils.trackList2newsItemList(trackEntityList);

            if (notDrawOver) {
                //发送播放
                EventBus.getDefault().post(new FloatXfWindowEvent(ClassCastUtils.trackEntity2pbVoiceEntity(currentTrackEntity), newsItemEntity));
            } else {
                //播放service
                Intent serviceIntentXf = new Intent(activity, FloatingXfService.class);
                serviceIntentXf.putExtra("voiceList", newsItemEntity);
                serviceIntentXf.putExtra("entity", ClassCastUtils.trackEntity2pbVoiceEntity(currentTrackEntity));
                activity.startService(serviceIntentXf);
            }

            // Requests the chosen track's detail; the result arrives in getDetailHtmlResult.
            mPresenter.getDetailHtml(currentTrackEntity.mp, currentTrackEntity.postUid, currentTrackEntity.series);

            for (int i = 0; i < audiosPlayAlbumAdapter.getData().size(); i++) {
                if (currentTrackEntity.postUid.equals(audiosPlayAlbumAdapter.getData().get(i).postUid)) {
                    audiosPlayAlbumAdapter.getData().get(i).isSelected = true;
                } else {
                    audiosPlayAlbumAdapter.getData().get(i).isSelected = false;
                }
            }
            audiosPlayAlbumAdapter.notifyDataSetChanged();
        });
        //专辑
        viewBinding.ivMenu.setOnClickListener(v -> {
            // A missing or empty album leaves the sheet closed.
            if (trackEntityList == null || trackEntityList.size() == 0) {
                return;
            }
            viewBinding.llAlbumDialog.setVisibility(View.VISIBLE);
            viewBinding.llAlbumDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_entry_from_bottom));
        });
        //关闭专辑
        viewBinding.llAlbumDialogClose.setOnClickListener(v -> {
            viewBinding.llAlbumDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llAlbumDialog.setVisibility(View.GONE);
        });
        viewBinding.albumDialogClose.setOnClickListener(v -> {
            viewBinding.llAlbumDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llAlbumDialog.setVisibility(View.GONE);
        });
        //定时
        audiosTimeShutdownAdapter = new AudiosTimeShutdownAdapter(R.layout.audios_times_shutdown_item);
        viewBinding.timeDialogRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.timeDialogRecyclerView.setAdapter(audiosTimeShutdownAdapter);
        // Restores the previous timer choice from preferences; when none is stored, no row is
        // selected.
        String type = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("time_shutdown_type", "");
        if (!StringUtils.isEmpty(type)) {
            for (int i = 0; i < timeShutdownList.size(); i++) {
                if (timeShutdownList.get(i).type.equals(type)) {
                    timeShutdownList.get(i).isSelected = true;
                } else {
                    timeShutdownList.get(i).isSelected = false;
                }
            }
        }
        audiosTimeShutdownAdapter.setList(timeShutdownList);
        // Selection is exclusive by type, and the choice is saved at once rather than when the
        // sheet closes.
        audiosTimeShutdownAdapter.setOnItemClickListener((adapter, view, position) -> {
            String _type = timeShutdownList.get(position).type;
            for (int i = 0; i < timeShutdownList.size(); i++) {
                if (timeShutdownList.get(i).type.equals(_type)) {
                    timeShutdownList.get(i).isSelected = true;
                } else {
                    timeShutdownList.get(i).isSelected = false;
                }
            }
            audiosTimeShutdownAdapter.notifyDataSetChanged();

            // Any option but "close" stores its type and the current time in milliseconds as its
            // start; "close" stores its type and 0. This screen only records the choice and runs
            // no countdown itself.
            if (!_type.equals("close")) {
                SharedPreferencesHelper.getInstance(activity).saveKey("time_shutdown_type", _type);
                SharedPreferencesHelper.getInstance(activity).saveKey("time_shutdown_value", Common.getCurrentTimeMS());
            } else {
                SharedPreferencesHelper.getInstance(mContext).saveKey("time_shutdown_type", _type);
                SharedPreferencesHelper.getInstance(mContext).saveKey("time_shutdown_value", 0l);
            }
        });
        //定时
        viewBinding.audiosPlayerAlarm.setOnClickListener(v -> {
            viewBinding.llTimeDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_entry_from_bottom));
            viewBinding.llTimeDialog.setVisibility(View.VISIBLE);
        });
        //关闭定时
        viewBinding.llTimeDialogClose.setOnClickListener(v -> {
            viewBinding.llTimeDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llTimeDialog.setVisibility(View.GONE);
        });
        viewBinding.timeDialogClose.setOnClickListener(v -> {
            viewBinding.llTimeDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llTimeDialog.setVisibility(View.GONE);
        });
        //倍速
        viewBinding.speedDialogRecyclerView.setLayoutManager(new LinearLayoutManager(AudioAlbumPlayActivity.this));
        speedAdapter = new AudiosSpeedAdapter(R.layout.audios_speed_item);
        viewBinding.speedDialogRecyclerView.setAdapter(speedAdapter);

        // The stored float plus "X" forms the title, so 1.25 becomes "1.25X" and matches a
        // speedList row; the default gives "0.0X", which matches no row, and setSpeedIcon then
        // leaves the icon unchanged.
        Float speed = SharedPreferencesHelper.getInstance(mContext).getKeyFloatValue("xf_play_speed", 0.0f);
        // TrackEntity serves here only as a holder for a title and a selected flag.
        currentSpeedEntity = new TrackEntity(speed + "X", true);
        setSpeedIcon(String.valueOf(speed));

        speedAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentSpeedEntity = speedAdapter.getData().get(position);
            for (int i = 0; i < speedAdapter.getData().size(); i++) {
                if (i != position) {
                    speedAdapter.getData().get(i).isSelected = false;
                } else {
                    speedAdapter.getData().get(i).isSelected = true;
                }
            }
            speedAdapter.notifyDataSetChanged();

            // Removes the X to get the number, so "0.75X" gives "0.75"; code 8 carries it as a
            // float, and the same string picks the icon.
            String f = speedAdapter.getData().get(position).title.replace("X", "");
            EventBus.getDefault().post(new FloatXfFunctionEvent(8, Float.parseFloat(f)));
            setSpeedIcon(f);
        });
        //音频倍速
        viewBinding.audiosPlayerSpeed.setOnClickListener(v -> {
            // Tracks without a playable url cannot change speed, so a toast replaces the sheet.
            if (currentTrackEntity.payload == null || StringUtils.isEmpty(currentTrackEntity.payload.url)) {
                CustomToastUtils.show(activity, getString(R.string.voice_broadcast_no_change_speed));
                return;
            }
            // The sheet opens only while the seek bar is visible, which the no-url branch of
            // afterInitView prevents.
            if (viewBinding.mVideoProgress.getVisibility() == View.VISIBLE) {
                speedEntityList.clear();
                for (int i = 0; i < speedList.length; i++) {
                    TrackEntity entity = new TrackEntity();
                    entity.title = speedList[i];
                    // Compares whole titles including the X, so the stored speed must produce
                    // exactly one of the listed strings to be highlighted.
                    if (speedList[i].equals(currentSpeedEntity.title)) {
                        entity.isSelected = true;
                    } else {
                        entity.isSelected = false;
                    }
                    speedEntityList.add(entity);
                }
                speedAdapter.getData().clear();
                speedAdapter.setList(speedEntityList);
                viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_entry_from_bottom));
                viewBinding.llSpeedDialog.setVisibility(View.VISIBLE);
            }
        });
        //关闭倍速
        viewBinding.llSpeedDialogClose.setOnClickListener(v -> {
            viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llSpeedDialog.setVisibility(View.GONE);
        });
        viewBinding.speedDialogClose.setOnClickListener(v -> {
            viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llSpeedDialog.setVisibility(View.GONE);
        });
        //点赞
        viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
            // Sends the opposite of the current like flag; the local flag and count change only in
            // likeResult once the presenter answers.
            if (detailEntity == null) {
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId, false);
        });
        //评论
        viewBinding.ivCommentIcon.setOnClickListener(v -> {
            if (detailEntity == null) {
                return;
            }
            // When comments are switched off for the post, a toast is shown instead of the dialog.
            if (!detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                return;
            }
            showCommentDialog();
        });
        //收藏
        viewBinding.ivCollectIcon.setOnClickListener(v -> {
            if (detailEntity == null) {
                return;
            }
            // Collecting needs a logged-in user; otherwise the login flow starts and nothing is
            // sent.
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
        });
        //分享
        viewBinding.ivShareIcon.setOnClickListener(v -> {
            share();
        });
        //停止或开始播放
        viewBinding.audiosPlayerBtnBg.setOnClickListener(v -> {
            // Code 1 toggles play and pause; the button image changes only when a
            // FlyCardStateEvent arrives, not here.
            EventBus.getDefault().post(new FloatXfFunctionEvent(1));
        });
        //上一首
        viewBinding.audiosPlayerPrevious.setOnClickListener(v -> {
            // Code 2 is previous and code 4 next; updateCurrentDetailEntity replaces these
            // listeners once a detail arrives, disabling them at the ends of the album.
            EventBus.getDefault().post(new FloatXfFunctionEvent(2));
        });
        //下一首
        viewBinding.audiosPlayerNext.setOnClickListener(v -> {
            EventBus.getDefault().post(new FloatXfFunctionEvent(4));
        });

        // Replaces the label callbacks set above, so after this method the total shown is the
        // length times the bar maximum in both branches.
        viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
            int length = (currentTrackEntity.payload != null ? (int) currentTrackEntity.payload.length : 0);//总时长
            return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime(length * viewBinding.mVideoProgress.getMax());
        });
        // Attached in both branches; in the no-url branch the bar stays disabled until a progress
        // event with a positive duration enables it.
        viewBinding.mVideoProgress.setOnSeekBarChangeListener(this);

        // First detail request; title, cover, counters and previous/next state stay at their
        // layout defaults until getDetailHtmlResult arrives.
        mPresenter.getDetailHtml(currentTrackEntity.mp, currentTrackEntity.postUid, currentTrackEntity.series);
    }

    /**
     * Takes the speed without the X; a string matching no case, such as "0.0", leaves the current
     * icon in place.
     */
    void setSpeedIcon(String s) {
        switch (s) {
            case "2.0":
                viewBinding.audiosPlayerSpeed.setImageResource(R.mipmap.audios_player_speed200);
                break;
            case "1.5":
                viewBinding.audiosPlayerSpeed.setImageResource(R.mipmap.audios_player_speed150);
                break;
            case "1.25":
                viewBinding.audiosPlayerSpeed.setImageResource(R.mipmap.audios_player_speed125);
                break;
            case "1.0":
                viewBinding.audiosPlayerSpeed.setImageResource(R.mipmap.audios_player_speed100);
                break;
            case "0.75":
                viewBinding.audiosPlayerSpeed.setImageResource(R.mipmap.audios_player_speed075);
                break;
            case "0.5":
                viewBinding.audiosPlayerSpeed.setImageResource(R.mipmap.audios_player_speed050);
                break;
        }
    }

    private void showCommentDialog() {
        if (detailEntity == null) {
            return;
        }
        // The post id doubles as the fragment tag.
        CommentDialog commentDialog = new CommentDialog(detailEntity.postId, detailEntity.trackId,
                detailEntity.enableComment, false);
        commentDialog.show(getSupportFragmentManager(), detailEntity.postId);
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

    public void share() {
        // Requires a loaded detail, and dereferences its style as well, so the detail must carry
        // one.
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
                .build();

        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the first open sheet in the order album, timer, speed, and only finishes the
        // screen when none is open; the key is consumed in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewBinding.llAlbumDialog.getVisibility() == View.VISIBLE) {
                viewBinding.llAlbumDialog.setVisibility(View.GONE);
            } else if (viewBinding.llTimeDialog.getVisibility() == View.VISIBLE) {
                viewBinding.llTimeDialog.setVisibility(View.GONE);
            } else if (viewBinding.llSpeedDialog.getVisibility() == View.VISIBLE) {
                viewBinding.llSpeedDialog.setVisibility(View.GONE);
            } else {
                overridePendingTransition(0, R.anim.dialog_exit_from_top_self);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With notDrawOver the player is told to close with code 5; otherwise the last play-state
        // event is posted again so listeners get the latest state.
        if (notDrawOver) {
            EventBus.getDefault().post(new FloatXfFunctionEvent(5));
        } else {
            if (currentFlyCardStateEvent != null) {
                EventBus.getDefault().post(currentFlyCardStateEvent);
            }
        }
        // Pairs with state 0 posted in initData.
        EventBus.getDefault().post(new FloatXfStateEvent(1));
        // Unregistered last so the events posted above can still reach this object's own handlers,
        // such as the code 5 handler.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDetailResult(int code, NewsDetailEntity data) {
        // A null result is ignored and the previous detail stays; both result callbacks apply the
        // data the same way, one answering track changes and the other the first load and album
        // clicks.
        if (data == null) {
            return;
        }
        detailEntity = data;
        updateCurrentDetailEntity();
    }

    @Override
    public void getDetailHtmlResult(int code, NewsDetailEntity data) {
        if (data == null) {
            return;
        }
        detailEntity = data;
        updateCurrentDetailEntity();
    }

    @Override
    public void getPbVoiceResult(PbVoiceEntity data) {

    }

    /**
     * Redraws everything that depends on the detail and binds the title, share and previous/next
     * listeners again, so it runs after each new detail.
     */
    private void updateCurrentDetailEntity() {
        // The first style entry supplies both images: thumb for the two backgrounds and url for
        // the cover, with thumb used when url is empty. An entry with thumb "a" and empty url
        // gives "a" everywhere; with url "b" the cover shows "b" and the backgrounds "a".
        String thumbBig = "";
        if (detailEntity.style.data != null && detailEntity.style.data.size() > 0) {
            thumbBig = detailEntity.style.data.get(0).thumb;
        }
        String thumb = "";
        if (detailEntity.style.data != null && detailEntity.style.data.size() > 0) {
            if (!StringUtils.isEmpty(detailEntity.style.data.get(0).url)) {
                thumb = detailEntity.style.data.get(0).url;
            } else {
                thumb = thumbBig;
            }
        }
        // Only the cover string is tested; any load error falls back to the default cover image.
        if (!StringUtils.isEmpty(thumb)) {
            Glide.with(this).load(thumbBig).error(R.mipmap.icon_default_audio_cover).into(viewBinding.audiosPlayerBg);
            Glide.with(this).load(thumbBig).error(R.mipmap.icon_default_audio_cover).into(viewBinding.audiosPlayerCoverBg);
            Glide.with(this).load(thumb).error(R.mipmap.icon_default_audio_cover).into(viewBinding.audiosPlayerCover);
        } else {
            Glide.with(this).load(R.mipmap.icon_default_audio_cover).into(viewBinding.audiosPlayerBg);
            Glide.with(this).load(R.mipmap.icon_default_audio_cover).into(viewBinding.audiosPlayerCoverBg);
            Glide.with(this).load(R.mipmap.icon_default_audio_cover).into(viewBinding.audiosPlayerCover);
        }

        viewBinding.audiosPlayerTitle.setText(detailEntity.title);

        // The count is blank when comments are off or the count is 0; otherwise freindlyPv formats
        // it.
        if (detailEntity.enableComment) {
            viewBinding.tvCommentCount
                    .setText(detailEntity.commentCount > 0 ? ActivityUtils.freindlyPv(activity, detailEntity.commentCount) : "");
        } else {
            viewBinding.tvCommentCount.setText("");
        }

        // Fetches like and collect state over the network; their icons update only when the
        // request answers.
        getLikeState(detailEntity);

        //分享
        viewBinding.ivShareIcon.setOnClickListener(v -> {
            share();
        });
        // 点击标题，跳转详情页面
        viewBinding.audiosPlayerTitle.setOnClickListener(view -> {
            // Opens the detail with the whole album as its voice list and a flag marking the
            // launch as coming from this screen, then finishes this screen.
            NewsItemEntity entity = ClassCastUtils.trackEntity2newsItemEntity(currentTrackEntity);
            entity.voiceList = ClassCastUtils.trackList2newsItemList(trackEntityList);
            Intent intent = new Intent();
            intent.putExtra("isFromAudioAlbumPlay", true);
            ActivityUtils.startDetailActivity(activity, intent, entity);
            jumpToDetailAndFinish = true;

            if (currentFlyCardStateEvent != null && !notDrawOver) {
                // The post runs 500 ms later on the main thread and is not cancelled by the finish
                // that follows.
                new Handler().postDelayed(() -> {
                    EventBus.getDefault().post(currentFlyCardStateEvent);
                }, 500);
            }
            finish();
        });


        // A single-track album gets both buttons greyed with empty listeners, replacing the ones
        // set in afterInitView.
        if (trackEntityList.size() == 1) {//专辑只有一首
            viewBinding.audiosPlayerPrevious.setImageResource(R.mipmap.audios_player_previous_no);
            viewBinding.audiosPlayerPrevious.setOnClickListener(v -> {
            });
            viewBinding.audiosPlayerNext.setImageResource(R.mipmap.audios_player_next_no);
            viewBinding.audiosPlayerNext.setOnClickListener(v -> {
            });
        } else {
            // The last matching postUid wins, and with no match the index stays 0, which disables
            // previous. For example, with three tracks and the current one at index 2, next is
            // disabled and previous posts code 2; an empty album also takes the first-track
            // branch.
            int currIndex = 0;//默认
            for (int i = 0; i < trackEntityList.size(); i++) {
                if (currentTrackEntity.postUid.equals(trackEntityList.get(i).postUid)) {
                    currIndex = i;
                }
            }

            if (currIndex == 0) {//第一首
                viewBinding.audiosPlayerPrevious.setImageResource(R.mipmap.audios_player_previous_no);
                viewBinding.audiosPlayerPrevious.setOnClickListener(v -> {
                });
                viewBinding.audiosPlayerNext.setImageResource(R.mipmap.audios_player_next);
                viewBinding.audiosPlayerNext.setOnClickListener(v -> {
                    EventBus.getDefault().post(new FloatXfFunctionEvent(4));
                });
            } else if (currIndex == trackEntityList.size() - 1) {//最后一首
                viewBinding.audiosPlayerNext.setImageResource(R.mipmap.audios_player_next_no);
                viewBinding.audiosPlayerNext.setOnClickListener(v -> {
                });
                viewBinding.audiosPlayerPrevious.setImageResource(R.mipmap.audios_player_previous);
                viewBinding.audiosPlayerPrevious.setOnClickListener(v -> {
                    EventBus.getDefault().post(new FloatXfFunctionEvent(2));
                });
            } else {
                viewBinding.audiosPlayerPrevious.setImageResource(R.mipmap.audios_player_previous);
                viewBinding.audiosPlayerNext.setImageResource(R.mipmap.audios_player_next);
                //上一首
                viewBinding.audiosPlayerPrevious.setOnClickListener(v -> {
                    EventBus.getDefault().post(new FloatXfFunctionEvent(2));
                });
                //下一首
                viewBinding.audiosPlayerNext.setOnClickListener(v -> {
                    EventBus.getDefault().post(new FloatXfFunctionEvent(4));
                });
            }
        }
    }

    private void getLikeState(NewsDetailEntity item) {

        // Builds a body with one entry under contents, holding the post's content type and id, and
        // posts it as JSON to the related-contents path.
        JSONObject param = new JSONObject();

        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();

        obj.put("content_type", item.contentType);
        obj.put("uid", item.postId);
        array.add(obj);

        param.put("contents", array);

        CloudBlobRequest.getInstance().postJsonData("/peony/v3/contents/related", param.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {

                JSONObject json = JSON.parseObject(s);
                int code = json.getIntValue("code");
                // Only code 0 is applied; the first entry of data.contents gives the like and
                // collect flags, each written onto the item before its style is redrawn.
                if (code == 0) {
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(s).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                    item.isLiked = userRelated.isLike;
                    setLikeStyle();
                    item.isCollection = userRelated.isCollect;
                    setCollectStyle();
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    /**
     * Draws from detailEntity: a count of 0 or less shows blank, and the liked flag picks the
     * theme colour and the red icon.
     */
    private void setLikeStyle() {
        if (detailEntity.likeCount > 0) {
            viewBinding.tvBottomLikeCount.setText(detailEntity.likeCount + "");
        } else {
            viewBinding.tvBottomLikeCount.setText("");
        }
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ?
                R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ?
                R.mipmap.iv_like_red : R.mipmap.fly_card_like);
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.fly_card_collect);
        }
    }

    @Override
    public void likeResult(boolean success, TaskTip tip) {
        // On success the flag flips and the count moves by one, with an analytics event for likes
        // only; the style is redrawn even on failure, showing the unchanged state.
        if (success) {
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount++;
                MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE, AccountUtils.getUserId(activity), detailEntity.postId);
            } else {
                detailEntity.likeCount--;
            }
        }
        setLikeStyle();
    }

    @Override
    public void collectResult(boolean success, TaskTip tip) {
        // Only a successful call flips the flag; the icon is redrawn either way.
        if (success) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        setCollectStyle();
    }

    /**
     * SeekBar开始滑动时回调
     *
     * @param seekBar SeekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //Unused
    }


    /**
     * SeekBar正在滑动时回调
     *
     * @param seekBar  SeekBar
     * @param progress ProgressBar当前的值
     * @param fromUser 是否由用户触发的
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //若不是用户触发的，则返回
        if (!fromUser) return;
        // Multiplying before dividing keeps the fraction from truncating to zero; length 200 with
        // progress 500 of 1000 gives 100, shown after the ×1000 as 01:40/03:20.
        long duration = currentTrackEntity.payload != null ? currentTrackEntity.payload.length : 0;
        long newPosition = duration * progress / viewBinding.mVideoProgress.getMax();
        // During a drag only the label changes; the seek itself is sent when the touch ends.
        viewBinding.mVideoProgress.setSongTimeCallBack(() -> PlayerUtils.stringForTime((int) newPosition * 1000) + "/" + PlayerUtils.stringForTime((int) duration * 1000));
    }

    /**
     * SeekBar暂停滑动时回调
     *
     * @param seekBar SeekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same proportion as during the drag; the target is multiplied by 1000 and posted with the
        // track's postUid, so 100 becomes 100000.
        long duration = currentTrackEntity.payload != null ? currentTrackEntity.payload.length : 0;
        long newPosition = duration * seekBar.getProgress() / viewBinding.mVideoProgress.getMax();
        //发送当前值
        EventBus.getDefault().post(new FloatXfProgressEvent(currentTrackEntity.postUid, newPosition * 1000));
    }

}
