package com.drabetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.download.UpdateApkManager;
import com.drabetro.client.getui.GeTuiPushService;
import com.drabetro.client.getui.PushOpenClickActivity;
import com.drabetro.client.ui.article.ManuscriptDetailActivity;
import com.drabetro.client.ui.course.center.LearnCenterActivity;
import com.drabetro.client.ui.course.learn.CourseLearnActivity;
import com.drabetro.client.ui.lbs.LbsActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.ui.scan.FiveScannerActivity;
import com.drabetro.client.ui.scan.ScannerTextResultActivity;
import com.drabetro.client.ui.unimp.UniMpOpenActivity;
import com.drabetro.client.utils.ActivityUtils;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BBackend;

/** Courses, location news, scan, mini-programs, update, push, forms. */
public class OtherJobsTest extends JobsBase {
    /** The newer version on the server shows the update dialog at the start; updating downloads the package in the service. */
    @Test
    public void newerVersionOffersUpdateAndDownloadsIt() throws Exception {
        start();
        device.act("tap tvAgree");
        device.settle(Duration.ofSeconds(8));
        assertShows("7.1.0", "新增直播回看，修复已知问题");
        device.act("tap 更新");
        device.settle(Duration.ofSeconds(3));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("client package", new String(Files.readAllBytes(UpdateApkManager.getApkFile(app).toPath()), "UTF-8"));
        assertEquals("application/vnd.android.package-archive", device.outside.get(device.outside.size() - 1).getType());
    }

    /** A push from the Getui cloud shows as a notification; its tap opens the content; the settings with notifications on report the push task. */
    @Test
    public void pushedItemOpensItsDetail() throws Exception {
        startMain();
        Application app = RuntimeEnvironment.getApplication();
        String payload = "{\"data\":{\"content_type\":\"article\",\"post_id\":\"1002\",\"title\":\"地铁三号线北延段今日开通\"}}";
        Intent message = new Intent().putExtra("title", "地铁三号线北延段今日开通")
                .putExtra("intent", new Intent(app, PushOpenClickActivity.class).putExtra("payload", payload).toUri(Intent.URI_INTENT_SCHEME));
        Robolectric.buildService(GeTuiPushService.class, message).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        shown.contentIntent.send();
        device.settle(Duration.ofSeconds(5));
        assertEquals(ManuscriptDetailActivity.class, device.current().getClass());
        device.act("back");
        device.act("tap 我的");
        device.act("tap rlSetting");
        assertTrue(BBackend.stats.getOrDefault("task/openpush", 0) > 0);
    }

    /** The scanner gets the camera; a scanned link opens as a page, a mini-program code opens the mini-program, other text shows as text. */
    @Test
    public void scannedTextOpensByItsForm() throws Exception {
        startMain();
        assertEquals(LinkActivity.class, scan("https://n-h5.customer.example/davmu/nav").getClass());
        Activity applet = scan("applet://open?app_id=a-bus&version=2.1.0");
        assertEquals(device.screen(), UniMpOpenActivity.class, applet.getClass());
        assertEquals(ScannerTextResultActivity.class, scan("取件码 3721").getClass());
        assertShows("取件码 3721");
    }

    /** Taps the scan button of the main screen and shows the camera a code of the text (its field, past the permission note); gives the screen it leads to. */
    Activity scan(String text) throws Exception {
        while (!(device.current() instanceof MainActivity)) {
            device.act("back");
        }
        device.act("tap ivScan");
        assertEquals(FiveScannerActivity.class, device.current().getClass());
        device.act("type edit " + text);
        device.act("enter edit");
        device.settle(Duration.ofSeconds(2));
        return device.current();
    }

    /** A mini-program channel's mini-program is asked of the server, its package downloaded, unpacked and opened; a disabled one says so. */
    @Test
    public void miniProgramOpensThroughUniApp() throws Exception {
        startMain();
        device.act("tap 天气小程序");
        device.settle(Duration.ofSeconds(5));
        assertTrue(MainActivity.mUniMPCaches.get("__UNI__WEATHER01").isRuning());
        assertEquals(MainActivity.class, device.current().getClass());
        device.act("tap 公交查询");
        device.settle(Duration.ofSeconds(3));
        assertShows(device.current().getString(R.string.mini_program_disabled));
        assertFalse(MainActivity.mUniMPCaches.containsKey("__UNI__BUS00001"));
    }

    /** The header's LBS channel offers the places of the server and the one it locates the device in; picking another shows that place's news. */
    @Test
    public void locationChannelShowsTheNewsOfThePlacePicked() throws Exception {
        startMain();
        device.act("tap ivAI");
        device.settle(Duration.ofSeconds(2));
        device.act("tap 当前位置");
        assertEquals(LbsActivity.class, device.current().getClass());
        assertShows("北京市", "上海市");
        device.act("tap 上海市");
        device.settle(Duration.ofSeconds(3));
        assertShows("上海市新增十条公交线路");
        assertFalse(device.screen().contains("北京市启动夏季防汛演练"));
    }

    /** A course shows its brief and classes; a participant who signs in learns a class (no 继续学习 while it plays), the seconds reach the server and the learning center lists the course. */
    @Test
    public void courseClassIsLearnedBySignedInParticipant() throws Exception {
        startMain();
        Activity main = device.current();
        ActivityUtils.startDetailActivity(main, new Intent(), new DetailParams(false, "k1", "course"));
        device.settle(Duration.ofSeconds(3));
        assertEquals(CourseLearnActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("从选题到成稿，讲清新闻写作的基本功。"));
        device.act("tap 目录");
        device.act("tap 第一章 选题");
        device.act("tap 第一课 什么是好选题");
        device.act("tap 《");
        device.act("tap 本机号码一键登录");
        device.act("back");
        ActivityUtils.startDetailActivity(main, new Intent(), new DetailParams(false, "k1", "course"));
        device.settle(Duration.ofSeconds(3));
        device.act("tap 目录");
        device.act("tap 第一章 选题");
        device.act("tap 第一课 什么是好选题");
        device.settle(Duration.ofSeconds(6));
        assertFalse(device.screen().contains("继续学习"));
        assertEquals(5, (int) BBackend.learned.getOrDefault("u1001/k1-1", 0));
        open(device.current(), new Intent(main, LearnCenterActivity.class));
        assertShows("新媒体写作入门");
    }

    /** The course card of the mine hub opens its course's classes. */
    @Test
    public void courseCardOpensItsCourse() throws Exception {
        startMain();
        signIn("13800000001", "123456");
        device.act("tap 新媒体写作入门");
        device.settle(Duration.ofSeconds(2));
        device.act("tap 目录");
        device.act("tap 第一章 选题");
        assertShows("第一课 什么是好选题", "第二课 采访提纲");
    }

    /** My activities list the forms the signed-in user signed up for; one opens as its H5 page. */
    @Test
    public void signedUpFormOpensAsItsPage() throws Exception {
        startMain();
        signIn("13800000001", "123456");
        ActivityUtils.startCommonActivity(device.current(), new Intent(), 1);
        device.settle(Duration.ofSeconds(3));
        assertShows("市民夜跑报名表");
        assertFalse(device.screen().contains("社区志愿者招募"));
        device.act("tap 市民夜跑报名表");
        assertEquals(LinkActivity.class, device.current().getClass());
        assertEquals("https://n-h5.customer.example/davmu/apply/form?id=f1", device.current().getIntent().getStringExtra("linkUrl"));
    }
}
