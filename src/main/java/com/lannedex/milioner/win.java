/*
 * Shows the final result from the "score" and "left" extras and marks every user row with
 * razdeljen=1. When a connected network exists, a WebView loads a scores page with both values as
 * query parameters; otherwise it renders a local HTML summary. A progress dialog opened at the
 * start is dismissed when that page finishes loading, or at once when offline. Tapping TextView01
 * closes the activity.
 */
package com.lannedex.milioner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class win extends Activity {//izpis gratulacij

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win);
		
		Intent intent= getIntent(); 
		Bundle b = intent.getExtras();

		//pridobi vrednosti in nastavi razdeljen na zmagan potem lahko razdeli nagrado
		int score = (Integer) b.get("score");
		// Both extras must be present Integers, because unboxing a missing value throws; "left" is
		// shown and sent as the level.
		int stopnja = (Integer) b.get("left");

		final ProgressDialog pd = ProgressDialog.show(this, "", "Pri\u010dekajte...", true);
		
		TextView meni = (TextView)findViewById(R.id.TextView01);
		
		WebView myWebView = (WebView) findViewById(R.id.webView1);
		// Enables plugins and JavaScript for whatever page the WebView loads.
		myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		myWebView.getSettings().setJavaScriptEnabled(true);
		
		SQLiteDatabase db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
		// This runs before any submission, so the flag is set whether or not the scores reach the
		// server.
		db.execSQL("UPDATE user SET razdeljen=1;");
		db.close();
		
		//pregleda ce je internet na voljo
		if(isNetworkAvailable()){
			// A custom client is needed so onPageFinished fires and can dismiss the dialog once
			// the remote page has loaded.
			myWebView.setWebViewClient(new WebViewClient()
	        {
	            @Override
	            public void onPageFinished(WebView view, String url)
	            {
	            	if(pd.isShowing()&&pd!=null)
	                     pd.dismiss();
	            }
	        }
	    );
			//posle stopnjo in score na streznik
			myWebView.loadUrl("http://scores.example/submit.html?score="+score+"&st="+stopnja);
		}else
		{//ce ni interneta
			// No page load will call onPageFinished on this path, so the dialog is dismissed here
			// instead.
			pd.dismiss();
			// For score 500 and level 7 the page shows 500 as the result and 7 as the level; the
			// null base URL means the content has no origin.
			myWebView.loadDataWithBaseURL(null,"<html><head><style>html {background-color:#001A4C; color:white; text-align:center; margin:auto;}</style></head><h2>Vaš rezultat: "+score+"</h2>Nivo: "+stopnja+"<br><br><h5>Nema internetskog pristupa.</h5><h6>Spojite se na internet ako želite poslati svoje rezultate!</h6></html>", "text/html", "utf-8",null);
		}
		
		//nazaj
		meni.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	finish();
		    }
		  });
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when no network is active, so both the null check and
	    // isConnected must pass.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
