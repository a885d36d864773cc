/*
 * Binds the single welcome text view onto a ChatAdapter.WelcomeViewHolder and nulls it on unbind.
 * It stands alone because the welcome holder does not share the normal chat row base.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ChatAdapter$WelcomeViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.WelcomeViewHolder target;

    @UiThread
    public ChatAdapter$WelcomeViewHolder_ViewBinding(ChatAdapter.WelcomeViewHolder target, View source) {
        this.target = target;

        target.chat_item_welcome = Utils.findRequiredViewAsType(source, R.id.chat_item_welcome, "field 'chat_item_welcome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatAdapter.WelcomeViewHolder target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chat_item_welcome = null;
    }
}
