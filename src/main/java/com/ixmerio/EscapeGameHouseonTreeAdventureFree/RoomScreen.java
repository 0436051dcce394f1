package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertHeight;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertWidth;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The room frame that Screen1 and Screen2 share: the stage with the BACK menu, the doors with the
 * way out behind them, the level content in mainTable, the frame-counted star and hint animations
 * and the way on to the next room after the room's last level.
 */
abstract class RoomScreen implements Screen {

	EscapeGameHouseonTreeAdventureFree game;
	public Stage ui;
	Image SettingsBtnImage, BackDeepImage, DoorLeftImage, DoorRightImage;
	Table mainTable;
	private Group BckDpGrp;
	private Boolean initSet = false;
	private final String room, nextLevel;
	private final int caveWay, lastLevel;

	/**
	 * room is the name saved as curRoom, caveWay the index of its transition picture in
	 * CaveWayArray, lastLevel its last level and nextLevel the asset group of the room after it.
	 */
	RoomScreen(EscapeGameHouseonTreeAdventureFree game, String room, int caveWay, int lastLevel, String nextLevel) {
		this.game = game;
		this.room = room;
		this.caveWay = caveWay;
		this.lastLevel = lastLevel;
		this.nextLevel = nextLevel;
	}

	/** Adds the doors (addDoors) and over them the room's backgrounds to ui. */
	abstract void addRoom();

	/** Builds the puzzle of level lvl in mainTable. */
	abstract void createPuzzle(int lvl);

	/** The room that follows this room's last level. */
	abstract Screen nextRoom();

	@Override
	public void show() {
		game.curRoom = room;
		game.currentScreen = this;
		// The stage, the scene and the settings button are built once. Later shows only rebuild
		// the level content.
		if(!initSet){
			initSet = true;
			SettingsBtnImage = new Image(game.SettingsBtnTexture);
			CreateScene();
			ui.addActor(game.CaveWayArray[caveWay]);
			game.ShowSettings(SettingsBtnImage,ui);
			game.SaveData("currentScreen", game.curRoom);
		}
		createLevel(game.curScene);
		// Shared actors are re-added each time because another screen's stage takes them off this one.
		ui.addActor(game.inventoryTable);
		game.inventoryTable.setVisible(true);
		ui.addActor(game.ReplayLevelImage);
		ui.addActor(game.MailHelpBtnImage);
		game.showScreen(game.CaveWayArray[caveWay]);
		Gdx.input.setInputProcessor(ui);
	}

	private void CreateScene() {
		ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)){
			// BACK opens the menu and is still passed on to the stage.
			@Override
			public boolean keyDown (int keyCode) {
				if(keyCode == Input.Keys.BACK){
					game.showMenuOptions();
				}
				return super.keyDown(keyCode);
			}
		};
		Gdx.input.setInputProcessor(ui);

		BckDpGrp = new Group();
		ui.addActor(BckDpGrp);

		BackDeepImage = new Image(AssetsHelper.ArrowRightTexture);
		BackDeepImage.setBounds(convertWidth(200),convertHeight(80),convertWidth(80),convertHeight(100));
		ui.addActor(BackDeepImage);
		BackDeepImage.setTouchable(Touchable.disabled);

		addRoom();

		mainTable = new Table();
		ui.addActor(mainTable);

		BackDeepImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.playSound(game.RoomSwitchSound);
				game.CaveWayArray[caveWay].setZIndex(30);
				game.levelScreen.resetLevels();
				// After the room's last level the way leads on to the next room; otherwise this
				// room is rebuilt for the next scene.
				if(game.getCurrentLevel(game.curScene) > lastLevel){
					loadNextLevel();
				}else{
					game.changeScreen(RoomScreen.this,game.CaveWayArray[caveWay]);
				}
				BackDeepImage.setTouchable(Touchable.disabled);
				return false;
			}
		});
	}

	// The doors sit behind the room background, which leaves the doorway open.
	void addDoors(TextureAtlas atlas) {
		DoorLeftImage = new Image(atlas.findRegion("DoorLeftPiece",-1));
		ui.addActor(DoorLeftImage);
		DoorRightImage = new Image(atlas.findRegion("DoorRightPiece",-1));
		ui.addActor(DoorRightImage);
	}

	public void createLevel(String scn) {
		// The way out stays disabled until a puzzle opens the doors.
		BackDeepImage.setTouchable(Touchable.disabled);
		mainTable.clear();
		System.out.println("createLevel: "+scn);
		int lvl = game.getCurrentLevel(scn);
		game.resetInventory();
		closeDoors();
		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(7,205,144);
		game.showLevelNos(lvl-1);
		createPuzzle(lvl);
	}

	/**
	 * Makes the inventory picture of an item, which a tap selects, and sends img into the
	 * inventory as it. The caller keeps the picture in the game's field for that item.
	 */
	Image addInventory(Image img, TextureRegion inventoryTexture) {
		final Image inventoryImage = new Image(inventoryTexture);
		inventoryImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(inventoryImage, 1);
				return false;
			}
		});
		game.addToInventory(img, inventoryImage, convertWidth(4), convertHeight(2));
		return inventoryImage;
	}

	private void closeDoors() {
		DoorLeftImage.clearActions();
		DoorRightImage.clearActions();
		DoorLeftImage.setPosition(convertWidth(205), convertHeight(148));
		DoorRightImage.setPosition(convertWidth(234), convertHeight(148));
	}

	// Opens the doors and enables the way out once the right door stops.
	void openDoors() {
		game.playSound(game.DoorOpenSound);
		Action complete = new Action() {
			public boolean act (float delta) {
				BackDeepImage.setTouchable(Touchable.enabled);
				return true;
			}
		};
		DoorLeftImage.addAction(Actions.moveBy(convertWidth(-30),0,1.5f));
		DoorRightImage.addAction(Actions.sequence(Actions.moveBy(convertWidth(30),0,1.5f),complete));
	}

	public void loadNextLevel() {
		game.currentLevel = nextLevel;
		game.setScreen(game.loadingScreen);
		game.currentScreen = nextRoom();
		game.loadingScreen.loadCurrentLevel();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The frame delta is capped at 1/30 s, so a long stall cannot jump actions ahead.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();

		// The star animation and the blinking hint button are counted in frames, as in the other rooms.
		if(game.istarSet){
			if(game.istarVar%game.istarTime == 0){
				if(game.istarVar == 0){
					game.showistarAnimation();
				}
				else{
					if((game.istarVar/game.istarTime) < game.istarArray.length){
						game.removeistarAnimation();
						game.showistarAnimation();
					}
					else if((game.istarVar/game.istarTime) == game.istarArray.length){
						game.removeistarAnimation();
						game.istarSet = false;
					}
				}
			}
			game.istarVar++;
		}
		if(game.freeHintSet){
			game.freeHintindx++;
			if(game.freeHintindx%6 == 0){
				game.HintsBtnGameImage.setVisible(!game.HintsBtnGameImage.isVisible());
				game.HintsBtnGlowImage.setVisible(!game.HintsBtnGlowImage.isVisible());
			}
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		ui.dispose();
	}
}
