/*
 * Creates a course named My Group N.sdb, with N starting one past the list's row count and
 * stepping up until no existing file matches. It then adds a first lesson, Level 1, and opens
 * LessonSelect.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class CourseSelectNewGroupListener implements View.OnClickListener 
{
	final CourseSelect courseSelect;
	
	CourseSelectNewGroupListener(CourseSelect p)
	{
		courseSelect = p;
	}

	public final void onClick(View v)
	{
		MyApp app = (MyApp) courseSelect.getApplicationContext();
		int i = courseSelect.courseList.getCount();  // default to 0 for first created course
		
		// When levelLimit equals smallLevelLimit a course can be created here only while the list
		// is empty.
		if (i > 0 && app.levelLimit == app.smallLevelLimit) {
			Toast.makeText(courseSelect.getApplicationContext(), courseSelect.getResources().getString(StringIds.D),
					Toast.LENGTH_LONG).show();
			return;
		}
		
		// Find unique name for new group
		String candidate = "";
		int count = 0;
		boolean found = true;
		// Example: with My Group 1.sdb and My Group 2.sdb listed in two rows, the first candidate
		// is My Group 3.sdb; names compare without case and at most 50 are tried.
		while (found == true && count < 50) {
			count++;
			i++;
			candidate = "My Group " + i + ".sdb";
			found = false;
			for (int j = 0; j < courseSelect.databaseFiles.length; j++) {
				if (candidate.compareToIgnoreCase(courseSelect.databaseFiles[j]) == 0) {
					found = true;  // matches name of existing course
				}
			}
		}
		
		app.openCourse(candidate);
		app.courseDb.insertLesson(0, "Level 1", "", "", "random", "");
		
		Intent i2;
		i2 = new Intent(courseSelect, LessonSelect.class);
		i2.putExtra("mode", courseSelect.mode);
		courseSelect.startActivity(i2);
	}
}
