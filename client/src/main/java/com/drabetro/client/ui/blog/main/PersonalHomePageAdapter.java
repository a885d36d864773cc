/*
 * Supplies one PersonalHomePageFragment per menu entry of a self-media home page, with the menu
 * entry's name as the tab title. Each page gets the menu's id as firstTabId and the shared blogId
 * as arguments. Created pages are kept by position, so repeated getItem calls return the same
 * instance.
 */
package com.drabetro.client.ui.blog.main;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

/**
 * The tabs of a self-media home page (works, activities), each a PersonalHomePageFragment of the
 * blog; pages are built once and kept, so getItem hands back the live page.
 */
public class PersonalHomePageAdapter extends FragmentPagerAdapter {
    /**
     * Menu entries in tab order; the list's size is the page count, so it must not be null.
     */
    private final List<MenuEntity> menus;
    private final String blogId;
    /**
     * Cache keyed by position; entries are only ever added.
     */
    private final SparseArray<BaseFragment> fragments = new SparseArray<>();

    public PersonalHomePageAdapter(FragmentManager fm, List<MenuEntity> menus, String blogId) {
        super(fm);
        this.menus = menus;
        this.blogId = blogId;
    }

    @Override
    public BaseFragment getItem(int position) {
        // The cache answers repeat calls for a position with the fragment already built instead of
        // a new one.
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = new PersonalHomePageFragment();
            Bundle bundle = new Bundle();
            // The arguments are set before the fragment is first returned, so the fragment can
            // read them once it is created.
            bundle.putString("firstTabId", menus.get(position).id);
            bundle.putString("blogId", blogId);
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menus.get(position).name;
    }
}
