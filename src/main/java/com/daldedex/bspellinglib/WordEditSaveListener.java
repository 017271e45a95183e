/*
 * Save button: stores the word, empties the fields, reloads the list and puts focus back on the
 * word field.
 */
package com.daldedex.bspellinglib;

import android.view.View;

final class WordEditSaveListener implements View.OnClickListener
{
	final WordEdit wordEdit;
	
	WordEditSaveListener(WordEdit p)
	{
		wordEdit = p;
	}

	public final void onClick(View v)
	{
		wordEdit.saveWord();
		wordEdit.clearFields();
		wordEdit.refreshWordList();
		wordEdit.wordField.requestFocus();
	}
}
