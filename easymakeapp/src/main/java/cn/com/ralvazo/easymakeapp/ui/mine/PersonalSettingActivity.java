/*
 * Shows the signed-in user's nickname, email, masked phone and avatar. It lets the user replace
 * the avatar, open edits for nickname or email, and bind accounts through three authorization
 * flows. setupLayout registers the screen with UserModel as a change listener and onDestroy
 * unregisters it. onResume and every user change or refresh redraw the fields through updateUser.
 * Each click handler and updateUser first run checkUser, which closes the screen for a user who is
 * not real.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnAuthorCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.utils.imageselector.CropImageSelector;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.io.File;

public class PersonalSettingActivity extends BaseActivity implements UIUserChangeListener, OnAuthorCallback {


    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Kept so onDestroy can tell whether the static CropImageSelector.selectImageListener still
     * points at this instance's listener.
     */
    private CropImageSelector.OnSelectImageListener mSelectImageListener;


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_personal_setting;
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateUser();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        UserModel.get().registerUserChangeCallback(this);
    }

    public void clickAvatar(View view) {
        if (!checkUser()) {
            return;
        }
        // Asks for a 150 by 150 crop; the cropped file's path arrives in onCropBitmap below.
        CropImageSelector selector = new CropImageSelector(150, 150);
        // The listener is a static field, so this assignment replaces any earlier one and keeps a
        // reference to this activity until it is replaced or this activity finishes.
        CropImageSelector.selectImageListener = mSelectImageListener = new CropImageSelector.OnSelectImageListener() {
            @Override
            public void onCropBitmap(final String path) {
                // On success the view is loaded from the local cropped file at path, so the new
                // picture shows without another fetch; on failure the error is shown and the old
                // image stays.
                UserModel.get().updateAvatar(path, createCallback(new Callback<UIUser>() {
                    @Override
                    public void onComplete(UIUser data, IError error) {
                        if (error == null) {
                            ImageLoadKits.loadImage(PersonalSettingActivity.this, new File(path), mIvAvatar, R.drawable.avatar, true);
                        } else {
                            ErrorKits.showError(PersonalSettingActivity.this, error);
                        }
                    }
                }));
            }
        };
        selector.show(this);
    }

    public void clickNickName(View view) {
        if (!checkUser()) {
            return;
        }
        // The second argument is 0 here and 1 in clickEmail, separating the two edits; the current
        // value is passed along.
        EditInfoActivity.startMe(this, 0, UserModel.get().getUser().getNickname());
    }

    public void clickEmail(View view) {
        if (!checkUser()) {
            return;
        }
        EditInfoActivity.startMe(this, 1, UserModel.get().getUser().getEMail());
    }

    public void clickPhone(View view) {
    }

    public void clickQQ(View view) {
        if (!checkUser()) {
            return;
        }
        // Each platform call passes this activity as the OnAuthorCallback, so the outcome returns
        // through the onAuthor methods below.
        ShareKits.withQQ(this).author(this);
    }

    public void clickWX(View view) {
        if (!checkUser()) {
            return;
        }
        ShareKits.getWx(this).author(this);
    }

    public void clickWeiBo(View view) {
        if (!checkUser()) {
            return;
        }
        ShareKits.withWB(this).author(this);
    }

    /**
     * Returns true only for a real user; otherwise it shows a login toast and finishes the
     * activity, so callers must stop on false. Because onResume reaches it through updateUser,
     * opening this screen signed out closes it at once.
     */
    boolean checkUser() {
        if (UserModel.get().isRealUser()) {
            return true;
        }
        DialogKits.get(this).showToast("请先登录");
        finish();
        return false;
    }

    void bindThird(int type, String key) {
        // map the authorizing platform to the bind type expected by the user model
        int res = 0;
        // Only codes 1, 3 and 4 are mapped, to 1, 2 and 3; for example 3 becomes 2. Any other code
        // leaves res at 0, which is still passed to bindThird.
        switch (type) {
            case 1:
                res = 1;
                break;
            case 3:
                res = 2;
                break;
            case 4:
                res = 3;
                break;
        }
        UserModel.get().bindThird(res, key, createCallback(new Callback<UIUser>() {
            @Override
            public void onComplete(UIUser data, IError error) {
                if (error == null) {
                    DialogKits.get(PersonalSettingActivity.this).showToast("绑定成功");
                } else {
                    ErrorKits.showError(PersonalSettingActivity.this, error);
                }
            }
        }));
    }

    void updateUser() {
        if (!checkUser()) {
            return;
        }
        UIUser user = UserModel.get().getUser();
        mTvNickname.setText(user.getNickname());
        mTvEmail.setText(user.getEMail());
        String phone = user.getPhone();
        // Shorter numbers are shown as they are; longer ones keep the first three and last two
        // characters around six asterisks, so 13812345678 becomes 138******78.
        if (phone.length() < 3) {
            mTvPhone.setText(phone);
        } else {
            mTvPhone.setText(phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2, phone.length()));

        }

        ImageLoadKits.loadImage(this, user.getAvatar(), mIvAvatar, R.drawable.avatar, true);
    }

    @Override
    protected void onDestroy() {
        UserModel.get().unregisterUserChangeCallback(this);
        // Clears the static listener only when the activity is really finishing and the listener
        // is still the one this instance set, so a listener set by a newer instance is left alone.
        if (isFinishing() && CropImageSelector.selectImageListener == mSelectImageListener) {
            CropImageSelector.selectImageListener = null;
        }
        super.onDestroy();
    }


    @Override
    public void onAuthorSucces(int platform, String openId) {
        bindThird(platform, openId);
    }

    @Override
    public void onAuthorCancel(int platform) {
        // Toasts are posted with runOnUiThread so these callbacks may arrive on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(PersonalSettingActivity.this).showToast("取消授权");
            }
        });
    }

    @Override
    public void onAuthorError(int platform) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(PersonalSettingActivity.this).showToast("授权失败");
            }
        });
    }

    @Override
    public void onUserChange(UIUser user) {
        updateUser();
    }

    @Override
    public void onUserRefresh(UIUser user) {
        updateUser();
    }
}
