package com.drabetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.ui.article.ManuscriptDetailActivity;
import com.drabetro.client.ui.atlas.AtlasActivity;
import com.drabetro.client.ui.audio.AudioDetailActivity;
import com.drabetro.client.ui.audioalbum.AudioAlbumDetailActivity;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.live.detail.LiveDetailActivity;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.ui.miniprogram.MiniProgramActivity;
import com.drabetro.client.ui.search.SearchActivity;
import com.drabetro.client.ui.share.ShareDialogActivity;
import com.drabetro.client.ui.shotvideo.ShortVideoActivity;
import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.client.ui.timeline.TimeLinePickDialogActivity;
import com.drabetro.client.ui.videoalbum.VideoAlbumActivity;
import com.drabetro.client.ui.videodetail.VideoDetailActivity;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.view.kongo.KongoViewStyle10;
import com.drabetro.client.view.kongo.KongoViewStyle2;
import com.drabetro.client.view.kongo.KongoViewStyle4;
import com.drabetro.common.SharedPreferencesHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.BBackend;

/** The reading jobs, each from B's start through its own screens. A tall screen shows whole lists. */
@Config(qualifiers = "w400dp-h1600dp")
public class ReadingJobsTest extends JobsBase {

    /** Taps and lets the screens answer. */
    void tap(String what) throws Exception {
        device.act("tap " + what);
        device.settle(Duration.ofSeconds(2));
    }

    /** The home screen, past the one-time site guide. */
    void home() throws Exception {
        startMain();
        tap("siteGuideNext");
    }

    void assertOn(Class<?> screen) {
        assertEquals(device.screen(), screen, device.current().getClass());
    }

    /** The page of the home channel menuId. */
    Fragment page(String menuId) {
        Fragment main = ((MainActivity) device.current()).getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (menuId.equals(((MenuEntity) f.getArguments().getSerializable("menuEntity")).id)) {
                return f;
            }
        }
        throw new AssertionError("no page " + menuId);
    }

    /** Agreement, guest sign-in, menu, start ad with its stat, IP location; switching the site sends the next requests to its api. */
    @Test
    public void splashSignsInShowsTheAdAndSwitchesTheSite() throws Exception {
        start();
        assertOn(SplashActivity.class);
        device.act("tap tvAgree");
        assertShows("广告", "查看详情");
        main();
        assertTrue(BBackend.stats.toString(), BBackend.stats.get("ad/a1") > 0);
        assertTrue(BBackend.requests.contains("GET n-api.customer.example/peony/v1/system/ip/location"));
        assertTrue(BBackend.requests.contains("GET n-api.customer.example/peony/v1/account/anonymous"));
        tap("siteGuideNext");
        BBackend.requests.clear();
        tap("ivCustom");
        main();
        assertEquals("https://ug-api.customer.example", SwitchServerUtils.getLocalDomain(RuntimeEnvironment.getApplication()));
        assertTrue(BBackend.requests.toString(), BBackend.requests.contains("GET ug-api.customer.example/peony/v1/group"));
        assertShows("推荐", "全市春耕生产全面展开");
    }

    /** A copy of the content postId of the stand-in's data, under another id and title. */
    static JsonObject copy(String postId, String newId, String title) {
        for (JsonElement e : BBackend.data.getAsJsonArray("contents")) {
            if (postId.equals(e.getAsJsonObject().get("post_id").getAsString())) {
                JsonObject c = new JsonParser().parse(e.toString()).getAsJsonObject();
                c.addProperty("post_id", newId);
                c.addProperty("title", title);
                return c;
            }
        }
        throw new AssertionError(postId);
    }

    /** Sections (newsflash, kongo) over each channel's list; a channel pages on and refreshes to what is new. */
    @Test
    public void homeChannelsPageAndRefresh() throws Exception {
        for (int i = 1; i <= 20; i++) {
            BBackend.data.getAsJsonArray("contents").add(copy("1004", "90" + i, "本地简讯" + i));
        }
        home();
        waitFor("气象台发布暴雨蓝色预警");
        assertShows("气象台发布暴雨蓝色预警", "公积金", "路况", "全市春耕生产全面展开", "组图：湿地公园迎来候鸟");
        tap("本地");
        assertShows("老旧小区加装电梯进入施工高峰", "便民服务：公积金查询", "政务服务中心");
        RecyclerView list = page("102").getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page("102").getView().findViewById(R.id.smartRefreshLayout);
        int first = list.getAdapter().getItemCount();
        refresh.autoLoadMore();
        device.settle(Duration.ofSeconds(3));
        assertEquals(first + 7, list.getAdapter().getItemCount());
        JsonArray contents = new JsonArray();
        contents.add(copy("1004", "1999", "本地新闻刚刚更新"));
        contents.addAll(BBackend.data.getAsJsonArray("contents"));
        BBackend.data.add("contents", contents);
        refresh.autoRefresh();
        device.settle(Duration.ofSeconds(3));
        assertShows("本地新闻刚刚更新", "老旧小区加装电梯进入施工高峰");
        assertEquals(first, list.getAdapter().getItemCount());
    }

    /** Each content type opens its screen with the content; reading is reported. */
    @Test
    public void eachContentTypeOpensItsDetail() throws Exception {
        home();
        Object[][] opens = {
                {"全市春耕生产全面展开", ManuscriptDetailActivity.class, "今年雨水好，收成有盼头。"},
                {"组图：湿地公园迎来候鸟", AtlasActivity.class, "白鹭掠过水面"},
                {"早间新闻播报", AudioDetailActivity.class, "订阅本台早间新闻"},
                {"本地", null, null},
                {"专辑：新闻早知道", AudioAlbumDetailActivity.class, "午间新闻播报"},
                {"小程序：社保查询", MiniProgramActivity.class, null},
                {"便民服务：公积金查询", LinkActivity.class, null},
                {"视频", null, null},
                {"视频：城市音乐节今晚开幕", VideoDetailActivity.class, "专辑：城市生活短片"},
                {"专辑：城市生活短片", VideoAlbumActivity.class, "视频：一分钟看懂新版垃圾分类"},
                {"短视频：广场上的快闪合唱", ShortVideoActivity.class, "说点什么…"},
        };
        for (Object[] open : opens) {
            tap((String) open[0]);
            if (open[1] == null) {
                continue;
            }
            assertOn((Class<?>) open[1]);
            if (open[2] != null) {
                assertShows((String) open[2]);
            }
            device.act("back");
        }
        assertTrue(BBackend.stats.get("task/read") > 0);
    }

    /** A like, a collection (after the one-click sign-in it asks for) and a follow of the author are kept and shown on reopening; a share with a poster is reported. */
    @Test
    public void likeCollectShareAndFollowAreKept() throws Exception {
        home();
        tap("全市春耕生产全面展开");
        tap("llLike");
        assertShows("13");
        tap("llCollect");
        tap("我已阅读并同意");
        tap("本机号码一键登录");
        tap("llShare");
        assertOn(ShareDialogActivity.class);
        tap("生成海报");
        assertShows("保存海报");
        assertTrue(((ImageView) device.find("ivPosterShow")).getDrawable() != null);
        tap("微信");
        device.act("back");
        assertOn(ManuscriptDetailActivity.class);
        device.act("back");
        tap("全市春耕生产全面展开");
        assertShows("13");
        assertEquals(R.mipmap.iv_collect_yellow, shadowOf(((ImageView) device.find("ivCollectIcon")).getDrawable()).getCreatedFromResId());
        assertEquals(1, content("1001").get("share_count").getAsInt());
        device.act("back");
        tap("号");
        tap("社区志愿者的一天");
        // the page's follow button calls the app through its script bridge
        WebViewJsManager page = ReflectionHelpers.getField(device.current(), "webViewJsManager");
        page.__mcJssdkBridge(WebViewJsManager.Star_MP_USER, "{\"mp_user_id\": \"m1\", \"type\": 0}", "followed");
        device.settle(Duration.ofSeconds(2));
        device.act("back");
        tap("社区志愿者的一天");
        assertTrue(SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyBooleanValue("detail_is_follow", false));
    }

    /** A like the server refuses leaves the shown like count as it was. */
    @Test
    public void refusedLikeKeepsTheCount() throws Exception {
        home();
        tap("全市春耕生产全面展开");
        assertOn(ManuscriptDetailActivity.class);
        assertEquals("12", ((TextView) device.find("tvZan")).getText().toString());
        BBackend.data.getAsJsonArray("contents").remove(content("1001"));
        tap("llLike");
        assertEquals("12", ((TextView) device.find("tvZan")).getText().toString());
    }

    /** An article whose content is HTML keeps the fields read after it: source, view count, disclaimer. */
    @Test
    public void detailWithHtmlContentKeepsTheFieldsAfterIt() {
        NewsDetailEntity entity = NewsDetailEntity.createNewsDetailEntityFromJson(JSON.parseObject("{\"post_id\":\"1001\",\"content_type\":\"article\","
                + "\"title\":\"全市春耕生产全面展开\",\"content\":\"<p>连日来，全市各区县抢抓农时。</p>\",\"source\":\"本台\",\"view_count\":3210,\"disclaimer\":\"仅供参考\"}"));
        assertEquals("本台 3210 仅供参考", entity.source + " " + entity.viewCount + " " + entity.disclaimer);
    }

    /** A group whose entry has no extra, component or title still gives its menu and the item's later fields. */
    @Test
    public void groupWithoutExtraKeepsTheRestOfTheItem() {
        NewsItemEntity item = NewsItemEntity.createNewsItemEntityFromJson(JSON.parseObject(
                "{\"post_id\":\"2001\",\"title\":\"专题\",\"group_list\":[{\"post_id\":\"2002\",\"title\":\"没有条目的分组标题\"}],\"comment_count\":7}"));
        assertEquals(1, item.menuEntities.size());
        assertEquals("没有条目的分组...", item.menuEntities.get(0).name);
        assertEquals(7, item.commentCount);
    }

    /** A kongo component without icons shows nothing instead of ending the program. */
    @Test
    public void kongoWithoutIconsShowsNothing() throws Exception {
        startMain();
        NewsItemEntity item = new NewsItemEntity();
        item.component = new NewsItemEntity.Component();
        item.extra = new MenuNewsEntity();
        item.extra.kongos = new ArrayList<>();
        new KongoViewStyle2(device.current()).bindData(item);
        new KongoViewStyle4(device.current()).bindData(item);
        new KongoViewStyle10(device.current()).bindData(item);
    }

    /** The short video's brief unfolds and folds; its share opens the share panel; its author is followed (after the one-click sign-in) and listed in my follows. */
    @Test
    @Config(qualifiers = "w320dp-h1600dp") // the brief is cut at this width (400dp shows it whole)
    public void shortVideoUnfoldsSharesAndFollows() throws Exception {
        home();
        tap("视频");
        tap("短视频：广场上的快闪合唱");
        tap("展开");
        assertShows("短视频：广场上的快闪合唱 周末的广场上，市民自发组织了一场快闪合唱。", "收起");
        tap("收起");
        assertShows("展开");
        tap("llShare");
        assertOn(ShareDialogActivity.class);
        device.act("back");
        tap("tvFollow");
        tap("我已阅读并同意");
        tap("本机号码一键登录");
        tap("tvFollow");
        assertShows("已关注");
        device.act("back");
        tap("我的");
        tap("我的关注");
        assertShows("城市音乐台");
    }

    /** The content postId of the stand-in's data. */
    static JsonObject content(String postId) {
        for (JsonElement e : BBackend.data.getAsJsonArray("contents")) {
            if (postId.equals(e.getAsJsonObject().get("post_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(postId);
    }

    /** Comments show under the content and are liked and replied to; an empty one is refused; a posted one is listed on reopening. */
    @Test
    public void commentsAreListedLikedRepliedAndPosted() throws Exception {
        home();
        tap("全市春耕生产全面展开");
        assertShows("农技人员辛苦了！", "今年雨水好，收成有盼头。", "共1条回复");
        tap("llCommentInput");
        tap("我已阅读并同意");
        tap("本机号码一键登录");
        tap("rlLike");
        assertEquals("3", ((TextView) device.find("tvLike")).getText().toString());
        tap("tvReply");
        assertOn(ReplyCommentNormalActivity.class);
        device.act("type etCommentContent 同意楼上");
        tap("tvSend");
        tap("llCommentInput");
        tap("tvSend");
        assertOn(ReplyCommentNormalActivity.class);
        device.act("type etCommentContent 希望今年有个好收成");
        tap("tvSend");
        assertOn(ManuscriptDetailActivity.class);
        device.act("back");
        tap("全市春耕生产全面展开");
        assertShows("希望今年有个好收成", "农技人员辛苦了！", "今年雨水好，收成有盼头。");
        tap("llMoreComment");
        assertShows("同意楼上");
    }

    /** Replies unfolded under a comment and then under the comment above it show pack-up under the last reply only, which folds that comment's replies. */
    @Test
    @Config(qualifiers = "w400dp-h640dp") // the last replies are below the screen as they unfold
    public void unfoldedRepliesShowPackUpOnlyUnderTheirLast() throws Exception {
        commentsAAboveB("1001", 5, 20);
        home();
        tap("全市春耕生产全面展开");
        tap("ivCommentIcon");
        assertInOrder("评论A", "评论B");
        tap("llMoreComment#2");
        tap("llMoreComment");
        // B's replies (B20 first) now follow A's 5: B6 is on the row where B's last reply was before A's unfolded
        for (int i = 0; i < 10 && device.find("回复B6") == null; i++) {
            device.act("scroll recyclerView");
        }
        tap("rlLike");
        assertTrue(device.screen(), !device.screen().contains("tvPackUp"));
        device.act("scroll recyclerView");
        tap("rlLike");
        tap("tvPackUp");
        device.act("scroll recyclerView");
        assertInOrder("回复A1", "评论B", "共20条回复");
    }

    /** A comment replied to twice from its more popup in the comment dialog opens the reply screen as a reply to that comment each time. */
    @Test
    public void commentRepliedTwiceFromItsPopupIsAReplyToItEachTime() throws Exception {
        home();
        tap("全市春耕生产全面展开");
        tap("llCommentInput");
        tap("我已阅读并同意");
        tap("本机号码一键登录");
        tap("ivCommentIcon");
        for (int i = 0; i < 2; i++) {
            tap("ivCommentMore");
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvReComment).performClick();
            device.settle(Duration.ofSeconds(2));
            assertOn(ReplyCommentNormalActivity.class);
            assertEquals(1, ((CommentEntity) device.current().getIntent().getSerializableExtra("CommentEntity")).commentType);
            device.act("back");
        }
    }

    /** The comment dialog is back with its comments when its screen is made again (a rotation, a process restore). */
    @Test
    public void commentDialogIsBackAfterItsScreenIsMadeAgain() throws Exception {
        home();
        tap("全市春耕生产全面展开");
        tap("ivCommentIcon");
        device.current().recreate();
        device.settle(Duration.ofSeconds(2));
        assertOn(ManuscriptDetailActivity.class);
        assertShows("(2)", "农技人员辛苦了！", "今年雨水好，收成有盼头。");
    }

    /** The texts of the search result page on show. */
    String resultPage() {
        StringBuilder texts = new StringBuilder();
        for (Fragment f : ((SearchActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (f.isMenuVisible() && f.getView() != null) {
                collect(f.getView(), texts);
            }
        }
        return texts.toString();
    }

    static void collect(View v, StringBuilder texts) {
        if (v instanceof TextView) {
            texts.append('"').append(((TextView) v).getText()).append("\"\n");
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** Hot words; a search fills each tab (all, videos, short videos, users, official accounts, live) from the data by keyword; a word nothing holds shows the empty state; a live found opens. */
    @Test
    public void searchFindsByKeywordInEachTab() throws Exception {
        home();
        tap("searchHint");
        assertOn(SearchActivity.class);
        assertShows("春耕", "地铁", "音乐节");
        tap("音乐节");
        assertTrue(resultPage(), resultPage().contains("\"视频：城市音乐节今晚开幕\"") && resultPage().contains("\"城市音乐节开幕式直播\""));
        Object[][] tabs = {{"视频", "视频：城市音乐节今晚开幕", "城市音乐节开幕式直播"}, {"直播", "城市音乐节开幕式直播", "视频：城市音乐节今晚开幕"},
                {"短视频", "短视频：广场上的快闪合唱", "城市音乐节开幕式直播"}, {"用户", "城市音乐台", "社区之声"}};
        for (Object[] tab : tabs) {
            tap((String) tab[0]);
            assertTrue(tab[0] + resultPage(), resultPage().contains('"' + (String) tab[1] + '"') && !resultPage().contains('"' + (String) tab[2] + '"'));
        }
        device.act("type etSearch 社区");
        tap("tvMostRelevantTab");
        tap("号");
        assertTrue(resultPage(), resultPage().contains("\"社区之声\"") && resultPage().contains("\"社区志愿者的一天\""));
        device.act("type etSearch 没有这个词");
        tap("tvNewestTab");
        assertTrue(resultPage(), resultPage().contains("\"暂无内容\""));
        tap("综合");
        device.act("type etSearch 直播");
        tap("tvMostRelevantTab");
        tap("政务直播间：防汛答问");
        assertOn(LiveDetailActivity.class);
    }

    /** The timeline shows today's contents; its calendar takes only days with contents (a tap on another leaves it open), and a chosen day lists its own. */
    @Test
    public void timelinePicksADayWithContents() throws Exception {
        home();
        tap("时间轴");
        assertShows(LocalDate.now().toString(), "全市迎来今冬首场降雪");
        tap(LocalDate.now().toString());
        assertOn(TimeLinePickDialogActivity.class);
        LocalDate day = LocalDate.now().minusDays(3);
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            tap("llBackMonth");
        }
        tap(String.valueOf(day.getDayOfMonth() == 1 ? 2 : 1));
        assertOn(TimeLinePickDialogActivity.class);
        tap(String.valueOf(day.getDayOfMonth()));
        assertOn(MainActivity.class);
        assertShows(day.toString(), "冬季供暖全面启动");
    }
}
