/*
 * Runs the game's full-screen activity. It inflates the game layout, hands a GameRenderer to the
 * VortexView, places a bottom banner and an interstitial, and connects to Tapjoy to fetch a point
 * balance. Game flow moves through the static M.GameScreen value, which this activity sets from
 * key presses, dialogs and Tapjoy callbacks. onPause writes the screen, sound flag, every ring's
 * position, velocity and flags, the open level, high score and lives to the "XX" preferences, and
 * onResume reads them back through resume(). Balance replies land in getUpdatePoints and are kept
 * in Amount, which Check_Chance uses to choose between spending points for a life and earning
 * more.
 */
package bridavel.com.DivingDivas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.Hashtable;

public class Start extends Activity implements TapjoyNotifier {
	/**
	 * Set at the start of onCreate, so getContext returns null until an instance is created and
	 * afterwards returns the most recently created instance.
	 */
	private static Context CONTEXT;
	public static final String TAG = "TAPJOY EASY APP";
	LinearLayout adLinearLayout;
	AdView adView,adView1;
	View adView2;
	/**
	 * Key code of the direction pad key last pressed. onKeyDown sets it only for the four
	 * directions, and releasing any non-back key resets it to 0.
	 */
	int	 dpadKey=0 ;
	InterstitialAd interstitialAds;
	/**
	 * One request shared by both banner methods. Interstitial loads build a fresh request each
	 * time.
	 */
	AdRequest adRequest = new AdRequest.Builder().build();
	GameRenderer renderer=null ; 
	TextView pointsTextView;
	boolean earnedPoints = false;
	String displayText = "";
	/**
	 * Latest Tapjoy point balance. It stays -1 until the first getUpdatePoints reply, and
	 * Check_Chance treats that like any balance of 5 or less.
	 */
	public int Amount=-1;
	/**
	 * Adds a smart banner to the addgame layout and starts loading it. The view is stored in
	 * adView, so if both banner methods run, adView refers to whichever ran last.
	 */
	void adBANNER_Top()
	{	
		adView=new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		LinearLayout llayout=(LinearLayout)findViewById(R.id.addgame);
		llayout.addView(adView);
		adView.loadAd(adRequest);
	}
	/**
	 * Works like adBANNER_Top but targets the addgame1 layout; onCreate calls only this one.
	 */
	void adBANNER_Bottom()
	{	
		adView=new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		LinearLayout llayout=(LinearLayout)findViewById(R.id.addgame1);
		llayout.addView(adView);
		adView.loadAd(adRequest);
	}
	/**
	 * Must run before any displayInterstitial or interstitialAds.loadAd call, because both
	 * dereference interstitialAds.
	 */
	void ad_FullBANNER()
	{	
		interstitialAds=new InterstitialAd(this);
		interstitialAds.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAds.loadAd(new AdRequest.Builder().build());
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Stored before super.onCreate so the static getContext already works for code reached
		// during setup.
		Start.CONTEXT=this;
		// Only an initial value: onResume later overwrites it from preferences, falling back to 0.
		M.GameScreen = 0;          
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content;
		// otherwise it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.game);

		WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// Size is read from the default display before the renderer is constructed.
		M.ScreenWidth= mWinMgr.getDefaultDisplay().getWidth();
		M.ScreenHeight = mWinMgr.getDefaultDisplay().getHeight();

		renderer = new GameRenderer(this); 

		VortexView glSurface = (VortexView)findViewById(R.id.vortexview);
		glSurface.setRenderer(renderer);
		glSurface.showRenderer(renderer);
		// ad_FullBANNER comes first because displayInterstitial reads interstitialAds. The
		// following loadAd starts another request, so a later displayInterstitial can find a
		// loaded ad.
		ad_FullBANNER();adBANNER_Bottom();
		displayInterstitial();
		interstitialAds.loadAd(new AdRequest.Builder().build());
		
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		connectFlags.put("enable_logging", "true");        	
		String tapjoyAppID = "YOUR_TAPJOY_APP_ID";
		String tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";
		// The connect outcome is routed to onConnectSuccess or onConnectFail.
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), tapjoyAppID, tapjoySecretKey, connectFlags, new TapjoyConnectNotifier()
		{				
			public void connectSuccess() 
			{
				onConnectSuccess();
			}
			public void connectFail() 
			{
				onConnectFail();
			}				
		});		
        // The reply arrives in getUpdatePoints or getUpdatePointsFailed, because this activity is
        // passed as the TapjoyNotifier.
        GetPoints();
	}
	
	
	/**
	 * Registers a listener for points earned later. It sets earnedPoints and announces the amount
	 * in the text view and in a centred toast. The flag makes the next getUpdatePoints append the
	 * balance to this message instead of replacing it.
	 */
	public void onConnectSuccess() 
	{
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
			@Override
			public void earnedTapPoints(int amount) {
				earnedPoints = true;
				updateTextInUI("You've just earned " + amount + " Tap Points!");
				showPopupMessage("You've just earned " + amount + " Tap Points!");
 			}
		});
	}
	public void onConnectFail() 
	{
		Log.e(TAG, "Tapjoy connect call failed.");
		updateTextInUI("Tapjoy connect failed!");
	}	
	/**
	 * displayText is written at once on the calling thread, so getUpdatePoints can build on it
	 * before the runnable runs. The view is touched only on the UI thread, and the update is
	 * skipped while pointsTextView is null.
	 */
	private void updateTextInUI(final String text) {
		displayText = text;
		runOnUiThread(new Runnable() {            
            @Override
            public void run() {
    			if (pointsTextView != null) {
    			    pointsTextView.setText(text);
    			}
            }
        });
	}
	private void showPopupMessage(final String text) {
		runOnUiThread(new Runnable() {            
            @Override
            public void run() {
        		Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        		toast.setGravity(Gravity.CENTER, 0, 0);
        		toast.show();
            }
        });
	}
	public static Context getContext() {
		return CONTEXT;
	}   
	/**
	 * Records a direction key in dpadKey and passes it to super; for example, pressing left stores
	 * KEYCODE_DPAD_LEFT and returns super's result. Back opens the exit dialog and returns false
	 * without calling super, so the key itself does not close the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(getClass().getName(), "************************************onKeyDown************************************ "+ event.getKeyCode());
		boolean flag = true;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			dpadKey = KeyEvent.KEYCODE_DPAD_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			dpadKey = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			dpadKey = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			dpadKey = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
			
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {	
			showExitDialog();
			Log.d(getClass().getName(), "************************************KEYCODE_BACK************************************");
			flag = false;
		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
		
			if (M.GameScreen == 23) 
				M.GameScreen = 2;
			
			showExitDialog();
			displayInterstitial();
			interstitialAds.loadAd(new AdRequest.Builder().build());
			
		}

		return flag ? super.onKeyDown(keyCode, event) : flag;

	} 	
	/**
	 * Releasing back shows the interstitial if one is loaded, starts another load and returns
	 * false without calling super. Releasing any other key clears dpadKey and returns super's
	 * result.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			displayInterstitial();
			interstitialAds.loadAd(new AdRequest.Builder().build());
			Log.d(getClass().getName(), "************************************KEYCODE_BACK************************************"
							+ event.getKeyCode());
		}else if (keyCode != KeyEvent.KEYCODE_BACK) {
			dpadKey = 0;
			Log.d(getClass().getName(),
					"************************************onKeyUp************************************"
							+ event.getKeyCode());
		flag = super.onKeyUp(keyCode, event);
		}
		return flag;
	}	
	@Override
	public void onPause() {
		
		
		// Screen 8 is saved as screen 4, with mSel reset. For example, a game paused right after
		// SpendPointsForLife sets screen 8 resumes at screen 4, the only screen for which resume
		// restores the saved life count.
		if (M.GameScreen == 8) {
			M.GameScreen = 4;
			renderer.mSel = 0;
		}

		M.stop(Start.CONTEXT);

		SharedPreferences mPrefs = getSharedPreferences("XX", MODE_PRIVATE);

		SharedPreferences.Editor ed = mPrefs.edit();

		ed.putInt("screen", M.GameScreen);

		ed.putBoolean("setValue", M.soundOn);

		// Keys carry the ring index as a suffix, for example mRingX2, mRingVY2 and miss2 for ring
		// 2. resume reads the same names, so the two loops must change together.
		for (int i = 0; i < renderer.mRing.length; i++) {

			ed.putFloat("mRingX" + i, renderer.mRing[i].x);
			ed.putFloat("mRingY" + i, renderer.mRing[i].y);

			ed.putFloat("mRingVX" + i, renderer.mRing[i].vx);
			ed.putFloat("mRingVY" + i, renderer.mRing[i].vy);

			ed.putBoolean("miss" + i, renderer.mRing[i].isMiss);

			ed.putBoolean("cross" + i, renderer.mRing[i].isCross);
			ed.putBoolean("touch" + i, renderer.mRing[i].isTouch);
		}

		
		ed.putInt("openlevel", renderer.OpenLevel);
		ed.putInt("Hscore", renderer.root.High_Score);
		ed.putInt("mlife", renderer.mLife);
		// commit writes synchronously, so the data is stored before super.onPause runs.
		ed.commit();

		super.onPause();

	}
	@Override
	public void onResume() {

		Log.d(getClass().getName(), "************************************onResume************************************");
		// Saved state is restored before super.onResume and before the Tapjoy resume calls.
		resume();
		super.onResume();
		
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
        
        TapjoyConnect.getTapjoyConnectInstance().appResume();
		
	}

	void resume() {
		SharedPreferences mPrefs = getSharedPreferences("XX", MODE_PRIVATE);

		// The screen falls back to 0, while every other read falls back to the renderer's current
		// value, so keys never saved leave those values unchanged.
		M.GameScreen = mPrefs.getInt("screen", 0);

		M.soundOn = mPrefs.getBoolean("setValue", M.soundOn);

		for (int i = 0; i < renderer.mRing.length; i++) {

			renderer.mRing[i].x = mPrefs.getFloat("mRingX" + i,
					renderer.mRing[i].x);

			renderer.mRing[i].y = mPrefs.getFloat("mRingY" + i,
					renderer.mRing[i].y);

			renderer.mRing[i].vx = mPrefs.getFloat("mRingVX" + i,
					renderer.mRing[i].vx);

			renderer.mRing[i].vy = mPrefs.getFloat("mRingVY" + i,
					renderer.mRing[i].vy);

			renderer.mRing[i].isMiss = mPrefs.getBoolean("miss" + i,
					renderer.mRing[i].isMiss);

			renderer.mRing[i].isCross = mPrefs.getBoolean("cross" + i,
					renderer.mRing[i].isCross);
			
			renderer.mRing[i].isTouch = mPrefs.getBoolean("touch" + i,
					renderer.mRing[i].isTouch);

		}
		 
		renderer.root.High_Score = mPrefs.getInt("Hscore", renderer.root.High_Score);

		// Saved lives are only restored when coming back to screen 4
		if (M.GameScreen == 4) {
			renderer.mLife = mPrefs.getInt("mlife", renderer.mLife);

		}else{
			// Any other saved screen starts with 3 lives, whatever count was saved.
			renderer.mLife=3;
		}

		renderer.OpenLevel = mPrefs.getInt("openlevel", renderer.OpenLevel);
	}
	@Override
	public void onDestroy() {
		
		Log.d(getClass().getName(), "************************************onDestroy************************************");
	
		M.stop(Start.CONTEXT);
		super.onDestroy();
		M.playStop();
	}
	/**
	 * Marks screen 23 and then picks a dialog from the balance. For example, Amount 6 opens
	 * getSave_life, while 5 or the initial -1 opens getEarn_point.
	 */
	void Check_Chance(){
		M.GameScreen = 23;
        if(Amount > 5){
            getSave_life();
        }else{
            getEarn_point();
        }
		
	}
	void showExitDialog() 
	{
		
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle("Are U Sure Want To Exit Game?")
		.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					Intent i = new Intent(android.content.Intent.ACTION_VIEW);
					// The market id is this class's package name, bridavel.com.DivingDivas.
					i.setData(Uri.parse("market://details?id="+getClass().getPackage().getName()));
					startActivity(i);
				}
			})
		.setNegativeButton("Now",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// Exiting shows a loaded interstitial, resets the screen to 0 and
					// root.counter, then finishes. The following onPause therefore saves screen 0.
					displayInterstitial();
					interstitialAds.loadAd(new AdRequest.Builder().build());
					M.GameScreen = 0;
					renderer.root.counter = 0;
					finish();
				}
			})
			.show();
	}  	
	
	void tapjoy_fullad(){

		
		// On a successful response the ad is shown at once. A failure only writes the error code
		// to the text view.
		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(new TapjoyFullScreenAdNotifier() {
			 
			 public void getFullScreenAdResponseFailed(int error) {
		            updateTextInUI("getFullScreenAd error: " + error);
		      }
				
			 public void getFullScreenAdResponse() {
		            updateTextInUI("getFullScreenAd success");
		            TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
		     }	
		});
		
		
	}
	
	/**
	 * Replaces everything in adLinearLayout with the given view, on the UI thread.
	 */
	private void updateDisplayAdInUI(final View view) {
		runOnUiThread(new Runnable() {            
            public void run() {
    			adLinearLayout.removeAllViews();
    			adLinearLayout.addView(view);
            }
        });
	}
	// Shrinks a web view ad that is wider than the given width, keeping its aspect ratio
	private static View scaleDisplayAd(View webviewDisplayAd, int width) {
		
		int adWidth = webviewDisplayAd.getLayoutParams().width;
		int adHeight = webviewDisplayAd.getLayoutParams().height;
		
		// Ads no wider than width are returned untouched. For example, width 320 with a 480x75 ad
		// gives val 0.667, scale 66 percent and new params of 320 by 50.
		if (adWidth > width) {
			double val = (double) width / adWidth;
			// Truncated to a whole percentage, which is the unit setInitialScale takes.
			int scale = (int) (val * 100d);
			

			((WebView)webviewDisplayAd).getSettings().setSupportZoom(true);
			((WebView)webviewDisplayAd).setPadding(0, 0, 0, 0);
			((WebView)webviewDisplayAd).setVerticalScrollBarEnabled(false);
			((WebView)webviewDisplayAd).setHorizontalScrollBarEnabled(false);
			((WebView)webviewDisplayAd).setInitialScale(scale);
			// Multiplying before dividing keeps integer precision: 320*75 is 24000, and 24000/480
			// is 50.
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width, width*adHeight/adWidth);
			
			webviewDisplayAd.setLayoutParams(layout);
			
		}
		
		return webviewDisplayAd;
	}	
	 void tapjoy_earning(){
	        // Opens the Tapjoy offer wall. A failure sends the game to screen 2, and a success
	        // changes nothing here.
	        TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier() {
	 			
	     	public void getOffersResponse() {
	                
	          }
	           
	          public void getOffersResponseFailed(String error) {
	              M.GameScreen = 2;
	          }
	     });       
	    }
	    /**
	     * Offers the offer wall when the balance is too low. Exit shows a loaded interstitial,
	     * reloads it, and returns to screen 2 with root.counter reset.
	     */
	    void getEarn_point(){
	        
	    	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> "+Amount);
	    	
	        new AlertDialog.Builder(this)
	            .setMessage("Get One More Chance Through Earn Points! Its Free")
	            .setTitle("Points :: "+Amount)
	            .setPositiveButton("Earn Points",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which){
	                    
	                    tapjoy_earning();
	                }
	            })
	            .setNegativeButton("Exit",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which){
	                    displayInterstitial();
	                    interstitialAds.loadAd(new AdRequest.Builder().build());
	                    M.GameScreen = 2;
	                    renderer.root.counter = 0;
	                }
	            })
	            .show();
	    }
	    void GetPoints(){
	        
	        // Passes this activity as the notifier, so the balance arrives in getUpdatePoints.
	        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	    }
	    void SpendPointsForLife(){
	        // Requests spending 1 point. Success adds one life and moves to screen 8, which
	        // onPause saves as 4; failure reports the error and moves to screen 2.
	        TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(1, new TapjoySpendPointsNotifier() 
	        {

	            public void getSpendPointsResponseFailed(String error) 
	            {
	                updateTextInUI("spendTapPoints error: " + error);
	                M.GameScreen = 2;
	            }

	            public void getSpendPointsResponse(String currencyName, int pointTotal) 
	            {
	                updateTextInUI(currencyName + ": " + pointTotal);
	                renderer.mLife++;
	                
	                M.GameScreen= 8;
	            }
	        });
	    }
	    void getSave_life(){
	        
	        // Get it spends points through SpendPointsForLife. No shows a loaded interstitial,
	        // reloads it, and returns to screen 2 with root.counter reset.
	        new AlertDialog.Builder(this)
	            .setMessage("Points :: "+Amount)
	            .setMessage("Congrats you have One More Chance Only by spend 5 Points!")
	            .setPositiveButton("Get it",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which){
	 
	                    SpendPointsForLife();
	                }
	            })
	            .setNegativeButton("No",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which){
	                    
	                    displayInterstitial();
	                    interstitialAds.loadAd(new AdRequest.Builder().build());
	                    M.GameScreen = 2;
	                    renderer.root.counter = 0;
	                    
	                }
	            })
	            .show();
	    }
	    void SpendPoints() {
	        // Spends 1 point and only reports the result as text, changing no game state.
	        TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(1, new TapjoySpendPointsNotifier() {

	            public void getSpendPointsResponseFailed(String error) {
	                updateTextInUI("spendTapPoints error: " + error);
	                
	            }

	            public void getSpendPointsResponse(String currencyName, int pointTotal) {
	                updateTextInUI(currencyName + ": " + pointTotal);

	            }
	        });
	    }
	public void displayInterstitial() 
	{
		// Does nothing when no ad is loaded yet. Callers follow it with loadAd so a later call has
		// an ad to show.
		if (interstitialAds.isLoaded()) 
			interstitialAds.show();
	}
	/**
	 * Both branches store pointTotal in Amount. After an earn, the text becomes the earned
	 * message, a newline, then the currency name and total, and the flag is cleared. Otherwise the
	 * text is replaced by the currency and total.
	 */
	public void getUpdatePoints(String currencyName, int pointTotal) {
			
	    	Log.i(TAG, "currencyName: " + currencyName);
	    	Log.i(TAG, "pointTotal: " + pointTotal);
	    	    	
	    	if(earnedPoints){
	    		Amount = pointTotal;
	    		System.out.println("pointTotal >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> "+Amount);
	    		updateTextInUI(new StringBuilder(String.valueOf(displayText)).append("\n").append(currencyName).append(": ").append(pointTotal).toString());
	    		earnedPoints = false;
	    	}else{
	    		Amount = pointTotal;
	    		System.out.println("pointTotal >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> "+Amount);
	    		updateTextInUI(currencyName + ": " + pointTotal);
	    	}
	}

	
	 /**
	  * Leaves Amount unchanged, so Check_Chance keeps using the last known balance.
	  */
	 public void getUpdatePointsFailed(String error) {
			
	    	updateTextInUI("getTapPoints error: " + error);
	 }
}
