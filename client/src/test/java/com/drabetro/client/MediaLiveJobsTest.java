package com.drabetro.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.BlogReleaseEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.blog.main.PersonalHomePageActivity;
import com.drabetro.client.ui.blog.release.BlogReleaseService;
import com.drabetro.client.ui.live.reserve.MyBookingActivity;
import com.drabetro.client.ui.locallive.detail.landscape.LiveLandscapeDetailActivity;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.utils.ActivityUtils;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BBackend;

/** B-13 to B-15: self-media, official accounts, live. */
public class MediaLiveJobsTest extends JobsBase {
    /** B-15: a live room shows its chat; a signed-in viewer's message comes back over the live chat socket into the chat list; a chat message is reported; a trailer is booked and listed. */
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
        device.act("tap tvReport");
        assertEquals("lm2", BBackend.data.getAsJsonArray("reports").get(0).getAsJsonObject().get("msg_id").getAsString());
        ActivityUtils.startDetailActivity(main, new Intent(), new DetailParams(false, "3002", "local_live"));
        device.settle(Duration.ofSeconds(4));
        device.act("tap btnBooking");
        open(device.current(), new Intent(main, MyBookingActivity.class));
        assertShows("防汛演练直播预告");
    }

    /** B-14: the official-account page builds its tabs from the OA home and lists its accounts' contents. */
    @Test
    public void officialAccountPageListsAccountContents() throws Exception {
        startMain();
        MenuEntity channel = new MenuEntity();
        channel.id = "501";
        channel.name = "政务号";
        channel.type = MenuStyle.TYPE_APP;
        channel.appType = MenuStyle.TYPE_OA;
        ActivityUtils.startChannelActivity(device.current(), new Intent(), channel);
        device.settle(Duration.ofSeconds(3));
        assertShows("政务号", "精选", "最新", "关注");
        // the first tab's list (its placeholder layout gives it no height to lay the rows out in)
        List<String> titles = new ArrayList<>();
        for (NewsItemEntity item : ((NewsMultiAdapter) ((RecyclerView) device.find("recyclerView")).getAdapter()).getData()) {
            titles.add(item.title);
        }
        assertEquals(Arrays.asList("社区志愿者的一天"), titles);
    }

    /** B-13: a blogger publishes a video through BlogReleaseService (uploads, then video/create) and it shows on the blogger's page; another blogger's page is followed. */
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
        ActivityUtils.startBlogHomePageActivity(device.current(), new Intent(), "m2");
        device.settle(Duration.ofSeconds(3));
        assertEquals(PersonalHomePageActivity.class, device.current().getClass());
        assertShows("城市音乐台", "音乐节快闪现场");
        ActivityUtils.startBlogHomePageActivity(device.current(), new Intent(), "m1");
        device.settle(Duration.ofSeconds(3));
        device.act("tap tvFollow");
        assertShows("社区之声", app.getString(R.string.followed));
    }
}
