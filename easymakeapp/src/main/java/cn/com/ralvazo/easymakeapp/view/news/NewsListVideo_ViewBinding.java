/*
 * Binds a NewsListVideo to its layout. The constructor looks up the required video view and sends
 * debounced clicks on the more button to target.showmore. The button is kept in moreView so that
 * unbind, which may run only once, can clear the video field and detach the listener.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;

public class NewsListVideo_ViewBinding implements Unbinder {
    private NewsListVideo target;

    /**
     * Held only so that unbind can remove the click listener, which keeps a reference to target.
     */
    private View moreView;

    @UiThread
    public NewsListVideo_ViewBinding(final NewsListVideo target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", ListVideoView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_news_more, "method 'showmore'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showmore(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsListVideo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoView = null;

        // Without this, the button's listener would keep the unbound target reachable and could
        // still call showmore.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
