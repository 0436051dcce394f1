/*
 * Runs one libGDX screen that hosts two puzzle rooms, picked by the scene name in game.curScene: a
 * ball-bounce ordering puzzle for "Scene10" and a fire-dousing puzzle for "Scene11". show() builds
 * the stage, backgrounds, doors and exit hotspot once behind the initSet flag, then rebuilds the
 * current room through createLevel on every entry, so CreateScene must run before createLevel.
 * Touch listeners feed the puzzle handlers, which share the order arrays, counters and fire-group
 * table kept in fields. render advances frame-counted animations (fire frames, hint blinking, star
 * effect) next to the stage's own actions. Solving either room slides the door pieces apart and
 * only then enables the exit hotspot, whose target depends on Scene12Complete.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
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
import java.util.Random;

public class Screen3 implements Screen {

	public int cookieCount = 4;
	EscapeGameHouseonTreeAdventureFree game;
	private Image BarrelFrontImage ,BucketWaterImage ,scene7BgImage,scene7Bg1Image ,Scene12CloseUpImage , DoorRCloseUpImage, DoorRCloseUpLeftImage,GlassImage,LeftPieceImage, RightPieceImage,GlassBreackImage,BarrelWaterImage,
	 	BarrelBackImage,BucketInSceneImage,SettingsBtnImage,BackDeepImage, DoorLeftImage, DoorRightImage,Basket1BgImage,Basket2BgImage,Basket3BgImage,Basket4BgImage,Basket5BgImage,
		BoxZoomLockImage, PopupCloseImage, BonesImage, TopImage;
	private Image Box01Image, Table_02Image,BoxZoomImage,BoxOpenZoomImage,
	 	NoWaterImage,BucketImage,PinkBallImage,RedBallImage,GreenBallImage,BlueBallImage,YellowBallImage,PinkBall1Image,RedBall1Image,BoxImage,Shelf1Image,Shelf2Image,Basket1Image,Basket2Image,
		WoodLogImage,BlueBall1Image,GreenBall1Image,YellowBall1Image,BoxZoomBgImage;
	private Image RopeBigImage,RopeBig1Image;
	/**
	 * Stage owned by this screen: created once in CreateScene and disposed in dispose. It holds
	 * both rooms and, on each show, also receives the game's shared inventory and button actors.
	 */
	public Stage ui;

	private Texture transTexture,bedroom1WallTexture,SemiTransTexture,scene7BgTexture,scene7Bg1Texture;
	private TextureRegion fire1Texture,fire2Texture,fire3Texture,fire4Texture,fire5Texture,fire6Texture,fire7Texture,fire8Texture,fire9Texture,fire10Texture,fire11Texture,fire12Texture,fire13Texture,
	fire14Texture,fire15Texture,fire16Texture,fire17Texture,fire18Texture,fire19Texture,fire20Texture,fire21Texture,fire22Texture,fire23Texture,fire24Texture,fire25Texture;
private TextureRegion BonesTexture,DoorRightTexture,BoxOpenZoomTexture,BoxZoomLockTexture,BoxZoomTexture,SkullWithKeyTexture,TopTexture; 

	private TextureRegion NoWaterTexture,GlassTexture,BarrelWaterTexture,BucketInSceneTexture, LeftPieceTexture,RightPieceTexture, DoorLeftTexture,GlassBreackTexture,BarrelFrontTexture,BarrelBackTexture,Basket1BgTexture,Basket2BgTexture,Basket3BgTexture,
	Basket4BgTexture,Basket5BgTexture,DoorRCloseUpTexture,DoorRCloseUpLeftTexture,Table_02Texture,Box01Texture,SmokeTexture,RopeBigTexture ;
	/**
	 * Parallel arrays for the ball room. A hotspot's index in smallimgArr selects the popupArr row
	 * to show, and a ball's index in BallArr selects its value in BallCorrectOrderArr.
	 */
	private Image[] digArr,BallArr ,smallimgArr;
	public Screen3(
			EscapeGameHouseonTreeAdventureFree game) {
		this.game = game;
	}

	@Override
	public void show() {
		// Set on every entry. The save below runs only on the first build, so it stores this
		// screen's name once.
		game.curRoom = "Screen3";
		game.currentScreen = game.screen3;
		System.out.println("createScene");
		// One-time construction: the stage, backgrounds, doors and exit hotspot survive later
		// show() calls, and only the room content is rebuilt by createLevel.
		if(!initSet){
			initSet = true;
			SettingsBtnImage = new Image(game.SettingsBtnTexture);
			 CreateScene();
			 // Shared transition actor 4 joins this stage once; showScreen below and the exit
			 // hotspot's changeScreen calls pass the same element.
			 ui.addActor(game.CaveWayArray[4]);
		     game.ShowSettings(SettingsBtnImage,ui);
			 game.SaveData("currentScreen", game.curRoom);
		 }

		createLevel(game.curScene);
		// Group.addActor detaches an actor from any previous parent, so these shared game actors
		// move onto this screen's stage on every show and must be re-added each time.
		ui.addActor(game.inventoryTable);
		game.inventoryTable.setVisible(true);
		ui.addActor(game.ReplayLevelImage);
		ui.addActor(game.MailHelpBtnImage);
		game.showScreen(game.CaveWayArray[4]);
		// Reset on every show because other screens install their own input processor.
		Gdx.input.setInputProcessor(ui);
	}
	private Table mainTable,scene11Grp,scene12Grp,table1,table2,table3,table4,table5,table6;
	private Group boardGameGroup, disGrp1, disGrp2, disGrp3, disGrp4, disGrp5, disGrp6,codeGrp1,codeGrp2,BckDpGrp,fireGroup,BarrelGrp;
	private Label noSignText,CupboardCodeText;
	private Image [][] fireImageArr;
	private TextureRegion[] fireTextureArr;
	private float initX, initY, finalX, finalY;
	private Image[][] digImgArr = new Image[10][6];

	private TextureRegion boardGameTexture, wallLetterTexture,
			thumbScanTexture, dig1Texture, dig2Texture, dig3Texture, dig5Texture,
			dig6Texture, digcTexture, digeTexture, diggTexture, digjTexture,
			digkTexture, diglTexture, digmTexture, dignTexture, digoTexture,
			digpTexture, digrTexture, digtTexture, diguTexture, digvTexture,
			digwTexture, digzTexture;
	private TextureRegion[] digTxtrArr;

	private Image popupImg;
	private Rectangle rect1;
	private Image[] digSel1Arr;
	private Group[] digGrpArr;
	private Image[] smldig1Arr;

	private TextureRegion smldig01Texture, smldig02Texture, smldig11Texture,
			smldig12Texture, smldig21Texture, smldig22Texture, smldig31Texture,
			smldig32Texture, smldig41Texture, smldig42Texture, smldig51Texture,
			smldig52Texture, smldig61Texture, smldig62Texture, smldig71Texture,
			smldig72Texture, smldig81Texture, smldig82Texture, smldig91Texture,
			smldig92Texture, smldiga1Texture, smldiga2Texture, smldigb1Texture,
			smldigb2Texture, smldigc1Texture, smldigc2Texture, smldigd1Texture,
			smldigd2Texture, smldige1Texture, smldige2Texture, smldigf1Texture,
			smldigf2Texture, smldigg1Texture, smldigg2Texture, smldigh1Texture,
			smldigh2Texture, smldigi1Texture, smldigi2Texture, smldigj1Texture,
			smldigj2Texture, smldigk1Texture, smldigk2Texture, smldigl1Texture,
			smldigl2Texture, smldigm1Texture, smldigm2Texture, smldign1Texture,
			smldign2Texture, smldigo1Texture, smldigo2Texture, smldigp1Texture,
			smldigp2Texture, smldigq1Texture, smldigq2Texture, smldigr1Texture,
			smldigr2Texture, smldigs1Texture, smldigs2Texture, smldigt1Texture,
			smldigt2Texture, smldigu1Texture, smldigu2Texture, smldigv1Texture,
			smldigv2Texture, smldigw1Texture, smldigw2Texture, smldigx1Texture,
			smldigx2Texture, smldigy1Texture, smldigy2Texture, smldigz1Texture,
			smldigz2Texture; 

	private Image[][] KeyboardArray = new Image[17][2],popupArr;
	private String[] pianoArray = new String[17];
	private String pianoEnterString = "",pianoString="JINGLE BELL";
	private Boolean initSet = false, BallFallen = false,DrillingSet = false,FinalSet = false, outSideSet = false,
			 CardSet = false,fireSet = false,Scene12Complete = false;
	private int Ballindx = 0, BallCmpltindx = 0, BallFallenindx = 0,Drillingindx = 0, thumbScanindx = 0, codeindx = 0,Ropeindx = 0;
	private int[][] ballPosArr = {{ 196, 170 }, { 226, 140 }, { 236, 150 },
			{ 204, 130 }, { 188, 150 } };
	private int[] BallOrderArr = { -1, -1, -1, -1, -1 },BallCorrectOrderArr = { 1, 2, 3, 4, 5 };

	private int[] codegenertArray = new int[10], digCodeArr =new int[6],digVldArr = { 4, 4, 2, 1, 0, 4 };
	

	private int[][] digPosArr = { { 178, 225 }, { 334, 197 }, { 336, 85 },
			{ 106, 189 }, { 283, 175 }, { 307, 68 }, { 87, 138 }, { 200, 167 },
			{ 109, 76 }, { 139, 122 }, { 278, 136 }, { 332, 126 }, { 301, 226 },
			{ 246, 221 }, { 155, 64 }, { 140, 210 }, { 185, 122 }, { 199, 62 },
			{ 94, 232 }, { 294, 100 }, { 240, 152 } };
	
	private int[] thumbScanPosArr = { 108, 127, 144, 180, 198, 115, 150, 182,
			227, 243, 258, 278, 298, 93, 110, 146, 177, 195, 213, 233, 287,
			163, 216, 235, 252, 270, 81, 98, 131, 165, 201, 216, 127, 161, 253,
			271 };

	private int[] smldigPosArr = { 61, 80, 98, 134, 151, 68, 103, 135, 180,
			196, 212, 230, 251, 46, 63, 99, 130, 147, 165, 186, 239, 116, 170,
			188, 205, 223, 34, 51, 85, 118, 154, 170, 80, 114, 207, 223, 289 };
	private int smldigindx = 0;
	private int fireVar = 0,fireindx1,fireindx2;
	private Group[] fireGrpArr = new Group[10];
	private int[][] fireGrpPosArr ={{-30,130},{-10,130},{62,40},{88,46},{190,80},{200,80},{230,90},{290,20},{320,14},{340,20}},
	firelnkArr = {{0, 1}, {2, 3}, {4, 5, 6}, {7, 8, 9}};

	/*****create scene Start*****/
	private void CreateScene() {
		// Regions are looked up once per screen. In findRegion, index -1 matches atlas regions
		// stored without an index number.
		scene7BgTexture = AssetsHelper.scene7BgTexture;
		scene7Bg1Texture = AssetsHelper.scene7Bg1Texture;
		DoorLeftTexture = AssetsHelper.scene7.findRegion("DoorLeftPiece",-1);
		DoorRightTexture = AssetsHelper.scene7.findRegion("DoorRightPiece",-1);
		BarrelBackTexture = AssetsHelper.scene7.findRegion("BarrelBack",-1);
		BarrelWaterTexture = AssetsHelper.scene7.findRegion("BarrelWater",-1);
		BarrelFrontTexture = AssetsHelper.scene7.findRegion("BarrelFront",-1);
		BucketInSceneTexture = AssetsHelper.scene7.findRegion("BucketInScene",-1);
		Basket1BgTexture = AssetsHelper.scene7.findRegion("02",-1);
		Basket2BgTexture = AssetsHelper.scene7.findRegion("03",-1);
		Basket3BgTexture = AssetsHelper.scene7.findRegion("04",-1);
		Basket4BgTexture = AssetsHelper.scene7.findRegion("05",-1);
		Basket5BgTexture = AssetsHelper.scene7.findRegion("06",-1);
		DoorRCloseUpTexture = AssetsHelper.scene7.findRegion("DoorRCloseUp",-1);
		DoorRCloseUpLeftTexture = AssetsHelper.scene7.findRegion("DoorRCloseUpLeft",-1);
		LeftPieceTexture = AssetsHelper.scene7.findRegion("LeftPiece",-1);
		RightPieceTexture = AssetsHelper.scene7.findRegion("RightPiece",-1);
		Box01Texture = AssetsHelper.scene7.findRegion("Box01",-1);
		Table_02Texture = AssetsHelper.scene7.findRegion("Table02",-1);
		SmokeTexture = AssetsHelper.scene7.findRegion("Smoke",-1);
		NoWaterTexture = AssetsHelper.scene7.findRegion("NoWater",-1);
		
		// The 25 fire frames are collected into fireTextureArr below; their order there is the
		// playback order used by render.
		fire1Texture = AssetsHelper.fire.findRegion("fire1",-1);
		fire2Texture = AssetsHelper.fire.findRegion("fire2",-1);
		fire3Texture = AssetsHelper.fire.findRegion("fire3",-1);
		fire4Texture = AssetsHelper.fire.findRegion("fire4",-1);
		fire5Texture = AssetsHelper.fire.findRegion("fire5",-1);
		fire6Texture = AssetsHelper.fire.findRegion("fire6",-1);
		fire7Texture = AssetsHelper.fire.findRegion("fire7",-1);
		fire8Texture = AssetsHelper.fire.findRegion("fire8",-1);
		fire9Texture = AssetsHelper.fire.findRegion("fire9",-1);
		fire10Texture = AssetsHelper.fire.findRegion("fire10",-1);
		fire11Texture = AssetsHelper.fire.findRegion("fire11",-1);
		fire12Texture = AssetsHelper.fire.findRegion("fire12",-1);
		fire13Texture = AssetsHelper.fire.findRegion("fire13",-1);
		fire14Texture = AssetsHelper.fire.findRegion("fire14",-1);
		fire15Texture = AssetsHelper.fire.findRegion("fire15",-1);
		fire16Texture = AssetsHelper.fire.findRegion("fire16",-1);
		fire17Texture = AssetsHelper.fire.findRegion("fire17",-1);
		fire18Texture = AssetsHelper.fire.findRegion("fire18",-1);
		fire19Texture = AssetsHelper.fire.findRegion("fire19",-1);
		fire20Texture = AssetsHelper.fire.findRegion("fire20",-1);
		fire21Texture = AssetsHelper.fire.findRegion("fire21",-1);
		fire22Texture = AssetsHelper.fire.findRegion("fire22",-1);
		fire23Texture = AssetsHelper.fire.findRegion("fire23",-1);
		fire24Texture = AssetsHelper.fire.findRegion("fire24",-1);
		fire25Texture = AssetsHelper.fire.findRegion("fire25",-1);
		
		
		transTexture = AssetsHelper.ArrowRightTexture;
		SemiTransTexture = AssetsHelper.SemiTransTexture;

		// The stage lays out in a fixed design size of assumedWidth by assumedHeight and stretches
		// it to the window. The BACK key opens the menu options and is still passed on to the
		// stage's normal key handling.
		ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)){
			@Override
			public boolean keyDown (int keyCode) {
				if(keyCode == Input.Keys.BACK){
					game.showMenuOptions();
				}
				return super.keyDown(keyCode);

			}
		};
		System.out.println("assumedWidth: "+AssetsHelper.assumedWidth +" assumedHeight "+AssetsHelper.assumedHeight);
		Gdx.input.setInputProcessor(ui);
		
		// render wraps the frame index at 25, so this array must keep exactly 25 entries for
		// fireImageArr and the render loop to line up.
		fireTextureArr = new TextureRegion[]{fire1Texture,fire2Texture,
				fire3Texture,fire4Texture,
				fire5Texture,fire6Texture,
				fire7Texture,fire8Texture,
				fire9Texture,fire10Texture,
				fire11Texture,fire12Texture,
				fire13Texture,fire14Texture,
				fire15Texture,fire16Texture,
				fire17Texture,fire18Texture,
				fire19Texture,fire20Texture,
				fire21Texture,fire22Texture,
				fire23Texture,fire24Texture,
				fire25Texture};
		

		// Added to the stage first, so whatever the rooms place in it, such as game.BackDeepGrp,
		// draws beneath the exit hotspot, doors and backgrounds.
		BckDpGrp = new Group();
		ui.addActor(BckDpGrp);
		
		
		// Invisible exit hotspot stretched over the doorway. It stays disabled until a room is
		// solved and the door slide finishes.
		BackDeepImage = new Image(transTexture);
		BackDeepImage.setBounds(AssetsHelper.convertWidth(200),AssetsHelper.convertHeight(80),AssetsHelper.convertWidth(80),AssetsHelper.convertHeight(100));
		ui.addActor(BackDeepImage);	
		BackDeepImage.setTouchable(Touchable.disabled);
		
//door opening effect
		 DoorLeftImage = new Image(DoorLeftTexture);
		 // Closed door positions: the pieces sit side by side at x 205 and 234, y 148. Solving a
		 // room slides each piece 40 units outward, and closedoors restores these coordinates.
		 DoorLeftImage.setPosition(AssetsHelper.convertWidth(205), AssetsHelper.convertHeight(148));
		 ui.addActor(DoorLeftImage);	
		 DoorRightImage = new Image(DoorRightTexture);
		 DoorRightImage.setPosition(AssetsHelper.convertWidth(234), AssetsHelper.convertHeight(148));
		 ui.addActor(DoorRightImage);
		 
		 // Background for the ball room, added after the door pieces so it is layered above them.
		 // Each level handler shows either this image or scene7Bg1Image.
		 scene7BgImage = new Image(scene7BgTexture);
		 scene7BgImage.setPosition(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
		 ui.addActor(scene7BgImage);
		 scene7BgImage.setTouchable(null);
		 
		 scene7Bg1Image = new Image(scene7Bg1Texture);
		 scene7Bg1Image.setPosition(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
		 ui.addActor(scene7Bg1Image);
		 scene7Bg1Image.setTouchable(null);
		 scene7Bg1Image.setVisible(false);
		 
		// Container for the current room's content; createLevel clears it before each rebuild.
		mainTable = new Table();
		ui.addActor(mainTable);
		
		// Exit hotspot. It always calls resetLevels first. Before the fire room is solved it
		// passes screen3 itself to changeScreen. After it is solved it sets currentScreen to
		// screen8, goes to screen4 and clears Scene12Complete so the next visit starts unsolved.
		BackDeepImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event,
					float x, float y, int pointer, int button) {
				game.playSound(game.RoomSwitchSound);
				game.CaveWayArray[4].setZIndex(30);	
				game.levelScreen.resetLevels();
				if(!Scene12Complete){
					game.changeScreen(game.screen3,game.CaveWayArray[4]);	
				}else{
					Scene12Complete = false;
					game.currentScreen = game.screen8;
					game.changeScreen(game.screen4,game.CaveWayArray[4]);
				}
				// Disables itself right after the transition starts, so a second tap can't start
				// another transition.
				BackDeepImage.setTouchable(Touchable.disabled);
				return false;
			}
		});
	
	}

	/**
	 * Both checks use contains, so a name holding both substrings would build both rooms into
	 * mainTable. An unmatched name leaves the room empty with the exit still disabled.
	 */
	public void createLevel(String scn) {
		BackDeepImage.setTouchable(Touchable.disabled);
		mainTable.clear();
		System.out.println("createLevel: "+scn);
		if(scn.contains("Scene10")){
			level10Handler();
		}
		if(scn.contains("Scene11")){
			level11Handler();
		}
	}

	/**
	 * Builds the ball room. Invisible hotspots open the basket popup, balls already saved as
	 * "used" appear on the log, and the order arrays and counters are reset so each entry starts a
	 * fresh round.
	 */
	private void level10Handler() {
		game.resetInventory();
		closedoors();
		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(7,205,144 );
		game.showLevelNos(9);
		scene7Bg1Image.setVisible(false);
		scene7BgImage.setVisible(true);
		DoorLeftImage.setPosition(AssetsHelper.convertWidth(205), AssetsHelper.convertHeight(148));
		DoorRightImage.setPosition(AssetsHelper.convertWidth(234), AssetsHelper.convertHeight(148));
		scene11Grp = new Table();
		mainTable.addActor(scene11Grp);
		
		
		
		// Hotspots are transTexture stretched with setBounds. They are tap areas only; the visible
		// scenery comes from the background.
		BoxImage = new Image(transTexture);
		BoxImage.setBounds(AssetsHelper.convertWidth(100),AssetsHelper.convertHeight(70),AssetsHelper.convertWidth(100),AssetsHelper.convertHeight(66));
		scene11Grp.addActor(BoxImage);
		
		Shelf1Image = new Image(transTexture);
		Shelf1Image.setBounds(AssetsHelper.convertWidth(100),AssetsHelper.convertHeight(165),AssetsHelper.convertWidth(90),AssetsHelper.convertHeight(40));
		scene11Grp.addActor(Shelf1Image);
		Shelf2Image = new Image(transTexture);
		Shelf2Image.setBounds(AssetsHelper.convertWidth(100),AssetsHelper.convertHeight(130),AssetsHelper.convertWidth(90),AssetsHelper.convertHeight(35));
		scene11Grp.addActor(Shelf2Image);
		Basket2Image = new Image(transTexture);
		Basket2Image.setBounds(AssetsHelper.convertWidth(260),AssetsHelper.convertHeight(70),AssetsHelper.convertWidth(90),AssetsHelper.convertHeight(70));
		scene11Grp.addActor(Basket2Image);
		Basket1Image = new Image(transTexture);
		Basket1Image.setBounds(AssetsHelper.convertWidth(330),AssetsHelper.convertHeight(60),AssetsHelper.convertWidth(80),AssetsHelper.convertHeight(70));
		scene11Grp.addActor(Basket1Image);
		
		WoodLogImage = new Image(transTexture);
		WoodLogImage.setBounds(AssetsHelper.convertWidth(70),AssetsHelper.convertHeight(0),AssetsHelper.convertWidth(320),AssetsHelper.convertHeight(80));
		scene11Grp.addActor(WoodLogImage);
		
		// All five ball images are always created, so BallArr always has five entries. A ball not
		// yet used is only added to the scene later by the log's listener.
		BlueBall1Image = new Image(game.BlueBallTexture);
		BlueBall1Image.setPosition(AssetsHelper.convertWidth(114), AssetsHelper.convertHeight(52));
		if(game.CheckData("BlueBall", "used")){
			scene11Grp.addActor(BlueBall1Image);
		}
		
		GreenBall1Image = new Image(game.GreenBallTexture);
		GreenBall1Image.setPosition(AssetsHelper.convertWidth(164), AssetsHelper.convertHeight(54));
		if(game.CheckData("GreenBall", "used")){
			scene11Grp.addActor(GreenBall1Image);
		}
		PinkBall1Image = new Image(game.PinkBallTexture);
		PinkBall1Image.setPosition(AssetsHelper.convertWidth(214), AssetsHelper.convertHeight(54));
		if(game.CheckData("PinkBall", "used")){
			scene11Grp.addActor(PinkBall1Image);
		}
		RedBall1Image = new Image(game.RedBallTexture);
		RedBall1Image.setPosition(AssetsHelper.convertWidth(264), AssetsHelper.convertHeight(54));
		if(game.CheckData("RedBall", "used")){
			scene11Grp.addActor(RedBall1Image);
		}
		YellowBall1Image = new Image(game.YellowBallTexture);
		YellowBall1Image.setPosition(AssetsHelper.convertWidth(314), AssetsHelper.convertHeight(54));
		if(game.CheckData("YellowBall", "used")){
			scene11Grp.addActor(YellowBall1Image);
		}
		
		smallimgArr = new Image[]{BoxImage,Shelf1Image,Shelf2Image,Basket1Image,Basket2Image};
		BallArr  = new Image[]{BlueBall1Image,GreenBall1Image,PinkBall1Image,RedBall1Image,YellowBall1Image};
		
		// Shuffled in place and never restored, so each entry permutes the previous order. It
		// stays a permutation of 1 to 5, which the completion check in checkBallGameComplete
		// relies on.
		shuffleArray( BallCorrectOrderArr );
		System.out.println("shuffleArray "+BallCorrectOrderArr[0]+BallCorrectOrderArr[1]+BallCorrectOrderArr[2]+BallCorrectOrderArr[3]+BallCorrectOrderArr[4]);	
		BallOrderArr = new int[]{-1,-1,-1,-1,-1};		
		Ballindx = 0; BallFallen = false; BallFallenindx = 0;BallCmpltindx = 0;
		
		// The loop bound comes from smallimgArr but also indexes BallArr; both hold five images.
		for (int i = 0; i < smallimgArr.length; i++) {
			smallimgArr[i].addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event,float x, float y, int pointer,int button) {
					// The hotspot's index picks the popup row: Box→0 (blue ball), Shelf1→1
					// (green), Shelf2→2 (pink), Basket1→3 (red), Basket2→4 (yellow).
					popupClickHndlr(Arrays.asList(smallimgArr).indexOf(event.getListenerActor()));
					return false;
				}
			});
			BallArr[i].addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event,float x, float y, int pointer,int button) {
					game.playSound(game.ClickSound);
					BallClickHndlr((Image) event.getListenerActor());
					return false;
				}
			});
		}
		// Must run after smallimgArr exists; it builds table1 and popupArr for the listeners
		// above.
		popupZoom();
		
		// Dropping a selected ball on the log: each check compares the game's current selection
		// with that ball's inventory image, removes it from inventory and shows the placed ball,
		// which from then on answers taps through BallClickHndlr.
		WoodLogImage.addListener(new InputListener()
		{
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
	
				if(game.inventorySelectObj1 == game.BlueBallImage){
					game.removeFromInventory(game.BlueBallImage);
					scene11Grp.addActor(BlueBall1Image);
				}
				if(game.inventorySelectObj1 == game.GreenBallImage){
					game.removeFromInventory(game.GreenBallImage);
					scene11Grp.addActor(GreenBall1Image);
				}
				if(game.inventorySelectObj1 == game.PinkBallImage){
					game.removeFromInventory(game.PinkBallImage);
					scene11Grp.addActor(PinkBall1Image);
				}
				if(game.inventorySelectObj1 == game.RedBallImage){
					game.removeFromInventory(game.RedBallImage);
					scene11Grp.addActor(RedBall1Image);
				}
				if(game.inventorySelectObj1 == game.YellowBallImage){
					game.removeFromInventory(game.YellowBallImage);
					scene11Grp.addActor(YellowBall1Image);
				}
				return false;
			}
		});
		
	}
	
	/**
	 * Builds the fire room: barrel, bucket, table and ten animated fire groups. Carrying water
	 * from the barrel to the fires, and clearing them cluster by cluster, opens the doors.
	 */
	private void level11Handler() {
		game.resetInventory();		
		closedoors();
		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(1,210,122 );
		game.showLevelNos(10);
		scene7Bg1Image.setVisible(true);
		scene7BgImage.setVisible(false);
		// closedoors has just put the doors at the ball room's height, so this room moves them
		// down to y 120.
		DoorLeftImage.setPosition(AssetsHelper.convertWidth(206), AssetsHelper.convertHeight(120));
		DoorRightImage.setPosition(AssetsHelper.convertWidth(235), AssetsHelper.convertHeight(120));
		scene12Grp = new Table();
		
		Box01Image = new Image(Box01Texture);
		Box01Image.setPosition(AssetsHelper.convertWidth(80), AssetsHelper.convertHeight(10));
		scene12Grp.addActor(Box01Image);
	
		// Barrel drawn in three layers: back, water, front. The water image's y position is the
		// water level; each fill lowers it.
		BarrelGrp = new Group();
		BarrelBackImage = new Image(BarrelBackTexture);
		BarrelBackImage.setPosition(AssetsHelper.convertWidth(6), AssetsHelper.convertHeight(58));
		BarrelGrp.addActor(BarrelBackImage);
		

		BarrelWaterImage= new Image(BarrelWaterTexture);
		BarrelWaterImage.setPosition(AssetsHelper.convertWidth(8), AssetsHelper.convertHeight(58));
		BarrelGrp.addActor(BarrelWaterImage);
		
		BarrelFrontImage = new Image(BarrelFrontTexture);
		BarrelFrontImage.setPosition(AssetsHelper.convertWidth(-12), AssetsHelper.convertHeight(0));
		BarrelGrp.addActor(BarrelFrontImage);
		
		BucketInSceneImage = new Image(BucketInSceneTexture);
		BucketInSceneImage.setPosition(AssetsHelper.convertWidth(300), AssetsHelper.convertHeight(36));
		scene12Grp.addActor(BucketInSceneImage);
	
		
		Table_02Image = new Image(Table_02Texture);
		Table_02Image.setPosition(AssetsHelper.convertWidth(296), AssetsHelper.convertHeight(-10));
		scene12Grp.addActor(Table_02Image);
		
		
		
		
		
		// Each fire group holds smoke plus all 25 frames, with only frame fireindx1 (where render's
		// shared count stands) visible. render steps one visible frame through each row, so the
		// second dimension must match the length of fireTextureArr.
		fireImageArr = new Image[10][25];
		for (int i = 0; i < fireGrpArr.length; i++) {
			Group fireGroup = new Group();
			// Group i takes position fireGrpPosArr[i]. The same index i is what firelnkArr and
			// removeFire use to name this fire.
			fireGroup.setPosition(AssetsHelper.convertWidth(fireGrpPosArr[i][0]), AssetsHelper.convertHeight(fireGrpPosArr[i][1]));
			scene12Grp.addActor(fireGroup);
			fireGrpArr[i] = fireGroup;
			Image SmokeImage = new Image(SmokeTexture);
			SmokeImage.setPosition(AssetsHelper.convertWidth(-10), AssetsHelper.convertHeight(-10));
			fireGroup.addActor(SmokeImage);
			for (int j = 0; j < fireTextureArr.length; j++) {
				Image fireimg = new Image(fireTextureArr[j]);
				fireGroup.addActor(fireimg);
				// New groups show frame fireindx1, the frame render's shared counter is on, so all
				// fires stay in step even when the room is rebuilt mid-cycle.
				if(j!=fireindx1)fireimg.setVisible(false);
				fireImageArr[i][j] = fireimg;
			}
			// A tap counts only while the water bucket is the selected inventory item. It pours,
			// returns the empty bucket to inventory through addBucket(null), then updates the fire
			// clusters through removeFire.
			fireGrpArr[i].addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(game.inventorySelectObj1==game.BucketWaterInventoryImage){
						game.playSound(game.WaterPouringSound);
						game.removeFromInventory(game.BucketWaterInventoryImage);
						addBucket(null);
						removeFire((Group) event.getListenerActor());
					}
					return false;
				}
			});
		}
		// Added after the fire groups, so the barrel draws over any fire it overlaps.
		scene12Grp.addActor(BarrelGrp);
		
		NoWaterImage = new Image (NoWaterTexture);									// NoWaterText on Barrel
		NoWaterImage.setPosition(AssetsHelper.convertWidth(32), AssetsHelper.convertHeight(62));
		scene12Grp.addActor(NoWaterImage);
		NoWaterImage.setVisible(false);
		// Fading to zero alpha at once means the first fadeIn in showNoWater starts from
		// transparent.
		NoWaterImage.addAction(Actions.fadeOut(0));
		
		
		BucketImage = new Image(transTexture);
		BucketImage.setBounds(AssetsHelper.convertWidth(294),AssetsHelper.convertHeight(36),AssetsHelper.convertWidth(50),AssetsHelper.convertHeight(60));
		scene12Grp.addActor(BucketImage);
		
		
		// Picking up the bucket removes both the hotspot and the scene image from the room group
		// and puts the image on the stage root before handing it to addBucket as the source image.
		BucketImage.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event,float x, float y, int pointer, int button) {
				scene12Grp.removeActor(BucketImage);
				scene12Grp.removeActor(BucketInSceneImage);
				ui.addActor(BucketInSceneImage);
				addBucket(BucketInSceneImage);
				return false;
			}
		});
		// Filling the bucket. The barrel takes only the empty bucket, and each fill lowers the
		// water level until the level is below the empty threshold.
		BarrelGrp.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event,float x, float y, int pointer, int btn) { //player takes water 
				
				if(game.inventorySelectObj1==game.BucketInventoryImage){
					// In design units the water starts at 58 and drops 1.8 per fill. When
					// convertHeight is a plain scale, ten fills pass this check (58 − 10 × 1.8 =
					// 40) and the eleventh is refused, one fill per fire.
					if(BarrelWaterImage.getY()<AssetsHelper.convertHeight(41)){
						// Once empty, the barrel stops taking touches for the rest of this room
						// build.
						BarrelGrp.setTouchable(Touchable.disabled);	// Barrel is empty
						showNoWater();
						
					}
					else{
						game.playSound(game.WaterTakingSound);
						game.removeFromInventory(game.BucketInventoryImage);
						
						// The filled bucket image is placed on the stage root and handed to
						// addBucketWater as the source for the inventory entry.
						BucketWaterImage = new Image(game.BucketWaterInventoryTexture);
						BucketWaterImage.setPosition(AssetsHelper.convertWidth(30), AssetsHelper.convertHeight(30));
						ui.addActor(BucketWaterImage);
						addBucketWater(BucketWaterImage);
						BarrelWaterImage.setY(BarrelWaterImage.getY()-AssetsHelper.convertHeight(1.8f));
						System.out.println(BarrelWaterImage.getY()+" : "+AssetsHelper.convertHeight(41));
					}
				}			
				return false;
			}
		});
		
	

		mainTable.addActor(scene12Grp);
		// Starts the frame-counted fire animation in render.
		fireSet = true;
		game.playMusic(game.fireSound);


	}


	/**
	 * Clears pending actions first, so an unfinished door slide can't keep moving the pieces after
	 * they are put back.
	 */
	private void closedoors() {
		DoorLeftImage.clearActions(); DoorRightImage.clearActions();
		DoorLeftImage.setPosition(AssetsHelper.convertWidth(205), AssetsHelper.convertHeight(148));
		DoorRightImage.setPosition(AssetsHelper.convertWidth(234), AssetsHelper.convertHeight(148));
		
	}
	/**
	 * Animated version of closedoors: slides both pieces back to the closed coordinates over dur
	 * seconds.
	 */
	private void closedoor(float dur) {
		DoorLeftImage.addAction(Actions.parallel(Actions.moveTo(AssetsHelper.convertWidth(205), AssetsHelper.convertHeight(148), dur)));
		DoorRightImage.addAction(Actions.parallel(Actions.moveTo(AssetsHelper.convertWidth(234), AssetsHelper.convertHeight(148), dur)));
	
	}
	/**
	 * Shows the message, fades it in (0.7 s), holds it while already opaque (0.3 s), fades it out
	 * (0.5 s), and then calls itself again. The message therefore keeps cycling about every 1.5 s.
	 */
	private void showNoWater() {
		NoWaterImage.setVisible(true);
		Action completeAction = new Action() {			
			@Override
			public boolean act(float delta) {
				showNoWater();
				return true;
			}
		};
		NoWaterImage.addAction(Actions.sequence(Actions.fadeIn(0.7f), Actions.fadeIn(0.3f), Actions.fadeOut(0.5f),completeAction));
	}
	/**
	 * Applies one pour to the fire cluster of the tapped group, then relights hidden fires outside
	 * that cluster, and opens the doors once no lit fire remains.
	 */
	private void removeFire(Group grp) {
		Boolean gamecmplt = true;
		int indx =  Arrays.asList(fireGrpArr).indexOf(grp),indx1=0;
		System.out.println("removeFire: "+indx);
		// Finds the cluster row in firelnkArr holding the tapped group. The break leaves only the
		// inner loop, which is enough because each index appears in exactly one row. If nothing
		// matches, indx1 stays 0.
		for (int i = 0;  i< firelnkArr.length; i++) {
			for (int j = 0;  j< firelnkArr[i].length; j++) {
				if(firelnkArr[i][j] == indx){
					indx1 = i;
					break;
				}
			}
		}
		System.out.println("indx1: "+indx1);
		// Indices 0, 2, 4 and 7 are the first entries of the four clusters. Tapping one of them
		// just hides that group and skips the cluster-finished check.
		if(indx == 0 ||indx == 2 ||indx == 4 ||indx == 7){
				grp.setVisible(false);
		}else{
			Boolean cmpt = true;
			System.out.println("firelnkArr length: "+firelnkArr[indx1].length);
			// For any other fire, the first still-visible group in its cluster is hidden, not
			// necessarily the one tapped. Example with cluster {4,5,6}: tapping 6 three times
			// hides 4, then 5, then 6.
			for (int j = 0;  j < firelnkArr[indx1].length ; j++) {
				if(fireGrpArr[firelnkArr[indx1][j]] != null){
					if(fireGrpArr[firelnkArr[indx1][j]].isVisible()){
							fireGrpArr[firelnkArr[indx1][j]].setVisible(false);
							break;
					}
				}
			}
			// When every group in the cluster is hidden, its slots in fireGrpArr are set to null.
			// Null slots mark the cluster as finished: render stops animating them and they no
			// longer count below.
			for (int j = 0;  j < firelnkArr[indx1].length ; j++) {
				if(fireGrpArr[firelnkArr[indx1][j]].isVisible()){
						cmpt = false;
				}
			}
			if(cmpt)for (int j = 0;  j < firelnkArr[indx1].length ; j++)
				fireGrpArr[firelnkArr[indx1][j]] = null;
		}
		// Each unfinished fire outside the tapped cluster that is hidden is shown again. Progress
		// therefore holds in only one cluster at a time, and gamecmplt stays true only if no
		// non-null group is visible.
		for (int i = 0;  i< fireGrpArr.length; i++) {
			Boolean cmpt = false;
			if(fireGrpArr[i] != null){
				if(!fireGrpArr[i].isVisible()){
					System.out.println("isVisible: "+i);
						for (int j = 0;  j < firelnkArr[indx1].length ; j++) {
							System.out.println("isVisible: "+firelnkArr[indx1][j]+" : "+i);
							if(firelnkArr[indx1][j] == i)cmpt = true;
						}
					if(!cmpt)
						fireGrpArr[i].setVisible(true);
				}
				if(fireGrpArr[i].isVisible())gamecmplt = false;
			}
		}
		// Room solved: the fire sound stops, the bucket leaves the inventory, the flag routes the
		// exit to screen4, and the doors part 40 units each over 1.5 s. The exit hotspot is
		// enabled only when the right door's sequence ends.
		if(gamecmplt){
			game.stopSound(game.fireSound);
			game.playSound(game.DoorOpenSound);
			game.removeFromInventory(game.BucketInventoryImage);
			Scene12Complete = true;
			Action complete = new Action() {
				
				@Override
				public boolean act(float delta) {
					BackDeepImage.setTouchable(Touchable.enabled);
					return true;
				}
			};
			DoorLeftImage.addAction(Actions.parallel(Actions.moveBy(AssetsHelper.convertWidth(-40), 0, 1.5f)));
			DoorRightImage.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(AssetsHelper.convertWidth(40), 0, 1.5f)),complete));
		}
	}
	/**
	 * Records one ball tap: the ball is disabled, its shuffled value is stored at the next slot of
	 * BallOrderArr, and the ball bounces. Its landing triggers checkBallComplete.
	 */
	private void BallClickHndlr(Image img) {
		if(Ballindx >= 0){
			img.setTouchable(Touchable.disabled);
			Ballindx ++;
			int indx = Arrays.asList(BallArr).indexOf(img);
			BallOrderArr[Ballindx-1] = BallCorrectOrderArr[indx];
			// Higher values rise higher and longer. For value 3 the ball moves up 120 units in 1.2
			// s, then back down the same distance in 1.2 s, landing at its starting point.
			int hght = (BallCorrectOrderArr[indx] *40);
			float drn = 0.6f + (BallCorrectOrderArr[indx] *0.2f);
			Action completeAction = new Action() {			
				@Override
				public boolean act(float delta) {
					checkBallComplete((Image) getActor());
					return true;
				}
			};
			// Rise with pow2Out easing, fall with bounceOut. Both moves are in one sequence, so
			// the completion action runs only after the ball has landed.
			img.addAction(
					Actions.sequence(
						Actions.moveBy(0, AssetsHelper.convertHeight(hght), drn,Interpolation.pow2Out),
							Actions.sequence(
								Actions.moveBy(0, AssetsHelper.convertHeight(-hght), drn,Interpolation.bounceOut),
									completeAction)));
		}
	}

	/**
	 * Counts landings rather than taps and dims each landed ball to half alpha. The fifth landing
	 * runs the completion check, so all bounces have ended before the result is applied.
	 */
	private void checkBallComplete(Image img) {
		BallCmpltindx++;
		Color clr = img.getColor();
		img.setColor(clr.r, clr.g, clr.b, 0.5f);
		if(BallCmpltindx == 5){
			checkBallGameComplete();
		}
	}
	/**
	 * The round is solved only when BallOrderArr reads 5, 4, 3, 2, 1, meaning the balls were
	 * tapped from highest shuffled value to lowest. The counters reset either way.
	 */
	private void checkBallGameComplete() {
		Boolean complete = true;
		for (int i = 0; i < BallOrderArr.length; i++) {
			System.out.println("BallOrderArr: "+BallOrderArr[i]+" : "+(BallOrderArr.length-i));
			// Slot i must equal 5 − i. For example, if BallCorrectOrderArr is {2,5,1,4,3}, the
			// taps must be green (5), red (4), yellow (3), blue (2), then pink (1).
			if(BallOrderArr[i] != (BallOrderArr.length-i))complete = false;
		}
		Ballindx = 0; BallCmpltindx = 0;
		// Wrong order: all five balls become tappable again at full alpha and the recorded order
		// is cleared for another try.
		if(!complete){
			for (int i = 0; i < BallArr.length; i++) {
				BallArr[i].setTouchable(Touchable.enabled);
				Color clr = BallArr[i].getColor();
				BallArr[i].setColor(clr.r, clr.g, clr.b, 1);
			}
			BallOrderArr = new int[]{-1,-1,-1,-1,-1};
			
			return;
		}
		game.playSound(game.DoorOpenSound);
		Action complete1 = new Action() {
			
			@Override
			public boolean act(float delta) {
				BackDeepImage.setTouchable(Touchable.enabled);
				return true;
			}
		};
		DoorLeftImage.addAction(Actions.parallel(Actions.moveBy(AssetsHelper.convertWidth(-40), 0, 1.5f)));
		DoorRightImage.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(AssetsHelper.convertWidth(40), 0, 1.5f)),complete1));
		
	}
	/**
	 * Opens the popup for hotspot indx, fading it in over the room. popupImg is recorded so the
	 * ball listeners can disable that hotspot once its ball is taken.
	 */
	private void popupClickHndlr(int indx) {
		game.playSound(game.buttonClickSound);
		mainTable.addActor(table1);
		// Closing leaves table1 at zero alpha, and fadeOut(0) sets that state explicitly before
		// every fadeIn.
		table1.addAction(Actions.sequence(Actions.fadeOut(0),Actions.parallel(Actions.fadeIn(0.5f))));
		// Raises the inventory above the popup, so items stay reachable while it is open.
		game.inventoryTable.setZIndex(30);
		showpopupZoom(indx);
		popupImg = smallimgArr[indx];
	}
	/**
	 * Hides the basket and ball of every row, then shows only row indx. Null ball slots are
	 * skipped, so a row whose ball was never created shows just the basket.
	 */
	private void showpopupZoom(int indx) {
		for (int i = 0; i < popupArr.length; i++) {
			popupArr[i][0].setVisible(false);
			if(popupArr[i][1] != null)popupArr[i][1].setVisible(false);
		}
		popupArr[indx][0].setVisible(true);
		if(popupArr[indx][1] != null)popupArr[indx][1].setVisible(true);
	}
	/**
	 * Builds the reusable popup table once per ball-room build: a full-screen semi-transparent
	 * backing, five basket close-ups and up to five ball images.
	 */
	private void popupZoom() {
		table1 = new Table();
		table1.setTransform(true);
		
		BoxZoomBgImage = new Image (SemiTransTexture);					// Popup background
		BoxZoomBgImage.setBounds(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0),AssetsHelper.convertWidth(480),AssetsHelper.convertHeight(320));
		table1.addActor(BoxZoomBgImage);
		
		Basket1BgImage = new Image(Basket1BgTexture);
		Basket2BgImage = new Image(Basket2BgTexture);
		Basket3BgImage = new Image(Basket3BgTexture);
		Basket4BgImage = new Image(Basket4BgTexture);
		Basket5BgImage = new Image(Basket5BgTexture);
		
		// A ball image is created only when game.CheckData passes for that ball's key. Otherwise
		// its popupArr slot stays null and it is never shown or tappable.
		if(game.CheckData("BlueBall", "")){
			BlueBallImage = new Image(game.BlueBallTexture);
		}
		else{
			BlueBallImage =  null;
		}
		
		if(game.CheckData("GreenBall", "")){
			GreenBallImage = new Image(game.GreenBallTexture);
		}
		else{
			GreenBallImage =  null;
		}
	
		if(game.CheckData("PinkBall", "")){
			PinkBallImage = new Image(game.PinkBallTexture);
		}
		else{
			PinkBallImage =  null;
		}
		if(game.CheckData("RedBall", "")){
			RedBallImage = new Image(game.RedBallTexture);
		}
		else{
			RedBallImage =  null;
		}
		
		if(game.CheckData("YellowBall", "")){
			YellowBallImage = new Image(game.YellowBallTexture);
		}
		else{
			YellowBallImage =  null;
		}
		// Each row pairs a basket close-up with its ball. A row's index also picks the ball's spot
		// in ballPosArr and matches the hotspot order in smallimgArr.
		popupArr = new Image[][]{{Basket1BgImage,BlueBallImage},{Basket2BgImage,GreenBallImage},{Basket3BgImage,PinkBallImage},{Basket4BgImage,RedBallImage},{Basket5BgImage,YellowBallImage}};
		for (int i = 0; i < popupArr.length; i++) {
			popupArr[i][0].setPosition(AssetsHelper.convertWidth(100), AssetsHelper.convertHeight(80));			// Basket
			table1.addActor(popupArr[i][0]);
			popupArr[i][0].setVisible(false);
			
			if(popupArr[i][1] != null){
				popupArr[i][1].setPosition(AssetsHelper.convertWidth(ballPosArr[i][0]), AssetsHelper.convertHeight(ballPosArr[i][1]));// Ball
				table1.addActor(popupArr[i][1]);
				popupArr[i][1].setVisible(false);
				popupArr[i][1].addListener(new InputListener() {
					
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						// Taking a ball moves it from the popup onto mainTable, adds it to
						// inventory through the matching addXBall method, and disables the hotspot
						// that opened the popup so the same ball is not offered again.
						table1.removeActor(event.getListenerActor());
						mainTable.addActor(event.getListenerActor());
						if(event.getListenerActor() == popupArr[0][1]){
							addBlueBall((Image)event.getListenerActor());
							popupImg.setTouchable(null);
						}
						if(event.getListenerActor() == popupArr[1][1]){
							addGreenBall((Image)event.getListenerActor());
							popupImg.setTouchable(null);
						}
						if(event.getListenerActor() == popupArr[2][1]){
							addPinkBall((Image)event.getListenerActor());
							popupImg.setTouchable(null);
						}
						if(event.getListenerActor() == popupArr[3][1]){
							addRedBall((Image)event.getListenerActor());
							popupImg.setTouchable(null);
						}
						if(event.getListenerActor() == popupArr[4][1]){
							addYellowBall((Image)event.getListenerActor());
							popupImg.setTouchable(null);
						}
						return false;
					}
				});
			}
		}
		
		
		
		
		
		// The backing covers the whole 480 × 320 design area, so a tap anywhere off a ball fades
		// the popup out over 0.5 s. Only after the fade is it removed from mainTable.
		BoxZoomBgImage.addListener(new InputListener(){				// Closes the popup on tap
			@Override
			public boolean touchDown(InputEvent event,float x, float y, int pointer, int button) {
				game.playSound(game.buttonClickSound);
				Action completeAction = new Action() {
					@Override
					public boolean act(float delta) {
						mainTable.removeActor(table1);
						return true;
					}
				};
				table1.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)),completeAction));
				return false;
			}
		});
		
	}
		
	/**
	 * Fisher–Yates shuffle in place: each position from the end swaps with a random position at or
	 * before it, giving every order equal chance. The closing print reads five elements, so the
	 * array must have at least five.
	 */
	static void shuffleArray(int[] ar) {
	    Random rnd = new Random();
	    for (int i = ar.length - 1; i > 0; i--)    {
	      int index = rnd.nextInt(i + 1);
	      // Simple swap
	      int a = ar[index];
	      ar[index] = ar[i];
	      ar[i] = a;
	    }
	    System.out.println("shuffleArray "+ar[0]+ar[1]+ar[2]+ar[3]+ar[4]);
	  
	}
	/**
	 * Creates a fresh inventory image with its own select listener and stores it in
	 * game.BlueBallImage, the field the log's listener compares against. The scene image img is
	 * passed to addToInventory along with the icon offset (6, 8).
	 */
	public void addBlueBall(Image img) {
		game.BlueBallImage = new Image(game.BlueBallTexture);
		game.BlueBallImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(game.BlueBallImage, 1);
				return false;
			}
		});
		game.addToInventory(img,game.BlueBallImage, AssetsHelper.convertWidth(6), AssetsHelper.convertHeight(8));
	}
	/**
	 * Same pattern as addBlueBall, for the green ball.
	 */
	public void addGreenBall(Image img) {
		game.GreenBallImage = new Image(game.GreenBallTexture);
		game.GreenBallImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(game.GreenBallImage, 1);
				return false;
			}
		});
		game.addToInventory(img,game.GreenBallImage, AssetsHelper.convertWidth(6), AssetsHelper.convertHeight(8));
	}
	/**
	 * Same pattern as addBlueBall, for the pink ball.
	 */
	public void addPinkBall(Image img) {
		game.PinkBallImage = new Image(game.PinkBallTexture);
		game.PinkBallImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(game.PinkBallImage, 1);
				return false;
			}
		});
		game.addToInventory(img,game.PinkBallImage, AssetsHelper.convertWidth(6), AssetsHelper.convertHeight(8));
	}
	/**
	 * Same pattern as addBlueBall, for the red ball.
	 */
	public void addRedBall(Image img) {
		game.RedBallImage = new Image(game.RedBallTexture);
		game.RedBallImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(game.RedBallImage, 1);
				return false;
			}
		});
		game.addToInventory(img,game.RedBallImage, AssetsHelper.convertWidth(6), AssetsHelper.convertHeight(8));
	}
	/**
	 * Same pattern as addBlueBall, for the yellow ball.
	 */
	public void addYellowBall(Image img) {
		game.YellowBallImage = new Image(game.YellowBallTexture);
		game.YellowBallImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(game.YellowBallImage, 1);
				return false;
			}
		});
		game.addToInventory(img,game.YellowBallImage, AssetsHelper.convertWidth(6), AssetsHelper.convertHeight(8));
	}	
	/**
	 * Adds the empty bucket to inventory with icon offset (4, 2). It is called with the scene
	 * bucket when picked up, and with null after each pour, when there is no scene image to pass.
	 */
	public void addBucket(Image img) {
		game.BucketInventoryImage = new Image(game.BucketInventoryTexture);
		game.BucketInventoryImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.selectInventory(game.BucketInventoryImage, 1);
				return false;
			}
		});
		game.addToInventory(img,game.BucketInventoryImage, AssetsHelper.convertWidth(4), AssetsHelper.convertHeight(2));
	}
	/**
	 * Adds the filled bucket to inventory. The barrel listener removes the empty bucket first, so
	 * only one of the two is held at a time.
	 */
	public void addBucketWater(Image img) {
			game.BucketWaterInventoryImage = new Image(game.BucketWaterInventoryTexture);
			game.BucketWaterInventoryImage.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					game.selectInventory(game.BucketWaterInventoryImage, 1);
					return false;
				}
			});
		game.addToInventory(img,game.BucketWaterInventoryImage, AssetsHelper.convertWidth(4), AssetsHelper.convertHeight(2));
	}	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The frame delta is capped at 1/30 s, so a long stall advances actions by at most that
		// step.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();
		// Star effect driven by frame count. Example with istarTime 5 and three entries in
		// istarArray: it shows at frame 0, swaps at 5 and 10, and at 15 it is removed and the
		// effect stops.
		if (game.istarSet) {
			if (game.istarVar % game.istarTime == 0) {
				if (game.istarVar == 0) {
					game.showistarAnimation();
				} else if (game.istarVar / game.istarTime < game.istarArray.length) {
					game.removeistarAnimation();
					game.showistarAnimation();
				} else if (game.istarVar / game.istarTime == game.istarArray.length) {
					game.removeistarAnimation();
					game.istarSet = false;
				}
			}
			game.istarVar++;
		}
		// After BallFallen is set, waits 120 frames. If some taps are recorded it re-enables the
		// balls and clears the order; otherwise it runs the completion check.
		if(BallFallen){
			BallFallenindx++;
			if(BallFallenindx == 120){
				BallFallen = false;
				BallFallenindx = 0;
				if (Ballindx != 0) {
					for (int i = 0;  i< BallArr.length; i++) BallArr[i].setTouchable(Touchable.enabled);
					BallOrderArr = new int[]{-1,-1,-1,-1,-1};Ballindx = 0;
				}
				else {
					checkBallGameComplete();
				}
			}
		}
		// Advances every fire group one frame every 8 rendered frames, hiding frame fireindx1 and
		// showing the next, wrapping 24 to 0. At 60 fps that is 7.5 frames per second. Null
		// (finished) groups are skipped.
		if(fireSet){
			fireVar ++;
			if(fireVar % 8 == 0){
				fireindx2 = fireindx1+ 1;
				if(fireindx2 == 25)fireindx2 = 0;
				for (int i = 0;  i < fireGrpArr.length ; i++) {
					if(fireGrpArr[i] != null){
						fireImageArr[i][fireindx1].setVisible(false);
						fireImageArr[i][fireindx2].setVisible(true);
					}
				}
				fireindx1++;
				if(fireindx1 == 25)fireindx1 = 0;
			}
		}
		// Toggles the hint button and its glow every 6 frames while free hints are flagged; the
		// two are swapped together, so their visibility alternates in step.
		if (game.freeHintSet) {                                 // Hint blinking
			game.freeHintindx++;
			if (game.freeHintindx % 6 == 0) {
				game.HintsBtnGameImage.setVisible(!game.HintsBtnGameImage.isVisible());
				game.HintsBtnGlowImage.setVisible(!game.HintsBtnGlowImage.isVisible());
			}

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
	/**
	 * Disposes the stage created in CreateScene; this screen's other resources come from
	 * AssetsHelper and the game.
	 */
	@Override
	public void dispose() {
		ui.dispose();
	
	}

}
