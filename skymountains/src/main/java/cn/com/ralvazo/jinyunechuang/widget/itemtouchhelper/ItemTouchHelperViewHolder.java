package cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper;

/**
 * Simple ViewHolder interface for changing a style's state between "selected" and "clear".
 */
public interface ItemTouchHelperViewHolder {

    /** 选中时调用 */
    void onItemSelected();

    /** 选中清除数据 */
    void onItemClear();
}
