/*
 * Lists the current lesson's words and speaks a word's meaning when its row is tapped. onCreate
 * reads the lesson name and every word row into two parallel arrays, shows the words through a
 * plain ArrayAdapter, and closes both cursors once the arrays are filled. It also clears
 * MyApp.sessionStarted, so the next Practice start wipes progress and begins at the first word.
 */
package com.daldedex.bspellinglib;

import android.app.ListActivity;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class Preview extends ListActivity {

	String[] words;
	String[] meanings;
	Button startButton;
	TextView titleView;
	
    /*****************************************************************
     * Preview.onCreate
     *****************************************************************/
    @Override
    public void onCreate(Bundle icicle) {

    	super.onCreate(icicle);
    	
        setContentView(LayoutIds.preview);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	MyApp myApp = (MyApp)getApplicationContext();
        Cursor c = myApp.courseDb.queryLesson(myApp.getLessonId());
        Cursor w = myApp.courseDb.queryWords(myApp.getLessonId());
        startButton = (Button)findViewById(ViewIds.previewBackButton);
        titleView = (TextView)findViewById(ViewIds.previewTitle);
    	titleView.setText("Preview the words: " + c.getString(2));
		int wordCount = w.getCount();
		words = new String[wordCount];
		meanings = new String[wordCount];
		w.moveToFirst();
		// Reads column 2 as the word and column 3 as its meaning. The cursor advances only before
		// the last row, so it never steps past the end.
		for (int i=0; i<wordCount; i++) {
			words[i] = w.getString(2);
			meanings[i] = w.getString(3);
			// An empty meaning falls back to the word, so a tapped row always speaks something.
			if (meanings[i].length() <= 0) meanings[i] = words[i];
			if (i < wordCount-1) {
				w.moveToNext();
			}
		}
        setListAdapter(new ArrayAdapter<String>(this, LayoutIds.previewItem, words)); 
        c.close();
        w.close();
        myApp.sessionStarted = false;
        startButton.setOnClickListener(new PreviewStartClickListener(this));
    }

	/*****************************************************************
	 * Preview.onListItemClick
	 *****************************************************************/
	protected void onListItemClick(ListView l, View v, int position, long id) {
		MyApp myApp = (MyApp)getApplicationContext();
		// position indexes meanings in the same order as the words array given to the adapter.
		myApp.tutor.speakQueued(meanings[position]);
		super.onListItemClick(l, v, position, id);
	}

}
