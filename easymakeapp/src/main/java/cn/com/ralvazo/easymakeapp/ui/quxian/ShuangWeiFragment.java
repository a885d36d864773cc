/*
 * Shows a county home screen with a segmented tab bar kept in step with a ViewPager. setupLayout
 * first puts three built-in titles on the tabs, then asks ChannelModel for the children of one
 * parent channel. On success it moves to the main thread, replaces the titles with the channel
 * names and builds one page fragment for each of the first three channels. Only then is the pager
 * adapter set and the two-way tab/page listeners wired, so the pager stays empty until the load
 * succeeds with at least three channels.
 */
package cn.com.ralvazo.easymakeapp.ui.quxian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.fusion_media.CountyMediaFragmnet;
import cn.com.ralvazo.easymakeapp.ui.home.NewsListFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 区县首页（双微）
 */
public class ShuangWeiFragment extends MainTabFragment {

    @BindView(R.id.tb_tianshan_switch)
    SegmentTabLayout mTb_tianshan_switch;

    @BindView(R.id.vp_tain_shan_hao)
    ViewPager mVp_tian_shan_hao;

    /**
     * Default tab titles, shown until the channel load succeeds; MyPagerAdapter also reads its
     * page titles from this array.
     */
    private String mTitles_tianshanhao[] = {"厅局","区县融媒","工作室"};
    /**
     * Holds the loaded channel names; it must be allocated with at least as many slots as the list
     * before setTianshanHaoTabData is called with a non-null list.
     */
    private String mTitles_tianshanhao_get[];
    /**
     * Pages shared with MyPagerAdapter, which reads its count and items straight from this list.
     */
    private ArrayList<Fragment> mFragments_tianshanhao = new ArrayList<>();

    @OnClick(R.id.iv_avatar)
    public void openMine(View view) {
        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.tv_search)
    public void openSearch(View view) {
        SearchActivity.openSearch(getContext(),null);
    }

    /**
     * A null list means use the three default titles; otherwise each channel name is copied by
     * index into mTitles_tianshanhao_get.
     */
    private void setTianshanHaoTabData(List<UIChannel> uiChannels) {
        if(uiChannels != null){
            for (int i = 0; i < uiChannels.size(); i++) {
                mTitles_tianshanhao_get[i] = uiChannels.get(i).getName();
            }
            mTb_tianshan_switch.setTabData(mTitles_tianshanhao_get);
        }else{
            mTb_tianshan_switch.setTabData(mTitles_tianshanhao);
        }
    }

    /**
     * Must run after mFragments_tianshanhao is filled, because the adapter reports the list size
     * as its page count. The two listeners keep the tab bar and the pager pointing at the same
     * index whichever one the user moves.
     */
    private void setTianshanHaoViewPageData() {
        mVp_tian_shan_hao.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTb_tianshan_switch.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                mVp_tian_shan_hao.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mVp_tian_shan_hao.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                mTb_tianshan_switch.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int contentViewId() {
        return R.layout.quxian_fragment_shuang_wei;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        // Shows the default titles right away so the tab bar is never blank while the load is
        // pending.
        setTianshanHaoTabData(null);

        //通过一级的ID  获取二级的ID
        ChannelModel.get().loadChannelChildren("6_PARENT_3000000000000000", new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> uiChannels, IError error) {
                if (error == null) {
                    // The views are touched only inside a task posted to the main looper,
                    // whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Three children are needed because pages are built from indices 0, 1
                            // and 2; with only two, the default titles stay and no adapter is set.
                            if(uiChannels.size() > 2){
                                mTitles_tianshanhao_get = new String[uiChannels.size()];
                                Log.d("", "onComplete: ");
                                setTianshanHaoTabData(uiChannels);

                                Fragment fragmentMA = NewsListFragment.createFragment(new EC3Channel(Category.createWithTab(uiChannels.get(0).getId(),uiChannels.get(0).getName(),"normal")));
                                // The second channel gets the county media page with the "jinyun"
                                // tab type; the first and third use the plain news list with
                                // "normal".
                                Fragment fragmentHAO = CountyMediaFragmnet.createFragment(new EC3Channel(Category.createWithTab(uiChannels.get(1).getId(),uiChannels.get(1).getName(),"jinyun")));
                                Fragment fragmentGA = NewsListFragment.createFragment(new EC3Channel(Category.createWithTab(uiChannels.get(2).getId(),uiChannels.get(2).getName(),"normal")));

                                // Clearing first means a repeated load replaces the pages instead
                                // of appending a second set.
                                mFragments_tianshanhao.clear();
                                mFragments_tianshanhao.add(fragmentMA);
                                mFragments_tianshanhao.add(fragmentHAO);
                                mFragments_tianshanhao.add(fragmentGA);
                                setTianshanHaoViewPageData();
                            }

                        }
                    });
                }
            }
        });

    }


    /**
     * FragmentPagerAdapter over the shared page list, created in setTianshanHaoViewPageData with
     * the child fragment manager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments_tianshanhao.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments_tianshanhao.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles_tianshanhao[position];
        }
    }

}
