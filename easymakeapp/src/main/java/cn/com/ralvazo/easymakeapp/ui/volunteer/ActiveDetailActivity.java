/*
 * Shows one volunteer activity, chosen by the "actId" intent extra, as a four-column grid: a
 * full-width detail card followed by member cells. setupLayout calls requestData. A successful
 * detail load stores mVolunteerActive, sets up the bottom button or area and calls requestMembers.
 * Only when the members arrive is loading marked complete and the list refreshed. Check-in and
 * check-out open a scanner whose delegate looks up the scanned volunteer and may start a
 * confirmation screen with request code 1. A RESULT_OK from that screen reloads the members.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.EC3QRCodeDelegate;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.QueueHandler;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.util.List;

public class ActiveDetailActivity extends BaseActivity{
    private RecyclerView mRvContent;
    /**
     * Null until the first detail load succeeds. While it is null the adapter reports no items,
     * and requestData uses the full-screen loading and error states.
     */
    private VolunteerActive mVolunteerActive;
    private List<ActiveMember> mMemberList;
    private String mActId;
    private LoadingImageView mLoading;
    private Button mBtnJoin;
    /**
     * Non-null while a detail load is in flight; the join button ignores taps during that time.
     */
    private ENCancelable request;
    private ActiveAdapter mAdapter;
    private View mBottomView;


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mActId = getIntent().getStringExtra("actId");

        mRvContent = findViewById(R.id.rv_content);
        mBottomView = findViewById(R.id.ll_bottom);
        mLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        mBtnJoin = (Button) findViewById(R.id.btn_join);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        // Four spans per row. A member cell takes one span, so four members share a row, and
        // either detail card takes all four.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 reads mVolunteerActive.isCreator(). Rows exist only after
                // mVolunteerActive is set, because getItemCount returns 0 before that.
                int viewType = mAdapter.getItemViewType(position);
                return (viewType == VIEW_TYPE_MEMBER ? 1 : 4);
            }
        });
        mRvContent.setAdapter(mAdapter = new ActiveAdapter());
        mRvContent.setLayoutManager(manager);

        requestData();
    }

    /**
     * Offline, the error/reload view is shown only on the first load. A refresh with content
     * already shown returns and changes nothing.
     */
    private void requestData(){
        if(!DeviceUtils.isNetworkConnection(this)){
            if(mVolunteerActive == null)
                mLoading.loadError();
            return;
        }
        // The spinner appears only on the first load; later refreshes keep the current list on
        // screen.
        if(mVolunteerActive == null)
            mLoading.startLoading();
        request = EMVolunteer.loadActiveDetail(mActId, createCallback(new Callback<VolunteerActive>() {
            @Override
            public void onComplete(VolunteerActive volunteerActive, IError error) {
                request = null;
                // The error appears only while the loading view is still visible. A failed refresh
                // therefore leaves the existing content unchanged.
                if(error != null || volunteerActive == null){
                    if(mLoading.getVisibility() == View.VISIBLE)
                        mLoading.loadError();
                    return;
                }
                onLoadDetail(volunteerActive);
            }
        }));
    }

    /**
     * This request is not stored in request, so it neither blocks join taps nor can be cancelled.
     * A null list on success leaves only the detail card, since getItemCount then returns 1.
     */
    private void requestMembers(){
        EMVolunteer.loadActiveMembers(mActId, createCallback(new Callback<List<ActiveMember>>() {
            @Override
            public void onComplete(List<ActiveMember> activeMembers, IError error) {
                if(error == null){
                    onLoadMembers(activeMembers);
                    return;
                }
                if(mLoading.getVisibility() == View.VISIBLE)
                    mLoading.loadError();
            }
        }));
    }

    /**
     * The order of checks matters: an ended activity shows the grey "活动已结束" label, even to its
     * creator, before the creator case is considered. Members are requested before the null check.
     */
    public void onLoadDetail(VolunteerActive activeDetail){
        mVolunteerActive = activeDetail;
        requestMembers();
        if(activeDetail == null) return;
        // Passing null as the listener makes taps on the ended label do nothing.
        if(activeDetail.isEnd()){
            mBtnJoin.setVisibility(View.VISIBLE);
            mBtnJoin.setBackgroundColor(0xFFC7C7C7);
            mBtnJoin.setText("活动已结束");
            mBtnJoin.setOnClickListener(null);
        } else if(activeDetail.isCreator()){
            //活动组织者
            mBottomView.setVisibility(View.VISIBLE);
        } else
            showJoinButton(activeDetail.isJoin());
    }

    public void onLoadMembers(List<ActiveMember> members){
        mLoading.loadComplete();
        mMemberList = members;
        mRvContent.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * For a user who has joined, shows a grey inert "已报名" label; otherwise shows a base-colour
     * "报名参加" button that starts the join flow. A successful join calls requestData, which returns
     * here with isJoin true and turns the button into the joined label.
     */
    void showJoinButton(boolean isJoin){
        mBtnJoin.setVisibility(View.VISIBLE);
        if(isJoin){
            mBtnJoin.setBackgroundColor(0xFFC7C7C7);
            mBtnJoin.setText("已报名");
            mBtnJoin.setOnClickListener(null);
        }else{
            mBtnJoin.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color));
            mBtnJoin.setText("报名参加");
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while a detail load is pending, for example the refresh that
                    // follows a join.
                    if(request != null) return;

                    DialogKits.get(ActiveDetailActivity.this).showConfirmDialogNotDismiss(null, "确认报名", "确认", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            // Offline, this returns with the confirm dialog still open
                            // (showConfirmDialogNotDismiss does not close it), so the user can tap
                            // again.
                            if(!CommonKits.checkNetWork(ActiveDetailActivity.this)) return;

                            DialogKits.get(ActiveDetailActivity.this).showProgressDialog(null);
                            EMVolunteer.joinActive(mActId, createCallback(new Callback<Void>() {
                                @Override
                                public void onComplete(Void aVoid, IError error) {
                                    // The progress dialog and the confirm dialog are both closed
                                    // on success and on failure.
                                    DialogKits.get(ActiveDetailActivity.this).dismissProgress();
                                    dialog.dismiss();

                                    if(error == null){
                                        DialogKits.get(ActiveDetailActivity.this).showToast("确认成功");

                                        requestData();
                                    }else
                                        ErrorKits.showError(ActiveDetailActivity.this, error, "确认失败");
                                }
                            }));
                        }
                    },  "取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * The flag passed to the delegate sets the direction: true for check-in here, false for
     * check-out below.
     */
    public void checkIn(View view){
        ScanActivity.startMe(this, new ActiveDetailDelegate(true));
    }

    public void checkOut(View view){
        ScanActivity.startMe(this, new ActiveDetailDelegate(false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, the code VolunteerHandler passes to
        // VolunteerCheckActivity. RESULT_OK reloads the members so their check-in state column
        // updates.
        if(requestCode != 1)
            return;
        if(resultCode == RESULT_OK){
            requestMembers();
        }
    }

    /**
     * Handles codes from the scanner. It accepts only a code with action "zytj.card" and non-null
     * data, and treats the data's string form as the user id. It then asks the server whether that
     * user joined this activity. _isHandling stays true until the reply comes, and release cancels
     * a pending lookup.
     */
    class VolunteerHandler extends QueueHandler<QRCode>{
        /**
         * This field shadows the activity's request field and tracks only the attendance lookup.
         */
        ENCancelable request;
        boolean isCheckIn;

        public VolunteerHandler(boolean isCheckIn) {
            this.isCheckIn = isCheckIn;
        }

        @Override
        protected boolean _handle(final Context context, QRCode t) {
            if(TextUtils.equals("zytj.card", t.getAction())){
                if(t.getData() == null) return false;
                final String userId = t.getData().toString();
                request = EMVolunteer.whetherUserAttended(userId, mActId,
                        createCallback(new Callback<CheckMember>() {
                            @Override
                            public void onComplete(CheckMember result, IError error) {
                                request = null;
                                if((error != null) || (result == null)){
                                    DialogKits.get(context).showToast(R.string.err_scan_qr_fail);
                                    return;
                                }
                                if(result.isJoin()){
                                    // A joined user goes to the confirmation screen with their
                                    // phone, the check direction and request code 1. A user who
                                    // has not joined sees VolunteerFailActivity instead.
                                    VolunteerCheckActivity.startMe(ActiveDetailActivity.this, mActId, userId, result.getPhone(), isCheckIn, 1);
                                }else{
                                    startActivity(new Intent(ActiveDetailActivity.this, VolunteerFailActivity.class));
                                }
                            }
                        }));
                // Returns true as soon as the lookup is sent, before any reply. A false return
                // makes the delegate show its hint toast.
                return true;
            }
            return false;
        }

        @Override
        protected boolean _isHandling() {
            return request != null;
        }

        @Override
        protected void release() {
            if(request != null){
                request.cancel();
                request = null;
            }
        }
    }

    class ActiveDetailDelegate extends EC3QRCodeDelegate{
        VolunteerHandler volunteerHandler;

        public ActiveDetailDelegate(boolean isCheckIn) {
            volunteerHandler = new VolunteerHandler(isCheckIn);
        }

        @Override
        protected void handleQRCode(Activity activity, QRCode qrCode) {
            // A code the handler rejects, because of the wrong action or missing data, shows a
            // toast asking for a volunteer's QR code.
            if(!volunteerHandler.handle(activity, qrCode)) {
                DialogKits.get(activity).showToast("确认时长请扫描志愿者二维码");
            }
        }

        @Override
        protected boolean isHandling() {
            // Reports busy while either the base delegate or the attendance lookup is still
            // working.
            return super.isHandling() || volunteerHandler.isHandling();
        }
    }

    /**
     * Position 0 is DETAIL for the creator and DETAIL_OTHER for anyone else. Every later position
     * is MEMBER.
     */
    static final int VIEW_TYPE_DETAIL = 1;
    static final int VIEW_TYPE_MEMBER = 2;
    static final int VIEW_TYPE_DETAIL_OTHER = 3;


    class ActiveAdapter extends RecyclerView.Adapter{
        @Override
        public int getItemCount() {
            // Example: detail loaded with three members gives 4 items. These are the card at 0 and
            // members at positions 1 to 3, mapped to list indices 0 to 2.
            if(mVolunteerActive == null)
                return 0;
            if(mMemberList == null)
                return 1;
            return mMemberList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if(position == 0)
                return mVolunteerActive.isCreator() ? VIEW_TYPE_DETAIL : VIEW_TYPE_DETAIL_OTHER;
            return VIEW_TYPE_MEMBER;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Detail holders fill themselves once in their constructor and are not rebound here.
            // Only member cells are bound, at list index position - 1.
            if(holder instanceof MemberHolder){
                ActiveMember member = mMemberList.get(position - 1);
                ((MemberHolder) holder).update(member);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == VIEW_TYPE_DETAIL)
                return new DetailHolder(ActiveDetailActivity.this);
            else if(viewType == VIEW_TYPE_DETAIL_OTHER)
                return new DetailOtherHolder(ActiveDetailActivity.this);
            // Any other type falls through to a member cell.
            return new MemberHolder(ActiveDetailActivity.this);
        }
    }

    /**
     * The creator's card, with labelled start and end times.
     */
    class DetailHolder extends RecyclerView.ViewHolder{
        ImageView ivPic;
        TextView tvTitle;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvAddress;
        TextView tvDescription;

        public DetailHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_volunteer_active_detail, null));
            ivPic = (ImageView) itemView.findViewById(R.id.iv_active_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDescription = itemView.findViewById(R.id.tv_description);
            // Fills the views straight away from the current mVolunteerActive, because
            // onBindViewHolder never updates this holder.
            update();
        }

        public void update(){
            if(mVolunteerActive == null)
                return;
            ImageLoadKits.loadImage(itemView.getContext(), mVolunteerActive.getTeamLogo(), ivPic, R.drawable.def_small, true);
            tvTitle.setText(mVolunteerActive.getCname());
            tvStartTime.setText(String.format("开始时间：%s", mVolunteerActive.getBeginDate()));
            tvEndTime.setText(String.format("结束时间：%s", mVolunteerActive.getEndDate()));
            tvAddress.setText(mVolunteerActive.getAddress());
            tvDescription.setText(mVolunteerActive.getDescription());
        }
    }

    /**
     * The card for anyone other than the creator: no end time, and the start date shown without a
     * label.
     */
    class DetailOtherHolder extends RecyclerView.ViewHolder{
        ImageView ivPic;
        TextView tvTitle;
        TextView tvStartTime;
        TextView tvAddress;
        TextView tvDescription;

        public DetailOtherHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_volunteer_active_detail_other, null));
            ivPic = (ImageView) itemView.findViewById(R.id.iv_active_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDescription = itemView.findViewById(R.id.tv_description);
            update();
        }

        public void update(){
            if(mVolunteerActive == null)
                return;
            ImageLoadKits.loadImage(itemView.getContext(), mVolunteerActive.getTeamLogo(), ivPic, R.drawable.def_small, true);
            tvTitle.setText(mVolunteerActive.getCname());
            tvStartTime.setText(String.format("%s", mVolunteerActive.getBeginDate()));
            tvAddress.setText(mVolunteerActive.getAddress());
            tvDescription.setText(mVolunteerActive.getDescription());
        }
    }

    class MemberHolder extends RecyclerView.ViewHolder{
        ImageView ivAvatar;
        TextView tvName;
        TextView tvState;
        public MemberHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_volunteer_active_member, null));
            ivAvatar = itemView.findViewById(R.id.iv_member_icon);
            tvName = itemView.findViewById(R.id.tv_member_name);
            tvState = itemView.findViewById(R.id.tv_member_state);
        }

        public void update(ActiveMember member){
            ImageLoadKits.loadImage(itemView.getContext(), member.getPhoto(), ivAvatar, R.drawable.avatar, true);
            tvName.setText(TextKits.limitCount(member.getTrueName(), 5));
            String state = member.getState();
            // State "1" shows "已签入" and "2" shows "已签出"; any other value, null included, shows
            // nothing.
            tvState.setText(TextUtils.equals("1", state) ? "已签入" : (TextUtils.equals("2", state) ? "已签出" : ""));
        }
    }

    /**
     * Starts the screen, supplying the "actId" extra that setupLayout reads to load the activity.
     */
    public static void startWithMine(Context context, String actId) {
        Intent intent = new Intent(context, ActiveDetailActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("isMine", true);
        context.startActivity(intent);
    }
}
