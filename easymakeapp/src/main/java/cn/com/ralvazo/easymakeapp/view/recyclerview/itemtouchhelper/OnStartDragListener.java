/*
 * Lets a view holder ask its owner to begin a manual drag of that holder's item.
 */
package cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    /**
     * 当一个view被開始拖动时调用这种方法。
     *
     * @param viewHolder 被拖动的item
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
