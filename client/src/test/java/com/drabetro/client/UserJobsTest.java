package com.drabetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.ui.login.PhoneLoginActivity;
import com.drabetro.client.ui.login.VerifyActivity;
import com.drabetro.client.ui.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.BBackend;

/** Sign-in, profile, the mine hub, the task center, settings, reports. */
public class UserJobsTest extends JobsBase {
    /** A code sent by SMS signs in (a wrong one is refused with the server's message); the sign-in outlives a restart until logout. */
    @Test
    public void smsCodeSignsInAcrossARestartUntilLogout() throws Exception {
        startMain();
        device.act("tap 我的");
        device.act("tap llOneClickLogin");
        device.act("tap 切换登录");
        device.act("type etPhoneInput 13800000002");
        device.act("tap imRadio");
        device.act("tap tvLoginBtn");
        assertEquals(VerifyActivity.class, device.current().getClass());
        code("000000".equals(BBackend.codes.get("13800000002")) ? "111111" : "000000");
        assertEquals("验证码错误", toast());
        code(BBackend.codes.get("13800000002"));
        assertEquals(MainActivity.class, device.current().getClass());
        assertShows("老农张");

        start();
        main();
        device.act("tap 我的");
        assertShows("老农张");
        logOut();
        assertEquals(MainActivity.class, device.current().getClass());
        assertShows("一键登录");
        assertTrue(BBackend.requests.contains("POST n-api.customer.example/peony/v1/account/logout"));
    }

    /** A wrong password is refused; the password set anew through the settings with a code signs in after logout. */
    @Test
    public void wrongPasswordIsRefusedAndAResetOneSignsIn() throws Exception {
        startMain();
        signIn("13800000001", "654321");
        assertEquals("账号或密码错误", toast());
        device.act("type etPasswordInput 123456");
        device.act("tap tvLoginBtn");
        assertEquals(MainActivity.class, device.current().getClass());
        assertShows("新闻读者");
        device.act("tap rlSetting");
        device.act("tap rlModifyPassword");
        device.act("tap tvRightBtn");
        assertShows("修改密码");
        device.act("type etCodeInput " + BBackend.codes.get("13800000001"));
        device.act("type etPasswordInput abc12345");
        device.act("tap tvFinishBtn");
        device.act("tap tvLoginOut");
        device.act("tap tvRightBtn");
        signIn("13800000001", "abc12345");
        assertEquals(MainActivity.class, device.current().getClass());
        assertShows("新闻读者");
    }

    /**
     * The carrier's one-click sign-in signs in the SIM's number; a WeChat account new to the server binds a phone number
     * with a code first, then signs in at once; the account cancelled with a code is gone.
     */
    @Test
    public void oneClickAndWeChatSignInThenTheAccountIsCancelled() throws Exception {
        startMain();
        device.act("tap 我的");
        device.act("tap llOneClickLogin");
        device.act("tap 我已阅读");
        device.act("tap 本机号码一键登录");
        device.settle(Duration.ofSeconds(2));
        assertShows("新闻读者");
        logOut();

        device.act("tap ivWeChat");
        device.settle(Duration.ofSeconds(2));
        device.act("type etPhoneInput 13900000009");
        device.act("tap tvLoginBtn");
        code(BBackend.codes.get("13900000009"));
        assertEquals(MainActivity.class, device.current().getClass());
        assertShows("用户0009");
        logOut();
        device.act("tap ivWeChat");
        device.settle(Duration.ofSeconds(2));
        assertShows("用户0009");

        device.act("tap rlSetting");
        device.act("tap llCancellation");
        device.act("tap tvHasReadNotice");
        device.act("type etCodeInput " + BBackend.codes.get("13900000009"));
        device.act("type etPasswordInput x");
        device.act("tap tvCancelAccountBtn");
        device.act("back");
        assertShows("一键登录");
        assertTrue(BBackend.data.getAsJsonArray("accounts").toString(), !BBackend.data.getAsJsonArray("accounts").toString().contains("13900000009"));
    }

    /** The agreement ticked on one one-click page does not carry to the next: there the WeChat button asks for it again. */
    @Test
    public void agreementTickedOnceIsAskedAgainOnTheNextAuthPage() throws Exception {
        startMain();
        device.act("tap 我的");
        device.act("tap llOneClickLogin");
        device.act("tap 我已阅读");
        device.act("tap 切换登录");
        device.act("back");
        assertEquals(MainActivity.class, device.current().getClass());
        device.act("tap llOneClickLogin");
        device.act("tap ivWeChat");
        device.settle(Duration.ofSeconds(2));
        assertEquals("请先阅读并勾选协议", toast());
        assertEquals(MainActivity.class, device.current().getClass());
        assertShows("本机号码一键登录");
    }

    /** A space typed after the first digits of the phone number is dropped; the sign-in screen stays. */
    @Test
    public void aSpaceTypedInThePhoneNumberIsDropped() throws Exception {
        startMain();
        device.act("tap 我的");
        device.act("tap llOneClickLogin");
        device.act("tap 切换登录");
        device.act("type etPhoneInput 12");
        EditText field = (EditText) device.find("etPhoneInput");
        field.setSelection(field.length());
        field.getText().insert(field.getSelectionStart(), " ");
        device.settle(Duration.ofMillis(200));
        assertEquals(PhoneLoginActivity.class, device.current().getClass());
        assertEquals("12", field.getText().toString());
    }

    /** Nickname, signature, gender, birthday and a photo picked from the gallery as avatar are kept by the server and shown again after a restart. */
    @Test
    public void profileEditsAndAPickedAvatarAreKept() throws Exception {
        startMain();
        signIn("13800000001", "123456");
        device.act("tap tvUserName");
        assertShows("新闻读者", "关注身边事", "男", "1990-01-01");
        device.act("tap rlNickname");
        device.act("type etNicknameInput 读报人");
        device.act("tap tvSave");
        device.act("tap rlAutograph");
        device.act("type etAutographInput 每天读报");
        device.act("tap tvSave");
        device.act("tap rlGender");
        device.act("tap tvFemale");
        device.act("tap rlBirthday");
        ((NumberPicker) device.find("npYear")).setValue(1991);
        device.act("tap tvConfirm");
        device.act("tap rlHeadPortrait");
        device.act("tap tvAlbum");
        device.settle(Duration.ofSeconds(3));
        JsonObject account = BBackend.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
        assertEquals("读报人", account.get("alias").getAsString());
        assertEquals("female 1991-01-01", account.get("sex").getAsString() + " " + account.get("birthday").getAsString());
        assertTrue(BBackend.requests.toString(), account.get("avatar").getAsString().startsWith("https://n-upload.customer.example/files/"));
        assertTrue(BBackend.requests.contains("POST n-upload.customer.example/cape/v1/upload/"));

        start();
        main();
        device.act("tap 我的");
        device.act("tap tvUserName");
        assertShows("读报人", "每天读报", "女", "1991-01-01");
    }

    /** The mine hub lists the user's messages, history, subscriptions, follows, bookings, degree and courses from the server. */
    @Test
    public void mineHubListsTheUsersThings() throws Exception {
        startMain();
        signIn("13800000001", "123456");
        device.act("tap 首页");
        device.act("tap 全市春耕生产全面展开");
        device.act("back");
        BlogRequest.getInstance(device.current()).subscribe("1012", "video_album", r -> { });
        BlogRequest.getInstance(device.current()).follow(BlogRequest.TYPE_FOLLOW, "m1", r -> { });
        LiveRequest.getInstance(device.current()).reserveLive("local_live", "3002", r -> { });
        device.act("tap 我的");
        device.act("tap 消息");
        assertShows("系统升级通知", "欢迎加入");
        device.act("back");
        device.act("tap 浏览历史");
        assertShows("历史记录", "全市春耕生产全面展开");
        device.act("back");
        device.act("tap 我的订阅");
        assertShows("专辑：城市生活短片");
        device.act("back");
        device.act("tap 我的关注");
        assertShows("社区之声");
        device.act("back");
        device.act("tap rlBooking");
        assertShows("防汛演练直播预告");
        device.act("back");
        device.act("tap rlDegreeInfo");
        assertShows("热心读者", "150成长值");
        device.act("back");
        device.act("tap 学习中心");
        assertShows("新媒体写作入门");
    }

    /** The mine hub's collection, comment, feedback and points mall entries open their H5 pages. */
    @Test
    public void mineHubOpensItsPages() throws Exception {
        startMain();
        signIn("13800000001", "123456");
        String[][] pages = {{"我的收藏", "/davmu/collection"}, {"我的评论", "/davmu/comment"}, {"意见反馈", "/davmu/feedback"}, {"积分商城", "/kodakh5/"}};
        for (String[] page : pages) {
            device.act("tap " + page[0]);
            assertEquals("https://n-h5.customer.example" + page[1], url());
            device.act("back");
        }
    }

    /** The task center signs in once a day, shows the sign-in task done once today, and the points it grants show in the points log. */
    @Test
    public void dailySignInGrantsPointsShownInTheLog() throws Exception {
        startMain();
        signIn("13800000001", "123456");
        device.act("tap llTaskSignIn");
        assertShows("已连续签到1天", "+5积分");
        device.act("tap tvConfirm");
        assertShows("125", "今天1/1次");
        device.act("tap ivIntegral");
        assertShows("积分 125", "每日签到  5", "注册奖励  100");
        device.act("back");
        device.act("back");
        device.act("tap llTaskSignIn");
        assertEquals(1, BBackend.requests.stream().filter(r -> r.endsWith("/taskcenter/signin")).count());
    }

    /** Font size, autoplay and language are kept and applied to the screens; the push switch, privacy page and cache clearing work. */
    @Test
    public void settingsAreKeptAndApplied() throws Exception {
        startMain();
        device.act("tap 我的");
        device.act("tap rlCleanCache");
        assertShows("0.00KB");
        device.act("tap rlSetting");
        device.act("tap rlFontSetting");
        device.act("tap rlLargeFont");
        device.act("back");
        assertEquals(1.1111112F, device.current().getResources().getConfiguration().fontScale, 0.0001);
        device.act("tap rlNetPlaySetting");
        device.act("tap listCloseAutoOpen");
        device.act("tap detailWifiNetOpen");
        device.act("back");
        device.act("tap rlNetPlaySetting");
        assertTrue(device.find("listCloseAutoOpenMark") != null && device.find("detailWifiNetOpenMark") != null && device.find("listOnlyWifiOpenMark") == null);
        device.act("back");
        device.act("tap rlPrivacyPolicy");
        assertShows("隐私政策");
        assertEquals("https://n-h5.customer.example/davmu/agreement/privacy_policy", url());
        device.act("back");
        device.act("tap pushSwitchView");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, device.outside.get(device.outside.size() - 1).getAction());
        device.act("tap rlLanguageSetting");
        device.act("tap languageUg");
        device.settle(Duration.ofSeconds(8));
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("ug", device.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** All-files access refused in the settings screen the mini-program asks for: it opens without it, the settings not asked again. */
    @Test
    public void refusedAllFilesAccessStillOpensTheMiniProgram() throws Exception {
        startMain();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        device.act("tap 天气小程序");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, device.outside.get(device.outside.size() - 1).getAction());
        shadowOf(device.current()).callOnActivityResult(1024, Activity.RESULT_CANCELED, null);
        device.settle(Duration.ofSeconds(5));
        assertEquals(1, device.outside.size());
        assertTrue(MainActivity.mUniMPCaches.get("__UNI__WEATHER01").isRuning());
    }

    /** A report of an article with a type chosen and a text is kept by the server; without a type none is sent. */
    @Test
    public void reportWithAChosenTypeIsKept() throws Exception {
        startMain();
        device.act("tap siteGuideNext");
        device.act("tap 全市春耕生产全面展开");
        device.settle(Duration.ofSeconds(2));
        device.act("tap llShare");
        device.act("tap 举报");
        assertShows("色情低俗", "虚假谣言");
        device.act("tap 虚假谣言");
        device.act("tap tvConfirm");
        assertShows("虚假谣言");
        device.act("type etAutographInput 标题与事实不符");
        device.act("type etContactPhoneInput 13800000005");
        device.act("tap tvSave");
        JsonObject report = BBackend.data.getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("2 1001 标题与事实不符", report.get("group_id") + " " + report.get("report_id").getAsString() + " " + report.get("content").getAsString());

        BBackend.data.add("report_groups", new JsonArray());
        device.act("tap llShare");
        device.act("tap 举报");
        device.act("back");
        device.act("type etContactPhoneInput 13800000005");
        device.act("tap tvSave");
        assertEquals(1, BBackend.data.getAsJsonArray("reports").size());
    }

    /** The address the H5 screen on top loaded. */
    private String url() {
        return shadowOf((WebView) ReflectionHelpers.getField(device.current(), "webView")).getLastLoadedUrl();
    }

    private void logOut() throws Exception {
        device.act("tap rlSetting");
        device.act("tap tvLoginOut");
        device.act("tap tvRightBtn");
        device.settle(Duration.ofSeconds(2));
    }

    /** Types the code into the verify screen's boxes. */
    private void code(String code) throws Exception {
        device.act("type slNumberInput " + code);
        device.settle(Duration.ofSeconds(1));
    }
}
