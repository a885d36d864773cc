package com.calbedor.ta.proguard;

import java.util.Map;

public interface IDataStorage {

    /**
     * The oldest items first, at most limit of them; null when there are none.
     */
    Data[] getData(int limit) throws Exception;

    int remove(long[] ids) throws Exception;

    /**
     * @return the id of the stored item, negative when nothing was stored
     */
    long storage(Map<String, Object> event) throws Exception;

    boolean isEmpty();

    class Data {
        private final long mId;
        private final String mData;

        public Data(long id, String data) {
            mId = id;
            mData = data;
        }

        public long id() {
            return mId;
        }

        /**
         * The event as a JSON object string.
         */
        public String data() {
            return mData;
        }
    }
}
