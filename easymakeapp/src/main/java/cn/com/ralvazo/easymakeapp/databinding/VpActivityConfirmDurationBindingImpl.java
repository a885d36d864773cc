/*
 * Fills the confirm-duration screen. Activity details go into five text views, start and end dates
 * into two text views with prompt strings when unset, and the member list into a count or a
 * prompt; isTeam shows or hides two views. Each setter stores its value, sets its own bit in
 * mDirtyFlags and schedules a rebind. executeBindings snapshots the bits, adds branch bits from
 * 0x40 to 0x8000 for each null or empty outcome, computes only the strings those bits need, and
 * then writes the affected views. invalidateAll sets 0x20, which every first-level mask includes,
 * so all views refresh.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail;

import java.util.ArrayList;
import java.util.Calendar;

public class VpActivityConfirmDurationBindingImpl extends VpActivityConfirmDurationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map views that have no expressions to slots 11 to 20; they are reached only
        // through the public fields. Slots 0 to 10 are the root and the bound views.
        sViewsWithIds.put(R.id.actionBar, 11);
        sViewsWithIds.put(R.id.fl_next, 12);
        sViewsWithIds.put(R.id.btn_next, 13);
        sViewsWithIds.put(R.id.iv_icon_1, 14);
        sViewsWithIds.put(R.id.iv_arrow_1, 15);
        sViewsWithIds.put(R.id.iv_icon_2, 16);
        sViewsWithIds.put(R.id.iv_arrow_2, 17);
        sViewsWithIds.put(R.id.iv_icon_3, 18);
        sViewsWithIds.put(R.id.iv_arrow_3, 19);
        sViewsWithIds.put(R.id.rb_confirm_duration_rate, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public VpActivityConfirmDurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, covering slots 0 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VpActivityConfirmDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (cn.com.ralvazo.easymakeapp.view.EMActionBar) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (cn.com.ralvazo.easymakeapp.view.StarLevelView) bindings[20]
            );
        // The root and bound slots 1 to 10 are held privately, because only executeBindings writes
        // to them; clearing their tags frees getTag for other code.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in the masks 0x21, 0x22, 0x24, 0x28 and 0x30, so every first-level
                // block runs on the next pass even for variables never set.
                mDirtyFlags = 0x20L;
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
        // Each id matches one variable: 26 end time, 16 active, 3 isTeam, 6 member list, 9 start
        // time. Unknown ids return false.
        if (26 == variableId) {
            setEndTime((Calendar) variable);
        }
        else if (16 == variableId) {
            setActive((cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail) variable);
        }
        else if (3 == variableId) {
            // The cast unboxes a Boolean argument before calling the primitive setter.
            setIsTeam((boolean) variable);
        }
        else if (6 == variableId) {
            setMemberList((java.util.ArrayList<java.lang.String>) variable);
        }
        else if (9 == variableId) {
            setStartTime((Calendar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEndTime(@Nullable Calendar EndTime) {
        this.mEndTime = EndTime;
        synchronized(this) {
            // Each setter owns one bit: endTime 0x1, active 0x2, isTeam 0x4, memberList 0x8,
            // startTime 0x10. OR keeps the other pending bits.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear the change immediately, while the views update only on the scheduled
        // pass.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setActive(@Nullable UIActiveDetail Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsTeam(boolean IsTeam) {
        this.mIsTeam = IsTeam;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMemberList(@Nullable ArrayList<String> MemberList) {
        this.mMemberList = MemberList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setStartTime(@Nullable Calendar StartTime) {
        this.mStartTime = StartTime;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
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
            // Snapshot and clear happen together under the lock, so a setter called during this
            // pass re-marks its bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean endTimeNull = false;
        java.util.Calendar endTime = mEndTime;
        cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail active = mActive;
        java.lang.String activeDescriptioin = null;
        java.lang.String activeSponsor = null;
        java.lang.String activeTime = null;
        java.lang.String activeAddress = null;
        java.lang.String activeShowName = null;
        boolean isTeam = mIsTeam;
        boolean memberListNull = false;
        java.util.ArrayList<java.lang.String> memberList = mMemberList;
        java.util.Calendar startTime = mStartTime;
        boolean startTimeNull = false;
        java.lang.String stringValueOfVpConfirmDurationSelectEnd = null;
        int isTeamVISIBLEIsTeamVGONE = 0;
        boolean memberListEmpty = false;
        java.lang.String startTimeStringValueOfVpConfirmDurationSelectStart = null;
        java.lang.String stringValueOfVpConfirmDurationSelectMember = null;
        java.lang.String formatMemberListSize = null;
        java.lang.String startTimeFormatSelectDateStartTime = null;
        java.lang.String endTimeFormatSelectDateEndTime = null;

        // The branch bits are added only to the local copy and never stored back. For example, a
        // null endTime sets 0x80 and a non-null one sets 0x40, and only 0x40 lets formatSelectDate
        // run below.
        if ((dirtyFlags & 0x21L) != 0) {
                // read endTime == null
                endTimeNull = (endTime) == (null);
                if(endTimeNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // With a null active, all five strings stay null and the five texts are cleared.
                if (active != null) {
                        // read active.activeDescriptioin()
                        activeDescriptioin = active.activeDescriptioin();
                        // read active.activeInitiator()
                        activeSponsor = active.activeInitiator();
                        // read active.activeDate()
                        activeTime = active.activeDate();
                        // read active.activeAddress()
                        activeAddress = active.activeAddress();
                        // read active.activeTitle()
                        activeShowName = active.activeTitle();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                if(isTeam) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // read isTeam ? View.VISIBLE : View.GONE
                isTeamVISIBLEIsTeamVGONE = ((isTeam) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x100 marks a non-null list and gates the isEmpty call, so isEmpty is never called on
        // null.
        if ((dirtyFlags & 0x28L) != 0) {
                // read memberList == null
                memberListNull = (memberList) == (null);
                if(memberListNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // read startTime == null
                startTimeNull = (startTime) == (null);
                if(startTimeNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
        }

        // formatSelectDate runs only when the matching date is non-null, because the null case
        // never sets 0x4000 or 0x40.
        if ((dirtyFlags & 0x4000L) != 0) {

            startTimeFormatSelectDateStartTime = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail.formatSelectDate(startTime);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            endTimeFormatSelectDateEndTime = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail.formatSelectDate(endTime);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (memberList != null) {
                    // read memberList.isEmpty()
                    memberListEmpty = memberList.isEmpty();
                }
        }

        // The prompt is loaded through mboundView10's resources, the view that will show it.
        if ((dirtyFlags & 0x21L) != 0) {

                // read endTime == null ? @string/vp_confirm_duration_select_end : (UIActiveDetail.formatSelectDate(endTime))
                stringValueOfVpConfirmDurationSelectEnd = ((endTimeNull) ? (mboundView10.getResources().getString(R.string.vp_confirm_duration_select_end)) : (endTimeFormatSelectDateEndTime));
        }
        // A null list counts as empty. For example, null sets 0x800 and shows the plain prompt; a
        // three-item list sets 0x400 and gets the count format.
        if ((dirtyFlags & 0x28L) != 0) {

                // read memberListNull ? true : memberListEmpty
                memberListEmpty = memberListNull ? true : memberListEmpty;
                if(memberListEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // read startTime == null ? @string/vp_confirm_duration_select_start : (UIActiveDetail.formatSelectDate(startTime))
                startTimeStringValueOfVpConfirmDurationSelectStart = ((startTimeNull) ? (mboundView9.getResources().getString(R.string.vp_confirm_duration_select_start)) : (startTimeFormatSelectDateStartTime));
        }
        // 0x400 is set only for a non-null, non-empty list, so the size here is at least 1.
        if ((dirtyFlags & 0x400L) != 0) {

                // read memberList.size()
                int memberListSize = memberList != null ? memberList.size() : 0;

            // The size is boxed and passed as the single format argument of
            // vp_confirm_duration_select_member_format.
            formatMemberListSize = mboundView7.getResources().getString(R.string.vp_confirm_duration_select_member_format, Integer.valueOf(memberListSize));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // read memberListEmpty ? @string/vp_confirm_duration_select_member : formatMemberListSize
            stringValueOfVpConfirmDurationSelectMember = ((memberListEmpty) ? (mboundView7.getResources().getString(R.string.vp_confirm_duration_select_member)) : (formatMemberListSize));
        }
        // View writes happen only after every value is derived, each under the same first-level
        // mask that computed it.
        if ((dirtyFlags & 0x22L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, activeShowName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, activeAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activeTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activeSponsor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, activeDescriptioin);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringValueOfVpConfirmDurationSelectEnd);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Both views share one visibility, so they appear and disappear together with isTeam.
            this.mboundView6.setVisibility(isTeamVISIBLEIsTeamVGONE);
            this.mboundView8.setVisibility(isTeamVISIBLEIsTeamVGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfVpConfirmDurationSelectMember);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Shows either the formatted start date or the select-start prompt chosen above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, startTimeStringValueOfVpConfirmDurationSelectStart);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): endTime
        flag 1 (0x2L): active
        flag 2 (0x4L): isTeam
        flag 3 (0x8L): memberList
        flag 4 (0x10L): startTime
        flag 5 (0x20L): null
        flag 6 (0x40L): endTime != null
        flag 7 (0x80L): endTime == null
        flag 8 (0x100L): memberList != null
        flag 9 (0x200L): memberList == null
        flag 10 (0x400L): !memberListEmpty
        flag 11 (0x800L): memberListEmpty
        flag 12 (0x1000L): !isTeam
        flag 13 (0x2000L): isTeam
        flag 14 (0x4000L): startTime != null
        flag 15 (0x8000L): startTime == null
    flag mapping end*/
}
