/*
 * Checks the two menu variants, which share button ids, and the settings screen that chooses
 * between them. Settings stores the choice in the user row's black column: imageButton1 writes 0
 * and opens mainmenu, imageButton2 writes 1 and opens mainmenu2. The selected choice's button has
 * a white background.
 */
package com.lannedex.milioner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void eachMenuButtonOpensItsScreen() {
		// Both menus are checked with the same ids, and each tap must also finish the menu.
		for (Class<? extends Activity> type : List.of(mainmenu.class, mainmenu2.class)) {
			Activity menu = Robolectric.buildActivity(type).setup().get();
			assertEquals(MainActivity.class.getName(), started(menu, R.id.imageButton1).getComponent().getClassName());
			Intent web = started(menu, R.id.imageButton2);
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertEquals("http://studio.example/", web.getDataString());
			assertEquals(help.class.getName(), started(menu, R.id.ImageButton02).getComponent().getClassName());
			assertEquals(settings.class.getName(), started(menu, R.id.ImageButton01).getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void settingsStoresTheChoiceAndOpensItsMenu() {
		TestApp.start();
		settings screen = Robolectric.buildActivity(settings.class).setup().get();
		// On a phone the first run stores black=1, so imageButton2 starts out selected.
		assertEquals(Color.WHITE, TestApp.background(screen.findViewById(R.id.imageButton2)));

		screen.findViewById(R.id.imageButton1).performClick();
		assertEquals(Color.TRANSPARENT, TestApp.background(screen.findViewById(R.id.imageButton2)));
		Activity menu = TestApp.tap(screen, R.id.button1);
		assertEquals(mainmenu.class, menu.getClass());
		assertEquals("0", TestApp.query("SELECT black FROM user"));

		screen = TestApp.tap(menu, R.id.ImageButton01);
		assertEquals(Color.WHITE, TestApp.background(screen.findViewById(R.id.imageButton1)));
		screen.findViewById(R.id.imageButton2).performClick();
		assertEquals(mainmenu2.class, TestApp.tap(screen, R.id.button1).getClass());
		assertEquals("1", TestApp.query("SELECT black FROM user"));
	}

	private static Intent started(Activity menu, int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}
}
