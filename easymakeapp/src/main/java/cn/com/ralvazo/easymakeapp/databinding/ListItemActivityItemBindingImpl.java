/*
 * Binds an ActivityItem to one row. The constructor maps the root and three views by id, then
 * marks everything dirty and requests a rebind. setActive stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes and clears the dirty bits under the lock, then reads
 * the image, the "type | title" text and the status from the item and writes them to the views.
 * mDirtyFlags is the state shared between the setters and the binding pass, guarded by
 * synchronized(this).
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Bit 0x1 means the active item changed and bit 0x2 means a full refresh. Either one rewrites
 * every bound view. The three views are found by id, the root by its "layout/..._0" tag.
 */
public class ListItemActivityItemBindingImpl extends ListItemActivityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns: 1 is the image, 2
        // the title and 3 the status badge, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.iv_image, 1);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_activity_title, 2);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.iv_activity_status, 3);
    }

    public ListItemActivityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes every view even if setActive is never called. The
        // row then shows null title text and no badge.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops bit 0x1; either bit leads to the same full
                // write, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value a new instance starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id of active.
        if (16 == variableId) {
            setActive((cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActive(@Nullable cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 16 is the active variable's id, the same one setVariable matches.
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
            // Copies and clears the flags inside the lock. A setActive that arrives during the
            // pass then sets a fresh bit and schedules another rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activeFirstImage = null;
        java.lang.String activeTypeNameTitle = null;
        java.lang.String activeStatus = null;
        android.graphics.drawable.Drawable activeStatusDrawable = null;
        cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem active = mActive;

        // 0x3 covers both the item bit and the refresh bit; with neither set, the pass leaves all
        // views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every value stays null: no badge, null title text and a null
                // image URL passed to smallImage.
                if (active != null) {
                    // read active.getFirstImage()
                    activeFirstImage = active.getFirstImage();
                    // read active.getTypeName() + " | " + active.getTitle()
                    activeTypeNameTitle = active.getTypeName() + " | " + active.getTitle();
                    // read active.getStatus()
                    activeStatus = active.getStatus();
                }
                // "0" not started, "1" going on, "2" ended; any other status shows no badge.
                activeStatusDrawable = "0".equals(activeStatus) ? getDrawableFromResource(ivActivityStatus, cn.com.ralvazo.easymakeapp.R.drawable.activity_notstart)
                        : "1".equals(activeStatus) ? getDrawableFromResource(ivActivityStatus, cn.com.ralvazo.easymakeapp.R.drawable.activity_jinxing)
                        : "2".equals(activeStatus) ? getDrawableFromResource(ivActivityStatus, cn.com.ralvazo.easymakeapp.R.drawable.activity_over)
                        : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivActivityStatus, activeStatusDrawable);
                // 8 is View.GONE and 0 is View.VISIBLE. For example, status "1" shows the
                // activity_jinxing badge, while "3" gives a null drawable and hides the badge
                // rather than leaving the last one visible.
                this.ivActivityStatus.setVisibility(activeStatusDrawable == null ? 8 : 0);

                cn.com.ralvazo.easymakeapp.databinding.BindUtils.smallImage(this.ivImage, activeFirstImage);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvActivityTitle, activeTypeNameTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): active
        flag 1 (0x2L): null
    flag mapping end*/
}
