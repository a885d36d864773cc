/*
 * Lets the user take a photo or choose one from the gallery. It crops the image with the system
 * crop action to the configured width and height, then gives the cropped file's path to the static
 * selectImageListener. show opens a two-item menu and makes sure a headless CropImageFragment
 * exists under FRAGMENT_TAG, because activity results are delivered to that fragment. The fragment
 * chains camera or gallery into crop inside onActivityResult. Work files live in the image_temp
 * folder of the first external files dir. Cancelling the menu, a non-OK result and a handled crop
 * result each clear the listener and remove the fragment.
 */
package cn.com.ralvazo.easymakeapp.utils.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialogCancelCallback;
import cn.com.ralvazo.easymakeapp.view.dialog.MenuItem;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.MediaUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.io.File;

public class CropImageSelector {
    /**
     * show, the menu handlers and the cancel callback all look the fragment up again by this tag
     * instead of keeping a reference to it.
     */
    static final String FRAGMENT_TAG = "CropImageFragment";

    /**
     * Crop size in pixels. It is also passed as the aspect ratio, so 400 by 400 gives a square 1:1
     * crop with 400x400 output.
     */
    int width, height;
    static final String KEY_WIDTH = "width";
    static final String KEY_HEIGHT = "height";
    /**
     * The three request codes are distinct, so onActivityResult can tell camera, gallery and crop
     * results apart. Any other code is ignored.
     */
    public static final int REQUEST_CODE_OPEN_CAMRA = 0x2000;
    public static final int REQUEST_CODE_OPEN_ALBM = 0x2001;
    public static final int REQUEST_CODE_CROP = 0x2002;

    public CropImageSelector(int with, int height){
        this.width = with;
        this.height = height;
    }

    /**
     * Does nothing when no fragment is found under the tag.
     */
    void goAlbum(CropImageFragment f){
        if(f == null)
            return;
        f.goAlbum(this);
    }

    void goTakePhoto(CropImageFragment f){
        if(f == null)
            return;
        f.goTakePhoto(this);
    }

    /**
     * Delivers one path, then clears the listener, so a listener gets at most one result from
     * here.
     */
    void onCropBimtap(String bitmap){
        if(null != selectImageListener)
            selectImageListener.onCropBitmap(bitmap);
        selectImageListener = null;
    }

    /**
     * The fragment must be attached. A null activity would fail before the menu opens.
     */
    public void show(Fragment fragment){
        show(fragment.getActivity());
    }

    public void show(final FragmentActivity activity){
        // getExternalFilesDirs can hold null entries. Any failure here, including a null temp[0],
        // makes show return without opening the menu.
        final File[] temp = ContextCompat.getExternalFilesDirs(activity, "image_temp");
        try {
            File file = temp[0];
            // File.delete on a directory only succeeds when it is empty. Otherwise the folder
            // stays and is reused by cropImage.
            if(file.exists())
                file.delete();
        }catch (Exception ex){
            ex.printStackTrace();
            return;
        }
        final FragmentManager fm = activity.getSupportFragmentManager();
        // Only one fragment is added under this tag. If one already exists it is reused with the
        // requested width and height.
        Fragment existing = fm.findFragmentByTag(FRAGMENT_TAG);
        if(existing == null){
            // The width and height travel in the arguments Bundle. setArguments, overridden below,
            // copies them into the fragment's fields.
            CropImageFragment f = new CropImageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_WIDTH, width);
            bundle.putInt(KEY_HEIGHT, height);
            f.setArguments(bundle);
            // commitAllowingStateLoss only schedules the add, so the click handlers look the
            // fragment up when they run.
            fm.beginTransaction().add(f, FRAGMENT_TAG).commitAllowingStateLoss();
        }else{
            CropImageFragment f = (CropImageFragment) existing;
            // A reused fragment already has its fields and arguments set, so both are updated to
            // keep them in step.
            f.width = width;
            f.height = height;
            if(f.getArguments() != null){
                f.getArguments().putInt(KEY_WIDTH, width);
                f.getArguments().putInt(KEY_HEIGHT, height);
            }
        }

        DialogKits.get(activity)
                .showMenu(null,
                        new MenuItem("拍照", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The camera path needs CAMERA and WRITE_EXTERNAL_STORAGE. When
                                // the check returns true, goTakePhoto runs at once. Otherwise the
                                // listener runs it after the permission result.
                                if (PermissionKits.with(activity).checkAndRequestPremissions(new PermissionKits.OnRequestPmListener() {
                                    @Override
                                    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                                        for (int i = 0; i < permissions.length; i++) {
                                            // Any result other than 0 (PERMISSION_GRANTED) stops
                                            // the flow, so the camera opens only when every
                                            // requested permission is granted.
                                            if (grantResults[i] != 0) {
                                                if (TextUtils.equals(Manifest.permission.CAMERA, permissions[i])) {
                                                } else if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions[i])) {
                                                }
                                                return;
                                            }
                                        }
                                        goTakePhoto((CropImageFragment) fm.findFragmentByTag(FRAGMENT_TAG));
                                    }
                                } , Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    goTakePhoto((CropImageFragment) fm.findFragmentByTag(FRAGMENT_TAG));
                                }
                            }
                        }),
                        new MenuItem("从手机相册选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The gallery path uses the same pattern with READ and
                                // WRITE_EXTERNAL_STORAGE.
                                if (PermissionKits.with(activity).checkAndRequestPremissions(new PermissionKits.OnRequestPmListener() {
                                    @Override
                                    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                                        for (int i = 0; i < permissions.length; i++) {
                                            if (grantResults[i] != 0) {
                                                return;
                                            }
                                        }
                                        goAlbum((CropImageFragment) fm.findFragmentByTag(FRAGMENT_TAG));
                                    }
                                } , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                    goAlbum((CropImageFragment) fm.findFragmentByTag(FRAGMENT_TAG));
                                }
                            }
                        })
                )
                .setCancelCallback(new IDialogCancelCallback() {
                    @Override
                    public void onCancel(IDialog dialog) {
                        // Dismissing the menu ends the flow, so the listener is dropped and the
                        // headless fragment is removed.
                        selectImageListener = null;
                        Fragment f = fm.findFragmentByTag(FRAGMENT_TAG);
                        if(f != null)
                            fm.beginTransaction().remove(f).commitAllowingStateLoss();
                    }
                });
    }
    public interface OnSelectImageListener{
        void onCropBitmap(String bitmap);
    }
    /**
     * A static slot for the one pending listener. It is shared by every selector and is
     * overwritten by whichever caller sets it last.
     */
    public static OnSelectImageListener selectImageListener;

    /**
     * 選擇圖片，返回圖片路徑
     */
    public static class CropImageFragment extends Fragment{
        /**
         * The crop size used by onActivityResult, filled in from the arguments.
         */
        int width, height;
        /**
         * The file Uri the crop action writes to. It is the fallback when the crop result carries
         * no Uri.
         */
        Uri mCropUri;
        /**
         * A fixed name, so each photo replaces the previous camera file.
         */
        static final String CAMERA_PATH = "avatarCamera.jpg";

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            // args must be non-null. A missing key falls back to 400.
            width = args.getInt(KEY_WIDTH, 400);
            height = args.getInt(KEY_HEIGHT, 400);
        }

        public void cropImage(Uri uri, int with, int height) {
            // No source image ends the flow the same way a cancelled result does.
            if(null == uri){
                CropImageSelector.selectImageListener = null;
                getFragmentManager().beginTransaction().remove(CropImageFragment.this).commitAllowingStateLoss();
                return;
            }

            final File[] temp = ContextCompat.getExternalFilesDirs(getContext(), "image_temp");
            File file = null;
            try {
                File dir = temp[0];
                if(!dir.exists())
                    dir.mkdir();
                // A timestamped name gives each crop its own output file in image_temp.
                file = new File(dir,System.currentTimeMillis()+"_avatar.jpg");
                if(!file.exists())
                    file.createNewFile();
            }catch (Exception ex){
                ex.printStackTrace();
                return;
            }

            // mCropUri is kept before the crop starts, so the REQUEST_CODE_CROP branch can find
            // the output when the result carries no data.
            mCropUri = Uri.fromFile(file);
            Intent intent = new Intent("com.android.camera.action.CROP");
           // 开启裁剪：打开的Intent所显示的View可裁剪
            intent.setDataAndType(MediaUtils.getContentUri(uri), "image/*");
            intent.putExtra("crop", "true");
            // 裁剪宽高的比例
            intent.putExtra("aspectX", with);
            intent.putExtra("aspectY", height);
            // 裁剪的宽高
            intent.putExtra("outputX", with);
            intent.putExtra("outputY", height);
            // With return-data false, the cropped image is written to the output Uri instead of
            // being returned as a bitmap in the result Intent.
            intent.putExtra("return-data", false);
            //保存图片的路径
            intent.putExtra("output", mCropUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection

            startActivityForResult(intent, REQUEST_CODE_CROP);
        }

        /**
         * Returns the fixed camera file inside image_temp, creating the folder if needed, or null
         * if the folder cannot be reached.
         */
        File getCameraFile(){
            final File[] temp = ContextCompat.getExternalFilesDirs(getContext(), "image_temp");
            try {
                File dir = temp[0];
                if(!dir.exists())
                    dir.mkdir();
                return new File(dir, CAMERA_PATH);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }

        public void goAlbum(CropImageSelector selector){
            // The picked image's Uri comes back in the result Intent's data.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");//选择图片
            startActivityForResult(intent, REQUEST_CODE_OPEN_ALBM);
        }
        public void goTakePhoto(CropImageSelector selector){
            File cameraFile = getCameraFile();
            if(null == cameraFile)
                return;
            // The old photo is removed so the camera writes a new file at the same path.
            if(cameraFile.exists())
                getCameraFile().delete();
            // The authority is the package name plus ".FileProvider". It must match a FileProvider
            // declared in the manifest.
            Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".FileProvider", cameraFile);

            //指定开启系统相机的Action
            Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            localIntent.putExtra("output", uri);
            startActivityForResult(localIntent, REQUEST_CODE_OPEN_CAMRA);
        }

        @Override
        public void onActivityResult(final int requestCode, int resultCode, Intent data) {
            // A cancelled or failed result ends the flow: the listener is cleared and the fragment
            // is removed.
            if(Activity.RESULT_OK != resultCode){
                CropImageSelector.selectImageListener = null;
                getFragmentManager().beginTransaction().remove(CropImageFragment.this).commitAllowingStateLoss();
                return;
            }
            // The camera wrote to the fixed camera file. That path is passed to
            // MediaUtils.checkBitmapRotaDegree, then turned into a content Uri for cropping.
            // Returning early keeps the fragment for the crop result.
            if(REQUEST_CODE_OPEN_CAMRA == requestCode){
                MediaUtils.checkBitmapRotaDegree(getCameraFile().getPath());
                cropImage(MediaUtils.getImageContentUri(getContext(), getCameraFile()),width,height);
                return;
            } else if(REQUEST_CODE_OPEN_ALBM == requestCode){
                // With data, the flow goes on to cropping and the fragment stays. A null data
                // Intent falls through to the cleanup below.
                if(data != null){
                    cropImage(data.getData(),width,height);
                    return;
                }

            } else if(REQUEST_CODE_CROP == requestCode){
                // The data Uri is preferred. When the result carries no Uri, the file Uri saved in
                // cropImage is used instead.
                Uri uri = data != null ? data.getData() : null;
                if(null == uri){
                    uri = mCropUri;
                }
                if(null != selectImageListener)
                    selectImageListener.onCropBitmap(MediaUtils.uriToFilePath(getContext(), uri));
                ENLog.d("mylog","crop==>"+uri);
            } else
                return ;
            // Reached after a crop result or a gallery result without data. An unknown request
            // code returns earlier and leaves the fragment in place.
            CropImageSelector.selectImageListener = null;
            getFragmentManager().beginTransaction().remove(CropImageFragment.this).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restores the crop output Uri saved in onSaveInstanceState. Without it, a recreated
            // fragment would have no fallback for the crop result.
            if(savedInstanceState != null){
                mCropUri = (Uri) savedInstanceState.getParcelable("cropUriPath");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saved only when a crop has been started.
            if(null != mCropUri)
                outState.putParcelable("cropUriPath",mCropUri);
        }
    }
}
