/*
 * Plays levels 10 to 15 end to end on the headless game, solving each puzzle with taps and drags
 * at stage points and then checking which scene comes next and which later scene group joins the
 * stage. Each test opens its room through the level select with open, then reads the room's
 * private arrays (ball order, fire positions, piece order) by reflection through get. The
 * solutions follow the room's own data wherever it is held in a field. placeBalls, swapIntoOrder
 * and tapTwiceClearsTheSelection hold the steps that several levels share.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Rule;
import org.junit.Test;

public class Levels10to15Test {
	/**
	 * JUnit builds a new rule for each test, so each test gets its own temporary folder for
	 * inventory.json and a game freshly started up to the home screen.
	 */
	@Rule public HeadlessGame run = new HeadlessGame();

	@Test
	public void level10BallsInDescendingOrderOpenTheWayToLevel11() throws Exception {
		Screen3 s = open(run.game.screen3, "Scene10");
		Image[] balls = placeBalls(s);
		int[] values = get(s, "BallCorrectOrderArr");
		// Taps from the highest value down, finding each value's index in turn; with values
		// {3,5,1,4,2} the taps go to balls 1, 3, 0, 4, 2.
		for (int v = 5; v > 0; v--) {
			for (int i = 0; i < 5; i++) if (values[i] == v) run.tap(balls[i]);
		}
		// Renders enough frames for the room to act on the completed order before the back hotspot
		// is tapped.
		run.render(150);
		run.tap((Actor)get(s, "BackDeepImage"));
		run.render(40);
		assertEquals("Scene11", run.game.curScene);
		assertEquals("Level10", run.game.completedLevel);
		// scene12Grp being on a stage shows the room has moved past level 11.
		assertNotNull(((Actor)get(s, "scene12Grp")).getStage());
	}

	@Test
	public void level10RefusesAWrongBallOrder() throws Exception {
		Screen3 s = open(run.game.screen3, "Scene10");
		Image[] balls = placeBalls(s);
		int[] values = get(s, "BallCorrectOrderArr");
		// Ascending order, the reverse of the accepted one, so the fifth tap completes a wrong
		// sequence.
		for (int v = 1; v <= 5; v++) {
			for (int i = 0; i < 5; i++) if (values[i] == v) run.tap(balls[i]);
		}
		// The balls lock at once after the fifth tap; after 150 frames they unlock while the exit
		// stays disabled, so a wrong order resets instead of passing.
		for (Image b : balls) assertEquals(Touchable.disabled, b.getTouchable());
		run.render(150);
		assertEquals(Touchable.disabled, ((Actor)get(s, "BackDeepImage")).getTouchable());
		for (Image b : balls) assertEquals(Touchable.enabled, b.getTouchable());
	}

	@Test
	public void level11TenFillsDouseEveryFireSet() throws Exception {
		Screen3 s = open(run.game.screen3, "Scene11");
		// The bucket has to be in the inventory before the loop can use it.
		run.tap((Actor)get(s, "BucketImage"));
		run.render(50);
		Group[] fires = get(s, "fireGrpArr");
		int[][] pos = get(s, "fireGrpPosArr");
		// One round per fire: select the empty bucket, use it on the barrel, wait 50 frames, then
		// select the filled bucket and tap fire f.
		for (int f = 0; f < 10; f++) {
			run.tap(run.game.BucketInventoryImage);
			run.tap((Actor)get(s, "BarrelBackImage"));
			run.render(50);
			run.tap(run.game.BucketWaterInventoryImage);
			// the flame of each fire, as its picture shows it
			run.tap(pos[f][0] + 46, pos[f][1] + 48);
		}
		// Each doused fire leaves a null slot in fireGrpArr, so all ten must be null.
		for (Group g : fires) assertNull(g);
		run.render(60);
		run.tap((Actor)get(s, "BackDeepImage"));
		// Scene12 belongs to Screen4, so leaving level 11 switches screens and renderUntil waits
		// for that.
		run.renderUntil(run.game.screen4);
		assertEquals("Scene12", run.game.curScene);
	}

	@Test
	public void level12PiecesSwappedIntoOrderOpenLevel13() throws Exception {
		Screen4 s = open(run.game.screen4, "Scene12");
		// Runs on the unsolved board first; it leaves nothing selected, so swapIntoOrder starts
		// from a clean selection.
		tapTwiceClearsTheSelection(s);
		swapIntoOrder(s);
		run.render(60);
		run.tap((Actor)get(s, "BackDeepImage"));
		run.render(40);
		assertEquals("Scene13", run.game.curScene);
		assertNotNull(((Actor)get(s, "scene17Grp")).getStage());
	}

	@Test
	public void level13WheelsSpellingWinnerOpenLevel14() throws Exception {
		Screen4 s = open(run.game.screen4, "Scene13");
		// Opens the close-up that holds the letter wheels.
		run.tap((Actor)get(s, "TreePartImage"));
		run.render(20);
		Image[][] letters = get(s, "digImgArr");
		// taps[j] is how many times wheel j of row 0 is tapped; these counts are fixed here, not
		// read from the room.
		int[] taps = {11, 5, 6, 6, 4, 7};
		for (int j = 0; j < 6; j++) {
			for (int k = 0; k < taps[j]; k++) run.tap(letters[0][j]);
		}
		run.render(80);
		// The close-up is left through its own back hotspot, and that is what moves on to Scene14.
		run.tap((Actor)get(s, "CloseUpBackDeepImage"));
		run.render(40);
		assertEquals("Scene14", run.game.curScene);
		assertNotNull(((Actor)get(s, "scene15Grp")).getStage());
	}

	@Test
	public void level14ZodiacSwappedToTargetOpensLevel15() throws Exception {
		Screen4 s = open(run.game.screen4, "Scene14");
		run.tap((Actor)get(s, "StandindBoard3Image"));
		run.render(20);
		tapTwiceClearsTheSelection(s);
		swapIntoOrder(s);
		run.render(80);
		run.tap((Actor)get(s, "BackDeepImage"));
		run.render(40);
		assertEquals("Scene15", run.game.curScene);
		assertNotNull(((Actor)get(s, "scene16Grp")).getStage());
	}

	@Test
	public void level15BalancedWeightsLeadToScreen5() throws Exception {
		Screen4 s = open(run.game.screen4, "Scene15");
		Image[] w = get(s, "WArr");
		Group[] pans = get(s, "ScaleArr");
		// values 2,3,4,5,6,7,8,10,15: 15 | 10+5 | 8+7 | 2+3+4+6
		int[][] plan = {{8}, {7, 3}, {6, 5}, {0, 1, 2, 4}};
		// For each pan p, drags every weight index in plan[p] to the middle of that pan, worked
		// out from its position plus half its size.
		for (int p = 0; p < 4; p++) {
			for (int i : plan[p]) drag(w[i], pans[p].getX() + pans[p].getWidth() / 2, pans[p].getY() + pans[p].getHeight() / 2);
		}
		run.render(80);
		// After level 15 the rating prompt shows; Later dismisses it so that the back hotspot can
		// be tapped.
		run.tap((Actor)get(run.game, "RatingLaterImage"));
		run.tap((Actor)get(s, "BackDeepImage"));
		run.renderUntil(run.game.screen5);
		assertEquals("Scene16", run.game.curScene);
	}

	@Test
	public void replayClearsTheSelectedPiece() throws Exception {
		Screen4 s = open(run.game.screen4, "Scene12");
		// Selects a piece before Replay, so a selection that survived the replay would spoil the
		// taps below.
		run.tap(((Image[])get(s, "piecesArr"))[0]);
		run.tap(run.game.ReplayLevelImage);
		run.render(60);
		// piecesArr is read again after the replay, because these are the pieces the rebuilt level
		// now shows.
		Image[] pieces = get(s, "piecesArr");
		Image first = pieces[0], second = pieces[1];
		run.tap(first);
		run.tap(second);
		// The array is changed in place, so first and second trading places proves that the first
		// tap began a new selection.
		assertEquals(second, pieces[0]);
		assertEquals(first, pieces[1]);
	}

	/** Opens the level select, then the level as its tap does. */
	private <T extends Screen> T open(T screen, String scene) {
		// Returns the screen with its own type, so callers reach Screen3 or Screen4 fields without
		// a cast.
		run.enter(screen, scene);
		return screen;
	}

	/** Takes each ball from its hotspot's popup and puts it on the log; returns the balls there. */
	private Image[] placeBalls(Screen3 s) throws Exception {
		Image[] spots = get(s, "smallimgArr");
		Image[][] popup = get(s, "popupArr");
		// For each of the five hotspots: open its popup, take the item at popup[i][1], then tap
		// (20,20) before going on to the next hotspot.
		for (int i = 0; i < 5; i++) {
			run.tap(spots[i]);
			run.render(20);
			run.tap(popup[i][1]);
			run.render(50);
			run.tap(20, 20);
			run.render(20);
		}
		EscapeGameHouseonTreeAdventureFree g = run.game;
		// Selects each ball in the inventory and drops it at (80,10) on the stage.
		for (Image inv : new Image[]{g.BlueBallImage, g.GreenBallImage, g.PinkBallImage, g.RedBallImage, g.YellowBallImage}) {
			run.tap(inv);
			run.tap(80, 10);
		}
		Image[] balls = get(s, "BallArr");
		// Every ball in BallArr being on a stage confirms that all five were placed.
		for (Image b : balls) assertNotNull(b.getStage());
		return balls;
	}

	/** Selects each misplaced piece and swaps it with the one that belongs there. */
	private void swapIntoOrder(Screen4 s) throws Exception {
		// defaultObjArray is the solved order. For {B,A,C} against {A,B,C}, i=0 taps B and then A,
		// the board becomes {A,B,C}, and i=1 and i=2 already match, because each swap changes
		// pieces in place.
		Image[] pieces = get(s, "piecesArr"), order = get(s, "defaultObjArray");
		for (int i = 0; i < pieces.length; i++) {
			if (pieces[i] != order[i]) {
				run.tap(pieces[i]);
				run.tap(order[i]);
			}
		}
	}

	/** A second tap on the selected piece, through its glow, clears the selection. */
	private void tapTwiceClearsTheSelection(Screen4 s) throws Exception {
		Image piece = ((Image[])get(s, "piecesArr"))[0];
		run.tap(piece);
		run.tap(piece);
		// puzzleSelected back to null and the glow hidden both show that the second tap deselected
		// the piece.
		assertNull(get(s, "puzzleSelected"));
		assertFalse(((Actor)get(s, "GlowImage")).isVisible());
	}

	private void drag(Actor a, float x, float y) {
		// Starts from the actor's centre in stage coordinates and renders 40 frames after the
		// drop, before the next drag.
		Vector2 from = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		run.drag(from.x, from.y, x, y);
		run.render(40);
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) throws Exception {
		return (T)HeadlessGame.field(o, name);
	}
}
