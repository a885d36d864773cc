/*
 * Lets the user toggle the team members of an activity in a three-column grid and returns the
 * chosen user ids under "ids". startMe passes the activity id and the ids already chosen.
 * setupLayout reads them, wires the loading view's retry to reload, and starts the first load. The
 * selection lives only in mSelectMembers, which each MemberHolder reads when binding and changes
 * on click. When members arrive, onLoad drops chosen ids that are not in the list; if any were
 * dropped, it sets RESULT_OK with the pruned list. clickConfirm returns the current list, and
 * clickBack leaves whatever result was last set.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemMemberBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VPSelectMemberActivity extends BaseActivity{

    /**
     * requestCode is handed back to the caller's onActivityResult; member may be null, in which
     * case nothing starts selected.
     */
    public static void startMe(Activity activity, String actId, ArrayList<String> member, int requestCode) {
        Intent intent = new Intent(activity, VPSelectMemberActivity.class);
        intent.putExtra("actId", actId);
        intent.putStringArrayListExtra("ids", member);
        activity.startActivityForResult(intent, requestCode);
    }

    String mActId;
    ArrayList<String> mSelectMembers;

    LoadingImageView mLoading;
    RecyclerView mRvMembers;

    MemberAdapter mAdapter;
    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_select_member;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mActId = getIntent().getStringExtra("actId");
        // Ids are compared with String equality through contains and remove against
        // VPTeamMember.getUserId.
        mSelectMembers = getIntent().getStringArrayListExtra("ids");

        if (mSelectMembers == null) {
            mSelectMembers = new ArrayList<>();
        }

        mLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        mRvMembers = (RecyclerView) findViewById(R.id.rv_members);

        mRvMembers.setLayoutManager(new GridLayoutManager(this, 3));
        mRvMembers.setAdapter(mAdapter = new MemberAdapter());

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        reload();
        // Sets cancelled as the default outcome; any later setResult with RESULT_OK from onLoad or
        // clickConfirm replaces it.
        setResult(RESULT_CANCELED);
    }

    /**
     * Latest list from the server; it is null until the first successful load, and getItemCount
     * treats null as empty.
     */
    List<VPTeamMember> members;

    class MemberAdapter extends RecyclerView.Adapter<MemberHolder> {

        @Override
        public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated against the RecyclerView but not attached, so the grid supplies
            // its layout params and RecyclerView adds the view itself.
            VpListItemMemberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(VPSelectMemberActivity.this), R.layout.vp_list_item_member, mRvMembers, false);
            return new MemberHolder(binding);
        }

        @Override
        public void onBindViewHolder(MemberHolder holder, int position) {
            if (holder instanceof MemberHolder) {
                holder.update(members.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return members == null ? 0 : members.size();
        }
    }

    class MemberHolder extends RecyclerView.ViewHolder {

        VpListItemMemberBinding binding;

        public MemberHolder(VpListItemMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void update(VPTeamMember member) {
            binding.setMember(member);
            // Selection is recomputed from mSelectMembers on every bind, so a recycled cell does
            // not keep the previous item's state.
            binding.setSelected(mSelectMembers.contains(member.getUserId()));
            binding.executePendingBindings();

            // A fresh listener is set on each bind and reads the member back from the binding, so
            // it always acts on the item currently shown in this cell.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VPTeamMember member = binding.getMember();

                    if (member == null) {
                        return;
                    }

                    if (mSelectMembers.contains(member.getUserId())) {
                        // The contains test decides between remove and add, so a click never adds
                        // a second copy of an id.
                        mSelectMembers.remove(member.getUserId());
                        binding.setSelected(false);
                    } else {
                        mSelectMembers.add(member.getUserId());
                        binding.setSelected(true);
                    }
                }
            });
        }
    }

    void reload() {
        // On error the loading view shows its failure state, and tapping it calls reload again.
        mLoading.startLoading();
        EMVolunteerPeace.loadTeamMembers(mActId, createCallback(new Callback<List<VPTeamMember>>() {
            @Override
            public void onComplete(List<VPTeamMember> vpTeamMembers, IError error) {
                if (error == null) {
                    onLoad(vpTeamMembers);
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }

    void onLoad(List<VPTeamMember> members) {
        mLoading.loadComplete();
        mRvMembers.setVisibility(View.VISIBLE);
        this.members = members;

        // Pruning is needed only when something was preselected; with an empty selection the
        // result stays as it was.
        if (!mSelectMembers.isEmpty()) {
            int oldSize = mSelectMembers.size();

            // A null member list clears the whole selection; the size then differs from oldSize,
            // so the check below replaces this result with an empty list.
            if (members == null) {
                mSelectMembers = new ArrayList<>();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("ids", null);
                setResult(RESULT_OK, intent);
            } else {
                // drop selected ids that are no longer team members
                Iterator<String> iterator = mSelectMembers.iterator();

                // Each chosen id is matched by a linear scan of the members. For example,
                // preselected [a, b, c] against members a and c leaves [a, c]; the size drops from
                // 3 to 2, so the result is updated.
                while (iterator.hasNext()) {
                    String id = iterator.next();

                    boolean found = false;
                    for (VPTeamMember member: members) {
                        if (TextUtils.equals(member.getUserId(), id)) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        iterator.remove();
                    }
                }
            }

            // Only a change in size counts as pruning. The pruned list is then set as RESULT_OK,
            // so the caller learns of it even if the user backs out.
            if (oldSize != mSelectMembers.size()) {
                Intent intent = new Intent();
                // A clone goes into the intent, apart from mSelectMembers, which later clicks keep
                // changing.
                intent.putStringArrayListExtra("ids", (ArrayList<String>) mSelectMembers.clone());
                setResult(RESULT_OK, intent);
            }
        }

        // Rebinds every cell so that the new list and the pruned selection are shown.
        mAdapter.notifyDataSetChanged();
    }

    public void clickBack(View view) {
        finish();
    }

    /**
     * Returns the current selection, which may be empty, with RESULT_OK.
     */
    public void clickConfirm(View view) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("ids", (ArrayList<String>) mSelectMembers.clone());
        setResult(RESULT_OK, intent);

        finish();
    }
}
