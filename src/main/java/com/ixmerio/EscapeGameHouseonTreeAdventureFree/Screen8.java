/*
 * Runs one room of the game on a libGDX Stage and builds whichever of two puzzle levels the game's
 * current scene name selects. One level is a peg-jumping board found inside a box. The other is a
 * frame whose sixteen pieces are dragged into place. show builds the shared backdrop and door
 * images once, then createLevel clears mainTable and lets one handler add that level's actors and
 * touch listeners. Solving either puzzle fades its overlay out, slides the two door halves apart
 * and reveals an exit hotspot. The door images and the HUD actors owned by the game object are
 * reused across levels, so their state is reset before each level.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Arrays;

public class Screen8 implements Screen {
	EscapeGameHouseonTreeAdventureFree game;
	public Stage ui;
	private Image Door_LeftPieceImage, Door_RightPieceImage,
			Door_LeftPiece_01Image, Door_RightPiece_01Image, Scene1Image,
			Scene2Image;
	private TextureRegion Door_LeftPieceTexture, Door_RightPieceTexture,
			LadderTexture, Table01Texture, BottlesTexture,
			Door_LeftPiece_01Texture, Door_RightPiece_01Texture;
	private Texture Scene1Texture, Scene1_02Texture;
	/**
	 * Grab point of the dragged piece in the piece's own coordinates. It is recorded on touch down
	 * and shared by all sixteen pieces.
	 */
	private float dragXVal;
	private float dragYVal;
	private float prevX, prevY;

	private Table mainTable, scene20Grp, table1, table2, table3, table4;
	private Table tableName;
	private Group gellyGrp, instctnGrp, group22, group23, group24, BckDpGrp;
	private Image Box01Image, Box01openImage, GellyBoardImage,
			GellyBoardViewImage, InstructionImage;
	private Texture GellyBoardViewTexture, InstructionTexture;
	private TextureRegion Box01Texture, Box01openTexture, GellyBoardTexture,
			GellyTexture, InstructionBtnTexture, GellyGlowTexture,
			SpotGlowTexture;
	private Image GellyGlowImage, SpotGlowImage, Table_01Image, BottlesImage,
			SmallFrameImage, InstructionBtnImage, BackDeepImage,
			SettingsBtnImage, InstructionPlayImage;
	private Image LadderImage, BigImage;
	private Image leftDownAlphaImage, rightDownAlphaImage, sandAlphaImage,
			level23ExitImage, level23AlphaImage, level24AlphaImage,
			level24SubAlphaImage, level25AlphaImage, BackBtnImage,
			replayBtnImage, sc22ReplyBtnImage;
	private TextureRegion SmallFrameTexture, mainFrameTexture;
	private Image mainFrameImage, frameBackImage;
	private TextureRegion Basket3BgTexture, Basket4BgTexture,
			Basket5BgTexture;
	/**
	 * Holds the frame puzzle's piece regions; only indexes 0 to 15 are filled and used.
	 */
	private TextureRegion[] PieceTexture = new TextureRegion[17];
	private Image[] PieceImage = new Image[17];
	private Image[] LeavesImage = new Image[75];
	private Image[] LeavesTopImage = new Image[75];
	private Image[] LeavesRightImage = new Image[75];
	/**
	 * Placed flag for each frame piece, indexed like PieceImage; checkMethod counts the true
	 * entries.
	 */
	private Boolean[] checkArray = new Boolean[16];
	private Boolean[] triXY = { true, false, true, false, true, false, true,
			true, false, true, false, true, true, false, true, true, true };

	public Screen8(EscapeGameHouseonTreeAdventureFree game) {
		this.game = game;
	}

	/**
	 * Guards the one-time scene build in show, so revisiting the screen keeps the same Stage and
	 * door images.
	 */
	private Boolean initSet = false;
	public int[] arrowindxArr = new int[3];

	@Override
	public void show() {
		game.curRoom = "Screen8";
		game.currentScreen = game.screen8;

		System.out.println("createScene");
		// The first visit builds the Stage, adds the cave way actor and the settings button, and
		// saves this room as the current screen. Later visits skip all of this and only rebuild
		// the level.
		if (!initSet) {
			initSet = true;
			CreateScene();
			ui.addActor(game.CaveWayArray[9]);
			SettingsBtnImage = new Image(game.SettingsBtnTexture);
			game.ShowSettings(SettingsBtnImage, ui);
			game.SaveData("currentScreen", game.curRoom);
		}

		// createLevel runs on every show, after the first-time build, because it needs the
		// mainTable and door images that CreateScene creates.
		createLevel(game.curScene);
		// The shared HUD actors are re-added on each show. addActor detaches an actor from any
		// group it was in, and adding them last puts them above mainTable and everything a level
		// adds to it.
		ui.addActor(game.inventoryTable);
		game.showScreen(game.CaveWayArray[9]);
		ui.addActor(game.ReplayLevelImage);
		ui.addActor(game.MailHelpBtnImage);
		// Input is pointed at this Stage again because another screen may have taken the input
		// processor.
		Gdx.input.setInputProcessor(ui);
	}

	private int istarindex = 0;

	private int[] triangleX = { 73, 107, 139, 173, 205, 239, 271, 106, 140,
			171, 205, 236, 140, 173, 205, 172 };
	private int[] triangleY = { 75, 75, 75, 75, 75, 75, 75, 135, 135, 135, 135,
			135, 195, 195, 195, 255 };
	private int[] triangleAlphaX = { 88, 125, 154, 192, 220, 256, 288, 125,
			153, 183, 219, 257, 157, 194, 231, 185 };
	private int[] triangleAlphaY = { 78, 105, 78, 105, 78, 105, 78, 138, 165,
			138, 165, 138, 198, 225, 198, 258 };
	private int[] pieceXVal = { 30, 70, 10, 90, 200, 216, 160, 190, 120, 180,
			220, 40, 210, 234, 174, 24, 273 };
	private int[] pieceYVal = { 70, 190, 60, 160, 120, 162, 140, 190, 150, 110,
			80, 130, 170, 163, 141, 130, 180 };

	/**
	 * Loads the regions and textures, then builds the Stage in a fixed layering. From the bottom
	 * up: the back-deep group, the first door pair, Scene1Image over it, the second door pair,
	 * Scene2Image, and mainTable on top, where each level adds its actors. Actors draw in the
	 * order they are added, so this order decides what covers what.
	 */
	private void CreateScene() {
		SmallFrameTexture = AssetsHelper.scene21to25.findRegion("SmallFrame",
				-1);
		mainFrameTexture = AssetsHelper.scene21to25.findRegion("Frame", -1);

		Door_LeftPieceTexture = AssetsHelper.scene1.findRegion("DoorLeftPiece",
				-1);
		Door_RightPieceTexture = AssetsHelper.scene1.findRegion(
				"DoorRightPiece", -1);

		Door_LeftPiece_01Texture = AssetsHelper.scene1.findRegion(
				"DoorLeftPiece01", -1);
		Door_RightPiece_01Texture = AssetsHelper.scene1.findRegion(
				"DoorRightPiece01", -1);

		LadderTexture = AssetsHelper.scene1.findRegion("Ladder", -1);
		Table01Texture = AssetsHelper.scene1.findRegion("Table01", -1);
		BottlesTexture = AssetsHelper.scene1.findRegion("Bottles", -1);

		Scene1Texture = AssetsHelper.Scene1Texture;
		Scene1_02Texture = AssetsHelper.Scene1_02Texture;

		// The array index does not follow the region's number: index 4 holds Piece6 and index 14
		// holds Piece5. ansArrX, pieceXVal and pieceYVal are indexed by array position, not by
		// region name.
		PieceTexture[0] = AssetsHelper.scene21to25.findRegion("Piece1", -1);
		PieceTexture[1] = AssetsHelper.scene21to25.findRegion("Piece2", -1);
		PieceTexture[2] = AssetsHelper.scene21to25.findRegion("Piece3", -1);
		PieceTexture[3] = AssetsHelper.scene21to25.findRegion("Piece4", -1);
		PieceTexture[4] = AssetsHelper.scene21to25.findRegion("Piece6", -1);
		PieceTexture[5] = AssetsHelper.scene21to25.findRegion("Piece8", -1);
		PieceTexture[6] = AssetsHelper.scene21to25.findRegion("Piece9", -1);
		PieceTexture[7] = AssetsHelper.scene21to25.findRegion("Piece10", -1);
		PieceTexture[8] = AssetsHelper.scene21to25.findRegion("Piece11", -1);
		PieceTexture[9] = AssetsHelper.scene21to25.findRegion("Piece12", -1);
		PieceTexture[10] = AssetsHelper.scene21to25.findRegion("Piece13", -1);
		PieceTexture[11] = AssetsHelper.scene21to25.findRegion("Piece14", -1);
		PieceTexture[12] = AssetsHelper.scene21to25.findRegion("Piece15", -1);
		PieceTexture[13] = AssetsHelper.scene21to25.findRegion("Piece16", -1);
		PieceTexture[14] = AssetsHelper.scene21to25.findRegion("Piece5", -1);
		PieceTexture[15] = AssetsHelper.scene21to25.findRegion("Piece7", -1);

		GellyBoardTexture = AssetsHelper.scene21to25
				.findRegion("GellyBoard", -1);
		GellyTexture = AssetsHelper.scene21to25.findRegion("Gelly", -1);
		GellyGlowTexture = AssetsHelper.scene21to25.findRegion("GellyGlow", -1);
		SpotGlowTexture = AssetsHelper.scene21to25.findRegion("SpotGlow", -1);

		Box01Texture = AssetsHelper.scene21to25.findRegion("Box01", -1);
		Box01openTexture = AssetsHelper.scene21to25.findRegion("Box01open", -1);

		InstructionBtnTexture = AssetsHelper.scene21to25.findRegion(
				"InstructionBtn", -1);

		GellyBoardViewTexture = AssetsHelper.GellyBoardViewTexture;
		InstructionTexture = AssetsHelper.InstructionTexture;

		// StretchViewport stretches a world of the assumed width and height over the whole window
		// without keeping its aspect ratio.
		ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)) {
			@Override
			public boolean keyDown(int keyCode) {
				// The back key opens the game's menu, and the key is still passed on to the Stage
				// so its own handling runs too.
				if (keyCode == Input.Keys.BACK) {
					game.showMenuOptions();
				}
				return super.keyDown(keyCode);
			}
		};
		System.out.println("assumedWidth: " + AssetsHelper.assumedWidth
				+ " assumedHeight " + AssetsHelper.assumedHeight);
		Gdx.input.setInputProcessor(ui);
		BckDpGrp = new Group();
		ui.addActor(BckDpGrp);

		Door_LeftPieceImage = new Image(Door_LeftPieceTexture);
		Door_LeftPieceImage.setPosition(AssetsHelper.convertWidth(207),
				AssetsHelper.convertHeight(120));
		ui.addActor(Door_LeftPieceImage);

		Door_RightPieceImage = new Image(Door_RightPieceTexture);
		Door_RightPieceImage.setPosition(AssetsHelper.convertWidth(235),
				AssetsHelper.convertHeight(120));
		ui.addActor(Door_RightPieceImage);

		Scene1Image = new Image(Scene1Texture);
		Scene1Image.setPosition(AssetsHelper.convertWidth(0),
				AssetsHelper.convertHeight(0));
		ui.addActor(Scene1Image);

		Door_LeftPiece_01Image = new Image(Door_LeftPiece_01Texture);
		Door_LeftPiece_01Image.setPosition(AssetsHelper.convertWidth(207),
				AssetsHelper.convertHeight(90));
		ui.addActor(Door_LeftPiece_01Image);
		// The second door pair and Scene2Image start hidden; each level handler swaps them in for
		// the first pair and Scene1Image.
		Door_LeftPiece_01Image.setVisible(false);

		Door_RightPiece_01Image = new Image(Door_RightPiece_01Texture);
		Door_RightPiece_01Image.setPosition(AssetsHelper.convertWidth(235),
				AssetsHelper.convertHeight(90));
		ui.addActor(Door_RightPiece_01Image);
		Door_RightPiece_01Image.setVisible(false);

		Scene2Image = new Image(Scene1_02Texture);
		Scene2Image.setPosition(AssetsHelper.convertWidth(0),
				AssetsHelper.convertHeight(0));
		ui.addActor(Scene2Image);
		Scene2Image.setVisible(false);

		mainTable = new Table();
		ui.addActor(mainTable);
	}


	/**
	 * Empties mainTable so no actors from an earlier level remain, then picks a handler by a
	 * substring of the scene name. A name containing "Scene23" builds the peg board and "Scene24"
	 * builds the frame puzzle; any other name leaves mainTable empty. The two tests are
	 * independent, so a name containing both would build both.
	 */
	public void createLevel(String scn) {
		mainTable.clear();
		System.out.println("createLevel: " + scn);
		if (scn.contains("Scene23"))
			level23Handler();
		if (scn.contains("Scene24"))
			level24Handler();
	}

	// neighbours of each gelly spot on the board
	private int[][] gellyLinkArr = { { 1, 3 }, { 0, 2, 4 }, { 1, 5 },
			{ 0, 4, 6 }, { 1, 3, 5, 7 }, { 2, 4, 8 }, { 3, 7 }, { 6, 4, 8 },
			{ 7, 5, 9, 11 }, { 8, 10, 12 }, { 9, 13 }, { 8, 12, 14 },
			{ 11, 9, 13, 15 }, { 12, 10, 16 }, { 11, 15 },
			{ 14, 12, 16 }, { 13, 15 } };
	/**
	 * Base position of each spot in unscaled units, indexed like gellyLinkArr, for 17 spots.
	 */
	private int[][] gellyPosArr = { { 7, 136 }, { 62, 193 }, { 115, 245 },
			{ 63, 78 }, { 110, 136 }, { 166, 194 }, { 115, 31 }, { 166, 84 },
			{ 222, 136 }, { 279, 189 }, { 332, 245 }, { 279, 84 },
			{ 332, 136 }, { 384, 194 }, { 327, 30 }, { 384, 78 },
			{ 431, 136 } };
	/**
	 * The piece currently sitting on each spot, or null when the spot is empty.
	 */
	private Image[] gellyArr = new Image[17];
	/**
	 * Touch area for each spot; a tapped area's index in this array is how the tap is mapped back
	 * to a spot.
	 */
	private Image[] gellyblockArr = new Image[17];
	/**
	 * First tapped spot while waiting for the second tap, or -1 when nothing is selected;
	 * gellyindx2 holds the second tapped spot during a move.
	 */
	private int gellyindx1 = -1;
	private int gellyindx2 = -1;
	private int leaveCount = 0;
	private int leaveRightCount = 0;
	private int leaveTopCount = 0;
	private Boolean StoneInventorySet = false;
	private Boolean Scene22Complete = false;
	private Boolean Scene23Complete = false;
	private Boolean Scene24Complete = false;
	private Boolean Scene25Complete = false;
	private Boolean Scene25Starting = false;
	private Boolean Scene25End = false;
	private Boolean level22start = false;
	private int level22Count = 0;

	/**
	 * Sets up the peg-board level by resetting inventory and doors, showing the second backdrop
	 * and HUD, and placing a closed box. The first tap on the box swaps in the open box and the
	 * small board. A tap on the open box then shows the zoomed board, which GellyBoardZoom builds
	 * here in advance.
	 */
	private void level23Handler() {
		game.resetInventory();
		closeDoors();
		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(4, 207, 87);
		game.showLevelNos(22);
		Scene1Image.setVisible(false);
		Scene2Image.setVisible(true);
		Door_LeftPieceImage.setVisible(false);
		Door_LeftPiece_01Image.setVisible(true);
		Door_RightPieceImage.setVisible(false);
		Door_RightPiece_01Image.setVisible(true);
		game.inventoryTable.setVisible(true);
		game.ReplayLevelImage.setVisible(true);
		game.MailHelpBtnImage.setVisible(true);
		SettingsBtnImage.setVisible(true);
		scene20Grp = new Table();
		mainTable.addActor(scene20Grp);

		Box01openImage = new Image(Box01openTexture);
		Box01openImage.setPosition(AssetsHelper.convertWidth(70),
				AssetsHelper.convertHeight(14));
		Box01Image = new Image(Box01Texture);
		Box01Image.setPosition(AssetsHelper.convertWidth(70),
				AssetsHelper.convertHeight(14));
		scene20Grp.addActor(Box01Image);

		GellyBoardImage = new Image(GellyBoardTexture);
		GellyBoardImage.setPosition(AssetsHelper.convertWidth(90),
				AssetsHelper.convertHeight(78));
		// With touchable set to null the small board is never hit, so taps on it fall through to
		// the open box beneath, which opens the zoomed board.
		GellyBoardImage.setTouchable(null);

		Box01Image.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(game.CupboardOpenSound);
				scene20Grp.removeActor(Box01Image);
				scene20Grp.addActor(Box01openImage);
				scene20Grp.addActor(GellyBoardImage);

				// Returning false leaves the touch unclaimed, so this listener gets no drag or
				// touch-up events for it.
				return false;
			}
		});
		// Builds table1 now but does not add it; it only appears when GellyBoardClickHndlr adds
		// it.
		GellyBoardZoom();

		Box01openImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				GellyBoardClickHndlr();
				return false;
			}
		});
	}

	/**
	 * Adds the zoomed board and hides the HUD actors and settings button, which BackBtnImage and
	 * CheckGellyComplete later restore, then calls showAds with false.
	 */
	private void GellyBoardClickHndlr() {
		game.playSound(game.buttonClickSound);
		mainTable.addActor(table1);
		// fadeOut(0) drops alpha to zero at once, so each opening fades in from transparent, even
		// after a back tap left table1 faded out.
		table1.addAction(sequence(fadeOut(0), parallel(fadeIn(.5f))));
		game.inventoryTable.setVisible(false);
		game.ReplayLevelImage.setVisible(false);
		game.MailHelpBtnImage.setVisible(false);
		SettingsBtnImage.setVisible(false);
		game.myRequestHandler.showAds(false);

	}

	/**
	 * Builds the zoomed board in table1 from the bottom up: the background, the piece group, the
	 * two glow images, one touch area per spot, the replay, instruction and back buttons, and the
	 * instruction group last so it covers everything on the first opening. The exit hotspot goes
	 * into mainTable, hidden until the puzzle is solved.
	 */
	private void GellyBoardZoom() {
		table1 = new Table();
		instctnGrp = new Group();
		InstructionImage = new Image(InstructionTexture);
		InstructionImage.setPosition(AssetsHelper.convertWidth(0),
				AssetsHelper.convertHeight(0));
		instctnGrp.addActor(InstructionImage);

		InstructionPlayImage = new Image(game.ArrowRightTexture);
		InstructionPlayImage.setBounds(AssetsHelper.convertWidth(170),
				AssetsHelper.convertHeight(30),
				AssetsHelper.convertWidth(90),
				AssetsHelper.convertHeight(70));
		instctnGrp.addActor(InstructionPlayImage);

		GellyBoardViewImage = new Image(GellyBoardViewTexture);
		GellyBoardViewImage.setPosition(AssetsHelper.convertWidth(0),
				AssetsHelper.convertHeight(0));
		table1.addActor(GellyBoardViewImage);

		gellyGrp = new Group();
		table1.addActor(gellyGrp);

		SpotGlowImage = new Image(SpotGlowTexture);
		table1.addActor(SpotGlowImage);
		SpotGlowImage.setVisible(false);

		GellyGlowImage = new Image(GellyGlowTexture);
		table1.addActor(GellyGlowImage);
		GellyGlowImage.setVisible(false);

		for (int j = 0; j < (gellyPosArr.length); j++) {
			// Each touch area is 58 by 60 units, shifted 12 left and 11 down from its spot. For
			// spot 0 at 7,136 it starts at convertWidth(7) minus convertWidth(12) and
			// convertHeight(136) minus convertHeight(11). It is added after gellyGrp so it lies
			// above the pieces and takes the taps.
			Image img = new Image(game.ArrowRightTexture);
			img.setBounds(AssetsHelper.convertWidth(gellyPosArr[j][0])
					- AssetsHelper.convertWidth(12),
					AssetsHelper.convertHeight(gellyPosArr[j][1])
							- AssetsHelper.convertHeight(11),
					AssetsHelper.convertWidth(58),
					AssetsHelper.convertHeight(60));
			table1.addActor(img);
			gellyblockArr[j] = img;

			gellyblockArr[j].addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					game.playSound(game.ClickSound);
					// getListenerActor is the touch area itself, which gellyblockClickHndlr looks
					// up in gellyblockArr.
					gellyblockClickHndlr((Image) event.getListenerActor());
					return false;
				}
			});
		}
		// initGelly needs gellyGrp and both glow images, so it can only run after they exist.
		initGelly();

		replayBtnImage = new Image(game.ArrowRightTexture);
		replayBtnImage.setBounds(AssetsHelper.convertWidth(206),
				AssetsHelper.convertHeight(230),
				AssetsHelper.convertWidth(60),
				AssetsHelper.convertHeight(64));
		table1.addActor(replayBtnImage);


		InstructionBtnImage = new Image(InstructionBtnTexture);
		InstructionBtnImage.setPosition(AssetsHelper.convertWidth(422),
				AssetsHelper.convertHeight(260));
		table1.addActor(InstructionBtnImage);

		BackBtnImage = new Image(game.BackBtnTexture);
		BackBtnImage.setPosition(AssetsHelper.convertWidth(26),
				AssetsHelper.convertHeight(256));
		table1.addActor(BackBtnImage);
		table1.addActor(instctnGrp);

		level23ExitImage = new Image(game.ArrowRightTexture);
		level23ExitImage.setBounds(AssetsHelper.convertWidth(200),
				AssetsHelper.convertHeight(120),
				AssetsHelper.convertWidth(65),
				AssetsHelper.convertHeight(65));
		mainTable.addActor(level23ExitImage);
		level23ExitImage.setVisible(false);

		level23ExitImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(game.RoomSwitchSound);
				// Leaving resets the level screen and takes the board off mainTable; changeScreen
				// is given this same screen.
				game.changeScreen(game.screen8, game.CaveWayArray[9]);
				game.levelScreen.resetLevels();
				mainTable.removeActor(table1);
				return false;
			}
		});

		InstructionBtnImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(game.buttonClickSound);
				// Re-adding the group puts it back on top of table1. After the earlier fade out
				// its alpha is zero, so fadeIn brings it back to full.
				table1.addActor(instctnGrp);
				instctnGrp.addAction(sequence(parallel(fadeIn(.5f))));

				return false;
			}
		});

		InstructionPlayImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(game.buttonClickSound);
				// The group is removed only after the half-second fade, because a sequence starts
				// its next action once the previous one ends. This act returns true so it finishes
				// in a single step.
				Action completeAction = new Action() {
					@Override
					public boolean act(float delta) {
						table1.removeActor(instctnGrp);
						return true;
					}
				};
				instctnGrp.addAction(sequence(parallel(fadeOut(.5f)),
						completeAction));

				return false;
			}
		});

		replayBtnImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(game.buttonClickSound);
				// Replay puts every piece back in its start layout and clears any selection.
				initGelly();
				return false;
			}
		});

		BackBtnImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(game.buttonClickSound);
				// HUD actors and the banner are restored only after the board has faded out and
				// been removed.
				Action completeAction = new Action() {
					@Override
					public boolean act(float delta) {
						mainTable.removeActor(table1);
						game.inventoryTable.setVisible(true);
						game.ReplayLevelImage.setVisible(true);
						game.MailHelpBtnImage.setVisible(true);
						SettingsBtnImage.setVisible(true);
						game.ShowBannerAdHndlr();
						return true;
					}
				};
				table1.addAction(sequence(parallel(fadeOut(.5f)),
						completeAction));

				return false;
			}
		});
	}

	/**
	 * Resets the board by hiding both glows and removing all pieces. It then puts a fresh piece on
	 * every spot except 8, leaving 16 pieces and one empty spot, and clears both selections.
	 */
	private void initGelly() {
		SpotGlowImage.setVisible(false);
		GellyGlowImage.setVisible(false);
		gellyGrp.clear();
		for (int i = 0; i < gellyPosArr.length; i++) {
			// the centre spot starts empty
			if (i == 8) {
				gellyArr[i] = null;
			} else {
				Image gelly = new Image(GellyTexture);
				gelly.setPosition(AssetsHelper.convertWidth(gellyPosArr[i][0]),
						AssetsHelper.convertHeight(gellyPosArr[i][1]));
				gellyGrp.addActor(gelly);
				gellyArr[i] = gelly;
			}
		}
		gellyindx1 = -1;
		gellyindx2 = -1;
	}

	/**
	 * Counts the pieces left. Each jump removes one, so starting from 16 the level ends after 14
	 * jumps, when exactly 2 remain. It then makes the open box untouchable so the board cannot
	 * reopen and fades the board out. Finally it restores the HUD, slides the door halves 30 units
	 * apart over 3 seconds, and shows the exit hotspot when the right half stops.
	 */
	private void CheckGellyComplete() {
		int indx = 0;
		for (int i = 0; i < gellyArr.length; i++) {
			if (gellyArr[i] != null) {
				indx++;
			}
		}
		if (indx == 2) {
			Box01openImage.setTouchable(null);
			Action completeAction = new Action() {
				@Override
				public boolean act(float delta) {
					mainTable.removeActor(table1);
					game.inventoryTable.setVisible(true);
					game.ReplayLevelImage.setVisible(true);
					game.MailHelpBtnImage.setVisible(true);
					SettingsBtnImage.setVisible(true);
					game.ShowBannerAdHndlr();

					Action completeMove = new Action() {
						@Override
						public boolean act(float delta) {
							level23ExitImage.setVisible(true);
							return true;
						}
					};

					game.playSound(game.DoorOpenSound);
					Door_LeftPiece_01Image.addAction(sequence(moveBy(
							AssetsHelper.convertWidth(-30), 0, 3)));
					Door_RightPiece_01Image.addAction(sequence(moveBy(
							AssetsHelper.convertWidth(30), 0, 3), completeMove));

					game.ShowFullScreenAdHndlr();
					return true;
				}
			};
			table1.addAction(sequence(parallel(fadeOut(.5f)), completeAction));
		}
	}

	/**
	 * Handles board taps in two steps. A first tap on an occupied spot selects it and lights the
	 * piece and a hinted landing spot. The second tap moves only when the selected and tapped
	 * spots share an occupied neighbour and the tapped spot is empty; the piece then jumps there
	 * and the neighbour's piece is removed. The selection and glows are cleared after every second
	 * tap.
	 */
	private void gellyblockClickHndlr(Image img) {
		if (gellyindx1 >= 0) {
			gellyindx2 = Arrays.asList(gellyblockArr).indexOf(img);
			// On the starting board with 6 selected and 8 tapped: 6 links to 3 and 7, and 8 links
			// to 7, 5, 9 and 11, so 7 is shared. Spot 8 is empty and 7 holds a piece, so the piece
			// on 6 moves to 8 and the piece on 7 is removed. Tapping the selected spot again finds
			// no empty target and only deselects.
			for (int i = 0; i < gellyLinkArr[gellyindx1].length; i++) {
				for (int j = 0; j < gellyLinkArr[gellyindx2].length; j++) {
					if (gellyLinkArr[gellyindx1][i] == gellyLinkArr[gellyindx2][j]) {
						if (gellyArr[gellyindx2] == null
								&& gellyArr[gellyLinkArr[gellyindx1][i]] != null) {
							gellyArr[gellyindx1].setPosition(
									AssetsHelper
											.convertWidth(gellyPosArr[gellyindx2][0]),
									AssetsHelper
											.convertHeight(gellyPosArr[gellyindx2][1]));
							// After a move the tapped spot is full, so later shared neighbours
							// fail the empty test and only one jump happens per tap.
							gellyArr[gellyindx2] = gellyArr[gellyindx1];
							gellyArr[gellyindx1] = null;
							gellyGrp.removeActor(gellyArr[gellyLinkArr[gellyindx1][i]]);
							gellyArr[gellyLinkArr[gellyindx1][i]] = null;
							CheckGellyComplete();
						}
					}
				}
			}
			gellyindx1 = -1;
			gellyindx2 = -1;
			SpotGlowImage.setVisible(false);
			GellyGlowImage.setVisible(false);
		} else {
			gellyindx1 = Arrays.asList(gellyblockArr).indexOf(img);
			if (gellyArr[gellyindx1] != null) {
				GellyGlowImage.setPosition(gellyArr[gellyindx1].getX(),
						gellyArr[gellyindx1].getY());
				GellyGlowImage.setVisible(true);
				System.out.println("gellyindx1: " + gellyindx1 + " gellyindx2: "
						+ gellyindx2);
				for (int i = 0; i < gellyLinkArr[gellyindx1].length; i++) {
					int indx = gellyLinkArr[gellyindx1][i];
					System.out.println("indx: " + indx);
					if (gellyArr[indx] != null)
						for (int j = 0; j < gellyLinkArr[indx].length; j++) {
							System.out.println("gellyindx1; " + gellyindx1
									+ " indx " + indx + " indx3: "
									+ gellyLinkArr[indx][j]);
							// The hint lights an empty spot that lies past an occupied neighbour
							// when the three spot indexes have the same remainder mod 3, or three
							// different remainders. For example, 6, 7 and 8 give 0, 1 and 2, so
							// spot 8 lights. One SpotGlowImage is shared, so the last match wins.
							// This hint test is separate from the shared-neighbour test that
							// decides moves.
							if (gellyArr[gellyLinkArr[indx][j]] == null) {
								if ((gellyindx1 % 3 == indx % 3)
										&& (indx % 3 == gellyLinkArr[indx][j] % 3)) {
									SpotGlowImage.setVisible(true);
									SpotGlowImage
											.setPosition(
													AssetsHelper
															.convertWidth(gellyPosArr[gellyLinkArr[indx][j]][0]),
													AssetsHelper
															.convertHeight(gellyPosArr[gellyLinkArr[indx][j]][1]));
								} else if ((gellyindx1 % 3 != indx % 3)
										&& (indx % 3 != gellyLinkArr[indx][j] % 3)
										&& (gellyindx1 % 3 != gellyLinkArr[indx][j] % 3)) {
									SpotGlowImage.setVisible(true);
									SpotGlowImage
											.setPosition(
													AssetsHelper
															.convertWidth(gellyPosArr[gellyLinkArr[indx][j]][0]),
													AssetsHelper
															.convertHeight(gellyPosArr[gellyLinkArr[indx][j]][1]));
								}
							}
						}
				}

			}
			else{
				// An empty spot cannot be a source, so the selection is dropped and the next tap
				// counts as a first tap again.
				gellyindx1 = -1;

			}
		}
	}


	/**
	 * Sets up the frame level by resetting inventory and doors, showing the second backdrop, and
	 * building table4. table4 holds the ladder, the small frame, the table and bottles, and a
	 * hidden exit hotspot. Tapping the small frame hides the inventory and help button and fades
	 * in group24, the puzzle overlay that level24SubHndler fills.
	 */
	private void level24Handler() {
		game.resetInventory();

		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(4, 207, 87);
		game.showLevelNos(23);
		closeDoors();
		Scene1Image.setVisible(false);
		Scene2Image.setVisible(true);
		Door_LeftPieceImage.setVisible(false);
		Door_LeftPiece_01Image.setVisible(true);
		Door_RightPieceImage.setVisible(false);
		Door_RightPiece_01Image.setVisible(true);

		table4 = new Table();
		group24 = new Group();

		LadderImage = new Image(LadderTexture);
		LadderImage.setPosition(AssetsHelper.convertWidth(155),
				AssetsHelper.convertHeight(60));
		table4.addActor(LadderImage);

		SmallFrameImage = new Image(SmallFrameTexture);
		SmallFrameImage.setPosition(AssetsHelper.convertWidth(12),
				AssetsHelper.convertHeight(50));
		table4.addActor(SmallFrameImage);
		SmallFrameImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(game.buttonClickSound);
				game.inventoryTable.setVisible(false);
				game.MailHelpBtnImage.setVisible(false);
				// Adding group24 again after a back tap is what reopens the puzzle; fadeOut(0)
				// makes each opening start from transparent.
				table4.addActor(group24);
				group24.addAction(sequence(fadeOut(0), parallel(fadeIn(.75f))));
				return false;
			}
		});

		Table_01Image = new Image(Table01Texture);
		Table_01Image.setPosition(AssetsHelper.convertWidth(30),
				AssetsHelper.convertHeight(5));
		table4.addActor(Table_01Image);

		BottlesImage = new Image(BottlesTexture);
		BottlesImage.setPosition(AssetsHelper.convertWidth(90),
				AssetsHelper.convertHeight(45));
		table4.addActor(BottlesImage);

		level24AlphaImage = new Image(game.ArrowRightTexture);
		level24AlphaImage.setBounds(AssetsHelper.convertWidth(200),
				AssetsHelper.convertHeight(70),
				AssetsHelper.convertWidth(75),
				AssetsHelper.convertHeight(115));
		table4.addActor(level24AlphaImage);
		level24AlphaImage.setVisible(false);

		level24AlphaImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Resets the level screen, removes table4 and loads the next level, which also
				// disposes this screen.
				game.playSound(game.RoomSwitchSound);
				game.levelScreen.resetLevels();
				mainTable.removeActor(table4);
				loadNextLevel();
				return false;
			}
		});

		// group24 must be filled before the frame can be tapped, so level24SubHndler runs before
		// table4 is shown.
		level24SubHndler();
		mainTable.addActor(table4);
	}

	/**
	 * Fills group24 from the bottom up. A full-screen image sits under the frame and pieces and is
	 * hit by any tap that misses them, so the room behind the overlay gets no touches. Then come
	 * the frame, the sixteen pieces with their drag listeners, and a back button.
	 */
	private void level24SubHndler() {

		level24SubAlphaImage = new Image(game.ArrowRightTexture);
		level24SubAlphaImage.setBounds(0, 0,
				AssetsHelper.convertWidth(480),
				AssetsHelper.convertHeight(320));
		group24.addActor(level24SubAlphaImage);

		mainFrameImage = new Image(mainFrameTexture);
		mainFrameImage.setPosition(AssetsHelper.convertWidth(40),
				AssetsHelper.convertHeight(35));
		group24.addActor(mainFrameImage);

		// Every piece starts unplaced, and its start spot is pieceXVal/pieceYVal shifted by
		// +35/+10.
		for (int i = 0; i < 16; i++) {
			PieceImage[i] = new Image(PieceTexture[i]);
			PieceImage[i].setPosition(AssetsHelper.convertWidth(pieceXVal[i]+35),
					AssetsHelper.convertHeight(pieceYVal[i]+10));
			group24.addActor(PieceImage[i]);
			checkArray[i] = false;
			PieceImage[i].addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					game.playSound(game.buttonClickSound);

					// The large z index moves the piece to the end of group24's children, since
					// libGDX clamps it to the child count, so it draws above the others while
					// dragged.
					PieceImage[Arrays.asList(PieceImage).indexOf(
							event.getTarget())].setZIndex(30);
					// Picking a piece up stores the grab point and marks it unplaced until it is
					// dropped in place again.
					dragXVal = x;
					dragYVal = y;
					checkArray[Arrays.asList(PieceImage).indexOf(
							event.getTarget())] = false;

					// Returning true claims the touch, which is what makes this listener receive
					// touchDragged and touchUp for it.
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					int num = Arrays.asList(PieceImage).indexOf(
							event.getTarget());

					System.out.println(PieceImage[num].getY() + (dragYVal + y)
							+ PieceImage[num].getHeight() + "  >> "
							+ AssetsHelper.convertHeight(480));

					// x and y are local to the piece, so x minus dragXVal is how far the finger
					// moved from the grab point. The move is applied only if it keeps the left
					// edge between 10 and 410 units, the bottom above 15 and the top below 320.
					// Otherwise the piece stays put for that event.
					if ((PieceImage[num].getX() + (x - dragXVal)) > AssetsHelper
							.convertWidth(10)) {
						if ((PieceImage[num].getX() + (x - dragXVal)) < AssetsHelper
								.convertWidth(410)) {
							if ((PieceImage[num].getY() + (y - dragYVal)) > AssetsHelper
									.convertHeight(15)) {
								if ((PieceImage[num].getY() + (y - dragYVal) + PieceImage[num]
										.getHeight()) < AssetsHelper
										.convertHeight(320)) {

									PieceImage[Arrays.asList(PieceImage)
											.indexOf(event.getTarget())]
											.moveBy((x - dragXVal),
													(y - dragYVal));

								}
							}
						}
					}
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					// Only the x position is tested. For piece 0, with ansArrX 24, a drop counts
					// when x lies strictly between convertWidth(52) and convertWidth(66), that is
					// 24 plus 35, minus or plus 7.
					int tarnum = Arrays.asList(PieceImage).indexOf(
							event.getTarget());
					System.out.println(PieceImage[tarnum].getX() + "    "
							+ PieceImage[tarnum].getY());
					// a piece counts as placed when it lies within 7 units of its answer column
					if (PieceImage[tarnum].getX() < (AssetsHelper
							.convertWidth(ansArrX[tarnum] +35 + 7)) && PieceImage[tarnum].getX() > (AssetsHelper
							.convertWidth(ansArrX[tarnum] +35 - 7)))
						{
						checkArray[tarnum] = true;
						checkMethod();
					} else
						checkArray[tarnum] = false;

				}
			});

		}
		// Back fades group24 out, removes it and restores the inventory and help button. Piece
		// positions and placed flags are kept, so reopening resumes the puzzle where it was left.
		frameBackImage = new Image(game.BackBtnTexture);
		frameBackImage.setPosition(AssetsHelper.convertWidth(10),
				AssetsHelper.convertHeight(150));
		group24.addActor(frameBackImage);

		frameBackImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(game.buttonClickSound);
				Action completeAction = new Action() {
					@Override
					public boolean act(float delta) {
						table4.removeActor(group24);
						game.inventoryTable.setVisible(true);
						game.MailHelpBtnImage.setVisible(true);
						return true;
					}
				};
				group24.addAction(sequence(parallel(fadeOut(.5f)),
						completeAction));

				return false;
			}
		});

	}

	/**
	 * Target x of each piece in unscaled units before the +35 offset, indexed like PieceImage.
	 */
	private float[] ansArrX = { 24, 25, 63, 260, 158, 147, 49, 148,
			236, 263, 221, 196, 198, 150, 273, 24 };
	private float[] ansArry = { 160, 46, 176, 45,264, 43, 114, 114,
			61, 222, 143, 226, 153, 144, 180, 130 };

	private float[] assignX = new float[16];
	private float[] assignY = new float[16];
	private int[] triangleCount = new int[16];
	private int[] windowOpenCount = new int[3];
	private boolean[] windowBoolenSet = new boolean[3];
	private Image[] triangles = new Image[16];
	private Image[] triangleAlphaImage = new Image[16];

	/**
	 * Runs on every accepted drop and counts placed pieces while scanning. The count can exceed 15
	 * only at the last index, once all 16 flags are true, so the finish runs at most once per
	 * call. Finishing makes the small frame untouchable and fades out and removes the overlay. It
	 * then slides the door halves 30 units apart over 3 seconds and shows the exit hotspot and the
	 * HUD.
	 */
	private void checkMethod() {
		int num = 0;
		for (int i = 0; i < checkArray.length; i++) {
			if (checkArray[i]) {
				num++;
			}
			if (num > 15) {
				System.out.println("Screen8.checkMethod()");
				SmallFrameImage.setTouchable(null);
				Action completeAction = new Action() {
					@Override
					public boolean act(float delta) {
						table4.removeActor(group24);

						Action completeMove = new Action() {
							@Override
							public boolean act(float delta) {
								level24AlphaImage.setVisible(true);
								game.inventoryTable.setVisible(true);
								game.MailHelpBtnImage.setVisible(true);
								return true;
							}
						};

						game.playSound(game.DoorOpenSound);
						Door_LeftPiece_01Image.addAction(sequence(moveBy(
								AssetsHelper.convertWidth(-30), 0, 3)));
						Door_RightPiece_01Image.addAction(sequence(moveBy(
								AssetsHelper.convertWidth(30), 0, 3),
								completeMove));
						game.ShowFullScreenAdHndlr();
						return true;
					}
				};
				group24.addAction(sequence(parallel(fadeOut(.5f)),
						completeAction));

			}
			System.out.println("num   " + num);
		}

	}

	/**
	 * Stops any running door slide and puts all four door images back at their closed positions.
	 * Without this, a level built after another one opened the doors would start with them already
	 * apart.
	 */
	public void closeDoors() {
		Door_LeftPieceImage.clearActions();
		Door_RightPieceImage.clearActions();
		Door_LeftPiece_01Image.clearActions();
		Door_RightPiece_01Image.clearActions();
		Door_LeftPieceImage.setPosition(AssetsHelper.convertWidth(207),
				AssetsHelper.convertHeight(120));
		Door_RightPieceImage.setPosition(AssetsHelper.convertWidth(235),
				AssetsHelper.convertHeight(120));
		Door_LeftPiece_01Image.setPosition(AssetsHelper.convertWidth(207),
				AssetsHelper.convertHeight(90));
		Door_RightPiece_01Image.setPosition(AssetsHelper.convertWidth(235),
				AssetsHelper.convertHeight(90));
	}

	/**
	 * Sets Level11 as the current level and switches to the loading screen with screen9 marked
	 * current. It then starts loading and disposes this screen.
	 */
	public void loadNextLevel() {
		game.currentLevel = "Level11";
		game.setScreen(game.loadingScreen);
		game.currentScreen = game.screen9;
		game.loadingScreen.loadCurrentLevel();
		this.dispose();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Stage time is capped at 1/30 s per frame so a long frame does not jump animations; a 0.2
		// s stall still advances actions by only about 0.033 s.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();
		// ghostindx counts frames, and every 1000th frame resets the star animation counters and
		// gives game a new empty istarGroup.
		game.ghostindx++;
		if (game.ghostindx % 1000 == 0) {
			game.istarVar = 0;
			game.istarindex = 0;
			game.istarGroup = new Group();
		}

		// While istarSet is on, istarVar counts frames and a step happens every istarTime frames.
		// Step 0 shows the group and the first animation, the step numbered istarArray.length
		// minus 1 turns istarSet off, and the steps between swap the animation. With istarTime 10
		// and 4 entries, frames 0, 10 and 20 show or swap and frame 30 stops.
		if (game.istarSet) {
			System.out.println("istarVar " + game.istarVar);
			if ((game.istarVar % game.istarTime) == 0) {
				if (game.istarVar == 0) {
					game.showistarGroup();
					game.showistarAnimation();
				}

				else if ((game.istarVar / game.istarTime) == (game.istarArray.length - 1)) {
					game.istarSet = false;
				}

				else {
					game.removeistarAnimation();
					game.showistarAnimation();
				}

			}
			game.istarVar = game.istarVar + 1;
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
