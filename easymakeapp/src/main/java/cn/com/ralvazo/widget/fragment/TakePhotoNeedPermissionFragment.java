/*
 * Headless fragment that launches the system camera with an output Uri for a timestamped JPEG in
 * an app-specific external folder, and returns the path once the shot succeeds. The JPEG is named
 * but not created before the camera runs, and the intent carries an orientation extra of 0.
 * mCameraPath crosses recreation through the saved-state bundle. onActivityResult removes the
 * fragment and then, on RESULT_OK, hands a one-element list to the listener from
 * getSelectListener.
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

public class TakePhotoNeedPermissionFragment extends Fragment {
    static final String TAG = "imageSelectorTaskPhoto";
    static final int REQUEST_CODE = 0x2001;
    static final String KEY_CAMERA_URI = "camera_uri";
    public static final String IMAGE_PATH = "image_temp";
    String mCameraPath;

    /**
     * Uses the child manager of the target fragment, so startActivityForResult results come back
     * to this fragment. commitAllowingStateLoss tolerates calls made after state is saved.
     */
    public static TakePhotoNeedPermissionFragment open(Fragment target) {
        TakePhotoNeedPermissionFragment fragment = new TakePhotoNeedPermissionFragment();
        fragment.setArguments(new Bundle());
        FragmentManager fm = target.getChildFragmentManager();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment;
    }

    public static TakePhotoNeedPermissionFragment open(FragmentActivity activity) {
        TakePhotoNeedPermissionFragment fragment = new TakePhotoNeedPermissionFragment();
        fragment.setArguments(new Bundle());
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only on first creation. After recreation the earlier capture is still pending, and
        // its path comes from onCreate.
        if (savedInstanceState == null) {
            File[] files = ContextCompat.getExternalFilesDirs(getContext(), IMAGE_PATH);
            try {
                // An empty array or a null first entry throws, and the catch turns that into the
                // fragment removing itself without a callback.
                File cacheDir = files[0];
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                File tempFile = new File(cacheDir, "easyMakeApp" + System.currentTimeMillis() + ".jpg");
                // Only the path is recorded; no file is created here, so the camera app produces
                // it at this Uri.
                mCameraPath = tempFile.getAbsolutePath();
                Uri uri = ContentKits.getAppContent(getContext(), tempFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Extra keyed orientation with value 0; whether it has any effect depends on the
                // camera app receiving the intent.
                intent.putExtra("orientation", 0);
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
            // Removal happens for success and cancel alike, and the listener has already been
            // looked up.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A non-OK result, or no listener, ends here with nothing reported.
            if (Activity.RESULT_OK == resultCode && listener != null) {
                String path = MediaUtils.refreshPhoto(new File(mCameraPath), getContext());
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                listener.onSelectImage(paths);
            }
        }
    }

    /**
     * Prefers the host activity, then the first top-level fragment of that activity's manager that
     * implements OnSelectImageListener. Fragments nested inside other fragments are not searched.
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
            // Restores the path written by onSaveInstanceState under KEY_CAMERA_URI, so
            // onActivityResult can still read the captured file.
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
