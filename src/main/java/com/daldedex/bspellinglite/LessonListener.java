package com.daldedex.bspellinglite;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daldedex.bspellinglib.CourseSelect;

/*
 * Event handler for the New Word Lesson button on the main activity.
 */
final class LessonListener implements View.OnClickListener
{
	/**
	 * The screen that owns the button, used as the context for the toast and the intent.
	 */
	final BSpell activity;

	/*
	 * Constructor
	 */
	LessonListener(BSpell activity)
	{
		this.activity = activity; 
	}
	
	/*
	 * Start the course selection activity, with the 'mode' intent set to 1
	 * 
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v)
	{
		// Uses a short toast, while the Play button uses a long one.
		Toast.makeText(activity.getApplicationContext(), "Loading.", Toast.LENGTH_SHORT).show();
		// Start the course selection activity in lesson mode
		Intent intent = new Intent(activity, CourseSelect.class);
		// Mode 1 selects lesson. PlayListener passes 0 to the same activity.
		intent.putExtra("mode", 1);
		activity.startActivity(intent);
	}

}
