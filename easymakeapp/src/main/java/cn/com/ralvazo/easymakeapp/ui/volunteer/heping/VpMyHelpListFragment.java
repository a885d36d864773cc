/*
 * Lists DemandListResult items through a VPMyHelpListLoader that gets the "type" and "state"
 * arguments. setupLayout builds the loader once, with an empty-data default and a click handler
 * that opens VPItoHelpDetailActivity in NULL mode for the tapped item's help id. When the view is
 * recreated, the existing loader is only rebound to the new views.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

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
 * 志愿中心-和平-随-帮助中心-我的帮助
 */

public class VpMyHelpListFragment extends BaseFragment {

	@BindView(R.id.ptr)
	EMPtrFrameLayout mPtrFrameLayout;
	@BindView(R.id.rv_list)
	RecyclerView mRvList;
	@BindView(R.id.iv_loading)
	LoadingImageView mIvLoading;

	int volunteerType;
	/**
	 * Read from the "state" argument and passed to the loader unchanged; it is 0 if absent.
	 */
	int state;

	VPMyHelpListLoader vpMyHelpListLoader;
	
	@Override
	protected int contentViewId() {
		return R.layout.layout_simple_listview;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if (args != null) {
			volunteerType = args.getInt("type");
			state = args.getInt("state");
		}
	}
	
	@Override
	protected void setupLayout(View view, Bundle savedInstanceState) {
		// Keeping the loader means init runs only once for each fragment instance.
		if (vpMyHelpListLoader == null) {
			vpMyHelpListLoader = new VPMyHelpListLoader((BaseActivity) getActivity(), mPtrFrameLayout, mRvList, mIvLoading, volunteerType, state);
			vpMyHelpListLoader.setDataEmptyDefault(true);
			vpMyHelpListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener(){
				@Override
				public void onItemClick(View view, BaseRvListKits.AdapterItem item) {
					DemandListResponse.DemandListResult demand = (DemandListResponse.DemandListResult) item.item();
					VPItoHelpDetailActivity.startMe(VpMyHelpListFragment.this, demand.getHelpId(), VPItoHelpActivity.EnumDemandType.NULL, volunteerType);
				}
			});
			vpMyHelpListLoader.init();

		} else {
			vpMyHelpListLoader.resetView(mPtrFrameLayout, mRvList, mIvLoading);
		}
	}
}
