/*
 * Binds one UINews to a list item. The constructor gets the layout's views from mapBindings as a
 * five-slot array, hands four of them to the base class, then calls invalidateAll to mark
 * everything dirty and schedule a pass. setNews stores the item, sets bit 0x1 in mDirtyFlags and
 * schedules a rebind. executeBindings takes and clears those bits under the lock. It reads the
 * title and medias.smallPic with null checks and writes them to tvTitle and ivTvIcon. mDirtyFlags
 * is the only state shared between the setters and the binding pass.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;

public class QuxianListItemLiveBindingImpl extends QuxianListItemLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 hold views found by id that carry no expression here, so executeBindings
        // never updates ivPlay or tvSubTitle; slots 0 to 2 are the root, icon and title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QuxianListItemLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size, covering slots 0 through 4 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuxianListItemLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these bound views, leaving getTag free for
        // other code.
        this.ivTvIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is included in the 0x3 mask of executeBindings, so a full invalidation
                // rebinds both views even when setNews was never called. Until this line runs, the
                // field's all-ones initializer already reports pending bindings.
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
        // 13 is the library's id for the news variable; any other id returns false so the caller
        // can tell this layout has no such variable.
        if (13 == variableId) {
            setNews((cn.com.ralvazo.appmodel.news.bean.UINews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(@Nullable cn.com.ralvazo.appmodel.news.bean.UINews News) {
        this.mNews = News;
        synchronized(this) {
            // OR keeps bits already pending, and the lock matches the one executeBindings uses to
            // read and clear them.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that news changed before the views are rebound.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given zero local fields, so no observable is ever watched and
        // there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a setNews that arrives during the
        // pass sets its bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newstitle = null;
        cn.com.ralvazo.appmodel.news.bean.UINews News = mNews;
        java.lang.String newsmediasSmallPic = null;
        cn.com.ralvazo.appmodel.news.bean.UINewsMedia newsmedias = null;

        // 0x3 covers the news bit and the invalidate bit. Right after construction the flags are
        // 0x2, and 0x2 & 0x3 is nonzero, so a never-set news still runs this block with nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (News != null) {
                    // read news.title
                    newstitle = News.getTitle();
                    // read news.medias
                    newsmedias = News.getMedias();
                }


                if (newsmedias != null) {
                    // read news.medias.smallPic
                    newsmediasSmallPic = newsmedias.getSmallPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When news or its medias is null, both values stay null and are still written,
            // clearing whatever a recycled item showed before.
            BindUtils.smallImage(this.ivTvIcon, newsmediasSmallPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, newstitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
