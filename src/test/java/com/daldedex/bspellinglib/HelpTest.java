/*
 * Checks that the help button or options-menu item of each screen starts Help, and that Upgrade
 * starts a view intent for the store address. opensHelp clicks a menu item by id and requires Help
 * to be the activity started next. The help item is 1 on most screens but 2 in LessonSelect.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daldedex.bspellinglite.BSpell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	private static void opensHelp(Activity from, int menuItem) {
		assertTrue(shadowOf(from).clickMenuItem(menuItem));
		Host.next(from, Help.class);
	}

	@Test
	public void helpShowsTheManualFromEveryButtonAndMenu() {
		BSpell main = Host.start().get();
		main.findViewById(com.daldedex.bspellinglite.R.id.btnMainHelp).performClick();
		Help help = Host.next(main, Help.class);
		// Help's content root holds a WebView as its first child, and the data loaded into it must
		// contain the manual text.
		WebView page = (WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(page).getLastLoadData().data.contains("Spelling tutor"));

		// BSpell has already started Name at launch, so that screen is taken from the queue here,
		// without a button click.
		opensHelp(Host.next(main, Name.class), 1);
		CourseSelect courses = Host.ownCourses(main);
		courses.findViewById(R.id.help_button).performClick();
		Host.next(courses, Help.class);
		opensHelp(courses, 1);
		courses.findViewById(R.id.add_button).performClick();
		LessonSelect lessons = Host.next(courses, LessonSelect.class);
		opensHelp(lessons, 2);
		Host.longPress(lessons.lessonList, 0, "Edit Words");
		opensHelp(Host.next(lessons, WordEdit.class), 1);
		// Host.practice walks Play, the first course, lesson 0 and Preview to reach Practice.
		opensHelp(Host.practice(main, 0), 1);
	}

	@Test
	public void upgradeOpensTheStorePage() {
		BSpell main = Host.start().get();
		main.findViewById(com.daldedex.bspellinglite.R.id.btnMainUpgrade).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(main.getString(com.daldedex.bspellinglite.R.string.upgrade_url)), store.getData());
	}
}
