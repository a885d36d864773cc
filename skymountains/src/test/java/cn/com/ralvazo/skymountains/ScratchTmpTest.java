package cn.com.ralvazo.skymountains;

import android.app.Dialog;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.A1Backend;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ScratchTmpTest {
    @Test
    public void t() throws Exception {
        A1Backend.start();
        Device d = new Device();
        d.boot();
        d.settle(Duration.ofSeconds(2));
        for (String l : new String[]{"tap 我", "tap btn_login", "type edit_account 13800000001", "type edit_password 123456", "tap btn_login", "tap iv_head_img"}) d.act(l);
        Dialog g = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + g + " " + (g == null ? "" : g.isShowing() + " " + g.getOwnerActivity() + " " + d.current()));
        System.out.println(d.screen());
    }
}
