/*
 * Tests the Name screen, which BSpell opens at start in these tests and which stores students in
 * the data database. save fills the name and phonetic fields and presses the save button. A saved
 * or picked name becomes the tutor's student, a greeting is spoken, and the screen finishes with
 * RESULT_OK. An empty name leaves the screen open.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.inputmethod.EditorInfo;

import com.daldedex.bspellinglite.BSpell;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NameTest {
	private static Name openName(BSpell main) {
		main.findViewById(com.daldedex.bspellinglite.R.id.btnMainName).performClick();
		return Host.next(main, Name.class);
	}

	private static void save(Name name, String first, String phonetic) {
		name.nameField.setText(first);
		name.phoneticField.setText(phonetic);
		name.findViewById(R.id.nameButton).performClick();
	}

	@Test
	public void savedNameBecomesTheStudentAndIsWelcomedBackAfterARestart() {
		ActivityController<BSpell> start = Host.start();
		BSpell main = start.get();
		Name name = Host.next(main, Name.class);
		// Once the screen is up, the name prompt is the last thing spoken.
		assertEquals(name.getString(R.string.name_prompt), Host.lastSaid(main));
		save(name, "Ann", "");
		MyApp app = Host.app(main);
		assertTrue(name.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
		// A saved student gets a positive id; -1 stands for no student, as the delete test shows.
		assertTrue(app.tutor.getStudentId() > 0);
		assertEquals("Ann", app.tutor.firstName);
		assertEquals("Welcome back, Ann! I am Olive Owl, and I am ready when you are.", Host.lastSaid(main));

		// The whole controller goes through pause, stop and destroy before a second start, and the
		// student's first name is still there afterwards.
		start.pause().stop().destroy();
		main = Host.start().get();
		assertEquals("Ann", Host.app(main).tutor.firstName);
		// The welcome-back group carries on where it was left: its second phrase.
		assertEquals("Hello again, Ann. Happy " + Host.app(main).tutor.expandPlaceholders("[weekday]") + "!", Host.lastSaid(main));
	}

	@Test
	public void savingAMatchingNameUpdatesItAndAnEmptyNameOnlyRepeatsThePrompt() {
		BSpell main = Host.start().get();
		save(Host.next(main, Name.class), "Ann", "");
		Name name = openName(main);
		// An empty name keeps the screen open and only speaks the prompt again.
		save(name, "", "");
		assertFalse(name.isFinishing());
		assertEquals(name.getString(R.string.name_prompt), Host.lastSaid(main));
		// The keyboard's Done key saves as the button does.
		name.nameField.setText("ANN");
		name.phoneticField.setText("Anne");
		name.phoneticField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(name.isFinishing());
		// ANN matches Ann regardless of case, so the existing row is updated instead of a new one
		// being added: still one row, holding the new spelling and the phonetic form.
		Cursor c = Host.app(main).dataDb.queryNames();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// Column 1 holds the name as typed and column 3 the phonetic form.
		assertEquals("ANN", c.getString(1));
		assertEquals("Anne", c.getString(3));
		c.close();
		// The greeting speaks the phonetic form once one is stored.
		assertTrue(Host.lastSaid(main).contains("Anne"));
	}

	@Test
	public void aNameIsPickedFromTheListSpokenAndDeleted() {
		BSpell main = Host.start().get();
		save(Host.next(main, Name.class), "Ann", "");
		save(openName(main), "Bob", "Bobby");
		MyApp app = Host.app(main);

		Name name = openName(main);
		// Row 0 is Ann, the first of the two names saved; tapping it makes Ann the student and
		// finishes the screen.
		Host.clickItem(name.getListView(), 0);
		assertEquals("Ann", app.tutor.firstName);
		assertTrue(name.isFinishing());

		name = openName(main);
		name.nameField.setText("Bob");
		name.phoneticField.setText("Bobby");
		// The speak button says the phonetic field, not the name field.
		name.findViewById(R.id.speakButton).performClick();
		assertEquals("Bobby", Host.lastSaid(main));

		// Deleting row 1 leaves one row and sets the tutor's student id to -1, meaning no student.
		Host.longPress(name.getListView(), 1, name.getString(R.string.delete));
		assertEquals(1, name.getListView().getCount());
		assertEquals(-1, app.tutor.getStudentId());
	}
}
