/*
 * Runs the Practice answer check when the soft keyboard's Done action fires, and reports whether
 * it consumed that action.
 */
package com.daldedex.bspellinglib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PracticeEditorActionListener implements TextView.OnEditorActionListener {
	final Practice practice;
	
	PracticeEditorActionListener(Practice practice) {
		this.practice = practice;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    boolean handled = false;
	    // Any other action returns false, so the TextView applies its own default handling.
	    if (actionId == EditorInfo.IME_ACTION_DONE) {
			practice.checkWord();
			handled = true;
		}
	    return handled;
	}
}
