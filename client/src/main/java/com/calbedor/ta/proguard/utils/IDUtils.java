/*
 * Produces and keeps the SDK's device identifier. getTADeviceId returns the value stored under the
 * com.tasdk.UUID preference and generates one with buildDeviceId on first use. buildDeviceId
 * hashes a digit string made from Build field lengths, together with the ANDROID_ID (or a random
 * UUID when that id is empty or rejected), into upper-case hex MD5. When an update is requested, a
 * background thread recomputes the id; if it differs, the thread reports it through TAController
 * and stores it only in that call's callback. A test-mode preference adds randomness to the hash
 * and turns on progress toasts, which run on a looper thread started lazily.
 */
package com.calbedor.ta.proguard.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.calbedor.ta.TAController;
import com.calbedor.ta.proguard.GlobalImmutable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IDUtils {

    /**
     * Keeps more than one check thread from starting. It is set before the thread starts and
     * cleared by the runnable once the ids have been compared.
     */
    static volatile boolean isCheckingID = false;

    private static final String KEY_TEST_MODE = "test_create_device_id";

    /**
     * ANDROID_ID values listed here are treated as unusable. The read id is lower-cased before the
     * lookup.
     */
    private static final List<String> mInvalidAndroidId = new ArrayList<String>() {{
        add("9774d56d682e549c");
        add("0123456789abcdef");
    }};

    /**
     * 由 Build 信息与 ANDROID_ID 进行 MD5 运算得到的设备号码
     */
    private static String buildDeviceId(Context ctx) {
        String ID15 = "";
        try {
            // Builds the digit string "35" followed by each of the 13 Build fields' length modulo
            // 10, one digit per field, giving 15 characters. For example, a BRAND of length 7 adds
            // 7 and a MODEL of length 12 adds 2. A null field throws and lands in the outer catch.
            ID15 = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                    + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                    + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                    + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                    + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                    + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                    + (Build.USER.length() % 10);

            String androidId = Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            // A rejected ANDROID_ID is replaced by a fresh dashless random UUID, so in that case
            // each computation gives a different id, and a later background check will see a
            // mismatch.
            if (!isValidAndroidID(androidId)) {
                androidId = UUID.randomUUID().toString().replaceAll("-", "");
            }

            String ID16 = androidId;

            StringBuilder signBuilder = new StringBuilder();
            signBuilder.append(ID15);
            signBuilder.append(ID16);

            StringBuilder md5OriginForWMId = new StringBuilder();
            md5OriginForWMId.append(signBuilder.toString());
            // In test mode a random UUID is appended as well, so every computation yields a new
            // id.
            md5OriginForWMId.append(isTestMode(ctx) ? UUID.randomUUID().toString().replaceAll("-", "") : "");

            String md5encode = "";
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                byte[] array = md5OriginForWMId.toString().getBytes();
                digest.update(array, 0, md5OriginForWMId.toString().length());
                byte[] r = digest.digest();
                // Each digest byte becomes two hex digits, with a leading 0 for values up to 15:
                // byte 0x0A gives "0A". The 16-byte MD5 therefore yields 32 upper-case characters.
                for (int i = 0; i < r.length; i++) {
                    int num = r[i] & 0xff;
                    if (num <= 15) {
                        md5encode += "0";
                    }
                    md5encode += Integer.toHexString(num);
                    md5encode = md5encode.toUpperCase();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return md5encode;
        } catch (Exception e) {
            return "abcdefghijklmnopqrst";
        }
    }

    private static boolean isValidAndroidID(String androidID){
        if(TextUtils.isEmpty(androidID)){
            return false;
        }
        return !mInvalidAndroidId.contains(androidID.toLowerCase());
    }

    /**
     * Starts a thread only when no check is marked as running. A null context does nothing.
     */
    public static void scheduleDeviceIdCheckIfNeeded(Context ctx) {
        if (ctx != null && !isCheckingID) {
            isCheckingID = true;
            Thread thread = new Thread(new checkIsNeedUpdateWMDeviceIdRunnable(ctx, SharedPrefsUtils.getStringPreference(ctx, "com.tasdk.UUID")));
            thread.start();
        }
    }

    public static void enterTestMode(Context ctx, boolean isTestMode) {
        SharedPrefsUtils.setBooleanPreference(ctx, KEY_TEST_MODE, isTestMode);
    }

    public static boolean isTestMode(Context ctx) {
        return SharedPrefsUtils.getBooleanPreference(ctx, KEY_TEST_MODE, false);
    }

    /**
     * 读取已保存的设备ID，没有时生成并保存
     */
    public static final String getTADeviceId(Context ctx, boolean needUpdate){
        // A stored non-empty id is returned as is. needUpdate only schedules the background
        // comparison and does not change what this call returns. With no stored id, one is
        // generated and persisted before it is returned. Exceptions return the same fixed fallback
        // string as buildDeviceId.
        try{
            String deviceID = SharedPrefsUtils.getStringPreference(ctx, "com.tasdk.UUID");
            if (!TextUtils.isEmpty(deviceID)) {
                if (needUpdate) {
                    //后台核对设备ID是否一致
                    scheduleDeviceIdCheckIfNeeded(ctx);
                }
                return deviceID;
            }

            deviceID = buildDeviceId(ctx);
            SharedPrefsUtils.setStringPreference(ctx, "com.tasdk.UUID", deviceID);
            return deviceID;
        } catch (Exception e){
        }

        return "abcdefghijklmnopqrst";
    }

    /**
     * 核对手机的ID是否一致，不一致进行上传
     */
    static class checkIsNeedUpdateWMDeviceIdRunnable implements Runnable {
        Context context;
        String deviceId;

        public checkIsNeedUpdateWMDeviceIdRunnable(Context context, String deviceId) {
            this.context = context;
            this.deviceId = deviceId;
        }

        @Override
        public void run() {
            showToast(context ,"检查设备ID是否一致");
            // Compares the stored id with a freshly built one. A null stored id counts as
            // consistent, so nothing is reported.
            String oldDeviceId = SharedPrefsUtils.getStringPreference(context, "com.tasdk.UUID");
            String NewDeviceId = buildDeviceId(context);
            if(oldDeviceId != null && !oldDeviceId.equals(NewDeviceId)){
                showToast(context ,"ID不一致，准备上传服务器");
                // The new id goes into preferences and global state only inside the success
                // callback. If success is never reported, the old id stays in use and a later
                // check tries again.
                TAController.updateSMDeviceId(NewDeviceId, new TAController.Action() {
                    @Override
                    public void call() {
                        showToast(checkIsNeedUpdateWMDeviceIdRunnable.this.context ,"后台更新设备ID成功");
                        SharedPrefsUtils.setStringPreference(checkIsNeedUpdateWMDeviceIdRunnable.this.context, "com.tasdk.UUID", NewDeviceId);
                        GlobalImmutable.get().setUuid(NewDeviceId);
                    }
                });
                // The flag is cleared right after the update is issued, without waiting for its
                // callback, so another check can start while the update is still pending.
                IDUtils.isCheckingID = false;
            }else{
                showToast(context ,"ID一致");
                IDUtils.isCheckingID = false;
            }
        }
    }

    /**
     * myLooper and handler belong to one background thread, created on the first toast. Later
     * toasts are posted to it.
     */
    static volatile Looper myLooper = null;
    static Handler handler = null;

    /**
     * Does nothing outside test mode. The first call starts a thread that prepares a Looper,
     * publishes the handler, notifies the class monitor, shows its toast and then loops. The
     * caller holds that monitor through this synchronized method and releases it in wait until
     * handler is set. An interrupt during the wait is remembered and restored afterwards, not used
     * to leave the loop early.
     */
    private static synchronized void showToast(final Context context, final String msg) {
        if (!isTestMode(context)) {
            return;
        }
        if (myLooper == null) {
            new Thread(null, new Runnable() {
                @Override
                public void run() {
                    myLooper = Looper.myLooper();
                    if (myLooper == null) {
                        Looper.prepare();
                        myLooper = Looper.myLooper();
                    }
                    handler = new Handler(myLooper);
                    synchronized (IDUtils.class) {
                        IDUtils.class.notifyAll();
                    }
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }).start();
            boolean interrupted = false;
            while (handler == null) {
                try {
                    IDUtils.class.wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
