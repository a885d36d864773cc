package cn.com.ralvazo.widget.wheelloop;

/**
 * Called when a wheel comes to rest on an item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(LoopView loopView, int index);
}
