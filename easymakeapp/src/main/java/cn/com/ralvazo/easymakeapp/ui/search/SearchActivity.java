/*
 * Runs the search screen, built around a SearchBar that shows history and hosts a single
 * SearchTypeFragment for results. openSearch starts the activity and passes optional starting
 * keywords. Searches reach the activity through its SearchDelegate role: the first search adds the
 * results fragment and later ones reuse it. A touch below the input bar hides the soft keyboard.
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

public class SearchActivity extends BaseActivity implements SearchBar.SearchDelegate {


    /**
     * keywords may be null, as on the county home screen; setupLayout then skips the initial
     * search.
     */
    public static void openSearch(Context context, String keywords) {
        Intent intent = new Intent(context, SearchActivity.class);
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
        searchBar = new SearchBar(this, 0);
        searchBar.setSearchDelegate(this);
        searchBar.showHistory(0);
        // The initial search runs only on a fresh start, so recreating the activity from saved
        // state does not search again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String keywords = intent.getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords)) {
                searchBar.searchAndChangeEdit(keywords);
            }
        }
    }

    @Override
    public void search(String keywords) {
        // The bar hosts at most this one results fragment; it is created on the first search and
        // told of each new keyword after that.
        SearchTypeFragment typeFragment = (SearchTypeFragment) searchBar.getSearchFragment();
        if(typeFragment == null) {
            typeFragment = SearchTypeFragment.createSearchFragment(keywords);
            searchBar.addSearchFragment(typeFragment);
        } else {
            typeFragment.search(keywords);
        }
        // Called on both branches, after the results fragment has been created or updated.
        searchBar.searched();
    }

    @Override
    public void keywordsChange(String keywords){
        // Keyword edits before any search has run are ignored, because no results fragment exists
        // yet.
        SearchTypeFragment searchTypeFragment = (SearchTypeFragment) searchBar.getSearchFragment();
        if(searchTypeFragment != null) {
            searchTypeFragment.keywordsChange(keywords);
        }
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    /**
     * 点击输入框以下区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked. The touch is passed on as usual whether or not the
        // keyboard is hidden.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            int[] location = new int[2];
            //获取布局视图
            View abView = findViewById(R.id.ab_search_input);
            abView.getLocationInWindow(location);
            float x = event.getX();
            float y = event.getY();

            // Hides the keyboard when the touch lands below the bar's bottom edge. For example,
            // with the bar's top at 50 and height 100, a touch at y 180 hides it and a touch at y
            // 120 does not.
            if(y > location[1] + abView.getHeight()){
                ViewKits.hideSoftInput(SearchActivity.this);
                return super.dispatchTouchEvent(event);
            }
        }



        return super.dispatchTouchEvent(event);
    }

}
