/*
 * Shows the radio detail screen for the player that the host activity supplies through
 * RadioDelegate, and keeps the play button, titles, seekbar and time text in step with that
 * player. The player reports through the RadioListener callbacks, which post their view updates to
 * the UI thread. Layout clicks come in through clickPlay, playNext and playLast. Two runnables
 * share one Handler: seekRunnable redraws progress every 100 ms during playback, and
 * refreshRunnable reruns updateTitle after the current programme ends. onDestroyView removes both
 * runnables, and getPlayer yields null before onAttach finds a delegate and after onDetach.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBinding;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioController;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioListener;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioPlayer;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RadioDetailFragment extends Fragment implements RadioListener {

    /**
     * Cleared while the user drags the seekbar, so the 100 ms tick in seekRunnable stops moving
     * the thumb under the finger; it is set back only after the drag's seek has been sent to the
     * player.
     */
    boolean genzong = true;
    Handler handler = new Handler();

    /**
     * Redraws progress every 100 ms by reposting itself; the loop runs until it is removed from
     * the handler, or until the fragment is detached, when it returns without reposting.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached()) {
                return;
            }
            if (genzong) {
                showTime();
            }
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Posted by updateTitle to run one second after the current programme's end time, so the
     * titles move on to the next programme; each run of updateTitle reposts it.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateTitle();
        }
    };

    FragmentRadioDetailBinding binding;

    /**
     * Set from the host activity in onAttach; null when the host is not a RadioDelegate or after
     * onDetach, and getPlayer then yields null so the player-dependent methods bail out.
     */
    RadioDelegate radioDelegate;

    /**
     * Bound from the layout through binding.setFragment. Pausing stops the progress tick at once,
     * while starting needs a network connection and then a true result in the IptvKits.checkWifi
     * callback before it plays and starts the tick.
     */
    public void clickPlay(View view) {
        final RadioController player = getPlayer();
        if (player == null) {
            return;
        }
        if (player.isRadioPlaying()) {
            player.pause();
            handler.removeCallbacks(seekRunnable);
        } else if (CommonKits.checkNetWork(getContext())) {
            IptvKits.checkWifi(getContext(), new Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result, IError error) {
                    if (result) {
                        player.play();
                        startShowTime();
                    }
                }
            });
        }
    }

    RadioController getPlayer() {
        return radioDelegate == null ? null : radioDelegate.getPlayer();
    }


    /**
     * The player callbacks below wrap their view updates in runOnUiThread so they can be delivered
     * from any thread.
     */
    @Override
    public void loadError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(false);
            }
        });
    }

    @Override
    public void loadProgram(Program prog) {
        RadioController player = getPlayer();
        if (player != null) {
            showMyChannel(player);
            updateTitle();
            // showMyChannel enabled next whenever a next programme exists; this narrows it to a
            // next programme whose getTimeFlag for the current time is not positive.
            Program nextProg = player.programHolder().getNextProgram(true);
            binding.ivRadioNext.setEnabled(nextProg == null ?
                    false : nextProg.getTimeFlag(Calendar.getInstance()) <= 0);

            Program lastProg = player.programHolder().getLastProgram(true);
            binding.ivRadioPrevious.setEnabled(lastProg != null);

            showTime();
        }
    }

    /**
     * Runs before onCreateView, so updateContent there can already reach the player when the host
     * implements RadioDelegate.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RadioDelegate) {
            radioDelegate = (RadioDelegate) context;
        }
    }

    @Override
    public void onComplete(final RadioPlayer player) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button follows the player's own playing state rather than being forced off,
                // and the progress tick is stopped.
                binding.ivRadioPlay.setSelected(player.isRadioPlaying());
                handler.removeCallbacks(seekRunnable);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment is handed to the binding so that layout click handlers reach clickPlay,
        // playNext and playLast.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_radio_detail, container, false);
        binding.setFragment(this);

        binding.radioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                genzong = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                RadioController player = getPlayer();
                if (player == null) {
                    return;
                }
                // Converts the thumb position to a 0..1 fraction; multiplying by 1F forces float
                // division, e.g. progress 30 of max 100 gives 0.3 rather than integer 0.
                player.seekProgress(seekBar.getProgress() * 1F / seekBar.getMax());
                genzong = true;
            }
        });

        // Fills the view from the current player before returning the root; this does nothing if
        // no player or programme holder is available yet.
        updateContent();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops the binding's reference to this fragment and cancels both runnables, so no pending
        // tick or title refresh touches the views after they are gone.
        binding.setFragment(null);
        handler.removeCallbacks(seekRunnable);
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // From here on getPlayer returns null, so clickPlay does nothing and showTime and
        // updateTitle only blank their text.
        radioDelegate = null;
        super.onDetach();
    }

    @Override
    public void onError(RadioPlayer player) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike onPause and onStop, this forces the play button off regardless of what
                // the player reports.
                binding.ivRadioPlay.setSelected(false);
                handler.removeCallbacks(seekRunnable);
            }
        });
    }

    @Override
    public void onLoading(RadioPlayer player) {

    }

    @Override
    public void onPause(final RadioPlayer player) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(player.isRadioPlaying());
                handler.removeCallbacks(seekRunnable);
                // Draws the final position once after the tick stops, so the paused time stays on
                // screen.
                showTime();
            }
        });
    }

    @Override
    public void onStart(final RadioPlayer player) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(player.isRadioPlaying());
                startShowTime();
            }
        });
    }

    @Override
    public void onStop(final RadioPlayer player) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(player.isRadioPlaying());
                handler.removeCallbacks(seekRunnable);
            }
        });
    }

    public void playLast(View view) {
        // Goes through the host context rather than the cached radioDelegate field.
        if (getContext() instanceof RadioDelegate) {
            ((RadioDelegate) getContext()).goLast();
        }
    }

    /**
     * Resets the controls to the live, not-playing state: seekbar hidden and the live title text
     * shown.
     */
    void playMyChannel() {
        binding.radioSeekbar.setVisibility(View.INVISIBLE);
        binding.tvTime.setText(R.string.radio_live_title);
        binding.ivRadioPlay.setSelected(false);
        if (!CommonKits.checkNetWork(getContext())) {

        }
    }

    public void playNext(View view) {
        if (getContext() instanceof RadioDelegate) {
            ((RadioDelegate) getContext()).goNext();
        }
    }

    /**
     * Live programmes hide the seekbar and show a fixed live label; anything else shows the
     * seekbar and starts the 100 ms tick. Next and previous are enabled here purely on whether a
     * neighbouring programme exists.
     */
    void showMyChannel(RadioController player) {
        binding.ivRadioPlay.setSelected(player.isRadioPlaying());
        if (player.programHolder().isLive()) {
            binding.radioSeekbar.setVisibility(View.INVISIBLE);
            binding.tvTime.setText(R.string.radio_live_title);
        } else {
            binding.radioSeekbar.setVisibility(View.VISIBLE);
            startShowTime();
        }

        binding.ivRadioNext.setEnabled(player.programHolder().getNextProgram(true) == null ?
                false : true);
        binding.ivRadioPrevious.setEnabled(player.programHolder().getLastProgram(true) == null ?
                false : true);
    }

    /**
     * Shows "progress / total" text for non-live programmes and moves the thumb to getProgress
     * scaled by the seekbar max, e.g. 0.25 with max 1000 gives 250; with no player it only blanks
     * the time text.
     */
    void showTime() {
        RadioController player = getPlayer();
        if (player == null) {
            binding.tvTime.setText("");
            return;
        }
        if (player.programHolder().isLive()) {
            binding.tvTime.setText(R.string.radio_live_title);
        } else {
            binding.tvTime.setText(player.getProgressText() + " / " + player.getTotalText());
        }
        binding.radioSeekbar.setProgress((int) (player.getProgress() *
                binding.radioSeekbar.getMax()));
    }

    @Override
    public void startLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks the play button as playing while the stream loads; loadError and onError
                // clear it again.
                binding.ivRadioPlay.setSelected(true);
            }
        });
    }

    void startShowTime() {
        // Removing before posting keeps a single tick loop running; posting twice would leave two
        // loops, each reposting every 100 ms.
        handler.removeCallbacks(seekRunnable);
        handler.post(seekRunnable);
    }

    void updateContent() {
        RadioController player = getPlayer();
        if (player == null || player.programHolder() == null) {
            return;
        }
        TvChannel channel = player.programHolder().getChannel();
        // Loads the channel picture, with radiodetail_def as the placeholder image.
        ImageLoadKits.loadImage(getContext(), channel.getPics(), binding.ivRadioImage,
                R.drawable.radiodetail_def, true);

        updateTitle();
        if (player == null) {
            playMyChannel();
        } else {
            showMyChannel(player);
        }
    }

    /**
     * Shows the current and next programme texts, sets whether next and previous are enabled, and
     * schedules its own rerun for when the current programme ends.
     */
    void updateTitle() {
        RadioController player = getPlayer();
        // Cancels any earlier refresh first, so at most one is pending.
        handler.removeCallbacks(refreshRunnable);
        if (player == null) {
            binding.tvRadioTitle.setText("");
            binding.tvRadioSubTitle.setText("");
        } else {
            IProgramHolder holder = player.programHolder();
            Program prog = holder.getCurProgram();
            Program nextProg = holder.getNextProgram(false);
            binding.tvRadioTitle.setText(prog == null ? "" : prog.getText());
            binding.tvRadioSubTitle.setText(nextProg == null ? "" : nextProg.getText());

            binding.ivRadioNext.setEnabled(nextProg == null ?
                    false : nextProg.getTimeFlag(Calendar.getInstance()) <= 0);
            binding.ivRadioPrevious.setEnabled(
                    player.programHolder().getLastProgram(true) == null ?
                            false : true);

            if (prog != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date end = format.parse(prog.getEndTime());
                    // The delay is the end time minus now plus one second, e.g. a programme ending
                    // in 5 minutes gives 300000 + 1000 = 301000 ms. An end time already past
                    // schedules nothing, and one that fails to parse is only logged, so no refresh
                    // is left pending.
                    long endTime = end.getTime() - System.currentTimeMillis();
                    if (endTime > 0) {
                        handler.postDelayed(refreshRunnable, endTime + 1000);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
