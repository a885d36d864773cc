package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.model.potitics.SectionModel;
import cn.com.ralvazo.easymakeapp.model.potitics.SectionStreetModel;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakelibrary.user.UserManager;
import cn.com.ralvazo.widget.cache.ENDiskCache;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.A2Backend;
import stubs.device.Device;

/** A2 on the device stand-in against the backend stand-in, for the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobsBase {
    @BeforeClass
    public static void backend() {
        A2Backend.start();
    }

    Device device;

    /** Starts the program as a new process, agrees to the terms on the first start and waits for the home screen (past the splash ad). */
    Device start() throws Exception {
        close();
        RuntimeEnvironment.getApplication().onCreate();
        device = new Device();
        device.boot();
        if (device.find("确定") != null) device.act("tap 确定");
        for (int i = 0; i < 80 && !(device.current() instanceof MainActivity && device.find("btn_tab_5") != null); i++) {
            device.settle(Duration.ofMillis(100));
        }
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
        while (device != null && device.current() != null) {
            device.current().finish();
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
        MyApp.show_no_wifi = true;
    }

    /** Logs in through the 我的 tab with the SMS code the server sent to the phone; the 我的 tab shows then. */
    void login(String phone) throws Exception {
        act("tap 我的", "type et_phone " + phone, "tap btn_send_code");
        act("type et_code " + A2Backend.codes.get("sms:" + phone), "tap cb_secret", "tap 登录", "tap 我的");
    }

    void act(String... lines) throws Exception {
        for (String line : lines) device.act(line);
    }

    void assertShows(String... texts) {
        String screen = device.screen();
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains('"' + text + '"'));
    }

    /** The list that shows the text. */
    RecyclerView listOf(String text) {
        View v = device.find(text);
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }

    /** A page as a browser gets it. */
    static String get(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The links of the page a web view shows. */
    static List<String> links(WebView page) throws IOException {
        List<String> links = new ArrayList<>();
        Matcher m = Pattern.compile("href='([^']*)'").matcher(get(shadowOf(page).getLastLoadedUrl()));
        while (m.find()) links.add(m.group(1));
        return links;
    }

    /** The first visible view of the class on the screen. */
    <T extends View> T first(Class<T> cls) {
        return cls.cast(first(device.current().getWindow().getDecorView(), cls));
    }

    static View first(View v, Class<?> cls) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (cls.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }
}
