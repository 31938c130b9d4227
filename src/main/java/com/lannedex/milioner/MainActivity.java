/*
 * A fifteen-question quiz screen. `get` loads a random unused question for the current level into
 * static fields, and `set` clears the buttons and reveals that question on a timed schedule. The
 * answer listeners lock input and hand off to `changecorrect`, which advances, or `changewrong`,
 * which ends the game. Three one-use lifelines read the same static question data and open the
 * `call` or `vote` screens or blank two answers. A correct tap increments `counter` and calls
 * `get` before the delayed `set`, so the next question is already loaded when `set` displays it.
 */
package com.lannedex.milioner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends Activity {
	/**
	 * Difficulty level used in `get`'s query; `special` sets it to 1, 2 or 3 from the question
	 * number before each query.
	 */
	static int stopnja = 1;
	
	static String vprasanje = "";
	static String answerA = "";
	static String answerB = "";
	static String answerC = "";
	static String answerD = "";
	/**
	 * Letter "a" to "d" of the right answer, compared against `current` by the answer listeners
	 * and read by the lifelines and `changewrong`.
	 */
	static String pravilen = "";
	/**
	 * Text of the right answer, chosen from `answerA` to `answerD` by the call lifeline and passed
	 * to the `call` screen.
	 */
	static String pravilentext;
	static String current = "";
	
	SQLiteDatabase db;
	static TextView one;
	static TextView two;
	static TextView three;
	static TextView four;
	
	static TextView question;
	
	//busy tag
	static int busy = 1;
	static int lock = 0;
	/**
	 * Lifeline flags: 1 means still available, 0 means used. They are static, so they outlive the
	 * activity and are reset in `onCreate` and `changewrong`.
	 */
	static int call = 1;
	static int polovica = 1;
	static int glas = 1;
	/**
	 * The tapped answer view; `changecorrect` and `changewrong` flash its background.
	 */
	static TextView chosen;
	static ImageButton klici;
	static ImageButton polovicka;
	static ImageButton glasljudstva;
	
	MediaPlayer ending;
	MediaPlayer lost;
	MediaPlayer correct;
	MediaPlayer newq;
	
	int score = 0;
	/**
	 * Rises by one on every question after the first, so question n adds (n-1)*100. After all 15
	 * questions, `score` is 100*(1+2+...+15) = 12000 before the time bonus.
	 */
	int boost = 0;
	/**
	 * Time bonus added to `score` only on a win. It starts at 380000 and drops 1011 per timer
	 * tick, so a faster finish keeps more of it.
	 */
	int addon = 380000;
	/**
	 * One-based number of the current question; 16 means all fifteen were answered correctly.
	 */
	int counter = 1;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		
		// Ticks once a second for 380000 ms, shrinking `addon`; `onFinish` sets the bonus to 0.
		final CountDownTimer timer = new CountDownTimer(380000,1000) {

			public void onTick(long millisUntilFinished) {
				addon = addon - 1011;
			}

			public void onFinish() {
				addon = 0;
			}
		};
		timer.start();
		
 		// Static state survives from a previous game, so the lifelines and the input lock are
 		// restored here.
 		call = 1;
		polovica = 1;
		glas = 1;
 		busy = 1;
 		
 		
		MediaPlayer.create(this, R.raw.check);
		ending = MediaPlayer.create(this, R.raw.ending);
		final MediaPlayer jocker = MediaPlayer.create(this, R.raw.joker_1);
		lost = MediaPlayer.create(this, R.raw.wronganswer);
		correct = MediaPlayer.create(this, R.raw.correct);
		newq = MediaPlayer.create(this, R.raw.newq);
		db = openOrCreateDatabase("Base.db", SQLiteDatabase.OPEN_READWRITE, null);
		
		// Reads the first row of `user`. "1" in column black forces portrait and "0" forces
		// landscape; any other value leaves the orientation unchanged.
		Cursor cd = db.rawQuery("SELECT * from user", null);
		cd.moveToFirst();
		String id;
		id = cd.getString(cd.getColumnIndex("black"));
		if(id.equals("1")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if(id.equals("0")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		cd.close();
		db.close();
		
		ads();
		
		get(counter);

		// `set` below writes to these static views, so they must be looked up before it is called.
		one = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);
		three = (TextView) findViewById(R.id.three);
		four = (TextView) findViewById(R.id.four);
		question = (TextView) findViewById(R.id.vprasanje);
		
		klici = (ImageButton) findViewById(R.id.ImageButton03);
		polovicka = (ImageButton) findViewById(R.id.imageButton2);
		glasljudstva = (ImageButton) findViewById(R.id.imageButton3);
		

		set();
		
		// Opens the `scores` screen on top at once; the delayed question reveal started by `set`
		// keeps running underneath.
		Intent myIntent = new Intent(getBaseContext(), scores.class);
		myIntent.putExtra("counter", counter);		
		startActivity(myIntent);
        overridePendingTransition(R.layout.mainfadein,R.layout.splashfadeout);

		// Acts only while `busy` is 0 and sets it to 1 at once, so further taps during the
		// animation are ignored. On a correct answer the next question is fetched before the
		// animation, and the later `set` shows it. The wrong branch must not call `get`, because
		// `changewrong` reads `pravilen` to mark the right answer.
		one.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (busy == 0) {
					one.setBackgroundResource(R.drawable.buttonpes);
					current = "a";
					
					if (current.equals(pravilen)) {
						busy=1;
						counter++;
						get(counter);
						chosen = (TextView) findViewById(R.id.one);
						changecorrect(0);
					} else {
						busy=1;
						chosen = (TextView) findViewById(R.id.one);
						changewrong(0);
					}
				}
			}
		});

		// Same flow as button A, with letter "b".
		two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (busy == 0) {
					two.setBackgroundResource(R.drawable.buttonpes);
					current = "b";
					
					if (current.equals(pravilen)) {
						busy=1;
						counter++;
						get(counter);
						chosen = (TextView) findViewById(R.id.two);
						changecorrect(0);

					} else {
						busy=1;
						chosen = (TextView) findViewById(R.id.two);
						changewrong(0);

					}
				}
			}
		});

		// Same flow as button A, with letter "c".
		three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (busy == 0) {
					three.setBackgroundResource(R.drawable.buttonpes);
					current = "c";
					
					if (current.equals(pravilen)) {
						busy=1;
						counter++;
						get(counter);
						chosen = (TextView) findViewById(R.id.three);
						changecorrect(0);

					} else {
						busy=1;
						chosen = (TextView) findViewById(R.id.three);
						changewrong(0);

					}
				}
			}
		});

		// Same flow as button A, with letter "d".
		four.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (busy == 0) {
					four.setBackgroundResource(R.drawable.buttonpes);
					current = "d";
					
					if (current.equals(pravilen)) {
						busy=1;
						counter++;
						get(counter);
						chosen = (TextView) findViewById(R.id.four);
						changecorrect(0);

						
					} else {
						busy=1;
						chosen = (TextView) findViewById(R.id.four);
						changewrong(0);

					}
				}
			}
		});
		
		// Usable once per game and only while input is open. It looks up the text of the correct
		// letter and sends the question, the letter and that text to the `call` screen.
		klici.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(call==1 && busy==0){
					call=0;
					jocker.start();
					klici.setImageResource(R.drawable.calld);
					Intent myIntent = new Intent(getBaseContext(), call.class);
					myIntent.putExtra("pravilen", pravilen);
					myIntent.putExtra("text", vprasanje);
					if("a".equals(pravilen)){
						pravilentext = answerA;
					}
					if("b".equals(pravilen)){
						pravilentext = answerB;
					}
					if("c".equals(pravilen)){
						pravilentext = answerC;
					}
					if("d".equals(pravilen)){
						pravilentext = answerD;
					}
					myIntent.putExtra("pravilentext", pravilentext);
					startActivity(myIntent);
			        overridePendingTransition(R.layout.mainfadein,R.layout.splashfadeout);
				}
			}
		});
		
		
		// Blanks the text of two wrong answers. For "a" or "c" it clears B and D; for "b" or "d"
		// it clears A and C. For example, with `pravilen` "c" only A and C stay visible.
		polovicka.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(polovica==1 && busy==0){
					jocker.start();
					polovica=0;
					polovicka.setImageResource(R.drawable.polpold);
					if(pravilen.equals("a")){
						two.setText("");
						four.setText("");
					}
					if(pravilen.equals("b")){
						one.setText("");
						three.setText("");
					}
					if(pravilen.equals("c")){
						two.setText("");
						four.setText("");
					}
					if(pravilen.equals("d")){
						one.setText("");
						three.setText("");
					}
				}
			}
		});
		
		
		// Usable once per game; only the correct letter is passed to the `vote` screen.
		glasljudstva.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(glas==1 && busy==0){
					jocker.start();
					glas=0;
					glasljudstva.setImageResource(R.drawable.glasd);
					
					Intent myIntent = new Intent(getBaseContext(), vote.class);
					myIntent.putExtra("pravilen", pravilen);
					
					startActivity(myIntent);
			        overridePendingTransition(R.layout.mainfadein,R.layout.splashfadeout);
				}
			}
		});		
	}
	
	/**
	 * Adds no items, yet returns true.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	
	public static void update(){
	}
	
	/**
	 * Uses the counter field for the level; index 0 only marks the one retry after a level ran out.
	 * It picks a random row among the questions at the current level whose vprasanje_id is still 1.
	 * Setting that row's vprasanje_id to 0 means later calls draw it again only after every
	 * question of its level has been drawn.
	 */
	public void get(int index){
		// After the 15th correct answer `counter` is 16, so no query runs and `set` takes the win
		// branch.
		if(counter <= 15){
			try{
				special(counter);
				db = openOrCreateDatabase("Base.db",SQLiteDatabase.OPEN_READWRITE, null);			
				// A level with no unused rows makes the cursor calls throw. The catch then marks
				// that level's questions unused again and calls get once more.
				Cursor cd = db.rawQuery("SELECT * from vprasanja where stopnja="+stopnja+" AND vprasanje_id =1", null);
				cd.moveToLast();
				int length = cd.getCount();
				Random r = new Random();
				int Low = 1;
				int High = length+1;
				// Picks a value from 1 to length, so position randomNum-1 runs from 0 to length-1.
				// For example, length 4 gives positions 0 to 3. With length 0, `nextInt(0)` throws
				// and control goes to the catch.
				int randomNum = r.nextInt(High-Low) + Low;	
				cd.moveToPosition(randomNum-1);
				
				String id2;
				id2 = cd.getString(cd.getColumnIndex("_id"));
				int idd2 = Integer.parseInt(id2);
				// The row is marked drawn before its columns are read; the open cursor still holds
				// the fetched values.
				db.execSQL("UPDATE vprasanja SET vprasanje_id=0 WHERE _id ="+idd2+";");
			
				vprasanje = cd.getString(cd.getColumnIndex("vprasanje_text"));
				answerA = cd.getString(cd.getColumnIndex("a"));
				answerB = cd.getString(cd.getColumnIndex("b"));
				answerC = cd.getString(cd.getColumnIndex("c"));
				answerD = cd.getString(cd.getColumnIndex("d"));
				pravilen = cd.getString(cd.getColumnIndex("pravilen"));
				cd.close();
				db.close();
			} catch(Exception e){
				// Marks every question of the current level unused again.
				db.execSQL("UPDATE vprasanja SET vprasanje_id=1 WHERE stopnja=?;", new Object[] { stopnja });
				db.close();
				// Allows one retry only. The retry passes 0, so a second failure does not recurse,
				// and the level still comes from `counter`, not `index`.
				if(index != 0){
					get(0);
				}
			}
		}

	}
	
	public void set(){
		// Any question after the first plays the new-question sound and adds `boost`*100 to
		// `score`.
		if(counter > 1){
			newq.start();
			boost++;
			score = score + (boost * 100);
		}
		
		// Win: adds the remaining time bonus, opens `win` with the score and 15, and closes this
		// screen.
		if(counter > 15){
			ending.start();
			score = score + addon; 
			Intent myIntent = new Intent(getBaseContext(), win.class);
			myIntent.putExtra("score", score);
			myIntent.putExtra("left", 15);			
			startActivity(myIntent);
	        overridePendingTransition(R.layout.mainfadein,R.layout.splashfadeout);
	        finish();
		}else{
			
			// Keeps input locked and clears every view until the staged reveal completes.
			busy=1;
			one.setBackgroundResource(R.drawable.btnnew);
			two.setBackgroundResource(R.drawable.btnnew);
			three.setBackgroundResource(R.drawable.btnnew);
			four.setBackgroundResource(R.drawable.btnnew);
			
	        question.setText("");
	        one.setText("");
	        two.setText("");
	        three.setText("");
	        four.setText("");
	        
	        // Reveal timeline from this call: the question at 800 ms, then A at 1700, B at 2500, C
	        // at 3300 and D at 4100 ms. Only after D appears does `busy` return to 0 and taps are
	        // accepted.
	        new Handler().postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                	
		      	question.setText(vprasanje);
		      	
		      	new Handler().postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                
	      		new Handler().postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                		// `Html.fromHtml` renders the letter prefix in a colored font ahead of
	                		// the plain answer text.
	                		one.setText(Html.fromHtml("<font color=#EAC117>A:</font> "+answerA));
	                		new Handler().postDelayed(new Runnable() {
				                @Override
				                public void run() {
				      		      two.setText(Html.fromHtml("<font color=#EAC117>B:</font> "+answerB));
				      		     new Handler().postDelayed(new Runnable() {
								                @Override
								                public void run() {
								      		      three.setText(Html.fromHtml("<font color=#EAC117>C:</font> "+answerC));
								      		     new Handler().postDelayed(new Runnable() {
											                @Override
											                public void run() {
											      		     
											     		      four.setText(Html.fromHtml("<font color=#EAC117>D:</font> "+answerD));
											     		      busy=0;
											                }
											          }, 800);
								                }
								          }, 800);
				                }
				          }, 800);
	                }
	      		}, 800);
	              }
		      }, 100);
	              }
	          }, 800);	
		}
	}
	
	/**
	 * Timeline after the tap: the chosen button alternates backgrounds at 400, 800, 1200 and 1600
	 * ms, and turns correct with a sound at 2100 ms. At 2300 ms the `scores` screen opens with the
	 * already incremented `counter`, and `set` is scheduled for 5300 ms.
	 */
	public void changecorrect(int value){

        new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	chosen.setBackgroundResource(R.drawable.button1);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	chosen.setBackgroundResource(R.drawable.buttonpes);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	chosen.setBackgroundResource(R.drawable.button1);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	chosen.setBackgroundResource(R.drawable.buttonpes);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	correct.start();
	  	chosen.setBackgroundResource(R.drawable.correct);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
		  
		new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
		  	// Relocks input before `set` redraws the next question.
		  	busy = 1;
		  	set();
		}
		}, 3000);
			
		Intent myIntent = new Intent(getBaseContext(), scores.class);
		myIntent.putExtra("counter", counter);	
		startActivity(myIntent);
        overridePendingTransition(R.layout.mainfadein,R.layout.splashfadeout);
			        
	        }
	        }, 200);
	        }
	        }, 500);
	        }
	        }, 400);
	        }
	        }, 400);
	        }
	        }, 400);
	        }
	        }, 400);
	}
	
	/**
	 * Same flash as `changecorrect` at 400 to 1600 ms. At 2100 ms it plays the wrong-answer sound,
	 * marks the chosen view wrong and the `pravilen` view correct. At 3900 ms it resets the static
	 * lifeline flags, opens `end` with `score` and the question number reached, and finishes.
	 */
	public void changewrong(int value){

        new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	chosen.setBackgroundResource(R.drawable.button1);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	chosen.setBackgroundResource(R.drawable.buttonpes);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	chosen.setBackgroundResource(R.drawable.button1);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	  	chosen.setBackgroundResource(R.drawable.buttonpes);
	  	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
	  
	        lost.start();
	  	
	        chosen.setBackgroundResource(R.drawable.wrong);
		
	        if("a".equals(pravilen)){
				one.setBackgroundResource(R.drawable.correct);
			}
			if("b".equals(pravilen)){
				two.setBackgroundResource(R.drawable.correct);
			}
			if("c".equals(pravilen)){
				three.setBackgroundResource(R.drawable.correct);
			}
			if("d".equals(pravilen)){
				four.setBackgroundResource(R.drawable.correct);
			}
			
	        new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
      		
                call=1;
                polovica=1;
                glas=1;
	    	    busy=1;  
	                
				Intent myIntent = new Intent(getBaseContext(), end.class);
				myIntent.putExtra("score", score);
				myIntent.putExtra("left", counter);
				startActivity(myIntent);
				finish();

                }
          }, 1800);
        }
        }, 500);
        }
        }, 400);
        }
        }, 400);
        }
        }, 400);
        }
        }, 400);
	}
	
	private InterstitialAd interstitial;
	private static final String TEST_DEVICE_ID = "A9C2B34D88521BFF8B02215DC8912554";	  
	/**
	 * Loads a banner into `adView`. Requests from the emulator or from the device matching
	 * `TEST_DEVICE_ID` are flagged as test requests.
	 */
	public void ads(){
		 AdView adView = (AdView)this.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    .addTestDevice(TEST_DEVICE_ID)
		    .build();
		    adView.loadAd(adRequest);
	}
	
	/**
	 * Maps a question number to a level: 0 to 5 give 1, 6 to 10 give 2, and 11 to 15 give 3. For
	 * example, question 7 queries level 2. Any other value leaves `stopnja` unchanged.
	 */
	public void special(int index){
		switch(index){
		case 0:
			stopnja = 1;
			break;
		case 1:
			stopnja = 1;
			break;
		case 2:
			stopnja = 1;
			break;
		case 3:
			stopnja = 1;
			break;
		case 4:
			stopnja = 1;
			
			break;case 5:
				stopnja = 1;
				
				break;
		case 6:
				stopnja = 2;
				break;
		case 7:
			stopnja = 2;
			break;
		case 8:
			stopnja = 2;
			break;
		case 9:
			stopnja = 2;
			break;
		case 10:
			stopnja = 2;
			break;
		case 11:
			stopnja = 3;
			break;
		case 12:
			stopnja = 3;
			break;
		case 13:
			stopnja = 3;
			break;
		case 14:
			stopnja = 3;
			break;
		case 15:
			stopnja = 3;
			break;
		}
	}
}
