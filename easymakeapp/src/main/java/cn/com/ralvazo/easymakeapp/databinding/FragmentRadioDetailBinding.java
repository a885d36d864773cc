/*
 * Abstract binding for fragment_radio_detail that exposes eight views of that layout as final
 * public fields, plus a bindable RadioDetailFragment. A subclass supplies setFragment and the
 * binding logic. The static inflate and bind overloads create a binding for this layout or attach
 * one to a view that already exists. The shorter forms delegate to the forms that take a binding
 * component, using DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment;
import cn.com.ralvazo.easymakeapp.view.CanLockSeekBar;
import cn.com.ralvazo.widget.RoundRectImageView;

public abstract class FragmentRadioDetailBinding extends ViewDataBinding {

    @NonNull
    public final RoundRectImageView ivRadioImage;
    @NonNull
    public final ImageView ivRadioNext;
    @NonNull
    public final ImageView ivRadioPlay;
    @NonNull
    public final ImageView ivRadioPrevious;
    @NonNull
    public final CanLockSeekBar radioSeekbar;
    @NonNull
    public final TextView tvRadioSubTitle;
    @NonNull
    public final TextView tvRadioTitle;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected RadioDetailFragment mFragment;

    /**
     * Only stores the views the subclass has already pulled from its bindings array;
     * localFieldCount is passed on to ViewDataBinding, which uses it for observed fields.
     */
    protected FragmentRadioDetailBinding(Object bindingComponent, View root_, int localFieldCount
        , RoundRectImageView ivRadioImage
        , ImageView ivRadioNext
        , ImageView ivRadioPlay
        , ImageView ivRadioPrevious
        , CanLockSeekBar radioSeekbar
        , TextView tvRadioSubTitle
        , TextView tvRadioTitle
        , TextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
                this.ivRadioImage = ivRadioImage;
                this.ivRadioNext = ivRadioNext;
                this.ivRadioPlay = ivRadioPlay;
                this.ivRadioPrevious = ivRadioPrevious;
                this.radioSeekbar = radioSeekbar;
                this.tvRadioSubTitle = tvRadioSubTitle;
                this.tvRadioTitle = tvRadioTitle;
                this.tvTime = tvTime;
    }

    /**
     * Abstract because setting dirty flags and scheduling the rebind belong to the subclass.
     */
    public abstract void setFragment(@Nullable RadioDetailFragment Fragment);
    @Nullable
    public RadioDetailFragment getFragment() {
        return mFragment;
    }

    @Deprecated
    @NonNull
    public static FragmentRadioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_radio_detail into root (added to it only when
        // attachToRoot is true) and returns the binding made for the new view tree.
        return (FragmentRadioDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_radio_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRadioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRadioDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRadioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout's view tree is created with no parent and is not attached, so the caller must
        // add binding.getRoot() to a container.
        return (FragmentRadioDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_radio_detail, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentRadioDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view that was already inflated; the cast holds only if the view
        // came from fragment_radio_detail.
        return (FragmentRadioDetailBinding)bind(bindingComponent, view, R.layout.fragment_radio_detail);
    }
    public static FragmentRadioDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
