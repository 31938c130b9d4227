package com.lannedex.milioner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app as a user does: the launcher first, then each screen that the last one opened. */
final class TestApp {
	private TestApp() {
	}

	/** Starts the launcher and returns the menu that it opens after its 3 s. */
	static Activity start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Activity splash = Robolectric.buildActivity(ingame.class).setup().get();
		idle(3000);
		return follow(splash);
	}

	/** Builds the screen that the activity started last, with the intent that it was given. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a view of the activity and returns the screen that the tap opened. */
	static <T extends Activity> T tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return follow(activity);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the app's timers run until the condition holds; drawing frames delay them a little. */
	static void until(BooleanSupplier condition) {
		for (int step = 0; step < 400 && !condition.getAsBoolean(); step++) {
			idle(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String query(String sql) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Base.db", 0, null);
		try (Cursor c = db.rawQuery(sql, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	static void execute(String sql) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Base.db", 0, null);
		db.execSQL(sql);
		db.close();
	}

	/** The colour that the app set as the view's background. */
	static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	static boolean visible(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
