/*
 * Audio news row showing title, date and source, duration and thumbnail, plus a play button and a
 * progress bar tied to the shared AudioManager player. While attached it is registered as a media
 * listener, and each player event for its own news reruns updateAudio. updateAudio picks the play
 * or pause icon and shows progress only when the current player holds this news. While that player
 * plays, a Handler loop calls updateSeek every 100 ms, with isPlaying as the loop's switch. Taps
 * go through onClick either to the hide popup or to clickPlay.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.UIDialogDelegate;
import cn.com.ralvazo.jinyunechuang.media.AudioManager;
import cn.com.ralvazo.jinyunechuang.media.AudioPlayer;
import cn.com.ralvazo.jinyunechuang.media.UIMediaListener;
import cn.com.ralvazo.jinyunechuang.model.NewsManager;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.widget.JinDuView;

public class AudioNews extends NewsItemView implements OnClickListener,
		UIMediaListener {
	static final String LOG_TAG = "AudioNews";
	private ImageView mIvIcon;
	private TextView mTvTitle;
	private TextView mTvAudioTime;

	private TextView mTvTime;
	private ImageView mIvPlay;
	private JinDuView mSeek;
	private News.Audio mAudio;

	public AudioNews(Context context) {
		super(context);
	}

	public AudioNews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AudioNews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AudioNews(Context context, AttributeSet attrs, int defStyleAttr,
					 int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_audio_news;
	}

	@Override
	protected void setupLayout(Context context) {
		mIvPlay = (ImageView) findViewById(R.id.iv_play);
		mIvIcon = (ImageView) findViewById(R.id.iv_news_icon);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvAudioTime = (TextView) findViewById(R.id.tv_audio_time);
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mSeek = (JinDuView) findViewById(R.id.seek);

		findViewById(R.id.iv_boring).setOnClickListener(this);
		mIvPlay.setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// State is refreshed before registering, so the row is already correct when the first
		// player event arrives.
		updateAudio();
		AudioManager.getInstance().registListener(getContext(), this);
	}

	@Override
	protected void onDetachedFromWindow() {
		AudioManager.getInstance().unregistListener(this);
		// The progress loop restarts from updateAudio when the row is attached again.
		isPlaying = false;
		// Removing the queued tick stops the loop now; the flag cleared above also stops any tick
		// posted later from reposting itself.
		seekHandler.removeCallbacks(mSeekRunnable);

		super.onDetachedFromWindow();
	}

	@Override
	public void updateContent() {
		if (mNews == null) {
			return;
		}

		findViewById(R.id.iv_boring).setVisibility(
				canPingbi ? View.VISIBLE : View.GONE);
		mTvTitle.setText(mNews.getTitle());
		mTvTime.setText(CommonUtils.formatTime(mNews.getPubDate()) + " "
				+ mNews.getSource());

		mAudio = NewsKits.getFirstAudio(mNews);
		// Without an audio entry the duration reads as zero, and clickPlay later ignores taps.
		if (mAudio == null) {
			mTvAudioTime.setText(CommonUtils.formatDuration(0));
		} else {
			mTvAudioTime.setText(CommonUtils.formatDuration(mAudio
					.getAudioDuration()));
		}

		String imageUrl = NewsKits.getPicUrl(mNews, 2);
		ImageLoadKits.loadImage(
				getContext(),
				CommonUtils.getImageUrl(imageUrl, mIvIcon.getLayoutParams().width,
						mIvIcon.getLayoutParams().height), mIvIcon,
				R.drawable.default_audio_image, true);
		// This runs again because a reused row may now hold different news than the player.
		updateAudio();
	}

	private boolean isPlaying;

	void updateAudio() {
		if (mNews != null) {
			AudioPlayer player = AudioManager.getInstance().getCurPlayer();
			// The flag is reset before the check, so a row whose news is not in the player ends
			// its progress loop on the next tick.
			isPlaying = false;
			if (player != null && player.checkNews(mNews)) {
				mSeek.setVisibility(VISIBLE);
				// 更新播放进度
				updateSeek();

				// Any pending tick is removed before a new one is posted, so repeated calls never
				// run two loops at once.
				seekHandler.removeCallbacks(mSeekRunnable);
				if (player.isPlaying()) {
					mIvPlay.setImageResource(R.drawable.icon_media_pause);
					isPlaying = true;
					seekHandler.postDelayed(mSeekRunnable, 100);
				} else {
					mIvPlay.setImageResource(R.drawable.icon_media_play);
				}
			} else {
				mIvPlay.setImageResource(R.drawable.icon_media_play);
				mSeek.setVisibility(INVISIBLE);
			}
		}
	}

	private Handler seekHandler = new Handler();
	/**
	 * The runnable reposts itself every 100 ms only while isPlaying stays true; once the flag is
	 * false, the loop ends after one more check.
	 */
	private Runnable mSeekRunnable = new Runnable() {

		@Override
		public void run() {
			if (isPlaying) {
				updateSeek();
				seekHandler.postDelayed(this, 100);
			}
		}
	};

	public void updateSeek() {
		AudioPlayer player = AudioManager.getInstance().getCurPlayer();
		if (player != null) {
			int max = player.getDuration();
			int value = player.getCurrentPosition();
			// Multiplying by 1.0f first makes this a float division, so position 30000 of duration
			// 120000 gives 0.25 rather than 0; a duration of 0 or less shows 0 instead of being
			// divided by.
			if (max > 0) {
				mSeek.setProgross(value * 1.0f / max);
			} else {
				mSeek.setProgross(0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_boring:
				popupPingbi(v);
				break;
			case R.id.iv_play:
				clickPlay();
				break;
		}
	}

	/**
	 * Nothing happens without an audio URL. Starting or resuming playback needs the context to be
	 * a UIDialogDelegate; otherwise the tap is ignored. Offline shows a message. Online, playback
	 * starts at once on wifi and otherwise waits for the wifi check callback.
	 */
	private void clickPlay() {
		if (mAudio == null || TextUtils.isEmpty(mAudio.getAudioUrl())) {
			return;
		}
		final AudioPlayer player = AudioManager.getInstance().getCurPlayer();
		// When there is no player yet, or the player holds other news, this news is started from
		// scratch.
		if (player == null || !player.checkNews(mNews)) {
			if (getContext() instanceof UIDialogDelegate) {
				final UIDialogDelegate dialogDelegate = (UIDialogDelegate) getContext();
				if (!DeviceUtils.isNetworkConnection(getContext())) {
					dialogDelegate.showMessage(getResources().getString(R.string.err_not_netwok));
				} else {
					OnClickListener play = new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The news is marked through NewsManager.readNews before it is handed
							// to AudioManager to play.
							NewsManager.getInstance().readNews(mNews.getNewsId(), 300000, 100, System.currentTimeMillis());
							AudioManager.getInstance().playNews(mNews);
						}
					};
					// The same listener serves both as the deferred action and as the direct call,
					// so the play steps are written only once.
					if (dialogDelegate.checkWifi(play)) {
						play.onClick(mIvPlay);
					}
				}

			}
			return;
		}
		// Here the player already holds this news: a tap while playing pauses at once without any
		// network check, and a tap while paused resumes after the same checks as a fresh start.
		if (player.isPlaying()) {
			player.pause();
		} else {
			if (getContext() instanceof UIDialogDelegate) {
				UIDialogDelegate dialogDelegate = (UIDialogDelegate) getContext();
				if (!DeviceUtils.isNetworkConnection(getContext())) {
					dialogDelegate.showMessage(getResources().getString(R.string.err_not_netwok));
				} else {
					if (dialogDelegate.checkWifi(new OnClickListener() {
						@Override
						public void onClick(View v) {
							player.start();
						}
					})) {
						player.start();
					}
				}

			}
		}
	}

	@Override
	public void setCanPingbi(boolean canPingbi) {
		// The hide button is updated right away as well, instead of waiting for the next
		// updateContent.
		super.setCanPingbi(canPingbi);
		findViewById(R.id.iv_boring).setVisibility(
				canPingbi ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onStart(AudioPlayer player) {
		// Each callback refreshes only when the event concerns this row's news, so other rows in
		// the list ignore it.
		if (player.checkNews(mNews)) {
			updateAudio();
		}
	}

	@Override
	public void onLoading(AudioPlayer player) {
		if (player.checkNews(mNews)) {
		}
	}

	@Override
	public void onStop(AudioPlayer player) {
		if (player.checkNews(mNews)) {
			updateAudio();
		}
	}

	@Override
	public void onComplate(AudioPlayer player) {
		if (player.checkNews(mNews)) {
			updateAudio();
		}
	}

	@Override
	public void onError(AudioPlayer player) {
		if (player.checkNews(mNews)) {
			updateAudio();
		}
	}
}
