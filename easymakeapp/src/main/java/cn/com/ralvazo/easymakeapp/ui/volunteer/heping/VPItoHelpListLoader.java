/*
 * Drives a pull-to-refresh, paged RecyclerView of help demands for the volunteer screens. A
 * PageNoListLoader, created on first request, fetches each page through
 * EMVolunteerPeace.loadDemandList using the page number and size it supplies. The same loader
 * instance serves the pull-to-refresh handler and the success listener. Each row shows the title,
 * start time and duration, plus a grab button that opens OrderDemandDialog in GRAB mode. One
 * shared listener refreshes the list after any dialog reports success.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.OrderDemandDialog;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.widget.tools.NumberKits;
import cn.com.ralvazo.widget.tools.TimeKits;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 我的志愿者 - 需求信息 - listview的适配器
 */

public class VPItoHelpListLoader extends BaseRvListKits<DemandListResponse.DemandListResult> {

    /**
     * Null until initListLoader runs. Both the pull handler and the success listener rely on it.
     */
    PageNoListLoader<DemandListResponse.DemandListResult> listLoader;

    /**
     * One listener instance serves every row's dialog.
     */
    OrderDemandDialog.OrderDemandListener orderDemandListener;

    BaseActivity activity;

    /**
     * Passed unchanged into each grab dialog.
     */
    int volunteerType;//志愿者身份

    public VPItoHelpListLoader(BaseActivity activity,
                                EMPtrFrameLayout emPtrFrameLayout,
                                RecyclerView recyclerView, LoadingImageView loadingImageView, int volunteerType) {
        super(activity, null, emPtrFrameLayout, recyclerView, loadingImageView);
        this.activity = activity;
        this.volunteerType = volunteerType;
        orderDemandListener = new OrderDemandDialog.OrderDemandListener() {
            @Override
            public void operSuccess() {
                // Refreshing only makes sense once a loader exists to reload from.
                if (listLoader != null) {
                    refresh();
                }
            }
        };
    }

    @Override
    public ListLoader initListLoader() {
        // Created once, so repeated calls return the same loader that the other members use.
        if (listLoader == null) {
            listLoader = new PageNoListLoader<DemandListResponse.DemandListResult>(activity) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    // pageNo and pageSize are chosen by the loader. The returned ENCancelable is
                    // handed back to it.
                    return EMVolunteerPeace.loadDemandList(pageNo, pageSize, callback);
                }
            };
        }
        return listLoader;
    }

    @Override
    public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Assumes initListLoader has already set listLoader before the first pull.
                listLoader.refreshList();
            }
        };
    }

    @Override
    public void onBindViewHolder(BaseRvListKits.AdapterItem adapterItem, RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates DemandItemViewHolder.
        DemandItemViewHolder demandItemViewHolder = (DemandItemViewHolder) viewHolder;
        // Declared final so the click listener below can capture this row's item.
        final DemandListResponse.DemandListResult result = (DemandListResponse.DemandListResult) adapterItem.item();
        demandItemViewHolder.mTvDemandTitle.setText(result.getTitle());
        demandItemViewHolder.mTvDemandStartTime.setText(
                activity.getString(R.string.demand_start_time, TimeKits.formatDurationYHMHM(result.getStartTime())));
        demandItemViewHolder.mTvDemandDuration.setText(
                activity.getString(R.string.demand_decoration,
                        NumberKits.parseNumber(result.getDuration(), NumberKits.EnumParseType.HOUR)));
        // A new listener is set on every bind, so a recycled holder's button acts on the row it
        // now shows.
        demandItemViewHolder.mTvGrab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDemandDialog dialog =
                        new OrderDemandDialog(activity, result.getHelpId(), volunteerType, VPItoHelpActivity.EnumDemandType.GRAB);
                if (orderDemandListener != null) {
                    dialog.setOrderDemandListener(orderDemandListener);
                }
                dialog.show();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is not used; every row inflates item_demand.
        return new DemandItemViewHolder(activity.getLayoutInflater().inflate(R.layout.item_demand, null));
    }
}
