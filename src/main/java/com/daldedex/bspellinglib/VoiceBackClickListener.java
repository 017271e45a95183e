/*
 * Ends the VoiceGet activity on any click by calling finish; no result is set here.
 */
package com.daldedex.bspellinglib;

import android.view.View;

/**
 * Closes the voice screen.
 */
final class VoiceBackClickListener implements View.OnClickListener
{
	final VoiceGet voice;
	
	VoiceBackClickListener(VoiceGet p)
	{
		voice = p;
	}

	public final void onClick(View v)
	{
		voice.finish();
	}
}
