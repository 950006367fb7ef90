/*
 * Runs the screens of a diving game. Each frame, draw() reads the shared screen number
 * M.GameScreen, renders that screen and advances its timers and game logic. TouchEvent() reads the
 * same number, tests touches against button boxes in world coordinates and changes M.GameScreen,
 * the level and the selection. All state outside this class lives on the GameRenderer mGR and the
 * static M. A level runs through these screens: 21 picks the character, 15 scrolls the rings in
 * with gameLogic1, 16 waits for a tap, 17 calls Jump into 8, and gameLogic runs the fall in 8.
 * From 8, landing leads through 18 to 19 (or to 14 after level 20), and losing every life leads to
 * 23, 24 or 2. Button handlers record the touched button in mGR.mSel on any action, act on it at
 * ACTION_UP and then clear it.
 */
package bridavel.com.DivingDivas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdRequest;

import javax.microedition.khronos.opengles.GL10;

public class Group extends Mesh {
	Bitmap bitmap;
	Canvas canvas;
	/**
	 * Holds the shared textures, rings, coins, player, level numbers and selection state that
	 * every method here reads and writes.
	 */
	GameRenderer mGR = null;
	boolean isTouchLeft = false;
	boolean isTouchRight = false;
	boolean isSound = false;
	/**
	 * While true, the landing splash animation and its sound play on screen 18. gameLogic sets it
	 * when the player reaches the water, and it is cleared after 10 frames.
	 */
	boolean dubki = true;
	/**
	 * Sway direction of the rings, shared by gameLogic1 and gameLogic and kept across frames. At
	 * most one of the pair is true after any bound check fires.
	 */
	boolean left_Move = true;
	boolean right_Move = false;
	/**
	 * These are bytes. ++ and -- wrap past 127 to -128, so every threshold tested on them must
	 * stay below 127 or the counter never reaches it.
	 */
	byte counter = 0;
	byte temp = 0;
	byte AniCounter = 0;
	byte RingRotate = 0;
	byte greatcounter = 0;
	int counter1 = 0;
	int wait = 0;
	int wait1 = 0;
	int jump_counter = 0;
	int win_Counter = 0;
	int timecount = 0;
	int prcent = 0;
	int diveSplash_counter = 0;
	int Left = 0;
	int Right = 0;
	/**
	 * Selected character, kept within 1..3 by HandlePlayerSelection. It picks which of
	 * mPre_Player, mPre_Player1 or mPre_Player2 is drawn.
	 */
	int PlayerSel = 1;
	float Speed = 0.1f;
	/**
	 * Scroll speed per frame during the screen 15 intro. It can go negative once gameLogic1 starts
	 * slowing, and then everything moves up.
	 */
	float Move_Speed = 0.0f;
	float up = 0.08f;
	float y = 0.45f;
	float Girl_X = 0.5f;
	float Scalx = 0.0f;
	float Scaly = 0.0f;
	int ring_round = 0;
	int coinScore = 0;
	int High_Score = 0;
	/**
	 * Running total of coinScore, added to each time the player lands. High_Score is raised to it
	 * when the total is larger.
	 */
	int lastlevel_score = 0;
	int Tap_Counter = 0;
	int ani1 = 0;
	int Blast_Counter = 100;
	int BlastAni_Counter = 0;
	boolean BlastAnimation = false;
	public Group(GameRenderer _GameRenderer){
		// Allocates a 256×256 ARGB_4444 bitmap together with a Canvas that draws into it.
		bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);
		mGR = _GameRenderer;
		
	}
	
	@Override
	public void draw(GL10 gl) {
		// Each case draws one screen. Several cases also count frames to move on to the next
		// screen, so this method drives time as well as drawing.
		switch(M.GameScreen) {
		case 0:
			// logo
			mGR.mPre_Logo.draw(gl);
			// The logo stays for 101 frames: counter goes past 100 on the 101st increment, and the
			// game then moves to the promotion screen 22.
			counter++;
			if(counter>100)
			{
				M.GameScreen=22;
				counter=0;
			}		
			break;
		
		case 1:
			// main menu
			lastlevel_score = 0;
			// The selected button (mGR.mSel) is drawn with texture [1] and the others with [0].
			// Each draw position must match the hit box in HandleMenu, or touches miss the button
			// that is drawn.
			mGR.mPre_menuBg.drawPos(gl, 0, 0);
			if(M.soundOn)
			mGR.mPre_Sound[0].drawPos(gl,-0.8f, 0.8f);
			else
			mGR.mPre_Sound[1].drawPos(gl,-0.8f, 0.8f);
			
			if(mGR.mSel==1)
				mGR.mPre_PlayB[1].drawPos(gl, 0.6f, 0.15f);
			else
				mGR.mPre_PlayB[0].drawPos(gl, 0.6f, 0.15f);
			
			if(mGR.mSel==7)
				mGR.mPre_highScore[1].drawPos(gl, 0.37f, 0.01f);
				else
			    mGR.mPre_highScore[0].drawPos(gl, 0.37f, 0.01f);
			
			if(mGR.mSel==5)
				mGR.mPre_HelpB[1].drawPos(gl, 0.6f, -0.13f);
			else
			  mGR.mPre_HelpB[0].drawPos(gl, 0.6f, -0.13f);
			
			
			if(mGR.mSel==2)
				mGR.mPre_aboutUs[1].drawPos(gl, 0.43f, -0.28f);
			else
				mGR.mPre_aboutUs[0].drawPos(gl, 0.43f, -0.28f);
			
			if(mGR.mSel==4)
			mGR.mPre_RateUsB1[1].drawPos(gl, 0.51f,-0.42f);
			else
				mGR.mPre_RateUsB1[0].drawPos(gl, 0.51f,-0.42f);
			
			if(mGR.mSel==3)
				mGR.mPre_MoreB[1].drawPos(gl, 0.33f, -0.56f);
				else
				mGR.mPre_MoreB[0].drawPos(gl, 0.33f, -0.56f);
			
			if(mGR.mSel==6)
				mGR.mPre_ExitB[1].drawScal(gl, 0.8f, 0.8f,0.6f, -0.72f);
				else
				mGR.mPre_ExitB[0].drawPos(gl, 0.6f, -0.72f);
			
			// Over a 20-frame cycle, y rises for frames 0–9 while up shrinks by 0.01 per frame,
			// then falls for frames 10–19 while up grows. At 20 both are reset, y to 0.35 and up
			// to 0.08.
			counter++;
			AniCounter++;
			if (counter<10) {
				y+=up;
				up-=0.01f;
			}else if (counter<20) {
				y-=up;
				up+=0.01f;
			}
			if (counter>=20) {
				counter = 0;
				 y = 0.35f;
				   up = 0.08f;
			}
		
			break;
			
		case 2:
			// try again
			mGR.mPre_levelBg.draw(gl);
			mGR.mPre_PauseS.draw(gl);
			mGR.mPre_TryAgain.drawPos(gl, 0.0f, -0.4f);
			
			if(mGR.mSel == 2)
				mGR.mPRe_Menu[1].drawPos(gl, 0.0f, -0.65f);
				else
				mGR.mPRe_Menu[0].drawPos(gl, 0.0f, -0.65f); 
		
			
			break;
			
		// Every in-game screen, including the pause, score, win and extra-life overlays, goes
		// through DrawGamePlay, so the playfield stays drawn beneath them.
		case 3:
		case 4:
		case 8:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 23:
		case 24:
			
			DrawGamePlay(gl);
			
		
			break;
			
		case 5:
			// help
			mGR.mPre_levelBg.draw(gl);
			mGR.mPre_Help.draw(gl);
			
			if(mGR.mSel==1)
				mGR.mPRe_Menu[1].drawPos(gl, 0.0f, -0.85f);
				else
					mGR.mPRe_Menu[0].drawPos(gl, 0.0f, -0.85f);
			
			
			break;	
			
		case 7:
			// splash
			mGR.mPre_Splash.draw(gl);
			counter++;
			if(counter>100)
			{
				 M.GameScreen=1;
				counter=0;
			}		
			break;
			
		case 10:
			// level selection
			mGR.mPre_levelBg.draw(gl);
			// no numbers the boxes row by row, 1..20, over 5 rows of 4. The touch handler gets the
			// same number from (i+1)+(j*4); for example row j=2, column i=1 gives 10.
			int no = 0;
			for (int j = 0; j < 5; j++) {
				for (int i = 0; i < 4; i++) {
					no++;
					mGR.mPre_Box.drawPos(gl, -0.75f+i*mGR.mPre_Box.width()+i*0.025f,0.7f-j*mGR.mPre_Box.Height()-j*0.05f);
				    if(mGR.mLevelnoSel==no)
					 mGR.mPre_BoxSel.drawPos(gl, -0.75f+i*mGR.mPre_Box.width()+i*0.025f,0.7f-j*mGR.mPre_Box.Height()-j*0.05f);   
					// Unlocked levels show their number and the rest show a lock. Numbers from 10
					// up start 0.03 further right than single digits because drawNumber centres
					// the digits on x.
					if(no<=mGR.OpenLevel)
					{
						if(no<10)
						drawNumber(gl, no,-0.69f+i*mGR.mPre_Box.width()+i*0.025f,0.73f-j*mGR.mPre_Box.Height()-j*0.05f);
						else
					    drawNumber(gl, no,-0.66f+i*mGR.mPre_Box.width()+i*0.025f,0.73f-j*mGR.mPre_Box.Height()-j*0.05f);
				    
					}
					else
					mGR.mPre_BoxLock.drawPos(gl, -0.75f+i*mGR.mPre_Box.width()+i*0.025f,0.7f-j*mGR.mPre_Box.Height()-j*0.05f);
					
					
				}
			}
			if(mGR.mSel==1)
				mGR.mPre_RefreshSel[1].drawPos(gl,0.85f,-0.85f);
			 else	
				mGR.mPre_RefreshSel[0].drawPos(gl,0.85f,-0.85f);
			
			break;
			
		case 11:
			// about
			mGR.mPre_levelBg.draw(gl);
			mGR.mPre_AboutText.draw(gl);
			
			
			if(mGR.mSel==1)
				mGR.mPRe_Menu[1].drawPos(gl, 0.0f, -0.85f);
				else
				mGR.mPRe_Menu[0].drawPos(gl, 0.0f, -0.85f);
			
			break;
			
		case 14:
			// all levels done
			  mGR.mPre_Congr.drawPos(gl, 0.0f, 0.0f);
			 if (AniCounter<25&&AniCounter==31) {
				AniCounter = 0;
				
			}
			 
			  
			AniCounter++; 
			 
			if(mGR.mSel==1)
           mGR.mPRe_Menu[1].drawPos(gl, 0.0f, -0.65f);
			else
           mGR.mPRe_Menu[0].drawPos(gl, 0.0f, -0.65f);
			
            break;	
			
		case 21:
			DrawPlayerSelection(gl);
			break;
			
			
			
		case 22:
			// promotion screen
			mGR.mPre_PSCad.draw(gl);
			
			// The download button is only drawn when sound is on.
			if(M.soundOn)
		     {
			 if(mGR.mSel==1)
				 mGR.mPre_download.drawScal(gl, 0.8f, 0.8f, -0.0f, -0.8f);
				 else
				 mGR.mPre_download.drawPos(gl, -0.0f, -0.8f);
			}
			
	         if(mGR.mSel==2)
			 mGR.mPre_skip.drawScal(gl, 0.8f, 0.8f, 0.8f,0.85f);
				else
		     mGR.mPre_skip.drawPos(gl, 0.8f,0.85f);
	         
	         break;
			
		default:
			break;
		}
	}

	
	/**
	 * Uses the same screen numbers as draw(). It always returns true, so every event reports as
	 * handled.
	 */
	public boolean TouchEvent(MotionEvent event) {
		switch (M.GameScreen) {

		case 1:
			HandleMenu(event);
           	
			break;
			
		case 2:
			// The button boxes here use half the texture size plus a 0.02 margin. Both tests run
			// on every action, so mSel follows the finger until it lifts.
			if (CircRectsOverlap(0,-0.4f, mGR.mPre_TryAgain.width()/2.0f,mGR.mPre_TryAgain.Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=1;
			if (CircRectsOverlap(0,-0.65f, mGR.mPRe_Menu[0].width()/2.0f,mGR.mPRe_Menu[0].Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=2;
            if (event.getAction() == MotionEvent.ACTION_UP) {
    			switch (mGR.mSel) {
    			case 1:
           		gameResetVariable();
				mGR.reset();
				M.play(mGR.mContext, R.drawable.ringup);
				M.GameScreen=15;
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				mGR.mSel=0;
           		break;	
    			case 2:
    			counter = 0;
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				M.GameScreen=1;
				mGR.mSel=0;
           		break;	
                }
    			// The click sound plays only when a button was actually selected, and mSel is
    			// cleared after every lift so the next touch starts fresh.
    			if(mGR.mSel != 0)M.sound(mGR.mContext, R.drawable.button);
    			mGR.mSel=0;
            }	
    		break;		
			
		case 3:
			// The menu button on the high-score screen 3 is tested with the full texture size as
			// half-extent, a larger box than the try-again screen uses.
			if (CircRectsOverlap(0,-0.61f, mGR.mPRe_Menu[0].width(),mGR.mPRe_Menu[0].Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=4;
			if (event.getAction() == MotionEvent.ACTION_UP) {
    			switch (mGR.mSel) {
    			case 4:
    				
    				mGR.mStart.displayInterstitial ();
    				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
    				
           		    M.GameScreen=1;
           		break;
                }
    			if(mGR.mSel != 0)M.sound(mGR.mContext, R.drawable.button);
    			mGR.mSel=0;
            }
			
			break;
			
		case 4:
			if (CircRectsOverlap(-0,-0.21f, mGR.mPre_resume.width(),mGR.mPre_resume.Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=2;
		
			if (CircRectsOverlap(0,-0.41f, mGR.mPRe_Menu[0].width(),mGR.mPRe_Menu[0].Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=4;
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
    			switch (mGR.mSel) {
    			case 1:
       			gameResetVariable();
				mGR.reset();
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				M.GameScreen=15;
				
       			break;
    			case 2:
       			// Resume restarts the background music, which was stopped on entering pause, and
       			// returns to gameplay screen 8.
       			M.play(mGR.mContext, R.drawable.bg);
				M.GameScreen=8;
				
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
       			break;
    			case 4:
    				
    				mGR.mStart.displayInterstitial ();
    				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
    				  M.GameScreen=1;
    				break;
				}
    			if(mGR.mSel != 0)M.sound(mGR.mContext, R.drawable.button);
    			mGR.mSel=0;
            }
			
			break;
			
		case 5:
		case 11:
		case 14:
			// Help, about and all-levels-done share one handler; only the y of the menu button
			// differs, -0.65 on screen 14 and -0.85 elsewhere, matching where draw() places it.
			if (CircRectsOverlap(0,M.GameScreen==14?-0.65f:-0.85f, mGR.mPRe_Menu[0].width(),mGR.mPRe_Menu[0].Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=1;
            if (event.getAction() == MotionEvent.ACTION_UP) {
	    			switch (mGR.mSel) {
	    			case 1:
	    				
	    				mGR.mStart.displayInterstitial ();
	    				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
	    				
	           		counter = 0;
					M.GameScreen=1;
					M.sound(mGR.mContext, R.drawable.button);	
					mGR.mSel=0;
	           		break;
	                }
            }	
	     
			break;	
			
		case 8:
			// Pause arms only when the press starts on the button. It fires on the matching
			// ACTION_UP.
			if (event.getAction()==MotionEvent.ACTION_DOWN&&CircRectsOverlap(-0.8f,0.8f, mGR.mPre_Pauseb.width(),mGR.mPre_Pauseb.Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=1;
			if (screen2worldX(event.getX()) < -0.65f && screen2worldY(event.getY()) < -0.65f) {
				mGR.Left_Btn = true;
				mGR.mSel = 2;
			}
				
			if (screen2worldX(event.getX()) > 0.65f && screen2worldY(event.getY()) < -0.65f){
				mGR.Right_Btn = true;
				mGR.mSel = 3;
			}
				
			if(event.getAction() == MotionEvent.ACTION_UP){
				switch (mGR.mSel) {
				case 1:
					M.playStop();
					M.GameScreen=4;
					mGR.mSel=0;
					break;
				}
					}
            // On a press the corner nudges the player by 0.011 and clears both steer flags. Flags
            // set by later move or lift events in a corner stay set, so gameLogic keeps stepping
            // the player until another press clears them.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {	   
				switch (mGR.mSel) {
				case 2:
					if (M.GameScreen==8&&mGR.mPlayer.x>=0.01) {
						mGR.img_No = 1;
						if(mGR.mPlayer.x>-1.0f)
						mGR.mPlayer.x -= 0.011f;
					}
					 
					
					mGR.Left_Btn = false;
					mGR.Right_Btn = false;
					
					break;
				case 3:
					if (M.GameScreen==8&&mGR.mPlayer.x<=-0.01) {
						mGR.img_No = 0;
						if(mGR.mPlayer.x<1.0f)
						mGR.mPlayer.x += 0.011f;
					}
					 
					
					mGR.Right_Btn = false;
					mGR.Left_Btn = false;
					break;
					
					}
				}
				break;
	
		case 10:
			// Every action moves the level highlight to whichever box is under the finger. Only
			// the lift acts on it.
			for (int j = 0; j < 5; j++) {
				for (int i = 0; i < 4; i++) {
					if (CircRectsOverlap(-0.75f+i*mGR.mPre_Box.width()+i*0.025f,0.7f-j*mGR.mPre_Box.Height()-j*0.05f, mGR.mPre_Box.width()/2.0f,mGR.mPre_Box.Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mLevelnoSel=(i+1) + (j*4);
		            
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
			if (CircRectsOverlap(0.85f,-0.85f, mGR.mPre_RefreshSel[0].width(),mGR.mPre_RefreshSel[0].Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))
			{
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
				M.GameScreen=1;
				M.sound(mGR.mContext, R.drawable.button);
			}	
			else
			{
			M.sound(mGR.mContext, R.drawable.button);
			
			// Only unlocked levels can start; OpenLevel is the highest unlocked number, and 0 is no box.
			if(mGR.OpenLevel>=mGR.mLevelnoSel&&mGR.mLevelnoSel>0)
			{
			gameResetVariable();
			mGR.mLevel=mGR.mLevelnoSel;
			mGR.reset();
			M.GameScreen=21;
			mGR.mLevelnoSel=0;
			}
			}
			}	
				break;
			
		case 16:
			// Any touch on the tap prompt moves on to screen 17, whose next draw calls Jump and
			// starts gameplay.
			if (M.GameScreen == 16) {
				if (!isSound)
					isSound = true;
				M.GameScreen = 17;
			}
		
			break;	

		case 19:
			HandleLevelWin(event);
			break;
		
		case 21:
			// The selection arrows and the character itself are both live here. Touching the
			// character at (0,-0.3) starts the ring intro on any action, without waiting for a
			// lift.
			HandlePlayerSelection(event);
			HandleGamePlayer(event);
			break;
			
			
		case 22:
			if (CircRectsOverlap(-0.0f,-0.8f, mGR.mPre_download.width()/2.0f,mGR.mPre_download.Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=1;
	         if (CircRectsOverlap(0.8f, 0.85f, mGR.mPre_skip.width()/2.0f,mGR.mPre_skip.Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=2;	
	         if (event.getAction() == MotionEvent.ACTION_UP) {	        
	        	 switch (mGR.mSel) {
	        	 case 1:
					Intent BannerI=new Intent(Intent.ACTION_VIEW) ;
					BannerI.setData(Uri.parse("market://details?id=com.example.moregames&hl=en")); 
					mGR.mContext.startActivity(BannerI);
	        		 M.GameScreen=1;
				 mGR.mSel=0;
					break;
				case 2:
					M.GameScreen=1;
					 mGR.mSel=0;
					break;

				}
	         }
				break;
				
		case 23:
			// Yes is tested only on ACTION_DOWN, with the full texture size as half-extent; No is
			// tested on any action with half sizes. A lift outside both keeps whatever mSel was
			// set earlier.
			if (event.getAction()==MotionEvent.ACTION_DOWN&&CircRectsOverlap(-0.55f, -0.65f, mGR.mPre_yesB.width(),mGR.mPre_yesB.Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.02f))mGR.mSel=1;
			if (CircRectsOverlap(0.55f, -0.65f, mGR.mPre_noB.width()/2.0f,mGR.mPre_noB.Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=2;	
	        if (event.getAction() == MotionEvent.ACTION_UP) {	        
	        	 switch (mGR.mSel) {
	        	 case 1:
	        		 M.playStop();
	        		
	    			mGR.mStart.tapjoy_earning();
	        		 break;        	 
	        		 
				case 2:
					M.playStop();
					M.GameScreen=2;
					break;

				}
	        	 mGR.mSel=0;
	         }
			break;
			
			
		case 24:
			if (event.getAction()==MotionEvent.ACTION_DOWN&&CircRectsOverlap(-0.55f, -0.65f, mGR.mPre_yesB.width(),mGR.mPre_yesB.Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.02f))mGR.mSel=1;
			if (CircRectsOverlap(0.55f, -0.65f, mGR.mPre_noB.width()/2.0f,mGR.mPre_noB.Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=2;	
	        if (event.getAction() == MotionEvent.ACTION_UP) {	        
	        	 switch (mGR.mSel) {
	        	 case 1:
	        		 M.playStop();
	        		
	     			mGR.mStart.SpendPointsForLife();
	        		 break;        	 
	        		 
				case 2:
					M.playStop();
					M.GameScreen=2;
					break;

				}
	        	 mGR.mSel=0;
	         }
			
			break;	
			
		default:
			break;
		}
		return true;
	}

	/**
	 * Runs the screen's per-frame logic first, then draws the playfield and the overlay for the
	 * current screen. Screen changes made by the logic take effect for the overlay checks later in
	 * the same frame.
	 */
	void DrawGamePlay(GL10 gl){
		if(M.GameScreen == 8) gameLogic();
		if(M.GameScreen == 15) gameLogic1();
		if(M.GameScreen == 17) Jump();
		if(M.GameScreen == 20) mGR.mPlayer.y -= M.Speed;
		
	
		// A coin pickup sets isTouchLeft. RingRotate then counts up each frame and clears the flag
		// after passing 50, 51 frames later; isTouchRight counts down to below -50 the same way.
		if (isTouchLeft && !isTouchRight) {
		 RingRotate++;
			if (RingRotate>50) {
				RingRotate = 0;
				isTouchLeft = false;

			}

		}
		if (isTouchRight && !isTouchLeft) {
		 RingRotate--;
		if (RingRotate<-50) {
			RingRotate = 0;
				isTouchRight = false;

			}

		}		
		
		mGR.mPre_midBg.drawPos(gl, 0, 0);
		
		
		// the inner loops reuse i, so all birds are drawn once and the outer loop then ends
		int i;
		for (i = 0; i < mGR.mTotalRing; i++) {
			if (!mGR.mRing[i].isCross&&!mGR.mRing[i].isTouch) {
				// The bird texture depends on the level: levels 1, 9, 15 and 20 use bird[0], and
				// so on down the groups. Levels 5, 10, 14, 19 and 21 pick a random bird in 0..3
				// for each ring on every frame. A dying bird shows blast frame death_counter
				// modulo the frame count.
				if(mGR.mLevel==1||mGR.mLevel==9||mGR.mLevel==20||mGR.mLevel == 15)
				{
					for (i = 0; i < mGR.mTotalRing; i++) {
						if(mGR.mRing[i].isDeath)	
							DrawTexture(gl, mGR.mPre_BlastAni[mGR.mRing[i].death_counter%mGR.mPre_BlastAni.length], mGR.mRing[i].x, mGR.mRing[i].y);
						else					
							mGR.mPre_bird[0].drawPos(gl, mGR.mRing[i].x, mGR.mRing[i].y+0.065f);
					}	
				}	
				if(mGR.mLevel==2||mGR.mLevel==7||mGR.mLevel==11||mGR.mLevel == 16)
				{	
					for (i = 0; i < mGR.mTotalRing; i++) {
						if(mGR.mRing[i].isDeath)	
							DrawTexture(gl, mGR.mPre_BlastAni[mGR.mRing[i].death_counter%mGR.mPre_BlastAni.length], mGR.mRing[i].x, mGR.mRing[i].y);
						else
						mGR.mPre_bird[1].drawPos(gl, mGR.mRing[i].x, mGR.mRing[i].y+0.065f);	
					}	
				}
				if(mGR.mLevel==3||mGR.mLevel==6||mGR.mLevel==13||mGR.mLevel == 18)
				{	
					for (i = 0; i < mGR.mTotalRing; i++) {
						if(mGR.mRing[i].isDeath)	
							DrawTexture(gl, mGR.mPre_BlastAni[mGR.mRing[i].death_counter%mGR.mPre_BlastAni.length], mGR.mRing[i].x, mGR.mRing[i].y);	
						else
						mGR.mPre_bird[2].drawPos(gl, mGR.mRing[i].x, mGR.mRing[i].y+0.065f);	
					}	
				}
				if(mGR.mLevel==4||mGR.mLevel==8||mGR.mLevel==12||mGR.mLevel == 17)
				{	
			        for (i = 0; i < mGR.mTotalRing; i++) {
			        	if(mGR.mRing[i].isDeath)
			        		DrawTexture(gl,mGR.mPre_BlastAni[mGR.mRing[i].death_counter%mGR.mPre_BlastAni.length], mGR.mRing[i].x, mGR.mRing[i].y);
			        	else
			        	mGR.mPre_bird[3].drawPos(gl, mGR.mRing[i].x, mGR.mRing[i].y+0.065f);	
					}	
				}
				if(mGR.mLevel==5||mGR.mLevel==10||mGR.mLevel==14||mGR.mLevel==19||mGR.mLevel==21)
				{	
			        for (i = 0; i < mGR.mTotalRing; i++) {
			        	if(mGR.mRing[i].isDeath)
			        		DrawTexture(gl,mGR.mPre_BlastAni[mGR.mRing[i].death_counter%mGR.mPre_BlastAni.length], mGR.mRing[i].x, mGR.mRing[i].y);
			        	else
			        		mGR.mPre_bird[Math.abs(mGR.mRand.nextInt() % 4)].drawPos(gl, mGR.mRing[i].x, mGR.mRing[i].y+0.065f);	
					}
				}	
			}
		}	
		
		// When the first ring is below the player, the bottom background follows that ring, 0.5
		// lower during play (8) than in the intro (15). When it is above, the background is fixed
		// at 0, and when the two are equal it isn't drawn that frame.
		if (mGR.mRing[0].y < mGR.mPlayer.y) {
			if (M.GameScreen == 15)
				mGR.mPre_botBg.drawPos(gl, 0, mGR.mRing[0].y);

			if (M.GameScreen == 8)
				mGR.mPre_botBg.drawPos(gl,0, mGR.mRing[0].y-0.5f);

		} else
			if (mGR.mRing[0].y > mGR.mPlayer.y)
				mGR.mPre_botBg.drawPos(gl, 0, 0);
		
		for (i = 0; i < mGR.mCoin.length; i++) {
			if (!mGR.mCoin[i].isTouch){
				mGR.mImg_Coin.drawPos(gl, mGR.mCoin[i].x, mGR.mCoin[i].y);
			}
			
		}	

		// The top background and base are anchored to the last ring, so they scroll with the rings
		// in both the intro and play.
		mGR.mPre_topBg.drawPos(gl, 0, mGR.mRing[mGR.mTotalRing-1].y+1.09f);
		mGR.mPre_Base.drawPos(gl, -0.6f, mGR.mRing[mGR.mTotalRing-1].y+1.45f);
		
	if (!mGR.isOpps) {
			if(PlayerSel == 1)
			    mGR.mPre_Player[mGR.img_No].drawPos(gl, mGR.mPlayer.x, mGR.mPlayer.y);
			if(PlayerSel == 2)
				mGR.mPre_Player1[mGR.img_No].drawPos(gl, mGR.mPlayer.x, mGR.mPlayer.y);
			if(PlayerSel == 3)
				mGR.mPre_Player2[mGR.img_No].drawPos(gl, mGR.mPlayer.x, mGR.mPlayer.y);
		}

		// A popup flag holds for 25 frames. Its scale grows by 0.08 per frame while below 1, so 13
		// steps give 1.04; then every flag and both scales are reset together.
		if (mGR.isWow || mGR.isOpps || mGR.isMiss) {
			mGR.Anitemp++;
			if (mGR.Anitemp < 25) {
				if (mGR.AniScalx < 1) {
					mGR.AniScalx += 0.08f;
					mGR.AniScaly += 0.08f;
				}
			} else {
				mGR.Anitemp = 0;
				mGR.isOpps = mGR.isMiss = mGR.isWow = false;
				mGR.AniScaly = mGR.AniScalx = 0.0f;
			}
		}
		
		ani1++;
		// Tap_Counter and BlastAni_Counter advance once every 5 frames. The tap prompt uses
		// Tap_Counter modulo its frame count to loop.
		if(ani1%5==0)
		{	 
			Tap_Counter++;
			BlastAni_Counter++;
			ani1 = 0;
		}	
	
		if (M.GameScreen == 16) {
			M.playStop();
			
			mGR.mPre_Tap1[Tap_Counter % mGR.mPre_Tap1.length].drawPos(gl, 0,0.5f);

			if (AniCounter == 20)
				AniCounter = 0;
			AniCounter++;
			}
		
		if (M.GameScreen == 18 || M.GameScreen == 19){
			if (Scalx >= 2.0f) {
			 drawNumber(gl, mGR.mMeter, 0.0f, 0.4f);
			}
	    }
		 if(M.GameScreen == 23)
		 {
			 // Points are read on every frame of screen 23. An amount in 0..4 shows the offer, 5
			 // or more switches to screen 24, and a negative amount goes straight to try-again
			 // (2).
			 mGR.mStart.GetPoints();
				if ((mGR.mStart.Amount>=0&&mGR.mStart.Amount<5)) {	
				mGR.mPre_levelBg.drawPos(gl, 0.0f,0.0f);
				mGR.mPre_PauseS.drawPos(gl, 0.0f,0.0f);
				mGR.mPre_chanceTxt.drawPos(gl, 0.0f, -0.35f);
				mGR.mPre_yesB.drawPos(gl, -0.55f, -0.65f);
				mGR.mPre_noB.drawPos(gl, 0.55f, -0.65f);
				}
				else if (mGR.mStart.Amount>=5) {
				M.GameScreen=24;
				}
				else {
					M.GameScreen=2;
				}
		 }
		
		 if(M.GameScreen == 24)
		    {
					mGR.mPre_levelBg.drawPos(gl, 0.0f,0.0f);
					mGR.mPre_PauseS.drawPos(gl, 0.0f,0.0f);
					mGR.mPre_congTxt.drawPos(gl, 0.0f,-0.3f);
					mGR.mPre_yesB.drawPos(gl, -0.55f, -0.65f);
					mGR.mPre_noB.drawPos(gl, 0.55f, -0.65f);
					
		     }
		
		
		if(M.GameScreen == 18)
		{
			// Landing pins the player at y = -0.55 and the front image. The splash frame advances
			// every 3 frames and is drawn only during the first 10 frames, while dubki is still
			// true.
			mGR.mPlayer.y = -0.55f;
			mGR.img_No = 0;
			mGR.mPre_botBg.drawPos(gl, 0,0);
		

		if (dubki) {
			M.play(mGR.mContext, R.drawable.watersplash);
			mGR.mTex_diveSplash[diveSplash_counter % mGR.mTex_diveSplash.length].drawPos(gl, mGR.mPlayer.x, mGR.mPlayer.y);
			}
		
		wait1++;
		if (wait1==10) {
			dubki = false;
		}
		counter1++;
		if (counter1 % 3 == 0) {
			diveSplash_counter++;
			counter1 = 0;
		}	
	
	
		// Level 20 moves to the all-levels-done screen 14 after 60 frames. Other levels move to
		// the win screen 19 after 40 frames, and OpenLevel is raised past the level just landed.
		// For example, level 3 with OpenLevel 3 becomes 4 on the first frame, and the check then
		// stays false.
		if(mGR.mLevel==20)	
	{		
		win_Counter++;
		if(win_Counter%60==0)
		  {
			M.playStop();
		    M.GameScreen=14;	
		  }	 
	}
	else
	{
		wait ++;
		if(wait%40 == 0)
		  {
		    M.playStop();
		    M.GameScreen=19;	
	        wait = 0;
		  }
		
		 win_Counter = 0;
		 if (mGR.mLevel>=mGR.OpenLevel)
         mGR.OpenLevel++;
	}	
}
		
		
		if(M.GameScreen == 19)
		{
			mGR.mPre_levelBg.draw(gl);
			
			mGR.mPre_levelwin.drawPos(gl,0f, 0.09f);
			
			
			 if(!M.soundOn)
				  mGR.mPre_Sound[1].drawPos(gl, -0.8f, 0.8f);
				  
			 if(mGR.mSel==1)
				mGR.mPre_Replay[1].drawPos(gl, -0.0f, -0.15f);
				else
					mGR.mPre_Replay[0].drawPos(gl, -0.0f, -0.15f);
			 
			 if(mGR.mSel==2)
					mGR.mPre_NextLevel.drawPos(gl, -0.0f, -0.29f);
					else
					mGR.mPre_NextLevel.drawPos(gl, -0.0f, -0.29f);

			 if(mGR.mSel==3)
					mGR.mPre_score.drawPos(gl,0.0f, -0.45f);
					else
					mGR.mPre_score.drawPos(gl, 0.0f, -0.45f);

			 if(mGR.mSel==4)
					mGR.mPRe_Menu[1].drawPos(gl, 0.0f, -0.79f);
					else
					mGR.mPRe_Menu[0].drawPos(gl, 0.0f, -0.79f);
					 
		
			 // Shows the running total across levels, not just the coins of the level just played.
			 drawNumber(gl, lastlevel_score, 0f, -0.6f);
				
		}
		
		
		if(M.GameScreen == 4)
		{
			mGR.mPre_levelBg.draw(gl);
			mGR.mPre_PauseS.draw(gl);
			if(mGR.mSel==2)
				mGR.mPre_resume.drawPos(gl,-0.0f, -0.21f);
				else
				mGR.mPre_resume.drawPos(gl,-0.0f, -0.21f);
			
			if(mGR.mSel==4)
				mGR.mPRe_Menu[1].drawPos(gl, 0.0f, -0.41f);
				else
				mGR.mPRe_Menu[0].drawPos(gl, 0.0f, -0.41f); 
					
		}
		
		
		if(M.GameScreen == 3)
		{
			mGR.mPre_levelBg.draw(gl);
			mGR.mPre_PauseS.draw(gl);
			
			 mGR.mPre_highScoreTxt.drawPos(gl, 0.0f,-0.21f);
			 
			 drawNumber(gl, High_Score, 0.0f, -0.4f);
			
			 if(mGR.mSel == 4)
					mGR.mPRe_Menu[1].drawPos(gl, 0.0f, -0.61f);
					else
					mGR.mPRe_Menu[0].drawPos(gl, 0.0f, -0.61f); 
		}
		
		
		if(M.GameScreen == 8)
		{
			mGR.mPre_Pauseb.drawPos(gl, -0.8f, 0.8f);
		    // Draws one life icon per remaining life, from x = -0.5 to the right, each one icon
		    // width plus 0.025 apart.
		    for (int j = 0; j < mGR.mLife; j++) {
		    	mGR.mPre_FLife.drawPos(gl, (float) (-0.5 + j * mGR.mPre_FLife.width() + j * 0.025f), 0.85f);
			   }
		    
		   mGR.mPre_LeftMove.drawPos(gl, -0.8f, -0.85f);
		   mGR.mPre_RightMove.drawPos(gl, 0.8f, -0.85f);
			 
		}

	}
	
	 /**
	  * Called each frame on screen 17; it starts the background music and hands over to gameplay,
	  * so screen 17 lasts a single frame.
	  */
	 void Jump() {	
     M.play(mGR.mContext, R.drawable.bg);
     M.GameScreen = 8;
}
		

	/**
	 * Ring intro: rings sway sideways while rings, coins and player all scroll down by Move_Speed.
	 * Every 10 frames Move_Speed gains 0.01 while the last ring is above 0 and loses 0.03 once it
	 * is below. When the last ring drops under -0.8, the tap prompt (16) takes over.
	 */
	void gameLogic1() {
		for (int i = 0; i < mGR.mTotalRing; i++) {
			// A ring reaching ±1.0 flips the shared direction for itself and every later ring in
			// this pass, so all rings drift together at 0.02 per frame.
			if (mGR.mRing[i].x >= 1.0f) {
				left_Move = true;
				right_Move = false;
			}
			if(mGR.mRing[i].x <= -1.0f)
			{
				right_Move = true;
				left_Move = false;
			}
			if(left_Move)
			mGR.mRing[i].x = mGR.mRing[i].x - 0.02f;
			if(right_Move)
			mGR.mRing[i].x = mGR.mRing[i].x + 0.02f;
		  }	
		
		for (int i = 0; i < mGR.mTotalRing; i++) {
		    mGR.mRing[i].y -= Move_Speed;
		}
		
		for (int i = 0; i < mGR.mCoin.length; i++) {
		    mGR.mCoin[i].y -= Move_Speed;
		}	
		
		mGR.mPlayer.y -= Move_Speed;
		
		if(mGR.mRing[mGR.mTotalRing-1].y < -0.8f)
			M.GameScreen = 16;
		
		counter++;
		mGR.img_No = 0;
		
		if(counter%10 == 0)
		{
				if(mGR.mRing[mGR.mTotalRing-1].y  > 0)
					Move_Speed += 0.01f;
				else
					Move_Speed -= 0.03f;
	
		}
		
	    
		  }
	
	/**
	 * One frame of play: steer, sway rings, count the meter, scroll rings and coins up and the
	 * player down, then check for landing, coins, bird hits and lost lives. Scrolling only runs
	 * while mGR.mTlife is positive.
	 */
	void gameLogic() {
		
		
		// Steering moves 0.05 per frame and snaps back to ±0.85 once the player reaches that edge.
		if (mGR.Left_Btn) {
			if (mGR.mPlayer.x <= -0.85f)
				mGR.mPlayer.x = -0.85f;
			else	
		    mGR.mPlayer.x = mGR.mPlayer.x - 0.05f;
		}	

		if (mGR.Right_Btn) {
			if (mGR.mPlayer.x >= 0.85f)
				mGR.mPlayer.x = 0.85f;
			else
		    mGR.mPlayer.x = mGR.mPlayer.x + 0.05f;
		}	

		for (int i = 0; i < mGR.mTotalRing; i++) {
			if (mGR.mRing[i].x >= 1.0f) {
				left_Move = true;
				right_Move = false;
			}
			if(mGR.mRing[i].x <= -1.0f)
			{
				right_Move = true;
				left_Move = false;
			}
			if(left_Move)
			mGR.mRing[i].x = mGR.mRing[i].x - 0.02f;
			if(right_Move)
			mGR.mRing[i].x = mGR.mRing[i].x + 0.02f;
		  }	
		
		prcent++;
		// Every 30 frames, about once a second at 30 frames per second, mMeter drops by one and
		// timecount rises by one.
		if(prcent%30==0)
		{
			timecount++;
			mGR.mMeter--;	
		}
		isSound = false;
		if(mGR.mTlife>0)
		for (int i = 0; i < mGR.mTotalRing; i++) {
		
		    mGR.mRing[i].y+= M.Speed/2;
	
		}
		
		// The player only falls while still below the first ring and above -0.55. Rings and coins
		// rise at half that speed, so the distance between player and rings still shrinks.
		float chkPlayer = mGR.mRing[0].y - mGR.mPlayer.y;
		if(mGR.mTlife>0)
		if (chkPlayer > 0&&mGR.mPlayer.y > -0.55f)
			mGR.mPlayer.y -= M.Speed;
		
		if(mGR.mTlife>0)
		for (int i = 0; i < mGR.mCoin.length; i++) {
		    mGR.mCoin[i].y+= M.Speed/2;
		}	

		// Below -0.38 the player has reached the water. The level's coins are added to the running
		// score, the high score is updated, and the splash state is armed for screen 18.
		if (mGR.mPlayer.y < -0.38f) {
			M.GameScreen = 18;
			lastlevel_score = coinScore+lastlevel_score;
			if (High_Score < lastlevel_score)High_Score = lastlevel_score;
			dubki = true;
			wait1 = 0;
			mGR.mSel = 0;
		}	
		    
		 for (int i = 0; i < mGR.mCoin.length; i++) {
			    if(CircRectsOverlap(mGR.mCoin[i].x,mGR.mCoin[i].y, mGR.mImg_Coin.width(),mGR.mImg_Coin.Height(),mGR.mPlayer.x,mGR.mPlayer.y, 0.04))
			    {
			    	// isTouch makes each coin count once; later frames over the same coin do
			    	// nothing.
			    	if(!mGR.mCoin[i].isTouch)
			    	{
				    M.sound(mGR.mContext, R.drawable.coin);
				    isTouchLeft = true;
					RingRotate = 0;
			    	mGR.mCoin[i].isTouch = true;
			    	BlastAnimation = false;
			    	coinScore++;
			    	}
			    }
		    }	
		
		for (int i = 0; i < mGR.mTotalRing; i++) {
			 // The hit box is half the size of bird[0] plus 0.05, and isDeath makes each bird cost
			 // exactly one life. The vibration is cancelled and restarted for 300 ms, and the bird
			 // stops moving sideways.
			 if(CircRectsOverlap(mGR.mRing[i].x, mGR.mRing[i].y, mGR.mPre_bird[0].width()/2.0f, mGR.mPre_bird[0].Height()/2.0f, mGR.mPlayer.x,mGR.mPlayer.y, 0.05f))
			 {
				 if(!mGR.mRing[i].isDeath)
				 {
					mGR.mRing[i].isDeath = true;
					mGR.mRing[i].vx = 0.0f;
				mGR.mVibrator.cancel();
				mGR.mVibrator.vibrate(300);
				 mGR.mLife--;
				 M.sound(mGR.mContext, R.drawable.birdblast);
				 }
			 }
		}

		// The GameScreen == 8 check lets the switch to the extra-life offer (23) happen once;
		// after that this method is no longer called from 8.
		if(mGR.mLife <= 0  && M.GameScreen == 8)
        {
			 M.playStop();
			 M.GameScreen=23;
			 mGR.mSel=0;
        }
   
        Blast_Counter++;
		for (int i = 0; i < mGR.mTotalRing; i++) {
			
			 // Each dying bird advances one blast frame per game frame, stopping at 10.
			 // Blast_Counter goes back to 0 while any blast is still running.
			 if(mGR.mRing[i].isDeath&&mGR.mRing[i].death_counter<10)
			 {
				 mGR.mRing[i].death_counter++;
				 Blast_Counter = 0;	
			 }	
		}	
		
			
		mGR.mScore++;
		    
	}
	
	/**
	 * Win screen buttons: replay and next level both reset and restart at the ring intro (15),
	 * next level after raising mLevel. The sound button toggles M.soundOn and starts or stops the
	 * music to match.
	 */
	boolean HandleLevelWin(MotionEvent event) {
		
		if (CircRectsOverlap(-0.0f,-0.15f, mGR.mPre_Replay[0].width(),mGR.mPre_Replay[0].Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=1;		
		if (CircRectsOverlap(-0.0f,-0.29f, mGR.mPre_NextLevel.width(),mGR.mPre_NextLevel.Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=2;
		if (CircRectsOverlap(-0.8f,0.8f, mGR.mPre_Sound[1].width(),mGR.mPre_Sound[1].Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=3;		
		if (CircRectsOverlap(0.0f,-0.79f, mGR.mPRe_Menu[0].width(),mGR.mPRe_Menu[0].Height(), screen2worldX(event.getX()),screen2worldY(event.getY()), 0.02f))mGR.mSel=4;
	    
	    if (event.getAction() == MotionEvent.ACTION_UP) {
	    	switch (mGR.mSel) {
			case 1:
				gameResetVariable();
				mGR.reset();
				M.play(mGR.mContext, R.drawable.ringup);
				M.GameScreen=15;
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				break;
			case 2:
				gameResetVariable();
				mGR.mLevel++;
				mGR.reset();
				M.play(mGR.mContext, R.drawable.ringup);
				M.GameScreen=15;
				
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
				break;
			case 3:
				M.soundOn = !M.soundOn;
				if(!M.soundOn)
					M.playStop();
                else
                	M.play(mGR.mContext, R.drawable.bg);	
				break;	
				
            case 4:
            	
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
				 M.GameScreen=1;
				break;
				
				}
				
	    	if(mGR.mSel != 0)M.sound(mGR.mContext, R.drawable.button);
	    	 mGR.mSel=0;
	     }	

		return true;
	}
	

	boolean HandleMenu(MotionEvent event) {
		// Clearing first means a touch outside every button leaves nothing selected. The tests run
		// in order, so where boxes overlap, the later button wins.
		mGR.mSel = 0;
		if (CircRectsOverlap(0.6f, 0.15f,mGR.mPre_PlayB[0].width(),mGR.mPre_PlayB[0].Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f))mGR.mSel = 1;
		if (CircRectsOverlap(0.43f, -0.28f,mGR.mPre_aboutUs[0].width(),mGR.mPre_aboutUs[0].Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f))mGR.mSel = 2;
		if (CircRectsOverlap(0.33f, -0.56f,mGR.mPre_MoreB[0].width(),mGR.mPre_MoreB[0].Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f))mGR.mSel = 3;
		if (CircRectsOverlap(0.51f, -0.42f,mGR.mPre_RateUsB1[0].width(),mGR.mPre_RateUsB1[0].Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f))mGR.mSel = 4;
		if (CircRectsOverlap(0.6f, -0.13f,mGR.mPre_HelpB[0].width(),mGR.mPre_HelpB[0].Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f))mGR.mSel = 5;
		if (CircRectsOverlap(0.6f, -0.72f,mGR.mPre_ExitB[0].width(),mGR.mPre_ExitB[0].Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f))mGR.mSel = 6;
		if (CircRectsOverlap(0.37f, 0.01f,mGR.mPre_highScore[0].width(),mGR.mPre_highScore[0].Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f))mGR.mSel = 7;

		if(event.getAction() == MotionEvent.ACTION_UP) {
			Intent BannerI;
			// The sound toggle is checked apart from the switch and only on lift, so it needs no
			// mSel value of its own.
			if (CircRectsOverlap(-0.8f, 0.8f,mGR.mPre_Sound[0].width(),mGR.mPre_Sound[0].Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f))
			{
                M.soundOn = !M.soundOn;
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
			}	
		
			switch (mGR.mSel) {
			case 1:			
				
				M.GameScreen=10;
				
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
				M.GameScreen=10;
				break;
				
			case 2:				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
				M.GameScreen=11;
				break;
			case 3:				
				// Rate and more-games open a store page through an ACTION_VIEW intent started on
				// mGR.mContext.
				BannerI=new Intent(Intent.ACTION_VIEW) ;
				BannerI.setData(Uri.parse("market://details?id=com.example.moregames&hl=en")); 
				mGR.mContext.startActivity(BannerI);
				break;
			case 4:				
				BannerI=new Intent(Intent.ACTION_VIEW) ;
				BannerI.setData(Uri.parse("market://details?id=com.example.ratethisgame&hl=en")); 
				mGR.mContext.startActivity(BannerI);
				break;
			case 5:				
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
				M.GameScreen=5;
				break;
			case 6:
				
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
				// Exit shows the exit dialog and stops the music but leaves M.GameScreen
				// unchanged.
				mGR.mStart.showExitDialog();
				M.playStop();   
				break;
				
			case 7:
				mGR.mStart.displayInterstitial ();
				mGR.mStart.interstitialAds.loadAd(new AdRequest.Builder().build());
				
				M.GameScreen = 3;
				M.playStop();	
				break;
			
			}
			if(mGR.mSel != 0)M.sound(mGR.mContext, R.drawable.button);
			mGR.mSel = 0;
		}
		return true;
	}

	
	
	void DrawTexture(GL10 gl, SimplePlane Tex, float x, float y)
	 {
		Tex.drawPos(gl, x, y);
	}

	/**
	 * Draws the decimal digits of no centred on x, each one font width apart; subtracting 48 turns
	 * '0'..'9' into 0..9. For example, 25 with a width of 0.1 puts '2' at x-0.1 and '5' at x.
	 * Characters outside the font range, such as a minus sign, are skipped.
	 */
	void drawNumber(GL10 gl, int no,float x,float y){
		float dx = mGR.mTex_Font[0].width();
		
		String strs = no + "";
		for (int i = 0; i < strs.length(); i++) {
			int k = strs.charAt(i) - 48;
			if (k >= 0 && k < mGR.mTex_Font.length) 
			mGR.mTex_Font[k].drawPos(gl,(i * dx + x- strs.length() * dx / 2),y);
				
		}	

	}
	
	
 public boolean Cross2Ring(double circlex, float circley, double circleDx, float circleDy, float plyerx, float plyery) {
		
		
		// True when the player's y lies strictly between circley-0.16 and circley-0.12 and x lies
		// strictly between circlex and circleDx. For example, with circley 0.5 the band is
		// 0.34..0.38.
		if(((circley-0.16f) < plyery && (circley-0.12f) > plyery)&&circlex < plyerx && circleDx > plyerx)
			return true;
		else return false;
	}
	
	public boolean Miss2Ring(double circlex, float circley, double circleDx, float circleDy, float plyerx, float plyery) {
		
		
		// Checks only y, for the band strictly between circley-0.20 and circley-0.16, which lies
		// just below Cross2Ring's band. A y exactly at circley-0.16 falls in neither band.
		if(((circley-0.20f) < plyery && (circley-0.16f) > plyery))
			return true;
		else return false;
	}
	
boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY, double centerX, double centerY, double radius) {
	// Tests whether a point lies inside a box centred at (CRX, CRY) with half-extents CRDX and
	// CRDY, widened by radius on each side. For example, a box at (0,-0.4) with half-extents 0.2
	// and 0.1 and radius 0.02 contains (0.21,-0.45), since 0.21 ≤ 0.22 and 0.05 ≤ 0.12.
	return Math.abs(centerX - CRX) <= (CRDX + radius) && Math.abs(centerY - CRY) <= (CRDY + radius);
	}
	
	float screen2worldX(float screenX) {
		// Maps pixels to world x from -1 at the left edge to +1 at the right; for example, 360 on
		// a 480-wide screen gives 0.5.
		return ((screenX/ M.ScreenWidth )-0.5f) * 2.f;
	}
	
	float screen2worldY(float screenY) {
		// Same as the x mapping but flipped, because screen y grows downward: the top row gives +1
		// and the bottom -1.
		return ((screenY/ M.ScreenHeight )-0.5f) * -2.f;
	}
	
	
	
	/**
	 * Resets only the animation and motion fields. coinScore, lastlevel_score, High_Score, dubki
	 * and the win counters keep their values across restarts.
	 */
	void gameResetVariable() {
	    
	     counter = 0;
		 temp = 0;
		 AniCounter = 0;
		 jump_counter = 0;
	     Speed = 0.1f;
	     Move_Speed = 0.0f;
	     up = 0.08f;
	     y = 0.45f;
	     Girl_X = 0.5f;
		 Scalx = 0.0f;
		 Scaly = 0.0f;
	}
	
	
	
	boolean HandleGamePlayer(MotionEvent event) {
	
    if (CircRectsOverlap(0,-0.3f, mGR.mPre_Player[0].width()/2.0f,mGR.mPre_Player[0].Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.01f)) {
		   M.play(mGR.mContext, R.drawable.ringup);
			M.GameScreen = 15;
		}	
	
		return true;
	}
	
	public void DrawPlayerSelection(GL10 gl){
		mGR.mPre_levelBg.draw(gl);
		mGR.mPre_CharSel.drawPos(gl, 0f, 0.09f);
		
		if(mGR.mSel==2)
		mGR.mPre_ArrowSel[0].drawPos(gl, -0.5f,-0.3f);
		else
		mGR.mPre_Arrow[0].drawPos(gl, -0.5f,-0.3f);
			
		if(mGR.mSel==1)
		mGR.mPre_ArrowSel[1].drawPos(gl, 0.5f,-0.3f);
		else
		mGR.mPre_Arrow[1].drawPos(gl, 0.5f,-0.3f);
		
		
		if(PlayerSel==1)
		mGR.mPre_Player[0].drawPos(gl, 0f,-0.3f);
		if(PlayerSel==2)
		mGR.mPre_Player1[0].drawPos(gl, 0f,-0.3f);
		if(PlayerSel==3)
		mGR.mPre_Player2[0].drawPos(gl, 0f,-0.3f);
		
		}
	
	
	/**
	 * Arrows are hit-tested only on ACTION_DOWN and acted on at ACTION_UP. Example: PlayerSel 3
	 * with the right arrow stays 3 and plays no sound, since the range check keeps the choice
	 * within 1..3.
	 */
	boolean HandlePlayerSelection(MotionEvent event) {

		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		    

			if(CircRectsOverlap(-0.5,-0.3f, mGR.mPre_Arrow[0].width()/2.0f,mGR.mPre_Arrow[0].Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.01f))mGR.mSel=2;
			if(CircRectsOverlap(0.5,-0.3f, mGR.mPre_Arrow[1].width()/2.0f,mGR.mPre_Arrow[1].Height()/2.0f, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.01f))mGR.mSel=1;
			
			break;
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {
			case 1:
				if(PlayerSel >=1 && PlayerSel <3) {
					PlayerSel++;
					M.sound(mGR.mContext, R.drawable.button);
				}	
				
				mGR.mSel=0;
				break;
				
				
			case 2:
				if(PlayerSel <=3 && PlayerSel >1) {
					PlayerSel--;
					M.sound(mGR.mContext, R.drawable.button);
				}	
				 mGR.mSel=0;
				break;
			}
			
			break;
		default:
			break;
		}

		return true;
	}
	
}
