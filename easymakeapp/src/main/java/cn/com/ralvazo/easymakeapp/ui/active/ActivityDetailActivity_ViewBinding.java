/*
 * Connects ActivityDetailActivity's annotated fields and back-button handler to its views. The
 * constructor looks each view up by id under a root view, checking its type, and routes debounced
 * back-button clicks to clickBack. unbind undoes this.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class ActivityDetailActivity_ViewBinding implements Unbinder {

	private ActivityDetailActivity target;

	private View view2131231034;

	@UiThread
	public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
		// With no root given, the window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
		this.target = target;

		View view;
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
		target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
		view2131231034 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickBack(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityDetailActivity target = this.target;
		// A second unbind throws, since target is cleared on the first call. The activity's fields
		// are then nulled and the back-button listener removed, so those views no longer reference
		// the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWebView = null;
		target.mLoading = null;

		view2131231034.setOnClickListener(null);
		view2131231034 = null;
	}
}
