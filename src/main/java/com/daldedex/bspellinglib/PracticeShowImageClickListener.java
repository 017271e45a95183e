/*
 * Hides the practice and progress layouts so only the background image shows, marks the session
 * ended, and tells the user by toast how to return.
 */
package com.daldedex.bspellinglib;

import android.view.View;
import android.widget.Toast;

final class PracticeShowImageClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeShowImageClickListener(Practice p) {
		this.practice = p;
	}
	
	@Override
	public final void onClick(View v) {
		practice.practiceLayout.setVisibility(View.GONE);
		practice.progressLayout.setVisibility(View.GONE);		
		practice.sessionEnded = true;
		Toast.makeText(practice.getApplicationContext(),"Tap image to return.",Toast.LENGTH_LONG).show();
	}
}
