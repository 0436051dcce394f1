/*
 * Plays level 16 (catching bats at a window) and level 17 (a knight-swap board) in Screen5. Both
 * tests drive the room through stage input and reflective field reads. The static leave helper
 * waits for the exit to become touchable and then walks out; Screen6Test reuses it.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Rule;
import org.junit.Test;

public class Screen5Test {
	@Rule public HeadlessGame run = new HeadlessGame();

	/** Waits for the doors to open, then walks out through them. */
	static void leave(HeadlessGame run, Object room) throws Exception {
		Image out = (Image)HeadlessGame.field(room, "BackDeepImage");
		// Renders up to 200 single frames until the exit is touchable; the assertion then fails
		// plainly instead of tapping a disabled actor.
		for (int i = 0; i < 200 && out.getTouchable() != Touchable.enabled; i++) run.render(1);
		assertEquals(Touchable.enabled, out.getTouchable());
		run.tap(out);
	}

	@Test
	public void level16CatchesTwentyBatsAtTheWindow() throws Exception {
		run.enter(run.game.screen5, "Scene16");
		Screen5 room = run.game.screen5;
		Image window = (Image)HeadlessGame.field(room, "LeftWindowImage");
		Vector2 target = window.localToStageCoordinates(new Vector2(window.getWidth() / 2, window.getHeight() / 2));
		Image out = (Image)HeadlessGame.field(room, "BackDeepImage");
		// Each frame scans only the bats spawned so far (batindx) and drags the first uncovered
		// one to the window's centre. That is at most one drag per frame, up to 4000 frames or
		// until the exit opens.
		for (int f = 0; f < 4000 && out.getTouchable() != Touchable.enabled; f++) {
			run.render(1);
			Object[][] bats = (Object[][])HeadlessGame.field(room, "batArray");
			for (int i = 0; i < (Integer)HeadlessGame.field(room, "batindx"); i++) {
				Group bat = (Group)bats[i][0];
				Actor frame = bat.getChildren().first();
				Vector2 p = bat.localToStageCoordinates(new Vector2(frame.getWidth() / 2, frame.getHeight() / 2));
				// A touchable-only hit test at the bat's centre must land on a child of that bat
				// group; otherwise something lies over it and the drag would miss.
				Actor hit = room.ui.hit(p.x, p.y, true);
				if (hit != null && hit.getParent() == bat) {
					run.drag(p.x, p.y, target.x, target.y);
					break;
				}
			}
		}
		// The loop ends only once the exit opens, and by then batCount must be exactly 20.
		assertEquals(20, HeadlessGame.field(room, "batCount"));
		leave(run, room);
		run.render(40);
		assertEquals("Scene17", run.game.curScene);
		assertTrue(((Image)HeadlessGame.field(room, "BoardImage")).hasParent());
	}

	/**
	 * Each pair is a knight index and a 1-based block number; move() subtracts 1 to index
	 * blockArr, so {0, 12} sends knight 0 to blockArr[11].
	 */
	static final int[][] KNIGHTS = {{0, 12}, {0, 3}, {0, 14}, {3, 8}, {3, 1}, {1, 8}, {1, 15}, {2, 8}, {0, 5}, {2, 11}};

	/** Taps a knight (0, 1 white; 2, 3 black), then the block it should jump to. */
	void move(Screen5 room, int knight, int block) throws Exception {
		run.tap(((Image[])HeadlessGame.field(room, "horseArr"))[knight]);
		run.tap(((Image[])HeadlessGame.field(room, "blockArr"))[block - 1]);
	}

	Screen5 openBoard() throws Exception {
		run.enter(run.game.screen5, "Scene17");
		Screen5 room = run.game.screen5;
		run.tap((Image)HeadlessGame.field(room, "BoardImage"));
		run.render(20);
		return room;
	}

	@Test
	public void level17SwapsTheKnightsInTenMoves() throws Exception {
		Screen5 room = openBoard();
		for (int[] m : KNIGHTS) move(room, m[0], m[1]);
		leave(run, room);
		run.renderUntil(run.game.screen6);
		run.render(30);
		assertEquals("Scene18", run.game.curScene);
		assertEquals("Level17", run.game.completedLevel);
	}

	@Test
	public void level17RefusesAMoveThatIsNoKnightsJump() throws Exception {
		Screen5 room = openBoard();
		move(room, 0, 2);
		Image[] knights = (Image[])HeadlessGame.field(room, "horseArr");
		// A knight's name records its block. The refused jump 1→2 keeps Block1, shows
		// WrongBoxImage and leaves digindx at 0. The later refused 12→13 leaves digindx at 1, the
		// count after the one accepted move.
		assertEquals("Block1", knights[0].getName());
		assertTrue(((Image)HeadlessGame.field(room, "WrongBoxImage")).isVisible());
		assertEquals(0, room.digindx);
		move(room, 0, 12);
		assertEquals("Block12", knights[0].getName());
		move(room, 0, 13);
		assertEquals("Block12", knights[0].getName());
		assertEquals(1, room.digindx);
	}
}
