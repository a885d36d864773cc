/*
 * Shows the activities of one project as a paged, pull-to-refresh RecyclerView list built on
 * BaseRvListKits. The project id given to the constructor is read by the lazily created
 * PageNoListLoader. Its request hook sends the id, page number and page size to
 * EMVolunteerPeace.loadProjectActivities. The refresh handler calls refreshList on that same
 * loader instance. Rows are inflated from item_project_ongoing_activities and show the activity
 * name, its address and its start and end times, with the address and times inserted into string
 * resources.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectOngoingActivitiesResponse;
import cn.com.ralvazo.widget.tools.TimeKits;

import com.chanven.lib.cptr.PtrFrameLayout;

public class VPOngingActivitiesListLoader extends BaseRvListKits<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult> {

    PageNoListLoader<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult> listLoader;
    BaseActivity activity;
    /**
     * Set by the constructor. The anonymous page loader reads this field on every request rather
     * than keeping its own copy.
     */
    int projectId;

    public VPOngingActivitiesListLoader(BaseActivity activity,
                                        EMPtrFrameLayout ptrFrameLayout,
                                        RecyclerView rvList,
                                        LoadingImageView ivLoading,int projectId)
    {
        super(activity,
                null,
                ptrFrameLayout,
                rvList,
                ivLoading);

        this.activity = activity;
        this.projectId = projectId;
    }


    @Override
    public ListLoader initListLoader()
    {
        // Builds the loader only on the first call. Later calls return the same instance, which
        // the refresh handler also uses.
        if(listLoader == null)
        {
            listLoader = new PageNoListLoader<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>(activity)
            {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback)
                {
                    // The project id is sent with every page, so all pages and refreshes stay
                    // within the same project.
                    return EMVolunteerPeace.loadProjectActivities(projectId, pageNo, pageSize, callback);
                }
            };
        }
        return listLoader;
    }

    @Override
    public MyPtrHandler initPtrHandler()
    {
        return new MyPtrHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // Depends on initListLoader having run first; otherwise listLoader is still null
                // here.
                listLoader.refreshList();
            }
        };
    }

    @Override
    public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder holder, int position) {

        ProjectOngoingActivitiesViewHolder vh = (ProjectOngoingActivitiesViewHolder) holder;
        // The payload is cast to ProjectOngoingActivitiesResult, so each item in this list must be
        // of that type.
        ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult oa = (ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult) item.item();

        vh.mTvActTitle.setText(oa.getActName());
        // activities_address is used as a format string whose single argument is the activity's
        // address.
        vh.mTvAddress.setText(activity.getString(R.string.activities_address,oa.getAddress()));
        // The start and end times are each formatted by TimeKits.formatDurationYHMHM and become
        // the two arguments of the activities_time format string.
        vh.mTvActTime.setText(activity.getString(R.string.activities_time,
                TimeKits.formatDurationYHMHM(oa.getStartTime()),
                TimeKits.formatDurationYHMHM(oa.getEndTime())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent the inflater returns the row's root view without layout params taken
        // from a parent.
        return new ProjectOngoingActivitiesViewHolder(activity.getLayoutInflater().inflate(R.layout.item_project_ongoing_activities,null));
    }

    class ProjectOngoingActivitiesViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_act_title)
        TextView mTvActTitle;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_act_time)
        TextView mTvActTime;

        public ProjectOngoingActivitiesViewHolder(View itemView) {
            super(itemView);
            // Assigns the three @BindView fields from views inside this row.
            ButterKnife.bind(this,itemView);
        }
    }

}
