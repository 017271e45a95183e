/*
 * Holds one mutable static switch, enabled, which starts out false.
 */
package com.daldedex.bspellinglib;

public final class AppFlags {
	public static boolean enabled = false;
}
