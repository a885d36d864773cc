/*
 * Opens a StartAskFragment in fl_content with the chairman argument set to true.
 * CouldChannelFragment starts this screen from its bottom button when the cloud has email but no
 * volunteer entry.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.StartAskFragment;

public class ZhuxiMailActivity extends BaseActivity {


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_zhuxi_mail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        StartAskFragment fragment = BaseFragment.newInstance(StartAskFragment.class,"StartAskFragment");
        fragment.getArguments().putBoolean("chairman",true);
        // replace swaps out whatever fragment fl_content already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,fragment).commit();
    }
}
