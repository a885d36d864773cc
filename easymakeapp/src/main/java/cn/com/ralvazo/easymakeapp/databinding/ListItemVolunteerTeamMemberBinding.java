/*
 * Holds the views and the bindable member for the list_item_volunteer_team_member row layout, and
 * offers static factories that inflate that layout or bind a view already inflated from it. It
 * keeps the member photo view, the name text view and one ActiveMember value. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with that layout id and casts the result to this
 * type. The concrete object returned is therefore whichever subclass the binding machinery
 * registers for the layout. The member changes only through setMember, which the subclass
 * implements.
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
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.widget.RoundRectImageView;

public abstract class ListItemVolunteerTeamMemberBinding extends ViewDataBinding {
    @NonNull
    public final RoundRectImageView ivMemberIcon;
    @NonNull
    public final TextView tvMemberName;
    /**
     * Null until setMember runs; getMember returns the stored reference as is.
     */
    @Bindable
    protected ActiveMember mMember;

    protected ListItemVolunteerTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundRectImageView ivMemberIcon, TextView tvMemberName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMemberIcon = ivMemberIcon;
        this.tvMemberName = tvMemberName;
    }

    /**
     * Abstract so the concrete binding can store the member, mark it dirty and schedule a refresh
     * together.
     */
    public abstract void setMember(@Nullable ActiveMember member);

    @Nullable
    public ActiveMember getMember() {
        return mMember;
    }

    @NonNull
    public static ListItemVolunteerTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemVolunteerTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemVolunteerTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemVolunteerTeamMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_volunteer_team_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListItemVolunteerTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemVolunteerTeamMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_volunteer_team_member, null, false, bindingComponent);
    }
    public static ListItemVolunteerTeamMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemVolunteerTeamMemberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the binding lookup pick the concrete binding for this view, so the
        // view must come from list_item_volunteer_team_member.
        return (ListItemVolunteerTeamMemberBinding)bind(bindingComponent, view, R.layout.list_item_volunteer_team_member);
    }
}
