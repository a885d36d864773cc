/*
 * Shows and edits the signed-in user's profile. Each onResume first fills the rows from the
 * UserInfo cached in AccountMananger, then sends GetUserInfoRequest. onGetUserInfoRequest copies
 * the server's fields onto that same cached object, saves it and redraws. A tap on the avatar row
 * hides the keyboard and hands off to UploadHeadImageKits. That helper needs onActivityResult
 * forwarded to it, and it returns a Bitmap, which is sent as Base64 in EditUserHeandImgRequest. A
 * reply code of 1 saves the image locally and reloads the avatar from the local path. The other
 * rows open the nickname/email editor, the binding screens or the account-recovery screen.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.user.EditUserHeadImgBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserDetailRefreshTokenBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserInfo;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.EditUserHeandImgRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.GetUserInfoRequest;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.MediaUtils;
import cn.com.ralvazo.jinyunechuang.ui.ThirdBindType;
import cn.com.ralvazo.jinyunechuang.ui.UploadHeadImageKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class EditUserInfoActivity extends BaseActivity {

    private ImageView ivHeadIMG;
    /**
     * This is the object that refreshUserInfo last read from AccountMananger. onClick checks its
     * phone flag to choose the phone-binding screen.
     */
    private UserInfo userInfo;
    private UploadHeadImageKits uploadHeadImageKits;


    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The helper is built once and kept, so repeated layout setup reuses the same
        // image-selection state.
        if (uploadHeadImageKits == null) {
            uploadHeadImageKits = new UploadHeadImageKits(this, new UploadHeadImageKits.OnSelectImageListener() {
                @Override
                public void onSelect(Bitmap bitmap) {
                    sendEditUserHeadImgRequest(bitmap);
                }
            });
        }

        JinYunActionBar jinYunActionBar = (JinYunActionBar) findViewById(R.id.ab_edit_user_info);
        jinYunActionBar.initBackActoinBar("完善个人资料");

        ivHeadIMG = (ImageView) findViewById(R.id.iv_user_info_head);
        findViewById(R.id.rl_user_head).setOnClickListener(this);
        findViewById(R.id.rl_user_name).setOnClickListener(this);
        findViewById(R.id.rl_user_email).setOnClickListener(this);
        findViewById(R.id.rl_user_bind_phone).setOnClickListener(this);
        findViewById(R.id.rl_user_bind_wechart).setOnClickListener(this);
        findViewById(R.id.rl_user_bind_weibo).setOnClickListener(this);
        findViewById(R.id.rl_user_bind_qq).setOnClickListener(this);
        findViewById(R.id.rl_user_bind_ralvazo).setOnClickListener(this);
        findViewById(R.id.rl_user_find_back_user_info).setOnClickListener(this);
    }

    /**
     * The cached values are drawn right away, and the server copy then overwrites them. Screens
     * opened from here therefore show their changes on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        getUserInfo();
    }

    /**
     * Each label falls back to the jy_not_bind text when its value is empty.
     */
    private void refreshUserInfo() {
        userInfo = AccountMananger.getInstance().getUserinfo();
        TextView tvName = (TextView) findViewById(R.id.tv_user_info_name);
        tvName.setText(TextUtils.isEmpty(userInfo.getNickname()) ? getString(R.string.jy_not_bind) : userInfo.getNickname());
        TextView tvEmail = (TextView) findViewById(R.id.tv_user_info_email);
        tvEmail.setText(TextUtils.isEmpty(userInfo.getEmail()) ? getString(R.string.jy_not_bind) : userInfo.getEmail());

        TextView tvPhone = (TextView) findViewById(R.id.tv_user_info_phone);
        // Boolean.valueOf(String) is true only for "true" in any case; null or any other text
        // counts as unverified.
        if (Boolean.valueOf(userInfo.getIsCheckPhone())) {
            // Characters 4 to 6 are masked. For example, "13812345678" becomes "1381***5678".
            // StringBuffer.replace clamps the end index, so a 5-character number gets "***" in
            // place of its tail.
            StringBuffer sb = new StringBuffer(userInfo.getPhoneNum());
            sb.replace(4, 7, "***");
            tvPhone.setText(sb.toString());
        } else {
            tvPhone.setText(getString(R.string.jy_not_bind));
        }

        TextView tvWeChart = (TextView) findViewById(R.id.tv_user_info_weixin);
        tvWeChart.setText(TextUtils.isEmpty(userInfo.getWeixinName()) ? getString(R.string.jy_not_bind) : userInfo.getWeixinName());

        TextView tvWeibo = (TextView) findViewById(R.id.tv_user_info_weibo);
        tvWeibo.setText(TextUtils.isEmpty(userInfo.getWeiboName()) ? getString(R.string.jy_not_bind) : userInfo.getWeiboName());

        TextView tvQQ = (TextView) findViewById(R.id.tv_user_info_qq);
        tvQQ.setText(TextUtils.isEmpty(userInfo.getQqName()) ? getString(R.string.jy_not_bind) : userInfo.getQqName());
        loadHeadImg();
    }

    private void getUserInfo() {
        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
        this.request(getUserInfoRequest);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_user_head) {
            showSelectTypeMenu();
        } else if (id == R.id.rl_user_name) {
            NicknameEmailEditActivity.startActivity(this, "修改昵称");
        } else if (id == R.id.rl_user_email) {
            NicknameEmailEditActivity.startActivity(this, "修改邮箱");
        } else if (id == R.id.rl_user_bind_phone) {
            if (Boolean.valueOf(userInfo.getIsCheckPhone())) {
                BindActivity.startActivity(this, ThirdBindType.MOBLIE);
            } else {
                BindPhoneActivity.startPage(this);
            }
        } else if (id == R.id.rl_user_bind_wechart) {
            BindActivity.startActivity(this, ThirdBindType.WECHAT);
        } else if (id == R.id.rl_user_bind_weibo) {
            BindActivity.startActivity(this, ThirdBindType.SINA_WEBO);
        } else if (id == R.id.rl_user_bind_qq) {
            BindActivity.startActivity(this, ThirdBindType.TYPE_QQ);
        } else if (id == R.id.rl_user_bind_ralvazo) {
            BindActivity.startActivity(this, ThirdBindType.RALVAZO_BBS);
        } else if (id == R.id.rl_user_find_back_user_info) {
            FindUserInfoBackActivity.startActivity(this);
        }

    }

    /**
     * Only the fields listed below are copied onto the cached object; any other field of it keeps
     * its old value. refreshUserInfo does not send a new request, so this reply does not loop.
     */
    public void onGetUserInfoRequest(UserDetailRefreshTokenBean response) {
        UserInfo tempUser = response.getResult();
        UserInfo userinfo = AccountMananger.getInstance().getUserinfo();
        userinfo.setEmail(tempUser.getEmail());
        userinfo.setNickname(tempUser.getNickname());
        userinfo.setUserId(tempUser.getUserId());
        userinfo.setUserName(tempUser.getUserName());
        userinfo.setInitDate(tempUser.getInitDate());

        userinfo.setPhoneNum(tempUser.getPhoneNum());
        userinfo.setIsCheckPhone(tempUser.getIsCheckPhone());

        userinfo.setWeixin(tempUser.getWeixin());
        userinfo.setWeixinName(tempUser.getWeixinName());

        userinfo.setWeibo(tempUser.getWeibo());
        userinfo.setWeiboName(tempUser.getWeiboName());

        userinfo.setQq(tempUser.getQq());
        userinfo.setQqName(tempUser.getQqName());

        // The merged object is saved before the redraw, so refreshUserInfo reads the saved copy.
        AccountMananger.getInstance().saveUserJsonInfo(userinfo);
        refreshUserInfo();
    }

    private void loadHeadImg() {
        ImageLoadKits.loadAvatar(MediaUtils.getUserHeadImgPath(), ivHeadIMG, this);
        LogUtils.d("test", "EditInforActivity  - >  MediaUtils.getUserHeadImgPath()  =" + MediaUtils.getUserHeadImgPath());
    }

    /**
     * Messages are shown only for the profile fetch and the avatar upload; other request errors
     * are left to the base handling.
     */
    @Override
    public void onError(int errorCode, String error, AppRequest msg) {
        super.onError(errorCode, error, msg);
        if (msg instanceof GetUserInfoRequest) {
            showMessage(error);
        } else if (msg instanceof EditUserHeandImgRequest) {
            showMessage(error);
        }
    }

    /**
     * Every result is forwarded, including ones from camera or gallery pickers that
     * uploadHeadImageKits started. This relies on setupLayout having created the helper first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadHeadImageKits.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * If the bitmap cannot be encoded and the string is empty, the user sees an upload-failure
     * message and no request is sent.
     */
    private void sendEditUserHeadImgRequest(Bitmap bp) {
        String strBase64 = ImageLoadKits.convertBitmapToBase64(bp);
        if (TextUtils.isEmpty(strBase64)) {
            showMessage(getString(R.string.jy_upload_fail_for_base64));
        } else {
            EditUserHeandImgRequest editUserheadImgReqeust = new EditUserHeandImgRequest(strBase64);
            this.request(editUserheadImgReqeust);
        }

    }

    /**
     * Any reply code other than 1 leaves the stored image and the avatar unchanged.
     */
    public void onEditUserHeandImgRequest(EditUserHeadImgBean response) {
        if (response.getCode() == 1) {
            uploadHeadImageKits.saveHeadimgToSDCard();
            loadHeadImg();
        }
    }

    /**
     * 显示选择相机、相册的Dialog
     */
    private void showSelectTypeMenu() {
        //先隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden only while the input method is active, before the camera/album
        // choice is shown.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        uploadHeadImageKits.selectHeadImage();
    }




}
