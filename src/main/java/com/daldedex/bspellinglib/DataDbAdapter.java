/*
 * Wraps the local SQLite database built by DatabaseHelper, reading and writing its data, scores
 * and names tables. open() must run before any other method, because it creates the helper and the
 * writable database that the other methods use. Variables in the data table are name/value pairs:
 * getVariable returns an empty string when a name is missing, while queryVariable throws. Cursors
 * returned by the query methods are left for the caller to close.
 */
package com.daldedex.bspellinglib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class DataDbAdapter {
    private final Context context;
    public DatabaseHelper dbHelper;
    /**
     * Null until open() runs.
     */
    public SQLiteDatabase database;

    public DataDbAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails; varname is unique, so
     * inserting a name that already exists fails rather than replacing it.
     */
    public final long insertVariable(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("varname", name);
        values.put("value", value);
        return database.insert("data", null, values);
    }

    /**
     * nameId and lessonId are concatenated into the where clause as numbers, while course is bound
     * as a parameter.
     */
    public final Cursor queryScores(int nameId, String course, int lessonId) {
        Cursor cursor = database.query(true, "scores", new String[] {
            "_id", "nameid", "course", "lessonid", "scoretest", "scorepractice"
        }, "nameid=" + nameId + " AND course=? AND lessonid=" + lessonId, new String[] {
            String.valueOf(course)
        }, null, null, null, null);
        // The cursor is moved to its first row; when nothing matches, moveToFirst leaves it with
        // no current row, and the caller must check for that.
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public final Cursor queryVariable(String name) {
        Cursor cursor = database.query(true, "data", new String[] {
            "_id", "varname", "value"
        }, "varname=?", new String[] {
            String.valueOf(name)
        }, null, null, null, null);
        // Unlike getVariable, a missing variable throws, after closing the empty cursor; the caller
        // must catch SQLException and close a returned cursor.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) cursor.close();
            throw new SQLException("Could not find variable.");
        } else {
            cursor.moveToFirst();
            return cursor;
        }
    }

    /**
     * Returns this, so construction and opening can be chained in one expression.
     */
    public final DataDbAdapter open() {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Returns true only when at least one row with this _id changed; an unknown id gives false.
     */
    public final boolean updateVariable(long id, String name, String value) {
        ContentValues values = new ContentValues();
        values.put("varname", name);
        values.put("value", value);
        return database.update("data", values, "_id=" + id, null) > 0;
    }

    // Cursor for queryNames is: id, first, last, firstPhonetic, dbfile, lesson.
    public final Cursor queryNames() {
        return database.query("names", new String[] {
                "_id", "first", "last", "firstphonetic", "dbfile", "lesson"
            }, null, null, null, null, null);
    }

    /**
     * Returns the value column (index 2) of the matching row, or an empty string when no row
     * matches; the cursor is closed on both paths.
     */
    public final String getVariable(String name) {
        Cursor cursor = database.query(true, "data", new String[] {
            "_id", "varname", "value"
        }, "varname=?", new String[] {
            String.valueOf(name)
        }, null, null, null, null);
        String result;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getString(2);
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            result = "";
        }
        return result;
    }
}
