/*
 * Writes ReadedNews objects into the ObjectBox store. The nested Factory lets the store create a
 * cursor for a transaction. put turns one entity into a single collect call using the property ids
 * taken from ReadedNews_, then stores the assigned id back into the entity.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ReadedNewsCursor extends Cursor<ReadedNews> {

    @Internal
    static final class Factory implements CursorFactory<ReadedNews> {
        @Override
        public Cursor<ReadedNews> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReadedNewsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The id getter and property ids are copied once from ReadedNews_, so put does not look them
     * up on every write.
     */
    private static final ReadedNews_.ReadedNewsIdGetter ID_GETTER = ReadedNews_.__ID_GETTER;

    private static final int __ID_readTime = ReadedNews_.readTime.id;
    private static final int __ID_title = ReadedNews_.title.id;
    private static final int __ID_newsType = ReadedNews_.newsType.id;
    private static final int __ID_newsUiType = ReadedNews_.newsUiType.id;
    private static final int __ID_newsid = ReadedNews_.newsid.id;
    private static final int __ID_newsDetailUrl = ReadedNews_.newsDetailUrl.id;

    public ReadedNewsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReadedNews_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ReadedNews entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts the given entity in the box using the given cursor and returns its ID. */
    @Override
    public final long put(ReadedNews entity) {
        String title = entity.getTitle();
        // A null string is paired with property id 0, which the collect call treats as no value
        // for that slot.
        int __id3 = title != null ? __ID_title : 0;
        String newsid = entity.getNewsid();
        int __id5 = newsid != null ? __ID_newsid : 0;
        String newsDetailUrl = entity.getNewsDetailUrl();
        int __id6 = newsDetailUrl != null ? __ID_newsDetailUrl : 0;

        // The three strings and three numbers fill one collect313311 call, and every unused slot
        // gets id 0 and a zero value. An entity.id of 0 asks the store for a new id; a non-zero id
        // overwrites the record with that id.
        long __assignedId = collect313311(cursor, entity.id, 3, __id3, title, __id5, newsid, __id6, newsDetailUrl, 0, null, __ID_readTime, entity.getReadTime(), __ID_newsType, entity.getNewsType(), __ID_newsUiType, entity.getNewsUiType(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means a second put of the same object updates its record instead of
        // inserting another one.
        entity.id = __assignedId;

        return __assignedId;
    }
}
