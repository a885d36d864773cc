/*
 * Connects BonusListActivity's five view fields to its layout. It also routes taps on the back
 * icon and the anchor list button to the activity's click method. Each clickable view is kept in
 * its own field so unbind can remove its listener. unbind nulls the activity fields and those
 * views, and throws if it is called again.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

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
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class BonusListActivity_ViewBinding implements Unbinder {

    private BonusListActivity target;

    /**
     * Kept only so unbind can detach the click listeners. The activity's own fields are nulled
     * separately.
     */
    private View ivBackView;
    private View tvAnchorListView;

    @UiThread
    public BonusListActivity_ViewBinding(BonusListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BonusListActivity_ViewBinding(final BonusListActivity target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first because it serves both the field and the click binding.
        // castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // Same pattern as the back icon: one lookup feeds both the field and the click binding
        // that calls click.
        view = Utils.findRequiredView(source, R.id.tv_anchor_list, "field 'mTvAnchorList' and method 'click'");
        target.mTvAnchorList = Utils.castView(view, R.id.tv_anchor_list, "field 'mTvAnchorList'", TextView.class);
        tvAnchorListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });

        target.mRvBonusList = Utils.findRequiredViewAsType(source, R.id.rv_bonus_list, "field 'mRvBonusList'", RecyclerView.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BonusListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvAnchorList = null;
        target.mRvBonusList = null;
        target.mIvLoading = null;

        // Listeners are removed after the activity fields are cleared, so a stray tap after unbind
        // no longer reaches click.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvAnchorListView.setOnClickListener(null);
        tvAnchorListView = null;
    }
}
