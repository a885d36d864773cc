/*
 * Holds the views and the bindable news item for the quxian_fragment_live_detail layout, and
 * offers static factories that inflate that layout or bind a view already inflated from it. It
 * keeps references to a loading image, a container, a video view and five text views, plus one
 * UINews value. Every factory ends in ViewDataBinding.inflateInternal or bind with that layout id
 * and casts the result to this type. That result is whichever concrete subclass the binding
 * machinery maps to the layout. The displayed news changes only through setNews.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public abstract class QuxianFragmentLiveDetailBinding extends ViewDataBinding {
    @NonNull
    public final LoadingImageView ivLiveDetailLoading;
    @NonNull
    public final LinearLayout llLiveDetail;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDetailTitle;
    @NonNull
    public final TextView tvPublishDate;
    @NonNull
    public final TextView tvSource;
    @NonNull
    public final TextView tvStatement;
    @NonNull
    public final ListVideoView videoView;
    /**
     * Null until setNews runs; getNews hands back the stored reference unchanged.
     */
    @Bindable
    protected UINews mNews;

    protected QuxianFragmentLiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingImageView ivLiveDetailLoading, LinearLayout llLiveDetail, TextView tvContent, TextView tvDetailTitle, TextView tvPublishDate, TextView tvSource, TextView tvStatement, ListVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLiveDetailLoading = ivLiveDetailLoading;
        this.llLiveDetail = llLiveDetail;
        this.tvContent = tvContent;
        this.tvDetailTitle = tvDetailTitle;
        this.tvPublishDate = tvPublishDate;
        this.tvSource = tvSource;
        this.tvStatement = tvStatement;
        this.videoView = videoView;
    }

    /**
     * Abstract so the concrete binding can store the news, mark it dirty and schedule the view
     * refresh in one call.
     */
    public abstract void setNews(@Nullable UINews news);

    @Nullable
    public UINews getNews() {
        return mNews;
    }

    @NonNull
    public static QuxianFragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() when the caller gives no component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuxianFragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuxianFragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both inflate paths name quxian_fragment_live_detail, which is what makes the cast to
        // this type hold.
        return (QuxianFragmentLiveDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quxian_fragment_live_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static QuxianFragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (QuxianFragmentLiveDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quxian_fragment_live_detail, null, false, bindingComponent);
    }
    public static QuxianFragmentLiveDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuxianFragmentLiveDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id directs the binding lookup, so the view must come from
        // quxian_fragment_live_detail.
        return (QuxianFragmentLiveDetailBinding)bind(bindingComponent, view, R.layout.quxian_fragment_live_detail);
    }
}
