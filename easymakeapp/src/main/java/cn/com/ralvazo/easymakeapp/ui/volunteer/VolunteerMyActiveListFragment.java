/*
 * Fragment that shows the user's own service-type volunteer activities in a pull-to-refresh list.
 * All loading is handed to VolunteerMyActiveRvListLoader, which is created once per fragment and
 * survives view recreation.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class VolunteerMyActiveListFragment extends BaseFragment {
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    VolunteerMyActiveRvListLoader volunteerMyActiveRvListLoader;


    @Override
    protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    protected void setupLayout(View root, Bundle savedInstanceState) {
        initMyActiveData();
    }

    /**
     * 志愿活动 - 我的服务类型活动
     */
    private void initMyActiveData() {
        // On the first layout setup the loader is built; when the fragment's view is created
        // again, the same loader is pointed at the new views through setView instead of being
        // rebuilt.
        if (volunteerMyActiveRvListLoader == null) {
            // The hosting activity must be a BaseActivity, or this cast throws.
            volunteerMyActiveRvListLoader = new VolunteerMyActiveRvListLoader((BaseActivity) getActivity(), mPtrFrameLayout, mRvList, mIvLoading);
        } else {
            volunteerMyActiveRvListLoader.setView(mPtrFrameLayout, mRvList, mIvLoading);
        }
    }

}
