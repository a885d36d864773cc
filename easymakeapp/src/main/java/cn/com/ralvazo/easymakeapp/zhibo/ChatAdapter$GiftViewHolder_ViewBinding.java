/*
 * Binds the gift row's icon and count views onto a ChatAdapter.GiftViewHolder after the base
 * constructor has bound the shared chat row views. On unbind it clears the gift fields first and
 * then lets the base class clear the rest and drop its own target.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ChatAdapter$GiftViewHolder_ViewBinding extends ChatAdapter$NormalBaseViewHolder_ViewBinding {
    private ChatAdapter.GiftViewHolder target;

    @UiThread
    public ChatAdapter$GiftViewHolder_ViewBinding(ChatAdapter.GiftViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
        target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.GiftViewHolder target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_gift = null;
        target.tv_gift_num = null;

        super.unbind();
    }
}
