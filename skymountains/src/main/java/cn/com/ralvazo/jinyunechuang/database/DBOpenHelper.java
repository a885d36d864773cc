/*
 * Opens the local database file and creates its single table on first use. onCreate builds the
 * CREATE TABLE statement with CreateTableBuilder, with category_id as the text primary key and the
 * other three columns as text. onUpgrade makes no changes.
 */
package cn.com.ralvazo.jinyunechuang.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class DBOpenHelper extends SQLiteOpenHelper {

    final static String LOG_TAG = "DBOpenHelper";
    static final String DB_NAME = "jinyun.db";
    /**
     * Passed to SQLiteOpenHelper; a stored version lower than this triggers onUpgrade.
     */
    static final int DB_VERSION = 1;


    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        CreateTableBuilder builder = new CreateTableBuilder(Consts.TABLE_JCA_TIME);
        builder.addParams(Consts.KEY_CATEGORY_ID, "TEXT", "PRIMARY KEY");
        builder.add(new String[]{Consts.KEY_LAST_VIEW_TIME, Consts.KEY_LAST_NEWS_TIME, Consts.KEY_LAST_NEWS_TITLE});
        // Runs CREATE TABLE jca_time (category_id TEXT PRIMARY KEY,last_view_time
        // TEXT,last_news_time TEXT,last_news_title TEXT).
        db.execSQL(builder.build());
    }

    /**
     * 升级数据库结构
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Builds a column list one column at a time and wraps it in a CREATE TABLE statement; names
     * and types are inserted as given, with no quoting.
     */
    public static class CreateTableBuilder {
        String tableName;
        StringBuilder params;

        public CreateTableBuilder(String tableName) {
            this.tableName = tableName;
            this.params = new StringBuilder();
        }

        /**
         * 添加若干列，均为文本类型
         *
         * @param names
         */
        public void add(String... names) {
            for (String n : names) {
                addParams(n, "TEXT");
            }
        }

        public void addParams(String key, String type) {
            addParams(key, type, null);
        }

        public void addParams(String key, String type, String yueshu) {
            // A comma goes only between columns, never before the first one.
            if (params.length() > 0) {
                params.append(",");
            }
            params.append(key);
            params.append(" ");
            params.append(type);
            // The constraint is appended only when non-empty, so addParams(key, type) yields just
            // "key type".
            if (!TextUtils.isEmpty(yueshu)) {
                params.append(" ");
                params.append(yueshu);
            }
        }

        public String build() {
            return String.format("CREATE TABLE %1$s (%2$s)", tableName, params.toString());
        }
    }

}
