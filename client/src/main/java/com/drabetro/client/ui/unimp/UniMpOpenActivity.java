/*
 * Opens a uni-app mini program inside the host app, using a loading screen while it prepares the
 * package. It first makes sure the storage permissions are granted. On Android 11 and later it
 * also asks for all-files access, unless the user has already declined it. It then asks the server
 * for the applet's info by app id and version. If the server's version differs from the one stored
 * in shared preferences, or the .wgt file is missing, the package is downloaded. It is then
 * released into the SDK run path, opened and cached in MainActivity's static map, and this screen
 * closes. Server error states are shown on the loading screen instead.
 */
package com.drabetro.client.ui.unimp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.AppletEntity;
import com.drabetro.client.data.model.Site;
import com.drabetro.client.data.model.SubSiteEntity;
import com.drabetro.client.databinding.ActivityUnimpOpenBinding;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DownloadUtil;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UniMpOpenActivity extends BaseActivity<ActivityUnimpOpenBinding> implements EasyPermissions.PermissionCallbacks {
    /**
     * Built by the field initializer while the activity is constructed, so it posts to the main
     * thread; releaseUniMP uses it to run the SDK release call there.
     */
    private Handler uiHandler = new Handler();
    /**
     * Both come from the launching intent; getAppLetInfo later overwrites version with the version
     * the server reports, which is what gets compared, downloaded and stored.
     */
    private String appId, version;
    /**
     * Becomes true once the user comes back from the all-files access screen without granting it.
     * After that the permission checks skip that screen and go straight on, so the settings screen
     * is not opened again and again.
     */
    boolean isRefuse =false;
    private Context mContext;

    /**
     * Reads the "appId" and "version" extras; both may be null if the caller did not set them, and
     * they are sent to the server as they are.
     */
    @Override
    protected void initData() {
        mContext = this;
        appId = getIntent().getStringExtra("appId");
        version = getIntent().getStringExtra("version");

    }

    @Override
    protected void afterInitView() {
        // Colours the back button with the app theme colour before anything is loaded.
        ViewUtils.setBackground(activity, viewBinding.loadBack, 0, AppData.getThemeColor(mContext), AppData.getThemeColor(mContext), 4);
        Glide.with(activity).asGif().load(R.mipmap.uni_loading).into(viewBinding.showGif);
        viewBinding.loadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The menu button does the same as the back button and simply closes this screen.
        viewBinding.uniMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the permission gate that every path to getAppLetInfo goes through. Without the
        // read and write permissions, EasyPermissions asks for them with request code 1001, and
        // onPermissionsGranted carries on from there.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android 11 and later, all-files access is also needed unless the user has
                // already refused it. Request code 1024 brings the result back to
                // onActivityResult, which calls getAppLetInfo whether access was granted or not.
                if (!Environment.isExternalStorageManager() && !isRefuse) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1024);
                }else {
                    getAppLetInfo();
                }
            } else {
                getAppLetInfo();
            }

        } else {
            EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(R.string.read_write_permission), 1001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Asks the server for the applet's details and picks one of four outcomes: show an error
     * state, download the package, release an already downloaded package, or close on a failed
     * request.
     */
    private void getAppLetInfo() {
        Params params = new Params();
        params.put("app_id", appId);
        params.put("version", version);
        CloudBlobRequest.getInstance().getData("/peony/v3/applet/info", params, String.class, new CmsSubscriber<String>(UniMpOpenActivity.this) {
            @Override
            public void onSuccess(String data) {
                String app_id = "";
                JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getIntValue("code");
                // A non-zero top-level code is treated like a network failure: a toast is shown
                // and the screen closes.
                if (code == 0) {
                    AppletEntity appletEntity = AppletEntity.createAppletEntityFromJson(jsonObject.getJSONObject("data"));
                    // State 0 means the applet can be opened. The loading card switches to show
                    // the applet's name and icon while the package is prepared.
                    if (appletEntity.state == 0) {
                        viewBinding.loadMore.setVisibility(View.GONE);
                        viewBinding.showMore.setVisibility(View.VISIBLE);
                        viewBinding.showName.setText(appletEntity.applet.name + "");
                        Glide.with(UniMpOpenActivity.this.activity).load(appletEntity.applet.icon).placeholder(R.mipmap.icon_default_1_1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewBinding.showImage);
                        String app_uniId = appletEntity.applet.uniId;
                        app_id = appletEntity.applet.appId;
                        String wgtUrl = appletEntity.applet.file;
                        // Replaces the intent's version with the server's, so the file name and
                        // the stored version key both follow what the server returned.
                        version = appletEntity.applet.version;
                        String redirectPath = appletEntity.applet.indexPage;
                        String downPath = "";
                        try {
                            // If creating the directory throws, the exception is only logged and
                            // downPath keeps its initial value.
                            downPath = DownloadUtil.isExistDir(UniMpOpenActivity.this.activity, getExternalFilesDir(null).getPath());
                        } catch (IOException e) {
                            Log.d("unimp", ": downPath--》" + e.toString());
                        }
                        // The local package name is built from version plus app id plus ".wgt".
                        // For example, version "1.2.0" and app id "abc" give "1.2.0abc.wgt", so
                        // each version gets its own file.
                        File wgtPathFile = new File(downPath, DownloadUtil.getNameFromUrl(version + app_id + ".wgt"));
                        Log.d("unimp", ": 小程序本地path--》"+wgtPathFile);
                        // The version last downloaded is stored under the app id as the key. It
                        // defaults to "0.0.0" when nothing has been stored yet, so a first launch
                        // with version "1.2.0" differs from it and downloads.
                        String oldVersion = SharedPreferencesHelper.getInstance(mContext).getKeyStringValue(app_id,"0.0.0");
                        // A version change always forces a fresh download. A matching version
                        // reuses the local file only if it is still on disk, and downloads it
                        // again otherwise.
                        if (!version.equals(oldVersion)) {
                            Log.d("unimp", ": 有新版本---》");
                            downLoadUniApp(app_id,app_uniId, version, wgtUrl, redirectPath);
                        }else {
                            if (wgtPathFile.exists()) {
                                Log.d("unimp", "onSuccess: 小程序本地wgt存在，已下载，解压释放---》");
                                releaseUniMP(app_uniId, wgtPathFile.getAbsolutePath(), redirectPath);
                            } else {
                                Log.d("unimp", "onSuccess: 小程序本地wgt不存在，下载---》");
                                downLoadUniApp(app_id,app_uniId, version, wgtUrl, redirectPath);
                            }
                        }

                    } else {
                        // Non-zero states each show their own image and message on the loading
                        // card, and the screen stays open so the user can leave with the back
                        // button.
                        switch (appletEntity.state) {
                            case 1003:
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_non_existent);
                                viewBinding.loadTitle.setText(R.string.mini_program_does_not_exist);
                                break;
                            case 1004:
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_non_existent);
                                viewBinding.loadTitle.setText(R.string.mini_program_version_does_not_exist);
                                break;
                            case 1005:
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_offline);
                                viewBinding.loadTitle.setText(R.string.mini_program_version_has_been_taken_offline);
                                break;
                            case 1006:
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_disable);
                                viewBinding.loadTitle.setText(R.string.mini_program_disabled);
                                break;
                            case 1002:
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_error);
                                viewBinding.loadTitle.setText(R.string.internal_error);
                                break;
                        }
                    }

                } else {
                    CustomToastUtils.show(mContext, "网络异常，请重试");
                    finish();
                }

            }

            @Override
            public void onFailure(String error) {
                CustomToastUtils.show(mContext, "网络异常，请重试");
                finish();
            }
        });
    }

    /**
     * Downloads the package into the app's external files directory under the same name as
     * getAppLetInfo's local file. On success it hands the file to releaseUniMP and records the
     * version under app_id. It does nothing at all if either the download URL or the uni id is
     * empty.
     */
    private void downLoadUniApp(String app_id,String app_uniId,String version, String wgtUrl, String redirectPath) {
        Log.d("unimp", "downLoadUniApp  =====wgtUrl=》" + wgtUrl+";=====uniId=》" + app_uniId+";=====redirectPath=》" + redirectPath);
        if (!StringUtils.isEmpty(wgtUrl) && !StringUtils.isEmpty(app_uniId)) {
            // The permission checks are repeated here because this can run again later. If
            // permissions are missing, the request goes out with code 1001, and a grant restarts
            // the whole flow from getAppLetInfo rather than resuming this download.
            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Log.d("unimp", "EasyPermissions.hasPermissions==============》");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                     // If all-files access is still missing and has not been refused, this opens
                     // the settings screen again instead of downloading. The result then restarts
                     // the flow through onActivityResult.
                     if (!Environment.isExternalStorageManager() && !isRefuse) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1024);
                    }else {
                        Log.d("unimp", "DownloadUtil.get().download========start===》");
                        DownloadUtil.get().download(mContext, wgtUrl, getExternalFilesDir(null).getPath(), version + app_id + ".wgt", new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File downFilePath) {
                                Log.d("unimp", "downFilePath  ====onDownloadSuccess==》");
                                releaseUniMP(app_uniId, downFilePath.getAbsolutePath(), redirectPath);
                                // The version is stored only after a successful download. A later
                                // launch with the same version can then take the reuse path in
                                // getAppLetInfo, as long as the file is still there.
                                SharedPreferencesHelper.getInstance(mContext).saveKey(app_id,version);
                            }

                            @Override
                            public void onDownloading(int progress) {
                            }

                            // A failed download is only logged, so the loading card stays as it
                            // is.
                            @Override
                            public void onDownloadFailed() {
                                Log.e("unimp", "downFilePath  ===  onDownloadFailed");
                            }
                        });
                    }
                }else {
                    Log.d("unimp", "DownloadUtil.get().download========start===》");
                    DownloadUtil.get().download(mContext, wgtUrl, getExternalFilesDir(null).getPath(), version + app_id + ".wgt", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File downFilePath) {
                            Log.d("unimp", "downFilePath  ====onDownloadSuccess==》");
                            Log.d("unimp", "downFilePath  ====onDownloadSuccess==file.getAbsolutePath()===》"+downFilePath.getAbsolutePath());
                            // On Android 10 and lower the downloaded path is checked to be an
                            // existing regular file before it is released. The version is stored
                            // either way.
                            if ((downFilePath.exists() && downFilePath.isFile()) ){
                                releaseUniMP(app_uniId, downFilePath.getAbsolutePath(), redirectPath);
                            }else {
                                Log.d("unimp", "downFilePath  ====onDownloadSuccess==下载不可用==》");
                            }
                            SharedPreferencesHelper.getInstance(mContext).saveKey(app_id,version);
                        }

                        @Override
                        public void onDownloading(int progress) {
                        }

                        @Override
                        public void onDownloadFailed() {
                            Log.e("unimp", "downFilePath  ===  onDownloadFailed");
                        }
                    });
                }

            } else {
                Log.d("unimp", "EasyPermissions.hasPermissions======no========》");
                EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(R.string.read_write_permission), 1001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        }
    }

    /**
     * Closes any running copy of the same mini program and removes it from the shared cache before
     * asking the SDK to unpack the .wgt. Once the SDK reports success, it goes on to openUniMP.
     */
    public void releaseUniMP(String rUniId, String wgtPath, String redirectPath) {
        Log.d("unimp", "releaseUniMP  ======------------------path---------------------------》" + wgtPath);
        Log.d("unimp", "closeUniMP------------------》");
        // MainActivity.mUniMPCaches is a static map from uni id to open instance, shared with the
        // rest of the app. An entry whose instance is null or not running is left in place.
        if (MainActivity.mUniMPCaches.containsKey(rUniId)) {
            Log.d("unimp", "mUniMPCaches.containsKey------------------》");
            IUniMP uniMP = MainActivity.mUniMPCaches.get(rUniId);
            if (uniMP != null && uniMP.isRuning()) {
                uniMP.closeUniMP();
                MainActivity.mUniMPCaches.remove(rUniId);
            }
        }
        Log.d("unimp", ": uni小程序运行路径-delete--》");
        UniMPReleaseConfiguration uniMPReleaseConfiguration = new UniMPReleaseConfiguration();
        uniMPReleaseConfiguration.wgtPath = wgtPath;
        // The SDK release call is posted to the main thread, and its callback is what moves the
        // flow on to opening the mini program.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                DCUniMPSDK.getInstance().releaseWgtToRunPath(rUniId, uniMPReleaseConfiguration, new IUniMPReleaseCallBack() {
                    @Override
                    public void onCallBack(int pCode, Object pData) {
                        // Only pCode 1 counts as a successful release; any other code is logged,
                        // and nothing is opened.
                        if (pCode == 1) {
                            Log.d("unimp", "释放wgt到运行路径完成  ======》");
                            openUniMP(rUniId,redirectPath);
                        } else {
                            Log.d("unimp", "释放wgt到运行路径失败  ======》");
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the released mini program only after three checks. The SDK must know the uni id, its
     * folder under the SDK base path must be a non-empty directory, and the SDK must be
     * initialised. If any check fails it returns without closing this screen.
     */
    public void openUniMP(String uniId,String redirectPath1) {
        if (!DCUniMPSDK.getInstance().isExistsApp(uniId)) {
            Log.d("unimp", "openUniMP==========isExistsApp======no=====>");
            return;
        }
        String appBasePath = DCUniMPSDK.getInstance().getAppBasePath(mContext);
        File appBasePathFile = new File(appBasePath + File.separator + uniId);
        // The folder checked is the SDK base path plus a separator plus the uni id. For example,
        // base "/x/apps" and id "u1" give "/x/apps/u1", which must exist, be a directory and
        // contain at least one entry.
        if (!(appBasePathFile.exists() && appBasePathFile.isDirectory() && appBasePathFile.listFiles().length != 0)) {
            Log.d("unimp", "openUniMP==========appBasePathFile======no=====>");
            Log.d("unimp", "openUniMP==========appBasePathFile=====   appBasePathFile.listFiles().length=====>"+ (appBasePathFile.listFiles() == null ? 0 : appBasePathFile.listFiles().length));
            return;
        }
        if (DCUniMPSDK.getInstance().isInitialize()) {
            Log.d("unimp", "openUniMP=====================>");
            Log.d("unimp", "openUniMP=============uniId========>" + uniId);
            Log.d("unimp", "openUniMP=============redirectPath========>" + redirectPath1);
            try {
                UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                // An empty redirect path leaves the SDK's default start page in place; otherwise
                // the applet's index page is opened.
                if (!StringUtils.isEmpty(redirectPath1)) {
                    uniMPOpenConfiguration.redirectPath = redirectPath1;
                }
                uniMPOpenConfiguration.extraData.put("darkmode", "light");
                IUniMP uniMP = DCUniMPSDK.getInstance().openUniMP(mContext, uniId, uniMPOpenConfiguration);
                Log.e("xjs", "openUniMP    uniMP.getAppid()---------------------------_>" + uniMP.getAppid());
                // The new instance is cached under its uni id, so a later releaseUniMP for the
                // same id can close it first.
                MainActivity.mUniMPCaches.put(uniId, uniMP);
                Log.d("unimp", "openUniMP=============设置监听小程序发送给宿主的事件========>");
                // The event listener is set on the SDK singleton, so it replaces any listener set
                // before. Every event that carries a JS callback, whatever its id, is answered
                // with the current site's details.
                DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
                    @Override
                    public void onUniMPEventReceive(String pAppid, String pEventId, Object pData, DCUniMPJSCallback pCallback) {
                        Log.d("unimp", "onUniMPEventReceive    event=" + pEventId);
                        Log.d("unimp", "onUniMPEventReceive    data=" + pData);
                        if (pCallback != null) {
                            findSiteGroupData(pCallback);
                        }

                    }
                });
                Log.d("unimp", "openUniMP=============finish========>");
                // Closing this screen 230 ms after opening lets the mini program's window come up
                // first; finish also plays the SDK's open and close animations.
                new Handler().postDelayed(() -> finish(), 230);
            } catch (Exception e) {
                Log.e("xjs", "openUniMP    Exception========================" + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the site groups, passing the cached local domain name stored in preferences, with ""
     * when none is stored. It returns site_id, site_name and api_url of each site whose apiUrl
     * equals the current local domain to the mini program through its JS callback.
     */
    private void findSiteGroupData(DCUniMPJSCallback pCallback) {
        String locaDomainAllSiteName = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("local_domain_cache_name_site","");
        CloudBlobRequest.getInstance().getData("/peony/v3/subsite/groups", new Params(), locaDomainAllSiteName, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    JSONArray grouArray = JSON.parseObject(data).getJSONArray("data");
                    // A missing or empty group list ends here without calling back, as do a
                    // non-zero code and a request failure, so the mini program gets no reply in
                    // those cases.
                    if (grouArray == null || grouArray.size() <= 0) {
                        return;
                    }
                    for (int i = 0; i < grouArray.size(); i++) {
                        SubSiteEntity subSiteEntity = SubSiteEntity.createSubSiteEntity(grouArray.getJSONObject(i));
                        List<Site> sites = subSiteEntity.sites;
                        for (int j = 0; j < sites.size(); j++) {
                            Site site = sites.get(j);
                            if (SwitchServerUtils.getLocalDomain(mContext).equals(site.apiUrl)) {
                                JSONObject siteObject = new JSONObject();
                                siteObject.put("site_id", site.siteId);
                                siteObject.put("site_name", site.showName);
                                siteObject.put("api_url", site.apiUrl);
                                pCallback.invoke(siteObject);
                                // The break leaves only the inner loop over one group's sites; the
                                // outer loop still goes on to the remaining groups.
                                break;
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //取消权限弹窗
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Only request code 1001 restarts the flow; it repeats the same all-files access check as
        // afterInitView before fetching the applet info.
        if (1001 == requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager() && !isRefuse) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1024);
                }else {
                    getAppLetInfo();
                }
            } else {
                getAppLetInfo();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        //当权限被拒绝 - 判断是否是被永久拒绝
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog
                    .Builder((Activity) mContext)
                    .setTitle(mContext.getString(R.string.read_write_permission))
                    .setRationale(getString(R.string.txt_permission_storage))
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1024 is only ever started on Android 11 and later. Either result fetches the applet
        // info, and a refusal sets isRefuse so the settings screen is not opened again.
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    isRefuse = false;
                    getAppLetInfo();
                } else {
                    isRefuse = true;
                    getAppLetInfo();
                }
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dcloud_unimp_open_enter, R.anim.dcloud_unimp_close_exit);
    }
}
