/*
 * Connects LauncherImageController's annotated fields to views and routes clicks on
 * loading_timetask to clickJump. The constructor looks up each required view by id and assigns it
 * to the target. unbind clears those fields and the click listener, and throws if the bindings
 * were already cleared.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class LauncherImageController_ViewBinding implements Unbinder {
    private LauncherImageController target;

    private View view2131231304;

    @UiThread
    public LauncherImageController_ViewBinding(final LauncherImageController target, View source) {
        this.target = target;

        target.splashView = Utils.findRequiredView(source, R.id.top_splash, "field 'splashView'");
        target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.image_view_splash, "field 'mIvSplash'", ImageView.class);
        View view;
        // One view fills both the mTvJump field and the clickJump handler, so it is looked up once
        // and cast for the field.
        view = Utils.findRequiredView(source, R.id.loading_timetask, "field 'mTvJump' and method 'clickJump'");
        target.mTvJump = Utils.castView(view, R.id.loading_timetask, "field 'mTvJump'", TextView.class);
        view2131231304 = view;
        // The debouncing listener drops clicks that come in rapid succession before the first one
        // is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickJump(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LauncherImageController target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashView = null;
        target.mIvSplash = null;
        target.mTvJump = null;

        // The listener is removed so the view no longer holds the controller.
        view2131231304.setOnClickListener(null);
        view2131231304 = null;
    }
}
