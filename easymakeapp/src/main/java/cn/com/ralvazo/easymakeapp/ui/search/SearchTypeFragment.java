/*
 * Shows search results split into pages by type. search skips work with no network and ignores a
 * repeat of the last keywords. startSearch resets the pager to an empty adapter, shows loading and
 * asks TypeWithKeywordsSearcher. The searcher answers through onSearchTypes, which builds a
 * SearchTypeAdapter with one page per type. Every adapter swap goes through setAdapter, which
 * removes the old adapter's page fragments first. The searcher is created in setupLayout and
 * destroyed in onDestroyView.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.TypeWithKeywordsSearcher;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTypeFragment extends BaseFragment implements TypeWithKeywordsSearcher.OnSearchTypesListener, SearchBar.SearchDelegate {

    static final String KEY_KEYWORDS = "keywords";

    @BindView(R.id.indicator)
    ColorIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.loading)
    LoadingImageView mLoading;

    SearchTypeAdapter mAdapter;
    /**
     * Keywords of the last started search, used to skip repeats; reset to null on clear or error
     * so the same words can search again.
     */
    private String mLastKeywords;
    /**
     * Current input text, used by the reload button.
     */
    private String mCurKeywords;

    TypeWithKeywordsSearcher searcher;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_search_type;
    }

    public static SearchTypeFragment createSearchFragment(String keywords) {
        SearchTypeFragment fragment = newInstance(SearchTypeFragment.class, "SearchTypeFragment");
        // Empty keywords are not stored, so setupLayout finds none and starts no search.
        if (!TextUtils.isEmpty(keywords))
            fragment.getArguments().putString(KEY_KEYWORDS, keywords);
        return fragment;
    }

    private void startSearch(String keywords) {
        mLastKeywords = keywords;
        // An empty adapter clears the old pages while new results load.
        setAdapter(new SearchTypeAdapter(getChildFragmentManager(), keywords, Collections.<UISearchType>emptyList()));
        mIndicator.setVisibility(View.GONE);
        mViewPager.setVisibility(View.INVISIBLE);
        mLoading.startLoading();
        searcher.search(keywords);
    }

    @Override
    public void keywordsChange(String keywords) {
        mCurKeywords = keywords;
        // Only an empty input acts; it cancels the search and empties the pager.
        if (TextUtils.isEmpty(keywords)) {
            mLastKeywords = null;
            if (searcher != null)
                searcher.cancel();
            mLoading.loadComplete();
            setAdapter(new SearchTypeAdapter(getChildFragmentManager(), keywords, Collections.<UISearchType>emptyList()));
            mIndicator.setVisibility(View.GONE);
            mViewPager.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        searcher.destroy();
        super.onDestroyView();
    }

    @Override
    public void onSearchTypes(String keywords, List<UISearchType> types, IError e) {
        // With a non-empty list the pages are shown. With an empty one the empty state shows, and
        // mLastKeywords is kept, so the same words are not searched again. An error is ignored
        // unless loading is still shown, so a late error after the input was cleared changes
        // nothing.
        if (e == null) {
            if (types != null && !types.isEmpty()) {
                mIndicator.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                mLoading.loadComplete();
                setAdapter(new SearchTypeAdapter(getChildFragmentManager(), keywords, types));
            } else {
                mLoading.loadEmpty();
                mIndicator.setVisibility(View.GONE);
                mViewPager.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!mLoading.isLoading())
                return;
            mLastKeywords = null;
            mLoading.loadError();
            mIndicator.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void search(String keywords) {
        if (!CommonKits.checkNetWork(getContext()))
            return;
        // Repeat keywords run again only after an error; searching "cat" again while its results
        // show sends no request.
        if (!TextUtils.equals(mLastKeywords, keywords) || mLoading.isError()) {
            startSearch(keywords);
        }
    }

    void setAdapter(SearchTypeAdapter adapter) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (mAdapter != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // This is the tag FragmentPagerAdapter gives its pages, "android:switcher:" plus
                // the pager id and item id. Removing those pages keeps the new adapter from
                // reusing old pages that hold old keywords.
                String tag = "android:switcher:" + mViewPager.getId() + ":" + mAdapter.getItemId(i);
                if (fragmentManager.findFragmentByTag(tag) != null) {
                    transaction.remove(fragmentManager.findFragmentByTag(tag));
                }
            }
            // commitNow runs the removal at once, before the new adapter is attached.
            transaction.commitNow();
        }
        mAdapter = adapter;
        mViewPager.setAdapter(mAdapter);
        mIndicator.attachViewPager(mViewPager);
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        searcher = new TypeWithKeywordsSearcher(this);
        if (savedInstanceState == null) {
            String keywords = getArguments().getString(KEY_KEYWORDS);
            if (!TextUtils.isEmpty(keywords))
                search(keywords);
        }

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload goes straight to startSearch, so it skips the network check and the
                // repeat check in search.
                if (!TextUtils.isEmpty(mCurKeywords))
                    startSearch(mCurKeywords);
            }
        });
    }

    class SearchTypeAdapter extends FragmentPagerAdapter {

        String keywords;
        List<UISearchType> list;
        Map<String, Long> itemIdPools = new HashMap<>();

        public SearchTypeAdapter(FragmentManager fm, String keywords, List<UISearchType> list) {
            super(fm);
            this.keywords = keywords;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Fragment getItem(int position) {
            UISearchType type = list.get(position);
            // The "jinYun" type gets a SearchJinYunFragment, and any other type gets a
            // SearchNewsFragment; both receive the keywords and the type string.
            if (TextUtils.equals("jinYun", type.getType())) {
                return SearchJinYunFragment.createFragment(keywords, type.getType());
            } else {
                return SearchNewsFragment.createFragment(keywords, type.getType());
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        /*****废弃状态下直接移除Fragment*****/
        boolean isFeiqi;
        FragmentTransaction ft;

        /**
         * When the flag is set, these three overrides share ft. startUpdate opens it, destroyItem
         * removes the page instead of the default handling, and finishUpdate commits with state
         * loss allowed. This relies on ViewPager calling startUpdate first and finishUpdate last.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (isFeiqi) {
                ft.remove((Fragment) object);
            } else {
                super.destroyItem(container, position, object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (isFeiqi) {
                ft.commitAllowingStateLoss();
                ft = null;
            } else {
                super.finishUpdate(container);
            }
        }

        @Override
        public void startUpdate(ViewGroup container) {
            if (isFeiqi) {
                ft = getChildFragmentManager().beginTransaction();
            } else {
                super.startUpdate(container);
            }
        }

        public void setFeiqi(boolean b) {
            isFeiqi = b;
        }
    }
}
