/*
 * Connects a MultiDataViewHolder to the views inside its item layout. The constructor finds each
 * view by id under source and stores it in the matching holder field, and unbind clears those
 * fields. Utils.findRequiredViewAsType throws, naming the field, when an id is missing or its view
 * has the wrong type.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MultiChooseDataActivity$MultiDataViewHolder_ViewBinding implements Unbinder {
	private MultiChooseDataActivity.MultiDataViewHolder target;

	@UiThread
	public MultiChooseDataActivity$MultiDataViewHolder_ViewBinding(MultiChooseDataActivity.MultiDataViewHolder target, View source) {
		this.target = target;


		target.mRelaMultiData = Utils.findRequiredViewAsType(source, R.id.rela_multi_data, "field 'mRelaMultiData'", RelativeLayout.class);
		target.mIvCheckBtn = Utils.findRequiredViewAsType(source, R.id.iv_check_btn, "field 'mIvCheckBtn'", ImageView.class);
		target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MultiChooseDataActivity.MultiDataViewHolder target = this.target;
		// A second unbind call throws instead of quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRelaMultiData = null;
		target.mIvCheckBtn = null;
		target.mTvData = null;
	}
}
