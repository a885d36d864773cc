/*
 * Connects VPItoHelpActivity's mLineBtnGroup field to the view with id line_btn_group, and clears
 * the field again on unbind. The one-argument constructor searches the activity's decor view.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPItoHelpActivity_ViewBinding implements Unbinder {
    private VPItoHelpActivity target;

    @UiThread
    public VPItoHelpActivity_ViewBinding(VPItoHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VPItoHelpActivity_ViewBinding(VPItoHelpActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or if the view is not a LinearLayout.
        target.mLineBtnGroup = Utils.findRequiredViewAsType(source, R.id.line_btn_group, "field 'mLineBtnGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VPItoHelpActivity target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLineBtnGroup = null;
    }
}
