package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.LruCache;
import android.webkit.WebView;
import android.widget.TextView;
import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.model.potitics.SectionModel;
import cn.com.ralvazo.easymakeapp.model.potitics.SectionStreetModel;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.easymakelibrary.user.UserManager;
import cn.com.ralvazo.widget.cache.ENDiskCache;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.A2Backend;
import stubs.device.Device;
import stubs.device.DeviceTest;

/** A2 on the device stand-in against the backend stand-in, for the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobsBase extends DeviceTest {
    @BeforeClass
    public static void backend() {
        A2Backend.start();
    }

    /** Starts the program as a new process, agrees to the terms on the first start, waits for the home screen (past the splash ad) and puts off the update it offers. */
    Device start() throws Exception {
        close();
        RuntimeEnvironment.getApplication().onCreate();
        device = new Device();
        device.boot();
        if (device.find("确定") != null) device.act("tap 确定");
        waitFor(() -> device.current() instanceof MainActivity && (device.find("btn_tab_5") != null || device.find("update_cancle") != null), 80, 100);
        if (device.find("update_cancle") != null) device.act("tap 取消");
        device.settle(Duration.ofSeconds(1));
        return device;
    }

    /** Each test starts with the server's data file. */
    @After
    public void end() {
        close();
        A2Backend.reset();
    }

    /** Closes the program; its singletons outlive a test in this JVM, so they go too, as with the end of its process. */
    void close() {
        if (device != null) {
            device.shutDown();
            device.settle(Duration.ofMillis(100));
        }
        ReflectionHelpers.setStaticField(MainTabsModel.class, "static_instance", null);
        for (Class<?> c : new Class<?>[] {ChannelModel.class, CommentModel.class, CommonModel.class, NewsModel.class, ScoreModel.class,
                SearchModel.class, UserModel.class, UserManager.class, QuestionModel.class}) {
            for (Class<?> e : c.getDeclaredClasses()) {
                if (e.isEnum()) {
                    Object one = e.getEnumConstants()[0];
                    String field = c == UserManager.class ? "static_instance" : "instance";
                    ReflectionHelpers.setField(one, field, ReflectionHelpers.callConstructor(c));
                }
            }
        }
        ReflectionHelpers.setStaticField(SectionModel.class, "static_instance", null);
        ReflectionHelpers.setStaticField(SectionStreetModel.class, "static_instance", null);
        RadioKits.stopRadio();
        RadioKits.release();
        ReflectionHelpers.setStaticField(RadioKits.class, "radioBinder", null);
        ReflectionHelpers.<LruCache<?, ?>>getStaticField(ENDiskCache.class, "cachePool").evictAll();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        MyApp.show_no_wifi = true;
    }

    /** The start's own sign-in (a cached user's token refresh, or a registration) and every request sent so far have landed: one sent while no user is held registers a user of its own, landing later, with a new token and seed. */
    protected static void awaitRequests() throws InterruptedException {
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getField(ENHttp.get(), "client").dispatcher();
        await(() -> UserCenter.getApiToken() != null && ReflectionHelpers.getField(UserManager.instance(), "loadUserRequest") == null
                && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** Runs the main looper while the requests go on, up to 10 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs in through the 我的 tab with the SMS code the server sent to the phone; the 我的 tab shows then. */
    void login(String phone) throws Exception {
        act("tap 我的", "tap iv_image_verify", "type et_phone " + phone);
        act("type et_image_code " + picCode(), "tap btn_send_code");
        waitFor(() -> A2Backend.codes.containsKey("sms:" + phone), 50, 100);
        act("type et_code " + A2Backend.codes.get("sms:" + phone), "tap cb_secret", "tap 登录", "tap 我的");
    }

    /** The code of the picture that the login screen fetched, as the user reads it off the picture. */
    String picCode() {
        waitFor(() -> A2Backend.codes.keySet().stream().anyMatch(k -> k.startsWith("pic:")), 50, 100);
        return A2Backend.codes.entrySet().stream().filter(e -> e.getKey().startsWith("pic:")).findFirst().get().getValue();
    }

    /** Opens a news item as a tap on it does (NewsKits.openNewsDetail). Plays on the mobile network. */
    void read(String newsId) throws Exception {
        UINews[] news = new UINews[1];
        NewsModel.get().loadNewsDetail(newsId, null, (n, error) -> news[0] = n);
        waitFor(() -> news[0] != null, 50, 100);
        NewsKits.openNewsDetail(device.current(), news[0]);
        waitFor(() -> device.screen().contains(news[0].getTitle()), 30, 100);
        device.settle(Duration.ofSeconds(1));
        if (device.find("继续播放") != null) device.act("tap 继续播放");
    }

    /** A tap on the link with the text on the page shown (the device's link action). */
    void tapLink(String text) throws Exception {
        Matcher link = Pattern.compile("href='([^']*)'>" + text + "<").matcher(get(shadowOf(first(WebView.class)).getLastLoadedUrl()));
        assertTrue(text, link.find());
        act("link " + link.group(1));
    }

    /** The text of the last toast, a plain one or the program's own toast view. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText());
    }
}
