/*
 * Profile editing screen for avatar, nickname, signature, gender and birthday, plus a link to the
 * bank-card page. A lifecycle-bound UserInfoPresent loads the profile at setup and on every resume
 * and delivers it to onGetUserInfoResult. It takes edits through editUserinfo and answers in
 * onResult. An avatar goes through the camera-or-album dialog, a permission check, the
 * activity-result launcher and UploadService, whose finished URL is sent as the new avatar. The
 * avatar, birthday and gender fields keep the last chosen values, and saveUserInfo compares them
 * with the cached account to update the screen and the stored profile.
 */
package com.drabetro.client.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivityUserInfoBinding;
import com.drabetro.client.manager.UploadService;
import com.drabetro.client.ui.dialog.CameraAlbumDialog;
import com.drabetro.client.ui.dialog.DatePickerBottomSheetDialog;
import com.drabetro.client.ui.dialog.GenderSelectDialog;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.common.FileUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用户信息(头像，昵称等)
 */
public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> implements UserInfoContract.IUserInfoView, EasyPermissions.PermissionCallbacks, CameraAlbumDialog.OnOptionClick {
    private UserInfoPresent present;
    private UserInfo userInfo;
    private CameraAlbumDialog cameraAlbumDialog;
    /**
     * Tells the result callback and the permission dialogs whether the pending image comes from
     * the camera or the album.
     */
    private boolean isTakePhoto;
    /**
     * Camera output file set by geCameraIntent; saved and restored with the instance state so the
     * photo can still be found after the activity is recreated.
     */
    private String filePath;
    /**
     * Pending picker or camera intent, kept so onPermissionsGranted can launch it once permission
     * arrives.
     */
    private Intent intent;
    private ActivityResultLauncher<Intent> launcher;
    private String avatar;
    private String birthday;
    private String gender;
    private Dialog dialog;

    @Override
    protected void initData() {
        present = new UserInfoPresent(activity);
        // Registering the presenter as a lifecycle observer lets it react to this activity's
        // lifecycle; attachView then routes its results to this view.
        getLifecycle().addObserver(present);
        present.attachView(this);
        dialog = DialogUtils.getInstance(activity).createProgressDialog("");
    }

    @Override
    protected void afterInitView() {
        FontUtils.setDefaultTextIcon(activity, viewBinding.tvBindBankCardRight, R.color.tertiaryText, R.string.txt_icon_right);
        viewBinding.titleView.setTitle(R.string.edit_info);
        viewBinding.rlNickname.setOnClickListener(v -> {
            // While a nickname change is under review, the row only shows a toast and does not
            // open the editor.
            if (userInfo != null && userInfo.aliasReviewing) {
                CustomToastUtils.show(activity, R.string.nickname_reviewing);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            startEditActivity(true);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.rlAutograph.setOnClickListener(v -> {
            if (userInfo != null && userInfo.signReviewing) {
                CustomToastUtils.show(activity, R.string.sign_reviewing);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            startEditActivity(false);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.rlBindBankCard.setOnClickListener(v -> {
            Intent intent = new Intent(activity, LinkActivity.class);
            intent.putExtra("linkUrl", APPConfig.getBankCardUrl(activity));
            intent.putExtra("title", getString(R.string.my_bank_card));
            intent.putExtra("hideTitle", true);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });
        // AndroidX requires result launchers to be registered before the activity is started,
        // which is why this is not done lazily on first use.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // The camera writes to the EXTRA_OUTPUT file and returns no image data, so the URI
                // is rebuilt from filePath; the album returns the chosen image URI in the result
                // data.
                Uri uri = isTakePhoto ? FileUtils.getSupportFileUri(activity, "com.shangc.tiennews.fileprovider", new File(filePath)) : result.getData().getData();
                uploadImage(uri);
            }
        });
        viewBinding.rlHeadPortrait.setOnClickListener(v -> {
            if (userInfo != null && userInfo.avatarReviewing) {
                CustomToastUtils.show(activity, R.string.avatar_reviewing);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            cameraAlbumDialog = new CameraAlbumDialog(activity);
            cameraAlbumDialog.setOptionClick(this);
            cameraAlbumDialog.show();
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.rlGender.setOnClickListener(v -> {
            GenderSelectDialog genderSelectDialog = new GenderSelectDialog(activity);
            genderSelectDialog.setOptionClick(selectGender -> {
                // -1 means the dialog closed without a choice; 0 maps to "male" and 1 to "female",
                // and any other value resends the current gender unchanged.
                if (selectGender == -1) {
                    return;
                }
                if (selectGender == 0) {
                    gender = "male";
                } else if (selectGender == 1) {
                    gender = "female";
                }
                // Sends only gender; the other fields are null so they are left out of the edit.
                present.editUserinfo(null, null, null, null, gender);
            });
            genderSelectDialog.show();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.rlBirthday.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, so one is added to get the 1-based month the picker
            // receives.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (birthday != null && !birthday.isEmpty()) {
                try {
                    // Splits on runs of dashes, slashes, dots or whitespace, so "1990-05-07" and
                    // "1990/5/7" both give year 1990, month 5 and day 7; a parse failure leaves
                    // today's date in place.
                    String[] dateParts = birthday.split("[-/.\\s]+");
                    if (dateParts.length >= 3) {
                        year = Integer.parseInt(dateParts[0]);
                        month = Integer.parseInt(dateParts[1]);
                        day = Integer.parseInt(dateParts[2]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            getDatePickerBottomSheetDialog(year, month, day).show();
            ClickTracker.trackViewOnClick(v);
        });
        present.getUserinfo();
    }

    private DatePickerBottomSheetDialog getDatePickerBottomSheetDialog(int year, int month, int day) {
        DatePickerBottomSheetDialog datePickerDialog = new DatePickerBottomSheetDialog(activity, year, month, day);
        datePickerDialog.setOnDateSelectedListener((y, m, d) -> {
            // Zero-pads month and day, for example 1990, 5, 7 becomes "1990-05-07", the same shape
            // the split above reads back.
            String date = String.format("%d-%02d-%02d", y, m, d);
            // Stored before the request so saveUserInfo can later see that it differs from the
            // cached profile.
            birthday = date;
            present.editUserinfo(null, null, null, date, null);
        });
        return datePickerDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the explanation dialog that hasPermission showed, then hands the result to
        // EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied.
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Launches the intent that onOption stored before it had to ask for permission.
        launcher.launch(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog appears only when the permission is permanently denied; an ordinary
        // denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(activity).setTitle(getString(isTakePhoto ? R.string.camera_permission : R.string.read_write_permission)).setRationale(isTakePhoto ? getString(R.string.txt_permission_camera) : getString(R.string.txt_permission_storage)).build().show();
        }
    }

    private void uploadImage(Uri uri) {
        UploadService.getInstance(activity).resumeUpload(uri, new UploadService.UploadCallback() {
            @Override
            public void onProgressUpdate(int currentProgress) {
                Log.e("", "");
            }

            @Override
            public void uploadFinished(String fileUrl) {
                // The uploaded URL becomes the pending avatar, which updateUserInfo sends and
                // saveUserInfo later compares with the cached one.
                avatar = fileUrl;
                updateUserInfo();
            }

            @Override
            public void uploadFailed() {
                // On failure the loading dialog started in beginUpload is closed here; the
                // finished path leaves it open.
                CustomToastUtils.show(activity, R.string.upload_fail);
                hideLoading();
            }

            @Override
            public void beginUpload() {
                showLoading();
            }

        });
    }

    private void updateUserInfo() {
        // Sends only the new avatar, with null alias and sign and empty birthday and gender.
        present.editUserinfo(null, avatar, null, "", "");
    }

    private void startEditActivity(boolean nickname) {
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        // true opens the nickname editor and false the signature editor, matching the two rows
        // that call this method.
        intent.putExtra("isNickname", nickname);
        AnimationUtil.setActivityAnimation(activity, intent, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile on every return, so changes made in the edit screen show up here.
        present.getUserinfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        outState.putBoolean("isTakePhoto", isTakePhoto);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        filePath = savedInstanceState.getString("filePath");
        isTakePhoto = savedInstanceState.getBoolean("isTakePhoto");
    }

    private void initView() {
        // Nothing is filled in when no account is logged in.
        if (!AccountUtils.isLogin(activity)) {
            return;
        }
        viewBinding.tvNickname.setText(userInfo.alias);
        viewBinding.tvAutograph.setText(userInfo.sign);
        if (userInfo.sex != null && !userInfo.sex.isEmpty()) {
            // Copies the loaded gender and birthday into the fields so the pickers start from
            // them; any non-empty sex other than "male" is shown as woman.
            gender = userInfo.sex;
            viewBinding.tvGender.setText(getString("male".equals(gender) ? R.string.man : R.string.woman));
        } else {
            viewBinding.tvGender.setText(R.string.pending_improvement);
        }
        if (userInfo.birthday != null && !userInfo.birthday.isEmpty()) {
            birthday = userInfo.birthday;
            viewBinding.tvBirthday.setText(userInfo.birthday);
        } else {
            viewBinding.tvBirthday.setText(R.string.pending_improvement);
        }

        Glide.with(activity).load(userInfo.avatar).placeholder(R.mipmap.default_user_icon).into(viewBinding.ivHeadPortrait);
    }

    @Override
    public void onResult(boolean result, boolean hasContent) {
        if (result) {
            // When the edit has a review notice, the profile is reloaded from the presenter
            // instead of being patched locally, so the reviewing flags are refreshed.
            if (hasContent) //含有审核提示
            {
                present.getUserinfo();
            } else {
                saveUserInfo();
            }
        }
    }

    void saveUserInfo() {
        // Only the first changed field, checked in the order avatar, birthday, gender, is applied;
        // after a gender edit, the avatar and birthday already match the cache, so the gender
        // branch runs.
        UserInfo user = AccountUtils.getUserInfo(activity);
        //判断修改的是哪个字段
        if (!StringUtils.isEmpty(avatar) && !avatar.equals(user.avatar)) {
            Glide.with(activity).load(avatar).placeholder(R.mipmap.default_user_icon).into(viewBinding.ivHeadPortrait);
            user.avatar = avatar;

        } else if (!StringUtils.isEmpty(birthday) && !birthday.equals(user.birthday)) {
            user.birthday = birthday;
            viewBinding.tvBirthday.setText(birthday);
        } else if (!StringUtils.isEmpty(gender) && !gender.equals(user.sex)) {
            user.sex = gender;
            viewBinding.tvGender.setText(getString("male".equals(gender) ? R.string.man : R.string.woman));
        }
        // The account is saved even when no branch matched, and tracking properties are then
        // refreshed from the updated profile.
        AccountUtils.saveUserInfo(activity, user);
        QuickTrackingHelper.initGlobalProperties(this);
    }

    @Override
    public boolean isNetworkConnected() {
        return true;
    }

    @Override
    public void onGetUserInfoResult(UserInfo userinfo) {
        if (userinfo == null) {
            return;
        }
        this.userInfo = userinfo;
        initView();
    }

    @Override
    public void showLoading() {
        // Skips showing a dialog that is already visible, so repeated calls show only one.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    //确认弹窗选择，0 为拍照，1 为相册
    @Override
    public void onOption(int option) {
        if (option == 1) {
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            isTakePhoto = false;
        } else if (option == 0) {
            intent = geCameraIntent();
            isTakePhoto = true;
        }

        // For any other option the intent keeps its earlier value, and it is null only if no
        // option has been chosen yet.
        if (intent == null) {
            return;
        }

        if (launcher != null) {
            // When permission is missing, hasPermission asks for it and the launch happens later
            // in onPermissionsGranted.
            if (hasPermission(option == 0)) {
                launcher.launch(intent);
            }
        }
    }

    private boolean hasPermission(boolean isTakePhoto) {
        // The camera needs CAMERA and the album needs WRITE_EXTERNAL_STORAGE; a missing one is
        // asked for with request code 1000 after an explanation dialog is shown.
        if (EasyPermissions.hasPermissions(activity, isTakePhoto ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            String permisionTips = activity.getString(isTakePhoto ? R.string.txt_permission_camera : R.string.txt_permission_storage);
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, permisionTips);
            EasyPermissions.requestPermissions(activity, activity.getString(isTakePhoto ? R.string.camera_permission : R.string.read_write_permission), 1000, isTakePhoto ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return false;
        }
    }

    private Intent geCameraIntent() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);// action is capture
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Uses the app's own external files directory, named "drabetro".
        String path = getExternalFilesDir("drabetro").getAbsolutePath();
        // A timestamp name gives a new file on every capture, for example "<millis>.png" under the
        // app's "drabetro" directory.
        filePath = path + File.separator + System.currentTimeMillis() + ".png";
        File file = new File(filePath);
        //授予 Uri 读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //注意要和Manifest文件中对应
        Uri photoUri = FileUtils.getSupportFileUri(activity, "com.shangc.tiennews.fileprovider", file);
        // Tells the camera app to write the full image to this file instead of returning it in the
        // result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return intent;
    }


}
