/*
 * ItemTouchHelper callback that supports only drag reordering and hands every accepted move to the
 * ItemTouchHelperAdapter. Whether drag may start is decided by the caller, and moves across view
 * types are refused before the adapter is asked.
 */
package cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖拽排序的回调：拖拽由调用方 startDrag 手动开始，只在同类型的项之间移动，不支持滑动删除
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag begins only when the caller starts one on its
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 网格布局可以上下左右拖动，列表只能上下拖动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Swipe flags are 0, so no swipe is offered; a grid gets UP | DOWN | LEFT | RIGHT, any
        // other layout manager only UP | DOWN.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
            // Returning false leaves both items where they are, so a header cannot trade places
            // with a normal item.
            return false;
        }
        // The adapter moves its data and returns whether the move happened, which ItemTouchHelper
        // takes as the result of the move.
        return mAdapter.onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
