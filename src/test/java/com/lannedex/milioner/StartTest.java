/*
 * Checks the launcher's first and later starts. The first start copies the 30 bundled questions,
 * all unused. The menu follows the user row's black value: a phone gets 1 and mainmenu2, a large
 * screen gets 0 and mainmenu. Edits made to the copied database survive a second start.
 */
package com.lannedex.milioner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstRunOnPhoneCopiesQuestionsAndOpensPortraitMenu() {
		Activity menu = TestApp.start();
		assertEquals(mainmenu2.class, menu.getClass());
		assertEquals("1", TestApp.query("SELECT black FROM user"));
		assertEquals("30", TestApp.query("SELECT count(*) FROM vprasanja WHERE vprasanje_id=1"));
	}

	@Test
	@Config(qualifiers = "large")
	public void firstRunOnTabletOpensLandscapeMenu() {
		assertEquals(mainmenu.class, TestApp.start().getClass());
		assertEquals("0", TestApp.query("SELECT black FROM user"));
	}

	@Test
	public void secondStartKeepsTheCopiedDatabase() {
		TestApp.start();
		TestApp.execute("UPDATE vprasanja SET vprasanje_id=0 WHERE _id=1");
		TestApp.execute("UPDATE user SET black=0");
		// Black set to 0 opens mainmenu, and the used question stays used, so the copy was not
		// replaced.
		assertEquals(mainmenu.class, TestApp.start().getClass());
		assertEquals("0", TestApp.query("SELECT vprasanje_id FROM vprasanja WHERE _id=1"));
	}
}
