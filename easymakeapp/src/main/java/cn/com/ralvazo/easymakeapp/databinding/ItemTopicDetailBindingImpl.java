/*
 * Fills one topic-detail item with the title, author, formatted date and content of a single
 * TopicDetailResult. The four TextViews are found by tag and kept in private fields, since no ids
 * are mapped. Setting the detail marks bit 0x1 and requests a rebind, and executeBindings then
 * writes all four texts together. Nothing inside the detail is observed, so later changes to its
 * fields show only after setTopicDetail or invalidateAll.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Bit 0x1 means topicDetail changed and bit 0x2 means a full refresh. The texts carry the tags
 * "binding_1" (title), "binding_2" (author), "binding_3" (date) and "binding_4" (content).
 */
public class ItemTopicDetailBindingImpl extends ItemTopicDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, each slot is filled from a binding tag, and slot 0 is the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemTopicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the root plus the four tagged texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTopicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields because nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // invalidateAll comes after all four views are assigned, because the pass it queues writes
        // to each of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are replaced by 0x2, which the 0x3 mask catches, so every text is
                // redrawn.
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
        // 27 is the id of topicDetail.
        if (27 == variableId) {
            setTopicDetail((cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse.TopicDetailResult) variable);
        }
        else {
            // Any other id is rejected with false. A value of the wrong type fails at the cast
            // with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicDetail(@Nullable cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse.TopicDetailResult TopicDetail) {
        // The field is stored before the bit is set, so the queued pass reads the new detail. A
        // null detail is allowed and clears all four texts.
        this.mTopicDetail = TopicDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            // Reading and clearing under the lock lets a setTopicDetail made during the pass set a
            // new bit and get another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicDetailTitle = null;
        java.lang.String topicDetailInitUserName = null;
        long topicDetailInitDate = 0;
        java.lang.String topicDetailInitDateFormat = null;
        java.lang.String topicDetailContent = null;
        cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse.TopicDetailResult topicDetail = mTopicDetail;

        // Either bit rebuilds every text. formatPubDate is called outside the null check, so with
        // no detail it still receives 0, and its result goes to the date view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null detail the three strings stay null and initDate stays 0.
                if (topicDetail != null) {
                    // read topicDetail.title
                    topicDetailTitle = topicDetail.getTitle();
                    // read topicDetail.initUserName
                    topicDetailInitUserName = topicDetail.getInitUserName();
                    // read topicDetail.initDate
                    topicDetailInitDate = topicDetail.getInitDate();
                    // read topicDetail.content
                    topicDetailContent = topicDetail.getContent();
                }
                // read VPMessageDetailActivity.formatPubDate(topicDetail.initDate)
                topicDetailInitDateFormat = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPMessageDetailActivity.formatPubDate(topicDetailInitDate);
        }

        // One mask covers all four views, so any detail change rewrites all of them, even if only
        // one value differs.
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, topicDetailTitle);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, topicDetailInitUserName);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, topicDetailInitDateFormat);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, topicDetailContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topicDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
