package com.daldedex.bspellinglib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// Helper class for creating, opening, upgrading, and closing the tutor database
final class TutorDbHelper extends SQLiteOpenHelper
{	
    // Constructor
    TutorDbHelper(Context context, String tutorName)
    {
        // Version 1 is opened; the name passed in is the full tutor file name, including ".tdb".
        super(context, tutorName, null, 1);
    }
	
    // Called when an existing database version is different from the version
    // that the code is expecting. Only logs the version change.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("TutorDbAdapter", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    }
    
	/**
	 * Creates no tables, so a new file has no Phrases table and any phrase query on it fails.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// no tables are created here
	}
    
}
