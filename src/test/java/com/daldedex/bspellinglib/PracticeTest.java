/*
 * Tests the Practice screen on the bundled course. Lesson 0 has cat, dog, sun and Monday; lesson 1
 * has ten words, starting with friend and read. answer types into the answer field and clicks
 * helpButton, which submits the answer. mascot reads the resource the mascot drawable was made
 * from. MyApp holds the session: wordIndex, the per-word arrays wordTries and firstTryRight,
 * hintsUsed and the scores. updateProgress turns these into the status line, the progress bar and
 * the mascot. Spoken text is read back through Host; after an answer, the second-to-last entry is
 * usually the feedback and the last one the next prompt.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;

import com.daldedex.bspellinglite.BSpell;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
	private static void answer(Practice practice, String text) {
		practice.answerField.setText(text);
		practice.findViewById(R.id.helpButton).performClick();
	}

	private static int mascot(Practice practice) {
		return shadowOf(practice.mascotImage.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aLessonAllRightFirstTimeEndsPerfectAndShowsAsStarsAndAPassedLesson() {
		BSpell main = Host.start().get();
		Practice practice = Host.practice(main, 0);
		// The first prompt names the word, reads its sentence and asks for the spelling, while the
		// blanks line shows the sentence with the word blanked out.
		assertEquals("The first word is cat. The cat sat on the mat. Spell cat", Host.lastSaid(practice));
		assertEquals("The _ _ _ _ sat on the mat.", practice.blanksView.getText().toString());
		assertEquals("Starter Words: Level 1", practice.titleView.getText().toString());

		answer(practice, "cat");
		assertEquals("The next word is dog. My dog likes to run in the park. Spell dog", Host.lastSaid(practice));
		// After one right answer the status reads word 2 of 4, with test and practice both at 1/1.
		assertEquals("Word 2 of 4  Test 1/1 100%  Practice 1/1 100%", practice.statusView.getText().toString());
		answer(practice, "dog");
		answer(practice, "sun");
		answer(practice, "Monday");
		List<String> said = Host.said(practice);
		// After the last word, the praise comes second-to-last and the completion string last. The
		// finished layout replaces the practice layout, and the mascot is the test-perfect
		// picture.
		assertEquals("Perfect, Friend! Every word right on the first try.", said.get(said.size() - 2));
		assertEquals(practice.getString(R.string.lesson_complete), Host.lastSaid(practice));
		assertEquals(View.VISIBLE, practice.finishedLayout.getVisibility());
		assertEquals(View.GONE, practice.practiceLayout.getVisibility());
		assertEquals(100, practice.progressBar.getProgress());
		assertEquals(R.drawable.mascot_test_perfect, mascot(practice));

		main.findViewById(com.daldedex.bspellinglite.R.id.btnMainPlay).performClick();
		CourseSelect courses = Host.next(main, CourseSelect.class);
		// The pass is stored: the course row reads 1/2, and Level 1 gains three stars while Level
		// 2 shows none.
		assertEquals("Starter Words   1/2", PlayTest.row(courses.courseList, 0));
		Host.clickItem(courses.courseList, 0);
		LessonSelect lessons = Host.next(courses, LessonSelect.class);
		assertEquals("Level 1   ***", PlayTest.row(lessons.lessonList, 0));
		assertEquals("Level 2", PlayTest.row(lessons.lessonList, 1));
	}

	@Test
	public void checkWordRulesAndTheScoreThatOnlyRises() {
		BSpell main = Host.start().get();
		Practice practice = Host.practice(main, 0);
		MyApp app = Host.app(main);
		int spoken = Host.said(main).size();

		// A blank answer is ignored: no try is counted and nothing is spoken.
		answer(practice, " ");
		assertEquals(0, app.wordTries[0]);
		assertEquals(spoken, Host.said(main).size());

		// A wrong answer speaks the retry line, repeats the spell prompt and counts one hint.
		answer(practice, "kat");
		List<String> said = Host.said(main);
		assertEquals("Not quite. Try again.", said.get(said.size() - 2));
		assertEquals("Spell cat", Host.lastSaid(practice));
		assertEquals(1, app.hintsUsed);

		// Spaces inside the answer do not stop a match. c a t passes on the second try, so it gets
		// no first-try credit, and wordIndex moves on to 1.
		answer(practice, "c a t");
		said = Host.said(main);
		assertEquals("You got it that time.", said.get(said.size() - 2));
		assertEquals(0, app.firstTryRight[0]);
		assertEquals(1, app.wordIndex);

		// A capital typed where the word has none still counts, with first-try credit.
		answer(practice, "Dog");
		assertEquals(1, app.firstTryRight[1]);
		said = Host.said(main);
		// A first-try right answer speaks Right! and then a praise line before the next prompt.
		assertEquals("Right!", said.get(said.size() - 3));
		assertEquals("Well done, Friend.", said.get(said.size() - 2));
		answer(practice, "sun");

		// A missing capital is the case-only miss.
		answer(practice, "monday");
		said = Host.said(main);
		assertEquals("The letters are right, but check the capitals.", said.get(said.size() - 2));
		assertEquals("Spell Monday", Host.lastSaid(practice));
		// The case-only miss counts a hint like any other miss, and wordIndex stays on Monday, at
		// 3.
		assertEquals(2, app.hintsUsed);
		assertEquals(3, app.wordIndex);

		int student = app.tutor.getStudentId();
		// The stored row for this student, course file and lesson reads 50 in columns 4 and 5 once
		// dog and sun, two of four words, were right first time.
		Cursor c = app.dataDb.queryScores(student, "Starter Words.edb", app.getLessonId());
		assertEquals(50, c.getInt(4));
		assertEquals(50, c.getInt(5));
		c.close();

		// Restart wipes the session; a worse score leaves the stored one as it was.
		practice.findViewById(R.id.settingsButton).performClick();
		assertEquals(0, app.wordIndex);
		answer(practice, "cat");
		c = app.dataDb.queryScores(student, "Starter Words.edb", app.getLessonId());
		// The row count stays at one and the value at 50, so the restart updates the existing row
		// without adding a new one.
		assertEquals(1, c.getCount());
		assertEquals(50, c.getInt(4));
		c.close();
	}

	@Test
	public void updateProgressFiguresAndMascotSteps() {
		BSpell main = Host.start().get();
		Practice practice = Host.practice(main, 1);
		MyApp app = Host.app(main);
		// The example of 10 words, 4 taken, 3 right on their only try and 4 right in all.
		int[][] example = {{1, 1, 1, 1, 0, 0, 0, 0, 0, 0}, {1, 1, 1, 2, 0, 0, 0, 0, 0, 0}};
		// The first array is firstTryRight and the second wordTries, one entry per word; a 0 in
		// wordTries marks a word not yet reached. Four words have tries and three of them have
		// first-try credit, which gives Test 3/4 75% and Practice 4/4 100%. Out of all ten words
		// this is a progress of 40, a testScore of 3*100/10 = 30 and a practiceScore of 4*100/10 =
		// 40. The status reads word 1 because wordIndex is untouched.
		app.firstTryRight = example[0];
		app.wordTries = example[1];
		practice.updateProgress();
		assertEquals("Word 1 of 10  Test 3/4 75%  Practice 4/4 100%", practice.statusView.getText().toString());
		assertEquals(40, practice.progressBar.getProgress());
		assertEquals(30, app.testScore);
		assertEquals(40, app.practiceScore);
		assertEquals(R.drawable.mascot_practice90, mascot(practice));

		// Each step gives firstTryRight, wordTries and the expected mascot id. The status text is
		// used as the assert message, so a failing step shows the counts it produced.
		int[][][] steps = {
			{{1, 1, 1, 1, 1, 1, 1, 1, 1, 0}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {R.drawable.mascot_test90}},
			{{1, 1, 1, 1, 1, 1, 1, 1, 0, 0}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {R.drawable.mascot_test80}},
			{{1, 1, 1, 1, 1, 1, 1, 1, 1, 0}, {1, 1, 1, 1, 1, 1, 1, 2, 2, 1}, {R.drawable.mascot_practice90}},
			{{1, 1, 1, 1, 1, 1, 1, 1, 0, 0}, {1, 1, 1, 1, 1, 1, 2, 2, 1, 1}, {R.drawable.mascot_practice80}},
			{{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, {2, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {R.drawable.mascot_default}},
			{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 2}, {R.drawable.mascot_practice_perfect}},
			{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {R.drawable.mascot_test_perfect}},
		};
		for (int[][] step : steps) {
			app.firstTryRight = step[0];
			app.wordTries = step[1];
			practice.updateProgress();
			assertEquals(practice.statusView.getText().toString(), step[2][0], mascot(practice));
		}

		// All-zero arrays mean no word has been taken, which makes the progress layout invisible.
		app.firstTryRight = new int[10];
		app.wordTries = new int[10];
		practice.updateProgress();
		assertEquals(View.INVISIBLE, practice.progressLayout.getVisibility());
	}

	@Test
	public void skippedWordComesBackAfterTheRestartPromptAndTheLessonCompletes() {
		BSpell main = Host.start().get();
		Practice practice = Host.practice(main, 0);
		// Skip moves on without an answer. After the last word, the restart prompt is spoken and
		// the skipped cat comes back as the next word.
		practice.findViewById(R.id.skipButton).performClick();
		assertEquals("The next word is dog. My dog likes to run in the park. Spell dog", Host.lastSaid(practice));
		answer(practice, "dog");
		answer(practice, "sun");
		int before = Host.said(main).size();
		answer(practice, "Monday");
		List<String> said = Host.said(main);
		assertTrue(said.subList(before, said.size()).contains(practice.getString(R.string.list_restart_prompt)));
		assertEquals("The next word is cat. The cat sat on the mat. Spell cat", Host.lastSaid(practice));
		answer(practice, "cat");
		said = Host.said(main);
		// Because cat was not right on the first go, the lesson ends with the lesser closing line,
		// and sessionEnded is set.
		assertEquals("You finished the lesson, Friend. Next time, try to get every word on the first go.", said.get(said.size() - 2));
		assertTrue(Host.app(main).sessionEnded);
	}

	@Test
	public void theButtonsSpeakRevealShowThePictureRestartAndFinish() {
		BSpell main = Host.start().get();
		Practice practice = Host.practice(main, 1);
		MyApp app = Host.app(main);
		// friend is answered right, so read becomes the current word.
		answer(practice, "friend");
		// The hear button speaks the engine spelling of the word, reed, and the repeat button
		// speaks the sentence written with that spelling.
		practice.findViewById(R.id.hearButton).performClick();
		assertEquals("reed", Host.lastSaid(practice));
		practice.findViewById(R.id.repeatButton).performClick();
		assertEquals("I like to reed a book at bedtime.", Host.lastSaid(practice));

		// Reveal shows the written word, changes the button text to hide_answer and disables
		// typing; a second click undoes all three.
		practice.revealButton.performClick();
		assertEquals(View.VISIBLE, practice.answerView.getVisibility());
		assertEquals("read", practice.answerView.getText().toString());
		assertEquals(practice.getString(R.string.hide_answer), practice.revealButton.getText().toString());
		assertFalse(practice.answerField.isEnabled());
		practice.revealButton.performClick();
		assertEquals(View.INVISIBLE, practice.answerView.getVisibility());
		assertTrue(practice.answerField.isEnabled());
		answer(practice, "read");
		// Revealing the answer takes away the word's first-try credit, even though the next answer
		// is right.
		assertEquals(0, app.firstTryRight[1]);

		// The meaning button hides the practice layout to show the picture, with a toast; tapping
		// the background brings the layout back.
		practice.findViewById(R.id.meaningButton).performClick();
		assertEquals(View.GONE, practice.practiceLayout.getVisibility());
		assertEquals("Tap image to return.", ShadowToast.getTextOfLatestToast());
		practice.backgroundLayout.performClick();
		assertEquals(View.VISIBLE, practice.practiceLayout.getVisibility());

		// The restart goes back to friend with wordTries cleared; the menu button then finishes
		// the screen.
		practice.findViewById(R.id.settingsButton).performClick();
		assertEquals("The first word is friend. A friend helps you when you are sad. Spell friend", Host.lastSaid(practice));
		assertEquals(0, app.wordTries[0]);
		practice.findViewById(R.id.menuButton).performClick();
		assertTrue(practice.isFinishing());
	}

	@Test
	public void fastModeIsStoredAndShortensThePrompts() {
		BSpell main = Host.start().get();
		Practice practice = Host.practice(main, 0);
		// Options item 7 toggles fast mode. The setting outlives the screen: a new Practice reads
		// it back as 1, and toggling it off stores 0 in the FastMode variable.
		assertTrue(shadowOf(practice).clickMenuItem(7));
		assertEquals("Fast mode is on.", ShadowToast.getTextOfLatestToast());
		practice.finish();

		practice = Host.practice(main, 0);
		assertEquals(1, practice.fastMode);
		answer(practice, "cat");
		List<String> said = Host.said(main);
		assertEquals("Right!", said.get(said.size() - 2));
		// In fast mode the word introduction is dropped: the prompt is the word, its sentence and
		// the spell prompt, joined with a comma.
		assertEquals("dog. My dog likes to run in the park., Spell dog", Host.lastSaid(practice));
		shadowOf(practice).clickMenuItem(7);
		assertEquals("0", Host.app(main).dataDb.getVariable("FastMode"));
	}
}
