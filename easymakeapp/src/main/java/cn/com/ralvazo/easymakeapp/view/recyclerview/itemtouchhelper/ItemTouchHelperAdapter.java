/*
 * Adapter-side contract called by the touch callback when items are dragged or swiped away.
 */
package cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    int supportDragType();
}
