/*
 * Search screen for type 3. It builds a SearchBar over its layout, shows the stored history, and,
 * on a fresh start only, searches the keywords passed in the intent. Searches go to a
 * SearchCloudUpFragment under the bar's tag: the first search creates and adds it, and later ones
 * are forwarded to it. A touch below the input bar closes the keyboard.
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

public class SearchCloudUpActivity extends BaseActivity implements SearchBar.SearchDelegate{

    private SearchBar searchBar;

    /**
     * Keywords travel under SearchBar.EXTRA_KEYWORDS and are searched when the screen opens.
     */
    public static void openSearch(Context context, String keywords) {
        Intent intent = new Intent(context, SearchCloudUpActivity.class);
        intent.putExtra(SearchBar.EXTRA_KEYWORDS, keywords);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        searchBar = new SearchBar(this, 3);
        searchBar.setSearchDelegate(this);
        // Must run before any search so the search gets recorded in history for type 3.
        searchBar.showHistory(3);

        // When the activity is recreated, the fragment manager brings the fragment back, so the
        // intent keywords are not searched a second time.
        if (savedInstanceState == null){
            String keywords = getIntent().getStringExtra(SearchBar.EXTRA_KEYWORDS);
            if(!TextUtils.isEmpty(keywords)){
                searchBar.searchAndChangeEdit(keywords);
            }
        }

    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    public void search(String keywords) {

        // The tagged fragment is cast, so anything else added under SEARCH_FRAGMENT_TAG would fail
        // here.
        SearchCloudUpFragment fragment =  (SearchCloudUpFragment) searchBar.getSearchFragment();
        if (fragment == null) {
             fragment = SearchCloudUpFragment.createFragment(keywords);
             searchBar.addSearchFragment(fragment);
        }else {
            fragment.search(keywords);
        }

        // Marks the bar as searched so the history stays hidden behind the results.
        searchBar.searched();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] loc = new int[2];
            View abView = findViewById(R.id.ab_search_input);
            abView.getLocationInWindow(loc);
            float x = ev.getX();
            float y = ev.getY();
            // Example: a bar whose top is at 72 with a height of 56 closes the keyboard for
            // presses with y above 128. The event is always passed on afterwards.
            if(y > loc[1] + abView.getHeight()){
                ViewKits.hideSoftInput(this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void keywordsChange(String keywords) {
        // Edits reach the fragment only once a first search has created it.
        SearchCloudUpFragment fragment =  (SearchCloudUpFragment) searchBar.getSearchFragment();
        if (fragment != null) {
            fragment.keywordsChange(keywords);
        }
    }
}
