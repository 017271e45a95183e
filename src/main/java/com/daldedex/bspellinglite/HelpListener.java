package com.daldedex.bspellinglite;

import android.content.Intent;
import android.view.View;

import com.daldedex.bspellinglib.Help;

/*
 * Event handler for the Help button on the main activity
 */
final class HelpListener implements View.OnClickListener
{
	/**
	 * The screen that owns the button, used to start the Help activity.
	 */
	final BSpell activity;

	/*
	 * Constructor
	 */
	HelpListener(BSpell activity)
	{ 
		this.activity = activity; 
	}
	
	/*
	 * Start the Help activity
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v)
	{
		// Start the Help activity
		Intent intent = new Intent(activity, Help.class);
		// Started without a result, so nothing comes back to the main screen.
		activity.startActivity(intent);
	}
}
