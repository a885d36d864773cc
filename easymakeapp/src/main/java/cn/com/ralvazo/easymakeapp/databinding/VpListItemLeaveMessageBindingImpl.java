/*
 * Writes a VPMessage into a leave-message list item: the content text, a formatted modification
 * time, and a replied label whose text and color depend on the message's replied value. setMessage
 * and invalidateAll only record a dirty bit and ask for a rebind. executeBindings later reads and
 * clears the bits under the object lock and then writes all four view values in one pass. Bit 0x1
 * marks a new message and 0x2 marks a full refresh, so the mask 0x3 covers both.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;

public class VpListItemLeaveMessageBindingImpl extends VpListItemLeaveMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // rl_bottom and iv_date are placed by id into binding slots 4 and 5. The other slots of the
    // six-element array from mapBindings hold the root (0), tvContent (1) and the two unnamed
    // TextViews (2 and 3).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_bottom, 4);
    sViewsWithIds.put(R.id.iv_date, 5);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  /**
   * Starts at -1, so every bit is set, until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;
  public VpListItemLeaveMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private VpListItemLeaveMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvContent.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so the views are filled even if setMessage is never
    // called. In that case they get the null-message values described in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 20 is handled, the same id that setMessage passes to notifyPropertyChanged. Any
    // other id returns false and changes nothing.
    if (20 == variableId) {
      setMessage((VPMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable VPMessage Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    // The views change only later, when executeBindings runs after the requested rebind.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the flags inside the lock means a setMessage arriving during this
      // pass sets a fresh bit and requests another pass rather than being dropped.
      mDirtyFlags = 0;
    }
    long messageModDate = 0;
    java.lang.String messageRepliedYesMessageRepliedNo = null;
    int messageReplied = 0;
    java.lang.String messageGetContent = null;
    java.lang.String commonKitsFormatTimeWithPubMessageModDate = null;
    cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage message = mMessage;
    int messageRepliedViewTextColorColorStringMessageRepliedYesMessageRepliedNoMessageRepliedViewContextGetStringVpLeaveMessageReplayYesMessageRepliedViewContextGetStringVpLeaveMessageReplayNo = 0;
    boolean messageRepliedBoolean1 = false;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null message, modDate stays 0, replied stays 0 and content stays null.
                // The time text then comes from formatTimeWithPub(0), the content text is cleared,
                // and the label takes the not-replied branch.
                if (message != null) {
                    // read message.modDate
                    messageModDate = message.getModDate();
                    // read message.replied
                    messageReplied = message.getReplied();
                    // read message.content
                    messageGetContent = message.getContent();
                }


                // read CommonKits.formatTimeWithPub(message.modDate)
                commonKitsFormatTimeWithPubMessageModDate = CommonKits.formatTimeWithPub(messageModDate);
                // read message.replied == 1
                messageRepliedBoolean1 = (messageReplied) == (1);
        if((dirtyFlags & 0x3L) != 0) {
            // Only replied equal to 1 counts as replied. For example, replied 1 gives the
            // vp_leave_message_replay_yes string in base_color, while 0 or 2 give
            // vp_leave_message_replay_no in textColor_newsList_source.
            if(messageRepliedBoolean1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }


                // read messageRepliedBoolean1 ? @color/base_color : @color/textColor_newsList_source
                messageRepliedViewTextColorColorStringMessageRepliedYesMessageRepliedNoMessageRepliedViewContextGetStringVpLeaveMessageReplayYesMessageRepliedViewContextGetStringVpLeaveMessageReplayNo = ((messageRepliedBoolean1) ? (getColorFromResource(mboundView2, R.color.base_color)) : (getColorFromResource(mboundView2, R.color.textColor_newsList_source)));
                // read messageRepliedBoolean1 ? @string/vp_leave_message_replay_yes : @string/vp_leave_message_replay_no
                messageRepliedYesMessageRepliedNo = ((messageRepliedBoolean1) ? (mboundView2.getResources().getString(R.string.vp_leave_message_replay_yes)) : (mboundView2.getResources().getString(R.string.vp_leave_message_replay_no)));
    }
    // Either dirty bit rewrites all four views, even if only one of the values actually differs.
    if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageRepliedYesMessageRepliedNo);
            this.mboundView2.setTextColor(messageRepliedViewTextColorColorStringMessageRepliedYesMessageRepliedNoMessageRepliedViewContextGetStringVpLeaveMessageReplayYesMessageRepliedViewContextGetStringVpLeaveMessageReplayNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commonKitsFormatTimeWithPubMessageModDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, messageGetContent);
    }
  }
}
