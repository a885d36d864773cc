package com.drabetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.ui.start.SplashActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BBackend;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        BBackend.start();
    }

    @Test
    public void agreementThenMainWithTabsAndNews() throws Exception {
        Device device = new Device();
        device.boot();
        device.settle(Duration.ofSeconds(2));
        assertEquals(SplashActivity.class, device.current().getClass());
        assertShows(device, "同意", "不同意");
        assertTrue(device.screen().contains("请阅读《用户协议》和《隐私政策》"));
        device.act("tap tvAgree");
        device.settle(Duration.ofSeconds(10));
        assertEquals(MainActivity.class, device.current().getClass());
        assertShows(device, "首页", "号", "服务", "我的", "推荐", "本地", "气象台发布暴雨蓝色预警", "全市春耕生产全面展开", "早间新闻播报");
    }

    static void assertShows(Device device, String... texts) {
        String screen = device.screen();
        for (String text : texts) {
            assertTrue(text + " in\n" + screen, screen.contains('"' + text + '"'));
        }
    }
}
