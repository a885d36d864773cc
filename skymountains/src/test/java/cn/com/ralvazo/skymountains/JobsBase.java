package cn.com.ralvazo.skymountains;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

    /** Starts the program (a program started before is closed first) and waits for the home screen. */
    Device start() {
        if (device != null) quit();
        device = new Device();
        device.boot();
        device.settle(Duration.ofSeconds(2));
        return device;
    }

    @After
    public void quit() {
        while (device != null && device.current() != null) {
            device.current().finish();
            device.settle(Duration.ofMillis(100));
        }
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
        if (v.getVisibility() != View.VISIBLE || cls.isInstance(v)) return v.getVisibility() == View.VISIBLE ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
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
