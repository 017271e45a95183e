/*
 * Lets the learner hear the current sentence again; the text is read from shared application state
 * at each click, not captured when the listener is built.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class PracticeSpeakSentenceClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeSpeakSentenceClickListener(Practice practice) {
		this.practice = practice;
	}
	
	@Override
	public final void onClick(View v) {
		MyApp app = (MyApp)practice.getApplicationContext();
	    // On click, passes app.spokenSentence to app.tutor.speak.
	    app.tutor.speak(app.spokenSentence);		
	}
}
