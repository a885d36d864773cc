/*
 * Shows a full-width, non-cancelable bottom sheet for picking a photo source or saving. In the
 * default mode it shows camera and album; in save-only mode it shows only save. Cancel is visible
 * in both modes. The choice is reported through OnOptionClick as an OPTION_ constant, and each
 * button closes the dialog whether or not a listener is set.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.databinding.CameraAlbumDialogBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class CameraAlbumDialog extends BaseDialog {

    public static final int OPTION_CANCEL = -1;//取消
    public static final int OPTION_CAMERA = 0;//拍照
    public static final int OPTION_ALBUM = 1;//相册
    public static final int OPTION_SAVE = 2;//保存

    private Context context;
    private CameraAlbumDialogBinding binding;
    private OnOptionClick optionClick;
    private boolean isOnlySave;

    /**
     * Both setters return this for chaining, and both must run before show(), since the dialog
     * reads them once in onCreate.
     */
    public CameraAlbumDialog setOptionClick(OnOptionClick optionClick) {
        this.optionClick = optionClick;
        return this;
    }

    /**
     * The mode is applied only when the views are first built, so changing it after the first show
     * does not change the buttons shown.
     */
    public CameraAlbumDialog setOnlySave(boolean onlySave) {
        isOnlySave = onlySave;
        return this;
    }

    public CameraAlbumDialog(Context context) {
        this(context, R.style.CommonDialogStyle);
    }

    public CameraAlbumDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraAlbumDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.BottomStyle);
        window.setGravity(Gravity.BOTTOM);
        params.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        // Save-only mode shows save alone, while the normal mode shows camera and album. No mode
        // shows all three.
        if (isOnlySave) {
            binding.tvSave.setVisibility(View.VISIBLE);
            binding.tvAlbum.setVisibility(View.GONE);
            binding.tvCamera.setVisibility(View.GONE);
        } else {
            binding.tvSave.setVisibility(View.GONE);
            binding.tvAlbum.setVisibility(View.VISIBLE);
            binding.tvCamera.setVisibility(View.VISIBLE);
        }
        int corner = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(context, binding.llCameraAlbumDialog, 0, R.color.primaryBackground, R.color.primaryBackground, corner, corner, 0, 0, 0);
        // Cancel and save notify before closing, whereas album and camera close first and then
        // notify.
        binding.tvCancel.setOnClickListener(view -> {
            if (optionClick != null) {
                optionClick.onOption(OPTION_CANCEL);
            }
            cancel();
            ClickTracker.trackViewOnClick(view);
        });
        binding.tvSave.setOnClickListener(view -> {
            if (optionClick != null) {
                optionClick.onOption(OPTION_SAVE);
            }
            cancel();
            ClickTracker.trackViewOnClick(view);
        });
        binding.tvAlbum.setOnClickListener(view -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_ALBUM);
            }
            ClickTracker.trackViewOnClick(view);
        });
        binding.tvCamera.setOnClickListener(view -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_CAMERA);
            }
            ClickTracker.trackViewOnClick(view);
        });
    }


    public interface OnOptionClick {
        /**
         * index is OPTION_CANCEL, OPTION_CAMERA, OPTION_ALBUM or OPTION_SAVE, and OPTION_SAVE only
         * arrives in save-only mode.
         */
        public void onOption(int index);
    }
}
