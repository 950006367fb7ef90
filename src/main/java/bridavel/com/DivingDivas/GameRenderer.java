/*
 * Renders the game through OpenGL ES and owns the state it draws. At construction it decodes image
 * assets into SimplePlane textures, cuts a font strip into eleven slices, and lays out the rings,
 * coins and player for level 1. Each frame clears the buffers, hands drawing to the Group held in
 * root, which is given this renderer, and then sleeps to pace the frame rate. reset() rebuilds the
 * layout for mLevel: mRing always, and mCoin from level 3 on. Level setup reads mPre_Base's
 * height, so textures must be loaded before initGame runs.
 */
package bridavel.com.DivingDivas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Serves as both the GL renderer and an accelerometer listener. init() registers the listener only
 * when AccelerometerManager reports support.
 */
public class GameRenderer implements GLSurfaceView.Renderer, AccelerometerListener {

	/**
	 * The Context must also be a Start, or the cast throws ClassCastException. root is built
	 * before init() because reset(), reached through init and initGame, writes root.coinScore.
	 */
	public GameRenderer(Context context) {
		mContext = context;
		mStart = (Start) mContext;
		root = new Group(this);
		init();
	}

	Context mContext;
	Start mStart;
	final Group root;
	/**
	 * Stays null unless init() gets through every earlier step, since any exception before the
	 * lookup skips it.
	 */
	Vibrator mVibrator = null;

	Random mRand = new Random();
	SimplePlane mImg_dragon;
	SimplePlane mPre_LeftMove;
	SimplePlane mPre_RightMove;

	SimplePlane mPre_Bg;
	SimplePlane mPre_Base;
	SimplePlane mPre_Water;
	SimplePlane[] mPre_Tap1;

	SimplePlane mPre_OptionBase;

	SimplePlane[] mPre_PlayB;

	SimplePlane[] mPre_ExitB;

	SimplePlane[] mPre_HelpB;

	SimplePlane[] mPre_RateUsB1;

	SimplePlane[] mPre_MoreB;

	SimplePlane[] mPre_Sound;

	SimplePlane mPre_SoundSel;

	SimplePlane mPre_PSCad;
	SimplePlane mPre_download;
	SimplePlane mPre_skip;

	SimplePlane mPre_Logo;
	SimplePlane mPre_Splash;
	SimplePlane mPre_topBg;
	SimplePlane mPre_midBg;
	SimplePlane mPre_botBg;
	SimplePlane mPre_CharSel;
	SimplePlane[] mPre_bird;
	SimplePlane mPre_RingU;
	SimplePlane mPre_congTxt;
	SimplePlane mPre_chanceTxt;
	SimplePlane mPre_yesB;
	SimplePlane mPre_noB;
	SimplePlane mPre_RingD;

	SimplePlane[] mPre_Player;
	SimplePlane[] mPre_Player1;
	SimplePlane[] mPre_Player2;
	SimplePlane[] mPRe_Menu;
	SimplePlane mPRe_MenuSel;
	SimplePlane mPre_Fish[];

	SimplePlane mPre_RingCU;
	SimplePlane mPre_RingCD;

	SimplePlane[] mPre_highScore;

	SimplePlane mImg_Coin;

	SimplePlane mPre_resume;

	SimplePlane[] mPre_aboutUs;

	SimplePlane mPre_score;
	SimplePlane mPre_highScoreTxt;
	SimplePlane mPre_AboutText;

	SimplePlane mPre_PauseS;

	/**
	 * After each reset(), mRing holds exactly mTotalRing rings. mCoin uses the same Ring type for
	 * coins and is reallocated only for levels 3 and up.
	 */
	Ring[] mRing;
	Ring[] mCoin;
	SimplePlane[] mTex_diveSplash;
	SimplePlane mPre_Box;
	SimplePlane[] mPre_Replay;
	SimplePlane mPre_PlaySel;
	SimplePlane mPre_RateSel;
	SimplePlane mPre_Pauseb;
	SimplePlane mPre_OOps;
	SimplePlane mPre_Good;
	SimplePlane mPre_Wow;
	SimplePlane mPre_StarBlue;
	SimplePlane mPre_Congr;
	SimplePlane mPre_FLife;
	SimplePlane mPre_SLife;
	SimplePlane[] mPre_Badal;
	SimplePlane mPre_GameOver;
	SimplePlane mPre_TryAgain;

	SimplePlane mPre_NextLevel;

	SimplePlane[] mPre_BluePlayer;
	SimplePlane mPre_ComRing;
	SimplePlane[] mPre_BlastAni;
	SimplePlane mPre_Girl;
	SimplePlane[] mPre_RefreshSel;
	Bitmap bitmap;
	Canvas canvas;
	SimplePlane mPre_Dot;
	SimplePlane[] mPre_Arrow;
	SimplePlane[] mPre_ArrowSel;
	SimplePlane mPre_Back;
	SimplePlane mPre_LevelCom;
	SimplePlane mPre_Help;
	SimplePlane mPre_RateUsB;
	SimplePlane mPre_levelBg;
	SimplePlane mPre_levelwin;
	SimplePlane mPre_menuBg;
	SimplePlane mPre_transBg;
	SimplePlane mPre_BoxSel;
	SimplePlane mPre_BoxLock;

	/** Animation Value **/
	float AniScalx = 0.0f;
	float AniScaly = 0.0f;
	int Anitemp = 0;

	int mScore;
	
	/**
	 * Filled by font() with the 11 slices of font_strip.png, in left-to-right order.
	 */
	SimplePlane[] mTex_Font;
	/**
	 * reset() overwrites the 100 with the current level's ring count: 5 per level up to 80 at
	 * level 16, 80 again at level 17, then 85 to 100 through level 21. mLevel picks which case of
	 * reset() runs.
	 */
	int mTotalRing = 100, mLevel = 1;
	/**
	 * Set to the level's ring count at the end of each reset().
	 */
	int mMeter = 0;
	int img_No = 0;
	int mSel;
	/**
	 * reset() puts all three counters back to 3.
	 */
	int mLife = 3;
	int mLife1 = 3;
	int mTlife = 3;
	boolean isWow = false;
	boolean isMiss = false;
	boolean isOpps = false;
	/**
	 * Marks the start of the current frame interval for onDrawFrame's pacing. The first interval
	 * is measured from when this object was built.
	 */
	long startTime = System.currentTimeMillis();
	long startRaceTime;
	boolean Right_Btn = false;
	boolean Left_Btn = false;
	Ring mPlayer;

	/** For Level Appear or Not Variables **/
	int mLevelnoSel = 0;
	int OpenLevel = 1;
	int countcrossring = 0;
	int playSel = 0;
	int optionsel = 0;
	int moresel = 0;
	int ratesel = 0;
	int SoundSel = 0;

	/**
	 * Loads every texture in a fixed order, then sets up game state. A single catch surrounds the
	 * whole body, so one failure ends loading at that point. Later fields stay null, and initGame,
	 * font, the sound load, the vibrator lookup and the M.GameScreen assignment are all skipped,
	 * with nothing reported. add() swallows a missing file and returns null. FlipHorizontal and
	 * font() instead throw on a missing asset, and that exception lands in this catch.
	 */
	void init() {

		try {

			if (AccelerometerManager.isSupported()) {
				AccelerometerManager.startListening(this);
			}

			mPre_congTxt = add("congrats.png");
			mPre_chanceTxt = add("chance_txt.png");
			mPre_yesB = add("yes.png");
			mPre_noB = add("no.png");
			mPre_LeftMove = add("left.png");
			mPre_RightMove = add("right.png");

			mPre_PSCad = add("ad.jpg");
			mPre_download = add("download.png");
			mPre_skip = add("Adexit.png");

			mPre_Logo = add("pc.jpg");
			mPre_Splash = add("splash.png");
			mPre_topBg = add("topBg.png");
			mPre_midBg = add("midBg.png");
			mPre_botBg = add("botBg.png");
			mPre_CharSel = add("charecter.png");

			// This array and each later one loaded from button/ keep the plain image at index 0
			// and the file named with sel at index 1.
			mPre_highScore = new SimplePlane[2];
			mPre_highScore[0] = add("button/highscore.png");
			mPre_highScore[1] = add("button/high-score-sel.png");

			mPre_aboutUs = new SimplePlane[2];
			mPre_aboutUs[0] = add("button/about-us.png");
			mPre_aboutUs[1] = add("button/about-us-sel.png");

			mPre_levelBg = add("levelBg.png");

			mPre_levelwin = add("levelWin-board.png");

			mPre_score = add("button/score.png");

			mPre_menuBg = add("menuBg.png");
			mImg_Coin = add("COIN.png");
			mPre_resume = add("button/resume.png");

			mPre_highScoreTxt = add("button/high-score.png");

			mTex_diveSplash = new SimplePlane[4];
			mTex_diveSplash[0] = add("Splash/1.png");
			mTex_diveSplash[1] = add("Splash/2.png");
			mTex_diveSplash[2] = add("Splash/3.png");
			mTex_diveSplash[3] = add("Splash/4.png");

			mPre_bird = new SimplePlane[4];
			mPre_bird[0] = add("bird/1.png");
			mPre_bird[1] = add("bird/2.png");
			mPre_bird[2] = add("bird/3.png");
			mPre_bird[3] = add("bird/4.png");

			mPre_RingU = add("bring3.png");
			mPre_RingD = add("bring4.png");
			mImg_dragon = add("dragon.png");

			mPre_Player = new SimplePlane[2];
			mPre_Player[0] = add("pang1.png");
			// Index 0 is the asset as stored, and index 1 is a mirror image made by
			// FlipHorizontal. The pang2 and pang3 arrays and the two arrow arrays follow the same
			// pairing.
			mPre_Player[1] = addBitmap(FlipHorizontal(LoadImgfromAsset("pang1.png")));

			mPre_Bg = add("bg.png");
			mPre_Base = add("base.png");
			mPre_Water = add("baseice.png");

			mPre_OptionBase = add("options-base.png");

			mPre_NextLevel = add("button/next-level.png");
			mPre_TryAgain = add("button/Tryagain.png");

			mPre_LeftMove = add("left.png");
			mPre_RightMove = add("right.png");

			mPre_Tap1 = new SimplePlane[3];
			// Names tab1.png to tab3.png are built from the array length, so resizing the array
			// changes which files are requested. The blast loop below works the same way.
			for (int i = 0; i < mPre_Tap1.length; i++)
				mPre_Tap1[i] = add("tab" + (i + 1) + ".png");

			mPre_BlastAni = new SimplePlane[3];
			for (int i = 0; i < mPre_BlastAni.length; i++) {
				mPre_BlastAni[i] = add("blast" + (i + 1) + ".png");
			}

			mPre_Arrow = new SimplePlane[2];
			mPre_Arrow[0] = add("refreshsel.png");
			mPre_Arrow[1] = addBitmap(FlipHorizontal(LoadImgfromAsset("refreshsel.png")));

			mPre_ArrowSel = new SimplePlane[2];
			mPre_ArrowSel[0] = add("back-button.png");
			mPre_ArrowSel[1] = addBitmap(FlipHorizontal(LoadImgfromAsset("back-button.png")));

			mPre_Player1 = new SimplePlane[2];
			mPre_Player1[0] = add("pang2.png");
			mPre_Player1[1] = addBitmap(FlipHorizontal(LoadImgfromAsset("pang2.png")));

			mPre_Player2 = new SimplePlane[2];
			mPre_Player2[0] = add("pang3.png");
			mPre_Player2[1] = addBitmap(FlipHorizontal(LoadImgfromAsset("pang3.png")));

			mPre_Help = add("instructions.jpg");

			mPre_Badal = new SimplePlane[3];
			mPre_Badal[0] = add("baadal1.png");
			mPre_Badal[1] = add("baadal2.png");
			mPre_Badal[2] = add("baadal3.png");
			mPre_Congr = add("win-screen.jpg");
			mPre_Dot = add("big-dot.png");

			mPre_Wow = add("wow.png");
			mPre_Fish = new SimplePlane[5];

			mPre_Fish[0] = add("fish1.png");
			mPre_Fish[1] = add("fish2.png");
			mPre_Fish[2] = add("fish3.png");
			mPre_Fish[3] = add("fish4.png");
			mPre_Fish[4] = add("fish5.png");

			mPre_Sound = new SimplePlane[2];
			mPre_Sound[0] = add("soundon.png");
			mPre_Sound[1] = add("soundoff.png");

			mPre_PlayB = new SimplePlane[2];
			mPre_PlayB[0] = add("button/play-option.png");
			mPre_PlayB[1] = add("button/play-sel.png");

			mPre_ExitB = new SimplePlane[2];
			mPre_ExitB[0] = add("exit.png");
			mPre_ExitB[1] = add("exit_sel.png");

			mPre_HelpB = new SimplePlane[2];
			mPre_HelpB[0] = add("button/help.png");
			mPre_HelpB[1] = add("button/help-sel.png");

			mPre_RateUsB1 = new SimplePlane[2];
			mPre_RateUsB1[0] = add("button/rate-us.png");
			mPre_RateUsB1[1] = add("button/rate-us-sel.png");

			mPre_MoreB = new SimplePlane[2];
			mPre_MoreB[0] = add("button/more-games.png");
			mPre_MoreB[1] = add("button/more-games-sel.png");

			mPre_PauseS = add("pausescreen.png");
			mPre_RingCU = add("bringC3.png");
			mPre_RingCD = add("bringC4.png");

			mPre_Box = add("box.png");

			mPre_BoxSel = add("boxsel.png");
			mPre_Pauseb = add("pauseb.png");
			mPre_BoxLock = add("boxlock.png");
			mPRe_Menu = new SimplePlane[2];
			mPRe_Menu[0] = add("button/menu-back.png");
			mPRe_Menu[1] = add("button/back-to-sel.png");

			mPre_RefreshSel = new SimplePlane[2];
			mPre_RefreshSel[0] = add("refreshsel.png");
			mPre_RefreshSel[1] = add("back-button.png");

			mPre_Replay = new SimplePlane[2];
			mPre_Replay[0] = add("button/Replay.png");
			mPre_Replay[1] = add("button/REPLAY-SEL.png");

			mPre_AboutText = add("abouttext.png");
			mPre_FLife = add("life.png");

			// initGame must come after mPre_Base is loaded, because reset() reads
			// mPre_Base.Height(). If that asset failed, the null plane makes reset throw, and the
			// rest of init is skipped.
			initGame();
			font();

			/** Load Sound Resource **/
			M.loadSound(mContext);
			/** Initialize Vibrator Service **/
			mVibrator = (Vibrator) mStart.getSystemService(Context.VIBRATOR_SERVICE);

			// Reached only when every earlier step in init succeeded.
			M.GameScreen = 0;
		} catch (Exception e) {

		}
	}

	/**
	 * Creates the player Ring at the origin, selects level 1 and calls reset(), which replaces
	 * that starting position.
	 */
	void initGame() {
		mPlayer = new Ring();
		mPlayer.setRing(0.0f, 0.0f, 0.0f, 0.0f, false, false, false, false, 0);

		// Levels 1 and 2 do not reallocate mCoin, so this 17-entry array must exist before reset()
		// runs. From level 3 on, reset() replaces it with mTotalRing plus an extra count.
		mCoin = new Ring[17];
		for (int i = 0; i < mCoin.length; i++)
			mCoin[i] = new Ring();
		mLevel = 1;
		reset();
	}

	/**
	 * This places each mCoin entry 0.5 apart in y, starting at 0, with x random in (-0.5, 0.5). It
	 * sweeps the whole array, so it covers whatever length reset() allocated.
	 */
	void ZicZac1() {

		for (int i = 0; i < mCoin.length; i++) {
			mCoin[i]

					.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
							: mRand.nextFloat() % 0.5f, i * 0.5f, 0, 0.0f

							, false, false, false, false, 0);

		}
	}

	void ZicZac2() {

		for (int i = 0; i < mCoin.length + mTotalRing; i++) {
			mCoin[i]

					.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
							: mRand.nextFloat() % 0.5f, i * 0.5f, 0, 0.0f

							, false, false, false, false, 0);

		}
	}

	/**
	 * This stacks the first 17 mCoin entries at one height just above the last ring. Entries 0 to 5
	 * step x from -0.6 to -0.1 and the rest stay at -0.6. It needs mRing to be non-empty and mCoin
	 * to be at least 17 long.
	 */
	void ZicZac1_Reset() {
		// Every entry gets the same y. At level 1 the top ring sits at 4 × 1.2 = 4.8, so each coin
		// here gets 4.8 + 1.12 = 5.92 plus half the base plane's height. Because the height comes
		// from mRing[mTotalRing - 1], mTotalRing must match mRing's length.
		mCoin[0]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[1]

		.setRing(-0.5f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[2]

		.setRing(-0.4f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[3]

		.setRing(-0.3f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[4]

		.setRing(-0.2f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[5]

		.setRing(-0.1f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[6]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[7]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[8]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[9]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[10]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[11]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[12]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[13]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[14]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[15]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

		mCoin[16]

		.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
				, false, false, false, false, 0);

	}

	/**
	 * Rebuilds the level for mLevel. Each case allocates a fresh mRing of mTotalRing entries and
	 * places ring i at y = i × 1.2 with a random x. From level 3 on it also allocates a fresh
	 * mCoin, and ZicZac1 then repositions all of mCoin. After the switch the player is placed
	 * above the top ring, and lives and mMeter are reset. A level outside 1 to 21 matches no case,
	 * so mRing, mTotalRing and mCoin keep their previous values.
	 */
	void reset() {

		// Cleared first, so the coin count held by root starts from zero on every call, whichever
		// level follows.
		root.coinScore = 0;

		switch (mLevel) {
		case 1:
			mTotalRing = 5;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			// nextFloat() is in [0, 1), and % 0.5f folds it into [0, 0.5); for example, 0.8
			// becomes about 0.3. nextBoolean then picks the sign, so x lies in (-0.5, 0.5). With 5
			// rings, y runs 0, 1.2, 2.4, 3.6, 4.8.
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}
			mPlayer

			.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
					, false, false, false, false, 0);

			// Cases 1 and 2 reuse the current mCoin. That is 17 entries after initGame, but after
			// a level of 3 or more it keeps that level's longer array, and ZicZac1 covers all of
			// it.
			ZicZac1();

			break;

		case 2:

			// Ten rings put the top ring at 9 × 1.2 = 10.8.
			mTotalRing = 10;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}
			mPlayer

			.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
					, false, false, false, false, 0);

			ZicZac1();

			break;

		case 3:
			mTotalRing = 15;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}
			mPlayer

			.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
					, false, false, false, false, 0);

			// The extra mCoin entries beyond the ring count grow with the level, from 17 here up to
			// 120 at level 21.
			mCoin = new Ring[mTotalRing + 17];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 4:
			mTotalRing = 20;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}
			mPlayer

			.setRing(-0.6f, (mRing[mTotalRing - 1].y + 1.12f + mPre_Base.Height() / 2f), 0, 0.0f
					, false, false, false, false, 0);

			// Here there are 20 rings and 45 coins. ZicZac1 puts the last coin at 44 × 0.5 = 22.0,
			// just under the top ring at 19 × 1.2 = 22.8.
			mCoin = new Ring[mTotalRing + 25];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		// From this case on, no case places mPlayer itself; the call after the switch does it.
		case 5:
			mTotalRing = 25;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 30];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 6:
			mTotalRing = 30;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 35];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 7:
			mTotalRing = 35;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 45];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 8:

			mTotalRing = 40;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 55];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 9:
			mTotalRing = 45;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 60];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 10:
			mTotalRing = 50;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 65];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 11:
			mTotalRing = 55;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 70];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 12:
			mTotalRing = 60;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 75];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 13:
			mTotalRing = 65;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 80];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 14:
			mTotalRing = 70;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 85];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 15:
			mTotalRing = 75;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 90];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 16:
			mTotalRing = 80;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 95];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		// Keeps level 16's 80 rings; only the coin count grows, to 80 + 100 = 180.
		case 17:
			mTotalRing = 80;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 100];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 18:
			mTotalRing = 85;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 105];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 19:
			mTotalRing = 90;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 110];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		case 20:
			mTotalRing = 95;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 115];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		// The highest level handled has 100 rings reaching y 99 × 1.2 = 118.8 and 220 coins
		// reaching y 219 × 0.5 = 109.5.
		case 21:
			mTotalRing = 100;
			mRing = new Ring[mTotalRing];
			for (int i = 0; i < mRing.length; i++)
				mRing[i] = new Ring();
			for (int i = 0; i < mTotalRing; i++) {

				mRing[i]

				.setRing(mRand.nextBoolean() ? -(mRand.nextFloat() % 0.5f)
						: mRand.nextFloat() % 0.5f, (i * 1.2f), 0, 0.0f
						, false, false, false, false, 0);

			}

			mCoin = new Ring[mTotalRing + 120];
			for (int i = 0; i < mCoin.length; i++)
				mCoin[i] = new Ring();

			ZicZac1();
			break;

		}
		// Runs after every case and replaces any position a case set. The player therefore starts
		// at x 0.1 and y = top ring y + 1.0 + the full base height. At level 1 that is 4.8 + 1.0 =
		// 5.8 plus the height, rather than the cases' own -0.6 with 1.12 plus half the height.
		mPlayer

		.setRing(+0.1f, (mRing[mTotalRing - 1].y + 1.0f + mPre_Base.Height()), 0, 0.0f
				, false, false, false, false, 0);

		mLife = 3;
		mLife1 = 3;
		mTlife = 3;
		// The meter starts at the ring count, for example 20 at level 4.
		mMeter = mTotalRing;

	}

	/**
	 * Sets fixed GL state once per surface. Depth is cleared to 1.0 and compared with LEQUAL, so a
	 * plane drawn later at the same depth as an earlier one still passes the test and covers it.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	public void onDrawFrame(GL10 gl) {

		/**
		 * Clears the screen and depth buffer.
		 */
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Resets whatever matrix is current, which onSurfaceChanged left as GL_MODELVIEW, so
		// transforms from the previous frame do not carry over.
		gl.glLoadIdentity();

		root.draw(gl);

		// dt covers everything since the previous frame ended, including time spent outside this
		// method. For example, 20 ms gives a 13 ms sleep and 40 ms gives none, which caps the rate
		// near 30 frames a second.
		long dt = System.currentTimeMillis() - startTime;

		// keep each frame at least 33 ms long
		if (dt < 33) {
			try {
				Thread.sleep(33 - dt);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Taken after the sleep, so the next dt counts from the end of this frame.
		startTime = System.currentTimeMillis();

	}

	/**
	 * If the surface changes, reset the viewport.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		// Both matrices are left as identity, so no projection is applied. Vertex coordinates go
		// straight to normalized device space, where -1 to 1 spans the viewport on each axis
		// whatever its pixel size.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Wraps an asset in a SimplePlane, passing its pixel width divided by 320 and its height
	 * divided by 480. A 160 × 240 image gives 0.5 and 0.5; a 320 × 480 image gives 1 and 1. For a
	 * missing or undecodable asset, LoadImgfromAsset returns null; the resulting
	 * NullPointerException is caught, and add returns null. It also returns null for any failure
	 * inside SimplePlane.
	 */
	SimplePlane add(String fileName) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(fileName);
		try {
			SP = new SimplePlane(1f, 1f, b.getWidth() / 320f, b.getHeight() / 480f);

			SP.loadBitmap(b);
		} catch (Exception e) {
		}
		return SP;
	}

	/**
	 * Same as add, but for a bitmap already in memory, such as a flipped copy or a font slice. A
	 * null bitmap yields a null plane.
	 */
	SimplePlane addBitmap(Bitmap b) {
		SimplePlane SP = null;
		try {
			SP = new SimplePlane(1f, 1f, b.getWidth() / 320f, b.getHeight() / 480f);
			SP.loadBitmap(b);
		} catch (Exception e) {
		}
		return SP;
	}

	/**
	 * Opens the path relative to the app's assets folder, with subfolders such as button/
	 * included. Returns null if the file cannot be opened or read. BitmapFactory.decodeStream also
	 * returns null for data it cannot decode.
	 */
	Bitmap LoadImgfromAsset(String fileName) {
		Bitmap bitmap = null;
		try {
			InputStream is = mContext.getAssets().open(fileName);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Uses separate factors so the result is exactly newWidth × newHeight. For example, 100 × 50
	 * to 200 × 200 uses 2.0 and 4.0, so the aspect ratio may change. The zero rotation leaves the
	 * matrix as a plain scale, and the true flag filters the scaled pixels.
	 */
	Bitmap resizeImg(Bitmap bitmapOrg, int newWidth, int newHeight) {

		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		matrix.postRotate(0);
		return Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
	}

	/**
	 * Scaling x by -1 mirrors the image left to right. createBitmap applies the matrix and returns
	 * a new bitmap of the same size. A null bitmap throws here, which inside init ends all
	 * loading.
	 */
	Bitmap FlipHorizontal(Bitmap bitmapOrg) {
		Matrix matrix = new Matrix();
		matrix.postScale(-1, 1);
		matrix.postRotate(0);
		return Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix,
				true);
	}

	public void onAccelerationChanged(float x, float y, float z) {

	}

	public void onShake(float force) {

	}

	/**
	 * Cuts font_strip.png into 11 slices of equal width, from left to right, and makes a plane
	 * from each. If the strip is missing, the null bitmap throws, and init's catch stops there.
	 */
	void font() {
		mTex_Font = new SimplePlane[11];
		Bitmap b = LoadImgfromAsset("font_strip.png");
		for (int i = 0; i < mTex_Font.length; i++) {
			// Offset and width use integer math, computed as width × i / 11 and width / 11. A
			// 100-pixel strip gives 9-pixel slices starting at 0, 9, 18 … 90, which leaves pixel
			// 99 unused.
			mTex_Font[i] = addBitmap(
					Bitmap.createBitmap(b, b.getWidth() * i / mTex_Font.length, 0, b.getWidth() / mTex_Font.length, b.getHeight(), null, true));
		}
	}
}
