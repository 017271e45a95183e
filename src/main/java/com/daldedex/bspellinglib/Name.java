/*
 * Lets the user choose a student. Tapping a stored name selects it. Typing a name, with an
 * optional phonetic spelling, and submitting it adds that name or updates the stored one that
 * matches it ignoring case. Either way the student is loaded through app.tutor and welcomed back,
 * and the activity finishes with RESULT_OK. The list is a SimpleCursorAdapter over
 * dataDb.queryNames, so the row ids given to the click and context-menu handlers are the names
 * table's _id values.
 */
package com.daldedex.bspellinglib;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

public class Name extends ListActivity {
    
	EditText nameField;
	EditText phoneticField;	

	/**
	 * startManagingCursor ties the cursor's lifetime to the activity; each reload builds a new
	 * adapter over a fresh query.
	 */
	private void loadNames() {
		MyApp app = (MyApp)getApplicationContext();
		try {	
			Cursor c = app.dataDb.queryNames();
			startManagingCursor(c);
			String[] from = new String[] {"first" };
			int[] to = new int[] {R.id.spelling_text};
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.rowlayout, c, from, to);
			setListAdapter(adapter);
		}
	    catch (SQLException e) { 
			if (AppFlags.enabled) Toast.makeText(getApplicationContext(),  "No names found." , Toast.LENGTH_SHORT).show();	
	        }

    }

	// Adds the entered name, or updates the matching one, then selects that student
	void saveName() {
		Cursor c = null;
		MyApp app = (MyApp)getApplicationContext();
		// An empty name is rejected by speaking the prompt, which cuts off any speech in progress,
		// and the screen stays open.
		if (nameField.getText().toString().length() == 0) {
			app.tts.speak(getResources().getString(R.string.name_prompt), TextToSpeech.QUEUE_FLUSH, null);
			return;
		}

		boolean found = false;
		long id = -1L;
		try {
			c = app.dataDb.queryNames();
			c.moveToFirst();
			// Compares the "first" column of each row with the typed text, ignoring case. The
			// break leaves the cursor on the matching row, and the update below reads dbfile and
			// lesson from that row.
			for (int row = 0; row <= c.getCount() - 1; row++) {
				if (c.getString(c.getColumnIndex("first"))
						.compareToIgnoreCase(nameField.getText().toString()) == 0) {
					found = true;
					id = c.getLong(c.getColumnIndex("_id"));
					break;
				}
				c.moveToNext();
			}
		}
		catch (SQLException e) {
			// A failed lookup leaves found false, so the name is inserted as new.
			id = -1L;
		}

		try {
			if (!found) {
				ContentValues values = new ContentValues();
				values.put("first", nameField.getText().toString());
				values.put("last", "");
				values.put("firstphonetic", phoneticField.getText().toString());
				values.put("dbfile", "");
				values.put("lesson", "");
				// SQLiteDatabase.insert returns -1 instead of throwing when the row can't be
				// added, and that -1 is then passed to loadStudent.
				id = app.dataDb.database.insert("names", null, values);
			}
			else if (id >= 0L) {
				String first = nameField.getText().toString();
				String phonetic = phoneticField.getText().toString();
				String dbFile = c.getString(c.getColumnIndex("dbfile"));
				String lesson = c.getString(c.getColumnIndex("lesson"));
				ContentValues values = new ContentValues();
				values.put("first", first);
				values.put("last", "");
				values.put("firstphonetic", phonetic);
				values.put("dbfile", dbFile);
				values.put("lesson", lesson);
				// The update keeps the row's dbfile and lesson and rewrites only the name, the
				// phonetic spelling and an empty last name.
				app.dataDb.database.update("names", values, "_id=" + id, null);
			}
			app.tutor.loadStudent((int)id);
			app.tutor.sayWelcomeBack();
			setResult(RESULT_OK, new Intent());
			finish();
		}
		catch (SQLException e) {
			if (AppFlags.enabled) Toast.makeText(getApplicationContext(),  "Error storing name. " + e.getMessage() , Toast.LENGTH_SHORT).show();
		}

		// The cursor is closed after finish because finish only schedules the activity's end; c
		// stays null only if queryNames threw.
		if (c != null) c.close();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean retVal = true;
		switch(item.getItemId()) {
		case 1: {
	        MyApp app = (MyApp)getApplicationContext();						
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	        try {							
	            // info.id is the _id of the pressed name. loadStudent(-1) then runs whichever name
	            // was deleted; -1 is the id initialize uses when no current student is stored.
	            app.dataDb.database.delete("names", "_id=" + info.id, null);
				app.tutor.loadStudent(-1);
	            loadNames();
	        }
	        catch (SQLException e) { 
				if (AppFlags.enabled) Toast.makeText(getApplicationContext(),  "Delete name failed. " + e.getMessage() , Toast.LENGTH_SHORT).show();		
	        }
			break;
		}
		default:
			retVal = super.onContextItemSelected(item);
			break;
		}
		return retVal;
	}	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.names);

        MyApp app = (MyApp)getApplicationContext();
		
		nameField = (EditText) findViewById(R.id.nameEdit);
		phoneticField = (EditText) findViewById(R.id.phoneticEdit);

		// Make the keyboard slide up immediately
		this.getWindow().setSoftInputMode(
		      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		nameField.requestFocus();

		loadNames();

		registerForContextMenu(getListView());
		
		Button nameButton	= (Button)findViewById(R.id.nameButton);
		Button speakButton	= (Button)findViewById(R.id.speakButton);

		String s = getResources().getString(R.string.name_prompt);
		// QUEUE_ADD lets the prompt wait behind any speech already queued, unlike the flush used
		// when an empty name is submitted.
		app.tts.speak(s, TextToSpeech.QUEUE_ADD, null);
	    
		nameButton.setOnClickListener(new NameClickListener(this));
		speakButton.setOnClickListener(new NameSpeakListener(this));
		nameField.setOnEditorActionListener(new NameEditorActionListener(this));
		phoneticField.setOnEditorActionListener(new NameEditorSubmitListener(this));
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
       	super.onCreateContextMenu(menu, v, menuInfo);
		
       	// Delete is the only item, and its id 1 matches what onContextItemSelected expects.
       	menu.add(Menu.NONE, 1, 0, R.string.delete);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, 1, 0, R.string.help);       
        return true;
	}


	@Override
    protected void onListItemClick(ListView listView, View view, int rowNum, long id) {
		super.onListItemClick(listView, view, rowNum, id);        
		MyApp app = (MyApp)getApplicationContext();	

		// id is the clicked row's _id, narrowed to int; the stored name is taken as it is, with
		// nothing edited.
		app.tutor.loadStudent((int)id);
		app.tutor.sayWelcomeBack();
		
        Intent i = new Intent();
        
        setResult(RESULT_OK, i);
        finish();
    }					


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
		case 1:
			final Intent intent = new Intent(this, Help.class);
			startActivity(intent);
			handled = true;
			break;
        }
        // Items other than help return false without reaching the superclass.
        return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
