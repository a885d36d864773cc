// Stand-in for ObjectBox's query (io.objectbox.query): finds the stored objects that meet the builder's conditions, in its order.
package io.objectbox.query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query<T> {
    private final QueryBuilder<T> builder;
    private final Map<Integer, String> equal;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
        this.equal = new HashMap<>(builder.equal);
    }

    public List<T> find() {
        return builder.box.find(equal, builder.order, builder.orderFlags);
    }
}
