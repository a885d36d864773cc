package com.drabetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.drabetro.client.data.model.BlogReleaseEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.ui.blog.main.PersonalHomePageActivity;
import com.drabetro.client.ui.blog.release.BlogReleaseService;
import com.drabetro.client.ui.live.detail.LiveDetailActivity;
import com.drabetro.client.ui.locallive.detail.landscape.LiveLandscapeDetailActivity;
import com.drabetro.client.utils.ActivityUtils;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BBackend;

/** Self-media, official accounts, live. */
public class MediaLiveJobsTest extends JobsBase {
    /** A live room shows its chat; a signed-in viewer's message comes back over the live chat socket into the chat list; a chat message is reported, from its dialog made again with the screen. */
    @Test
    public void liveChatMessageComesBackOverTheSocket() throws Exception {
        startMain();
        Activity main = device.current();
        ActivityUtils.startDetailActivity(main, new Intent(), new DetailParams(false, "3001", "local_live"));
        device.settle(Duration.ofSeconds(4));
        assertEquals(LiveLandscapeDetailActivity.class, device.current().getClass());
        assertShows("现场人好多！");
        device.act("tap llCommentInput");
        device.act("tap 《");
        device.act("tap 本机号码一键登录");
        device.act("tap llCommentInput");
        device.act("type etCommentContent 开幕式太精彩了");
        device.act("tap tvSend");
        device.settle(Duration.ofSeconds(3));
        assertEquals(LiveLandscapeDetailActivity.class, device.current().getClass());
        assertShows("开幕式太精彩了");
        device.act("tap 现场人好多！");
        device.current().recreate();
        device.settle(Duration.ofSeconds(2));
        device.act("tap tvReport");
        assertEquals("lm2", BBackend.data.getAsJsonArray("reports").get(0).getAsJsonObject().get("msg_id").getAsString());
    }

    /** The live channels list their rooms and open them; a trailer booked in its room is listed with its start in my bookings. */
    @Test
    public void liveChannelsOpenTheirRooms() throws Exception {
        startMain();
        device.act("tap 直播");
        device.act("tap 政务直播间：防汛答问");
        assertEquals(LiveDetailActivity.class, device.current().getClass());
        device.act("back");
        device.act("tap 现场");
        device.act("tap 防汛演练直播预告");
        device.settle(Duration.ofSeconds(3));
        assertEquals(LiveLandscapeDetailActivity.class, device.current().getClass());
        device.act("tap btnBooking");
        device.act("tap 《");
        device.act("tap 本机号码一键登录");
        device.act("tap btnBooking");
        device.act("back");
        device.act("tap 我的");
        device.act("tap rlBooking");
        assertShows("防汛演练直播预告", "2030-06-01 20:00 开始");
    }

    /** The official-account page of the bottom bar builds its tabs from the OA home and lists its accounts' contents under 精选, and once each under 最新. */
    @Test
    public void officialAccountPageListsAccountContents() throws Exception {
        startMain();
        device.act("tap 政务号");
        device.settle(Duration.ofSeconds(2));
        assertShows("政务号", "精选", "最新", "关注", "社区志愿者的一天");
        device.act("tap 最新");
        device.settle(Duration.ofSeconds(2));
        // once on 精选 and once on 最新 (the pager lays out both pages)
        assertEquals(3, device.screen().split("探访城市乐队排练室").length);
    }

    /** The follow list of a signed-in user shows the self-media catalogs; one lists its own accounts. */
    @Test
    public void followListCatalogsFilterTheAccounts() throws Exception {
        startMain();
        signIn("13800000001", "123456");
        device.act("tap 我的关注");
        assertShows("社区", "文化");
        device.act("tap 文化");
        assertShows("城市音乐台");
        assertFalse(device.screen().contains("社区之声"));
    }

    /** A blogger publishes a video through BlogReleaseService (uploads, then video/create) and it shows with the other works on the blogger's own page, opened from the mine hub; another blogger's page is followed. */
    @Test
    public void publishedVideoShowsOnTheBloggersPage() throws Exception {
        startMain();
        signIn("13800000002", "654321");
        Application app = RuntimeEnvironment.getApplication();
        BlogReleaseEntity release = new BlogReleaseEntity();
        release.title = "音乐节快闪现场";
        release.contents = "滨江公园的快闪演出";
        release.thumbnail = Files.write(new File(app.getFilesDir(), "cover.png").toPath(), new byte[] {1, 2, 3}).toString();
        release.videoUrl = Files.write(new File(app.getFilesDir(), "clip.mp4").toPath(), new byte[] {4, 5, 6, 7}).toString();
        release.duration = 12;
        Robolectric.buildService(BlogReleaseService.class, new Intent().putExtra("BlogReleaseEntity", release)).create().startCommand(0, 1);
        device.settle(Duration.ofSeconds(4));
        device.act("tap 我的号");
        device.settle(Duration.ofSeconds(2));
        assertEquals(PersonalHomePageActivity.class, device.current().getClass());
        assertShows("城市音乐台", "音乐节快闪现场");
        act("scroll recyclerView");
        assertShows("探访城市乐队排练室");
        ActivityUtils.startBlogHomePageActivity(device.current(), new Intent(), "m1");
        device.settle(Duration.ofSeconds(3));
        device.act("tap tvFollow");
        assertShows("社区之声", app.getString(R.string.followed));
    }

    /** On the audio screen a comment's pack-up folds its own replies after the comment above it has unfolded its replies too; the other comments and replies stay. */
    @Test
    public void audioPackUpFoldsItsRepliesAfterOnesAboveUnfold() throws Exception {
        commentsAAboveB("1007", 2, 2);
        startMain();
        device.act("tap siteGuideNext");
        device.act("tap 早间新闻播报");
        device.settle(Duration.ofSeconds(2));
        device.act("tap llMoreComment#2");
        device.act("tap llMoreComment");
        device.act("tap tvPackUp#2");
        assertInOrder("评论A", "回复A2", "回复A1", "评论B");
        assertFalse(device.screen(), device.screen().contains("回复B"));
    }
}
