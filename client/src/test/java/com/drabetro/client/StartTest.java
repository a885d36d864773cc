/*
 * Walks a first launch: the splash asks for agreement, agreeing reaches the main screen, the start
 * ad is counted once, and the tabs, channels, news and bold title font appear.
 */
package com.drabetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.client.utils.TypefaceUtils;
import org.junit.Test;
import stubs.backend.BBackend;

public class StartTest extends JobsBase {
    @Test
    public void agreementThenMainWithTabsAndNews() throws Exception {
        start();
        assertEquals(SplashActivity.class, device.current().getClass());
        assertShows("同意", "不同意");
        assertTrue(device.screen().contains("请阅读《用户协议》和《隐私政策》"));
        device.act("tap tvAgree");
        main();
        // An exact 1, so reporting the ad twice fails too.
        assertEquals("start ad shown and counted", Integer.valueOf(1), BBackend.stats.get("ad/a1"));
        // Waits for the newsflash before checking the whole screen.
        waitFor("气象台发布暴雨蓝色预警");
        assertShows("首页", "号", "服务", "我的", "推荐", "本地", "气象台发布暴雨蓝色预警", "全市春耕生产全面展开", "早间新闻播报");
        assertNotNull("the titles' bundled font loads", TypefaceUtils.getBoldTypeface(device.current()));
    }
}
