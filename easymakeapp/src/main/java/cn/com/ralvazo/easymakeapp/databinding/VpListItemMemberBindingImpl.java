/*
 * Writes a VPTeamMember and a selected flag into a member list item. The member's image goes to
 * the avatar through BindUtils.avatarImage, the true name goes to a TextView, and the flag sets
 * the visibility of a second ImageView. Each setter sets its own dirty bit (0x1 for member, 0x2
 * for selected) and requests a rebind, while invalidateAll sets 0x4. executeBindings then updates
 * only the views whose bit group changed, using mask 0x5 for the member views and 0x6 for the
 * selected view.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;

/**
 * 义工分队成员列表项，包括成员头像和姓名
 */
public class VpListItemMemberBindingImpl extends VpListItemMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id here, so mapBindings fills all four slots from the layout: the
    // root at 0, the avatar at 1 and the other two views at 2 and 3.
    sViewsWithIds = null;
  }
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final TextView mboundView3;

  private long mDirtyFlags = -1L;
  public VpListItemMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private VpListItemMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.com.ralvazo.widget.RoundRectImageView) bindings[1]
        );
    this.ivAvatar.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Sets bit 0x4, which lies inside both masks, so the first pass writes the avatar, the name
    // and the visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (8 == variableId) {
      setMember((VPTeamMember) variable);
    }
    else if (12 == variableId) {
      // The cast unboxes the value, so id 12 needs a non-null Boolean.
      setSelected((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMember(@Nullable VPTeamMember Member) {
    this.mMember = Member;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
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
      mDirtyFlags = 0;
    }
    java.lang.String memberImage = null;
    int selectedViewVISIBLEViewGONE = 0;
    cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember member = mMember;
    java.lang.String memberTrueName = null;
    // Both variables are read into locals at the start of the pass; setter calls made after this
    // point take effect in the next pass.
    boolean selected = mSelected;

    if ((dirtyFlags & 0x5L) != 0) {



                // A null member leaves image and name null, so the avatar helper receives null and
                // the name text is cleared.
                if (member != null) {
                    // read member.image
                    memberImage = member.getImage();
                    // read member.trueName
                    memberTrueName = member.getTrueName();
                }
    }
    // For example, setSelected(true) alone leaves the flags at 0x2, so only this block and the
    // visibility write run, giving View.VISIBLE. With false the result is View.GONE, which also
    // removes the view from layout.
    if ((dirtyFlags & 0x6L) != 0) {


        if((dirtyFlags & 0x6L) != 0) {
            if(selected) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read selected ? View.VISIBLE : View.GONE
                selectedViewVISIBLEViewGONE = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Runs for a new member or a full refresh; a selection change alone leaves the avatar and name
    // untouched.
    if ((dirtyFlags & 0x5L) != 0) {

            BindUtils.avatarImage(this.ivAvatar, memberImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, memberTrueName);
    }
    if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setVisibility(selectedViewVISIBLEViewGONE);
    }
  }
}
