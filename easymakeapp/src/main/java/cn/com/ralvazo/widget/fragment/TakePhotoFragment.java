/*
 * Headless fragment that has the system camera save a JPEG into an app-specific external folder
 * and reports that file's path. open adds it by tag with no view, and onActivityCreated starts the
 * capture only on a fresh creation. mCameraPath is saved in onSaveInstanceState and restored in
 * onCreate, so the path survives recreation while the camera is open. onActivityResult removes the
 * fragment and, on success, passes a one-element path list to the listener that getSelectListener
 * finds.
 */
package cn.com.ralvazo.widget.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import cn.com.ralvazo.widget.tools.ContentKits;
import cn.com.ralvazo.widget.tools.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoFragment extends Fragment {
    static final String TAG = "imageSelectorTaskPhoto";
    static final int REQUEST_CODE = 0x2001;
    static final String KEY_CAMERA_URI = "camera_uri";
    public static final String IMAGE_PATH = "image_temp";
    String mCameraPath;

    /**
     * Added to the target's child manager so the camera result is delivered to this fragment.
     * commitAllowingStateLoss lets this run after state is saved, though such an add can be lost
     * on restore.
     */
    public static TakePhotoFragment open(Fragment target) {
        TakePhotoFragment fragment = new TakePhotoFragment();
        fragment.setArguments(new Bundle());
        FragmentManager fm = target.getChildFragmentManager();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment;
    }

    public static TakePhotoFragment open(FragmentActivity activity) {
        TakePhotoFragment fragment = new TakePhotoFragment();
        fragment.setArguments(new Bundle());
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped when restoring, so a recreated fragment still waiting on the camera does not
        // start a second capture.
        if (savedInstanceState == null) {
            File[] files = ContextCompat.getExternalFilesDirs(getContext(), IMAGE_PATH);
            try {
                // Primary external storage entry. If the array is empty or this entry is null, the
                // exception is caught and the fragment removes itself.
                File cacheDir = files[0];
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                // A timestamped name such as easyMakeApp<millis>.jpg keeps shots taken in
                // different milliseconds in separate files.
                File tempFile = new File(cacheDir, "easyMakeApp" + System.currentTimeMillis() + ".jpg");
                tempFile.createNewFile();
                mCameraPath = tempFile.getAbsolutePath();
                Uri uri = ContentKits.getAppContent(getContext(), tempFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full-size image to tempFile rather than
                // returning it in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            OnSelectImageListener listener = getSelectListener();
            // The fragment removes itself on success and cancel alike, after the listener has been
            // resolved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (Activity.RESULT_OK == resultCode && listener != null) {
                String path = MediaUtils.refreshPhoto(new File(mCameraPath), getContext());
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                listener.onSelectImage(paths);
            }
        }
    }

    /**
     * The host activity wins if it implements the listener. Otherwise this returns the first
     * top-level fragment of the activity's manager that does, or null, in which case the photo
     * path is not reported.
     */
    OnSelectImageListener getSelectListener() {
        Context context = getContext();
        if (context instanceof OnSelectImageListener) {
            return (OnSelectImageListener) context;
        } else if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof OnSelectImageListener) {
                    return (OnSelectImageListener) fragment;
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 屏幕旋转的时候，还原值
        if (savedInstanceState != null) {
            mCameraPath = savedInstanceState.getString(KEY_CAMERA_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 转屏幕的时候，防止相机没了
        if (null != mCameraPath) {
            outState.putString(KEY_CAMERA_URI, mCameraPath);
        }
    }

    /**
     * 图片或视频选中后的回调
     */
    public interface OnSelectImageListener {
        /**
         * 选中一张或多张图片
         *
         * @param filePath 图片路径
         */
        void onSelectImage(List<String> filePath);
    }
}
