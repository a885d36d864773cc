/*
 * Holds a demand row aimed at the current user, with title, start time, duration and order-taking
 * TextViews. ButterKnife binds them from itemView during construction.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;

public class DemandToMeItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_demand_title)
    TextView mTvDemandTitle;
    @BindView(R.id.tv_demand_start_time)
    TextView mTvDemandStartTime;
    @BindView(R.id.tv_demand_duration)
    TextView mTvDemandDuration;
    @BindView(R.id.tv_order_taking)
    TextView mTvOrderTaking;

    public DemandToMeItemViewHolder(View itemView) {
        super(itemView);
        // Binding runs through DemandToMeItemViewHolder_ViewBinding, so ids declared here must
        // exist in the row layout.
        ButterKnife.bind(this, itemView);
    }
}
