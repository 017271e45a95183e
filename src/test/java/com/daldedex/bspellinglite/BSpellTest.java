/*
 * Robolectric test of a first start of BSpell: every file under the data assets is copied into the
 * app's databases folder, the data database records the install, the small level limit is applied,
 * speech is enabled with a hint toast and a spoken welcome, and the Name screen is started for a
 * result.
 */
package com.daldedex.bspellinglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daldedex.bspellinglib.Host;
import com.daldedex.bspellinglib.MyApp;
import com.daldedex.bspellinglib.Name;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BSpellTest {
	@Test
	public void firstStartInstallsDataWelcomesAndAsksForTheName() throws IOException {
		BSpell main = Host.start().get();
		MyApp app = Host.app(main);
		// The databases folder sits next to the files folder under the app's data directory; each
		// asset must exist there with a nonzero length.
		File databases = new File(main.getFilesDir().getParent(), "databases");
		for (String asset : main.getAssets().list("data"))
			assertTrue(asset, new File(databases, asset).length() > 0);
		assertEquals("Yes", app.dataDb.getVariable("Installed"));
		// A fresh install starts at the small level limit.
		assertEquals(app.smallLevelLimit, app.levelLimit);
		assertTrue(app.speechEnabled);
		assertEquals(main.getString(R.string.text_hear_voice), ShadowToast.getTextOfLatestToast());
		assertEquals("Welcome to Brilliant Spelling!", Host.said(main).get(0));
		// The Name screen must be the first activity BSpell started for a result.
		assertEquals(Name.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
