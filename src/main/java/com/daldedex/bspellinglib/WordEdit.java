package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Edits the current lesson's words and its name and background image. Both the words and the
 * lesson are looked up by the lesson id from MyApp.
 */
public class WordEdit extends Activity {
	private ListView wordList;
    EditText wordField;
    EditText wordPhoneticField;
    EditText sentenceField;
    Cursor wordCursor;
    private Button speakWordButton;
    private Button speakSentenceButton;
    private Button nextWordButton;
    private EditText lessonNameField;
    private String savedName;
    private String savedImage;
    private Cursor lessonCursor;
    private String[] words;
    private int lessonId;
    private int lessonSequence;
    private String author;
    private String description;
    private String backgroundImage;
    private LinearLayout backgroundLayout;
    private String introduction;

    /**
     * Updates the list of words when a new word is added or deleted.
     */
	final void refreshWordList() {
		// Closes the previous cursor before a new one replaces it. Without this, each add, delete
		// or swap would leave another cursor open. It is released from the activity first, which
		// would otherwise requery the closed cursor when the screen is shown again.
		if (wordCursor != null) {
			stopManagingCursor(wordCursor);
			wordCursor.close();
		}
        MyApp app = (MyApp)getApplicationContext();
		wordCursor = app.courseDb.queryWords(app.getLessonId());
        startManagingCursor(wordCursor);
		// An empty lesson leaves words null, so saveWord adds rather than updates.
		words = null;
		if (wordCursor.getCount() > 0) {
			wordCursor.moveToFirst();
			// Each entry in words matches the cursor row at the same index, in sequence order.
			// saveWord, swapWords and the context menu rely on that index being a cursor position.
			words = new String[wordCursor.getCount()];
			for (int i=0;i<words.length;i++) {
				words[i] = wordCursor.getString(2);
				// Advances only while another row remains, so the cursor ends on the last row.
				if (i < (words.length-1))
					wordCursor.moveToNext();
			}
			wordList.setAdapter(new ArrayAdapter<String>(this,
	                LayoutIds.wordListItem, words));
		}
		else
			wordList.setAdapter(null);
	}

    /**
     * Swaps a word with the one above or below it.
     */
	private void swapWords(int itemNum, int direction) {
		// Moving the first word up, or the last word down, does nothing.
		if ((direction == -1 && itemNum == 0) ||
				(direction == 1 && itemNum == (wordCursor.getCount()-1)))
			return;
		// Columns follow the queryWords projection: 0 _id, 2 word, 3 wordphonetic, 4 sentence, 5
		// sentencephonetic, 6 sequence.
		wordCursor.moveToPosition(itemNum);
        int word1Id = wordCursor.getInt(0);
		String word1 = wordCursor.getString(2);
		String wordPhonetic1 = wordCursor.getString(3);
		String sentence1 = wordCursor.getString(4);
		String sentencePhonetic1 = wordCursor.getString(5);
		int sequence1 = wordCursor.getInt(6);
		wordCursor.moveToPosition(itemNum + direction);
		int word2Id = wordCursor.getInt(0);
		String word2 = wordCursor.getString(2);
		String wordPhonetic2 = wordCursor.getString(3);
		String sentence2 = wordCursor.getString(4);
		String sentencePhonetic2 = wordCursor.getString(5);		
		int sequence2 = wordCursor.getInt(6);
        MyApp app = (MyApp)getApplicationContext();
		// Only the sequence values are exchanged, and each row keeps its own text. For example,
		// rows at sequence 3 and 4 become 4 and 3. The reload then shows the new order because
		// queryWords sorts by sequence.
		app.courseDb.updateWord(word1Id,app.getLessonId(),word1,wordPhonetic1,sentence1,sentencePhonetic1,sequence2);
		app.courseDb.updateWord(word2Id,app.getLessonId(),word2,wordPhonetic2,sentence2,sentencePhonetic2,sequence1);
		refreshWordList();
	}

	/**
	 * Loads the word at the given position, clamped to the list bounds, into the edit fields.
	 */
	final void showWord(int position) {
		if (position < 0)
			position = 0;
		// Out-of-range positions are clamped to the list. With 5 words, position 7 shows index 4
		// and position -2 shows index 0.
		int wordIndex = position >= wordCursor.getCount() ? wordCursor.getCount() - 1 : position;
		wordCursor.moveToPosition(wordIndex);
		String word = wordCursor.getString(2);
		wordField.setText(word);
		wordPhoneticField.setText(wordCursor.getString(3));
		sentenceField.setText(wordCursor.getString(4));
	}

    /**
     * Clears all the text fields so that the user can enter another word.
     */
	final void clearFields() {
		wordField.setText("");
		wordPhoneticField.setText("");
		sentenceField.setText("");
	}

    /**
     * Saves the current word.
     * If this word is already in the database, it is updated.  Otherwise
     * the word is added.
     */
	final void saveWord() {
        MyApp app = (MyApp)getApplicationContext();
		// A blank or whitespace-only word is never saved.
		String currentWord = wordField.getText().toString().trim();
		if (currentWord.length() == 0)
			return;
		int wordIndex = -1; // Index of word, if it already exists
		// If there are no words yet, just add the word without checking for existing words.
		// Otherwise, check for the existence of the word.
		// Set the index to the word index if the word exists.
		if (words != null) 
			for (int i=0;i<words.length;i++)
				if (currentWord.compareTo(words[i])==0) {
					wordIndex = i;
					break;
				}
		boolean addWord = false;
		// If the word is new, add it
		// Otherwise, update the existing word
		if (wordIndex < 0)
			addWord = true;
		if (addWord) {
	        String currentWordPhonetic = wordPhoneticField.getText().toString().trim();
	        String currentSentence = sentenceField.getText().toString().trim();
	        String currentSentencePhonetic = "";
	        // A new word goes to the end, with its sequence equal to the current count; 3 existing
	        // words give sequence 3. words is null until a word has been loaded.
	        int currentSequence = (words == null) ? 0 : words.length;
	        // Save new word.
	        app.courseDb.insertWord(app.getLessonId(),currentWord,
	        	           currentWordPhonetic,currentSentence,currentSentencePhonetic,currentSequence);
		}
		else {
			// wordIndex is both the cursor position and the sequence written back, since words
			// mirrors the cursor order.
			wordCursor.moveToPosition(wordIndex);
	        int wordId = wordCursor.getInt(0);
	        String currentWordPhonetic = wordPhoneticField.getText().toString().trim();
	        String currentSentence = sentenceField.getText().toString().trim();
	        // This screen always stores an empty sentence phonetic.
	        String currentSentencePhonetic = "";
	        app.courseDb.updateWord(wordId,app.getLessonId(),currentWord,
 	           currentWordPhonetic,currentSentence,currentSentencePhonetic,wordIndex);
		}
	}

	/**
	 * Saves the current lesson name and image name.
	 */
	final void saveLesson() {
        MyApp app = (MyApp)getApplicationContext();
        String currentName = this.lessonNameField.getText().toString();
        // Writes only when the name or image differs from what was last saved, so each pause does
        // not rewrite an unchanged lesson.
        if ((currentName.compareTo(savedName) != 0) || (backgroundImage.compareTo(savedImage) != 0)) {
        	app.courseDb.updateLesson(lessonId,lessonSequence,currentName,author,description,backgroundImage,introduction);
        	// Records what was written, so the next comparison is made against it.
        	savedName = currentName;
        	savedImage = backgroundImage;
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the ImageSelect activity started from options menu item 4.
		if (requestCode == 0 &&
				resultCode == Activity.RESULT_OK) {
			backgroundImage = data.getStringExtra("imagename");			
			// The lesson is saved before "random" is replaced by a file name, so the value stored
			// here is the one returned by ImageSelect.
			saveLesson();
			try {
				AssetManager assets = getAssets();
                if (backgroundImage.compareTo("random")==0) {
                	String[] fileNames = assets.list("images");
                	int randomIndex = new Random().nextInt(fileNames.length);
                	backgroundImage = fileNames[randomIndex];
                }
				InputStream is = assets.open("images/" + backgroundImage);
				// The picked file is only shown; the lesson keeps "random".
				backgroundImage = savedImage;
				BitmapDrawable d = new BitmapDrawable(is);
				is.close();
		        backgroundLayout.setBackgroundDrawable(d);
			} catch (IOException e) {
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
        MyApp app = (MyApp)getApplicationContext();
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Context menu ids are local constants so they can be used as case labels.
        final int deleteWord = 1;
        final int swapUp = 2;
        final int swapDown = 3;
		switch(item.getItemId()) {
		case deleteWord:
			// The word being typed is saved before the list changes, so it is not lost.
			saveWord();
		    int wordNum = info.position;
		    wordCursor.moveToPosition(wordNum);
		    // info.position can index the cursor directly because the list adapter is built from
		    // the cursor rows in order.
		    int wordId = wordCursor.getInt(0);
			app.courseDb.deleteWord(wordId);
			// A deleted word leaves the fields too, so leaving the screen does not add it back.
			if (wordCursor.getString(2).compareTo(wordField.getText().toString().trim()) == 0)
				clearFields();
			refreshWordList();
			return true;
		case swapUp:
			saveWord();
			swapWords(info.position,-1);
			return true;
		case swapDown:
			saveWord();
			swapWords(info.position,1);
			return true;
		}
		return super.onContextItemSelected(item);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(LayoutIds.wordEdit);
        MyApp app = (MyApp)getApplicationContext();
        // queryLesson returns the cursor already on its first row, so its columns are read below
        // without moving it.
        lessonCursor = app.courseDb.queryLesson(app.getLessonId());
        startManagingCursor(lessonCursor);
        wordCursor = app.courseDb.queryWords(app.getLessonId());
        startManagingCursor(wordCursor);
        lessonNameField = (EditText) findViewById(ViewIds.lessonName);
        wordList = (ListView) findViewById(ViewIds.wordList); 
        wordField = (EditText) findViewById(ViewIds.word);
        wordPhoneticField = (EditText) findViewById(ViewIds.wordPhonetic);
        sentenceField = (EditText) findViewById(ViewIds.sentence);
        speakWordButton = (Button)findViewById(ViewIds.clearButton);
        speakSentenceButton = (Button)findViewById(ViewIds.nextButton);
        nextWordButton = (Button)findViewById(ViewIds.helpButton);
        backgroundLayout = (LinearLayout)findViewById(ViewIds.backgroundLayout);
		try {
			AssetManager assets = getAssets();
			this.backgroundImage = lessonCursor.getString(5);
			savedImage = backgroundImage;
            // An empty image name is treated the same as "random".
            if (backgroundImage.compareTo("random")==0 || backgroundImage.length()==0) {
            	String[] fileNames = assets.list("images");
            	int randomIndex = new Random().nextInt(fileNames.length);
            	backgroundImage = fileNames[randomIndex];
            }
			InputStream is = assets.open("images/" + backgroundImage);
			// The picked file is only shown; the lesson keeps its stored name, such as "random".
			backgroundImage = savedImage;
			BitmapDrawable d = new BitmapDrawable(is);
			is.close();
	        backgroundLayout.setBackgroundDrawable(d);
		} catch (IOException e) {
		}
		// Column 2 is the lesson name. Keeping savedName lets saveLesson notice when the name has
		// been edited.
		savedName = lessonCursor.getString(2);
		lessonNameField.setText(savedName);
		refreshWordList();
		// Retrieve the lessonId from the lessons table
		lessonId = lessonCursor.getInt(0);
		lessonSequence = lessonCursor.getInt(1);
		author = lessonCursor.getString(3);
		description = lessonCursor.getString(4);
		introduction = lessonCursor.getString(6);
		registerForContextMenu(wordList);
		app.tutor.speak("Enter a word and example sentence.  Tap Next Word to add " +
           "another word.");
		wordField.requestFocus();
        // Set interface callback functions.
        lessonNameField.setOnFocusChangeListener(new WordEditFocusListener(this));
		speakWordButton.setOnClickListener(new WordEditSpeakListener(this));
	    speakSentenceButton.setOnClickListener(new WordEditSpeakSentenceListener(this));
		nextWordButton.setOnClickListener(new WordEditSaveListener(this));
		wordList.setOnItemClickListener(new WordEditItemClickListener(this));
		// onCreateContextMenu is called when the user clicks on an item for an extended
		// period of time.		
		wordList.setOnCreateContextMenuListener(new WordEditContextMenuListener(this));
		wordField.setOnEditorActionListener(new WordEditEditorActionListener(this));
	    sentenceField.setOnEditorActionListener(new WordEditAdvanceListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {	
		super.onCreateOptionsMenu(menu);
        // These ids must match the cases handled in onOptionsItemSelected.
        menu.add(0, 2, 0, StringIds.newWord);
        menu.add(0, 1, 0, StringIds.help);
        menu.add(0, 4, 0, StringIds.selectImage);
		return true;
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(this,Help.class));
			return true;
		case 2:
			// Saves, clears and then refreshes, so the new word shows in the list and counts in
			// later duplicate checks.
			saveWord();
			clearFields();
			refreshWordList();
			return true;
		case 3:
			saveWord();
			return true;
		case 4:
			startActivityForResult(new Intent(this,ImageSelect.class), 0);			
			return true;
		}
		return false;
	}
	
	@Override
	protected void onPause() {
        // Saving on pause keeps the current word and lesson edits when the screen is left.
        saveWord();
        this.saveLesson();
		super.onPause();
	}
	
}
