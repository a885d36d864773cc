package com.drabetro.client.ui.main;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.link.LinkFragment;
import com.drabetro.client.ui.live.home.LiveHomeFragment;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.oa.OaMenuFragment;
import com.drabetro.client.ui.timeline.TimeLineFragment;

import java.util.List;

/**
 * One page per channel: an H5 channel gets a LinkFragment, the official-account app the OA page,
 * the live app the live home, a timeline channel its timeline, and every other channel its news
 * list. Each page is built once and kept, so getItem also hands back the live page of a position.
 */
public class MainNewsAdapter extends FragmentPagerAdapter {
    private final List<MenuEntity> menus;
    private final boolean isFromMainFragment;
    private final SparseArray<BaseFragment> fragments = new SparseArray<>();

    public MainNewsAdapter(AppCompatActivity activity, FragmentManager fm, List<MenuEntity> menus, boolean isFromMainFragment) {
        super(fm);
        this.menus = menus;
        this.isFromMainFragment = isFromMainFragment;
    }

    @Override
    public BaseFragment getItem(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            MenuEntity menu = menus.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("menuEntity", menu);
            bundle.putInt("index", position);
            bundle.putBoolean("isFromMainFragment", isFromMainFragment);
            if (MenuStyle.TYPE_LINK.equals(menu.type)) {
                fragment = new LinkFragment();
                bundle.putString("linkUrl", menu.link);
            } else if (MenuStyle.TYPE_APP.equals(menu.type) && MenuStyle.TYPE_OA.equals(menu.appType)) {
                fragment = new OaMenuFragment();
                bundle.putString("title", menu.name);
            } else if (MenuStyle.isLive(menu)) {
                fragment = new LiveHomeFragment();
            } else if (MenuStyle.TIME_LINE.equals(menu.layout)) {
                fragment = new TimeLineFragment();
                bundle.putString("postId", menu.id);
            } else {
                fragment = new NewsFragment();
            }
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return menus.size();
    }
}
