/*
 * Describes the ReadedNews table to ObjectBox and hands out a store builder for it. getModel
 * records the last used entity, index and relation ids, adds the ReadedNews entity with its seven
 * properties, and serializes the result. builder wraps those bytes and registers ReadedNews_, so
 * boxes of ReadedNews can be opened from the built store.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 2238527197417758727L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityReadedNews(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityReadedNews(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ReadedNews");
        // Each property pairs a small id with a long unique id; these must match the ids in
        // ReadedNews_, and lastPropertyId must name the highest one, here 7 for newsUiType.
        entityBuilder.id(1, 2238527197417758727L).lastPropertyId(7, 8961633870325899189L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5198538059229995049L).flags(1);
        entityBuilder.property("readTime", 6).id(2, 2747310183153316915L).flags(4);
        entityBuilder.property("title", 9).id(3, 33750842194157721L);
        entityBuilder.property("newsType", 5).id(4, 1306080411540489177L).flags(4);
        entityBuilder.property("newsUiType", 5).id(7, 8961633870325899189L).flags(4);
        entityBuilder.property("newsid", 9).id(5, 676251479010299646L);
        entityBuilder.property("newsDetailUrl", 9).id(6, 6137840514398534298L);
        entityBuilder.entityDone();
    }

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(ReadedNews_.__INSTANCE);
        return builder;
    }
}
