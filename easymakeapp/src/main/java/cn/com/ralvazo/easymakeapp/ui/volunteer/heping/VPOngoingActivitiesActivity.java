/*
 * Screen that lists the ongoing activities of one project. startMe launches it and passes the
 * project id in the "projectId" extra. setupLayout sets the title and reads that id back. It then
 * builds a VPOngingActivitiesListLoader over the bound refresh layout, list and loading image,
 * turns on the loader's empty-data default and calls init to start loading.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

/**
 * <pre>
 * 正在进行中的活动
 * </pre>
 */

public class VPOngoingActivitiesActivity extends BaseActivity {

    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    VPOngingActivitiesListLoader listLoader;

    int projectId;

    /**
     * Stores the id under "projectId", the same key that setupLayout reads.
     */
    public static final void startMe(Activity activity,int projectId)
    {
        Intent intent = new Intent(activity,VPOngoingActivitiesActivity.class);
        intent.putExtra("projectId",projectId);
        activity.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        // Uses the same layout resource as VPProviewActivity, so both screens depend on the same
        // actionBar, ptr, rv_list and iv_loading ids.
        return R.layout.activity_vp_proview_help;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        mActionBar.setAbTitle(getString(R.string.vp_title_acting_project));

        // Becomes -1 when the extra is absent, and that -1 is still passed to the loader as the
        // project id.
        projectId = getIntent().getIntExtra("projectId",-1);

        listLoader = new VPOngingActivitiesListLoader(this,mPtrFrameLayout,mRvList,mIvLoading,projectId);
        // Set before init, so the setting is already in place when loading starts.
        listLoader.setDataEmptyDefault(true);
        listLoader.init();
    }
}
