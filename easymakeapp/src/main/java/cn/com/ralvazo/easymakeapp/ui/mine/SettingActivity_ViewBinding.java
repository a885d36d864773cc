/*
 * Connects SettingActivity to its layout by finding each required view by id, storing the four
 * bound views in the activity's fields and attaching debounced click listeners that call logout,
 * setFont, clearCache and xieyi. The clickable views are also kept here so unbind can detach their
 * listeners and clear every reference.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View logoutView;
    private View setFontView;
    private View clearCacheView;
    private View xieyiView;

    /**
     * Searches the window's decor view, so it must run after the activity's content view is set,
     * or the required lookups fail.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // The logout view serves as both a field and a click target, so one lookup covers both and
        // the error description names both uses.
        View view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogoutView' and method 'logout'");
        target.mLogoutView = view;
        logoutView = view;
        // A debouncing listener ignores a repeated tap that arrives before the previous click has
        // been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout(p0);
            }
        });
        // Each typed lookup also checks the view's class against the field type and fails with the
        // given field description on a mismatch.
        target.mScPush = Utils.findRequiredViewAsType(source, R.id.cloud_default_switch, "field 'mScPush'", SwitchCompat.class);
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_set_font, "method 'setFont'");
        setFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setFont(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'clearCache'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCache(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'xieyi'");
        xieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.xieyi(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogoutView = null;
        target.mScPush = null;
        target.mTvCache = null;
        target.mTvVersion = null;

        logoutView.setOnClickListener(null);
        logoutView = null;
        setFontView.setOnClickListener(null);
        setFontView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;

        xieyiView.setOnClickListener(null);
        xieyiView = null;
    }
}
