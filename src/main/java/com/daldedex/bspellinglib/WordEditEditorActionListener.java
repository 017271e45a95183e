/*
 * On Done or Next, saves the word and reloads the list, then moves focus to the sentence field;
 * unlike the advance listener, the fields stay filled.
 */
package com.daldedex.bspellinglib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class WordEditEditorActionListener implements TextView.OnEditorActionListener
{
	final WordEdit wordEdit;
	
	WordEditEditorActionListener(WordEdit p)
	{
		wordEdit = p;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
			wordEdit.saveWord();
			wordEdit.refreshWordList();
			wordEdit.sentenceField.requestFocus();
			return true;
		}
		return false;
	}
}
