/*
 * Static binding adapters that layouts reach through custom attributes. One forwards a boolean to
 * View.setSelected. The other three load an image address into an ImageView through ImageLoadKits
 * and differ only in the placeholder drawable they pass.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

public class BindUtils {
    @BindingAdapter({"setSelected"})
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter(value={"avatarImage"}, requireAll=true)
    public static void avatarImage(ImageView view, String avatar) {
        // Because requireAll is true, this adapter runs only when the avatarImage attribute is set
        // on the view.
        ImageLoadKits.loadImage(view.getContext(), avatar, view, R.drawable.default_userhead, true);
    }

    @BindingAdapter(value={"volunteerAvatar"}, requireAll=true)
    public static void volunteerAvatar(ImageView view, String avatar) {
        ImageLoadKits.loadImage(view.getContext(), avatar, view, R.drawable.avatar, true);
    }

    @BindingAdapter(value={"smallImage"}, requireAll=true)
    public static void smallImage(ImageView view, String smallImage) {
        ImageLoadKits.loadImage(view.getContext(), smallImage, view, R.drawable.def_small, true);
    }

}
