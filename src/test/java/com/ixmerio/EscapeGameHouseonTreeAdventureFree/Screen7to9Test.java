/*
 * Plays levels 21 to 25 across Screen7, Screen8 and Screen9, and then the ending, through real
 * stage input. jump() picks the screen from the scene number and stores the game in g, so every
 * helper that reads g needs jump first. tap, down and drag aim at a point where a hit test reaches
 * the actor itself. play21, play22 and play25 are reusable sequences that tests chain, for example
 * to replay level 21 after 22.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Rule;
import org.junit.Test;

/** Levels 21-25 (Screen7, Screen8, Screen9) and the ending, played as a player does. */
public class Screen7to9Test {
	@Rule public HeadlessGame run = new HeadlessGame();
	/**
	 * Null until jump() runs.
	 */
	EscapeGameHouseonTreeAdventureFree g;

	@Test
	public void level21TrianglesOpenTheDoor() throws Exception {
		jump("Scene21");
		play21();
		assertEquals(g.screen7, g.getScreen());
		assertEquals("Scene22", g.curScene);
		assertEquals("Level21", g.completedLevel);
		assertTrue(a(g.screen7, "BeehiveFullImage").hasParent());
	}

	@Test
	public void level22FireDrivesTheBeesOut() throws Exception {
		jump("Scene22");
		// Swapped for a Mockito mock so verify can require exactly one play() call during level
		// 22.
		g.CupboardOpenSound = mock(Music.class);
		play22(false);
		verify(g.CupboardOpenSound, times(1)).play();
		assertEquals("Scene23", g.curScene);
		assertEquals("Level22", g.completedLevel);
	}

	@Test
	public void level22WindowOpenedAfterTheLastBeeStillLetsThemOut() throws Exception {
		jump("Scene22");
		play22(true);
		assertFalse(a(g.screen7, "LevelIncomTextImage").isVisible());
		assertEquals("Scene23", g.curScene);
	}

	@Test
	public void level21ReplayedAfter22StaysInScreen7() throws Exception {
		jump("Scene21");
		play21();
		play22(false);
		jump("Scene21");
		play21();
		assertEquals(g.screen7, g.getScreen());
		assertEquals("Scene22", g.curScene);
		assertTrue(a(g.screen7, "BeehiveFullImage").hasParent());
	}

	@Test
	public void level23GellyBoard() throws Exception {
		jump("Scene23");
		Actor[] b = openBoard();
		// Taps come in pairs: a gelly, then the block it jumps to. The second test shows this: 2
		// then 8 empties 2 and the 5 jumped over, and fills 8.
		for (int i : new int[]{2, 8, 0, 2, 3, 1, 1, 5, 6, 4, 4, 2, 9, 5, 2, 4, 11, 9, 10, 8, 14, 12, 13, 9, 9, 5, 4, 2}) {
			tap(b[i]);
		}
		run.render(110);
		tap(a(g.screen8, "level23ExitImage"));
		run.render(40);
		assertEquals(g.screen8, g.getScreen());
		assertEquals("Scene24", g.curScene);
		assertEquals("Level23", g.completedLevel);
	}

	@Test
	public void gellyRefusesAJumpWithNothingBetween() throws Exception {
		jump("Scene23");
		Actor[] b = openBoard();
		// One entry per block, null where the block is empty.
		Object[] gelly = (Object[])f(g.screen8, "gellyArr");
		tap(b[0]);
		tap(b[8]);
		assertNotNull(gelly[0]);
		assertNull(gelly[8]);
		tap(b[2]);
		tap(b[8]);
		assertNull(gelly[2]);
		assertNull(gelly[5]);
		assertNotNull(gelly[8]);
	}

	@Test
	public void level24JigsawByDrags() throws Exception {
		jump("Scene24");
		tap(a(g.screen8, "SmallFrameImage"));
		run.render(30);
		Actor[] p = (Actor[])f(g.screen8, "PieceImage");
		float[] ans = (float[])f(g.screen8, "ansArrX");
		// Screen y grows downward, so subtracting 220 drags piece 0 upward. Its top edge must then
		// stay at or below 320.
		int[] up = down(p[0], 0);
		up[1] -= 220;
		run.stage().touchDragged(up[0], up[1], 0);
		run.stage().touchUp(up[0], up[1], 0, 0);
		assertTrue(p[0].getY() + p[0].getHeight() <= 320);
		for (int i = 15; i >= 0; i--) {
			int[] s = down(p[i], 0);
			// Moves piece i only sideways, by ansArrX[i] + 35 minus its x, rounded; with ans 100
			// and x 50 that is 85 pixels.
			drag(s, Math.round(ans[i] + 35 - p[i].getX()), 0);
			run.stage().touchUp(s[0], s[1], 0, 0);
		}
		run.render(110);
		tap(a(g.screen8, "level24AlphaImage"));
		run.renderUntil(g.screen9);
		assertEquals("Scene25", g.curScene);
		assertEquals("Level24", g.completedLevel);
	}

	@Test
	public void level25BalloonEndsTheGameAndPlayAgainStartsOver() throws Exception {
		jump("Scene25");
		Screen9 s = g.screen9;
		play25(true);
		assertTrue(a(s, "GreatEscapeImage").isVisible());
		assertTrue(g.CheckData("GameEnd", "true"));
		tap(a(g, "RatingNoImage"));
		tap(a(g, "FeedbackNoImage"));
		tap(a(s, "PlayAgainImage"));
		run.renderUntil(g.screen1);
		assertEquals("Scene1", g.curScene);
		assertEquals("Screen1", g.curRoom);
		// Played again, the last level has its settings button and keeps the rope until the man
		// boards.
		jump("Scene25");
		assertTrue(a(s, "SettingsBtnImage").isVisible());
		play25(false);
		assertFalse(a(s, "GreatEscapeImage").isVisible());
		run.start();
		assertEquals(run.game.screen1, run.game.currentScreen);
		assertEquals("Level1", run.game.currentLevel);
	}

	void play25(boolean board) throws Exception {
		Screen9 s = g.screen9;
		tap(a(s, "AxeOnFloorImage"));
		run.render(50);
		tap(g.AxeInventory2Image);
		Actor[] plank = (Actor[])f(s, "plankArr");
		for (int i = 8; i >= 0; i--) {
			tap(plank[i]);
		}
		run.render(40);
		tap(a(s, "TreePartImage"));
		run.render(40);
		tap(a(s, "SmallBalloonImage"));
		run.render(20);
		if (board) {
			tap(a(s, "BalloonPartImage"));
		}
		tap(g.AxeInventory2Image);
		tap(a(s, "RopeImage"));
		run.render(600);
	}

	void play21() throws Exception {
		Screen7 s = g.screen7;
		tap(a(s, "OnDoorTraingleImage"));
		run.render(20);
		for (Actor t : (Actor[])f(s, "triangleAlphaImage")) {
			tap(t);
			tap(t);
		}
		run.render(80);
		tap(a(s, "BackDeepImage"));
		run.render(60);
	}

	void play22(boolean windowLate) throws Exception {
		Screen7 s = g.screen7;
		tap(a(s, "AxeOnFloorImage"));
		tap(a(s, "Stone2Image"));
		run.render(50);
		tap(a(s, "CupboardImage"));
		run.render(20);
		// Pointers 0 and 1 hold both rods at once. They drag 40 left and 42 right, and are held 5
		// frames before both are lifted.
		int[] l = down(a(s, "CupboardLeftRod1Image"), 0), r = down(a(s, "CupboardRightRod1Image"), 1);
		drag(l, -40, 0);
		drag(r, 42, 1);
		run.render(5);
		run.stage().touchUp(l[0], l[1], 0, 0);
		run.stage().touchUp(r[0], r[1], 1, 0);
		tap(a(s, "BlanketImage"));
		run.render(90);
		if (!windowLate) {
			tap(a(s, "window3Image"));
		}
		tap(g.AxeInventory1Image);
		// Cuts only the first three logs of WoodArr.
		for (Actor log : java.util.Arrays.copyOf((Actor[])f(s, "WoodArr"), 3)) {
			tap(log);
		}
		int[] w = down(a(s, "WoodlogBackPieceCut1Image"), 0);
		drag(w, -100, 0);
		run.stage().touchUp(w[0], w[1], 0, 0);
		tap(g.StoneInventory1Image);
		tap(a(s, "Stone1Image"));
		run.render(50);
		tap(g.FireInventory1Image);
		tap(a(s, "WoodlogOnPotImage"));
		if (windowLate) {
			// With the late window, waits 1240 frames after lighting the fire before opening it.
			run.render(1240);
			tap(a(s, "window3Image"));
		}
		// Polls up to 3000 frames for the exit, then renders 120 more before tapping it.
		for (int i = 0; i < 3000 && a(s, "BackDeepImage").getTouchable() != Touchable.enabled; i++) {
			run.render(1);
		}
		run.render(120);
		tap(a(s, "BackDeepImage"));
		run.renderUntil(g.screen8);
	}

	Actor[] openBoard() throws Exception {
		tap(a(g.screen8, "Box01Image"));
		tap(a(g.screen8, "Box01openImage"));
		run.render(20);
		tap(a(g.screen8, "InstructionPlayImage"));
		run.render(20);
		return (Actor[])f(g.screen8, "gellyblockArr");
	}

	/** Opens a level as a tap in the level select does. */
	void jump(String scene) {
		g = run.game;
		// substring(5) drops "Scene". Scenes 21 and 22 map to screen7, 23 and 24 to screen8, and
		// 25 to screen9; Scene23 gives 23, so screen8.
		int n = Integer.parseInt(scene.substring(5));
		run.enter(n < 23 ? g.screen7 : n < 25 ? g.screen8 : g.screen9, scene);
	}

	/** A point of the stage where a touch reaches the actor, not what lies above it. */
	Vector2 spot(Actor t) {
		// Tries the fractions as y (outer loop) and x (inner loop), 64 points in all. It returns
		// the first point whose stage hit is t or inside it, and throws if none is free.
		float[] k = {.5f, .3f, .7f, .15f, .85f, .4f, .6f, .02f};
		for (float fy : k) {
			for (float fx : k) {
				Vector2 p = t.localToStageCoordinates(new Vector2(t.getWidth() * fx, t.getHeight() * fy));
				Actor h = run.stage().hit(p.x, p.y, true);
				if (h != null && h.isDescendantOf(t)) {
					return p;
				}
			}
		}
		throw new AssertionError("no free spot on " + t);
	}

	void tap(Actor t) {
		Vector2 p = spot(t);
		run.tap(p.x, p.y);
	}

	int[] down(Actor t, int pointer) {
		// Stage.touchDown takes screen coordinates, so the stage point is converted and truncated
		// to whole pixels.
		Vector2 p = run.stage().stageToScreenCoordinates(spot(t));
		int[] s = {(int)p.x, (int)p.y};
		run.stage().touchDown(s[0], s[1], pointer, 0);
		return s;
	}

	void drag(int[] s, int dx, int pointer) {
		// Changes s in place so the caller's touchUp uses the final position.
		s[0] += dx;
		run.stage().touchDragged(s[0], s[1], pointer);
	}

	static Actor a(Object o, String name) throws Exception {
		return (Actor)f(o, name);
	}

	static Object f(Object o, String name) throws Exception {
		return HeadlessGame.field(o, name);
	}
}
