/*
 * Lists DemandListResult items through a VPItoHelpListLoader shown in the simple list layout.
 * setArguments stores the "type" argument before setupLayout needs it. setupLayout builds the
 * loader once, and when the view is recreated it only points the existing loader at the new views.
 * Tapping a row opens VPItoHelpDetailActivity in GRAB mode for that item's help id, and a
 * RESULT_OK result with request code 1 refreshes the list.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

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
 * 志愿中心-和平-随-帮助中心-可以帮助
 */

public class VpItoHelpListFragment extends BaseFragment {
	@BindView(R.id.ptr)
	EMPtrFrameLayout mPtrFrameLayout;
	@BindView(R.id.rv_list)
	RecyclerView mRvList;
	@BindView(R.id.iv_loading)
	LoadingImageView mIvLoading;

	/**
	 * Passed to both the loader and the detail screen; it stays 0 when no "type" argument is
	 * given, since Bundle.getInt defaults to 0.
	 */
	int volunteerType;
	
	VPItoHelpListLoader vpItoHelpListLoader;
	
	@Override
	protected int contentViewId() {
		return R.layout.layout_simple_listview;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if (args != null) {
			volunteerType = args.getInt("type");
		}
	}
	
	@Override
	protected void setupLayout(View view, Bundle savedInstanceState) {
		if (vpItoHelpListLoader == null) {
			vpItoHelpListLoader = new VPItoHelpListLoader((BaseActivity) getActivity(), mPtrFrameLayout, mRvList, mIvLoading, volunteerType);
			vpItoHelpListLoader.setNeedEmptyShow(false);
			vpItoHelpListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener(){
				@Override
				public void onItemClick(View view, BaseRvListKits.AdapterItem item) {
					DemandListResponse.DemandListResult demand = (DemandListResponse.DemandListResult) item.item();
					VPItoHelpDetailActivity.startMe(VpItoHelpListFragment.this, demand.getHelpId(), VPItoHelpActivity.EnumDemandType.GRAB, volunteerType);
				}
			});
			vpItoHelpListLoader.init();
			
		} else {
			vpItoHelpListLoader.resetView(mPtrFrameLayout, mRvList, mIvLoading);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && resultCode == android.app.Activity.RESULT_OK){
			vpItoHelpListLoader.refresh();
		}
	}
}
