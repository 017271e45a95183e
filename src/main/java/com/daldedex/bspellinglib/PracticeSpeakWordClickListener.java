/*
 * Lets the learner hear the current word again; the text is read from shared application state at
 * each click, not when the listener is built.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class PracticeSpeakWordClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeSpeakWordClickListener(Practice practice) {
		this.practice = practice;
	}
	
	@Override
	public final void onClick(View v) {
	    MyApp app = (MyApp)practice.getApplicationContext();
	    // On click, passes app.spokenWord to app.tutor.speak.
	    app.tutor.speak(app.spokenWord);
	}
}
