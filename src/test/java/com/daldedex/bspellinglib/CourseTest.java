/*
 * Drives the own-course list under Robolectric: naming new courses, renaming, exporting, deleting,
 * and the lite limit. Each test boots BSpell with Host.start and opens CourseSelect with
 * Host.ownCourses. Names reach the list in two ways: through the real text entry screen (rename)
 * or straight into onActivityResult (name). A row reads as the course name, three spaces, then a
 * count of passed lessons out of the total.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.daldedex.bspellinglite.BSpell;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {
	/** Renames the first course through the long-press menu and the text entry screen. */
	private static void rename(CourseSelect courses, String name) {
		// The Rename item starts TextEntryDialog for a result. Its intent is built into a real
		// activity, and that activity's result code and intent are handed back to CourseSelect as
		// the system would deliver them.
		Host.longPress(courses.courseList, 0, "Rename");
		Intent ask = shadowOf(courses).getNextStartedActivityForResult().intent;
		TextEntryDialog entry = Robolectric.buildActivity(TextEntryDialog.class, ask).setup().get();
		entry.entryField.setText(name);
		entry.findViewById(R.id.entryOkButton).performClick();
		shadowOf(courses).receiveResult(ask, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
	}

	/** Hands a name to the list as the text entry screen returns it for a new course. */
	private static void name(CourseSelect courses, String name) {
		// Request code 1 with a textentered extra is the reply CourseSelect treats as a new course
		// name, so the entry screen is skipped.
		shadowOf(courses).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("textentered", name));
	}

	@Test
	public void aNamedNewCourseMayNotReuseANameAndEachRowOpensItsOwnFile() {
		BSpell main = Host.start().get();
		CourseSelect courses = Host.ownCourses(main);
		// Zoo a is added before Zoo, yet the rows below list Zoo first; the LessonSelect that
		// opens is for Zoo, the course started last.
		name(courses, "Zoo a");
		name(courses, "Zoo");
		LessonSelect lessons = Host.next(courses, LessonSelect.class);
		assertEquals("Lessons (Zoo)", ((android.widget.TextView) lessons.findViewById(R.id.textTitle)).getText().toString());
		// A third Zoo is refused with the name_exists toast. Both rows stay at 0/1, because a new
		// course holds one lesson.
		name(courses, "Zoo");
		assertEquals(courses.getString(R.string.name_exists), ShadowToast.getTextOfLatestToast());
		assertEquals("Zoo   0/1", PlayTest.row(courses.courseList, 0));
		assertEquals("Zoo a   0/1", PlayTest.row(courses.courseList, 1));
		// Tapping row 0 sets the app's courseFile to that course's name plus .sdb, so each row
		// maps to its own file.
		Host.clickItem(courses.courseList, 0);
		assertEquals("Zoo.sdb", Host.app(main).courseFile);
	}

	@Test
	public void anOwnCourseIsAddedRenamedExportedAndDeleted() {
		BSpell main = Host.start().get();
		CourseSelect courses = Host.ownCourses(main);
		// The own list starts empty; the bundled play course appears only under Play.
		assertEquals(0, courses.courseList.getCount());
		// Add with no name given makes My Group 1 and opens its lessons, which already hold Level
		// 1.
		courses.findViewById(R.id.add_button).performClick();
		LessonSelect lessons = Host.next(courses, LessonSelect.class);
		assertEquals("Lessons (My Group 1)", ((android.widget.TextView) lessons.findViewById(R.id.textTitle)).getText().toString());
		assertEquals("Level 1", PlayTest.row(lessons.lessonList, 0));

		// A fresh CourseSelect is built from the main screen, and it lists the new course at 0/1.
		courses = Host.ownCourses(main);
		assertEquals("My Group 1   0/1", PlayTest.row(courses.courseList, 0));
		rename(courses, "Spelling");
		assertEquals("Renamed", ShadowToast.getTextOfLatestToast());
		assertEquals("Spelling   0/1", PlayTest.row(courses.courseList, 0));

		// Export writes the file under the new name into the BrilliantSpelling folder on external
		// storage, which shows the rename reached the file name.
		Host.longPress(courses.courseList, 0, "Export");
		assertTrue(new File(Environment.getExternalStorageDirectory(), "BrilliantSpelling/Spelling.sdb").length() > 0);

		Host.longPress(courses.courseList, 0, "Delete");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete the course Spelling?", shadowOf(ask).getMessage().toString());
		// No is pressed first. Idling the main looper runs whatever the button posted before the
		// count is checked, and the course must survive.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, courses.courseList.getCount());
		Host.longPress(courses.courseList, 0, "Delete");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Course Spelling deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, courses.courseList.getCount());
		// Deletion removes the course file from databaseDir as well as the row.
		assertFalse(new File(courses.databaseDir, "Spelling.sdb").exists());
	}

	@Test
	public void theLiteLimitRefusesASecondCourseAndImportAndARenameMayNotClash() {
		BSpell main = Host.start().get();
		// Host.newCourse makes the one own course allowed before the lite_limit toast appears.
		Host.newCourse(main);
		CourseSelect courses = Host.ownCourses(main);
		String lite = courses.getString(R.string.lite_limit);
		while (shadowOf(courses).getNextStartedActivity() != null);

		courses.findViewById(R.id.add_button).performClick();
		assertEquals(lite, ShadowToast.getTextOfLatestToast());
		courses.findViewById(R.id.import_button).performClick();
		assertEquals(lite, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(courses).getNextStartedActivity());
		assertEquals(1, courses.courseList.getCount());

		// The clash check ignores case: my group 1 matches My Group 1, the toast says the name
		// exists, and the old file stays.
		rename(courses, "my group 1");
		assertEquals(courses.getString(R.string.name_exists), ShadowToast.getTextOfLatestToast());
		assertTrue(new File(courses.databaseDir, "My Group 1.sdb").exists());
	}
}
