/*
 * Base for the chat list rows. ChatAdapter reads viewType from each ViewItem, builds the matching
 * holder from these constants, and hands the item to update on each bind.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    //提问
    public static final int VIEW_TYPE_LOADING = 0;
    public static final int VIEW_TYPE_ASK = 1;
    public static final int VIEW_TYPE_ANSWER_TEXT = 2;
    public static final int VIEW_TYPE_ANSWER_NEWS_LIST = 3;
    public static final int VIEW_TYPE_ANSWER_HYBRID = 4;
    public static final int VIEW_TYPE_ANSWER_DICTIONARY = 5;
    //提示
    public static final int VIEW_TYPE_TIPS = 1000;
    //错误
    public static final int VIEW_TYPE_ERROR = 1001;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void update(ViewItem<T> item);

    public interface ViewItem<Item> {
        int viewType();
        Item item();
        /**
         * ChatAdapter.onDestroy calls this on every item when the page closes.
         */
        void release();
    }
}
