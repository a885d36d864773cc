/*
 * Shows a live room's chat as a bottom-anchored list: the first getLiveChat call fills it,
 * pull-to-refresh brings in earlier messages above it, and LiveChatMessageEvent posts append new
 * ones at the end. msgId is the paging cursor these paths share: empty means the first page, and
 * each result moves it to that page's minMsgId. While the reader is scrolled away from the bottom,
 * incoming messages are counted on a tip instead of scrolling, and tapping a message with an id
 * opens ChatReportDialog for it.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.databinding.FragmentChatIntercationsBinding;
import com.drabetro.client.event.LiveChatMessageEvent;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailContract;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailPresenter;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.refresh.LiveRefreshFooter;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatInteractionFragment extends BaseMvpFragment<FragmentChatIntercationsBinding, LocalLiveDetailContract.ILocalLiveDetailPresenter> implements OnRefreshLoadMoreListener, LocalLiveDetailContract.ILocalLiveDetailView {
    private ChatInteractionsItemAdapter chatInteractionsItemAdapter;
    private String liveId;
    /**
     * Stays empty until a result carries minMsgId; getLiveChatResult uses its emptiness to choose
     * between replacing the list and prepending to it.
     */
    private String msgId = "";
    /**
     * Starts true so messages arriving before any scroll keep the list pinned to the newest one.
     */
    private boolean isScrolledBottom = true;
    private int newMessageCount = 0;

    @Override
    protected LocalLiveDetailContract.ILocalLiveDetailPresenter createPresenter() {
        return new LocalLiveDetailPresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            // Without arguments liveId stays null and is still passed to getLiveChat.
            liveId = menuEntity.liveId;
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        ViewUtils.setBackground(activity, viewBinding.chatNewsTip, 0, R.color.white, R.color.white, activity.getResources().getDimensionPixelSize(R.dimen.qb_px_13));
        // Only pull-down refresh is enabled, and it fetches older messages, so onLoadMore has
        // nothing to do.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        viewBinding.smartRefreshLayout.setRefreshFooter(new LiveRefreshFooter(activity));
        ChatLinearLayoutManager linearLayoutManager = new ChatLinearLayoutManager(activity);
        // Stacking from the end keeps a short list against the bottom edge, where the newest
        // messages sit.
        linearLayoutManager.setStackFromEnd(true);
        viewBinding.chatRecyclerView.setLayoutManager(linearLayoutManager);
        chatInteractionsItemAdapter = new ChatInteractionsItemAdapter(R.layout.live_chat_v_item);
        viewBinding.chatRecyclerView.setAdapter(chatInteractionsItemAdapter);
        chatInteractionsItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomMessageExtra roomMessageExtra = chatInteractionsItemAdapter.getData().get(position);
            // Rows whose msgId is null or empty cannot be reported, so a tap on them does nothing.
            if (roomMessageExtra != null && !StringUtils.isEmpty(roomMessageExtra.msgId)) {
                new ChatReportDialog(activity, liveId, roomMessageExtra.msgId).show(activity.getSupportFragmentManager(), "");
            }
        });
        mPresenter.getLiveChat(liveId, msgId);
        viewBinding.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once no content is left below; reaching that
                // point also clears the unread count and hides the tip.
                boolean isBottom = !recyclerView.canScrollVertically(1);
                if (isBottom) {
                    //已经滚动到底部
                    isScrolledBottom = true;
                    newMessageCount = 0;
                    viewBinding.chatNewsTip.setVisibility(View.GONE);
                } else {
                    //在其他位置
                    isScrolledBottom = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveChatMessageEvent event) {
        if (event == null || event.roomMessageExtra == null) {
            return;
        }
        chatInteractionsItemAdapter.addData(event.roomMessageExtra);
        if (isScrolledBottom) {
            newMessageCount = 0;
            // At the bottom the list follows the new message; otherwise the count grows, so three
            // messages while scrolled up show 3 on the tip, and tapping the tip zeroes the count
            // and scrolls to the last item.
            viewBinding.chatRecyclerView.smoothScrollToPosition(chatInteractionsItemAdapter.getItemCount() - 1);
        } else {
            newMessageCount = newMessageCount + 1;
            viewBinding.chatNewsTipNum.setText(String.format(getString(R.string.get_new_message), newMessageCount));
            viewBinding.chatNewsTip.setVisibility(View.VISIBLE);
            viewBinding.chatNewsTip.setOnClickListener(v -> {
                newMessageCount = 0;
                viewBinding.chatRecyclerView.smoothScrollToPosition(chatInteractionsItemAdapter.getItemCount() - 1);
                viewBinding.chatNewsTip.setVisibility(View.GONE);
                ClickTracker.trackViewOnClick(v);
            });
        }


    }

    @Override
    public void hideLoading() {
        // Stops both the refresh header and the load-more footer, whichever is running.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getLiveChat(liveId, msgId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void getInfoResult(int position, NewsDetailEntity newsDetailEntity) {

    }

    @Override
    public void collectResult(boolean success, TaskTip mTaskTip) {

    }

    @Override
    public void likeResult(boolean success, TaskTip mTaskTip) {

    }

    @Override
    public void getLiveRoomResult(RoomMessageData data) {

    }

    @Override
    public void getLiveChatResult(RoomMessageData data) {
        if (data == null) {
            return;
        }
        List<RoomMessageExtra> roomMessageExtras = new ArrayList<>();
        roomMessageExtras.clear();
        if (data.streamList != null && data.streamList.size() > 0) {
            roomMessageExtras.addAll(data.streamList);
        }

        // On the first page the adapter's list is replaced by the fetched messages followed by a
        // welcome row named with the welcome string; later pages go in at index 0, keeping their
        // order above what is shown.
        if (StringUtils.isEmpty(msgId)) {
            //第一次进入，添加欢迎语
            RoomMessageExtra welcomeMessage = new RoomMessageExtra();
            welcomeMessage.content = "";
            welcomeMessage.name = getString(R.string.welcome_to_live_room);
            roomMessageExtras.add(welcomeMessage);
            List<RoomMessageExtra> messageExtraList = new ArrayList<>();
            messageExtraList.add(welcomeMessage);
            messageExtraList.addAll(roomMessageExtras);
            chatInteractionsItemAdapter.getData().clear();
            chatInteractionsItemAdapter.setList(roomMessageExtras);
        } else {
            //加载更多
            chatInteractionsItemAdapter.addData(0, roomMessageExtras);
        }

        // An empty minMsgId keeps the old cursor: if the first page returns minMsgId X, the next
        // pull-down requests from X and prepends, while a first page without one leaves msgId
        // empty so the next pull-down replaces the list again.
        msgId = StringUtils.isEmpty(data.minMsgId) ? msgId : data.minMsgId;


    }
}
