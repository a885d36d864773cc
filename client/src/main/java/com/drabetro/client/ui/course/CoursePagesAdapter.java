/*
 * Builds the tab pages of a course from its menu entries, giving each page its entry and using the
 * entry's name as the tab title.
 */
package com.drabetro.client.ui.course;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

/**
 * The tabs under a course's player: its introduction and its contents (sections and classes).
 */
public class CoursePagesAdapter extends FragmentPagerAdapter {
    private final List<MenuEntity> tabs;

    public CoursePagesAdapter(Activity activity, FragmentManager fm, List<MenuEntity> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        MenuEntity menuEntity = tabs.get(position);
        // Only the class-list type gets the contents tab; any other type becomes the introduction.
        Fragment fragment = MenuStyle.TYPE_COURSE_CLASS_LIST.equals(menuEntity.type) ? new CourseClassListFragment() : new CourseIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuEntity", menuEntity);
        fragment.setArguments(bundle);
        // A new fragment on every call, since this adapter keeps no cache.
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles come straight from the menu names, in list order.
        return tabs.get(position).name;
    }
}
