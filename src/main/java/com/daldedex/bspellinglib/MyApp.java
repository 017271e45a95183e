package com.daldedex.bspellinglib;

import android.app.Application;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Process-wide state shared by the activities: the databases, text-to-speech, the open course and
 * the session counters.
 */
public class MyApp extends Application {
	
	public TextToSpeech tts;
	public boolean ttsReady;
	public boolean speechEnabled;
	public int smallLevelLimit;
	public int largeLevelLimit;
	public int levelLimit;

	public DataDbAdapter dataDb;
	public Tutor tutor;
	public String tutorName;
	
	public SpellingDatabase courseDb;
	public String courseFile;
	public String courseName;
	public int lessonId;
	
	String word;
	String spokenWord;
	String sentence;

	int wordIndex;
	int wordsWrong;
	int streak;
	int hintsUsed;
	int skipped;
	int testScore;
	int practiceScore;
	int[] firstTryRight;
	int[] wordTries;
	
	String spokenSentence;
	boolean speaking;
	boolean sessionStarted;
	boolean sessionEnded;

	/**
	 * Calling this more than once is harmless, because a non-null dataDb means it already ran.
	 */
	public final void initialize() {
		if (dataDb != null) return;  // Already done
       	
    	courseName = "";
    	courseFile = "";
    	
		
    	try {
    		dataDb = new DataDbAdapter(this);
    		dataDb.open();
		} 
		catch (SQLException e) {
			Toast.makeText(this, "DataDbAdapter error " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
        
		String installed;
		
		try {
			installed = dataDb.getVariable("Installed");
		} catch (SQLException e1) {
			throw new RuntimeException(e1);
		}
		
		// On first run, every asset under "data" is copied into the databases folder beside the
		// files directory. Setting "Installed" to "Yes" then skips the copy on later runs. A
		// failed file write is logged and leaves the flag unset, so the next run copies again.
		if (installed.compareTo("Yes") != 0) {
	
        	// Copy the bundled "data" assets into the app's databases folder
        	try {
	        	InputStream in_s;
	        	boolean copied = true;
	        	AssetManager mgr = getAssets();
	        	
    			String[] list = mgr.list("data");
    			for (int i=0; i<list.length; i++) {
	    			in_s = mgr.open("data/"+list[i]);
	    			// The buffer is sized from available() and filled completely.
	    			byte[] buffer = new byte[in_s.available()];
	    			new DataInputStream(in_s).readFully(buffer);
	    			in_s.close();
	    			
	    			// Write to file
	    			String appDirectory = getFilesDir().getParent();
	    			final String path = appDirectory+"/databases";		  
	    			final File file = new File( path, list[i] );		    			
	    			
	    		    try {
		    		    OutputStream os = new FileOutputStream(file);
		    		    os.write(buffer);
		    		    os.close();
	    		    } catch (IOException e) {
	    		        Log.w("ExternalStorage", "Error writing " + file, e);
	    		        copied = false;
	    		    }		    			
    			}

    			if (copied) dataDb.insertVariable("Installed", "Yes");
    			
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		
		// Determine exercise levelLimit by number of files in the "data" assets folder
		try {
			String[] list = getAssets().list("data");
			// Fewer than 7 data assets select smallLevelLimit. Otherwise largeLevelLimit is used.
			if (list.length < 7) levelLimit = smallLevelLimit;
			else levelLimit = largeLevelLimit;
		} catch (IOException e2) {
			throw new RuntimeException(e2);
		}

		// Determine current student
		int currentStudentId = -1;
		try {			
			String id = dataDb.getVariable("CurrentStudentID");
			// An empty or unreadable CurrentStudentID leaves the id at -1.
			if (id.length() > 0) currentStudentId = Integer.parseInt(id);
		}
		catch(SQLException e) { }
		
		
		String[] allNames = Tutor.listTutorNames(this);
		// Uses the first tutor name, so listTutorNames must return at least one.
		tutorName = allNames[0];
		tutor = new Tutor(this, tutorName, currentStudentId);
	}

	public final void setLessonId(int id) {
		lessonId = id;
	}
	
	/**
	 * Always closes the current course first, so a null or blank name leaves no course open. The
	 * name must contain a '.', because courseName is the text before the last one: "animals.db"
	 * gives "animals".
	 */
	public final void openCourse(String newCourseFile) {
		try {
			closeCourse();
			if ( (newCourseFile != null) && (newCourseFile.trim().length() != 0) ) {
				courseDb = new SpellingDatabase(this);
				newCourseFile = newCourseFile.trim();
				courseDb.open(newCourseFile);
				courseFile = newCourseFile;
				courseName = newCourseFile.substring(0, newCourseFile.lastIndexOf('.'));
			}
		} catch (SQLException e) {
			throw new SQLException("Error loading course "+newCourseFile+".  " + e.getMessage() );
		}			
	}
	
	/**
	 * Each resource is nulled after release, so a second call does nothing and initialize will run
	 * again. TTS is stopped before shutdown.
	 */
	public final void release(){
		if (tutor != null) {
			tutor.close();
			tutor = null;
		}
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
		if (dataDb != null) {
			dataDb.dbHelper.close();
			dataDb = null;
		}
		closeCourse();		
	}

	public final void resetCounters() {
    	wordIndex = 0;
    	wordsWrong = 0;
    	streak = 0;
    	hintsUsed = 0;
    	skipped = 0;
    	testScore = 0;
    	practiceScore = 0;
		speaking = false;
		sessionStarted = false;
	}

	public final int getStudentId() {
		return (tutor != null) ? tutor.getStudentId() : -1;
	}
	
	public final void closeCourse() {
		if (courseDb != null) courseDb.close();
    	courseDb = null;
    	courseName = null;
    	courseFile = null;
    	// Closing a course also resets lessonId to 0.
    	lessonId = 0;					
	}

	public final int getLessonId() {
		return lessonId;
	}

}
