/*
 * Binds the duration views of a NewsListVideoLeftImage on top of the bindings its parent class
 * sets up. The super constructor binds the inherited views first, and then the duration text and
 * its container are looked up in the same source view.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewsListVideoLeftImage_ViewBinding extends NewsListLeftImage_ViewBinding {
    private NewsListVideoLeftImage target;

    @UiThread
    public NewsListVideoLeftImage_ViewBinding(NewsListVideoLeftImage target, View source) {
        super(target, source);

        this.target = target;

        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_news_list_duration, "field 'mTvDuration'", TextView.class);
        target.mDurationView = Utils.findRequiredView(source, R.id.ll_news_list_duration, "field 'mDurationView'");
    }

    @Override
    public void unbind() {
        NewsListVideoLeftImage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A second unbind call throws here. This class's own fields are cleared first, and then
        // super.unbind() clears the inherited ones.
        this.target = null;

        target.mTvDuration = null;
        target.mDurationView = null;

        super.unbind();
    }
}
