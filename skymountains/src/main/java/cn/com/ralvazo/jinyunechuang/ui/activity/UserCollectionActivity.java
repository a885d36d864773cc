/*
 * Shows the user's collected items split into tabs by type, one UserCollectionFragment per tab,
 * with an edit toggle in the title bar. On every resume a GetUserCollectionRequest is sent, and
 * onGetUserCollectionRequest takes a CollectionNewsListBean, rebuilds the tab row from it and
 * selects its first tab. selectTab records the current typeId and shows that tab's fragment while
 * hiding the others, and switchIsEdit passes the edit flag to the visible fragment only.
 * removeCurrentFragment drops the visible fragment and the tab for a given typeId, then selects
 * the first tab left.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.root.CollectionNewsListBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.GetUserCollectionRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.fragment.wode.UserCollectionFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.util.List;

/**
 * 用户收藏页面
 */
public class UserCollectionActivity extends BaseActivity {

    private LinearLayout llCategoryTag;//收藏的类型标签菜单容器
    private FrameLayout flContent;//收藏的内容容器
    private TextView tvBtnRight;//标题右侧的按钮

    /**
     * Set by selectTab to the typeId of the tab last selected; -1 before any selection.
     */
    private int currantTypeId = -1;//当前项的typeId
    private boolean isRefreshing;
    private boolean isPullDown;

    private UserCollectionFragment mNewsFragment;
    private UserCollectionFragment mVedioFragment;
    private UserCollectionFragment mZhuanTiFragment;
    private UserCollectionFragment mVRFragment;
    private UserCollectionFragment mAudioFragment;
    private UserCollectionFragment mImageFragment;

    /**
     * Holds the news item last passed to sendInteractRequest.
     */
    private News removeNews;


    public static void startPage(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ((JinYunActionBar) findViewById(R.id.ab_user_collection)).initBackAndConfirmActionBar("收藏", "编辑");
        tvBtnRight = (TextView) findViewById(R.id.tv_action_confirm);
        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing toggles only while tabs exist; the label flips between its two texts and
                // switchIsEdit passes the new flag to the fragments.
                if (llCategoryTag.getChildCount() > 0) {//没有菜单时不响应
                    isEditting = !isEditting;
                    tvBtnRight.setText(isEditting ? "取消" : "编辑");
                    switchIsEdit();
                }
            }
        });

        llCategoryTag = (LinearLayout) findViewById(R.id.ll_user_collection_category_count);
        flContent = (FrameLayout) findViewById(R.id.fl_user_collection_content);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tabs are reloaded whenever the user returns to this page.
        getCollectTypes();
    }

    private void getCollectTypes() {
        GetUserCollectionRequest getUserCollectionRequest = new GetUserCollectionRequest();
        request(getUserCollectionRequest, "正在加载...");
    }

    public void onGetUserCollectionRequest(CollectionNewsListBean collectionNewsListBean) {
        List<CollectionNewsListBean.UserCollectionJsonBean> result = collectionNewsListBean.getResult();
        // An empty result changes nothing, so tabs from an earlier load stay on screen.
        if (result.size() > 0) {
            refreshtabView(result);
            // Tabs are tagged with the boxed Integer typeId and findViewWithTag compares with
            // equals, so the same int value finds the first tab.
            TextView textview = (TextView) llCategoryTag.findViewWithTag(result.get(0).getTypeId());
            selectTab(textview);
        }
    }

    private void refreshtabView(List<CollectionNewsListBean.UserCollectionJsonBean> result) {
        // Old tabs are cleared first so a reload does not append duplicates.
        llCategoryTag.removeAllViews();

        for (final CollectionNewsListBean.UserCollectionJsonBean collebean : result) {
            String tagName = null;
            // Maps the known typeIds to labels, e.g. 170000 gets the video label; any other id
            // leaves tagName null and that tab shows no text.
            if (collebean.getTypeId() == 10000) {
                tagName = "文章";
            } else if (collebean.getTypeId() == 20000) {
                tagName = "专题";
            } else if (collebean.getTypeId() == 170000) {
                tagName = "视频";
            } else if (collebean.getTypeId() == 180000) {
                tagName = "音频";
            } else if (collebean.getTypeId() == 60000) {
                tagName = "图集";
            } else if (collebean.getTypeId() == 190000) {
                tagName = "VR";
            }
            final CollectionItem item = new CollectionItem(tagName, collebean.getTypeId(), UserCollectionFragment.class);

            final TextView textView = new TextView(this);
            // Each tab gets weight 1 so the tabs share the row's space evenly.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textView.setPadding(20, 15, 10, 15);
            textView.setTextColor(UIKits.createColorState(this, ContextCompat.getColor(UserCollectionActivity.this, R.color.day_home_tab_category), ContextCompat.getColor(UserCollectionActivity.this, R.color.day_home_tab_category_seleted)));
            textView.setTextSize(16);
            // Two tags: the plain tag holds the typeId for findViewWithTag lookups, and
            // R.id.layout_tag holds the CollectionItem that selectTab reads back.
            textView.setTag(collebean.getTypeId());
            textView.setTag(R.id.layout_tag, item);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            textView.setText(item.typeName);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(v);
                    // Switching tabs always leaves edit mode.
                    resetEditState();
                }
            });
            llCategoryTag.addView(textView);
        }
    }

    class CollectionItem {
        String typeName;
        Class<? extends BaseFragment> fragmentClass;
        int typeId;

        public CollectionItem(String typeName, int currentType, Class<? extends BaseFragment> fragment) {
            super();
            this.typeName = typeName;
            this.typeId = currentType;
            this.fragmentClass = fragment;
        }
    }

    /**
     * The view must carry a CollectionItem under R.id.layout_tag, as refreshtabView sets.
     */
    private void selectTab(View v) {
        CollectionItem item = (CollectionItem) v.getTag(R.id.layout_tag);
        currantTypeId = item.typeId;
        for (int i = 0; i < llCategoryTag.getChildCount(); i++) {
            View view = llCategoryTag.getChildAt(i);
            // The selected tab is the only disabled one, so clicking it again does nothing.
            view.setEnabled(v != view);
        }

        FragmentManager fm = getSupportFragmentManager();
        // Taken before the transaction, so a fragment added below is not in this list; adding it
        // is what makes it shown.
        List<Fragment> fragments = fm.getFragments();
        // Fragments are keyed by the tab label, so one created earlier is shown again instead of
        // being recreated.
        Fragment fragment = fm.findFragmentByTag(item.typeName);
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {
            fragment = BaseFragment.newInstance(item.fragmentClass, item.typeName);
            // The fragment learns its collection type through the typeId argument.
            fragment.getArguments().putInt("typeId", item.typeId);
            ft.add(R.id.fl_user_collection_content, fragment, item.typeName);
        } else {
            ft.show(fragment);
        }
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment f : fragments) {
                if (f == fragment) {
                    ft.show(f);
                } else {
                    ft.hide(f);
                }
            }
        }
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // at the cost of this change possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    boolean isEditting = false;

    private void resetEditState() {
        isEditting = false;
        tvBtnRight.setText(isEditting ? "取消" : "编辑");
        switchIsEdit();
    }


    /**
     * Every fragment in the manager is cast to UserCollectionFragment, so only such fragments may
     * be added here. The visible one gets the current flag and the others are forced out of edit
     * mode.
     */
    private void switchIsEdit() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            if (f.isVisible()) {
                ((UserCollectionFragment) f).switchEditState(isEditting);
            } else {
                ((UserCollectionFragment) f).switchEditState(false);
            }
        }
    }

    /**
     * 移除当前晒选项的fragment
     */
    public void removeCurrentFragment(int typeId) {
        // For the visible fragment, its tab is removed and the first remaining tab is selected;
        // selectTab's transaction is committed before ft, so that tab's fragment is shown and then
        // the old one is removed.
        FragmentManager sFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = sFragmentManager.getFragments();
        FragmentTransaction ft = sFragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            if (f.isVisible()) {
                ft.remove(f);
                View v = llCategoryTag.findViewWithTag(typeId);
                llCategoryTag.removeView(v);
                if (llCategoryTag.getChildCount() != 0) {
                    TextView textview = (TextView) llCategoryTag.getChildAt(0);
                    selectTab(textview);
                }
            }
        }
        ft.commitAllowingStateLoss();
        if (llCategoryTag.getChildCount() == 0) {
        }

        // Leaves edit mode after a removal, also resetting the button label.
        resetEditState();
    }


    private void sendInteractRequest(News news) {
        // Remembers which news item the interaction request is about.
        removeNews = news;
        InteractRequest interactRequest = new InteractRequest("news", 2, 0, news.getNewsId());
        request(interactRequest, "正在请求...");
    }

}
