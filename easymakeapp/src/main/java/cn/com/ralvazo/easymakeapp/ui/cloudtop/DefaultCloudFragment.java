/*
 * Shows the static fragment_default_cloud layout as a main tab page.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;

public class DefaultCloudFragment extends MainTabFragment {


    @Override
    protected int contentViewId() {
        return R.layout.fragment_default_cloud;
    }

    /**
     * The layout needs no setup after inflation.
     */
    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {

    }
}
