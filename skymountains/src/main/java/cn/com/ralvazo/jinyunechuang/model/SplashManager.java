/*
 * Chooses the launch splash item for the current time and provides its image file. The item list
 * is read from the splash preferences once, when the singleton is built. saveBootSplashBean only
 * writes the preferences, so new data is seen only by a later instance. getCurAndDownImage reuses
 * an image file already on disk or downloads it, and launcherDestory detaches the listener of a
 * pending download.
 */
package cn.com.ralvazo.jinyunechuang.model;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.LauncherItem;
import cn.com.ralvazo.jinyunechuang.model.data.root.BootSplashBean;
import cn.com.ralvazo.jinyunechuang.tools.Coder;
import cn.com.ralvazo.jinyunechuang.tools.DownloadUtils;
import cn.com.ralvazo.jinyunechuang.tools.FileUtils;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;

import java.io.File;
import java.util.List;

/**
 * 类描述：启动器管理
 */
public class SplashManager {
    static SplashManager instance;
    public static SplashManager getInstance(){
        if(instance == null){
            instance = new SplashManager();
        }
        return instance;
    }

    static final String SP_NAME = "splash";
    static final String SP_KEY_LAUNCHER = "launchers";
    List<LauncherItem> launcherItemList;
    public SplashManager(){
        String launchers = SPUtils.getString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_LAUNCHER, null);
        BootSplashBean bean = JsonKits.formJson(launchers, BootSplashBean.class);
        if(bean != null){
            launcherItemList = bean.getResult();
        }
    }

    public void saveBootSplashBean(final BootSplashBean bean){
        if(bean != null){
            SPUtils.putString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_LAUNCHER, JsonKits.toJson(bean));
        }
    }

    /**
     * Returns the first item, in stored order, whose begin and end times strictly enclose
     * System.currentTimeMillis. Null means no item fits or none was loaded.
     */
    public LauncherItem getCurLauncher(){
        if(launcherItemList != null){
            long curTime = System.currentTimeMillis();
            for(LauncherItem item : launcherItemList){
                LogUtils.d("SplashManager",item.getBeginTime() + "," + curTime + "," + item.getEndTime());
                if(item.getBeginTime() < curTime && curTime < item.getEndTime()){
                    return item;
                }
            }
        }
        return null;
    }

    DownloadUtils.OnDownloadListener downloadListener;
    public LauncherItem getCurAndDownImage(DownloadUtils.OnDownloadListener listener){
        LauncherItem item = getCurLauncher();
        if(item != null) {
            downloadListener = listener;
            String url = item.getImageUrl();
            File dir = FileUtils.getImageDir();
            // The file name is built from the URL through Coder.md5, so a file already saved for
            // the same URL is found and reused.
            String file_name = "luancher_" + Coder.md5(url).toLowerCase() + ".png";
            File file = new File(dir, file_name);
            // A cached file is reported at once on the caller's thread, through the listener
            // argument rather than the field.
            if(file.exists()) {
                if (listener != null) {
                    listener.onDownloadDone(file);
                }
            }else{
                DownloadUtils.downloadFile(url, dir.getAbsolutePath(), file_name, new DownloadUtils.OnDownloadListener() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onDownloadDone(File file) {
                        // Reads the field so that after launcherDestory the finished download
                        // reports to no one; progress and errors are not passed on.
                        if(downloadListener != null){
                            downloadListener.onDownloadDone(file);
                        }
                    }

                    @Override
                    public void onDownloadError() {

                    }
                });
            }

        }
        return item;
    }

    /**
     * Call when the caller no longer wants the download callback; an image already on disk was
     * reported earlier and is unaffected.
     */
    public void launcherDestory(){
        downloadListener = null;
    }
}
