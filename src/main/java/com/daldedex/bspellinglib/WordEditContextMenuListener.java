/*
 * Builds the long-press menu for a word with delete, move up and move down; add's second argument
 * is each item's id, 1 to 3.
 */
package com.daldedex.bspellinglib;

import android.view.ContextMenu;
import android.view.View;

final class WordEditContextMenuListener implements View.OnCreateContextMenuListener
{
	final WordEdit wordEdit;
	
	WordEditContextMenuListener(WordEdit e)
	{
		wordEdit = e;
	}

	public final void onCreateContextMenu(ContextMenu menu,View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		menu.add(0, 1, 0, StringIds.menuDeleteWord);
		menu.add(0, 2, 0, StringIds.menuMoveWordUp);
		menu.add(0, 3, 0, StringIds.menuMoveWordDown);
	}
}
