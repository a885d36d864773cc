package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.zhibo.LandscapeLiveActivity;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import java.time.Duration;
import org.junit.Test;
import stubs.backend.A2Backend;

/** A2-13: the live room; its chat comes over XMPP (prosody, stubs/xmpp), and so does a message sent. */
public class LiveRoomJobTest extends JobsBase {

    @Test
    public void liveRoomShowsTheChatAndASentMessageComesBackIntoIt() throws Exception {
        start();
        A2Backend.codes.put("sms:13800138000", "246810");
        UserCenter.checkSMSCode("13800138000", "246810", null);
        UINews[] news = new UINews[1];
        NewsModel.get().loadNewsDetail("N1301", null, (n, error) -> news[0] = n);
        device.settle(Duration.ofSeconds(1));
        NewsKits.openNewsDetail(device.current(), news[0]);
        waitFor("开幕式马上开始", "欢迎来到直播间，请文明发言");
        assertShows("冰雪运动会开幕式", "欢迎来到直播间，请文明发言", "开幕式马上开始");

        act("tap tv_edit_comment", "type et_content 开幕式真精彩", "tap btn_send");
        waitFor("开幕式真精彩");
        assertEquals(LandscapeLiveActivity.class, device.current().getClass());
        assertShows("开幕式真精彩", "天山网友");
    }

    /** the first start of the chat server and the login to it take a moment */
    void waitFor(String... texts) {
        for (String text : texts) {
            for (int i = 0; i < 40 && device.find(text) == null; i++) {
                device.settle(Duration.ofMillis(500));
            }
        }
    }
}
