/*
 * Shows the user's collections as one pager tab per collection category, each tab a
 * CollectNewsFragment for that category's type. loadData fetches the category list, and onLoad
 * builds a TypeAdapter over it or shows the empty view. As the fragments' delegate, the activity
 * tracks the visible fragment for the edit toggle and for refreshing on resume, and reloads all
 * categories when one becomes empty. Edit mode locks the pager and indicator so the tab cannot
 * change while rows are deletable.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.CanLockViewPager;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

import java.util.List;

/**
 * 我的收藏
 */

public class MineCollectActivity extends BaseActivity implements CollectNewsFragment.CollectDelegate {

    @BindView(R.id.iv_root_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ll_empty)
    View mEmptyView;
    @BindView(R.id.viewpager)
    CanLockViewPager viewPager;
    @BindView(R.id.indicator)
    ColorIndicator mIndicator;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.ll_content)
    View contentView;

    boolean isEdit;
    TypeAdapter mAdapter;
    CollectNewsFragment curFragment;
    boolean needRefresh;

    public void clickBack(View v) {
        onBackPressed();
    }

    /**
     * Ignored until some fragment has reported itself visible. Only the current fragment gets the
     * new edit state.
     */
    public void clickEdit(View v) {
        if (curFragment == null) return;
        if (isEdit) {
            viewPager.setLock(false);
            mIndicator.setLock(false);
            isEdit = false;
            mTvEdit.setText("编辑");
        } else {
            viewPager.setLock(true);
            mIndicator.setLock(true);
            isEdit = true;
            mTvEdit.setText("取消");
        }
        curFragment.setEditState(isEdit);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    public void deleteEmpty(CollectNewsFragment f) {
        loadData();
    }

    /**
     * Leaves edit mode and hides the edit button until categories arrive. Without network only the
     * error state is shown.
     */
    void loadData() {
        if (CommonKits.checkNetWork(this)) {
            resetLoading();
            isEdit = false;
            viewPager.setLock(false);
            mIndicator.setLock(false);
            mTvEdit.setText("编辑");
            mTvEdit.setVisibility(View.INVISIBLE);

            NewsModel.get().loadCollectType(createCallback(new Callback<List<UISearchType>>() {
                @Override
                public void onComplete(List<UISearchType> result, IError error) {
                    if (error == null) {
                        onLoad(result);
                    } else {
                        mLoading.loadError();
                    }
                }
            }));
        } else {
            mLoading.loadError();
        }
    }

    void onLoad(List<UISearchType> data) {
        mLoading.loadComplete();
        if (data != null && !data.isEmpty()) {
            mTvEdit.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            viewPager.setAdapter(mAdapter = new TypeAdapter(data));
            mIndicator.attachViewPager(viewPager);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * needRefresh is set by every startActivity call and never cleared, so after the first
     * launched screen each later resume also refreshes the current tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh && curFragment != null) {
            curFragment.refresh();
        }
    }

    /**
     * Flags the old adapter through setFeiqi before detaching it, so its fragments go through the
     * removal path in TypeAdapter instead of the default one.
     */
    void resetLoading() {
        contentView.setVisibility(View.GONE);
        mLoading.startLoading();
        if (mAdapter != null) {
            mAdapter.setFeiqi(true);
            viewPager.setAdapter(null);
        }
    }

    @Override
    public void selectType(CollectNewsFragment cnf) {
        this.curFragment = cnf;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void startActivity(Intent intent) {
        needRefresh = true;
        super.startActivity(intent);
    }

    /**
     * Pages a CollectNewsFragment per category type, with the category name as the tab title;
     * getCount fails if list is null.
     */
    class TypeAdapter extends FragmentPagerAdapter {

        List<UISearchType> list;
        boolean isFeiqi;

        public TypeAdapter(List<UISearchType> list) {
            super(getSupportFragmentManager());
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return CollectNewsFragment.create(list.get(position).getType());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        /**
         * Opened in startUpdate only while isFeiqi is set, filled by destroyItem and committed
         * then cleared in finishUpdate. The base FragmentPagerAdapter detaches fragments and later
         * finds them again by position tag; removing them here means a new adapter builds fresh
         * fragments instead of reattaching old ones.
         */
        FragmentTransaction ft;

        @Override
        public void startUpdate(ViewGroup container) {
            if (isFeiqi) {
                ft = getSupportFragmentManager().beginTransaction();
            } else {
                super.startUpdate(container);
            }
        }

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
                // commitAllowingStateLoss lets the commit go ahead even after the activity state
                // has been saved.
                ft.commitAllowingStateLoss();
                ft = null;
            } else {
                super.finishUpdate(container);
            }
        }

        public void setFeiqi(boolean feiqi) {
            isFeiqi = feiqi;
        }
    }
}
