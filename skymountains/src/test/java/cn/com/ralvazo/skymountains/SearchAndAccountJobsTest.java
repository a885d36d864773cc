package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import cn.com.ralvazo.jinyunechuang.database.DBKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.ui.ThirdBindType;
import cn.com.ralvazo.jinyunechuang.ui.activity.BindActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.JcAccountActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.LoginActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.SearchActivity;
import cn.com.ralvazo.skymountains.activity.TXSerachActivity;
import cn.com.ralvazo.skymountains.activity.TsWebNewsActivity;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.A1Backend;

/** Searching news and a media account's page. */
public class SearchAndAccountJobsTest extends JobsBase {

    /** Search offers the hot words; a hot word or a typed word lists the matching news, or says there are none; a result opens its detail. */
    @Test
    public void searchNews() throws Exception {
        start();
        act("tap iv_navigation_left");
        assertEquals(TXSerachActivity.class, device.current().getClass());
        assertShows("城市更新", "乡村振兴", "地铁");
        act("tap 地铁");
        assertShows("地铁2号线西延段开通运营");
        search("没有这个词");
        assertNotNull(device.find("iv_emtpy"));
        search("夜市");
        assertNull(device.find("iv_emtpy"));
        act("tap 老街夜市重新开张");
        assertEquals(TsWebNewsActivity.class, device.current().getClass());
    }

    /** Scrolling the results to their end asks for the next page, until an empty page takes the footer away. */
    @Test
    public void searchPagesOn() throws Exception {
        start();
        act("tap iv_navigation_left");
        search("。");
        RecyclerView list = (RecyclerView) device.find("rv_news");
        for (int n = -1; n != list.getAdapter().getItemCount() || list.canScrollVertically(1); ) {
            n = list.getAdapter().getItemCount();
            act("scroll rv_news");
        }
        assertEquals(44, list.getAdapter().getItemCount());
        assertShows("活动：亲子阅读周");
    }

    /** A next page that can't load (the network is down) leaves the footer ready for another try. */
    @Test
    public void failedNextPageLeavesTheFooterReady() throws Exception {
        start();
        act("tap iv_navigation_left");
        search("。");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int i = 0; i < 5 && device.find("tv_more") == null; i++) {
            act("scroll rv_news");
        }
        assertEquals("加载更多", ((TextView) device.find("tv_more")).getText().toString());
    }

    /** On the search screen the default home page opens: suggestions while typing, results by type, an account found opens its page. */
    @Test
    public void searchByTypeWithSuggestions() throws Exception {
        start();
        SearchActivity.startMe(device.current(), null);
        device.settle(Duration.ofSeconds(1));
        act("type et_keywords 交警");
        assertNotNull(device.find("lv_autocom"));
        assertShows("交警提示：周末雨天注意行车安全", "交警提示：学校周边限时停车");
        search("交警");
        assertShows("文章", "津云号", "高考首日全市考点秩序井然");
        act("tap 津云号", "tap 示例交警");
        assertEquals(JcAccountActivity.class, device.current().getClass());
    }

    /** The launch ad cached at an earlier start opens its media account, which lists its news; following it is kept by the server, the visit is counted and its time kept in the local database. */
    @Test
    public void mediaAccount() throws Exception {
        start();
        login();
        launch();
        act("tap iv_ad");
        assertEquals(JcAccountActivity.class, device.current().getClass());
        assertShows("示例交警", "路况、出行提示与交通安全。", "交警提示：周末雨天注意行车安全");
        assertTrue(A1Backend.reads.get("3_JC_01") > 0);
        assertFalse(device.find("btn_focus").isSelected());
        act("tap btn_focus");
        assertTrue(device.find("btn_focus").isSelected());

        launch();
        assertTrue(DBKits.queryJCAccount("3_JC_01").lastViewTime > 0);
        act("tap iv_ad");
        assertTrue(device.find("btn_focus").isSelected());
        act("tap btn_focus");
        assertFalse(device.find("btn_focus").isSelected());
    }

    /** The SMS login screen: the code sent to the phone, typed and sent with the keyboard's action key, logs that phone in. */
    @Test
    public void loginWithSMSCode() throws Exception {
        start();
        LoginActivity.startActivity(device.current());
        device.settle(Duration.ofSeconds(1));
        act("type edit_login_phonenumber 13800000001", "tap tv_login_send_sms_code");
        act("type edit_login_sms_code " + A1Backend.smsCodes.get("13800000001"), "enter edit_login_sms_code");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", AccountMananger.getInstance().getRegistUser().getPhoneNum());
    }

    /** A login code that can't be sent (the user centre can't be reached) says so. */
    @Test
    public void smsCodeNotSentSaysSo() throws Exception {
        start();
        LoginActivity.startActivity(device.current());
        device.settle(Duration.ofSeconds(1));
        List<HttpServer> servers = ReflectionHelpers.getStaticField(A1Backend.class, "servers");
        servers.forEach(s -> s.stop(0));
        ReflectionHelpers.setStaticField(A1Backend.class, "servers", null);
        try {
            act("type edit_login_phonenumber 13800000001", "tap tv_login_send_sms_code");
            assertEquals("验证码发送失败", ShadowToast.getTextOfLatestToast());
        } finally {
            A1Backend.start();
        }
    }

    /** On a mobile connection, binding WeChat to the logged-in account authorizes it and the server keeps the binding. */
    @Test
    public void bindWeChatOnMobileData() throws Exception {
        start();
        login();
        BindActivity.startActivity(device.current(), ThirdBindType.WECHAT);
        device.settle(Duration.ofSeconds(1));
        act("tap btn_bind_change", "wait 1000");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(A1Backend.data.getAsJsonArray("accounts").get(0).getAsJsonObject().has("weixin"));
    }
}
