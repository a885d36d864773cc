/*
 * Tab fragment that shows the tab's name as its title. It places a NewestCommentFragment in its
 * frame and passes the tab id and a recent flag as arguments. Tapping the avatar opens
 * SettingActivity, and tapping search opens the search screen.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

public class PoliticsFragment extends MainTabFragment {
    UITab pageItem;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private ChangeFragmentStateAdapter changeFragmentStateAdapter;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_politics;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        // Without child pages the layout stays empty: no title is set and no fragment is embedded.
        if (pageChildren() == null) {
            return;
        }
        initData();
        initView(savedInstanceState);
    }

    private void initData() {
        initTitleData();
    }

    private void initTitleData() {
        // pageItem must be set here because initFrame reads its id afterwards.
        pageItem = getPageItem();
        mTvTitle.setText(pageItem.getName());
    }

    private void initView(Bundle savedInstanceState) {
        initFrame();
    }

    private void initFrame() {
        // The adapter is created once and reused when the layout is set up again.
        if (changeFragmentStateAdapter == null) {
            changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_id", pageItem.getId());
        bundle.putBoolean("isRecent", true);
        // Slot 0 of the adapter is filled with NewestCommentFragment inside R.id.frame_politics,
        // with this fragment as its host.
        changeFragmentStateAdapter.changeFragment(0, R.id.frame_politics, NewestCommentFragment.class, this, bundle);
    }

    @OnClick({R.id.iv_avatar})
    public void openMine(View view) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 打开搜索页面
     *
     * @param view 点击事件
     */
    @OnClick(R.id.tv_search)
    public void openSearch(View view) {
        SearchActivity.openSearch(getContext(), null);
    }
}
