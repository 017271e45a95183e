package com.daldedex.bspellinglib;

import android.view.View;

final class PracticeNextWordClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeNextWordClickListener(Practice practice) {
		this.practice = practice;
	}
	
	/**
	 * Marks the current word as skipped and moves on to the next one.
	 */
	@Override
	public final void onClick(View v) {
		MyApp app = (MyApp)practice.getApplicationContext();
    	// A skip increments wordTries at index wordIndex and also counts as a hint used.
    	app.wordTries[app.wordIndex]++;
    	app.skipped = 1;
		app.hintsUsed++;
		// Speech stops before the next word so the old word is not heard over it.
		app.tts.stop();
    	practice.nextWord();
    	practice.updateProgress();
	}
}
