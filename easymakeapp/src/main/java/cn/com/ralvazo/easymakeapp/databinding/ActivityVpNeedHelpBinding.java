/*
 * Declares the base binding for the activity_vp_need_help form layout: final references to its
 * action bar, edit fields, icon and arrow images and labels, plus six bindable variables for age,
 * duration, two VPDept values, sex and start time. The setters are abstract, so a subclass stores
 * each value and triggers the rebind; the getters read back the stored fields. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_vp_need_help, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPNeedHelpActivity;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept;
import cn.com.ralvazo.widget.FormEditText;

import java.util.Calendar;

public abstract class ActivityVpNeedHelpBinding extends ViewDataBinding {

    /**
     * The bindable fields change only through the subclass setters and stay null until those are
     * called.
     */
    @Bindable
    protected VPNeedHelpActivity.Age mAge;

    @Bindable
    protected Long mDuration;

    @Bindable
    protected VPDept mJie;

    @Bindable
    protected VPDept mQu;

    @Bindable
    protected Integer mSex;

    @Bindable
    protected Calendar mStartTime;

    @NonNull
    public final EMActionBar actionBar;

    @NonNull
    public final ImageView awAge;

    @NonNull
    public final ImageView awDept;

    @NonNull
    public final ImageView awDuration;

    @NonNull
    public final ImageView awGender;

    @NonNull
    public final ImageView awStartTime;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final FormEditText etDes;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivAge;

    @NonNull
    public final ImageView ivDept;

    @NonNull
    public final ImageView ivDuration;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivStartTime;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvDept;

    @NonNull
    public final TextView tvDuratopm;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvSubmit;

    /**
     * The views come from the subclass after it maps the inflated layout; _localFieldCount is
     * handed to ViewDataBinding for tracking observed fields.
     */
    protected ActivityVpNeedHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EMActionBar actionBar, ImageView awAge, ImageView awDept, ImageView awDuration, ImageView awGender
        , ImageView awStartTime, EditText etAddress, FormEditText etDes, EditText etPhone, EditText etTitle
        , ImageView ivAge, ImageView ivDept, ImageView ivDuration, ImageView ivGender, ImageView ivStartTime
        , TextView tvAge, TextView tvDept, TextView tvDuratopm, TextView tvGender, TextView tvStartTime
        , TextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.awAge = awAge;
        this.awDept = awDept;
        this.awDuration = awDuration;
        this.awGender = awGender;
        this.awStartTime = awStartTime;
        this.etAddress = etAddress;
        this.etDes = etDes;
        this.etPhone = etPhone;
        this.etTitle = etTitle;
        this.ivAge = ivAge;
        this.ivDept = ivDept;
        this.ivDuration = ivDuration;
        this.ivGender = ivGender;
        this.ivStartTime = ivStartTime;
        this.tvAge = tvAge;
        this.tvDept = tvDept;
        this.tvDuratopm = tvDuratopm;
        this.tvGender = tvGender;
        this.tvStartTime = tvStartTime;
        this.tvSubmit = tvSubmit;
    }

    /**
     * The subclass implements this by storing the value in mAge and scheduling a rebind; getAge
     * returns that stored value unchanged.
     */
    public abstract void setAge(@Nullable VPNeedHelpActivity.Age Age);

    @Nullable
    public VPNeedHelpActivity.Age getAge() {
        return mAge;
    }

    public abstract void setDuration(@Nullable Long Duration);

    @Nullable
    public Long getDuration() {
        return mDuration;
    }

    public abstract void setJie(@Nullable VPDept Jie);

    @Nullable
    public VPDept getJie() {
        return mJie;
    }

    public abstract void setQu(@Nullable VPDept Qu);

    @Nullable
    public VPDept getQu() {
        return mQu;
    }

    public abstract void setSex(@Nullable Integer Sex);

    @Nullable
    public Integer getSex() {
        return mSex;
    }

    /**
     * The subclass stores the Calendar it receives; getStartTime returns that same stored
     * reference.
     */
    public abstract void setStartTime(@Nullable Calendar StartTime);

    @Nullable
    public Calendar getStartTime() {
        return mStartTime;
    }

    /**
     * This overload and the next only add the default component and then delegate to the
     * deprecated overloads.
     */
    @NonNull
    public static ActivityVpNeedHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVpNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout is always activity_vp_need_help; when attachToRoot is true the inflated tree is
     * added to root.
     */
    @Deprecated
    @NonNull
    public static ActivityVpNeedHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<ActivityVpNeedHelpBinding>inflateInternal(inflater, R.layout.activity_vp_need_help, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses a null root without attaching, so the caller has to add the returned root view to a
     * parent itself.
     */
    @Deprecated
    @NonNull
    public static ActivityVpNeedHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<ActivityVpNeedHelpBinding>inflateInternal(inflater, R.layout.activity_vp_need_help, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from activity_vp_need_help; the default component is supplied
     * here.
     */
    public static ActivityVpNeedHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVpNeedHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from this layout, since
        // ViewDataBinding.bind picks the binding class by layout id.
        return (ActivityVpNeedHelpBinding)bind(bindingComponent, view, R.layout.activity_vp_need_help);
    }
}
