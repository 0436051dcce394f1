package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertHeight;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertWidth;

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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Room of levels 1-5 (asset group Level1). Each level is one puzzle; solving it opens the doors and
 * the way out behind them completes the level.
 */
public class Screen1 implements Screen {

	EscapeGameHouseonTreeAdventureFree game;
	public Stage ui;
	private Image SettingsBtnImage, BackDeepImage, DoorLeftImage, DoorRightImage, Scene1Image;
	private Table mainTable;
	private Group BckDpGrp;
	private Boolean initSet = false;
	private Table levelGrp;
	private TextureRegion GemTexture, PaperTexture;
	private int itemsPlaced, itemsNeeded;
	// Room hotspots (x, y, width, height): table, cupboard, pillar, side door, frame and the lock
	// beside the doors. The first five open the zoom of the same index in zoomTexArr.
	private int[][] spotArr = {{40,30,140,70},{300,40,100,150},{10,20,30,240},{300,40,100,170},{60,170,80,60},{270,160,30,40}};
	private String[] spotNameArr = {"Table","Cupboard","Pillar","SideDoor","Frame","Lock"};
	// One row per item of a level: {hotspot whose zoom holds it, item (0 gem, 1 paper), hotspot it is used on}.
	private int[][][] levelItemArr = {{{0,0,5}},{{1,1,4}},{{2,0,0}},{{4,1,2}},{{0,0,5},{3,1,4}}};

	public Screen1(EscapeGameHouseonTreeAdventureFree game) {
		this.game = game;
	}

	@Override
	public void show() {
		game.curRoom = "Screen1";
		game.currentScreen = game.screen1;
		// The stage, the scene and the settings button are built once. Later shows only rebuild
		// the level content.
		if(!initSet){
			initSet = true;
			SettingsBtnImage = new Image(game.SettingsBtnTexture);
			CreateScene();
			ui.addActor(game.CaveWayArray[2]);
			game.ShowSettings(SettingsBtnImage,ui);
			game.SaveData("currentScreen", game.curRoom);
		}
		createLevel(game.curScene);
		// Shared actors are re-added each time because another screen's stage takes them off this one.
		ui.addActor(game.inventoryTable);
		game.inventoryTable.setVisible(true);
		ui.addActor(game.ReplayLevelImage);
		ui.addActor(game.MailHelpBtnImage);
		game.showScreen(game.CaveWayArray[2]);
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

		// The doors sit behind the room background, which leaves the doorway open.
		DoorLeftImage = new Image(AssetsHelper.scene1.findRegion("DoorLeftPiece",-1));
		ui.addActor(DoorLeftImage);
		DoorRightImage = new Image(AssetsHelper.scene1.findRegion("DoorRightPiece",-1));
		ui.addActor(DoorRightImage);

		Scene1Image = new Image(AssetsHelper.Scene1Texture);
		ui.addActor(Scene1Image);
		Scene1Image.setTouchable(null);

		mainTable = new Table();
		ui.addActor(mainTable);

		BackDeepImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.playSound(game.RoomSwitchSound);
				game.CaveWayArray[2].setZIndex(30);
				game.levelScreen.resetLevels();
				// After level 5 the way leads on to Screen2; otherwise this room is rebuilt for
				// the next scene.
				if(game.getCurrentLevel(game.curScene) > 5){
					loadNextLevel();
				}else{
					game.changeScreen(game.screen1,game.CaveWayArray[2]);
				}
				BackDeepImage.setTouchable(Touchable.disabled);
				return false;
			}
		});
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
		// Levels 1-3 are in the first room view, levels 4 and 5 in the second.
		Scene1Image.setDrawable(new TextureRegionDrawable(new TextureRegion(lvl < 4 ? AssetsHelper.Scene1Texture : AssetsHelper.Scene1_02Texture)));
		GemTexture = AssetsHelper.scene1.findRegion("Gem",-1);
		PaperTexture = AssetsHelper.scene1.findRegion("Paper",-1);
		levelGrp = new Table();
		mainTable.addActor(levelGrp);
		itemsPlaced = 0;
		itemsNeeded = levelItemArr[lvl-1].length;
		for (int i = 0; i < itemsNeeded; i++) {
			int[] row = levelItemArr[lvl-1][i];
			addZoom(row[0], row[1]);
			addTarget(row[2], row[1]);
		}
	}

	private Image addSpot(int indx) {
		Image img = new Image(AssetsHelper.scene1.findRegion(spotNameArr[indx],-1));
		img.setBounds(convertWidth(spotArr[indx][0]),convertHeight(spotArr[indx][1]),convertWidth(spotArr[indx][2]),convertHeight(spotArr[indx][3]));
		levelGrp.addActor(img);
		return img;
	}

	// A hotspot that opens a zoom holding one item; a tap on the item takes it into the inventory.
	private void addZoom(int indx, final int item) {
		Texture[] zoomTexArr = {AssetsHelper.sc1TableZoomTexture, AssetsHelper.sc1CupboardZoomTexture,
				AssetsHelper.PillerZoomTexture, AssetsHelper.sc4DoorZoomTexture, AssetsHelper.FrameBgTexture};
		final Table zoomTable = new Table();
		Image ZoomBgImage = new Image(AssetsHelper.SemiTransTexture);		// Blocks the room while the zoom is open
		ZoomBgImage.setBounds(0,0,convertWidth(480),convertHeight(320));
		zoomTable.addActor(ZoomBgImage);
		Image ZoomImage = new Image(zoomTexArr[indx]);
		ZoomImage.setBounds(convertWidth(60),convertHeight(30),convertWidth(300),convertHeight(250));
		zoomTable.addActor(ZoomImage);
		final Image ItemImage = new Image(item == 0 ? GemTexture : PaperTexture);
		ItemImage.setPosition(convertWidth(195), convertHeight(140));
		zoomTable.addActor(ItemImage);
		Image PopupCloseImage = new Image(game.PopupCloseTexture);
		PopupCloseImage.setPosition(convertWidth(326), convertHeight(246));
		zoomTable.addActor(PopupCloseImage);

		addSpot(indx).addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.playSound(game.buttonClickSound);
				levelGrp.addActor(zoomTable);
				zoomTable.addAction(Actions.sequence(Actions.fadeOut(0),Actions.fadeIn(0.5f)));
				return false;
			}
		});
		PopupCloseImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.playSound(game.buttonClickSound);
				Action completeAction = new Action() {
					public boolean act (float delta) {
						levelGrp.removeActor(zoomTable);
						return true;
					}
				};
				zoomTable.addAction(Actions.sequence(Actions.fadeOut(0.5f),completeAction));
				return false;
			}
		});
		ItemImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The item leaves the zoom for the stage, which the inventory flight ends on.
				zoomTable.removeActor(ItemImage);
				ui.addActor(ItemImage);
				if(item == 0){
					addGem(ItemImage);
				}else{
					addPaper(ItemImage);
				}
				return false;
			}
		});
	}

	// A hotspot that takes only its own item; once every item of the level is in place the doors open.
	private void addTarget(int indx, final int item) {
		final Image TargetImage = addSpot(indx);
		final Image PlacedImage = new Image(item == 0 ? GemTexture : PaperTexture);
		PlacedImage.setPosition(TargetImage.getX()+(TargetImage.getWidth()-PlacedImage.getWidth())/2, TargetImage.getY()+(TargetImage.getHeight()-PlacedImage.getHeight())/2);
		TargetImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Image inventoryImage = item == 0 ? game.GemInventoryImage : game.PaperInventoryImage;
				if(game.inventorySelectObj1 == inventoryImage){
					game.playSound(game.ClickSound);
					game.removeFromInventory(inventoryImage);
					levelGrp.addActor(PlacedImage);
					TargetImage.setTouchable(Touchable.disabled);
					itemsPlaced++;
					if(itemsPlaced == itemsNeeded){
						openDoors();
					}
				}
				return false;
			}
		});
	}

	public void addGem(Image img) {
		game.GemInventoryImage = new Image(game.GemInventoryTexture);
		game.GemInventoryImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(game.GemInventoryImage, 1);
				return false;
			}
		});
		game.addToInventory(img, game.GemInventoryImage, convertWidth(4), convertHeight(2));
	}

	public void addPaper(Image img) {
		game.PaperInventoryImage = new Image(game.PaperInventoryTexture);
		game.PaperInventoryImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(game.PaperInventoryImage, 1);
				return false;
			}
		});
		game.addToInventory(img, game.PaperInventoryImage, convertWidth(4), convertHeight(2));
	}

	private void closeDoors() {
		DoorLeftImage.clearActions();
		DoorRightImage.clearActions();
		DoorLeftImage.setPosition(convertWidth(205), convertHeight(148));
		DoorRightImage.setPosition(convertWidth(234), convertHeight(148));
	}

	// Opens the doors and enables the way out once the right door stops.
	private void openDoors() {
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
		game.currentLevel = "Level6";
		game.setScreen(game.loadingScreen);
		game.currentScreen = game.screen2;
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
