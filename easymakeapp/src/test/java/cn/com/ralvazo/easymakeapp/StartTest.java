/*
 * Boots a new Device and checks the first start: the launcher asks for consent, accepting it opens
 * MainActivity, which offers a newer version first and, once that is cancelled, shows the tabs and
 * the home news.
 */
package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.launcher.LauncherActivity;
import java.time.Duration;
import org.junit.Test;
import stubs.device.Device;

public class StartTest extends JobsBase {

    @Test
    public void firstStartShowsConsentThenTheNewerVersionThenMainWithTabsAndHomeNews() throws Exception {
        device = new Device();
        device.boot();
        assertEquals(LauncherActivity.class, device.current().getClass());
        // The screen text is the failure message, so a miss prints what was shown.
        assertTrue(device.screen(), device.screen().contains("\"请阅读《用户协议与隐私政策》，同意后开始使用\""));
        device.act("tap 确定");
        device.settle(Duration.ofSeconds(2));
        assertEquals(MainActivity.class, device.current().getClass());
        assertShows("发现天山新闻新版本", "3.3.0：新增服务频道，可在线举报非法集资；修复已知问题。");
        device.act("tap 取消");
        assertShows("首页", "服务", "融媒", "问政", "我的", "推荐", "头条", "天山区冬季供暖全面启动");
    }
}
