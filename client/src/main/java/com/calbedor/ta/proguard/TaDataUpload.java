/*
 * Counts stored events and starts a batch upload on its own background thread once enough have
 * piled up, or at once for events marked instant. Storage code calls notifyDataInserted after each
 * write. When the count reaches the threshold and no upload is running, the method posts a
 * DataUploadRunnable to the thread's Handler. When that runnable finishes, its callback clears the
 * uploading flag and checks the count again. The lock on IDataUpload.class guards the counter and
 * the flag, and onConfigureChanged sets the threshold and debug mode.
 */
package com.calbedor.ta.proguard;

import android.os.Handler;
import android.os.HandlerThread;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.proguard.runnables.DataUploadRunnable;
import com.calbedor.ta.proguard.utils.Logger;

public class TaDataUpload extends HandlerThread implements IDataUpload {

    /**
     * Invoked by DataUploadRunnable on the upload thread after its batch loop ends.
     */
    public interface UploadCallback {

        void onUploadComplete();
    }

    // The threshold of the number of data items that can be cached (can be configured)
    // The approximate number of items above which sending starts
    private int mMaxCachedItem = 20;
    // Current data item cache count
    private long mCachedItemCount;
    // Debug mode
    private boolean mDebugable;
    private volatile boolean mIsUploading = false;

    private Handler mUploadHandler;

    /**
     * start() must run before getLooper(), or there would be no looper for the Handler to bind to.
     */
    TaDataUpload() {
        super("TaDataUpload");
        start();
        mCachedItemCount = 0;
        mUploadHandler = new Handler(getLooper());
    }

    @Override
    public void notifyDataInserted(long dataId, boolean instant) {
        synchronized (IDataUpload.class) {
            mCachedItemCount++;
            // In debug mode the threshold is 1, so every insert triggers. Otherwise, with the
            // default of 20, the 20th insert triggers.
            if (instant || mCachedItemCount >= (mDebugable ? 1 : mMaxCachedItem)) {
                if (!mIsUploading) {
                    mIsUploading = true;
                    mUploadHandler.post(new DataUploadRunnable(new UploadCallback() {
                        @Override
                        public void onUploadComplete() {
                            mIsUploading = false;
                            checkAndTriggerUploadIfNeeded();
                        }
                    }));
                }

                // The counter resets whenever the threshold is hit, even if an upload was already
                // running. The rows stay in storage, so the running upload's later loops can still
                // pick them up.
                mCachedItemCount = 0;
            }
        }
    }

    /**
     * Runs from the upload callback. It catches items that reached the threshold while the
     * previous upload was still busy, so uploads chain one after another.
     */
    private void checkAndTriggerUploadIfNeeded() {
        synchronized (IDataUpload.class) {
            if (!mIsUploading && mCachedItemCount >= (mDebugable ? 1 : mMaxCachedItem)) {
                mIsUploading = true;
                mUploadHandler.post(new DataUploadRunnable(new UploadCallback() {
                    @Override
                    public void onUploadComplete() {
                        mIsUploading = false;
                        checkAndTriggerUploadIfNeeded();
                    }
                }));

                mCachedItemCount = 0;
            }
        }
    }

    @Override
    public void onConfigureChanged(TAConfigure configure) {
        mDebugable = configure != null && configure.debugable();
        Logger.LOG_FOR_DEVELOPER = mDebugable;

        // A null configure falls back to a threshold of 20 and debug mode off.
        mMaxCachedItem = configure != null ? configure.maximumCachedBeforeSend() : 20;
    }

}
