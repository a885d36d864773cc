// Stand-in for uni-app mini-programs (io.dcloud UniMP SDK): unpacks a mini-program package and keeps it as running; no mini-program engine runs it.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DCUniMPSDK {
    private static final String TAG = "DCUniMPSDK";
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in needs no set-up.
     */
    public boolean isInitialize() {
        // This is always true in this stub, while the SDK reports false until its initialize call
        // has finished.
        return true;
    }

    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "unimp").getPath();
    }

    public boolean isExistsApp(String appid) {
        return new File(getAppBasePath(application()), appid).isDirectory();
    }

    /**
     * Unpacks the wgt (a zip) into the run path under appid: code 1 when done, -1 with the error.
     */
    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        try {
            File dir = new File(getAppBasePath(application()), appid);
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(configuration.wgtPath))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("entry outside the package: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        zip.transferTo(out);
                    }
                }
            }
            callBack.onCallBack(1, null);
        } catch (IOException e) {
            Log.w(TAG, "release " + appid, e);
            callBack.onCallBack(-1, e.getMessage());
        }
    }

    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) {
        Log.d(TAG, "open " + appid + " at " + configuration.redirectPath + " with " + configuration.extraData);
        // Nothing is started and the handle only flips its own running flag, while the SDK opens
        // the mini-program in its own screen.
        return new IUniMP() {
            private boolean running = true;

            @Override
            public String getAppid() {
                return appid;
            }

            @Override
            public boolean isRuning() {
                return running;
            }

            @Override
            public boolean closeUniMP() {
                running = false;
                return true;
            }
        };
    }

    /**
     * No mini-program runs, so no event reaches the callback.
     */
    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        Log.d(TAG, "event callback set");
    }

    /**
     * The app is asked for no set-up call, so the SDK finds the application itself, as SDKs do.
     */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
