/*
 * Robolectric tests of the voice setup path. BSpell's setup starts a voice data check for a
 * result; a FAIL reply opens VoiceGet, which checks again, offers install, and on a PASS plus a
 * successful engine init enables speech, greets, moves on to Name and finishes. The second test
 * reaches VoiceGet from the main screen with a working voice and uses its test and back buttons.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.daldedex.bspellinglite.BSpell;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
	@Test
	public void aFailedVoiceCheckOpensVoiceGetWhichInstallsAndStartsTheVoice() {
		// Makes the shadow engine report US English as available, so the later init can succeed.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		BSpell main = Robolectric.buildActivity(BSpell.class).setup().get();
		// The check intent BSpell started on setup is answered by hand with FAIL, standing in for
		// the engine's reply.
		Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, new Intent());
		VoiceGet voice = Host.next(main, VoiceGet.class);
		assertEquals("A voice needs to be installed.", voice.statusView.getText().toString());
		// Without an engine the screen checks for voice data at once.
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, shadowOf(voice).getNextStartedActivityForResult().intent.getAction());
		assertEquals(View.INVISIBLE, voice.testButton.getVisibility());

		voice.installButton.performClick();
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(voice).getNextStartedActivity().getAction());
		// Install sets this flag so that coming back to the screen checks the voice data again.
		assertTrue(voice.checkVoiceData);

		voice.startButton.performClick();
		ShadowActivity.IntentForResult started = shadowOf(voice).getNextStartedActivityForResult();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, started.intent.getAction());
		// The check from the start button uses request code 0; the reply below is routed back with
		// that same intent.
		assertEquals(0, started.requestCode);
		shadowOf(voice).receiveResult(started.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
		MyApp app = Host.app(voice);
		// Engine init is fired by hand through the shadow's listener; speechEnabled, the status
		// text and the greeting all depend on it.
		shadowOf(app.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertTrue(app.speechEnabled);
		assertEquals("A voice is installed.", voice.statusView.getText().toString());
		assertEquals("Welcome to Brilliant Spelling!", Host.said(voice).get(0));
		// Name must be the next started activity, and VoiceGet must finish, so the user does not
		// come back to it.
		Host.next(voice, Name.class);
		assertTrue(voice.isFinishing());
	}

	@Test
	public void getVoiceTestsTheVoiceAndGoesBack() {
		BSpell main = Host.start().get();
		// Options menu item 1 opens VoiceGet; Host.next consumes that start so the button's start
		// below is read separately.
		assertTrue(shadowOf(main).clickMenuItem(1));
		Host.next(main, VoiceGet.class);
		main.findViewById(com.daldedex.bspellinglite.R.id.btnGetVoice).performClick();
		VoiceGet voice = Host.next(main, VoiceGet.class);
		assertEquals("A voice is installed.", voice.statusView.getText().toString());
		voice.testButton.performClick();
		List<String> said = Host.said(voice);
		// The test phrase is the last thing said, after any greeting from startup.
		assertEquals("This is a test of the text to speech capability.", said.get(said.size() - 1));
		voice.backButton.performClick();
		assertTrue(voice.isFinishing());
	}
}
