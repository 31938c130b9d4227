/*
 * Start-up screen that prepares the database and then chooses a menu. It first runs importdb,
 * which works through DataBaseHelper. It then makes sure the user table exists with a default row
 * whose black value depends on screen size, and reads that value back. After 3 seconds it opens
 * mainmenu2 for "1" or mainmenu for "0" and finishes itself.
 */
package com.lannedex.milioner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import java.io.IOException;

public class ingame extends Activity {
	/**
	 * Static, so one handle field is shared by all instances; each step opens it and closes it
	 * again.
	 */
	static SQLiteDatabase db;
	String id;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ingame);
		importdb();
		// Large and extra-large screens store black 0, and smaller screens store black 1. The
		// fixed id 0 with INSERT OR IGNORE means only the first run's row is kept, so the stored
		// value survives later launches.
		if(isTablet(getApplicationContext())){
		db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS user("
				+ "id INTEGER primary key ,black INTEGER,razdeljen INTEGER,fullscreen INTEGER, swipe INTEGER, opomnik INTEGER, user VARCHAR);");

		db.execSQL("INSERT OR IGNORE INTO user(" + "id, black, razdeljen, fullscreen, swipe, opomnik, user)"
		+ " VALUES (0, 0, 0, 0, 0, 0, 'Uporabnik');");
		db.close();
		}
		else{ //zaslon je manjsi (telefon):
		db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS user("
		+ "id INTEGER primary key ,black INTEGER,razdeljen INTEGER,fullscreen INTEGER, swipe INTEGER, opomnik INTEGER, user VARCHAR);");
		
		db.execSQL("INSERT OR IGNORE INTO user" + "(id, black, razdeljen, fullscreen, swipe, opomnik, user)"
				+ " VALUES (0, 1, 0, 0, 0, 0, 'Uporabnik');");
		db.close();
		}
		db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
		final Cursor cd = db.rawQuery("SELECT * from user", null);
		cd.moveToFirst();
		id = cd.getString(cd.getColumnIndex("black"));
		cd.close();
		db.close();
		
		// Any black value other than "1" or "0" starts no menu and leaves this screen open.
		new Handler().postDelayed(new Runnable(){
			 public void run() {
				 
		
		if(id.equals("1")){
			Intent intent = new Intent(ingame.this, mainmenu2.class);
			startActivity(intent);
			finish();}
		if(id.equals("0")){
			Intent intent = new Intent(ingame.this, mainmenu.class);
			startActivity(intent);
			finish();}
			 }}, 3000);
		
		db.close();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	/**
	 * An IOException from createDataBase becomes an Error that ends the app. An SQLException from
	 * openDataBase is rethrown, caught by the outer catch and dropped, so onCreate carries on.
	 */
	public void importdb() {

		try {
			DataBaseHelper myDbHelper = new DataBaseHelper(this);

			try {

				myDbHelper.createDataBase();

			} catch (IOException ioe) {

				throw new Error("Unable to create database");

			}

			try {

				myDbHelper.openDataBase();
				myDbHelper.close();

			} catch (SQLException sqle) {

				throw sqle;

			}

		} catch (SQLException sqle2) {

		}
	}
	/**
	 * Masks the size bits of screenLayout. Because LARGE and XLARGE have higher values than SMALL
	 * and NORMAL, only the first two pass the comparison.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
