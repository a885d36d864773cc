/*
 * Fills the two @BindView fields of PersonReadHistoryActivity with views found under a given root
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root, so it has to run after the activity's content view has been set.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class PersonReadHistoryActivity_ViewBinding implements Unbinder {
    private PersonReadHistoryActivity target;

    @UiThread
    public PersonReadHistoryActivity_ViewBinding(PersonReadHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonReadHistoryActivity_ViewBinding(PersonReadHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has another type, naming the
        // quoted field in the error message.
        target.rv_preson_read_history = Utils.findRequiredViewAsType(source, R.id.rv_preson_read_history, "field 'rv_preson_read_history'", RecyclerView.class);
        target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", LoadingImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonReadHistoryActivity target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding no longer holds the
        // activity.
        this.target = null;

        target.rv_preson_read_history = null;
        target.iv_loading = null;
    }
}
