/*
 * Base for home channel pages that defers loadData until the page is both visible and has a view.
 * It checks from both setUserVisibleHint and onViewCreated because either may come first. A
 * subclass calls dataLoaded after a successful load to stop further automatic loads.
 * createFragment picks the subclass from the channel's style.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;

/**
 * 首页频道页的基类。页面对用户可见且视图已创建时调用 loadData，数据加载成功（isLoadedData）后不再自动加载
 */
public abstract class HomePageFragment extends BaseFragment {
    protected boolean isLoadedData;

    public static HomePageFragment createFragment(EC3Channel channel) {
        return createFragment(channel, false);
    }

    /**
     * 推荐频道为"为你推荐"，其余频道为频道新闻列表
     */
    public static HomePageFragment createFragment(EC3Channel channel, boolean fusionMedia) {
        if (ChannelModel.get().getChannelType().isTuijian(channel.getStyle())) {
            return newInstance(SugestNewsFragment.class, channel.getName());
        }
        // Only the news list uses fusionMedia; the recommended page ignores it.
        return NewsListFragment.create(channel, fusionMedia);
    }

    protected abstract void loadData();

    protected void dataLoaded() {
        isLoadedData = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated && !isLoadedData) {
            // Until dataLoaded is called, each return to visibility calls loadData again.
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint() && !isLoadedData) {
            loadData();
        }
    }
}
