/*
 * Extends the player library's bottom control bar with three extras: a danmu toggle, a camera list
 * that slides in and out, and a barrage strip that runs once. The constructor looks up child views
 * from the layout named by getLayoutId and wires their clicks. isCloseDanmu is shared between the
 * toggle and showBarrageView, so a barrage started while the user has danmu off stays hidden. The
 * remaining public methods only change the visibility of views from that layout.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.barrage.BarrageView;
import com.drabetro.common.ScreenUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * Bottom bar of the landscape local-live player: the library's bar plus the camera (flight) list,
 * the small-window button and the barrage strip. Live streams hide the seek bar and times.
 */
public class LocalLiveVodControlView extends VodControlView {
    private final View vodSelectAlbum;
    private final LinearLayout albumVodList;
    private final BarrageView barrageView;
    /**
     * Starts false, so barrage shows until the first tap on the danmu button; the flag outlives
     * each barrage run.
     */
    private boolean isCloseDanmu = false;

    /**
     * @param hasFlight whether the camera list button shows at first
     */
    public LocalLiveVodControlView(@NonNull Context context, boolean hasFlight) {
        super(context);
        // These lookups rely on the layout of getLayoutId being in place once super(context)
        // returns; they would come back null otherwise.
        barrageView = findViewById(R.id.barrageView);
        ImageView vodDanmu = findViewById(R.id.vodDanmu);
        vodDanmu.setOnClickListener(v -> {
            // Each tap flips the flag, swaps the icon and hides or shows the strip; a running
            // barrage is only hidden, not cancelled.
            isCloseDanmu = !isCloseDanmu;
            vodDanmu.setImageResource(isCloseDanmu ? R.mipmap.icon_live_danmu_off : R.mipmap.icon_live_danmu_on);
            barrageView.setVisibility(isCloseDanmu ? GONE : VISIBLE);
            ClickTracker.trackViewOnClick(v);
        });
        albumVodList = findViewById(R.id.albumVodList);
        findViewById(R.id.albumVodListClose).setOnClickListener(v -> {
            // Only the list is hidden; its button stays, so the list can be opened again.
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
            albumVodList.setVisibility(GONE);
            ClickTracker.trackViewOnClick(v);
        });
        vodSelectAlbum = findViewById(R.id.vodSelectAlbum);
        // hasFlight sets only the starting state; hideFlight can hide the button later, and
        // nothing in this class shows it again.
        vodSelectAlbum.setVisibility(hasFlight ? VISIBLE : GONE);
        vodSelectAlbum.setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
            albumVodList.setVisibility(VISIBLE);
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every id this class looks up, or the constructor and the
        // visibility helpers get null views.
        return R.layout.dkplayer_layout_locallive_vod_control_view;
    }

    /**
     * Hides the camera list and its button.
     */
    public void hideFlight() {
        vodSelectAlbum.setVisibility(GONE);
        // Hides the list too, in case it was open when the button goes.
        albumVodList.setVisibility(GONE);
    }

    public void showSeekbarAndTime() {
        setSeekbarAndTimeVisibility(VISIBLE);
    }

    public void hideSeekbarAndTime() {
        setSeekbarAndTimeVisibility(GONE);
    }

    private void setSeekbarAndTimeVisibility(int visibility) {
        // The three views are looked up on each call rather than kept in fields.
        findViewById(R.id.seekBar).setVisibility(visibility);
        findViewById(R.id.curr_time).setVisibility(visibility);
        findViewById(R.id.total_time).setVisibility(visibility);
    }

    public void setBottomContainerGone() {
        findViewById(R.id.bottom_container).setVisibility(GONE);
    }

    /**
     * Runs the barrage once over three lines; every item shows its own entry, sized by the first
     * one, so the list must not be empty.
     */
    public void showBarrageView(List<String> barrageList) {
        // Stops any run in progress before the new data and settings are applied.
        barrageView.cancle();
        // Honours the user's toggle, so a new run started while danmu is off stays hidden.
        barrageView.setVisibility(isCloseDanmu ? GONE : VISIBLE);
        final String text = barrageList.get(0);
        // Every item gets the width of the first entry, measured at size 24, plus padding; a
        // longer later entry does not fit its single line.
        final int itemWidth = ViewUtils.getCharacterWidth(text, 24) + getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        // Travel time grows with item width relative to the screen. For example, a 270 px item on
        // a 1080 px screen gives 6000 + 270 * 6000 / 1080 = 7500 ms.
        barrageView.setAnimationTime(6000 + (itemWidth * 6000 / ScreenUtils.getScreenWidth(getContext())));
        // A fresh TextView is built for each entry, with its text taken from String.valueOf(data).
        barrageView.setData(barrageList, (context, data, position) -> {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LayoutParams(itemWidth, getResources().getDimensionPixelSize(R.dimen.qb_px_21)));
            textView.setText(String.valueOf(data));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            textView.setTextSize(12);
            ViewUtils.setBackground(context, textView, 0, R.color.black_75, R.color.black_75, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
            return textView;
        });
        // Three lines and a single pass, with the gap between items bounded by 800 and 1200 ms.
        barrageView.setDisplayLines(3);
        barrageView.setRepeat(false);
        barrageView.setMinIntervalTime(800);
        barrageView.setMaxIntervalTime(1200);
        // Started only after all settings above are in place.
        barrageView.start();
    }
}
