/*
 * Keeps event maps as JSON text rows in a SQLite table opened through DatabaseHelper, so they can
 * be read back in _id order in batches and deleted once handled. storage inserts one row per
 * event, getData returns up to limit rows with the lowest ids, and remove deletes rows by the ids
 * getData returned.
 */
package com.calbedor.ta.proguard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calbedor.ta.proguard.database.DatabaseHelper;
import com.calbedor.ta.proguard.utils.Logger;

import java.util.Map;

import org.json.JSONObject;

public class TaDataStorage implements IDataStorage {
    private SQLiteOpenHelper mDBHelper;

    TaDataStorage(Context context) {
        mDBHelper = new DatabaseHelper(context);
    }

    @Override
    public Data[] getData(int limit) throws Exception {
        Cursor cursor = null;

        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            cursor = db.query("data_20180323", null, null, null, null, null, "_id", limit + "");
            int count = cursor.getCount();
            if (count <= 0) {
                Logger.i("ta data getData: empty, limit=" + limit);
                return null;
            }

            Data[] data = new Data[count];
            StringBuilder ids = new StringBuilder();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String d = cursor.getString(cursor.getColumnIndex("data"));
                // Each row goes into the slot of its cursor position, so the array has no gaps and
                // its length matches count.
                data[cursor.getPosition()] = new Data(id, d);

                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(id);
            }
            Logger.i("ta data getData: count=" + count + ", " +
                    "limit=" + limit + ", ids=[" + ids + "]");
            return data;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public int remove(long[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        StringBuilder idString = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            idString.append(ids[i]);
            if (i < ids.length - 1) {
                idString.append(",");
            }
        }

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        String s = idString.toString();
        int count = db.delete("data_20180323", String.format("_id in (%s)", s), null);
        // Fewer deletions than requested, such as for ids already removed, are logged rather than
        // thrown; the caller gets the real count.
        if (count != ids.length) {
            Logger.w("ta data remove mismatch: requested=" + ids.length + ", deleted=" + count + ", ids=[" + s + "]");
        } else {
            Logger.i("ta data removed from db: count=" + count + ", ids=[" + s + "]");
        }
        return count;
    }

    @Override
    public long storage(Map<String, Object> event) throws Exception {
        // A null or empty map returns -1 without touching the database, the same value insert
        // reports on failure.
        if (event == null || event.isEmpty()) {
            return -1;
        }

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues(1);
        // The whole map becomes one JSON string in the data column; the row id comes from SQLite.
        String data = new JSONObject(event).toString();
        contentValues.put("data", data);
        long rowId = db.insert("data_20180323", null, contentValues);

        if (rowId < 0) {
            Logger.e("ta data storage failed, insert returned " + rowId);
        } else {
            Logger.i("ta data has stored in database. data: " + data + " id: " + rowId);
        }

        return rowId;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
