/*
 * Runs a tag search screen around a SearchBar, with this activity as the bar's delegate.
 * openSearch starts the screen with optional keywords. setupLayout builds the bar and, on a fresh
 * start, runs the initial search from those keywords. The first search creates a SearchTagFragment
 * and hands it to the bar. Later searches and keyword edits go to that fragment, which the bar
 * holds. A touch below the search input hides the soft keyboard.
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

public class SearchTagActivity extends BaseActivity implements SearchBar.SearchDelegate {

    private SearchBar searchBar;

    /**
     * The keywords travel under the "keywords" extra, which setupLayout reads back; a null or
     * empty value means no search runs at start.
     */
    public static void openSearch(Context context, String keywords) {
        Intent intent = new Intent(context, SearchTagActivity.class);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // location[1] is the input's top edge in the window, so a press below its bottom hides the
        // keyboard; with top 100 and height 50, y 151 hides it and y 120 does not. The event still
        // always goes to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            /**隐藏软键盘**/
            int location[] = new int[2];
            View viewTop = findViewById(R.id.ab_search_input);
            viewTop.getLocationInWindow(location);
            float x = ev.getX();
            float y = ev.getY();
            if (y > location[1] + viewTop.getHeight()) {
                ViewKits.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void keywordsChange(String keywords) {
        // Before the first search the bar holds no fragment, so edits made then are dropped.
        SearchTagFragment fragment = (SearchTagFragment) searchBar.getSearchFragment();
        if (fragment != null)
            fragment.keywordsChange(keywords);
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    public void search(String keywords) {
        // The first search creates the fragment with the keywords as its argument, and the
        // fragment searches on its own once laid out; later searches reuse it.
        SearchTagFragment fragment = (SearchTagFragment) searchBar.getSearchFragment();
        if (fragment == null){
            fragment = SearchTagFragment.createFragment(keywords);
            searchBar.addSearchFragment(fragment);
        }else
            fragment.search(keywords);
        searchBar.searched();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        searchBar = new SearchBar(this, 2);
        searchBar.setSearchDelegate(this);
        searchBar.showHistory(2);
        // Only on a fresh start, so a recreated activity does not search the intent's keywords
        // again.
        if (savedInstanceState == null) {
            String keywords = getIntent().getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords))
                searchBar.searchAndChangeEdit(keywords);
        }
    }
}
