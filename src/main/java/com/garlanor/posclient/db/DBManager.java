/*
 * Stores login credentials per phone number in a local SQLite table, with the password and PIN
 * encrypted through EncryptionUtils, and copies the plain values into SadadSettings. Each public
 * entry point first checks whether the phone number already has a row, then inserts, updates,
 * reads or clears the PIN. Existence checks and reads close the shared database when they finish.
 * Later calls still work because KeepITSQLiteHelper.getDatabase reopens a closed connection. The
 * helper is a static field set by getInstance, so getInstance must run before any static method
 * here is used.
 */
package com.garlanor.posclient.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlanor.posclient.db.dto.LoginData;
import com.garlanor.posclient.utils.EncryptionUtils;
import com.garlanor.posclient.utils.LogUtils;
import com.garlanor.posclient.utils.SadadSettings;

public class DBManager {
    private static final String TAG = "DBManager";
    private static DBManager instance;
    private static KeepITSQLiteHelper helper;
    private static SQLiteDatabase db;

    /**
     * Creates the manager only once, but replaces the static helper on every call, using the
     * application context so that no activity is retained.
     */
    public static DBManager getInstance(Context context){
        if (instance == null) {
            instance = new DBManager();
        }
        helper = KeepITSQLiteHelper.getInstance(context.getApplicationContext());
        return instance;
    }

    /*
     * Using Database to save confidential data such as pass and pin, encrypted with the keystore's key.
     */
    public void writeConfidentialData(LoginData loginData) {
        // One row per phone number is kept: a number that already exists is updated instead of
        // inserted, so repeated logins do not add duplicate rows.
        if (!isPhoneNumberExist(loginData.getUser())) {
            // Write to database
            ContentValues values = new ContentValues();
            values.put(KeepITSQLiteHelper.COLUMN_PHONE, loginData.getUser());
            // Each secret gets its own EncryptionUtils instance, built around its plaintext.
            values.put(KeepITSQLiteHelper.COLUMN_PASS, new EncryptionUtils(loginData.getPass()).encryptString());
            values.put(KeepITSQLiteHelper.COLUMN_PIN, new EncryptionUtils(loginData.getPin()).encryptString());
            helper.getDatabase().insert(KeepITSQLiteHelper.TABLE_NAME, null, values);
        } else {
            updateDataForPhoneNumber(loginData);
        }

        // Write to settings
        SadadSettings.Companion.setUserName(loginData.getUser());
        // Settings receive the unencrypted password and PIN, unlike the database columns.
        SadadSettings.Companion.setUserPassword(loginData.getPass());
        SadadSettings.Companion.setUserPin(loginData.getPin());
    }


    /**
     * Returns null when no row matches the phone number. Otherwise both columns are decrypted and
     * the phone is set on the result. The database is closed before returning.
     */
    public static LoginData selectData(String phoneNumber) {
        // Query data from database
        String query = "SELECT "
                + KeepITSQLiteHelper.COLUMN_PASS + ","
                + KeepITSQLiteHelper.COLUMN_PIN + " FROM "
                + KeepITSQLiteHelper.TABLE_NAME + " WHERE "
                + KeepITSQLiteHelper.COLUMN_PHONE + "=?";

        Cursor cursor = helper.getDatabase().rawQuery(query, new String[]{String.valueOf(phoneNumber)});
        // Save all results queried in loginData.
        LoginData loginData = null;
        if (cursor.moveToFirst()) {
            loginData = new LoginData();
            loginData.setPhone(phoneNumber);
            loginData.setPass(new EncryptionUtils().decryptString(cursor.getString(cursor.getColumnIndex(KeepITSQLiteHelper.COLUMN_PASS))));
            loginData.setPin(new EncryptionUtils().decryptString(cursor.getString(cursor.getColumnIndex(KeepITSQLiteHelper.COLUMN_PIN))));
        }
        cursor.close();

        closeDB();
        return loginData;
    }


    /**
     * Loads the stored credentials for the phone into SadadSettings and returns the PIN length, or
     * 0 when the number is unknown; for a stored PIN "1234" the result is 4. selectData runs only
     * after the existence check has found a row.
     */
    public int checkCprCr(String phone) {
        if (isPhoneNumberExist(phone)) {
            LoginData loginData = selectData(phone);
            SadadSettings.Companion.setUserName(phone);
            SadadSettings.Companion.setUserPassword(loginData.getPass());
            SadadSettings.Companion.setUserPin(loginData.getPin());
            return loginData.getPin().length();
        }
        return 0;
    }

    /**
     * True when at least one row has this phone number; only the first row is examined. It closes
     * the database afterwards, so callers depend on getDatabase reopening it.
     */
    private static boolean isPhoneNumberExist(String phoneNumber) {
        String query = "SELECT "
                + KeepITSQLiteHelper.COLUMN_PASS + " FROM "
                + KeepITSQLiteHelper.TABLE_NAME + " WHERE "
                + KeepITSQLiteHelper.COLUMN_PHONE + "=?";

        Cursor cursor = helper.getDatabase().rawQuery(query, new String[]{String.valueOf(phoneNumber)});
        boolean queryResult = cursor.moveToFirst();
        cursor.close();

        closeDB();
        return queryResult;
    }

    public static void updateDataForPhoneNumber(LoginData loginData) {
        String query = "UPDATE " + KeepITSQLiteHelper.TABLE_NAME
                + " SET " + KeepITSQLiteHelper.COLUMN_PASS + " = ?,"
                + KeepITSQLiteHelper.COLUMN_PIN + " = ?"
                + " WHERE " + KeepITSQLiteHelper.COLUMN_PHONE + " = ?";

        // Bind arguments follow the placeholder order: encrypted password, encrypted PIN, then the
        // phone number for the WHERE clause.
        helper.getDatabase().execSQL(query, new Object[]{
                String.valueOf(new EncryptionUtils(loginData.getPass()).encryptString()),
                String.valueOf(new EncryptionUtils(loginData.getPin()).encryptString()),
                String.valueOf(loginData.getUser())});
        // Logs the statement text with its placeholders, not the bound values.
        LogUtils.Companion.i("update: ", query);
    }

    /**
     * Closes the shared connection if it is open; the next getDatabase call on the helper opens a
     * new one.
     */
    public static void closeDB() {
        if (helper.getDatabase() != null && helper.getDatabase().isOpen()) {
            helper.getDatabase().close();
        }
    }

    /**
     * Clears the stored PIN for a known phone number and keeps the password; an unknown number
     * changes nothing.
     */
    public void resetPin(String phone) {
        if (isPhoneNumberExist(phone)) {
            String query = "UPDATE " + KeepITSQLiteHelper.TABLE_NAME
                    + " SET " + KeepITSQLiteHelper.COLUMN_PIN + " = \"\""
                    + " WHERE " + KeepITSQLiteHelper.COLUMN_PHONE + " = ?";

            helper.getDatabase().execSQL(query, new Object[]{String.valueOf(phone)});
            LogUtils.Companion.d(TAG, "resetPin: " + query);
        }
        LogUtils.Companion.d(TAG, "resetPin: Successful");
    }
}
