/*
 * Collects a question's title, category and details and submits them with
 * EMVolunteerPeace.addTopic. The category list is fetched once, turned into key/value beans and
 * cached in curResultList, which is handed to MultiChooseDataActivity. The chooser's result
 * replaces that cache and is written into mTvCategory, whose text and tag submit later reads.
 * submit checks the fields in order, URL-encodes the text and, on success, returns RESULT_OK to
 * the caller that started it through startMe.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.MultiChooseDataActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.CategoryListResponse;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VPIWantAskActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.et_ask_info)
    EditText mEtAskInfo;

    private List<UISingleSelectionKeyValueBean> curResultList;
    public static final int REQUEST_CHOOSE_CATEGORY = 0x01;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_i_want_ask;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        this.onBackPressed();
    }

    @OnClick(R.id.line_category)
    public void chooseCategory(View v) {
        // Only the first tap, or a tap after a failed fetch, goes to the network; curResultList
        // stays null on error, so the next tap fetches again.
        if (curResultList == null) {
            DialogKits.get(this).showProgressDialog(null);
            EMVolunteerPeace.loadCategoryList(createCallback(new Callback<List<CategoryListResponse.CategoryListResult>>() {
                @Override
                public void onComplete(List<CategoryListResponse.CategoryListResult> list, IError error) {
                    DialogKits.get(VPIWantAskActivity.this).dismissProgress();
                    if (error != null) {
                        ErrorKits.showError(VPIWantAskActivity.this, error, getString(R.string.err_not_network));
                    } else {
                        curResultList = new ArrayList<>();
                        // Each category becomes a bean of its name and id, kept in the order the
                        // list returned them.
                        for (CategoryListResponse.CategoryListResult result : list) {
                            final UISingleSelectionKeyValueBean bean = new UISingleSelectionKeyValueBean(result.getCategoryName(), result.getCategoryId());
                            curResultList.add(bean);
                        }
                        MultiChooseDataActivity.startMe(VPIWantAskActivity.this, curResultList, 1, REQUEST_CHOOSE_CATEGORY);
                    }
                }
            }));
        } else {
            MultiChooseDataActivity.startMe(this, curResultList, 1, REQUEST_CHOOSE_CATEGORY);
        }

    }

    @OnClick(R.id.btn_submit)
    public void submit(View v) {
        // Checks stop at the first failure, in the order title, details, category, each with its
        // own toast, and all come before the network check.
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            DialogKits.get(this).showToast(R.string.no_ask_title_hint);
            return;
        }

        String info = mEtAskInfo.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            DialogKits.get(this).showToast(R.string.no_ask_info_hint);
            return;
        }

        if (TextUtils.isEmpty(mTvCategory.getText().toString())) {
            DialogKits.get(this).showToast(R.string.no_category_hint);
            return;
        }

        // The upload runs only when CommonKits.checkNetWork returns true; otherwise submit returns
        // without sending a request.
        if (CommonKits.checkNetWork(this)) {
            String ip = DeviceUtils.getIP(this);
            try {
                // Title and details are sent URL-encoded as UTF-8; if encoding throws, the stack
                // trace is printed and the text is sent unencoded.
                title = URLEncoder.encode(title, "utf-8");
                info = URLEncoder.encode(info, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            DialogKits.get(VPIWantAskActivity.this).showProgressDialog(null);
            // The category view's tag, not its text, is passed as addTopic's second argument.
            EMVolunteerPeace.addTopic(title, mTvCategory.getTag().toString(), info, ip, createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void result, IError error) {
                    DialogKits.get(VPIWantAskActivity.this).dismissProgress();
                    if (error != null) {
                        ErrorKits.showError(VPIWantAskActivity.this, error, getString(R.string.err_not_network));
                    } else {
                        DialogKits.get(VPIWantAskActivity.this).showToast(R.string.submit_form_success_hint);
                        // RESULT_OK is set before finish so that the caller receives it.
                        VPIWantAskActivity.this.setResult(RESULT_OK);
                        VPIWantAskActivity.this.finish();
                    }
                }
            }));
        }
    }

    public static final void startMe(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VPIWantAskActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed choice replaces curResultList with the chooser's returned list, so the next
        // chooseCategory opens with it without refetching, and setCheckedMultiData then shows it
        // in mTvCategory.
        if (requestCode == REQUEST_CHOOSE_CATEGORY && resultCode == RESULT_OK) {
            // 初始化已选中数据集合
            curResultList = UISingleSelectionKeyValueBean.jsonConvertToList(data.getStringExtra("resultList"));
            MultiChooseDataActivity.setCheckedMultiData(curResultList, mTvCategory);
        }
    }

}
