/*
 * Publishes a text post with optional media: local files are uploaded to OSS first, then the post
 * is sent with the uploaded object keys. publishCommitOnType and the map-based publishCommit build
 * UpdateFile entries. updateFile fetches OSS access info and uploads them. Its callback hands a
 * file-to-key map to the list-based publishCommit. If uploading fails as a whole, the text is
 * still published alone.
 */
package cn.com.ralvazo.appmodel.publish;

import android.content.Context;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.PublishMediaType;
import cn.com.ralvazo.easymakelibrary.bean.OSSAccess;
import cn.com.ralvazo.easymakelibrary.bean.UpdateFile;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishModel {


    /**
     * The map-based overload passes this list the object keys returned by the upload, not local
     * paths.
     */
    public static ENCancelable publishCommit(String publishText, List<UpdateFile> updateInfoList, Callback<Void> callback) {
        return EMNews.publishContent(publishText, updateInfoList, callback);
    }


    public static void publishCommit(final Context context, final String content, Map<String, PublishMediaType> files) {
        if (files == null || files.isEmpty()) {
            publishCommit(content, null, null);
            return;
        }

        // Each map entry becomes one UpdateFile of local path and media type. This same list is
        // reused in the callback to look up results.
        final List<UpdateFile> list = new ArrayList<>();
        for(Map.Entry<String, PublishMediaType> item: files.entrySet()) {
            list.add(new UpdateFile(item.getKey(), item.getValue()));
        }


        updateFile(context.getApplicationContext(), list, new Callback<Map<UpdateFile, String>>() {
            @Override
            public void onComplete(Map<UpdateFile, String> map, IError error) {
                // A null map means the whole upload step failed (no access info, or an exception),
                // so the text is published without media.
                if (map == null) {
                    PublishModel.publishCommit(content, null, null);
                } else {
                    List<UpdateFile> updateInfoList = new ArrayList<>();
                    // Lookups work because updateFile keys its map with these same UpdateFile
                    // objects. For example, three files with the second failing give a two-item
                    // list holding the keys of the first and third.
                    for(UpdateFile item: list) {
                        // If this file's upload failed, the key is null and the entry is
                        // skipped.
                        String uploadedOssKey = map.get(item);
                        if (uploadedOssKey != null) {
                            updateInfoList.add(new UpdateFile(uploadedOssKey, item.getType()));
                        }
                    }
                    PublishModel.publishCommit(content, updateInfoList, null);
                }

            }
        });
    }
    /**
     * Every path gets the same media type. Paths go into a HashMap, so a repeated path is uploaded
     * once and upload order follows the map, not the list. A null or empty list publishes text
     * only.
     */
    public static void publishCommitOnType(Context context, String content, List<String> images, PublishMediaType type) {
        Map<String, PublishMediaType> map = new HashMap<>();
        if (images != null) {
            for(String file: images) {
                map.put(file, type);
            }
        }
        publishCommit(context, content, map);
    }

    public static void updateFile(Context context, final List<UpdateFile> files, final Callback<Map<UpdateFile, String>> callback){
        // Callers get a null map plus an error whose message says no file was chosen, instead of
        // an empty result.
        if (files == null || files.isEmpty()) {
            if (callback != null) {
                callback.onComplete(null, new IError() {
                    @Override public int errorType() { return 0; }
                    @Override public int errorCode() { return 0; }
                    @Override public String errorMessage() { return "未选择上传文件"; }
                    @Override public Throwable throwable() { return null; }
                });
            }
            return;
        }


        final Context content = context;
        // The access info arrives asynchronously. All uploads then run one after another on the
        // thread that delivers this callback.
        EMNews.loadOssAccessKey(new Callback<OSSAccess>() {
            @Override
            public void onComplete(OSSAccess ossAccess, IError error) {
                if (error == null) {
                    try {
                        // Bucket, key prefix and endpoint come from the access info. Tokens are
                        // fetched separately by MyOSSAuthProvider when the client needs them.
                        OSSUploader uploader = new OSSUploader(content, ossAccess.getBucketName(), ossAccess.getKey(), ossAccess.getEndpoint(), new MyOSSAuthProvider());
                        Map<UpdateFile, String> result = new HashMap<UpdateFile, String>();
                        for(UpdateFile path: files) {
                            // A missing or failed file maps to null instead of stopping the loop.
                            String object = uploader.syncPutObject(path.getFilePath());
                            result.put(path, object);
                        }
                        if (callback != null) callback.onComplete(result, null);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onComplete(null, new IError() {
                                @Override public int errorType() { return 0; }
                                @Override public int errorCode() { return 0; }
                                @Override public String errorMessage() { return "文件上传失败"; }
                                @Override public Throwable throwable() { return e;}
                            });
                        }
                    }

                } else {
                    // An error from loading the access info is passed through unchanged with a
                    // null map.
                    if (callback != null) {
                        callback.onComplete(null, error);
                    }
                }
            }
        });
    }

}
