/*
 * Walks the Play path from the main screen: the one bundled course, its two lessons, a preview of
 * ten words, and the Practice screen started from it. row returns an adapter item's toString, and
 * the other tests reuse it to compare whole row texts.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.daldedex.bspellinglite.BSpell;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	static String row(ListView list, int position) {
		return list.getAdapter().getItem(position).toString();
	}

	@Test
	public void playOpensTheCourseItsLessonsAndThePreviewThatStartsPractice() {
		BSpell main = Host.start().get();
		main.findViewById(com.daldedex.bspellinglite.R.id.btnMainPlay).performClick();
		CourseSelect courses = Host.next(main, CourseSelect.class);
		assertEquals(1, courses.courseList.getCount());
		assertEquals("Starter Words   0/2", row(courses.courseList, 0));
		// In Play, the mode controls are hidden.
		assertEquals(View.GONE, courses.findViewById(R.id.mode_layout).getVisibility());

		Host.clickItem(courses.courseList, 0);
		LessonSelect lessons = Host.next(courses, LessonSelect.class);
		assertEquals("Level 1", row(lessons.lessonList, 0));
		assertEquals("Level 2", row(lessons.lessonList, 1));

		Host.clickItem(lessons.lessonList, 1);
		Preview preview = Host.next(lessons, Preview.class);
		assertEquals(10, preview.getListView().getCount());
		assertEquals("read", row(preview.getListView(), 1));
		// Tapping a preview row speaks the form written for the engine: read is said as reed.
		Host.clickItem(preview.getListView(), 1);
		List<String> said = Host.said(main);
		assertEquals("reed", said.get(said.size() - 1));

		// The preview's back button both finishes Preview and starts Practice with all ten words.
		preview.findViewById(R.id.previewBackButton).performClick();
		assertTrue(preview.isFinishing());
		Practice practice = Host.next(preview, Practice.class);
		assertEquals(10, practice.wordCount);
	}
}
