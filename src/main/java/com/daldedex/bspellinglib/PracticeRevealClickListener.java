/*
 * Forwards every click to the Practice instance passed at construction, which does all the showing
 * and hiding; the listener keeps no state of its own.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class PracticeRevealClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeRevealClickListener(Practice practice) {
		this.practice = practice;
	}
	
	@Override
	public final void onClick(View v) {
		// Each click toggles the answer display in Practice.
		practice.toggleAnswer();
	}
}
