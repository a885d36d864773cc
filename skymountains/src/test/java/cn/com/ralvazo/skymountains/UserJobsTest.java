package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.com.ralvazo.skymountains.activity.LaunchPadActivity;
import cn.com.ralvazo.skymountains.activity.LoginActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.A1Backend;
import stubs.device.Device;

/** The user's own jobs (A1-11 .. A1-17) through the screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    @BeforeClass
    public static void backend() throws Exception {
        A1Backend.start();
    }

    /** Each test starts as a guest (the stored user outlives a test here). */
    @Before
    public void guest() {
        AccountMananger.getInstance().clearUserInfo();
    }

    static Device start() {
        Device device = new Device();
        device.boot();
        device.settle(Duration.ofSeconds(2));
        return device;
    }

    static void act(Device device, String... lines) throws Exception {
        for (String line : lines) device.act(line);
    }

    static void assertShows(Device device, String... texts) {
        String screen = device.screen();
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains('"' + text + '"'));
    }

    /** A1-11: the 我 tab asks a guest to log in; a wrong password is refused, the right one opens the user's page and stays after a restart. */
    @Test
    public void loginWithPassword() throws Exception {
        Device device = start();
        act(device, "tap 我");
        assertEquals(LaunchPadActivity.class, device.current().getClass());
        act(device, "tap btn_login", "type edit_account 13800000001", "type edit_password 000000", "tap btn_login");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, device.current().getClass());
        act(device, "type edit_password 123456", "tap btn_login");
        assertEquals(HomeActivity.class, device.current().getClass());
        assertShows(device, "示例用户", "退出登录");

        device = start();
        act(device, "tap 我");
        assertEquals(HomeActivity.class, device.current().getClass());
        assertShows(device, "示例用户");
    }

    /** A1-11: registering logs the new account in; after logout its password logs it in again; third-party login makes an account. */
    @Test
    public void registerLogoutAndThirdParty() throws Exception {
        Device device = start();
        act(device, "tap 我", "tap btn_regist", "type edit_account 13700000007", "tap tv_regist_send_sms_code");
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        act(device, "type edit_password pw7777", "tap btn_regist");
        assertEquals(HomeActivity.class, device.current().getClass());
        assertShows(device, "用户0007");

        act(device, "tap 退出登录");
        assertEquals(LaunchPadActivity.class, device.current().getClass());
        act(device, "tap btn_login", "type edit_account 13700000007", "type edit_password pw7777", "tap btn_login");
        assertShows(device, "用户0007");

        act(device, "tap 退出登录");
        ((ViewGroup) ((ViewGroup) ((ViewGroup) device.find("lilay_third_part_items")).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        device.settle(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("\"Wechat用户"));
    }
}
