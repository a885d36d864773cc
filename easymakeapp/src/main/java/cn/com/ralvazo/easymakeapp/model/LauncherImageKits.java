/*
 * Fetches the launcher item, downloads its image and keeps the result in a disk cache.
 * loadLauncherImages runs LoadCacheTask, which asks CommonModel for the item. handlerLauncherItem
 * then stores the image under the "launcher_images" directory and caches the item with its image
 * URL replaced by the local file path. The first callback always receives whatever the cache holds
 * once the request finishes. The second callback is told only when a download completes.
 */
package cn.com.ralvazo.easymakeapp.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.easymakeapp.MyApp;
import cn.com.ralvazo.easymakeapp.utils.DownloadUtils;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.widget.cache.ENDiskCache;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.File;

public class LauncherImageKits {

    /**
     * Every read and write goes through this one cache key, so clearing it here also empties
     * loadCache.
     */
    static ENDiskCache<UILauncherItem> cache(){
        return ENDiskCache.getCache("app_launcher_item",UILauncherItem.class);
    }

    public static UILauncherItem loadCache(){
        return cache().loadCache();
    }

    /**
     * The order of the arguments matters: the task treats the first as the result callback and the
     * second as the download callback.
     */
    public static void loadLauncherImages(Callback<UILauncherItem> callback, Callback<UILauncherItem> downloadImageCallback){
        new LoadCacheTask().execute(callback, downloadImageCallback);
    }

    static class LoadCacheTask extends AsyncTask<Callback<UILauncherItem> ,Void,Void>{

        @SafeVarargs
        @Override
        protected final Void doInBackground(final Callback<UILauncherItem>... callbacks) {

            CommonModel.get().loadLauncherItem(new Callback<UILauncherItem>() {
                @Override
                public void onComplete(UILauncherItem uiLauncherItem, IError error) {
                    if(error==null){
                        // With fewer than two callbacks, the item is cached but no download
                        // callback is notified.
                        handlerLauncherItem(uiLauncherItem,callbacks!=null && callbacks.length>=2 ? callbacks[1]:null);
                    }else if(error.errorType()==IError.TYPE_RESULT){
                        // Only a TYPE_RESULT error clears the cache; any other error keeps the
                        // previously cached item.
                        cache().cache(null);
                    }
                    // This reads the cache at this moment, so it reflects the new image only if
                    // the download finished before handlerLauncherItem returned. Otherwise it
                    // shows the previous entry, or null after a clear.
                    if(callbacks!=null && callbacks.length>=1 && callbacks[0]!=null) callbacks[0].onComplete(loadCache(),error);
                }
            });
            return null;
        }

        static void handlerLauncherItem(final UILauncherItem uiLauncherItem, final Callback<UILauncherItem> callback){
            // A null item or an empty image URL both clear the cache, so the launcher stops
            // showing an old image.
            if(uiLauncherItem==null){
                cache().cache(null);
                return;
            }

            final String imageUrl = uiLauncherItem.getImageUrl();
            if(TextUtils.isEmpty(imageUrl)){
                cache().cache(null);
                return;
            }

            // The file name is the MD5 of the URL, so the same URL always maps to the same local
            // file.
            DownloadUtils.downloadFile(imageUrl,
                    FileUtils.getDir(MyApp.instance,"launcher_images").getAbsolutePath(),
                    ENCoder.md5(imageUrl),
                    new DownloadUtils.OnDownloadListener() {
                        @Override
                        public void onDownloadDone(File file) {
                            // The item is mutated so that the cached copy points to the downloaded
                            // file instead of the remote URL.
                            uiLauncherItem.setImageUrl(file.getAbsolutePath());
                            cache().cache(uiLauncherItem);

                            if(callback!=null)callback.onComplete(uiLauncherItem,null);
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onDownloadError() {
                            LogUtils.d("DownloadUtils", "onDownloadError=>" + imageUrl);
                        }
                    });
        }

    }


}
