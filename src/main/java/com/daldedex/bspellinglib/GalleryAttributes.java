/*
 * Holds a one-entry attribute array naming the platform's gallery item background.
 */
package com.daldedex.bspellinglib;

public final class GalleryAttributes {
	public static final int[] galleryAttrs = { android.R.attr.galleryItemBackground };
}
