package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import cn.com.ralvazo.easymakeapp.databinding.ListItemCommentBinding;
import cn.com.ralvazo.easymakeapp.tswebview.MyJavascriptInterface;
import cn.com.ralvazo.easymakeapp.tswebview.WebViewActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.MyJCloudsActivity;
import cn.com.ralvazo.easymakeapp.ui.jubao.NewsJuBaoActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AttachmentActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AudioNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.ImagesNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.TopicNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.UrlNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.VideoNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong.HudongNewsActivity;
import cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper.ItemTouchHelperAdapter;
import cn.com.ralvazo.easymakeapp.zhibo.LandscapeLiveActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import stubs.backend.A2Backend;

/** Reading jobs: main tabs and channels, news lists, details, likes, comments, search, cloud and jinyun channels. */
public class ReadingJobsTest extends JobsBase {

    /** The server's tabs show from the next start on; channels added, removed and dragged are kept by the server. */
    @Test
    public void mainTabsAndMyChannels() throws Exception {
        for (JsonElement c : A2Backend.data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("categoryId").getAsString().equals("6_TAB_MEDIA")) c.getAsJsonObject().addProperty("categoryName", "视听");
        }
        start();
        assertShows("融媒");
        awaitRequests();
        act("tap tv_edit_channel");
        act("tap 科技", "tap 本地");
        ((ItemTouchHelperAdapter) ((RecyclerView) device.find("rv_my_channels")).getAdapter()).onItemMove(3, 1);
        act("tap 完成");
        assertInOrder("推荐", "科技", "头条", "视频");
        awaitRequests();
        start();
        assertShows("视听");
        assertInOrder("推荐", "科技", "头条", "视频");
        assertFalse(device.screen().contains("\"本地\""));
    }

    /** The recommended feed and a channel page on pull-up and refresh on pull-down; a news item marked not interesting goes for good, as a video row offers too. */
    @Test
    public void newsListsPageRefreshAndDropNotInteresting() throws Exception {
        start();
        RecyclerView list = listOf("天山区冬季供暖全面启动", RecyclerView.class);
        int firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1);
        device.settle(Duration.ofSeconds(2));
        assertTrue(list.getAdapter().getItemCount() > firstPage);
        // news published since: the newest first in the server's list
        JsonArray news = new JsonArray();
        news.add(A2Backend.data.getAsJsonArray("news").get(0).getAsJsonObject().deepCopy());
        news.get(0).getAsJsonObject().addProperty("newsId", "N1100");
        news.get(0).getAsJsonObject().addProperty("title", "今晨降雪，道路已完成清扫");
        news.addAll(A2Backend.data.getAsJsonArray("news"));
        A2Backend.data.add("news", news);
        list.scrollToPosition(0);
        device.settle(Duration.ofMillis(200));
        pullDown((View) list.getParent());
        assertInOrder("今晨降雪，道路已完成清扫", "天山区冬季供暖全面启动");

        // the list's bottom bar keeps its not-interested button hidden, so the finger finds it by its place
        list.getChildAt(1).findViewById(R.id.iv_not_interest_news).performClick();
        View dialog = null;
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(device.current().getWindowManager())).getViews()) {
            dialog = w.findViewById(R.id.btn_no_interest) != null ? w : dialog;
        }
        dialog.findViewById(R.id.tv_liyou_1).performClick();
        dialog.findViewById(R.id.btn_no_interest).performClick();
        device.settle(Duration.ofSeconds(1));
        assertFalse(device.screen().contains("天山区冬季供暖全面启动"));

        act("tap 本地");
        list = listOf("地铁2号线东延段完成轨道铺设", RecyclerView.class);
        firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1);
        device.settle(Duration.ofSeconds(2));
        assertTrue(list.getAdapter().getItemCount() > firstPage);
        list.scrollToPosition(0);
        device.settle(Duration.ofMillis(200));
        pullDown((View) list.getParent());
        assertEquals(firstPage, list.getAdapter().getItemCount());

        start();
        assertShows("冰雪季开幕：天山脚下的第一场雪");
        assertFalse(device.screen().contains("天山区冬季供暖全面启动"));

        // a video row's 更多 offers the same sheet
        act("tap 视频", "tap btn_news_more");
        assertShows("不感兴趣");
    }

    /** Each type opens its detail screen; reading earns points, plays are counted; the detail page opens its attachment. */
    @Test
    public void newsDetailOfEachType() throws Exception {
        start();
        Object[][] types = {
                {"N1001", WebViewActivity.class, "写评论"}, {"N1003", TopicNewsDetailActivity.class, "天山融媒招聘编辑记者10名"},
                {"N1009", UrlNewsActivity.class, "科技"}, {"N1002", ImagesNewsActivity.class, "1/3    清晨的步道"},
                {"N1006", VideoNewsDetailActivity.class, "视频｜航拍初雪后的天山"}, {"N1008", AudioNewsActivity.class, "音频｜早间新闻播报"},
                {"N1028", HudongNewsActivity.class, "希望多建几个充电桩。"}, {"N1301", LandscapeLiveActivity.class, "写评论"}};
        for (Object[] t : types) {
            read((String) t[0]);
            if (device.find("score_web") != null) device.settle(Duration.ofSeconds(2));
            assertEquals(t[1], device.current().getClass());
            assertShows((String) t[2]);
            if (t[0].equals("N1006")) {
                RecyclerView related = (RecyclerView) device.find("rv");
                related.scrollToPosition(related.getAdapter().getItemCount() - 1);
                device.settle(Duration.ofMillis(500));
                assertShows("直播｜冰雪运动会开幕式");
            }
            device.current().finish();
            device.settle(Duration.ofSeconds(1));
        }
        // reading earned the reader points, and the video and the audio were counted as played
        assertTrue(A2Backend.data.getAsJsonArray("accounts").get(1).getAsJsonObject().get("score").getAsInt() > 0);
        String plays = A2Backend.data.get("audioVedioClac").toString();
        assertTrue(plays, plays.contains("\"N1006\"") && plays.contains("\"N1008\""));

        read("N1005");
        WebView page = first(WebView.class);
        String link = links(page).get(0);
        ((MyJavascriptInterface) shadowOf(page).getJavascriptInterface("mntwebkit")).postMessage(link.replaceAll(".*stringify\\((.*)\\)\\)", "$1"));
        device.settle(Duration.ofSeconds(2));
        assertEquals(AttachmentActivity.class, device.current().getClass());
        assertShows("医保电子凭证使用指南.pdf");
    }

    /** A like and a collection are kept and shown when the news is opened again; a report needs a reason, and a picture news offers it too. */
    @Test
    public void likeCollectAndReport() throws Exception {
        start();
        read("N1006");
        assertShows("88");
        act("tap iv_like", "tap iv_collection");
        device.current().finish();
        device.settle(Duration.ofSeconds(1));
        read("N1006");
        assertShows("89");
        assertFalse(device.find("iv_like").isEnabled());
        assertTrue(device.find("iv_collection").isSelected());

        // a cell of the sheet takes taps on its icon
        act("tap 更多", "tap icon_more_jubao");
        assertEquals(NewsJuBaoActivity.class, device.current().getClass());
        act("tap 提交");
        assertEquals(NewsJuBaoActivity.class, device.current().getClass());
        assertFalse(A2Backend.data.has("report"));
        act("type et_content 画面使用了我拍摄的照片", "tap 提交");
        assertTrue(device.current().isFinishing() || device.current() instanceof VideoNewsDetailActivity);
        JsonObject report = A2Backend.data.getAsJsonArray("report").get(0).getAsJsonObject();
        assertEquals("N1006", report.get("objectId").getAsString());
        assertEquals("画面使用了我拍摄的照片", report.get("description").getAsString());
        // the picture news offers the same report through its 更多
        read("N1002");
        act("tap iv_news_more", "tap icon_more_jubao");
        assertEquals(NewsJuBaoActivity.class, device.current().getClass());
    }

    /** A comment posted through the editor heads the list; a tap on a comment's like raises its count, which the server keeps. */
    @Test
    public void comments() throws Exception {
        start();
        login("13800138000");
        read("N1001");
        act("tap tv_edit_comment", "type et_content 供暖热线很给力", "tap btn_send");
        String reply = "热线响应挺快的。//@小区居民：我们楼还不太热，已经打了热线。";
        assertInOrder("供暖热线很给力", reply);
        ListItemCommentBinding row = DataBindingUtil.getBinding((View) device.find(reply).getParent());
        assertEquals("0", row.tvPraiseCount.getText().toString());
        // the comment just sent can't be liked yet: the first like shown is the reply's
        act("tap iv_praise");
        assertEquals("1", row.tvPraiseCount.getText().toString());

        device.current().finish();
        device.settle(Duration.ofSeconds(1));
        read("N1001");
        assertShows("4跟帖");
        act("tap tv_edit_comment", "back");
        assertInOrder("供暖热线很给力", reply);
        row = DataBindingUtil.getBinding((View) device.find(reply).getParent());
        assertEquals("1", row.tvPraiseCount.getText().toString());
    }

    /** Hot words, then suggestions while typing; results by type with the matching jinyun channels; no match shows the empty picture. */
    @Test
    public void search() throws Exception {
        start();
        act("tap tv_search");
        assertShows("供暖", "冰雪旅游", "招聘");
        act("type et_keywords 供");
        assertEquals("供暖", ((TextView) device.find("tv_history_keywords")).getText().toString());
        search("天山");
        assertInOrder("全部", "资讯", "天山号");
        assertShows("天山区冬季供暖全面启动");
        act("tap 天山号");
        assertShows("天山融媒", "天山区融媒体中心官方号", "天山文旅");
        search("无此内容");
        ImageView empty = (ImageView) device.find("loading");
        assertEquals(R.drawable.no_data, shadowOf(empty.getDrawable()).getCreatedFromResId());
    }

    /** A jinyun channel found by search and followed from its page is listed under 我的 → 订阅 until unfollowed; a cloud channel opened from a news item's source shows its news and is followed from its detail. */
    @Test
    public void channels() throws Exception {
        start();
        login("13800138000");
        act("tap 首页", "tap tv_search");
        search("文旅");
        act("tap 天山号", "tap 天山文旅");
        assertShows("博物馆冬季开放时间调整", "856");
        act("tap tv_attention");
        assertShows("已关注", "857");
        device.current().finish();
        device.settle(Duration.ofSeconds(1));
        act("back", "tap 我的", "tap mine_subscription");
        assertShows("天山文旅", "博物馆冬季开放时间调整");
        act("tap 天山文旅", "tap tv_attention", "back");
        assertEquals(MyJCloudsActivity.class, device.current().getClass());
        assertFalse(device.screen().contains("天山文旅"));
        device.current().finish();
        device.settle(Duration.ofSeconds(1));

        read("N1029");
        act("tap 云上天山区", "tap iv_tip");
        assertShows("社区动态", "云上天山区：社区议事会本周召开", "视频｜云上天山区：志愿者清扫积雪");
        act("tap iv_ab_menu", "tap btn_attention");
        assertNotNull(device.find("ll_attentioned"));
        act("back", "tap iv_ab_menu");
        assertNotNull(device.find("ll_attentioned"));
    }
}
