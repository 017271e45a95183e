/*
 * Moves from the Preview screen to Practice on click.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;

final class PreviewStartClickListener implements View.OnClickListener {
	final Preview preview;
	
	PreviewStartClickListener(Preview preview) {
		this.preview = preview;
	}
	
	/**
	 * If words are entered, start spelling.
	 */
    @Override	
	public final void onClick(View v) {
		// With no words, no Practice starts, but Preview still finishes either way, so the user
		// leaves this screen.
		if (preview.words.length > 0) {
			Intent spellingIntent = new Intent(preview, Practice.class);
			preview.startActivity(spellingIntent);
		}
		preview.finish();
	}
}
