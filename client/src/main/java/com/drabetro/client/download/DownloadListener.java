package com.drabetro.client.download;

/**
 * Progress of a download by DownloadUtil; progress is in percent, onFinish gets the file path.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

    void onFailure(String message);
}
