package com.daldedex.bspellinglib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//-----------------------------------------------------------------
// class LessonsDbHelper
// This handles the creation, opening, upgrade, and closing database instances
final class LessonsDbHelper extends SQLiteOpenHelper
{	
	// Database creation SQL statements
	// Creates two tables 1) Lessons of the course
	// 2) Words in each lesson in the course.
	
	private static final String LESSONS_CREATE =
			"create table if not exists lessons (_id integer primary key autoincrement, sequence integer, name text not null, author text not null, description text not null, backgroundimage text not null, introduction text not null);";

	// In the WORDS_CREATE statement below, "lessonid" refers to the id of a lesson.
	private static final String WORDS_CREATE =
			"create table if not exists words (_id integer primary key autoincrement, lessonid integer, word text not null, wordphonetic text not null, sentence text not null, sentencephonetic text not null, sequence integer);";
	
	// This uses the open helper to open the database
    LessonsDbHelper(Context context, String name)
    {
        // Version 1 of the course database whose file name is passed in; onUpgrade leaves the
        // tables as they are.
        super(context, name, null, 1);
    }
    
	// onCreate method is called when the database is created for the first time. 
	// It creates the tables.
	// @param db The database.
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // "if not exists" lets both statements run against a file that already holds these tables
        // without an error. words.lessonid holds a lessons _id.
        db.execSQL(LESSONS_CREATE);
        db.execSQL(WORDS_CREATE);
    }
    
    // Called when an existing database version is different from the version
    // that the code is expecting. Only logs the version change.
    // @param db The SQLite database 
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the change; no table is dropped or altered, whatever the message says.
        Log.w("LessonsDbAdapter", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    }
    
}
