/*
 * Covers the first steps of the game on a headless run: splash to home, Play to the level select,
 * and its lock state, scrolling and back key. openLevelSelect renders the splash out, taps Play at
 * (80, 150) and waits for the level screen.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Rule;
import org.junit.Test;

public class StartTest {
	@Rule public HeadlessGame run = new HeadlessGame();

	@Test
	public void splashLoadsToHomeAndPlayOpensLevelSelect() throws Exception {
		EscapeGameHouseonTreeAdventureFree game = run.game;
		assertEquals(game.homeScreen, game.getScreen());
		// The rule's handler records platform calls; loading must have asked for the billing
		// inventory.
		assertTrue(run.handler.calls.contains("requestIabInventory"));

		openLevelSelect();
		Actor[] level = (Actor[])HeadlessGame.field(game.levelScreen, "levelArr");
		Actor[] lock = (Actor[])HeadlessGame.field(game.levelScreen, "levelLockArr");
		assertEquals(Touchable.enabled, level[0].getTouchable());
		assertFalse(lock[0].isVisible());
		assertEquals(Touchable.disabled, level[1].getTouchable());
		assertTrue(lock[1].isVisible());

		run.tap(level[0]);
		run.renderUntil(game.screen1);
		assertEquals("Scene1", game.curScene);
		assertEquals("Screen1", game.curRoom);
	}

	@Test
	public void levelSelectOpensOnePastTheSavedTwoDigitLevel() throws Exception {
		// With Level12 saved and the game restarted, rows 1 to 13 (indices 0 to 12) are open and
		// the rest are locked.
		run.game.SaveData("completedLevel", "Level12");
		run.start();
		openLevelSelect();
		Actor[] level = (Actor[])HeadlessGame.field(run.game.levelScreen, "levelArr");
		for (int i = 0; i < level.length; i++) {
			assertEquals("row " + (i + 1), i < 13 ? Touchable.enabled : Touchable.disabled, level[i].getTouchable());
		}
	}

	@Test
	public void levelSelectScrollsByADragAndBackGoesHome() throws Exception {
		openLevelSelect();
		Actor levels = (Actor)HeadlessGame.field(run.game.levelScreen, "LevelGrp");
		run.drag(214, 200, 214, 100);
		run.render(30);
		// A drag from y 200 to y 100, after 30 frames, must leave the level group at y -236 within
		// half a pixel.
		assertEquals(-236, levels.getY(), 0.5f);
		run.stage().keyDown(Input.Keys.BACK);
		assertSame(run.game.homeScreen, run.game.getScreen());
	}

	private void openLevelSelect() {
		run.render(40);
		run.tap(80, 150);
		run.renderUntil(run.game.levelScreen);
		run.render(30);
	}
}
