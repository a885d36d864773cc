/*
 * Connects HudongCommentFragment's loading view, pull-to-refresh frame and comment list to their
 * views when built, and nulls those three fields on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class HudongCommentFragment_ViewBinding implements Unbinder {
    private HudongCommentFragment target;

    @UiThread
    public HudongCommentFragment_ViewBinding(HudongCommentFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or its view has another type.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_comment_loading, "field 'mLoading'", LoadingImageView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HudongCommentFragment target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoading = null;
        target.ptrFrameLayout = null;
        target.mLvComment = null;
    }
}
