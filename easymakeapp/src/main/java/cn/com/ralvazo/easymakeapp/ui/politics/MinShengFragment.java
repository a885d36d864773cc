/*
 * Hosts the sub-tabs of one main tab. The tab found by the channel id argument supplies a list of
 * children, each shown as a radio button, and the checked button decides which child fragment
 * fills the frame. The radio button ids are the child indexes, so onCheckedChanged stores the id
 * as curPosition, and initMinshengChildFrag swaps in the fragment for that child's type.
 * curPosition survives recreation through the saved instance state.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

import java.util.List;

public class MinShengFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_minsheng)
    RadioGroup mRgMinsheng;
    private List<UITab> children;
    private int curPosition = 0;
    private ChangeFragmentStateAdapter changeFragmentStateAdapter;
    private boolean isRecent;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_minsheng;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        // Restoring before the buttons are built brings the previously selected tab back checked.
        if (savedInstanceState != null) {
            curPosition = savedInstanceState.getInt("curPosition");
        }
        String channelId = getArguments().getString("channel_id");
        isRecent = getArguments().getBoolean("isRecent");
        UITab tab = MainTabsModel.get().getTab(channelId);
        children = tab.getChildren();
        // Without children, no buttons, child fragment or listener are set up.
        if (children != null) {
            initData();
            initView();
            initEvent();
        }
    }

    private void initData() {

    }

    private void initView() {
        initMinshengChannelView();
        initMinshengChildFrag();
    }

    /**
     * The listener is installed after initView, so the initial checked state and the first child
     * fragment do not go through it.
     */
    private void initEvent() {
        mRgMinsheng.setOnCheckedChangeListener(this);
    }

    private void initMinshengChannelView() {
        RadioGroup.LayoutParams initparams = initRadioBtnParam();
        int i = 0;
        for (UITab child : children) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.tab_minsheng, null);
            // Using the index as the id lets onCheckedChanged treat checkedId as a position in
            // children.
            radioButton.setId(i);
            radioButton.setChecked(curPosition == i);
            // The same params object is reused for every button.
            radioButton.setLayoutParams(initparams);
            radioButton.setText(child.getName());
            mRgMinsheng.addView(radioButton);
            i++;
        }
    }

    private void initMinshengChildFrag() {
        if (this.changeFragmentStateAdapter == null) {
            this.changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        }
        // The child's id and the isRecent flag are forwarded to the child fragment through its
        // arguments.
        UITab tab = children.get(curPosition);
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_id", tab.getId());
        bundle.putBoolean("isRecent", isRecent);
        // A type not listed here leaves the frame unchanged.
        switch (tab.getType()) {
            case "politicsMessage":
                changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_child, NewestCommentFragment.class, this, bundle);
                break;
            case "politicsDictionary":
                changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_child, MinShengDictFragment.class, this, bundle);
                break;
            case "politicsRank":
                changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_child, RankingFragment.class, this, bundle);
                break;
        }
    }

    private RadioGroup.LayoutParams initRadioBtnParam() {
        // Weight 1 with match-parent size gives each button an equal share of the group.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        curPosition = checkedId;
        initMinshengChildFrag();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curPosition", curPosition);
    }
}
