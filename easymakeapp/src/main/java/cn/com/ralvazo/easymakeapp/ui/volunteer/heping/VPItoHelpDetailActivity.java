/*
 * Shows one help demand, identified by helpId, and lets the volunteer grab it or take the order.
 * startMe launches it from a fragment for a result, passing helpId, the demand type and the
 * volunteer type. setupLayout reads those extras and labels or hides the submit bar. It then loads
 * the demand detail under a progress dialog and sets the result on the data-binding layout. On
 * submit, an OrderDemandDialog is opened; when it reports success, RESULT_OK goes back to the
 * fragment and the screen closes.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpItoHelpDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.OrderDemandDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose;

public class VPItoHelpDetailActivity extends BaseActivity {

    public static final String KEY_DEMAND_TYPE = "demandType";

    private Button mBtnSubmit;
    private ActivityVpItoHelpDetailBinding binding;
    private RelativeLayout mRelaSubmit;
    private String helpId;
    private int volunteerType;
    private VPItoHelpActivity.EnumDemandType demandType;

    /**
     * Request code that the launching fragment receives with this screen's result.
     */
    public static final int REQUEST_ORDER = 1;

    private void initData() {
        Intent intent = getIntent();
        helpId = intent.getStringExtra("helpId");
        volunteerType = intent.getIntExtra("type", VPHomeActivity.VOLUNTEER_TYPE_PERSONAL);
        // If this extra is absent, demandType is null and none of the branches below matches. The
        // button then keeps its layout text and stays visible.
        demandType = (VPItoHelpActivity.EnumDemandType) intent.getSerializableExtra(KEY_DEMAND_TYPE);
        mRelaSubmit = (RelativeLayout) findViewById(R.id.rela_submit);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        if (demandType == VPItoHelpActivity.EnumDemandType.GRAB) {
            mBtnSubmit.setText(R.string.grab);
        } else if (demandType == VPItoHelpActivity.EnumDemandType.ORDER_TAKING) {
            mBtnSubmit.setText(R.string.order_taking);
        } else if (demandType == VPItoHelpActivity.EnumDemandType.NULL) {
            mRelaSubmit.setVisibility(View.GONE);
        }
    }

    public static final void startMe(BaseFragment fragment, String helpId, VPItoHelpActivity.EnumDemandType demandType, int volunteerType) {
        // TextUtils.isEmpty covers both null and "", so either one fails immediately.
        if (TextUtils.isEmpty(helpId)) {
                throw new RuntimeException("helpId不能为空");
        }
        Intent intent = new Intent(fragment.getActivity(), VPItoHelpDetailActivity.class);
        intent.putExtra("helpId", helpId);
        intent.putExtra(VPItoHelpDetailActivity.KEY_DEMAND_TYPE, demandType);
        intent.putExtra("type", volunteerType);
        // Started from the fragment rather than its activity, so the fragment itself gets the
        // result.
        fragment.startActivityForResult(intent, REQUEST_ORDER);
    }

    @Override
    protected int contentLayoutId() {
        // No layout id is given here because setMyContentView sets the content through data
        // binding.
        return 0;
    }

    @Override
    protected void setMyContentView() {
        // The binding is kept so that the detail, once loaded, can be set on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vp_ito_help_detail);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Must run first, because the request below needs helpId.
        initData();
        DialogKits.get(this).showProgressDialog(null);
        EMVolunteerPeace.loadDemandDetail(helpId, createCallback(new Callback<DemandDetailRespose.DemandDetailResult>() {
            @Override
            public void onComplete(DemandDetailRespose.DemandDetailResult result, IError e) {
                // The progress dialog is dismissed on both the success path and the error path.
                DialogKits.get(VPItoHelpDetailActivity.this).dismissProgress();
                if (e != null) {
                    // On error, err_not_network is passed as the fallback message and no detail is
                    // bound.
                    ErrorKits.showError(VPItoHelpDetailActivity.this, e, getString(R.string.err_not_network));
                } else {
                    binding.setDetail(result);
                }
            }
        }));
    }

    public void submit(View view) {
        // The dialog gets the helpId, volunteer type and demand type read in initData.
        OrderDemandDialog dialog = new OrderDemandDialog(this, helpId, volunteerType, demandType);
        dialog.setOrderDemandListener(new OrderDemandDialog.OrderDemandListener() {
            @Override
            public void operSuccess() {
                // Tells the fragment, through request code REQUEST_ORDER, that the grab or order
                // succeeded.
                setResult(RESULT_OK);
                finish();
            }
        });

        dialog.show();
    }
}
