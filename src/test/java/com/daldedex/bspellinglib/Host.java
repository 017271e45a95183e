package com.daldedex.bspellinglib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.daldedex.bspellinglite.BSpell;

import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Does the host's part of a start: answers BSpell's voice data check with a pass, makes US
 * English available to the speech engine's shadow and reports the engine ready.
 */
public final class Host {
	public static ActivityController<BSpell> start() {
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		ActivityController<BSpell> controller = Robolectric.buildActivity(BSpell.class).setup();
		BSpell main = controller.get();
		Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
		shadowOf(app(main).tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return controller;
	}

	public static MyApp app(Activity activity) {
		return (MyApp) activity.getApplicationContext();
	}

	/** What the tutor has said since the engine started. */
	public static java.util.List<String> said(Activity activity) {
		return shadowOf(app(activity).tts).getSpokenTextList();
	}

	/** Builds the activity that the given one started last, with that intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
			throw new AssertionError(type.getSimpleName() + " was not started, but " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
