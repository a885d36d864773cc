/*
 * Boots a fresh Device and checks that LauncherActivity comes first, then HomeActivity after two
 * seconds of settling; the second test removes the active network before booting, so the same
 * handover happens without a connection.
 */
package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.LauncherActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubs.device.Device;

public class StartTest extends JobsBase {

    @Test
    public void launcherOpensHomeWithTabsChannelsAndNews() {
        device = new Device();
        device.boot();
        assertEquals(LauncherActivity.class, device.current().getClass());
        // Two seconds of settled time is all the splash gets to hand over, so a slower switch
        // fails the next assertion.
        device.settle(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class, device.current().getClass());
        assertShows("新闻", "融媒体", "示例发布", "服务", "我", "要闻", "本地", "地铁2号线西延段开通运营");
    }

    /** When the device login fails (the network is down), the splash still opens the home screen. */
    @Test
    public void launcherOpensHomeWhenTheDeviceLoginFails() {
        // Clearing the network before boot means the launcher starts already offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        device = new Device();
        device.boot();
        assertEquals(LauncherActivity.class, device.current().getClass());
        device.settle(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class, device.current().getClass());
    }
}
