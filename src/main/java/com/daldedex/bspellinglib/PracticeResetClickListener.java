/*
 * Restarts practice on click; the application's counters are reset before Practice starts a new
 * session.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class PracticeResetClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeResetClickListener(Practice practice) {
		this.practice = practice;
	}
	
	@Override	
	public final void onClick(View v) {
	    MyApp app = (MyApp)practice.getApplicationContext();
	    app.resetCounters();
	    practice.startSession();
	}
	
}
