// Stand-in for ObjectBox's cursor (io.objectbox): the generated cursor hands an object's property values to collect313311,
// which stores them as one row of the stand-in store.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Cursor<T> {
    private static final Map<Long, Cursor<?>> open = new ConcurrentHashMap<>();
    protected final long cursor;
    final EntityInfo<T> entityInfo;
    final BoxStore boxStore;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        open.put(cursor, this);
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    void close() {
        open.remove(cursor);
    }

    /** Stores the values whose property id is not 0 under the key (a new id when the key is 0) and returns the id. */
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                                        int idBytes, byte[] valueBytes,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Cursor<?> c = open.get(cursor);
        HashMap<Integer, Object> row = new HashMap<>();
        Object[] values = {idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBytes, valueBytes, idLong1, valueLong1,
                idLong2, valueLong2, idLong3, valueLong3, idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3,
                idFloat1, valueFloat1, idDouble1, valueDouble1};
        for (int i = 0; i < values.length; i += 2) {
            if ((Integer) values[i] != 0) {
                row.put((Integer) values[i], values[i + 1]);
            }
        }
        return c.boxStore.put(c.entityInfo, keyIfComplete, row);
    }
}
