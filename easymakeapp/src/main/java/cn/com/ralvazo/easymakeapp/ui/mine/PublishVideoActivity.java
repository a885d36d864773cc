/*
 * Composes a text post with one local video and submits it as PublishMediaType.video through
 * PublishModel. The grid is in video mode with room for one item. Its add button goes to
 * addImgClick, which checks storage permission and opens VideoActivity. The chosen video comes
 * back in onActivityResult under request code 3 and fills the grid, and tapping it plays it. Back
 * navigation asks before discarding text or a video.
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
import cn.com.ralvazo.easymakeapp.ui.common.VideoActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.MaterialKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ImageSelectDialog;
import cn.com.ralvazo.easymakelibrary.PublishMediaType;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakePhotoFragment;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.ArrayList;
import java.util.List;

public class PublishVideoActivity extends BaseActivity implements ImageSelectDialog.ImageSelectListener,
        ImageSelectView.ImageItemClickListener {

    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.isv_ask_choose)
    ImageSelectView selectView;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_publish_video;
    }


    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        ImageSelectView.Builder builder = new ImageSelectView.Builder()
                .spanCount(3)
                .maxImgNum(1)
                .defaultAddBtnRes(R.drawable.grid_add_btn)
                .imageItemClickListener(this)
                .type(ImageSelectView.EnumGridType.VIDEO);


        selectView.init(builder);
    }

    public void clickBack(View v) {
        onBackPressed();
    }

    public void publish(View v) {
        String input = mEtContent.getText().toString();
        // Blank text blocks publishing even with a video chosen; after the network check, the
        // success toast and finish follow the publish call without waiting on any result of it.
        if (TextUtils.isEmpty(input.trim())) {
            DialogKits.get(this).showToast("您还没有输入内容");
            return;
        }
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        PublishModel.publishCommitOnType(this, input, selectView.getImgs(), PublishMediaType.video);
        DialogKits.get(this).showToast("发布成功");
        finish();
    }


    @Override
    public void addImgClick() {
       boolean isSucess = PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
            @Override
            public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                for (int i = 0; i < permissions.length; i++) {
                    // Any grant result other than 0 (PackageManager.PERMISSION_GRANTED) stops
                    // here, so the picker opens from this listener only once storage permission is
                    // granted.
                    if (grantResults[i] != 0) {
                        return;
                    }
                }
                VideoActivity.open(1 - selectView.getImgs().size(), 3, PublishVideoActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A true return opens the picker immediately; otherwise only the listener above can open
        // it after the user answers.
        if (isSucess) {
            VideoActivity.open(1 - selectView.getImgs().size(), 3, this);
        }
    }

    @Override
    public void imgClick(String img) {
        // Tapping the grid item plays the stored path as a local video instead of opening an image
        // viewer.
        MaterialKits.playLocalVideo(img, this);
    }


    @Override
    public void onImageSelectClicked(ImageSelectDialog.EnumImageOper oper) {
        if (oper == ImageSelectDialog.EnumImageOper.SELECT_CANCEL) {

        } else if (oper == ImageSelectDialog.EnumImageOper.SELECT_CAMERA) {
          boolean isSucess =  PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != 0) {
                            return;
                        }
                    }
                    TakePhotoFragment.open(PublishVideoActivity.this);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            if (isSucess) {
                TakePhotoFragment.open(this);
            }
        } else if (oper == ImageSelectDialog.EnumImageOper.SELECT_LIBRARY) {
            boolean isSucess =  PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != 0) {
                            return;
                        }
                    }
                    GalleryActivity.open(9 - selectView.getImgs().size(), 2, PublishVideoActivity.this);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isSucess) {
                GalleryActivity.open(9 - selectView.getImgs().size(), 2, this);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3, the 3 passed to VideoActivity.open, updates the grid; other codes
        // are ignored after the superclass call. A missing "checkedImgs" list becomes empty, so
        // the grid is cleared.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                ArrayList<String> checkedImgs = bundle.getStringArrayList("checkedImgs");
                if (checkedImgs == null) {
                    checkedImgs = new ArrayList<>();
                }
                // 设置选中的视频
                selectView.setImgs(checkedImgs);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation is required when the trimmed text is non-empty or a video is in the grid.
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
                // Going through the superclass skips the override, so confirming leaves without
                // prompting again.
                PublishVideoActivity.super.onBackPressed();
            }
        }, "取消", null);
    }

}
