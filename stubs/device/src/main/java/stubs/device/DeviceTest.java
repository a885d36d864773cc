// The base of the programs' tests on the device stand-in: the device and what the tests do on it.
package stubs.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A program on the device, for its tests. */
public abstract class DeviceTest {
    protected Device device;

    protected void act(String... lines) throws Exception {
        for (String line : lines) device.act(line);
    }

    /** Each text is shown whole by a view of the screen (once what is still loading has come, as a person waits). */
    protected void assertShows(String... texts) {
        String screen = shown(texts, false);
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains('"' + text + '"'));
    }

    protected void assertInOrder(String... texts) {
        String screen = shown(texts, true);
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains('"' + text + '"'));
        for (int i = 1; i < texts.length; i++) {
            assertTrue(texts[i - 1] + " before " + texts[i] + " in\n" + screen,
                    screen.indexOf('"' + texts[i - 1] + '"') < screen.indexOf('"' + texts[i] + '"'));
        }
    }

    /** The screen once it shows the texts (in order), or as it is after five seconds more. */
    private String shown(String[] texts, boolean ordered) {
        waitFor(() -> shows(device.screen(), texts, ordered), 50, 100);
        return device.screen();
    }

    private static boolean shows(String screen, String[] texts, boolean ordered) {
        int at = -1;
        for (String text : texts) {
            int i = screen.indexOf('"' + text + '"');
            if (i < 0 || ordered && i < at) return false;
            at = i;
        }
        return true;
    }

    /** Runs the device until done holds, at most tries steps of step ms (background work, the chat server). */
    protected void waitFor(BooleanSupplier done, int tries, long step) {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) device.settle(Duration.ofMillis(step));
    }

    /** The first visible view of the class on the screen. */
    protected <T extends View> T first(Class<T> cls) {
        return cls.cast(first(device.current().getWindow().getDecorView(), cls));
    }

    private static View first(View v, Class<?> cls) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (cls.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The list (a view of the class) that shows the text. */
    protected <T extends View> T listOf(String text, Class<T> cls) {
        View v = device.find(text);
        while (!cls.isInstance(v)) v = (View) v.getParent();
        return cls.cast(v);
    }

    /** A finger pulls the view down and lets go. */
    protected void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y : new int[] {40, 800}) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        device.settle(Duration.ofSeconds(1));
    }

    /** Types the words and presses the keyboard's search key. */
    protected void search(String words) throws Exception {
        act("type et_keywords " + words, "enter et_keywords");
    }

    /** A page as a browser gets it. */
    protected static String get(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The links of the page a web view shows. */
    protected static List<String> links(WebView page) throws IOException {
        List<String> links = new ArrayList<>();
        Matcher m = Pattern.compile("href='([^']*)'").matcher(get(shadowOf(page).getLastLoadedUrl()));
        while (m.find()) links.add(m.group(1));
        return links;
    }
}
