/*
 * Forwards a click on its view to the Practice activity's checkWord method.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class PracticeCheckClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeCheckClickListener(Practice practice) {
		this.practice = practice;
	}
	
	@Override
	public final void onClick(View v) {
		practice.checkWord();
	}
}
