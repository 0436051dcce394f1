package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertHeight;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertWidth;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Arrays;

/**
 * Room of levels 6-9 (asset group Level6). Each level is one puzzle; solving it opens the doors and
 * the way out behind them completes the level.
 */
public class Screen2 extends RoomScreen {

	private Image Scene6Image, Scene7Bg1Image,
		ChestImage, NetImage, RopeImage, BirdImage, LeverImage, CodeBoxImage, PopupCloseImage;
	private Table sceneGrp, zoomTable;
	private Image[] tileOnArr;
	// Level 7's code is the one written on the note; codeindx counts the digits of the current try.
	private int[] codeArr = { 2, 8, 4, 1 }, codeEnterArr = new int[4];
	private int codeindx = 0;

	public Screen2(EscapeGameHouseonTreeAdventureFree game) {
		super(game, "Screen2", 3, 9, "Level7");
	}

	@Override
	void addRoom() {
		addDoors(AssetsHelper.scene6);

		Scene6Image = new Image(AssetsHelper.scene6BgTexture);
		ui.addActor(Scene6Image);
		Scene6Image.setTouchable(null);

		// Levels 8 and 9 are played in the second room.
		Scene7Bg1Image = new Image(AssetsHelper.scene7Bg1Texture);
		ui.addActor(Scene7Bg1Image);
		Scene7Bg1Image.setTouchable(null);
	}

	@Override
	Screen nextRoom() {
		return game.screen3;
	}

	@Override
	void createPuzzle(int lvl) {
		Scene7Bg1Image.setVisible(lvl > 7);
		sceneGrp = new Table();
		mainTable.addActor(sceneGrp);
		if(lvl == 6){
			level6Handler();
		}
		if(lvl == 7){
			level7Handler();
		}
		if(lvl == 8){
			level8Handler();
		}
		if(lvl == 9){
			level9Handler();
		}
	}

	// Level 6: the net lies in the chest. Netting the bird on the branch opens the doors.
	private void level6Handler() {
		addChest();
		NetImage = new Image(AssetsHelper.scene6.findRegion("Net",-1));
		NetImage.setPosition(convertWidth(220), convertHeight(130));
		zoomTable.addActor(NetImage);
		NetImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Moved from the close-up onto the stage before it is handed to the inventory.
				zoomTable.removeActor(NetImage);
				ui.addActor(NetImage);
				game.NetInventoryImage = addInventory(NetImage, game.NetInventoryTexture);
				return false;
			}
		});
		BirdImage = new Image(AssetsHelper.scene6.findRegion("Bird",-1));
		BirdImage.setPosition(convertWidth(320), convertHeight(200));
		sceneGrp.addActor(BirdImage);
		BirdImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(game.inventorySelectObj1 == game.NetInventoryImage){
					game.removeFromInventory(game.NetInventoryImage);
					BirdImage.setTouchable(Touchable.disabled);
					BirdImage.addAction(Actions.fadeOut(0.5f));
					openDoors();
				}
				return false;
			}
		});
	}

	// Level 7: the note on the wall gives the code of the number panel behind the code box.
	private void level7Handler() {
		createZoom(AssetsHelper.numberPanelTexture);
		Image NoteImage = new Image(AssetsHelper.scene6.findRegion("Note",-1));
		NoteImage.setPosition(convertWidth(60), convertHeight(200));
		sceneGrp.addActor(NoteImage);
		NoteImage.setTouchable(Touchable.disabled);
		CodeBoxImage = new Image(AssetsHelper.scene6.findRegion("CodeBox",-1));
		CodeBoxImage.setPosition(convertWidth(320), convertHeight(120));
		sceneGrp.addActor(CodeBoxImage);
		CodeBoxImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The panel shows no digits, so each opening starts a fresh try.
				codeindx = 0;
				openZoom();
				return false;
			}
		});
		codeindx = 0;
		// Keys 1-9 in three rows, 1 at the top left.
		for (int i = 0; i < 9; i++) {
			final int digit = i+1;
			Image NumImage = new Image(AssetsHelper.scene6.findRegion("Num"+digit,-1));
			NumImage.setPosition(convertWidth(165+(i%3)*60), convertHeight(200-(i/3)*50));
			zoomTable.addActor(NumImage);
			NumImage.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					game.playSound(game.ClickSound);
					codeClickHndlr(digit);
					return false;
				}
			});
		}
	}

	// Four digits make one try. A wrong try is dropped and the entry starts again.
	private void codeClickHndlr(int digit) {
		codeEnterArr[codeindx++] = digit;
		if(codeindx < codeArr.length){
			return;
		}
		codeindx = 0;
		if(Arrays.equals(codeEnterArr, codeArr)){
			CodeBoxImage.setTouchable(Touchable.disabled);
			solved();
		}
	}

	// Level 8: the rope lies in the chest. Tied to the lever over the doors, it pulls them open.
	private void level8Handler() {
		addChest();
		RopeImage = new Image(AssetsHelper.scene6.findRegion("Rope",-1));
		RopeImage.setPosition(convertWidth(220), convertHeight(130));
		zoomTable.addActor(RopeImage);
		RopeImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				zoomTable.removeActor(RopeImage);
				ui.addActor(RopeImage);
				game.RopeInventoryImage = addInventory(RopeImage, game.RopeInventoryTexture);
				return false;
			}
		});
		LeverImage = new Image(AssetsHelper.scene6.findRegion("Lever",-1));
		LeverImage.setPosition(convertWidth(330), convertHeight(170));
		sceneGrp.addActor(LeverImage);
		LeverImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(game.inventorySelectObj1 == game.RopeInventoryImage){
					game.removeFromInventory(game.RopeInventoryImage);
					LeverImage.setTouchable(Touchable.disabled);
					LeverImage.addAction(Actions.rotateBy(-30, 0.5f));
					openDoors();
				}
				return false;
			}
		});
	}

	// Level 9: nine lights on the chest board. A tap turns a light and its neighbours in its row
	// and column; all nine lit open the doors. Lights 2, 4 and 6 start lit, so taps on 0 and 8
	// solve it.
	private void level9Handler() {
		addChest();
		tileOnArr = new Image[9];
		for (int i = 0; i < 9; i++) {
			final int indx = i;
			Image TileImage = new Image(AssetsHelper.scene6.findRegion("TileOff",-1));
			TileImage.setPosition(convertWidth(135+(i%3)*75), convertHeight(205-(i/3)*70));
			zoomTable.addActor(TileImage);
			TileImage.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					game.playSound(game.ClickSound);
					tileClickHndlr(indx);
					return false;
				}
			});
			// The lit picture lies over the tile and lets taps through to it.
			tileOnArr[i] = new Image(AssetsHelper.scene6.findRegion("TileOn",-1));
			tileOnArr[i].setPosition(TileImage.getX(), TileImage.getY());
			zoomTable.addActor(tileOnArr[i]);
			tileOnArr[i].setTouchable(Touchable.disabled);
			tileOnArr[i].setVisible(i == 2 || i == 4 || i == 6);
		}
	}

	private void tileClickHndlr(int indx) {
		for (int i = 0; i < tileOnArr.length; i++) {
			if(i == indx || Math.abs(i-indx) == 3 || (i/3 == indx/3 && Math.abs(i-indx) == 1)){
				tileOnArr[i].setVisible(!tileOnArr[i].isVisible());
			}
		}
		for (int i = 0; i < tileOnArr.length; i++) {
			if(!tileOnArr[i].isVisible()){
				return;
			}
		}
		ChestImage.setTouchable(Touchable.disabled);
		solved();
	}

	// A solved close-up takes no more taps, closes and opens the doors.
	private void solved() {
		zoomTable.setTouchable(Touchable.disabled);
		closeZoom();
		openDoors();
	}

	// The chest of levels 6, 8 and 9 opens the chest board close-up.
	private void addChest() {
		createZoom(AssetsHelper.chestBoardTexture);
		ChestImage = new Image(AssetsHelper.scene6.findRegion("Chest",-1));
		ChestImage.setPosition(convertWidth(60), convertHeight(40));
		sceneGrp.addActor(ChestImage);
		ChestImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				openZoom();
				return false;
			}
		});
	}

	// A close-up: the dimmed room, which takes the taps meant for it, the zoom picture and the
	// close button.
	private void createZoom(Texture zoomTexture) {
		zoomTable = new Table();
		Image ZoomBgImage = new Image(AssetsHelper.SemiTransTexture);
		ZoomBgImage.setBounds(convertWidth(0),convertHeight(0),convertWidth(480),convertHeight(320));
		zoomTable.addActor(ZoomBgImage);
		Image ZoomImage = new Image(zoomTexture);
		ZoomImage.setPosition(convertWidth(90), convertHeight(35));
		zoomTable.addActor(ZoomImage);
		PopupCloseImage = new Image(game.BackBtnTexture);
		PopupCloseImage.setPosition(convertWidth(20), convertHeight(160));
		zoomTable.addActor(PopupCloseImage);
		PopupCloseImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.playSound(game.buttonClickSound);
				closeZoom();
				return false;
			}
		});
	}

	private void openZoom() {
		game.playSound(game.buttonClickSound);
		mainTable.addActor(zoomTable);
		// fadeOut(0) first, so the fade-in starts from transparent after an earlier close.
		zoomTable.addAction(Actions.sequence(Actions.fadeOut(0),Actions.fadeIn(0.5f)));
	}

	private void closeZoom() {
		Action completeAction = new Action() {
			public boolean act (float delta) {
				mainTable.removeActor(zoomTable);
				return true;
			}
		};
		zoomTable.addAction(Actions.sequence(Actions.fadeOut(0.5f),completeAction));
	}
}
