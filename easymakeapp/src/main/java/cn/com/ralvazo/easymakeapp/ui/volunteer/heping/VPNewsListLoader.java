/*
 * Shows a paged list of notices in a RecyclerView with pull-to-refresh, built on BaseRvListKits.
 * initListLoader creates a single PageNoListLoader, and its request hook fetches a page through
 * EMVolunteerPeace.loadNoticeList using the page number and page size. The pull-to-refresh handler
 * calls refreshList on that same loader, so initListLoader must have run before a refresh begins.
 * Each row is inflated from item_notice. onBindViewHolder fills the row's title, formatted
 * modification time and channel name from the NoticeResult held by the adapter item.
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
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectOngoingActivitiesResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

public class VPNewsListLoader extends BaseRvListKits<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>
{
    /**
     * Null until initListLoader creates it. After that, the page requests and the refresh handler
     * share this one instance.
     */
    PageNoListLoader<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult> listLoader;
    BaseActivity activity;

    public VPNewsListLoader(BaseActivity activity,
                            EMPtrFrameLayout ptrFrameLayout,
                            RecyclerView rvList,
                            LoadingImageView ivLoading)
    {
        super(activity,
                null,
                ptrFrameLayout,
                rvList,
                ivLoading);

        // Kept for building the page loader and for its layout inflater in onCreateViewHolder.
        this.activity = activity;
    }


    @Override
    public ListLoader initListLoader()
    {
        // Later calls skip creation and return the existing loader, so every caller gets the
        // instance that the refresh handler uses.
        if(listLoader == null)
        {
            listLoader = new PageNoListLoader<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>(activity)
            {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback)
                {
                    // PageNoListLoader supplies the page number and size. The ENCancelable from
                    // loadNoticeList is handed back to it unchanged.
                    return EMVolunteerPeace.loadNoticeList(pageNo, pageSize, callback);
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
                // Reads the listLoader field when the refresh starts, so it depends on
                // initListLoader having already set it.
                listLoader.refreshList();
            }
        };
    }

    @Override
    public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder holder, int position)
    {
        NoticeViewHolder vh = (NoticeViewHolder) holder;
        // The item's payload is cast to NoticeResult, so every item placed in this list has to be
        // one or this cast throws.
        NoticeResponse.NoticeResult notice = (NoticeResponse.NoticeResult) item.item();

        vh.mTvNoticeTitle.setText(notice.getTitle());
        vh.mTvNoticeTime.setText(CommonKits.formatTimeWithPub(notice.getModDate()));
        vh.mTvChannelName.setText(notice.getChannelName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // parent without adding it. RecyclerView attaches the row itself.
        return new NoticeViewHolder(activity.getLayoutInflater().inflate(R.layout.item_notice,parent,false));
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_notice_title)
        TextView mTvNoticeTitle;
        @BindView(R.id.tv_notice_time)
        TextView mTvNoticeTime;
        @BindView(R.id.tv_channel_name)
        TextView mTvChannelName;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from views inside this row.
            ButterKnife.bind(this,itemView);
        }
    }

}
