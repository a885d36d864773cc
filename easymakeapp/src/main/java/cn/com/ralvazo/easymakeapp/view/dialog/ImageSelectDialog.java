/*
 * Bottom dialog offering camera, gallery or cancel. ButterKnife routes clicks on the three text
 * views to onClick. onClick maps the clicked id to an EnumImageOper, passes it to the listener if
 * one is set and then dismisses, so any of the three clicks closes the dialog.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;

/**
 * 底部图片选择弹窗
 */

public class ImageSelectDialog extends Dialog {

    @OnClick({R.id.tv_select_camera, R.id.tv_select_gallery, R.id.tv_select_cancel})
    public void onClick(View view) {
        EnumImageOper oper ;
        switch (view.getId()) {
            case R.id.tv_select_camera:
                oper = EnumImageOper.SELECT_CAMERA;
                break;
            case R.id.tv_select_gallery:
                oper = EnumImageOper.SELECT_LIBRARY;
                break;
            // Any other id, tv_select_cancel included, reports SELECT_CANCEL.
            default:
                oper = EnumImageOper.SELECT_CANCEL;
                break;
        }

        if (null != listener) {
            listener.onImageSelectClicked(oper);
        }
        dismiss();
    }

    public interface ImageSelectListener {
        public void onImageSelectClicked(EnumImageOper oper);
    }

    public enum EnumImageOper {
        SELECT_CAMERA, SELECT_LIBRARY, SELECT_CANCEL
    }

    private ImageSelectListener listener;


    public ImageSelectDialog(@NonNull Context context) {
        super(context, R.style.NotInterestDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_select, null);
        setContentView(view);

        // Binds against the inflated view, which hooks its three clicks to onClick; a missing id
        // fails here.
        ButterKnife.bind(this, view);


        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        // Full width and content height, together with zero decor padding and bottom gravity, pin
        // the dialog edge to edge along the screen bottom.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Optional: with no listener, a click still dismisses the dialog.
     */
    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }
}
