/*
 * On the keyboard's Done or Next action, saves the word, clears the fields and returns focus to
 * the word field; returning true tells Android the action was handled.
 */
package com.daldedex.bspellinglib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class WordEditAdvanceListener implements TextView.OnEditorActionListener
{
	final WordEdit wordEdit;
	
	WordEditAdvanceListener(WordEdit p)
	{
		wordEdit = p;
	}
	
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
			wordEdit.saveWord();
			wordEdit.clearFields();
			wordEdit.wordField.requestFocus();
			return true;
		}
		return false;
	}

}
