/*
 * Connects HudongAbsFragment's five text fields to their views. The constructor looks up each id
 * in the given root view and assigns the view to the fragment, and unbind nulls the same fields so
 * the fragment no longer holds them.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class HudongAbsFragment_ViewBinding implements Unbinder {
    private HudongAbsFragment target;

    @UiThread
    public HudongAbsFragment_ViewBinding(HudongAbsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing or its view has
        // another type, so the layout must contain all five TextViews.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvTitle'", TextView.class);
        target.mTvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'mTvPublishDate'", TextView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'mTvContent'", TextView.class);
        target.mTvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'mTvStatement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HudongAbsFragment target = this.target;
        // Binding is single-use: a second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvPublishDate = null;
        target.mTvSource = null;
        target.mTvContent = null;
        target.mTvStatement = null;
    }
}
