/*
 * Shows the home channels as a ViewPager of NewsFragment pages, kept in step with a
 * HomeChannelNavigation strip: picking a channel moves the pager, and a page change selects the
 * channel. The channel list comes from CategoryMananger.getHomeDisplayList, and the fragment is a
 * manager listener from onAttach to onDetach. If mIsResuming is set, onSubChange reloads the list
 * and adapter at once. Otherwise it sets subChange, and onResume does the reload and moves back to
 * curSub. The edit icon opens SettingSubsActivity with request code 0x1000, whose result may carry
 * a "curid" to select.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.ui.activity.SettingSubsActivity;
import cn.com.ralvazo.jinyunechuang.ui.fragment.home.NewsFragment;
import cn.com.ralvazo.jinyunechuang.widget.HomeChannelNavigation;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends RootPageFragment implements View.OnClickListener, HomeChannelNavigation.HomeChannelDelegate, ViewPager.OnPageChangeListener {

    List<SimpleCategory> mCategorys;
    private HomeChannelNavigation mChannelNavigation;
    private ViewPager             mVp;
    /**
     * Set when the channel list changed while the fragment was not resumed; onResume clears it
     * after rebuilding.
     */
    private boolean               subChange;
    /**
     * Category id of the selected page, updated by onPageSelected and by an edit result, and used
     * to restore the selection after a rebuild.
     */
    private String                curSub;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        JinYunActionBar actionBar = (JinYunActionBar) view.findViewById(R.id.ab_home);
        mChannelNavigation = (HomeChannelNavigation) view.findViewById(R.id.hcn);
        mVp = (ViewPager) view.findViewById(R.id.vp_home);
        view.findViewById(R.id.iv_edit_category).setOnClickListener(this);
        mChannelNavigation.setChannelDelegate(this);
        mVp.addOnPageChangeListener(this);

        mCategorys = CategoryMananger.getInstance().getHomeDisplayList();
        mChannelNavigation.setChannelList(mCategorys);
        mVp.setAdapter(new HomeAdapter());

        initActionBar(actionBar);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered in onAttach and removed in onDetach, so changes are heard while the fragment
        // is paused; onSubChange then only sets subChange.
        CategoryMananger.getInstance().registListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (subChange) {
            subChange = false;
            mCategorys = CategoryMananger.getInstance().getHomeDisplayList();
            mChannelNavigation.setChannelList(mCategorys);
            // A new adapter brings an empty itemIdPools. Moving to curSub afterwards keeps the
            // user on the same channel if it still exists; otherwise the pager stays where the new
            // adapter left it.
            mVp.setAdapter(new HomeAdapter());
            moveToCurCategory(curSub);
        }
    }

    @Override
    public void onDetach() {

        CategoryMananger.getInstance().unRegistListener(this);
        super.onDetach();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_edit_category == id) {
            clickEditCategory();
        }
    }

    private void clickEditCategory() {
        // The id is taken only when the pager has an adapter and its index lies inside the list;
        // otherwise null is sent.
        String cid = null;
        if (mVp.getAdapter() != null) {
            int cur = mVp.getCurrentItem();
            if (cur < mCategorys.size()) {
                cid = mCategorys.get(cur).getCategoryId();
            }
        }
        int pageIndex = mVp.getCurrentItem();

        SettingSubsActivity.startMe(HomeFragment.this, cid, 0x1000);
        // Right after the settings screen starts, the window animation of the host activity is set
        // to BottomToTopAnim.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.windowAnimations = R.style.BottomToTopAnim;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public boolean onSelectChannel(SimpleCategory channel) {

        if (mCategorys != null) {
            for (int i = 0; i < mCategorys.size(); i++) {
                // Channels are matched by reference, not by id, so the navigation must hand back
                // objects from this same mCategorys list.
                if (channel == mCategorys.get(i)) {
                    mVp.setCurrentItem(i);
                }
            }
        }

        return false;
    }

    void moveToCurCategory(String cid){
        if (mCategorys != null) {
            for (int i = 0, len = mCategorys.size(); i < len; i++) {
                // Compares against curSub, which callers have just stored, and stops at the first
                // match; with no match the page is left unchanged.
                if (TextUtils.equals(mCategorys.get(i).getCategoryId(), curSub)) {
                    mVp.setCurrentItem(i, false);
                    return;
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mCategorys != null) {
            // The id is recorded before the channel is selected in the strip, so a later rebuild
            // or edit result compares against the page now shown.
            SimpleCategory category = mCategorys.get(position);
            curSub = category == null?null:category.getCategoryId();
            mChannelNavigation.selectChannel(mCategorys.get(position), true);
        }



    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 0x1000. A non-empty curid that differs
        // from the current page is stored, and applied now unless a pending rebuild in onResume
        // will apply it.
        if (0x1000 == requestCode && 0x1000 == resultCode) {
            String curid = data.getStringExtra("curid");
            if (!TextUtils.isEmpty(curid) && !TextUtils.equals(curid, curSub)) {
                curSub = curid;
                if (!subChange){
                    moveToCurCategory(curid);
                }
            }



        }
    }

    @Override
    public void onSubChange() {
        // While resumed, the rebuild happens at once; only the deferred path in onResume also
        // moves back to curSub.
        if (mIsResuming) {
            mCategorys = CategoryMananger.getInstance().getHomeDisplayList();
            mChannelNavigation.setChannelList(mCategorys);
            mVp.setAdapter(new HomeAdapter());
        } else {
            subChange = true;
        }
    }

    class HomeAdapter extends FragmentPagerAdapter {

        Map<String, Long> itemIdPools = new HashMap<>();

        public HomeAdapter() {
            super(getChildFragmentManager());
        }

        /**
         * Ids follow the category, as in CategrysFragment, so a channel keeps its cached
         * NewsFragment when reordering moves it to another position.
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
                id = 0;
            }
            return id;
        }

        @Override
        public Fragment getItem(int position) {
            SimpleCategory category = mCategorys.get(position);
            return NewsFragment.newInstance(category);
        }

        @Override
        public int getCount() {
            return mCategorys == null ? 0 : mCategorys.size();
        }
    }
}
