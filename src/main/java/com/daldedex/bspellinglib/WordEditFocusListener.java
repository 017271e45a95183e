package com.daldedex.bspellinglib;

import android.view.View;

final class WordEditFocusListener implements View.OnFocusChangeListener
{
	final WordEdit wordEdit;
	
	WordEditFocusListener(WordEdit p)
	{
		wordEdit = p;
	}

	public final void onFocusChange(View v, boolean hasFocus)
	{
		// Only losing focus calls saveLesson; gaining focus does nothing.
		if (!hasFocus) wordEdit.saveLesson();
	}
}
