/*
 * Checks the panels every room shares (settings, hint, replay, back overlay, rating, store icons
 * and the ads-free purchase) and the progress kept in inventory.json across restarts. Each test
 * enters a room through HeadlessGame, taps the game's panel actors read by reflection, and checks
 * either what RecordingHandler logged or what the mocked Gdx.net was asked to open. Gdx.net and
 * Gdx.app are static, so recordLinks swaps in the Net mock before each test and restore puts the
 * backend's objects back afterwards. run.start restarts on the same folder, which is how saved
 * state is tested.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The panels every room shares, and the progress kept in inventory.json. */
public class PanelsTest {
	@Rule public HeadlessGame run = new HeadlessGame();
	private final List<String> uris = new ArrayList<String>();
	private Net net;
	private Application app;
	/**
	 * Reassigned after every run.start, because start builds a new game object.
	 */
	private EscapeGameHouseonTreeAdventureFree game;

	@Before
	public void recordLinks() {
		net = Gdx.net;
		app = Gdx.app;
		Gdx.net = mock(Net.class);
		// Each URI the game opens is appended to uris instead of being opened.
		doAnswer(i -> uris.add(i.getArgument(0))).when(Gdx.net).openURI(anyString());
		game = run.game;
	}

	@After
	public void restore() {
		// Without this reset the mock and the spy would carry over into later tests in the same
		// JVM.
		Gdx.net = net;
		Gdx.app = app;
	}

	@Test
	public void musicAndSoundOffAreSavedAndRestored() throws Exception {
		enter(game.screen4, "Scene12");
		run.tap((Actor)get(game.screen4, "SettingsBtnImage"));
		run.tap(actor("MusicOnImage"));
		run.tap(actor("SoundOnImage"));
		// Both toggles are switched off, then a tap outside at (10,10) closes the settings panel.
		run.tap(10, 10);
		assertNull(actor("SettingPanel").getStage());
		// After the restart, musicSet and soundSet come back true from the save and the Off images
		// show.
		run.start();
		game = run.game;
		assertTrue(game.musicSet && game.soundSet);
		assertTrue(actor("MusicOffImage").isVisible() && !actor("MusicOnImage").isVisible());
		assertTrue(actor("SoundOffImage").isVisible() && !actor("SoundOnImage").isVisible());
	}

	@Test
	public void hintShowsTheLevelsImageAndWalkthroughAsksItsVideo() throws Exception {
		enter(game.screen4, "Scene12");
		run.tap(game.MailHelpBtnImage);
		Actor panel = actor("HintPanel");
		assertSame(run.stage(), panel.getStage());
		run.tap(game.WalkthroughBtnImage);
		// In Scene12 the walkthrough asks for video 11 and the hint shows HintArray[11], so both
		// use the same index.
		assertEquals("showVideoAd 11", last());
		run.tap(game.HintBtnImage);
		// Without ads-free, a hint first asks for an interstitial.
		assertEquals("showFullAd true", last());
		assertSame(get(game, "Hint2Panel"), ((Actor[])get(game, "HintArray"))[11].getParent());
		run.tap(10, 10);
		assertNull(panel.getStage());
	}

	@Test
	public void replayRebuildsTheLevelWithAnEmptyInventory() throws Exception {
		enter(game.screen3, "Scene10");
		Actor box = (Actor)get(game.screen3, "BoxImage");
		run.tap(box);
		run.render(15);
		run.tap(((Actor[][])get(game.screen3, "popupArr"))[0][1]);
		run.render(60);
		// Taking the item from the box's popup fills one inventory slot.
		assertEquals(1, game.inventoryboxIndex);
		// A 21st item opens a fifth page.
		for (int i = 1; i < 21; i++) {
			// Adds 20 more items, each with a null name and an empty image, for 21 in all.
			game.addToInventory(null, new Image(), 0, 0);
		}
		assertEquals(5, game.inventoryTableIndex);
		// Replay empties the inventory and rebuilds the room: BoxImage becomes a new actor, and
		// the game stays on screen3 instead of going to the level select.
		run.tap(game.ReplayLevelImage);
		run.render(60);
		assertEquals(0, game.inventoryboxIndex);
		assertFalse(box == get(game.screen3, "BoxImage"));
		assertSame(game.screen3, game.getScreen());
	}

	@Test
	public void backOpensTheOverlayContinueClosesItQuitExits() throws Exception {
		enter(game.screen4, "Scene12");
		// exit is stubbed on a spy so that Quit can be verified without the backend actually
		// exiting.
		Gdx.app = spy(app);
		doNothing().when(Gdx.app).exit();
		// BACK is sent to the stage's keyDown as the device key would be; the overlay opens and
		// the banner is hidden.
		run.stage().keyDown(Input.Keys.BACK);
		Actor overlay = actor("ourAdBg");
		assertSame(run.stage(), overlay.getStage());
		assertEquals("showAds false", last());
		run.render(60);
		// Continue removes the overlay and shows the banner again.
		run.tap(actor("ourAdPrevImage"));
		assertNull(overlay.getStage());
		assertEquals("showAds true", last());
		run.stage().keyDown(Input.Keys.BACK);
		run.render(60);
		// Quit leaves through Gdx.app.exit.
		run.tap(actor("CloseBtnImage"));
		verify(Gdx.app).exit();
	}

	@Test
	public void ratingYesOpensTheMarketNoTurnsToFeedbackLaterCloses() throws Exception {
		enter(game.screen4, "Scene12");
		Actor rating = actor("RatingGroup");
		// The rooms call this when a level's doors have opened (Screen4 after level 15).
		game.showRatingScreen(1);
		run.tap(actor("RatingLaterImage"));
		assertNull(rating.getStage());
		game.showRatingScreen(1);
		// No turns the prompt into the feedback form; its button asks for mail 2 and closes the
		// group.
		run.tap(actor("RatingNoImage"));
		assertTrue(actor("feedbackGroup").isVisible());
		run.tap(actor("FeedbackBtnImage"));
		assertEquals("sendMail 2", last());
		assertNull(rating.getStage());
		game.showRatingScreen(1);
		// Yes closes the prompt and opens exactly one market URI that contains the game's package
		// name.
		run.tap(actor("RatingYesImage"));
		assertNull(rating.getStage());
		assertEquals(1, uris.size());
		assertTrue(uris.get(0).startsWith("market://details?id=") && uris.get(0).contains("EscapeGameHouseonTreeAdventureFree"));
	}

	@Test
	public void eachStoreIconOpensItsOwnGame() throws Exception {
		enter(game.screen4, "Scene12");
		run.stage().keyDown(Input.Keys.BACK);
		run.render(60);
		run.tap(game.MysteryImage);
		run.tap(game.PrisonerImage);
		String[] links = (String[])get(game, "ourAdLinkArr");
		// Mystery then Prisoner must record links[1] then links[0], tying each icon to its own
		// entry in ourAdLinkArr.
		assertEquals(Arrays.asList(market(links[1]), market(links[0])), uris);
	}

	@Test
	public void homeStripIconsOpenTheirOwnGame() throws Exception {
		// The home screen gets 60 frames before its small icons are tapped.
		run.render(60);
		run.tap(actor("smallMysteryImage"));
		run.tap(actor("smallGymImage"));
		String[] links = (String[])get(game, "ourAdLinkArr");
		assertEquals(Arrays.asList(market(links[1]), market(links[2])), uris);
	}

	@Test
	public void adsFreeUnpaidEnablesTheButtonAgainPaidHidesAds() throws Exception {
		enter(game.screen4, "Scene12");
		List<Touchable> asked = new ArrayList<Touchable>();
		IActivityRequestHandler billing = spy(run.handler);
		// The spy records the button's touchable at the moment of the purchase request, then
		// forwards to the real handler.
		doAnswer(i -> { asked.add(game.AdsFreeImage.getTouchable());
			return run.handler.requestIabPurchase(i.getArgument(0), i.getArgument(1), i.getArgument(2)); })
			.when(billing).requestIabPurchase(any(), anyInt(), any());
		game.myRequestHandler = billing;
		run.tap(game.MailHelpBtnImage);
		run.tap(game.AdsFreeImage);
		assertEquals("requestIabPurchase 1", last());
		// The button is disabled while billing runs and enabled again after an unpaid answer; ads
		// stay on and no thanks popup appears.
		assertEquals(Arrays.asList(Touchable.disabled), asked);
		assertEquals(Touchable.enabled, game.AdsFreeImage.getTouchable());
		assertFalse(game.AdsFree || run.handler.calls.contains("showAds false"));
		assertNull(game.ThanksPurchasePopupImage.getStage());
		// Now billing answers paid: AdsFree is set, the button hides, the banner is turned off and
		// the thanks popup shows.
		run.handler.paid = true;
		run.tap(game.AdsFreeImage);
		assertTrue(game.AdsFree && !game.AdsFreeImage.isVisible());
		assertTrue(run.handler.calls.contains("showAds false"));
		assertSame(run.stage(), game.ThanksPurchasePopupImage.getStage());
		run.tap(game.ThanksPurchasePlayImage);
		run.tap(game.HintBtnImage);
		// Once ads-free, a hint no longer asks for an interstitial.
		assertFalse(run.handler.calls.contains("showFullAd true"));
	}

	@Test
	public void progressResumesAndAFinishedGameStartsOver() throws Exception {
		run.render(40);
		// Play at (80,150) opens the level select before the level is entered.
		run.tap(80, 150);
		run.renderUntil(game.levelScreen);
		enter(game.screen4, "Scene12");
		Actor[] pieces = (Actor[])get(game.screen4, "piecesArr");
		Actor[] order = (Actor[])get(game.screen4, "defaultObjArray");
		// Solves level 12 the same way swapIntoOrder does.
		for (int i = 0; i < pieces.length; i++) {
			if (pieces[i] != order[i]) {
				run.tap(pieces[i]);
				run.tap(order[i]);
			}
		}
		run.render(60);
		run.tap((Actor)get(game.screen4, "BackDeepImage"));
		run.render(60);
		assertEquals("Scene13", game.curScene);

		run.start();
		game = run.game;
		// The restart resumes in screen4, the room of the saved progress.
		assertSame(game.screen4, game.currentScreen);
		run.render(40);
		run.tap(80, 150);
		run.renderUntil(game.levelScreen);
		run.render(30);
		Actor[] level = (Actor[])get(game.levelScreen, "levelArr");
		// The level at index 13 stays locked, while index 12 opens Scene13, the next level to
		// play.
		assertEquals(Touchable.disabled, level[13].getTouchable());
		run.tap(level[12]);
		run.renderUntil(game.screen4);
		assertEquals("Scene13", game.curScene);

		// What the end of the game leaves in the save.
		game.SaveData("GameEnd", "true");
		run.start();
		// With GameEnd saved, the game starts again from screen1 while completedLevel still reads
		// Level12.
		assertSame(run.game.screen1, run.game.currentScreen);
		assertEquals("Level12", run.game.completedLevel);

		// A save cut short starts afresh.
		Gdx.files.local("inventory.json").writeString("{name:Inventory,inventoryitems:[{type:curr", false);
		run.start();
		assertSame(run.game.screen1, run.game.currentScreen);
		// A truncated save falls back to screen1 and is written out again in full, so it once more
		// contains completedLevel.
		assertTrue(Gdx.files.local("inventory.json").readString().contains("completedLevel"));
	}

	private void enter(Screen room, String scene) {
		run.enter(room, scene);
	}

	private String last() {
		return run.handler.calls.get(run.handler.calls.size() - 1);
	}

	private static String market(String link) {
		// Builds the exact URI expected for one entry of ourAdLinkArr.
		return "market://details?id=com.example." + link + "&hl=en";
	}

	private Actor actor(String name) throws Exception {
		return (Actor)get(game, name);
	}

	private static Object get(Object o, String name) throws Exception {
		// Finds the field by name, walking up superclasses until one declares it.
		return HeadlessGame.field(o, name);
	}
}
