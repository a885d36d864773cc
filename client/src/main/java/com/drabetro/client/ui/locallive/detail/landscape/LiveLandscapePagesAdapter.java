/*
 * Builds one fragment per column tab, chosen by tab type. External-link tabs get a LinkFragment
 * with linkUrl, related-content and related-reports tabs get a RelatedContentFragment, and every
 * other type gets a ChatInteractionFragment. Each fragment receives the tab as menuEntity and its
 * id as postId. The tab list is held by reference, and page titles are the tab names.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.link.LinkFragment;

import java.util.List;

/**
 * The column tabs under a live: chat (and the live room) as the chat page, related content and
 * reports as a list, external links as H5.
 */
public class LiveLandscapePagesAdapter extends FragmentPagerAdapter {
    private final List<MenuEntity> tabs;

    public LiveLandscapePagesAdapter(Activity activity, FragmentManager fm, List<MenuEntity> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        MenuEntity menuEntity = tabs.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuEntity", menuEntity);
        bundle.putString("postId", menuEntity.id);
        Fragment fragment;
        // The constants are on the left of equals, so a null type falls through to the chat
        // branch.
        if (MenuStyle.TYPE_LIVE_EXTERNAL_LINKS.equals(menuEntity.type)) {
            fragment = new LinkFragment();
            bundle.putString("linkUrl", menuEntity.link);
        } else if (MenuStyle.TYPE_LIVE_RELATED_CONTENT.equals(menuEntity.type) || MenuStyle.TYPE_LIVE_RELATED_REPORTS.equals(menuEntity.type)) {
            fragment = new RelatedContentFragment();
        } else {
            fragment = new ChatInteractionFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }
}
