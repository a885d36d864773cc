/*
 * Checks for a newer app release and offers to download it. checkAppVersion() fetches the server
 * version into the static appVersion; checkAppVersion(Activity) only acts after that callback has
 * filled it. It compares the server version part by part with the built-in version and shows the
 * update dialog. Confirming checks the network and the storage permissions. updateAPKDownload then
 * queues the file in the system DownloadManager when its provider is enabled, and otherwise opens
 * the URL through an ACTION_VIEW intent.
 */
package cn.com.ralvazo.easymakeapp.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.AppVersion;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * App软件更新
 */

public class AppUpdateKits {
    /**
     * Shared by both checkAppVersion overloads and by the dialog. It stays null until the fetch
     * callback has run.
     */
    static AppVersion appVersion;

    /**
     * Set only by updateAPKDownload. It holds -1 when startDownload rejects the target path.
     */
    static long downloadApkId;

    /**
     * 判断下载管理状态， 如果在第三方软件不支持用浏览器自带下载器.
     */
    private static boolean canDownloadState(Context context) {
        // Any exception from the lookup, such as the provider package not being installed, counts
        // as no usable download manager.
        int state = 0;
        try {
            state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The default and enabled states pass; only these three disabled states switch to the
        // ACTION_VIEW fallback.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            return false;
        }
        return true;

    }

    public static void checkAppVersion() {
        EMSdk.checkAppVersion(new Callback<AppVersion>() {
            @Override
            public void onComplete(AppVersion data, IError error) {
                // Stores whatever data arrives and does not look at error.
                appVersion = data;
            }
        });
    }

    public static boolean checkAppVersion(final Activity mActivity) {
        // currentDate is saved as the last prompt date only when the dialog is actually shown.
        final String currentDate = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
        if (appVersion == null) {
            return false;
        }
        String currentV = "3.2.2";
        int[] cca = getVersionCode(currentV);
        int[] sva = getVersionCode(appVersion.getAppVersion());
        // Compares major, then minor, then patch, and returns false when the built-in version is
        // equal or newer. Against a server version of 3.3.0, the majors are equal and minor 2 < 3,
        // so the code falls through and shows the dialog. Against 3.2.2, the patch check 2 >= 2
        // returns false.
        if (cca[0] > sva[0]) {
            return false;
        } else if (cca[0] == sva[0]) {
            if (cca[1] > sva[1]) {
                return false;
            } else if (cca[1] == sva[1]) {
                if (cca[2] >= sva[2]) {
                    return false;
                }
            }
        }
        SettingKits.setShowUpdateDate(mActivity, currentDate);
        showUpdateDialog(mActivity);
        return true;
    }

    /**
     * Always returns three ints, and any missing or non-numeric part stays 0. For example, "3.10"
     * gives {3,10,0}, "3.a.1" gives {3,0,1}, and null gives {0,0,0}.
     */
    static int[] getVersionCode(String vn) {
        if (vn == null) {
            return new int[]{0, 0, 0};
        }
        String[] vna = vn.split("\\.");
        int[] ret = new int[3];
        for (int i = 0; i < 3; i++) {
            try {
                ret[i] = Integer.valueOf((vna[i]));
            } catch (Exception ex) {
            }
        }
        return ret;

    }

    /**
     * 显示版本更新提示对话框
     */
    static void showUpdateDialog(final Activity mActivity) {
        // Cannot be cancelled with the back key or by touching outside, so only the two buttons
        // close it.
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog_Progress_Share);
        View vc = View.inflate(mActivity, R.layout.dialog_app_update, null);
        dialog.setContentView(vc);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView title_tv = (TextView) vc.findViewById(R.id.update_title);
        TextView content_tv = (TextView) vc.findViewById(R.id.update_message);

        title_tv.setText(mActivity.getString(R.string.update_title, appVersion.getAppName()));

        content_tv.setText(appVersion.getUpdateDescription());


        vc.findViewById(R.id.update_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        vc.findViewById(R.id.update_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When checkNetWork reports no network, the click is ignored and the dialog stays
                // open.
                if (!CommonKits.checkNetWork(mActivity)) {
                    return;
                }

                // The download starts on one of two paths: at once when checkAndRequestPremissions
                // returns true, or from the listener once every requested permission has been
                // granted.
                if (PermissionKits.checkAndRequestPremissions(mActivity, new PermissionKits.OnRequestPmListener() {
                    @Override
                    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                        for (int i = 0; i < permissions.length; i++) {
                            // Stops at the first denied permission and leaves the dialog open; the
                            // toast appears only for the two storage permissions.
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                switch (permissions[i]) {
                                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                        DialogKits.get(mActivity).showToast("需要文件权限");
                                        break;

                                }
                                return;
                            }
                        }
                        dialog.dismiss();
                        updateAPKDownload(mActivity, appVersion.getAppVersion(), appVersion.getDownloadUrl(), mActivity.getString(R.string.application_name));
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    dialog.dismiss();
                    updateAPKDownload(mActivity, appVersion.getAppVersion(), appVersion.getDownloadUrl(), mActivity.getString(R.string.application_name));
                }

            }
        });
    }

    public static long startDownload(Context context, String version, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //下载中及完成后都在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 保存到公共下载目录，先删除同名旧文件

        String apkName = "jingyun_" + version + ".apk";
        File apkfile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File f = new File(apkfile, apkName);
        // A version string containing path segments such as "../" could resolve outside Downloads;
        // in that case -1 is returned and nothing is queued.
        if (!isInsideDir(apkfile, f)) {
            return -1;
        }
        // Removes an earlier file with the same name before the new download writes there.
        if (f.exists()) {
            f.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        //设置通知栏标题
        request.setTitle(title);
        // Marks the download as an Android package, so the finished file can be opened for
        // installation.
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns the id that DownloadManager assigns to the queued request.
        return downloadManager.enqueue(request);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // Adding the separator stops a sibling such as "Download2" from passing the prefix
            // check for "Download".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 更新apk下载， 如果第三方软件控制下载， 改用浏览器下载
     */
    public static void updateAPKDownload(Context context, String version, String url, String title) {
        // On the fallback path, the device decides which app handles the ACTION_VIEW intent for
        // the URL, and downloadApkId is not changed.
        if (canDownloadState(context)) {
            downloadApkId = startDownload(context, version, url, title);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }

    }
}
