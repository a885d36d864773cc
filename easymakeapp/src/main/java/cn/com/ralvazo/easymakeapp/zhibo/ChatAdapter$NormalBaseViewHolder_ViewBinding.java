/*
 * Binds the seven shared chat row views (root layout, avatar, host and admin badges, name, level
 * and content text) onto a ChatAdapter.NormalBaseViewHolder and clears them on unbind. Each lookup
 * is required, so a layout that lacks one of these ids fails at bind time rather than later with a
 * null field. The gift binding extends this class and calls both its constructor and its unbind.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

public class ChatAdapter$NormalBaseViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.NormalBaseViewHolder target;

    @UiThread
    public ChatAdapter$NormalBaseViewHolder_ViewBinding(ChatAdapter.NormalBaseViewHolder target, View source) {
        this.target = target;

        target.itemRootView = Utils.findRequiredViewAsType(source, R.id.chat_item, "field 'itemRootView'", RelativeLayout.class);
        target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'iv_userhead'", RoundRectImageView.class);
        target.chat_item_host = Utils.findRequiredViewAsType(source, R.id.chat_item_host, "field 'chat_item_host'", ImageView.class);
        target.chat_item_admin = Utils.findRequiredViewAsType(source, R.id.chat_item_admin, "field 'chat_item_admin'", ImageView.class);
        target.chat_item_name = Utils.findRequiredViewAsType(source, R.id.chat_item_name, "field 'chat_item_name'", TextView.class);
        target.chat_item_level = Utils.findRequiredViewAsType(source, R.id.chat_item_level, "field 'chat_item_level'", TextView.class);
        target.tv_chatcontent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tv_chatcontent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatAdapter.NormalBaseViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so a repeat call hits the check
        // above and throws.
        this.target = null;

        target.itemRootView = null;
        target.iv_userhead = null;
        target.chat_item_host = null;
        target.chat_item_admin = null;
        target.chat_item_name = null;
        target.chat_item_level = null;
        target.tv_chatcontent = null;
    }
}
