package cn.com.ralvazo.skymountains;

import android.database.sqlite.SQLiteOpenHelper;
import cn.com.ralvazo.jinyunechuang.database.DBKits;
import cn.com.ralvazo.jinyunechuang.model.AppConfigManager;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.NewsManager;
import cn.com.ralvazo.jinyunechuang.model.ReadNewsManager;
import cn.com.ralvazo.jinyunechuang.model.SplashManager;
import cn.com.ralvazo.jinyunechuang.model.UserHobbyManager;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.ShareUtils;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.A1Backend;
import stubs.device.Device;
import stubs.device.DeviceTest;

/** A1 on the device stand-in against the backend stand-in, for the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobsBase extends DeviceTest {
    @BeforeClass
    public static void backend() {
        A1Backend.start();
    }

    /** Starts the program as a new process and waits for the home screen, past the launch ad a start before cached. */
    Device start() {
        launch();
        device.settle(Duration.ofSeconds(4));
        return device;
    }

    /** Starts the program as a new process, on its launcher (a program started before is closed first). */
    void launch() {
        close();
        RuntimeEnvironment.getApplication().onCreate();
        device = new Device();
        device.boot();
        device.settle(Duration.ofSeconds(1));
    }

    /** Each test starts with the server's data file. */
    @After
    public void end() {
        close();
        A1Backend.reset();
    }

    /** Closes the program; its singletons outlive a test in this JVM, so they go too, as with the end of its process. */
    void close() {
        if (device != null) {
            device.shutDown();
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

    /** Logs the sample user in through the 我 tab. */
    void login() throws Exception {
        act("tap 我", "tap btn_login", "type edit_account 13800000001", "type edit_password 123456", "tap btn_login");
    }
}
