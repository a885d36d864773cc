/*
 * Binds the help-request screen: twenty-one views found by id and six variables (age range,
 * duration, two dept levels, sex, start time) become the texts of five TextViews. Each setter
 * stores its value, sets one dirty bit and requests a rebind, and onFieldChange sets bits 0 to 2
 * when one of the age's observable fields changes. executeBindings then takes and clears the bits
 * under the lock and recomputes only the texts whose mask meets them, so all shared state passes
 * through mDirtyFlags. Bit 0x200, set by invalidateAll, is in every mask and forces a full pass.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * The views are found by id, the root by its "layout/..._0" tag. The age range is observed
 * through its three observable fields (local fields 0 to 2), so a change to them redraws tvAge
 * without a new setAge.
 */
public class ActivityVpNeedHelpBindingImpl extends ActivityVpNeedHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 is the root, so the
        // 21 ids take slots 1 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.actionBar, 1);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.aw_age, 2);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.aw_dept, 3);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.aw_duration, 4);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.aw_gender, 5);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.aw_start_time, 6);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.et_address, 7);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.et_des, 8);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.et_phone, 9);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.et_title, 10);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.iv_age, 11);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.iv_dept, 12);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.iv_duration, 13);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.iv_gender, 14);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.iv_start_time, 15);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_age, 16);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_dept, 17);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_duratopm, 18);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_gender, 19);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_start_time, 20);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_submit, 21);
    }

    public ActivityVpNeedHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one slot for the root plus one per id. The array must be filled before super can
        // take the views, so this constructor delegates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityVpNeedHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count and matches the three age fields that onFieldChange numbers 0
        // to 2. The casts follow slots 1 to 21 in order, so changing an id's slot means changing
        // the matching cast here as well.
        super(bindingComponent, root, 3
            , (cn.com.ralvazo.easymakeapp.view.EMActionBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (cn.com.ralvazo.widget.FormEditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        ((View) bindings[0]).setTag(null);
        // invalidateAll comes last, after every view is in place, because the pass it queues
        // writes to tvAge and the other texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x200 alone.
                // That bit is in every mask, so all five texts are recomputed, and it also
                // overwrites the all-ones start value.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from onFieldChange, counts as pending until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id not listed returns false and nothing changes. A value of the wrong type fails with
        // ClassCastException at the cast. Each id here is the one the matching setter passes to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (28 == variableId) {
            setAge((cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPNeedHelpActivity.Age) variable);
        }
        else if (4 == variableId) {
            setDuration((java.lang.Long) variable);
        }
        else if (1 == variableId) {
            setJie((cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept) variable);
        }
        else if (14 == variableId) {
            setQu((cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept) variable);
        }
        else if (15 == variableId) {
            setSex((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setStartTime((java.util.Calendar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAge(@Nullable cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPNeedHelpActivity.Age Age) {
        // The field is written before the bit is set, so the queued pass reads the new age. A
        // different age object also moves the three field registrations to its fields in
        // executeBindings.
        this.mAge = Age;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setDuration(@Nullable java.lang.Long Duration) {
        // Bit 0x10 appears only in mask 0x210, so a new duration redraws tvDuratopm and nothing
        // else.
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setJie(@Nullable cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept Jie) {
        // Jie and qu share mask 0x260, so changing either one rebuilds the combined dept text.
        this.mJie = Jie;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setQu(@Nullable cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept Qu) {
        this.mQu = Qu;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setSex(@Nullable java.lang.Integer Sex) {
        // Bit 0x80 reaches only tvGender, through mask 0x280.
        this.mSex = Sex;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setStartTime(@Nullable java.util.Calendar StartTime) {
        // Bit 0x100 reaches only tvStartTime, through mask 0x300.
        this.mStartTime = StartTime;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 age.noLimit, 1 age.minAge, 2 age.maxAge
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Only the bit is set here. Returning true asks for a rebind, and executeBindings
                // reads the new field value.
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // Any other local field id sets no bit and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A setter or field change that
            // runs during this pass then sets fresh bits and gets another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean ageNoLimit = null;
        android.databinding.ObservableInt ageMinAge = null;
        android.databinding.ObservableInt ageMaxAge = null;
        java.lang.String ageText = null;
        java.lang.String durationText = null;
        java.lang.String deptText = null;
        java.lang.String sexText = null;
        java.lang.String startTimeText = null;
        cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPNeedHelpActivity.Age age = mAge;
        java.lang.Long duration = mDuration;
        cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept jie = mJie;
        cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept qu = mQu;
        java.lang.Integer sex = mSex;
        java.util.Calendar startTime = mStartTime;

        // 0x20f covers the three age field bits, the age bit and the full-refresh bit, and any of
        // them rebuilds the age text.
        if ((dirtyFlags & 0x20fL) != 0) {

                if (age != null) {
                    ageNoLimit = age.noLimit;
                    ageMinAge = age.minAge;
                    ageMaxAge = age.maxAge;
                }
                // Registration runs even when age is null. The null fields then drop the listeners
                // left on a previous age's fields, so an old age can no longer trigger rebinds.
                updateRegistration(0, ageNoLimit);
                updateRegistration(1, ageMinAge);
                updateRegistration(2, ageMaxAge);
                // read age.noLimit ? "不限" : age.minAge + "-" + age.maxAge + "岁"
                if (age != null) {
                    // With noLimit false, minAge 18 and maxAge 60 the text is "18-60岁". With
                    // noLimit true the bounds are never read. A null age leaves ageText null,
                    // which clears tvAge.
                    ageText = ageNoLimit.get() ? "不限" : ageMinAge.get() + "-" + ageMaxAge.get() + "岁";
                }
        }
        // 0x210 means the duration bit or a full refresh. A null duration skips formatDuration and
        // leaves the text null, which clears tvDuratopm.
        if ((dirtyFlags & 0x210L) != 0) {

                // read VolunteerKits.formatDuration(duration)
                durationText = duration == null ? null : cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VolunteerKits.formatDuration(duration);
        }
        // 0x260 means either dept bit or a full refresh. Jie and qu must both be set, or the text
        // stays null. Names A and B give "A-B".
        if ((dirtyFlags & 0x260L) != 0) {

                // read jie.name + "-" + qu.name
                deptText = jie == null || qu == null ? null : jie.getName() + "-" + qu.getName();
        }
        // Any sex other than 1 or 2, not only 0, falls to the last branch. A null sex leaves the
        // text null.
        if ((dirtyFlags & 0x280L) != 0) {

                // 1 男, 2 女, 0 不限
                sexText = sex == null ? null : sex == 1 ? "男" : sex == 2 ? "女" : "不限";
        }
        // Unlike duration, startTime is passed to formatStartTime even when it is null, so how a
        // missing time shows depends on that method.
        if ((dirtyFlags & 0x300L) != 0) {

                // read VolunteerKits.formatStartTime(startTime)
                startTimeText = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VolunteerKits.formatStartTime(startTime);
        }

        // Views are written only after all texts are computed, each under the same mask as its
        // text. A pass that sees only bit 0x10 therefore touches tvDuratopm alone.
        if ((dirtyFlags & 0x20fL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAge, ageText);
        }
        if ((dirtyFlags & 0x260L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDept, deptText);
        }
        if ((dirtyFlags & 0x210L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuratopm, durationText);
        }
        if ((dirtyFlags & 0x280L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, sexText);
        }
        if ((dirtyFlags & 0x300L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, startTimeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): age.noLimit
        flag 1 (0x2L): age.minAge
        flag 2 (0x4L): age.maxAge
        flag 3 (0x8L): age
        flag 4 (0x10L): duration
        flag 5 (0x20L): jie
        flag 6 (0x40L): qu
        flag 7 (0x80L): sex
        flag 8 (0x100L): startTime
        flag 9 (0x200L): null
    flag mapping end*/
}
