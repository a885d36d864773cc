/*
 * Backs the search result pager with one page per category, titled with the category's name.
 * getItem picks the fragment class from the category key and hands the new fragment the category
 * and the keyword as arguments. The keyword is fixed when the adapter is made, so a new keyword
 * needs a new adapter.
 */
package com.drabetro.client.ui.search.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.search.OaSearchFragment;
import com.drabetro.client.ui.search.SearchBlogUserFragment;
import com.drabetro.client.ui.search.SearchBlogVideoFragment;
import com.drabetro.client.ui.search.SearchNewsFragment;

import java.util.List;

/**
 * One result page per search category, chosen by its key: "mp" official accounts, "user"
 * self-media accounts, "svideo" short videos, any other the news of that content type.
 */
public class SearchMainAdapter extends FragmentPagerAdapter {
    /**
     * Kept as the reference passed in; getCount treats null as no pages, while getItem and
     * getPageTitle read it as a list.
     */
    private final List<MenuEntity> categories;
    private final String keyword;

    public SearchMainAdapter(FragmentManager fm, List<MenuEntity> categories, String keyword) {
        super(fm);
        this.categories = categories;
        this.keyword = keyword;
    }

    @Override
    public Fragment getItem(int position) {
        MenuEntity category = categories.get(position);
        Fragment fragment;
        if ("mp".equals(category.key)) {
            fragment = new OaSearchFragment();
        } else if ("user".equals(category.key)) {
            fragment = new SearchBlogUserFragment();
        } else if ("svideo".equals(category.key)) {
            fragment = new SearchBlogVideoFragment();
        } else {
            fragment = new SearchNewsFragment();
        }
        Bundle bundle = new Bundle();
        // Stored with putSerializable, so MenuEntity has to implement Serializable.
        bundle.putSerializable("searchCategory", category);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }
}
