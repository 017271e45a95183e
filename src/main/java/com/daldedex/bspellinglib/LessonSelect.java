/*
 * Shows the lessons of the open course as a list and lets the user edit, delete, reorder or add
 * lessons. After each lesson name it adds one to three stars, taken from the current student's
 * stored score for that lesson. loadLessons builds the list and the parallel lessonIds array from
 * one courseDb query, and it runs on every onStart. Editing goes through MyApp: the chosen
 * lesson's id is stored with setLessonId before WordEdit starts. The integer "mode" extra from the
 * starting Intent decides whether the hint, the bottom bar and the add-lesson menu item appear.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class LessonSelect extends Activity {
	
	private TextView titleView;
	private TextView hintView;
	private Button addButton;
	private Button helpButton;
	private LinearLayout bottomBar;
	ListView lessonList;	
	/**
	 * Read from the Intent extra "mode", 0 when absent: 0 hides the hint and the bottom bar, and
	 * only 1 adds the add-lesson option.
	 */
	int mode;
	/**
	 * Lesson ids in list order, so a list position such as info.position indexes straight into it;
	 * rebuilt on each loadLessons.
	 */
	int[]lessonIds;
	
	/**
	 * Takes each name from column 2 and each id from column 0, then reads that lesson's score row:
	 * column 4 at 100 gives three stars, 80 to 99 gives two, and otherwise column 5 at 100 gives
	 * one. A lesson with 85 in column 4 shows as "name   **".
	 */
	private void loadLessons() {
		MyApp app = (MyApp)getApplicationContext();
		
		try {
			try {
		    	Cursor c = app.courseDb.queryLessons();
				c.moveToFirst();		
				int count = c.getCount();
				String[] listItems = new String[count];
				lessonIds = new int[count];
				for (int i=0; i<count; i++) {
					listItems[i] = c.getString(2);

					lessonIds[i] = (int)c.getLong(0);
					
					// Look up score
					Cursor cScore = app.dataDb.queryScores(app.tutor.getStudentId(), app.courseFile, lessonIds[i]);
					if (cScore.getCount() > 0) {
						if (cScore.getInt(4) == 100) {
							listItems[i] += "   ***";
						}
						else if (cScore.getInt(4) >= 80) {
							listItems[i] += "   **";
						}
						else if (cScore.getInt(5) == 100) {
							listItems[i] += "   *";
						}
					}
					cScore.close();
					
					// The cursor advances only before the last row, so it always stays on a valid
					// row; with an empty result the loop never runs.
					if (i < count-1) c.moveToNext();						
				}

				c.close();
				lessonList.setAdapter(new ArrayAdapter<String>(this, R.layout.rowlayout, listItems));
				lessonList.setTextFilterEnabled(true);	
				
				titleView.setText(getResources().getString(R.string.lessons)+" (" + app.courseName + ")");
				titleView.setVisibility(View.VISIBLE);
		    }
		    catch (SQLException e) { 
		    	Log.w("CourseSelect", "Error getting lessons: " + e.getMessage());
		    	}
		}
		catch (SQLiteException e2) { 
			Log.w("CourseSelect", "Error opening database " + e2.getMessage());
			}		
	}

	private void editLesson(int position) {
		MyApp app = (MyApp)getApplicationContext();
		Cursor c = app.courseDb.queryLessons();
		c.moveToPosition(position);
		app.setLessonId(c.getInt(0));
		c.close();
		Intent i = new Intent(this, WordEdit.class);
		startActivityForResult(i, 0);	// Edit selected lesson
	}
	
	/**
	 * Direction -1 moves a lesson up and 1 moves it down: the lesson gets seq+direction and its
	 * neighbour gets seq2-direction. With seqs 4 and 5 and direction 1, the lesson becomes 5 and
	 * its neighbour 4. Moving the first row up or the last row down closes the cursor and changes
	 * nothing.
	 */
	private void moveLesson(int position, int direction) {
		MyApp app = (MyApp)getApplicationContext();
		Cursor c = app.courseDb.queryLessons();
		if ((direction == -1) && (position == 0)) { c.close(); return; }
		if ((direction == 1) && (position == (c.getCount()-1) )) { c.close(); return; }
		
		c.moveToPosition(position);
		int lessonId = c.getInt(0);
		int seq= c.getInt(1);
		String name = c.getString(2);
		String address = c.getString(3);
		String comment = c.getString(4);
		String background = c.getString(5);
		String reference = c.getString(6);

		app.courseDb.updateLesson(lessonId, seq+direction, name, address, comment, background, reference);
		// The neighbour is read at position+direction, which the bounds checks above keep inside
		// the result.
		c.moveToPosition(position+direction);

		int lessonId2 = c.getInt(0);
		int seq2 = c.getInt(1);
		String name2 = c.getString(2);
		String address2 = c.getString(3);
		String comment2 = c.getString(4);
		String background2 = c.getString(5);
		String reference2 = c.getString(6);

		app.courseDb.updateLesson(lessonId2, seq2-direction, name2, address2, comment2, background2, reference2);
		
		// Reloading rebuilds the list and lessonIds in the new order.
		loadLessons();
		
		c.close();	
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean retVal = true;
		MyApp app = (MyApp)getApplicationContext();
				
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch(item.getItemId()) {
		// Deletes by the id at the pressed position. If that leaves no lessons, a "Level 1" lesson
		// with seq 0 is inserted and opened in WordEdit, so the course is not left empty here.
		case 1:
			app.courseDb.deleteLesson(lessonIds[info.position]);
			loadLessons();
			if (lessonList.getCount() == 0) {
				app.courseDb.insertLesson(0,  "Level 1", "","","random","");
				loadLessons();
				editLesson(0);
			}
			break;
		case 2:
			editLesson(info.position);
			break;
		case 3:
			moveLesson(info.position, -1);
			break;
		case 4:
			moveLesson(info.position, 1);
			break;
		// Item 5 is consumed with no action.
		case 5:
			break;
		default:
			retVal = super.onContextItemSelected(item);
			break;
		}
		
		return retVal;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lessonselect);

        Intent i = getIntent();
		mode = i.getIntExtra("mode", 0);

		lessonList = (ListView)findViewById(R.id.lessonsList);

        titleView = (TextView)findViewById(R.id.textTitle);
        hintView = (TextView)findViewById(R.id.textUsage);
        bottomBar = (LinearLayout)findViewById(R.id.bottomBar);
        addButton = (Button)findViewById(R.id.buttonAdd);
        helpButton = (Button)findViewById(R.id.buttonPractice);
        
        if (mode == 0) {
        	hintView.setVisibility(View.GONE);
        	bottomBar.setVisibility(View.GONE);
        }
		
		// A long press on a row opens a context menu; onContextItemSelected acts on item ids 1 to
		// 5.
		registerForContextMenu(lessonList);		
		lessonList.setOnCreateContextMenuListener(this);

		// Keep the soft keyboard hidden
		this.getWindow().setSoftInputMode(
		      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		lessonList.setOnItemClickListener(new LessonSelectItemClickListener(this));
		lessonList.setOnCreateContextMenuListener(new LessonSelectContextMenuListener(this));
		addButton.setOnClickListener(new LessonSelectAddListener(this));
		helpButton.setOnClickListener(new LessonSelectHelpListener(this));
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Only mode 1 offers adding a lesson; help, id 2, is always present.
		if (mode == 1) {
			menu.add(Menu.NONE, 1, 0, R.string.add_lesson);
		}
		menu.add(Menu.NONE, 2, 0, R.string.help);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
		MyApp app = (MyApp)getApplicationContext();
       
        switch (item.getItemId()) {
        	case 1:
				// The new lesson takes seq n and the name "Level n+1", so with 3 lessons listed it
				// gets seq 3 and "Level 4".
				int n = lessonList.getCount();
				if (n < 0) return true;

        		int newId = (int)app.courseDb.insertLesson(n, "Level "+(n+1), "", "", "random", "");
				// The new lesson's id is stored through setLessonId before WordEdit starts.
				app.setLessonId(newId);
				Intent i = new Intent(this, WordEdit.class);
				startActivityForResult(i, 0);	// Edit the new lesson

        		handled = true;
        		break;
        	case 2:
    			final Intent intent = new Intent(this, Help.class);
    			startActivity(intent);
    			handled = true;
    			break;
        }

        // Items that don't match return false without calling the superclass.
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

	@Override
	protected void onStart() {
		// loadLessons runs before super.onStart, so the list, stars and title are refreshed each
		// time the screen becomes visible, including after WordEdit returns.
		loadLessons();
		super.onStart();
	}
	
}
