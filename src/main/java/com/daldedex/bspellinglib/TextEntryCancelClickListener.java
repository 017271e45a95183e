/*
 * Closes the TextEntryDialog on click without setting any result here.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class TextEntryCancelClickListener implements View.OnClickListener {
	final TextEntryDialog dialog;
	
	TextEntryCancelClickListener(TextEntryDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.finish();
	}

}
