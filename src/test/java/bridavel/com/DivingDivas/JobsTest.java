/*
 * Plays the game through each job. Every test builds a fresh Game, puts a screen number straight
 * into M.GameScreen, runs renderer frames with the proxy GL and taps in Group's -1..1 units. It
 * then checks the screen reached, the renderer's fields and what Robolectric's shadows saw:
 * sounds, clips, started activities, dialogs, toasts and vibration. Screens are numbers, such as 1
 * the menu, 8 the dive, 4 pause, 18 the splash and 19 the win screen. M's fields are static, so
 * each test leans on Game's constructor resetting the sound state.
 */
package bridavel.com.DivingDivas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.tapjoy.TapjoyConnect;

import java.lang.reflect.Field;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * One test for each job of ../shared/jobs.md, driven as a player drives it. Touches go to where
 * Group draws each button, in its -1..1 units.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Pops the next activity Start launched and returns its data URI; one must have been started,
	 * since getNextStartedActivity answers null when none is left.
	 */
	static String nextStoreLink(Game g) {
		return shadowOf(g.start).getNextStartedActivity().getDataString();
	}

	/**
	 * True once the button effect has played on the pool since it was built or since clearPlayed.
	 */
	static boolean clicked() {
		return shadowOf(M.mSoundPool).wasResourcePlayed(R.drawable.button);
	}

	@Test
	public void launchLoadsTheArtBuildsLevelOneAndShowsTheLogoThenThePromotion() throws Exception {
		Game g = new Game();
		GameRenderer r = g.renderer;
		int planes = 0;
		// Counts the fields that hold a single SimplePlane; array fields are not counted, only
		// checked for null entries.
		for (Field field : GameRenderer.class.getDeclaredFields()) {
			Object value = field.get(r);
			planes += value instanceof SimplePlane ? 1 : 0;
			if (value instanceof SimplePlane[])
				for (SimplePlane plane : (SimplePlane[]) value)
					assertNotNull(field.getName(), plane);
		}
		assertEquals(44, planes); // every single plane that init() names
		assertEquals(0, M.GameScreen);
		assertEquals(320f, M.ScreenWidth, 0);
		// A 320x480 image fills the screen; a W x H image spans W/160 x H/240.
		assertEquals(2f, r.mPre_Logo.width(), 1e-6);
		assertEquals(2f, r.mPre_Logo.Height(), 1e-6);
		// PLAY is 110x30 px, so it is 110/160 = 0.6875 wide and 30/240 = 0.125 high; the diva
		// image, 50 px high, is 50/240, about 0.208.
		assertEquals(110 / 160f, r.mPre_PlayB[1].width(), 1e-6);
		assertEquals(30 / 240f, r.mPre_PlayB[1].Height(), 1e-6);
		assertEquals(50 / 240f, r.mPre_Player2[1].Height(), 1e-6);
		assertEquals(11, r.mTex_Font.length);
		assertEquals(1, r.mLevel);
		assertEquals(5, r.mTotalRing);
		assertNotNull(M.mSoundPool);
		assertNotNull(r.mVibrator);
		assertEquals(0, g.start.Amount);
		// The logo holds for 100 frames, and the 101st moves on to the promotion, screen 22.
		g.frames(100);
		assertEquals(0, M.GameScreen);
		g.frames(1);
		assertEquals(22, M.GameScreen);
	}

	@Test
	public void promotionSkipGoesToTheMenuAndDownloadOpensTheStore() {
		Game g = new Game();
		M.GameScreen = 22;
		g.frames(1);
		g.tap(0.8f, 0.85f); // SKIP
		assertEquals(1, M.GameScreen);
		assertNull(shadowOf(g.start).getNextStartedActivity());
		// Set back to 22 without drawing a frame in between, so the tap alone decides.
		M.GameScreen = 22;
		g.tap(0f, -0.8f); // DOWNLOAD
		assertEquals(1, M.GameScreen);
		assertEquals("market://details?id=com.example.moregames&hl=en", nextStoreLink(g));
	}

	@Test
	public void menuButtonsOpenTheirScreensLinksAndDialogAndToggleSound() {
		Game g = new Game();
		// PLAY, HIGH SCORE, HELP, ABOUT and the screens they open
		float[][] buttons = { { 0.6f, 0.15f, 10 }, { 0.37f, 0.01f, 3 }, { 0.6f, -0.13f, 5 }, { 0.43f, -0.28f, 11 } };
		// Each row holds a button's x, its y and the screen it opens; the menu is set and drawn
		// again before each tap.
		for (float[] b : buttons) {
			M.GameScreen = 1;
			g.frames(1);
			g.tap(b[0], b[1]);
			assertEquals((int) b[2], M.GameScreen);
		}
		assertTrue(clicked());
		M.GameScreen = 1;
		g.tap(0.51f, -0.42f); // RATE US
		assertEquals("market://details?id=com.example.ratethisgame&hl=en", nextStoreLink(g));
		g.tap(0.33f, -0.56f); // MORE GAMES
		assertEquals("market://details?id=com.example.moregames&hl=en", nextStoreLink(g));
		// EXIT raises the confirm dialog and leaves the screen at the menu.
		g.tap(0.6f, -0.72f); // EXIT
		assertEquals("Are U Sure Want To Exit Game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(1, M.GameScreen);
		g.tap(-0.8f, 0.8f); // the sound button
		assertFalse(M.soundOn);
		g.tap(-0.8f, 0.8f);
		assertTrue(M.soundOn);
	}

	@Test
	public void levelSelectBuildsAnOpenLevelAndOnlyClicksOnALockedOne() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		// OpenLevel is the highest level that can be chosen.
		r.OpenLevel = 2;
		M.GameScreen = 10;
		g.frames(1);
		// Numbers 1 and 2 are drawn, the other boxes locked.
		assertNotEquals(-1, r.mTex_Font[2].mTextureId);
		assertEquals(-1, r.mTex_Font[3].mTextureId);
		assertNotEquals(-1, r.mPre_BoxLock.mTextureId);
		g.tap(-0.6f, -0.9f); // no box: nothing starts
		assertEquals(10, M.GameScreen);
		// Box n sits at column (n-1)%4 and row (n-1)/4: x = -0.75 + 0.4 col, y = 0.7 - 0.3 row.
		g.tap(0.05f, 0.7f); // box 3, locked
		assertEquals(10, M.GameScreen);
		assertEquals(1, r.mLevel);
		// A locked box still clicks but keeps both the screen and the level.
		assertTrue(clicked());
		g.tap(-0.35f, 0.7f); // box 2
		assertEquals(21, M.GameScreen);
		assertEquals(2, r.mLevel);
		// Level 2 has 10 rings and keeps the 17 coins built at launch.
		assertEquals(10, r.mTotalRing);
		assertEquals(17, r.mCoin.length);
		M.GameScreen = 10;
		g.tap(0.85f, -0.85f); // the arrow
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void divaArrowsStepThroughTheDivasStoppingAtTheEndsAndTheDivaStartsTheRun() {
		Game g = new Game();
		M.GameScreen = 21;
		g.frames(1);
		// PlayerSel starts at 1; the left arrow there neither moves nor clicks.
		g.tap(-0.5f, -0.3f); // left arrow, already at diva 1
		assertEquals(1, g.root.PlayerSel);
		assertFalse(clicked());
		for (int i = 0; i < 3; i++)
			g.tap(0.5f, -0.3f); // right arrow
		assertEquals(3, g.root.PlayerSel);
		// Three right taps from 1 stop at 3, the last diva, and only the two that moved clicked.
		assertEquals(2, shadowOf(M.mSoundPool).getResourcePlaybacks(R.drawable.button).size());
		g.tap(-0.5f, -0.3f);
		assertEquals(2, g.root.PlayerSel);
		g.frames(1);
		// Tapping the chosen diva starts the run-up, screen 15, with the ringup clip.
		g.tap(0f, -0.3f); // the diva
		assertEquals(15, M.GameScreen);
		assertEquals(R.drawable.ringup, M.mPlayerClip);
		assertTrue(M.mPlayer.isPlaying());
	}

	@Test
	public void runUpScrollsFasterUntilTheLastRingIsLowThenATapStartsTheDiveWithMusic() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		// Coin 3's height before the run-up, kept to measure how far the scroll takes it.
		float coin = r.mCoin[3].y;
		M.GameScreen = 15;
		g.frames(30);
		// After 30 frames the scroll step has grown to 0.03.
		assertEquals(0.03f, g.root.Move_Speed, 1e-6);
		// Bounded at 300 frames, so a run-up that never ends fails the test instead of hanging it.
		assertTrue(g.framesWhile(15, 300) < 300);
		assertEquals(16, M.GameScreen);
		assertTrue(r.mRing[r.mTotalRing - 1].y < -0.8f);
		assertTrue(r.mCoin[3].y < coin - 4);
		// Screen 16 waits for a tap: ten frames leave it in place.
		g.frames(10);
		assertEquals(16, M.GameScreen);
		g.tap(0f, 0f);
		assertEquals(17, M.GameScreen);
		g.frames(1);
		// Screen 17 lasts one frame and moves on to the dive, 8, starting the looping music.
		assertEquals(8, M.GameScreen);
		assertEquals(R.drawable.bg, M.mPlayerClip);
		assertTrue(M.mPlayer.isPlaying());
	}

	@Test
	public void diveMovesTheDivaCountsCoinsAndHitsOnceAndEndsInTheSplashWithTheScore() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		M.GameScreen = 8;
		// Birds and coins are parked at y = 50, out of reach, so only the ones placed below her
		// meet her.
		for (Ring thing : r.mCoin)
			thing.y = 50;
		for (Ring bird : r.mRing)
			bird.y = 50;
		r.mRing[0].y = -5; // while the first bird is below her, the diva does not fall
		Ring diva = r.mPlayer;
		diva.y = 0.5f;
		// Bird 1 and coin 1 sit on her x, 0.05 below her, so she meets both within the five
		// frames.
		r.mRing[1].x = r.mCoin[1].x = diva.x;
		r.mRing[1].y = r.mCoin[1].y = 0.45f;
		float sway = r.mRing[2].x;
		g.frames(5);
		assertEquals(0.5f, diva.y, 0);
		// Ring 2 has swayed left 0.02 a frame: 5 x 0.02 = 0.1.
		assertEquals(sway - 0.1f, r.mRing[2].x, 1e-5);
		assertEquals(1, g.root.coinScore);
		assertTrue(shadowOf(M.mSoundPool).wasResourcePlayed(R.drawable.coin));
		// One life of three is lost and the hit counts once, with a 300 ms vibration and the blast
		// sound.
		assertEquals(2, r.mLife);
		assertEquals(5, r.mRing[1].death_counter);
		assertEquals(300, shadowOf(r.mVibrator).getMilliseconds());
		assertTrue(shadowOf(M.mSoundPool).wasResourcePlayed(R.drawable.birdblast));
		g.tap(0.8f, -0.85f); // RIGHT
		g.frames(1);
		// One frame of RIGHT puts her at x = 0.15.
		assertEquals(0.15f, diva.x, 1e-6);
		// With the first bird gone from below her she falls, and within 40 frames she reaches the
		// line and the splash.
		r.mRing[0].y = 50;
		assertTrue(g.framesWhile(8, 40) < 40);
		assertEquals(18, M.GameScreen);
		// The level's score is the one coin, and it also becomes the high score.
		assertEquals(1, g.root.lastlevel_score);
		assertEquals(1, g.root.High_Score);
		// Lets the splash run out to the win screen.
		g.framesWhile(18, 50);
		g.tap(0f, 0.5f); // no button on the win screen: RIGHT's choice is not taken for the sound's
		assertTrue(M.soundOn);
	}

	@Test
	public void splashUnlocksTheNextLevelThenShowsTheWinScreenAndLevelTwentyEndsTheGame() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		M.GameScreen = 18;
		// The splash lasts 40 frames: after 39 it still shows, with the next level already
		// unlocked, its clip playing and the fourth splash frame drawn.
		g.frames(39);
		assertEquals(18, M.GameScreen);
		assertEquals(2, r.OpenLevel);
		assertEquals(R.drawable.watersplash, M.mPlayerClip);
		assertNotEquals(-1, r.mTex_diveSplash[3].mTextureId);
		g.frames(1);
		assertEquals(19, M.GameScreen);
		// Leaving the splash stops the clip and drops the player.
		assertNull(M.mPlayer);
		r.mLevel = 20;
		// reset rebuilds the level for the new mLevel before the splash is entered again.
		r.reset();
		M.GameScreen = 18;
		// After level 20 the splash lasts 60 frames and leads to screen 14 instead of the win
		// screen, leaving OpenLevel where it was.
		g.frames(59);
		assertEquals(18, M.GameScreen);
		g.frames(1);
		assertEquals(14, M.GameScreen);
		assertEquals(2, r.OpenLevel);
	}

	@Test
	public void levelWinReplaysGoesToTheNextLevelTogglesSoundAndLeavesForTheMenu() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		M.GameScreen = 19;
		g.frames(1);
		// Moves ring 0 off its start, so a replay shows in its return to 0 x 1.2 = 0.
		r.mRing[0].y = 3;
		g.tap(0f, -0.1f); // REPLAY's upper half: NEXT LEVEL's touch box takes in its lower half
		assertEquals(15, M.GameScreen);
		assertEquals(1, r.mLevel);
		assertEquals(0f, r.mRing[0].y, 0);
		assertEquals(R.drawable.ringup, M.mPlayerClip);
		M.GameScreen = 19;
		g.tap(0f, -0.29f); // NEXT LEVEL
		assertEquals(15, M.GameScreen);
		// NEXT LEVEL raises mLevel and rebuilds the level: level 2 has 10 rings.
		assertEquals(2, r.mLevel);
		assertEquals(10, r.mTotalRing);
		M.GameScreen = 19;
		g.tap(-0.8f, 0.8f); // the sound button
		// Turning sound off also stops the clip; turning it back on starts the looping music.
		assertFalse(M.soundOn);
		assertNull(M.mPlayer);
		g.tap(-0.8f, 0.8f);
		assertTrue(M.soundOn);
		assertEquals(R.drawable.bg, M.mPlayerClip);
		g.tap(0f, -0.79f); // MENU
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void pauseStopsTheMusicAndResumeReturnsToTheDiveOrMenuLeaves() {
		Game g = new Game();
		M.GameScreen = 17;
		g.frames(1);
		// The frame on screen 17 has started the music before PAUSE is tried.
		assertEquals(8, M.GameScreen);
		// PAUSE takes the spot the sound button has on other screens, and it stops the clip.
		g.tap(-0.8f, 0.8f); // PAUSE
		assertEquals(4, M.GameScreen);
		assertNull(M.mPlayer);
		g.frames(1);
		g.tap(0f, 0.5f); // no button: PAUSE's choice is not taken for another
		assertEquals(4, M.GameScreen);
		// RESUME returns to the dive and starts the music again.
		g.tap(0f, -0.21f); // RESUME
		assertEquals(8, M.GameScreen);
		assertEquals(R.drawable.bg, M.mPlayerClip);
		g.tap(-0.8f, 0.8f);
		g.tap(0f, -0.41f); // MENU
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void outOfLivesOffersTheOfferWallOrALifeForAPoint() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		M.GameScreen = 8;
		// With one life left, a single hit ends them.
		r.mLife = 1;
		g.tap(-0.8f, -0.85f); // LEFT
		// A bird on the diva's spot makes the next frame's hit.
		r.mRing[0].x = r.mPlayer.x;
		r.mRing[0].y = r.mPlayer.y;
		g.frames(1);
		// Running out of lives goes to screen 23, which asks for the points total.
		assertEquals(23, M.GameScreen);
		g.frames(1); // 0 points: the chance panel
		g.tap(0f, 0.5f); // no button: LEFT's choice is not taken for NO's
		assertEquals(23, M.GameScreen);
		assertNotEquals(-1, r.mPre_chanceTxt.mTextureId);
		// The offer wall cannot open here; its failure, delivered on the main looper, leads to try
		// again, screen 2.
		g.tap(-0.55f, -0.65f); // YES: the offer wall, which fails here
		g.idle();
		assertEquals(2, M.GameScreen);
		g.outOfLivesAfterEarning(5);
		assertEquals(24, M.GameScreen);
		assertNotEquals(-1, r.mPre_congTxt.mTextureId);
		// With 5 points, YES on the congratulation panel spends one: back to the dive with one
		// life and 4 points left.
		g.tap(-0.55f, -0.65f); // YES: a point for one more life
		g.idle();
		assertEquals(8, M.GameScreen);
		assertEquals(1, r.mLife);
		g.tap(0f, 0.5f); // YES's choice is not taken for PAUSE's
		assertEquals(8, M.GameScreen);
		// GetPoints asks again, and the total that arrives after idle is 4.
		g.start.GetPoints();
		g.idle();
		assertEquals(4, g.start.Amount);
	}

	@Test
	public void tryAgainRebuildsTheLevelAndRunsItOrLeavesForTheMenu() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		// Level 3 is built through reset, then its lives are emptied and ring 14 is moved.
		r.mLevel = 3;
		r.reset();
		r.mLife = 0;
		r.mRing[14].y = -3;
		M.GameScreen = 2;
		g.frames(1);
		g.tap(0f, -0.4f); // TRY AGAIN
		assertEquals(15, M.GameScreen);
		assertEquals(3, r.mLife);
		assertEquals(15, r.mTotalRing);
		// TRY AGAIN refills the 3 lives and rebuilds level 3: 15 rings, with ring 14 back at 14 x
		// 1.2 = 16.8.
		assertEquals(14 * 1.2f, r.mRing[14].y, 1e-5);
		assertEquals(R.drawable.ringup, M.mPlayerClip);
		M.GameScreen = 2;
		g.tap(0f, -0.65f); // MENU
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void highScoreHelpAboutAndAllDoneShowTheirPageAndMenuLeavesEach() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		g.root.High_Score = 42;
		// Each row holds the page's screen, the plane its text is drawn on and the y of its MENU
		// button.
		Object[][] pages = { { 3, r.mPre_highScoreTxt, -0.61f }, { 5, r.mPre_Help, -0.85f },
				{ 11, r.mPre_AboutText, -0.85f }, { 14, r.mPre_Congr, -0.65f } };
		for (Object[] page : pages) {
			M.GameScreen = (Integer) page[0];
			g.frames(1);
			assertNotEquals(-1, ((SimplePlane) page[1]).mTextureId);
			g.tap(0f, (Float) page[2]); // MENU
			assertEquals(1, M.GameScreen);
		}
		// High score 42 is drawn with the digits 4 and 2 only, so font[3] stays unused.
		assertNotEquals(-1, r.mTex_Font[4].mTextureId);
		assertNotEquals(-1, r.mTex_Font[2].mTextureId);
		assertEquals(-1, r.mTex_Font[3].mTextureId);
	}

	@Test
	public void backKeyAsksBeforeLeavingRateUsOpensTheGamesPageAndNowCloses() {
		Game g = new Game();
		g.start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		g.start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are U Sure Want To Exit Game?", shadowOf(dialog).getTitle());
		// The positive answer, RATE US, opens the game's own store page and keeps the activity
		// running.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		g.idle();
		assertEquals("market://details?id=bridavel.com.DivingDivas", nextStoreLink(g));
		assertFalse(g.start.isFinishing());
		M.GameScreen = 10;
		g.start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// From level select, the negative answer, NOW, finishes the activity and sets the screen
		// to 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		g.idle();
		assertEquals(0, M.GameScreen);
		assertTrue(g.start.isFinishing());
	}

	@Test
	public void leavingSavesTheGameAndComingBackRestoresIt() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		M.GameScreen = 8;
		M.soundOn = false;
		r.mLife = 2;
		r.OpenLevel = 5;
		g.root.High_Score = 77;
		r.mRing[2].setRing(0.3f, 1.5f, 0.1f, 0.2f, true, true, true, false, 0);
		g.tap(-0.8f, -0.85f); // LEFT
		// Pausing the activity saves the state in the XX preferences, with a dive saved as the
		// pause screen, 4.
		g.controller.pause();
		assertEquals(4, g.start.getSharedPreferences("XX", Context.MODE_PRIVATE).getInt("screen", -1));
		// Overwrites every saved value in memory, so resume must bring each one back from the
		// preferences.
		M.GameScreen = 1;
		M.soundOn = true;
		r.mLife = 3;
		r.OpenLevel = 1;
		g.root.High_Score = 0;
		r.mRing[2].setRing(0, 0, 0, 0, false, false, false, false, 0);
		g.controller.resume();
		assertEquals(4, M.GameScreen);
		assertFalse(M.soundOn);
		assertEquals(2, r.mLife);
		assertEquals(5, r.OpenLevel);
		assertEquals(77, g.root.High_Score);
		Ring ring = r.mRing[2];
		assertArrayEquals(new float[] { 0.3f, 1.5f, 0.1f, 0.2f }, new float[] { ring.x, ring.y, ring.vx, ring.vy }, 0);
		assertTrue(ring.isMiss && ring.isCross && ring.isTouch);
		g.tap(0f, 0.5f); // no button: LEFT's choice is not taken for RESUME's
		assertEquals(4, M.GameScreen);
	}

	@Test
	public void earnedPointsShowAToastAndTheTextAndEveryTotalReachesAmount() {
		Game g = new Game();
		// The award's answer is posted to the main looper; idle delivers it as a toast and as
		// displayText.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(7);
		g.idle();
		assertEquals("You've just earned 7 Tap Points!", ShadowToast.getTextOfLatestToast());
		assertEquals("You've just earned 7 Tap Points!", g.start.displayText);
		M.GameScreen = 23;
		g.frames(1);
		// Screen 23 asks for the total; once it arrives it is stored in Amount and added to
		// displayText on a new line.
		g.idle();
		assertEquals(7, g.start.Amount);
		assertEquals("You've just earned 7 Tap Points!\nTap Points: 7", g.start.displayText);
	}

	@Test
	public void musicLoopsEffectsPlayNothingSoundsWhileOffAndAllStopsOnPauseAndEnd() {
		Game g = new Game();
		M.GameScreen = 17;
		g.frames(1);
		MediaPlayer music = M.mPlayer;
		assertTrue(music.isLooping());
		M.GameScreen = 18;
		// Two frames of the splash replace the music with the splash clip and leave the music
		// player released.
		g.frames(2);
		MediaPlayer splash = M.mPlayer;
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		g.frames(1);
		assertSame(splash, M.mPlayer); // the clip playing goes on
		M.GameScreen = 1;
		g.tap(0.6f, 0.15f); // PLAY
		assertTrue(clicked());
		// Pausing the activity stops the clip.
		g.controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(splash).getState());
		g.controller.resume();
		M.soundOn = false;
		shadowOf(M.mSoundPool).clearPlayed();
		M.GameScreen = 1;
		// With sound off, neither the click nor screen 17's music starts.
		g.tap(0.6f, 0.15f);
		assertFalse(clicked());
		M.GameScreen = 17;
		g.frames(1);
		assertNull(M.mPlayer);
		M.soundOn = true;
		M.GameScreen = 17;
		g.frames(1);
		music = M.mPlayer;
		g.controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	@Test
	public void theRendererListensToTheAccelerometerWhereTheDeviceHasOne() {
		Game without = new Game();
		SensorManager sensors = (SensorManager) without.start.getSystemService(Context.SENSOR_SERVICE);
		// With no accelerometer listed, the launch registers no sensor listener.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// A second launch after one is listed registers exactly one.
		new Game();
		assertEquals(1, shadowOf(sensors).getListeners().size());
	}

	@Test
	public void surfaceIsSetUpAndEachFrameClearsAndDrawsTheScreenInPlaceAtThirtyFramesASecond() {
		Game g = new Game();
		Game.calls = new ArrayList<>();
		// Only the surface calls are recorded; the launch ran with recording off.
		g.renderer.onSurfaceCreated(Game.GL, null);
		g.renderer.onSurfaceChanged(Game.GL, 320, 470);
		assertArrayEquals(new Object[] { GL10.GL_DEPTH_TEST }, Game.calls("glEnable").get(0));
		assertArrayEquals(new Object[] { 0, 0, 320, 470 }, Game.calls("glViewport").get(0));
		Game.calls.clear();
		M.GameScreen = 1;
		g.frames(1);
		// The first call of a frame is the clear, and its argument holds both the colour and the
		// depth bits.
		assertEquals(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT, Game.calls.get(0)[1]);
		// PLAY, 110x30 px, is drawn at (0.6, 0.15): a quad of 110/160 by 30/240 around it.
		int play = 0;
		// Walks to the translation to PLAY's x, then on to the next glVertexPointer, whose fourth
		// argument is the vertex buffer.
		while (!(Game.calls.get(play)[0].equals("glTranslatef") && Game.calls.get(play)[1].equals(0.6f)))
			play++;
		assertEquals(0.15f, Game.calls.get(play)[2]);
		while (!Game.calls.get(play)[0].equals("glVertexPointer"))
			play++;
		FloatBuffer quad = (FloatBuffer) Game.calls.get(play)[4];
		// Index 3 is vertex 1's x, w = 110/320, and index 10 is vertex 3's y, h = 30/480; the full
		// width, 2w, is 110/160.
		assertEquals(110 / 320f, quad.get(3), 1e-6);
		assertEquals(30 / 480f, quad.get(10), 1e-6);
		List<Object[]> draws = Game.calls("glDrawElements");
		assertEquals(9, draws.size()); // the background, the sound button and seven more
		Game.calls = null;
		long start = System.currentTimeMillis();
		g.frames(10);
		// Ten frames taking at least 300 ms means each frame takes at least 30 ms, so about 30 a
		// second.
		assertTrue(System.currentTimeMillis() - start >= 300);
	}
}
