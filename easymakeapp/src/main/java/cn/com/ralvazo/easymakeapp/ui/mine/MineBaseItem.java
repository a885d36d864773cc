/*
 * Base RecyclerView holder whose subclasses report their item type through getItemType.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class MineBaseItem extends RecyclerView.ViewHolder {
    public MineBaseItem(View itemView) {
        super(itemView);
    }

    public abstract int getItemType();
}
