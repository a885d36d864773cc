package com.drabetro.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.ui.live.reserve.MyBookingActivity;
import com.drabetro.client.ui.locallive.detail.landscape.LiveLandscapeDetailActivity;
import com.drabetro.client.utils.ActivityUtils;
import java.time.Duration;
import org.junit.Test;

/** B-13 to B-15: self-media, official accounts, live. */
public class MediaLiveJobsTest extends JobsBase {
    /** B-15: a live room shows its chat; a signed-in viewer's message comes back over the live chat socket into the chat list; a trailer is booked and listed. */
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
        ActivityUtils.startDetailActivity(main, new Intent(), new DetailParams(false, "3002", "local_live"));
        device.settle(Duration.ofSeconds(4));
        device.act("tap btnBooking");
        open(device.current(), new Intent(main, MyBookingActivity.class));
        assertShows("防汛演练直播预告");
    }
}
