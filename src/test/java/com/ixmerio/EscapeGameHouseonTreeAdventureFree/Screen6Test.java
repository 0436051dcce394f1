/*
 * Plays levels 18 to 20 of Screen6 as a player does, with helpers that chain room actions. enter()
 * sets room, which img() reads, so every test calls enter first. earth() and fire() leave symbol
 * items in the inventory, and slots() opens the door panel where those symbols go. leave is reused
 * from Screen5Test.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Rule;
import org.junit.Test;

public class Screen6Test {
	@Rule public HeadlessGame run = new HeadlessGame();
	Screen6 room;

	/**
	 * Reads from room, so it needs enter() to have run.
	 */
	Image img(String name) throws Exception {
		return (Image)HeadlessGame.field(room, name);
	}

	void enter(String scene) {
		run.enter(run.game.screen6, scene);
		room = run.game.screen6;
	}

	/** Taps a thing in the room and waits for it to fly into the inventory. */
	void pick(String name) throws Exception {
		run.tap(img(name));
		run.render(50);
	}

	/** Selects an inventory item, then taps where it is used. */
	void use(Image item, Image target) {
		run.tap(item);
		run.tap(target);
	}

	/**
	 * Picks the hourglass, uses it on the sand painting's close-up and waits 330 frames. Level 18
	 * then relies on Symbol_EarthInventoryImage being in the inventory.
	 */
	void earth() throws Exception {
		pick("HourGlassInSceneImage");
		run.tap(img("SandPaintingOnTheWallImage"));
		run.render(20);
		use(run.game.HourGlassInventoryImage, img("sandAlphaImage"));
		run.tap(img("SandPaintingZoomImage"));
		run.render(330);
	}

	/**
	 * Using StoneInventory2Image on the stone is what FireInventory2Image follows from, so the
	 * wood must be laid on the fireplace before the fire is used on it.
	 */
	void fire() throws Exception {
		pick("WoodOnTheFloorImage");
		pick("StoneFrontImage");
		use(run.game.StoneInventory2Image, img("StoneFront1Image"));
		run.render(50);
		run.tap(img("FireplaceInTheSceneImage"));
		run.render(20);
		use(run.game.WoodInventoryImage, img("FireplaceWoodAlphaImage"));
		use(run.game.FireInventory2Image, img("FireplaceWoodImage"));
	}

	/**
	 * Opens the symbol panel and returns its slot images; callers fill slot 0, 1 and 2 by index.
	 */
	Image[] slots() throws Exception {
		run.tap(img("SymbolSmallImage"));
		run.render(20);
		return (Image[])HeadlessGame.field(room, "symbolSlotImages");
	}

	@Test
	public void level18OpensTheDoorWithTheThreeSymbols() throws Exception {
		enter("Scene18");
		earth();
		pick("GlassImage");
		use(run.game.GlassInventoryImage, img("FishBowlImage"));
		run.render(60);
		fire();
		run.render(200);
		Image[] slot = slots();
		use(run.game.Symbol_EarthInventoryImage, slot[0]);
		use(run.game.Symbol_FireInventoryImage, slot[1]);
		use(run.game.Symbol_WaterInventoryImage, slot[2]);
		Screen5Test.leave(run, room);
		run.render(40);
		assertEquals("Scene19", run.game.curScene);
		assertSame(room, run.game.getScreen());
		// Scene19 stays in the same screen object, which by then must hold six column groups.
		assertEquals(6, ((Group[])HeadlessGame.field(room, "colGrpArr")).length);
	}

	@Test
	public void earthInTheMiddleSlotShowsTheEarthPictureOnTheDoor() throws Exception {
		enter("Scene18");
		earth();
		use(run.game.Symbol_EarthInventoryImage, slots()[1]);
		Group door = (Group)HeadlessGame.field(room, "group25");
		// peek() gives the door group's last child. assertSame needs the very region object the
		// atlas returns for Symbol_EarthSmall, not just an equal one.
		Image small = (Image)door.getChildren().peek();
		assertSame(AssetsHelper.scene8.findRegion("Symbol_EarthSmall", -1), ((TextureRegionDrawable)small.getDrawable()).getRegion());
	}

	@Test
	public void theFireShowsOneFrameAtATime() throws Exception {
		enter("Scene18");
		fire();
		Image[] frames = (Image[])HeadlessGame.field(room, "FireAnimImage");
		// Checks each of 100 frames after lighting: a count of 0 or 2 visible fire frames fails at
		// that frame.
		for (int f = 0; f < 100; f++) {
			run.render(1);
			int shown = 0;
			for (Actor frame : frames) shown += frame.isVisible() ? 1 : 0;
			assertEquals("frames shown at " + f, 1, shown);
		}
	}

	@Test
	public void level19TurnsAllTilesWhite() throws Exception {
		enter("Scene19");
		Image[] tiles = (Image[])HeadlessGame.field(room, "colSet2Arr");
		// Taps in this exact order, including two taps each on tiles 0 and 4.
		for (int t : new int[]{2, 0, 0, 4, 4}) run.tap(tiles[t]);
		Screen5Test.leave(run, room);
		run.render(40);
		assertEquals("Scene20", run.game.curScene);
		assertTrue(img("SpotImage").hasParent());
	}

	@Test
	public void level20PlacesTheStarsInOrder() throws Exception {
		enter("Scene20");
		run.tap(img("SpotImage"));
		run.render(20);
		run.tap(img("strInstructionPlayImage"));
		run.render(20);
		Image[] stars = (Image[])HeadlessGame.field(room, "starArr");
		for (int s : new int[]{1, 2, 3, 4, 0, 5, 6, 7}) {
			Image star = stars[s];
			// Star positions are used directly as stage coordinates, so this relies on the stars'
			// parent sitting at the stage origin; each star is dropped at (212, 182) in the order
			// listed.
			run.drag(star.getX() + star.getWidth() / 2, star.getY() + star.getHeight() / 2, 212, 182);
		}
		Screen5Test.leave(run, room);
		run.renderUntil(run.game.screen7);
		assertEquals("Scene21", run.game.curScene);
		assertEquals("Level20", run.game.completedLevel);
	}
}
