/*
 * Shows the result of a finished game in a WebView. It first reads the black column of the first
 * user row from Base.db, then takes the score and left extras from the launching intent. With an
 * active connection it loads a remote page carrying both values in its query string; otherwise it
 * renders an inline HTML summary. A progress dialog opened before this branch is dismissed when
 * the remote page finishes, or at once when offline. One text view closes the activity, and the
 * other returns to MainActivity and shows an interstitial ad, which is prepared only when left
 * exceeds 3.
 */
package com.lannedex.milioner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class end extends Activity {
	/**
	 * Holds the black column as a string; it is set once in onCreate and read only by the first
	 * view's click listener.
	 */
	String id;
	SQLiteDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end);
		db = openOrCreateDatabase("Base.db", MODE_PRIVATE, null);
		
		// The result of moveToFirst is not checked, so an empty user table makes getString throw
		// instead of yielding a value.
		final Cursor cd = db.rawQuery("SELECT * from user", null);
		cd.moveToFirst();
		id = cd.getString(cd.getColumnIndex("black"));
		cd.close();
		db.close();
		
		Intent iin = getIntent();  //GETS THE INTENT
		Bundle b = iin.getExtras();    //GET THE BUNDLE IN INTENT
		// Both extras are cast to Integer and unboxed. A missing key gives null and throws on
		// unboxing, and an intent with no extras makes b null.
		int score = (Integer) b.get("score");
		int stopnja = (Integer) b.get("left");
		// The indeterminate dialog is shown before the branch so that both the online and the
		// offline path can dismiss it.
		final ProgressDialog pd = ProgressDialog.show(end.this, "", "Pričekajte...", true);

		TextView button1 = (TextView) findViewById(R.id.TextView01);
		TextView button2 = (TextView) findViewById(R.id.TextView03);
		
		WebView web = (WebView) findViewById(R.id.webView1);
		web.getSettings().setPluginState(WebSettings.PluginState.ON);
		web.getSettings().setJavaScriptEnabled(true);
		
		if(isNetworkAvailable())
		{
			// Only the online path installs this client, so the dialog stays up until the remote
			// page reports it has finished loading.
			web.setWebViewClient(new WebViewClient() {
	            public void onPageFinished(WebView view, String url) {
	                if (pd.isShowing() && pd!=null){
	                    pd.dismiss();
	                }
	            }
	        });	
		// For score 7 and left 5, the query string ends in score=7&st=5.
		web.loadUrl("http://quiz.example/submit.html?score="+score+"&st="+stopnja);
		}
		else
		{
		pd.dismiss();
		// The values are concatenated in as decimal text, and the base URL is null, so the image
		// reference is not resolved against any site.
		String postData = "<html><head><style>html {background-color:#001A4C; color:white; text-align:center; margin:auto;}</style></head><img src='bible.png' width='40%'/><br><h2>Vaš rezultat: "+score+"</h2>Nivo: "+stopnja+"<br><br><h5>Nema internetskog pristupa.</h5><h6>Spojite se na internet ako želite poslati svoje rezultate!</h6></html>";
		web.loadDataWithBaseURL(null,postData, "text/html", "utf-8", null);
		}
		button1.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v)
		{
			// A value of either "0" or "1" closes the activity; any other value leaves the view
			// without effect.
			if(id.equals("1")){end.this.finish(); }
			if(id.equals("0")){end.this.finish(); }
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				
			Intent intent = new Intent(end.this, MainActivity.class);
			startActivity(intent);
			finish();
				
			// This runs after startActivity and finish have been called, and shows the ad only if
			// one finished loading.
			displayInterstitial(); 
			}
			});
		
		// Below level 4, interstitial stays null, so displayInterstitial does nothing.
		if(stopnja > 3){// mpdalne reklame
		    // Prepare the Interstitial Ad
		    interstitial = new InterstitialAd(this);
		    // Insert the Ad Unit ID
		    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		    AdRequest adRequest = new AdRequest.Builder()
		    .build();
		    interstitial.loadAd(adRequest);
		 
		    // Set Ad Listener to use the callbacks below
		    interstitial.setAdListener(new AdListener() {
		      @Override
		      public void onAdLoaded() {
			}
		    });
			}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
private InterstitialAd interstitial;
	
	public void displayInterstitial() {
	  // The check covers both an ad that was never requested and one still loading.
	  if (interstitial != null && interstitial.isLoaded()) {
	    interstitial.show();
	  }

	}
	/**
	 * Returns true only when there is an active network that reports itself connected; no active
	 * network gives false.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
