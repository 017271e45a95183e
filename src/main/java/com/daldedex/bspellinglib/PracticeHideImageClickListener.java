/*
 * Brings back the practice screen when the background image is tapped, reversing
 * PracticeShowImageClickListener.
 */
package com.daldedex.bspellinglib;

import android.view.View;
import android.view.WindowManager;

final class PracticeHideImageClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeHideImageClickListener(Practice practice) {
		this.practice = practice;
	}
	
	/**
	 * Hides the image and shows the practice layout.
	 */
    @Override
	public final void onClick(View v) {
		practice.practiceLayout.setVisibility(View.VISIBLE);
		practice.updateProgress();
		// Clearing sessionEnded marks the session active again, and the keyboard is asked to stay
		// shown for the next answer.
		practice.sessionEnded = false;
		practice.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
