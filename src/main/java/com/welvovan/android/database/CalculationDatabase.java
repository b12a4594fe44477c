/*
 * Stores calculations in a single SQLite table through SQLiteOpenHelper and reads them back as
 * HistoryItem objects, newest first. Each insert and update stamps lastModified with the current
 * time, so updating a row moves it to the top of the history. Each public method gets the
 * database, does one operation and then closes the helper, so no connection stays open between
 * calls.
 */
package com.welvovan.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvovan.android.calculator.HistoryItem;

import java.util.ArrayList;
import java.util.List;

public class CalculationDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "calculations";
    private static final String LAST_MODIFIED = "lastModified";

    public CalculationDatabase(Context context) {
        super(context, "calculations.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives every insert a fresh _id, which insertCalculation returns so the
        // caller can update that row later; calculatedValue is the column read back as the final
        // value.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, operand1 TEXT, "
                + "operand2 TEXT, operation TEXT, calculatedValue TEXT, " + LAST_MODIFIED + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertCalculation(ContentValues values) {
        values.put(LAST_MODIFIED, System.currentTimeMillis());
        // SQLiteDatabase.insert returns -1 instead of a row id when the insert fails.
        long rowId = getWritableDatabase().insert(TABLE, null, values);
        close();
        return rowId;
    }

    public void updateCalculation(ContentValues values, String rowId) {
        values.put(LAST_MODIFIED, System.currentTimeMillis());
        // rowId is passed as a bound argument; an id that matches no row updates nothing.
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{rowId});
        close();
    }

    public List<HistoryItem> getCalculations() {
        List<HistoryItem> items = new ArrayList<>();
        // Rows that share a millisecond timestamp fall back to _id, so the later insert still
        // comes first.
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"operand1", "operand2", "operation", "calculatedValue", LAST_MODIFIED},
                null, null, null, null, LAST_MODIFIED + " DESC, _id DESC");
        while (cursor.moveToNext()) {
            items.add(new HistoryItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getLong(4)));
        }
        cursor.close();
        close();
        return items;
    }
}
