/*
 * Runs the question form: it collects name, phone, email, title and body text plus the images from
 * getImgs, validates them, and sends them with QuestionModel.commitQuestion. Tapping the address
 * row or field loads the section/street list through SectionStreetListLoader; its result opens an
 * AddressDialog, and the chosen parts come back through onAddressSelected. The "chairman" argument
 * hides the address-related rows and the open switch, and it sends the cloud question type
 * instead. A successful commit starts AskSuccessActivity with REQUEST_CODE_COMMIT, which
 * StartAskActivity checks for.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.potitics.CommitQuestionHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.ui.img.ImageSelectFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.AddressDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionBean;
import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartAskFragment extends ImageSelectFragment implements SectionStreetListLoader.OnLoadErrorListener, SectionStreetListLoader.OnLoadListener, AddressDialog.AddressDialogListener
{
    /**
     * Request code for AskSuccessActivity; StartAskActivity.onActivityResult matches it to rebuild
     * its tab.
     */
    public static final int REQUEST_CODE_COMMIT = 3;

    @BindView(R.id.et_ask_name)
    EditText mEtAskName;
    @BindView(R.id.et_ask_phone)
    EditText mEtAskPhone;
    @BindView(R.id.et_ask_email)
    EditText mEtAskEmail;
    @BindView(R.id.et_ask_title)
    EditText mEtAskTitle;
    @BindView(R.id.et_ask_address)
    EditText mEtAskAddress;
    @BindView(R.id.et_ask_info)
    EditText mEtAskInfo;
    @BindView(R.id.rela_switch)
    RelativeLayout mRelaSwitch;
    @BindView(R.id.sc_switch)
    SwitchCompat mScSwitch;
    @BindView(R.id.btn_ask_sure)
    Button mBtnAskSure;
    @BindView(R.id.line_ask_address)
    LinearLayout mLineAskAddress;
    @BindView(R.id.et_ask_address_detail)
    EditText mEtAskAddressDetail;
    @BindView(R.id.line_ask_attention_area)
    LinearLayout mLineAskAttentionArea;
    @BindView(R.id.sv_ask)
    ScrollView mSvAsk;
    @BindView(R.id.line1)
    LinearLayout mLine1;
    @BindView(R.id.line2)
    LinearLayout mLine2;

    //区域路街数据
    private String street;
    /**
     * section and street are set only by onAddressSelected. Until an address is picked they stay
     * null and go into the form map as null.
     */
    private String section;
    private String sectionId;
    private AddressDialog addressDialog;
    //提问类型
    private static final String COMMIT_QUESTION_TYPE_WENZHENG = "1";
    /**
     * Sent as "type" for chairman forms; regular forms send COMMIT_QUESTION_TYPE_WENZHENG instead.
     */
    private static final String COMMIT_QUESTION_TYPE_CLOUD = "2";
    private boolean isChairman;
    /**
     * Key that pairs showProgressDialog in click with dismissProgress in the commit callback.
     */
    private String commitQuestionDialogKey = "commitQuestion";
    /**
     * Set once the keyboard has been hidden during a drag, so touch hides it at most once per
     * gesture.
     */
    private boolean isSoftHidden = false;
    private SectionStreetListLoader sectionStreetListLoader;
    private CommitQuestionHandler.OnCommitQuestionListener commitQuestionListener = new CommitQuestionHandler.OnCommitQuestionListener()
    {
        @Override
        public void onCommitQuestionDone(String questionId, IError error)
        {
            // Runs for both outcomes: the progress dialog is dismissed and the button, disabled
            // since submit, is enabled again. On success, questionId is passed on to
            // AskSuccessActivity.
            DialogKits.get(getContext()).dismissProgress(commitQuestionDialogKey);
            mBtnAskSure.setEnabled(true);
            if (null != error) ErrorKits.showError(getContext(), error);
            else AskSuccessActivity.startMe(questionId,getActivity(), REQUEST_CODE_COMMIT);
        }
    };

    @OnClick({R.id.et_ask_address, R.id.btn_ask_sure, R.id.line_ask_address})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.line_ask_address:
            case R.id.et_ask_address:
                // The address list is fetched again on every tap. When offline, only a toast is
                // shown and no dialog opens.
                if (!DeviceUtils.isNetworkConnection(getContext()))
                {
                    DialogKits.get(getContext()).showToast(R.string.err_not_network);
                }
                else
                {
                    sectionStreetListLoader.load();
                }
                break;
            case R.id.btn_ask_sure:
                // submit disables the button before validating, so every failing path here enables
                // it again. On the sending path the button stays disabled until
                // onCommitQuestionDone, which blocks a second commit while one is running.
                if (!submit())
                {
                    //校验未通过：有空项、手机号或邮箱格式不对
                    mBtnAskSure.setEnabled(true);
                }
                else
                {
                    if (!DeviceUtils.isNetworkConnection(getContext()))
                    {
                        mBtnAskSure.setEnabled(true);
                        DialogKits.get(getContext()).showToast(R.string.err_not_network);
                    }
                    else
                    {
                        Map<String, String> formData = initFormData();
                        Map<String, String> fileData = initFileData();
                        DialogKits.get(getContext()).showProgressDialog(R.string.prg_submiting, commitQuestionDialogKey);
                        QuestionModel.get().commitQuestion(formData, fileData, commitQuestionListener);
                    }
                }
                break;
        }
    }

    @Override
    protected int contentViewId()
    {
        return R.layout.fragment_start_ask;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState)
    {
        super.setupLayout(view, savedInstanceState);
        //区域相关赋值
        Bundle bundle = getArguments();
        sectionId = bundle.getString("section_id");
        // getBoolean returns false when "chairman" is absent, so arguments without that key give
        // the regular form.
        isChairman = bundle.getBoolean("chairman");
        //区域和路街数据初始化
        sectionStreetListLoader = new SectionStreetListLoader();
        // The loader reports both success and failure back to this fragment.
        sectionStreetListLoader.setLoadListener(this);
        sectionStreetListLoader.setErrorListener(this);
        // Chairman forms hide the attention area, the address rows, the open switch, mLine1 and
        // mLine2; initFormData likewise skips their values.
        if (isChairman)
        {
            mLineAskAttentionArea.setVisibility(View.GONE);
            mLineAskAddress.setVisibility(View.GONE);
            mEtAskAddressDetail.setVisibility(View.GONE);
            mRelaSwitch.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
        }
    }

    @OnTouch(R.id.sv_ask)
    public boolean touch(View v, MotionEvent event)
    {
        // A drag hides the keyboard on its first ACTION_MOVE, and ACTION_DOWN re-arms this for the
        // next gesture.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                isSoftHidden=false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(!isSoftHidden)
                {
                    ViewKits.hideSoftInput(getActivity());
                    isSoftHidden=true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;

        }
        // Returning false leaves the event to the ScrollView, so scrolling still works.
        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        ViewKits.hideSoftInput(getActivity());
    }

    /**
     * 判空
     */
    private boolean checkEmpty()
    {
        // The two arrays are parallel, and index picks the hint for the first blank field, checked
        // in the order name, phone, email, title, info. For example, if name is filled and phone
        // holds only spaces, index is 1 and the phone hint is shown. The method returns true when
        // a blank is found, so only one dialog appears per attempt.
        EditText[] editText = {mEtAskName, mEtAskPhone, mEtAskEmail, mEtAskTitle, mEtAskInfo};
        int[] hilEditText = {R.string.ask_hint_name, R.string.ask_hint_phone, R.string.ask_hint_email, R.string.ask_hint_title, R.string.ask_hint_info};
        int index = 0;
        for (EditText et : editText)
        {
            if (et.getText().toString().trim().isEmpty())
            {
                DialogKits.get(getContext()).showConfirmDialog(getString(hilEditText[index]), getString(R.string.ask_btn_sure), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                });
                return true;
            }
            index++;
        }
        return false;
    }

    /**
     * 构建图片文件数据
     */
    private Map<String, String> initFileData()
    {
        Map<String, String> map = new HashMap<String, String>();
        ArrayList<String> imgs = getImgs();
        if (null != imgs)
        {
            // Images become keys file1, file2, and so on in list order; two images give file1 and
            // file2. No images, or a null list, gives null rather than an empty map.
            int i = 1;
            for (String img : imgs)
            {
                map.put("file" + i, img);
                i++;
            }
        }
        return map.size() == 0 ? null : map;
    }

    /**
     * 构建上传表单数据
     */
    private Map<String, String> initFormData()
    {
        Map<String, String> formMap = new HashMap<>();
        formMap.put("title", mEtAskTitle.getText().toString());
        formMap.put("content", mEtAskInfo.getText().toString());
        formMap.put("email", mEtAskEmail.getText().toString());
        formMap.put("tel", mEtAskPhone.getText().toString());
        formMap.put("questionerName", mEtAskName.getText().toString());
        // Regular forms add the section id from the arguments, type "1", "open" as "1" or "0" from
        // the switch, the stored section and street, and the address field text, which holds
        // section and street joined. Chairman forms send section id "0" and type "2", with no
        // address keys.
        if (!isChairman)
        {
            formMap.put("sectionId", sectionId);
            formMap.put("type", COMMIT_QUESTION_TYPE_WENZHENG);
            formMap.put("open", mScSwitch.isChecked() ? "1" : "0");
            formMap.put("section", section);
            formMap.put("street", street);
            formMap.put("addr", mEtAskAddress.getText().toString());
        }
        else
        {
            formMap.put("sectionId", "0");
            formMap.put("type", COMMIT_QUESTION_TYPE_CLOUD);
        }
        return formMap;
    }

    private boolean submit()
    {
        // The button is disabled first, and the caller decides when to enable it again.
        mBtnAskSure.setEnabled(false);
        // Checks run in the order blanks, phone format, email format, and stop at the first
        // failure with a single dialog. A true result means the form may be sent.
        if (checkEmpty())
        {
            return false;
        }
        else if (!CommonKits.checkPhone(mEtAskPhone.getText().toString()))
        {
            DialogKits.get(getContext()).showConfirmDialog(getString(R.string.ask_hint_reg_phone), getString(R.string.ask_btn_sure), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    dialogInterface.dismiss();
                }
            });
            return false;
        }
        else if (!CommonKits.checkMail(mEtAskEmail.getText().toString()))
        {
            DialogKits.get(getContext()).showConfirmDialog(getString(R.string.ask_hint_reg_email), getString(R.string.ask_btn_sure), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    dialogInterface.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void onError(IError error)
    {
        // Failures loading the section/street list appear only as a toast.
        DialogKits.get(getContext()).showToast(error.errorMessage());
    }

    @Override
    public void onLoad(List<SectionStreet> newSectionStreets)
    {
        // One AddressDialog is created on the first load and reused. Each later load shows it
        // again if it was closed and replaces its entries.
        if (null == addressDialog)
        {
            addressDialog = new AddressDialog(getContext(), getString(R.string.ask_address_title));
            addressDialog.setListener(this);
        }
        if (!addressDialog.isShowing())
        {
            addressDialog.show();
        }
        addressDialog.setAddress(UISingleSelectionBean.createList(newSectionStreets));
    }

    @Override
    public void onAddressSelected(String section, String street)
    {
        this.section = section;
        this.street = street;
        // The field shows the two parts joined with no separator; for example, section "A" and
        // street "B" display as "AB". The parts themselves are kept separately for the form.
        String display = section + street;
        mEtAskAddress.setText(display);
    }
}
