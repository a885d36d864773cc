/*
 * Shows and submits a form that completes a volunteer's profile. loadData chains four steps:
 * volunteer info, then the volunteer label list, then the special service list, then the form is
 * shown, and any failure shows the reload view. Single-value fields open cached
 * KeyValueMultiLevelDialog instances whose rows come from loadDialogData. The two multi-value
 * fields open MultiChooseDataActivity and come back through onActivityResult. The selected labels
 * decide, through dealOperByEachDataListener, whether the youth relationship and red cross unit
 * rows show and whether the red_ special service items are hidden. submit checks the fields in a
 * fixed order and then calls EMVolunteer.savePerfectInformation, sending the photo URL only when a
 * photo was uploaded.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.utils.imageselector.CropImageSelector;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.MultiChooseDataActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialogShower;
import cn.com.ralvazo.easymakeapp.view.dialog.KeyValueMultiLevelDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UploadPhotoResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.util.List;

public class PerfectInformationActivity extends BaseActivity {

    /**
     * onActivityResult uses these request codes to tell which of the two multi-choice lists came
     * back.
     */
    public static final int REQUEST_CHOOSE_VOLUNTEER_LABEL = 1;
    public static final int REQUEST_CHOOSE_SPECIAL_SERVICE = 2;

    @BindView(R.id.tv_nation) TextView mTvNation;
    @BindView(R.id.tv_political_status) TextView mTvPoliticalStatus;
    @BindView(R.id.tv_highest_education) TextView mTvHighestEducation;
    @BindView(R.id.tv_career) TextView mTvCareer;
    @BindView(R.id.tv_special_service) TextView mTvSpecialService;
    @BindView(R.id.tv_youth_volunteer_relationship) TextView mTvYouthVolunteerRelationship;
    @BindView(R.id.tv_red_cross_unit) TextView mTvRedCrossUnit;
    @BindView(R.id.tv_volunteer_label) TextView mTvVolunteerLabel;
    @BindView(R.id.rela_youth_volunteer_relationship) RelativeLayout mRelaYouthVolunteerRelationship;
    @BindView(R.id.rela_red_cross_unit) RelativeLayout mRelaRedCrossUnit;
    @BindView(R.id.tv_submit) TextView mTvSubmit;
    @BindView(R.id.loading) LoadingImageView mIvLoading;
    @BindView(R.id.tv_sex) TextView mTvSex;
    @BindView(R.id.et_contact_information) EditText mEtContactInformation;
    @BindView(R.id.tv_date_of_birth) TextView mTvDateOfBirth;
    @BindView(R.id.tv_one_inch_photo) TextView mTvOneInchPhoto;
    @BindView(R.id.pb_loading) ProgressBar mPbLoading;


    /**
     * These bean lists are edited in place (checked and hidden flags) and then drawn again through
     * MultiChooseDataActivity.setCheckedMultiData; each is replaced as a whole when a chooser
     * returns.
     */
    List<UISingleSelectionKeyValueBean> specialServiceList;
    List<UISingleSelectionKeyValueBean> volunteerLabelList;
    /**
     * Set by loadVolunteerInfo; dealVolunteerLabelBySex and initData read it, so it must be set
     * before the label list is processed.
     */
    VolunteerInfoResponse.VolunteerInfoResult result;
    /**
     * Non-null only after an upload succeeds; it then blocks any further upload and is passed to
     * savePerfectInformation.
     */
    String oneInchPhotoUrl;

    /**
     * Created lazily in loadDialogData and shared by every dialog; each load replaces its
     * listeners.
     */
    KeyValueLoader keyValueLoader;
    /**
     * Holds one cached dialog per clicked view id, so reopening a field keeps its loaded levels;
     * an entry is dropped when the field's text is empty or the field is hidden.
     */
    SparseArray<KeyValueMultiLevelDialog> dialogMap;
    /**
     * Maps a view id to a title string resource; initData fills it after loading succeeds.
     */
    SparseIntArray dialogTitleMap;

    /**
     * Non-null while a photo upload is in flight; the callback clears it, and submit refuses to
     * send while it is set.
     */
    ENCancelable uploadPhotoRequest;
    CropImageSelector.OnSelectImageListener selectImageListener;

    /**
     * These flags mirror whether the youth volunteer and red cross labels are checked; they decide
     * whether the extra rows are shown, clickable and required at submit.
     */
    boolean youthVolunteerRelationshipNeedBeChosen;
    boolean redCrossSpecialUnitNeedBeChosen;
    /**
     * Set to true when the red cross label becomes checked; filterRedCrossSpecialUnit or
     * initRedCrossUnitData uses it once to check a single red_ service item and then clears it.
     */
    private boolean isFirstCheckRedCrossUnit;


    /**
     * These point at beans inside volunteerLabelList, so changing their flags changes the list
     * itself; getFemaleAndPartyDataByList fills them.
     */
    UISingleSelectionKeyValueBean femaleVolunteer = null;
    UISingleSelectionKeyValueBean partyMemberVolunteer = null;

    private final String keyFemale = "女";
    private final String keyFemaleVolunteer = "jinguozhiyuanzhe";
    private final String keyPartyMember = "dangyuan";
    private final String keyPartyMemberVolunteer = "dangyuanzhiyuanzhe";
    private final String keyYouthVolunteer = "qingnianzhiyuanzhe";
    private final String keyRedCrossUnit = "hongshizizhiyuanzhe";
    /**
     * Special service values with this prefix belong to the red cross unit and are only shown
     * while the red cross label is checked.
     */
    private final String keyRedCrossUnitStartOfValue = "red_";

    /**
     * When true, a successful submit only finishes this screen and does not open
     * VolunteerHomeActivity.
     */
    private boolean onlyCloseActivityAfterRegist;
    private MultiChooseDataActivity.DealOperByEachDataListener dealOperByEachDataListener;

    /**
     * The flag travels as an intent extra, and setupLayout reads it back under the same key.
     */
    public static void startMe(Activity activity , boolean onlyCloseActivityAfterRegist){
        Intent i = new Intent(activity , PerfectInformationActivity.class);
        i.putExtra("onlyCloseActivityAfterRegist" , onlyCloseActivityAfterRegist);
        activity.startActivity(i);
    }

    @OnClick(R.id.iv_back)
    public void back(View v){
        onBackPressed();
    }

    /** 多项选择 */
    @OnClick({R.id.tv_special_service , R.id.tv_volunteer_label})
    public void multiChoose(View v){
        // Any view id other than the two handled ones returns early in the default branch, so the
        // chooser never starts with a null list.
        List<UISingleSelectionKeyValueBean> dataList = null;
        int requestCode = 0;
        switch (v.getId()){
            case R.id.tv_special_service:
                dataList = specialServiceList;
                requestCode = REQUEST_CHOOSE_SPECIAL_SERVICE;
                break;

            case R.id.tv_volunteer_label:
                dataList = volunteerLabelList;
                requestCode = REQUEST_CHOOSE_VOLUNTEER_LABEL;
                break;

            default:
                return;
        }
        MultiChooseDataActivity.startMe(this , dataList , requestCode);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry another request code are ignored, so data is only
        // read when RESULT_OK was set.
        if ((requestCode == REQUEST_CHOOSE_VOLUNTEER_LABEL || requestCode == REQUEST_CHOOSE_SPECIAL_SERVICE) &&
                resultCode == RESULT_OK) {

            // The chooser returns the whole list, checked state included, as JSON under
            // "resultList"; that JSON is turned back into new bean objects.
            String dataListJson = data.getStringExtra("resultList");
            List<UISingleSelectionKeyValueBean> resultList = UISingleSelectionKeyValueBean.jsonConvertToList(dataListJson);

            switch (requestCode) {

                case REQUEST_CHOOSE_SPECIAL_SERVICE: // 专长服务
                    // The old list is replaced, not merged, and the text is drawn again from the
                    // returned checked states.
                    specialServiceList = resultList;
                    MultiChooseDataActivity.setCheckedMultiData(specialServiceList , mTvSpecialService , dealOperByEachDataListener);
                    break;

                case REQUEST_CHOOSE_VOLUNTEER_LABEL: // 志愿者标签
                    volunteerLabelList = resultList;
                    // The flag is saved before drawing because the listener may flip
                    // redCrossSpecialUnitNeedBeChosen while the new checked states are processed.
                    boolean preIsRedCrossSpecialUnitNeedBeChosen = redCrossSpecialUnitNeedBeChosen;
                    MultiChooseDataActivity.setCheckedMultiData(volunteerLabelList , mTvVolunteerLabel , dealOperByEachDataListener);
                    // The returned list holds new bean objects, so the old references would point
                    // at stale beans; both are cleared so the search below finds the new ones,
                    // since its early break treats any non-null field as found.
                    femaleVolunteer = null;
                    partyMemberVolunteer = null;
                    getFemaleAndPartyDataByList();
                    // The special services are filtered again only when the red cross label really
                    // changed. For example, going from unchecked to checked makes the red_ items
                    // visible and checks the first one, because
                    // changeChooseVisibilityByVolunteerLabel has set isFirstCheckRedCrossUnit.
                    if (preIsRedCrossSpecialUnitNeedBeChosen != redCrossSpecialUnitNeedBeChosen){
                        filterRedCrossSpecialUnit();
                        // initRedCrossUnitData runs here only when the flag went from true to
                        // false.
                        if (preIsRedCrossSpecialUnitNeedBeChosen) initRedCrossUnitData();
                        // The special service text is drawn again because filtering may have
                        // changed which items are checked or hidden.
                        MultiChooseDataActivity.setCheckedMultiData(specialServiceList , mTvSpecialService , dealOperByEachDataListener);
                    }
                    break;
            }
        }
    }

    @Override protected int contentLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override protected void onDestroy() {
        // The listener is held in a static field on CropImageSelector, and its anonymous class
        // references this activity. It is cleared only when finishing and only when another screen
        // has not replaced it.
        if (isFinishing() && CropImageSelector.selectImageListener == selectImageListener) {
            CropImageSelector.selectImageListener = null;
        }
        super.onDestroy();
    }

    @Override protected void setupLayout(Bundle bundle) {
        // This is read before loading starts, so the submit callback always sees the value the
        // caller passed.
        onlyCloseActivityAfterRegist = getIntent().getBooleanExtra("onlyCloseActivityAfterRegist" , false);
        // Tapping the error view runs the whole load chain again from the volunteer info.
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadData();
            }
        });
        // MultiChooseDataActivity.setCheckedMultiData is given this listener at every call site,
        // which is how label changes reach changeChooseVisibilityByVolunteerLabel.
        dealOperByEachDataListener = new MultiChooseDataActivity.DealOperByEachDataListener() {
            @Override public void doEach(UISingleSelectionKeyValueBean keyValueBean) {
                changeChooseVisibilityByVolunteerLabel(keyValueBean);
            }
        };
        loadData();
    }

    /** 根据 [志愿者类别] 是否选中 [青年志愿者] / [红十字志愿者] 改变 [青志分队关系] / [红十字单位] 的可见性 */
    private void changeChooseVisibilityByVolunteerLabel(UISingleSelectionKeyValueBean keyValueBean){
        // The value must not be null, because equals is called on it.
        String value = keyValueBean.getValue();
        if (value.equals(keyYouthVolunteer)) {
            // Each branch also tests the current flag, so it acts only on a real change and
            // repeated calls with the same state do nothing.
            if (keyValueBean.isChecked() && !youthVolunteerRelationshipNeedBeChosen) {
                mRelaYouthVolunteerRelationship.setVisibility(View.VISIBLE);
                youthVolunteerRelationshipNeedBeChosen = true;
            }
            else if (!keyValueBean.isChecked() && youthVolunteerRelationshipNeedBeChosen) {
                youthVolunteerRelationshipNeedBeChosen = false;
                mRelaYouthVolunteerRelationship.setVisibility(View.GONE);
                // Text and tag are cleared so submit does not send a stale code, and the cached
                // dialog is removed so the three-level picker starts again.
                mTvYouthVolunteerRelationship.setText("");
                mTvYouthVolunteerRelationship.setTag(null);
                if (dialogMap != null) {
                    dialogMap.remove(R.id.tv_youth_volunteer_relationship);
                }
            }
        }
        else if (value.equals(keyRedCrossUnit)) {
            if (keyValueBean.isChecked() && !redCrossSpecialUnitNeedBeChosen) {
                mRelaRedCrossUnit.setVisibility(View.VISIBLE);
                redCrossSpecialUnitNeedBeChosen = true;
                // Marks the first check so one red_ special service gets checked by default.
                isFirstCheckRedCrossUnit = true;
            }
            else if (!keyValueBean.isChecked() && redCrossSpecialUnitNeedBeChosen){
                mRelaRedCrossUnit.setVisibility(View.GONE);
                redCrossSpecialUnitNeedBeChosen = false;
                // The red cross dialog is not removed from dialogMap here; singleChoose drops it
                // on the next open because the text is now empty.
                mTvRedCrossUnit.setText("");
                mTvRedCrossUnit.setTag(null);
            }
        }
    }

    /** 单项选择 */
    @OnClick({R.id.tv_nation , R.id.tv_political_status , R.id.tv_highest_education , R.id.tv_career ,
            R.id.tv_youth_volunteer_relationship , R.id.tv_red_cross_unit})
    public void singleChoose(final View v){

        // The cache is created on first use, so dialogMap can still be null when the visibility
        // code runs.
        if (dialogMap == null) {
            dialogMap = new SparseArray<>();
        }

        final int id = v.getId();

        // The hidden extra rows ignore clicks unless their label is checked.
        if (id == R.id.tv_youth_volunteer_relationship && !youthVolunteerRelationshipNeedBeChosen) return;
        if (id == R.id.tv_red_cross_unit && !redCrossSpecialUnitNeedBeChosen) return;
        // An empty field discards its cached dialog, so a field that was cleared or never chosen
        // opens a fresh dialog.
        if (((TextView)v).getText().toString().isEmpty()) {
            dialogMap.remove(id);
        }

        KeyValueMultiLevelDialog dialog = dialogMap.get(id);

        if (dialog == null){
            String title = null;
            // SparseIntArray.get returns 0 for an unknown id, which leaves the title null.
            int stringResId = dialogTitleMap.get(id);
            if (stringResId != 0){
                title = getString(stringResId);
            }
            dialog = new KeyValueMultiLevelDialog(this, title);
            dialogMap.put(id , dialog);
            int maxLevel = 1;
            // Only the youth volunteer relationship is picked through up to three nested levels;
            // every other field uses a single level.
            if (id == R.id.tv_youth_volunteer_relationship) maxLevel = 3;
            dialog.setMaxLevel(maxLevel);

            dialog.setListener(new KeyValueMultiLevelDialog.KeyValueDialogListener() {
                // Each level is fetched on demand, with parentId being the value chosen at the
                // level above.
                @Override public void onLoadData(String parentId, KeyValueMultiLevelDialog.DataLoadCallback callback) {
                    loadDialogData(id , parentId , callback);
                }

                @Override
                public void onKeyValueSelected(final List<UISingleSelectionKeyValueBean> selectedKeyValue) {
                    TextView textView = ((TextView) v);

                    // Names are joined with "-". For example, the levels A, B and C become
                    // "A-B-C", and a single pick A stays "A".
                    StringBuilder sb = new StringBuilder();
                    for (UISingleSelectionKeyValueBean keyValueBean : selectedKeyValue) {
                        sb.append(keyValueBean.getName()).append("-");
                    }
                    int length = sb.length();
                    String text = "";
                    if (length != 0) {
                        text = sb.substring(0, length - 1);
                    }
                    textView.setText(text);
                    // The tag keeps only the value of the deepest chosen level, and submit sends
                    // this as the code. The list must not be empty, or get(size - 1) throws.
                    UISingleSelectionKeyValueBean bean = selectedKeyValue.get(selectedKeyValue.size()-1);
                    textView.setTag(bean.getValue());

                    // A new political status may show or hide the party member label, so the label
                    // text is drawn again.
                    if (id == R.id.tv_political_status){
                        dealVolunteerLabelByPoliticalStatus(bean);
                        MultiChooseDataActivity.setCheckedMultiData(volunteerLabelList , mTvVolunteerLabel , dealOperByEachDataListener);
                    }
                }
            });
        }
        dialog.show();
    }

    /** 志愿者标签中，党员选项根据政治面貌进行处理 */
    private void dealVolunteerLabelByPoliticalStatus(UISingleSelectionKeyValueBean selectedKeyValue) {
        if (partyMemberVolunteer != null) {
            // A null selection, as passed during the initial load, counts as not a party member:
            // the label is unchecked and hidden.
            if (selectedKeyValue != null && selectedKeyValue.getValue().equals(keyPartyMember)) {
                partyMemberVolunteer.setChecked(true);
                partyMemberVolunteer.setHidden(false);
            } else {
                partyMemberVolunteer.setChecked(false);
                partyMemberVolunteer.setHidden(true);
            }
        }
    }

    /** 志愿者标签中，巾帼志愿者只对女性显示并默认勾选 */
    private void dealVolunteerLabelBySex(){
        if (femaleVolunteer != null) {
            // Needs result to be loaded and getSex to be non-null; any other sex value unchecks
            // and hides the female volunteer label.
            if (result.getSex().equals(keyFemale)) {
                femaleVolunteer.setChecked(true);
                femaleVolunteer.setHidden(false);
            } else {
                femaleVolunteer.setChecked(false);
                femaleVolunteer.setHidden(true);
            }
        }
    }


    /**
     * The references must be found before the sex and political status rules change them, and the
     * list is drawn last so the listener sees the final checked states.
     */
    private void dealVolunteerLabelData() {
        getFemaleAndPartyDataByList();
        dealVolunteerLabelBySex();
        dealVolunteerLabelByPoliticalStatus(null);
        MultiChooseDataActivity.setCheckedMultiData(volunteerLabelList , mTvVolunteerLabel , dealOperByEachDataListener);
    }

    /** 在志愿者标签列表中查找巾帼志愿者和党员志愿者数据 */
    private void getFemaleAndPartyDataByList() {
        // The loop stops as soon as both beans are known; a label that is missing leaves its field
        // null, and the rules that use it then do nothing.
        for (UISingleSelectionKeyValueBean keyValueBean : volunteerLabelList) {
            String value = keyValueBean.getValue();
            if (value.equals(keyFemaleVolunteer)) {
                femaleVolunteer = keyValueBean;
                if (partyMemberVolunteer != null) break;
            }
            else if (value.equals(keyPartyMemberVolunteer)) {
                partyMemberVolunteer = keyValueBean;
                if (femaleVolunteer != null) break;
            }
        }
    }


    /**
     * 根据是否有 [红十字志愿者] 标签去显示或隐藏 [红十字单位] 特长服务项。
     * 首次选中时勾选第一项红十字特长服务，其余项取消勾选。
     **/
    private void filterRedCrossSpecialUnit() {
        // Only items whose value starts with keyRedCrossUnitStartOfValue are touched; other
        // special services keep their state.
        for (UISingleSelectionKeyValueBean keyValueBean : specialServiceList) {
            String value = keyValueBean.getValue();
            if (value.startsWith(keyRedCrossUnitStartOfValue)){
                if (redCrossSpecialUnitNeedBeChosen) {
                    keyValueBean.setHidden(false); // 显示 [红十字志愿者] 标签的具体特色服务
                    // On the first check, the first red_ item is checked and skips the uncheck
                    // below, and every later red_ item is unchecked. For example, with red_a and
                    // red_b, red_a ends up checked and red_b unchecked.
                    if (isFirstCheckRedCrossUnit) {
                        isFirstCheckRedCrossUnit = false;
                        if (keyValueBean.getValue().startsWith(keyRedCrossUnitStartOfValue)) {
                            if (!keyValueBean.isHidden()) {
                                keyValueBean.setChecked(true);
                            }
                        }
                        continue;
                    }
                } else {
                    keyValueBean.setHidden(true); // 不显示 [红十字志愿者] 标签的具体特色服务
                }
                // Reached by every red_ item except the one checked above: hidden items are
                // unchecked so a hidden service can never be submitted.
                keyValueBean.setChecked(false); // 取消任何的勾选状态
            }
        }
    }

    /** 在第一次选择 [红十字志愿者] 标签时，勾选第一项可见的红十字特长服务 */
    private void initRedCrossUnitData() {
        // This works only while the first-check flag is still set, clears it, and checks at most
        // one visible red_ item.
        if (isFirstCheckRedCrossUnit){
            isFirstCheckRedCrossUnit = false;
            for (UISingleSelectionKeyValueBean keyValueBean : specialServiceList) {
                String value = keyValueBean.getValue();
                if (value.startsWith(keyRedCrossUnitStartOfValue) && !keyValueBean.isHidden()){
                    keyValueBean.setChecked(true);
                    break;
                }
            }
        }
    }

    private void initData() {
        mTvSex.setText(result.getSex());
        mTvDateOfBirth.setText(result.getBorn());

        // The titles are built only here, after all loads succeed; singleChoose reads
        // dialogTitleMap without a null check.
        dialogTitleMap = new SparseIntArray();

        dialogTitleMap.put(R.id.tv_nation , R.string.nation);
        dialogTitleMap.put(R.id.tv_political_status , R.string.political_status);
        dialogTitleMap.put(R.id.tv_highest_education , R.string.highest_education);
        dialogTitleMap.put(R.id.tv_career , R.string.career);
        dialogTitleMap.put(R.id.tv_volunteer_label , R.string.volunteer_label);
        dialogTitleMap.put(R.id.tv_special_service , R.string.special_service);
        dialogTitleMap.put(R.id.tv_youth_volunteer_relationship , R.string.youth_volunteer_relationship);
        dialogTitleMap.put(R.id.tv_red_cross_unit , R.string.red_cross_unit);
    }

    /**
     * The submit button stays hidden until loading succeeds, so the form cannot be sent with its
     * lists missing.
     */
    private void showForm() {
        mTvSubmit.setVisibility(View.VISIBLE);
    }

    /** 上传一寸免冠照片 */
    @OnClick(R.id.tv_one_inch_photo)
    public void uploadOneInchPhoto(View v){
        // Only one photo is allowed: the tap is ignored once a URL exists or while an upload is
        // running.
        if (oneInchPhotoUrl != null || uploadPhotoRequest != null) return;
        if (CommonKits.checkNetWork(this)) {
            // The crop size is passed as given, and the selected image reaches the app only
            // through the static listener below.
            CropImageSelector cropImageSelector = new CropImageSelector(175, 227);
            // It is kept both in the static field and in this activity, so onDestroy can check
            // that the static one is still this listener before clearing it.
            CropImageSelector.selectImageListener = selectImageListener = new CropImageSelector.OnSelectImageListener() {
                @Override public void onCropBitmap(String imagePath) {
                    // The text after the last dot is sent as the type. For example, "/x/p.jpg"
                    // gives "jpg"; a path with no dot gives the whole path, because lastIndexOf
                    // returns -1.
                    String type = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    String base64 = ImageLoadKits.convertBitmapToBase64(bitmap);
                    mPbLoading.setVisibility(View.VISIBLE);
                    mTvOneInchPhoto.setVisibility(View.GONE);
                    // The progress bar replaces the photo text while the request runs, and the
                    // cancelable handle marks the upload as in flight.
                    uploadPhotoRequest = EMVolunteer.uploadPhoto(base64, type, createCallback(new Callback<UploadPhotoResponse.UploadPhotoResult>() {
                        @Override public void onComplete(UploadPhotoResponse.UploadPhotoResult data, IError error) {
                            // The handle is cleared on both outcomes so a failed upload can be
                            // tried again.
                            uploadPhotoRequest = null;
                            mPbLoading.setVisibility(View.GONE);
                            mTvOneInchPhoto.setVisibility(View.VISIBLE);
                            // A missing error with an empty image URL still counts as a failure,
                            // and oneInchPhotoUrl stays null.
                            if (error != null || data == null || TextUtils.isEmpty(data.getImgUrl())) {
                                DialogKits.get(PerfectInformationActivity.this).showToast(R.string.upload_failed_hint);
                            } else {
                                DialogKits.get(PerfectInformationActivity.this).showToast(R.string.upload_success_hint);
                                mTvOneInchPhoto.setText(R.string.one_inch_photo_is_uploaded_hint);
                                mTvOneInchPhoto.setTextColor(ContextCompat.getColor(PerfectInformationActivity.this , R.color.gray));
                                oneInchPhotoUrl = data.getImgUrl();
                            }
                        }
                    }));
                }
            };
            cropImageSelector.show(this);
        }
    }

    /** 提交表单 */
    @OnClick(R.id.tv_submit)
    public void submit(View v){
        IDialogShower dialogShower;
        int errorHintId = 0;
        // The fields are checked in screen order, and only the first empty one sets errorHintId;
        // the toast at the end shows that one hint.
        String contactInformation = mEtContactInformation.getText().toString();

        if (contactInformation.isEmpty()) {
            errorHintId = R.string.no_contact_information_hint_4_perfect_information;
        } else {
            String nation = mTvNation.getText().toString();
            if (nation.isEmpty()) {
                errorHintId = R.string.no_nation_hint;
            } else {
                // The code comes from the tag that the dialog set to the deepest selected value,
                // while the text only proves that something was chosen.
                String nationCode = (String) mTvNation.getTag();
                String politicalStatus = mTvPoliticalStatus.getText().toString();
                if (politicalStatus.isEmpty()) {
                    errorHintId = R.string.no_political_status_hint;
                } else {
                    String politicalStatusCode = (String) mTvPoliticalStatus.getTag();
                    String highestEducation = mTvHighestEducation.getText().toString();
                    if (highestEducation.isEmpty()) {
                        errorHintId = R.string.no_highest_education_hint;
                    } else {
                        String highestEducationCode = (String) mTvHighestEducation.getTag();
                        String career = mTvCareer.getText().toString();
                        if (career.isEmpty()) {
                            errorHintId = R.string.no_career_hint;
                        } else {
                            String careerCode = (String) mTvCareer.getTag();
                            String volunteerLabel = mTvVolunteerLabel.getText().toString();
                            if (volunteerLabel.isEmpty()) {
                                errorHintId = R.string.no_volunteer_label_hint;
                            } else {
                                String volunteerLabelCode = (String) mTvVolunteerLabel.getTag();
                                String specialService = mTvSpecialService.getText().toString();
                                if (specialService.isEmpty()) {
                                    errorHintId = R.string.no_special_service_hint;
                                } else {
                                    String specialServiceCode = (String) mTvSpecialService.getTag();
                                    // The extra codes default to "" and are only required while
                                    // their label is checked.
                                    String youthVolunteerRelationshipCode = "";
                                    if (youthVolunteerRelationshipNeedBeChosen) {
                                        if (mTvYouthVolunteerRelationship.getText().toString().isEmpty()) {
                                            errorHintId = R.string.no_youth_volunteer_relationship_hint;
                                        } else {
                                            youthVolunteerRelationshipCode = (String) mTvYouthVolunteerRelationship.getTag();
                                        }
                                    }
                                    if (errorHintId == 0) {
                                        String redCrossUnitCode = "";
                                        if (redCrossSpecialUnitNeedBeChosen) {
                                            if (mTvRedCrossUnit.getText().toString().isEmpty()) {
                                                errorHintId = R.string.no_red_cross_unit_hint;
                                            } else {
                                                redCrossUnitCode = (String) mTvRedCrossUnit.getTag();
                                            }
                                        }
                                        if (errorHintId == 0) {
                                            // Submitting while the photo is uploading is refused
                                            // with a hint, not sent without the photo.
                                            if (uploadPhotoRequest != null) {
                                                errorHintId = R.string.one_inch_photo_is_uploading_hint;
                                            } else {
                                                if (CommonKits.checkNetWork(this)) {
                                                    // On success, the callback shows a toast, opens the
                                                    // volunteer home unless onlyCloseActivityAfterRegist
                                                    // is set, and finishes. On an error, ErrorKits shows
                                                    // the failure message and the screen stays open.
                                                    Callback callback = createCallback(new Callback<Object>() {
                                                        @Override public void onComplete(Object data, IError error) {
                                                            DialogKits.get(PerfectInformationActivity.this).dismissProgress();
                                                            if (!ErrorKits.showError(PerfectInformationActivity.this, error, getString(R.string.submit_form_failed_hint))) { // 保存个人信息成功
                                                                DialogKits.get(PerfectInformationActivity.this).showToast(R.string.submit_form_success_hint);
                                                                if (!onlyCloseActivityAfterRegist) {  // 仅需关闭当前页面时不进入志愿者首页
                                                                    VolunteerHomeActivity.startMe(PerfectInformationActivity.this);
                                                                }
                                                                finish();
                                                            }
                                                        }
                                                    });
                                                    DialogKits.get(this).showProgressDialog(null);
                                                    // The overload with the photo URL is used only after
                                                    // an upload has succeeded.
                                                    if (TextUtils.isEmpty(oneInchPhotoUrl)) { // 未上传照片
                                                        EMVolunteer.savePerfectInformation(contactInformation, nationCode, politicalStatusCode, highestEducationCode,
                                                                careerCode, volunteerLabelCode, specialServiceCode, youthVolunteerRelationshipCode,
                                                                redCrossUnitCode, callback);
                                                    } else {
                                                        EMVolunteer.savePerfectInformation(contactInformation, nationCode, politicalStatusCode, highestEducationCode,
                                                                careerCode, volunteerLabelCode, specialServiceCode, youthVolunteerRelationshipCode,
                                                                redCrossUnitCode, oneInchPhotoUrl, callback);
                                                    }
                                                }
                                                // Once the fields pass, this returns whether or not
                                                // the network check passed, so the toast below is
                                                // only reached with a validation hint.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        dialogShower = DialogKits.get(this);
        dialogShower.showToast(errorHintId);
    }


    /**
     * The form is shown and the dialog titles built only after all three loads succeed.
     */
    private void loadSuccess() {
        mIvLoading.loadComplete();
        showForm();
        initData();
    }

    private void loadData() {
        // Offline, the chain never starts and the error view offers reload.
        if (DeviceUtils.isNetworkConnection(this)) {
            mIvLoading.startLoading();
            loadVolunteerInfo();
        } else {
            mIvLoading.loadError();
        }
    }

    private void loadVolunteerInfo() {
        Callback callback = createCallback(new Callback<VolunteerInfoResponse.VolunteerInfoResult>() {
            @Override public void onComplete(VolunteerInfoResponse.VolunteerInfoResult data, IError error) {
                if (ErrorKits.showError(PerfectInformationActivity.this , error)){
                    mIvLoading.loadError();
                } else {
                    // The info is stored before the labels load, because dealVolunteerLabelBySex
                    // reads result.getSex.
                    result = data;
                    loadVolunteerLabel();
                }
            }
        });
        EMVolunteer.loadVolunteerInfo(callback);
    }

    private void loadVolunteerLabel() {
        Callback callback = createCallback(new Callback<List<UISingleSelectionKeyValueBean>>() {
            @Override public void onComplete(List<UISingleSelectionKeyValueBean> data, IError error) {
                if (ErrorKits.showError(PerfectInformationActivity.this , error)){
                    mIvLoading.loadError();
                } else {
                    volunteerLabelList = data;
                    // The labels are processed before the special services load, so the red cross
                    // flag is already set by the listener when filterRedCrossSpecialUnit runs.
                    dealVolunteerLabelData();
                    loadSpecialService();
                }
            }
        });
        EMVolunteer.queryVolunteerLabel(callback);
    }

    private void loadSpecialService() {
        Callback callback = createCallback(new Callback<List<UISingleSelectionKeyValueBean>>() {
            @Override public void onComplete(List<UISingleSelectionKeyValueBean> data, IError error) {
                if (ErrorKits.showError(PerfectInformationActivity.this , error)){
                    mIvLoading.loadError();
                } else {
                    specialServiceList = data;
                    // The red_ items are hidden or shown, and the first one checked, before the
                    // form appears.
                    filterRedCrossSpecialUnit();
                    loadSuccess();
                }
            }
        });
        EMVolunteer.querySpecialService(callback);
    }


    /**
     * The clicked view id selects the query type; an id with no match leaves type null, so nothing
     * loads and the dialog callback is never called.
     */
    private void loadDialogData(int resId, String parentValue, final KeyValueMultiLevelDialog.DataLoadCallback callback) {
        EMVolunteer.EnumQueryType type = null;
        switch (resId) {
            case R.id.tv_nation:
                type = EMVolunteer.EnumQueryType.QUERY_NATION;
                break;

            case R.id.tv_political_status:
                type = EMVolunteer.EnumQueryType.QUERY_POLITICAL_STATUS;
                break;

            case R.id.tv_highest_education:
                type = EMVolunteer.EnumQueryType.QUERY_HIGHEST_EDUCATION;
                break;

            case R.id.tv_career:
                type = EMVolunteer.EnumQueryType.QUERY_CAREER;
                break;

            case R.id.tv_volunteer_label:
                type = EMVolunteer.EnumQueryType.QUERY_VOLUNTEER_LABEL;
                break;

            case R.id.tv_special_service:
                type = EMVolunteer.EnumQueryType.QUERY_SPECIAL_SERVICE;
                break;

            case R.id.tv_youth_volunteer_relationship:
                type = EMVolunteer.EnumQueryType.QUERY_YOUTH_VOLUNTEER_RELATIONSHIP;
                break;

            case R.id.tv_red_cross_unit:
                type = EMVolunteer.EnumQueryType.QUERY_RED_CROSS_UNIT;
                break;
        }
        if (type != null) {
            if (keyValueLoader == null){
                keyValueLoader = new KeyValueLoader(this);
            }
            // Both listeners are replaced on each call, so the shared loader sends its result to
            // the dialog that asked most recently.
            keyValueLoader.setOnLoadListener(new KeyValueLoader.OnLoadListener() {
                @Override public void onLoad(List<UISingleSelectionKeyValueBean> result) {
                    callback.callback(result);
                }
            });
            keyValueLoader.setOnLoadErrorListener(new KeyValueLoader.OnLoadErrorListener() {
                @Override public void onLoadError(IError error) {
                    // A load error is shown to the user and also passed to the dialog so it can
                    // react.
                    ErrorKits.showError(PerfectInformationActivity.this , error);
                    callback.error(error);
                }
            });
            keyValueLoader.load(type, parentValue);
        }
    }
}
