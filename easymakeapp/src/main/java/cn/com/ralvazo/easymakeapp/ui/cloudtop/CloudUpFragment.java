/*
 * Main tab that shows one of two children in fl_cloud_content: the default cloud channel through
 * CouldChannelFragment, or the user's cloud list through MyCloudUpFragment. curShow records which
 * one is showing, 1 for the default and 0 for the list. setupLayout shows the default when
 * CloudUpModel has one. On the first open with no default, it marks the cloud as opened and
 * launches CloudListActivity. While the view exists the fragment listens for default-cloud
 * changes, which only update defaultCloud; refreshFragment redraws from it.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.DefaultCloudListener;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;

public class CloudUpFragment extends MainTabFragment implements DefaultCloudListener {
    UIChannel defaultCloud;

    int curShow;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_cloud_up;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        showDefault();
        // The flag is recorded before the activity is launched, so CloudListActivity opens
        // automatically on the first visit only, and only when no default exists.
        if(SettingKits.isFirstOpenCloud(getContext())){
            if(defaultCloud == null){
                SettingKits.openedCloud(getContext());
                CloudListActivity.startMe(getContext(), getPageItem().getId());
            }
        }
        //默认云回调设置
        CloudUpModel.registerDefaultCloudListener(this);
        AnalyticsKits.onEvent(getContext(),"click_cloudDetail");
    }

    public int getCurShow() {
        return curShow;
    }

    @Override
    public void onDefaultCouldChange(UIChannel channel) {
        defaultCloud = channel;
    }

    @Override
    public void onDestroyView() {
        CloudUpModel.unregisterDefaultCloudListener(this);
        super.onDestroyView();
    }

    @Override
    public void refreshFragment() {
        super.refreshFragment();
        // With no known default, refresh keeps whatever child is showing.
        if(defaultCloud == null){
            return;
        }
        // Refresh switches to the other view: from the default (curShow 1) to the list, and from
        // the list back through showDefault. showDefault falls back to the list again if the
        // model's default has since gone.
        if(curShow == 1){
            showMyCloud();
        }else{
            showDefault();
        }
    }

    public void showDefault() {
        // Read again from the model rather than trusting the value from the listener, so a cleared
        // default sends the user to the list.
        defaultCloud = CloudUpModel.getDefaultCloudUp();
        if (defaultCloud == null) {
            showMyCloud();
            return;
        }
        curShow = 1;
        // commitAllowingStateLoss lets the swap run after the host state has been saved without
        // throwing, at the cost of the change being lost if the state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_cloud_content, CouldChannelFragment.create(defaultCloud), "default")
                .commitAllowingStateLoss();
    }

    public void showMyCloud() {
        curShow = 0;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_cloud_content, MyCloudUpFragment.create(getPageItem().getId()), "myCloud")
                .commitAllowingStateLoss();
    }
}
