package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;
import cn.com.ralvazo.jinyunechuang.ui.activity.EditCommentActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.ImageNewsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.ZhuantiNewsActivity;
import cn.com.ralvazo.skymountains.activity.TsWebNewsActivity;
import cn.jpush.android.api.JPushInterface;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.A1Backend;

/** A news item: its detail by type, like and collect, comments, sharing and pushes. */
public class NewsDetailJobsTest extends JobsBase {

    /** Each type opens its own screen: the web detail page, the gallery, the special with its sections, a link in the browser. */
    @Test
    public void newsOpensByType() throws Exception {
        start();
        ViewPager banner = (ViewPager) device.find("vp_news_banner");
        banner.setCurrentItem(2, false);
        device.settle(Duration.ofMillis(100));
        assertShows("专题：乡村振兴看变化");
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        device.settle(Duration.ofSeconds(1));
        assertEquals(ZhuantiNewsActivity.class, device.current().getClass());
        assertShows("专题：乡村振兴看变化", "产业兴旺", "茶园采摘季带动农户增收");
        act("back", "tap 地铁2号线西延段开通运营");
        assertEquals(TsWebNewsActivity.class, device.current().getClass());
        assertTrue(shadowOf(first(WebView.class)).getLastLoadedUrl().startsWith("http://m.news.example/news/N1003.html?nat=1&clientType=ANDROID&appId=3"));
        act("back", "tap 组图：湿地公园迎来候鸟");
        assertEquals(ImageNewsActivity.class, device.current().getClass());
        assertShows("1/3 白鹭在浅滩觅食");
        act("back");
        act("scroll rv_news", "tap 外链：服务大厅");
        assertEquals(HomeActivity.class, device.current().getClass());
        Intent browser = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://m.news.example/service/index.html", browser.getDataString());
    }

    /** Like and collect are kept by the server and shown again on reopening, in the gallery and in the web detail; reading is counted. */
    @Test
    public void likeAndCollectAreKept() throws Exception {
        start();
        login();
        act("tap 新闻", "tap 组图：湿地公园迎来候鸟");
        assertEquals("0", ((TextView) device.find("tv_zan_count")).getText().toString());
        act("tap iv_zan", "tap iv_shoucang", "back", "tap 组图：湿地公园迎来候鸟");
        assertEquals("1", ((TextView) device.find("tv_zan_count")).getText().toString());
        assertTrue(device.find("iv_zan").isSelected() && device.find("iv_shoucang").isSelected());

        act("back", "tap 地铁2号线西延段开通运营", "tap iv_web_more", "tap lilay_shoucang", "back");
        assertEquals(Integer.valueOf(1), A1Backend.reads.get("N1003"));
        act("tap 地铁2号线西延段开通运营", "tap iv_web_more");
        assertShows("取消收藏");
    }

    /** An empty comment is not sent; a comment sent appears in the comment list the server gives for the news item. */
    @Test
    public void commentAppearsInTheList() throws Exception {
        start();
        login();
        act("tap 新闻", "tap 本地", "tap 老街夜市重新开张", "tap tv_comment");
        assertEquals(EditCommentActivity.class, device.current().getClass());
        act("type et_allcomment_content   ", "tap btn_send");
        assertEquals(EditCommentActivity.class, device.current().getClass());
        act("type et_allcomment_content 小吃种类真多", "tap btn_send");
        assertEquals(TsWebNewsActivity.class, device.current().getClass());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.jy_comment_success), ShadowToast.getTextOfLatestToast());
        act("tap iv_comment_count");
        String list = shadowOf(first(WebView.class)).getLastLoadedUrl();
        assertTrue(list, list.contains("evaluate.html") && get(list).contains("小吃种类真多"));
    }

    /** The share panel hands the news title and link and a picture to the chosen platform, whose answer is reported. */
    @Test
    public void shareHandsTheNewsToThePlatform() throws Exception {
        start();
        act("tap 地铁2号线西延段开通运营", "tap iv_web_share", "tap 微信好友");
        Intent share = device.outside.get(device.outside.size() - 1);
        assertEquals("地铁2号线西延段开通运营", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra("url"), share.getStringExtra("url").contains("N1003"));
        assertNotNull(share.getParcelableExtra("image"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.jy_share_success), ShadowToast.getTextOfLatestToast());
    }

    /** A pushed news item: tapping its notification reaches the program's JPush receiver, which opens the home screen, which opens the news. */
    @Test
    public void pushedNewsOpensItsDetail() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        JPushInterface.notify(app, "老街夜市重新开张", "{\"newsId\":\"N2001\",\"newsType\":\"10000\"}");
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        device.settle(Duration.ofSeconds(1));
        assertEquals(TsWebNewsActivity.class, device.current().getClass());
        assertTrue(shadowOf(first(WebView.class)).getLastLoadedUrl().startsWith("http://m.news.example/news/N2001.html"));
    }
}
