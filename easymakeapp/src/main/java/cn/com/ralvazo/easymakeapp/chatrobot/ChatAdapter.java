/*
 * Backs the chat RecyclerView with one ordered list of ViewItem entries, whose viewType picks the
 * holder class. ask appends a question and an AnswerItem. The AnswerItem callback refreshes and
 * scrolls, and on a JYChatRobotActivity host it speaks the reply. showTips appends a tips item
 * aligned at the top. Each change calls notifyDataSetChanged, so the whole list rebinds.
 * setRvHeight must come before tips are first shown.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;
import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;
import cn.com.ralvazo.easymakelibrary.protocol.ai.ChatRobot;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<BaseHolder> {
    List<BaseHolder.ViewItem> items = new ArrayList<>();
    ChatRobot mChatRobot;
    private Context mContext;
    private RecyclerView mRv;
    /**
     * 提示布局高度
     */
    int mRvHeight;

    public ChatAdapter(RecyclerView rv, ChatRobot chatRobot) {
        mRv = rv;
        mChatRobot = chatRobot;
        this.mContext = rv.getContext();
    }

    public void addChat(BaseHolder.ViewItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 添加提问及对应的回答
     * @param ask 提问内容
     */
    public void ask(String ask) {
        items.add(new AskItem(ask));
        // The question row is added before its answer, so the answer appears below it.
        items.add(new AnswerItem(mChatRobot, ask, new AnswerItem.OnAnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                // Runs when the answer arrives; a null answer still refreshes and scrolls but
                // speaks nothing.
                notifyDataSetChanged();
                moveToLast();
                if (answer == null)
                    return;
                if (mContext instanceof JYChatRobotActivity) {
                    // ErrorAnswer replies speak a fixed error string instead of their own speech
                    // text; other answers with empty speech stay silent.
                    if (answer instanceof ErrorAnswer)
                        ((JYChatRobotActivity) mContext).startSpeaking(mContext.getString(R.string.chat_robot_ask_error));
                    else if (!TextUtils.isEmpty(answer.speech))
                        ((JYChatRobotActivity) mContext).startSpeaking(answer.speech);//回答播放
                }
            }
        }));
        notifyDataSetChanged();
        moveToLast();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType();
    }

    public void moveToLast() {
        ((LinearLayoutManager) mRv.getLayoutManager()).setStackFromEnd(true);
        // Posted so the scroll happens after the list has laid out the rows just added.
        mRv.post(new Runnable() {
            @Override
            public void run() {
                mRv.scrollToPosition(getItemCount() - 1);
            }
        });
    }

    public void moveToLastWithTip() {
        ((LinearLayoutManager) mRv.getLayoutManager()).setStackFromEnd(false);
        // With stacking from the end turned off, offset 0 puts the last item, the new tips, at the
        // top of the visible area.
        mRv.post(new Runnable() {
            @Override
            public void run() {
                ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(getItemCount() - 1, 0);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, int i) {
        baseHolder.update(items.get(i));
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case BaseHolder.VIEW_TYPE_LOADING:
                return new LoadingHolder(mContext);
            case BaseHolder.VIEW_TYPE_ASK:
                return new AskHolder(mContext);
            case BaseHolder.VIEW_TYPE_ANSWER_TEXT:
                return new AnswerTextHolder(mContext);
            case BaseHolder.VIEW_TYPE_ANSWER_NEWS_LIST:
                return new AnswerNewsListHolder(mContext);
            case BaseHolder.VIEW_TYPE_ANSWER_HYBRID:
                return new AnswerHybridHolder(mContext);
            case BaseHolder.VIEW_TYPE_ANSWER_DICTIONARY:
                return new AnswerDictionaryHolder(mContext);
            case BaseHolder.VIEW_TYPE_TIPS:
                // The height is passed only when the holder is created, so a later setRvHeight
                // call does not change existing tips holders.
                return new TipsHolder(mContext, mRvHeight);
            case BaseHolder.VIEW_TYPE_ERROR:
                return new AnswerErrorHolder(mContext);
        }
        return null;
    }

    /**
     * 页面的关闭，回收资源
     */
    public void onDestroy() {
        List<BaseHolder.ViewItem> itemsTmp = new ArrayList<>();
        // Iterating a copy means a release that changes items cannot break the loop with a
        // ConcurrentModificationException.
        itemsTmp.addAll(items);
        for (BaseHolder.ViewItem viewItem : itemsTmp)
            viewItem.release();
        items.clear();
    }

    /**
     * 设置提示框高度
     * @param rvHeight 高度
     */
    public void setRvHeight(int rvHeight) {
        this.mRvHeight = rvHeight;
    }

    public void showTips(HelpItem.HelpList tip) {
        items.add(new TipsItem(tip));
        notifyDataSetChanged();
        moveToLastWithTip();
    }
}
