/*
 * Imports quiz questions from a remote page into the vprasanja table of Base.db. The first button
 * disables both buttons, shows two progress bars and loads the page into a WebView. When the page
 * finishes, injected JavaScript hands the body's inner HTML to processHTML through the HTMLOUT
 * interface. processHTML splits the text into rows and fields, inserts each row and then calls
 * done, which after 800 ms restores the buttons, hides the bars and shows a status message. The
 * second button simply closes the activity.
 */
package com.lannedex.milioner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class help extends Activity {
	SQLiteDatabase db;
	/**
	 * update holds the raw body text and question holds its rows; the string fields below hold one
	 * parsed row at a time and are overwritten on each iteration.
	 */
	String  update ="";
	/**
	 * Counts attempted inserts during one import; done resets it to 0 for the next run.
	 */
	int counter = 0;
	String[] question;
	String id;
	String vprasanje;
	String answerA;
	String answerB;
	String answerC;
	String answerD;
	String correct;
	String stopnja;
	Button btn;
	Button close;

	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		btn = (Button) findViewById(R.id.button1);
		close = (Button) findViewById(R.id.button2);
		final WebView browser = (WebView) findViewById(R.id.webView1);
		
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both buttons stay disabled until done re-enables them, so a second download
				// cannot start and the screen cannot be closed mid-import.
				btn.setEnabled(false);
				close.setEnabled(false);
				
				ProgressBar progress = (ProgressBar) findViewById(R.id.progressBar1);
				progress.setVisibility(View.VISIBLE);
				btn.setBackgroundColor(Color.rgb(24, 16, 44));
				ProgressBar progress2 = (ProgressBar) findViewById(R.id.progressBar2);
				progress2.setVisibility(View.VISIBLE);
				browser.getSettings().setJavaScriptEnabled(true);
				// HTMLOUT is the name the injected script calls, so it must match the
				// window.HTMLOUT reference below.
				browser.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
				browser.setWebViewClient(new WebViewClient() {

					public void onPageFinished(WebView view, String url) {
						// The body markup is concatenated with empty strings so that it reaches
						// processHTML as a single string argument.
						browser.loadUrl("javascript:window.HTMLOUT.processHTML(''+document.getElementsByTagName('body')[0].innerHTML+'');");			
					}

				});
				browser.loadUrl("http://quiz.example/update/read.php"); 
				 	 
			}

		});
		
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				close.setBackgroundColor(Color.rgb(24, 16, 44));
				help.this.finish();	     
			 }

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	/**
	 * The Handler is bound to the thread that calls done. runOnUiThread then moves the view
	 * changes onto the UI thread, which view updates require.
	 */
	public void done(int c) {
		new Handler().postDelayed(new Runnable(){
			 public void run() {
				 
				 runOnUiThread(new Runnable() { public void run() {
					 
				 db.close();
				 ProgressBar progress = (ProgressBar) findViewById(R.id.progressBar1);
				 ProgressBar progress2 = (ProgressBar) findViewById(R.id.progressBar2);
				 TextView message = (TextView) findViewById(R.id.textView2);
				 message.setVisibility(View.VISIBLE);
				 // The message depends only on connectivity at this moment, not on how many rows
				 // counter recorded.
				 if(isNetworkAvailable()){
				 message.setText("Baza podataka je ažurirana.");
				 }
				 else
				 {
				 message.setText("Nemate pristup internetu.");	 
				 }
				 // Progress is zeroed so that the next import starts the bar from empty.
				 progress.setProgress(0);
				 progress.setVisibility(ProgressBar.INVISIBLE);
				 progress2.setVisibility(ProgressBar.INVISIBLE);
				 counter = 0;
				 btn.setEnabled(true);
				 close.setEnabled(true);
				 btn.setBackgroundColor(Color.rgb(37,22,74));
				 close.setBackgroundColor(Color.rgb(37,22,74));
				
			 }});
			 
		}}, 800);
		
		
		}

	/**
	 * Bridge object whose processHTML is the only method exposed to page scripts.
	 */
	class MyJavaScriptInterface {
		@JavascriptInterface
		public void processHTML(String html) {
			ProgressBar progress = (ProgressBar) findViewById(R.id.progressBar1);
			 update = html;
			 // String.split drops trailing empty strings, and the loop below stops one short of
			 // the end. For a body "r1<br>r2<br>x", r1 and r2 are inserted and x never is.
			 question = update.split("<br>");
			 // Progress is set to i+2 after each row, so after the first row the bar reads 2 out
			 // of the row count.
			 progress.setMax(question.length);
			 db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
			 for(int i = 0; i < question.length - 1; i++)
				{
				try{
					// rezanje besedil
					 id = question[i].split("\\|")[0];
					 vprasanje = question[i].split("\\|")[1];
					 answerA = question[i].split("\\|")[2];
					 answerB = question[i].split("\\|")[3];
					 answerC = question[i].split("\\|")[4];
					 answerD = question[i].split("\\|")[5];
					 correct = question[i].split("\\|")[6];
					 stopnja = question[i].split("\\|")[7];
					 // INSERT OR IGNORE skips a row that would violate a table constraint instead
					 // of raising an error. vprasanje_id is always written as 1.
					 db.execSQL("INSERT OR IGNORE INTO vprasanja" + "(_id, stopnja, vprasanje_id, vprasanje_text, a, b, c, d, pravilen)" + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);",
					 new Object[] { Integer.parseInt(id), Integer.parseInt(stopnja), 1,
					 vprasanje, answerA, answerB, answerC, answerD, correct });
					 progress.setProgress(i+2);
					// The counter also increments when the insert was ignored, so it counts rows
					// that parsed, not rows that were added.
					counter++;
				} catch(ArrayIndexOutOfBoundsException | NumberFormatException e){
					// A line with missing fields or a non-numeric id or level is skipped.
				}
				}
			 // The database is closed before done is scheduled, so the import is fully written
			 // before the UI reports completion.
			 db.close();
			 done(counter);
			}
		}
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
