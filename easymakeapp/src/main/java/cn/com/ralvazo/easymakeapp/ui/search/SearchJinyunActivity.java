/*
 * Hosts the channel search screen around a SearchBar, which it opens with its history showing and
 * which holds one SearchJinYunFragment. The first search creates that fragment with type "jinYun"
 * and adds it to the bar. Later searches and keyword edits are passed on to the existing fragment.
 * A touch below the search input hides the soft keyboard.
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

public class SearchJinyunActivity extends BaseActivity implements SearchBar.SearchDelegate {

    /**
     * The keywords are optional; null or empty opens the screen without searching.
     */
    public static void openSearch(Context context, String keywords) {
        Intent intent = new Intent(context, SearchJinyunActivity.class);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    private SearchBar searchBar;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        searchBar = new SearchBar(this, 1);
        searchBar.setSearchDelegate(this);
        searchBar.showHistory(1);
        // Skipped when the activity is recreated from saved state, so the intent's keywords are
        // searched only on a fresh start.
        if (savedInstanceState == null) {
            String keywords = getIntent().getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords)) {
                searchBar.searchAndChangeEdit(keywords);
            }
        }
    }


    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is still passed on through super in every
        // case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            int[] location = new int[2];
            View editInputView = findViewById(R.id.ab_search_input);
            editInputView.getLocationInWindow(location);
            float x = ev.getX();
            float y = ev.getY();
            // hide the keyboard when touching below the search input
            if (y > (location[1] + editInputView.getHeight())) {
                ViewKits.hideSoftInput(this);
            }
        }

        return super.dispatchTouchEvent(ev);

    }

    @Override public void keywordsChange(String keywords) {
        // This assumes the bar's fragment is a SearchJinYunFragment or null; before the first
        // search there is none, so edits are ignored.
        SearchJinYunFragment jinYunFragment = (SearchJinYunFragment) searchBar.getSearchFragment();
        if (jinYunFragment != null) {
            jinYunFragment.keywordsChange(keywords);
        }
    }

    @Override public boolean sbIsLight() {
        return true;
    }

    @Override public void search(String keywords) {
        SearchJinYunFragment jinYunFragment = (SearchJinYunFragment) searchBar.getSearchFragment();
        if (jinYunFragment == null) {
            // The new fragment gets the keywords through its arguments and runs the search itself
            // from setupLayout, so search is not called on it here.
            jinYunFragment = SearchJinYunFragment.createFragment(keywords, "jinYun");
            searchBar.addSearchFragment(jinYunFragment);
        } else {
            jinYunFragment.search(keywords);
        }
        searchBar.searched();
    }
}
