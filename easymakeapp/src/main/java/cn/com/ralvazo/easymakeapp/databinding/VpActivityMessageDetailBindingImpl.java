/*
 * Shows one message and its reply in a column of seven text views. textView1 to textView4 take the
 * message's sender, formatted send date, receiver and content; textView5 to textView7 take the
 * reply's replier, formatted reply date and content. Each setter stores its object, sets its own
 * dirty bit and schedules a rebind. executeBindings then takes and clears the bits under the lock
 * and refreshes only the views whose object changed. Every read or write of mDirtyFlags is
 * synchronized on the instance, so a setter and a refresh pass never see a half-updated flag word.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VpActivityMessageDetailBindingImpl extends VpActivityMessageDetailBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds every view through
     * its binding tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView textView1;
    @NonNull
    private final android.widget.TextView textView2;
    @NonNull
    private final android.widget.TextView textView3;
    @NonNull
    private final android.widget.TextView textView4;
    @NonNull
    private final android.widget.TextView textView5;
    @NonNull
    private final android.widget.TextView textView6;
    @NonNull
    private final android.widget.TextView textView7;

    /**
     * mapBindings collects the root and the seven text views into an array of length 8. Index 0 is
     * the root LinearLayout, and 1 to 7 are the text views in the order the private constructor
     * reads them.
     */
    public VpActivityMessageDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VpActivityMessageDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, which is why onFieldChange
        // always answers false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find that view.
        this.rootLayout.setTag(null);
        this.textView1 = (android.widget.TextView) bindings[1];
        this.textView1.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[2];
        this.textView2.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[3];
        this.textView3.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[4];
        this.textView4.setTag(null);
        this.textView5 = (android.widget.TextView) bindings[5];
        this.textView5.setTag(null);
        this.textView6 = (android.widget.TextView) bindings[6];
        this.textView6.setTag(null);
        this.textView7 = (android.widget.TextView) bindings[7];
        this.textView7.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns it instead of
        // building another.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value of mDirtyFlags is
        // replaced by 0x4. The first pass then fills every view, passing null text and
        // formatPubDate(0) until a reply and message are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x5 and 0x6, so a full refresh redraws the message
                // views and the reply views alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings takes the flags and
            // sets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 10 and 20 are the same ids the setters pass to notifyPropertyChanged. Any other id
     * returns false and changes nothing, and an object of the wrong class makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setReply((cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail.Reply) variable);
        }
        else if (20 == variableId) {
            setMessage((cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReply(@Nullable cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail.Reply Reply) {
        this.mReply = Reply;
        synchronized(this) {
            // Example: calling setReply alone leaves 0x1. In executeBindings, 0x1 & 0x5 is nonzero
            // and 0x1 & 0x6 is 0, so only textView5 to textView7 change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // pass sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDataBindingLibraryDatabindingListenersListenerMessageDetailActivityFormatPubDatesendDateInt1 = null;
        cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail.Reply reply = mReply;
        cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail.Message message = mMessage;
        java.lang.String messageReceiver = null;
        long replyReplyDate = 0;
        java.lang.String replyReplier = null;
        java.lang.String replyContent = null;
        java.lang.String messageSender = null;
        java.lang.String messageContent = null;
        java.lang.String replyReplyDateInt3 = null;
        long messageSendDate1 = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null reply the three strings stay null and replyReplyDate stays 0, which
                // still goes through formatPubDate.
                if (reply != null) {
                    // read reply.replier
                    replyReplier = reply.getReplier();
                    // read reply.content
                    replyContent = reply.getContent();
                    // read reply.replyDate
                    replyReplyDate = reply.getReplyDate();
                }


                // read VPMessageDetailActivity.formatPubDate(reply.replyDate)
                replyReplyDateInt3 = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPMessageDetailActivity.formatPubDate(replyReplyDate);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (message != null) {
                    // read message.receiver
                    messageReceiver = message.getReceiver();
                    // read message.sendDate
                    messageSendDate1 = message.getSendDate();
                    // read message.sender
                    messageSender = message.getSender();
                    // read message.content
                    messageContent = message.getContent();
                }


                // read VPMessageDetailActivity.formatPubDate(message.sendDate)
                androidDataBindingLibraryDatabindingListenersListenerMessageDetailActivityFormatPubDatesendDateInt1 = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPMessageDetailActivity.formatPubDate(messageSendDate1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, messageSender);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, androidDataBindingLibraryDatabindingListenersListenerMessageDetailActivityFormatPubDatesendDateInt1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, messageReceiver);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, messageContent);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, replyReplier);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, replyReplyDateInt3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, replyContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reply
        flag 1 (0x2L): message
        flag 2 (0x4L): null
    flag mapping end*/
}
