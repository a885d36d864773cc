/*
 * Fills a pull-to-refresh, paged RecyclerView with the demands returned by
 * EMVolunteerPeace.loadDemandToMe, and gives each row a take-order action. These overrides supply
 * a single PageNoListLoader that fetches by page number and page size, and a pull handler that
 * calls refreshList on that same loader. Each row's button opens an OrderDemandDialog for that
 * demand with the stored volunteerType. The shared orderDemandListener calls refresh when a dialog
 * reports success.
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

public class VPSuperiorUnitDispatchListLoader extends BaseRvListKits<DemandListResponse.DemandListResult> {

    /**
     * Used to inflate rows, to format the string templates and as the owner of each dialog.
     */
    BaseActivity activity;
    PageNoListLoader<DemandListResponse.DemandListResult> listLoader;
    /**
     * Passed unchanged to every OrderDemandDialog.
     */
    int volunteerType;

    OrderDemandDialog.OrderDemandListener orderDemandListener;

    public VPSuperiorUnitDispatchListLoader(
            BaseActivity activity,
            EMPtrFrameLayout ptrFrameLayout,
            RecyclerView recyclerView,
            LoadingImageView loadingImageView,
            int volunteerType) {
        super(activity, null, ptrFrameLayout, recyclerView, loadingImageView);
        this.activity = activity;
        this.volunteerType = volunteerType;
        // One listener is shared by all the dialogs; on success it refreshes only once
        // initListLoader has created the loader.
        orderDemandListener  = new OrderDemandDialog.OrderDemandListener() {
            @Override
            public void operSuccess() {
                //刷新列表
                if (listLoader != null) {
                    refresh();
                }
            }
        };
    }

    @Override
    public ListLoader initListLoader() {
        // The loader is created once and then reused, so the pull handler and later calls all see
        // the same paging state.
        if (listLoader == null) {
            listLoader = new PageNoListLoader<DemandListResponse.DemandListResult>(activity) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    return EMVolunteerPeace.loadDemandToMe(pageNo, pageSize, callback);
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
                // Assumes initListLoader has already run, because listLoader is not null-checked
                // here.
                listLoader.refreshList();
            }
        };
    }

    @Override
    public void onBindViewHolder(BaseRvListKits.AdapterItem item, RecyclerView.ViewHolder viewHolder, int position) {
        // The casts assume that onCreateViewHolder made every holder and that each item is a
        // DemandListResult.
        DemandToMeItemViewHolder itemViewHolder = (DemandToMeItemViewHolder) viewHolder;
        final DemandListResponse.DemandListResult data = (DemandListResponse.DemandListResult) item.item();

        itemViewHolder.mTvDemandTitle.setText(data.getTitle());
        // Start time goes through TimeKits and duration through NumberKits in hours before filling
        // the string templates.
        itemViewHolder.mTvDemandStartTime.setText(activity.getString(R.string.demand_start_time, TimeKits.formatDurationYHMHM(data.getStartTime())));
        itemViewHolder.mTvDemandDuration.setText(activity.getString(R.string.demand_decoration,
                NumberKits.parseNumber(data.getDuration(), NumberKits.EnumParseType.HOUR)));

        itemViewHolder.mTvOrderTaking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is final, so each row's listener opens the dialog for its own help id, in
                // order-taking mode.
                OrderDemandDialog d = new OrderDemandDialog(activity, data.getHelpId(), volunteerType, VPItoHelpActivity.EnumDemandType.ORDER_TAKING);

                if (orderDemandListener != null) {
                    d.setOrderDemandListener(orderDemandListener);
                }
                d.show();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the row root's layout
        // params.
        return new DemandToMeItemViewHolder(activity.getLayoutInflater().inflate(R.layout.item_demand_to_me, null));
    }

}
