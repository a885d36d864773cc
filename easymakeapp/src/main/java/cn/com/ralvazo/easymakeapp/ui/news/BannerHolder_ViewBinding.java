package cn.com.ralvazo.easymakeapp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.viewpager.DotIndicator;
import cn.com.ralvazo.widget.viewpager.CustomChildViewPager;

/**
 * Fills the four view fields of a BannerHolder from its item view, and later clears them.
 */
public class BannerHolder_ViewBinding implements Unbinder {
    private BannerHolder target;

    @UiThread
    public BannerHolder_ViewBinding(BannerHolder target, View source) {
        this.target = target;

        // Each view is required: a missing id or a wrong type throws, with the field name in the
        // message.
        target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", CustomChildViewPager.class);
        target.mBottomView = Utils.findRequiredView(source, R.id.rl_banner_bottom, "field 'mBottomView'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvTitle'", TextView.class);
        target.mDotIndicator = Utils.findRequiredViewAsType(source, R.id.dotIndicator, "field 'mDotIndicator'", DotIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerHolder target = this.target;
        // A second unbind throws, because the target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpBanner = null;
        target.mBottomView = null;
        target.mTvTitle = null;
        target.mDotIndicator = null;
    }
}
