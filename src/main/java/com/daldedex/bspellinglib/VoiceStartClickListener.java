/*
 * Builds an intent for the platform's text-to-speech data check and starts it for a result from
 * VoiceGet, so the outcome is delivered to that activity's onActivityResult.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Starts the voice data check, whose result VoiceGet turns into the speech engine.
 */
final class VoiceStartClickListener implements View.OnClickListener
{
	final VoiceGet voice;
	
	VoiceStartClickListener(VoiceGet p)
	{
		voice = p;
	}

	public final void onClick(View v)
	{
		Intent checkIntent = new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// Request code 0 is the one VoiceGet.onActivityResult checks.
		voice.startActivityForResult(checkIntent, 0);
	}
}
