package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Rule;
import org.junit.Test;

public class Screen1Test {
	@Rule public HeadlessGame run = new HeadlessGame();

	/** From home through the level select, then into level n as the level select's tap does. */
	private Screen1 enter(int n) {
		run.enter(run.game.screen1, "Scene" + n);
		return run.game.screen1;
	}

	/** Taps the middle of a room hotspot given by the room's own table. */
	private void tapSpot(int indx) throws Exception {
		int[] r = ((int[][])HeadlessGame.field(run.game.screen1, "spotArr"))[indx];
		run.tap(r[0] + r[2] / 2f, r[1] + r[3] / 2f);
	}

	/** Opens a zoom, takes its item (the last actor added before the close button) and closes it. */
	private void take(int spot) throws Exception {
		tapSpot(spot);
		run.render(20);
		run.tap(195 + 10, 140 + 10);
		run.render(10);
		run.tap(326 + 15, 246 + 15);
		run.render(60);
	}

	private void use(Actor item, int target) throws Exception {
		run.tap(item);
		tapSpot(target);
	}

	/** Waits for the doors, takes the way out and checks the saved progress. */
	private void finish(int n) throws Exception {
		Screen1 s = run.game.screen1;
		run.render(60);
		Actor out = (Actor)HeadlessGame.field(s, "BackDeepImage");
		assertEquals(Touchable.enabled, out.getTouchable());
		run.tap(out);
		assertEquals("Scene" + (n + 1), run.game.curScene);
		assertTrue(run.game.CheckData("completedLevel", "Level" + n));
	}

	@Test
	public void level1TableGemOpensLock() throws Exception {
		enter(1);
		take(0);
		use(run.game.GemInventoryImage, 5);
		finish(1);
		run.render(40);
		assertEquals(205f, ((Actor)HeadlessGame.field(run.game.screen1, "DoorLeftImage")).getX(), 0);
		run.start();
		assertEquals("Level1", run.game.completedLevel);
	}

	@Test
	public void level2CupboardPaperIntoFrame() throws Exception {
		enter(2);
		take(1);
		use(run.game.PaperInventoryImage, 4);
		finish(2);
	}

	@Test
	public void level3PillarGemOnTable() throws Exception {
		enter(3);
		take(2);
		use(run.game.GemInventoryImage, 0);
		finish(3);
	}

	@Test
	public void level4FramePaperOnPillar() throws Exception {
		enter(4);
		take(4);
		use(run.game.PaperInventoryImage, 2);
		finish(4);
	}

	@Test
	public void level5BothItemsThenScreen2() throws Exception {
		enter(5);
		take(0);
		take(3);
		use(run.game.GemInventoryImage, 5);
		use(run.game.PaperInventoryImage, 4);
		finish(5);
		run.renderUntil(run.game.screen2);
		assertEquals("Scene6", run.game.curScene);
		assertEquals("Screen2", run.game.curRoom);
	}

	@Test
	public void wrongItemOnTargetDoesNothing() throws Exception {
		Screen1 s = enter(5);
		take(0);
		take(3);
		use(run.game.PaperInventoryImage, 5);
		run.render(60);
		assertEquals(2, run.game.inventoryboxIndex);
		assertEquals(Touchable.disabled, ((Actor)HeadlessGame.field(s, "BackDeepImage")).getTouchable());
		use(run.game.GemInventoryImage, 5);
		assertEquals(1, run.game.inventoryboxIndex);
	}
}
