/*
 * Maps each menu entry to a page fragment. getItem checks in a fixed order: link type, immersive
 * video layout, focus type, circle type, and otherwise a news list. Every page gets the menu
 * entity and its id as postId, plus link or Flutter arguments where needed. Built pages are cached
 * by position.
 */
package com.drabetro.client.ui.contribute;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.flutter.LocalFlutterFragment;
import com.drabetro.client.ui.blog.attention.AttentionFragment;
import com.drabetro.client.ui.link.LinkFragment;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.shotvideo.ShortVideoChannelFragment;

import java.util.List;

/**
 * The tabs of the main module: an H5 tab as a LinkFragment, the immersive video layout as the
 * short-video feed, the followed accounts, the circle (Flutter), every other tab its news list.
 * Pages are built once and kept, so getItem hands back the live page.
 */
public class ReporterMainAdapter extends FragmentPagerAdapter {
    private final List<MenuEntity> menus;
    /**
     * Never cleared, so each position must keep naming the same menu for as long as the adapter
     * lives.
     */
    private final SparseArray<BaseFragment> fragments = new SparseArray<>();

    public ReporterMainAdapter(AppCompatActivity activity, FragmentManager fm, List<MenuEntity> menus) {
        super(fm);
        this.menus = menus;
    }

    @Override
    public BaseFragment getItem(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            MenuEntity menu = menus.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("menuEntity", menu);
            bundle.putString("postId", menu.id);
            // Type is checked first, so a link entry with the immersive layout still becomes a
            // LinkFragment.
            if (MenuStyle.TYPE_LINK.equals(menu.type)) {
                fragment = new LinkFragment();
                bundle.putString("linkUrl", menu.link);
            } else if (MenuStyle.TYPE_IMMERSIVE_VIDEO.equals(menu.layout)) {
                fragment = new ShortVideoChannelFragment();
            } else if (MenuStyle.REPORTER_SLUG_FOCUS.equals(menu.type)) {
                fragment = new AttentionFragment();
            } else if (MenuStyle.TYPE_CIRCLE.equals(menu.type)) {
                fragment = new LocalFlutterFragment();
                // The Flutter page gets a fixed channel name and the menu title as its extra
                // arguments.
                bundle.putString("channelName", "circle.flutter.module.method.channel/plugin");
                bundle.putString("title", menu.name);
            } else {
                fragment = new NewsFragment();
            }
            fragment.setArguments(bundle);
            // Caching by position makes a second call return the same instance instead of building
            // a new one.
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return menus.size();
    }
}
