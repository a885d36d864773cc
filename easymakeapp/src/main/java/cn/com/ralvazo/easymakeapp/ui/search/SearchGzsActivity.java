/*
 * Hosts the search screen, with a SearchBar driving it through the SearchDelegate callbacks and
 * holding the result fragment. The first search creates a SearchGzsFragment with type "jinYun" and
 * hands it to the bar. Later searches and text changes go to that same fragment. Keywords passed
 * in the intent are searched only on a fresh start.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 搜索页
 */
public class SearchGzsActivity extends BaseActivity implements SearchBar.SearchDelegate
{
    /**
     * Opens the screen; a non-empty "keywords" extra triggers an immediate search in setupLayout.
     */
    public static void openSearch(Context context, String keywords)
    {
        Intent intent = new Intent(context, SearchGzsActivity.class);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    private SearchBar searchBar;

    @Override
    protected int contentLayoutId()
    {
        return R.layout.activity_search;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState)
    {
        searchBar = new SearchBar(this, 1);
        searchBar.setSearchDelegate(this);
        searchBar.showHistory(1);
        // Only on first creation, so recreating the activity does not search the intent keywords
        // again.
        if (savedInstanceState == null)
        {
            String keywords = getIntent().getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords))
            {
                searchBar.searchAndChangeEdit(keywords);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Takes the input box's top in window coordinates. A press below its bottom edge, such as
        // y 200 when the box spans 80 to 180, hides the soft keyboard. The event is always passed
        // on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            int[] location = new int[2];
            View v = findViewById(R.id.ab_search_input);
            v.getLocationInWindow(location);
            int top = location[1];
            // 点击搜索框下方区域时收起软键盘
            if (ev.getY() > top + v.getHeight())
            {
                ViewKits.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean sbIsLight()
    {
        return true;
    }

    @Override
    public void keywordsChange(String keywords)
    {
        // No fragment exists before the first search, so text changes before then are dropped.
        SearchGzsFragment fragment = (SearchGzsFragment) searchBar.getSearchFragment();
        if (fragment != null)
        {
            fragment.keywordsChange(keywords);
        }
    }

    @Override
    public void search(String keywords)
    {
        // The first search adds a new fragment seeded with the keywords; after that the existing
        // fragment is reused and searched again.
        SearchGzsFragment fragment = (SearchGzsFragment) searchBar.getSearchFragment();
        if (fragment == null)
        {
            fragment = SearchGzsFragment.createFragment(keywords, "jinYun");
            searchBar.addSearchFragment(fragment);
        }
        else
        {
            fragment.search(keywords);
        }
        searchBar.searched();
    }
}
