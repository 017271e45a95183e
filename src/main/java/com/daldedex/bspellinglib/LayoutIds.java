/*
 * Mirrors the layout ids from the generated R class as package-level constants, so a renamed or
 * removed layout file stops this class from compiling.
 */
package com.daldedex.bspellinglib;

/**
 * Layout resource ids used by the library's screens.
 */
final class LayoutIds {
	static final int practice = R.layout.practice;
	static final int preview = R.layout.preview;
	static final int previewItem = R.layout.preview_item;
	static final int textEntryDialog = R.layout.text_entry_dialog;
	static final int voiceGet = R.layout.voice_get;
	static final int wordEdit = R.layout.word_edit;
	static final int wordListItem = R.layout.word_list_item;
}
