/*
 * Lets the player choose between two options kept as the "black" flag of the user table in
 * Base.db, highlighting the chosen image button in white. onCreate reads the stored flag from the
 * first user row to preselect a button, the two button listeners toggle the shared number field,
 * and confirm writes that value back and opens mainmenu for 0 or mainmenu2 for 1. The database is
 * opened and closed around each access and is not held between them.
 */
package com.lannedex.milioner;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class settings extends Activity {
	SQLiteDatabase db;
	/**
	 * Mirrors the highlighted option, 0 for option1 and 1 for option2, and confirm decides from it
	 * what to write and which menu to open; it starts at 0.
	 */
	int number = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		final ImageButton option1 = (ImageButton)findViewById(R.id.imageButton1);
	    final ImageButton option2 = (ImageButton)findViewById(R.id.imageButton2);
		Button confirm = (Button)findViewById(R.id.button1);
		
		db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT * from user", null);
		// Only the first row of user is read, so the table must hold at least one row before this
		// screen opens.
		c.moveToFirst();
		// The flag is compared as text, so any value other than "0" or "1" highlights neither
		// button and number stays 0.
		String black = c.getString(c.getColumnIndex("black"));
		if(black.equals("0"))
		{
			option1.setBackgroundColor(Color.WHITE);
			number = 0;
		}if(black.equals("1"))
		{
			option2.setBackgroundColor(Color.WHITE);
			number = 1;
		}
		c.close();
		db.close();
		
		//Listern dogodkov
		option1.setOnClickListener(new View.OnClickListener() {
		      @Override
		      public void onClick(View v) {
		        // Each listener sets one button white and the other transparent, so only one
		        // highlight shows at a time.
		        option1.setBackgroundColor(Color.WHITE);
		        option2.setBackgroundColor(Color.TRANSPARENT);
		        number = 0;
		      }
		    });
		option2.setOnClickListener(new View.OnClickListener() {
		      @Override
		      public void onClick(View v) {
		        option1.setBackgroundColor(Color.TRANSPARENT);
		        option2.setBackgroundColor(Color.WHITE);
		        number = 1;
		      }
		    });

		confirm.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	if(number==0)
		    	{
		    		db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
		    		// With no WHERE clause this sets black on every row of user, not only the one
		    		// read above.
		    		db.execSQL("UPDATE user SET black=0;");
		    		db.close();
		    		Intent act = new Intent(settings.this, mainmenu.class);
		    		startActivity(act);
		    		// Finishing removes this screen from the back stack, so Back from the menu
		    		// does not return here.
		    		finish();
		    		
		    	}if(number==1)
		    	{
		    		db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
		    		db.execSQL("UPDATE user SET black=1;");
		    		db.close();
		    		Intent act = new Intent(settings.this, mainmenu2.class);
		    		startActivity(act);
		    		finish();
		    	}
		    }
		  });

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
