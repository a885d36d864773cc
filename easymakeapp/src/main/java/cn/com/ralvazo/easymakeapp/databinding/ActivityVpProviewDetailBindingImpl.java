/*
 * Binds a ProjectDetailResult to a detail screen made of five included label/value rows, two text
 * views and a submit area. The static tables tell mapBindings which slot of the bindings array
 * each view lands in. The constructor takes the views from those slots, links the five child
 * bindings and calls invalidateAll, so the first pass is a full bind. setResult stores the result,
 * sets dirty flag 0x1 and asks for a rebind. executeBindings then clears mDirtyFlags under the
 * lock, pushes the result's fields into the rows and text views, and runs the child bindings.
 * mDirtyFlags is shared between setters and executeBindings, so every access holds this object's
 * lock.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityVpProviewDetailBindingImpl extends ActivityVpProviewDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 13 binding slots: 0 is the root, 1 to 4 are tagged views, 5 to 9 are the
        // includes and 10 to 12 are views known only by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 2, the LinearLayout, hosts five copies of the same row layout, whose child bindings
        // are placed in slots 5 through 9 in that order.
        sIncludes.setIncludes(2, 
            new String[] {"layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail});
        // Views with no binding expression are found by their id and given fixed slots 10 to 12,
        // so the constructor can hand them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.actionBar, 10);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.btn_submit, 11);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.iv_project_image, 12);
    }
    @NonNull
    private final cn.com.ralvazo.widget.SoftInputRelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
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
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityVpProviewDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-element array using both static
        // tables; the private constructor then reads views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityVpProviewDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange has nothing to handle; slot 1, a RelativeLayout, is passed as the fourth
        // view.
        super(bindingComponent, root, 0
            , (cn.com.ralvazo.easymakeapp.view.EMActionBar) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (cn.com.ralvazo.widget.SoftInputRelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the tag
        // free for other code.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[5];
        // Registers this binding as the row's container, so a rebind the row requests is routed
        // through this parent.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[7];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[8];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[9];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.relaSubmit.setTag(null);
        // Stores this binding on the root view so it can be looked up later from that view.
        setRootTag(root);
        // Must run last, because invalidateAll calls into all five child bindings, which have to
        // be assigned by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 marks a full rebind; since the 0x3 mask in executeBindings also
                // matches 0x2, the next pass sets both the labels and the values.
                mDirtyFlags = 0x2L;
        }
        // Each row gets its own full invalidation; the rows are bound when executeBindings calls
        // executeBindingsOn on them.
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this binding's own flags are non-zero or any of the five rows still
            // has work queued; the first hit returns early.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the one setResult reports through notifyPropertyChanged; any other id
        // returns false, telling the caller the layout has no such variable.
        if (5 == variableId) {
            setResult((cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse.ProjectDetailResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse.ProjectDetailResult Result) {
        // The field is written before the flag is set, so a pass triggered by the flag reads the
        // new result.
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 5 are notified first, then a rebind is scheduled, which later runs
        // executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The five rows are given the same owner as this binding.
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change ever causes a
        // rebind here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Result
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets flags for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The result is read once into a local, so every field in this pass comes from the same
        // object even if setResult is called meanwhile.
        cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse.ProjectDetailResult result = mResult;
        java.lang.String resultMemo = null;
        java.lang.String resultProjectType = null;
        java.lang.String resultProjectName = null;
        java.lang.String resultPhone = null;
        java.lang.String resultAddress = null;
        java.lang.String resultProjectDate = null;
        java.lang.String resultLinkman = null;

        // Mask 0x3 matches a new result (0x1) or a full invalidate (0x2). With a null result all
        // seven strings stay null, so the rows and text views receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (result != null) {
                resultMemo = result.getMemo();
                resultProjectType = result.getProjectType();
                resultProjectName = result.getProjectName();
                resultPhone = result.getPhone();
                resultAddress = result.getAddress();
                resultProjectDate = result.getProjectDate();
                resultLinkman = result.getLinkman();
            }
        }
        // labels of the included rows are only set on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // The labels are read from the root view's resources at bind time, so they use the
            // resource configuration in effect at that moment.
            this.mboundView21.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.project_start_time));
            this.mboundView22.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.project_type));
            this.mboundView23.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.linkman));
            this.mboundView24.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.contact_information));
            this.mboundView25.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.project_location));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The order of the values matches the labels above: date, type, linkman, phone,
                // address.
                this.mboundView21.setValue(resultProjectDate);
                this.mboundView22.setValue(resultProjectType);
                this.mboundView23.setValue(resultLinkman);
                this.mboundView24.setValue(resultPhone);
                this.mboundView25.setValue(resultAddress);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, resultProjectName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, resultMemo);
        }
        // The rows are bound on every pass, even when this pass changed nothing, so values set
        // above and any pending row changes are applied now.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
    }
}
