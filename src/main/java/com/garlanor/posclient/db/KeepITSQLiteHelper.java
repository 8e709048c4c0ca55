/*
 * Owns the SQLite file that holds the credentials table and hands out one shared writable
 * connection. A single helper instance is created from the application context. Its constructor
 * opens the database at once, which runs onCreate on first use. getDatabase reopens the connection
 * whenever another component has closed it. Any version change, up or down, drops the table and
 * recreates it empty.
 */
package com.garlanor.posclient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garlanor.posclient.utils.LogUtils;

public class KeepITSQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "confidential_data_table";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PHONE = "phones";
    public static final String COLUMN_PASS = "pass";
    public static final String COLUMN_PIN = "pin";
    public static final String DATABASE_NAME = "sadad.db";

    private static final int DATABASE_VERSION = 1;

    // Database creation SQL statement
    private static final String CREATE_TABLE_CONFIDENTIAL_DATA = "create table "
            + TABLE_NAME + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_PHONE
            + " text not null, "
            + COLUMN_PASS + " text not null, "
            + COLUMN_PIN + " text not null)";


    private static KeepITSQLiteHelper instance = null;
    private static SQLiteDatabase database;

    public static synchronized KeepITSQLiteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new KeepITSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }


    public KeepITSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        database = getWritableDatabase();
    }

    /**
     * Returns the cached connection, replacing it with a fresh writable one if it has been closed.
     */
    public SQLiteDatabase getDatabase() {
        if (!database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_CONFIDENTIAL_DATA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.Companion.w(KeepITSQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Existing rows are discarded rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }


}
