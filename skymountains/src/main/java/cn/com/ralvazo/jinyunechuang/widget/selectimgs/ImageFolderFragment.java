/*
 * Lists the device's JPEG and PNG images grouped by the directory that holds them, once read
 * access to external storage is granted. A background thread queries MediaStore, builds
 * mImageFolders and posts message 1 to mHandler, which sets a fresh ImageFolderAdapter on the list
 * on the handler's thread. Tapping a folder asks the hosting SelectImageCallBack to open an
 * ImageListFragment for it, and the cancel text in the action bar finishes the Activity. Both
 * permission paths, the listener given to PermissionKits and this fragment's own
 * onRequestPermissionsResult, end in loadSCImageData when access is granted.
 */
package cn.com.ralvazo.jinyunechuang.widget.selectimgs;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.PermissionKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ImageFolderFragment#createFragment()} factory method to
 * create an instance of this fragment.
 */
public class ImageFolderFragment extends Fragment {

    /**
     * Null until the first load starts; each folder's image list is ordered newest first.
     */
    private List<ImageFolder> mImageFolders;
    private ListView mListView;
    private SelectImageCallBack mCallback;
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so
     * updateAdapter runs there rather than on the loading thread. Only what == 1 is sent in this
     * class.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updateAdapter();
            }
        }
    };


    public static ImageFolderFragment createFragment() {
        return new ImageFolderFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the callback, mCallback stays null and tapping a folder
        // does nothing.
        if (context instanceof SelectImageCallBack) {
            mCallback = (SelectImageCallBack)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_image_folder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        JinYunActionBar ab = view.findViewById(R.id.ab_if);
        ab.setBackgroundColor(0xFF333333);
        RelativeLayout actionbar = new RelativeLayout(getContext());
        ab.setContentView(actionbar);

        TextView cancel = new TextView(getContext());
        cancel.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3), 0, getResources().getDimensionPixelSize(R.dimen.margin_3), 0);
        cancel.setText("取消");
        cancel.setTextColor(0xFFFFFFFF);
        cancel.setTextSize(15);
        cancel.setGravity(Gravity.CENTER_VERTICAL);
        // The label is 40 dp tall and pinned to the right of the bar, with its text centered
        // vertically inside that height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, UIKits.dip2Px(getContext(),40));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionbar.addView(cancel, lp);

        mListView = view.findViewById(R.id.lv_folder);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is replaced on every update, so the item is read from the list's
                // current adapter.
                ImageFolderAdapter adapter = (ImageFolderAdapter) parent.getAdapter();
                ImageFolder folder = adapter.getItem(position);
                if (mCallback != null) {
                    ImageListFragment fragment = ImageListFragment.createFragment(folder);
                    mCallback.openFragment(ImageFolderFragment.this, fragment);
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the check returns true, the images load immediately. Otherwise the listener handles
        // the outcome: a grant loads the images, and a denial marks the result as canceled before
        // finishing the Activity. The loop stops at the first storage entry.
        if (PermissionKits.get(getActivity()).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
            @Override
            public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                for (int i = 0; i < permissions.length; i++) {
                    String pr = permissions[i];
                    int result = grantResults[i];
                    if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, pr)) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            loadSCImageData();
                        } else {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            getActivity().finish();
                        }
                        break;
                    }
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadSCImageData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant here reuses folders that are already loaded by only rebuilding the adapter, and
        // a denial finishes the Activity without setting a result code.
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                String pr = permissions[i];
                int gr = grantResults[i];
                if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, pr)) {
                    if (gr == PackageManager.PERMISSION_GRANTED) {
                        if (mImageFolders == null) {
                            loadSCImageData();
                        } else {
                            updateAdapter();
                        }
                    } else {
                        getActivity().finish();
                    }
                }
            }
        }

    }

    /**
     * 加载手机图片
     */
    public void loadSCImageData() {
        // Data that is already loaded is not queried again; the message just rebuilds the adapter.
        if (mImageFolders != null) {
            mHandler.sendEmptyMessage(1);
        }
        else {
            new Thread() {
                @Override
                public void run() {
                    // Runs on its own thread because the query and grouping walk every matching
                    // image on the device.
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver contentResolver = getActivity().getContentResolver();

                    // 只查询jpeg和png的图片
                    Cursor c = contentResolver.query(uri, new String[] {
                                    MediaStore.Images.Media._ID,
                                    MediaStore.Images.Media.DISPLAY_NAME,
                                    MediaStore.Images.Media.DATA },
                            MediaStore.Images.Media.MIME_TYPE + "=? OR "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[] { "image/jpeg", "image/png" },
                            MediaStore.Images.Media.DATE_MODIFIED + " desc");

                    // Rows arrive newest first by DATE_MODIFIED, so each folder is created when
                    // its newest image is seen. The folder list is therefore ordered by each
                    // folder's most recent image, and images.get(0) is that newest image.
                    mImageFolders = new ArrayList<>();

                    while (c.moveToNext()) {
                        String path = c.getString(c
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                        File parentFile = new File(path).getParentFile();
                        // A path with no parent directory cannot be grouped and is skipped.
                        if (parentFile == null) {
                            continue;
                        }
                        String dirPath = parentFile.getAbsolutePath();
                        // A new folder gets its first image in the same pass, so no folder in the
                        // list is empty when the adapter reads get(0).
                        ImageFolder imgFolder = getImageFolder(dirPath);
                        if (imgFolder == null) {
                            imgFolder = new ImageFolder(dirPath);
                            mImageFolders.add(imgFolder);
                        }
                        imgFolder.addImage(path);
                    }
                    c.close();

                    // Posting at the end hands the finished list to the handler's thread.
                    mHandler.sendEmptyMessage(1);
                }
            }.start();
        }
    }

    /**
     * 获取指定目录对应的ImageFolder
     */
    public ImageFolder getImageFolder(String dirPath) {
        // Linear search on the full absolute directory path, so each image costs one pass over the
        // folders found so far.
        for (ImageFolder mImageFolder : mImageFolders) {
            if (mImageFolder.getName().equals(dirPath)) {
                return mImageFolder;
            }
        }
        return null;
    }

    public void updateAdapter() {
        mListView.setAdapter(new ImageFolderAdapter());
    }

    class ImageFolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while nothing has loaded yet.
            return mImageFolders == null ? 0 : mImageFolders.size();
        }

        @Override
        public ImageFolder getItem(int position) {
            // Returns null for a position past the end instead of throwing.
            return position < mImageFolders.size() ? mImageFolders.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result = convertView;
            // Reuses the recycled row when the list supplies one and inflates item_image_folder
            // otherwise.
            if (result == null) {
                result = View.inflate(getActivity(), R.layout.item_image_folder, null);
            }
            // The icon shows the folder's first, newest image loaded as a file URL, and the label
            // shows how many images the folder holds.
            ImageView icon = (ImageView) result.findViewById(R.id.icon_folder);
            TextView tv = (TextView) result.findViewById(R.id.info_folder);
            ImageFolder item = getItem(position);

            // 显示图片
            ImageLoadKits.loadImageAutoResize(getContext(), "file://" + item.getImages().get(0), icon, R.drawable.default_small_image, true);
            // 设置照片数
            tv.setText(item.getImages().size() + "个文件");
            return result;
        }
    }

    /**
     * Groups image paths under one directory; name holds the directory's absolute path rather than
     * a short folder name.
     */
    public static class ImageFolder {
        String name;// 文件夹名
        List<String> images;// 文件夹下的所有图片的绝对路径

        public ImageFolder(String dirPath) {
            this.name = dirPath;
            this.images = new ArrayList<String>();
        }

        public void addImage(String imgPath) {
            this.images.add(imgPath);
        }

        public String getName() {
            return name;
        }

        public List<String> getImages() {
            return images;
        }


    }


    /**
     * Contract the hosting Activity implements; this class calls only openFragment, passing itself
     * and the folder's image list fragment.
     */
    public interface SelectImageCallBack {

        void cancel();

        void comfirm();

        List<String> getSelectImageList();

        boolean checkMax();

        void openFragment(Fragment from, Fragment to);

    }


}
