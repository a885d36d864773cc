/*
 * Drives image selection for a grid owned by either a Fragment or a FragmentActivity: the
 * constructor used sets exactly one of them, and each launch uses the fragment when it is present.
 * The grid's add button opens ImageSelectDialog, whose choice requests permissions and then starts
 * the camera or the gallery. Tapping an image opens the preview screen. Results must be forwarded
 * to onActivityResult, which pushes the paths to the ImgCheckedCallback and then rereads imgs from
 * it, so the callback must be set before a result arrives.
 */
package cn.com.ralvazo.easymakeapp.ui.img;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.com.ralvazo.easymakeapp.ui.politics.GalleryActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.ImgShowAndDelActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.ImageSelectDialog;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakePhotoFragment;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.ArrayList;

public class ImageSelectKits implements ImageSelectDialog.ImageSelectListener, ImageSelectView.ImageItemClickListener {
    public static final int REQUEST_CODE_IMG_SHOW_AND_DEL = 1;
    public static final int REQUEST_CODE_GALLERY = 2;


    /**
     * Upper bound on selected images; the gallery is asked for this minus the current count.
     */
    private int maxSelectNum = 3;
    /**
     * Current selection, null until set or refreshed from the callback; null counts as zero
     * images.
     */
    private ArrayList<String> imgs;
    ImgCheckedCallback imgCheckedCallback;
    private Fragment fragment;
    private FragmentActivity activity;

    private ImageSelectDialog imageSelectDialog;

    public ImageSelectKits(Fragment fragment, int maxSelectNum) {
        if (fragment == null) {
            throw new RuntimeException("fragment can not be null");
        }
        this.fragment = fragment;
        this.maxSelectNum = maxSelectNum;
    }

    public ImageSelectKits(FragmentActivity activity, int maxSelectNum) {
        if (activity == null) {
            throw new RuntimeException("FragmentActivity can not be null");
        }
        this.activity = activity;
        this.maxSelectNum = maxSelectNum;
    }

    @Override
    public void addImgClick() {
        // The dialog is built on first use and reused afterwards.
        if (imageSelectDialog == null) {
            imageSelectDialog = new ImageSelectDialog(fragment == null ? activity : fragment.getContext());
            imageSelectDialog.setListener(this);
        }
        imageSelectDialog.show();
    }

    @Override
    public void imgClick(String imgPath) {
        // With no list yet the preview starts at index 0; indexOf gives -1 for a path not in the
        // list.
        int idx = imgs == null ? 0 : imgs.indexOf(imgPath);
        if (fragment == null) {
            ImgShowAndDelActivity.startMe(imgs, idx, REQUEST_CODE_IMG_SHOW_AND_DEL, activity);
        } else {
            ImgShowAndDelActivity.startMe(imgs, idx, REQUEST_CODE_IMG_SHOW_AND_DEL, fragment);
        }
    }

    /**
     * Gallery results go to the grid with isReplace false and preview results with true; any early
     * return, such as a missing callback or missing extras, leaves imgs unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                if (resultCode != Activity.RESULT_OK) return;

                Bundle bundle = data.getExtras();
                if (bundle == null) return;

                ArrayList<String> checkedImgs = bundle.getStringArrayList("checkedImgs");
                if (imgCheckedCallback == null) return;

                imgCheckedCallback.checkedImg(checkedImgs, false);

                break;

            case REQUEST_CODE_IMG_SHOW_AND_DEL:
                if (resultCode != Activity.RESULT_OK) return;

                Bundle bundle2 = data.getExtras();
                if (bundle2 == null) return;

                ArrayList<String> chkImgs = bundle2.getStringArrayList("imgs");
                if (imgCheckedCallback == null) return;

                imgCheckedCallback.checkedImg(chkImgs, true);

                break;

            default:
                return;
        }
        // Reached only after checkedImg ran, so imgs is reread from the grid after each handled
        // result.
        imgs = imgCheckedCallback.getCurCheckedImgs();
    }

    @Override
    public void onImageSelectClicked(ImageSelectDialog.EnumImageOper oper) {
        if (oper == ImageSelectDialog.EnumImageOper.SELECT_CANCEL) {
            return;
        }

        // The camera needs storage and camera permission, while the gallery needs only storage.
        if (oper == ImageSelectDialog.EnumImageOper.SELECT_CAMERA) {
            // If the check returns true the photo is taken at once; otherwise the listener takes
            // it only when every returned permission is granted, and any refusal does nothing.
            if (PermissionKits.checkAndRequestPremissions(fragment == null ? activity : fragment.getActivity(), new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    takePhoto();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {

                takePhoto();
            }

        } else if (oper == ImageSelectDialog.EnumImageOper.SELECT_LIBRARY) {

            if (PermissionKits.checkAndRequestPremissions(fragment == null ? activity : fragment.getActivity(), new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }

                    // The count is read when the grant arrives, not when the dialog was clicked.
                    int checkedPics = imgs != null ? imgs.size() : 0;

                    openGallery(checkedPics);

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                int checkedPics = imgs != null ? imgs.size() : 0;

                openGallery(checkedPics);
            }
        }
    }

    /**
     * Asks for the remaining room, e.g. a limit of 3 with 1 image chosen opens the gallery for 2.
     */
    private void openGallery(int checkedPics) {
        if (fragment == null) {
            GalleryActivity.open(maxSelectNum - checkedPics, REQUEST_CODE_GALLERY, activity);
        } else {
            GalleryActivity.open(maxSelectNum - checkedPics, REQUEST_CODE_GALLERY, fragment);
        }
    }

    private void takePhoto() {
        if (fragment == null) {
            TakePhotoFragment.open(activity);
        } else {
            TakePhotoFragment.open(fragment);
        }

    }

    /**
     * Implemented by the grid owner: checkedImg gets isReplace true for preview results and false
     * for gallery results, and getCurCheckedImgs returns the grid's full list.
     */
    public interface ImgCheckedCallback {
        void checkedImg(ArrayList<String> paths, boolean isReplace);

        ArrayList<String> getCurCheckedImgs();
    }

    public void setImgCheckedCallback(ImgCheckedCallback imgCheckedCallback) {
        this.imgCheckedCallback = imgCheckedCallback;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    /**
     * Lets the owner report a selection made elsewhere, such as a taken photo, so later gallery
     * counts use it.
     */
    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
