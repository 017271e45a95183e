/*
 * Keeps string resource ids as package-level constants read from the generated R class. Several
 * names resolve to the same resource, so two constants can hold equal values and cannot tell menu
 * entries apart by id alone.
 */
package com.daldedex.bspellinglib;

/**
 * String resource ids used by the library's screens.
 */
final class StringIds {
	static final int courseLabel = R.string.course;
	static final int D = R.string.lite_limit;
	static final int deletedLabel = R.string.deleted;
	static final int firstWordPrompt = R.string.first_word_prompt;
	static final int help = R.string.help;
	static final int hideAnswer = R.string.hide_answer;
	static final int initialAnswer = R.string.initial_answer;
	static final int lessonComplete = R.string.lesson_complete;
	static final int lessonLimitMessage = R.string.lesson_limit;
	static final int listRestartPrompt = R.string.list_restart_prompt;
	/**
	 * The three delete entries share one string resource, as do the two move-up and the two
	 * move-down entries, so editing that text changes every menu that uses it.
	 */
	static final int menuDeleteCourse = R.string.delete;
	static final int menuDeleteLesson = R.string.delete;
	static final int menuDeleteWord = R.string.delete;
	static final int menuEditWords = R.string.edit_words;
	static final int menuExportCourse = R.string.export;
	static final int menuFastMode = R.string.fast_mode;
	static final int menuHelp = R.string.help;
	static final int menuMoveLessonDown = R.string.move_down;
	static final int menuMoveLessonUp = R.string.move_up;
	static final int menuMoveWordDown = R.string.move_down;
	static final int menuMoveWordUp = R.string.move_up;
	static final int menuRenameCourse = R.string.rename;
	static final int newWord = R.string.new_word;
	static final int nextWordPrompt = R.string.next_word_prompt;
	static final int selectImage = R.string.select_image;
	static final int showAnswer = R.string.show_answer;
	static final int spellPrompt = R.string.spell_prompt;
}
