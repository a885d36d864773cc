// Stands in for the device's screen and touch: boots a program in Robolectric (its host here) from its manifest,
// with its backend stand-in up, reads user actions from standard input and prints the screen after each.
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** A device: the program's activities as a stack, driven by actions. Used by the start command and by tests. */
public class Device {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** the request code each activity of the stack was started with (-1: no result wanted) */
    private final List<Integer> codes = new ArrayList<>();
    /** what the program handed to other apps (a browser, a share target), in order */
    public final List<Intent> outside = new ArrayList<>();
    /** the services the program started that still run, by class name; the number of starts so far */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int starts;
    /** the number of toasts shown before the last screen */
    private int toasts;
    /** what each web view loaded last, once its page has loaded */
    private final Map<WebView, List<Object>> pages = new WeakHashMap<>();
    private static Device running;

    /** Usage: Device BACKEND_CLASS — starts the backend, then the program, then reads actions from standard input. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) Class.forName(args[0]).getMethod("start").invoke(null);
        // each start of the program is a new process (a new sandbox) on what the one before stored
        do {
            NewProcess.starts++;
            for (Failure f : new JUnitCore().run(Run.class).getFailures()) {
                System.err.println(f.getTrace());
            }
        } while (System.getProperty(STORED) != null);
        System.exit(0);
    }

    /** the folder that keeps what the program stored when it is started again */
    private static final String STORED = "stubs.device.stored";

    /** Runs the program in a sandbox of its own for each start, so that its classes start anew, as in a new process. */
    public static class NewProcess extends RobolectricTestRunner {
        static int starts;

        public NewProcess(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass("stubs.device.Start" + starts).build();
        }
    }

    /** The program inside Robolectric's sandbox; restart ends its process, keeping what it stored, and starts it again. */
    @RunWith(NewProcess.class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static class Run {
        @Test
        public void run() throws Exception {
            Path data = RuntimeEnvironment.getTempDirectory().getBasePath();
            String stored = System.clearProperty(STORED);
            if (stored != null) {
                copy(Paths.get(stored), data);
                try (Stream<Path> files = Files.walk(Paths.get(stored))) {
                    files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
                }
            }
            Device device = new Device();
            device.boot();
            System.out.println(device.screen());
            device.settle(Duration.ofSeconds(1));
            String line;
            while ((line = readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.equals("restart")) {
                    device.shutDown();
                    Path kept = Files.createTempDirectory("stored");
                    copy(data, kept);
                    System.setProperty(STORED, kept.toString());
                    return;
                }
                try {
                    device.act(line);
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                System.out.println(device.screen());
            }
        }

        /** A line of standard input, read byte by byte so that the next start reads on from the next line. */
        private static String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b; (b = System.in.read()) != '\n'; line.write(b)) {
                if (b < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            }
            return line.toString("UTF-8");
        }

        /** Copies the program's folders (the shared volume, which boot makes, aside). */
        private static void copy(Path from, Path to) throws IOException {
            try (Stream<Path> files = Files.walk(from)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path target = to.resolve(from.relativize(f).toString());
                    if (from.relativize(f).startsWith("external-files-base")) continue;
                    if (Files.isDirectory(f)) Files.createDirectories(target);
                    else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Opens the launcher activity of the manifest; the device started before is shut down first (the program's statics outlive it). */
    public void boot() {
        if (running != null) running.shutDown();
        running = this;
        Application app = RuntimeEnvironment.getApplication();
        // the apps that share and third-party sign-in hand over to are installed (WeChat, QQ, Weibo)
        for (String pkg : new String[] {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.signatures = new Signature[] {new Signature(pkg.getBytes())};
            if (pkg.equals(WeChat.PKG)) WeChat.install(info);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        Gallery.install();
        AudioDecoder.install();
        // the shared storage volume, to which a program may be allowed all-files access
        ShadowEnvironment.addExternalDir("emulated");
        // media from the network plays: a minute long, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        bindServices(app);
        createProviders(app);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    /** The program's services bind as on a device: each is created and bindService hands over its onBind binder. */
    @SuppressWarnings("unchecked")
    private static void bindServices(Application app) {
        try {
            ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo s : services == null ? new ServiceInfo[0] : services) {
                Intent intent = new Intent().setClassName(app, s.name);
                Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(s.name), intent).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The program's content providers are created once in its process, with the application as their context. */
    private static void createProviders(Application app) {
        if (app == providersOf) return;
        providersOf = app;
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                ((ContentProvider) Class.forName(p.name).newInstance()).attachInfo(app, p);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Application providersOf;

    /** Closes the activities top first, as when the program's task ends. */
    public void shutDown() {
        while (!stack.isEmpty()) {
            current().finish();
            follow();
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** One action: tap, type, enter, scroll, link, back, wait, dump, shot. */
    public void act(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                tap(need(line.substring(4).trim()));
                break;
            case "type":
                // into the named field, or the field the named view holds
                View e = views(need(w[1])).stream().filter(f -> f instanceof EditText).findFirst().orElse(null);
                if (e == null) throw new IllegalArgumentException("no text field: " + w[1]);
                ((EditText) e).setText(w.length > 2 ? w[2] : "");
                break;
            case "enter":
                // the keyboard's action key sends the action the field gives the keyboard
                TextView field = (TextView) need(w[1]);
                EditorInfo info = new EditorInfo();
                field.onCreateInputConnection(info);
                field.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                break;
            case "scroll":
                scroll(need(w[1]));
                break;
            case "link":
                link(line.substring(4).trim());
                break;
            case "back":
                current().onBackPressed();
                break;
            case "wait":
                settle(Duration.ofMillis(Long.parseLong(w[1])));
                return;
            case "dump":
                break;
            case "shot":
                shot(w[1]);
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + w[0]);
        }
        settle(Duration.ofSeconds(1));
    }

    /** Runs the main looper for the given time while background work goes on; follows started and finished activities. */
    public void settle(Duration time) {
        Looper main = Looper.getMainLooper();
        for (long t = 0; t < time.toMillis(); t += 50) {
            shadowOf(main).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(main).idle();
        follow();
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        // what one step started opens in order, the last on top (Robolectric hands it back newest first)
        List<Intent> started = new ArrayList<>();
        List<Integer> startedCodes = new ArrayList<>();
        for (Intent next; ; ) {
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // an activity that a service of the program starts comes from no screen and answers none
                ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(current()).getNextStartedActivityForResult();
                started.add(0, next);
                startedCodes.add(0, forResult == null ? -1 : forResult.requestCode);
            }
            if (started.isEmpty()) break;
            next = started.remove(0);
            int code = startedCodes.remove(0);
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // the user allows what the program asks
                String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(app).grantPermissions(names);
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
                shadowOf(current()).internalCallDispatchActivityResult("@android:requestPermissions:", code, Activity.RESULT_OK, answer);
                continue;
            } else if ("com.android.camera.action.CROP".equals(next.getAction())) {
                Gallery.crop(next);
                shadowOf(current()).callOnActivityResult(code, Activity.RESULT_OK, new Intent());
                continue;
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                Gallery.shoot(next);
                shadowOf(current()).callOnActivityResult(code, Activity.RESULT_OK, new Intent());
                continue;
            } else if (Gallery.answers(next)) {
                shadowOf(current()).callOnActivityResult(code, Activity.RESULT_OK, Gallery.pick(next));
                continue;
            } else if (next.getComponent() == null) {
                System.out.println("(outside the program: " + next + ")");
                outside.add(next);
                continue;
            } else if (WeChat.PKG.equals(next.getComponent().getPackageName())) {
                WeChat.answer(next, app);
                continue;
            }
            open(next, code);
        }
        // a started service is created on its first start and gets each start, until it stops itself
        List<Intent> starting = shadowOf(app).getAllStartedServices();
        shadowOf(app).clearStartedServices();
        for (Intent intent : starting) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(ReflectionHelpers.loadClass(app.getClassLoader(), name).asSubclass(Service.class), intent).create());
            }
            services.get(name).withIntent(intent).startCommand(0, ++starts);
        }
        services.values().removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
        while (!stack.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
            int code = codes.remove(codes.size() - 1);
            top.pause().stop().destroy();
            if (stack.isEmpty()) continue;
            stack.get(stack.size() - 1).restart();
            // the caller of startActivityForResult gets the result before it resumes
            if (code >= 0) shadowOf(current()).callOnActivityResult(code, shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
            stack.get(stack.size() - 1).resume().visible();
        }
        if (!stack.isEmpty()) loadPages(current().getWindow().getDecorView());
    }

    /** A page that a web view of the screen was given loads, as the web engine tells its clients: started, then done. */
    private void loadPages(View v) {
        if (v instanceof WebView) {
            WebView page = (WebView) v;
            ShadowWebView.LoadDataWithBaseURL data = shadowOf(page).getLastLoadDataWithBaseURL();
            List<Object> load = Arrays.asList(shadowOf(page).getLastLoadedUrl(), data);
            if ((load.get(0) != null || data != null) && !load.equals(pages.put(page, load))) {
                String url = load.get(0) != null ? (String) load.get(0) : data.baseUrl;
                if (shadowOf(page).getWebViewClient() != null) shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
                if (shadowOf(page).getWebChromeClient() != null) shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
                if (shadowOf(page).getWebViewClient() != null) shadowOf(page).getWebViewClient().onPageFinished(page, url);
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) loadPages(((ViewGroup) v).getChildAt(i));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int code) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !current().isFinishing()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            codes.add(code);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void tap(View v) {
        View item = v, clickable = null;
        while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
            if (item.isClickable() && (item.hasOnClickListeners() || item instanceof Checkable)) break;
            // a view that handles its own click (a tab) is taken when no listener is found above
            if (clickable == null && item.isClickable()) clickable = item;
            item = (View) item.getParent();
        }
        // the view that takes the touch does nothing while it is not enabled
        if (!(clickable != null ? clickable : item).isEnabled()) return;
        if (item.getParent() instanceof AdapterView && !item.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int position = list.getPositionForView(item);
            list.performItemClick(item, position, list.getItemIdAtPosition(position));
        } else if (item.isClickable()) {
            // as under a finger, a switch is pressed while it flips
            item.setPressed(item instanceof Checkable);
            item.performClick();
            item.setPressed(false);
        } else if (!(clickable != null ? clickable : v).performClick() && clickable != null) {
            // a view that takes its own touches (a floating button) gets a quick press and release
            long t = android.os.SystemClock.uptimeMillis();
            clickable.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
            clickable.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    /** A finger drags the view up by its height and holds still before it lets go (no fling): what was below shows. */
    private static void scroll(View v) {
        int x = v.getWidth() / 2, y = v.getHeight() - 1, dy = v.getHeight() + ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, action, x, y - dy, 0));
    }

    /** A tap on a link in the page of the top web view: the view asks its client first, and loads the link where the client declines. */
    private void link(String url) {
        WebView page = null;
        for (View v : views(window())) if (v instanceof WebView) page = (WebView) v;
        if (page == null) throw new IllegalArgumentException("no web page on the screen");
        WebResourceRequest tap = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap)) page.loadUrl(url);
    }

    /** The visible view whose name (as the screen shows it) or text is the given word (an exact text first, then a text that holds it); word#n takes the n-th. */
    public View find(String what) {
        Matcher m = Pattern.compile("(.+)#(\\d+)").matcher(what);
        String word = m.matches() ? m.group(1) : what;
        int n = m.matches() ? Integer.parseInt(m.group(2)) : 1;
        List<View> views = views(window());
        for (Predicate<View> match : Arrays.<Predicate<View>>asList(v -> word.equals(name(v)),
                v -> v instanceof TextView && word.equals(String.valueOf(((TextView) v).getText())),
                v -> v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(word))) {
            List<View> found = views.stream().filter(match).collect(Collectors.toList());
            if (found.size() >= n) return found.get(n - 1);
        }
        return null;
    }

    /** The view find gives once what is still loading has come, as a person waits (at most five seconds); none is an error. */
    private View need(String what) {
        View v = find(what);
        for (int i = 0; v == null && i < 50; i++) {
            settle(Duration.ofMillis(100));
            v = find(what);
        }
        if (v == null) throw new IllegalArgumentException("nothing on the screen is " + what);
        return v;
    }

    /** The window on top: a dialog the current activity shows, else the activity's own. */
    private View window() {
        // the last shown dialog of the current activity that still shows (one shown after it may have closed)
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            Context c = shown.isShowing() ? shown.getContext() : null;
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == current()) d = shown;
        }
        return (d != null ? d.getWindow() : current().getWindow()).getDecorView();
    }

    /** The view and its visible views, in drawing order. */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        if (root != null) collect(root, out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** A view's id name; an image with no id goes by the entry name of its drawable. */
    private static String name(View v) {
        try {
            if (v.getId() > 0) return v.getResources().getResourceEntryName(v.getId());
            int drawable = v instanceof ImageView && ((ImageView) v).getDrawable() != null ? shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() : 0;
            return drawable > 0 ? v.getResources().getResourceEntryName(drawable) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen: the activity, then each visible view with its name, class, text and a web view's URL, then the toasts shown since the last screen. */
    public String screen() {
        StringBuilder s = new StringBuilder("== ");
        Activity a = current();
        if (a == null) return s.append("(no activity)").toString();
        s.append(a.getClass().getName()).append('\n');
        for (View v : views(window())) {
            String id = name(v);
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
            if (id == null && (text == null || text.length() == 0) && url == null) continue;
            s.append("  ").append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) s.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (url != null) s.append(" url=").append(url);
            s.append('\n');
        }
        for (List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts(); toasts < shown.size(); toasts++) {
            // a plain toast's text, or the first text of the program's own toast view
            String text = ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text");
            for (View v : views(shown.get(toasts).getView())) if (text == null && v instanceof TextView) text = String.valueOf(((TextView) v).getText());
            s.append("  (toast: ").append(text).append(")\n");
        }
        return s.toString();
    }

    private void shot(String file) throws Exception {
        View root = window();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
