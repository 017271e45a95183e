package com.daldedex.bspellinglite;

import android.content.Intent;
import android.view.View;

import com.daldedex.bspellinglib.Name;

/*
 * Event handler for the Students Name button on the main activity 
 */
final class NameListener implements View.OnClickListener
{
	/**
	 * The screen that owns the button, and the caller whose startActivityForResult is used.
	 */
	final BSpell activity;

	/*
	 * Constructor
	 */
	NameListener(BSpell activity)
	{
		this.activity = activity;
	}
	
	/*
	 * Start the Name activity
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v)
	{
		// Start the Name activity
		Intent intent = new Intent(activity, Name.class);
		// Request code 1 is the same one onInit uses when no student is known.
		activity.startActivityForResult(intent, 1);
	}
}
