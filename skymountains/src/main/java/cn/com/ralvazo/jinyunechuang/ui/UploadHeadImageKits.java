/*
 * Lets the user pick a profile picture by camera or gallery, crops it to a square and hands back
 * the result. selectHeadImage shows a two-item menu; once permissions pass, the camera starts with
 * request code 2 and the gallery picker with 1. The host must forward results to onActivityResult,
 * which sends either image through startPhotoZoom (request code 3) and then decodes the cropped
 * file for OnSelectImageListener. mUri holds the source image and mCropUri the crop output between
 * steps, so each must be set by the earlier step before the later result arrives.
 */
package cn.com.ralvazo.jinyunechuang.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.tools.FileUtils;
import cn.com.ralvazo.jinyunechuang.tools.MediaUtils;
import cn.com.ralvazo.jinyunechuang.tools.PermissionKits;
import cn.com.ralvazo.jinyunechuang.widget.IOSPupopMenu;
import cn.com.ralvazo.jinyunechuang.widget.MenuItem;
import cn.com.ralvazo.jinyunechuang.widget.selectimgs.SelectImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class UploadHeadImageKits {
    /**
     * Request code of the crop step; checkRequsetPermission also uses this value as its type code
     * for the camera choice.
     */
    private static final int REQUEST_CROP = 3;
    /**
     * Source image: the camera output file or the picked gallery file.
     */
    private Uri mUri;
    /**
     * Crop output file, set each time startPhotoZoom runs; decodeCropStream and
     * saveHeadimgToSDCard read it.
     */
    private Uri mCropUri;
    Fragment fragment;
    Activity activity;
    private OnSelectImageListener onSelectImageListener;


    public UploadHeadImageKits(Activity activity, OnSelectImageListener onSelectImageListener) {
        this.activity = activity;
        this.onSelectImageListener = onSelectImageListener;
    }

    /**
     * The activity is taken from the fragment at construction, so the fragment must already be
     * attached for it to be non-null.
     */
    public UploadHeadImageKits(Fragment fragment, OnSelectImageListener onSelectImageListener) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.onSelectImageListener = onSelectImageListener;
    }

    public Uri getUri() {
        return mUri;
    }

    public Uri getCropUri() {
        return mCropUri;
    }

    /**
     * Shows a titled menu with a take-photo item and a choose-from-album item. Each item dismisses
     * the menu and opens its target at once when checkAndRequestePremissions returns true.
     * Otherwise it waits for the permission callback and opens only if checkRequsetPermission
     * accepts the grants. The camera item needs storage and camera permission; the album item
     * needs storage only.
     */
    public void selectHeadImage() {
        final IOSPupopMenu iosPupopMenu = new IOSPupopMenu(activity);
        MenuItem[] menuItems = new MenuItem[]{
                new MenuItem("拍照", 0xffd52c27,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iosPupopMenu.justDismiss();
                                if (PermissionKits.get(activity).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
                                    @Override
                                    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                                        // Type 3 selects the take-photo wording of the denial
                                        // messages.
                                        if (checkRequsetPermission(REQUEST_CROP, permissions, grantResults)) {
                                            openPaizhao();
                                        }
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                                    openPaizhao();
                                }
                            }
                        }), new MenuItem("从相册选择", ContextCompat.getColor(activity, R.color.text_color_ios_popup_menu_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosPupopMenu.justDismiss();
                if (PermissionKits.get(activity).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
                    @Override
                    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                        // Type 1 selects the album wording.
                        if (checkRequsetPermission(1, permissions, grantResults)) {
                            openImageSelector();
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openImageSelector();
                }
            }
        })
        };
        iosPupopMenu.addMenu(menuItems[0]);
        iosPupopMenu.addMenu(menuItems[1]);
        iosPupopMenu.setTitleText("请选择方式");
        iosPupopMenu.show();
    }

    /**
     * Walks permissions and grantResults in parallel and returns false at the first denied
     * permission that has a message, after showing it. A storage denial always fails, with text
     * chosen by type (3 photo, 4 video, any other album). A camera denial fails only for types 3
     * and 4, and a microphone denial always fails. Other denied permissions are passed over, so
     * type 1 with storage granted and camera denied returns true.
     */
    boolean checkRequsetPermission(int type, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (PackageManager.PERMISSION_GRANTED == grantResult) {
                continue;
            }
            if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permission)) {
                if (REQUEST_CROP == type) {
                    showMessage("拍照需要存储权限");
                    return false;
                } else if (4 == type) {
                    showMessage("录像需要存储权限");
                    return false;
                } else {
                    showMessage("查看相册需要存储权限");
                    return false;
                }
            } else if (TextUtils.equals(Manifest.permission.CAMERA, permission)) {
                if (REQUEST_CROP == type) {
                    showMessage("拍照需要摄像机权限");
                    return false;
                } else if (4 == type) {
                    showMessage("录像需要摄像机权限");
                    return false;
                }
            } else if (TextUtils.equals(Manifest.permission.RECORD_AUDIO, permission)) {
                showMessage("录像需要麦克风权限");
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a timestamp-named jpg under the cramera folder of external storage and passes its
     * Uri as EXTRA_OUTPUT, so the camera writes the full image there. mUri keeps that Uri because
     * the result for code 2 is read from it, not from the returned intent.
     */
    private void openPaizhao() {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/cramera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File img = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        mUri = Uri.fromFile(img);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Opens SelectImageActivity limited to one image by maxcount; its result for code 1 is read as
     * a paths list.
     */
    private void openImageSelector() {
        Intent intent = new Intent();
        intent.setClass(activity, SelectImageActivity.class);
        intent.putExtra("method", 0);
        intent.putExtra("maxcount", 1);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to 400 by 400 pixels. return-data is false, so
     * the image is written to the Avatar.jpg file behind mCropUri instead of being returned in the
     * intent. The same file name is reused, so each crop replaces the last one; if creating the
     * file fails, the error is only logged and the crop still starts.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(MediaUtils.getContentUri(uri), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/cramera");
        dir.mkdirs();
        File file = new File(dir, "Avatar.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mCropUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Handles only RESULT_OK. Code 1 takes the first picked path, and code 2 first runs
     * MediaUtils.checkBitmapRotaDegree on the captured file; both then start the crop on mUri.
     * Code 3 decodes the crop file and calls the listener, which receives null if decoding fails
     * and is not called when the file cannot be opened.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    String path = paths.get(0);
                    mUri = Uri.fromFile(new File(path));
                    startPhotoZoom(mUri);
                    break;
                case 2:
                    MediaUtils.checkBitmapRotaDegree(mUri.getPath());
                    startPhotoZoom(mUri);
                    break;
                case REQUEST_CROP:
                    Bitmap bitmap = null;
                    try {
                        bitmap = decodeCropStream();
                        if (onSelectImageListener != null) {
                            onSelectImageListener.onSelect(bitmap);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Routes through the fragment when there is one, so the fragment's onActivityResult receives
     * the result and must forward it here.
     */
    private void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Messages appear only when the activity is a BaseActivity; otherwise a denial is silent.
     */
    private void showMessage(String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showMessage(message);
        }
    }

    /**
     * Returns the decoded crop image, or null when the crop file cannot be opened or BitmapFactory
     * cannot decode it.
     */
    public Bitmap decodeUriAsBitmap() {
        Bitmap bitmap = null;
        try {
            bitmap = decodeCropStream();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Saves the cropped image as ECHeadIMG.jpg in FileUtils.getImageDir and returns the path
     * MediaUtils.saveBitmapToLocal gives back. An empty string means no crop has run, decoding
     * failed or saving threw.
     */
    public String saveHeadimgToSDCard() {
        if (mCropUri != null) {
            Bitmap photo = decodeUriAsBitmap();
            if (photo != null) {
                try {
                    return MediaUtils.saveBitmapToLocal(activity, photo, FileUtils.getImageDir(), "ECHeadIMG.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Opens the crop file through the ContentResolver and closes the stream in finally, even if
     * decoding throws; a failed close is only logged.
     */
    private Bitmap decodeCropStream() throws FileNotFoundException {
        InputStream in = activity.getContentResolver().openInputStream(mCropUri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives the final cropped bitmap, which is null when the crop file could not be decoded.
     */
    public interface OnSelectImageListener {
        void onSelect(Bitmap bitmap);
    }
}
