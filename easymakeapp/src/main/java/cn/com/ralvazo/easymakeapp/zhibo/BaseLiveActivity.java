/*
 * Runs a live-broadcast news page: it loads the news detail, then opens a LiveSession through
 * EMLive.openLive with this activity as the LiveEventCallback, so the session reports back through
 * the onOpenRoom, onChat, onChatList, onJoin, red-bag and error methods. The usual path is
 * onCreate → requestNewsDetail → onLoadNewsOk or reloadNewsOk → openLive, after which onOpenRoom
 * starts the video and connXmppSuccess loads gifts, the reward list and the latest chat.
 * liveSession, adapter, giftMap, room and redBagId are shared between the UI handlers and the
 * session callbacks. onPause may close the session and null it, and onResume then re-requests the
 * detail so a fresh session is opened. Subclasses supply the send-message widget through
 * closeSendMsgWidget and openSendMsgWidget.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.comment.EditCommentActivity;
import cn.com.ralvazo.easymakeapp.ui.integralmall.MallSignActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.BaseNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.GiftFrameLayout;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.PresentDialog;
import cn.com.ralvazo.easymakeapp.view.RewardListView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.LivePtrLayoutHeader;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMLive;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;
import cn.com.ralvazo.easymakelibrary.live.LiveEventCallback;
import cn.com.ralvazo.easymakelibrary.live.LiveSession;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.easymakelibrary.live.event.LiveUser;
import cn.com.ralvazo.easymakelibrary.live.event.PickRedMsg;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class BaseLiveActivity extends BaseNewsDetailActivity implements PresentDialog.PresentGiveAwayListener, RewardListView.RewardinglistListener, ChatAdapter.OnChatClickListener, LiveEventCallback {
    /**
     * Key that ties the progress dialog shown in commentSend to the dismissProgress call in its
     * callback.
     */
    public static final String DIALOG_KEY = "BaseLiveActivity";
    private static final String TAG = "BaseLiveActivity";

    /**
     * Compared against IError.errorCode() in onGiveAway, where it shows the get-points dialog
     * instead of the generic live error.
     */
    public static int POINT_NOT_ENOUGH = -311;
    public static int GIFT_NOT_EXISTENCE = -312;

    public static int PARAM_ERROR_CODE = -100;

    public static int STATE_ERROR_CODE = -200;
    public static int LOGIC_ERROR_CODE = -300;

    public static int RED_BAG_SNATCH_EMPTY = -301;
    public static int RED_BAG_FATAL_CODE = -302;
    public static int RED_BAG_ALREADY_SNATCH = -303;
    public static int UNKNOWN_ERROR_CODE = -400;

    /**
     * Set only in onOpenRoom; showPresentDialog reads its gift count level, so the gift dialog
     * needs the room to have been opened first.
     */
    protected LiveRoom room;
    /**
     * Latest red bag announced by onRaiseRedBag, and sent to snatchRedBag when the red bag icon is
     * clicked; empty ids never overwrite it.
     */
    String redBagId;

    /**
     * Gift id to Gift, rebuilt on each successful gift list load; the same instance is handed to
     * the adapter and to the gift animation layout.
     */
    protected Map<String, Gift> giftMap;
    protected ChatAdapter adapter;

    /**
     * Null until openLive runs, and reset to null in onPause so that onResume reopens the room;
     * the load methods check for null, but the click handlers and onGiveAway do not.
     */
    protected LiveSession liveSession;

    /**
     * Value of LiveRoom.getAllowChat() that turns the chat area on in onOpenRoom.
     */
    public static final String ALLOW_CHAT = "1";
    /**
     * Created once in showPresentDialog with the gifts known at that time; onPause drops it so the
     * next opening uses the reloaded gift list.
     */
    private PresentDialog presentDialog;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.rlv_reward_list)
    RewardListView mRlvRewardList;

    @BindView(R.id.videoView)
    LandLiveVideoView mLvvVideoView;

    @BindView(R.id.tv_loudspeaker_name)
    TextView mTvLoudSpeakerName;

    @BindView(R.id.line_welcome)
    LinearLayout mLineWelcome;

    @BindView(R.id.gfl_gift)
    GiftFrameLayout mGflAnim;

    @BindView(R.id.iv_bar_gift)
    ImageView mIvBarGift;

    @BindView(R.id.iv_red_bag)
    ImageView mTvRedBag;

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    @BindView(R.id.iv_ad)
    ImageView mIvAd;

    @BindView(R.id.rela_chat)
    RelativeLayout mRelaChat;

    @BindView(R.id.ptr)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.rela_content)
    RelativeLayout mRelaContent;

    @Override
    public boolean checkLogin() {
        boolean res = super.checkLogin();
        // Stops the video on every check, whether the user is logged in or not.
        setStopVideo(true);
        return res;
    }

    /**
     * Dispatches the clicks on views wired to this handler by their id; the red bag and gift
     * actions both need a login and a network connection.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_red_bag: {
                if (checkLogin() && CommonKits.checkNetWork(this)) {
                    liveSession.snatchRedBag(redBagId, createCallback(new Callback<Void>() {
                        @Override
                        public void onComplete(Void data, IError e) {
                            ErrorKits.showLiveError(BaseLiveActivity.this, e);
                        }
                    }));
                }
                break;
            }
            case R.id.iv_bar_gift:
                if (checkLogin() && CommonKits.checkNetWork(this)) {
                    showPresentDialog();
                }
                break;
        }
    }

    protected abstract void closeSendMsgWidget();

    /**
     * content must not be null, because trim() is called on it; whitespace-only text gets a hint
     * toast and nothing is sent.
     */
    protected void commentSend(String content, String id) {
        if (content.trim().isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_chat_message_hint);
            return;
        }

        if (CommonKits.checkNetWork(this)) {
            // The input widget is closed before the progress dialog is shown, so the dialog is not
            // covered by it.
            closeSendMsgWidget();

            DialogKits.get(this)
                    .showProgressDialog(getString(R.string.prg_submiting), DIALOG_KEY);
            liveSession.sendMessage(content, id, createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void data, IError e) {
                    DialogKits.get(BaseLiveActivity.this).dismissProgress(DIALOG_KEY);
                    if (e != null) {
                        ErrorKits.showLiveError(BaseLiveActivity.this, e);
                    } else {
                        DialogKits.get(BaseLiveActivity.this).showToast(R.string.send_message_success_hint);
                        // Only a successful send clears the @ cache, so a failed reply keeps its
                        // target for another try.
                        clearAtCache();
                    }
                }
            }));
        }
    }

    /**
     * Once the chat connection is up, loads the gift list, the top 15 rewarders and the newest
     * chat page, where an empty last id asks for the latest messages.
     */
    @Override
    public void connXmppSuccess() {
        loadGiftList();
        loadBonusOrderList();
        loadCommentList("");
    }

    @Override
    protected String getCommentHint() {
        return getString(R.string.chat_hint);
    }

    /**
     * When the user is logged in, needPause is false, so the onPause caused by opening
     * EditCommentActivity keeps the live session and the chat list; onResume sets it back to true.
     */
    @Override
    public void editComment(String replyId, String customName) {
        if (!checkLogin()) {
            needPause = true;
            return;
        } else {
            needPause = false;
        }

        if (!checkLogin()) {
            return;
        }
        if (replyId == null) {
            EditCommentActivity.startMe(this, getCommentHint(), cacheComment, null, 1);
        } else {
            if (cacheAtCommentId != null) {
                if (!TextUtils.equals(cacheAtCommentId, replyId)) {
                }
            }
            EditCommentActivity.startMe(this, getCommentHint(), cacheComment, customName, 1);
        }
        // Stores the reply target, which is null for a plain comment, so that a later send can
        // refer to the message being answered.
        this.cacheAtCommentId = replyId;
    }

    protected abstract void openSendMsgWidget();

    /**
     * Pull-to-refresh loads older chat history, keyed on the contentId of the topmost ChatMsg
     * below any welcome item. For example, with items [welcome, msg "57", …], step is 1 and "57"
     * is requested; with only the welcome item, or an empty list, "0" is requested.
     */
    public void initPtrFrameLayout(final PtrFrameLayout ptrFrameLayout) {
        LivePtrLayoutHeader header = new LivePtrLayoutHeader(this);

        ptrFrameLayout.setHeaderView(header);
        // Load-more is off, so older history is reached only by pulling down.
        ptrFrameLayout.setLoadMoreEnable(false);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ChatAdapter.ChatItem item = adapter.getItem(0);
                String contentId = "0";
                if (item != null) {
                    // skip the welcome item at the top, if any
                    int step = 0;
                    if (Objects.equals(item.type(), LiveSession.EnumOpenFireType.welcome.toString())) {
                        step = 1;
                    }
                    if (adapter.getItemCount() > step) {
                        Object object = adapter.getItem(step).item();
                        if (object instanceof ChatMsg) {
                            ChatMsg chatMsg = (ChatMsg) object;
                            contentId = chatMsg.getContentId();
                        }
                    }
                }
                loadCommentList(contentId);
            }
        });
    }


    /**
     * Asks the session for the 15 top reward entries and hands them to the reward list view.
     */
    protected void loadBonusOrderList() {
        if (liveSession == null) {
            return;
        }
        liveSession.loadBonusList(15, createCallback(new Callback<BonusList>() {
            @Override
            public void onComplete(BonusList data, IError e) {
                if (e == null) {
                    mRlvRewardList.refreshData(data);
                } else {
                    ErrorKits.showLiveError(BaseLiveActivity.this, e);
                }
            }
        }));
    }

    /**
     * Requests a page of 5 messages older than lastId; the messages come back through onChatList,
     * not through this Void callback.
     */
    protected void loadCommentList(String lastId) {
        if (liveSession == null) {
            return;
        }
        liveSession.loadChatListRequest(lastId, 5, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void data, IError e) {
                // Here the refresh indicator is stopped only when ErrorKits.showLiveError returns
                // true; otherwise onChatList stops it when the page arrives.
                if (ErrorKits.showLiveError(BaseLiveActivity.this, e) && mPtrFrameLayout.isRefreshing()) {
                    mPtrFrameLayout.refreshComplete();
                }
            }
        }));
    }

    protected void loadGiftList() {
        if (liveSession == null) {
            return;
        }
        // Requests up to 32 gifts, starting from an empty id.
        liveSession.loadGiftListRequest("", 32, createCallback(new Callback<Gift.GiftList>() {
            @Override
            public void onComplete(Gift.GiftList data, IError e) {
                if (e == null) {
                    // The existing map is cleared rather than replaced, so the adapter and the
                    // animation layout, which hold this instance, see the new content; if data or
                    // its gift list is null the map stays empty.
                    if (giftMap == null) {
                        giftMap = new HashMap<>();
                    } else {
                        giftMap.clear();
                    }
                    if (data != null) {
                        List<Gift> gifts = data.getGifts();
                        if (gifts != null) {
                            adapter.setGiftList(gifts);
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Gift gift : gifts) {
                                // When two gifts share an id, the later one replaces the earlier
                                // one in the map.
                                giftMap.put(gift.getId(), gift);
                                stringBuilder.append(gift.toString());
                            }
                            Log.e(TAG, stringBuilder.toString());
                            adapter.setGiftMap(giftMap);
                            mGflAnim.setGiftMap(giftMap);
                        }
                    }
                } else {
                    ErrorKits.showLiveError(BaseLiveActivity.this, e);
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBonusUsers(List<BonusList.BonusUser> users) {
    }

    /**
     * Each message is appended and the list scrolled to the end; a message of the gift kind also
     * plays the gift animation, which looks gifts up in giftMap.
     */
    @Override
    public void onChat(final ChatMsg chatMsg) {
        if (Objects.equals(chatMsg.getKind(), LiveSession.EnumOpenFireType.gift.toString())) {
            mGflAnim.onReceiveGift(chatMsg);
        }
        ChatAdapter.ChatItem<ChatMsg> iItem = new ChatAdapter.ChatItem<ChatMsg>() {
            public ChatMsg item() {
                return chatMsg;
            }

            public String type() {
                return chatMsg.getKind();
            }
        };
        adapter.addChatItem(iItem);
        mRvList.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Only text messages that are not themselves @ replies open the reply editor; item.type() must
     * not be null, because equals is called on it.
     */
    @Override
    public void onChatItemClicked(View view, int position, ChatAdapter.ChatItem item) {
        String type = item.type();
        if (type.equals(LiveSession.EnumOpenFireType.text.toString())) {
            ChatMsg chatMsg = (ChatMsg) item.item();
            if (chatMsg.getAt() == null) {
                // Kept so the message being replied to is known while EditCommentActivity is open.
                this.replyMessage = chatMsg;
                String replyId = chatMsg.getContentId();
                String customName = chatMsg.getName();
                editComment(replyId, customName);
            }
        }
    }

    /**
     * Each message is wrapped in a ChatItem whose type is its kind, the pull-to-refresh indicator
     * is stopped, and the batch is inserted at index 0 as older history above the current items.
     */
    @Override
    public void onChatList(List<ChatMsg> chatMsgList) {
        List<ChatAdapter.ChatItem> items = new ArrayList<>();
        for (final ChatMsg chatMsg : chatMsgList) {
            ChatAdapter.ChatItem<ChatMsg> iItem = new ChatAdapter.ChatItem<ChatMsg>() {
                public ChatMsg item() {
                    return chatMsg;
                }

                public String type() {
                    return chatMsg.getKind();
                }
            };
            items.add(iItem);
        }
        boolean refreshing = mPtrFrameLayout.isRefreshing();
        if (refreshing) {
            mPtrFrameLayout.refreshComplete();
        }
        this.adapter.addChatItems(0, items);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops other audio before the live stream starts; the session itself opens only after the
        // news detail arrives.
        MediaKits.stopAudio();
        requestNewsDetail(); //先加载数据
    }

    @Override
    protected void onDestroy() {
        // The gift animation and the session are stopped before super.onDestroy tears down the
        // views.
        mGflAnim.stopAnim();
        if (liveSession != null) {
            liveSession.release();
        }
        super.onDestroy();
    }

    @Override
    public void onErrorEvent(int code, IError error) {
        ErrorKits.showLiveError(this, error);
    }

    @Override
    public void onExit(LiveUser user) {
    }

    /**
     * count is parsed with Integer.parseInt, so text that is not a number throws
     * NumberFormatException before any request is sent.
     */
    @Override
    public void onGiveAway(String giftId, String count) {
        if (CommonKits.checkNetWork(this)) {
            liveSession.sendGift(giftId, Integer.parseInt(count), createCallback(new
                    Callback<Void>() {
                        @Override
                        public void onComplete(Void data, IError e) {
                            if (e != null) {
                                int errorCode = e.errorCode();
                                if (errorCode == POINT_NOT_ENOUGH) {
                                    // The points dialog is built once and then reused; its
                                    // positive button opens MallSignActivity, and its negative
                                    // button just closes it.
                                    if (scoreDialog == null) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(BaseLiveActivity.this);
                                        builder.setMessage(R.string.send_gift_lack_of_score)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.gain_score, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(BaseLiveActivity.this, MallSignActivity.class);
                                                        startActivity(intent);
                                                    }
                                                })
                                                .setNegativeButton(R.string.gain_score_cancel, null);
                                        scoreDialog = builder.create();
                                    }
                                    scoreDialog.show();
                                } else {
                                    ErrorKits.showLiveError(BaseLiveActivity.this, e);
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Built lazily in onGiveAway for the points-not-enough case.
     */
    private AlertDialog scoreDialog;

    @Override
    public void onJoin(final LiveUser user) {
        // Shows the welcome bar, and ViewKits.flagTextColor sets its text with the joining user's
        // name drawn in the welcome colour.
        mLineWelcome.setVisibility(View.VISIBLE);
        String userName = user.getName();
        String content = getString(R.string.chat_welcome, userName);
        ViewKits.flagTextColor(mTvLoudSpeakerName, content, userName, ContextCompat.getColor(this, R.color.chat_welcome_user_name_bg_color));
    }

    @Override
    protected void onLoadNewsError(IError error) {
        super.onLoadNewsError(error);
    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        // Both a first load and a reload of the detail lead to openLive, which opens a session
        // only if none exists yet.
        openLive();
    }

    @Override
    public void onMoreClicked() {
        // Opens the full reward list for this news item.
        BonusListActivity.startMe(this, R.string.reward_list, newsId);
    }

    @Override
    public void onOpenRoom(String roomId, LiveRoom room) {
        // Callbacks that arrive after the activity is finishing or destroyed are ignored, so views
        // are not touched then.
        if (!isFinishing() && !isDestroyed()) {
            this.room = room;
            // The ad image is shown only when the room carries a non-empty ad URL.
            if (!TextUtils.isEmpty(room.getAd())) {
                mIvAd.setVisibility(View.VISIBLE);
                ImageLoadKits.loadImage(this, room.getAd(), mIvAd, false);
            }
            // The second argument is true only when the news live status equals 1.
            mLvvVideoView.setupLive(room.getStream(), mNews.getLive().getLiveStatus() == 1);
            mLvvVideoView.startPlay();
            if (Objects.equals(room.getAllowChat(), ALLOW_CHAT)) {
                mRelaChat.setVisibility(View.VISIBLE);
                operationBar.showComment();
            } else {
                // INVISIBLE keeps the layout space of the chat area while hiding it.
                mRelaChat.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        // Skipped when needPause is false, for example while the comment editor is open. The
        // session is closed and the chat cleared only when a network connection exists, and with
        // no connection the session is kept but isPaused still makes onResume reload.
        if (needPause) {
            isPaused = true;
            if (DeviceUtils.isNetworkConnection(this)) {
                if (liveSession != null) {
                    liveSession.closeRoom();
                    // Nulling the session is what makes onResume, and then openLive, create a new
                    // one.
                    liveSession = null;
                }
                if (adapter != null) {
                    adapter.clearChatItems();
                }
            }

            if (presentDialog != null) {
                // Dropped so the next opening rebuilds it with the current gifts and room
                // settings.
                presentDialog.dismiss();
                presentDialog = null;
            }
        }

        super.onPause();
    }

    @Override
    public void onPickRedBagFail(String redBagId, String message) {
        // Shows the failure message from the session as a toast; the red bag icon stays as it is.
        DialogKits.get(this).showToast(message);
    }

    @Override
    public void onPickRedBagSuccess(String redBagId, final PickRedMsg user) {
        // The pick result is shown in the chat list as an item of the pickRedBag type and scrolled
        // into view.
        ChatAdapter.ChatItem iItem = new ChatAdapter.ChatItem<PickRedMsg>() {

            public PickRedMsg item() {
                return user;
            }

            public String type() {
                return LiveSession.EnumOpenFireType.pickRedBag.toString();
            }
        };
        adapter.addChatItem(iItem);
        mRvList.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onRaiseRedBag(String redBagId, String s) {
        // An empty id is ignored; nothing in the code shown here hides the icon again.
        if (!TextUtils.isEmpty(redBagId)) {
            mTvRedBag.setVisibility(View.VISIBLE);
            this.redBagId = redBagId;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads when returning from a pause that closed or marked the session, or when no
        // session exists. On the first resume after onCreate the session is still null unless the
        // detail load has already opened it, so the detail is requested a second time.
        if ((isPaused && needPause) || liveSession == null) {
            isPaused = false;
            // Restores needPause to its default, so the false value set by editComment lasts only
            // for one trip to the editor.
            needPause = true;
            MediaKits.stopAudio();
            requestNewsDetail();
        }
    }

    @Override
    public void onWelcome(final String welcome) {
        // At most one welcome item is kept, and it is inserted at the top of the list.
        if (!adapter.hasWelcome()) {
            ChatAdapter.ChatItem<String> iItem = new ChatAdapter.ChatItem<String>() {
                public String item() {
                    return welcome;
                }

                public String type() {
                    return LiveSession.EnumOpenFireType.welcome.toString();
                }
            };
            adapter.addChatItem(0, iItem);
        }
    }

    /**
     * Does nothing while a session exists, so repeated detail loads do not open a second room.
     */
    void openLive() {
        if (liveSession == null) {
            liveSession = EMLive.openLive(newsId, this);
        }
    }

    @Override
    protected void reloadNewsOk(UINews news) {
        openLive();
    }

    @Override
    protected void requestNewsDetail() {
        // With no network the error path runs with a null error; otherwise the startLoadNews hook
        // runs before the detail request.
        if (!DeviceUtils.isNetworkConnection(this)) {
            onLoadNewsError(null);
        } else {
            startLoadNews();
            mNewsHandler.loadNewsDetail(newsId, newsType);
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Wires the reward list's load-more event to onMoreClicked, the pull-to-refresh to older
        // chat, and the chat adapter, whose layout follows the subclass: horizontal for
        // LandscapeLiveActivity and vertical otherwise.
        mRlvRewardList.setLoadMoreListener(this);
        initPtrFrameLayout(mPtrFrameLayout);

        boolean support = AppStyle.supportMarket();

        adapter = new ChatAdapter(this, this instanceof LandscapeLiveActivity ? ChatAdapter.ScreenOrientation.HORIZONTAL : ChatAdapter.ScreenOrientation.VERTICAL);
        adapter.setOnItemClickListener(this);
        mRvList.setLayoutManager(new FullLinearLayoutManager(this));
        mRvList.setAdapter(adapter);

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsDetail();
            }
        });

        // When AppStyle.supportMarket() is false, the gift button and the reward list are removed
        // from the layout.
        mIvBarGift.setVisibility(support ? View.VISIBLE : View.GONE);
        mRlvRewardList.setVisibility(support ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing until the gift list has loaded into the adapter; room must already be set, or
     * reading its gift count level throws.
     */
    protected void showPresentDialog() {
        List<Gift> gifts = adapter.getGifts();
        if (gifts != null && gifts.size() != 0) {
            if (presentDialog == null) {
                presentDialog = new PresentDialog(this);
                presentDialog.setListener(this);
                presentDialog.setGifts(gifts);
                presentDialog.setGiveGiftCountLevel(room.getGiveGiftCountLevel());
            }
            if (!presentDialog.isShowing()) {
                presentDialog.show();
            }
        }
    }

    /**
     * Empty hook called by requestNewsDetail before the detail request starts.
     */
    @Override
    protected void startLoadNews() {
    }

    /**
     * Set in onPause when it acts, and cleared in onResume once the reload has been triggered.
     */
    boolean isPaused;
    ChatMsg replyMessage;
    /**
     * When true, onPause may close the session; editComment sets it to false while the comment
     * editor is open.
     */
    boolean needPause = true;
}
