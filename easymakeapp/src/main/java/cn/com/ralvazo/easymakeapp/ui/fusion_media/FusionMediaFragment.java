/*
 * Hosts the fusion-media tab, where a button group built from the page's child tabs picks which
 * child fragment fills R.id.fl_content. setupLayout restores the last selected index from
 * SettingKits. initBtnGroupData then builds the buttons and shows the tab at that index. Each
 * later click calls swapTab, which reuses a child found by its tag or makes one through
 * createFragment. curPosition is shared by the initial selection and the click callback, and it
 * holds the index last clicked.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.widget.EnableSimpleChangeBtnGroup;
import cn.com.ralvazo.widget.EnableSimpleChangeButton;
import cn.com.ralvazo.widget.callback.BtnGroupClickCallback;

import java.util.List;

public class FusionMediaFragment extends MainTabFragment {
    /**
     * Maps a tab type to its own fragment class. Only "mediaTianjinPaper" has one; every other
     * type returns null, and createFragment turns that into a channel home page.
     */
    static Class<? extends MainTabFragment> getFragmentClass(String type) {
        switch (type) {
            case "mediaTianjinPaper":
                return TianjinDailyFragment.class;
        }
        return null;
    }

    @BindView(R.id.escbg_fusion_media)
    EnableSimpleChangeBtnGroup mEscbgFusionMedia;

    /**
     * These are parallel arrays: texts[i] and ids[i] are the name and id of pageChildren().get(i),
     * the same index the click callback receives.
     */
    private String[] texts, ids;
    private int curPosition;

    private void initBtnGroupData() {
        final List<UITab> children = pageChildren();
        int size = children.size();
        ids = new String[size];
        texts = new String[size];
        for (int i = 0; i < size; i++) {
            UITab tab = children.get(i);
            texts[i] = tab.getName();
            ids[i] = tab.getId();
        }
        EnableSimpleChangeBtnGroup.Builder builder = new EnableSimpleChangeBtnGroup.Builder(getActivity(), texts, ids);
        // The callback swaps only when the index changes, so tapping the tab already shown does
        // nothing; curPosition is updated either way.
        final List<EnableSimpleChangeButton> btnList = mEscbgFusionMedia.initBtnGroupLayout(builder, new BtnGroupClickCallback() {
            @Override
            public void afterClick(int index) {
                if (curPosition != index) {
                    swapTab(children.get(index));
                }
                curPosition = index;
            }
        });
        // A stored index can outlive the tab list. For example, a saved index of 5 with 3 tabs
        // falls back to 0.
        if (curPosition >= btnList.size()) {
            curPosition = 0;
        }
        if (children.isEmpty()) {
            return;
        }
        // The explicit swapTab is needed because the callback skips the swap when the index equals
        // curPosition, which is the case for this click.
        btnList.get(curPosition).performClick();
        swapTab(children.get(curPosition));
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_fusion_media;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        curPosition = SettingKits.getLastRongmeiIndex(getContext());
        // Without child tabs there is nothing to build, so the button group stays empty.
        if (pageChildren() != null) {
            initData();
        }
    }

    private void initData() {
        initBtnGroupData();
    }

    @OnClick(R.id.iv_avatar)
    public void openMine(View view) {
        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.tv_search)
    public void openSearch(View view) {
        SearchActivity.openSearch(getContext(), null);
    }

    public void swapTab(UITab fusionTab) {
        if (fusionTab == null) {
            return;
        }
        // Children are keyed by tab name, so tabs sharing a name share one fragment. The prefix
        // marks which children swapTab may detach.
        String candidateTag = "media_tab_" + fusionTab.getName();
        FragmentManager fm = getChildFragmentManager();
        // The list is captured before the transaction, so a fragment created in this call is not
        // in it and is not detached.
        List<Fragment> fragments = fm.getFragments();
        Fragment frTarget = fm.findFragmentByTag(candidateTag);
        FragmentTransaction transaction = fm.beginTransaction();
        if (frTarget == null) {
            frTarget = createFragment(fusionTab);
            // If no fragment can be made, the method returns before committing, so the tab on
            // screen stays as it was.
            if (frTarget == null) {
                return;
            }
            transaction.add(R.id.fl_content, frTarget, candidateTag);
        } else {
            // Attaching rebuilds the detached fragment's view and keeps the same fragment instance
            // and its state.
            transaction.attach(frTarget);
        }
        // detach every other media tab fragment
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment f : fragments) {
                if (f != null && f != frTarget) {
                    if (f.getTag() != null && f.getTag().startsWith("media_tab_")) {
                        transaction.detach(f);
                    }
                }
            }
        }
        transaction.commit();
        // Runs the commit at once, so the new child is in place when swapTab returns rather than
        // on a later pass of the main loop.
        fm.executePendingTransactions();
    }

    public Fragment createFragment(UITab tab) {
        Class<? extends MainTabFragment> cls = getFragmentClass(tab.getType());
        if (cls == null) {
            // A type without its own class is shown as a home-page channel, built from the tab's
            // id, name and type.
            Category c = Category.createWithTab(tab.getId(), tab.getName(), tab.getType());
            return HomePageFragment.createFragment(new EC3Channel(c));
        }
        return MainTabFragment.newInstance(cls, tab);
    }

    public void swapPaper() {

    }
}
