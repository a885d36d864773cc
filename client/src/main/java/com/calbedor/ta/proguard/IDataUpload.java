package com.calbedor.ta.proguard;

public interface IDataUpload extends OnConfigureChangedListener {

    /**
     * @param instant upload now instead of waiting for enough items
     */
    void notifyDataInserted(long dataId, boolean instant);
}
