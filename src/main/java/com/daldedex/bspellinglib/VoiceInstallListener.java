/*
 * Starts the system installer for text-to-speech data and, when the app's tts is still null, sets
 * checkVoiceData on the VoiceGet screen.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

final class VoiceInstallListener implements View.OnClickListener
{
	final VoiceGet voice;
	
	VoiceInstallListener(VoiceGet p)
	{
		voice = p;
	}

	public final void onClick(View v)
	{	
		Intent installIntent = new Intent();
		// Start the speech engine installer
		installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
		voice.startActivity(installIntent);
		MyApp app = (MyApp) voice.getApplicationContext();
		if (app.tts == null) {
			voice.checkVoiceData = true;
		}

	}
	
}
