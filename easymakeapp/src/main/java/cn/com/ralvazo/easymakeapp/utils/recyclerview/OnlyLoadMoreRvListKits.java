/*
 * Adapts BaseRvListKits to lists that can only load more, never refresh by pulling down. The
 * constructor passes its arguments straight to the base class and then calls setCanRefresh(false).
 * initPtrHandler supplies a handler whose checkCanDoRefresh always returns false, so the pull-down
 * gesture never starts a refresh.
 */
package cn.com.ralvazo.easymakeapp.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 只能上拉加载的Rv
 */

public abstract class OnlyLoadMoreRvListKits<T> extends BaseRvListKits<T> {
    public OnlyLoadMoreRvListKits(BaseActivity mActivity, String tag, EMPtrFrameLayout emPtrLayout, RecyclerView recyclerView, LoadingImageView loadingImageView) {
        super(mActivity, tag, emPtrLayout, recyclerView, loadingImageView);
        setCanRefresh(false);
    }

    @Override
    public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        };
    }
}
