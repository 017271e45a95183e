package com.daldedex.bspellinglite;

import android.content.Intent;
import android.view.View;

import com.daldedex.bspellinglib.VoiceGet;

/*
 * Event handler for the Get Voice button on the main activity.
 */
final class VoiceListener implements View.OnClickListener
{
	/**
	 * The screen that owns the button, used to start the voice activity.
	 */
	final BSpell activity;

	/*
	 * Constructor
	 */
	VoiceListener(BSpell activity)
	{
		this.activity = activity;
	}
	
	/*
	 * Start the Get Voice activity
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v)
	{
		// Start the Get Voice activity
		Intent intent = new Intent(activity, VoiceGet.class);
		// This is also reached from options menu item 1 and when the voice data check fails.
		activity.startActivity(intent);
	}
}
