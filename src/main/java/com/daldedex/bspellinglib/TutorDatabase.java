package com.daldedex.bspellinglib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// Database for tutor - contains phases and responses for the tutor
public final class TutorDatabase {
 
    private TutorDbHelper helper;			// sqlite open helper
    private SQLiteDatabase database;		// the open database
    private final Context c;

    // Contructor - takes the context to allow the database to be
    // opened/created
    // @param context the Context within which to work
    public TutorDatabase(Context context) {
        c = context;
    }
     
    // Open the tutor database. If it cannot be opened, try to create a
    // new instance of the database. If it cannot be created, throw an exception to
    // signal the failure
    public final TutorDatabase open(String filename)
    {
        helper = new TutorDbHelper(c, filename);
        database = helper.getWritableDatabase();
        return this;
    }
 
    public final void close()
    {
        helper.close();
    }
 
    /**
     * Returns the rows of the given Type ordered by Sequence; column 3 is Phrase.
     */
    public final Cursor queryPhrases(String type) {
        return database.query("Phrases", new String [] {"_id", "Sequence", "Type", "Phrase"}, "Type=?", new String [] {type}, null, null, "Sequence");
    }

}
