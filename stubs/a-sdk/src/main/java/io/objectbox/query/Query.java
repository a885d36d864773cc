// Stand-in for ObjectBox's query (io.objectbox.query): finds the stored objects that meet the builder's conditions, in its order.
package io.objectbox.query;

import java.util.List;

public class Query<T> {
    private final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    public List<T> find() {
        return builder.box.find(builder.equal, builder.order, builder.orderFlags);
    }
}
