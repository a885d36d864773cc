package cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper;

/**
 * Interface to notify an item style has been moved or dismissed.
 */
public interface ItemTouchHelperAdapter {

    /**
     * @return 是否可以拖拽全屏，0：不可以，1可以左右拖动
     */
    public int supportDragType();

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and <strong>not</strong> at the end of a "drop" event.<br/>
     * <br/>
     * fromPositon 起始位置<br/>
     * toPosition 结束位置<br/>
     */
    public boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe.<br/>
     * <br/>
     * position 滑动位置<br/>
     */
    public void onItemDismiss(int position);
}
