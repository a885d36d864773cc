/*
 * Fills the five team-detail texts from a UITeam. Three come straight from the team, and linkman
 * and phone come from its nested TeamDetail. setTeam stores the team, sets bit 0x1 and requests a
 * rebind, and executeBindings takes and clears the bits and rewrites all five views. Views are
 * found by id and handed to the superclass, which holds them as public fields, and nothing inside
 * the team is observed.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Bit 0x1 means the team changed and bit 0x2 means a full refresh. The five texts are found by
 * id, the root by its "layout/..._0" tag.
 */
public class LayoutVolTeamDetailBindingImpl extends LayoutVolTeamDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 follow the order listed here. Slot 0 is the root, hence the array size of
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_gldw, 1);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_linkman, 2);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_phone, 3);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_active_count, 4);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.tv_allow_join, 5);
    }

    public LayoutVolTeamDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutVolTeamDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields because nothing is observed. The slots are reordered to fit the
        // superclass parameters: active count (slot 4) and allow join (slot 5) come first, then
        // gldw, linkman and phone from slots 1 to 3. Moving an id to another slot means changing
        // the matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // invalidateAll runs last, once the views are in place, since the pass it queues writes to
        // them.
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
        // 19 is the id of team.
        if (19 == variableId) {
            setTeam((cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerTeamDetailActivity.UITeam) variable);
        }
        else {
            // Unknown ids return false, and a value of the wrong type fails at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeam(@Nullable cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerTeamDetailActivity.UITeam Team) {
        // The team is stored before the bit is set, so the queued pass reads it. Null is allowed
        // and clears all five texts.
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
            // Reading and clearing under the lock means a setTeam made during the pass sets a new
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamGldw = null;
        java.lang.String teamTeamLinkman = null;
        java.lang.String teamTeamPhone = null;
        java.lang.String teamActiveCount = null;
        java.lang.String teamAllowJoin = null;
        cn.com.ralvazo.easymakelibrary.bean.volunteer.TeamDetail teamTeam = null;
        cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerTeamDetailActivity.UITeam team = mTeam;

        if ((dirtyFlags & 0x3L) != 0) {

                if (team != null) {
                    // read team.getGldw()
                    teamGldw = team.getGldw();
                    // read team.getActiveCount()
                    teamActiveCount = team.getActiveCount();
                    // read team.getAllowJoin()
                    teamAllowJoin = team.getAllowJoin();
                    // read team.getTeam()
                    teamTeam = team.getTeam();
                }
                // This is checked separately from team. A team whose getTeam() is null still shows
                // gldw, active count and allow join, while linkman and phone become null.
                if (teamTeam != null) {
                    // read team.getTeam().getLinkman()
                    teamTeamLinkman = teamTeam.getLinkman();
                    // read team.getTeam().getPhone()
                    teamTeamPhone = teamTeam.getPhone();
                }
        }

        // All five views share one mask, so any team change rewrites all of them.
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvActiveCount, teamActiveCount);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllowJoin, teamAllowJoin);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGldw, teamGldw);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLinkman, teamTeamLinkman);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, teamTeamPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
    flag mapping end*/
}
