/*
 * Listens for focus changes on a view and keeps a reference to the Practice activity that created
 * it.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class PracticeFocusListener implements View.OnFocusChangeListener {
	final Practice practice;
	
	PracticeFocusListener(Practice practice) {
		this.practice = practice;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
	}
	
}
