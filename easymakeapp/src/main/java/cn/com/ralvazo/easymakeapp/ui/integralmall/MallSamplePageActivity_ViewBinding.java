/*
 * Butterknife binding that fills MallSamplePageActivity's actionBar and mWebView fields from its
 * views, and unbind clears them again. It must be constructed after the layout is set, and unbind
 * may be called only once.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class MallSamplePageActivity_ViewBinding implements Unbinder {

    private MallSamplePageActivity target;

    @UiThread
    public MallSamplePageActivity_ViewBinding(MallSamplePageActivity target) {
        // The one-argument form looks the views up under the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallSamplePageActivity_ViewBinding(MallSamplePageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type; the quoted
        // text names the field in that message.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ShowErrorWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallSamplePageActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mWebView = null;
    }
}
