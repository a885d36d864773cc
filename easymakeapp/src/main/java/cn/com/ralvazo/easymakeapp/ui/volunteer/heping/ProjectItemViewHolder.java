/*
 * Holds a project row with name and date TextViews, which ButterKnife binds from itemView when the
 * holder is built.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;

public class ProjectItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_project_date)
    TextView mTvProjectDate;

    public ProjectItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
