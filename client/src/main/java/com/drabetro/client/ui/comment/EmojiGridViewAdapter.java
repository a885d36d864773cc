/*
 * Adapter for one page of an emoji grid. The grid always has pageSize + 1 cells. The first cells
 * show the page's emoji code points as text, the cells past the list stay blank, and the last cell
 * shows the delete image. Each cell reports only its position through OnEmojiButtonClick, so the
 * listener maps that position back to an emoji, a blank or delete in the same way getItem does
 * with its DELETE and BLANK_DATA markers.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.drabetro.client.R;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private List<Integer> emojis;
    private final int pageSize;
    private final int DELETE = -1;
    private final int BLANK_DATA = -2;
    private OnEmojiButtonClick onEmojiButtonClick;

    public void setOnEmojiButtonClick(OnEmojiButtonClick onEmojiButtonClick) {
        this.onEmojiButtonClick = onEmojiButtonClick;
    }

    public interface OnEmojiButtonClick {
        void onEmojiButtonClick(int position);
    }

    public EmojiGridViewAdapter(Context mContext, int pageSize) {
        this.mContext = mContext;
        this.pageSize = pageSize;
    }

    /**
     * A null list becomes an empty one, so that page shows only blanks and delete. setEmojis must
     * run before the grid binds, because emojis starts as null.
     */
    public void setEmojis(List<Integer> emojis) {
        if (emojis == null) {
            emojis = new ArrayList<>();
        }
        this.emojis = emojis;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, pageSize 20 with 15 emojis gives 21 cells: 0 to 14 are emojis, 15 to 19 are
        // blank, and 20 is delete.
        return pageSize + 1;
    }

    @Override
    public Object getItem(int i) {
        // The list is checked before the delete index, so the delete cell appears only when the
        // list holds at most pageSize entries.
        if (i < emojis.size()) {
            return emojis.get(i);
        }else if(i==pageSize){
            return DELETE;
        }
        return BLANK_DATA;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.emoji_gridview_item, null);
            holder = new ViewHolder();
            holder.textView = view.findViewById(R.id.emoji);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Size and background are reset on every bind because a recycled cell may still carry the
        // delete image from an earlier position.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        holder.textView.setBackgroundResource(0);
        if (i < emojis.size()) {
            int emoji = emojis.get(i);
            holder.textView.setText(EmojiUtils.getEmojiStringByUnicode(emoji), TextView.BufferType.SPANNABLE);
        } else if (i == pageSize) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
            holder.textView.setBackgroundResource(R.mipmap.emoji_delete);
            holder.textView.setText("");
        } else {
            holder.textView.setText("");
        }
        // A new listener is set on every bind, so it reports this bind's position and not the one
        // the recycled view had before.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiButtonClick != null) {
                    onEmojiButtonClick.onEmojiButtonClick(i);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        return view;
    }

    private class ViewHolder {
        /**
         * The emoji cell is a Button, so the same view both draws the emoji text or delete image
         * and receives the click.
         */
        private Button textView;
    }

}
