/*
 * Drives the quiz screen the way a player would, through TestApp: each game starts from the
 * launcher's menu, taps answers and lifelines, and follows every screen they open. The tests read
 * game state from MainActivity's static fields (question text, right letter, answer texts, busy,
 * stopnja) and its instance score, so they may only read it after the game has set it. When busy
 * is 0, the question is fully shown and an answer can be tapped. Each answer starts a scores
 * ladder, which nextLadder pops so that a later check sees the screen started after it.
 */
package com.lannedex.milioner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Listed in letter order, so "abcd".indexOf(letter) picks a letter's view; for example "c"
	 * gives index 2, which is R.id.three.
	 */
	private static final int[] ANSWERS = { R.id.one, R.id.two, R.id.three, R.id.four };
	private MainActivity game;

	@Test
	public void rightAnswerShowsTheLadderThenTheNextQuestionAndAddsToTheScore() {
		newGame();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
		String first = text(R.id.vprasanje);
		assertEquals(MainActivity.vprasanje, first);
		assertTrue(text(R.id.one).endsWith(MainActivity.answerA));
		assertTrue(text(R.id.four).endsWith(MainActivity.answerD));

		TextView right = answer(MainActivity.pravilen);
		right.performClick();
		// The answer is marked and the ladder opens only after the game's timers run, so the test
		// polls with until instead of asserting at once.
		TestApp.until(() -> resource(right.getBackground()) == R.drawable.correct);
		TestApp.until(() -> shadowOf(game).peekNextStartedActivity() != null);
		// After the first right answer the ladder is given counter 2, which is the next rung; a
		// new game opens it with counter 1.
		assertEquals(2, nextLadder());
		TestApp.until(() -> game.score > 0);
		// The first right answer is worth 100, and the second one below brings the total to 300.
		assertEquals(100, game.score);
		TestApp.until(() -> MainActivity.busy == 0);
		assertEquals(MainActivity.vprasanje, text(R.id.vprasanje));
		// After the ladder, a different question is drawn and shown.
		assertNotEquals(first, text(R.id.vprasanje));

		answerRight();
		assertEquals(300, game.score);
	}

	@Test
	public void wrongAnswerOpensTheEndScreenThatSubmitsOrShowsTheScore() {
		newGame();
		TextView right = answer(MainActivity.pravilen);
		// Any letter other than the right one: "a", or "b" when "a" is right.
		TextView wrong = answer("a".equals(MainActivity.pravilen) ? "b" : "a");
		wrong.performClick();
		TestApp.until(() -> resource(wrong.getBackground()) == R.drawable.wrong);
		// A wrong answer also marks the right answer with the correct drawable.
		assertEquals(R.drawable.correct, resource(right.getBackground()));
		TestApp.until(game::isFinishing);
		Intent lost = shadowOf(game).getNextStartedActivity();
		assertEquals(end.class.getName(), lost.getComponent().getClassName());
		// Losing on the first question passes score 0 and level 1 to the end screen.
		assertEquals(0, lost.getIntExtra("score", -1));
		assertEquals(1, lost.getIntExtra("left", -1));
		assertTrue(game.isFinishing());

		end online = Robolectric.buildActivity(end.class, lost).setup().get();
		// With a network, the end screen loads the submit page with score and st (the level) as
		// query parameters.
		assertEquals("http://quiz.example/submit.html?score=0&st=1", shadowOf(web(online)).getLastLoadedUrl());
		online.findViewById(R.id.TextView01).performClick();
		assertTrue(online.isFinishing());

		// Clearing the active network makes the end screen render its page locally through
		// loadDataWithBaseURL instead.
		offline();
		end local = Robolectric.buildActivity(end.class, lost).setup().get();
		String page = shadowOf(web(local)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("Vaš rezultat: 0</h2>Nivo: 1<br>"));
		Activity again = TestApp.tap(local, R.id.TextView03);
		assertEquals(MainActivity.class, again.getClass());
		assertTrue(local.isFinishing());
	}

	@Test
	public void fifteenRightAnswersOpenTheWinScreenWithTheTimeBonus() {
		newGame();
		// Questions 1 to 14 go through answerRight; the 15th is tapped on its own because it
		// finishes the game instead of waiting for a next question.
		for (int question = 1; question < 15; question++) {
			answerRight();
		}
		answer(MainActivity.pravilen).performClick();
		TestApp.until(game::isFinishing);
		Intent won = shadowOf(game).getNextStartedActivity();
		// Fifteen right answers open the ladder with counter 16, which colours its top rung red.
		assertEquals(16, nextLadder());
		assertEquals(win.class.getName(), won.getComponent().getClassName());
		int bonus = won.getIntExtra("score", 0) - 12000;
		// The score must be 12000 plus a bonus of 380000 minus a multiple of 1011, between 0 and
		// 380000; for example a multiple of 10 gives a bonus of 369890 and a score of 381890.
		assertTrue(bonus > 0 && bonus < 380000 && (380000 - bonus) % 1011 == 0);
		assertEquals(15, won.getIntExtra("left", 0));
		assertTrue(game.isFinishing());

		win online = Robolectric.buildActivity(win.class, won).setup().get();
		assertEquals("http://scores.example/submit.html?score=" + (12000 + bonus) + "&st=15",
				shadowOf(web(online)).getLastLoadedUrl());
		// Opening the win screen online sets razdeljen in the user row to 1.
		assertEquals("1", TestApp.query("SELECT razdeljen FROM user"));
		offline();
		win local = Robolectric.buildActivity(win.class, won).setup().get();
		assertTrue(shadowOf(web(local)).getLastLoadDataWithBaseURL().data
				.contains("Vaš rezultat: " + (12000 + bonus) + "</h2>Nivo: 15<br>"));
		local.findViewById(R.id.TextView01).performClick();
		assertTrue(local.isFinishing());
	}

	@Test
	public void eachLifelineWorksOncePerGame() {
		newGame();
		String right = MainActivity.pravilen;
		// The first lifeline blanks two answers, keeping the right one and the partner that
		// partnerOf pairs with it, and then swaps its icon.
		game.findViewById(R.id.imageButton2).performClick();
		for (String letter : new String[] { "a", "b", "c", "d" }) {
			boolean kept = letter.equals(right) || letter.equals(partnerOf(right));
			// The letter is the assertion message, so a failure names the answer that was wrongly
			// kept or cleared.
			assertEquals(letter, kept, !text(ANSWERS["abcd".indexOf(letter)]).isEmpty());
		}
		assertEquals(R.drawable.polpold, resource(((ImageButton) game.findViewById(R.id.imageButton2)).getDrawable()));

		call phone = TestApp.tap(game, R.id.ImageButton03);
		assertEquals(R.drawable.calld, resource(((ImageButton) game.findViewById(R.id.ImageButton03)).getDrawable()));
		// The call screen shows its text only after about 13 s, and closes itself about 3.3 s
		// later.
		TestApp.idle(13000);
		String said = ((TextView) phone.findViewById(R.id.textView1)).getText().toString();
		assertTrue(said.startsWith("Pitanje: " + MainActivity.vprasanje));
		assertTrue(said.endsWith("odgovor: \n" + right.toUpperCase() + " ... " + answerText(right)));
		TestApp.idle(3300);
		assertTrue(phone.isFinishing());

		vote audience = TestApp.tap(game, R.id.imageButton3);
		int[] charts = { R.drawable.glasa, R.drawable.glasb, R.drawable.glasc, R.drawable.glasdd };
		// The audience screen shows one chart per right letter; for "d" it is glasdd.
		assertEquals(charts["abcd".indexOf(right)],
				resource(((ImageView) audience.findViewById(R.id.imageView1)).getDrawable()));
		TestApp.idle(3100);
		assertTrue(audience.isFinishing());

		answerRight();
		// Each lifeline has been used once already, so these taps must start no screen and blank
		// no answer on the new question.
		for (int lifeline : new int[] { R.id.imageButton2, R.id.ImageButton03, R.id.imageButton3 }) {
			game.findViewById(lifeline).performClick();
		}
		assertNull(shadowOf(game).getNextStartedActivity());
		for (int id : ANSWERS) {
			assertFalse(text(id).isEmpty());
		}
	}

	@Test
	public void ladderHighlightsTheRungItIsGivenAndClosesItself() {
		scores sixth = ladder(6);
		// On rung 6 the highlighted view is TextView05; TextView04, the rung below, keeps the dark
		// background but gets orange text.
		assertEquals(Color.parseColor("#FFA319"), TestApp.background(sixth.findViewById(R.id.TextView05)));
		assertEquals(Color.parseColor("#00297A"), TestApp.background(sixth.findViewById(R.id.TextView04)));
		assertEquals(Color.parseColor("#FFA319"), ((TextView) sixth.findViewById(R.id.TextView04)).getCurrentTextColor());
		assertEquals(Color.parseColor("#FF0000"), TestApp.background(ladder(16).findViewById(R.id.TextView14)));
		// The ladder finishes itself after about 2.6 s.
		TestApp.idle(2600);
		assertTrue(sixth.isFinishing());
	}

	@Test
	public void questionNumbersMapToTheirLevels() {
		// special is called on a bare instance with no setup and only sets the static stopnja:
		// questions 1–5 are level 1, 6–10 level 2 and 11–15 level 3.
		MainActivity levels = new MainActivity();
		for (int question = 1; question <= 15; question++) {
			levels.special(question);
			assertEquals(question <= 5 ? 1 : question <= 10 ? 2 : 3, MainActivity.stopnja);
		}
	}

	@Test
	public void everyUnusedQuestionOfALevelCanBeDrawnUpToTheLastOneThenTheLevelStartsOver() {
		newGame();
		Set<String> drawn = new HashSet<String>();
		drawn.add(MainActivity.vprasanje);
		// The first question plus nine draws make ten, which is every level-1 question; a
		// vprasanje_id of 1 marks a question as unused, and the count is 0 once all of them are
		// drawn.
		for (int draw = 1; draw < 10; draw++) {
			game.get(1);
			drawn.add(MainActivity.vprasanje);
		}
		assertEquals(10, drawn.size());
		assertEquals("0", TestApp.query("SELECT count(*) FROM vprasanja WHERE stopnja=1 AND vprasanje_id=1"));

		// With no unused level-1 question left, this draw starts the level over; every question
		// but the one just drawn is marked unused again, leaving 9.
		game.get(1);
		assertTrue(drawn.contains(MainActivity.vprasanje));
		assertEquals("9", TestApp.query("SELECT count(*) FROM vprasanja WHERE stopnja=1 AND vprasanje_id=1"));
	}

	/** From the menu's new-game button to the first question, fully revealed. */
	private void newGame() {
		// The menu's imageButton1 opens the game, which at once starts the ladder with counter 1.
		game = TestApp.tap(TestApp.start(), R.id.imageButton1);
		assertEquals(1, nextLadder());
		TestApp.until(() -> MainActivity.busy == 0);
	}

	private void answerRight() {
		answer(MainActivity.pravilen).performClick();
		TestApp.until(() -> MainActivity.busy == 0);
		// Pops the ladder intent so that the next check of started activities sees what came after
		// it.
		nextLadder();
	}

	private int nextLadder() {
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(scores.class.getName(), intent.getComponent().getClassName());
		return intent.getIntExtra("counter", 0);
	}

	private static scores ladder(int counter) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), scores.class).putExtra("counter", counter);
		return Robolectric.buildActivity(scores.class, intent).setup().get();
	}

	private static String partnerOf(String right) {
		// Pairs a with c and b with d.
		return "ab".contains(right) ? ("a".equals(right) ? "c" : "d") : ("c".equals(right) ? "a" : "b");
	}

	private static String answerText(String letter) {
		return new String[] { MainActivity.answerA, MainActivity.answerB, MainActivity.answerC,
				MainActivity.answerD }["abcd".indexOf(letter)];
	}

	private TextView answer(String letter) {
		return game.findViewById(ANSWERS["abcd".indexOf(letter)]);
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private static int resource(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static WebView web(Activity activity) {
		return activity.findViewById(R.id.webView1);
	}

	private static void offline() {
		// A null active network is what the end and win screens treat as offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
