package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.zhibo.LandscapeLiveActivity;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import java.time.Duration;
import org.junit.Test;
import stubs.backend.A2Backend;

/** A2-13: the live room; its chat comes over XMPP (prosody), and so does a message sent. */
public class LiveRoomJobTest extends JobsBase {

    @Test
    public void liveRoomShowsTheChatAndASentMessageComesBackIntoIt() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        start();
        cn.com.ralvazo.widget.EMWidget.isDebug = true;
        try { System.out.println("PROBE " + new String(new java.net.URL("https://live.site-f.example/jylive/api/liveApiAction!getNjList.do").openStream().readAllBytes())); } catch (Exception e) { e.printStackTrace(System.out); }
        A2Backend.codes.put("sms:13800138000", "246810");
        UserCenter.checkSMSCode("13800138000", "246810", null);
        UINews[] news = new UINews[1];
        NewsModel.get().loadNewsDetail("N1301", null, (n, error) -> news[0] = n);
        device.settle(Duration.ofSeconds(1));
        // what NewsKits.openNewsDetail does for type 8 after its read history (ObjectBox, whose native library is x64 only)
        assertEquals(8, news[0].getUIType());
        LandscapeLiveActivity.startMe(device.current(), news[0]);
        device.settle(Duration.ofSeconds(5));
        System.out.println(device.screen());
        assertShows("冰雪运动会开幕式", "欢迎来到直播间，请文明发言", "开幕式马上开始", "已经在现场了");

        act("tap tv_edit_comment", "type et_content 开幕式真精彩", "tap btn_send");
        device.settle(Duration.ofSeconds(3));
        assertEquals(LandscapeLiveActivity.class, device.current().getClass());
        assertShows("开幕式真精彩", "天山网友");
    }
}
