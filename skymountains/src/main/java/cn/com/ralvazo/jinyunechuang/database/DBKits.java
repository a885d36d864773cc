/*
 * Reads and writes per-category view and news records through one lazily created DBOpenHelper.
 * queryJCAccount turns a row into a JCAViewTimeVo, or returns an empty record. saveJCAccount
 * inserts or updates the row keyed by the category id. Times are stored as text and parsed back
 * with Long.valueOf.
 */
package cn.com.ralvazo.jinyunechuang.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;

/**
 * 本地数据库的使用辅助类
 */
public class DBKits {

    static DBOpenHelper dbOpenHelper;

    /**
     * Built on the application instance, so it must not be called before JinYunApplication exists.
     */
    static DBOpenHelper getDBHelper() {
        if (dbOpenHelper == null) {
            dbOpenHelper = new DBOpenHelper(JinYunApplication.getInstance());
        }
        return dbOpenHelper;
    }

    /**
     * @param categoryId
     */
    public static JCAViewTimeVo queryJCAccount(String categoryId) {
        SQLiteDatabase db = getDBHelper().getReadableDatabase();
        try (
                Cursor cursor = db.query(Consts.TABLE_JCA_TIME, null, Consts.KEY_CATEGORY_ID + "=?", new String[]{categoryId}, null, null, null);) {
            // Only the first matching row is read; category_id is the primary key, so at most one
            // exists.
            if (cursor.moveToFirst()) {
                JCAViewTimeVo data = new JCAViewTimeVo();
                data.categoryId = categoryId;
                data.lastNewsTitle = cursor.getString(cursor.getColumnIndex(Consts.KEY_LAST_NEWS_TITLE));
                // Times are TEXT columns, so a stored value that is not numeric throws here and
                // falls through to the empty record.
                data.lastNewsTime = Long.valueOf(cursor.getString(cursor.getColumnIndex(Consts.KEY_LAST_NEWS_TIME)));
                data.lastViewTime = Long.valueOf(cursor.getString(cursor.getColumnIndex(Consts.KEY_LAST_VIEW_TIME)));
                return data;
            }
        } catch (Exception e) {}
        // No row, or any error, yields a record with only categoryId set: both times 0 and the
        // title null.
        return new JCAViewTimeVo(categoryId);
    }

    public static void saveJCAccount(JCAViewTimeVo data) {
        if (data != null) {
            SQLiteDatabase db = getDBHelper().getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(Consts.KEY_CATEGORY_ID, data.categoryId);
                values.put(Consts.KEY_LAST_NEWS_TIME, String.valueOf(data.lastNewsTime));
                // A null title is stored as an empty string, so a saved record never reads back a
                // null title.
                values.put(Consts.KEY_LAST_NEWS_TITLE, data.lastNewsTitle == null ? "" : data.lastNewsTitle);
                values.put(Consts.KEY_LAST_VIEW_TIME, String.valueOf(data.lastViewTime));
                // The lookup and the insert or update run in one transaction so they commit
                // together.
                db.beginTransaction();
                try (
                        Cursor cursor = db.query(Consts.TABLE_JCA_TIME, new String[]{Consts.KEY_CATEGORY_ID}, Consts.KEY_CATEGORY_ID + "=?", new String[]{data.categoryId}, null, null, null);) {
                    // An existing row for the id is updated; otherwise a new row is inserted.
                    if (cursor != null && cursor.getCount() > 0) {
                        db.update(Consts.TABLE_JCA_TIME, values, Consts.KEY_CATEGORY_ID + "=?", new String[]{data.categoryId});
                    } else {
                        db.insert(Consts.TABLE_JCA_TIME, null, values);
                    }
                }
                // Skipped on any exception, so endTransaction then rolls back the write.
                db.setTransactionSuccessful();
            } catch (Exception e) {} finally {
                db.endTransaction();
            }
        }
    }


}
