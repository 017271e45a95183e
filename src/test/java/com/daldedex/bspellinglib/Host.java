/*
 * Test helpers that boot the app and walk its screens under Robolectric. start must come first in
 * every test. It registers US English with the shadow speech engine, builds BSpell, answers its
 * pending voice data check with a pass, and fires the engine's init callback, so later steps can
 * read back what was spoken through said and lastSaid. next, nextController and reopen build
 * activities from intents a previous screen started. The list helpers populate rows before
 * clicking them.
 */
package com.daldedex.bspellinglib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Adapter;
import android.widget.ListView;

import com.daldedex.bspellinglite.BSpell;

import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Does the host's part of a start: answers BSpell's voice data check with a pass, makes US
 * English available to the speech engine's shadow and reports the engine ready.
 */
public final class Host {
	public static ActivityController<BSpell> start() {
		// Registered before BSpell is built and set up, so it is in place for everything that runs
		// during setup.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		ActivityController<BSpell> controller = Robolectric.buildActivity(BSpell.class).setup();
		BSpell main = controller.get();
		// BSpell starts the voice data check for a result during setup. Replying with
		// CHECK_VOICE_DATA_PASS comes before the init callback below, which reads the engine from
		// MyApp.tts.
		Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
		// Reports the engine ready by calling its registered OnInitListener by hand with SUCCESS.
		shadowOf(app(main).tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return controller;
	}

	public static MyApp app(Activity activity) {
		return (MyApp) activity.getApplicationContext();
	}

	/** What the tutor has said since the engine started. */
	public static java.util.List<String> said(Activity activity) {
		// The spoken text is recorded on the shadow of the one engine held by MyApp, so any
		// activity of the app returns the same list.
		return shadowOf(app(activity).tts).getSpokenTextList();
	}

	/** What the tutor said last. */
	public static String lastSaid(Activity activity) {
		java.util.List<String> said = said(activity);
		// Throws when nothing has been spoken, because index -1 is out of range.
		return said.get(said.size() - 1);
	}

	/** Builds the activity that the given one started last, with that intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return nextController(from, type).get();
	}

	public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
		// Takes the next started intent from the shadow and checks its component. A null intent,
		// an intent with no component, or one for another class fails, and the intent is shown in
		// the message.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName()))
			throw new AssertionError(type.getSimpleName() + " was not started, but " + intent);
		// The activity is built from that same intent, so its extras reach onCreate.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The same screen opened again, as a return to it shows it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T reopen(T activity) {
		// A new instance built from the old intent stands for a return to the screen. The old
		// instance is left as it was, so callers must use the returned one.
		return (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup().get();
	}

	/** Lesson, then Add: a new own course, open in LessonSelect. */
	public static LessonSelect newCourse(BSpell main) {
		CourseSelect courses = ownCourses(main);
		courses.findViewById(R.id.add_button).performClick();
		return next(courses, LessonSelect.class);
	}

	/** Lesson on the main screen: the own courses. */
	public static CourseSelect ownCourses(BSpell main) {
		main.findViewById(com.daldedex.bspellinglite.R.id.btnMainLesson).performClick();
		return next(main, CourseSelect.class);
	}

	/** Taps the list row at the given position. */
	public static void clickItem(ListView list, int position) {
		// Rows exist only after populateItems lays them out; without this call, performItemClick
		// and getChildAt find no views.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
	}

	/** Long-presses the list row at the given position and picks the context menu item with that label. */
	public static void longPress(ListView list, int position, String label) {
		shadowOf(list).populateItems();
		// The long press opens the context menu as an AlertDialog. Items are matched by exact
		// label, the first match is clicked, and a missing label fails the test.
		list.getChildAt(position).performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		Adapter items = shadowOf(menu).getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItem(i).toString().equals(label)) {
				shadowOf(menu).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError("No menu item " + label);
	}

	/** Play, the first course, the given lesson, then Start in Preview: the Practice screen. */
	public static Practice practice(BSpell main, int lesson) {
		main.findViewById(com.daldedex.bspellinglite.R.id.btnMainPlay).performClick();
		CourseSelect courses = next(main, CourseSelect.class);
		clickItem(courses.courseList, 0);
		LessonSelect lessons = next(courses, LessonSelect.class);
		clickItem(lessons.lessonList, lesson);
		Preview preview = next(lessons, Preview.class);
		// A click on previewBackButton is what starts Practice from Preview, as PlayTest also
		// shows.
		preview.findViewById(R.id.previewBackButton).performClick();
		return next(preview, Practice.class);
	}
}
