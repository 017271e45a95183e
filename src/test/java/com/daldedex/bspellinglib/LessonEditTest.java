/*
 * Tests adding, moving, editing and deleting lessons in a newly made course. rows joins the list
 * rows with commas so a whole order fits in one assertion. lessonId scans the course database's
 * lessons for a name, so the app's current lesson can be compared by name.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.daldedex.bspellinglite.BSpell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonEditTest {
	private static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		// For example, rows Level 1 and Level 2 give the string Level 1, Level 2.
		for (int i = 0; i < list.getCount(); i++) s.append(i == 0 ? "" : ", ").append(PlayTest.row(list, i));
		return s.toString();
	}

	private static int lessonId(MyApp app, String name) {
		android.database.Cursor c = app.courseDb.queryLessons();
		int id = -1;
		while (c.moveToNext()) if (c.getString(2).equals(name)) id = c.getInt(0);
		c.close();
		return id;
	}

	@Test
	public void lessonsAreAddedMovedEditedAndDeleted() {
		BSpell main = Host.start().get();
		MyApp app = Host.app(main);
		LessonSelect lessons = Host.newCourse(main);

		// A new course already holds its first lesson, so the lite app refuses the Add button.
		lessons.findViewById(R.id.buttonAdd).performClick();
		assertEquals(lessons.getString(R.string.lesson_limit), ShadowToast.getTextOfLatestToast());
		// Options item 1 adds Level 2 and opens WordEdit with it as the current lesson, even
		// though the Add button was refused just above.
		shadowOf(lessons).clickMenuItem(1);
		Host.next(lessons, WordEdit.class);
		assertEquals(lessonId(app, "Level 2"), app.getLessonId());
		// The list is rebuilt so it shows the added lesson.
		lessons = Host.reopen(lessons);
		assertEquals("Level 1, Level 2", rows(lessons.lessonList));

		// A move down and then a move up swap the same neighbours back, so the order returns to
		// where it started.
		Host.longPress(lessons.lessonList, 0, "Move Down");
		assertEquals("Level 2, Level 1", rows(lessons.lessonList));
		Host.longPress(lessons.lessonList, 1, "Move Up");
		assertEquals("Level 1, Level 2", rows(lessons.lessonList));

		Host.longPress(lessons.lessonList, 1, "Edit Words");
		Host.next(lessons, WordEdit.class);
		assertEquals(lessonId(app, "Level 2"), app.getLessonId());

		lessons.findViewById(R.id.buttonPractice).performClick();
		Host.next(lessons, Help.class);
	}

	@Test
	public void movesStopAtTheEndsAndDeletingTheLastLessonMakesANewOne() {
		BSpell main = Host.start().get();
		MyApp app = Host.app(main);
		LessonSelect lessons = Host.newCourse(main);
		shadowOf(lessons).clickMenuItem(1);
		lessons = Host.reopen(lessons);

		// Moves at the ends do nothing: the first row cannot go up and the last row cannot go
		// down.
		Host.longPress(lessons.lessonList, 0, "Move Up");
		Host.longPress(lessons.lessonList, 1, "Move Down");
		assertEquals("Level 1, Level 2", rows(lessons.lessonList));

		Host.longPress(lessons.lessonList, 0, "Delete");
		assertEquals("Level 2", rows(lessons.lessonList));
		// Deleting the only remaining lesson makes a new Level 1 and opens WordEdit on it, so the
		// course never stays empty. Level 2 no longer exists in the database.
		Host.longPress(lessons.lessonList, 0, "Delete");
		assertEquals("Level 1", rows(lessons.lessonList));
		Host.next(lessons, WordEdit.class);
		assertEquals(lessonId(app, "Level 1"), app.getLessonId());
		assertEquals(-1, lessonId(app, "Level 2"));
	}
}
