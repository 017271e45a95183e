package com.daldedex.bspellinglib;

/**
 * String resource ids used by the library's screens.
 */
final class StringIds {
	static final int D = R.string.lite_limit;
	static final int courseLabel = R.string.course;
	static final int deletedLabel = R.string.deleted;
	static final int firstWordPrompt = R.string.first_word_prompt;
	static final int h = R.string.delete;
	static final int help = R.string.help;
	static final int hideAnswer = R.string.hide_answer;
	static final int i = R.string.export;
	static final int initialAnswer = R.string.initial_answer;
	static final int j = R.string.rename;
	static final int l = R.string.move_down;
	static final int lessonComplete = R.string.lesson_complete;
	static final int lessonLimitMessage = R.string.lesson_limit;
	static final int listRestartPrompt = R.string.list_restart_prompt;
	static final int menuDeleteLesson = R.string.move_down;
	static final int menuEditLesson = R.string.delete;
	static final int menuEditWords = R.string.edit_words;
	static final int menuFastMode = R.string.fast_mode;
	static final int menuHelp = R.string.help;
	static final int menuMoveLesson = R.string.move_up;
	static final int newWord = R.string.new_word;
	static final int nextWordPrompt = R.string.next_word_prompt;
	static final int s = R.string.move_up;
	static final int selectImage = R.string.select_image;
	static final int showAnswer = R.string.show_answer;
	static final int spellPrompt = R.string.spell_prompt;
	static final int u = R.string.delete;
}
