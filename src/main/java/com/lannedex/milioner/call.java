/*
 * Plays a phone sound and writes out a scripted helper reply in timed steps, ending with the
 * correct letter and text passed in the extras. It then stops the sound and closes. `special`
 * picks the helper's name at random before the first step.
 */
package com.lannedex.milioner;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.TextView;

import java.util.Random;

public class call extends Activity {
	/**
	 * Default helper name, replaced by `special` for any index from 0 to 15.
	 */
	String ime = "Damjana";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call);
		
		final TextView text = (TextView) findViewById(R.id.textView1);
		 Intent iin = getIntent();
		 Bundle b = iin.getExtras();

		 // The letter, question text and answer text come from the extras set by `MainActivity`'s
		 // call lifeline.
		 final String pravilen = b.getString("pravilen");
		 final String vprasanje = b.getString("text");
		 final String pravilentext = b.getString("pravilentext");
		 final MediaPlayer check = MediaPlayer.create(this, R.raw.phone);
		 
         check.start();
		 
         // Draws an index from 0 to 14 for `special`.
         Random r = new Random();
         int Low = 0;
         int High = 15;
         int randomNum = r.nextInt(High-Low) + Low;
         
         special(randomNum);
 		
		// Timeline: the question appears at 2800 ms, the name at 4600 ms, dots at 5500, 6400, 8200
		// and 10100 ms, and the reply at 12000 ms. The screen closes at 15200 ms.
		new Handler().postDelayed(new Runnable() {
 		@Override
 		    public void run() {
 		
 		text.setText("Pitanje: "+vprasanje);
			new Handler().postDelayed(new Runnable() {
 		@Override
 		    public void run() {
		
 		text.setText("Pitanje: "+vprasanje+"\n \n "+ime + ":");
		new Handler().postDelayed(new Runnable() {
 		@Override
 		    public void run() {
 		
 		text.setText("Pitanje: "+vprasanje+"\n \n "+ime +":."); 
		new Handler().postDelayed(new Runnable() {
 		@Override
 		    public void run() {
 		
 		text.setText("Pitanje: "+vprasanje+"\n \n "+ime +":..");  
		new Handler().postDelayed(new Runnable() {
 		@Override
 		    public void run() {
 		text.setText("Pitanje: "+vprasanje+"\n \n "+ime +":...");  
		 new Handler().postDelayed(new Runnable() {
 		@Override
 		    public void run() {
 		
 		text.setText("Pitanje: "+vprasanje+"\n \n "+ime +":.... ");  
		new Handler().postDelayed(new Runnable() {
  		@Override
  		    public void run() {
  		// The reply always states the correct letter, uppercased, followed by its text.
  		text.setText("Pitanje: "+vprasanje+"\n \n "+ime +": Mislim da je ta\u010dan odgovor: \n"+pravilen.toUpperCase()+" ... "+pravilentext);  
		                new Handler().postDelayed(new Runnable() {
		                @Override
		                public void run() {
		                			// Stops and releases the player before finishing, so the sound
		                			// does not outlive the screen.
		                			check.stop();
		                			check.release();
		                			finish();
		                			overridePendingTransition(R.layout.mainfadein,R.layout.splashfadeout);
		                }
         }, 3200);                                  
         }
         }, 1900);
    
         }
         }, 1900);
         }
         }, 1800);
         }
         }, 900);
     }
     }, 900);
     }
     }, 1800);
     }
     }, 2800);


	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * Maps each index from 0 to 15 to a helper name; any other value keeps the default.
	 */
	public void special(int index){
		switch(index){
		case 0:
			ime = "Cveta";
			break;
		case 1:
			ime = "Damir";
			break;
		case 2:
			ime = "Dejan";
			break;
		case 3:
			ime = "Marko";
			break;
		case 4:
			ime = "Dijana";
			break;case 5:
				ime = "Goran";
				break;case 6:
					ime = "Ivana";
					break;case 7:
						ime = "Jelka";
						break;case 8:
							ime = "Ljubo";
							break;
		case 9:
				ime = "Nenad";
				break;
		case 10:
			ime = "Nedeljka";
			break;
		case 11:
			ime = "Sanja";
			break;

		case 12:
			ime = "Slobodan";
			break;
		case 13:
			ime = "Smiljana";
			break;
		case 14:
			ime = "Stanimir";
			break;
		case 15:
			ime = "Teodora";
			break;

		}
	}
}
