/*
 * Creates and versions the SQLite database named data that DataDbAdapter opens, with three tables:
 * names, data (with unique variable names) and scores.
 */
package com.daldedex.bspellinglib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1; raising this number makes SQLiteOpenHelper call onUpgrade on existing
        // installs.
        super(context, "data", null, 1);
    }

    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table names (_id integer primary key autoincrement, first text not null, last text not null, firstphonetic text not null, dbfile text not null, lesson text not null);");
        db.execSQL("create table data (_id integer primary key autoincrement, varname text not null unique, value text not null);");
        db.execSQL("create table scores (_id integer primary key autoincrement, nameid integer, course text not null, lessonid integer, scoretest integer, scorepractice integer);");
    }

    /**
     * Any version change drops all three tables and recreates them empty, so stored names,
     * variables and scores are lost rather than migrated.
     */
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("DataDbAdapter", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS names");
        db.execSQL("DROP TABLE IF EXISTS data");
        db.execSQL("DROP TABLE IF EXISTS scores");
        onCreate(db);
    }
}
