// Stand-in for ObjectBox's store (io.objectbox), whose native library is served for x64 only: keeps the objects as rows of
// property id -> value in a file of the app's files folder, and makes objects of the rows by the entities' property names.
package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final File file;
    /** entity name -> object id -> property id -> value */
    private HashMap<String, TreeMap<Long, HashMap<Integer, Object>>> tables = new HashMap<>();

    @SuppressWarnings("unchecked")
    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
        file = new File(builder.directory, "data.mdb");
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, TreeMap<Long, HashMap<Integer, Object>>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not open the store " + file, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity. Please add it and trigger generation again.");
        }
        return new Box<>(this, info);
    }

    TreeMap<Long, HashMap<Integer, Object>> table(EntityInfo<?> info) {
        return tables.computeIfAbsent(info.getDbName(), k -> new TreeMap<>());
    }

    /** Stores the row under the id, or under a new one when the id is 0, and writes the store to its file. */
    synchronized long put(EntityInfo<?> info, long id, HashMap<Integer, Object> row) {
        TreeMap<Long, HashMap<Integer, Object>> table = table(info);
        long key = id != 0 ? id : table.isEmpty() ? 1 : table.lastKey() + 1;
        table.put(key, row);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write the store " + file, e);
        }
        return key;
    }

    /** The object of a row: the id goes to the ID property's field, each value to the field of the property with its id. */
    <T> T read(EntityInfo<T> info, long id, Map<Integer, Object> row) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            set(entity, info.getIdProperty().name, id);
            for (Property<T> property : info.getAllProperties()) {
                if (row.containsKey(property.id)) {
                    set(entity, property.name, row.get(property.id));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object entity, String name, Object value) throws ReflectiveOperationException {
        Field field = entity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        if (field.getType() == int.class) {
            value = ((Number) value).intValue();
        }
        field.set(entity, value);
    }
}
