/*
 * Shows one volunteer team, identified by the id passed in the start intent, and lets the user
 * join or leave it. setupLayout wires a four-column grid whose adapter reads the shared detail
 * field, then loadTeam fetches the team. onLoad stores the result, refreshes the list and sets up
 * the single operation button from the team's state. Join and exit go through dialogs, call the
 * library, and on success call loadTeam again so the list and button show the new state. The
 * detailRequest field also works as a busy flag: while a detail load is pending, join and exit do
 * nothing.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.LayoutVolTeamDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.ListItemVolunteerTeamMemberBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.TeamDetail;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

public class VolunteerTeamDetailActivity extends BaseActivity {
    /**
     * 团队id
     */
    String teamId;
    /**
     * 请求详情
     */
    ENCancelable detailRequest;

    LoadingImageView mLoading;
    RecyclerView mRv;
    Button mBtnOperation;
    TeamAdapter mAdapter;
    // 团队详情
    TeamDetail detail;

    /**
     * The team id travels under the "id" extra, which setupLayout reads back, so both sides must
     * use the same key.
     */
    public static void startMe(Context context, String teamId) {
        Intent intent = new Intent(context, VolunteerTeamDetailActivity.class);
        intent.putExtra("id", teamId);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_team_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The volunteer info load is started with no callback, so nothing on this screen waits for
        // or reads its result.
        EMVolunteer.loadVolunteerInfo(null);

        teamId = getIntent().getStringExtra("id");
        mLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mBtnOperation = (Button) findViewById(R.id.btn_operation);
        // The adapter is stored in mAdapter here so the span lookup below can ask it for view
        // types.
        mRv.setAdapter(mAdapter = new TeamAdapter());
        GridLayoutManager lm = new GridLayoutManager(this, 4);
        mRv.setLayoutManager(lm);
        // With four columns, leader and member cells take one span each and sit four to a row,
        // while the detail block and the two titles take all four spans and fill a row alone.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getItemViewType(position) == TYPE_MEMBER || mAdapter.getItemViewType(position) == TYPE_LEADER) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });

        // Tapping the loading view after an error retries the same load.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTeam();
            }
        });
        loadTeam();
    }

    /**
     * 询问是否退出该团队
     */
    void exitTeam() {
        // Exiting is ignored while a detail load is pending, since that load would soon replace
        // the state the button was built from.
        if (detailRequest != null) {
            return;
        }
        // The confirm dialog does not dismiss itself; the positive handler keeps it open until the
        // exit call returns, so a failed network check leaves it showing.
        DialogKits.get(this).showConfirmDialogNotDismiss(null, "确认退出", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                if (CommonKits.checkNetWork(VolunteerTeamDetailActivity.this)) {
                    DialogKits.get(VolunteerTeamDetailActivity.this).showProgressDialog(null);
                    EMVolunteer.exitTeam(teamId, createCallback(new Callback<Void>() {
                        @Override
                        public void onComplete(Void nothing, IError error) {
                            DialogKits.get(VolunteerTeamDetailActivity.this).dismissProgress();
                            dialog.dismiss();
                            if (error == null) {
                                ErrorKits.showError(VolunteerTeamDetailActivity.this, error, "退出成功");
                                // On success the team is reloaded, and onLoad then rebuilds the
                                // button from the new state.
                                loadTeam();
                            } else {
                                ErrorKits.showError(VolunteerTeamDetailActivity.this, error, "退出失败");
                            }
                        }
                    }));
                }
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 加入该团队
     */
    void joinTeam() {
        // Same guard as exitTeam: no join while a detail load is pending.
        if (detailRequest != null) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.MyDialog_Progress_Share);
        View rootView = View.inflate(this, R.layout.dialog_volunteer_join_team, null);
        final View checkBox = rootView.findViewById(R.id.iv_check_box);
        dialog.setContentView(rootView);
        dialog.show();
        // The window size is set after show(): 235dp converted to pixels wide, with the height
        // wrapping its content.
        dialog.getWindow().setLayout(ViewKits.dip2Px(this, 235), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The consent box starts checked and toggles through its selected state. Confirm refuses
        // to proceed while it is cleared, so joinTeam is only ever called with true here.
        checkBox.setSelected(true);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setSelected(!checkBox.isSelected());
            }
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isSelected()) {
                    if (CommonKits.checkNetWork(VolunteerTeamDetailActivity.this)) {
                        DialogKits.get(VolunteerTeamDetailActivity.this).showProgressDialog(null);
                        EMVolunteer.joinTeam(teamId, checkBox.isSelected(), null, createCallback(new Callback<Void>() {
                            @Override
                            public void onComplete(Void nothing, IError error) {
                                DialogKits.get(VolunteerTeamDetailActivity.this).dismissProgress();
                                // The custom dialog is closed only once the join call answers,
                                // whether it succeeded or failed.
                                dialog.dismiss();
                                if (error == null) {
                                    DialogKits.get(VolunteerTeamDetailActivity.this).showToast("确认成功");
                                    loadTeam();
                                } else {
                                    ErrorKits.showError(VolunteerTeamDetailActivity.this, error, "确认失败");
                                }
                            }
                        }));
                    }
                } else {
                    DialogKits.get(VolunteerTeamDetailActivity.this).showToast("请确认显示信息");
                }
            }
        });
    }

    /**
     * 加载
     */
    void loadTeam() {
        if (mLoading.getVisibility() == View.VISIBLE) {
            mLoading.startLoading();
        }
        // A pending earlier load is cancelled and replaced, so only the latest request's callback
        // updates detail.
        if (detailRequest != null) {
            detailRequest.cancel();
            detailRequest = null;
        }
        detailRequest = EMVolunteer.loadTeamDetail(teamId, createCallback(new Callback<TeamDetail>() {
            @Override
            public void onComplete(TeamDetail data, IError error) {
                // Clearing the field here lets join and exit run again, since both return early
                // while it is set.
                detailRequest = null;
                if (error == null) {
                    mLoading.loadComplete();
                    onLoad(data);
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }

    /**
     * The adapter is notified before the null check so a null result empties the list, because
     * getItemCount returns 0 without detail.
     */
    void onLoad(TeamDetail teamDetail) {
        detail = teamDetail;
        mRv.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();

        if (detail == null) {
            return;
        }

        mBtnOperation.setVisibility(View.VISIBLE);
        // State 1 shows a disabled pending-review button, state 2 offers leaving, and any other
        // value offers joining.
        if (1 == detail.getState()) {
            showShenHeing();
        } else if (2 == detail.getState()) {
            mBtnOperation.setEnabled(true);
            mBtnOperation.setText("退出该团队");
            mBtnOperation.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color));
            mBtnOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitTeam();
                }
            });
        } else {
            showJoinButton();
        }
    }

    /**
     * 显示加入按钮
     */
    void showJoinButton() {
        mBtnOperation.setEnabled(true);
        mBtnOperation.setText("加入该团队");
        mBtnOperation.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color));
        mBtnOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinTeam();
            }
        });
    }

    /**
     * 显示申请中
     */
    void showShenHeing() {
        // Disabled, grey and with its listener removed, the button cannot start any action while
        // the application waits for review.
        mBtnOperation.setEnabled(false);
        mBtnOperation.setText("正在等待审核");
        mBtnOperation.setBackgroundColor(Color.LTGRAY);
        mBtnOperation.setOnClickListener(null);
    }

    // UI DATA
    public static class UITeam {
        /**
         * Wraps a TeamDetail with display strings for the detail layout's binding. Each getter
         * reads the wrapped team, so team must not be null when they are called.
         */
        TeamDetail team;

        public UITeam(TeamDetail team) {
            this.team = team;
        }

        public TeamDetail getTeam() {
            return team;
        }

        /**
         * Appends a unit suffix to the activity count, e.g. 12 becomes "12次".
         */
        public String getActiveCount() {
            return team.getActCount() + "次";
        }

        public String getAllowJoin() {
            // Only the value 1 means joining is allowed; any other value gives the not-allowed
            // text.
            if (1 == team.getAllowJoin()) {
                return "允许加入";
            } else {
                return "不允许加入";
            }
        }

        public String getGldw() {
            // Department names are joined in list order with "->", e.g. [A, B, C] gives "A->B->C".
            // A null list gives "", and so does an empty one.
            List<String> bms = team.getDeptNames();
            if (bms == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (String param : bms) {
                if (sb.length() > 0) {
                    sb.append("->");
                }
                sb.append(param);
            }
            return sb.toString();
        }
    }

    // adapter holder
    final static int TYPE_DETAIL = 1;
    /**
     * These view types follow fixed row positions set in TeamAdapter.getItemViewType, and the span
     * lookup in setupLayout relies on the leader and member values.
     */
    final static int TYPE_LEADER_TITLE = 2;
    final static int TYPE_LEADER = 3;
    final static int TYPE_MEMBER_TITLE = 4;
    final static int TYPE_MEMBER = 5;

    class DetailHolder extends RecyclerView.ViewHolder {
        LayoutVolTeamDetailBinding binding;

        public DetailHolder(LayoutVolTeamDetailBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * A new UITeam is built on every bind, and executePendingBindings applies it at once
         * instead of on the next frame.
         */
        public void setDetail(TeamDetail teamDetail) {
            binding.setTeam(new UITeam(teamDetail));
            binding.executePendingBindings();
        }
    }

    /**
     * The title text is set once in the constructor, so onBindViewHolder does nothing for title
     * rows.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(TextView itemView, String title) {
            super(itemView);
            itemView.setText(title);
            itemView.setTextSize(15);
            itemView.setTextColor(0xFF666666);
            // Padding is 10dp on the left and 20dp on top, converted to pixels, with none on the
            // right or bottom.
            itemView.setPadding(ViewKits.dip2Px(VolunteerTeamDetailActivity.this, 10), ViewKits.dip2Px(VolunteerTeamDetailActivity.this, 20), 0, 0);
        }
    }

    class MemberHolder extends RecyclerView.ViewHolder {
        ListItemVolunteerTeamMemberBinding binding;

        public MemberHolder(ListItemVolunteerTeamMemberBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        /**
         * member can be null when the adapter finds no member for a position, and it is still
         * passed to the binding.
         */
        public void setMember(ActiveMember member) {
            binding.setMember(member);
            binding.executePendingBindings();
        }
    }

    class TeamAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // No rows at all until a detail has loaded. After that there are four fixed rows
            // (detail, leader title, leader, member title) plus one per team member, e.g. 3
            // members give 7 rows.
            if (detail == null) {
                return 0;
            }
            List<ActiveMember> members = detail.getTeamUser();
            if (members != null) {
                return 4 + members.size();
            } else {
                return 4;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 3 have fixed types; every later position is a member row.
            if (position == 0) {
                return TYPE_DETAIL;
            }
            if (position == 1) {
                return TYPE_LEADER_TITLE;
            }
            if (position == 2) {
                return TYPE_LEADER;
            }
            if (position == 3) {
                return TYPE_MEMBER_TITLE;
            }
            return TYPE_MEMBER;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DetailHolder) {
                DetailHolder viewHolder = (DetailHolder) holder;
                viewHolder.setDetail(detail);
            } else if (holder instanceof MemberHolder) {
                MemberHolder viewHolder = (MemberHolder) holder;
                ActiveMember member = null;
                // Position 2 shows the team creator. Positions from 4 map to members by
                // subtracting 4, e.g. position 6 is member index 2. An index past the list leaves
                // member null.
                if (position == 2) {
                    member = detail.getCreateUser();
                } else if (position > 3) {
                    int index = position - 4;
                    List<ActiveMember> members = detail.getTeamUser();
                    if (members != null && index < members.size()) {
                        member = members.get(index);
                    }
                } else {
                    return;
                }
                viewHolder.setMember(member);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (TYPE_DETAIL == viewType) {
                // Inflating against mRv without attaching gives the row layout params from the
                // RecyclerView.
                LayoutVolTeamDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(VolunteerTeamDetailActivity.this), R.layout.layout_vol_team_detail, mRv, false);
                return new DetailHolder(binding);
            } else if (TYPE_LEADER_TITLE == viewType) {
                TextView tv = new TextView(VolunteerTeamDetailActivity.this);
                return new TitleHolder(tv, "团队创建者:");
            } else if (TYPE_MEMBER_TITLE == viewType) {
                TextView tv = new TextView(VolunteerTeamDetailActivity.this);
                return new TitleHolder(tv, "团队成员:");
            }
            // Any other view type, meaning leader and member rows, falls through to the member
            // layout, so both share MemberHolder.
            ListItemVolunteerTeamMemberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(VolunteerTeamDetailActivity.this), R.layout.list_item_volunteer_team_member, mRv, false);
            LogUtils.e("mylog","binding=>"+binding);
            return new MemberHolder(binding);
        }
    }
}
