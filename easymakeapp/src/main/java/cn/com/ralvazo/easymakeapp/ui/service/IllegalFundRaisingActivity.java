/*
 * Collects a report about illegal fund raising and sends it to the server. The event location
 * comes from an AddressDialog filled from a bundled JSON resource; the chosen section and street
 * are kept in fields and shown in mTvLocation. When the section equals ignoreStreetSection, the
 * street is dropped and the detail field is masked. A captcha image loads on start and on each
 * refresh click. On submit, checkCanSubmit checks the fields in a fixed order and builds
 * commitFFJZRequest only when all pass; submit then queues it behind a network check and a
 * progress dialog.
 */
package cn.com.ralvazo.easymakeapp.ui.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.ui.img.ImageSelectFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.AddressDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionBean;
import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.easymakelibrary.bean.service.IllegalLocation;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.ffjz.CommitFFJZRequest;
import cn.com.ralvazo.easymakelibrary.protocol.ffjz.CommitFFJZResponse;
import cn.com.ralvazo.easymakelibrary.protocol.ffjz.VerifyImageGetter;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;
import cn.com.ralvazo.widget.tools.JsonKits;
import cn.com.ralvazo.widget.tools.TextKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

public class IllegalFundRaisingActivity extends BaseActivity implements AddressDialog.AddressDialogListener {
    @BindView(R.id.iv_illegal_fund_raising_img)
    ImageView mIvIllegalFundRaisingImg;
    @BindView(R.id.tv_illegal_fund_raising_notice)
    TextView mTvIllegalFundRaisingNotice;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_contact_information)
    EditText mEtContactInformation;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_be_report_name)
    EditText mEtBeReportName;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.et_location_detail)
    EditText mEtLocationDetail;
    @BindView(R.id.et_report_detail)
    EditText mEtReportDetail;
    @BindView(R.id.et_valcode)
    EditText mEtValcode;
    @BindView(R.id.iv_valcode)
    ImageView mIvValcode;
    @BindView(R.id.v_location_detail_mask)
    View mLocationDetailMask;
    /**
     * Sections with their streets, parsed from the raw JSON on the first location click and reused
     * after that; if parsing yields nothing it stays null, so the next click tries again.
     */
    private List<SectionStreet> list;
    private AddressDialog addressDialog;
    private ChangeFragmentStateAdapter changeFragmentStateAdapter;
    private ImageSelectFragment imageSelectFragment;
    /**
     * Chosen section and street, null until onAddressSelected runs; the request carries these
     * values, not the text shown in mTvLocation.
     */
    private String section;
    private String street;
    private VerifyImageGetter verifyImageGetter;
    //网上销售无需填写地址详情
    private String ignoreStreetSection = "网上销售";
    /**
     * Set by checkCanSubmit only once every check passes, and queued by submit right after that.
     */
    CommitFFJZRequest commitFFJZRequest;
    public static void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, IllegalFundRaisingActivity.class));
    }

    @OnClick(R.id.iv_back)
    void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_illegal_fund_raising;
    }

    /**
     * Example: section "X" with street "Y" shows "X-Y" and hides the mask. A section equal to
     * ignoreStreetSection stores an empty street, so only the section is shown and the mask covers
     * the detail field, which checkCanSubmit then skips.
     */
    @Override
    public void onAddressSelected(String section, String street) {
        if (ignoreStreetSection.equals(section)) {
            this.street = "";
        } else {
            this.street = street;
        }
        this.section = section;
        mTvLocation.setText(String.format("%s%s", this.section, TextUtils.isEmpty(this.street) ? "" : "-" + this.street));
        mLocationDetailMask.setVisibility(ignoreStreetSection.equals(section) ? View.VISIBLE : View.GONE);
    }

    /**
     * While the report field has focus, this asks the parent not to intercept touches, so the
     * field scrolls its own text instead of the page; a scroll action hands interception back and
     * is consumed. Returning false otherwise lets the EditText handle the touch as usual.
     */
    @OnTouch(R.id.et_report_detail)
    public boolean onReportDetailTouch(View view, MotionEvent event) {
        if (mEtReportDetail.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        return false;
    }

    /**
     * The getter is made on first use and reused; the view argument is unused, so setupLayout can
     * pass null to load the first image.
     */
    @OnClick(R.id.iv_valcode_refresh)
    void refreshValcode(View view) {
        if (verifyImageGetter == null) {
            verifyImageGetter = new VerifyImageGetter();
        }
        verifyImageGetter.loadVerifyImage(createCallback(new Callback<Bitmap>() {
            @Override
            public void onComplete(Bitmap data, IError error) {
                mIvValcode.setImageBitmap(data);
            }
        }));
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        CharSequence characters = TextKits.indent(mTvIllegalFundRaisingNotice.getText().toString(), 2);
        mTvIllegalFundRaisingNotice.setText(characters);
        changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        // The returned ImageSelectFragment is kept so that checkCanSubmit can read the chosen
        // images.
        imageSelectFragment = (ImageSelectFragment) changeFragmentStateAdapter.changeFragment(0,
                R.id.fragment_image_select_view,
                ImageSelectFragment.class,
                getSupportFragmentManager(),
                IllegalFundRaisingActivity.class.getSimpleName(),
                null);
        refreshValcode(null);
        // Keeps the banner at a 750:382 width-to-height ratio: a screen 1080 px wide gives 382 *
        // 1080 / 750 = 550 px after integer division, and multiplying first keeps the precision.
        mIvIllegalFundRaisingImg.getLayoutParams().height = 382 * getResources().getDisplayMetrics().widthPixels / 750;
    }

    @OnClick(R.id.tv_location)
    void showLocationDialog(View view) {
        ViewKits.hideSoftInput(this);
        view.requestFocus();
        if (list == null) {
            IllegalLocation location = JsonKits.fromJson(
                    getResources().openRawResource(R.raw.illegal_fund_raising_address_data), IllegalLocation.class);
            if (location != null) {
                list = location.getType();
            }
        }
        // The dialog is built once and reused; setAddress runs on every click, after show, with
        // the default strings.
        if (addressDialog == null) {
            addressDialog = new AddressDialog(this, getString(R.string.site_of_the_event));
            addressDialog.setListener(this);
        }
        if (!addressDialog.isShowing()) {
            addressDialog.show();
        }
        addressDialog.setAddress(UISingleSelectionBean.createList(list), getString(R.string.location_default),
                getString(R.string.location_default));
    }

    @OnClick(R.id.tv_specific_reward_notes)
    void specificRewoarNotes(View view){
        SimpleWebViewActivity.startMe(this, "具体奖励说明", "http://reward-notes.example/system/2017/05/02/033010146.shtml");
    }

    @OnClick(R.id.tv_submit)
    void submit(){
        // Error codes are string resource ids for the toast; 0 means every check passed and
        // commitFFJZRequest is ready.
        int error=checkCanSubmit();
        if(error!=0){
           DialogKits.get(this).showToast(error);
            return;
        }
        if(CommonKits.checkNetWork(this)){
            DialogKits.get(this).showProgressDialog(null);
            commitFFJZRequest.queue(new RequestDoneCallback<CommitFFJZRequest, CommitFFJZResponse>() {
                @Override
                public void onRequestDone(CommitFFJZRequest request, CommitFFJZResponse response, IError error) {
                    // The progress dialog is dismissed in every case. The form closes only when
                    // ErrorKits.showError reports that it showed no error; otherwise the user
                    // stays on the form to retry.
                    createCallback(new Callback<Object>() {
                        @Override
                        public void onComplete(Object data, IError error) {
                            DialogKits.get(IllegalFundRaisingActivity.this).dismissProgress();
                            if(!ErrorKits.showError(IllegalFundRaisingActivity.this,error)){
                                DialogKits.get(IllegalFundRaisingActivity.this).showToast(R.string.submit_form_success_hint);
                                finish();
                            }
                        }
                    }).onComplete(response,error);
                }
            });
        }
    }
    /**
     * Checks run in field order and the first empty field decides the hint, so an empty name and
     * an empty contact give no_name_hint. Only the name is trimmed: other fields pass with any
     * character, spaces included. The report detail is optional.
     */
    int checkCanSubmit(){
        String name=mEtName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
           return R.string.no_name_hint;
        }
        String information=mEtContactInformation.getText().toString();
        if(TextUtils.isEmpty(information)){
            return R.string.no_contact_information_hint;
        }
        String idCard=mEtIdCard.getText().toString();
        if(TextUtils.isEmpty(idCard)){
            return R.string.no_id_card_hint;
        }
        String report=mEtBeReportName.getText().toString();
        if(TextUtils.isEmpty(report)){
            return R.string.no_be_report_info_hint;
        }
        // mTvLocation gets its text only from onAddressSelected, so this catches a location that
        // was never chosen.
        String location=mTvLocation.getText().toString();
        if(TextUtils.isEmpty(location)){
            return R.string.no_site_of_the_event_hint;
        }
        String locationDetail=mEtLocationDetail.getText().toString();
        // For the section named by ignoreStreetSection, the detail is sent empty whatever the
        // field holds.
        if(ignoreStreetSection.equals(this.section)){
            locationDetail="";
        }else if(TextUtils.isEmpty(locationDetail)){
            return R.string.no_location_detail_hint;
        }
        String reportDetail=mEtReportDetail.getText().toString();
        String valcode=mEtValcode.getText().toString();
        if(TextUtils.isEmpty(valcode)){
            return R.string.no_input_valcode_hint;
        }
        ArrayList<String> imgs=imageSelectFragment.getImgs();
        commitFFJZRequest=new CommitFFJZRequest(name,information,idCard,report,section,street,locationDetail,reportDetail,valcode,imgs);
        return 0;
    }

}
