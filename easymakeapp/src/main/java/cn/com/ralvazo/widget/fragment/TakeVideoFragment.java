/*
 * Headless fragment that asks the system camera to record a video into a timestamped MP4 in an
 * app-specific external folder and reports its path. onActivityCreated creates the file and starts
 * capture once, and onSaveInstanceState and onCreate carry mCameraPath across recreation.
 * onActivityResult removes the fragment and deletes the file on cancel, or on RESULT_OK passes the
 * refreshed path to the listener that getSelectListener finds. The folder name is the same
 * image_temp string the photo fragments use.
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

public class TakeVideoFragment extends Fragment {
    static final String TAG = "videoSelectorTaskVideo";
    static final int REQUEST_CODE = 0x2001;
    static final String KEY_CAMERA_URI = "camera_uri";
    public static final String VIDEO_PATH = "image_temp";
    String mCameraPath;

    /**
     * Attached to the target's child manager with no view, so the capture result returns to this
     * fragment. commitAllowingStateLoss permits calling this after state is saved.
     */
    public static TakeVideoFragment open(Fragment target) {
        TakeVideoFragment fragment = new TakeVideoFragment();
        fragment.setArguments(new Bundle());
        FragmentManager fm = target.getChildFragmentManager();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment;
    }


    public static TakeVideoFragment open(FragmentActivity activity) {
        TakeVideoFragment fragment = new TakeVideoFragment();
        fragment.setArguments(new Bundle());
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on a fresh start, because a restored fragment is still waiting on the earlier
        // recording.
        if (savedInstanceState == null) {
            File[] fileDirs = ContextCompat.getExternalFilesDirs(getContext(), VIDEO_PATH);
            try {
                File cacheDir = fileDirs[0];
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                // The file, named like easyMakeApp<millis>.mp4, is created empty up front, so the
                // camera writes into an existing file.
                File videoFile = new File(cacheDir, "easyMakeApp" + System.currentTimeMillis() + ".mp4");
                videoFile.createNewFile();
                mCameraPath = videoFile.getAbsolutePath();
                Uri uri = ContentKits.getAppContent(getContext(), videoFile);
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Quality 1 requests high quality; 0 would be low.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                // If the failure came after the path was set, the file at that path is deleted
                // before the fragment removes itself.
                if (mCameraPath != null) {
                    new File(mCameraPath).delete();
                }
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            OnSelectVideoListener listener = getSelectListener();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // On cancel the file created up front is deleted. Any other non-OK code keeps the
            // file.
            if (resultCode == Activity.RESULT_CANCELED) {
                File file = new File(mCameraPath);
                if (file.exists()) {
                    file.delete();
                }
            } else if (Activity.RESULT_OK == resultCode && listener != null) {
                String path = MediaUtils.refreshVideo(new File(mCameraPath), getContext());
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                listener.onSelectVideo(paths);
            }
        }
    }

    /**
     * Checks the host activity first, then the activity's top-level fragments in order, and
     * returns the first OnSelectVideoListener, or null if none matches.
     */
    OnSelectVideoListener getSelectListener() {
        Context context = getContext();
        if (context instanceof OnSelectVideoListener) {
            return (OnSelectVideoListener) context;
        } else if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof OnSelectVideoListener) {
                    return (OnSelectVideoListener) fragment;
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
            // Saved under the same key that onCreate reads back.
            outState.putString(KEY_CAMERA_URI, mCameraPath);
        }
    }
    /**
     * 选择后的回调
     */
    public interface OnSelectVideoListener {
        /**
         * 选中视频
         *
         * @param filePath 视频路径
         */
        void onSelectVideo(List<String> filePath);
    }
}
