/*
 * Drains stored events to the server in batches of up to 20 rows on the upload thread. Each loop
 * reads a batch, wraps the rows in a JSON array and posts it through IApi.uploadData. It deletes
 * those rows only when the reply is successful with body "ok". At the end it invokes the
 * TaDataUpload callback so a new upload can start.
 */
package com.calbedor.ta.proguard.runnables;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.IDataStorage;
import com.calbedor.ta.proguard.TaDataUpload;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataUploadRunnable implements Runnable {

    /**
     * Used both as the batch size and as the maximum number of loops, so one run handles at most
     * 20 × 20 = 400 rows.
     */
    private static final int MAX_ITEMS_IN_PACKAGE = 20;
    private TaDataUpload.UploadCallback mCallback;

    public DataUploadRunnable(TaDataUpload.UploadCallback callback) {
        mCallback = callback;
    }

    @Override
    public void run() {
        Logger.i("data upload start.");

        IDataStorage dataStorage = GlobalFactory.getDataStorage();
        int loops = 0;
        int errorCount = 0;

        // The loop stops after three exceptions, after 20 loops, or when storage returns no rows.
        // A rejected reply counts as a loop but not as an error.
        while (errorCount < 3 && loops < MAX_ITEMS_IN_PACKAGE) {
            try {
                IDataStorage.Data[] dataItems = dataStorage.getData(MAX_ITEMS_IN_PACKAGE);
                if (dataItems == null || dataItems.length == 0) {
                    if (loops == 0) {
                        Logger.i("data upload: no pending data, skip.");
                    }
                    break;
                }

                JSONArray jsonArray = new JSONArray();
                long[] ids = new long[dataItems.length];
                for (int i = 0; i < dataItems.length; i++) {
                    // Each stored row's data must parse as a JSON object. If one fails, the whole
                    // batch throws and counts as an error.
                    jsonArray.put(new JSONObject(dataItems[i].data()));
                    ids[i] = dataItems[i].id();
                }

                String content = jsonArray.toString();
                String idsStr = Arrays.toString(ids);
                Logger.i(Utils.formatString("data upload request: count=%d, ids=%s, jsonLength=%d",
                        dataItems.length, idsStr, content.length()));
                Logger.i(Utils.formatString("data upload payload: %s", content));

                Response response = GlobalFactory.getApi().uploadData(content);
                int code = response.code();
                String body = response.body().string();
                // A reply that is not "ok" leaves the rows in storage, so later loops or runs can
                // send them again.
                if (response.isSuccessful() && "ok".equals(body)) {
                    dataStorage.remove(ids);
                    Logger.i(Utils.formatString("data upload success: code=%d, body=%s, ids=%s",
                            code, body, idsStr));
                } else {
                    Logger.w(Utils.formatString("data upload rejected: code=%d, body=%s, ids=%s (expect code=200 and body=ok)",
                            code, body, idsStr));
                }
            } catch (Exception e) {
                errorCount++;
                Logger.w(Utils.formatString("data upload error: loop=%d, errorCount=%d", loops, errorCount), e);
            } finally {
                loops++;
            }
        }

        Logger.i(Utils.formatString("data upload end. loops=%d, errors=%d", loops, errorCount));

        // The callback runs even when all attempts failed. Otherwise TaDataUpload would keep its
        // uploading flag set and never post again.
        if (mCallback != null) {
            mCallback.onUploadComplete();
        }
    }
}
