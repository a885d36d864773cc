/*
 * Implements the team member row binding: it shows the member's photo and name, or hides the name
 * and the frame around the photo when no member is set. setMember and invalidateAll set a bit in a
 * dirty mask under the object lock and request a rebind. executeBindings later swaps the mask for
 * zero. When bit 0x1 or 0x2 was set, it derives one visibility value from whether the member is
 * null and applies it together with the photo and the name.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ListItemVolunteerTeamMemberBindingImpl extends ListItemVolunteerTeamMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public ListItemVolunteerTeamMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled by binding tag: slot 0 is the root LinearLayout, slot 1 a
        // FrameLayout, and slots 2 and 3 the photo and name views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemVolunteerTeamMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.ralvazo.widget.RoundRectImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivMemberIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvMemberName.setTag(null);
        setRootTag(root);
        // Guarantees a first binding pass, which hides the frame and the name until a member
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone; executeBindings treats that as a full
                // refresh.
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
        // Only variable id 8 is accepted; any other id returns false without changing state.
        if (8 == variableId) {
            setMember((cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMember(@Nullable cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember Member) {
        this.mMember = Member;
        synchronized(this) {
            // Bit 0x1 marks the member as changed; the lock guards against the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the mask under the lock keeps a concurrent setMember from being lost; its
            // bit triggers another pass.
            mDirtyFlags = 0;
        }
        cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember member = mMember;
        java.lang.String memberGetPhoto = null;
        boolean memberNullBoolean = false;
        int memberNullInt4Int0 = 0;
        java.lang.String memberGetTrueName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // read member == null
                memberNullBoolean = (member) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(memberNullBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // For a null member, the photo path and the name stay null.
                if (member != null) {
                    // read member.getPhoto()
                    memberGetPhoto = member.getPhoto();
                    // read member.getTrueName()
                    memberGetTrueName = member.getTrueName();
                }


                // read (member == null) ? (4) : (0)
                memberNullInt4Int0 = ((memberNullBoolean) ? (4) : (0));
        }
        // A null member gives 4 (View.INVISIBLE) and any other gives 0 (View.VISIBLE). The frame
        // and the name share that value, while the photo binding still runs, with a null path in
        // the null case.
        if ((dirtyFlags & 0x3L) != 0) {

                cn.com.ralvazo.easymakeapp.databinding.BindUtils.volunteerAvatar(this.ivMemberIcon, memberGetPhoto);

                this.mboundView1.setVisibility(memberNullInt4Int0);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberName, memberGetTrueName);

                this.tvMemberName.setVisibility(memberNullInt4Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): null
        flag 2 (0x4L): member == null ? 4 : 0, false
        flag 3 (0x8L): member == null ? 4 : 0, true
    flag mapping end*/
}
