/*
 * Butterknife view binding for TopicNewsDetailActivity: it looks up the action bar, the detail
 * RecyclerView and the loading view by id, assigns them to the activity's fields, and clears them
 * again in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class TopicNewsDetailActivity_ViewBinding implements Unbinder {
    private TopicNewsDetailActivity target;

    @UiThread
    public TopicNewsDetailActivity_ViewBinding(TopicNewsDetailActivity target) {
        // With no source view given, the window's decor view is searched, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicNewsDetailActivity_ViewBinding(TopicNewsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name is used only in that error message.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
        target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicNewsDetailActivity target = this.target;
        // A second unbind throws, because target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mRvDetail = null;
        target.mLoading = null;
    }
}
