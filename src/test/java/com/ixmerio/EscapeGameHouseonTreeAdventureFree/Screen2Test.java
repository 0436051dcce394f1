/*
 * Plays levels 6 to 9 of the second room through taps on a headless game, reaching the room's
 * actors by reflective lookup of their field names. Each test enters its scene through the level
 * select, then solves the puzzle with the helpers. It checks the next scene and, after a restart,
 * the saved completedLevel. JUnit creates a new instance and HeadlessGame rule for every test, so
 * no progress carries from one test to the next.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Rule;
import org.junit.Test;

public class Screen2Test {
	@Rule public HeadlessGame run = new HeadlessGame();

	@Test
	public void level6NetCatchesTheBird() throws Exception {
		enter("Scene6");
		pickUp("NetImage");
		run.tap(run.game.NetInventoryImage);
		run.tap(get("BirdImage"));
		leave("Scene7", "Level6");
	}

	@Test
	public void level7NumberCode() throws Exception {
		enter("Scene7");
		run.tap(get("CodeBoxImage"));
		run.render(20);
		// Enters the keypad code 2-8-4-1; code() turns each digit into a screen position.
		code(2, 8, 4, 1);
		leave("Scene8", "Level7");
	}

	@Test
	public void level8RopePullsTheLever() throws Exception {
		enter("Scene8");
		pickUp("RopeImage");
		run.tap(run.game.RopeInventoryImage);
		run.tap(get("LeverImage"));
		leave("Scene9", "Level8");
	}

	@Test
	public void level9ChestBoardLeadsToScreen3() throws Exception {
		enter("Scene9");
		run.tap(get("ChestImage"));
		run.render(20);
		// The first cell's middle is 30 and 25 past its corner at (135, 205); the second tap lands
		// two columns right (75 each) and two rows down (70 each) of it.
		run.tap(135 + 30, 205 + 25);
		run.tap(135 + 2 * 75 + 30, 205 - 2 * 70 + 25);
		run.render(60);
		run.tap(get("BackDeepImage"));
		run.renderUntil(run.game.screen3);
		assertEquals("Scene10", run.game.curScene);
		assertEquals("Screen3", run.game.curRoom);
		run.start();
		assertEquals("Level9", run.game.completedLevel);
	}

	@Test
	public void wrongCodeOrClosedPanelKeepsTheDoorsShutAndStartsTheEntryOver() throws Exception {
		enter("Scene7");
		run.tap(get("CodeBoxImage"));
		run.render(20);
		code(2, 8, 4, 2);
		run.render(60);
		assertEquals(Touchable.disabled, get("BackDeepImage").getTouchable());
		code(2, 8);
		run.tap(get("PopupCloseImage"));
		run.render(20);
		run.tap(get("CodeBoxImage"));
		run.render(20);
		code(2, 8, 4, 1);
		run.render(60);
		assertEquals(Touchable.enabled, get("BackDeepImage").getTouchable());
	}

	// Play opens the level select; the level is then opened as its tap does.
	private void enter(String scene) {
		run.enter(run.game.screen2, scene);
	}

	// Opens the chest, takes the item from the close-up and closes it again.
	private void pickUp(String item) throws Exception {
		run.tap(get("ChestImage"));
		run.render(20);
		run.tap(get(item));
		run.render(50);
		run.tap(get("PopupCloseImage"));
		run.render(20);
	}

	private void code(int... digits) {
		for (int d : digits) {
			// Keys 1 to 9 sit three to a row, 60 apart from x 165, with rows 50 apart going down
			// from y 200; digit 4 gives column 0, row 1, so the tap is (190, 168).
			run.tap(165 + (d - 1) % 3 * 60 + 25, 200 - (d - 1) / 3 * 50 + 18);
		}
	}

	private void leave(String next, String completed) throws Exception {
		// Waits for the doors before tapping the exit, then requires the next scene to be in the
		// same screen; run.start() restarts, so completedLevel must come from saved data.
		run.render(60);
		run.tap(get("BackDeepImage"));
		run.render(30);
		assertEquals(next, run.game.curScene);
		assertEquals(run.game.screen2, run.game.getScreen());
		run.start();
		assertEquals(completed, run.game.completedLevel);
	}

	private Actor get(String name) throws Exception {
		return (Actor)HeadlessGame.field(run.game.screen2, name);
	}
}
