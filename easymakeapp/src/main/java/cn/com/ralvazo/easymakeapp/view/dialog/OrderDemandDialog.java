/*
 * Shows a bottom-anchored form dialog for one of two requests chosen by demandType: GRAB calls
 * EMVolunteerPeace.orderDemand, ORDER_TAKING calls orderTaking. The constructor sets up the window
 * and stores the ids. onCreate inflates the layout, binds views through ButterKnife, sets the
 * title from demandType, and shows the personal/team chooser only to team volunteers grabbing. The
 * confirm handler validates the inputs, checks the network, encodes the contact name and sends the
 * request. On success it shows a toast, notifies the optional listener and dismisses; on error it
 * leaves the dialog open.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPHomeActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPItoHelpActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 预约需求、抢单弹窗
 */

public class OrderDemandDialog extends Dialog {
    /**
     * These views are bound in onCreate by ButterKnife and are null before the dialog is first
     * created.
     */
    @BindView(R.id.et_linkman)
    EditText mEtLinkman;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.line_volunteer_type)
    LinearLayout mLineVolunteerType;
    @BindView(R.id.line_personal)
    LinearLayout mLinePersonal;
    @BindView(R.id.line_team)
    LinearLayout mLineTeam;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private BaseActivity activity;
    private String helpId;
    private int volunteerType;//志愿者认证类型
    private VPItoHelpActivity.EnumDemandType demandType;
    OrderDemandListener orderDemandListener;

    /**
     * Window width, height and gravity are set here, before onCreate inflates the content.
     */
    public OrderDemandDialog(@NonNull BaseActivity activity, String helpId, int volunteerType, VPItoHelpActivity.EnumDemandType demandType) {
        super(activity,R.style.MultiKeyValueDialog);
        Window window = getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        this.activity = activity;
        this.helpId = helpId;
        this.volunteerType = volunteerType;
        this.demandType= demandType;
    }

    @OnClick(R.id.iv_close)
    public void close(View view){
        dismiss();
    }

    /**
     * The two rows act as a radio pair: selecting one clears the other. Clicking the
     * already-selected row returns early, so a choice can change but never be cleared.
     */
    @OnClick({R.id.line_personal,R.id.line_team})
    public void chooseVolunteerType (View view){
        switch (view.getId()){
            case R.id.line_personal:
                if(view.isSelected()) return;
                view.setSelected(true);
                mLineTeam.setSelected(false);
                break;
            case R.id.line_team:
                if(view.isSelected()) return;
                view.setSelected(true);
                mLinePersonal.setSelected(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_demand);

        ButterKnife.bind(this);

        // value() is used as a string resource id here and again in the success toast, so
        // demandType must be non-null.
        mTvTitle.setText(demandType.value());

        // Uses the same team-and-GRAB condition as the selection check and the volunteerType
        // override in orderDemand, so the chooser is required only when visible.
        mLineVolunteerType.setVisibility(volunteerType == VPHomeActivity.VOLUNTEER_TYPE_TEAM&&demandType== VPItoHelpActivity.EnumDemandType.GRAB ? View.VISIBLE : View.GONE);

    }

    @OnClick(R.id.tv_sure)
    void orderDemand(View v){
        String linkman = mEtLinkman.getText().toString();
        if (TextUtils.isEmpty(linkman)) {
            DialogKits.get(activity).showToast(R.string.no_linkman_hint);
            return;
        }
        String tel = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            DialogKits.get(activity).showToast(R.string.no_phone_hint);
            return;
        }
        // A personal/team choice is required only in the case where the chooser is visible.
        if(demandType== VPItoHelpActivity.EnumDemandType.GRAB && volunteerType== VPHomeActivity.VOLUNTEER_TYPE_TEAM && !mLinePersonal.isSelected() && !mLineTeam.isSelected()){
            DialogKits.get(activity).showToast(R.string.no_choose_grab_type_hint);
            return;
        }

        // When checkNetWork is false, the method returns before showing progress or sending
        // anything.
        if (!CommonKits.checkNetWork(activity)) {
            return;
        }
        // A local copy keeps the field unchanged. For example, a team volunteer grabbing with the
        // personal row selected sends VOLUNTEER_TYPE_PERSONAL; with the team row selected it sends
        // VOLUNTEER_TYPE_TEAM.
        int volunteerType = this.volunteerType;
        if(volunteerType == VPHomeActivity.VOLUNTEER_TYPE_TEAM && this.demandType== VPItoHelpActivity.EnumDemandType.GRAB){
            volunteerType = mLinePersonal.isSelected() ? VPHomeActivity.VOLUNTEER_TYPE_PERSONAL : VPHomeActivity.VOLUNTEER_TYPE_TEAM;
        }
        try {
            // Only the contact name is URL-encoded as UTF-8; tel is sent as typed. If encoding
            // throws, the unencoded name is kept.
            linkman = URLEncoder.encode(linkman,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The progress dialog shown here is dismissed at the start of each request callback.
        DialogKits.get(activity).showProgressDialog(null);
        if(this.demandType== VPItoHelpActivity.EnumDemandType.GRAB){
            EMVolunteerPeace.orderDemand(helpId, volunteerType, linkman, tel, activity.createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void aVoid, IError error) {
                    DialogKits.get(activity).dismissProgress();
                    if (error != null){
                        // Shows the error with a generic fallback message and does not dismiss, so
                        // the form stays filled for another try.
                        ErrorKits.showError(activity, error, activity.getString(R.string.oper_failed_hint));
                    }
                    else {
                        // The toast joins the demandType string with the success string. The
                        // listener is notified before the dialog dismisses.
                        DialogKits.get(activity).showToast(activity.getString(demandType.value()) + activity.getString(R.string.success));
                        if(orderDemandListener!=null){
                            orderDemandListener.operSuccess();
                        }
                        dismiss();
                    }
                }
            }));
        }else if(this.demandType== VPItoHelpActivity.EnumDemandType.ORDER_TAKING){
            // orderTaking sends no volunteerType, so the chooser only affects the GRAB request.
            EMVolunteerPeace.orderTaking(helpId, linkman, tel, activity.createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void aVoid, IError error) {
                    DialogKits.get(activity).dismissProgress();
                    if (error != null)
                        ErrorKits.showError(activity, error, activity.getString(R.string.oper_failed_hint));
                    else {
                        DialogKits.get(activity).showToast(activity.getString(demandType.value()) + activity.getString(R.string.success));
                        if(orderDemandListener!=null){
                            orderDemandListener.operSuccess();
                        }
                        dismiss();
                    }
                }
            }));
        }
    }

    /**
     * The listener is optional and is called only after a successful request.
     */
    public void setOrderDemandListener(OrderDemandListener orderDemandListener) {
        this.orderDemandListener = orderDemandListener;
    }

    public interface OrderDemandListener{
        void operSuccess();
    }
}
