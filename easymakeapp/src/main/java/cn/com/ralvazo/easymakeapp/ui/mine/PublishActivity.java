/*
 * Composes a text post with up to nine images and submits it through PublishModel. The grid's add
 * button opens ImageSelectDialog, whose camera or library choice checks permissions before opening
 * TakePhotoFragment or GalleryActivity. Tapping an image opens ImgShowAndDelActivity. Pictures
 * come back through onSelectImage or onActivityResult into the grid, which publish reads. Back
 * navigation asks for confirmation whenever text or images would be lost.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.publish.PublishModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.ImgShowAndDelActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ImageSelectDialog;
import cn.com.ralvazo.easymakelibrary.PublishMediaType;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakePhotoFragment;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseActivity implements ImageSelectDialog.ImageSelectListener,
        ImageSelectView.ImageItemClickListener,
        TakePhotoFragment.OnSelectImageListener {


    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.isv_ask_choose)
    ImageSelectView selectView;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_publish;
    }


    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        // This 9 must match the 9 used below when computing how many more pictures the gallery may
        // return.
        ImageSelectView.Builder builder = new ImageSelectView.Builder()
                .spanCount(3)
                .maxImgNum(9)
                .defaultAddBtnRes(R.drawable.grid_add_btn)
                .imageItemClickListener(this);


        selectView.init(builder);
    }

    public void clickBack(View v) {
        onBackPressed();
    }

    /**
     * Blank or whitespace-only text blocks publishing even when images are chosen, and a failed
     * network check returns here without a message from this method.
     */
    public void publish(View v) {
        String input = mEtContent.getText().toString();
        if (TextUtils.isEmpty(input.trim())) {
            DialogKits.get(this).showToast("您还没有输入内容");
            return;
        }
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        // No callback is passed, so the success toast and finish run right after the call returns,
        // without waiting on any result of it.
        PublishModel.publishCommitOnType(this, input, selectView.getImgs(), PublishMediaType.images);
        DialogKits.get(this).showToast("发布成功");
        finish();
    }


    private ImageSelectDialog imageSelectDialog;

    @Override
    public void addImgClick() {
        // The dialog is created once and reused on later taps.
        if (imageSelectDialog == null) {
            imageSelectDialog = new ImageSelectDialog(this);
            imageSelectDialog.setListener(this);
        }
        imageSelectDialog.show();
    }

    @Override
    public void imgClick(String imgPath) {
        ArrayList<String> imgs = selectView.getImgs();
        // The tapped path's position in the grid list becomes the viewer's starting index; the 1
        // matches the requestCode 1 branch in onActivityResult.
        int index = imgs.indexOf(imgPath);
        ImgShowAndDelActivity.startMe(imgs,index,1,this);
    }


    @Override
    public void onImageSelectClicked(ImageSelectDialog.EnumImageOper oper) {
        if (oper == ImageSelectDialog.EnumImageOper.SELECT_CANCEL) {

        } else if (oper == ImageSelectDialog.EnumImageOper.SELECT_CAMERA) {
            boolean isSucess = PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    // A grant result of 0 is PackageManager.PERMISSION_GRANTED; any other value
                    // aborts, so the camera opens only when every requested permission was
                    // granted.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != 0) {
                            return;
                        }
                    }
                    TakePhotoFragment.open(PublishActivity.this);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            // When the check returns true the camera opens at once; otherwise only the listener
            // above can open it after the user answers.
            if (isSucess) {
                TakePhotoFragment.open(this);
            }
        } else if (oper == ImageSelectDialog.EnumImageOper.SELECT_LIBRARY) {
            boolean isSucess = PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != 0) {
                            return;
                        }
                    }
                    // Asks only for the free slots: with 4 images already chosen the gallery is
                    // opened with 9 - 4 = 5.
                    GalleryActivity.open(9 - selectView.getImgs().size(), 2, PublishActivity.this);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isSucess) {
                GalleryActivity.open(9 - selectView.getImgs().size(), 2, this);
            }
        }
    }

    @Override
    public void onSelectImage(List<String> imgFiles) {
        selectView.setImgs(imgFiles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 returns the viewer's remaining list under "imgs" and replaces the grid; code 2
        // returns gallery picks under "checkedImgs" for setImgs. A missing list becomes empty, so
        // for code 1 the grid is cleared.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                ArrayList<String> checkedImgs = bundle.getStringArrayList("imgs");
                if (checkedImgs == null) {
                    checkedImgs = new ArrayList<>();
                }
                // 设置选中的照片
                selectView.replaceImgs(checkedImgs);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                ArrayList<String> checkedImgs = bundle.getStringArrayList("checkedImgs");
                if (checkedImgs == null) {
                    checkedImgs = new ArrayList<>();
                }
                // 设置选中的照片
                selectView.setImgs(checkedImgs);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Goes straight back only when the trimmed text is empty and the image list is null or
        // empty; otherwise it asks first.
        if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            confirmBack();
        } else {
            List<String> imgs = selectView.getImgs();
            if (imgs == null || imgs.isEmpty()) {
                super.onBackPressed();
            } else {
                confirmBack();
            }
        }
    }

    void confirmBack() {
        DialogKits.get(this).showConfirmDialog(null, "放弃发布内容", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass directly, bypassing the override above, so confirming does
                // not reopen this dialog.
                PublishActivity.super.onBackPressed();
            }
        }, "取消", null);
    }
}
