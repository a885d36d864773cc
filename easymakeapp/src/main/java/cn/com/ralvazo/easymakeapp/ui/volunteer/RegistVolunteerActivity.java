/*
 * Lets a user register as a volunteer by entering a name, an ID card number and a location picked
 * from a multi-level department dialog. startMe checks the phone number and passes it, with the
 * onlyCloseActivityAfterRegist flag, as extras that setupLayout reads back. The dialog asks for
 * each level's children, which initData loads through one shared KeyValueLoader, and the final
 * pick sets lastDeptId. submit validates the form, then regist posts it and, on success, asks
 * whether more details are needed before choosing the next screen.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.KeyValueMultiLevelDialog;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册志愿者页面
 */
public class RegistVolunteerActivity extends BaseActivity {
    @BindView(R.id.tv_volunteer_notice)
    TextView            mTvVolunteerNotice;
    @BindView(R.id.tv_volunteer_phone_num)
    TextView            mTvVolunteerPhoneNum;
    @BindView(R.id.tv_regist_volunteer_hint)
    TextView            mTvRegistVolunteerHint;
    @BindView(R.id.et_name)
    EditText            mEtName;
    @BindView(R.id.et_id_card)
    EditText            mEtIdCard;
    @BindView(R.id.tv_location)
    TextView            mTvLocation;
    @BindView(R.id.line_location)
    LinearLayout        mLineLocation;
    /**
     * Value of the deepest department picked in the location dialog, sent as deptId. It is set
     * together with the location text that submit requires.
     */
    private       String                      lastDeptId;
    /**
     * Built on the first location tap and reused for later taps.
     */
    private       KeyValueMultiLevelDialog    dialog;
    private       KeyValueLoader              keyValueLoader;
    /**
     * When true, a successful registration that needs no further details just closes this screen
     * instead of opening the volunteer home.
     */
    private       boolean                     onlyCloseActivityAfterRegist;
    /**
     * Extra key shared by startMe and setupLayout for the phone number.
     */
    public static final String                KEY_PHONE_NUM         = "phoneNum";


    @Override protected int contentLayoutId() {
        return R.layout.activity_regist_volunteer;
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        ViewKits.setBold(mTvRegistVolunteerHint);
        Intent intent = getIntent();
        // The phone number is only displayed here, formatted, and is not part of the submitted
        // form.
        String phoneNum = intent.getStringExtra(KEY_PHONE_NUM);
        mTvVolunteerPhoneNum.setText(getString(R.string.volunteer_phone_num_text, TextKits.formatPhone(phoneNum)));
        // Wraps the link title in book-title marks and colours that part of the notice. Tapping it
        // opens the notice page in a web view.
        ViewKits.flagTextColor(mTvVolunteerNotice, getString(R.string.volunteer_notice, String.format("《%s》", getString
                (R.string.volunteer_notice_link))), String.format("《%s》", getString(R.string.volunteer_notice_link)), ContextCompat
                .getColor(this, R.color.common_blue), new View.OnClickListener() {
            @Override public void onClick(View v) {
                SimpleWebViewActivity.startMe(RegistVolunteerActivity.this, getString(R.string.volunteer_notice_link),
                        "http://www.app.newsportal.example/share/app/3.1/ve/newsdetail.html?newsId=036254695&appId" +
                                "=YOUR_APP_ID");
            }
        });
        // A missing extra defaults to false, so the volunteer home opens after registration unless
        // the caller asked otherwise.
        onlyCloseActivityAfterRegist = intent.getBooleanExtra("onlyCloseActivityAfterRegist", false);
    }

    @OnClick(R.id.iv_back) public void back(View v) {
        onBackPressed();
    }

    @OnClick({R.id.line_location, R.id.tv_location}) public void chooseAddress(View v) {
        if (dialog == null) {
            // Allows three levels of picks below the fixed city prefix that onKeyValueSelected
            // adds.
            dialog = new KeyValueMultiLevelDialog(this, getString(R.string.location));
            dialog.setMaxLevel(3);
            dialog.setListener(new KeyValueMultiLevelDialog.KeyValueDialogListener() {
                @Override public void onKeyValueSelected(List<UISingleSelectionKeyValueBean> keyValues) {
                    // Joins a fixed city prefix and each picked name with dashes, then cuts at the
                    // last dash. For example, picks A and B build "<prefix>-A-B-", which becomes
                    // "<prefix>-A-B".
                    StringBuilder builder = new StringBuilder();
                    builder.append("天津市-");
                    for (UISingleSelectionKeyValueBean keyValue : keyValues) {
                        builder.append(keyValue.getName()).append("-");
                    }
                    String address;
                    int last = builder.lastIndexOf("-");
                    if (last != 0) {
                        address = builder.substring(0, last);
                    } else {
                        address = "";
                    }
                    mTvLocation.setText(address);
                    // Only the deepest level's value is kept as the department id.
                    lastDeptId = keyValues.get(keyValues.size() - 1).getValue();
                }

                // Each time the user opens a level, its children are fetched using the parent's
                // key.
                @Override public void onLoadData(String parentItemKey, KeyValueMultiLevelDialog.DataLoadCallback callback) {
                    initData(parentItemKey, callback);
                }
            });
        }
        dialog.show();
    }

    private void initData(String parentId, final KeyValueMultiLevelDialog.DataLoadCallback callback) {
        if (keyValueLoader == null) {
            keyValueLoader = new KeyValueLoader(this);
        }
        // The loader is shared, but the listeners are set again on every call so each load reports
        // to the callback of the request that started it.
        keyValueLoader.setOnLoadListener(new KeyValueLoader.OnLoadListener() {
            @Override public void onLoad(List<UISingleSelectionKeyValueBean> values) {
                callback.callback(values);
            }
        });
        // A failure is shown to the user and also passed on to the dialog's callback.
        keyValueLoader.setOnLoadErrorListener(new KeyValueLoader.OnLoadErrorListener() {
            @Override public void onLoadError(IError error) {
                ErrorKits.showError(RegistVolunteerActivity.this, error);
                callback.error(error);
            }
        });
        // Queries the child departments of parentId.
        keyValueLoader.load(EMVolunteer.EnumQueryType.QUERY_CHILD_DEPT, parentId);
    }

    public static void startMe(Activity context, String phoneNum, boolean onlyCloseActivityAfterRegist) {
        // An empty or null phone number shows a confirmation dialog, and the activity is not
        // started.
        if (TextUtils.isEmpty(phoneNum)) {
            DialogKits.get(context).showConfirmDialog("手机号不能为空", context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return;
        }
        Intent intent = new Intent(context, RegistVolunteerActivity.class);
        intent.putExtra(KEY_PHONE_NUM, phoneNum);
        // This key must match the literal read back in setupLayout.
        intent.putExtra("onlyCloseActivityAfterRegist", onlyCloseActivityAfterRegist);
        context.startActivity(intent);
    }

    /**
     * Checks the trimmed name, then the trimmed ID card number, then the location text. The first
     * empty one shows a toast and stops before any request is sent.
     */
    @OnClick(R.id.tv_submit) public void submit(View v) {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            DialogKits.get(this).showToast(getString(R.string.no_name_hint));
            return;
        }
        if (TextUtils.isEmpty(mEtIdCard.getText().toString().trim())) {
            DialogKits.get(this).showToast(getString(R.string.no_id_card_hint));
            return;
        }
        if (TextUtils.isEmpty(mTvLocation.getText().toString())) {
            DialogKits.get(this).showToast(getString(R.string.no_location_hint));
            return;
        }
        regist();
    }

    private void regist() {
        Map<String, String> map = initParams();
        // The progress dialog stays up across both requests and is dismissed on each path that
        // ends them.
        DialogKits.get(this).showProgressDialog(null);
        EMVolunteer.registVolunteer(map, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<String>() {
            @Override public void onComplete(String result, IError error) {
                // A failed registration dismisses the progress dialog and shows the error with the
                // submit-failed hint, leaving the user on this screen to retry.
                if (error != null) {
                    DialogKits.get(RegistVolunteerActivity.this).dismissProgress();
                    ErrorKits.show300Error(RegistVolunteerActivity.this, error, getString(R.string.submit_form_failed_hint));
                    return;
                }
                // Registration succeeded, so a second request decides whether the profile must be
                // completed before continuing.
                EMVolunteer.checkNeedPerfectInformation(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Boolean>() {
                    @Override public void onComplete(Boolean isNeed, IError error) {
                        DialogKits.get(RegistVolunteerActivity.this).dismissProgress();
                        if (error == null) {
                            // When more details are needed, the information form opens. Otherwise
                            // the home screen opens unless only closing was requested, and this
                            // screen finishes either way.
                            if (isNeed) {
                                PerfectInformationActivity.startMe(RegistVolunteerActivity.this, onlyCloseActivityAfterRegist);
                            } else if (!onlyCloseActivityAfterRegist) {
                                VolunteerHomeActivity.startMe(RegistVolunteerActivity.this);
                            }
                            finish();
                        } else {
                            // If the check itself fails, the form opens anyway, and this screen
                            // stays underneath because finish is not called.
                            PerfectInformationActivity.startMe(RegistVolunteerActivity.this, onlyCloseActivityAfterRegist);
                        }
                    }
                }));
            }
        }));
    }


    /**
     * The name is URL-encoded as UTF-8, while the ID number is sent trimmed but unencoded. If
     * encoding throws, trueName is left out of the map.
     */
    private Map<String, String> initParams() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("trueName", URLEncoder.encode(mEtName.getText().toString().trim(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("idNumber", mEtIdCard.getText().toString().trim());
        map.put("deptId", lastDeptId);
        return map;
    }
}
