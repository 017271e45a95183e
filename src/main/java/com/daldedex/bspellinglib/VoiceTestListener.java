/*
 * Test button handler: speaks a fixed sentence through the tutor's speakQueued, so it plays after
 * any speech already running rather than interrupting it.
 */
package com.daldedex.bspellinglib;

import android.view.View;

//-----------------------------------------------------------------
// Listener for the test button
// 
final class VoiceTestListener implements View.OnClickListener
{
	final VoiceGet voice;
	
	VoiceTestListener(VoiceGet p)
	{
		voice = p;
	}

	public final void onClick(View v)
	{
		MyApp app = (MyApp) voice.getApplicationContext();
		app.tutor.speakQueued("This is a test of the text to speech capability.");
	}
}
