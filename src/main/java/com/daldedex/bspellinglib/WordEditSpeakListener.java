package com.daldedex.bspellinglib;

import android.view.View;

final class WordEditSpeakListener implements View.OnClickListener
{
	final WordEdit wordEdit;
	
	WordEditSpeakListener(WordEdit p)
	{
		wordEdit = p;
	}

	public final void onClick(View v)
	{
		// speak the phonetic version, or the spelled word if there is none
		String whatsay = wordEdit.wordPhoneticField.getText().toString();
		// A phonetic field that is empty or only spaces counts as missing, so the spelled word is
		// spoken instead.
		if (whatsay.trim().length() == 0) {
			whatsay = wordEdit.wordField.getText().toString();
		}
		MyApp app = (MyApp) wordEdit.getApplicationContext();
		app.tutor.speak(whatsay);
	}
}
