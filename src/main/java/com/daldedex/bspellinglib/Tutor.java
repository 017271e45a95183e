/*
 * Voices the tutor's spoken replies to a student. The constructor opens the tutor database named
 * tutorName plus .tdb, keeps one cursor per phrase type ordered by Sequence, reads the tutor's
 * names, then calls loadStudent. loadStudent picks the student from the names table and restores
 * each group's saved position from app.dataDb variables, so each cursor rests on the next phrase
 * to say. Each say method speaks the phrase under its cursor, advances the matching index with
 * wrap-around to 0 and moves the cursor, so cursors and index fields must stay in step.
 * expandPlaceholders fills in names and dates, and close stores every index back before closing
 * the cursors and database.
 */
package com.daldedex.bspellinglib;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.speech.tts.TextToSpeech;
import android.text.format.Time;
import android.widget.Toast;

import java.io.File;
import java.util.Vector;

// The tutor sequences through the phrases of the current tutor database
// and student name first name.  The phrases are in separate groups (called
// cursors here) depending on usage (right, wrong, capitalization, complete, etc.).
//
public final class Tutor {
	
	public String tutorName;				// base name of tutor
	private String tutorFileName;			// tutor database file name
	/**
	 * Kept open until close, because the group cursors read their rows from it.
	 */
	private TutorDatabase db;				// open tutor database
	private MyApp app;

	// cursors for different groups of sequenced phrases	
	public Cursor welcomeBackCursor = null;
	public Cursor right1Cursor = null;
	public Cursor right2Cursor = null;
	public Cursor right3Cursor = null;
	public Cursor completeCursor = null;
	public Cursor rightAllCursor = null;
	public Cursor wrongCursor = null;
	public Cursor capitalCursor = null;
	public Cursor goodbyeCursor = null;
	
	// current indices of each group
	private int welcomeBackIndex;
	private int right1Index;
	private int right2Index;
	private int right3Index;
	private int completeIndex;
	private int rightAllIndex;
	private int wrongIndex;
	private int capitalIndex;
	private int goodbyeIndex;
	
	/**
	 * Read from the first row of the TutorFirst, TutorLast and phonetic groups; only the phonetic
	 * pair is put into phrases.
	 */
	public String tutorFirstName;
	public String tutorLastName;
	public String tutorFirstPhonetic;
	public String tutorLastPhonetic;
	
	/**
	 * Set by loadStudent; for an unknown student the first name is Friend and the others are
	 * empty.
	 */
	public String firstName;
	public String lastName;
	public String firstSpoken;
	public String lastSpoken;
	public String lesson;
	public String dbFile;
	private int studentId;
	
//------------------------------------------------------------------------------------------
// Tutor - The tutor sequences through the phrases of the current tutor database
// and student name first name.
	public Tutor(Context context, String tutorName, int studentId)
	{
		app = (MyApp) context;
		
		// A blank name throws before the try below, so this SQLException reaches the caller
		// instead of becoming a toast.
		if (tutorName.trim().length() == 0) {
			throw new SQLException("Empty tutor file name.");
		}
		
		// Any SQLException from here on is shown as a toast and the constructor returns normally,
		// leaving later fields and cursors null.
		try	{
			this.tutorName = tutorName;
			tutorFileName = tutorName + ".tdb";
		
			this.studentId = studentId;
			
			// open tutor database
			db = new TutorDatabase(context);
			db.open(tutorFileName);

			// Every group cursor must exist before loadStudent runs, because loadStudent positions
			// each of them.
			welcomeBackCursor = db.queryPhrases("WelcomeBack");
			right1Cursor = db.queryPhrases("Right1");
			right2Cursor = db.queryPhrases("Right2");
			right3Cursor = db.queryPhrases("Right3");
			completeCursor = db.queryPhrases("Complete");
			rightAllCursor = db.queryPhrases("RightAll");
			wrongCursor = db.queryPhrases("Wrong");
			capitalCursor = db.queryPhrases("Capital");
			goodbyeCursor = db.queryPhrases("Goodbye");
			
			// first and last name of type - tutor first and last names (phonetic)
			// These are merged into phrases in place of [tfirst] and [tlast].
			// Each name group is read from its first row only; any further rows are ignored.
			Cursor c = db.queryPhrases("TutorFirst");
			c.moveToFirst();
			// Column 3 is Phrase in the projection used by queryPhrases; the say methods read the
			// same column.
			tutorFirstName = c.getString(3);
			c.close();
			c = db.queryPhrases("TutorFirstPhonetic");
			c.moveToFirst();
			tutorFirstPhonetic = c.getString(3);
			c.close();
			c = db.queryPhrases("TutorLast");
			c.moveToFirst();
			tutorLastName = c.getString(3);
			c.close();
			c = db.queryPhrases("TutorLastPhonetic");
			c.moveToFirst();
			tutorLastPhonetic = c.getString(3);
			c.close();
			
			// Starts the shared replacement counter at zero before any placeholder is expanded.
			replaceDepth = 0;
			
			// Going through loadStudent also writes the id as CurrentStudentID and restores the
			// saved group positions.
			loadStudent(studentId);

		}
		catch (SQLException ex)	{
			Toast.makeText(app, "Tutor: " + ex.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}

//------------------------------------------------------------------------------------------
// saveIndex
	private void saveIndex(String kind, int value)
	{
		try {
			long key;
			// The variable name joins file name, student id and group, e.g. tutor Ann, student 4
			// and Wrong give Ann.tdb4Wrong. The row is updated by the key in column 0; if the
			// lookup or update throws SQLException, the variable is inserted instead.
			Cursor c = app.dataDb.queryVariable(tutorFileName + studentId + kind);
			key = c.getLong(0);
			c.close();
			app.dataDb.updateVariable(key, tutorFileName + studentId + kind, Integer.toString(value));
		}
		catch (SQLException ex) {
			try {
				app.dataDb.insertVariable(tutorFileName + studentId + kind, Integer.toString(value));
			}
			catch (SQLException ex2) {
				Toast.makeText(app, "setWordListIndex err: " + ex2.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

//----------------------------------------------------------------------------
//listTutorNames
public static String[] listTutorNames(Context context)
{
		// list the tutor databases in the databases directory
		String path = context.getFilesDir().getParent();
		// The databases folder sits beside the files folder in the app's data directory, where
		// SQLiteOpenHelper keeps databases by default.
		String path2 = path + "/databases";
		File directory = new File(path2);
		String[] files = directory.list(); // Get list of names of all files in directory.
		Vector<String> foundFiles = new Vector<String>();
		
		for (int i = 0; i < files.length; i++) {
			// Any file name containing .tdb counts, and the part before its first .tdb is kept, so
			// Ann.tdb lists as Ann.
			int j = files[i].indexOf(".tdb");
			if (j >= 0) {
				String name = files[i].substring(0, j);
				foundFiles.add(name);
			}
		}
		return foundFiles.toArray(new String[foundFiles.size()]);
	}

//------------------------------------------------------------------------------------------
// readIndex
	private int readIndex(String kind)
	{
		// Returns 0 when the stored value is empty or the lookup throws SQLException, so a new
		// student starts each group at its first phrase.
		int index = 0;
		try {
			String value = app.dataDb.getVariable(tutorFileName + studentId + kind);
			
			if (value.length() > 0) {
				index = Integer.parseInt(value);
			}
		}
		catch (SQLException ex) {}
		return index;
	}

//---------------------------------------------------------------------------------
// replaceIgnoreCase
	private int replaceDepth;   // protect against infinite replace loops
	/**
	 * Replaces one match per pass and then searches the whole result again, so a replacement
	 * containing the pattern would recur without the replaceDepth limit. Example: Hi [FIRST]! with
	 * [first] and Sam finds index 3, keeps Hi and !, and gives Hi Sam!.
	 */
	public final String replaceIgnoreCase(String src, String like, String replaceTheLikeWithThis)
	{
		while (true) {
			// Each pass adds one and only the final exit subtracts one, so replaceDepth rises by
			// the number of replacements made and carries across calls until it is set back to 0.
			// Once 10 have built up, further calls return their input unchanged.
			replaceDepth++;
			if (replaceDepth > 10) {
				replaceDepth--;
				return src;  // limit number of possible repeated replacements
			}
			
			// Lower-casing both strings makes the search case-insensitive, while the kept pieces
			// are cut from the original src and keep their case.
			String l = src.toLowerCase();
			String k = like.toLowerCase();
			
			// Search for instance of like string case insensitive.
			int i = l.indexOf(k);
			if (i < 0) {
				break;
			}
			
			// Everything before appears.
			String before = "";
			if (i > 0) {
				before = src.substring(0, i);
			}
			// with this replaced inplace of the like string.
			String replaced = before + replaceTheLikeWithThis;
			
			// Everything after appears.
			if (i + like.length() < src.length()) {
				replaced += src.substring(i + like.length());
			}
			
			// search the result again to see if it still contains the pattern
			src = replaced;
		}

		replaceDepth--;
		return src;
	}
	
//------------------------------------------------------------------------------------------
// formatBlanks
// Spaces out the blank that replaced the word, so "____" reads as one gap: "_ _ _ _".
	public final String formatBlanks(String text)
	{
		// Runs of four underscores are replaced left to right, so eight underscores become two
		// spaced groups side by side.
		return text.replace("____", "_ _ _ _");
	}

//------------------------------------------------------------------------------------------
// close
// Saves the current index of each group and closes the cursors and the database.
	final void close()
	{
		// Save where we were in the dialog.
		saveIndex("WelcomeBack", welcomeBackIndex);
		saveIndex("Right1", right1Index);
		saveIndex("Right2", right2Index);
		saveIndex("Right3", right3Index);
		saveIndex("Complete", completeIndex);
		saveIndex("RightAll", rightAllIndex);
		saveIndex("Wrong", wrongIndex);
		saveIndex("Capital", capitalIndex);
		saveIndex("Goodbye", goodbyeIndex);
		
		// The null checks let close run after a constructor that stopped early; an SQLException
		// while closing is ignored.
		try	{
			if (welcomeBackCursor != null) {
				welcomeBackCursor.close();
			}
			if (right1Cursor != null) {
				right1Cursor.close();
			}
			if (right2Cursor != null) {
				right2Cursor.close();
			}
			if (right3Cursor != null) {
				right3Cursor.close();
			}
			if (rightAllCursor != null) {
				rightAllCursor.close();
			}
			if (completeCursor != null) {
				completeCursor.close();
			}
			if (capitalCursor != null) {
				capitalCursor.close();
			}
			if (wrongCursor != null) {
				wrongCursor.close();
			}
			if (goodbyeCursor != null) {
				goodbyeCursor.close();
			}
			
			if (db != null) {
				db.close();
			}
		} 
		catch (SQLException e) {
		}
	}

//------------------------------------------------------------------------------------------
// loadStudent
	public final void loadStudent(int studentId)
	{
		this.studentId = studentId;
		try {
			// CurrentStudentID is updated when it exists; the throw below sends the missing case
			// into the same insert as a failed lookup.
			Cursor current = app.dataDb.queryVariable("CurrentStudentID");
			current.moveToFirst();
			if (current.getCount() > 0) {
				app.dataDb.updateVariable(current.getInt(0), "CurrentStudentID", Integer.toString(studentId));
				current.close();
			}
			else {
				throw new SQLException("Not already existing.");
			}
		}
		catch (SQLException ex2) {
			try {
				app.dataDb.insertVariable("CurrentStudentID", Integer.toString(studentId));
			}
			catch (SQLException ex3) {
				String s = "Error creating CurrentStudentID " + ex3.getMessage();
				if (AppFlags.enabled) Toast.makeText(app, s, Toast.LENGTH_SHORT).show();
			}
		}
		
		Cursor c = null;
		try {
			// Columns are read by their place in this projection: 1 first, 2 last, 3
			// firstphonetic, 4 dbfile, 5 lesson.
			c = app.dataDb.database.query(true, "names", new String [] {"_id", "first", "last", "firstphonetic", "dbfile", "lesson"},
					  "_id" + "=" + studentId, null, null, null, null, null);
			if (c == null) {
				throw new SQLException("No name found.");
			}
			c.moveToFirst();

			// A row counts only for an id above 0, so 0 and negative ids take the default branch.
			if (c != null && studentId > 0 && c.getCount() > 0) { // known student ?
				firstName = c.getString(1);			
				lastName = c.getString(2);
				firstSpoken = c.getString(3);
				if (firstSpoken.length() == 0) {
					firstSpoken = firstName;  // default to spelled first name
				}
				lastSpoken = lastName;	// should be phonetic name
				dbFile = c.getString(4);
				lesson = c.getString(5);
			}
			else {  // not a known student or ID <= 0
				// CurrentStudentID has already been written with the id passed in. From here the
				// unknown student is -1, so its positions use keys such as Ann.tdb-1Wrong and
				// saveLastCourse stores nothing.
				this.studentId = -1;
				firstName = "Friend";
				lastName = "";
				firstSpoken = firstName;
				lastSpoken = lastName;
				dbFile = "";
				lesson = "";
				if (AppFlags.enabled) Toast.makeText(app, "No student name selected.", Toast.LENGTH_SHORT).show();
			}

			// Get the current position in the dialog.
			welcomeBackIndex = readIndex("WelcomeBack");
			right1Index = readIndex("Right1");
			right2Index = readIndex("Right2");
			right3Index = readIndex("Right3");
			completeIndex = readIndex("Complete");
			rightAllIndex = readIndex("RightAll");
			wrongIndex = readIndex("Wrong");
			capitalIndex = readIndex("Capital");		
			goodbyeIndex = readIndex("Goodbye");	
			
			// A saved index at or past the group's row count, e.g. 5 for a group that now has 3
			// phrases, restarts at 0 so the cursor lands on a real row.
			if (welcomeBackIndex >= welcomeBackCursor.getCount()) welcomeBackIndex = 0;
			welcomeBackCursor.moveToPosition(welcomeBackIndex);
			
			if (right1Index >= right1Cursor.getCount()) right1Index = 0;
			right1Cursor.moveToPosition(right1Index);
			
			if (right2Index >= right2Cursor.getCount()) right2Index = 0;
			right2Cursor.moveToPosition(right2Index);
			
			if (right2Index >= right2Cursor.getCount()) right2Index = 0;
			right2Cursor.moveToPosition(right2Index);
			
			if (right3Index >= right3Cursor.getCount()) right3Index = 0;
			right3Cursor.moveToPosition(right3Index);
			
			if (completeIndex >= completeCursor.getCount()) completeIndex = 0;
			completeCursor.moveToPosition(completeIndex);
			
			if (rightAllIndex >= rightAllCursor.getCount()) rightAllIndex = 0;
			rightAllCursor.moveToPosition(rightAllIndex);
			
			if (wrongIndex >= wrongCursor.getCount()) wrongIndex = 0;
			wrongCursor.moveToPosition(wrongIndex);
			
			if (capitalIndex >= capitalCursor.getCount()) capitalIndex = 0;
			capitalCursor.moveToPosition(capitalIndex);

			if (goodbyeIndex >= goodbyeCursor.getCount()) goodbyeIndex = 0;
			goodbyeCursor.moveToPosition(goodbyeIndex);
		}
		catch (SQLException ex)	{}
		finally {
			// Only the names cursor is closed here; the group cursors stay open for the say
			// methods.
			if (c != null)	c.close();
		}

	}

	public final void saveLastCourse(String course)
	{
		// Only ids 0 and up are stored. The variable is Student plus id plus Course, e.g.
		// Student4Course, updated by key or inserted when the lookup throws SQLException.
		if (studentId >= 0) {
			try {
				long key;
				Cursor c = app.dataDb.queryVariable("Student" + studentId + "Course");
				key = c.getLong(0);
				c.close();
				app.dataDb.updateVariable(key, "Student" + studentId + "Course", course);
			}
			catch (SQLException ex) {
				try {
					app.dataDb.insertVariable("Student" + studentId + "Course", course);
				}
				catch (SQLException ex2) {
					Toast.makeText(app, "setStudentLastCourseName err: " + ex2.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}	
		}
	}
	
	final public int getStudentId() {
		// Returns -1 after loadStudent found no matching student.
		return studentId;
	}
	
//-----------------------------------------------------------
// sayRight
	public final void sayRight(int extra)
	{
		try	{
			// Reads the row the cursor was left on by loadStudent or the previous call, then
			// advances; the flushing speak cuts off anything still being said.
			speak(expandPlaceholders(right1Cursor.getString(3)));

			// With extra 0 a Right2 phrase is queued after the Right1 phrase and the Right2 group
			// advances too; any other value leaves Right2 where it was.
			if (extra == 0) {
				speakQueued(expandPlaceholders(right2Cursor.getString(3))); //queue addition
			}

			right1Index++;
			if (right1Index >= right1Cursor.getCount()) right1Index = 0;

			if (extra == 0) {
				right2Index++;
				if (right2Index >= right2Cursor.getCount()) right2Index = 0;
			}

			// Both cursors are moved even when only Right1 advanced; Right2 then stays on its
			// current row.
			right1Cursor.moveToPosition(right1Index);
			right2Cursor.moveToPosition(right2Index);

		}
		catch (SQLException ex) {
			Toast.makeText(app, "sayRight err: " + ex.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}

	public final void speak(String text)
	{
		// When speech is off nothing is said, yet the say methods still advance their groups. Text
		// is expanded here as well, so raw text from other callers also gets names and dates.
		if (app.speechEnabled) {
			text = expandPlaceholders(text);
			app.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

//-----------------------------------------------------------
// sayRight3
	public final void sayRight3()
	{
		try	{
			// Same cycle as the other groups: speak the current Right3 phrase, advance with wrap
			// to 0, then move the cursor to the next row.
			speak(expandPlaceholders(right3Cursor.getString(3)));

			right3Index++;
			if (right3Index >= right3Cursor.getCount())
				right3Index = 0;
			right3Cursor.moveToPosition(right3Index);
		}
		catch (SQLException ex) {
			Toast.makeText(app, "sayRight3 err: " + ex.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}	

//-----------------------------------------------------------
// speakQueued
	public final void speakQueued(String text)
	{
		if (app.speechEnabled) {
			text = expandPlaceholders(text);
			// QUEUE_ADD plays after whatever is already speaking instead of cutting it off as
			// speak does.
			app.tts.speak(text, TextToSpeech.QUEUE_ADD, null);
		}
	}

//-----------------------------------------------------------
// expandPlaceholders
	final public String expandPlaceholders(String textToExpand)
	{
		// change to firstSpoken
		String s = textToExpand;
		// Names are filled before dates; only the phonetic tutor names are used, and loadStudent
		// sets lastSpoken equal to lastName.
		s = replaceIgnoreCase(s, "[first]", firstSpoken);
		s = replaceIgnoreCase(s, "[last]", lastSpoken);
		s = replaceIgnoreCase(s, "[tfirst]", tutorFirstPhonetic);
		s = replaceIgnoreCase(s, "[tlast]", tutorLastPhonetic);
		
		Time now = new Time();
		now.set(System.currentTimeMillis());
		String date;
		// Time counts weekDay from 0 for Sunday and month from 0 for January; the default branches
		// cover values outside those ranges.
		switch (now.weekDay) {
		case 0:
			date = "Sunday";
			break;
		case 1:
			date = "Monday";
			break;
		case 2:
			date = "Tuesday";
			break;
		case 3:
			date = "Wednesday";
			break;
		case 4:
			date = "Thursday";
			break;
		case 5:
			date = "Friday";
			break;
		case 6:
			date = "Saturday";
			break;
		default:
			date = "Weekday";
			break;
		}
		s = replaceIgnoreCase(s, "[weekday]", date);
		
		switch (now.month)
		{
		case 0:
			date = "January";
			break;
		case 1:
			date = "February";
			break;
		case 2:
			date = "March";
			break;
		case 3:
			date = "April";
			break;
		case 4:
			date = "May";
			break;
		case 5:
			date = "June";
			break;
		case 6:
			date = "July";
			break;
		case 7:
			date = "August";
			break;
		case 8:
			date = "September";
			break;
		case 9:
			date = "October";
			break;
		case 10:
			date = "November";
			break;
		case 11:
			date = "December";
			break;
		default:
			date = "Month";
		
		}
		
		s = replaceIgnoreCase(s, "[month]", date);
		s = replaceIgnoreCase(s, "[day]", Integer.toString(now.monthDay));
		s = replaceIgnoreCase(s, "[year]", Integer.toString(now.year));
		// hour runs 0 to 23 and neither part is zero-padded, so 21:05 is spoken from the text 21
		// 5.
		String h = Integer.toString(now.hour);
		String m = Integer.toString(now.minute);
		s = replaceIgnoreCase(s, "[time]", h + " " + m);
		
		// Resetting here gives each expansion a fresh budget of 10 replacements across all
		// placeholders; past that, later placeholders stay as written.
		replaceDepth = 0;
		return s;
	}

//------------------------------------------------------------------------------------------
// sayCapital
	public final void sayCapital()
	{
		try	{
			// Speaks the current Capital phrase, then advances and wraps to 0 after the last row.
			speak(expandPlaceholders(capitalCursor.getString(3)));
			capitalIndex++;
			if (capitalIndex >= capitalCursor.getCount()) capitalIndex = 0;
			capitalCursor.moveToPosition(capitalIndex);

		} 
		catch (SQLException ex) {
			Toast.makeText(app, "sayCapital err: " + ex.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}
	
//------------------------------------------------------------------------------------------
// sayRightAll
	public final void sayRightAll()
	{
		try	{
			speak(expandPlaceholders(rightAllCursor.getString(3)));
			rightAllIndex++;
			if (rightAllIndex >= rightAllCursor.getCount()) rightAllIndex = 0;
			rightAllCursor.moveToPosition(rightAllIndex);
		}
		catch (SQLException ex) {
			Toast.makeText(app, "sayRightAll err: " + ex.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}

//------------------------------------------------------------------------------------------
// sayComplete
	public final void sayComplete()
	{
		try	{
			// The Complete group follows the same speak, advance and wrap cycle.
			speak(expandPlaceholders(completeCursor.getString(3)));
			completeIndex++;
			if (completeIndex >= completeCursor.getCount()) { 
					completeIndex = 0;
			}
			completeCursor.moveToPosition(completeIndex);
		} 
		catch (SQLException ex) {
			Toast.makeText(app, "sayComplete err: " + ex.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}

//------------------------------------------------------------------------------------------
// sayWrong
	public final void sayWrong()
	{
		try	{
			// Each call moves on to the next Wrong phrase, so repeated mistakes hear the group in
			// Sequence order.
			speak(expandPlaceholders(wrongCursor.getString(3)));
			wrongIndex++;
			if (wrongIndex >= wrongCursor.getCount()) wrongIndex = 0;
			wrongCursor.moveToPosition(wrongIndex);
		} 
		catch (SQLException ex)	{
			Toast.makeText(app, "sayWrong err: " + ex.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}

//------------------------------------------------------------------------------------------
// sayWelcomeBack
	public final void sayWelcomeBack()
	{
		try	{
			speak(expandPlaceholders(welcomeBackCursor.getString(3)));
			welcomeBackIndex++;
			// After the last phrase this wraps to 0, like the other groups.
			if (welcomeBackIndex >= welcomeBackCursor.getCount()) welcomeBackIndex = 0;
			welcomeBackCursor.moveToPosition(welcomeBackIndex);
		}
		catch (SQLException ex)	{
			Toast.makeText(app, "sayWelcomeBack err: " + ex.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}
}
