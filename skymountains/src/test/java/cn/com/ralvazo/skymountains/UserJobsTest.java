package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.webkit.WebView;
import android.widget.GridView;
import cn.com.ralvazo.jinyunechuang.tools.MediaUtils;
import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.com.ralvazo.skymountains.activity.LaunchPadActivity;
import cn.com.ralvazo.skymountains.activity.LoginActivity;
import cn.jpush.android.api.JPushInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.A1Backend;

/** The user's own jobs through the screens, against the backend stand-in. */
public class UserJobsTest extends JobsBase {

    /** The 我 tab asks a guest to log in; a wrong password is refused, the right one opens the user's page and stays after a restart. */
    @Test
    public void loginWithPassword() throws Exception {
        start();
        act("tap 我");
        assertEquals(LaunchPadActivity.class, device.current().getClass());
        act("tap btn_login", "type edit_account 13800000001", "type edit_password 000000", "tap btn_login");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, device.current().getClass());
        act("type edit_password 123456", "tap btn_login");
        assertEquals(HomeActivity.class, device.current().getClass());
        assertShows("示例用户", "退出登录");

        start();
        act("tap 我");
        assertShows("示例用户");
    }

    /** Registering logs the new account in; after logout its password logs it in again; third-party login makes an account. */
    @Test
    public void registerLogoutAndThirdParty() throws Exception {
        start();
        act("tap 我", "tap btn_regist", "type edit_account 13700000007", "tap tv_regist_send_sms_code");
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        act("type edit_password pw7777", "tap btn_regist");
        assertEquals(HomeActivity.class, device.current().getClass());
        assertShows("用户0007");

        act("tap 退出登录");
        assertEquals(LaunchPadActivity.class, device.current().getClass());
        act("tap btn_login", "type edit_account 13700000007", "type edit_password pw7777", "tap btn_login");
        assertShows("用户0007");

        act("tap 退出登录");
        act("tap icon_login_wx");
        device.settle(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("\"Wechat用户"));
    }

    /** An avatar picked from the gallery is uploaded; after logout and login it comes back from the server. */
    @Test
    public void avatarIsKeptByTheServer() throws Exception {
        start();
        login();
        act("tap iv_head_img", "tap 从相册选择", "tap 个文件", "tap check_box", "tap confirm", "wait 1000", "tap 退出登录");
        assertEquals("", MediaUtils.getUserHeadImgPath());
        act("tap btn_login", "type edit_account 13800000001", "type edit_password 123456", "tap btn_login", "wait 1000");
        assertEquals(0xffd04040, BitmapFactory.decodeFile(MediaUtils.getUserHeadImgPath()).getPixel(5, 5));
    }

    /** A collected news is listed under its type; a channel subscribed on the 服务 page is counted and listed on the subscriptions page, whose link unsubscribes it. */
    @Test
    public void collectionsAndSubscriptions() throws Exception {
        start();
        login();
        act("tap 新闻", "tap 地铁2号线西延段开通运营", "wait 1000", "tap iv_web_more", "tap 收藏", "back", "tap 我", "tap tv_collection");
        assertShows("文章", "地铁2号线西延段开通运营");

        act("back", "tap 服务");
        WebView page = first(WebView.class);
        act("link " + links(page).get(0));
        act("tap 我");
        assertShows("订阅1");
        act("tap 订阅1");
        page = first(WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(get(url).contains("科技 取消订阅"));
        act("link " + links(page).get(0));
        assertFalse(get(url).contains("科技"));
    }

    /** The push history lists the pushed news by day. */
    @Test
    public void pushHistory() throws Exception {
        start();
        login();
        act("tap 消息");
        assertShows("推送历史", "2024-05-20", "城市更新三年行动启动", "老街夜市重新开张", "2024-05-18", "地铁2号线西延段开通运营");
    }

    /** The push history shows the newest day first, each day with its news. */
    @Test
    public void pushHistoryNewestDayFirst() throws Exception {
        start();
        login();
        act("tap 消息");
        assertInOrder("2024-05-20", "城市更新三年行动启动", "2024-05-18", "地铁2号线西延段开通运营");
    }

    /** A tip without text is refused; text, phone and two gallery photos go to the server as one multipart post. */
    @Test
    public void newsTipWithPhotos() throws Exception {
        start();
        login();
        act("tap 投稿", "type et_mobile 13800000001", "tap btn_send");
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertFalse(A1Backend.data.has("supplyImageNews"));
        act("type et_content 桥下积水严重", "tap item_imageView", "tap 从相册选择", "tap 个文件", "tap check_box");
        ((GridView) device.find("gv_img")).getChildAt(1).findViewById(R.id.check_box).performClick();
        act("tap confirm", "tap btn_send");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonArray tips = A1Backend.data.getAsJsonArray("supplyImageNews");
        assertEquals(1, tips.size());
        JsonObject tip = tips.get(0).getAsJsonObject();
        assertEquals("桥下积水严重", tip.get("content").getAsString());
        assertTrue(tip.get("file1").getAsString().startsWith("IMG_1.png"));
        assertTrue(tip.get("file2").getAsString().startsWith("IMG_2.png"));
    }

    /** The preview of the chosen photos opens on the first one, checked as chosen. */
    @Test
    public void photoPreviewOpensOnAChosenPhoto() throws Exception {
        start();
        login();
        act("tap 投稿", "tap item_imageView", "tap 从相册选择", "tap 个文件", "tap check_box", "tap preview");
        assertTrue(device.find("check_preview").isSelected());
    }

    /** Feedback without content is refused; a complete one is kept by the server and closes the form. */
    @Test
    public void feedback() throws Exception {
        start();
        login();
        act("tap 意见反馈", "type edi_user_feed_back_name 小王", "type edi_user_feed_phone 13800000001", "tap btn_feed_back_commit");
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        act("type edi_user_feed_back_content 希望增加夜间模式", "tap btn_feed_back_commit");
        assertEquals(HomeActivity.class, device.current().getClass());
        assertEquals("希望增加夜间模式", A1Backend.data.getAsJsonArray("userFeedBack").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The chosen text size and Wi-Fi-only images reach the news page; push off stays off after a restart; the about page shows the version. */
    @Test
    public void settings() throws Exception {
        start();
        act("tap iv_navigation_right", "tap 字体大小", "tap 大");
        assertShows("大");
        act("tap iv_switch_wifi_load_img", "tap 推送设置", "tap iv_switch_push", "back", "tap 关于");
        assertShows("v1.0");
        act("back", "back", "tap 地铁2号线西延段开通运营", "wait 1000");
        String url = shadowOf((WebView) device.find("wv_news")).getLastLoadedUrl();
        assertTrue(url, url.contains("showImgs=0") && url.contains("fontSize=1.15"));

        start();
        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.notify(app, "推送", "{}");
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
