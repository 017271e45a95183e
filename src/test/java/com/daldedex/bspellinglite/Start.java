/*
 * Starts BSpell once through Host and prints, to standard output, the labels of its buttons, the
 * latest toast, every phrase spoken, and the next screen it started.
 */
package com.daldedex.bspellinglite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daldedex.bspellinglib.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches BSpell, the manifest's launcher, under Robolectric as its host and prints
 * what a user would see and hear. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launch() {
		BSpell main = Host.start().get();
		// The buttons are read from the first child of the content frame, which holds the layout
		// BSpell set.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("BSpell buttons:");
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View v = buttons.getChildAt(i);
			if (v instanceof Button) System.out.println("  [" + ((Button) v).getText() + "]");
		}
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		for (String s : Host.said(main)) System.out.println("Tutor says: " + s);
		Intent next = shadowOf(main).getNextStartedActivity();
		// Prints "none" when nothing was started, instead of failing on a null intent.
		System.out.println("Next screen: " + (next == null ? "none" : next.getComponent().getShortClassName()));
	}
}
