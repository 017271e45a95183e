/*
 * Opens the tapped course: it toasts the row's text, opens the file at the same position in
 * databaseFiles, records it as the student's last course and starts LessonSelect with the screen's
 * mode.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

final class CourseSelectItemClickListener implements AdapterView.OnItemClickListener 
{
	final CourseSelect courseSelect;
	
	CourseSelectItemClickListener(CourseSelect p) {
		courseSelect = p;
	}
	
	public final void onItemClick(AdapterView<?> av, View v, int position, long id) 
	{					
		Toast.makeText(courseSelect.getApplicationContext(), ((TextView) v).getText(), Toast.LENGTH_SHORT).show();
		MyApp app = (MyApp) courseSelect.getApplicationContext();
		// The row position indexes databaseFiles directly, so the list must show the files in the
		// same order.
		app.openCourse(courseSelect.databaseFiles[position]);
		
		app.tutor.saveLastCourse(courseSelect.databaseFiles[position]);
		
		Intent i;
		i = new Intent(courseSelect, LessonSelect.class);
		i.putExtra("mode", courseSelect.mode);
		courseSelect.startActivity(i);
	}
}
