/*
 * Runs a radio channel screen that pairs a player detail fragment with a program list fragment and
 * switches between them with two buttons. The channel is taken from RadioKits in onCreate, while a
 * RadioBinder arrives later through setRadioBinder, which makes the activity its listener, hands
 * it any cached program dates and may start live play. Player events are forwarded to the detail
 * fragment, and program lists fetched for the list fragment are cached in uiProgramDates and
 * pushed to the binder. Each user playback action checks the network, then asks
 * IptvKits.checkWifi, and stops the radio when that answer is false.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.ProgramDate;
import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioBinder;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioController;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioListener;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioPlayer;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.text.ParseException;
import java.util.List;

public class RadioActivity extends BaseActivity
        implements RadioListener, ProgramListDelegate, RadioDelegate {
    /**
     * Null until setRadioBinder supplies one; every playback action and tryPlay return early while
     * it is null.
     */
    RadioBinder radioBinder;
    /**
     * The pending program list request, cancelled when a new one starts so only the latest
     * response is applied, and cleared once its callback runs.
     */
    ENCancelable loadProgramRequest;
    /**
     * Last parsed program schedule, kept so a binder set after the list has loaded still receives
     * it.
     */
    List<UIProgramDate> uiProgramDates;
    /**
     * Channel read in onCreate; used for the action bar title and for starting live play.
     */
    TvChannel channel;

    /**
     * Counts toward a single automatic live start: onCreate raises it to 1, and tryPlay raises it
     * to 2 once it has begun the Wi-Fi check, after which tryPlay does nothing.
     */
    int tryPlay;
    @BindView(R.id.ll_top)
    View mTopView;
    @BindView(R.id.fl_content)
    View mContentView;
    @BindView(R.id.iv_root_loading)
    LoadingImageView mLoading;

    @BindView(R.id.tv_radio)
    View radioBtn;
    @BindView(R.id.tv_list)
    View listBtn;
    @BindView(R.id.radio_view)
    View radioView;
    @BindView(R.id.list_view)
    View listView;
    @BindView(R.id.actionBar)
    EMActionBar actionBar;

    /**
     * Exposes the binder as the controller, so callers get null until setRadioBinder has run.
     */
    @Override
    public RadioController getPlayer() {
        return radioBinder;
    }

    @Override
    public void goLast() {
        if (radioBinder == null) {
            return;
        }

        if (!CommonKits.checkNetWork(this)) {
            return;
        }

        // The Wi-Fi answer arrives in a callback; false stops playback instead of moving to the
        // previous item.
        IptvKits.checkWifi(this, new Callback<Boolean>(){
            @Override
            public void onComplete(Boolean result, IError error) {
                if(result) {
                    radioBinder.playLast(true);
                } else {
                    radioBinder.stopRadio();
                }
            }
        });

    }

    @Override
    public void goNext() {
        if (radioBinder == null) {
            return;
        }

        if (!CommonKits.checkNetWork(this)) {
            return;
        }

        // Same flow as goLast, but a true Wi-Fi answer moves to the next item.
        IptvKits.checkWifi(this, new Callback<Boolean>(){
            @Override
            public void onComplete(Boolean result, IError error) {
                if(result) {
                    radioBinder.playNext(true);
                } else {
                    radioBinder.stopRadio();
                }
            }
        });
    }

    /**
     * Swaps the bound player: detaches this activity as listener from the old binder, and for a
     * non-null new one pushes cached program dates, registers the listener, refreshes the detail
     * fragment and gives tryPlay its chance to start live play. Passing the same binder again does
     * nothing; passing null only detaches.
     */
    public void setRadioBinder(RadioBinder radioBinder) {

        if(this.radioBinder == radioBinder) {
            return;
        }

        if(this.radioBinder != null) {
            // Detach first so the old binder stops calling back into this activity.
            this.radioBinder.setRadioListener(null);
        }

        this.radioBinder = radioBinder;

        if(radioBinder == null) {
            return;
        }

        // Program dates may have loaded before the binder arrived, so hand them over now.
        if(uiProgramDates != null) {
            radioBinder.setProgramDateList(uiProgramDates);
        }

        radioBinder.setRadioListener(this);

        RadioDetailFragment fragment = (RadioDetailFragment)getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail);

        if(fragment != null) {
            fragment.updateContent();
        }

        tryPlay();


    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Reads channel, which onCreate assigned before calling super.onCreate.
        actionBar.setAbTitle(channel.getChannelName());

        // Offline at start: the content and top bar are hidden behind an error state whose reload
        // click acts only once a connection exists, then re-requests the program list and retries
        // the automatic live start.
        if (DeviceUtils.isNetworkConnection(this)) {
            mLoading.loadComplete();
        } else {
            mLoading.loadError();
            mContentView.setVisibility(View.GONE);
            mTopView.setVisibility(View.GONE);

            mLoading.setClickReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils.isNetworkConnection(RadioActivity.this)) {
                        mLoading.loadComplete();
                        mContentView.setVisibility(View.VISIBLE);
                        mTopView.setVisibility(View.VISIBLE);

                        ProgramListFragment listFragment = ((ProgramListFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.fragment_list));
                        if (listFragment != null) {
                            listFragment.requestProgram();
                        }

                        tryPlay();
                    }
                }
            });
        }

        // Always opens on the player page; swapRadio does not read its view argument, so null is
        // enough.
        swapRadio(null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // With no current channel the activity still calls super.onCreate, as Android requires of
        // every onCreate, and then finishes at once.
        channel = RadioKits.getCurChannel();

        if(channel == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        RadioKits.onCreate(this, channel);
        super.onCreate(savedInstanceState);
        // Moves the counter from 0 to 1; tryPlay returns at once while no binder is set, so the
        // later call from setRadioBinder makes the real attempt.
        tryPlay++;
        tryPlay();
        AnalyticsKits.onEvent(this,"click_radioDetail");
    }

    @Override
    protected void onDestroy() {
        RadioKits.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Each player callback below looks up the detail fragment and forwards the event to it; only
     * onStop tolerates the fragment being absent.
     */
    @Override
    public void onComplete(final RadioPlayer radioPlayer) {
        RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));
        fragment.onComplete(radioPlayer);
    }

    @Override
    public void onError(RadioPlayer radioPlayer) {
        RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));
        fragment.onError(radioPlayer);
    }

    @Override
    public void onLoading(RadioPlayer radioPlayer) {
        RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));
        fragment.onLoading(radioPlayer);
    }

    @Override
    public void onPause(RadioPlayer radioPlayer) {
        RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));
        fragment.onPause(radioPlayer);
    }

    @Override
    public void onStart(RadioPlayer radioPlayer) {
        RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));
        fragment.onStart(radioPlayer);
    }

    @Override
    public void onStop(RadioPlayer radioPlayer) {
        RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));

        if(fragment != null) {
            fragment.onStop(radioPlayer);
        }
    }

    /**
     * Loading and error states of the list are forwarded to the detail fragment as well.
     */
    @Override
    public void startLoading() {
        RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));
        fragment.startLoading();
    }

    @Override
    public void loadError() {
        RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));
        fragment.loadError();
    }

    /**
     * False when there is no binder or the binder holds no program; otherwise the binder's program
     * holder decides.
     */
    @Override
    public boolean isCurProgram(Program program) {

        if(radioBinder == null || radioBinder.programHolder() == null) {
            return false;
        }

        return radioBinder.programHolder().isCurProgram(program);
    }

    @Override
    public void loadProgram(final Program program) {
        // Fragments are touched here, so the work is posted to the UI thread; runOnUiThread runs
        // it at once when already on that thread. After updating both fragments it returns to the
        // player page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RadioDetailFragment fragment = ((RadioDetailFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_detail));
                if (fragment != null) {
                    fragment.loadProgram(program);
                }

                ProgramListFragment programListFragment
                        = ((ProgramListFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_list));
                if (programListFragment != null) {
                    programListFragment.updatePrograms();
                }

                swapRadio(null);
            }
        });

    }

    /**
     * Returns true as soon as the Wi-Fi check has been started, before its answer; false only when
     * there is no binder or no network.
     */
    @Override
    public boolean clickProgram(final Program program) {
        if(radioBinder == null) {
            return false;
        }

        if(!CommonKits.checkNetWork(this)) {
            return false;
        }

        IptvKits.checkWifi(this, new Callback<Boolean>(){
            @Override
            public void onComplete(Boolean result, IError error) {
                if(result) {
                    radioBinder.playProgram(program);
                } else {
                    radioBinder.stopRadio();
                }
            }
        });

        return true;
    }

    /**
     * Fetches the schedule of the channel RadioKits currently holds, not of the field channel. A
     * pending request is cancelled first; with no current channel nothing is fetched and the
     * callback is never called.
     */
    @Override
    public void loadProgramList(final Callback<List<UIProgramDate>> callback) {
        TvChannel curChannel = RadioKits.getCurChannel();

        if(loadProgramRequest != null) {
            loadProgramRequest.cancel();
            loadProgramRequest = null;
        }

        if(curChannel == null) {
            return;
        }

        loadProgramRequest = IPTVLoader
                .get(this)
                .loadProgramsByRadioId(curChannel.getId()
                        , createCallback(new Callback<List<ProgramDate>>() {
            @Override
            public void onComplete(List<ProgramDate> result, IError error) {
                Callback cb = callback;
                // The request has finished, so there is nothing left to cancel.
                loadProgramRequest = null;

                if (error == null) {
                    try {
                        // A parse failure jumps to the catch below and is reported as an error
                        // instead.
                        uiProgramDates = UIProgramDate.createList(result);

                        if (radioBinder != null) {
                            radioBinder.setProgramDateList(uiProgramDates);
                            RadioDetailFragment fragment
                                    = ((RadioDetailFragment) getSupportFragmentManager()
                                    .findFragmentById(R.id.fragment_detail));
                            if (fragment != null) {
                                fragment.updateTitle();
                                fragment.updateTitle();
                            }
                        }

                        if (callback != null) {
                            callback.onComplete(uiProgramDates, null);
                        }
                        // The success path ends here; the code below only reports errors.
                        return;

                    } catch (ParseException ignore) {
                        ignore.printStackTrace();
                        // Reports the parse failure as an error whose message and throwable are
                        // null and whose codes are 0, so the callback still receives a non-null
                        // error.
                        error = new IError() {
                            @Override
                            public String errorMessage() {
                                return null;
                            }

                            @Override
                            public int errorCode() {
                                return 0;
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

                // Without a callback the error goes unreported.
                if (cb == null) {
                    return;
                }

                cb.onComplete(null, error);
            }
        }));
    }

    /**
     * Shows the program list page: disables its own button, enables the player button, and swaps
     * the fragments in one transaction. commitAllowingStateLoss lets the switch happen even after
     * state has been saved, where commit would throw.
     */
    public void swapList(View view) {
        radioBtn.setEnabled(true);
        listBtn.setEnabled(false);

        listView.setVisibility(View.VISIBLE);
        radioView.setVisibility(View.GONE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
        transaction.show(getSupportFragmentManager().findFragmentById(R.id.fragment_list));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Mirror of swapList for the player page; the view argument is not read.
     */
    public void swapRadio(View view) {
        radioBtn.setEnabled(false);
        listBtn.setEnabled(true);

        listView.setVisibility(View.GONE);
        radioView.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
        transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_list));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts the radio service with the channel when no binder exists yet; otherwise plays the
     * channel only if it is not already playing, so a repeat call does not restart it.
     */
    public void playLive() {
        if(radioBinder == null) {
            RadioKits.startRadioService(this, channel);
        } else if(!radioBinder.isChannelPlaying(channel)) {
            radioBinder.playRadio(channel);
        }
    }

    // Starts the live channel only once, the first time a binder and a network are both available
    void tryPlay() {
        if(radioBinder == null) {
            return;
        }
        // Example: after onCreate the counter is 1, so the first call with a binder and a network
        // begins the Wi-Fi check and sets it to 2, and later calls skip this block. Calls made
        // offline leave it at 1, so a later online call can still start play. Live play starts
        // only if the Wi-Fi answer is true.
        if(tryPlay == 1 && DeviceUtils.isNetworkConnection(this)) {
            IptvKits.checkWifi(this, new Callback<Boolean>(){
                @Override
                public void onComplete(Boolean result, IError error) {
                    if (result) {
                        playLive();
                    }
                }
            });
            tryPlay ++;
        }
    }

    /**
     * Refreshes the screen for whatever channel RadioKits now holds: title, detail content and a
     * fresh program list request. The field channel is left unchanged.
     */
    public void updateCurChannel() {
        TvChannel curChannel = RadioKits.getCurChannel();

        if(curChannel != null) {
            actionBar.setAbTitle(curChannel.getChannelName());
        }

        RadioDetailFragment fragment
                = ((RadioDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_detail));

        if(fragment != null) {
            fragment.updateContent();
        }

        ProgramListFragment programListFragment
                = ((ProgramListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_list));
        if (programListFragment != null) {
            programListFragment.requestProgram();
        }
    }
}
