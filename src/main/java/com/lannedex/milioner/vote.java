/*
 * Shows an image matching the answer letter passed in the "pravilen" extra, then closes itself
 * after three seconds with a custom transition.
 */
package com.lannedex.milioner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.ImageView;

public class vote extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote);

		ImageView img =(ImageView)findViewById(R.id.imageView1);
		
		//dobi pravilen odgovor
		Intent intent = getIntent();
		// The intent must carry extras with this key; letters other than a to d leave the image
		// from the layout unchanged.
		String pravilen = intent.getExtras().getString("pravilen");
		
		//preveri iamgeview in glede na izbran odgovor ga nastavi
		if(pravilen.equals("a"))
		{
			img.setImageResource(R.drawable.glasa);
		}if(pravilen.equals("b"))
		{
			img.setImageResource(R.drawable.glasb);
		}if(pravilen.equals("c"))
		{
			img.setImageResource(R.drawable.glasc);
		}if(pravilen.equals("d"))
		{
			img.setImageResource(R.drawable.glasdd);
		}

		//po 3 sekundah zapre okno
	    new Handler().postDelayed(new Runnable() {
 
	    	@Override
	    	public void run() {
	    		 // Runs on the main thread 3000 ms after onCreate, whether or not the user has
	    		 // done anything.
	    		 finish();
	    		 overridePendingTransition(R.layout.mainfadein, R.layout.splashfadeout);
	    	}
	    }, 3000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
