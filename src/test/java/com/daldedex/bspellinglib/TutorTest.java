/*
 * Robolectric tests of Tutor, the instance held by MyApp and reached through a started BSpell.
 * They check that bracketed placeholders are filled whatever their case, that each phrase group
 * (wrong answer, capitals, welcome back) cycles on its own counter and wraps, and that a group's
 * position survives destroying and restarting the activity.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;

import com.daldedex.bspellinglite.BSpell;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorTest {
	@Test
	public void placeholdersAreFilledInAnyCase() {
		Tutor tutor = Host.app(Host.start().get()).tutor;
		Calendar now = Calendar.getInstance();
		// The expected date is built from the same Calendar instance with US long names, so
		// "[weekday] [Month] [day] [year]" must expand to, for example, "Monday June 3 2024".
		String weekday = now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
		String month = now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
		assertEquals("Friend, I am Olive Owl. " + weekday + " " + month + " " + now.get(Calendar.DAY_OF_MONTH) + " " + now.get(Calendar.YEAR),
				tutor.expandPlaceholders("[first], I am [TFirst] [tlast]. [weekday] [Month] [day] [year]"));
	}

	@Test
	public void eachGroupRotatesAndWraps() {
		BSpell main = Host.start().get();
		Tutor tutor = Host.app(main).tutor;
		// The fourth entry repeats the first: three calls walk the group and the fourth shows it
		// has wrapped.
		String[] wrong = {"Not quite. Try again.", "That is not right. Have another go.", "Oops. Look at it once more.", "Not quite. Try again."};
		for (String phrase : wrong) {
			tutor.sayWrong();
			assertEquals(phrase, Host.lastSaid(main));
		}
		// The other groups keep their own place.
		tutor.sayCapital();
		assertEquals("The letters are right, but check the capitals.", Host.lastSaid(main));
		// Welcome-back wraps to its first phrase too.
		for (int i = 0; i < 4; i++) tutor.sayWelcomeBack();
		assertEquals("Welcome back, Friend! I am Olive Owl, and I am ready when you are.", Host.lastSaid(main));
	}

	@Test
	public void whereEachGroupStandsIsKeptAcrossARestart() {
		ActivityController<BSpell> start = Host.start();
		MyApp app = Host.app(start.get());
		app.tutor.sayWrong();
		app.tutor.sayWrong();
		// Two wrong phrases were used before the teardown, so the next start must pick up at the
		// third phrase rather than the first.
		start.pause().stop().destroy();

		BSpell main = Host.start().get();
		Host.app(main).tutor.sayWrong();
		assertEquals("Oops. Look at it once more.", Host.lastSaid(main));
	}
}
