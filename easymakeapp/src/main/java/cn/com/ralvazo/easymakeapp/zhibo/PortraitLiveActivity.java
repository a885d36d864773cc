/*
 * A portrait live-room screen where, while the user types, a bottom message bar replaces the gift
 * area and the back button. Chat opens either from the chat icon or when the keyboard appears.
 * Both paths check login, clear and focus the field and call openSendMsgWidget. When the keyboard
 * hides, hideSoftInput resets reply state and closeSendMsgWidget restores the gift area and back
 * button. The back-key and keyboard listeners are registered in startLoadNews, so chat relies on
 * that having run. A touch-down outside mRelaChat while the field is focusable dismisses the
 * keyboard.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.SoftKeyBoardListener;
import cn.com.ralvazo.easymakeapp.view.HideSoftInputFirstEditText;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

public class PortraitLiveActivity extends BaseLiveActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.rela_gift)
    RelativeLayout mRelaGift;

    @BindView(R.id.line_bar_bottom)
    LinearLayout mLineBarBottom;

    @BindView(R.id.hsifet_send_message)
    HideSoftInputFirstEditText mHsifetSendMessage;


    /**
     * Takes the source label from the parent channel name, so news.getParent() must not be null.
     */
    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, PortraitLiveActivity.class, news.getParent().getChannelName(), news));
    }


    public static void startMe(Context context, String from, UINews news) {
        context.startActivity(createIntent(context, PortraitLiveActivity.class, from, news));
    }

    /**
     * The fragment must be attached, because its getContext() builds the intent.
     */
    public static void startMe(Fragment target, UINews news) {
        target.startActivity(createIntent(target.getContext(), PortraitLiveActivity.class, news.getParent().getChannelName(), news));
    }


    public static void startMe(Fragment target, String from, UINews news) {
        target.startActivity(createIntent(target.getContext(), PortraitLiveActivity.class, from, news));
    }

    @OnClick({R.id.iv_back, R.id.iv_red_bag, R.id.iv_bar_gift, R.id.iv_chat, R.id.btn_send})
    @Override
    public void click(View v) {
        // The base handler runs first for the shared ids; chat and send are handled here.
        super.click(v);
        switch (v.getId()) {
            case R.id.iv_chat:
                // Without a login nothing opens.
                if (checkLogin()) {
                    mHsifetSendMessage.setText("");
                    mHsifetSendMessage.setFocusable(true);
                    mHsifetSendMessage.requestFocus();
                    openSendMsgWidget();
                    // Showing the keyboard also fires keyBoardShow, which repeats the clear, focus
                    // and open steps.
                    ViewKits.showSoftInput(PortraitLiveActivity.this);
                }
                break;
            case R.id.btn_send:
                // Sends the reply target's content id when replying, otherwise an empty string.
                commentSend(mHsifetSendMessage.getText().toString(), replyMessage != null ? replyMessage.getContentId() : "");
                break;
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_portrait_live;
    }


    @Override
    protected void startLoadNews() {
        super.startLoadNews();
        mLoading.startLoading();
        mRelaContent.setVisibility(View.INVISIBLE);

        // The back key only hides the keyboard; keyBoardHide then does the cleanup.
        mHsifetSendMessage.setBackListener(new HideSoftInputFirstEditText.BackListener() {
            @Override
            public void back(TextView et) {
                ViewKits.hideSoftInput(PortraitLiveActivity.this);
            }
        });

        // Registered each time startLoadNews runs.
        SoftKeyBoardListener.setListener(PortraitLiveActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // If the user is not logged in, the keyboard is closed again as soon as it
                // appears.
                if (checkLogin()) {
                    mHsifetSendMessage.setText("");
                    mHsifetSendMessage.setFocusable(true);
                    mHsifetSendMessage.requestFocus();
                    openSendMsgWidget();
                } else {
                    ViewKits.hideSoftInput(PortraitLiveActivity.this);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Resets the field and reply state, then brings back the gift area and back
                // button.
                hideSoftInput();
                closeSendMsgWidget();
            }
        });

    }


    @Override
    protected void clearAtCache() {
        hideSoftInput();
    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        super.onLoadNewsOk(news);
        mLoading.loadComplete();
        mRelaContent.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing, so reloads leave the loading view and content as they are.
     */
    @Override
    protected void reloadNewsOk(UINews news) {
    }

    @Override
    protected void onLoadNewsError(IError iError) {
        super.onLoadNewsError(iError);
        mLoading.loadError();
        mRelaContent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onLoadNewsFail(IError iError) {

    }

    @Override
    protected void openSendMsgWidget() {
        // The gift area keeps its space (INVISIBLE), while the back button gives up its space
        // (GONE).
        mRelaGift.setVisibility(View.INVISIBLE);
        mLineBarBottom.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.GONE);
    }

    @Override
    protected void closeSendMsgWidget() {
        // The message bar becomes INVISIBLE, so it keeps its space in the layout.
        mRelaGift.setVisibility(View.VISIBLE);
        mLineBarBottom.setVisibility(View.INVISIBLE);
        mIvBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void goDiscusstop() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checks only ACTION_DOWN, and every event is still passed on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The field becomes focusable once chat has been opened; clearFocus elsewhere does not
            // undo that.
            if (mHsifetSendMessage.isFocusable() && isShouldHideKeyboard(mRelaChat, event)) {
                ViewKits.hideSoftInput(PortraitLiveActivity.this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * hide soft keyboard
     */
    private void hideSoftInput() {
        // Dropping the reply target and restoring the default hint makes the next message a new
        // comment.
        replyMessage = null;
        mHsifetSendMessage.setHint(R.string.chat_hint);
        mHsifetSendMessage.clearFocus();
    }


    /**
     * 触摸了外部区域
     */
    private boolean isShouldHideKeyboard(View outside, MotionEvent event) {
        // Compares the touch point with the view's on-screen rectangle. For a 1080x200 view at (0,
        // 1500), a touch at y=1000 is above it and returns true, while y=1600 is inside and
        // returns false. Points on the edges count as inside.
        int[] leftTop = {0, 0};
        outside.getLocationOnScreen(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];

        if (event.getX() < left || event.getX() > left + outside.getWidth() || event.getY() < top || event.getY() > top + outside.getHeight()) {
            return true;
        }
        return false;
    }
}
