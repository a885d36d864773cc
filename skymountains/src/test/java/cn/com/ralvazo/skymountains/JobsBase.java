package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteOpenHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import cn.com.ralvazo.jinyunechuang.database.DBKits;
import cn.com.ralvazo.jinyunechuang.model.AppConfigManager;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.NewsManager;
import cn.com.ralvazo.jinyunechuang.model.ReadNewsManager;
import cn.com.ralvazo.jinyunechuang.model.SplashManager;
import cn.com.ralvazo.jinyunechuang.model.UserHobbyManager;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.ShareUtils;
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
import stubs.backend.A1Backend;
import stubs.device.Device;

/** A1 on the device stand-in against the backend stand-in, for the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobsBase {
    @BeforeClass
    public static void backend() {
        A1Backend.start();
    }

    Device device;

    /** Starts the program as a new process and waits for the home screen (a program started before is closed first). */
    Device start() {
        close();
        RuntimeEnvironment.getApplication().onCreate();
        device = new Device();
        device.boot();
        device.settle(Duration.ofSeconds(2));
        return device;
    }

    /** Each test starts with the server's data file. */
    @After
    public void end() {
        close();
        A1Backend.reset();
    }

    /** Closes the program; its singletons outlive a test in this JVM, so they go too, as with the end of its process. */
    void close() {
        while (device != null && device.current() != null) {
            device.current().finish();
            device.settle(Duration.ofMillis(100));
        }
        for (Class<?> c : new Class<?>[] {CategoryMananger.class, SplashManager.class, AppConfigManager.class, ReadNewsManager.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ReflectionHelpers.setStaticField(AccountMananger.class, "static_instance", null);
        ReflectionHelpers.setStaticField(NewsManager.class, "manager", null);
        ReflectionHelpers.setStaticField(UserHobbyManager.class, "userHobbyManager", null);
        SQLiteOpenHelper db = ReflectionHelpers.getStaticField(DBKits.class, "dbOpenHelper");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(DBKits.class, "dbOpenHelper", null);
        ShareUtils.platforms.clear();
    }

    void act(String... lines) throws Exception {
        for (String line : lines) device.act(line);
    }

    void assertShows(String... texts) {
        String screen = device.screen();
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains('"' + text + '"'));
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

    /** A tap on a link of the page: the web view asks its client first, as it does on a device. */
    void follow(WebView page, String url) {
        if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url)) page.loadUrl(url);
        device.settle(Duration.ofSeconds(1));
    }

    /** Logs the sample user in through the 我 tab. */
    void login() throws Exception {
        act("tap 我", "tap btn_login", "type edit_account 13800000001", "type edit_password 123456", "tap btn_login");
    }
}
