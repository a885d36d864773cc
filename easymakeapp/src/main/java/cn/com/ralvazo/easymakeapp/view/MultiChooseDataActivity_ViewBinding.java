/*
 * Wires MultiChooseDataActivity to its layout. The constructor finds the back button, the submit
 * button and the RecyclerView by id, stores them in the activity's fields, and routes clicks on
 * the two buttons to back and submit. The clicked views are also kept here so that unbind can
 * detach their listeners after clearing the fields. unbind may run only once.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MultiChooseDataActivity_ViewBinding implements Unbinder {
	private MultiChooseDataActivity target;

	/**
	 * Views that received click listeners, kept so unbind can remove them.
	 */
	private View view2131231034;
	private View view2131231803;

	@UiThread
	public MultiChooseDataActivity_ViewBinding(MultiChooseDataActivity target) {
		// Without an explicit root, views are looked up under the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MultiChooseDataActivity_ViewBinding(final MultiChooseDataActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		view2131231034 = view;
		// DebouncingOnClickListener drops extra clicks arriving in quick succession, so a double
		// tap calls back only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.back(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit'");
		target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
		view2131231803 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.submit(clicked);
			}
		});
		target.mRvMultiData = Utils.findRequiredViewAsType(source, R.id.rv_multi_data, "field 'mRvMultiData'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MultiChooseDataActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvBack = null;
		target.mTvSubmit = null;
		target.mRvMultiData = null;

		view2131231034.setOnClickListener(null);
		view2131231034 = null;
		view2131231803.setOnClickListener(null);
		view2131231803 = null;
	}
}
