/*
 * Tests the question-update screen: button1 loads the update page into its WebView, and once the
 * page finishes loading, the screen runs javascript that hands the page body to the HTMLOUT
 * bridge. The bridge adds each row as a question. serve plays that page load and then the bridge
 * call. A row whose _id already exists leaves the database unchanged.
 */
package com.lannedex.milioner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	/**
	 * One question per row, ending in <br>: _id, question, answers A to D, right letter and level,
	 * joined by |.
	 */
	private static final String PAGE = "31|Koji je najmanji prost broj?|Jedan|Dva|Tri|Pet|b|1<br>"
			+ "32|Koliko sati ima dan?|Dvanaest|Dvadeset|Dvadeset i četiri|Trideset|c|2<br>\n";

	@Test
	public void downloadedQuestionsReachTheGame() {
		help screen = TestApp.tap(TestApp.start(), R.id.ImageButton02);
		screen.findViewById(R.id.button1).performClick();
		// While the download runs, both buttons are disabled and the progress bar is shown.
		assertFalse(screen.findViewById(R.id.button1).isEnabled());
		assertFalse(screen.findViewById(R.id.button2).isEnabled());
		assertTrue(TestApp.visible(screen.findViewById(R.id.progressBar1)));
		ShadowWebView page = shadowOf((WebView) screen.findViewById(R.id.webView1));
		assertEquals("http://quiz.example/update/read.php", page.getLastLoadedUrl());

		serve(screen, PAGE);
		TextView message = screen.findViewById(R.id.textView2);
		assertEquals("Baza podataka je ažurirana.", message.getText().toString());
		assertTrue(TestApp.visible(message));
		assertFalse(TestApp.visible(screen.findViewById(R.id.progressBar2)));
		assertTrue(screen.findViewById(R.id.button1).isEnabled());
		// Both new rows are stored as unused questions.
		assertEquals("2", TestApp.query("SELECT count(*) FROM vprasanja WHERE _id>30 AND vprasanje_id=1"));

		screen.findViewById(R.id.button2).performClick();
		assertTrue(screen.isFinishing());
		// Marks every other level-1 question as used, so that a new game can only draw the
		// downloaded question 31.
		TestApp.execute("UPDATE vprasanja SET vprasanje_id=0 WHERE stopnja=1 AND _id<>31");
		TestApp.tap(TestApp.start(), R.id.imageButton1);
		assertEquals("Koji je najmanji prost broj?", MainActivity.vprasanje);
	}

	@Test
	public void aQuestionWhoseIdIsKnownChangesNothing() {
		help screen = TestApp.tap(TestApp.start(), R.id.ImageButton02);
		screen.findViewById(R.id.button1).performClick();
		serve(screen, "1|Promijenjeno?|A|B|C|D|d|3<br>\n");
		assertEquals("Koji je glavni grad Hrvatske?|1|b",
				TestApp.query("SELECT vprasanje_text||'|'||stopnja||'|'||pravilen FROM vprasanja WHERE _id=1"));
		// The total stays at the 30 questions that are copied on first run.
		assertEquals("30", TestApp.query("SELECT count(*) FROM vprasanja"));
	}

	/** Plays the update page: it finishes loading and its body reaches the HTMLOUT bridge. */
	private static void serve(help screen, String body) {
		WebView web = screen.findViewById(R.id.webView1);
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://quiz.example/update/read.php");
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
		((help.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("HTMLOUT")).processHTML(body);
		// Lets the screen's timers show the result message.
		TestApp.idle(900);
	}
}
