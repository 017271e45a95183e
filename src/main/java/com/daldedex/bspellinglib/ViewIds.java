/*
 * Collects view ids from the generated R class under matching names. The tests show what several
 * of these views do in Practice and Preview, and those behaviours are noted where they are not
 * plain from the name.
 */
package com.daldedex.bspellinglib;

/**
 * View ids looked up by the library's screens.
 */
final class ViewIds {
	static final int answerField = R.id.answerField;
	static final int backgroundLayout = R.id.backgroundLayout;
	static final int clearButton = R.id.clearButton;
	static final int entryCancelButton = R.id.entryCancelButton;
	static final int entryCaption = R.id.entryCaption;
	static final int entryField = R.id.entryField;
	static final int entryOkButton = R.id.entryOkButton;
	static final int finishedLayout = R.id.finishedLayout;
	static final int hearButton = R.id.hearButton;
	/**
	 * In Practice, a click on this view submits the typed answer; PracticeTest's answer helper
	 * types into the answer field and then clicks it.
	 */
	static final int helpButton = R.id.helpButton;
	static final int imagePreview = R.id.imagePreview;
	static final int lessonName = R.id.lessonName;
	static final int mascotImage = R.id.mascotImage;
	static final int meaningButton = R.id.meaningButton;
	/**
	 * In Practice, a click on this view finishes the screen.
	 */
	static final int menuButton = R.id.menuButton;
	static final int nextButton = R.id.nextButton;
	static final int practiceAnswer = R.id.practiceAnswer;
	static final int practiceBlanks = R.id.practiceBlanks;
	static final int practiceLayout = R.id.practiceLayout;
	static final int practiceStatus = R.id.practiceStatus;
	static final int practiceTitle = R.id.practiceTitle;
	/**
	 * In Preview, a click on this view finishes Preview and starts Practice with the lesson's
	 * words.
	 */
	static final int previewBackButton = R.id.previewBackButton;
	static final int previewTitle = R.id.previewTitle;
	static final int progressBar = R.id.progressBar;
	static final int progressLayout = R.id.progressLayout;
	static final int repeatButton = R.id.repeatButton;
	static final int revealButton = R.id.revealButton;
	static final int sentence = R.id.sentence;
	/**
	 * In Practice, a click on this view restarts the lesson from its first word, with the try
	 * counts cleared.
	 */
	static final int settingsButton = R.id.settingsButton;
	static final int skipButton = R.id.skipButton;
	static final int voiceBackButton = R.id.voiceBackButton;
	static final int voiceInstallButton = R.id.voiceInstallButton;
	static final int voiceSpeakButton = R.id.voiceSpeakButton;
	static final int voiceStartButton = R.id.voiceStartButton;
	static final int voiceStatus = R.id.voiceStatus;
	static final int word = R.id.word;
	static final int wordList = R.id.wordList;
	static final int wordPhonetic = R.id.wordPhonetic;
}
