/*
 * Runs three puzzle levels on one stage, chosen by game.curScene: a room where three symbols are
 * earned and set into a door, a board of six colour tiles that must all turn white, and a panel of
 * eight stars that must be dropped on a centre spot in a set order. show builds the shared stage
 * once through CreateScene, then createLevel fills mainTable for the current level, so all levels
 * share the two door pieces and the BackDeepImage exit. Solving a puzzle slides the doors apart
 * and only then enables BackDeepImage, whose touch either switches back through the game or, after
 * the star puzzle, loads the next level. render acts and draws the stage and also drives steps
 * counted in rendered frames rather than seconds: the hourglass sand, the glass of water, the fire
 * frames and the star bursts.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertHeight;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertWidth;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Arrays;

/**
 * Implements the libGDX Screen contract: the game calls show each time the screen becomes current
 * and render once per frame after that. Puzzle state is kept in fields, which hold their values
 * between shows; the level handlers reset the counters they use.
 */
public class Screen6 implements Screen{
	private TextureRegion SymbolSmallTexture, PaintingTexture, SandPaintingOnTheWallTexture, FishBowlTexture,
			GlassTexture, FireplaceWoodInTheSceneTexture, HourGlassInSceneTexture,
			StoneFrontTexture, FireplaceInTheSceneTexture, Symbol_EarthTexture,
			Symbol_EarthSmallTexture, Symbol_FireTexture, Symbol_FireSmallTexture,
			Symbol_WaterTexture, Symbol_WaterSmallTexture, HourGlassInZoomBgTexture,
			HourGlassSandFlow1Texture, HourGlassSandFlow2Texture, HourGlassSandFlow3Texture,
			FireplaceRodTexture, SandFlowTexture, SandPaintingTexture,
			WoodOnTheFloorTexture, FireplaceWoodTexture, LadderTexture, Table02Texture, GlassFullTexture;
	private Texture transTexture, DoorSymbolZoomTexture, SandPaintingZoomTexture, FireplaceZoomTexture,
			SemiTransTexture;
	private Image BackDeepImage, DoorSymbolZoomImage, DoorLeftImage, DoorRightImage, 
			BoxZoomImage, BoxZoomBgImage, BoxZoomLockImage, BoxOpenZoomImage, StarPanelImage,
			SymbolSmallImage, PaintingImage, SandPaintingOnTheWallImage, FishBowlImage, GlassImage, 
			FireplaceWoodInTheSceneImage, HourGlassInSceneImage, StoneFrontImage, StoneFront1Image, 
			FireplaceInTheSceneImage, Symbol_EarthImage, Symbol_EarthSmallImage, Symbol_FireImage, 
			Symbol_FireSmallImage, Symbol_WaterImage, Symbol_WaterSmallImage, HourGlassInZoomBgImage,
			HourGlassSandFlow1Image, HourGlassSandFlow2Image, HourGlassSandFlow3Image, 
			FireplaceWoodImage, FireplaceRodImage, FireplaceZoomImage, SandPaintingZoomImage, SandFlowImage, 
			WoodOnTheFloorImage, FireplaceWoodAlphaImage, LadderImage, Table_02Image, GlassFullImage, 
			GlassBreackImage, SpotImage, star1Image, star2Image, star3Image, star4Image, star5Image, star6Image,
			star7Image, star8Image, FireplaceZoomBackImage, SandPaintingZoomBackImage, DoorSymbolZoomBackImage, 
			strInstructionBgImage, strInstructionPanelImage, strInstructionImage, 
			strInstructionPlayImage, PopupCloseImage, Scene1Image, sandAlphaImage, RopeBig1Image,
			RopeBigImage, Scene17CloseUpImage, PopupClose1Image, SettingsBtnImage, B0001Image, B0002Image,
			B0003Image, B0004Image, B0005Image, B0006Image, R0001Image, R0002Image,
			R0003Image, R0004Image, R0005Image, R0006Image, DoorRCloseUpImage,
			DoorRCloseUpLeftImage, WoodBarImage, CloseUpBackDeepImage, TopImage,
			HandsImage, TreePartImage, BonesImage, RightPieceImage, Piece7Image, Piece5Image,
			LeftWindowImage, scene7BgImage;
	private Image[] BallArr, digSel1Arr, digArr, smldig1Arr, horseArr, colSet1Arr, colSet2Arr, batImageArray;
	private Image[][] popupArr;
	private Image[][] digImgArr = new Image[12][6];
	private Image[] smallimgArr;
	/**
	 * Fourteen frames of the star burst that render plays after a reward; filled from the S0001 to
	 * S0014 regions in CreateScene and reused for every burst, with one frame attached to
	 * istarTable at a time.
	 */
	private Image[] istarArray = new Image[14];
	private Image[] starArr;
	private Group scene19Grp_unused;
	private Group BckDpGrp, batSelect, group25, OutsideGroup,
			colgrp1, colgrp2, colgrp3, colgrp4, colgrp5, colgrp6, codeGrp1, boardGameGroup, strinstctnGrp;
	private Group[] digGrpArr, colGrpArr;
	private Table table6, istarTable, mainTable, table5, table51, table52, table53, table1, table2, table3, table4,
			scene18Grp, scene19Grp;
	private Label CupboardCodeText, noSignText;
	private Rectangle rect1, starDropRect;
	private Texture Scene1Texture, Scene17CloseUpTexture;
	private float yvals, xvals, heightVar, widthVar, prevX, prevY, finalX, finalY, initX, initY;
	private TextureRegion DoorLeftTexture,DoorRightTexture, B0001Texture, B0002Texture,B0003Texture, 
				B0004Texture,B0005Texture, B0006Texture,R0001Texture, R0002Texture,R0003Texture, 
				R0004Texture,R0005Texture, R0006Texture,DoorRCloseUpTexture,DoorRCloseUpLeftTexture;
	private Texture scene7BgTexture,StarPalnelTexture;
	EscapeGameHouseonTreeAdventureFree game;
	public Stage ui;
	/**
	 * istarSet starts the per-render star burst; fireAnim keeps the fire frames cycling and
	 * fire1stTime marks the first burn, which ends with the fire symbol reward; GlassFull starts
	 * the wait for the water symbol.
	 */
	private boolean istarSet = false, fireAnim = false, fire1stTime = false, GlassFull;
	/**
	 * SandFlow, FireFlow and GlassWater count rendered frames, not seconds, so those waits take
	 * longer in time when frames take longer; placedSymbolCount counts symbols set into the door
	 * zoom.
	 */
	private int istarVar = 0, SandFlow = 0, FireFlow = 0, GlassWater = 0, placedSymbolCount = 0,
		istarindex = 0, fireAnimCount = 0;
	/**
	 * Scene25Starting gates all of the Scene18 steps in render and Scene25End gates only the
	 * hourglass stages; both are set by level18Handler, and Scene25End is cleared once the earth
	 * symbol is handed out.
	 */
	private Boolean initSet = false, BallFallen = false, FinalSet = false, outSideSet = false, CardSet = false,
		DrillingSet = false, Scene20Complete = false, Scene21Complete = false, Scene22Complete = false,
		batSet = false, CreateBatSet = false, StoneInventorySet = false, 
		Scene25Complete = false, Scene25Starting = false, Scene25End = false;
	private int Ballindx = 0, BallFallenindx = 0, Drillingindx = 0, thumbScanindx = 0,
			codeindx = 0, Ropeindx = 0;
	private TextureRegion S0001Texture, S0002Texture,S0003Texture,S0004Texture, 
			S0005Texture,S0006Texture,S0007Texture,S0008Texture, 
			S0009Texture,S0010Texture,S0011Texture,S0012Texture, 
			S0013Texture,S0014Texture, SpotTexture, star1Texture, star2Texture, star3Texture, star4Texture, 
			star5Texture, star6Texture, star7Texture, star8Texture, strInstructionTexture; 
	private int[][] ballPosArr = {{196, 170}, {226, 140}, {236, 150}, {204, 130}, {188, 150}};
	/**
	 * Home positions of the eight stars in design units, indexed like starArr; a star released
	 * away from the centre slides back to its own entry.
	 */
	private int[][] starPosArr = {{61, 226}, {171, 226}, {278, 226}, {61, 141}, {278, 140}, {61, 48}, {167, 48},
			{278, 48}};
	private int[][] digPosArr = {{178, 225}, {334, 197}, {336, 85}, {106, 189}, {283, 175}, {307, 68}, {87, 138},
			{200, 167}, {109, 76}, {139, 122}, {278, 136}, {332, 126}, {301, 226}, {246, 221}, {155, 64},
			{140, 210}, {185, 122}, {199, 62}, {94, 232}, {294, 100}, {240, 152}};
	private int[] BallOrderArr = {-1, -1, -1, -1, -1};
	private int[] BallCorrectOrderArr = {1, 2, 3, 4, 5};
	private int[] codegenertArray = new int[10];
	private int[] thumbScanPosArr = {108, 127, 144, 180, 198, 115, 150, 182, 227, 243, 258, 278, 298, 93, 110, 146, 177,
			195, 213, 233, 287, 163, 216, 235, 252, 270, 81, 98, 131, 165, 201, 216, 127, 161, 253, 271};
	private int[] smldigPosArr = {61, 80, 98, 134, 151, 68, 103, 135, 180, 196, 212, 230, 251, 46, 63, 99, 130, 147, 165,
			186, 239, 116, 170, 188, 205, 223, 34, 51, 85, 118, 154, 170, 80, 114, 207, 223, 289};
	private int starindx = 0, smldigindx = 0;
	private TextureRegion[] FireAnimTexture, BatTxtrArray, digTxtrArr;
	private TextureRegion[] StarTexture = {S0001Texture, S0002Texture, S0003Texture, S0004Texture, S0005Texture,
			S0006Texture, S0007Texture, S0008Texture, S0009Texture, S0010Texture, S0011Texture, S0012Texture,
			S0013Texture, S0014Texture};
	/**
	 * All 25 fire frames sit stacked at one spot in the fireplace zoom; while fireAnim is set,
	 * render keeps one of them visible at a time.
	 */
	private Image[] FireAnimImage = new Image[25];
	/**
	 * Only entries 0 to 2 are filled, by doorSymbolZoom, as the three touch areas that take a
	 * symbol from the inventory.
	 */
	private Image[] symbolSlotImages = new Image[25];
	public float yVar = 2, xVar = 2;
	public double angleVar = 0.04;
	private int ghostposVr = 0;
	private Image[][] KeyboardArray = new Image[17][2];
		
	private String[] pianoArray = new String[17];
	private String pianoEnterString = "";
	private String pianoString = "JINGLE BELL";
	private int batCount = 0;
	private Object[][] batArray = new Object[10][10];
	private int batindx = 0;
	private int batindxVr = 0;
	public int digindx = 0;
	private int[] ValDirArr = {-1,-1,-1,-1,-1,-1,-1,-1};
	private int ValDirindx = 0;
	private int[] ValidBlkArr = {0, 10, 4, 14};
 
	/**
	 * Keeps the game reference only; ui, mainTable and every image stay null until the first show
	 * runs CreateScene, so nothing that uses them may be called before then.
	 */
	public Screen6(EscapeGameHouseonTreeAdventureFree game){
		this.game=game;
	}
	
	@Override
	public void show() {
		// curRoom is set before the first-time build below saves it.
		game.curRoom = "Screen6";
		game.currentScreen = game.screen6;
		game.currentScreen = game.screen6;
		System.out.println("createScene");
		if(!initSet){
			initSet = true;
			SettingsBtnImage = new Image(game.SettingsBtnTexture);
			CreateScene();
			// CaveWayArray[7] is added after CreateScene, so it lies above the scene actors in
			// drawing order.
			ui.addActor(game.CaveWayArray[7]);
			game.ShowSettings(SettingsBtnImage, ui);
			// The current room is saved only during this first build, not on later shows.
			game.SaveData("currentScreen", game.curRoom);
		}
		// createLevel runs before the shared game actors are re-added below, so those actors end
		// up drawn above the fresh level content.
		createLevel(game.curScene);
		// addActor on an actor that already has a parent moves it to the end of the stage's
		// children, which brings the inventory, replay and help buttons back on top after each
		// rebuild.
		ui.addActor(game.inventoryTable);
		ui.addActor(game.ReplayLevelImage);
		ui.addActor(game.MailHelpBtnImage);
		
		game.showScreen(game.CaveWayArray[7]);
		// The stage gets input on every show, not only on the first build.
		Gdx.input.setInputProcessor(ui);
	}
	
	/**
	 * Loads every region and texture the three levels use, creates the stage with its back-key
	 * handling and adds the actors all levels share, in drawing order: backdrop group, exit
	 * hotspot, the two door pieces, the room background and mainTable on top. Runs once per screen
	 * object.
	 */
	private void CreateScene(){
		scene7BgTexture = AssetsHelper.scene7Bg1Texture;
		DoorLeftTexture = AssetsHelper.scene8.findRegion("DoorLeftPiece", -1);
		DoorRightTexture = AssetsHelper.scene8.findRegion("DoorRightPiece", -1);
		B0001Texture = AssetsHelper.scene8.findRegion("Bl0001", -1);
		B0002Texture = AssetsHelper.scene8.findRegion("Bl0002", -1);
		B0003Texture = AssetsHelper.scene8.findRegion("Bl0003", -1);
		B0004Texture = AssetsHelper.scene8.findRegion("Bl0004", -1);
		B0005Texture = AssetsHelper.scene8.findRegion("Bl0005", -1);
		B0006Texture = AssetsHelper.scene8.findRegion("Bl0006", -1);
		R0001Texture = AssetsHelper.scene8.findRegion("R0001", -1);
		R0002Texture = AssetsHelper.scene8.findRegion("R0002", -1);
		R0003Texture = AssetsHelper.scene8.findRegion("R0003", -1);
		R0004Texture = AssetsHelper.scene8.findRegion("R0004", -1);
		R0005Texture = AssetsHelper.scene8.findRegion("R0005", -1);
		R0006Texture = AssetsHelper.scene8.findRegion("R0006", -1);
		DoorRCloseUpTexture = AssetsHelper.scene8.findRegion("LDoor", -1);
		DoorRCloseUpLeftTexture = AssetsHelper.scene8.findRegion("RDoor", -1);
		Scene17CloseUpTexture = AssetsHelper.scene17BgZoomTexture;
		SymbolSmallTexture = AssetsHelper.scene8.findRegion("SymbolSmall", -1);
		PaintingTexture = AssetsHelper.scene8.findRegion("Painting", -1);
		SandPaintingOnTheWallTexture = AssetsHelper.scene8.findRegion("SandPaintingOnTheWall", -1);
		FishBowlTexture = AssetsHelper.scene8.findRegion("FishBowl", -1);
		GlassTexture = AssetsHelper.scene8.findRegion("Glass", -1);
		FireplaceWoodInTheSceneTexture = AssetsHelper.scene8.findRegion("FireplaceWoodInTheScene", -1);
		FireplaceInTheSceneTexture = AssetsHelper.scene8.findRegion("FireplaceInTheScene", -1);
		HourGlassInSceneTexture = AssetsHelper.scene8.findRegion("HourGlassInScene", -1);
		StoneFrontTexture = AssetsHelper.scene8.findRegion("StoneFront", -1);
		DoorSymbolZoomTexture = AssetsHelper.DoorSymbolZoomTexture;
		SandPaintingZoomTexture = AssetsHelper.SandPaintingZoomTexture;
		FireplaceZoomTexture = AssetsHelper.FireplaceZoomTexture;
		Symbol_EarthTexture = AssetsHelper.scene8.findRegion("Symbol_Earth", -1);
		Symbol_EarthSmallTexture = AssetsHelper.scene8.findRegion("Symbol_EarthSmall", -1);
		Symbol_FireTexture = AssetsHelper.scene8.findRegion("Symbol_Fire", -1);
		Symbol_FireSmallTexture = AssetsHelper.scene8.findRegion("Symbol_FireSmall", -1);
		Symbol_WaterTexture = AssetsHelper.scene8.findRegion("Symbol_Water", -1);
		Symbol_WaterSmallTexture = AssetsHelper.scene8.findRegion("Symbol_WaterSmall", -1);
		HourGlassInZoomBgTexture = AssetsHelper.scene8.findRegion("HourGlassInZoomBg", -1);
		HourGlassSandFlow1Texture = AssetsHelper.scene8.findRegion("HourGlassSandFlow1", -1);
		HourGlassSandFlow2Texture = AssetsHelper.scene8.findRegion("HourGlassSandFlow2", -1);
		HourGlassSandFlow3Texture = AssetsHelper.scene8.findRegion("HourGlassSandFlow3", -1);
		FireplaceRodTexture = AssetsHelper.scene8.findRegion("FireplaceRod", -1);
		SandFlowTexture = AssetsHelper.scene8.findRegion("SandFlow", -1);
		SandPaintingTexture = AssetsHelper.scene8.findRegion("SandPainting", -1);
		WoodOnTheFloorTexture = AssetsHelper.scene8.findRegion("WoodOnTheFloor", -1);
		FireplaceWoodTexture = AssetsHelper.scene8.findRegion("FireplaceWood", -1);
		LadderTexture = AssetsHelper.scene8.findRegion("Ladder", -1);
		Table02Texture = AssetsHelper.scene8.findRegion("Table02", -1);
		GlassFullTexture = AssetsHelper.scene8.findRegion("GlassFull", -1);
		StarPalnelTexture = AssetsHelper.StarPalnelTexture;
		// The one-argument findRegion matches a region by name whatever its index, whereas the
		// calls passing -1 above match only regions packed without an index.
		SpotTexture = AssetsHelper.scene8.findRegion("Spot");
		star1Texture = AssetsHelper.scene8.findRegion("star1");
		star2Texture = AssetsHelper.scene8.findRegion("star2");
		star3Texture = AssetsHelper.scene8.findRegion("star3");
		star4Texture = AssetsHelper.scene8.findRegion("star4");
		star5Texture = AssetsHelper.scene8.findRegion("star5");
		star6Texture = AssetsHelper.scene8.findRegion("star6");
		star7Texture = AssetsHelper.scene8.findRegion("star7");
		star8Texture = AssetsHelper.scene8.findRegion("star8");
		strInstructionTexture = AssetsHelper.scene8.findRegion("Text");
		
		// Frames fire1 to fire25 of the fire atlas fill indices 0 to 24, the order in which render
		// steps through them.
		FireAnimTexture = new TextureRegion[25];
		FireAnimTexture[0] = AssetsHelper.fire.findRegion("fire1", -1);
		FireAnimTexture[1] = AssetsHelper.fire.findRegion("fire2", -1);
		FireAnimTexture[2] = AssetsHelper.fire.findRegion("fire3", -1);
		FireAnimTexture[3] = AssetsHelper.fire.findRegion("fire4", -1);
		FireAnimTexture[4] = AssetsHelper.fire.findRegion("fire5", -1);
		FireAnimTexture[5] = AssetsHelper.fire.findRegion("fire6", -1);
		FireAnimTexture[6] = AssetsHelper.fire.findRegion("fire7", -1);
		FireAnimTexture[7] = AssetsHelper.fire.findRegion("fire8", -1);
		FireAnimTexture[8] = AssetsHelper.fire.findRegion("fire9", -1);
		FireAnimTexture[9] = AssetsHelper.fire.findRegion("fire10", -1);
		FireAnimTexture[10] = AssetsHelper.fire.findRegion("fire11", -1);
		FireAnimTexture[11] = AssetsHelper.fire.findRegion("fire12", -1);
		FireAnimTexture[12] = AssetsHelper.fire.findRegion("fire13", -1);
		FireAnimTexture[13] = AssetsHelper.fire.findRegion("fire14", -1);
		FireAnimTexture[14] = AssetsHelper.fire.findRegion("fire15", -1);
		FireAnimTexture[15] = AssetsHelper.fire.findRegion("fire16", -1);
		FireAnimTexture[16] = AssetsHelper.fire.findRegion("fire17", -1);
		FireAnimTexture[17] = AssetsHelper.fire.findRegion("fire18", -1);
		FireAnimTexture[18] = AssetsHelper.fire.findRegion("fire19", -1);
		FireAnimTexture[19] = AssetsHelper.fire.findRegion("fire20", -1);
		FireAnimTexture[20] = AssetsHelper.fire.findRegion("fire21", -1);
		FireAnimTexture[21] = AssetsHelper.fire.findRegion("fire22", -1);
		FireAnimTexture[22] = AssetsHelper.fire.findRegion("fire23", -1);
		FireAnimTexture[23] = AssetsHelper.fire.findRegion("fire24", -1);
		FireAnimTexture[24] = AssetsHelper.fire.findRegion("fire25", -1);
		
		S0001Texture = AssetsHelper.scene8.findRegion("S0001");
		S0002Texture = AssetsHelper.scene8.findRegion("S0002");
		S0003Texture = AssetsHelper.scene8.findRegion("S0003");
		S0004Texture = AssetsHelper.scene8.findRegion("S0004");
		S0005Texture = AssetsHelper.scene8.findRegion("S0005");
		S0006Texture = AssetsHelper.scene8.findRegion("S0006");
		S0007Texture = AssetsHelper.scene8.findRegion("S0007");
		S0008Texture = AssetsHelper.scene8.findRegion("S0008");
		S0009Texture = AssetsHelper.scene8.findRegion("S0009");
		S0010Texture = AssetsHelper.scene8.findRegion("S0010");
		S0011Texture = AssetsHelper.scene8.findRegion("S0011");
		S0012Texture = AssetsHelper.scene8.findRegion("S0012");
		S0013Texture = AssetsHelper.scene8.findRegion("S0013");
		S0014Texture = AssetsHelper.scene8.findRegion("S0014");
		
		// The burst images are built once here and reused for every burst that render plays.
		istarArray[0] = new Image(S0001Texture);
		istarArray[1] = new Image(S0002Texture);
		istarArray[2] = new Image(S0003Texture);
		istarArray[3] = new Image(S0004Texture);
		istarArray[4] = new Image(S0005Texture);
		istarArray[5] = new Image(S0006Texture);
		istarArray[6] = new Image(S0007Texture);
		istarArray[7] = new Image(S0008Texture);
		istarArray[8] = new Image(S0009Texture);
		istarArray[9] = new Image(S0010Texture);
		istarArray[10] = new Image(S0011Texture);
		istarArray[11] = new Image(S0012Texture);
		istarArray[12] = new Image(S0013Texture);
		istarArray[13] = new Image(S0014Texture);
		
		
		Scene1Texture = AssetsHelper.Scene1Texture;
		
		transTexture = AssetsHelper.ArrowRightTexture;
		SemiTransTexture = AssetsHelper.SemiTransTexture;
		// The stretch viewport maps the assumed design size onto the whole window without keeping
		// the aspect ratio.
		ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)){
			@Override
		    public boolean keyDown(int keyCode) {
		        // The Android back key opens the game's menu, and the key is still passed to the
		        // stage so its own key handling runs.
		        if (keyCode == Keys.BACK){
		            game.showMenuOptions();
		        }
		        return super.keyDown(keyCode);
		    }
		};
		System.out.println("assumedWidth: "+AssetsHelper.assumedWidth+" assumedHeight "+AssetsHelper.assumedHeight);
		Gdx.input.setInputProcessor(ui);
		BckDpGrp = new Group();
		ui.addActor(BckDpGrp);
		// The exit hotspot, drawn with transTexture; it starts disabled and is enabled only in the
		// completion actions of the three puzzles.
		BackDeepImage = new Image(transTexture);
		BackDeepImage.setBounds(convertWidth(200), convertHeight(80), convertWidth(80), convertHeight(100));
		ui.addActor(BackDeepImage);
		BackDeepImage.setTouchable(Touchable.disabled);
		
		// Closed-door positions; closedoor moves both pieces back to these same coordinates, so
		// the two places must change together.
		DoorLeftImage = new Image(DoorLeftTexture);
		DoorLeftImage.setPosition(convertWidth(205), convertHeight(122));
		ui.addActor(DoorLeftImage);
		
		DoorRightImage = new Image(DoorRightTexture);
		DoorRightImage.setPosition(convertWidth(234), convertHeight(122));
		ui.addActor(DoorRightImage);

		// The room background is added after the door pieces and so draws over them; a null
		// touchable fails the enabled test in hit detection, so it never takes touches and they
		// fall through to the actors beneath it.
		scene7BgImage = new Image(scene7BgTexture);
		scene7BgImage.setPosition(convertWidth(0), convertHeight(0));
		ui.addActor(scene7BgImage);
		scene7BgImage.setTouchable(null);
		
		// mainTable holds everything a level adds, including a zoom table while it is open;
		// createLevel clears it before each level is built.
		mainTable = new Table();
		ui.addActor(mainTable);
		
		// Leaves the level: plays the switch sound, raises CaveWayArray[7], calls
		// game.levelScreen.resetLevels and either re-enters this screen through game.changeScreen
		// or, once the star puzzle has set Scene21Complete, calls loadNextLevel. The hotspot is
		// disabled again so a second touch cannot repeat the switch.
		BackDeepImage.addListener(new InputListener(){
    		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    			game.playSound(game.RoomSwitchSound);
    			game.CaveWayArray[7].setZIndex(30);
    			game.levelScreen.resetLevels();
    			if(!Scene21Complete){
    				game.changeScreen(game.screen6, game.CaveWayArray[7]);
    			}else{
    				loadNextLevel();
    			}
    			game.stopSound(game.fireSound);
    			BackDeepImage.setTouchable(Touchable.disabled);
    			// Returning false leaves the touch unclaimed, so libGDX sends no touchDragged or
    			// touchUp to this listener; the other tap listeners here work the same way.
    			return false;
    		}
        });
		
		
	}
	
	/**
	 * Rebuilds mainTable for the scene named by scn, matching by substring, so a name containing
	 * Scene18, Scene19 or Scene20 selects that handler. The exit hotspot is disabled first, so
	 * each level starts with its exit closed.
	 */
	public void createLevel(String scn){
		BackDeepImage.setTouchable(Touchable.disabled);
		// Clearing drops the previous level's actors and any attached zoom table from mainTable;
		// the handlers then create new ones.
		mainTable.clear();
		System.out.println("createLevel: "+scn);
		if(scn.contains("Scene18")){
			level18Handler();
		}
		if(scn.contains("Scene19")){
			level19Handler();
		}
		if(scn.contains("Scene20")){
			level20Handler();
		}
	}
	
	/**
	 * Builds the Scene18 room in table5: loose items that go into the inventory, the door symbol
	 * plate in group25, and three zoom tables for the door, fireplace and sand painting that are
	 * built at the end but only added to mainTable when their hotspot is touched. The symbols come
	 * from timed steps in render: the hourglass under the tilted painting gives earth, the filled
	 * glass gives water and the first burn gives fire.
	 */
	private void level18Handler(){
		fireAnim = false;
		game.resetInventory();
		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(1, 209, 122);
		game.showLevelNos(17);

		// A zero duration puts the door pieces back at their closed spots on the next act, after a
		// previous level left them open.
		closedoor(0f);
		table5 = new Table();
		group25 = new Group();
		table5.addActor(group25);
		
		// Scene1Image is added after group25 and draws over the door plate; its null touchable
		// lets touches through to SymbolSmallImage in group25.
		Scene1Image = new Image(Scene1Texture);
		Scene1Image.setPosition(convertWidth(0), convertHeight(0));
		table5.addActor(Scene1Image);
		Scene1Image.setTouchable(null);
		
		// Touching the small symbol plate opens the door zoom table51, which doorSymbolZoom builds
		// at the end of this handler.
		SymbolSmallImage = new Image(SymbolSmallTexture);
		SymbolSmallImage.setPosition(convertWidth(215), convertHeight(130));
		group25.addActor(SymbolSmallImage);
		SymbolSmallImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		game.playSound(game.buttonClickSound);
        		adddoorSymbolZoom();
        		return false;
        	}
        });
		
		// Turn on the Scene18 steps in render; they stay on afterwards, and each step still waits
		// for its own visible image or flag.
		Scene25Starting = true;
		Scene25End = true;
		
		LadderImage = new Image(LadderTexture);
		LadderImage.setPosition(convertWidth(155), convertHeight(60));
		table5.addActor(LadderImage);
		
		Table_02Image = new Image(Table02Texture);
		Table_02Image.setPosition(convertWidth(60), convertHeight(2));
		table5.addActor(Table_02Image);
		
		FishBowlImage = new Image(FishBowlTexture);
		FishBowlImage.setPosition(convertWidth(90), convertHeight(45));
		table5.addActor(FishBowlImage);
		GlassFull = false;
		
		// All Scene18 counters and flags restart here, so replaying the level starts every timer
		// from zero.
		SandFlow = 0;
		FireFlow = 0;
		GlassWater = 0;
		fireAnim = false;
		fire1stTime = false;
		fireAnimCount = 0;
		placedSymbolCount = 0;
		// Dropping the selected glass on the bowl uses it up and shows the full glass; GlassFull
		// starts the 50-render wait in render that yields the water symbol. The listener reads
		// GlassFullImage only when touched, by which time it has been created just below.
		FishBowlImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		// The checks against game.*InventoryImage fields compare identity with the icon
        		// made by the latest call of the matching add method, since each add method
        		// replaces that game field.
        		if(game.inventorySelectObj1 == game.GlassInventoryImage){
        			game.removeFromInventory(game.GlassInventoryImage);
        			GlassFullImage.setVisible(true);
        			GlassFull = true;
        		}
				return false;
        	}
        });
		
		GlassFullImage = new Image(GlassFullTexture);
		GlassFullImage.setPosition(convertWidth(135), convertHeight(55));
		table5.addActor(GlassFullImage);
		GlassFullImage.setVisible(false);
		
		GlassImage = new Image(GlassTexture);
		GlassImage.setPosition(convertWidth(45), convertHeight(60));
		// Glass, hourglass and wood share one pattern: each is in the room only while
		// game.CheckData reports true for its key, and picking it up moves it from table5 to
		// mainTable before it is passed to its add method.
		if(game.CheckData("GlassInventory", "")){
			table5.addActor(GlassImage);
			GlassImage.addListener(new InputListener(){
	        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	        		game.playSound(game.buttonClickSound);
	        		table5.removeActor(GlassImage);
	        		mainTable.addActor(GlassImage);
	        		addGlassImageInventory(GlassImage);
	        		return false;
	        	}
	        });
		}
		
		PaintingImage = new Image(PaintingTexture);
		PaintingImage.setPosition(convertWidth(335), convertHeight(125));
		table5.addActor(PaintingImage);
		
		
		Symbol_EarthSmallImage = new Image(Symbol_EarthTexture);
		Symbol_EarthSmallImage.setPosition(convertWidth(72), convertHeight(107));
		
		SandPaintingOnTheWallImage = new Image(SandPaintingOnTheWallTexture);
		SandPaintingOnTheWallImage.setPosition(convertWidth(70), convertHeight(105));
		table5.addActor(SandPaintingOnTheWallImage);
		// Touching the sand painting or the fireplace opens its zoom table, built at the end of
		// this handler.
		SandPaintingOnTheWallImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		game.playSound(game.buttonClickSound);
        		addSandPaintingZoom();
				return false;
        	}
        });
		
		Symbol_FireSmallImage = new Image(Symbol_FireTexture);
		Symbol_FireSmallImage.setPosition(convertWidth(360), convertHeight(50));
		
		
		FireplaceInTheSceneImage = new Image(FireplaceInTheSceneTexture);
		FireplaceInTheSceneImage.setPosition(convertWidth(320), convertHeight(25));
		table5.addActor(FireplaceInTheSceneImage);
		FireplaceInTheSceneImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		game.playSound(game.buttonClickSound);
        		addfirePlaceZoom();
				return false;
        	}
        });
		
		// The wood in the room's fireplace stays hidden until wood is dropped into the fireplace
		// zoom, which shows this image and the zoom's own wood together.
		FireplaceWoodInTheSceneImage = new Image(FireplaceWoodInTheSceneTexture);
		FireplaceWoodInTheSceneImage.setPosition(convertWidth(342), convertHeight(35));
		table5.addActor(FireplaceWoodInTheSceneImage);
		FireplaceWoodInTheSceneImage.setVisible(false);
		
		
		HourGlassInSceneImage = new Image(HourGlassInSceneTexture);
		HourGlassInSceneImage.setPosition(convertWidth(358), convertHeight(95));
		System.out.println("cmkcmkcmk   "+game.CheckData("HourGlassInventory", ""));
		if(game.CheckData("HourGlassInventory", "")){
			table5.addActor(HourGlassInSceneImage);
			HourGlassInSceneImage.addListener(new InputListener(){
	        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	        		game.playSound(game.buttonClickSound);
	        		table5.removeActor(HourGlassInSceneImage);
	        		mainTable.addActor(HourGlassInSceneImage);
	        		addHourGlassInventory(HourGlassInSceneImage);
	        		return false;
	        	}
	        });
		}
		
		WoodOnTheFloorImage = new Image(WoodOnTheFloorTexture);
		WoodOnTheFloorImage.setPosition(convertWidth(272), convertHeight(56));
		if(game.CheckData("WoodInventory", "")){
			table5.addActor(WoodOnTheFloorImage);
			WoodOnTheFloorImage.addListener(new InputListener(){
	        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	        		game.playSound(game.buttonClickSound);
	        		table5.removeActor(WoodOnTheFloorImage);
	        		mainTable.addActor(WoodOnTheFloorImage);
	        		addWoodOnTheFloorImageInventory(WoodOnTheFloorImage);
	        		return false;
	        	}
	        });
		}
		
		// StoneInventorySet is shared by both stones: the first stone touched, either one, is
		// picked up, and after that a touch on either stone with game.StoneInventory2Image
		// selected makes the fire item.
		StoneInventorySet = false;
		StoneFrontImage = new Image(StoneFrontTexture);
		StoneFrontImage.setPosition(convertWidth(235), convertHeight(58));
		// StoneFrontImage is placed only while game.CheckData reports true for StoneInventory,
		// whereas StoneFront1Image below is always placed.
		if(game.CheckData("StoneInventory", "")){
			table5.addActor(StoneFrontImage);
		}
		StoneFrontImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		game.playSound(game.buttonClickSound);
        		if(!StoneInventorySet){
        			StoneInventorySet = true;
        			table5.removeActor(StoneFrontImage);
        			mainTable.addActor(StoneFrontImage);
        			addStoneFrontImageInventory(StoneFrontImage);
        		}else{
        			// With the picked-up stone selected, it is used up and a fire image is built
        			// at this stone's spot; addFireImageInventory receives it as img and then
        			// replaces game.FireInventory2Image with a new inventory icon.
        			if(game.inventorySelectObj1 == game.StoneInventory2Image){
        				game.removeFromInventory(game.StoneInventory2Image);
        				game.FireInventory2Image = new Image(game.FireInventory2Texture);
  	        		  	game.FireInventory2Image.setPosition(convertWidth(235), convertHeight(58));
  	        		  	table5.addActor(game.FireInventory2Image);
  	        		  	table5.removeActor(game.FireInventory2Image);
  	        			mainTable.addActor(game.FireInventory2Image);
  	        			addFireImageInventory(game.FireInventory2Image);
        			}
        		}
        		return false;
        	}
        });
		
		
		StoneFront1Image = new Image(StoneFrontTexture);
		StoneFront1Image.setPosition(convertWidth(50), convertHeight(36));
		table5.addActor(StoneFront1Image);
		
		StoneFront1Image.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		game.playSound(game.buttonClickSound);
        		if(!StoneInventorySet){
        			StoneInventorySet = true;
        			table5.removeActor(StoneFront1Image);
        			mainTable.addActor(StoneFront1Image);
        			addStoneFrontImageInventory(StoneFront1Image);
        		}else{
        			if(game.inventorySelectObj1 == game.StoneInventory2Image){
        				game.removeFromInventory(game.StoneInventory2Image);
    	        		game.FireInventory2Image = new Image(game.FireInventory2Texture);
      	        	  	game.FireInventory2Image.setPosition(convertWidth(50), convertHeight(36));
      	        	  	table5.addActor(game.FireInventory2Image);
      	        	  	table5.removeActor(game.FireInventory2Image);
      	        		mainTable.addActor(game.FireInventory2Image);
      	        		addFireImageInventory(game.FireInventory2Image);  
        			}    			
        		}
        		return false;
        	}
        });
		
		// The three zoom tables are built after table5 joins mainTable but stay detached until
		// their hotspot adds them.
		mainTable.addActor(table5);
		firePlaceZoom();
		
		doorSymbolZoom();
		SandPaintingZoom();
	}

	/**
	 * Opens the door zoom. The instant fadeOut sets alpha to 0 before the fadeIn, so the table
	 * fades in from transparent each time, including after the back button left it faded out.
	 */
	private void adddoorSymbolZoom(){
		System.out.println("screen12.addviewControllerBtn()");
		mainTable.addActor(table51);
		table51.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.parallel(Actions.fadeIn(0.5f))));
		// Raises the inventory table to index 30 among the stage's children, or to the top when
		// there are fewer, so it is drawn after mainTable and the zoom inside it.
		game.inventoryTable.setZIndex(30);
	}
	
	/**
	 * Starts a star burst at (xval, yval) in tabn: attaches frame istarArray[istarindex] on top
	 * and sets istarSet, after which render swaps frames every six renders. Position and table are
	 * kept in fields because render reuses them for each later frame.
	 */
	private void showistarAnimation(float xval, float yval, Table tabn){
		istarSet = true;
		xvals = xval;
		yvals = yval;
		istarArray[istarindex].setPosition(xvals, yvals);
		istarTable = tabn;
		istarTable.addActor(istarArray[istarindex]);
		istarArray[istarindex].setZIndex(50);
	}
	
	/**
	 * Detaches the shown frame and moves istarindex on to the next; render resets istarindex to 0
	 * after the last frame.
	 */
	private void removeistarAnimation(){
		istarTable.removeActor(istarArray[istarindex]);
		istarindex++;
	}
	
	/**
	 * Builds the door zoom table51 with three touch areas; whichever symbol is selected when an
	 * area is touched is placed there, so earth, fire and water may fill the slots in any order.
	 * Each placement also adds a small copy to group25 on the room's door plate and counts toward
	 * checkForAllEventComplete.
	 */
	private void doorSymbolZoom(){
		table51 = new Table();
		
		DoorSymbolZoomImage = new Image(DoorSymbolZoomTexture);
		DoorSymbolZoomImage.setPosition(convertWidth(0), convertHeight(0));
		table51.addActor(DoorSymbolZoomImage);
		
		// Slot 0 covers 70 by 70 design units at (300, 160); its symbol is drawn at (312, 186) and
		// the small copy at (250, 152) on the plate.
		symbolSlotImages[0] = new Image(game.ArrowRightTexture);
		symbolSlotImages[0].setBounds(convertWidth(300), convertHeight(160), convertWidth(70), convertHeight(70));
		table51.addActor(symbolSlotImages[0]);
		symbolSlotImages[0].addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(game.inventorySelectObj1 == game.Symbol_EarthInventoryImage){
					game.removeFromInventory(game.Symbol_EarthInventoryImage);
					Symbol_EarthImage = new Image(Symbol_EarthTexture);
					Symbol_EarthImage.setPosition(convertWidth(312), convertHeight(186));
					table51.addActor(Symbol_EarthImage);
					checkForAllEventComplete();
					// Hiding the slot and nulling its touchable stop it from taking a second
					// symbol, so each slot adds to placedSymbolCount once.
					symbolSlotImages[0].setTouchable(null);
					symbolSlotImages[0].setVisible(false);
					Symbol_EarthSmallImage = new Image(Symbol_EarthSmallTexture);
					Symbol_EarthSmallImage.setPosition(convertWidth(250), convertHeight(152));
					group25.addActor(Symbol_EarthSmallImage);
				}
				if(game.inventorySelectObj1 == game.Symbol_FireInventoryImage){
					game.removeFromInventory(game.Symbol_FireInventoryImage);
					Symbol_FireImage = new Image(Symbol_FireTexture);
					Symbol_FireImage.setPosition(convertWidth(312), convertHeight(186));
					table51.addActor(Symbol_FireImage);
					checkForAllEventComplete();
					symbolSlotImages[0].setTouchable(null);
					symbolSlotImages[0].setVisible(false);
					Symbol_FireSmallImage = new Image(Symbol_FireSmallTexture);
					Symbol_FireSmallImage.setPosition(convertWidth(250), convertHeight(152));
					group25.addActor(Symbol_FireSmallImage);
				}
				if(game.inventorySelectObj1 == game.Symbol_WaterInventoryImage){
					game.removeFromInventory(game.Symbol_WaterInventoryImage);
					Symbol_WaterImage = new Image(Symbol_WaterTexture);
					Symbol_WaterImage.setPosition(convertWidth(312), convertHeight(186));
					table51.addActor(Symbol_WaterImage);
					checkForAllEventComplete();
					symbolSlotImages[0].setTouchable(null);
					symbolSlotImages[0].setVisible(false);
					Symbol_WaterSmallImage = new Image(Symbol_WaterSmallTexture);
					Symbol_WaterSmallImage.setPosition(convertWidth(250), convertHeight(152));
					group25.addActor(Symbol_WaterSmallImage);
				}
				return false;
			}
		});
		
		// Slots 1 and 2 follow the same pattern; only their coordinates differ.
		symbolSlotImages[1] = new Image(game.ArrowRightTexture);
		symbolSlotImages[1].setBounds(convertWidth(150), convertHeight(70), convertWidth(70), convertHeight(70));
		table51.addActor(symbolSlotImages[1]);
		
		symbolSlotImages[2] = new Image(game.ArrowRightTexture);
		symbolSlotImages[2].setBounds(convertWidth(210), convertHeight(250), convertWidth(70), convertHeight(70));
		table51.addActor(symbolSlotImages[2]);
		
		symbolSlotImages[1].addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(game.inventorySelectObj1 == game.Symbol_EarthInventoryImage){
					game.removeFromInventory(game.Symbol_EarthInventoryImage);
					Symbol_EarthImage = new Image(Symbol_EarthTexture);
					Symbol_EarthImage.setPosition(convertWidth(161), convertHeight(74));
					table51.addActor(Symbol_EarthImage);
					symbolSlotImages[1].setTouchable(null);
					symbolSlotImages[1].setVisible(false);
					checkForAllEventComplete();
					Symbol_EarthSmallImage = new Image(Symbol_EarthSmallTexture);
					Symbol_EarthSmallImage.setPosition(convertWidth(222), convertHeight(131));
					group25.addActor(Symbol_EarthSmallImage);
				}
				if(game.inventorySelectObj1 == game.Symbol_FireInventoryImage){
					game.removeFromInventory(game.Symbol_FireInventoryImage);
					Symbol_FireImage = new Image(Symbol_FireTexture);
					Symbol_FireImage.setPosition(convertWidth(161), convertHeight(74));
					table51.addActor(Symbol_FireImage);
					symbolSlotImages[1].setTouchable(null);
					checkForAllEventComplete();
					symbolSlotImages[1].setVisible(false);
					Symbol_FireSmallImage = new Image(Symbol_FireSmallTexture);
					Symbol_FireSmallImage.setPosition(convertWidth(222), convertHeight(131));
					group25.addActor(Symbol_FireSmallImage);
				}
				if(game.inventorySelectObj1 == game.Symbol_WaterInventoryImage){
					game.removeFromInventory(game.Symbol_WaterInventoryImage);
					Symbol_WaterImage = new Image(Symbol_WaterTexture);
					Symbol_WaterImage.setPosition(convertWidth(161), convertHeight(74));
					table51.addActor(Symbol_WaterImage);
					checkForAllEventComplete();
					symbolSlotImages[1].setTouchable(null);
					symbolSlotImages[1].setVisible(false);
					Symbol_WaterSmallImage = new Image(Symbol_WaterSmallTexture);
					Symbol_WaterSmallImage.setPosition(convertWidth(222), convertHeight(131));
					group25.addActor(Symbol_WaterSmallImage);
				}
				return false;
			}
		});
		
		symbolSlotImages[2].addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(game.inventorySelectObj1 == game.Symbol_EarthInventoryImage){
					game.removeFromInventory(game.Symbol_EarthInventoryImage);
					Symbol_EarthImage = new Image(Symbol_EarthTexture);
					Symbol_EarthImage.setPosition(convertWidth(221), convertHeight(263));
					table51.addActor(Symbol_EarthImage);
					checkForAllEventComplete();
					symbolSlotImages[2].setTouchable(null);
					symbolSlotImages[2].setVisible(false);
					Symbol_EarthSmallImage = new Image(Symbol_EarthSmallTexture);
					Symbol_EarthSmallImage.setPosition(convertWidth(233), convertHeight(168));
					group25.addActor(Symbol_EarthSmallImage);
				}
				if(game.inventorySelectObj1 == game.Symbol_FireInventoryImage){
					game.removeFromInventory(game.Symbol_FireInventoryImage);
					Symbol_FireImage = new Image(Symbol_FireTexture);
					Symbol_FireImage.setPosition(convertWidth(221), convertHeight(263));
					table51.addActor(Symbol_FireImage);
					checkForAllEventComplete();
					symbolSlotImages[2].setTouchable(null);
					symbolSlotImages[2].setVisible(false);
					Symbol_FireSmallImage = new Image(Symbol_FireSmallTexture);
					Symbol_FireSmallImage.setPosition(convertWidth(233), convertHeight(168));
					group25.addActor(Symbol_FireSmallImage);
				}
				if(game.inventorySelectObj1 == game.Symbol_WaterInventoryImage){
					game.removeFromInventory(game.Symbol_WaterInventoryImage);
					Symbol_WaterImage = new Image(Symbol_WaterTexture);
					Symbol_WaterImage.setPosition(convertWidth(221), convertHeight(263));
					table51.addActor(Symbol_WaterImage);
					symbolSlotImages[2].setTouchable(null);
					symbolSlotImages[2].setVisible(false);
					checkForAllEventComplete();
					Symbol_WaterSmallImage = new Image(Symbol_WaterSmallTexture);
					Symbol_WaterSmallImage.setPosition(convertWidth(233), convertHeight(168));
					group25.addActor(Symbol_WaterSmallImage);
				}
				return false;
			}
		});
		
		// Fades the door zoom out and detaches it when the fade ends; symbols already placed stay
		// in table51 for the next visit.
		DoorSymbolZoomBackImage = new Image(game.BackBtnTexture);
		DoorSymbolZoomBackImage.setPosition(convertWidth(25), convertHeight(150));
		table51.addActor(DoorSymbolZoomBackImage);
		DoorSymbolZoomBackImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				game.playSound(game.buttonClickSound);
				Action completeAction = new Action() {
					public boolean act(float delta) {
						mainTable.removeActor(table51);
						return true;
					}
				};
				table51.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));
				return false;
			}

		});
	}
	/**
	 * Counts each placed symbol; on the third, when placedSymbolCount reaches 3, it chains: fade
	 * out and detach the door zoom, slide group25 70 design units right over 1.5 s, then open both
	 * door pieces 28 units each and enable BackDeepImage when the right piece's move ends. Nesting
	 * the actions makes each step wait for the one before.
	 */
	private void checkForAllEventComplete(){
		placedSymbolCount++;
		System.out.println("screen12.checkForAllEventComplete()   "+placedSymbolCount);
		if(placedSymbolCount > 2){
			Action completeAction = new Action() {
					public boolean act(float delta) {
						mainTable.removeActor(table51);
						Action completeAction = new Action() {
							public boolean act(float delta) {
								Action completeAction = new Action() {
									public boolean act(float delta) {
										BackDeepImage.setTouchable(Touchable.enabled);
										return true;
									}
								};
								game.playSound(game.DoorOpenSound);
								DoorLeftImage.addAction(Actions.sequence(Actions.moveBy(convertWidth(-28), 0, 1.5f)));
								DoorRightImage.addAction(Actions.sequence(Actions.moveBy(convertWidth(28), 0, 1.5f)
										,completeAction));
								// The ad handler starts together with the door slide, not after
								// it.
								game.ShowFullScreenAdHndlr();
								return true;
							}
						};
						group25.addAction(Actions.sequence(Actions.moveBy(convertWidth(70), 0, 1.5f),completeAction));
						return true;
					}
				};
			table51.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));
		}
	}
	/**
	 * Opens the fireplace zoom with the same fade-in as the door zoom; if the fire is already lit
	 * its sound starts again, since closing the zoom stops it.
	 */
	private void addfirePlaceZoom(){
		System.out.println("screen12.addviewControllerBtn()");
		mainTable.addActor(table52);
		table52.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.parallel(Actions.fadeIn(0.5f))));
		game.inventoryTable.setZIndex(30);
		if(fireAnim)game.playMusic(game.fireSound);
	}
	
	/**
	 * Builds the fireplace zoom table52: a wood drop area, the wood image, the rod, 25 hidden fire
	 * frames and a back button. The fire item can only be used after the wood is placed, because
	 * the lighting listener sits on the wood image, which stays hidden and so cannot be hit until
	 * then.
	 */
	private void firePlaceZoom(){
		table52 = new Table();
		
		FireplaceZoomImage = new Image(FireplaceZoomTexture);
		FireplaceZoomImage.setPosition(convertWidth(0), convertHeight(0));
		table52.addActor(FireplaceZoomImage);
		
		FireplaceWoodImage = new Image(FireplaceWoodTexture);
		FireplaceWoodImage.setPosition(convertWidth(180), convertHeight(60));
		table52.addActor(FireplaceWoodImage);
		
		FireplaceRodImage = new Image(FireplaceRodTexture);
		FireplaceRodImage.setPosition(convertWidth(135), convertHeight(74));
		table52.addActor(FireplaceRodImage);
		FireplaceRodImage.setTouchable(null);
		
		FireplaceWoodImage.setVisible(false);
		// Frames are added in index order after the rod, so they draw over it.
		for(int i = 0; i < 25; i++){
			System.out.println(i);
		FireAnimImage[i] = new Image(FireAnimTexture[i]);
		FireAnimImage[i].setPosition(convertWidth(135), convertHeight(70));
		table52.addActor(FireAnimImage[i]);
		// setScale doubles the drawn size around the image's origin, which is its lower-left
		// corner by default, so each frame grows up and right from (135, 70).
		FireAnimImage[i].setScale(2f);
		FireAnimImage[i].setVisible(false);
		}
		fireAnim = false;
		
		// Lighting: with the fire item selected on the placed wood, the item is used up, frame 0
		// shows and render starts counting from FireFlow's current value with fireAnimCount 1. The
		// back button stays disabled until render ends the first burn, so its FireFlow = 20 cannot
		// cut that count short.
		FireplaceWoodImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		if(game.inventorySelectObj1 == game.FireInventory2Image){
        			game.playMusic(game.fireSound);
        			game.removeFromInventory(game.FireInventory2Image);
        			fireAnim = true;
        			FireAnimImage[0].setVisible(true);
        			fire1stTime = true;
        			fireAnimCount = 1;
        			FireplaceZoomBackImage.setTouchable(Touchable.disabled);
        		}
        		return false;
        	}
        });
		
		FireplaceWoodAlphaImage = new Image(game.ArrowRightTexture);
		FireplaceWoodAlphaImage.setBounds(convertWidth(110), convertHeight(50), convertWidth(280), convertHeight(130));
		table52.addActor(FireplaceWoodAlphaImage);
		
		FireplaceWoodAlphaImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		if(game.inventorySelectObj1 == game.WoodInventoryImage){
        			game.removeFromInventory(game.WoodInventoryImage);
        			FireplaceWoodInTheSceneImage.setVisible(true);
        			FireplaceWoodImage.setVisible(true);
        			// Nulling the drop area's touchable lets later touches reach
        			// FireplaceWoodImage beneath it, which carries the lighting listener.
        			FireplaceWoodAlphaImage.setTouchable(null);
        		}
        		return false;
        	}
        });
		
		FireplaceZoomBackImage = new Image(game.BackBtnTexture);
		FireplaceZoomBackImage.setPosition(convertWidth(25), convertHeight(150));
		table52.addActor(FireplaceZoomBackImage);
		FireplaceZoomBackImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				game.playSound(game.buttonClickSound);
				Action completeAction = new Action() {
					public boolean act(float delta) {
						mainTable.removeActor(table52);					
						// Setting FireFlow to 20 means a fire lit after this reaches 150 after 130
						// renders instead of 150.
						FireFlow = 20;
						// The fire sound stops only while the fire burns; addfirePlaceZoom starts
						// it again on the next visit.
						if(fireAnim)game.stopSound(game.fireSound);
						return true;
					}
				};
				table52.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));				
				return false;
			}

		});
	}
	/**
	 * Opens the sand painting zoom with the same instant-fade-then-fade-in pattern.
	 */
	private void addSandPaintingZoom(){
		System.out.println("screen12.addviewControllerBtn()");
		mainTable.addActor(table53);
		table53.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.parallel(Actions.fadeIn(0.5f))));
		game.inventoryTable.setZIndex(30);
	}
	
	/**
	 * Builds the sand painting zoom table53. The hourglass must be dropped first, which shows it
	 * and makes the painting touchable; touching the painting tilts it and starts the sand, whose
	 * stages render then times.
	 */
	private void SandPaintingZoom(){
		table53 = new Table();
		
		SandPaintingZoomImage = new Image(SandPaintingZoomTexture);
		SandPaintingZoomImage.setPosition(convertWidth(0), convertHeight(0));
		table53.addActor(SandPaintingZoomImage);
		
		// A 400 by 400 design-unit catch area for the hourglass; the painting, added later, lies
		// above it, so once touchable the painting takes its touches first.
		sandAlphaImage = new Image(game.ArrowRightTexture);
		sandAlphaImage.setBounds(convertWidth(10), convertHeight(10), convertWidth(400), convertHeight(400));
		table53.addActor(sandAlphaImage);
		
		sandAlphaImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		if(game.inventorySelectObj1 == game.HourGlassInventoryImage){
        			game.removeFromInventory(game.HourGlassInventoryImage);
        			HourGlassInZoomBgImage.setVisible(true);
        			// SandPaintingZoomImage is reassigned below to the small painting, and this
        			// runs only when touched, so it enables the painting that tilts, not the zoom
        			// background created first.
        			SandPaintingZoomImage.setTouchable(Touchable.enabled);
        		}
        		return false;
        	}
        });
		
		SandPaintingZoomImage = new Image(SandPaintingTexture);
		SandPaintingZoomImage.setPosition(convertWidth(160), convertHeight(200));
		table53.addActor(SandPaintingZoomImage);
		SandPaintingZoomImage.setTouchable(null);
		// An origin at the image's top-right corner makes the 20-degree rotation pivot on that
		// corner; in libGDX positive angles turn counter-clockwise.
		SandPaintingZoomImage.setOrigin(SandPaintingZoomImage.getWidth(), SandPaintingZoomImage.getHeight());
		SandPaintingZoomImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		game.playSound(game.buttonClickSound);
        		SandPaintingZoomImage.setTouchable(null);
				SandPaintingZoomImage.setRotation(20);
				SandFlowImage.setVisible(true);
				HourGlassSandFlow1Image.setVisible(true);
				// The back button stays disabled until render hands out the earth symbol, so the
				// SandFlow = 20 set by its fade cannot interrupt the sand stages.
				SandPaintingZoomBackImage.setTouchable(Touchable.disabled);
				return false;
        	}
        });
		
		SandFlowImage = new Image(SandFlowTexture);
		SandFlowImage.setPosition(convertWidth(220), convertHeight(85));
		table53.addActor(SandFlowImage);
		SandFlowImage.setVisible(false);
		
		HourGlassInZoomBgImage = new Image(HourGlassInZoomBgTexture);
		HourGlassInZoomBgImage.setPosition(convertWidth(210), convertHeight(30));
		table53.addActor(HourGlassInZoomBgImage);
		HourGlassInZoomBgImage.setVisible(false);
		
		HourGlassSandFlow1Image = new Image(HourGlassSandFlow1Texture);
		HourGlassSandFlow1Image.setPosition(convertWidth(214), convertHeight(42));
		table53.addActor(HourGlassSandFlow1Image);
		HourGlassSandFlow1Image.setVisible(false);
		
		HourGlassSandFlow2Image = new Image(HourGlassSandFlow2Texture);
		HourGlassSandFlow2Image.setPosition(convertWidth(214), convertHeight(42));
		table53.addActor(HourGlassSandFlow2Image);
		HourGlassSandFlow2Image.setVisible(false);
		
		HourGlassSandFlow3Image = new Image(HourGlassSandFlow3Texture);
		HourGlassSandFlow3Image.setPosition(convertWidth(214), convertHeight(42));
		table53.addActor(HourGlassSandFlow3Image);
		HourGlassSandFlow3Image.setVisible(false);
		
		SandPaintingZoomBackImage = new Image(game.BackBtnTexture);
		SandPaintingZoomBackImage.setPosition(convertWidth(25), convertHeight(150));
		table53.addActor(SandPaintingZoomBackImage);
		SandPaintingZoomBackImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				game.playSound(game.buttonClickSound);
				Action completeAction = new Action() {
					public boolean act(float delta) {
						mainTable.removeActor(table53);					
						// If the sand is started after this, stage one ends after 31 renders
						// instead of 51, since it needs SandFlow above 50 and now counts from 20.
						SandFlow = 20;
						return true;
					}
				};
				table53.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));				
				return false;
			}

		});
	}
	
	/**
	 * Builds the Scene19 colour tile puzzle: hides the inventory, shows the replay, help and
	 * settings buttons, closes the doors and creates the tile board in table2.
	 */
	private void level19Handler() {
		fireAnim = false;
		game.resetInventory();
		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(1, 210, 122);
		game.showLevelNos(18);
		game.inventoryTable.setVisible(false);
		game.ReplayLevelImage.setVisible(true);
		game.MailHelpBtnImage.setVisible(true);
		SettingsBtnImage.setVisible(true);
		
		closedoor(0f);
		ColorBgZoom();
		
	}
	
	/**
	 * Builds the Scene20 star puzzle: the Spot image in mainTable opens the star panel table3,
	 * which starGameZoom builds before the listener is attached.
	 */
	private void level20Handler(){
		fireAnim = false;
		System.out.println("level22Handler");
		
		game.resetInventory();
		
		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(1, 209, 122);
		game.showLevelNos(19);
		closedoor(0f);
		
		SpotImage = new Image(SpotTexture);
		SpotImage.setPosition(convertWidth(149), convertHeight(109));
		mainTable.addActor(SpotImage);
		

		starGameZoom();
		SpotImage.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
            	starGameClickHndlr();
                return false;
            }

        });
	}
	
	/**
	 * Opens the star panel with the same instant-fade-then-fade-in pattern, so reopening after the
	 * back button shows it again.
	 */
	private void starGameClickHndlr(){
		game.playSound(game.buttonClickSound);
		mainTable.addActor(table3);
		table3.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.parallel(Actions.fadeIn(0.5f))));
	}
	/**
	 * Builds the star panel: the eight draggable stars at their starPosArr homes, the drop
	 * rectangle at the centre, the back button and, on top, an instruction group that its close
	 * button fades out and removes. starindx restarts at 0, so the first star dropped on the
	 * centre is named 1.
	 */
	private void starGameZoom(){
		table3 = new Table();
		
		StarPanelImage = new Image(StarPalnelTexture);
		StarPanelImage.setPosition(convertWidth(0), convertHeight(0));
		table3.addActor(StarPanelImage);
		
		star1Image = new Image(star1Texture);
		star2Image = new Image(star2Texture);
		star3Image = new Image(star3Texture);
		star4Image = new Image(star4Texture);
		star5Image = new Image(star5Texture);
		star6Image = new Image(star6Texture);
		star7Image = new Image(star7Texture);
		star8Image = new Image(star8Texture);
		
		// Drop target of 40 by 40 design units at (192, 162); checkStarRelease tests it against
		// the star's whole rectangle, not the touch point.
		starDropRect = new Rectangle(convertWidth(192), convertHeight(162), convertWidth(40), convertHeight(40));
		starArr = new Image[]{star1Image, star2Image, star3Image, star4Image, star5Image,
				star6Image, star7Image, star8Image};
		starindx = 0;
		for(int i =0; i<starArr.length; i++){
			starArr[i].setPosition(convertWidth(starPosArr[i][0]), convertHeight(starPosArr[i][1]));
			table3.addActor(starArr[i]);
			// the name holds the order in which the star was dropped on the centre, "0" when not placed
			starArr[i].setName("0");
			starArr[i].addListener(new InputListener(){
        		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        			// Moves the touched star to index 10 of table3's children, or last if there
        			// are fewer, so it draws above the other stars while dragged.
        			event.getListenerActor().setZIndex(10);
        			prevX = x;
        			prevY = y;
        			// Returning true claims the touch, which libGDX needs before it sends
        			// touchDragged and touchUp to this listener; prevX and prevY keep the grab
        			// point in the star's own coordinates.
        			return true;
        		}
        		// x and y are local to the star, so moving it by x minus prevX keeps the grab
        		// point under the finger: grabbed at local (10, 5) and dragged to local (14, 5),
        		// the star moves 4 right and the finger is again at local (10, 5).
        		public void touchDragged(InputEvent event, float x, float y, int pointer) {    			
        			event.getListenerActor().setPosition(event.getListenerActor().getX()+x-prevX,
        					event.getListenerActor().getY()+y-prevY);
        		}	
        		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        		checkStarRelease((Image) event.getListenerActor());
        		}
			});
		}
		
		// The instruction group's full-size background takes the hit for any touch, so the stars
		// cannot be dragged until the group is closed.
		strinstctnGrp = new Group();
		strInstructionBgImage = new Image(AssetsHelper.SemiTransTexture);
		strInstructionBgImage.setBounds(convertWidth(0), convertHeight(0), convertWidth(480), convertHeight(320));
		strinstctnGrp.addActor(strInstructionBgImage);
		strInstructionPanelImage = new Image(game.exitPanelTexture);
		strInstructionPanelImage.setPosition(convertWidth(82), convertHeight(114));
		strinstctnGrp.addActor(strInstructionPanelImage);
		strInstructionImage = new Image(strInstructionTexture);
		strInstructionImage.setPosition(convertWidth(142), convertHeight(126));
		strinstctnGrp.addActor(strInstructionImage);
		strInstructionPlayImage = new Image(game.CloseBtnTexture);
		strInstructionPlayImage.setPosition(convertWidth(313), convertHeight(180));
		strinstctnGrp.addActor(strInstructionPlayImage);
		
		PopupCloseImage = new Image(game.BackBtnTexture);
		PopupCloseImage.setPosition(convertWidth(20), convertHeight(160));
		
		table3.addActor(PopupCloseImage);
		// Added last, so it draws over and is hit before every other actor in table3.
		table3.addActor(strinstctnGrp);
		
		strInstructionPlayImage.addListener(new InputListener(){
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		game.playSound(game.buttonClickSound);
        		Action completeAction = new Action() {
					public boolean act(float delta) {
		        		table3.removeActor(strinstctnGrp);
		        		return true;
					}
				};
				strinstctnGrp.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(.5f)), completeAction));
				return false;
        	}
        });
		
		// Fades the star panel out and detaches it; placed stars keep their names for the next
		// visit.
		PopupCloseImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				game.playSound(game.buttonClickSound);
				Action completeAction = new Action() {
					public boolean act(float delta) {
						mainTable.removeActor(table3);
						return true;
					}
				};
				table3.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));				
				return false;
			}

		});
	
		
	}
	
	/**
	 * Handles a star's release: overlapping the drop rectangle snaps it to the centre and gives it
	 * the next order number if it had none; otherwise it slides home over 0.5 s and, if it had
	 * been placed, gives its number back by decreasing starindx. The result is checked after every
	 * release.
	 */
	private void checkStarRelease(Image img){
		Rectangle rect = new Rectangle(img.getX(), img.getY(), img.getWidth(), img.getHeight());
		// indexOf compares with equals, which for an Image is identity, so indx is the star's slot
		// in starArr and starPosArr.
		int indx = Arrays.asList(starArr).indexOf(img);
		if(starDropRect.overlaps(rect)){
			// Any overlap snaps the star to the centre slot, wherever on starDropRect it was
			// released.
			img.setPosition(convertWidth(172), convertHeight(141));
			// A star already placed keeps its number when it is dropped on the centre again.
			if(Integer.valueOf(img.getName()) == 0){
				starindx++;
				img.setName(String.valueOf(starindx));
			}
		}else{
			img.addAction(Actions.parallel(Actions.moveTo(convertWidth(starPosArr[indx][0]),
					convertHeight(starPosArr[indx][1]),0.5f)));
			if(Integer.valueOf(img.getName()) > 0){
				starindx--;	
				img.setName(String.valueOf(0));
			}
		}
		checkGameComplete();
	}
	
	/**
	 * Solved when every star is placed, stars at indices 5 to 7 carry order numbers 6, 7 and 8,
	 * and the star at index 0 carries 5. Example: dropping the stars at indices 1 to 4 in any
	 * order, then index 0, then 5, 6 and 7 names them 1 to 4, 5, 6, 7 and 8, which passes.
	 */
	private void checkGameComplete(){
		Boolean complt = true;
		for(int i =0; i<starArr.length; i++){
			if(Integer.valueOf(starArr[i].getName()) == 0) complt = false;
			if(i == 5 || i == 6 || i == 7){
				if(Integer.valueOf(starArr[i].getName()) != i+1) complt = false;
			}
			if(i == 0){
				if(Integer.valueOf(starArr[i].getName()) != 5) complt = false;
			}
			System.out.println("starArr: "+Integer.valueOf(starArr[i].getName()));
		}
		// On success the spot stops taking touches, the panel fades out and is detached, the door
		// sound plays and the doors slide 28 units apart; Scene21Complete and the exit's touchable
		// are set only when the right door's move ends.
		if(complt){
			SpotImage.setTouchable(null);
			Action completeAction = new Action() {
				public boolean act(float delta) {
					mainTable.removeActor(table3);
					Action completeAction = new Action() {
							public boolean act(float delta) {
								// Makes the next BackDeepImage touch call loadNextLevel instead of
								// changing back to this screen.
								Scene21Complete = true;
								BackDeepImage.setTouchable(Touchable.enabled);
								return true;
							}
						};
						game.playSound(game.DoorOpenSound);
						DoorLeftImage.addAction(Actions.sequence(Actions.moveBy(convertWidth(-28), 0, 1.5f)));
						DoorRightImage.addAction(Actions.sequence(Actions.moveBy(convertWidth(28), 0, 1.5f)
								,completeAction));
					game.ShowFullScreenAdHndlr();
			return true;
		}
			};
		table3.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));
		}
	}
	
	/**
	 * Cancels any running door actions, so an unfinished opening slide cannot keep going, then
	 * moves both pieces to their closed spots over dur seconds.
	 */
	private void closedoor(float dur){
		DoorLeftImage.clearActions();
		DoorRightImage.clearActions();
		
		DoorLeftImage.addAction(Actions.parallel(Actions.moveTo(convertWidth(205), convertHeight(122), dur)));
		DoorRightImage.addAction(Actions.parallel(Actions.moveTo(convertWidth(234), convertHeight(122), dur)));		
	}
	
	/**
	 * Builds the Scene19 board: six groups in a 3 by 2 grid (x 0, 161, 321; y 160 and 0), each
	 * holding a B image under an R image. A tile's colour is shown by which layer is faded in, and
	 * its name records it as "B", "R" or "W", where W has both layers faded out.
	 */
	private void ColorBgZoom(){
		table2 = new Table();	
		colgrp1 = new Group();
		colgrp1.setPosition(convertWidth(0), convertHeight(160));
		colgrp2 = new Group();
		colgrp2.setPosition(convertWidth(161), convertHeight(160));
		colgrp3 = new Group();
		colgrp3.setPosition(convertWidth(321), convertHeight(160));
		colgrp4 = new Group();
		colgrp4.setPosition(convertWidth(0), convertHeight(0));
		colgrp5 = new Group();
		colgrp5.setPosition(convertWidth(161), convertHeight(0));
		colgrp6 = new Group();
		colgrp6.setPosition(convertWidth(321), convertHeight(0));
		colGrpArr = new Group[]{colgrp1, colgrp2, colgrp3, colgrp4, colgrp5, colgrp6};
		
		B0001Image = new Image(B0001Texture);
		B0002Image = new Image(B0002Texture);
		B0003Image = new Image(B0003Texture);
		B0004Image = new Image(B0004Texture);
		B0005Image = new Image(B0005Texture);
		B0006Image = new Image(B0006Texture);
		colSet1Arr = new Image[]{B0001Image, B0002Image, B0003Image, B0004Image,
				B0005Image, B0006Image};
		
		R0001Image = new Image(R0001Texture);
		R0002Image = new Image(R0002Texture);
		R0003Image = new Image(R0003Texture);
		R0004Image = new Image(R0004Texture);
		R0005Image = new Image(R0005Texture);
		R0006Image = new Image(R0006Texture);
		colSet2Arr = new Image[]{R0001Image, R0002Image, R0003Image, R0004Image,
				R0005Image, R0006Image};
		
		for(int i = 0; i < colGrpArr.length; i++){
			table2.addActor(colGrpArr[i]);
			colGrpArr[i].addActor(colSet1Arr[i]);
			colGrpArr[i].addActor(colSet2Arr[i]);
			// The listener sits on the group, so a touch on either layer steps that tile.
			colGrpArr[i].addListener(new InputListener(){
        		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        			game.playSound(game.buttonClickSound);
        			colGrpClickHndlr((Group) event.getListenerActor());
        			return false;
        		}
			});
		}		
		// Starting colours are set before table2 is shown.
		initColGrp();
		
		mainTable.addActor(table2);
		game.inventoryTable.setVisible(false);
		SettingsBtnImage.setZIndex(10);	
	}
	
	/**
	 * Starting board by index: 0 R, 1 R, 2 B, 3 R, 4 R, 5 B.
	 */
	private void initColGrp(){
		for(int i = 0; i < colGrpArr.length; i++){
			if(i == 0){
				setCol(colGrpArr[i], i, "R");
			}else if(i == 2 || i == 5){
				setCol(colGrpArr[i], i, "B");
			}else{
				setCol(colGrpArr[i], i, "R");
			}
		}
	}
	
	/**
	 * Steps the touched tile through the cycle R to B to W and back to R, then steps each tile
	 * listed for it in colLinkArr the same way, and checks for an all-white board. Example from
	 * the start: touching tile 2 (B) turns it W and steps its link, tile 5 (B), to W as well.
	 */
	private void colGrpClickHndlr(Group grp){
		int indx = Arrays.asList(colGrpArr).indexOf(grp);
		System.out.println("indx: "+indx+" getName: "+grp.getName());
		// These tests compare references; they match because every name comes from setCol, whose
		// callers pass only the literals "B", "R" and "W", and equal Java string literals share
		// one interned instance.
		if(grp.getName() == "B"){
			setCol(grp, indx, "W");
		}else if(grp.getName() == "R"){
			setCol(grp, indx, "B");
		}else{
			setCol(grp, indx, "R");
		}
		// tiles that change colour together with the clicked one
		for(int i = 0; i < colLinkArr[indx].length; i++){
			if(colGrpArr[colLinkArr[indx][i]].getName() ==  "B"){
				setCol(colGrpArr[colLinkArr[indx][i]], colLinkArr[indx][i], "W");
			}else if(colGrpArr[colLinkArr[indx][i]].getName() ==  "R"){
				setCol(colGrpArr[colLinkArr[indx][i]], colLinkArr[indx][i], "B");
			}else{
				setCol(colGrpArr[colLinkArr[indx][i]], colLinkArr[indx][i], "R");
			}
		}
		checkColComplete();
	}
	
	private int checkColReached(){
		int indx = 0, cnt = 0;
		
		for(int i =0; i< colGrpArr.length; i++){
			if(colGrpArr[i].getName().contains("W")){
				cnt++;
			}else{
				indx = i;
			}
		}
		if(cnt != 5){
			indx = -1;
		}
		return indx;
	}
	
	/**
	 * Tiles stepped along with each touched tile, by index: 0 moves 1, 1 moves 2 and 4, 2 moves 5,
	 * 3 moves 0, 4 moves 3, 5 moves 2. No tile appears in its own list, so a touch steps any tile
	 * at most once.
	 */
	private int[][] colLinkArr = {{1},{2,4},{5},{0},{3},{2}};
	
	/**
	 * Counts tiles named W; with all six white the board fades out and is detached, the door sound
	 * plays, the doors slide 40 units apart each, and BackDeepImage is enabled when the right
	 * door's move ends.
	 */
	private void checkColComplete(){
		int indx = 0;
		for(int i = 0; i< colGrpArr.length; i++){
			if(colGrpArr[i].getName().contains("W")){
				indx++;
			}
		}
		if(indx == 6){
			Action completeAction = new Action() {
					public boolean act(float delta) {	
							game.playSound(game.DoorOpenSound);
							mainTable.removeActor(table2);
										Action completeAction = new Action() {
											public boolean act(float delta) {
												BackDeepImage.setTouchable(Touchable.enabled);
												return true;
											}
										};
										DoorLeftImage.addAction(Actions.parallel(Actions.moveBy(convertWidth(-40), 0, 1.5f)));
										DoorRightImage.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(convertWidth(40), 0, 1.5f)),
												completeAction));						
								return true;
							}
						};
						table2.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));				
		}
	}
	
	/**
	 * Shows colour col on tile indx over 0.3 s: W fades both layers out, B fades the B layer in
	 * and the R layer out, anything else shows R. The tile is picked by indx alone, and the name
	 * goes on colGrpArr[indx].
	 */
	private void setCol(Group grp, int indx, String col){
		if(col == "W"){
			colSet1Arr[indx].addAction(Actions.fadeOut(0.3f));
			colSet2Arr[indx].addAction(Actions.fadeOut(0.3f));
		}else if(col == "B"){
			colSet1Arr[indx].addAction(Actions.fadeIn(0.3f));
			colSet2Arr[indx].addAction(Actions.fadeOut(0.3f));
		}else{
			colSet1Arr[indx].addAction(Actions.fadeOut(0.3f));
			colSet2Arr[indx].addAction(Actions.fadeIn(0.3f));			
		}
		// The name is set at once, before the fades finish, so a quick second touch already steps
		// from the new colour.
		colGrpArr[indx].setName(col);
		System.out.println("col: "+col+" indx: "+indx);
	}
	
	private int[] digVldArr = {11, 5, 6, 6, 4, 7};
	private int[] digCodeArr = new int[6];
	
	private void digGrpClickHndlr(Group img){
		int indx = Arrays.asList(digGrpArr).indexOf(img);
		digImgArr[digCodeArr[indx]][indx].setVisible(false);
		digCodeArr[indx] ++;
		if(digCodeArr[indx] == 12) digCodeArr[indx] = 0;
		digImgArr[digCodeArr[indx]][indx].setVisible(true);
		Boolean complete = true;
		System.out.println("indx: "+indx+" : "+digCodeArr[indx]);
		for(int i = 0; i <digVldArr.length; i++){
			if(digVldArr[i] != digCodeArr[i]){
				complete = false;
			}
		}
		if(complete){	
			for(int j = 0; j < digGrpArr.length; j++){				
				digGrpArr[j].setTouchable(null);
			}
			PopupCloseImage.setTouchable(null);
			Action completeAction = new Action() {
					public boolean act(float delta) {
						table2.removeActor(WoodBarImage);
						table2.removeActor(codeGrp1);
						CloseUpBackDeepImage.setTouchable(Touchable.enabled);
						DoorRCloseUpLeftImage.addAction(Actions.parallel(Actions.moveBy(convertWidth(-76), 0, 1.5f)));
						DoorRCloseUpImage.addAction(Actions.parallel(Actions.moveBy(convertWidth(76), 0, 1.5f)));
						return true;
					}
				};
			WoodBarImage.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f))));
			codeGrp1.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)),
					completeAction));	
		}
	}
	
	
	/**
	 * Moves on after the star puzzle: clears Scene21Complete so a later visit starts unsolved,
	 * shows the inventory again, sets the current level to Level9 and hands over to the loading
	 * screen with screen7 as the current screen.
	 */
	public void loadNextLevel(){
		Scene21Complete = false;
		game.inventoryTable.setVisible(true);
		game.currentLevel = "Level9";
		game.setScreen(game.loadingScreen);        
		game.currentScreen = game.screen7;
		game.loadingScreen.loadCurrentLevel();
	}
	
	/**
	 * Puts the hourglass in the inventory: a new icon replaces game.HourGlassInventoryImage and
	 * selects itself when touched, and img, the room image just moved to mainTable, is passed with
	 * the icon to game.addToInventory. The add methods below follow the same pattern for their own
	 * items.
	 */
	public void addHourGlassInventory(Image img){
    	game.HourGlassInventoryImage = new Image(game.HourGlassInventoryTexture);
    	game.HourGlassInventoryImage.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            	game.selectInventory(game.HourGlassInventoryImage, 1);
                return false;
            } 
        });
    	game.addToInventory(img, game.HourGlassInventoryImage, convertWidth(4), convertHeight(2));
    }
	
	/**
	 * The stone icon is drawn from StoneInventory1Texture but stored as game.StoneInventory2Image,
	 * the field the stone listeners compare against.
	 */
	public void addStoneFrontImageInventory(Image img){
    	game.StoneInventory2Image = new Image(game.StoneInventory1Texture);
    	game.StoneInventory2Image.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            	game.selectInventory(game.StoneInventory2Image, 1);
                return false;
            } 
        });
    	game.addToInventory(img, game.StoneInventory2Image, convertWidth(4), convertHeight(2));
    }
	
	public void addWoodOnTheFloorImageInventory(Image img){
    	game.WoodInventoryImage = new Image(game.WoodInventoryTexture);
    	game.WoodInventoryImage.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            	game.selectInventory(game.WoodInventoryImage, 1);
                return false;
            } 
        });
    	game.addToInventory(img, game.WoodInventoryImage, convertWidth(4), convertHeight(2));
    }
	

    public void addGlassImageInventory(Image img){
    	game.GlassInventoryImage = new Image(game.GlassInventoryTexture);
    	game.GlassInventoryImage.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            	game.selectInventory(game.GlassInventoryImage, 1);
                return false;
            } 
        });
    	game.addToInventory(img, game.GlassInventoryImage, convertWidth(4), convertHeight(2));
    }
    
    /**
     * Called with the fire image built in a stone listener; the icon made here replaces it in
     * game.FireInventory2Image, so the fireplace wood listener compares against this icon.
     */
    public void addFireImageInventory(Image img){
    	game.FireInventory2Image = new Image(game.FireInventory2Texture);
    	game.FireInventory2Image.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            	game.selectInventory(game.FireInventory2Image, 1);
            	
                return false;
            } 
        });
    	game.addToInventory(img, game.FireInventory2Image, convertWidth(4), convertHeight(2));
    }
    
    /**
     * The three symbol add methods pass 4 by 4 design units to game.addToInventory where the other
     * items pass 4 by 2.
     */
    public void addSymbol_EarthInventory(Image img){
    	game.Symbol_EarthInventoryImage = new Image(game.Symbol_EarthInventoryTexture);
    	game.Symbol_EarthInventoryImage.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            	game.selectInventory(game.Symbol_EarthInventoryImage, 1);
            	
                return false;
            } 
        });
    	game.addToInventory(img, game.Symbol_EarthInventoryImage, convertWidth(4), convertHeight(4));
    }
    
    public void addSymbol_FireInventory(Image img){
    	game.Symbol_FireInventoryImage = new Image(game.Symbol_FireInventoryTexture);
    	game.Symbol_FireInventoryImage.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            	game.selectInventory(game.Symbol_FireInventoryImage, 1);
            	
                return false;
            } 
        });
    	game.addToInventory(img, game.Symbol_FireInventoryImage, convertWidth(4), convertHeight(4));
    }
    
    public void addSymbol_WaterInventory(Image img){
    	game.Symbol_WaterInventoryImage = new Image(game.Symbol_WaterInventoryTexture);
    	game.Symbol_WaterInventoryImage.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            	game.selectInventory(game.Symbol_WaterInventoryImage, 1);
            	
                return false;
            } 
        });
    	game.addToInventory(img, game.Symbol_WaterInventoryImage, convertWidth(4), convertHeight(4));
    }
    
    /**
     * Clears to dark grey, advances and draws the stage, then runs the frame-counted steps: the
     * Scene18 sand, glass and fire steps, this screen's star burst and the game's own star
     * animation.
     */
    @Override
    public void render(float delta) {
    	Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Each act is capped at 1/30 s, so after a 0.2 s stall actions move as if only about 0.033
		// s had passed.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();
		
		if(Scene25Starting){
			if(Scene25End){
				// Sand stages: from SandFlow 0, stage one ends on its 51st render, when the count
				// passes 50. The swap shows the next image, which the following test sees at once,
				// so that same render already counts 1 for stage two; stage two again ends when
				// the count passes 50, and stage three waits until the count equals 150.
				if(HourGlassSandFlow1Image.isVisible()){
					SandFlow++;
					if(SandFlow > 50){
						HourGlassSandFlow1Image.setVisible(false);
						HourGlassSandFlow2Image.setVisible(true);
						SandFlow = 0;
					}
				}
				if(HourGlassSandFlow2Image.isVisible()){
					SandFlow++;
					if(SandFlow > 50){
						HourGlassSandFlow2Image.setVisible(false);
						HourGlassSandFlow3Image.setVisible(true);
						SandFlow = 0;
					}
				}
				if(HourGlassSandFlow3Image.isVisible()){
					SandFlow++;
					// Restarting the count at 0 means 150 more renders are needed before this can
					// match again; when the fade ends, Scene25End is cleared, which stops the sand
					// stages, and the earth symbol goes to the inventory with a star burst.
					if(SandFlow == 150){
						SandFlow = 0;
						Action completeAction = new Action() {
							@Override
							public boolean act(float delta) {
								mainTable.removeActor(table53);		
								Scene25End = false;
								mainTable.addActor(Symbol_EarthSmallImage);
								addSymbol_EarthInventory(Symbol_EarthSmallImage);
								SandFlowImage.setVisible(false);
								SandPaintingZoomImage.setRotation(0);
								showistarAnimation(convertWidth(100), convertHeight(80), table5);
								SandPaintingZoomBackImage.setTouchable(Touchable.enabled);
								return true;
							}
						};
						table53.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));		
					}
				}
			}
			
			// Fifty renders after the glass is filled, a water symbol image is created, passed to
			// addSymbol_WaterInventory and marked with a star burst; clearing GlassFull stops the
			// count.
			if(GlassFull){
				GlassWater++;
				if(GlassWater == 50){
					Symbol_WaterSmallImage = new Image(Symbol_WaterTexture);
					Symbol_WaterSmallImage.setPosition(convertWidth(100), convertHeight(60));
					mainTable.addActor(Symbol_WaterSmallImage);
					addSymbol_WaterInventory(Symbol_WaterSmallImage);
					showistarAnimation(convertWidth(140), convertHeight(70), table5);
					GlassWater = 0;
					GlassFull = false;
				}
			}
			
			// Runs every render while the fire burns, also after the first burn, so the frames
			// keep cycling until a level handler or firePlaceZoom clears fireAnim.
			if(fireAnim){
				System.out.println("screen12. fireAnimCount   "+fireAnimCount);
				if(fire1stTime){
					FireFlow++;
					// The first burn ends when FireFlow equals 150: the fireplace zoom fades out,
					// the fire symbol goes to the inventory with a star burst, the back button
					// works again and the fire sound stops. fire1stTime is cleared only when the
					// fade ends; the restarted count needs 150 more renders to match again.
					if(FireFlow == 150){
						FireFlow = 0;
						Action completeAction = new Action() {
							@Override
							public boolean act(float delta) {
								mainTable.removeActor(table52);		
								fire1stTime = false;
								mainTable.addActor(Symbol_FireSmallImage);
								addSymbol_FireInventory(Symbol_FireSmallImage);
								showistarAnimation(convertWidth(310), convertHeight(54), table5);
								FireplaceZoomBackImage.setTouchable(Touchable.enabled);		
								game.stopSound(game.fireSound);
								return true;
							}
						};
						table52.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));		
					}
				}
				// each fire frame stays for two rendered frames
				if(fireAnimCount < 49){
					// fireAnimCount must never be 0 here, since 0 / 2 - 1 is -1. Lighting sets it
					// to 1, and the wrap below stores 0 only just before the increment. Even
					// counts swap pictures: 2 swaps frame 0 for frame 1, and 48 swaps frame 23 for
					// frame 24.
					if(fireAnimCount % 2 == 0){
						FireAnimImage[fireAnimCount / 2 - 1].setVisible(false);
						FireAnimImage[fireAnimCount / 2].setVisible(true);
					}
				}else{
					// At 49 frame 24 gives way to frame 0 and the counter drops to 0; the increment
					// below makes it 1, so the next swap happens at count 2.
					FireAnimImage[24].setVisible(false);
					FireAnimImage[0].setVisible(true);
					fireAnimCount = 0;
				}
				fireAnimCount++;
			}
		}
		
		// Any exception thrown while the star burst advances is printed, and the render goes on.
		try{
		if(istarSet){
			// Frames change when istarVar is a multiple of 6. At 0 the current frame is attached
			// again and at once replaced by the next, so from index 1 on each frame lasts six
			// renders; at istarVar 78, where 78 / 6 equals 13, the last index, the final frame is
			// removed and the counters reset, ending the burst.
			if(istarVar % 6 == 0){
				if(istarVar == 0)
					showistarAnimation(xvals, yvals, istarTable);
				if(istarVar / 6 < (istarArray.length - 1)){
					removeistarAnimation();
					showistarAnimation(xvals, yvals, istarTable);
				}else if(istarVar / 6 == (istarArray.length - 1)){
					removeistarAnimation();
					istarindex = 0;
					istarVar = 0;
					istarSet = false;
				}
			}	
			istarVar++;
		}
		}catch(Exception e){
			System.out.println(e);
		}
		// The game's own star animation advances one step every game.istarTime renders: the first
		// step shows an image, later steps replace it, and when istarVar divided by istarTime
		// equals game.istarArray.length the last image is removed and game.istarSet is cleared.
		if(game.istarSet){
			if (game.istarVar % game.istarTime == 0) {
				if (game.istarVar == 0)
					game.showistarAnimation();
				else if ((game.istarVar / game.istarTime) < (game.istarArray.length)) {
					game.removeistarAnimation();
					game.showistarAnimation();
				} else if ((game.istarVar / game.istarTime) == (game.istarArray.length)) {
					game.removeistarAnimation();
					game.istarSet = false;
				}
			}
			game.istarVar++;
		}
		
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
	public void hide() {
	}

	@Override
	public void dispose() {
		// Disposes the stage that CreateScene built.
		ui.dispose();
	}
	
}
