/*
 * Connects LandscapeLiveActivity to its layout once the base binding has run. Three fields are
 * resolved by id, and three icons get debounced click listeners that forward to target.click.
 * unbind reverses this: it nulls the fields, detaches the listeners and then runs the base unbind.
 * A second unbind throws.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class LandscapeLiveActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
    private LandscapeLiveActivity target;

    /**
     * Each clicked view is held so unbind can detach its listener.
     */
    private View view2131231138;
    private View view2131231035;
    private View view2131231034;

    @UiThread
    public LandscapeLiveActivity_ViewBinding(LandscapeLiveActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandscapeLiveActivity_ViewBinding(final LandscapeLiveActivity target, View source) {
        // The base binding runs first, so its fields are set before these are.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the quoted text names the
        // field in that error.
        target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
        target.mTvLiveNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_news_title, "field 'mTvLiveNewsTitle'", TextView.class);
        target.mTvViewingNumber = Utils.findRequiredViewAsType(source, R.id.tv_viewing_number, "field 'mTvViewingNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_red_bag, "method 'click'");
        view2131231138 = view;
        // The debouncing listener ignores repeated taps that arrive before the current one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bar_gift, "method 'click'");
        view2131231035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view2131231034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LandscapeLiveActivity target = this.target;
        // A null target marks the bindings as already cleared, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mContentView = null;
        target.mTvLiveNewsTitle = null;
        target.mTvViewingNumber = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
        view2131231035.setOnClickListener(null);
        view2131231035 = null;
        view2131231034.setOnClickListener(null);
        view2131231034 = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
