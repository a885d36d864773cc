/*
 * Screen that lists volunteer projects with pull-to-refresh. setupLayout sets the title and reads
 * the volunteer type from the "type" extra. It passes the bound views and that type to a
 * VPProviewListLoader. It then registers a click listener and only after that calls init. Tapping
 * a row takes the project id from that row's ProjectListResult and opens VpProviewDetailActivity
 * for that project.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectListResponse;

public class VPProviewActivity extends BaseActivity {


    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    VPProviewListLoader listLoader;

    int volunteerType;

    @Override
    protected int contentLayoutId() {
        // Same layout resource as VPOngoingActivitiesActivity, so its bound view ids serve both
        // screens.
        return R.layout.activity_vp_proview_help;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        mActionBar.setAbTitle(getString(R.string.vp_title_proview));

        // Falls back to VPHomeActivity.VOLUNTEER_TYPE_PERSONAL when the launching intent carries
        // no "type" extra.
        volunteerType = getIntent().getIntExtra("type", VPHomeActivity.VOLUNTEER_TYPE_PERSONAL);
        listLoader = new VPProviewListLoader(this,mPtrFrameLayout,mRvList,mIvLoading,volunteerType);

        // The listener is registered before init, so it is already set when loading begins.
        listLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRvListKits.AdapterItem item) {

                // Casts the payload to ProjectListResult, the same type the list loader's bind
                // code expects, so each tapped item must be one.
                ProjectListResponse.ProjectListResult projectResult = (ProjectListResponse.ProjectListResult) item.item();
                VpProviewDetailActivity.startMe(VPProviewActivity.this,projectResult.getProjectId());

            }
        });

        listLoader.init();
    }
}
