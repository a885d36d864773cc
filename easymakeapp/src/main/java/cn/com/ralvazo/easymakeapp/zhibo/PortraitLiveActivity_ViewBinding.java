/*
 * Binds PortraitLiveActivity's gift area, bottom bar and message field once the base binding has
 * run, and forwards clicks on five ids to target.click through debounced listeners. iv_back serves
 * as both a field and a click target, so it is looked up once, cast and stored. unbind nulls the
 * four fields, removes the five listeners and then calls the base unbind. Calling it a second time
 * throws.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.HideSoftInputFirstEditText;

public class PortraitLiveActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
    private PortraitLiveActivity target;

    /**
     * Each clicked view is kept so unbind can detach its listener.
     */
    private View view2131231034;
    private View view2131231038;
    private View view2131231138;
    private View view2131231035;
    private View view2131230823;

    @UiThread
    public PortraitLiveActivity_ViewBinding(PortraitLiveActivity target) {
        // Searches for every id from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PortraitLiveActivity_ViewBinding(final PortraitLiveActivity target, View source) {
        // The base binding runs first, so inherited fields exist before these are set.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // text names the field in the error.
        target.mRelaGift = Utils.findRequiredViewAsType(source, R.id.rela_gift, "field 'mRelaGift'", RelativeLayout.class);
        target.mLineBarBottom = Utils.findRequiredViewAsType(source, R.id.line_bar_bottom, "field 'mLineBarBottom'", LinearLayout.class);
        // One lookup serves both the field and the click listener, so the same view is cast and
        // stored.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131231034 = view;
        // Debounced so repeated taps are ignored until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The message field is bound before the chat and send listeners, and click reads it when
        // either is tapped.
        target.mHsifetSendMessage = Utils.findRequiredViewAsType(source, R.id.hsifet_send_message, "field 'mHsifetSendMessage'", HideSoftInputFirstEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_chat, "method 'click'");
        view2131231038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_red_bag, "method 'click'");
        view2131231138 = view;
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
        // The send button's tap leads to commentSend with the field's text.
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'click'");
        view2131230823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PortraitLiveActivity target = this.target;
        // A null target means unbind has already run, so it throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRelaGift = null;
        target.mLineBarBottom = null;
        target.mIvBack = null;
        target.mHsifetSendMessage = null;

        // The listeners are removed so the views no longer reference the activity.
        view2131231034.setOnClickListener(null);
        view2131231034 = null;
        view2131231038.setOnClickListener(null);
        view2131231038 = null;
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
        view2131231035.setOnClickListener(null);
        view2131231035 = null;
        view2131230823.setOnClickListener(null);
        view2131230823 = null;

        // Base bindings are cleared last.
        super.unbind();
    }
}
