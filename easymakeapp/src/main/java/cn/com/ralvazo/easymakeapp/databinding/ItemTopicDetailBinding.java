/*
 * Abstract binding for item_topic_detail that holds one bindable TopicDetailResult and declares no
 * view fields, so the views of that layout can be reached only through the root. A subclass
 * implements setTopicDetail. The static inflate and bind overloads create or attach an instance
 * for that layout, using DataBindingUtil's default binding component when none is given.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse;

public abstract class ItemTopicDetailBinding extends ViewDataBinding {

    @Bindable
    protected TopicDetailResponse.TopicDetailResult mTopicDetail;

    /**
     * No views are passed in, since this layout exposes none as fields; localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ItemTopicDetailBinding(Object bindingComponent, View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

    /**
     * Left to the subclass, which records the change and schedules a rebind.
     */
    public abstract void setTopicDetail(@Nullable TopicDetailResponse.TopicDetailResult TopicDetail);
    @Nullable
    public TopicDetailResponse.TopicDetailResult getTopicDetail() {
        return mTopicDetail;
    }

    @Deprecated
    @NonNull
    public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_topic_detail into root (added to it only when attachToRoot is true) and
        // returns the binding for the new view tree.
        return (ItemTopicDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_topic_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view tree is created with no parent and is not attached; the caller has to add the
        // root to a container.
        return (ItemTopicDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_topic_detail, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemTopicDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view that already exists; the cast succeeds only if that view was inflated
        // from item_topic_detail.
        return (ItemTopicDetailBinding)bind(bindingComponent, view, R.layout.item_topic_detail);
    }
    public static ItemTopicDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
