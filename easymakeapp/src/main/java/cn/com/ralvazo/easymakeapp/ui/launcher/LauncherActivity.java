/*
 * A full-screen entry activity that hands its layout and lifecycle to an ActivityController. It
 * exits at once if MainActivity is already open. It shows the privacy dialog when the stored
 * launcher version is below 42, then records 42, so later launches skip the dialog.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;

import com.lxj.xpopup.XPopup;

public class LauncherActivity extends FragmentActivity {

    ActivityController controller;
    /**
     * Set in onCreate and cleared in onDestroy. Other code can use it to reach the live instance.
     */
    public static LauncherActivity activity;

    /**
     * 开屏隐私文案
     */
    private void setCunstomDialog() {
        new XPopup.Builder(this)
                .asCustom(new CustomCenterDialog(this))
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Set before the controller calls setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When this branch returns early, controller stays null. That is why each later lifecycle
        // method checks it.
        if (MainActivity.activity != null) {// 已经创建过MainActivity
            finish();
            return;
        }
        if (42 > CommonKits.getLastLauncherVersion(this)) {
            controller = new LauncherImageController(this);
            //版本过度后第一次打开显示弹框
            setCunstomDialog();
        } else {
            controller = new LauncherImageController(this);
        }
        // Saved before controller.onCreate runs, so the dialog check sees 42 on the next launch.
        CommonKits.saveLastLauncherVersion(this, 42);
        controller.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        activity = null;
        if (controller != null) {
            controller.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // On pause the controller is notified before super; on resume it is notified after super.
        if (controller != null) {
            controller.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }
    }

}
