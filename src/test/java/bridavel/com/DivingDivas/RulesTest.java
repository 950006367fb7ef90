/*
 * Pins each rule at the boundary where it changes. A fresh Game's renderer is set up by hand, run
 * for a frame or a few, and its fields read back. The level layout comes from reset for mLevel,
 * the sway and the diva's steps from frames on screens 15 and 8, and the points flow from screen
 * 23 with Start.Amount as the total.
 */
package bridavel.com.DivingDivas;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on, each at the edge where it changes. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void eachLevelHasItsRingsInARowItsCoinsAndTheDivaAboveThem() {
		GameRenderer r = new Game().renderer;
		// For levels 1 to 21: the ring count and the coins beyond the rings; levels 16 and 17 both
		// have 80 rings.
		int[] rings = { 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 80, 85, 90, 95, 100 };
		int[] extraCoins = { 0, 0, 17, 25, 30, 35, 45, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110, 115, 120 };
		for (int level = 1; level <= 21; level++) {
			r.mLevel = level;
			r.reset();
			int n = rings[level - 1];
			assertEquals(n, r.mTotalRing);
			assertEquals(n, r.mRing.length);
			// Levels 1 and 2 keep the coins of the level before; here, the 17 of the launch.
			assertEquals(level < 3 ? 17 : n + extraCoins[level - 1], r.mCoin.length);
			for (int i = 0; i < n; i++) {
				// Rings sit 1.2 apart from 0 and coins 0.5 apart, all within 0.5 of the centre
				// line.
				assertEquals(i * 1.2f, r.mRing[i].y, 1e-4);
				assertTrue(Math.abs(r.mRing[i].x) < 0.5f);
			}
			for (int i = 0; i < r.mCoin.length; i++) {
				assertEquals(i * 0.5f, r.mCoin[i].y, 1e-4);
				assertTrue(Math.abs(r.mCoin[i].x) < 0.5f);
			}
			// The diva starts 1 + 30/240 above the top ring: on level 1, 4.8 + 1.125 = 5.925.
			assertEquals(r.mRing[n - 1].y + 1 + 30 / 240f, r.mPlayer.y, 1e-4);
			assertEquals(n, r.mMeter);
			assertEquals(3, r.mLife);
		}
	}

	@Test
	public void ringsSwayTogetherAndTurnBackAtTheEdges() {
		Game g = new Game();
		Ring[] rings = g.renderer.mRing;
		M.GameScreen = 15;
		for (Ring ring : rings)
			ring.x = 0;
		rings[2].x = -1;
		g.frames(1);
		// The rings before the one at the edge go on left; it and those after it turn right.
		assertEquals(-0.02f, rings[1].x, 1e-6);
		assertEquals(-0.98f, rings[2].x, 1e-6);
		assertEquals(0.02f, rings[3].x, 1e-6);
		g.frames(1);
		// A frame later ring 1 moves right as well: -0.02 + 0.02 = 0.
		assertEquals(0f, rings[1].x, 1e-6);
		rings[4].x = 1;
		// This mirrors the left edge: ring 1, before the edge ring, keeps going right to 0.02
		// while ring 4 turns to 0.98, and a frame later ring 1 is back at 0.
		g.frames(1);
		assertEquals(0.02f, rings[1].x, 1e-6);
		assertEquals(0.98f, rings[4].x, 1e-6);
		g.frames(1);
		assertEquals(0f, rings[1].x, 1e-6);
	}

	@Test
	public void theDivaStopsAtTheSides() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		M.GameScreen = 8;
		for (Ring bird : r.mRing)
			bird.y = -5; // far below her, so she stays where she is
		g.tap(0.8f, -0.85f); // RIGHT
		g.frames(20);
		// Twenty RIGHT steps of 0.15 would pass the side, but she stops at 0.85, and at -0.85 on
		// the left.
		assertEquals(0.85f, r.mPlayer.x, 1e-6);
		g.tap(-0.8f, -0.85f); // LEFT
		g.frames(40);
		assertEquals(-0.85f, r.mPlayer.x, 1e-6);
		assertEquals(8, M.GameScreen);
	}

	@Test
	public void theDiveEndsJustBelowTheLineAndAWorseScoreLeavesTheHighScore() {
		Game g = new Game();
		GameRenderer r = g.renderer;
		M.GameScreen = 8;
		for (Ring bird : r.mRing)
			bird.y = -5;
		g.root.High_Score = 10;
		g.root.lastlevel_score = 4;
		g.root.coinScore = 3;
		r.mPlayer.y = -0.37f;
		g.frames(1);
		assertEquals(8, M.GameScreen);
		// At -0.37 the dive goes on and at -0.39 it ends, so the line lies between the two.
		r.mPlayer.y = -0.39f;
		g.frames(1);
		assertEquals(18, M.GameScreen);
		// lastlevel_score becomes 4 + 3 = 7, the coins added to it; 7 is below 10, so High_Score
		// stays.
		assertEquals(7, g.root.lastlevel_score);
		assertEquals(10, g.root.High_Score);
	}

	@Test
	public void winningALevelBelowTheOpenOneUnlocksNothing() {
		Game g = new Game();
		g.renderer.mLevel = 3;
		g.renderer.OpenLevel = 6;
		M.GameScreen = 18;
		g.frames(10);
		assertEquals(6, g.renderer.OpenLevel);
	}

	@Test
	public void withNoTotalYetItIsTryAgainAndEachPanelsNoLeadsThereToo() {
		Game g = new Game();
		// Amount -1 means no total yet, so screen 23 goes straight to try again.
		g.start.Amount = -1;
		M.GameScreen = 23;
		g.frames(1);
		assertEquals(2, M.GameScreen);
		g.idle(); // the total, 0, arrives
		M.GameScreen = 23;
		g.frames(1);
		g.tap(0.55f, -0.65f); // NO on the chance panel
		assertEquals(2, M.GameScreen);
		g.tap(0f, 0.5f); // no button: NO's choice is not taken for MENU's
		assertEquals(2, M.GameScreen);
		g.outOfLivesAfterEarning(5);
		assertEquals(24, M.GameScreen);
		g.tap(0.55f, -0.65f); // NO on the congratulation panel
		assertEquals(2, M.GameScreen);
		assertEquals(3, g.renderer.mLife);
	}

	@Test
	public void comingBackAnywhereButThePauseScreenRefillsTheLives() {
		Game g = new Game();
		M.GameScreen = 10;
		g.renderer.mLife = 1;
		g.controller.pause().resume();
		assertEquals(10, M.GameScreen);
		assertEquals(3, g.renderer.mLife);
	}

	@Test
	public void numbersAreDrawnFromTheirGlyphSlicesSideBySide() throws Exception {
		Game g = new Game();
		SimplePlane[] font = g.renderer.mTex_Font;
		Bitmap strip = BitmapFactory.decodeStream(g.start.getAssets().open("font_strip.png"));
		for (int k = 0; k < font.length; k++)
			assertTrue(font[k].mBitmap.sameAs(Bitmap.createBitmap(strip, k * 16, 0, 16, 24)));
		Game.calls = new ArrayList<>();
		g.root.drawNumber(Game.GL, 305, 0.2f, 0.4f);
		List<Object[]> moves = Game.calls("glTranslatef");
		List<Integer> glyphs = new ArrayList<>();
		// Repeated binds of one texture in a row are merged, leaving one entry per glyph: 3, 0 and
		// 5 for 305.
		for (Object[] bind : Game.calls("glBindTexture"))
			if (glyphs.isEmpty() || !glyphs.get(glyphs.size() - 1).equals(bind[1]))
				glyphs.add((Integer) bind[1]);
		assertEquals(List.of(font[3].mTextureId, font[0].mTextureId, font[5].mTextureId), glyphs);
		float dx = 16 / 160f; // one glyph's width
		for (int i = 0; i < 3; i++) {
			// The first glyph goes at x minus 1.5 glyph widths and each next one a width further:
			// 0.05, 0.15 and 0.25, all at y = 0.4.
			assertEquals(0.2f + (i - 1.5f) * dx, (Float) moves.get(i)[0], 1e-6);
			assertEquals(0.4f, moves.get(i)[1]);
		}
	}
}
