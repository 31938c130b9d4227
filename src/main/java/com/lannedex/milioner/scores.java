/*
 * Highlights one row of a fifteen-row ladder for a short time and then closes. It reads the int
 * extra counter, paints all fifteen text views the base colour, then colours the row matching
 * counter. After 2.5 seconds it finishes with a custom transition.
 */
package com.lannedex.milioner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.TextView;

public class scores extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores);
		
		Intent iin= getIntent();
		Bundle b = iin.getExtras();
		// getInt returns 0 when the key is missing. Zero, negatives and values above 16 match no
		// case, so every row keeps the base colour.
		int i = b.getInt("counter");
		
		// The constants are final locals initialised with literals, which makes them compile-time
		// constants and lets them serve as case labels.
		final int one = 1;
		final int two = 2;
		final int three = 3;
		final int four= 4;
		final int five = 5;
		final int six = 6;
		final int seven = 7;
		final int eight = 8;
		final int nine = 9;
		final int ten = 10;
		final int eleven = 11;
		final int twelve = 12;
		final int thirteen = 13;
		final int fourteen = 14;
		final int fifteen = 15;
		final int sixteen = 16;
		
		// Counter 1 maps to text, and counter n from 2 to 15 maps to TextView with number n-1, so
		// counter 8 highlights text7.
		TextView text = (TextView) findViewById(R.id.textView1);
		TextView text1 = (TextView) findViewById(R.id.TextView01);
		TextView text2 = (TextView) findViewById(R.id.TextView02);
		TextView text3 = (TextView) findViewById(R.id.TextView03);
		TextView text4 = (TextView) findViewById(R.id.TextView04);
		TextView text5 = (TextView) findViewById(R.id.TextView05);
		TextView text6 = (TextView) findViewById(R.id.TextView06);
		TextView text7 = (TextView) findViewById(R.id.TextView07);
		TextView text8 = (TextView) findViewById(R.id.TextView08);
		TextView text9 = (TextView) findViewById(R.id.TextView09);
		TextView text10 = (TextView) findViewById(R.id.TextView10);
		TextView text11 = (TextView) findViewById(R.id.TextView11);
		TextView text12 = (TextView) findViewById(R.id.TextView12);
		TextView text13 = (TextView) findViewById(R.id.TextView13);
		TextView text14 = (TextView) findViewById(R.id.TextView14);
		
		// Every row is reset first so that, after the switch, at most one row carries a highlight
		// background.
		text.setBackgroundColor(Color.parseColor("#00297A"));
		text1.setBackgroundColor(Color.parseColor("#00297A"));
		text2.setBackgroundColor(Color.parseColor("#00297A"));
		text3.setBackgroundColor(Color.parseColor("#00297A"));
		text4.setBackgroundColor(Color.parseColor("#00297A"));
		text5.setBackgroundColor(Color.parseColor("#00297A"));
		text6.setBackgroundColor(Color.parseColor("#00297A"));
		text7.setBackgroundColor(Color.parseColor("#00297A"));
		text8.setBackgroundColor(Color.parseColor("#00297A"));
		text9.setBackgroundColor(Color.parseColor("#00297A"));
		text10.setBackgroundColor(Color.parseColor("#00297A"));
		text11.setBackgroundColor(Color.parseColor("#00297A"));
		text12.setBackgroundColor(Color.parseColor("#00297A"));
		text13.setBackgroundColor(Color.parseColor("#00297A"));
		text14.setBackgroundColor(Color.parseColor("#00297A"));
		
		
		switch (i) {
		case one: 
			text.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case two: 
			text1.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case three: 
			text2.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case four: 
			text3.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		// Counter 5 highlights text4 and sets its text to white. Counter 6 highlights text5 and
		// turns text4's text to the highlight orange.
		case five: 
			text4.setBackgroundColor(Color.parseColor("#FFA319"));
			text4.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		case six: 
			text5.setBackgroundColor(Color.parseColor("#FFA319"));
			text4.setTextColor(Color.parseColor("#FFA319"));
			break;
		case seven: 
			text6.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case eight: 
			text7.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case nine: 
			text8.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case ten: 
			text9.setBackgroundColor(Color.parseColor("#FFA319"));
			// Counters 10 and 11 repeat the same pattern on text9: white text when it is
			// highlighted, orange text once the next row is.
			text9.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		case eleven: 
			text10.setBackgroundColor(Color.parseColor("#FFA319"));
			text9.setTextColor(Color.parseColor("#FFA319"));
			break;
		case twelve: 
			text11.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case thirteen: 
			text12.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case fourteen: 
			text13.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		case fifteen: 
			text14.setBackgroundColor(Color.parseColor("#FFA319"));
			break;
		// Counter 16 has no row of its own and reuses text14 with a red background instead of
		// orange.
		case sixteen: 
			text14.setBackgroundColor(Color.parseColor("#FF0000"));
			break;
		}
		
		// The delayed finish lets the highlight show for 2500 ms. overridePendingTransition is
		// called right after finish so that the given animations replace the default exit
		// animation.
		new Handler().postDelayed(new Runnable(){
			 public void run() {
			     	finish();
					overridePendingTransition(R.layout.mainfadein,R.layout.splashfadeout);
					}
			 }, 2500);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
