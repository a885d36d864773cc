/*
 * Implements the comment row binding: it captures the row's views, tracks pending work in a bit
 * mask, and on each rebind copies the current comment's fields into those views. setComment and
 * invalidateAll each set a bit under the object lock and call requestRebind. Later,
 * executeBindings swaps the mask for zero and, if either of its two low bits was set, calls each
 * comment getter once and pushes the text, avatar, selection and visibility to the views. A null
 * comment leaves every local at its default, so the views receive defaults instead of keeping the
 * previous row's data.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ListItemCommentBindingImpl extends ListItemCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views; all eight views are located by their binding
        // tags, so both lookup tables stay null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ListItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an eight-slot array indexed by each view's
        // binding tag: slot 0 is the root LinearLayout and slots 1 to 7 are the child views passed
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.ralvazo.widget.RoundRectImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Once the array is built, the per-view binding tags have served their purpose, so they
        // are cleared; setRootTag then ties the root view to this binding.
        this.ivAvatar.setTag(null);
        this.ivPraise.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvPraiseCount.setTag(null);
        this.tvReply.setTag(null);
        this.tvSendTime.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass writes every view even if no comment is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it drops other pending bits, which is harmless
                // because executeBindings treats 0x2 like 0x1 and refreshes everything under the
                // mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by setComment or invalidateAll is still waiting for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (24 == variableId) {
            setComment((cn.com.ralvazo.easymakeapp.ui.comment.CommentAdapter.CommentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable cn.com.ralvazo.easymakeapp.ui.comment.CommentAdapter.CommentData Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x1 marks the comment as changed; the lock is needed because executeBindings
            // reads and zeroes the same field.
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 24, the same id setVariable matches, to observers of this binding
        // before the rebind is requested.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and no field change can
        // dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask together means a setComment arriving during this pass
            // sets a fresh bit and causes another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int commentCanPraiseInt0Int4 = 0;
        int commentCanReplyInt0Int4 = 0;
        boolean commentHasPraise = false;
        java.lang.CharSequence commentGetContent = null;
        java.lang.String commentGetCommentUser = null;
        java.lang.String commentFormatPraiseCount = null;
        java.lang.String javaLangStringCommentFormatPraiseCount = null;
        java.lang.CharSequence commentGetPublishDate = null;
        boolean commentCanPraise = false;
        boolean commentCanReply = false;
        java.lang.String commentGetUserIcon = null;
        cn.com.ralvazo.easymakeapp.ui.comment.CommentAdapter.CommentData comment = mComment;

        // Mask 0x3 covers both the comment-changed bit and the invalidate-all bit, so either
        // causes a full refresh; with neither set, the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                // If the comment is null, every local keeps its default: the booleans are false
                // and the strings are null.
                if (comment != null) {
                    // read Comment.canPraise()
                    commentCanPraise = comment.canPraise();
                    // read Comment.getContent()
                    commentGetContent = comment.getContent();
                    // read Comment.canReply()
                    commentCanReply = comment.canReply();
                    // read Comment.getPublishDate()
                    commentGetPublishDate = comment.getPublishDate();
                    // read Comment.hasPraise()
                    commentHasPraise = comment.hasPraise();
                    // read Comment.getCommentUser()
                    commentGetCommentUser = comment.getCommentUser();
                    // read Comment.getUserIcon()
                    commentGetUserIcon = comment.getUserIcon();
                    // read Comment.formatPraiseCount()
                    commentFormatPraiseCount = comment.formatPraiseCount();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(commentCanPraise) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(commentCanReply) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (Comment.canPraise()) ? (0) : (4)
                commentCanPraiseInt0Int4 = ((commentCanPraise) ? (0) : (4));
                // read (Comment.canReply()) ? (0) : (4)
                commentCanReplyInt0Int4 = ((commentCanReply) ? (0) : (4));
                // read (String.valueOf(Comment.formatPraiseCount()))
                javaLangStringCommentFormatPraiseCount = java.lang.String.valueOf(commentFormatPraiseCount);
        }

        // canPraise false gives 4 (View.INVISIBLE) and true gives 0 (View.VISIBLE); likewise for
        // canReply. With a null comment, String.valueOf(null) turns the praise count into the text
        // "null", but the count view is then invisible because canPraise stays false.
        if ((dirtyFlags & 0x3L) != 0) {

                cn.com.ralvazo.easymakeapp.databinding.BindUtils.avatarImage(this.ivAvatar, commentGetUserIcon);

                // The praise icon and the count share one visibility value, so they are always
                // shown or hidden together.
                this.ivPraise.setVisibility(commentCanPraiseInt0Int4);
                // The selected state reflects hasPraise, independently of whether the icon is
                // visible.
                cn.com.ralvazo.easymakeapp.databinding.BindUtils.setSelected(this.ivPraise, commentHasPraise);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, commentGetContent);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraiseCount, javaLangStringCommentFormatPraiseCount);

                this.tvPraiseCount.setVisibility(commentCanPraiseInt0Int4);

                // The reply view's visibility depends only on canReply.
                this.tvReply.setVisibility(commentCanReplyInt0Int4);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendTime, commentGetPublishDate);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, commentGetCommentUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
        flag 2 (0x4L): comment.canPraise() ? 0 : 4, false
        flag 3 (0x8L): comment.canPraise() ? 0 : 4, true
        flag 4 (0x10L): comment.canReply() ? 0 : 4, false
        flag 5 (0x20L): comment.canReply() ? 0 : 4, true
    flag mapping end*/
}
