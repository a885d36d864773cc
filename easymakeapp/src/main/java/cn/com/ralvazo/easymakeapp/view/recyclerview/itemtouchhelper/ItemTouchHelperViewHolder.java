package cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper;

public interface ItemTouchHelperViewHolder {
    /**
     * called when the view transforms into an active state.
     */
    public void onItemSelected();

    /**
     * called when an item returns to its idle state.
     */
    public void onItemClear();
}
