/*
 * Shows a bottom-anchored dialog as wide as the screen, offering a choice between publishing an
 * image-and-text post or a video. The constructor builds and lays out the dialog once and binds
 * the two choice rows to publish through ButterKnife. show and dismiss only act when the dialog's
 * showing state calls for it. A tap on either row starts the matching publish activity from the
 * owning activity and then closes the dialog.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.mine.PublishActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.PublishVideoActivity;

public class MaterialDialog implements IDialog {

    Dialog dialog;
    Activity activity;
    View view;

    public MaterialDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
        view = View.inflate(activity, R.layout.dialog_material,null);
        // The binding must run after the layout is inflated, because it looks up both choice rows
        // in this view; if either row id is absent from the layout, construction fails here.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // The window attributes are edited and written back, so the dialog sits on the bottom edge
        // and spans the full screen width in pixels.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void setCancelCallback(IDialogCancelCallback callback) {

    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void setId(String id) {

    }

    @Override
    public void show(String text) {
        // The showing check means a second show call while the dialog is visible does nothing.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.line_publish_img_and_text, R.id.line_publish_video})
    public void publish(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.line_publish_img_and_text:
                intent = new Intent(activity, PublishActivity.class);
                break;
            case R.id.line_publish_video:
                intent = new Intent(activity, PublishVideoActivity.class);
                break;
            // Any other view id returns early, so no activity is started and the dialog stays
            // open.
            default:
                return;
        }
        activity.startActivity(intent);
        // The dialog closes only after startActivity has been called for one of the two rows.
        dismiss();
    }
}
