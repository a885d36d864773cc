// Stand-in for ObjectBox's property metadata (io.objectbox): an entity property's id and name, for cursors and queries.
package io.objectbox;

public class Property<ENTITY> {
    public final int id;
    public final String name;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.name = name;
    }
}
