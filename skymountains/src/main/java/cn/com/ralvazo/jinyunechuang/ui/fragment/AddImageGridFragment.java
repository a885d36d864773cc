/*
 * Shows a four-column grid of picked image paths followed by an add tile, and lets the user fill
 * it from the camera or from SelectImageActivity. Tapping the add tile opens a two-item menu; each
 * item checks its runtime permissions, then starts an activity for a result, and onActivityResult
 * merges the returned paths into mSelectImages before refreshing the adapter. The adapter derives
 * its cells from mSelectImages, mVideoPath and mMaxCount. The camera output Uri, video path and
 * list are written in onSaveInstanceState and restored in onActivityCreated, so a result that
 * arrives after the fragment is recreated still finds its file.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.PermissionKits;
import cn.com.ralvazo.jinyunechuang.widget.CustomGridView;
import cn.com.ralvazo.jinyunechuang.widget.IOSPupopMenu;
import cn.com.ralvazo.jinyunechuang.widget.MenuItem;
import cn.com.ralvazo.jinyunechuang.widget.selectimgs.SelectImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddImageGridFragment extends BaseFragment {
    /**
     * Used both as the argument key read in onActivityCreated and as the extra that tells
     * SelectImageActivity how many more images it may return.
     */
    public static final String KEY_MAX_COUNT = "maxcount";
    public static final String FROM_WHICH_ACTIVITY="from_which_activity";
    public static final int REQUEST_CODE_SELECT_IMAGE = 1;
    public static final int REQUEST_CODE_OPEN_CAMRA = 2;
    public static final int REQUEST_CODE_SHOW_IMAGE = 3;
    public static final int REQUEST_CODE_SHOOTING_VIDEO = 4;
    public static final int REQUEST_CODE_CHOOSE_VIDEO = 5;
    public static final int REQUEST_CODE_VIDEO_PREVIEW = 6;
    /**
     * Passed as MediaStore.EXTRA_DURATION_LIMIT, which is measured in seconds, so recordings stop
     * at 20 seconds.
     */
    private static final int VEDIO_DURATION = 20;

    private GridView mGridView;
    private ImageAdapter mAdapter;
    /**
     * Absolute file paths in display order; onActivityResult appends to this list or replaces it
     * wholesale.
     */
    private ArrayList<String> mSelectImages = new ArrayList<>();
    /**
     * Output Uri of the last camera launch, needed later in onActivityResult to know which file
     * the camera wrote.
     */
    private Uri mUri;
    private ImageViewGetter mGetter;
    /**
     * 70dp converted to pixels, for example 140 px at density 2.0.
     */
    private int mImageSize;
    private int mMaxCount;
    /**
     * When non-empty, the adapter reserves cell 0 for this path and the picker limit drops by one.
     */
    private String mVideoPath;

    private int waitPermissionOperation=0;
    /**
     * The count lands in the arguments bundle, so it survives recreation; onActivityCreated falls
     * back to 8 if the key is absent.
     */
    public static AddImageGridFragment newInstance(int maxCount) {
        AddImageGridFragment fragment = new AddImageGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MAX_COUNT, maxCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is picked up only if it implements ImageViewGetter; otherwise mGetter
        // stays null.
        if (context instanceof ImageViewGetter) {
            mGetter = (ImageViewGetter) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        mGridView = new CustomGridView(getActivity());
        frameLayout.addView(mGridView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGridView.setNumColumns(4);
        // Spacing is 4dp converted to pixels by screen density, for example 8 px at density 2.0.
        mGridView.setHorizontalSpacing((int) (4 * getActivity().getResources().getDisplayMetrics().density));
        mGridView.setVerticalSpacing((int) (4 * getActivity().getResources().getDisplayMetrics().density));
        // A fully transparent selector stops the grid from drawing a highlight behind pressed
        // cells.
        mGridView.setSelector(new ColorDrawable(0));
        mImageSize = (int) (70 * getActivity().getResources().getDisplayMetrics().density);
        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://手指松开
                        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        }
                        break;
                }
                // Returning true marks each event reaching this listener as consumed, so the
                // grid's own onTouchEvent does not run for it; the listener is used only to close
                // the keyboard on finger-up.
                return true;
            }
        });
        return frameLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMaxCount = getArguments().getInt(KEY_MAX_COUNT, 8);
        // The adapter is kept across calls so a second onActivityCreated reuses it instead of
        // building another.
        if (mAdapter == null) {
            mAdapter = new ImageAdapter();
        }
        // Only a recreated fragment has saved state; on first creation the grid starts with just
        // the add tile.
        if (savedInstanceState != null) {
            String picture = savedInstanceState.getString("picture_path");
            if (!TextUtils.isEmpty(picture)) {
                mUri = Uri.parse(picture);
            }
            String videoPath = savedInstanceState.getString("video_path");
            if (!TextUtils.isEmpty(videoPath)) {
                mVideoPath = videoPath;
            }
            final ArrayList<String> selectImages = savedInstanceState.getStringArrayList("select_paths");
            if (null != selectImages && !selectImages.isEmpty()) {
                // If the check returns true, the restored list is applied at once below; otherwise
                // the listener applies it only when READ_EXTERNAL_STORAGE comes back granted, and
                // shows a message if it is denied.
                if (PermissionKits.get(getActivity()).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
                    @Override
                    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                        for (int i = 0; i < permissions.length; i++) {
                            String permission = permissions[i];
                            int grantResult = grantResults[i];
                            if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permission)) {
                                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                                    mSelectImages = selectImages;
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    showMessage("显示已选择图片需要存储权限");
                                }
                                // Stops at the first storage entry, since that is the only
                                // permission this request cares about.
                                break;
                            }
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    mSelectImages = selectImages;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        // Set after restoration so the first layout already sees the restored list.
        mGridView.setAdapter(mAdapter);
    }

    private void showSelectTypeMenu() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        // The menu appears only when BaseFragment has a delegate; with none, tapping the add tile
        // only hides the keyboard.
        if (mFragmentDelegate != null) {
            final IOSPupopMenu iosPupopMenu = new IOSPupopMenu(getActivity());
            MenuItem menuItem1 = new MenuItem("拍照", -2806745, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is dismissed before the permission flow, so a system permission
                    // dialog does not appear on top of it.
                    iosPupopMenu.justDismiss();
                    if (PermissionKits.get(getActivity()).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
                        @Override
                        public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                            // REQUEST_CODE_SHOW_IMAGE is the type checkRequsetPermission maps to
                            // the photo-taking denial messages; the camera needs both storage and
                            // camera permissions.
                            if (checkRequsetPermission(REQUEST_CODE_SHOW_IMAGE, permissions, grantResults)) {
                                openPaizhao();
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        openPaizhao();
                    }
                }
            });

            MenuItem menuItem2 = new MenuItem("从相册选择", ContextCompat.getColor(getContext(), R.color.text_color_ios_popup_menu_button), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iosPupopMenu.justDismiss();
                    if (PermissionKits.get(getActivity()).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
                        @Override
                        public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                            // Any type not matched in checkRequsetPermission yields the album
                            // message when storage is denied.
                            if (checkRequsetPermission(REQUEST_CODE_SELECT_IMAGE, permissions, grantResults)) {
                                openImageSelector();
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        openImageSelector();
                    }
                }
            });
            MenuItem[] menuItems = new MenuItem[]{
                    menuItem1,
                    menuItem2,
            };
            iosPupopMenu.addMenu(menuItems[0]);
            iosPupopMenu.addMenu(menuItems[1]);
            iosPupopMenu.setTitleText("请选择方式");
            iosPupopMenu.show();
        }
    }

    //TODO 没有处理拍摄视频的权限申请后的操作
    private void openPaishipin() {
        // Asks the system recorder for a clip of at most 20 seconds and 70 × 1024 × 1024 =
        // 73,400,320 bytes.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //录制时间限制
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, VEDIO_DURATION);
        //大小限制
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 70);
        //视频质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//1代表最高质量
        startActivityForResult(intent, REQUEST_CODE_SHOOTING_VIDEO);
    }

    private void openPaizhao() {
        // Each photo gets a new millisecond-timestamp name under this folder on external storage,
        // so consecutive shots do not overwrite each other.
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/cramera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File img = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stored in a field because the camera returns no path; REQUEST_CODE_OPEN_CAMRA reads it
        // back in onActivityResult.
        mUri = Uri.fromFile(img);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent, REQUEST_CODE_OPEN_CAMRA);
    }

    /**
     * Returns the live list, not a copy; after a preview result the field points to a new list, so
     * callers should fetch it again rather than keep the old reference.
     */
    public List<String> getSelectImages() {
        return mSelectImages;
    }

    private void openImageSelector() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelectImageActivity.class);
        intent.putExtra("method", 0);
        // Slots left for the picker: with mMaxCount 8 and 3 selected that is 5, or 4 when a video
        // path occupies a cell.
        if (!TextUtils.isEmpty(mVideoPath)) {
            intent.putExtra(KEY_MAX_COUNT, mMaxCount - mSelectImages.size() - 1);
        } else {
            intent.putExtra(KEY_MAX_COUNT, mMaxCount - mSelectImages.size());
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_IMAGE:
                    ArrayList<String> list = data.getStringArrayListExtra("paths");
                    if (list != null) {
                        // Picker results are appended, so earlier selections stay ahead of them.
                        mSelectImages.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_CODE_OPEN_CAMRA:
                    // Relies on mUri having been set by openPaizhao or restored from saved state.
                    mSelectImages.add(mUri.getPath());
                    mAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_SHOW_IMAGE:
                    // The preview screen returns the complete list, which replaces the current
                    // one; a missing extra becomes an empty list so later size() calls still work.
                    mSelectImages = data.getStringArrayListExtra("paths");
                    if (mSelectImages == null) {
                        mSelectImages = new ArrayList<>();
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUri != null) {
            outState.putString("picture_path", mUri.toString());
        }
        if (!TextUtils.isEmpty(mVideoPath)) {
            outState.putString("video_path", mVideoPath);
        }
        // Written even when empty; onActivityCreated skips restoring an empty list.
        outState.putStringArrayList("select_paths", mSelectImages);
    }


    /**
     * Cells are ordered: the video path when present, then each selected image, then one add tile
     * while room remains.
     */
    class ImageAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ImageAdapter() {
            mInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // Example with mMaxCount 8: 3 images give min(8, 4) = 4 cells including the add tile;
            // 8 images give min(8, 9) = 8, so the add tile disappears once the limit is reached.
            int len = mSelectImages.size();
            if (!TextUtils.isEmpty(mVideoPath)) {
                return Math.min(mMaxCount, len + 2);
            } else {
                return Math.min(mMaxCount, len + 1);
            }
        }

        @Override
        public String getItem(int position) {
            // With a video, position 0 maps to it and every later position shifts down by one into
            // mSelectImages.
            if (!TextUtils.isEmpty(mVideoPath)) {
                if (position == 0) {
                    return mVideoPath;
                } else {
                    position -= 1;
                }
            }
            // Any position past the list returns null, which getView renders as the add tile.
            return position < mSelectImages.size() ? mSelectImages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyHolder mHolder;
            // Recycled views keep their holder in the tag, so findViewById runs only once per
            // inflated cell.
            if (convertView == null) {
                mHolder = new MyHolder();
                convertView = mInflater.inflate(R.layout.item_add_image_grid_adapter, null);
                mHolder.mImgView = (ImageView) convertView.findViewById(R.id.item_imageView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (MyHolder) convertView.getTag();
            }

            String path = getItem(position);
            // A null path marks the add tile; it shows the add icon and opens the source menu.
            if (path == null) {
                ImageLoadKits.loadImage(getContext(), R.drawable.icon_add_iamge, mHolder.mImgView);


                mHolder.mImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelectTypeMenu();
                    }
                });
            } else {
                ImageLoadKits.loadImageAutoResize(getContext(),"file://" + path,
                        mHolder.mImgView, R.drawable.default_small_image,false);
                mHolder.mImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SelectImageActivity.class);
                        // Method 1 opens the picker in preview mode with the whole list and the
                        // tapped image; the returned list replaces mSelectImages under
                        // REQUEST_CODE_SHOW_IMAGE.
                        intent.putExtra("method", 1);
                        intent.putStringArrayListExtra("paths", mSelectImages);
                        intent.putExtra(KEY_MAX_COUNT, mMaxCount - mSelectImages.size());
                        intent.putExtra("image", mSelectImages.get(position).toString());
                        startActivityForResult(intent, REQUEST_CODE_SHOW_IMAGE);
                    }
                });
            }
            return convertView;
        }

        class MyHolder {
            ImageView mImgView;
        }
    }

    /**
     * Implemented by the host activity, which onAttach picks up into mGetter.
     */
    public interface ImageViewGetter {
        View onGetImageView(View originView, int position, String path);
    }

    //返回值true表示在可接受的范围内(权限已通过或则不影响后续代码执行),fasle表示不能接受(权限没通过且不接受)
    boolean checkRequsetPermission(int type, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Walks the results in order and stops at the first denied permission that has a message
        // for this type, showing that message and returning false. For example, CAMERA denied with
        // type REQUEST_CODE_SHOW_IMAGE shows the photo-needs-camera message.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permission)) {
                    if (REQUEST_CODE_SHOW_IMAGE == type) {
                        showMessage("拍照需要存储权限");
                        return false;
                    } else if (REQUEST_CODE_SHOOTING_VIDEO == type) {
                        showMessage("录像需要存储权限");
                        return false;
                    }else{
                        showMessage("查看相册需要存储权限");
                        return false;
                    }
                } else if (TextUtils.equals(Manifest.permission.CAMERA, permission)) {
                    if (REQUEST_CODE_SHOW_IMAGE == type) {
                        showMessage("拍照需要摄像机权限");
                        return false;
                    } else if (REQUEST_CODE_SHOOTING_VIDEO == type) {
                        showMessage("录像需要摄像机权限");
                        return false;
                    }
                } else if (TextUtils.equals(Manifest.permission.RECORD_AUDIO, permission)) {
                    showMessage("录像需要麦克风权限");
                    return false;
                }
            }
        }
        // Reached when every permission was granted or each denial was one this method does not
        // react to.
        return true;
    }
}
