/*
 * Holds the mascot drawable ids as package-level constants, each read from the generated R class,
 * so renaming or removing one of these resources stops this class from compiling.
 */
package com.daldedex.bspellinglib;

/**
 * Mascot pictures shown by Practice as the scores rise.
 */
final class DrawableIds {
	static final int mascotDefault = R.drawable.mascot_default;
	static final int mascotPractice80 = R.drawable.mascot_practice80;
	static final int mascotPractice90 = R.drawable.mascot_practice90;
	static final int mascotPracticePerfect = R.drawable.mascot_practice_perfect;
	static final int mascotTest80 = R.drawable.mascot_test80;
	static final int mascotTest90 = R.drawable.mascot_test90;
	static final int mascotTestPerfect = R.drawable.mascot_test_perfect;
}
