/*
 * Base for tasks that build one event, store it and notify the uploader. A subclass supplies the
 * event map through data(). run() checks that collection is enabled, merges shared and global
 * fields into the map, and converts the se_su field. It then saves the map through the data
 * storage and reports the new row id to IDataUpload. Startup and suspend events are flagged for
 * immediate upload.
 */
package com.calbedor.ta.proguard.runnables;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.GlobalVariable;
import com.calbedor.ta.proguard.IDataStorage;
import com.calbedor.ta.proguard.IDataUpload;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

public abstract class BaseStorageRunnable implements Runnable {

    private GlobalVariable mGlobalVariable;

    public BaseStorageRunnable(GlobalVariable gv) {
        mGlobalVariable = gv;
    }

    /**
     * Only events whose e_key is bas_startup or bas_suspend bypass the upload threshold.
     */
    private boolean checkUploadInstant(Map<String, Object> data) {
        if (data == null) return false;
        String key = Utils.getSafeString(data, "e_key");
        if ("bas_startup".equals(key) || "bas_suspend".equals(key)) {
            return true;
        }
        return false;
    }

    /**
     * Converts a Boolean se_su to an integer: true becomes 0 and false becomes 1. Non-Boolean
     * values are left unchanged.
     */
    private void compatServerFieldValue(Map<String, Object> data) {
        if (data == null) return;
        Object o = data.get("se_su");
        if (o != null && o instanceof Boolean) {
            data.put("se_su", (Boolean) o ? 0 : 1);
        }
    }

    @Override
    public void run() {
        if (!GlobalImmutable.isCollectEnabled()) {
            Logger.i("skip event storage: collect not enabled, call TAController.startCollect() first.");
            return;
        }

        try {
            Map<String, Object> eventData = data(mGlobalVariable);
            if (eventData == null) return;

            // The global fields are merged before the se_su conversion and storage, so the stored
            // row holds both the event fields and the shared fields.
            GlobalVariable.put(mGlobalVariable, eventData);
            GlobalImmutable.put(eventData);
            compatServerFieldValue(eventData);

            IDataStorage dataStorage = GlobalFactory.getDataStorage();
            IDataUpload dataUpload = GlobalFactory.getDataUpload();
            long id = dataStorage.storage(eventData);
            dataUpload.notifyDataInserted(id, checkUploadInstant(eventData));
        } catch (Exception e) {
            // Any failure in building, storing or notifying is logged and the event is dropped.
            Logger.e("ta data save error.", e);
        }
    }

    protected abstract Map<String, Object> data(GlobalVariable globalVariable) throws Exception;
}
