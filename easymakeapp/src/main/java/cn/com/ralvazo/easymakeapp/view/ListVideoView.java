/*
 * Builds a list-item player on top of JYVideoView, adding a title bar, a more button, a loading
 * indicator and a duration badge from the jy_view_video layout. setUp takes up to three extra
 * objects (title, fullscreen title, error image id) and decides from the title whether the top bar
 * shows. The setAllControlsVisible override extends each visibility pattern to these extra views,
 * with the more button and duration badge gated by showMore and showDuration. With checkDuration
 * set, progress and time views stay hidden while the duration is not positive.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

public class ListVideoView extends JYVideoView {

    public TextView titleTextView;
    public View moreButton;
    public ProgressBar loadingProgressBar;
    /**
     * Set by setVideoDuration; when true the duration badge follows the thumbnail's visibility.
     */
    public boolean showDuration;
    public View mDurationView;

    /**
     * Set only by showMoreButton; until then the more button is kept GONE.
     */
    boolean showMore;
    public TextView mTvDuration;
    /**
     * When true, setTextAndProgress hides the progress bar and both time labels while the duration
     * is zero or less.
     */
    public boolean checkDuration;

    public ListVideoView(Context context) {
        super(context);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The new instance inherits checkDuration; title, duration and more-button settings are not
     * copied here.
     */
    @Override
    protected JCVideoPlayer createVideoView() {
        ListVideoView view = new ListVideoView(getContext());
        view.checkDuration = checkDuration;
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jy_view_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        titleTextView = (TextView) findViewById(R.id.tv_video_title);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        mDurationView = findViewById(R.id.ll_news_list_duration);
        mTvDuration = (TextView) findViewById(R.id.tv_news_list_duration);
        // The duration badge starts GONE until setVideoDuration supplies text.
        mDurationView.setVisibility(GONE);
        moreButton = (View) findViewById(R.id.iv_video_more);
    }

    /**
     * Uses GONE for the more button, unlike the INVISIBLE the base uses for its bars.
     */
    @Override
    protected void dismissControlView() {
        super.dismissControlView();
        if (moreButton != null) {
            moreButton.setVisibility(GONE);
        }

    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        topContainer.setVisibility(topCon);
        // The more button follows the bottom bar only after showMoreButton has been called, and
        // the duration badge follows the thumbnail only while showDuration is set.
        if (showMore) {
            moreButton.setVisibility(bottomCon);
        } else {
            moreButton.setVisibility(GONE);
        }
        loadingProgressBar.setVisibility(loadingPro);
        if (showDuration) mDurationView.setVisibility(thumbImg);
    }

    public void setUpWithTitle(String url, int screen, String titleString) {
        setUp(url, screen, titleString);
    }

    /**
     * Passes an empty objects[0] and the title as objects[1], which setUp reads only in screen 2;
     * in other screens the empty title hides the top bar.
     */
    public void setUpWithFullTitle(String url, int screen, String titleString) {
        setUp(url, screen, "", titleString);
    }

    /**
     * As above, with objects[2] carrying the error image id.
     */
    public void setUpWithFullTitle(String url, int screen, String titleString, int errorResId) {
        setUp(url, screen, "", titleString, errorResId);
    }

    public void setVideoDuration(String duration) {
        // An empty or null string clears showDuration, so later visibility patterns keep the badge
        // hidden.
        if (TextUtils.isEmpty(duration)) {
            showDuration = false;
            mDurationView.setVisibility(GONE);
        } else {
            showDuration = true;
            mDurationView.setVisibility(VISIBLE);
            mTvDuration.setText(duration);
        }
    }

    public void setCheckDuration(boolean checkDuration) {
        this.checkDuration = checkDuration;
    }

    @Override
    public void setTextAndProgress() {
        // Example: with checkDuration true and getDuration() returning 0, the three views are
        // hidden and the base update is skipped; once it returns a positive value they are shown
        // again and the base update runs.
        if (checkDuration) {
            if (getDuration() <= 0) {
                progressBar.setVisibility(INVISIBLE);
                totalTimeTextView.setVisibility(INVISIBLE);
                currentTimeTextView.setVisibility(INVISIBLE);
                return;
            } else {
                progressBar.setVisibility(VISIBLE);
                totalTimeTextView.setVisibility(VISIBLE);
                currentTimeTextView.setVisibility(VISIBLE);
            }
        }
        super.setTextAndProgress();
    }

    /**
     * objects:
     * 0:标题
     * 1:标题_全屏幕显示
     * 2:错误图片资源
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        // Runs JYVideoView's setUp first, then reads the title. Example: setUpWithFullTitle(url,
        // 2, "T") passes ["", "T"]; objects[0] is empty, so in screen 2 the title falls back to
        // "T" and the top bar shows it. The same call with screen 0 leaves the title empty and
        // hides the top bar.
        super.setUp(url, screen, objects);
        String title = objects.length < 1 ? "" : (String) objects[0];
        if (screen == 2) {
            titleTextView.setSingleLine();
            titleTextView.setPadding(titleTextView.getPaddingLeft(), 0, titleTextView.getPaddingRight(), 0);
            if (TextUtils.isEmpty(title)) {
                title = objects.length >= 2 ? (String) objects[1] : "";
            }
        }
        if (objects.length >= 3) {
            // objects[2] must be an Integer, or the cast throws ClassCastException.
            setErrorResId((Integer) objects[2]);
        }
        // The title decides top bar visibility after the base setUp, overriding whatever that set.
        if (TextUtils.isEmpty(title)) {
            topContainer.setVisibility(GONE);
            topContainer.setBackgroundColor(Color.TRANSPARENT);
            titleTextView.setVisibility(GONE);
        } else {
            topContainer.setVisibility(VISIBLE);
            topContainer.setBackgroundResource(R.drawable.video_title_bg);
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(title);
        }
    }

    /**
     * Enables the more button, matches it to the bottom bar's current visibility so it appears
     * with the controls, and routes its clicks to the listener.
     */
    public void showMoreButton(View.OnClickListener listener) {
        showMore = true;
        View moreButton = findViewById(R.id.iv_video_more);
        moreButton.setVisibility(bottomContainer.getVisibility());
        moreButton.setOnClickListener(listener);
    }

}
