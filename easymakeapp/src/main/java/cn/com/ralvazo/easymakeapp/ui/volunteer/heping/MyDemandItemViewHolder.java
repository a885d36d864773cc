/*
 * Holds a row for a demand the user created, with title, start time, duration, delete,
 * contact-volunteer and help-state TextViews. All six fields are bound by ButterKnife in the
 * constructor from itemView.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;

public class MyDemandItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_demand_title)
    TextView mTvDemandTitle;
    @BindView(R.id.tv_demand_start_time)
    TextView mTvDemandStartTime;
    @BindView(R.id.tv_demand_duration)
    TextView mTvDemandDuration;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_contact_volunteer)
    TextView mTvContactVolunteer;
    @BindView(R.id.tv_my_help_state)
    TextView mTvMyHelpState;

    public MyDemandItemViewHolder(View itemView) {
        super(itemView);
        // Binding delegates to MyDemandItemViewHolder_ViewBinding, which requires every one of the
        // six ids to be present in the row layout.
        ButterKnife.bind(this, itemView);
    }
}
