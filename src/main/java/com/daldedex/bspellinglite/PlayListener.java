package com.daldedex.bspellinglite;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daldedex.bspellinglib.CourseSelect;

/*
 * Event handler for the Play button on the main activity
 */
final class PlayListener implements View.OnClickListener
{
	/**
	 * The screen that owns the button, used as the context for the toast and for starting the next
	 * activity.
	 */
	final BSpell activity;

	/*
	 * Constructor
	 */
	PlayListener(BSpell activity)
	{
		this.activity = activity;
	}

	/*
	 * Start the course selection activity, with the 'mode' intent set to 0
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v)
	{
		Toast.makeText(activity.getApplicationContext(), "Loading.", Toast.LENGTH_LONG).show();
		// Start the course selection activity in play mode
		Intent intent = new Intent(activity, CourseSelect.class);
		// Mode 0 selects play. LessonListener passes 1 for lesson mode to the same activity.
		intent.putExtra("mode", 0);
		activity.startActivity(intent);
	}
}
