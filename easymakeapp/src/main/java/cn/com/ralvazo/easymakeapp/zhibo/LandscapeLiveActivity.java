/*
 * A live-room screen built on BaseLiveActivity. It sizes the video player from the display width,
 * switches between a loading view and the content panel as news loads, and shows the room title
 * and viewer count when a room opens. The startMe overloads build the launch intent through
 * createIntent, taking the source label from the caller or from the news item's parent channel
 * name. After a first load or a reload succeeds, afterLoadNews reveals the content and the comment
 * hint. Share results arrive through OnShareCallback: a success requests a score from ScoreModel,
 * and an error shows a toast on the UI thread.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;

public class LandscapeLiveActivity extends BaseLiveActivity implements OnShareCallback {

    @BindView(R.id.ll_content)
    View mContentView;

    @BindView(R.id.tv_live_news_title)
    TextView mTvLiveNewsTitle;

    @BindView(R.id.tv_viewing_number)
    TextView mTvViewingNumber;

    /**
     * Uses the parent channel name as the source label, so news.getParent() must not be null.
     */
    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, LandscapeLiveActivity.class, news.getParent().getChannelName(), news));
    }


    public static void startMe(Context context, String from, UINews news) {
        context.startActivity(createIntent(context, LandscapeLiveActivity.class, from, news));
    }

    /**
     * The fragment's getContext() supplies the context, so the fragment must be attached when this
     * is called.
     */
    public static void startMe(Fragment target, UINews news) {
        target.startActivity(createIntent(target.getContext(), LandscapeLiveActivity.class, news.getParent().getChannelName(), news));
    }


    public static void startMe(Fragment target, String from, UINews news) {
        target.startActivity(createIntent(target.getContext(), LandscapeLiveActivity.class, from, news));
    }


    /**
     * Binds three icons to the base handler; this screen adds no handling of its own for them.
     */
    @OnClick({R.id.iv_red_bag, R.id.iv_bar_gift, R.id.iv_back})
    @Override
    public void click(View v) {
        super.click(v);
    }


    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState);

        // Reads the default display's metrics so the player's height can follow the screen width.
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);

        // The height keeps a 424:750 ratio to the width. For example, 1080 px wide gives 1080 *
        // 424 / 750 = 610.56, which is truncated to 610. Dividing by the double 750d keeps the
        // fraction until the cast.
        int mVideoHeight = (int) (display.widthPixels * 424 / 750d);

        // Changes the existing layout params and sets them back on the player so the new height
        // takes effect.
        ViewGroup.LayoutParams layoutParams = mLvvVideoView.getLayoutParams();
        layoutParams.height = mVideoHeight;
        mLvvVideoView.setLayoutParams(layoutParams);

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_landscape_live;
    }


    @Override
    protected void startLoadNews() {
        super.startLoadNews();
        mLoading.startLoading();
        // INVISIBLE rather than GONE, so the content panel keeps its space while the loading view
        // is shown.
        mRelaContent.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void cancelEditComment() {
        clearAtCache();
        // Sets the same needPause flag that commentSend sets after a message is sent.
        needPause = true;
    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        super.onLoadNewsOk(news);

        afterLoadNews();

        // The handler reads mNews when clicked, not when registered, and does nothing if it is
        // null.
        mLvvVideoView.showMoreButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNews == null) {
                    return;
                }

                // Both dialog callbacks do the same thing: they refresh operationBar whatever the
                // result or error.
                MoreOperationDialog.showNewsMoreDialog(LandscapeLiveActivity.this, mNews, LandscapeLiveActivity.this, createCallback(new Callback<Boolean>() {
                    @Override
                    public void onComplete(Boolean aBoolean, IError error) {
                        operationBar.update();
                    }
                }), createCallback(new Callback<Boolean>() {
                    @Override
                    public void onComplete(Boolean aBoolean, IError error) {
                        operationBar.update();
                    }
                }));
            }
        });

    }

    @Override
    public void commentSend(String content, String contentId) {
        super.commentSend(content, contentId);
        needPause = true;
    }

    @Override
    protected void reloadNewsOk(UINews news) {
        super.reloadNewsOk(news);

        // Reloads end in the same afterLoadNews step as the first load.
        afterLoadNews();
    }

    @Override
    protected void onLoadNewsError(IError iError) {
        super.onLoadNewsError(iError);
        // The content stays hidden and the loading view shows its error state.
        mLoading.loadError();
        mRelaContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing, so the loading view and content keep whatever state they were in.
     */
    @Override
    protected void onLoadNewsFail(IError iError) {

    }


    /**
     * Shared by onLoadNewsOk and reloadNewsOk.
     */
    private void afterLoadNews() {
        mLoading.loadComplete();
        mRelaContent.setVisibility(View.VISIBLE);

        operationBar.showComment(getCommentHint());

    }

    @Override
    protected void confirmEditComment(String content, String contentId) {
        // Goes through commentSend, so confirming an edit also sets needPause.
        commentSend(content, contentId);
    }

    /**
     * This screen has no separate message bar, so both the open and close hooks are empty.
     */
    @Override
    protected void openSendMsgWidget() {

    }

    @Override
    protected void closeSendMsgWidget() {

    }

    @Override
    public void onShareSuccess(int channel) {
        // If uiScore is null, onAddScore gets a null URL together with the error.
        ScoreModel.get().shareNews(createCallback(new Callback<UIScore>() {
            @Override
            public void onComplete(UIScore uiScore, IError error) {
                onAddScore(uiScore == null ? null : uiScore.getResultUrl(), error);
            }
        }));
    }

    @Override
    public void onShareError(int channel) {
        // Posted to the UI thread so the toast is shown there whichever thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(LandscapeLiveActivity.this).showToast(R.string.toast_bad_network_share);
            }
        });
    }

    @Override
    public void onShareCancel(int channel) {

    }

    @Override
    public void onOpenRoom(String sourceId, LiveRoom liveRoom) {
        super.onOpenRoom(sourceId, liveRoom);
        // liveRoom must not be null; its user count is formatted into the viewing_number string.
        mTvViewingNumber.setText(getString(R.string.viewing_number, liveRoom.getUserCount()));
        mTvLiveNewsTitle.setText(liveRoom.getTitle());
    }


    @Override
    public void goDiscusstop() {

    }
}
