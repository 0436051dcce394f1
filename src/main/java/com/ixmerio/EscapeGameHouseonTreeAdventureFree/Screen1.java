package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertHeight;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertWidth;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Room of levels 1-5 (asset group Level1). Each level is one puzzle; solving it opens the doors and
 * the way out behind them completes the level.
 */
public class Screen1 extends RoomScreen {

	private Image Scene1Image;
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
		super(game, "Screen1", 2, 5, "Level6");
	}

	@Override
	void addRoom() {
		addDoors(AssetsHelper.scene1);

		Scene1Image = new Image(AssetsHelper.Scene1Texture);
		ui.addActor(Scene1Image);
		Scene1Image.setTouchable(null);
	}

	@Override
	Screen nextRoom() {
		return game.screen2;
	}

	@Override
	void createPuzzle(int lvl) {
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
					game.GemInventoryImage = addInventory(ItemImage, game.GemInventoryTexture);
				}else{
					game.PaperInventoryImage = addInventory(ItemImage, game.PaperInventoryTexture);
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
}
