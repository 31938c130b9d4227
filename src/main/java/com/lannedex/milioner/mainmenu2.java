/*
 * Second menu screen, which ingame opens when the stored black value is "1". It wires the
 * mainmenu2 layout's four image buttons to MainActivity, a browser view of the studio site, help
 * and settings. Each press shows a pressed background that a Handler clears after 1800 ms, and
 * only the settings button finishes this activity.
 */
package com.lannedex.milioner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class mainmenu2 extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu2);
		final ImageButton one = (ImageButton) findViewById(R.id.imageButton1);
		final ImageButton two = (ImageButton) findViewById(R.id.imageButton2);
		final ImageButton three = (ImageButton) findViewById(R.id.ImageButton02);
		final ImageButton four = (ImageButton) findViewById(R.id.ImageButton01);


		one.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The pressed look stays until the delayed reset, even while MainActivity is in
				// front.
				one.setBackgroundResource(R.drawable.buttonpes2);
				
				Intent intent = new Intent(mainmenu2.this, MainActivity.class);
				startActivity(intent);
				// HANDLER 
				new Handler().postDelayed(new Runnable(){
					 public void run() {
						 one.setBackgroundResource(0);
				}}, 1800);
				
			}

		});
		two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				two.setBackgroundResource(R.drawable.buttonpes2);
				
				 // An ACTION_VIEW intent on an http URI is resolved by the system; with no
				 // handling app, startActivity throws ActivityNotFoundException.
				 Uri uri = Uri.parse("http://studio.example/");
				 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				 startActivity(intent);
				// HANDLER 
				new Handler().postDelayed(new Runnable(){
					 public void run() {
						 two.setBackgroundResource(0);
				}}, 1800);

			}

		});
		three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				three.setBackgroundResource(R.drawable.buttonpes2);
				
				Intent intent = new Intent(mainmenu2.this, help.class);
				startActivity(intent);
				// HANDLER 
				new Handler().postDelayed(new Runnable(){
					 public void run() {
						 three.setBackgroundResource(0);
				}}, 1800);
				}

		});
		four.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				four.setBackgroundResource(R.drawable.buttonpes2);
				
				Intent intent = new Intent(mainmenu2.this, settings.class);
				startActivity(intent);
				// Finishing here means leaving settings does not land back on this screen.
				finish();
				// HANDLER 
				new Handler().postDelayed(new Runnable(){
					 public void run() {
						 four.setBackgroundResource(0);
				}}, 1800);
				}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
