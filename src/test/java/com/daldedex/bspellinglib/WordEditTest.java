/*
 * Robolectric tests of WordEdit on the first lesson of a new own course, opened from the lesson
 * list's long-press menu. Words are added by button, keyboard and options menu, then reordered and
 * deleted through the word list's long-press menu, and the results are read back through
 * LessonSelect, Preview and Practice or straight from courseDb. The helpers read the lesson row
 * and word count, and drive ImageSelect by hand: the menu's start intent is used to build
 * ImageSelect, and its result is fed back to WordEdit.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Gallery;
import android.widget.ListView;

import com.daldedex.bspellinglite.BSpell;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WordEditTest {
	private static String lessonImage(MyApp app) {
		Cursor c = app.courseDb.queryLesson(app.getLessonId());
		// Column index 5 of the lesson row holds the image name the tests compare; the cursor is
		// closed before returning.
		String image = c.getString(5);
		c.close();
		return image;
	}

	private static int words(MyApp app) {
		Cursor c = app.courseDb.queryWords(app.getLessonId());
		int count = c.getCount();
		c.close();
		return count;
	}

	/** A new own course's first lesson, opened in WordEdit from its long-press menu. */
	private static ActivityController<WordEdit> editNewLesson(BSpell main) {
		LessonSelect lessons = Host.newCourse(main);
		Host.longPress(lessons.lessonList, 0, "Edit Words");
		return Host.nextController(lessons, WordEdit.class);
	}

	/** Picks a picture in ImageSelect (by its name, or Random with null) and hands the result to WordEdit. */
	private static void selectImage(WordEdit edit, String name) {
		// Options item 4 starts ImageSelect for a result; Robolectric does not run it, so it is
		// built here from the same intent.
		shadowOf(edit).clickMenuItem(4);
		Intent ask = shadowOf(edit).getNextStartedActivityForResult().intent;
		ImageSelect images = Robolectric.buildActivity(ImageSelect.class, ask).setup().get();
		if (name == null) {
			images.findViewById(R.id.cancel_button).performClick();
		} else {
			// Confirm stays hidden until a picture is chosen.
			assertEquals(View.INVISIBLE, images.confirmButton.getVisibility());
			Gallery gallery = (Gallery) images.findViewById(R.id.gallery);
			// The gallery's children must be populated before an item click can reach them; the
			// index comes from the picture's position in imageNames.
			shadowOf(gallery).populateItems();
			shadowOf(gallery).performItemClick(java.util.Arrays.asList(images.imageNames).indexOf(name));
			assertEquals(View.VISIBLE, images.confirmButton.getVisibility());
			images.confirmButton.performClick();
		}
		// Whatever result ImageSelect set, confirm or cancel, is passed back to WordEdit with the
		// original request intent.
		shadowOf(edit).receiveResult(ask, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
	}

	@Test
	public void wordsAreAddedEditedMovedAndDeletedThenPractised() {
		BSpell main = Host.start().get();
		LessonSelect lessons = Host.newCourse(main);
		Host.longPress(lessons.lessonList, 0, "Edit Words");
		ActivityController<WordEdit> controller = Host.nextController(lessons, WordEdit.class);
		WordEdit edit = controller.get();
		ListView list = (ListView) edit.findViewById(R.id.wordList);
		assertEquals("Level 1", ((android.widget.EditText) edit.findViewById(R.id.lessonName)).getText().toString());

		// Next Word saves the word with its phonetic and sentence.
		edit.wordField.setText("ship");
		edit.wordPhoneticField.setText("shipp");
		edit.sentenceField.setText("The ship sails away.");
		// Pressing this button saves the word with its phonetic and sentence and clears the word
		// field.
		edit.findViewById(R.id.helpButton).performClick();
		assertEquals("", edit.wordField.getText().toString());
		assertEquals(1, list.getCount());

		// The keyboard: Next on the word saves it, Done on the sentence adds the sentence.
		edit.wordField.setText("shop");
		edit.wordField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		assertEquals(2, list.getCount());
		edit.sentenceField.setText("We shop for food.");
		edit.sentenceField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("", edit.sentenceField.getText().toString());

		// Clicking a row loads that word and its sentence back into the fields.
		Host.clickItem(list, 1);
		assertEquals("shop", edit.wordField.getText().toString());
		assertEquals("We shop for food.", edit.sentenceField.getText().toString());
		Host.clickItem(list, 0);
		// This button speaks the word's phonetic form, "shipp", and the next one speaks its
		// sentence.
		edit.findViewById(R.id.clearButton).performClick();
		assertEquals("shipp", Host.lastSaid(edit));
		edit.findViewById(R.id.nextButton).performClick();
		assertEquals("The ship sails away.", Host.lastSaid(edit));
		// The changed sentence is not saved here; Practice later reads "sails home", so it is
		// stored on a later save.
		edit.sentenceField.setText("The ship sails home.");

		Host.longPress(list, 0, "Move Down");
		assertEquals("shop", PlayTest.row(list, 0));
		// Row 0 is already the top, so Move Up leaves the order as it is.
		Host.longPress(list, 0, "Move Up");
		assertEquals("shop", PlayTest.row(list, 0));
		edit.wordField.setText("sail");
		edit.sentenceField.setText("We sail to the island.");
		// The options menu's New Word saves as Next Word does.
		shadowOf(edit).clickMenuItem(2);
		assertEquals("", edit.wordField.getText().toString());
		// Row 2 is the last row, so Move Down keeps sail in place.
		Host.longPress(list, 2, "Move Down");
		assertEquals("sail", PlayTest.row(list, 2));
		// Deleting row 0 removes shop, leaving ship and sail.
		Host.longPress(list, 0, "Delete");
		assertEquals(2, list.getCount());

		// The lesson name is kept when its field loses focus, the typed word when the screen is left.
		android.widget.EditText name = (android.widget.EditText) edit.findViewById(R.id.lessonName);
		name.setText("Boats");
		name.getOnFocusChangeListener().onFocusChange(name, false);
		edit.wordField.setText("mast");
		// Pausing saves the still-typed "mast" as a third word.
		controller.pause();

		lessons = Host.reopen(lessons);
		assertEquals("Boats", PlayTest.row(lessons.lessonList, 0));
		Host.clickItem(lessons.lessonList, 0);
		Preview preview = Host.next(lessons, Preview.class);
		// After shop's deletion the saved order is ship, sail, mast.
		assertEquals("ship, sail, mast", PlayTest.row(preview.getListView(), 0) + ", " + PlayTest.row(preview.getListView(), 1) + ", " + PlayTest.row(preview.getListView(), 2));
		preview.findViewById(R.id.previewBackButton).performClick();
		Practice practice = Host.next(preview, Practice.class);
		// Practice speaks the phonetic form, not the spelling, and puts one underscore in the
		// sentence for each letter of "ship".
		assertEquals("The first word is shipp. The ship sails home. Spell shipp", Host.lastSaid(practice));
		assertEquals("The _ _ _ _ sails home.", practice.blanksView.getText().toString());
	}

	@Test
	public void theLessonPictureIsPickedOrLeftToChance() {
		BSpell main = Host.start().get();
		MyApp app = Host.app(main);
		ActivityController<WordEdit> controller = editNewLesson(main);
		WordEdit edit = controller.get();
		// Leaving the screen keeps "random", not the picture shown for it.
		controller.pause().resume();
		// A new lesson's image is stored as "random", and pausing and resuming does not replace it
		// with the picture shown on screen.
		assertEquals("random", lessonImage(app));

		selectImage(edit, "sky.png");
		assertEquals("sky.png", lessonImage(app));
		// Cancelling in ImageSelect sets the lesson back to "random", while a background picture
		// is still shown.
		selectImage(edit, null);
		controller.pause();
		assertEquals("random", lessonImage(app));
		assertTrue(edit.findViewById(R.id.backgroundLayout).getBackground() != null);
	}

	@Test
	public void theOnlyWordIsDeletedAndTheScreenLeft() {
		BSpell main = Host.start().get();
		MyApp app = Host.app(main);
		ActivityController<WordEdit> controller = editNewLesson(main);
		WordEdit edit = controller.get();
		ListView list = (ListView) edit.findViewById(R.id.wordList);
		edit.wordField.setText("ship");
		edit.wordField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		Host.longPress(list, 0, "Delete");
		// Deleting the only word empties the lesson in courseDb and clears the word field.
		assertEquals(0, words(app));
		assertEquals("", edit.wordField.getText().toString());
		// A closed cursor is no longer left to the activity, which would requery it on return.
		for (Cursor c : shadowOf(edit).getManagedCursors()) assertFalse(c.isClosed());

		// The same word typed again is added when the screen is left.
		edit.wordField.setText("ship");
		controller.pause();
		// Pausing saves the retyped word, so the deleted word can be added again.
		assertEquals(1, words(app));
	}
}
