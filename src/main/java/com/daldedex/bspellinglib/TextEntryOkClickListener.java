/*
 * Sends the typed text back under the extra key textentered with RESULT_OK, then closes the
 * dialog.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class TextEntryOkClickListener implements View.OnClickListener {
	final TextEntryDialog dialog;
	
	TextEntryOkClickListener(TextEntryDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		String entryString = dialog.entryField.getText().toString().trim();
		// Blank or whitespace-only input keeps the dialog open; the trim only drives this test, so
		// " cat " is sent back as " cat ".
		if (entryString.length() != 0) {
			Intent intent = new Intent();
			intent.putExtra("textentered", dialog.entryField.getText().toString());
			dialog.setResult(Activity.RESULT_OK,intent);
			dialog.finish();
		}
	}

}
