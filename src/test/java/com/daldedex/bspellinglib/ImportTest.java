/*
 * Tests the Import screen against a BrilliantSpelling folder on external storage. offer copies the
 * bundled play course asset into that folder under a chosen name. The screen lists only course
 * files, copies a tapped one into the app's databases directory, and asks before replacing a
 * course that is already there. A finished import leaves RESULT_OK and makes the imported course
 * current.
 */
package com.daldedex.bspellinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import com.daldedex.bspellinglite.BSpell;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {
	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "BrilliantSpelling");
	}

	/** Puts a course file, a copy of the bundled play course, in the import folder. */
	private static void offer(BSpell main, String file) throws IOException {
		File folder = folder();
		folder.mkdirs();
		InputStream in = main.getAssets().open("data/Starter Words.edb");
		FileOutputStream out = new FileOutputStream(new File(folder, file));
		byte[] buffer = new byte[4096];
		// Copies in 4096-byte chunks until read returns 0 or -1; for example, a 10000-byte asset
		// goes as 4096, 4096 and 1808 bytes.
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		out.close();
		in.close();
	}

	@Test
	public void aTappedCourseIsCopiedAndAnExistingOneOnlyReplacedOnYes() throws IOException {
		BSpell main = Host.start().get();
		offer(main, "Trip.sdb");
		File folder = folder();
		// An empty non-course file is added, so the count of 1 below shows that other files are
		// left out of the list.
		new FileOutputStream(new File(folder, "notes.txt")).close();

		Import screen = Robolectric.buildActivity(Import.class).setup().get();
		assertEquals(1, screen.fileList.getCount());
		assertEquals("Tap a course to import it from " + folder, screen.pathText.getText().toString());
		Host.clickItem(screen.fileList, 0);
		// The copy must land in databases beside the files directory, with the same length as the
		// source.
		File copy = new File(main.getFilesDir().getParent(), "databases/Trip.sdb");
		assertEquals(new File(folder, "Trip.sdb").length(), copy.length());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());

		// A second screen offers the same file, which now exists, so a tap asks first.
		screen = Robolectric.buildActivity(Import.class).setup().get();
		Host.clickItem(screen.fileList, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Replace the course Trip?", shadowOf(ask).getMessage().toString());
		// No keeps the screen open. The looper is idled so the dialog's click handling runs before
		// the check.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());
		Host.clickItem(screen.fileList, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		// Yes replaces the file, finishes the screen, and sets the current course to the file name
		// without .sdb. The listed row reads 0/2 because the copy keeps both lessons of the play
		// course.
		assertEquals("Trip", Host.app(main).courseName);

		// The imported course is listed among the own courses.
		assertEquals("Trip   0/2", PlayTest.row(Host.ownCourses(main).courseList, 0));
	}

	@Test
	public void aMissingFolderIsMadeAndSaysSo() {
		// Nothing in this test puts files in the folder, so the screen must report it empty and
		// leave the folder in place as a directory.
		Host.start();
		File folder = folder();
		Import screen = Robolectric.buildActivity(Import.class).setup().get();
		assertEquals("No files available in " + folder, screen.pathText.getText().toString());
		assertTrue(folder.isDirectory());
	}
}
