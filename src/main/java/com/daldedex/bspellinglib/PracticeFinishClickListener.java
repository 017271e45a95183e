/*
 * Closes the Practice activity on click by calling its finish method.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class PracticeFinishClickListener implements View.OnClickListener {
	final Practice practice;
	
	PracticeFinishClickListener(Practice practice) {
		this.practice = practice;
	}
	
	@Override	
    public final void onClick(View v) {
        practice.finish();
    }
}
