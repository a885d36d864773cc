package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.LauncherActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.A1Backend;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() throws Exception {
        A1Backend.start();
    }

    @Test
    public void launcherOpensHomeWithTabsChannelsAndNews() {
        Device device = new Device();
        device.boot();
        assertEquals(LauncherActivity.class, device.current().getClass());
        device.settle(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class, device.current().getClass());
        String screen = device.screen();
        for (String text : new String[] {"新闻", "融媒体", "示例发布", "服务", "我", "要闻", "本地", "地铁2号线西延段开通运营"}) {
            assertTrue(text + " in\n" + screen, screen.contains('"' + text + '"'));
        }
    }
}
