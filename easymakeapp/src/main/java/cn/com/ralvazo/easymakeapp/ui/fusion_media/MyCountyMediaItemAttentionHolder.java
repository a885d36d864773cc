/*
 * Row holder that only passes its item view to RecyclerView.ViewHolder and adds nothing else.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyCountyMediaItemAttentionHolder extends RecyclerView.ViewHolder {

    public MyCountyMediaItemAttentionHolder(View itemView) {
        super(itemView);
    }
}
