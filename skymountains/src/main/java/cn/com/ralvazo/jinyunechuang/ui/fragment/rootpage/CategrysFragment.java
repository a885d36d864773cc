/*
 * Shows the child categories of one parent as swipeable pages under a tab strip, each page a
 * PageFragment built from a SimpleCategory. onCreateView takes the parent id from pageItem.value
 * and registers with the CategoryMananger singleton. It then either asks the manager for the
 * categories or, when an adapter survives from an earlier view, reattaches that adapter. The list
 * arrives through onLoadCategory, which keeps it only when the parent id matches and then builds a
 * fresh HomeAdapter. The edit icon opens SettingSubsActivity for the current tab's category with
 * request code 0x1000, and the "SELECT_FIRST_CATEGORY" local broadcast jumps back to the first
 * tab.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.ui.activity.SettingSubsActivity;
import cn.com.ralvazo.jinyunechuang.ui.fragment.home.PageFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategrysFragment extends RootPageFragment implements View.OnClickListener {

    /**
     * Null until onLoadCategory delivers a list for parnetId. HomeAdapter reads this field
     * directly, so replacing it must be followed by a new adapter, as updateCatogery does.
     */
    protected List<SimpleCategory> mCategorys;

    protected JinYunActionBar     actionBar;
    protected TabLayout           mTabLayout;
    protected ViewPager           mViewPager;
    /**
     * Kept across view recreation: a non-null adapter means categories were already loaded, so
     * onCreateView and onHiddenChanged skip a new request.
     */
    protected HomeAdapter         mAdapter;

    public CategrysFragment() {

    }

    /**
     * The layout must hold ab_categrys, tablayout, vp_categrys and iv_edit_category, because
     * onCreateView uses those lookups without null checks.
     */
    protected int getLayoutId() {
        return R.layout.fragment_categrys;
    }

    /**
     * Parent id whose children this fragment shows; onLoadCategory compares it to ignore lists
     * that belong to other parents.
     */
    protected String parnetId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parnetId = pageItem.value;
        View view = inflater.inflate(getLayoutId(), container, false);

        actionBar = (JinYunActionBar) view.findViewById(R.id.ab_categrys);
        mTabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_categrys);
        CategoryMananger.getInstance().registListener(this);

        // A new view with a surviving adapter is rebound at once; otherwise the load request runs
        // and the pager stays empty until onLoadCategory answers.
        if (mAdapter == null) {
            CategoryMananger.getInstance().requestCategorys(parnetId);
        } else {
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }
        view.findViewById(R.id.iv_edit_category).setOnClickListener(this);

        initActionBar(actionBar);
        registLocalReceiver("SELECT_FIRST_CATEGORY");
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that still has no categories asks again each time it is shown.
        if (!hidden) {
            if (mAdapter == null) {
                CategoryMananger.getInstance().requestCategorys(parnetId);
            }
        }
    }

    /**
     * A new adapter, rather than notifyDataSetChanged, also brings an empty itemIdPools, so ids
     * are computed against the new list; setupWithViewPager then rebuilds the tabs from
     * getPageTitle.
     */
    protected void updateCatogery() {
        mAdapter = new HomeAdapter();
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onLoadCategory(String parentId, List<SimpleCategory> categorys) {
        super.onLoadCategory(parentId, categorys);
        // The callback carries a parent id, so this check keeps the fragment from showing a list
        // loaded for a different parent.
        if (TextUtils.equals(parnetId, parentId)) {
            mCategorys = categorys;
            updateCatogery();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_edit_category == id) {
            // Guarded because the icon is clickable before any list loads; the pager index picks
            // the category, e.g. on tab 2 the id of mCategorys.get(2) is sent.
            if (mCategorys != null && !mCategorys.isEmpty()) {
                SettingSubsActivity.startMe(this, mCategorys.get(mViewPager.getCurrentItem()).getCategoryId(), 0x1000);
            }
        }
    }

    class HomeAdapter extends FragmentPagerAdapter {

        /**
         * Maps a category id to the long item id handed out, so a category keeps the same id for
         * as long as this adapter lives.
         */
        Map<String, Long> itemIdPools = new HashMap<>();

        public HomeAdapter() {
            super(getChildFragmentManager());
        }

        /**
         * FragmentPagerAdapter tags its fragments with this id, so tying it to the category id
         * rather than the position lets a reordered list reuse each category's existing fragment.
         */
        @Override
        public long getItemId(int position) {
            long id = 0;
            if ((mCategorys != null) && (position < mCategorys.size())) {
                SimpleCategory channel = mCategorys.get(position);
                if (itemIdPools.containsKey(channel.getCategoryId())) {
                    id = itemIdPools.get(channel.getCategoryId());
                } else {
                    // stable id per category, stepping past hash collisions
                    id = channel.getCategoryId().hashCode();
                    while (itemIdPools.containsValue(id)) {
                        id += 1;
                    }
                    itemIdPools.put(channel.getCategoryId(), id);
                }
            } else {
                // Positions outside the list fall back to id 0.
                id = 0;
            }
            return id;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment with this position's item id
            // already exists in the child fragment manager.
            SimpleCategory category = mCategorys.get(position);
            return PageFragment.newInstance(category);
        }

        @Override
        public int getCount() {
            return mCategorys == null ? 0 : mCategorys.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title for an out-of-range position keeps tab setup from indexing past the
            // list.
            CharSequence title = "";
            if (mCategorys != null && position < mCategorys.size()) {
                title = mCategorys.get(position).getCategoryName();
            }
            return title;
        }

    }

    @Override
    public void handleReceiver(Context context, String action, Intent intent) {
        super.handleReceiver(context, action, intent);
        // The null check covers a broadcast that arrives before onCreateView has run; passing
        // false jumps to the first page without the scroll animation.
        if (TextUtils.equals("SELECT_FIRST_CATEGORY", action) && mViewPager != null) {
            mViewPager.setCurrentItem(0, false);
        }
    }
}
