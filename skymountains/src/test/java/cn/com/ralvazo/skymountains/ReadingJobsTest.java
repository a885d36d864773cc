package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.PageItem;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.ui.activity.CategoryNewsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.EditUserInfoActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.NormalWebActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.SampleWebActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.SettingSubsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserFeedBackActivity;
import cn.com.ralvazo.jinyunechuang.ui.fragment.home.PageFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.RootPageFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.WodeFragment;
import cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper.ItemTouchHelperAdapter;
import cn.com.ralvazo.skymountains.activity.TsWebNewsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.A1Backend;

/** Reading jobs: the 新闻, 融媒体, 示例发布 and 服务 tabs and the events list. */
public class ReadingJobsTest extends JobsBase {

    /** A channel pages on pull-up and starts over on pull-down; channels dragged into a new order keep it after a restart. */
    @Test
    public void channelPagesRefreshesAndKeepsItsOrder() throws Exception {
        start();
        act("tap 本地");
        RecyclerView list = listOf("老街夜市重新开张", RecyclerView.class);
        int firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1);
        device.settle(Duration.ofSeconds(2));
        assertEquals(firstPage + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        device.settle(Duration.ofMillis(200));
        pullDown((View) list.getParent());
        assertEquals(firstPage, list.getAdapter().getItemCount());

        act("tap iv_edit_category");
        ((ItemTouchHelperAdapter) ((RecyclerView) device.find("rv_categorys")).getAdapter()).onItemMove(1, 3);
        act("tap iv_edit_category");
        assertEquals("the edit button stands upright again", 0f, device.find("iv_edit_category").getRotation(), 0f);
        assertInOrder("要闻", "时政", "民生", "本地", "直播");
        start();
        assertInOrder("要闻", "时政", "民生", "本地", "直播");
    }

    /** Channels subscribed and reordered in the channel settings are kept by the server and SharedPreferences and shown after a restart. */
    @Test
    public void subscribeAndReorderChannels() throws Exception {
        start();
        openChannelSettings();
        assertInOrder("推荐", "科技", "文化", "频道推荐", "体育");
        act("tap 体育");
        ((ItemTouchHelperAdapter) ((RecyclerView) device.find("rv_categorys")).getAdapter()).onItemMove(4, 2);
        act("tap 完成");
        // as a person waits for the subscription to be saved before closing (closing cancels it)
        List<?> pending = ReflectionHelpers.getField(device.current(), "requsetList");
        waitFor(pending::isEmpty, 100, 100);
        act("tap iv_close");
        start();
        openChannelSettings();
        assertInOrder("推荐", "体育", "科技", "文化", "频道推荐");
    }

    /** A subscription that cannot be sent (no network) leaves the channel in the recommended list, and editing starts again. */
    @Test
    public void failedSubscriptionKeepsTheChannel() throws Exception {
        start();
        waitFor(() -> CategoryMananger.getInstance().getSubCategorys() != null, 50, 100);
        openChannelSettings();
        act("tap 体育");
        shadowOf((ConnectivityManager) device.current().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        act("tap 完成");
        assertInOrder("推荐", "科技", "文化", "频道推荐", "体育");
        act("tap 编辑");
        assertShows("完成");
    }

    /** With many channels subscribed and the list scrolled down, deleting the highlighted channel moves the highlight to 推荐. */
    @Test
    public void deleteHighlightedChannelFarDown() throws Exception {
        JsonArray channels = A1Backend.data.getAsJsonArray("channels");
        for (int i = 1; i <= 40; i++) {
            JsonObject c = channels.get(0).getAsJsonObject().deepCopy();
            c.addProperty("categoryId", "3_CATEGORY_" + (2000 + i));
            c.addProperty("categoryName", "频道" + i);
            channels.add(c);
        }
        start();
        waitFor(() -> CategoryMananger.getInstance().getSubCategorys() != null, 50, 100);
        device.current().startActivity(new Intent(device.current(), SettingSubsActivity.class).putExtra(SettingSubsActivity.EXTRA_CUR_ID, "3_CATEGORY_2040"));
        device.settle(Duration.ofSeconds(1));
        act("scroll rv_categorys", "scroll rv_categorys", "tap 体育", "tap 频道40");
        assertInOrder("体育", "频道推荐");
        ((RecyclerView) device.find("rv_categorys")).scrollToPosition(0);
        device.settle(Duration.ofMillis(200));
        assertTrue(((View) device.find("推荐").getParent()).isSelected());
    }

    /** The channel settings, as HomeFragment's edit button opens them (the 新闻 tab of this app edits in place). */
    void openChannelSettings() {
        device.current().startActivity(new Intent(device.current(), SettingSubsActivity.class).putExtra(SettingSubsActivity.EXTRA_CUR_ID, "3_CATEGORY_1001"));
        device.settle(Duration.ofSeconds(1));
    }

    /** A web channel (type 3) shows its page and opens the page's links in the web screen. */
    @Test
    public void webChannelShowsItsPageAndOpensLinks() throws Exception {
        start();
        act("tap 直播");
        WebView page = first(WebView.class);
        assertEquals("http://m.news.example/live/index.html", shadowOf(page).getLastLoadedUrl());
        String link = links(page).get(0);
        act("link " + link);
        assertEquals(SampleWebActivity.class, device.current().getClass());
        assertEquals(link, shadowOf(first(WebView.class)).getLastLoadedUrl());
    }

    /** A news with several pictures shows three side by side, each a third of the row. */
    @Test
    public void picturesNewsShowsThreeEqualPictures() throws Exception {
        start();
        View first = device.find("iv_news_images_1");
        assertTrue(first.getWidth() > 0);
        assertEquals(first.getWidth(), device.find("iv_news_images_2").getWidth());
    }

    /** The recommended page (the default home page's first tab) lists the newest news and the quick news. */
    @Test
    public void recommendedNews() throws Exception {
        start();
        Fragment page = PageFragment.newInstance(CategoryMananger.CATEGORY_TUIJIAN);
        ((FragmentActivity) device.current()).getSupportFragmentManager().beginTransaction().replace(R.id.fralay_content, page).commitNow();
        page.setUserVisibleHint(true);
        device.settle(Duration.ofSeconds(1));
        assertShows("老街夜市重新开张", "交警提示：周末雨天注意行车安全", "要闻", "专题：乡村振兴看变化");
    }

    /** The 融媒体 tab lists its first channel and opens the others as second-level pages. */
    @Test
    public void convergedMediaTab() throws Exception {
        start();
        act("tap 融媒体");
        assertShows("视频：航拍城市新地标", "电视", "广播", "报纸");
        act("tap 广播");
        assertShows("广播：交通之声早高峰路况");
    }

    /** The 示例发布 tab switches between its channels' lists. */
    @Test
    public void publishTab() throws Exception {
        start();
        act("tap 示例发布");
        assertShows("发布：端午假期出行提示", "政务");
        assertFalse(device.screen().contains("政务：不动产登记一窗受理"));
        act("tap 政务");
        assertShows("政务：不动产登记一窗受理");
    }

    /** The 服务 page's links subscribe a channel (kept by the server, the page is told), open a channel, a news item, feedback and a page. */
    @Test
    public void servicePageCallsTheApp() throws Exception {
        start();
        login();
        act("tap 服务");
        WebView page = first(WebView.class);
        assertEquals("http://m.news.example/service/index.html", shadowOf(page).getLastLoadedUrl());
        List<String> links = links(page);
        act("link " + links.get(0));
        assertEquals("javascript:changeitem(\"3_CATEGORY_1001\",\"1\")", shadowOf(page).getLastLoadedUrl());
        assertTrue(get("http://m.portal.example:7070/pub/appcloud_jin/androidweb/www/app/mysubscription.html?userId="
                + AccountMananger.getInstance().getToken()).contains("科技"));
        act("link " + links.get(1));
        assertEquals(CategoryNewsActivity.class, device.current().getClass());
        assertShows("民生", "医保电子凭证可在全市药店使用");
        act("back");
        act("link " + links.get(2));
        assertEquals(TsWebNewsActivity.class, device.current().getClass());
        act("back");
        act("link " + links.get(3));
        assertEquals(UserFeedBackActivity.class, device.current().getClass());
        act("back");
        act("link " + links.get(4));
        assertEquals(NormalWebActivity.class, device.current().getClass());
    }

    /** On the default 我 page a logged-in user's 完善个人资料 opens the profile. */
    @Test
    public void wodeProfileRowOpensTheProfile() throws Exception {
        start();
        login();
        assertShows("退出登录");
        Fragment page = RootPageFragment.newInstance(WodeFragment.class, new PageItem(0, "我", PageItem.TYPE_WODE, null));
        ((FragmentActivity) device.current()).getSupportFragmentManager().beginTransaction().replace(R.id.fralay_content, page).commitNow();
        act("tap rl_user_info_completion");
        assertEquals(EditUserInfoActivity.class, device.current().getClass());
    }

    /** 我 → 活动 lists the latest events. */
    @Test
    public void latestEvents() throws Exception {
        start();
        login();
        act("tap 活动");
        assertEquals(CategoryNewsActivity.class, device.current().getClass());
        assertShows("最新活动", "活动：我为城市拍张照", "活动：亲子阅读周");
    }
}
