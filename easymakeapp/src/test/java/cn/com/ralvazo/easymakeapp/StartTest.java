package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.launcher.LauncherActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.A2Backend;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() throws Exception {
        A2Backend.start();
    }

    @Test
    public void firstStartShowsConsentThenMainWithTabsAndHomeNews() throws Exception {
        Device device = new Device();
        device.boot();
        assertEquals(LauncherActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("\"请阅读《用户协议与隐私政策》，同意后开始使用\""));
        device.act("tap 确定");
        device.settle(Duration.ofSeconds(2));
        assertEquals(MainActivity.class, device.current().getClass());
        String screen = device.screen();
        for (String text : new String[] {"首页", "天山", "融媒", "问政", "我的", "推荐", "头条", "天山区冬季供暖全面启动"}) {
            assertTrue(text + " in\n" + screen, screen.contains('"' + text + '"'));
        }
    }
}
