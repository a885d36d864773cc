/*
 * Shows a paged, pull-to-refresh list of projects, filtered by a project type id and a state
 * value, built on BaseRvListKits. Both constructors store the activity and the filters. The
 * shorter one fills projectTypeId with -999 and state with 999. initListLoader builds one
 * PageNoListLoader, and its request hook passes the two filters with the page number and size to
 * EMVolunteerPeace.loadProjectList. The refresh handler reloads through that same loader. Each
 * bound row shows the project's name and date.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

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
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectListResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

public class VPProviewListLoader extends BaseRvListKits<DemandListResponse.DemandListResult>
{

    /**
     * Null until initListLoader runs. After that it is shared by the page requests and the refresh
     * handler.
     */
    PageNoListLoader<ProjectListResponse.ProjectListResult> listLoader;
    BaseActivity activity;

    int volunteerType;
    int projectTypeId;
    int state;

    public VPProviewListLoader(BaseActivity activity,
                               EMPtrFrameLayout ptrFrameLayout,
                               RecyclerView rvList,
                               LoadingImageView ivLoading,int volunteerType)
    {
        super(activity,
                null,
                ptrFrameLayout,
                rvList,
                ivLoading);

        this.activity = activity;
        this.volunteerType = volunteerType;
        // With this constructor, -999 and 999 are sent unchanged as the two filters of every
        // project-list request.
        this.projectTypeId = -999;
        this.state = 999;
    }

    public VPProviewListLoader(BaseActivity activity,
                               EMPtrFrameLayout ptrFrameLayout,
                               RecyclerView rvList,
                               LoadingImageView ivLoading,int volunteerType,int projectTypeId,int state)
    {
        super(activity,
                null,
                ptrFrameLayout,
                rvList,
                ivLoading);

        this.activity = activity;
        this.volunteerType = volunteerType;
        this.projectTypeId = projectTypeId;
        this.state = state;
    }


    @Override
    public ListLoader initListLoader()
    {
        // Created only on the first call. Later calls return the same instance, so the refresh
        // handler reloads the list that is shown.
        if(listLoader == null)
        {
            listLoader = new PageNoListLoader<ProjectListResponse.ProjectListResult>(activity)
            {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback)
                {
                    // Reads projectTypeId and state when each request is made, so every page and
                    // refresh uses the values set at construction.
                    return EMVolunteerPeace.loadProjectList(projectTypeId,state,pageNo, pageSize, callback);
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
                // Requires initListLoader to have set listLoader before the first refresh.
                listLoader.refreshList();
            }
        };
    }

    @Override
    public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder holder, int position) {

        ProjectItemViewHolder vh = (ProjectItemViewHolder) holder;
        // Casts the payload to ProjectListResult, so every item in this list must be that type.
        ProjectListResponse.ProjectListResult projectResult = (ProjectListResponse.ProjectListResult) item.item();
        vh.mTvProjectName.setText(projectResult.getProjectName());
        vh.mTvProjectDate.setText(projectResult.getProjectDate());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates item_project with no parent, so the root view gets no layout params from the
        // RecyclerView here.
        return new ProjectItemViewHolder(activity.getLayoutInflater().inflate(R.layout.item_project,null));

    }
}
