/*
 * Lists the demands that are waiting to be dispatched for one volunteer type. The type comes from
 * the arguments bundle, and ButterKnife binds the pull-to-refresh frame, the list and the loading
 * view. The first setupLayout builds a VPSuperiorUnitDispatchListLoader; later view creations only
 * attach the new views to that same loader. Tapping an item opens the help-detail screen in
 * order-taking mode. A RESULT_OK result with request code 0x01 refreshes the list.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;

/**
 * 待派单
 */
public class VpSuperiorUnitDispatchListFragment extends BaseFragment {
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; state
     * arrives only through setArguments.
     */
    public VpSuperiorUnitDispatchListFragment() {
    }

    int volunteerType;

    /**
     * Captures volunteerType as soon as the arguments are attached. A null bundle or a missing
     * "type" key leaves it at 0.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            volunteerType = args.getInt("type");
        }
    }

    @BindView(R.id.ptr) EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.iv_loading) LoadingImageView mIvLoading;
    VPSuperiorUnitDispatchListLoader vpSuperiorUnitDispatchListLoader;

    @Override
    protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    protected void setupLayout(View v, Bundle savedInstanceState) {
        // The loader lives in a field, so it outlives the fragment's view. When the view is
        // recreated, resetView moves the existing loader onto the newly bound views instead of
        // building a new one.
        if (vpSuperiorUnitDispatchListLoader == null) {
            vpSuperiorUnitDispatchListLoader = new VPSuperiorUnitDispatchListLoader((BaseActivity) getActivity(), mPtrFrameLayout, mRvList, mIvLoading, volunteerType);
            vpSuperiorUnitDispatchListLoader.setNeedEmptyShow(false);
            vpSuperiorUnitDispatchListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
                @Override
                public void onItemClick(View v, BaseRvListKits.AdapterItem item) {
                    // The cast requires every adapter item of this loader to wrap a
                    // DemandListResult.
                    DemandListResponse.DemandListResult demandListResult = (DemandListResponse.DemandListResult) item.item();
                    // Passes the fragment itself rather than its activity, together with
                    // volunteerType, so the detail screen opens for the same type.
                    VPItoHelpDetailActivity.startMe(VpSuperiorUnitDispatchListFragment.this, demandListResult.getHelpId(), VPItoHelpActivity.EnumDemandType.ORDER_TAKING, volunteerType);
                }
            });
            // init runs only after the empty-view option and the click listener have been set.
            vpSuperiorUnitDispatchListLoader.init();
        } else {
            vpSuperiorUnitDispatchListLoader.resetView(mPtrFrameLayout, mRvList, mIvLoading);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 某一个详情页进行了接单操作
        if (requestCode == 0x01 && resultCode == Activity.RESULT_OK) {
            // The loader is non-null here because it is created in setupLayout, before any result
            // can come back.
            vpSuperiorUnitDispatchListLoader.refresh();
        }
    }
}
