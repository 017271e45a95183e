/*
 * Lists the course database files from the app's databases directory for one mode: mode 0 shows
 * .edb files, and any other mode shows .sdb files. Each row shows a base name plus how many
 * lessons have a practice score of at least 80 out of the course's total. onStart rebuilds the
 * list through loadCourses, and it is rebuilt again after a course is created, renamed or
 * imported. Context menu items store selectedName or pendingFileName from the row position before
 * a dialog or TextEntryDialog reads them back, so databaseFiles must stay in the same order as the
 * shown rows.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Vector;

public class CourseSelect extends Activity {
	ListView courseList;
	private TextView infoText;
	private LinearLayout modeLayout;
	private Button addButton;
	private Button importButton;
	private Button helpButton;
	/**
	 * Read from the starting intent's "mode" extra, defaulting to 0; it picks the file extension,
	 * the list's look and the mode passed on to LessonSelect.
	 */
	int mode;
	File databaseDir;
	/**
	 * Holds file names parallel to courseNames, index for index, so a list position found in a
	 * context menu picks the matching file.
	 */
	String[] databaseFiles;
	/**
	 * Holds the shown rows: each base name followed by a "   passed/total" suffix added in
	 * loadCourses.
	 */
	private String[] courseNames;
	/**
	 * Set just before showDialog(0) and read by onCreateDialog to build the delete prompt.
	 */
	String selectedName;
	/**
	 * Holds the file chosen for renaming across the TextEntryDialog round trip, until request code
	 * 2 comes back in onActivityResult.
	 */
	private String pendingFileName;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_select);
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode",0);
        courseList = (ListView)findViewById(R.id.course_list);
        infoText = (TextView)findViewById(R.id.info_text);
        modeLayout = (LinearLayout)findViewById(R.id.mode_layout);
        addButton = (Button)findViewById(R.id.add_button);
        importButton = (Button)findViewById(R.id.import_button);
        helpButton = (Button)findViewById(R.id.help_button);
        if(mode == 0) {
        	// GONE views take no space in the layout.
        	infoText.setVisibility(View.GONE);
        	modeLayout.setVisibility(View.GONE);
        }
        registerForContextMenu(courseList);
        courseList.setOnCreateContextMenuListener(this);
        // Keeps the soft keyboard hidden when the activity opens, even though the list has a text
        // filter.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
		courseList.setOnItemClickListener(new CourseSelectItemClickListener(this));
		
		courseList.setOnCreateContextMenuListener(new CourseSelectContextMenuListener(this));
		
		addButton.setOnClickListener(new CourseSelectNewGroupListener(this));
		importButton.setOnClickListener(new CourseSelectImportListener(this));
		helpButton.setOnClickListener(new CourseSelectHelpListener(this));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	// Adds the help entry under id 1, which onOptionsItemSelected maps to the Help activity.
    	menu.add(0, 1, 0, R.string.help);
    	return(true);
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case 1:
				startActivity(new Intent(this,Help.class));
				return(true);
			// Id 2 asks for a new group name under request code 1, and id 4 opens Import under
			// request code 3; both results come back through onActivityResult.
			case 2:
				Intent i = new Intent(this,TextEntryDialog.class);
				i.putExtra("caption", getResources().getString(R.string.enter_name));
				i.putExtra("title", getResources().getString(R.string.new_group));
				startActivityForResult(i, 1);
				return(true);
			case 4:
				startActivityForResult(new Intent(this,Import.class),3);
				return(true);
		}
		return(false);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position is the row index, which indexes databaseFiles because both arrays share
		// one order.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		switch (item.getItemId()) {
			case 1:
				// The name is the file name up to its last '.', e.g. "Group 1.edb" gives "Group
				// 1"; dialog 0 shows it.
				selectedName = databaseFiles[info.position].substring(0, (databaseFiles[info.position]).lastIndexOf('.'));
				showDialog(0);
				return true;
			// For rename, the chosen file is remembered, and the dialog is prefilled with its name
			// minus the extension; the result arrives under request code 2.
			case 2:
				pendingFileName = databaseFiles[info.position];
				Intent i = new Intent(this,TextEntryDialog.class);
				i.putExtra("caption", getResources().getString(R.string.enter_name));
				i.putExtra("title", getResources().getString(R.string.rename_group));
				i.putExtra("value", (databaseFiles[info.position]).substring(0, (databaseFiles[info.position]).lastIndexOf('.')));
				startActivityForResult(i, 2);
				return true;
			case 3:
				// For export, the course file is copied under the same name, so "Group 1.edb"
				// becomes BrilliantSpelling/Group 1.edb on external storage.
				String fileName = databaseFiles[info.position];
				File sd = Environment.getExternalStorageDirectory();
				File exportDirectory = new File(sd, "BrilliantSpelling/");
				// mkdirs creates the folder when it is missing; its false return when the folder
				// already exists is ignored.
				exportDirectory.mkdirs();
		        File exportFile = new File(exportDirectory, fileName);
		        
		        // The databases directory is found as a sibling of getFilesDir(): its parent path
		        // plus "/databases".
		        String dbDirPath = getFilesDir().getParent() + "/databases";
				File dbDir = new File(dbDirPath);
				File fileToExport = new File(dbDir,fileName);
	            InputStream input = null;
	            OutputStream output = null;
	            try {
		            input = new BufferedInputStream(new FileInputStream(fileToExport));
		            // The buffer is sized from available() and filled by a single read, and
		            // exactly that array is then written out.
		            byte[] bs = new byte[input.available()];
		            input.read(bs);
		            
		            output = new BufferedOutputStream(new FileOutputStream(exportFile));
		            output.write(bs);
		            Toast.makeText(getApplicationContext(), "Saved to " + exportFile.toString(), Toast.LENGTH_LONG).show();
	            } catch(IOException e) {
	            	Log.w("CourseSelect", "Error exporting database " + e.getMessage());
	            	Toast.makeText(getApplicationContext(), "Unable to export " + fileName + ". " + e.getMessage(), Toast.LENGTH_LONG).show();
	            } finally {
		            // Each stream that was opened is closed here; a failure to close is only
		            // printed and is not shown to the user.
		            if (input != null)
						try {
							input.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
				    if (output != null)
						try {
							output.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
	            }
	            // The item is handled either way; a failed copy is logged and shown.
	            return true;
		}
		return super.onContextItemSelected(item);
	}
    
    @Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    switch(id) {
	    // Dialog 0 is the delete confirmation: yes goes to CourseDeleteListener and no to
	    // CourseCancelListener, and setCancelable(false) stops the back key from dismissing it.
	    case 0:
	        builder.setMessage(getResources().getString(R.string.delete_confirm) + " " + selectedName + "?").setCancelable(false).setPositiveButton(R.string.yes, new CourseDeleteListener(this)).setNegativeButton(R.string.no, new CourseCancelListener(this));
	        dialog = builder.create();
	        break;
	    default:
	        // Any other id yields no dialog.
	        dialog = null;
	        break;
	    }
	    return dialog;
	}
    
    /**
     * Rebuilds both parallel arrays and the list adapter. It keeps files with the mode's
     * extension, sorts their names, rebuilds the file names from the sorted names, and then opens
     * each course in turn to count its passed lessons.
     */
    final void loadCourses() {
    	MyApp app = (MyApp)getApplicationContext();
        String dbDirPath = getFilesDir().getParent() + "/databases";
		databaseDir = new File(dbDirPath);
        String[] files = databaseDir.list();
        Vector<String> courses = new Vector<String>();
        Vector<String> names = new Vector<String>();
        for(int c = 0; c < files.length; c++) {
        	int extStart = -1;
        	if(mode == 0) {
                // Only the last four characters are tested, so "Group 1.edb" gives ".edb",
                // extStart 7 and the name "Group 1", while "Words.sdb" is skipped in mode 0.
                if(files[c].substring(files[c].length() - 4).contains(".edb")) {
                	extStart = files[c].length() - 4;
                }
        	} else {
                if(files[c].substring(files[c].length() - 4).contains(".sdb")) {
                	extStart = files[c].length() - 4;
                }
        	}
        	if(extStart >= 0) {
            	names.add(files[c].substring(0,extStart));
            	courses.add(files[c]);
        	}
        }
        courseNames = new String[names.size()];
        courseNames = names.toArray(courseNames);
        // This uses String's natural order, which is case-sensitive, so "Zeta" sorts before
        // "alpha".
        Arrays.sort(courseNames);
        databaseFiles = new String[courses.size()];
    	databaseFiles = courses.toArray(databaseFiles);
    	// Each file is its sorted name plus the mode's extension, so both lists keep one order.
    	for(int c = 0; c < databaseFiles.length; c++)
    		databaseFiles[c] = courseNames[c] + (mode == 0 ? ".edb" : ".sdb");

    	// The built-in groups are listed under fixed names in a fixed order.
        if(mode == 0 && app.levelLimit == app.largeLevelLimit) {
            // Indexes 0 to 6 must exist. After sorting, "Bonus Vocab" comes first because 'B'
            // precedes 'G'; these assignments move it to the last row.
            courseNames[0] = "Group 1";
            courseNames[1] = "Group 2";
            courseNames[2] = "Group 3";
            courseNames[3] = "Group 4";
            courseNames[4] = "Group 5";
            courseNames[5] = "Group 6";
            courseNames[6] = "Bonus Vocab";
            databaseFiles[0] = "Group 1.edb";
            databaseFiles[1] = "Group 2.edb";
            databaseFiles[2] = "Group 3.edb";
            databaseFiles[3] = "Group 4.edb";
            databaseFiles[4] = "Group 5.edb";
            databaseFiles[5] = "Group 6.edb";
            databaseFiles[6] = "Bonus Vocab.edb";
    	    }
        
        try {
	        for(int c = 0; c < courseNames.length;c++) {
	        	// The scores query and the lesson count below read app.courseFile and app.courseDb
	        	// after this call.
	        	app.openCourse(databaseFiles[c]);
	        	
	            // A distinct query for the current student's score rows for this course, with the
	            // course passed as a bound argument.
	            Cursor score = app.dataDb.database.query(true, "scores", new String[] {"_id", "nameid", "course", "lessonid", "scoretest", "scorepractice"}, "nameid=" + app.tutor.getStudentId() + " AND course=?", new String[] {String.valueOf(app.courseFile)}, null, null, null, null);
	            Cursor allLessons = app.courseDb.queryLessons();
	            // The course's total is the row count of its lesson query.
	            int totalLessons = allLessons.getCount();
	            allLessons.close();
	            if(score.getCount() > 0) {
	            	int lessonNo = 0;
	            	for(int i = 0; i < score.getCount(); i++) {
	            		score.moveToPosition(i);
	            		// Column 5 is scorepractice in the projection. Each row scoring 80 or more
	            		// counts, so rows of 90, 75 and 80 in a five-lesson course give "   2/5".
	            		if(score.getInt(5) >= 80)
	            			lessonNo++;
	            	}
	        		courseNames[c] += "   " + lessonNo + "/" + totalLessons;
	            } else {
	        		// A course with no score rows shows zero passed, such as "   0/5".
	        		courseNames[c] += "   0/" + totalLessons;
	            }
	            score.close();
	        }
	        app.closeCourse();
        } catch (SQLException ex) {
        	Log.w("CourseSelect", "Error getting scores: " + ex.getMessage());
        	app.closeCourse();
        }

        // The adapter shows courseNames as they are; the text filter lets typing narrow the list.
        courseList.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, courseNames));
        courseList.setTextFilterEnabled(true);
    }
    
    @Override
	protected void onStart() {
    	// The list is rebuilt before super.onStart each time the activity becomes visible, so
    	// scores earned in LessonSelect show on return.
    	loadCourses();
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MyApp app = (MyApp)getApplicationContext();
		
		// Request code 1 creates a group from the entered name; blank or whitespace-only names are
		// ignored.
		if(requestCode == 1) {
	        if (resultCode == RESULT_OK) {
	        	String name = data.getStringExtra("textentered");
	        	if(name.trim().length() != 0) {
	        		// The names in the list carry lesson counts, so the check is made on file names.
	        		for(int i = 0; i < databaseFiles.length; i++) {
	        			// The comparison ignores case, so "group 1" matches an existing "Group
	        			// 1.sdb" and is rejected.
	        			if((name + ".sdb").compareToIgnoreCase(databaseFiles[i]) == 0) {
	        	        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.name_exists), Toast.LENGTH_SHORT).show();
	        				return;
	        			}
	        		}
		        	// Opening the new file name and inserting the lesson "Level 1" gives the
		        	// course its first lesson before the list is rebuilt.
		        	app.openCourse(name + ".sdb");
			    	app.courseDb.insertLesson(0, "Level 1", "", "", "random", "");
		            loadCourses();
		            // loadCourses closes every course, so the new one is opened again for LessonSelect.
		            app.openCourse(name + ".sdb");
					Intent i = new Intent(this, LessonSelect.class);
					// The current mode is passed on so LessonSelect works with the same kind of
					// course.
					i.putExtra("mode", mode);
					startActivity(i);
	        	}
	        } else {
	            // Canceled.
	        }
		} else if(requestCode == 2) {
	        // Request code 2 renames pendingFileName. ".sdb" is appended to the entered name, and
	        // the same case-insensitive duplicate check applies.
	        if (resultCode == RESULT_OK) {
	        	String name = data.getStringExtra("textentered");
	        	if(name.trim().length() != 0) {
		        	name += ".sdb";
	        		for(int i = 0; i < databaseFiles.length; i++) {
	        			if(name.compareToIgnoreCase(databaseFiles[i]) == 0) {
	        	        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.name_exists), Toast.LENGTH_SHORT).show();
	        				return;
	        			}
	        		}
		    		File fileToRename = new File(databaseDir,pendingFileName);
		    		File destFile = new File(databaseDir,name);
		    		// renameTo reports failure through its return value instead of throwing, and
		    		// the list is reloaded only when it succeeds.
		    		if(fileToRename.renameTo(destFile)) {
			        	Toast.makeText(getApplicationContext(), "Renamed", Toast.LENGTH_SHORT).show();
			            loadCourses();
		    		} else {
			        	Toast.makeText(getApplicationContext(), "Failed to rename.", Toast.LENGTH_SHORT).show();
		    		}
	        	}
	        } else {
	            // Canceled.
	        }
		} else if(requestCode == 3) {
	        // Import returns RESULT_OK only after a successful copy, so reloading shows the new
	        // course.
	        if (resultCode == RESULT_OK) {
	            loadCourses();
	        } else {
	            // Canceled.
	        }
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
