// Stand-in for ObjectBox's query builder (io.objectbox.query): equal conditions on string properties and one order.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.HashMap;
import java.util.Map;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    final Box<T> box;
    final Map<Integer, String> equal = new HashMap<>();
    Property<T> order;
    int orderFlags;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        equal.put(property.id, value);
        return this;
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        // This replaces any earlier order, while ObjectBox adds each order call as a further sort
        // key.
        order = property;
        orderFlags = flags;
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }
}
