/*
 * Shows one activity's title, address, date, initiator and description in five text views under a
 * LinearLayout. setActive stores the object, sets bit 0x1 and schedules a rebind. executeBindings
 * takes and clears the flags under the lock, reads the five strings and writes them to textView1
 * to textView5. The mask 0x3 covers both the setter bit and the 0x2 bit set by invalidateAll, so
 * any pending change refreshes all five views together.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VpLayoutActiveDetailBindingImpl extends VpLayoutActiveDetailBinding {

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

    public VpLayoutActiveDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has length 6: index 0 is the root LinearLayout, and 1 to 5 are the text views
        // in the order they are assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VpLayoutActiveDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means there are no observed fields and onFieldChange always returns
        // false. Edits inside a UIActiveDetail show only after setActive is called again.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2, so the first pass writes null into
        // all five views until setActive supplies an object.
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
            // Any set bit means a pass is still owed; executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id that setActive reports to notifyPropertyChanged. Other ids return false,
        // and a value that is not a UIActiveDetail makes the cast throw ClassCastException.
        if (16 == variableId) {
            setActive((cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActive(@Nullable cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            // Copying and clearing happen in one locked step, so a setActive call during the pass
            // sets a new bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activeActiveInitiator = null;
        java.lang.String activeActiveTitle = null;
        java.lang.String activeActiveAddress = null;
        cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail active = mActive;
        java.lang.String activeActiveDescriptioin = null;
        java.lang.String activeActiveDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null active leaves all five strings null, so setActive(null) writes null to
                // every view.
                if (active != null) {
                    // read active.activeInitiator()
                    activeActiveInitiator = active.activeInitiator();
                    // read active.activeTitle()
                    activeActiveTitle = active.activeTitle();
                    // read active.activeAddress()
                    activeActiveAddress = active.activeAddress();
                    // read active.activeDescriptioin()
                    activeActiveDescriptioin = active.activeDescriptioin();
                    // read active.activeDate()
                    activeActiveDate = active.activeDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, activeActiveTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, activeActiveAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, activeActiveDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, activeActiveInitiator);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, activeActiveDescriptioin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): active
        flag 1 (0x2L): null
    flag mapping end*/
}
