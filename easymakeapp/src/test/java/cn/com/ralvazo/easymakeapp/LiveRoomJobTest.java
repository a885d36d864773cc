package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;

import cn.com.ralvazo.easymakeapp.zhibo.LandscapeLiveActivity;
import org.junit.Test;

/** The live room; its chat comes over XMPP (prosody, stubs/xmpp), and so does a message sent. */
public class LiveRoomJobTest extends JobsBase {

    @Test
    public void liveRoomShowsTheChatAndASentMessageComesBackIntoIt() throws Exception {
        start();
        login("13800138000");
        read("N1301");
        // the first start of the chat server and the login to it take a moment
        for (String text : new String[] {"开幕式马上开始", "欢迎来到直播间，请文明发言"}) waitFor(() -> device.find(text) != null, 40, 500);
        assertShows("冰雪运动会开幕式", "欢迎来到直播间，请文明发言", "开幕式马上开始");

        act("tap tv_edit_comment", "type et_content 开幕式真精彩", "tap btn_send");
        waitFor(() -> device.find("开幕式真精彩") != null, 40, 500);
        assertEquals(LandscapeLiveActivity.class, device.current().getClass());
        assertShows("开幕式真精彩", "天山网友");
    }
}
