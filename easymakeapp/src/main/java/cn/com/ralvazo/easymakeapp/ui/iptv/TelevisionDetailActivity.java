/*
 * Plays a TV channel that arrives as JSON in the launch intent, and serves that channel's schedule
 * to the program list fragment as its ProgramListDelegate. startMe serialises the channel.
 * onCreate parses it back and builds a TvPlayer, or finishes when no channel can be read, in which
 * case setupLayout and loadProgramList return early. Starting playback, whether on a list click or
 * on onStart, first passes a network check and then the IptvKits.checkWifi callback. The lifecycle
 * methods pass stop, pause and destroy through to the player and the video view.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Size;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.ProgramDate;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.TvPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.JsonKits;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.text.ParseException;
import java.util.List;

public class TelevisionDetailActivity extends BaseActivity implements ProgramListDelegate {

    /**
     * Intent extra key under which startMe stores the channel as JSON and onCreate reads it back.
     */
    static final String EXTRA_CHANNEL = "channel";
    static final String EXTRA_NAME = "name";

    /**
     * Returns false without launching when channel is null; otherwise it starts the activity and
     * returns true.
     */
    public static boolean startMe(Context context, TvChannel channel) {
        if (channel == null) {
            return false;
        }

        Intent intent = new Intent(context, TelevisionDetailActivity.class);
        intent.putExtra(EXTRA_CHANNEL, JsonKits.toJson(channel));
        context.startActivity(intent);

        return true;
    }

    TvChannel mChannel;
    TvPlayer tvPlayer;

    @BindView(R.id.videoView)
    IPTVVideoView2 videoView;

    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * Returns whether a play request was accepted. A null program only rebinds the player to the
     * video view and returns false, and no network returns false. Otherwise it returns true at
     * once, while the play itself waits for a true checkWifi result.
     */
    @Override
    public boolean clickProgram(final Program program) {
        if (program == null) {
            videoView.setTvPlayer(tvPlayer);
            return false;
        }
        if (!CommonKits.checkNetWork(this)) {
            return false;
        }
        IptvKits.checkWifi(this, new cn.com.ralvazo.easymakelibrary.Callback<Boolean>() {
            @Override
            public void onComplete(Boolean result, IError error) {
                if (result) {
                    // The statistics event is sent before playProgram, so it is recorded even if
                    // playProgram then throws ParseException, which is only printed.
                    EMStatistics.playTv(mChannel.getId(), mChannel.getChannelName(),
                            program.getId(), program.getText());
                    try {
                        tvPlayer.playProgram(program);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_television_detail;
    }

    @Override
    public boolean isCurProgram(Program program) {
        return tvPlayer.isCurProgram(program);
    }

    @Override
    public void loadProgramList(final cn.com.ralvazo.easymakelibrary.Callback<List<UIProgramDate>> cb) {
        // Without a channel onCreate finishes the activity, so there is nothing to load.
        if (mChannel == null) {
            return;
        }
        IPTVLoader.get(this).loadTvProgram(mChannel.getId(), createCallback
                (new cn.com.ralvazo.easymakelibrary.Callback<List<ProgramDate>>() {
                    @Override
                    public void onComplete(List<ProgramDate> result, IError error) {
                        if (error == null) {
                            try {
                                // Converts the loaded schedule to at most seven UIProgramDate
                                // entries and stores them in the player's program holder before cb
                                // sees them.
                                List<UIProgramDate> dates = UIProgramDate.createList(result);
                                tvPlayer.getProgramHolder().setProgramDateList(dates);
                                if (cb != null) {
                                    cb.onComplete(dates, null);
                                }
                                // Returning here skips the failure path below; on success cb is
                                // called once, with a null error.
                                return;
                            } catch (ParseException e) {
                                e.printStackTrace();
                                // A schedule date that cannot be parsed becomes a placeholder
                                // IError with zero code and type and a null message and throwable,
                                // so cb still gets a non-null error alongside a null list.
                                error = new IError() {
                                    @Override
                                    public int errorCode() {
                                        return 0;
                                    }

                                    @Override
                                    public String errorMessage() {
                                        return null;
                                    }

                                    @Override
                                    public int errorType() {
                                        return 0;
                                    }

                                    @Override
                                    public Throwable throwable() {
                                        return null;
                                    }
                                };
                            }
                        }
                        if (cb != null) {
                            cb.onComplete(null, error);
                        }
                    }
                }));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // tvPlayer is assigned before super.onCreate. When the extra is missing or cannot be
        // parsed, the base onCreate still runs and the activity finishes with tvPlayer left null.
        mChannel = JsonKits.formJson(getIntent().getStringExtra(EXTRA_CHANNEL),
                TvChannel.class);
        if (mChannel == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        tvPlayer = new TvPlayer(this, mChannel);
        super.onCreate(savedInstanceState);

        AnalyticsKits.onEvent(this, "click_videoDetail");
    }

    @Override
    protected void onDestroy() {
        // tvPlayer is null when onCreate finished early, hence the check; all JCVideoPlayer
        // instances are released regardless.
        if (tvPlayer != null) {
            tvPlayer.destroy();
        }
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStopVideo(false);
    }


    @Override
    protected void onStart() {
        // Runs before the base onStart and only with a network connection. A true checkWifi result
        // reloads the stream URL; otherwise the thumbnail is cleared and the start button shown
        // instead of playing.
        if (DeviceUtils.isNetworkConnection(this)) {
            IptvKits.checkWifi(this, new cn.com.ralvazo.easymakelibrary.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result, IError error) {
                    if (result) {
                        tvPlayer.reloadUrl();
                    } else {
                        videoView.thumbImageView.setImageBitmap(null);
                        videoView.startButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stops the player, calls downStairs on any full-screen view, then pauses the video view.
        tvPlayer.onStop();
        if (videoView.fullView != null) {
            videoView.fullView.downStairs();
        }
        videoView.pause();
        super.onStop();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Without a channel there is no player, and onCreate finishes the activity.
        if (tvPlayer == null) {
            return;
        }
        // Stops other audio before the TV player is attached, and sizes the video view from
        // LayoutKits.getVideoSize.
        MediaKits.stopAudio();
        Size size = LayoutKits.getVideoSize(this);

        videoView.getLayoutParams().width = size.getWidth();
        videoView.getLayoutParams().height = size.getHeight();

        videoView.setTvPlayer(tvPlayer);

        // The default live thumbnail is set only when a network connection exists.
        if (!DeviceUtils.isNetworkConnection(this)) {
            return;
        }
        videoView.thumbImageView.setImageResource(R.drawable.def_live_video);
    }

    public void updatePrograms() {
        // Can be called from any thread: the fragment lookup happens on the caller's thread and
        // the list refresh is posted to the UI thread. Does nothing if the list fragment is
        // absent.
        final ProgramListFragment fragment =
                (ProgramListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        if (fragment == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.updatePrograms();
            }
        });
    }
}
