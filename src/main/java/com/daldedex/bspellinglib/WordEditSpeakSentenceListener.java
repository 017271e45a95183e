/*
 * Reads the WordEdit sentence field at click time, not at construction, and passes the text to the
 * application's shared tutor to be spoken.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class WordEditSpeakSentenceListener implements View.OnClickListener
{
	final WordEdit wordEdit;
	
	WordEditSpeakSentenceListener(WordEdit p)
	{
		wordEdit = p;
	}

	public final void onClick(View v)
	{
		// speak the sentence
		String whatsay = wordEdit.sentenceField.getText().toString();
		
		// The sentence is spoken as typed; there is no fallback when the field is empty.
		MyApp app = (MyApp) wordEdit.getApplicationContext();
		app.tutor.speak(whatsay);
	}
	
}
