package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;

import cn.com.ralvazo.easymakeapp.zhibo.LandscapeLiveActivity;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import java.time.Duration;
import org.junit.Test;
import stubs.backend.A2Backend;

/** A2-13: the live room, opened from the news list; its chat comes over XMPP (prosody), and so does a message sent. */
public class LiveRoomJobTest extends JobsBase {

    @Test
    public void liveRoomShowsTheChatAndASentMessageComesBackIntoIt() throws Exception {
        start();
        A2Backend.codes.put("sms:13800138000", "246810");
        UserCenter.checkSMSCode("13800138000", "246810", null);
        act("tap 视频");
        listOf("视频｜航拍初雪后的天山").scrollToPosition(2);
        device.settle(Duration.ofSeconds(1));
        System.out.println(listOf("视频｜航拍初雪后的天山").getAdapter().getItemCount() + device.screen());
        act("tap 直播｜冰雪运动会开幕式");
        device.settle(Duration.ofSeconds(5));
        assertEquals(LandscapeLiveActivity.class, device.current().getClass());
        assertShows("冰雪运动会开幕式", "欢迎来到直播间，请文明发言", "开幕式马上开始", "已经在现场了");

        act("tap tv_edit_comment", "type et_content 开幕式真精彩", "tap btn_send");
        device.settle(Duration.ofSeconds(3));
        assertEquals(LandscapeLiveActivity.class, device.current().getClass());
        assertShows("开幕式真精彩", "天山网友");
    }
}
