package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBinding;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.tswebview.WebViewActivity;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudListActivity;
import cn.com.ralvazo.easymakeapp.ui.fusion_media.NewFusionUrlTypeWebPagerActivity;
import cn.com.ralvazo.easymakeapp.ui.iptv.RadioActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.ServiceDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.AskSuccessActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.RankingFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.SearchResultDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchCloudUpActivity;
import cn.com.ralvazo.easymakeapp.ui.service.IllegalFundRaisingActivity;
import cn.com.ralvazo.jinyun.push.PushKits;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.pushagent.PushReceiver;
import com.mob.moblink.MobLink;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tjmntv.jincloud.ui.PushDialogActivity;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.A2Backend;
import stubs.backend.A2Gov;

/** Politics, media, services, push and MobLink jobs from the program's start. */
public class PoliticsMediaPushJobsTest extends JobsBase {

    /** A question asked to a department with a photo is listed among all questions and gets a query code, which finds it; a forgotten code goes to the mail; the ranking counts answers. */
    @Test
    public void askQueryAndRank() throws Exception {
        start();
        act("tap 问政");
        assertShows("建议在燕儿窝片区增设便民服务点", "区长信箱");
        act("tap 我要提问", "tap 区住建局", "type et_ask_name 陈女士", "type et_ask_phone 13900000009", "type et_ask_email chen@example.com",
                "type et_ask_title 小区门口路灯不亮", "type et_ask_info 路灯坏了两周", "tap et_ask_address", "tap 天山区", "tap 东门街道", "tap sc_switch",
                "tap iv_img", "tap 从相册选择", "tap Camera（2）", "tap cb_img_check", "tap 完成", "tap btn_ask_sure");
        device.settle(Duration.ofSeconds(1));
        assertEquals(AskSuccessActivity.class, device.current().getClass());
        String code = device.screen().replaceAll("(?s).*tv_ask_success_code TextView \"(\\w+)\".*", "$1");
        act("back", "tap 全部问题");
        assertShows("小区门口路灯不亮", "陈女士");
        act("back", "back", "tap 结果查询", "type et_result_code " + code, "tap btn_code_submit");
        assertEquals(SearchResultDetailActivity.class, device.current().getClass());
        String page = get(shadowOf(first(WebView.class)).getLastLoadedUrl());
        assertTrue(page, page.contains("小区门口路灯不亮") && page.contains("区住建局") && page.contains("待回复") && page.contains("<img src='http://api.site-e.example:3030/upload/"));

        act("back", "tap 忘记查询码", "type et_result_code nobody@example.com", "tap btn_code_submit");
        assertEquals("该邮箱没有提问记录", toast());
        act("type et_result_code chen@example.com", "tap btn_code_submit");
        assertEquals(device.current().getString(R.string.request_forget_code_success_hint), toast());

        // the ranking screen (no tab leads there in this build): satisfied answers, street offices first, then departments
        ((FragmentActivity) device.current()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RankingFragment()).commit();
        device.settle(Duration.ofSeconds(1));
        assertTrue(device.screen(), device.screen().contains("\"东门街道\"\n  tv_ranking_num TextView \"1\"\n  pb_ranking_percent ProgressBar\n  tv_ranking_percent TextView \"100%\""));
        act("tap 部门");
        assertTrue(device.screen(), device.screen().matches("(?s).*\"区教育局\".*\"100%\".*\"区人社局\".*\"0%\".*"));
    }

    /** The media tab opens its pages; a radio of the IPTV server's list plays live in the radio screen, with its programmes. */
    @Test
    public void mediaPagesAndRadio() throws Exception {
        start();
        act("tap 融媒");
        assertShows("读报纸", "看电视", "听广播");
        act("tap 听广播");
        assertTrue(get(shadowOf(first(WebView.class)).getLastLoadedUrl()).contains("新闻广播"));
        act("back", "tap 读报纸");
        assertShows("天山日报");
        act("back");

        // the radio list and a radio of it, as the radio list screen (no referrer in this build) opens it
        RadioKits.loadRadioList(device.current(), null);
        device.settle(Duration.ofSeconds(1));
        RadioKits.startRadioDetail(device.current(), "R101");
        device.settle(Duration.ofSeconds(1));
        act("tap 继续播放");
        device.settle(Duration.ofSeconds(2));
        assertEquals(RadioActivity.class, device.current().getClass());
        assertShows("天山新闻广播", "正在直播");
        Fragment detail = ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.fragment_detail);
        FragmentRadioDetailBinding binding = ReflectionHelpers.getField(detail, "binding");
        assertTrue(binding.ivRadioPlay.isSelected());
        Object player = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RadioKits.class, "radioBinder"), "service"), "player");
        AudioPlayer audio = ReflectionHelpers.getField(player, "audioPlayer");
        assertEquals("http://media.example/stream/r101.mp3", audio.getAudioUrl());
        // pausing the live radio releases its player, and that ends the player's media thread
        binding.ivRadioPlay.performClick();
        Thread mediaThread = ReflectionHelpers.<Handler>getField(audio, "mMediaHandler").getLooper().getThread();
        mediaThread.join(5000);
        assertFalse(mediaThread.isAlive());
        act("tap 节目单");
        assertShows("今天");
        Adapter programmes = first(ListView.class).getAdapter();
        assertEquals(7, programmes.getCount());
        assertEquals("午间新闻", ((Program) programmes.getItem(3)).getText());
    }

    /** The cloud list's search button opens the cloud search. */
    @Test
    public void cloudListSearch() throws Exception {
        start();
        // the list opens from the cloud tab, which is not among this build's tabs
        CloudListActivity.startMe(device.current(), null);
        device.settle(Duration.ofSeconds(1));
        act("tap tv_ab_search");
        assertEquals(SearchCloudUpActivity.class, device.current().getClass());
    }

    /** The paper page shows its page again, in a live web view, once a screen that opened over it (a pushed news item) closes. */
    @Test
    public void paperPageShowsAgainAfterAScreenOverIt() throws Exception {
        start();
        act("tap 融媒", "tap 读报纸");
        assertShows("天山日报");
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra("content", "{\"_id\":\"N1004\",\"title\":\"地铁2号线东延段完成轨道铺设\"}"));
        device.settle(Duration.ofSeconds(1));
        assertEquals(PushDialogActivity.class, device.current().getClass());
        act("tap 忽略");
        assertEquals(NewFusionUrlTypeWebPagerActivity.class, device.current().getClass());
        assertShows("天山日报");
        WebView page = first(WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://m.news.example/rongmeiti/dubaozhi/ribao.html"));
        assertFalse("the page's web view was destroyed", shadowOf(page).wasDestroyCalled());
    }

    /** The 服务 tab's search button opens the search, and its portal leads to a service page whose report link opens the fund-raising report; the form refuses an empty report, the server one with a wrong picture code, and keeps a full one with its photo. */
    @Test
    public void servicesPageAndFundRaisingReport() throws Exception {
        start();
        act("tap 服务", "tap iv_search");
        assertEquals(SearchActivity.class, device.current().getClass());
        act("back");
        tapLink("金融服务");
        assertEquals(ServiceDetailActivity.class, device.current().getClass());
        tapLink("非法集资举报");
        assertEquals(IllegalFundRaisingActivity.class, device.current().getClass());
        act("tap tv_submit");
        assertEquals(device.current().getString(R.string.no_name_hint), toast());
        act("type et_name 刘先生", "type et_contact_information 13900000011", "type et_id_card 650102199001011234", "type et_be_report_name 某理财公司",
                "tap tv_location", "tap 五云街道", "tap 城东社区", "type et_location_detail 城东路8号", "type et_report_detail 承诺年化收益30%",
                "tap iv_img", "tap 从相册选择", "tap Camera（2）", "tap cb_img_check", "tap 完成", "type et_valcode 12345", "tap tv_submit");
        assertEquals("验证码错误", toast());
        act("tap iv_valcode_refresh");
        act("type et_valcode " + A2Gov.imgCodes.values().iterator().next(), "tap tv_submit");
        assertEquals(device.current().getString(R.string.submit_form_success_hint), toast());
        JsonObject report = A2Backend.data.getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("被举报人/企业：某理财公司-举报人姓名：刘先生", report.get("title").getAsString());
        assertEquals("五云街道/城东社区/城东路8号", report.get("qu").getAsString() + "/" + report.get("jiedao").getAsString() + "/" + report.get("addr").getAsString());
        assertEquals("承诺年化收益30%", report.get("content").getAsString());
        assertTrue(report.get("file1").getAsString().startsWith("http://api.site-e.example:3030/upload/"));
    }

    /** The 服务 tab's page that fails to load offers the reload; the reloaded page shows though an image of it fails. */
    @Test
    public void servicePageReloadsAfterAFailedLoad() throws Exception {
        start();
        act("tap 服务");
        WebView page = first(WebView.class);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        client.onReceivedError(page, request(page.getUrl(), true), notFound());
        act("tap iv_loading");
        assertFalse(page.isShown());
        client.onPageStarted(page, page.getUrl(), null);
        client.onReceivedError(page, request("http://m.service-portal.example/portal/fuwu/banner.png", false), notFound());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        client.onPageFinished(page, page.getUrl());
        assertTrue(page.isShown());
        assertFalse(device.screen(), device.screen().contains("iv_loading"));
    }

    /** A request of the page's engine, for the page itself or for a part of it. */
    static android.webkit.WebResourceRequest request(String url, boolean mainFrame) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    static android.webkit.WebResourceError notFound() {
        return new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "net::ERR_FILE_NOT_FOUND"; }
        };
    }

    /** Each push service's token is registered; a message from each pops up and is counted; a tap opens its news. */
    @Test
    public void pushTokensMessagesAndTap() throws Exception {
        start();
        Context app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("HUAWEI");
        PushKits.registerPush(app);
        ShadowBuild.setManufacturer("Xiaomi");
        PushKits.registerPush(app);
        device.settle(Duration.ofSeconds(1));
        List<String> registered = fields(A2Backend.data.getAsJsonArray("pushToken"), "vendor", "token");
        for (String vendor : new String[] {"1200", "1000", "1100"}) {
            assertTrue(vendor + " in " + registered, registered.contains(vendor + ":" + PushKits.getPushToken(app, vendor)));
        }

        app.sendBroadcast(new Intent(PushReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("msg", "{\"_id\":\"N1004\",\"title\":\"地铁2号线东延段完成轨道铺设\"}".getBytes(StandardCharsets.UTF_8)));
        device.settle(Duration.ofSeconds(1));
        assertShows("地铁2号线东延段完成轨道铺设");
        act("tap 忽略");
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra("content", "{\"_id\":\"N1002\",\"title\":\"冰雪季开幕：天山脚下的第一场雪\",\"prop\":\"images\"}"));
        device.settle(Duration.ofSeconds(1));
        assertShows("冰雪季开幕：天山脚下的第一场雪");
        act("tap 忽略");
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra("content", "{\"_id\":\"N1001\",\"title\":\"天山区冬季供暖全面启动\",\"prop\":\"external\"}"));
        device.settle(Duration.ofSeconds(1));
        assertEquals(PushDialogActivity.class, device.current().getClass());
        act("tap 查看");
        assertEquals(WebViewActivity.class, device.current().getClass());
        assertTrue(shadowOf(first(WebView.class)).getLastLoadedUrl().contains("newsId=N1001"));
        assertEquals("[N1004, N1002, N1001]", fields(A2Backend.data.getAsJsonArray("pushMessageCalc"), "newsId").toString());
    }

    /** A MobLink link restores its scene in the landing screen, which opens the linked news and closes. */
    @Test
    public void mobLinkOpensItsNews() throws Exception {
        start();
        assertTrue(MobLink.openLink(device.current(), Uri.parse("http://m.news.example/h5/detail/newsdetail.html?newsId=N1004&newsType=10000")));
        device.settle(Duration.ofSeconds(2));
        assertEquals(WebViewActivity.class, device.current().getClass());
        assertTrue(shadowOf(first(WebView.class)).getLastLoadedUrl().contains("newsId=N1004"));
        act("back");
        assertEquals(MainActivity.class, device.current().getClass());
    }

    /** The given fields of each object, joined by ':'. */
    static List<String> fields(JsonArray objects, String... keys) {
        List<String> ret = new ArrayList<>();
        for (JsonElement e : objects) {
            StringBuilder b = new StringBuilder();
            for (String key : keys) {
                b.append(b.length() > 0 ? ":" : "").append(e.getAsJsonObject().get(key).getAsString());
            }
            ret.add(b.toString());
        }
        return ret;
    }
}
