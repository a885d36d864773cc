/*
 * Asks the user to grant access to a service. The service id and display name come in as intent
 * extras that startMe supplies. The grant button tracks the privacy checkbox, and the hint text
 * contains a tappable protocol name that opens the licence page in a web view. Submitting sends
 * the grant request. Success hands off to ServiceKits.checkVolunteer; network or service errors
 * show a toast, and other errors show a dialog that only closes.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.ViewKits;

public class AuthActivity extends BaseActivity {
    @BindView(R.id.btn_auth)
    Button mBtnAuth;
    @BindView(R.id.tv_auth_hint_name)
    TextView mTvAuthHintName;
    @BindView(R.id.tv_secret)
    TextView mTvSecret;
    @BindView(R.id.cb_secret)
    CheckBox mCbSecret;
    /**
     * Holds the pending grant request so a new submit can cancel it.
     */
    ENCancelable userGrantRequest;
    String serviceId;
    String authName;

    /**
     * The button is enabled exactly while the box is ticked.
     */
    @OnCheckedChanged(R.id.cb_secret)
    public void onCheckedChanged(CompoundButton button, boolean ischecked){
        mBtnAuth.setEnabled(ischecked);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        onBackPressed();
    }

    private void secret(){
        // The same bracketed protocol name is used twice: formatted into the full text, and passed
        // as the part to colour blue and make clickable.
        ViewKits.flagTextColor(mTvSecret, getString(R.string.auth_secret_text, String.format("《%s》", getString(R.string.secret_protocol_name))), String.format("《%s》", getString(R.string.secret_protocol_name)), ContextCompat.getColor(this, R.color.common_blue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleWebViewActivity.startMe(AuthActivity.this, getString(R.string.secret_protocol_name), CommonModel.get().getLicenceURL());
            }
        });
    }

    @OnClick(R.id.btn_auth)
    public void submit(View view) {
        DialogKits.get(this).showProgressDialog(null);
        // Cancels any earlier grant still in flight, so only the latest submit's callback acts.
        if (userGrantRequest != null) {
            userGrantRequest.cancel();
            userGrantRequest = null;
        }
        userGrantRequest = EMNews.userGrant(serviceId, createCallback(new Callback<String>() {
            @Override
            public void onComplete(String resultVolId, IError error) {
                DialogKits.get(AuthActivity.this).dismissProgress();
                if (error != null) {
                    // error types 1 and 2 are network/connection failures
                    if (error.errorType() == IError.TYPE_NETWORK
                            || error.errorType() == IError.TYPE_SERVICE) {
                        // After the toast the screen stays open for another try.
                        DialogKits.get(AuthActivity.this).showToast(R.string.err_not_network);
                        return;
                    }
                    // Other errors get a one-button dialog that only dismisses itself, leaving the
                    // screen open.
                    DialogKits.get(AuthActivity.this).showConfirmDialog(
                            getString(R.string.auth_failed_hint), getString(R.string.sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }
                // Success does not finish this activity here; the next step is left to
                // checkVolunteer with true.
                ServiceKits.checkVolunteer(AuthActivity.this, true);
            }
        }));
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("serviceId");
        authName = intent.getStringExtra("authName");
        // authName is shown through the auth_hint1 format string; serviceId is kept for submit.
        mTvAuthHintName.setText(getString(R.string.auth_hint1, authName));
        secret();
    }

    public static void startMe(Activity activity, String serviceId, String authName) {
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("authName", authName);
        activity.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_auth;
    }
}
