package com.daldedex.bspellinglib;

import android.view.View;
import android.widget.AdapterView;

final class WordEditItemClickListener implements AdapterView.OnItemClickListener
{
	final WordEdit wordEdit;
	
	WordEditItemClickListener(WordEdit p)
	{
		wordEdit = p;
	}

	public final void onItemClick(AdapterView<?> av, View v, int position, long id) 
	{					
		// Saving first keeps the edits to the previous entry from being lost when the selection
		// changes.
		wordEdit.saveWord();  // for previously select item
		// The list is read again before the word is shown, so the fields show what was saved.
		wordEdit.refreshWordList();
		wordEdit.showWord(position);
	}

}
