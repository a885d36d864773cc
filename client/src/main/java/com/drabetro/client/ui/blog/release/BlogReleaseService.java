/*
 * Publishes a blog entry in the background as a chain of steps: upload the cover image, then the
 * video, then send a release or update request. Progress lives in the entity field, whose success
 * flags let a restarted run skip finished uploads and whose local paths are replaced by the
 * returned URLs; each change is posted to EventBus listeners. The application's isBlogPublishing
 * flag is set on start and cleared in onDestroy, which also cancels the upload. A failed upload
 * only flags and reports the entity, while a failed server request stops the service.
 */
package com.drabetro.client.ui.blog.release;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.model.BlogReleaseEntity;
import com.drabetro.client.manager.UploadService;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.common.FileUtils;
import com.drabetro.common.LogUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class BlogReleaseService extends Service {

    private static final String TAG = BlogReleaseService.class.getSimpleName();
    /**
     * The release being worked on, taken from the start intent and changed in place; this same
     * object is what gets posted to EventBus, so listeners read its progress, failed and published
     * fields from it.
     */
    private BlogReleaseEntity entity;
    private UploadService uploadService;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched before the intent check so onDestroy has an upload service to cancel even when
        // the service stops at once.
        uploadService = UploadService.getInstance(this);
        // A null intent reaches here when the system restarts the service without one; with
        // nothing to publish it stops and asks not to be restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        entity = (BlogReleaseEntity)intent.getSerializableExtra("BlogReleaseEntity");
        // Cleared so a retried entity that failed earlier is reported as running again.
        entity.failed = false;
        // Cover first unless it is already uploaded; the cover's success callback continues into
        // startUpload.
        if (entity.coverUploadSuccess) {
            startUpload();
        } else {
            uploadCover();
        }
        changeUploadStatus(true);
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadCover() {
        // thumbnail holds a local path until the cover upload succeeds. With no Uri for the file
        // the cover is skipped and the video step runs, so a missing cover does not block the
        // release.
        File coverFile = new File(entity.thumbnail);
        Uri coverUri = FileUtils.getSupportFileUri(this, "com.shangc.tiennews.fileprovider", coverFile);
        if (coverUri == null || entity.coverUploadSuccess) {
            startUpload();
            return;
        }
        uploadService.resumeUpload(coverUri, new UploadService.UploadCallback() {
            @Override
            public void onProgressUpdate(int percentage) {
                entity.progress = percentage;
                EventBus.getDefault().post(entity);
            }

            @Override
            public void beginUpload() {

            }

            @Override
            public void uploadFinished(String url) {
                // Storing the remote URL and the flag lets a later run with this entity go
                // straight to the video step.
                entity.thumbnail = url;
                entity.coverUploadSuccess = true;
                startUpload();
            }

            @Override
            public void uploadFailed() {
                // The service keeps running after a failed cover upload; only the flag, the event
                // and a toast report it.
                entity.failed = true;
                EventBus.getDefault().post(entity);
                CustomToastUtils.show(BlogReleaseService.this, R.string.cover_upload_fail);
            }
        });
    }

    /**
     * Video step: skipped when the video is already uploaded, otherwise its success callback moves
     * on to publish.
     */
    private void startUpload() {
        if (entity == null) {
            return;
        }
        if (entity.videoUploadSuccess) {
            publish();
            return;
        }
        File videoFile = new File(entity.videoUrl);
        Uri videoUri = FileUtils.getSupportFileUri(this, "com.shangc.tiennews.fileprovider", videoFile);
        // In this case the entity is marked failed and the service stops.
        if (videoUri == null) {
            failAndStop(getString(R.string.video_not_exist));
            return;
        }
        uploadService.resumeUpload(videoUri, new UploadService.UploadCallback() {
            @Override
            public void onProgressUpdate(int percentage) {
                entity.progress = percentage;
                EventBus.getDefault().post(entity);
            }

            @Override
            public void beginUpload() {

            }

            @Override
            public void uploadFinished(String url) {
                entity.videoUrl = url;
                entity.videoUploadSuccess = true;
                // Posted before publish so listeners see the finished video even if the request
                // then fails.
                EventBus.getDefault().post(entity);
                publish();
            }

            @Override
            public void uploadFailed() {
                entity.failed = true;
                EventBus.getDefault().post(entity);
                CustomToastUtils.show(BlogReleaseService.this, getString(R.string.upload_fail));
            }
        });
    }

    private void update() {
        // On code 0 the app's pending task is cleared, the entity is marked published and the
        // service stops. Any other code, or a parse error, shows a failure toast, marks the entity
        // failed and stops the service.
        BlogRequest.getInstance(this).update(entity, response -> {
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    ((CloudBlobApplication) getApplication()).setTaskEntity(null);
                    CustomToastUtils.show(this, jsonObject.getString("data"));
                    entity.published = true;
                    EventBus.getDefault().post(entity);
                    stopSelf();
                    return;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
            failAndStop(getString(R.string.submit_fail));
        });
    }

    private void publish() {
        // An existing work with status 14 is updated; anything else, including no existing work,
        // is released as new.
        if (entity.blogWorksEntity != null && 14 == entity.blogWorksEntity.status) {
            update();
            return;
        }
        release();
    }

    private void release() {
        // Handles the response as update does: code 0 ends in success, and any other code or a
        // parse exception ends in failAndStop.
        BlogRequest.getInstance(this).release(entity, response -> {
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    ((CloudBlobApplication) getApplication()).setTaskEntity(null);
                    CustomToastUtils.show(this, jsonObject.getString("data"));
                    entity.published = true;
                    EventBus.getDefault().post(entity);
                    stopSelf();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            failAndStop(getString(R.string.submit_fail));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the service stops, such as after a publish or failAndStop, so the publishing
        // flag is cleared and an unfinished upload is cancelled.
        changeUploadStatus(false);
        if (uploadService != null) {
            uploadService.cancel();
        }
    }

    private void changeUploadStatus(boolean isPublish) {
        if (getApplication() instanceof CloudBlobApplication) {
            CloudBlobApplication application = (CloudBlobApplication) getApplication();
            application.isBlogPublishing = isPublish;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is driven only through start intents.
        return null;
    }

    /**
     * Shows the message, marks the release failed for its listeners and stops the service.
     */
    private void failAndStop(String message) {
        CustomToastUtils.show(this, message);
        entity.failed = true;
        EventBus.getDefault().post(entity);
        stopSelf();
    }
}
