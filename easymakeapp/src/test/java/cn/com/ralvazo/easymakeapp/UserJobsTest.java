package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import cn.com.ralvazo.appmodel.publish.PublishModel;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.active.ActivityDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.active.ActivityListActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.collect.MineCollectActivity;
import cn.com.ralvazo.easymakeapp.ui.newlogin.NewLoginActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanDelegate;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakelibrary.EMActivity;
import cn.com.ralvazo.easymakelibrary.PublishMediaType;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.ActivitiesResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import stubs.backend.A2Backend;

/** The user's own jobs: sign-in, profile, the 我的 pages, publishing, events. */
public class UserJobsTest extends JobsBase {

    /**
     * 我的 asks a guest to log in; a wrong picture code sends no SMS code; a wrong SMS code is refused with the server's message; the login outlives a restart
     * and 我的 offers no scan (switched off); after logout the header's sign-in asks again.
     */
    @Test
    public void loginBySmsCode() throws Exception {
        start();
        act("tap 我的");
        assertEquals(NewLoginActivity.class, device.current().getClass());
        act("tap iv_image_verify", "type et_phone 13800000001", "type et_image_code x", "tap btn_send_code");
        assertNotNull(((ImageView) device.find("iv_image_verify")).getDrawable());
        assertEquals("图形验证码错误", toast());
        assertFalse(A2Backend.codes.containsKey("sms:13800000001"));
        act("tap iv_image_verify");
        act("type et_image_code " + picCode(), "tap btn_send_code");
        waitFor(() -> A2Backend.codes.containsKey("sms:13800000001"), 50, 100);
        act("type et_code 1234567", "tap cb_secret", "tap 登录");
        assertEquals("验证码错误", toast());
        act("type et_code " + A2Backend.codes.get("sms:13800000001"), "tap 登录");
        assertEquals(MainActivity.class, device.current().getClass());
        act("tap 我的");
        assertShows("13800000001");

        start();
        act("tap 我的");
        assertShows("13800000001", "阅读历史");
        assertNull(device.find("mine_header_scan"));
        act("tap 设置", "tap 退出登录", "tap ll_mine_signin");
        assertEquals(NewLoginActivity.class, device.current().getClass());
    }

    /** A code read after the scan screen turned (recreated for the new configuration) still goes to what opened the scan. */
    @Test
    public void scanAfterTurningTheScreen() throws Exception {
        start();
        List<String> read = new ArrayList<>();
        ScanActivity.startMe(device.current(), new ScanDelegate() {
            @Override
            public boolean decode(Activity activity, String code) {
                return read.add(code);
            }
        });
        device.settle(Duration.ofSeconds(1));
        device.current().recreate();
        device.settle(Duration.ofSeconds(1));
        act("type input http://m.news.example/qr/1", "tap 识别");
        assertEquals("[http://m.news.example/qr/1]", read.toString());
    }

    /** A nickname, an email and an avatar taken with the camera are kept by the server; WeChat, QQ and Weibo accounts bind to the user. */
    @Test
    public void profileAndThirdPartyAccounts() throws Exception {
        start();
        login("13800000001");
        act("tap mine_header_icon", "tap tv_nickname", "type et_info 天山客", "tap 保存", "tap tv_email", "type et_info ts@site.example", "tap 保存");
        act("tap 微信", "tap QQ", "tap 微博");
        act("tap iv_avatar", "tap 拍照");
        device.settle(Duration.ofSeconds(2));
        JsonObject account = null;
        for (JsonElement a : A2Backend.data.getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("phone").getAsString().equals("13800000001")) account = a.getAsJsonObject();
        }
        assertTrue(account.get("third1").getAsString().startsWith("wx"));
        assertTrue(account.has("third2") && account.has("third3"));
        assertTrue(account.get("icon").getAsString().startsWith("http://api.site-e.example:3030/upload/"));
        act("back");
        assertTrue(ShareKits.wxDelegateMap.isEmpty() && ShareKits.qqDelegateMap.isEmpty() && ShareKits.wbDelegateMap.isEmpty());
        start();
        act("tap 我的", "tap mine_header_icon");
        assertShows("天山客", "ts@site.example", "138******01");
    }

    /**
     * A collected news is listed under its type and the read history lists it; the push history lists the pushes;
     * feedback reaches the server; the font size chosen is the size of the news pages.
     */
    @Test
    public void collectionsHistoryAndFeedback() throws Exception {
        start();
        login("13800000001");
        act("tap 首页", "tap 天山区冬季供暖全面启动", "tap iv_collection", "back", "tap 我的", "tap 收藏");
        assertEquals(MineCollectActivity.class, device.current().getClass());
        assertShows("全部", "资讯", "天山区冬季供暖全面启动");
        act("back", "tap 阅读历史");
        assertShows("天山区冬季供暖全面启动");
        act("back", "tap 我的消息");
        assertShows("2024-12-01", "冰雪季开幕：天山脚下的第一场雪");
        act("back", "tap 意见反馈", "tap 提交");
        assertEquals("请输入意见内容", toast());
        act("type edit_content 希望增加夜间模式", "tap 提交");
        assertEquals("希望增加夜间模式", A2Backend.data.getAsJsonArray("report").get(0).getAsJsonObject().get("description").getAsString());
        act("tap 设置", "tap 字体大小", "tap 大");
        assertTrue(get(UrlBuilder.newsDetailBuilder(device.current(), "http://m.news.example/h5/detail/newsdetail.html?newsId=N1001").build()).contains("class='fs-l'"));
    }

    /** A post without text is refused; a picked photo, then a video, goes to the OSS stand-in under the issued key, then the post names it. */
    @Test
    public void publishImagesAndVideo() throws Exception {
        start();
        login("13800000001");
        act("tap 投稿", "tap 图文", "tap 发布");
        assertEquals("您还没有输入内容", toast());
        act("type et_content 冬日天山", "tap iv_img", "tap tv_select_gallery", "tap Camera", "tap cb_img_check", "tap 完成", "tap 发布");
        waitFor(() -> A2Backend.data.has("dosubmitContent"), 100, 100);
        act("tap 投稿", "tap 视频", "type et_content 初雪视频", "tap iv_img", "tap 发布");
        waitFor(() -> A2Backend.data.getAsJsonArray("dosubmitContent").size() == 2, 100, 100);
        String[][] posts = {{"冬日天山", "images", "IMG_1.png"}, {"初雪视频", "video", "VID_1.mp4"}};
        for (int i = 0; i < posts.length; i++) {
            JsonObject post = A2Backend.data.getAsJsonArray("dosubmitContent").get(i).getAsJsonObject();
            assertEquals(posts[i][0], post.get("content").getAsString());
            assertEquals(posts[i][1], post.get("mediaTypes").getAsString());
            try (InputStream in = new URL("http://api.site-e.example:3030/upload/" + post.get("medias").getAsString()).openStream()) {
                assertArrayEquals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + posts[i][2]).toPath()), in.readAllBytes());
            }
        }
    }

    /** A picture whose upload fails is left out; the post goes with the text and the picture that was uploaded. */
    @Test
    public void publishSkipsAPictureThatFailedToUpload() throws Exception {
        start();
        login("13800000001");
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        File gone = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_9.png");
        PublishModel.publishCommitOnType(device.current(), "冬日天山", Arrays.asList(photo.getPath(), gone.getPath()), PublishMediaType.images);
        waitFor(() -> A2Backend.data.has("dosubmitContent"), 100, 100);
        JsonObject post = A2Backend.data.getAsJsonArray("dosubmitContent").get(0).getAsJsonObject();
        assertEquals("冬日天山 images", post.get("content").getAsString() + " " + post.get("mediaTypes").getAsString());
        try (InputStream in = new URL("http://api.site-e.example:3030/upload/" + post.get("medias").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    /** The events list opens an event's page; joining a running event there makes it one of the user's events. */
    @Test
    public void eventsAndMyEvents() throws Exception {
        start();
        login("13800000001");
        // the list's entries (a cloud channel's bottom button, the old 我的 page) are on no screen the tabs reach
        ActivityListActivity.startMe(device.current(), null);
        device.settle(Duration.ofSeconds(2));
        assertShows("福利活动", "投票 | 冰雪节最美雪景评选", "报名 | 社区冬季长跑报名");
        act("tap 社区冬季长跑报名");
        assertEquals(ActivityDetailActivity.class, device.current().getClass());
        WebView page = first(WebView.class);
        get(links(page).get(0));
        assertTrue(get(shadowOf(page).getLastLoadedUrl()).contains("已参与"));
        ActivitiesResponse[] mine = new ActivitiesResponse[1];
        EMActivity.loadMyActivities(null, 10, (r, error) -> mine[0] = r);
        device.settle(Duration.ofSeconds(1));
        assertEquals(1, mine[0].getList().size());
        assertEquals("社区冬季长跑报名", mine[0].getList().get(0).getTitle());
    }
}
