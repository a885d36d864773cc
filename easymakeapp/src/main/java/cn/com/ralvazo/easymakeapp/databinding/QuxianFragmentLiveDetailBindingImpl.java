/*
 * Implements the live detail binding: it writes the news title, the content and the parent's
 * source into three text views. The other five views are only captured as fields for callers to
 * use. setNews and invalidateAll set a bit in a dirty mask under the object lock and request a
 * rebind. executeBindings then swaps the mask for zero and, when bit 0x1 or 0x2 was set, reads the
 * news and its parent with null checks at each level before setting the three texts.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.ralvazo.easymakeapp.R;

public class QuxianFragmentLiveDetailBindingImpl extends QuxianFragmentLiveDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by resource id: each id maps
        // to a fixed array slot, here slots 4 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_live_detail_loading, 4);
        sViewsWithIds.put(R.id.ll_live_detail, 5);
        sViewsWithIds.put(R.id.videoView, 6);
        sViewsWithIds.put(R.id.tv_publish_date, 7);
        sViewsWithIds.put(R.id.tv_statement, 8);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public QuxianFragmentLiveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all: slot 0 is the root FrameLayout, slots 1 to 3 the bound text views
        // found by tag, and slots 4 to 8 the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private QuxianFragmentLiveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.ralvazo.easymakeapp.view.LoadingImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (cn.com.ralvazo.easymakeapp.view.ListVideoView) bindings[6]
            );
        // Only the root and the three bound text views have their tags cleared; the five views
        // located by id are left untouched.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvDetailTitle.setTag(null);
        this.tvSource.setTag(null);
        setRootTag(root);
        // Forces an initial pass so the three text views are set even before any news is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets pending bits to 0x2 alone, which executeBindings treats as a full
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
        // Only variable id 13 is handled; any other id returns false and changes nothing.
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
            // Bit 0x1 marks the news as changed; the lock matches the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 13, the id setVariable accepts, to any observers of this binding.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this binding never dirties itself from field
        // changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and zeroing under the lock means a setNews that races with this pass
            // schedules a further rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        cn.com.ralvazo.appmodel.news.bean.UINews news = mNews;
        java.lang.String javaLangStringNewsGetParentSource = null;
        java.lang.String newsGetTitle = null;
        java.lang.String newsGetParentSource = null;
        java.lang.String newsGetContent = null;
        cn.com.ralvazo.appmodel.news.bean.UINewsParent newsGetParent = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // For a null news item, the title, content and parent stay null.
                if (news != null) {
                    // read News.getParent()
                    newsGetParent = news.getParent();
                    // read News.getTitle()
                    newsGetTitle = news.getTitle();
                    // read News.getContent()
                    newsGetContent = news.getContent();
                }


                // The source is read only when both the news and its parent are non-null; if
                // either is missing, tvSource receives null.
                if (newsGetParent != null) {
                    // read News.getParent().getSource()
                    newsGetParentSource = newsGetParent.getSource();
                }


                // read (News.getParent().getSource())
                javaLangStringNewsGetParentSource = (newsGetParentSource);
        }
        // The same 0x3 mask guards the writes, so the views are touched only when the news changed
        // or a full invalidation was requested.
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, newsGetContent);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailTitle, newsGetTitle);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, javaLangStringNewsGetParentSource);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
