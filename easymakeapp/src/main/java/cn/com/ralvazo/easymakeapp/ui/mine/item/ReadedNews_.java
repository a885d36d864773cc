/*
 * Describes ReadedNews to ObjectBox at run time: its name, entity id, class, property handles, id
 * getter and cursor factory. Queries use the Property constants, such as the readTime sort in
 * PersonReadHistoryActivity. ReadedNewsCursor reads their ids when writing, and MyObjectBox
 * registers __INSTANCE with the store builder.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ReadedNews_ implements EntityInfo<ReadedNews> {
    public static final String __DB_NAME = "ReadedNews";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "ReadedNews";
    // Constants for java.lang.Class properties
    public static final Class<ReadedNews> __ENTITY_CLASS = ReadedNews.class;
    /**
     * The store uses this factory to build a ReadedNewsCursor for each transaction that needs one.
     */
    public static final CursorFactory<ReadedNews> __CURSOR_FACTORY = new ReadedNewsCursor.Factory();
    @Internal
    static final ReadedNewsIdGetter __ID_GETTER = new ReadedNewsIdGetter();
    /**
     * __INSTANCE is declared before the Property fields, which receive it in their constructors;
     * placed after them, they would be given null.
     */
    public static final ReadedNews_ __INSTANCE = new ReadedNews_();
    /**
     * Each Property takes an ordinal and then the property id: ordinals run from 0 to 6 in
     * declaration order, while ids follow MyObjectBox, so newsUiType has ordinal 4 but id 7. The
     * extra true marks id as the id property.
     */
    public static final Property<ReadedNews> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ReadedNews> readTime = new Property<>(__INSTANCE, 1, 2, long.class, "readTime");
    public static final Property<ReadedNews> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
    public static final Property<ReadedNews> newsType = new Property<>(__INSTANCE, 3, 4, int.class, "newsType");
    public static final Property<ReadedNews> newsUiType = new Property<>(__INSTANCE, 4, 7, int.class, "newsUiType");
    public static final Property<ReadedNews> newsid = new Property<>(__INSTANCE, 5, 5, String.class, "newsid");
    public static final Property<ReadedNews> newsDetailUrl = new Property<>(__INSTANCE, 6, 6, String.class, "newsDetailUrl");
/**
 * getAllProperties returns this same array, so callers see every property in this order.
 */
@SuppressWarnings("unchecked") public static final Property<ReadedNews>[] __ALL_PROPERTIES = new Property[]{
        id,
        readTime,
        title,
        newsType,
        newsUiType,
        newsid,
        newsDetailUrl
    };
    public static final Property<ReadedNews> __ID_PROPERTY = id;
    @Override
    public String getDbName() { return "ReadedNews"; }

    @Override
    public Property<ReadedNews>[] getAllProperties() { return __ALL_PROPERTIES; }

    @Override
    public Property<ReadedNews> getIdProperty() { return __ID_PROPERTY; }

    @Override
    public IdGetter<ReadedNews> getIdGetter() { return __ID_GETTER; }

    @Override
    public CursorFactory<ReadedNews> getCursorFactory() { return __CURSOR_FACTORY; }

    @Override
    @Internal
    public int getEntityId() { return 1; }

    @Override
    public String getEntityName() { return "ReadedNews"; }

    @Override
    @Internal
    public Class<ReadedNews> getEntityClass() { return __ENTITY_CLASS; }

    @Internal
    static final class ReadedNewsIdGetter implements IdGetter<ReadedNews> {
        /**
         * Reads the id field directly, giving 0 for an object that has not been put yet.
         */
        @Override
        public long getId(ReadedNews object) {
            return object.id;
        }
    }

}
