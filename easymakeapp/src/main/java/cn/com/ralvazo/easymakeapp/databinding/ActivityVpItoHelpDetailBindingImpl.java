/*
 * Binds one DemandDetailResult to a help-detail screen made of a title text, a memo text and eight
 * copies of an included label/value row layout. setDetail stores the object and sets dirty flag
 * 0x1, while invalidateAll sets flag 0x2 and also invalidates the eight row bindings.
 * executeBindings takes and clears the flags under the object lock, reads the detail fields,
 * writes the row labels from string resources only on 0x2, pushes the values, and then runs each
 * row binding. mDirtyFlags is the shared state, and every read or write of it is guarded by
 * synchronized(this).
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;

public class ActivityVpItoHelpDetailBindingImpl extends ActivityVpItoHelpDetailBinding  {

    /**
     * Describes 15 binding slots; slot 2 (the LinearLayout) contains eight includes placed in
     * slots 5 through 12, and each one inflates layout_vp_ito_help_detail.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail"},
            new int[] {5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail});
        // Views that have ids but take no bound values: actionBar goes to slot 13 and btn_submit
        // to slot 14, so mapBindings can still hand them to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.actionBar, 13);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.btn_submit, 14);
    }
    // views
    @NonNull
    private final cn.com.ralvazo.widget.SoftInputRelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * The eight row bindings fill slots 5 to 12 in order; executeBindings gives each one a fixed
     * label and one field of detail, e.g. mboundView21 shows the demand address.
     */
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView21;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView22;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView23;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView24;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView25;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView26;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView27;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView28;
    /**
     * Slot 3; shows detail.title.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks the inflated tree and fills a 15-element array indexed by the slot tables
     * above; the private constructor then casts each slot to its view type.
     */
    public ActivityVpItoHelpDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVpItoHelpDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which agrees with onFieldChange never reacting;
        // the slot order here must follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (cn.com.ralvazo.easymakeapp.view.EMActionBar) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (cn.com.ralvazo.widget.SoftInputRelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the view's tag is free again after
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[5];
        // Registers the row as a child of this binding, so the row's rebind requests go through
        // this parent.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[7];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[8];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[9];
        setContainedBinding(this.mboundView25);
        this.mboundView26 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[10];
        setContainedBinding(this.mboundView26);
        this.mboundView27 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[11];
        setContainedBinding(this.mboundView27);
        this.mboundView28 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[12];
        setContainedBinding(this.mboundView28);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.relaSubmit.setTag(null);
        this.tvMemo.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes both the labels and the
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones initial value and any
                // pending 0x1; nothing is lost because the 0x3 masks in executeBindings also fire
                // on 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        // Each row is invalidated too, so its own bindings are redone when executeBindingsOn runs
        // it.
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView26.invalidateAll();
        mboundView27.invalidateAll();
        mboundView28.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each row in turn; any single row with pending work
            // makes the whole binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        if (mboundView28.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids give false, so a caller can tell that the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 25 is the generated id of the "detail" variable
        if (25 == variableId) {
            setDetail((cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose.DemandDetailResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose.DemandDetailResult Detail) {
        // Only the flag update is locked; the field itself is written before the lock.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 25 first, then schedules a rebind pass for the new
        // value.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all eight rows so they follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView26.setLifecycleOwner(lifecycleOwner);
        mboundView27.setLifecycleOwner(lifecycleOwner);
        mboundView28.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are tracked, so a change inside the detail object does not
        // cause a rebind; only setDetail or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a setDetail that arrives during
            // this pass sets a fresh flag for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailTrueName = null;
        java.lang.CharSequence detailIndentDescription = null;
        java.lang.String detailTitle = null;
        java.lang.String detailDemandAddress = null;
        java.lang.String detailSex = null;
        cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose.DemandDetailResult detail = mDetail;
        java.lang.String detailAgeRequire = null;
        java.lang.String detailFormatStartTime = null;
        java.lang.String detailFormatDuration = null;
        java.lang.String detailAddress = null;
        java.lang.String detailPhone = null;

        // Mask 0x3 covers both a new detail (0x1) and a full invalidate (0x2); for example, after
        // only setDetail the flags are 0x1, 0x1 & 0x3 is nonzero so fields are read, while 0x1 &
        // 0x2 is zero so labels are skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail every local stays null, so all rows and both texts receive
                // null values.
                if (detail != null) {
                    // read detail.trueName
                    detailTrueName = detail.getTrueName();
                    // read detail.indentDescription
                    detailIndentDescription = detail.getIndentDescription();
                    // read detail.title
                    detailTitle = detail.getTitle();
                    // read detail.demandAddress
                    detailDemandAddress = detail.getDemandAddress();
                    // read detail.sex
                    detailSex = detail.getSex();
                    // read detail.address
                    detailAddress = detail.getAddress();
                    // read detail.phone
                    detailPhone = detail.getPhone();
                    // read detail.formatDuration
                    detailFormatDuration = detail.getFormatDuration();
                    // read detail.formatStartTime
                    detailFormatStartTime = detail.getFormatStartTime();
                    // read detail.ageRequire
                    detailAgeRequire = detail.getAgeRequire();
                }
        }
        // Labels depend only on string resources, not on detail, so they are written only on a
        // full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView21.setName(getRoot().getResources().getString(R.string.need_help_location));
            this.mboundView22.setName(getRoot().getResources().getString(R.string.need_help_start_time));
            this.mboundView23.setName(getRoot().getResources().getString(R.string.need_help_duration));
            this.mboundView24.setName(getRoot().getResources().getString(R.string.need_help_age_require));
            this.mboundView25.setName(getRoot().getResources().getString(R.string.need_help_sex));
            this.mboundView26.setName(getRoot().getResources().getString(R.string.need_help_territory));
            this.mboundView27.setName(getRoot().getResources().getString(R.string.need_help_author));
            this.mboundView28.setName(getRoot().getResources().getString(R.string.need_help_contract_way));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView21.setValue(detailDemandAddress);
            this.mboundView22.setValue(detailFormatStartTime);
            this.mboundView23.setValue(detailFormatDuration);
            this.mboundView24.setValue(detailAgeRequire);
            this.mboundView25.setValue(detailSex);
            this.mboundView26.setValue(detailAddress);
            this.mboundView27.setValue(detailTrueName);
            this.mboundView28.setValue(detailPhone);
            // mboundView3 takes the title and tvMemo takes the description, which is the only
            // CharSequence among the values.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemo, detailIndentDescription);
        }
        // Runs every row's pending bindings inside this pass so the values set above show at once;
        // this happens even when this binding's own flags were empty, because a row may be dirty
        // on its own.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView26);
        executeBindingsOn(mboundView27);
        executeBindingsOn(mboundView28);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
