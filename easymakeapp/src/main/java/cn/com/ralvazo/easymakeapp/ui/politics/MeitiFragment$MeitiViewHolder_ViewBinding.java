/*
 * Binds and unbinds the views of one MeitiViewHolder. The constructor looks up the item layout's
 * four views by id in source and stores them in the holder's fields, and unbind sets those fields
 * back to null. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MeitiFragment$MeitiViewHolder_ViewBinding implements Unbinder {
    private MeitiFragment.MeitiViewHolder target;

    @UiThread
    public MeitiFragment$MeitiViewHolder_ViewBinding(MeitiFragment.MeitiViewHolder target, View source) {
        this.target = target;

        // Each lookup requires a view with this id and type in source; the quoted field name
        // appears in the failure message if it is missing.
        target.mLineNewsItem = Utils.findRequiredViewAsType(source, R.id.line_news_item, "field 'mLineNewsItem'", LinearLayout.class);
        target.mIvNewsItemImg = Utils.findRequiredViewAsType(source, R.id.iv_news_item_img, "field 'mIvNewsItemImg'", ImageView.class);
        target.mTvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'mTvNewsItemTitle'", TextView.class);
        target.mTvNewsItemSource = Utils.findRequiredViewAsType(source, R.id.tv_news_item_source, "field 'mTvNewsItemSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeitiFragment.MeitiViewHolder target = this.target;
        // unbind may run only once: the target is cleared first, so a second call throws instead
        // of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLineNewsItem = null;
        target.mIvNewsItemImg = null;
        target.mTvNewsItemTitle = null;
        target.mTvNewsItemSource = null;
    }
}
