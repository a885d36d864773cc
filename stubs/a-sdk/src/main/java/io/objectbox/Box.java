// Stand-in for ObjectBox's box (io.objectbox): puts go through the entity's generated cursor, queries through QueryBuilder.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Box<T> {
    private static final AtomicLong handles = new AtomicLong();
    final BoxStore store;
    final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), handles.incrementAndGet(), store);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** For Query: the stored objects whose properties have the values asked for, in id order or by the order property. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<T> find(Map<Integer, String> equal, Property<T> order, int orderFlags) {
        List<Map.Entry<Long, HashMap<Integer, Object>>> rows = new ArrayList<>();
        synchronized (store) {
            // Each query scans every stored row under the store lock, where ObjectBox runs the
            // query natively.
            for (Map.Entry<Long, HashMap<Integer, Object>> row : store.table(info).entrySet()) {
                boolean match = true;
                for (Map.Entry<Integer, String> e : equal.entrySet()) {
                    match &= e.getValue().equals(row.getValue().get(e.getKey()));
                }
                if (match) {
                    rows.add(row);
                }
            }
        }
        if (order != null) {
            int sign = (orderFlags & QueryBuilder.DESCENDING) != 0 ? -1 : 1;
            rows.sort((a, b) -> sign * ((Comparable) a.getValue().get(order.id)).compareTo(b.getValue().get(order.id)));
        }
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, HashMap<Integer, Object>> row : rows) {
            found.add(store.read(info, row.getKey(), row.getValue()));
        }
        return found;
    }
}
