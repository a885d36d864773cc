/*
 * Declares the base binding for the activity_vp_proview_detail layout, with references to its
 * action bar, submit button, project image and submit container and one bindable project result.
 * setResult is left abstract for a subclass that stores the value and rebinds, and getResult
 * returns the stored value. The static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.activity_vp_proview_detail, and the default component is used when none is passed.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse;

public abstract class ActivityVpProviewDetailBinding extends ViewDataBinding {

    /**
     * Null until setResult is called by the subclass.
     */
    @Bindable
    protected ProjectDetailResponse.ProjectDetailResult mResult;

    @NonNull
    public final EMActionBar actionBar;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ImageView ivProjectImage;

    @NonNull
    public final RelativeLayout relaSubmit;

    /**
     * The subclass passes in the views it found when mapping the inflated layout, together with
     * the count of observed fields.
     */
    protected ActivityVpProviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EMActionBar actionBar, Button btnSubmit, ImageView ivProjectImage, RelativeLayout relaSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.btnSubmit = btnSubmit;
        this.ivProjectImage = ivProjectImage;
        this.relaSubmit = relaSubmit;
    }

    /**
     * The subclass stores the value in mResult and schedules a rebind.
     */
    public abstract void setResult(@Nullable ProjectDetailResponse.ProjectDetailResult Result);

    @Nullable
    public ProjectDetailResponse.ProjectDetailResult getResult() {
        return mResult;
    }

    /**
     * This overload and the next add DataBindingUtil.getDefaultComponent() and then delegate to
     * the deprecated overloads.
     */
    @NonNull
    public static ActivityVpProviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVpProviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityVpProviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<ActivityVpProviewDetailBinding>inflateInternal(inflater, R.layout.activity_vp_proview_detail, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityVpProviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // view itself.
        return android.databinding.ViewDataBinding.<ActivityVpProviewDetailBinding>inflateInternal(inflater, R.layout.activity_vp_proview_detail, null, false, bindingComponent);
    }
    public static ActivityVpProviewDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVpProviewDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from activity_vp_proview_detail; otherwise the cast to this type
        // does not hold.
        return (ActivityVpProviewDetailBinding)bind(bindingComponent, view, R.layout.activity_vp_proview_detail);
    }
}
