/*
 * Holds one demand row with title, start time, duration and grab TextViews. ButterKnife fills
 * these fields from the row view in the constructor.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;

public class DemandItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_demand_title)
    TextView mTvDemandTitle;
    @BindView(R.id.tv_demand_start_time)
    TextView mTvDemandStartTime;
    @BindView(R.id.tv_demand_duration)
    TextView mTvDemandDuration;
    @BindView(R.id.tv_grab)
    TextView mTvGrab;

    public DemandItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds DemandItemViewHolder_ViewBinding by class name and runs it
        // against itemView.
        ButterKnife.bind(this, itemView);
    }
}
