/*
 * Holds the views and the bindable comment for the list_item_comment row layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. It keeps
 * one final reference for each of the seven named views in the layout, plus a bindable comment
 * value. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.list_item_comment, and the result is cast to this type. So every factory returns
 * whichever concrete subclass the binding machinery maps to that layout. Callers change what the
 * row shows only through setComment, which the subclass implements so that it also schedules a
 * view refresh.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.comment.CommentAdapter;
import cn.com.ralvazo.widget.RoundRectImageView;

public abstract class ListItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final RoundRectImageView ivAvatar;
    @NonNull
    public final ImageView ivPraise;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvPraiseCount;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvSendTime;
    @NonNull
    public final TextView tvUsername;
    /**
     * Written only through the subclass's setComment and returned unchanged by getComment, so it
     * stays null until a comment has been set.
     */
    @Bindable
    protected CommentAdapter.CommentData mComment;

    protected ListItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundRectImageView ivAvatar, ImageView ivPraise, TextView tvContent, TextView tvPraiseCount, TextView tvReply, TextView tvSendTime, TextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivPraise = ivPraise;
        this.tvContent = tvContent;
        this.tvPraiseCount = tvPraiseCount;
        this.tvReply = tvReply;
        this.tvSendTime = tvSendTime;
        this.tvUsername = tvUsername;
    }

    /**
     * Abstract so the concrete binding can store the value, mark it dirty and request a rebind in
     * one step; calling this is the shown way to change what the row displays.
     */
    public abstract void setComment(@Nullable CommentAdapter.CommentData comment);

    @Nullable
    public CommentAdapter.CommentData getComment() {
        return mComment;
    }

    @NonNull
    public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so
        // the app-wide default component is in effect for this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path funnels here or into the overload below, both naming
        // list_item_comment, so the cast matches the binding type registered for that layout.
        return (ListItemCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_comment, null, false, bindingComponent);
    }
    public static ListItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binding lookup which concrete binding to build for this existing
        // view, so the view must come from list_item_comment for the cast to hold.
        return (ListItemCommentBinding)bind(bindingComponent, view, R.layout.list_item_comment);
    }
}
