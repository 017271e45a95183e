package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Runs one spelling lesson. Per-word state lives in MyApp: wordTries counts checked attempts,
 * firstTryRight is 1 once a word is spelled right with no earlier miss or skip, and wordIndex is
 * the index of the current word.
 */
public class Practice extends Activity implements TextWatcher {

	EditText answerField;
	Button checkButton;
	Button hearButton;
	Button repeatButton;
	Button pictureButton;
	Button skipButton;
	Button revealButton;
	Button finishButton;
	Button restartButton;
	TextView titleView;
	TextView statusView;
	TextView answerView;
	TextView blanksView;
	ProgressBar progressBar;
	ImageView mascotImage;
	
	int wordCount;
	Cursor wordCursor;
	Cursor lessonCursor;
	
	int testPercent;
	int practicePercent;
	
	LinearLayout practiceLayout;
	LinearLayout finishedLayout;
	LinearLayout progressLayout;
	LinearLayout backgroundLayout;
	
	String savedAnswer;
	String lessonName;
	boolean answerShown;
	boolean sessionEnded;
	
	int fastMode;
	
	/*****************************************************************
	 * Practice.loadWord
	 *****************************************************************/
	// Loads the word at the given index into the application; returns -1 past the end.
	private int loadWord(final int index) {

	   MyApp myApp;
	   int wordIndex;

	   	// Columns read are 2 (the spelling checked against), 3 (spoken word), 4 and 5 (spoken
	   	// sentence). An index at or past the end leaves the MyApp fields holding the previous
	   	// word.
	   	myApp = (MyApp)getApplicationContext();
	   	wordIndex = index;
		if (wordIndex >= wordCursor.getCount()) {
		   wordIndex = -1;
		}
		else {
		   wordCursor.moveToPosition(wordIndex);
		   myApp.word = wordCursor.getString(2);
		   myApp.spokenWord = wordCursor.getString(3);
		   myApp.sentence = wordCursor.getString(4);
		   myApp.spokenSentence = wordCursor.getString(5);
		   // An empty spoken word falls back to the spelling, and an empty sentence falls back to
		   // column 4, so the prompts never say nothing.
		   if (myApp.spokenWord.length() == 0) myApp.spokenWord = myApp.word;
		   if (myApp.spokenSentence.length() == 0) myApp.spokenSentence = myApp.sentence;
		}

		return wordIndex;
	}

	/*****************************************************************
	 * Practice.startSession
	 *****************************************************************/
	final void startSession() {

		MyApp myApp = (MyApp)getApplicationContext();
		
		// Reset the lesson to first word.
		if (!myApp.sessionStarted) {
			// Progress is wiped only when MyApp.sessionStarted is false. It is set true below after the
			// opening prompt, so later onStart calls, such as returning from Help, keep the arrays
			// and the current word.
			myApp.firstTryRight = new int[wordCount];
			myApp.wordTries = new int[wordCount];
			for(int i = 0; i < wordCount; i++) {
				myApp.firstTryRight[i] = 0;
				myApp.wordTries[i] = 0;
			}
			myApp.wordIndex = 0;
			myApp.skipped = 0;
			myApp.wordsWrong = 0;
		    statusView.setText("");
		    progressLayout.setVisibility(LinearLayout.INVISIBLE);
		}
		finishedLayout.setVisibility(LinearLayout.GONE);
		practiceLayout.setVisibility(LinearLayout.VISIBLE);
		
		// Show current progress.
		updateProgress();
		
		// Load the current word.
		titleView.setText(myApp.courseName + ": " + lessonName);
		answerField.setText(StringIds.initialAnswer);
		// Resumes at the stored current index, which is 0 after a reset.
		loadWord(myApp.wordIndex);
		answerShown = false;
		sessionEnded = false;
		answerView.setVisibility(TextView.INVISIBLE);
		revealButton.setText(StringIds.showAnswer);
		String blanked = myApp.tutor.replaceIgnoreCase(myApp.sentence, myApp.word, "____");
		String blanks = myApp.tutor.formatBlanks(blanked);
		blanksView.setText(blanks);
		if (!myApp.sessionStarted) {
			// The opening prompt is spoken only once per reset session.
			myApp.tutor.speak(getResources().getString(StringIds.firstWordPrompt) + " " + myApp.spokenWord + ". " + myApp.spokenSentence + " " + getResources().getString(StringIds.spellPrompt) + " " +  myApp.spokenWord);
			myApp.sessionStarted = true;
		}
		
		// Position cursor in text box.
		answerField.requestFocus();
	}
	
	/*****************************************************************
	 * Practice.onCreate
	 *****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        MyApp myApp;
		String[] list;
        BitmapDrawable image;

    	super.onCreate(savedInstanceState);
        setContentView(LayoutIds.practice);
        myApp = (MyApp)getApplicationContext();
        
        // Initialize user interface
        titleView = (TextView)findViewById(ViewIds.practiceTitle);
        answerView = (TextView)findViewById(ViewIds.practiceAnswer);
        blanksView = (TextView)findViewById(ViewIds.practiceBlanks);
        statusView = (TextView)findViewById(ViewIds.practiceStatus);
        hearButton = (Button)findViewById(ViewIds.hearButton);
        repeatButton = (Button)findViewById(ViewIds.repeatButton);
        revealButton = (Button)findViewById(ViewIds.revealButton);
        checkButton = (Button)findViewById(ViewIds.helpButton);
        skipButton = (Button)findViewById(ViewIds.skipButton);
        pictureButton = (Button)findViewById(ViewIds.meaningButton);
        answerField = (EditText)findViewById(ViewIds.answerField);
        answerField.addTextChangedListener(this);
        progressBar = (ProgressBar)findViewById(ViewIds.progressBar);
        mascotImage = (ImageView)findViewById(ViewIds.mascotImage);
        restartButton = (Button)findViewById(ViewIds.settingsButton);
        finishButton = (Button)findViewById(ViewIds.menuButton);
        backgroundLayout = (LinearLayout)findViewById(ViewIds.backgroundLayout);
        practiceLayout = (LinearLayout)findViewById(ViewIds.practiceLayout);
        finishedLayout = (LinearLayout)findViewById(ViewIds.finishedLayout);
        progressLayout = (LinearLayout)findViewById(ViewIds.progressLayout);
		
		// Load this lesson's name and number of words.
        lessonCursor = myApp.courseDb.queryLesson(myApp.getLessonId());
        startManagingCursor(lessonCursor);
        wordCursor = myApp.courseDb.queryWords(myApp.getLessonId());
        startManagingCursor(wordCursor);
        wordCursor.moveToFirst();
        lessonName = lessonCursor.getString(2);
		wordCount = wordCursor.getCount();
		
		// Get fast mode.
		String fast = myApp.dataDb.getVariable("FastMode");
		if ((fast != null) && (fast.length() > 0)) {
			// A missing or empty FastMode variable means 0. Any non-zero value selects the shorter
			// prompts in nextWord and is passed to sayRight.
			fastMode = Integer.parseInt(fast);
		}
		else {
			fastMode = 0;
		}
		
		// Reset progress variables.
		testPercent = 0;
		practicePercent = 0;

		// Choose background image.
		try {
			// Get array of strings with names of all image files.
			AssetManager assetManager = getAssets();
			// Column 5 names an image under the images assets. "random" or an empty name picks one
			// of the files listed there at random.
			String linkName = lessonCursor.getString(5);

    		// The random keyword says use a random picture. 
			if ((linkName.compareTo("random") == 0) || (linkName.length() == 0)) {
    			list = assetManager.list("images");
    			int count = list.length;

   				Random rand = new Random();
   				int index = rand.nextInt(count);
   				linkName = list[index];	
    		}

    		// Get the chosen image.
			InputStream istr = assetManager.open("images/" + linkName);
			image = new BitmapDrawable(istr);
			istr.close();
			backgroundLayout.setBackgroundDrawable(image);
        }
		catch (IOException e) {
			// If the image can't be read, the error is only logged and the layout keeps its own
			// background.
			Log.e("BrilliantSpelling Practice", e.getMessage());
		}
		// Keeps the keyboard up so the answer can be typed straight away.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		// Set action listeners.
        answerField.setOnEditorActionListener(new PracticeEditorActionListener(this));
        answerField.setOnFocusChangeListener(new PracticeFocusListener(this));
		checkButton.setOnClickListener(new PracticeCheckClickListener(this));
		hearButton.setOnClickListener(new PracticeSpeakWordClickListener(this)); 
		repeatButton.setOnClickListener(new PracticeSpeakSentenceClickListener(this));
		revealButton.setOnClickListener(new PracticeRevealClickListener(this));
		skipButton.setOnClickListener(new PracticeNextWordClickListener(this));
		pictureButton.setOnClickListener(new PracticeShowImageClickListener(this));
		backgroundLayout.setOnClickListener(new PracticeHideImageClickListener(this));
		restartButton.setOnClickListener(new PracticeResetClickListener(this));
		finishButton.setOnClickListener(new PracticeFinishClickListener(this));
    }

	/*****************************************************************
	 * Practice.onCreateOptionsMenu
	 *****************************************************************/
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids must match the cases in onOptionsItemSelected. 1 opens Help, 7 toggles fast
		// mode.
		menu.add(0, 1, 0, StringIds.menuHelp);
		menu.add(0, 7, 0, StringIds.menuFastMode);
		return true;
	}

	/*****************************************************************
	 * Practice.onDestroy
	 *****************************************************************/
	protected void onDestroy() {
		super.onDestroy();
	}

	/*****************************************************************
	 * Practice.onOptionsItemSelected
	 *****************************************************************/
	public boolean onOptionsItemSelected(MenuItem item){

		MyApp myApp = (MyApp)getApplicationContext();
		boolean handled = false;

	    switch(item.getItemId()){
	        case 1:  // Help
	    		startActivity(new Intent(this, Help.class));
	    		handled = true;
	    		break;
	        case 2:  // Speak the word
		    	myApp.tutor.speak(myApp.spokenWord);
        		handled = true;
	    		break;
	        case 3:  // Speak the sentence
		    	myApp.tutor.speak(myApp.spokenSentence);
        		handled = true;
	    		break;
	        case 4:  // Reveal the correct answer for the word
		    	toggleAnswer();
		    	break;
	        case 5:  // Skip this word
	    		// A skip counts as an attempt and sets skipped, so the word earns no first-try
	    		// credit before nextWord resets the flag. It also counts as a hint against a
	    		// perfect finish.
	    		myApp.wordTries[myApp.wordIndex] += 1;
	    		myApp.skipped = 1;
	    		myApp.hintsUsed++;
	    		nextWord();
	    		updateProgress();
	    		handled = true;
	    		break;
	        case 6:  // Show the background picture
	    		practiceLayout.setVisibility(LinearLayout.GONE);
	        	progressLayout.setVisibility(LinearLayout.GONE);
	    		// The activity's sessionEnded flag makes the next text change bring the practice
	    		// layout back through afterTextChanged.
	    		sessionEnded = true;
	        	Toast.makeText(getApplicationContext(), "Tap image to return.", Toast.LENGTH_LONG).show();
	        	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        		handled = true;
	        	break;
	        case 7:  // Toggle fast mode
            	if (fastMode == 0) {
            		fastMode = 1;
                	Toast.makeText(getApplicationContext(), "Fast mode is on.", Toast.LENGTH_SHORT).show();
                }
            	else {
            		fastMode = 0;
                	Toast.makeText(getApplicationContext(), "Fast mode is off.", Toast.LENGTH_SHORT).show();
                }
            	
				// The stored row is updated first. An SQLException is taken to mean no FastMode
				// row exists yet, and the value is inserted instead.
				try {
					// Attempt to update the stored fast mode setting.
					Cursor c = myApp.dataDb.queryVariable("FastMode");
					myApp.dataDb.updateVariable(c.getInt(0), "FastMode", Integer.toString(fastMode));
					c.close();
				}
				catch(SQLException e) {
					// Add the fast mode setting.
					myApp.dataDb.insertVariable("FastMode", Integer.toString(fastMode));
				}
				handled = true;
	            break;
	    }

	    return handled;
	}

	/*****************************************************************
	 * Practice.onPause
	 *****************************************************************/
    protected void onPause() {
    	super.onPause();
    	MyApp myApp = (MyApp)getApplicationContext();
		// Cuts off any speech still queued when the activity leaves the foreground.
		myApp.tts.stop();
	}
	
	/*****************************************************************
	 * Practice.onResume
	 *****************************************************************/
    protected void onResume() {
        super.onResume();
    }

	/*****************************************************************
	 * Practice.onStart
	 *****************************************************************/
    protected void onStart() {
		// Runs on every start, not just on creation. MyApp.sessionStarted decides whether it resets or
		// resumes.
		startSession();
    	super.onStart();
    }

	/*****************************************************************
	 * Practice.onStop
	 *****************************************************************/
    protected void onStop() {
        super.onStop();
    }

	/*****************************************************************
	 * Practice.beforeTextChanged
	 *****************************************************************/
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Do nothing.
	}
	
	/*****************************************************************
	 * Practice.afterTextChanged
	 *****************************************************************/
	public void afterTextChanged(Editable s) {
		// Any edit, including the setText calls in startSession and nextWord, hides a revealed
		// answer. It also restores the practice layout after the picture-only view.
		if (answerShown) toggleAnswer();
		if (sessionEnded) {
			practiceLayout.setVisibility(LinearLayout.VISIBLE);
			updateProgress();
			sessionEnded = false;
		}
	}
	/*****************************************************************
	 * Practice.onTextChanged
	 *****************************************************************/
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Do nothing.
	}
	
	/*****************************************************************
	 * Practice.checkWord
	 *****************************************************************/
	final void checkWord() {

		MyApp myApp;
		
		if (!answerShown) {
			// Check the user's entry.
	        myApp = (MyApp)getApplicationContext();
    		// For a single-word answer every space is dropped, so "c at" is checked as "cat".
    		// Phrases with a space keep their inner spaces.
    		String enteredWord = answerField.getText().toString().trim();
    		if (myApp.word.contains(" ") == false) enteredWord = enteredWord.replaceAll("\\s","");
    		// An empty entry is ignored. No attempt is counted and nothing is played.
    		if (enteredWord.length() != 0) {
    			
    			// A valid word was entered.
    			myApp.wordTries[myApp.wordIndex] += 1;
    			// An exact match or a lowercased match is right. "Cat" typed for "cat" passes, but
    			// "cat" typed for "Cat" falls to the case-only branch below.
    			if ((enteredWord.compareTo(myApp.word) == 0) || (enteredWord.toLowerCase().compareTo(myApp.word) == 0)) {
    				// The word was correct.
    				if ((myApp.wordsWrong == 0) && (myApp.skipped == 0)) {
    					// First-try credit is given only here, and only when the word had no miss,
    					// skip or reveal since it was loaded.
    					myApp.tutor.sayRight(fastMode);
                    	myApp.firstTryRight[myApp.wordIndex] = 1;
    				}
    				else {
    					myApp.tutor.sayRight3();
    				}
    				// A word answered right after a miss keeps firstTryRight at 0, so nextWord brings
    				// it back later in the lesson.
    				nextWord();
    			}
    			else if (enteredWord.compareToIgnoreCase(myApp.word) == 0) {
   					// The word was wrong but only in the letter case.
    				if (myApp.wordsWrong == 0) myApp.hintsUsed++;
    				// hintsUsed rises only on the first miss of a word. Later misses only raise
    				// wordsWrong.
    				myApp.wordsWrong++;
   					myApp.tutor.sayCapital();
   					// After a case-only miss the spoken word is repeated. After a full miss,
   					// below, the spelling text is spoken instead.
   					myApp.tutor.speakQueued(getResources().getString(StringIds.spellPrompt) + " " + myApp.spokenWord);
   				}
    			else {
   					// The word was wrong.
    				if (myApp.wordsWrong == 0) myApp.hintsUsed++;
    				myApp.wordsWrong++;
   					myApp.tutor.sayWrong();
   					myApp.tutor.speakQueued(getResources().getString(StringIds.spellPrompt) + " " + myApp.word);
   				}
    			// Must run before the score save, because it recomputes myApp.testScore and
    			// myApp.practiceScore from the arrays.
    			updateProgress();
				
    			// Record the score change.
    	        Cursor c = null;
    	        // Scores are kept per name, course file and lesson.
    	        try {
    				// Attempt to update the scores using course name.
    				c = myApp.dataDb.queryScores(myApp.tutor.getStudentId(), myApp.courseFile, myApp.lessonId);
    				if (c.getCount() > 0) {
    	    			int scoreTest = c.getInt(4);
    	    			int scorePractice = c.getInt(5);
    	            	boolean change = false;
    	            	// Stored scores only ever rise. With a stored scoretest of 60 and testScore
    	            	// of 40, the row is left alone.
    	            	if (myApp.testScore > scoreTest) {
    	            		scoreTest = myApp.testScore;
    	            		change = true;
    	            	}
    	            	if (myApp.practiceScore > scorePractice) {
    	            		scorePractice = myApp.practiceScore;
    	            		change = true;
    	            	}
    	            	if (change) {
    	            		long id = c.getInt(0);
    	            		ContentValues values = new ContentValues();
    	            		values.put("nameid", Integer.valueOf(c.getInt(1)));
    	            		values.put("course", myApp.courseFile);
    	            		values.put("lessonid", Integer.valueOf(myApp.lessonId));
    	            		values.put("scoretest", Integer.valueOf(scoreTest));
    	            		values.put("scorepractice", Integer.valueOf(scorePractice));
    	            		// The row is rewritten in full by its _id.
    	            		myApp.dataDb.database.update("scores", values, "_id=" + id, null);
    	            	}
				    }
    				else {
   	            		// When the course name doesn't exist yet, add the scores.
   	            		ContentValues values = new ContentValues();
   	            		// With no row yet, the current percentages are inserted as they are.
   	            		values.put("nameid", Integer.valueOf(myApp.tutor.getStudentId()));
   	            		values.put("course", myApp.courseFile);
   	            		values.put("lessonid", Integer.valueOf(myApp.lessonId));
   	            		values.put("scoretest", Integer.valueOf(myApp.testScore));
   	            		values.put("scorepractice", Integer.valueOf(myApp.practiceScore));
   	            		myApp.dataDb.database.insert("scores", null, values);
   					}
    	        }
    		    catch(SQLException e) {Log.e("BrilliantSpelling Practice", "CheckWord: " + e.getMessage());}
    		    finally {
    		       // SQL errors are only logged, and the check result already shown stands. The
    		       // cursor is closed on every path.
    		       if (c != null) c.close();
    		    }
    		}
    	}
	}

	/*****************************************************************
	 * Practice.nextWord
	 *****************************************************************/
	final void nextWord() {
		
		// Reset the counters for the new word.
		MyApp myApp = (MyApp)getApplicationContext();
		// The counters are per word and start clean for the next one.
		myApp.wordsWrong = 0;
		myApp.skipped = 0;
		
		// Get the index of the next missing word.
		int counter = 0;
		boolean wrapped = false;
		// Steps forward from the current index with wrap-around, at most wordCount times, and
		// stops at the first word whose firstTryRight is 0. The current word is tested last.
		for (int index = 0; index < wordCount; index++) {
			myApp.wordIndex = myApp.wordIndex + 1;
			if (myApp.wordIndex >= wordCount) {
				myApp.wordIndex = 0;
				wrapped = true;
    		}	
			if (myApp.firstTryRight[myApp.wordIndex] == 0) {
				// The restart prompt is spoken only if the scan wrapped past the last word. With 3
				// words, current index 2 and A = [0,1,1], the scan wraps to 0 and says it.
				if (wrapped == true) myApp.tutor.speakQueued(getResources().getString(StringIds.listRestartPrompt));
				break;
			}
			counter++;
		}
		
		// Get the next missing word.
		if (counter >= wordCount) {
			// You have completed this lesson.
			if (myApp.hintsUsed == 0) {
				// Reached when every step hit a word with firstTryRight of 1, so every word has
				// first-try credit. The finish sound depends on whether any hint was used.
				myApp.tutor.sayRightAll();
			}
			else {
				myApp.tutor.sayComplete();
			}
			myApp.tutor.speakQueued(getResources().getString(StringIds.lessonComplete));
			finishedLayout.setVisibility(LinearLayout.VISIBLE);
	    	practiceLayout.setVisibility(LinearLayout.GONE);
	    	// This sets the flag on MyApp, not the activity's sessionEnded field that
	    	// afterTextChanged reads.
	    	myApp.sessionEnded = true;
		}
		else {
			// Load the next word for the user to spell.
   			answerField.setText(StringIds.initialAnswer);
			loadWord(myApp.wordIndex);
			answerView.setVisibility(TextView.INVISIBLE);
			revealButton.setText(StringIds.showAnswer);
			String blanked = myApp.tutor.replaceIgnoreCase(myApp.sentence, myApp.word, "____");
			String blanks = myApp.tutor.formatBlanks(blanked);
			blanksView.setText(blanks);
			// Fast mode drops the lead-in and uses a fixed "Spell" instead of the localized
			// prompt.
			if (fastMode == 0) {
				myApp.tutor.speakQueued(getResources().getString(StringIds.nextWordPrompt) + " " + myApp.spokenWord + ". " + myApp.spokenSentence + " " + getResources().getString(StringIds.spellPrompt) + " " + myApp.spokenWord);
			}
			else {
				myApp.tutor.speakQueued(myApp.spokenWord + ". " + myApp.spokenSentence + ", Spell " + myApp.spokenWord);
			}
		}
	}
	
	/*****************************************************************
	 * Practice.updateProgress
	 *****************************************************************/
	final void updateProgress() {
		
		// Count the words tried, right at the first try, and right.
		int taken = 0;
		int firstTry = 0;
		int right = 0;
		
		MyApp myApp = (MyApp)getApplicationContext();
		// taken counts words attempted at least once. firstTry counts words right on their only
		// attempt, which is the test score. right counts words with firstTryRight of 1.
		for (int index = 0; index < wordCount; index++) {
			// wordTries keeps every attempt.
		   if (myApp.wordTries[index] > 0) taken++;

		   // firstTryRight flags the words right without a miss.
		   if ((myApp.wordTries[index] == 1) && (myApp.firstTryRight[index] == 1)) {
		      firstTry++;
		      right++;
		   }
		   else if (myApp.firstTryRight[index] == 1) {
			  right++;
		   }
		}
		
		// Calculate progress to goal.
		if (taken == 0) {
			// No attempts yet means no progress to show. Since taken is 0 whenever wordCount is 0,
			// every division below has a non-zero divisor.
			progressLayout.setVisibility(LinearLayout.INVISIBLE);
		}
		else {
			// Percentages truncate. With 10 words, 4 taken, firstTry 3 and right 4, this gives test
			// 75%, practice 100%, bar 40, testScore 30 and practiceScore 40.
			testPercent = (firstTry * 100) / taken;
			practicePercent = (right * 100) / taken;
			int progress = (right * 100) / wordCount;
			// These are against the whole list, not attempts, and are what checkWord stores as
			// scoretest and scorepractice.
			myApp.testScore = (firstTry * 100) / wordCount;
			myApp.practiceScore = (right * 100) / wordCount;
			progressLayout.setVisibility(LinearLayout.VISIBLE);
			statusView.setText("Word " + (myApp.wordIndex + 1) + " of " + wordCount + "  Test " + firstTry + "/" + taken + " " + testPercent + "%  Practice " + right + "/" + taken + " " + practicePercent + "%");
			progressBar.setProgress(progress);
			
			// Update mascot.
			if (right == wordCount) {
				// All words have been correctly answered once.
				if (testPercent == 100) {
					// When every word is right but neither percentage is 100, the mascot keeps its
					// previous image.
					mascotImage.setImageResource(DrawableIds.mascotTestPerfect);
				}
				else if (practicePercent == 100) {
					mascotImage.setImageResource(DrawableIds.mascotPracticePerfect);
				}
			}
			else {
				// All words haven't been answered correctly yet.
				if (testPercent >= 90) {
					// Test thresholds are checked before practice thresholds, so a test score of
					// 85% shows the test image even with a practice score of 95%.
					mascotImage.setImageResource(DrawableIds.mascotTest90);
				}
				else if (testPercent >= 80) {
					mascotImage.setImageResource(DrawableIds.mascotTest80);
				}
				else if (practicePercent >= 90) {
					mascotImage.setImageResource(DrawableIds.mascotPractice90);
				}
				else if (practicePercent >= 80) {
					mascotImage.setImageResource(DrawableIds.mascotPractice80);
				}
				else {
					mascotImage.setImageResource(DrawableIds.mascotDefault);
				}
			}
		}
	}

	/*****************************************************************
	 * Practice.toggleAnswer
	 *****************************************************************/
	final void toggleAnswer() {
		
	   MyApp myApp;
	   
	   myApp = (MyApp)getApplicationContext();
	   answerView.setText(myApp.word);
	   // The shown or hidden state is read from the button label, so the label must match the
	   // showAnswer string exactly. answerShown mirrors it for afterTextChanged.
	   if (revealButton.getText().toString().compareTo(getResources().getString(StringIds.showAnswer)) == 0) {
		  answerView.setVisibility(TextView.VISIBLE);
		  revealButton.setText(StringIds.hideAnswer);
		  answerField.setEnabled(false);
		  answerField.setFocusable(false);
		  savedAnswer = answerField.getText().toString();
		  hearButton.setEnabled(false);
		  repeatButton.setEnabled(false);
		  skipButton.setEnabled(false);
		  pictureButton.setEnabled(false);
		  checkButton.setEnabled(false);
		  revealButton.requestFocus();
		  // Revealing counts as a skip, so a correct entry afterwards gets no first-try credit.
		  // Unlike a skip, it adds no attempt.
		  myApp.skipped = 1;
		  answerShown = true;
	   }
	   else {
		  answerView.setVisibility(TextView.INVISIBLE);
		  revealButton.setText(StringIds.showAnswer);
		  answerField.setEnabled(true);
		  // Touch focusability is restored explicitly after setFocusable(false) cleared it.
		  answerField.setFocusableInTouchMode(true);
		  answerField.requestFocus();
		  hearButton.setEnabled(true);
		  repeatButton.setEnabled(true);
		  skipButton.setEnabled(true);
		  pictureButton.setEnabled(true);
		  checkButton.setEnabled(true);
		  answerShown = false;
	   }
	}

}
