package com.drabetro.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.BBackend;
import stubs.device.Device;
import stubs.device.DeviceTest;

/** B on the device stand-in against the backend stand-in, for the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobsBase extends DeviceTest {
    @BeforeClass
    public static void backend() {
        BBackend.start();
    }

    /** Starts the program as a new process: its splash screen. */
    Device start() {
        close();
        device = new Device();
        device.boot();
        device.settle(Duration.ofSeconds(2));
        return device;
    }

    /** Starts the program, agrees to the terms and waits for the main screen. */
    Device startMain() throws Exception {
        start();
        device.act("tap tvAgree");
        return main();
    }

    /** Waits for the main screen of a start and puts off the update the server offers there. */
    Device main() throws Exception {
        device.settle(Duration.ofSeconds(8));
        device.act("tap 取消");
        assertEquals(MainActivity.class, device.current().getClass());
        return device;
    }

    /** Each test starts with the server's data file. */
    @After
    public void end() {
        close();
        BBackend.reset();
    }

    /** Closes the program; its singletons outlive a test in this JVM, so they go too, as with the end of its process. */
    void close() {
        if (device != null) {
            device.shutDown();
            // the requests the program still has running end with it (their answers would reach the next test)
            okhttp3.OkHttpClient client = ReflectionHelpers.getField(CloudBlobRequest.getInstance(), "mClient");
            for (int i = 0; i < 100 && (i < 20 || client.dispatcher().runningCallsCount() > 0); i++) {
                device.settle(Duration.ofMillis(50));
            }
        }
        for (String c : new String[] {"data.MainRequest", "data.PersonalCenterRequest", "data.DetailRequest", "data.LiveRequest", "data.PosterRequest",
                "data.BlogRequest", "data.LoginRequest", "data.CourseRequest", "data.SearchRequest", "data.ShareRequest", "ui.comment.CommentRequest",
                "manager.UploadService", "utils.ShareHelper"}) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.drabetro.client." + c), "INSTANCE", null);
        }
        ReflectionHelpers.setStaticField(ActivityUtils.class, "isMainActivityRunning", false);
        ReflectionHelpers.setStaticField(CloudBlobRequest.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AppData.class, "appInfo", null);
        ReflectionHelpers.setStaticField(AppData.class, "personaliseNavs", null);
        ReflectionHelpers.setStaticField(AppData.class, "loginSettings", null);
        ReflectionHelpers.setStaticField(AccountUtils.class, "mUserInfo", null);
        MenuListEntity.domainConfig = null;
        MenuListEntity.oemConfig = null;
        // the request client anew, as at the program's start: it trusts the backend's certificate
        CloudBlobApplication.initNetwork(RuntimeEnvironment.getApplication());
        MainActivity.mUniMPCaches.clear();
        // the screens of the program ended here stay subscribed to the bus and to the location otherwise
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setField(com.drabetro.client.utils.Helper.LocationHelper.getInstance(), "listener", null);
        // the file provider's roots are those of the process's data directory
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        // the image loader of the process, with its caches
        com.bumptech.glide.Glide.tearDown();
    }

    /** Runs the device until a view shows the text, at most 12 s (the news flash shows its items in turn, 4 s each). */
    void waitFor(String text) {
        waitFor(() -> device.find(text) != null, 12, 1000);
    }

    /** Opens a screen of the program over the current one, as its own code starts it. */
    Activity open(Activity from, android.content.Intent intent) {
        from.startActivity(intent);
        device.settle(Duration.ofSeconds(3));
        return device.current();
    }

    /** Signs in with a password from the main screen, as the user does: the mine tab, code login, password login. */
    void signIn(String phone, String password) throws Exception {
        device.act("tap 我的");
        device.act("tap llOneClickLogin");
        device.act("tap 切换登录");
        device.act("tap tvPasswordLogin");
        device.act("type etPhoneInput " + phone);
        device.act("type etPasswordInput " + password);
        device.act("tap imRadio");
        device.act("tap tvLoginBtn");
        device.settle(Duration.ofSeconds(2));
    }

    /** The text of the last toast shown (the program's toasts all show it in textView). */
    String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((android.widget.TextView) toast.getView().findViewById(R.id.textView)).getText());
    }

    /** Comments 评论A listed above 评论B (newest first) on the content, with replies 回复A1.. and 回复B1.. under them. */
    static void commentsAAboveB(String contentId, int repliesA, int repliesB) {
        com.google.gson.JsonArray comments = BBackend.data.getAsJsonArray("comments");
        comments.add(comment(contentId, "B", "", "评论B"));
        comments.add(comment(contentId, "A", "", "评论A"));
        for (int i = 1; i <= Math.max(repliesA, repliesB); i++) {
            if (i <= repliesB) comments.add(comment(contentId, "B" + i, "B", "回复B" + i));
            if (i <= repliesA) comments.add(comment(contentId, "A" + i, "A", "回复A" + i));
        }
    }

    /** A comment of the given content by the stand-in's user u1002. */
    private static com.google.gson.JsonElement comment(String contentId, String gid, String parentId, String content) {
        return new com.google.gson.JsonParser().parse("{\"gid\": \"" + gid + "\", \"contentId\": \"" + contentId + "\", \"parentId\": \"" + parentId
                + "\", \"userId\": \"u1002\", \"alias\": \"老农张\", \"content\": \"" + content + "\", \"createdAt\": \"2024-05-21 09:00\"}");
    }
}
