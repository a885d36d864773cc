/*
 * Fills one activity list row from a UIActiveRecord: a title, two text lines, and an operation
 * button whose text, enabled state and click come from the record. setRecord stores the record,
 * sets bit 0x1 and schedules a rebind. executeBindings takes and clears the flags under the lock,
 * reads the record and writes the views. Clicks go through one cached OnClickListenerImpl that
 * forwards to the current record's click, so rebinding to a new record reuses the same listener
 * object.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;

public class VpListItemActiveBindingImpl extends VpListItemActiveBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // llAbs has no binding expression, so it is found by its id and lands at index 5 of the
        // view array; the other views are found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_abs, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView textView2;
    @NonNull
    private final android.widget.TextView textView3;
    // listeners
    private OnClickListenerImpl recordClickListener;

    public VpListItemActiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index layout: 0 is the root RelativeLayout, 1 tvTitle, 2 textView2, 3 textView3, 4
        // tvOperation and 5 llAbs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VpListItemActiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[2];
        this.textView2.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[3];
        this.textView3.setTag(null);
        // There is no setTag(null) for llAbs, because it was located by id rather than by a
        // binding tag.
        this.tvOperation.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, and 0x2 & 0x3 is nonzero. The first
                // pass therefore binds the row blank, with the button disabled and without a
                // listener, until setRecord is called.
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
        // 7 matches the id that setRecord reports; other ids return false and leave the row alone.
        if (7 == variableId) {
            setRecord((cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPActiveAdapter.UIActiveRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPActiveAdapter.UIActiveRecord Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (count 0), so a record whose data changes must be set again
        // to refresh the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordListTitle = null;
        java.lang.String recordStateTxt = null;
        java.lang.String recordLineOne = null;
        java.lang.String recordLineTwo = null;
        cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPActiveAdapter.UIActiveRecord record = mRecord;
        boolean recordCanClick = false;
        cn.com.ralvazo.easymakeapp.databinding.VpListItemActiveBindingImpl.OnClickListenerImpl recordClickListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record every string stays null, recordCanClick stays false and the
                // listener stays null. The row then shows no text, and the button is disabled with
                // its click listener removed.
                if (record != null) {
                    // read record.listTitle()
                    recordListTitle = record.listTitle();
                    // read record.stateTxt()
                    recordStateTxt = record.stateTxt();
                    // read record.lineOne()
                    recordLineOne = record.lineOne();
                    // read record.lineTwo()
                    recordLineTwo = record.lineTwo();
                    // read record.canClick()
                    recordCanClick = record.canClick();
                    // reuse the cached click listener, bound to the current record
                    recordClickListenerAndroidViewViewOnClickListener = (((this.recordClickListener == null) ? (this.recordClickListener = new OnClickListenerImpl()) : this.recordClickListener).setValue(record));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, recordLineOne);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, recordLineTwo);
            // setOnClickListener makes the view clickable, but a disabled view still does not
            // deliver clicks. So canClick false blocks clicks even though a listener is set.
            this.tvOperation.setEnabled(recordCanClick);
            this.tvOperation.setOnClickListener(recordClickListenerAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperation, recordStateTxt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, recordListTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The record this listener forwards to; on each rebind it is replaced, and the listener is
         * not created again.
         */
        private cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPActiveAdapter.UIActiveRecord value;
        /**
         * Returns this for a non-null record and null otherwise. executeBindings can then pass the
         * result straight to setOnClickListener, which clears the listener for a null record.
         */
        public OnClickListenerImpl setValue(cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPActiveAdapter.UIActiveRecord value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is read at click time, so a click after a rebind goes to the newest record
            // given to setValue.
            value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
