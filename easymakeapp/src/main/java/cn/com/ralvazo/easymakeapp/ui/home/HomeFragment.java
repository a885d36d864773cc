/*
 * Home tab that turns the user's channel list into a tabbed pager, with one child page per channel
 * built by HomePageFragment.createFragment. It registers with ChannelModel as a listener when its
 * view is built and unregisters when the view is torn down. In between, every non-empty channel
 * change rebuilds the pager adapter and reattaches the indicator. A loading view covers the pager
 * until the first non-empty list arrives and shows an error only while no pages exist. The reload
 * button restarts the spinner and asks the model to reload.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

import java.util.List;

/**
 * 首页：顶部为"我的频道"标签，每个频道一页（HomePageFragment.createFragment）
 */
public class HomeFragment extends MainTabFragment implements ChannelModel.OnMyChannelsListener {
    ColorIndicator mIndicator;
    ViewPager mViewPager;
    LoadingImageView mLoading;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mIndicator = (ColorIndicator) view.findViewById(R.id.indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mLoading = (LoadingImageView) view.findViewById(R.id.loading);
        view.findViewById(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.openSearch(getContext(), null);
            }
        });
        view.findViewById(R.id.tv_edit_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives this tab's id, read from the arguments under KEY_PAGE_ITEM.
                new ChannelEditDialog(getContext(), getArguments().getString(KEY_PAGE_ITEM)).show();
            }
        });
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.startLoading();
                ChannelModel.get().reloadMyChannel();
            }
        });
        ChannelModel.get().registerChangeMyChannelListener(this);
        // 有缓存先显示缓存，网络加载完成后通过 onMyChannelChange 更新
        List<UIChannel> channels = ChannelModel.get().getMyChannelAutoLoad();
        // With nothing cached yet, the spinner stays until a listener callback arrives.
        if (channels == null || channels.isEmpty()) {
            mLoading.startLoading();
        } else {
            onMyChannelChange(channels);
        }
    }

    @Override
    public void onMyChannelChange(List<UIChannel> myChannel) {
        // Ignores calls after the view is destroyed (mViewPager is nulled in onDestroyView) and
        // ignores empty lists, so an empty result never replaces existing pages.
        if (mViewPager == null || myChannel == null || myChannel.isEmpty()) {
            return;
        }
        mLoading.loadComplete();
        // A fresh adapter is set on each change rather than updating the old one.
        mViewPager.setAdapter(new ChannelAdapter(getChildFragmentManager(), myChannel));
        mIndicator.attachViewPager(mViewPager);
    }

    @Override
    public void onLoadMyChannelError(IError error) {
        // An error after pages exist keeps them showing; only an empty screen switches to the
        // error state.
        if (mViewPager != null && mViewPager.getAdapter() == null) {
            mLoading.loadError();
        }
    }

    @Override
    public void onDestroyView() {
        ChannelModel.get().unregisterChangeMyChannelListener(this);
        // Nulling the pager makes late callbacks return early.
        mViewPager = null;
        super.onDestroyView();
    }

    class ChannelAdapter extends FragmentPagerAdapter {
        List<UIChannel> channels;

        ChannelAdapter(FragmentManager fm, List<UIChannel> channels) {
            super(fm);
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Channels in the list must be EC3Channel instances, since createFragment takes that
            // type.
            return HomePageFragment.createFragment((EC3Channel) channels.get(position));
        }

        @Override
        public long getItemId(int position) {
            // 频道列表变化后按频道 id 找回对应页面
            return channels.get(position).getId().hashCode();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getName();
        }
    }
}
