/*
 * Wraps one SQLite database with two tables, lessons and words, where each word row points to its
 * lesson through lessonid. open must run before any other method, since every insert, update,
 * delete and query uses the database field it sets. Calling open again closes the previous helper
 * first, and close releases it. Queries return cursors ordered by the sequence column, which sets
 * the display order of lessons and of the words within a lesson.
 */
package com.daldedex.bspellinglib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes lessons and words in the database.
 *
 */
public final class SpellingDatabase {
	/**
	 * Created by open and set back to null by close; null before the first open.
	 */
	private LessonsDbHelper dbHelper;
	private final Context context;
	private SQLiteDatabase database;
	
	public SpellingDatabase(Context ctx) {
		this.context = ctx;
	}
	
	public final long insertWord(int lessonId,String word,String wordPhonetic,
			                    String sentence,String sentencePhonetic,int sequence) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("lessonid", lessonId);
		initialValues.put("word", word);
		initialValues.put("wordphonetic", wordPhonetic);
		initialValues.put("sentence", sentence);
		initialValues.put("sentencephonetic", sentencePhonetic);
		initialValues.put("sequence", sequence);
		// Returns the new row id, or -1 if SQLiteDatabase.insert fails.
		return database.insert("words", null, initialValues);		
	}
	
	public final Cursor queryWords(int lessonId) {
        String[] wordColumns = new String[] {
        	"_id",
        	"lessonid",
        	"word",
        	"wordphonetic",
        	"sentence",
        	"sentencephonetic",
        	"sequence"	
        };
		// Returns only this lesson's words, sorted by sequence ascending; column indexes follow
		// the array above, so index 2 is word and index 6 is sequence.
		return database.query("words", wordColumns, "lessonid=" + lessonId,
				null, null, null, "sequence");
	}
	
	public final long insertLesson(int sequence,String name,String author,String description,String backgroundImage,
			                        String introduction) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("sequence",sequence);
		initialValues.put("name",name);
		initialValues.put("author",author);
		initialValues.put("description", description);
		initialValues.put("backgroundimage", backgroundImage);
		initialValues.put("introduction", introduction);
		return database.insert("lessons",null,initialValues);		
	}
	
	/**
	 * A second open closes the old helper before making a new one, so only one is held; returning
	 * this allows chaining such as new SpellingDatabase(ctx).open(name).
	 */
	public final SpellingDatabase open(String dbName) {
		if (dbHelper != null)
			dbHelper.close();
		dbHelper = new LessonsDbHelper(context,dbName);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	public final void close() {
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}		
	}
	
	public final boolean updateWord(int wordId,int lessonId,String word,String wordPhonetic,
			        String sentence,String sentencePhonetic,int sequence) {
		ContentValues args = new ContentValues();
		args.put("lessonid", lessonId);
		args.put("word", word);
		args.put("wordphonetic", wordPhonetic);
		args.put("sentence", sentence);
		args.put("sentencephonetic", sentencePhonetic);
		args.put("sequence", sequence);
		// Every column is rewritten, sequence included; the result is true when at least one row
		// with that _id changed, and false when the id is missing.
		return database.update("words", args, "_id=" + wordId, null) > 0;
	}
	
	public final boolean deleteLesson(long rowId) {
		// Deletes from the lessons table alone; rows in words with this lessonid are not touched
		// by this call.
		return database.delete("lessons", "_id=" + rowId,null) > 0;
	}
	
	public final boolean updateLesson(long id,int sequence,String name,String author,
			           String description,String backgroundImage,String introduction) {
		ContentValues args = new ContentValues();
		args.put("sequence",sequence);
		args.put("name",name);
		args.put("author",author);
		args.put("description", description);
		args.put("backgroundimage", backgroundImage);
		args.put("introduction", introduction);
		return database.update("lessons", args, "_id=" + id,null) > 0;		
	}
	
	public final Cursor queryLessons() {
		String[] lessonColumns = new String[] {
				"_id",
				"sequence",
				"name",
				"author",
				"description",
				"backgroundimage",
				"introduction"
		}; 
		// Returns all lessons, with no filter, ordered by sequence.
		return database.query("lessons",lessonColumns,null,null,null,null,"sequence");	
	}
	
	/**
	 *	lessonId - The lessonId of the lesson we are retrieving.
	 */
	public final Cursor queryLesson(long lessonId) {
		String[] lessonColumns = new String[] {
				"_id",
				"sequence",
				"name",
				"author",
				"description",
				"backgroundimage",
				"introduction"
		}; 
		// The leading true asks for distinct rows; filtering on _id gives at most one lesson.
		Cursor lessonCursor = database.query(true,"lessons",lessonColumns,
				"_id=" + lessonId,null,null,null,null,null);
		// Moving to the first row lets callers read columns at once, e.g. getString(2) for the
		// name, without their own moveToFirst.
		if (lessonCursor != null)
			lessonCursor.moveToFirst();
		return lessonCursor;
	}

	public final boolean deleteWord(long rowId) {
		// Returns true only if a word row with that _id existed and was removed.
		return database.delete("words", "_id=" + rowId,null) > 0;		
	}


}
