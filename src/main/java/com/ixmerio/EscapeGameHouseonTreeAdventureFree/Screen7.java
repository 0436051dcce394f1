/*
 * Runs two puzzle rooms on one libGDX stage: a door covered in rotating triangles, and a room with
 * a cupboard, an axe, logs, a stone, fire, bees and a window. show builds the shared stage and
 * actors once, then createLevel picks a room handler from the current scene name and rebuilds that
 * room inside mainTable. Touch listeners change shared fields such as BlanketSet, windowOpen,
 * fireSet and the bee counters. render reads those fields every frame to open the cupboard,
 * animate the fire, spawn bees and time the failure prompt. Each room's exit is touchable only
 * after its door-opening animation finishes.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.badlogic.gdx.math.Interpolation.linear;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Arrays;

/**
 * A libGDX Screen. The constructor only stores the game object, and nothing is built until show
 * runs, so every field that holds an actor stays null until then.
 */
public class Screen7  implements Screen {

	/**
	 * Shared game object: it provides inventory handling, sounds, saved data checks, screen
	 * switching and some shared actors, and other screens reach this one through game.screen7.
	 */
	EscapeGameHouseonTreeAdventureFree game;
	public Stage ui;
	private Group WoodGrp,BckDpGrp,WoodpieceGrp,windowGrp,BlnktGrp,OutsideGroup,boardGameGroup,gellyGrp,codeGrp1,fireGroup,group23,colgrp1,colgrp2,colgrp3,colgrp4,colgrp5,colgrp6;
	private Group[] colGrpArr,digGrpArr;
	private Table mainTable,table1,table2,table3,table4,table5,table6,scene18Grp,scene19Grp,scene22Grp;
	private Label CupboardCodeText,noSignText;
	public int digindx=0;
	private Image SettingsBtnImage,BackDeepImage,OnDoorTraingleImage,scene22BgImage,triangleBackImage,mainTraingleImage,CupboardLeftRod1Image,CupboardLeftRodImage,PopupClose1Image,CupboardImage,CupboardPieceInsideImage,CupboardZoomImage,CupboardLeftDoorImage,CupboardLeftPieceImage,CupboardRightDoorImage,CupboardRightPieceImage,CupboardRightRodImage,CupboardRightRod1Image,BlanketImage,ManWornBlanketImage,BlanketWornTextImage,AxeOnFloorImage,BeehiveFullImage,BeehiveEmptyImage,Stone1Image,FireImage,Stone2Image,DoorLeftImage,DoorRightImage,PotImage,WoodlogOnPotImage,WoodlogBigCut1Image,WoodlogBigCut2Image,
			WoodlogBigCut3Image,WoodlogBackPieceCut1Image,WoodlogBackPieceCut2Image,WoodlogBackPieceCut3Image,WoodlogFrontPieceCut1Image,WoodlogFrontPieceCut2Image,WoodlogFrontPieceCut3Image,
			BlackBgImage,
			StungTextImage,BigBee1Image,BigBee2Image,BigBee3Image,LevelIncomTextImage,ReplayBtnImage,window3Image,window2Image,window1Image,Door_LeftPieceImage,Door_RightPieceImage,Scene17CloseUpImage,StoneTrayImage,Scene1Image;
	/**
	 * Drag bookkeeping. wpX/wpY and the two rod grab X values hold the touch point in the dragged
	 * actor's local space at touchDown. The start X values record where the cupboard doors and
	 * rods were built, so touchUp can snap them back.
	 */
	private float wpX,wpY,initX,initY,leftRodGrabX,leftDoorStartX,leftRodStartX,rightRodGrabX,rightDoorStartX,rightRodStartX,finalX,finalY;
	public float yVar=2,xVar=2;
	public double angleVar=.04;
	private Image[][] digImgArr = new Image[12][6];
	private int[] digCodeArr = new int[6];
	private int[] digVldArr={11,5,6,6,4,7};
	private Image[][] popupArr;
	private Image[] colSet1Arr,colSet2Arr,WoodArr,horseArr,digArr,smallimgArr,digSel1Arr, gellyArr,gellyblockArr,smldig1Arr,BallArr,windowArr;
	private Image		LeftWindowImage,RopeBigImage,RopeBig1Image,PopupCloseImage,
		TopImage,GlassImage,GlassBreackImage,RightPieceImage,
		DoorRCloseUpImage,DoorRCloseUpLeftImage,BoxZoomBgImage,BoxZoomLockImage,BoxZoomImage,BoxOpenZoomImage,
		BonesImage,B0001Image,GellyGlowImage,SpotGlowImage,TreePartImage,B0002Image,B0003Image,
		B0004Image,B0005Image,B0006Image,R0001Image,R0002Image,R0003Image,R0004Image,R0005Image,R0006Image,
		GellyBoardImage;
	private TextureRegion OnDoorTraingleTexture,ReplayBtnTexture,StungTextTexture,BigBeeTexture,LevelIncomTextTexture,PotTexture,BoardTexture,LeftWindowTexture,
					DoorRightTexture,DoorLeftTexture,Door_LeftPieceTexture,Door_RightPieceTexture,StoneTrayTexture,
					R0005Texture,R0006Texture,AxeOnFloorTexture,BeehiveFullTexture,BeehiveEmptyTexture,StoneBackTexture,StoneFrontTexture,
					BlanketTexture,ManWornBlanketTexture,BlanketWornTextTexture,CupboardPieceInsideTexture,CupboardZoomTexture,CupboardLeftDoorTexture,CupboardLeftPieceTexture,CupboardRightDoorTexture,CupboardRightPieceTexture,CupboardRightRodTexture,CupboardLeftRodTexture,
					fire1Texture,fire2Texture,fire3Texture,fire4Texture,fire5Texture,fire6Texture,fire7Texture,fire8Texture,fire9Texture,fire10Texture,
					fire11Texture,fire12Texture,fire13Texture,fire14Texture,fire15Texture,fire16Texture,fire17Texture,fire18Texture,fire19Texture,fire20Texture,
					fire21Texture,fire22Texture,fire23Texture,fire24Texture,fire25Texture,WindowOpen1Texture,WindowOpen2Texture,WindowOpen3Texture,
					WoodlogBigCut1Texture,WoodlogBigCut2Texture,WoodlogBigCut3Texture,WoodlogBackPieceCut1Texture,WoodlogBackPieceCut2Texture,WoodlogBackPieceCut3Texture,WoodlogFrontPieceCut1Texture,WoodlogFrontPieceCut2Texture,WoodlogFrontPieceCut3Texture,
					SmallBeeTexture,WoodlogOnPotTexture,CupboardTexture;
	private TextureRegion[] digTxtrArr,fireTextureArr;
	private Texture Scene1Texture,scene22BgTexture,GellyBoardViewTexture,SemiTransTexture,TraingleTexture,transTexture;
	private Rectangle rect1,potRect;
	private Image[][] fireImageArr;
	/**
	 * Boxed Boolean progress flags, set by touch listeners and read by render. The == true and ==
	 * false tests on them rely on auto-unboxing.
	 */
	private Boolean initSet=false,CupboardLSet=false,CupboardRSet=false,CupboardComplete=false,BlanketSet=false,fireSet=false,windowOpen=false,beewinSet=false,Scene20Complete=false,Scene21Complete=false,Scene22Complete=false,batSet=false,CreateBatSet=false;
	private int Ballindx=0,BallFallenindx=0,Drillingindx=0,thumbScanindx=0,codeindx=0,Ropeindx=0;
	private int[][] ballPosArr=new int[][]{{196, 170},{226, 140},{236, 150},{204, 130},{188, 150}};
	private int[] BallOrderArr=new int[]{-1,-1,-1,-1,-1};
	private int[] BallCorrectOrderArr=new int[]{1,2,3,4,5};
	private int[] codegenertArray=new int[10];
	private int[][] digPosArr=new int[][]{{178, 225},{334, 197},{336, 85},{106, 189},{283, 175},{307, 68},{87, 138},{200, 167},{109, 76},{139, 122},{278, 136},{332, 126},{301, 226},
			{246, 221},{155, 64},{140, 210},{185, 122},{199, 62},{94, 232},{294, 100},{240, 152}};
	private int[] thumbScanPosArr=new int[]{108, 127, 144, 180, 198, 115, 150, 182, 227, 243, 258, 278, 298, 93, 110, 146, 177, 195, 213, 233, 287, 163, 216, 235, 252, 270, 81, 98, 131, 165, 201, 216, 127, 161, 253, 271};
	private int[] smldigPosArr=new int[]{61, 80, 98, 134, 151, 68, 103, 135, 180, 196, 212, 230, 251, 46, 63, 99, 130, 147, 165, 186, 239, 116, 170, 188, 205, 223, 34, 51, 85, 118, 154, 170, 80, 114, 207, 223, 289};
	private int smldigindx=0;
	private int[][] gellyLinkArr=new int[][]{{1,3},{0,2,4},{1,5},{0,4},{1,3,5,7},{2,4,8},{3,7},{6,4,8},{7,5,9,11},{8,10,12},{9,13},{8,12},{11,9,13,15},{12,10,16},{11,15},{14,12,16},{13,15}};
	private int[][] gellyPosArr=new int[][]{{7,136},{62,193},{115,245},{63,78},{110,136},{166,194},{115,31},{166,84},{222,136},{279,189},{332,245},{279,84},{332,136},{384,194},{327,30},{384,78},{431,136}};
	private int[][] colLinkArr={{1},{2,4},{5},new int[1],{3},{2}};
	private int[] ValDirArr={-1,-1,-1,-1,-1,-1,-1,-1};
	/**
	 * Counters for the second room. fireindx1 and fireindx2 are the visible frame of each of the
	 * two flames; fireindx2 starts at 7 so the flames run out of phase. gellyindx values start at
	 * -1.
	 */
	private int woodindx=0,fireVar=0,fireindx1=0,beeindx=0,beeExitCount=0,fireindx2=7,beewinVar=0,gellyindx1=-1,gellyindx2=-1;
	private int[] ValidBlkArr={0,10,4,14};
	/**
	 * Triangle-door puzzle state, indexed 0 to 15 in the same order as the position arrays filled
	 * in CreateScene. triangleCount is the number of 120-degree steps applied to each triangle.
	 */
	private TextureRegion[] triangleTextures;
	private Image[] triangles;
	private int[] triangleX,triangleY,triangleAlphaX,triangleAlphaY;
	private Boolean[] triPointsUp;
	private int[] triangleCount;
	private Image[] triangleAlphaImage;
	
	
	/**
	 * The game reference is all the constructor needs; show does the stage and asset setup later.
	 */
	public Screen7(EscapeGameHouseonTreeAdventureFree game){

		this.game=game;
		
		
	}
	@Override
	public void show() {
		// Marks this screen as current on the game object before anything is built, so the shared
		// helpers called below see it.
		game.curRoom = "Screen7";
		game.currentScreen = game.screen7;
		System.out.println("createScene");
		// Building the stage and its permanent actors only once keeps listeners and actors from
		// being added twice when the screen is shown again.
		if(!initSet){
			initSet =true;
		SettingsBtnImage = new Image(game.SettingsBtnTexture);
		
		CreateScene();	 
		 ui.addActor(game.CaveWayArray[8]);
		 game.ShowSettings(SettingsBtnImage,ui);
		 // Saves the room name so the game can return to this screen later.
		 game.SaveData("currentScreen", game.curRoom);
		}
		 // Runs on every show, unlike the block above, so the room always matches game.curScene.
		 createLevel(game.curScene);
		 // These shared actors are added on every show. scene2d's addActor first removes an actor
		 // from its old parent, so these actors end up on this stage above the room content.
		 ui.addActor(game.inventoryTable);
		 ui.addActor(game.ReplayLevelImage);
		 ui.addActor(game.MailHelpBtnImage);
		 game.showScreen(game.CaveWayArray[8]);
		 // Input goes to this stage, so its listeners and the BACK-key override take effect.
		 Gdx.input.setInputProcessor(ui);
		
	}

	/**
	 * Loads textures, builds the Stage, and adds the actors that both rooms share, in draw order:
	 * actors added later draw on top. It must run before createLevel, which relies on ui,
	 * mainTable, BackDeepImage and the door images.
	 */
	private void CreateScene() {
	
		Scene1Texture=AssetsHelper.Scene1Texture;
		scene22BgTexture=AssetsHelper.scene22BgTexture;
		
		// findRegion with index -1 looks up atlas regions packed without a numeric index suffix. A
		// missing name gives null, and the Image built from it later has no drawable.
		DoorLeftTexture=AssetsHelper.scene9.findRegion("DoorLeftPiece01",-1);
		DoorRightTexture=AssetsHelper.scene9.findRegion("DoorRightPiece01",-1);
		
		Door_LeftPieceTexture=AssetsHelper.scene9.findRegion("DoorLeftPiece",-1);
		Door_RightPieceTexture=AssetsHelper.scene9.findRegion("DoorRightPiece",-1);
		CupboardTexture=AssetsHelper.scene9.findRegion("Cupboard",-1);
		AxeOnFloorTexture=AssetsHelper.scene9.findRegion("AxeOnFloor",-1);
		BeehiveFullTexture=AssetsHelper.scene9.findRegion("BeehiveFull",-1);
		PotTexture=AssetsHelper.scene9.findRegion("Pot",-1);
		StoneFrontTexture=AssetsHelper.scene9.findRegion("StoneFront",-1);
		StoneBackTexture=AssetsHelper.scene9.findRegion("StoneBack",-1);
		StoneTrayTexture=AssetsHelper.scene9.findRegion("StoneTray",-1);
		
		WindowOpen1Texture=AssetsHelper.scene9.findRegion("WindowOpen1",-1);
		WindowOpen2Texture=AssetsHelper.scene9.findRegion("WindowOpen2",-1);
		WindowOpen3Texture=AssetsHelper.scene9.findRegion("WindowOpen3",-1);
		WoodlogBigCut1Texture=AssetsHelper.scene9.findRegion("WoodlogBigCut1",-1);
		WoodlogBigCut2Texture=AssetsHelper.scene9.findRegion("WoodlogBigCut2",-1);
		WoodlogBigCut3Texture=AssetsHelper.scene9.findRegion("WoodlogBigCut3",-1);
		
		CupboardZoomTexture=AssetsHelper.scene9.findRegion("CupboardZoom",-1);
		CupboardLeftDoorTexture=AssetsHelper.scene9.findRegion("CupboardLeftDoor",-1);
		CupboardLeftPieceTexture=AssetsHelper.scene9.findRegion("CupboardLeftPiece",-1);
		CupboardLeftRodTexture=AssetsHelper.scene9.findRegion("CupboardLeftRod",-1);
		CupboardPieceInsideTexture=AssetsHelper.scene9.findRegion("CupboardPieceInside",-1);
		CupboardRightPieceTexture=AssetsHelper.scene9.findRegion("CupboardRightPiece",-1);
		CupboardRightRodTexture=AssetsHelper.scene9.findRegion("CupboardRightRod",-1);
		CupboardRightDoorTexture=AssetsHelper.scene9.findRegion("CupboardRightDoor",-1);
		
		WoodlogBackPieceCut1Texture=AssetsHelper.scene9.findRegion("WoodlogBackPieceCut1",-1);
		WoodlogBackPieceCut2Texture=AssetsHelper.scene9.findRegion("WoodlogBackPieceCut2",-1);
		WoodlogBackPieceCut3Texture=AssetsHelper.scene9.findRegion("WoodlogBackPieceCut3",-1);
		WoodlogFrontPieceCut1Texture=AssetsHelper.scene9.findRegion("WoodlogFrontPieceCut1",-1);
		WoodlogFrontPieceCut2Texture=AssetsHelper.scene9.findRegion("WoodlogFrontPieceCut2",-1);
		WoodlogFrontPieceCut3Texture=AssetsHelper.scene9.findRegion("WoodlogFrontPieceCut3",-1);
		WoodlogOnPotTexture=AssetsHelper.scene9.findRegion("WoodlogOnPot",-1);
		BlanketTexture=AssetsHelper.scene9.findRegion("Blanket",-1);
		ManWornBlanketTexture=AssetsHelper.scene9.findRegion("ManWornBlanket",-1);
		BlanketWornTextTexture=AssetsHelper.scene9.findRegion("BlanketWornText",-1);
		
		fire1Texture=AssetsHelper.fire.findRegion("fire1",-1);
		fire2Texture=AssetsHelper.fire.findRegion("fire2",-1);
		fire3Texture=AssetsHelper.fire.findRegion("fire3",-1);
		fire4Texture=AssetsHelper.fire.findRegion("fire4",-1);
		fire5Texture=AssetsHelper.fire.findRegion("fire5",-1);
		fire6Texture=AssetsHelper.fire.findRegion("fire6",-1);
		fire7Texture=AssetsHelper.fire.findRegion("fire7",-1);
		fire8Texture=AssetsHelper.fire.findRegion("fire8",-1);
		fire9Texture=AssetsHelper.fire.findRegion("fire9",-1);
		fire10Texture=AssetsHelper.fire.findRegion("fire10",-1);
		fire11Texture=AssetsHelper.fire.findRegion("fire11",-1);
		fire12Texture=AssetsHelper.fire.findRegion("fire12",-1);
		fire13Texture=AssetsHelper.fire.findRegion("fire13",-1);
		fire14Texture=AssetsHelper.fire.findRegion("fire14",-1);
		fire15Texture=AssetsHelper.fire.findRegion("fire15",-1);
		fire16Texture=AssetsHelper.fire.findRegion("fire16",-1);
		fire17Texture=AssetsHelper.fire.findRegion("fire17",-1);
		fire18Texture=AssetsHelper.fire.findRegion("fire18",-1);
		fire19Texture=AssetsHelper.fire.findRegion("fire19",-1);
		fire20Texture=AssetsHelper.fire.findRegion("fire20",-1);
		fire21Texture=AssetsHelper.fire.findRegion("fire21",-1);
		fire22Texture=AssetsHelper.fire.findRegion("fire22",-1);
		fire23Texture=AssetsHelper.fire.findRegion("fire23",-1);
		fire24Texture=AssetsHelper.fire.findRegion("fire24",-1);
		fire25Texture=AssetsHelper.fire.findRegion("fire25",-1);
		SmallBeeTexture=AssetsHelper.scene9.findRegion("SmallBee",-1);
		BeehiveEmptyTexture=AssetsHelper.scene9.findRegion("BeehiveEmpty",-1);
		BigBeeTexture=AssetsHelper.scene9.findRegion("BigBee",-1);
		StungTextTexture=AssetsHelper.scene9.findRegion("StungText",-1);
		ReplayBtnTexture=AssetsHelper.scene9.findRegion("ReplayBtnBig",-1);
		
		
		OnDoorTraingleTexture=AssetsHelper.scene9.findRegion("OnDoorTraingle",-1);
	
		// Sixteen triangles laid out as a pyramid: rows of 7, 5, 3 and 1, bottom to top. Each
		// array below is read by the same index.
		triangleTextures=new TextureRegion[16];
		triangles=new Image[16];
		// Lower-left positions of the triangle images, in design units; AssetsHelper.convertWidth
		// and convertHeight scale them to the viewport.
		triangleX=new int[]{73,107,139,173,205,239,271,
							106,140,171,205,236,
								140,173,205,
									172};
		triangleY=new int[]{75,75,75,75,75,75,75,
							135,135,135,135,135,
								195,195,195,
									255};
		// Positions of the tap areas over each triangle. Within a row they alternate between two Y
		// values, which follows the up/down pointing pattern.
		triangleAlphaX=new int[]{88,125,154,192,220,256,288,
			125,153,183,219,257,
				157,194,231,
					185};
		triangleAlphaY=new int[]{78,105,78,105,78,105,78,
			138,165,138,165,138,
				198,225,198,
					258};
		// Chooses the rotation pivot in triangleMethod. Up-pointing and down-pointing triangles
		// alternate along each row. Only indices 0 to 15 are read.
		triPointsUp=new Boolean[]{true,false,true,false,true,false,true,
						true,false,true,false,true,
							true,false,true,
								true,true};
		triangleCount=new int[16];
		triangleAlphaImage=new Image[16];
		
		triangleTextures[0]=AssetsHelper.scene9.findRegion("T0001",-1);
		triangleTextures[1]=AssetsHelper.scene9.findRegion("T0002",-1);
		triangleTextures[2]=AssetsHelper.scene9.findRegion("T0003",-1);
		triangleTextures[3]=AssetsHelper.scene9.findRegion("T0004",-1);
		triangleTextures[4]=AssetsHelper.scene9.findRegion("T0005",-1);
		triangleTextures[5]=AssetsHelper.scene9.findRegion("T0006",-1);
		triangleTextures[6]=AssetsHelper.scene9.findRegion("T0007",-1);
		triangleTextures[7]=AssetsHelper.scene9.findRegion("T0008",-1);
		triangleTextures[8]=AssetsHelper.scene9.findRegion("T0009",-1);
		triangleTextures[9]=AssetsHelper.scene9.findRegion("T0010",-1);
		triangleTextures[10]=AssetsHelper.scene9.findRegion("T0011",-1);
		triangleTextures[11]=AssetsHelper.scene9.findRegion("T0012",-1);
		triangleTextures[12]=AssetsHelper.scene9.findRegion("T0013",-1);
		triangleTextures[13]=AssetsHelper.scene9.findRegion("T0014",-1);
		triangleTextures[14]=AssetsHelper.scene9.findRegion("T0015",-1);
		triangleTextures[15]=AssetsHelper.scene9.findRegion("T0016",-1);
		
		
		LevelIncomTextTexture=AssetsHelper.inventory.findRegion("LevelIncomText",-1);
		TraingleTexture=AssetsHelper.TraingleTexture;
		transTexture=AssetsHelper.ArrowRightTexture;
		SemiTransTexture=AssetsHelper.SemiTransTexture;
		// The stage scales a fixed design size to any screen with a StretchViewport. The override
		// opens the menu on the Android BACK key and still passes the key on to normal stage
		// handling.
		ui =new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)){
  			@Override
  			public boolean keyDown(int keyCode){
  				if (keyCode==Keys.BACK){
  					game.showMenuOptions();
  				}
  				return super.keyDown(keyCode);
  			}
  		};

		System.out.println("assumedWidth: "+AssetsHelper.assumedWidth+" assumedHeight "+AssetsHelper.assumedHeight);

		Gdx.input.setInputProcessor(ui);
		// The 25 flame frames in playback order; fireGroup and render index into this array by
		// frame number.
		fireTextureArr =new TextureRegion[]{fire1Texture,fire2Texture,fire3Texture,fire4Texture,
				fire5Texture,fire6Texture,fire7Texture,fire8Texture,fire9Texture,fire10Texture,
				fire11Texture,fire12Texture,fire13Texture,fire14Texture,fire15Texture,fire16Texture,
				fire17Texture,fire18Texture,fire19Texture,fire20Texture,fire21Texture,fire22Texture,
				fire23Texture,fire24Texture,fire25Texture};
		
		// BckDpGrp is added first, so the game's back-deep group placed in it by each room draws
		// beneath everything else on the stage.
		BckDpGrp = new Group();
		ui.addActor(BckDpGrp);
		BackDeepImage = new Image(transTexture);
		BackDeepImage.setBounds(AssetsHelper.convertWidth(200), AssetsHelper.convertHeight(80), AssetsHelper.convertWidth(80), AssetsHelper.convertHeight(100));
		ui.addActor(BackDeepImage);
		// The exit tap area stays disabled until a room's door-opening animation finishes and
		// turns it on.
		BackDeepImage.setTouchable(Touchable.disabled);
		

		 DoorLeftImage = new Image(DoorLeftTexture);
		 DoorLeftImage.setPosition(AssetsHelper.convertWidth(207), AssetsHelper.convertHeight(114));
		 ui.addActor(DoorLeftImage);
		 
		 DoorRightImage = new Image(DoorRightTexture);
		 DoorRightImage.setPosition(AssetsHelper.convertWidth(236), AssetsHelper.convertHeight(114));
		 ui.addActor(DoorRightImage);
		 
		 // windowGrp is added before the room background, so the window images draw beneath it.
		 // They still get taps because the background is not touchable.
		 windowGrp = new Group();
		 ui.addActor(windowGrp);
		 scene22BgImage = new Image(scene22BgTexture);
		 scene22BgImage.setPosition(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
		 ui.addActor(scene22BgImage);
		 // With a null Touchable, scene2d's hit test treats the image as not enabled, so taps on
		 // it fall through to the actors underneath.
		 scene22BgImage.setTouchable(null);
		
		 Door_LeftPieceImage = new Image(Door_LeftPieceTexture);
		 Door_LeftPieceImage.setPosition(AssetsHelper.convertWidth(207), AssetsHelper.convertHeight(120));
		 ui.addActor(Door_LeftPieceImage);
		 Door_LeftPieceImage.setVisible(false);
		 
		 Door_RightPieceImage = new Image(Door_RightPieceTexture);
		 Door_RightPieceImage.setPosition(AssetsHelper.convertWidth(235), AssetsHelper.convertHeight(120));
		 ui.addActor(Door_RightPieceImage);
		 Door_RightPieceImage.setVisible(false);
		 
		 Scene1Image = new Image(Scene1Texture);
		 Scene1Image.setPosition(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
		 ui.addActor(Scene1Image);
		 Scene1Image.setVisible(false);
		 Scene1Image.setTouchable(null);
		
		mainTable = new Table();
		ui.addActor(mainTable);
		
		
		// Exit tap. It plays the room-switch sound, raises the CaveWayArray[8] actor, and resets
		// the level screen. Then it either hands off through game.changeScreen or, once the bee
		// room is finished, loads the next level.
		BackDeepImage.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				game.playSound(game.RoomSwitchSound);
				game.CaveWayArray[8].setZIndex(30);
				game.levelScreen.resetLevels();
				// Scene21Complete is set only by clearBeehive, so only the solved bee room takes
				// the loadNextLevel branch.
				if(Scene21Complete==false){
					
					
				 game.changeScreen(game.screen7,game.CaveWayArray[8]);
				}
				else{
					game.stopSound(game.fireSound);
					loadNextLevel();
				}
				// Turning the tap area off after one use stops a second tap from starting the
				// transition again.
				BackDeepImage.setTouchable(Touchable.disabled);
			return false;
			}});
	
	}
	/**
	 * Called on every show with game.curScene. It matches by substring, so a name containing
	 * neither scene id leaves mainTable empty.
	 */
	public void createLevel(String scn){
		BackDeepImage.setTouchable(Touchable.disabled);
		// Clearing mainTable removes the previous room's tables, overlays and listeners before the
		// new room is built.
		mainTable.clear();
		
	System.out.println("createLevel: "+scn);
			if (scn.contains("Scene21")) {
				level21Handler();			}
			if (scn.contains("Scene22")) {
				level22Handler();
					}
	}
	
	/**
	 * Sets up the triangle-door room: it resets the inventory, places the back-deep group, shows
	 * the room number, closes the doors and shows only this room's background and door pieces. It
	 * then adds the tappable triangle on the door and builds the puzzle overlay without showing it
	 * yet.
	 */
	private void level21Handler() {
		game.resetInventory();
		BckDpGrp.addActor(game.BackDeepGrp);
		game.showBackDeep(1,209,122);
		game.showLevelNos(20);
		// The door pieces may have been moved by an earlier solve, so they are returned to their
		// closed positions first.
		closedoors();
		Scene1Image.setVisible(true);
	 scene22BgImage.setVisible(false);
	 Door_LeftPieceImage.setVisible(true);
	 DoorLeftImage.setVisible(false);
	 Door_RightPieceImage.setVisible(true);
	 DoorRightImage.setVisible(false);
	
	 // table3 and group23 are new on each entry, so the puzzle always starts unsolved.
	 table3=new Table();
	 group23=new Group();
	 OnDoorTraingleImage = new Image(OnDoorTraingleTexture);
	 OnDoorTraingleImage.setPosition(AssetsHelper.convertWidth(209), AssetsHelper.convertHeight(130));
	 table3.addActor(OnDoorTraingleImage);
	 
	 OnDoorTraingleImage.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				game.playSound(game.buttonClickSound);
				addtriangleMethod();
				
				return false;}});
	
	 mainTable.addActor(table3);
	 
	 // triangleMethod fills group23 but does not attach it; addtriangleMethod attaches it on tap.
	 triangleMethod();
	
	}
	/**
	 * Opens the puzzle overlay. It attaches group23 to table3, sets its alpha to zero, then fades
	 * it in over half a second.
	 */
	private void addtriangleMethod() {
		System.out.println("screen12.addviewControllerBtn()");
		table3.addActor(group23);
		 group23.addAction(sequence(fadeOut(0),parallel(fadeIn(.5f))));
		// Raises the inventory table above its siblings on the stage so it stays drawn over the
		// overlay.
		game.inventoryTable.setZIndex(30);
	}
	/**
	 * Builds the puzzle inside group23 in this order: backdrop, triangles, tap areas, then back
	 * button. Each triangle turns by -120 degrees for each tap on its area.
	 */
	private void triangleMethod() {
		
		mainTraingleImage = new Image(TraingleTexture);
		mainTraingleImage.setPosition(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
		group23.addActor(mainTraingleImage);
		int i=0;
		// Each triangle starts with triangleCount 1 and rotation -120. One tap makes the count 2
		// and the rotation -240. A second tap makes the count 3 and the rotation -360, a full
		// turn, which checkTriangleMethod counts as correct.
		for (i = 0; i < 16; i++) {
			triangles[i] = new Image(triangleTextures[i]);
			triangles[i].setPosition(AssetsHelper.convertWidth(triangleX[i]), AssetsHelper.convertHeight(triangleY[i]));
			group23.addActor(triangles[i]);
			// rotate around the triangle's centroid
			if (triPointsUp[i]==true) {
				triangles[i].setOrigin(triangles[i].getWidth()/2, triangles[i].getHeight()/3);
			}else{
				triangles[i].setOrigin(triangles[i].getWidth()/2, triangles[i].getHeight()*2/3);
			}
			// Every triangle starts one step away from solved; see checkTriangleMethod.
			triangles[i].setRotation(-120);
			triangleCount[i]=1;
		}
		for (i = 0; i < 16; i++) {
			// The tap areas are separate images of a fixed 35 by 30 design units over each
			// triangle, so rotating a triangle never moves its hit area.
			triangleAlphaImage[i] = new Image(game.ArrowRightTexture);
			triangleAlphaImage[i].setBounds(AssetsHelper.convertWidth(triangleAlphaX[i]), AssetsHelper.convertHeight(triangleAlphaY[i]), AssetsHelper.convertWidth(35), AssetsHelper.convertHeight(30));
			group23.addActor(triangleAlphaImage[i]);
			// Z-index 50 is past the last child, which moves each tap area above every triangle in
			// group23 so it receives the touch.
			triangleAlphaImage[i].setZIndex(50);
			
			triangleAlphaImage[i].addListener(new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
					game.playSound(game.buttonClickSound);
					// The tapped image's index in triangleAlphaImage picks the triangle. The
					// rotation is set from the count, not added to, so it can never drift from
					// triangleCount.
					triangleCount[Arrays.asList(triangleAlphaImage).indexOf(event.getTarget())]+=1;
					triangles[Arrays.asList(triangleAlphaImage).indexOf(event.getTarget())].setRotation(triangleCount[Arrays.asList(triangleAlphaImage).indexOf(event.getTarget())]*(-120));
					checkTriangleMethod();
					return false;}});
		}

		
			 // The back button fades the overlay out and then detaches it. group23 keeps its
			 // triangles and counts, so reopening shows the same progress.
			 triangleBackImage = new Image(game.BackBtnTexture);
			 triangleBackImage.setPosition(AssetsHelper.convertWidth(25), AssetsHelper.convertHeight(150));
			group23.addActor(triangleBackImage);
			 
			
			 triangleBackImage.addListener(new InputListener(){
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
						game.playSound(game.buttonClickSound);
						Action completeAction=new Action() {

							@Override
							public boolean act(float delta) {
								
								table3.removeActor(group23);
								return true;
							}};
						 group23.addAction(sequence(parallel(fadeOut(.5f)),completeAction));
				
						return false;}});
			
		
	}
	/**
	 * Counts triangles whose triangleCount is a multiple of 3, which means their rotation is a
	 * whole number of turns. Only when all 16 qualify does the door open.
	 */
	private void checkTriangleMethod() {
		int num=0;
		for (int i = 0; i < 16; i++) {
			if (triangleCount[i]%3==0) {
				num+=1;
			}
		}
		// num can be at most 16, so num > 15 means every triangle is solved.
		if (num>15) {
			System.out.println("screen12.checkTriangleMethod()  "+num);
			Action completeAction=new Action() {

				@Override
				public boolean act(float delta) {
					// Runs after the overlay fades. It hides the door triangle, detaches the
					// puzzle, slides the door pieces 28 design units apart over 1.5 s, and shows
					// the full-screen ad.
					OnDoorTraingleImage.setVisible(false);
					table3.removeActor(group23);
					
					Action completeAction=new Action() {

						@Override
						public boolean act(float delta) {
							BackDeepImage.setTouchable(Touchable.enabled);
							return true;
						}};
						game.playSound(game.DoorOpenSound);
						 // Only the right piece's sequence carries the completion action, and both
						 // slides take 1.5 s, so the exit turns on when the doors finish opening.
						 Door_LeftPieceImage.addAction(sequence(moveBy(AssetsHelper.convertWidth(-28), 0, 1.5f)));
						 Door_RightPieceImage.addAction(sequence(moveBy(AssetsHelper.convertWidth(28), 0, 1.5f),completeAction));
					game.ShowFullScreenAdHndlr();
					return true;
				}};
			group23.addAction(sequence(parallel(fadeOut(.5f)),completeAction));
		}
		System.out.println("cmk   "+num);
	}
	/**
	 * Builds the bee room in scene22Grp. The intended order is: open the cupboard and take the
	 * blanket; take the axe and chop the log; drag the pieces onto the pot; take the stone and use
	 * it on the hearth stone for fire; light the log; then open the window so the bees leave.
	 */
	private void level22Handler() {
		game.resetInventory();
		BckDpGrp.addActor(game.BackDeepGrp);
	game.showBackDeep(5,207,112);
	game.showLevelNos(21);
	closedoors();
	Scene1Image.setVisible(false);
	scene22BgImage.setVisible(true);
	Door_LeftPieceImage.setVisible(false);
	DoorLeftImage.setVisible(true);
	Door_RightPieceImage.setVisible(false);
	DoorRightImage.setVisible(true);
	
	// A fresh scene22Grp each time means no actor or listener is kept from an earlier attempt.
	scene22Grp = new Table();
	mainTable.addActor(scene22Grp);
	// CupboardImage is only a tap area over the cupboard; tapping it opens the close-up in table1.
	CupboardImage = new Image(transTexture);
	 CupboardImage.setBounds(AssetsHelper.convertWidth(80), AssetsHelper.convertHeight(56),AssetsHelper.convertWidth(100),AssetsHelper.convertHeight(88));
	 scene22Grp.addActor(CupboardImage);
	 
	 // The axe appears only when the saved "Axe1" entry matches the value given to CheckData.
	 if (game.CheckData("Axe1", "")) {
		 AxeOnFloorImage = new Image(AxeOnFloorTexture);
		 AxeOnFloorImage.setPosition(AssetsHelper.convertWidth(16), AssetsHelper.convertHeight(46));
		 scene22Grp.addActor(AxeOnFloorImage);
		 
		 AxeOnFloorImage.addListener(new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
					
					// The picked item is moved from scene22Grp onto the stage before addAxe passes
					// it to game.addToInventory.
					scene22Grp.removeActor(AxeOnFloorImage);
	        		 ui.addActor(AxeOnFloorImage);
	        		 addAxe(AxeOnFloorImage);
					return false;}});
	}
	 
	 // The full and empty hive images sit at the same spot; the empty one starts hidden at zero
	 // alpha so clearBeehive can fade it in.
	 BeehiveFullImage = new Image(BeehiveFullTexture);
	 BeehiveFullImage.setPosition(AssetsHelper.convertWidth(200), AssetsHelper.convertHeight(136));
	 scene22Grp.addActor(BeehiveFullImage);
	 
	 BeehiveEmptyImage = new Image(BeehiveEmptyTexture);
	 BeehiveEmptyImage.setPosition(AssetsHelper.convertWidth(200), AssetsHelper.convertHeight(136));
	 scene22Grp.addActor(BeehiveEmptyImage);
	 BeehiveEmptyImage.setVisible(false);
	 BeehiveEmptyImage.addAction(fadeOut(0));
	 
	 PotImage = new Image(PotTexture);
	 PotImage.setPosition(AssetsHelper.convertWidth(201), AssetsHelper.convertHeight(48));
	 scene22Grp.addActor(PotImage);
	 
	 WoodlogOnPotImage = new Image(WoodlogOnPotTexture);
	 WoodlogOnPotImage.setPosition(AssetsHelper.convertWidth(211), AssetsHelper.convertHeight(80));
	 scene22Grp.addActor(WoodlogOnPotImage);
	 fireSet=false;
	 // Lighting the log works only while the fire item is the selected inventory item. It attaches
	 // the animated fireGroup, restarts the frame counter and sets fireSet, which makes render
	 // animate the flames and start spawning bees.
	 WoodlogOnPotImage.addListener(new InputListener(){
		 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			 if (game.inventorySelectObj1==game.FireInventory1Image) {
				 	game.removeFromInventory(game.FireInventory1Image);
				 	scene22Grp.addActor(fireGroup);
				 	
				 	fireVar=0;
				 	fireSet=true;
				 	game.playMusic(game.fireSound);
				}
			return false;}
		 });
	 
	 // The pot's bounds are taken once, in scene22Grp coordinates, which is the same space as
	 // WoodGrp's position used in the drop test.
	 potRect=new Rectangle(PotImage.getX(), PotImage.getY(), PotImage.getWidth(), PotImage.getHeight());
	 
	 // FireImage is prepared only while the saved "Stone1" entry is not "used"; it is the image
	 // later handed to addFire when the stone is used.
	 if (!game.CheckData("Stone1", "used")) {
		 FireImage = new Image(game.FireInventory1Texture);
		 FireImage.setPosition(AssetsHelper.convertWidth(164), AssetsHelper.convertHeight(60));
		 
	}
	 // The loose stone appears only when "Stone1" matches the value given to CheckData; tapping it
	 // moves it to the inventory, like the axe.
	 if (game.CheckData("Stone1", "")) {
		 Stone2Image = new Image(StoneBackTexture);
		 Stone2Image.setPosition(AssetsHelper.convertWidth(278), AssetsHelper.convertHeight(76));
		 scene22Grp.addActor(Stone2Image);
		 
		 Stone2Image.addListener(new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
					
					scene22Grp.removeActor(Stone2Image);
	        		 ui.addActor(Stone2Image);
	        		 addStone(Stone2Image);
					return false;}});
	}
		 
		 
		 
		 // The chopping puzzle is built only while "Axe1" is not "used". Until its pieces reach
		 // the pot, the log on the pot stays hidden.
		 if (!game.CheckData("Axe1","used")) {
			 WoodlogOnPotImage.setVisible(false);
			 WoodGrp = new Group();
			 WoodGrp.setPosition(AssetsHelper.convertWidth(310), AssetsHelper.convertHeight(50));
			 scene22Grp.addActor(WoodGrp);
			 
			 WoodlogBigCut1Image = new Image(WoodlogBigCut1Texture);
			 WoodlogBigCut2Image = new Image(WoodlogBigCut2Texture);
			 WoodlogBigCut3Image = new Image(WoodlogBigCut3Texture);
			 
			 WoodpieceGrp = new Group();
			 WoodGrp.addActor(WoodpieceGrp);
			 
			 WoodlogBackPieceCut1Image = new Image(WoodlogBackPieceCut1Texture);
			 WoodlogBackPieceCut1Image.setPosition(AssetsHelper.convertWidth(7), AssetsHelper.convertHeight(2));
			 WoodlogBackPieceCut2Image = new Image(WoodlogBackPieceCut2Texture);
			 WoodlogBackPieceCut2Image.setPosition(AssetsHelper.convertWidth(20), AssetsHelper.convertHeight(2));
			 WoodlogBackPieceCut3Image = new Image(WoodlogBackPieceCut3Texture);
			 WoodlogBackPieceCut3Image.setPosition(AssetsHelper.convertWidth(55), AssetsHelper.convertHeight(2));
			 
			 WoodlogFrontPieceCut1Image = new Image(WoodlogFrontPieceCut3Texture);
			 WoodlogFrontPieceCut1Image.setPosition(AssetsHelper.convertWidth(8), AssetsHelper.convertHeight(4));
			 WoodlogFrontPieceCut1Image.setRotation(90);
			 WoodlogFrontPieceCut2Image = new Image(WoodlogFrontPieceCut2Texture);
			 WoodlogFrontPieceCut2Image.setPosition(AssetsHelper.convertWidth(33), AssetsHelper.convertHeight(4));
			 WoodlogFrontPieceCut3Image = new Image(WoodlogFrontPieceCut1Texture);
			 WoodlogFrontPieceCut3Image.setPosition(AssetsHelper.convertWidth(47), AssetsHelper.convertHeight(8));
			 WoodlogFrontPieceCut3Image.setRotation(-90);
			 
			 // Indices 0 to 2 are the big log in its three cut stages. Indices 3 to 8 are the
			 // pieces, kept in WoodpieceGrp so they drag as one unit.
			 WoodArr = new Image[]{WoodlogBigCut1Image,WoodlogBigCut2Image,WoodlogBigCut3Image,WoodlogBackPieceCut1Image,WoodlogBackPieceCut2Image,WoodlogBackPieceCut3Image,
					 WoodlogFrontPieceCut1Image,WoodlogFrontPieceCut2Image,WoodlogFrontPieceCut3Image};
			 woodindx=0;
			 
			 // Only WoodArr[0] starts visible; every other stage is revealed by chopping.
			 for (int i = 0; i < WoodArr.length; i++) {
				 if (i<3) {
					 WoodGrp.addActor(WoodArr[i]);
				}else {
					WoodpieceGrp.addActor(WoodArr[i]);
				}
				 if (i!=0) {
					 WoodArr[i].setVisible(false);
				}
				 
				 if (i<3) {
					 // Each axe tap removes the tapped stage and shows the next one. Starting at
					 // woodindx 0: the first tap shows cut 2 (index 1), the second shows cut 3
					 // (index 2), and the third reaches index 3, which reveals all six pieces and
					 // uses up the axe.
					 WoodArr[i].addListener(new InputListener(){
						 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							 if (game.inventorySelectObj1==game.AxeInventory1Image) {
								 	WoodGrp.removeActor(event.getListenerActor());
								 	woodindx+=1;
								 	WoodArr[woodindx].setVisible(true);
								 	// At woodindx 3 the rest of WoodArr is the pieces group, so
								 	// the loop makes indices 3 through 8 visible.
								 	if (woodindx==3) {
								 		game.removeFromInventory(game.AxeInventory1Image);
								 		for (int i = woodindx; i < WoodArr.length; i++) {
								 			WoodArr[i].setVisible(true);
										}
								 		return false;
									}
								}
							return false;}
						 });
						 
				}
				 
			}
			 
			 // Drags the whole pieces group. Returning true from touchDown is what makes scene2d
			 // send the later drag and touchUp events to this listener.
			 WoodpieceGrp.addListener(new InputListener(){
				 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
					 // The grab point is stored in the group's local space, so the drag below can
					 // keep the same point under the finger.
					 wpX=x;
					 wpY=y;
					 return true;}
				 public void touchDragged(InputEvent event, float x, float y, int pointer){
					 // Moving the group by how far the touch has shifted from the grab point. For
					 // example, grabbed at x 10 and now at x 25, the group moves 15 units right.
					 event.getListenerActor().setPosition(event.getListenerActor().getX() + x -wpX, event.getListenerActor().getY() + y -wpY);
				 }
				 public void touchUp(InputEvent event, float x, float y, int pointer, int button){
					 // The drop test uses the pieces group's offset inside WoodGrp plus WoodGrp's
					 // position, with the size of the last big-log image, and checks it against
					 // the pot's bounds.
					 Rectangle rect2=new Rectangle(WoodGrp.getX()+event.getListenerActor().getX(), WoodGrp.getY()+event.getListenerActor().getY(), WoodlogBigCut3Image.getWidth(),WoodlogBigCut3Image.getHeight());
					 if (potRect.overlaps(rect2)==true) {
						WoodGrp.clear();
						 WoodlogOnPotImage.setVisible(true);
						 scene22Grp.removeActor(WoodGrp);
					}else{
						 // A drop that misses the pot snaps the pieces back to their starting spot
						 // inside WoodGrp.
						 WoodpieceGrp.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
					}
			       }
				 });
			 
				
		}
	 
	 
	 // Three window images are stacked at one position. The last one added, which uses the
	 // WindowOpen1 region, is drawn on top.
	 window1Image = new Image(WindowOpen3Texture);
	 window2Image = new Image(WindowOpen2Texture);
	 window3Image = new Image(WindowOpen1Texture);
		
	   // windowOpen is reset on every entry to this room, so the bees loop again until the window
	   // is opened.
	   windowArr = new Image[] {window1Image,window2Image,window3Image};
	    windowOpen=false;
		 for (int i = 0; i < windowArr.length; i++) {
			 windowArr[i].setPosition(AssetsHelper.convertWidth(360), AssetsHelper.convertHeight(140));
			 windowGrp.addActor(windowArr[i] );
			 
			 // Index 0 gets no listener, so it always stays. Tapping either of the other two
			 // removes that image and sets windowOpen, which changes the path of later bee
			 // flights.
			 if (i%3!=0) {
				 System.out.println("i: "+i);
				 windowArr[i].addListener(new InputListener(){
					 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

						 windowGrp.removeActor(event.getListenerActor());
						 windowOpen=true;
						 return false;}
					 });}
				
			
		}
		 // Bee counters and the failure timer are reset here so a new attempt starts with no bees
		 // counted.
		 beeindx=0;
		 beeExitCount=0;
		 beewinSet=false;
		 beewinVar=0;
		 CupBoardZoom();
	 
	 
	 // Opens the cupboard close-up built by CupBoardZoom just above.
	 CupboardImage.addListener(new InputListener(){
		 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			 CupBoardClickHndlr();
			 return false;}
		 });
	 
	 
	 
	 // The flame is built as 25 frames for each of two flames side by side, all stacked at one
	 // spot. Only the current frame of each flame is visible. The group is attached only when the
	 // log is lit.
	 fireGroup = new Group();
	 fireGroup.setPosition(AssetsHelper.convertWidth(168), AssetsHelper.convertHeight(68));
	 fireImageArr = new Image[25][2];
	
	 for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 2; j++) {
				Image fireimg = new Image(fireTextureArr[i]);

				if (j==0) {
					fireimg.setX(AssetsHelper.convertWidth(0));
				}
				if (j==1) {
					fireimg.setX(AssetsHelper.convertWidth(20));
				}
				fireGroup.addActor(fireimg);
				
				// Column 0 shows frame fireindx1 and column 1 shows frame fireindx2; render later
				// swaps the visible frame in each column.
				if (j==0 && i!= fireindx1 ) {
					fireimg.setVisible(false);
				}
				if (j==1 && i!= fireindx2 ) {
					fireimg.setVisible(false);
				}
				
				fireImageArr[i][j] =fireimg;
				fireimg.setTouchable(null);
			}
				
				}
	 
	 
	 // The hearth stone is where the stone item is used. It creates the fire item by putting
	 // FireImage on the stage and passing it to addFire.
	 Stone1Image = new Image(StoneFrontTexture);
	 Stone1Image.setPosition(AssetsHelper.convertWidth(164), AssetsHelper.convertHeight(60));
	 scene22Grp.addActor(Stone1Image);
	 
	 
	 Stone1Image.addListener(new InputListener(){
		 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			 if (game.inventorySelectObj1==game.StoneInventory1Image) {
				 	game.removeFromInventory(game.StoneInventory1Image);
				 	
				 	ui.addActor(FireImage);
	        		 addFire(FireImage);
				}
			return false;}
		 });
	 
	 
	 
	// fadein fadeout
	 BlackBgImage = new Image(AssetsHelper.CaveWayTexture);
	 // A full-screen overlay that starts hidden and transparent. showBeeattack and showreplay make
	 // it visible and fade it in.
	 BlackBgImage.setBounds(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0), AssetsHelper.assumedWidth , AssetsHelper.assumedHeight);
		mainTable.addActor(BlackBgImage);
		BlackBgImage.setVisible(false);
		BlackBgImage.addAction(fadeOut(0));
	 
	 // The stung text and replay button are built here but not attached; showBeeattack attaches
	 // the stung text when it runs.
	 StungTextImage = new Image(StungTextTexture);
	 StungTextImage.setPosition(AssetsHelper.convertWidth(80), AssetsHelper.convertHeight(150));
		 
	 ReplayBtnImage = new Image(ReplayBtnTexture);
	 ReplayBtnImage.setPosition(AssetsHelper.convertWidth(200), AssetsHelper.convertHeight(100));
	
	 LevelIncomTextImage = new Image(LevelIncomTextTexture);
	 LevelIncomTextImage.setPosition(AssetsHelper.convertWidth(130), AssetsHelper.convertHeight(150));
	 mainTable.addActor(LevelIncomTextImage);
	 
	 LevelIncomTextImage.setVisible(false);
		LevelIncomTextImage.addAction(fadeOut(0));
	 
		 // Replay discards this screen's stage and shows a brand-new Screen7, so every field,
		 // including initSet, starts from its default.
		 ReplayBtnImage.addListener(new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
					
					
					game.screen7.dispose();
					game.screen7=new Screen7(game);
					
					game.setScreen(game.screen7);
					return false;}});
		 
		
	}

	
	/**
	 * Cancels any running door slides and puts all four door images back to their closed
	 * positions. This must happen before a room can run its opening slide again.
	 */
	private void closedoors() {
		 
		DoorLeftImage.clearActions();
		DoorRightImage.clearActions();
		Door_LeftPieceImage.clearActions();
		Door_RightPieceImage.clearActions();
		
		DoorLeftImage.setPosition(AssetsHelper.convertWidth(207), AssetsHelper.convertHeight(114));
		DoorRightImage.setPosition(AssetsHelper.convertWidth(236), AssetsHelper.convertHeight(114));
		
		Door_LeftPieceImage.setPosition(AssetsHelper.convertWidth(207), AssetsHelper.convertHeight(120));
		Door_RightPieceImage.setPosition(AssetsHelper.convertWidth(235), AssetsHelper.convertHeight(120));
	}
	private void closedoor(float dur) {
		DoorLeftImage.addAction(parallel(moveTo(AssetsHelper.convertWidth(205), AssetsHelper.convertHeight(122), dur)));
		DoorRightImage.addAction(parallel(moveTo(AssetsHelper.convertWidth(234), AssetsHelper.convertHeight(122), dur)));
	
		
	}
	
	
	
	/**
	 * Plays the click sound, attaches the cupboard close-up to mainTable, and fades it in from
	 * zero alpha over half a second.
	 */
	private void CupBoardClickHndlr() {
		game.playSound(game.buttonClickSound);
		mainTable.addActor(table1);
		table1.addAction(sequence(fadeOut(0),parallel(fadeIn(.5f))));
	}
	/**
	 * Builds the cupboard close-up in table1. From back to front: the inside, the blanket, the two
	 * doors, the frame, then each rod with a larger drag area and an end piece. The blanket can be
	 * taken only after render sees both rods pulled open at once.
	 */
	private void CupBoardZoom() {
		table1 = new Table();
		CupboardPieceInsideImage = new Image(CupboardPieceInsideTexture);
		CupboardPieceInsideImage.setPosition(AssetsHelper.convertWidth(114 ), AssetsHelper.convertHeight(58));
		table1.addActor(CupboardPieceInsideImage);
		
		
		
		
		
		// Both flags restart false on every entry; BlanketSet also controls whether the bees
		// attack.
		BlanketSet=false;
		CupboardComplete=false;
		BlanketImage = new Image(BlanketTexture);
		BlanketImage.setPosition(AssetsHelper.convertWidth(200 ), AssetsHelper.convertHeight(114));
		table1.addActor(BlanketImage);
		// The blanket ignores touches until render enables it once CupboardComplete is true.
		BlanketImage.setTouchable(Touchable.disabled);
		
		// BlnktGrp holds the "wearing the blanket" message and figure. It lives in scene22Grp, so
		// it stays on screen after the close-up closes.
		BlnktGrp = new Group();
		scene22Grp.addActor(BlnktGrp);
		
		
		BlanketWornTextImage = new Image(BlanketWornTextTexture);
		BlanketWornTextImage.setPosition(AssetsHelper.convertWidth(94), AssetsHelper.convertHeight(252));
		BlnktGrp.addActor(BlanketWornTextImage);
		
		ManWornBlanketImage = new Image(ManWornBlanketTexture);
		ManWornBlanketImage.setPosition(AssetsHelper.convertWidth(240), AssetsHelper.convertHeight(0));
		BlnktGrp.addActor(ManWornBlanketImage);
		
		BlnktGrp.setVisible(false);
		BlnktGrp.addAction(fadeOut(0));
		// Taking the blanket fades out the close-up and then removes it. The message then fades in
		// over 0.5 s, holds at full alpha for 1 s, fades out over 0.5 s and is removed. Setting
		// BlanketSet stops the sting sequence in moveBees.
		BlanketImage.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.playSound(game.buttonClickSound);
				table1.removeActor(BlanketImage);
				Action completeAction = new Action() {

					@Override
					public boolean act(float delta) {
						Action completeAction = new Action() {

							@Override
							public boolean act(float delta) {
								scene22Grp.removeActor(BlnktGrp);
								BlnktGrp.clear();
								return true;
							}
						};
						mainTable.removeActor(table1);
						BlnktGrp.setVisible(true);
						// The second fadeIn starts at full alpha, so it only holds the message on
						// screen for one second.
						BlnktGrp.addAction(sequence(fadeIn(.5f),fadeIn(1f),fadeOut(.5f),completeAction));
						return true;
					}
				};
				table1.addAction(sequence(parallel(fadeOut(.5f)), completeAction));
				BlanketSet=true;
				game.playSound(game.Cloth_fallingSound);
				return false;
			}
		});
		
		
		// The door start positions are read after setPosition, so touchUp snaps back to exactly
		// where they were built.
		CupboardLeftDoorImage = new Image(CupboardLeftDoorTexture);
		CupboardLeftDoorImage.setPosition(AssetsHelper.convertWidth(114 ), AssetsHelper.convertHeight(60));
		table1.addActor(CupboardLeftDoorImage);
		CupboardLeftDoorImage.setTouchable(null);
		leftDoorStartX=CupboardLeftDoorImage.getX();
		
		CupboardRightDoorImage= new Image(CupboardRightDoorTexture);
		CupboardRightDoorImage.setPosition(AssetsHelper.convertWidth(254 ), AssetsHelper.convertHeight(60));
		table1.addActor(CupboardRightDoorImage);
		CupboardRightDoorImage.setTouchable(null);
		rightDoorStartX=CupboardRightDoorImage.getX();
		
		// The frame is drawn over the doors and cannot be touched, so drags reach the rod areas
		// and not the frame.
		CupboardZoomImage = new Image(CupboardZoomTexture);
		CupboardZoomImage.setPosition(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
		table1.addActor(CupboardZoomImage);
		CupboardZoomImage.setTouchable(null);
		
		
		CupboardLeftRodImage = new Image(CupboardLeftRodTexture);
		CupboardLeftRodImage.setPosition(AssetsHelper.convertWidth(170), AssetsHelper.convertHeight(234));
		table1.addActor(CupboardLeftRodImage);
		// The rod drag area is larger than the rod image: 80 by 70 design units, starting 30 units
		// below it. The rod image is moved to the drag area's X while dragging.
		CupboardLeftRod1Image = new Image(transTexture);
		CupboardLeftRod1Image.setBounds(AssetsHelper.convertWidth(170), AssetsHelper.convertHeight(204), AssetsHelper.convertWidth(80), AssetsHelper.convertHeight(70));
		table1.addActor(CupboardLeftRod1Image);
		leftRodStartX=CupboardLeftRodImage.getX();
		CupboardLeftPieceImage = new Image(CupboardLeftPieceTexture);
		CupboardLeftPieceImage.setPosition(AssetsHelper.convertWidth(112), AssetsHelper.convertHeight(208));
		table1.addActor(CupboardLeftPieceImage );
	
		
		CupboardRightRodImage = new Image(CupboardRightRodTexture);
		CupboardRightRodImage.setPosition(AssetsHelper.convertWidth(260), AssetsHelper.convertHeight(220));
		table1.addActor(CupboardRightRodImage);
		rightRodStartX=CupboardRightRodImage.getX();
		CupboardRightRod1Image= new Image(transTexture);
		CupboardRightRod1Image.setBounds(AssetsHelper.convertWidth(260), AssetsHelper.convertHeight(190), AssetsHelper.convertWidth(80), AssetsHelper.convertHeight(70));
		table1.addActor(CupboardRightRod1Image);
		
		CupboardRightPieceImage= new Image(CupboardRightPieceTexture);
		CupboardRightPieceImage.setPosition(AssetsHelper.convertWidth(318), AssetsHelper.convertHeight(208));
		table1.addActor(CupboardRightPieceImage);
		

		// Left rod drag. The left rod moves only from its start at 170 toward 126 design units.
		// render opens the cupboard when it is left of 132 while the right rod is also held open.
		CupboardLeftRod1Image.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// CupboardLSet is true only while this rod is held; render needs both rods held at
				// once, which takes two fingers.
				CupboardLSet=true;
				leftRodGrabX = x;
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// the rod only slides left; the door moves twice as far
				if ((event.getListenerActor().getX() + x - leftRodGrabX < event.getListenerActor().getX())
						&& (event.getListenerActor().getX() + x - leftRodGrabX > AssetsHelper.convertWidth(126))) {
					// For example, dragging the rod from 170 to 130 design units moves it 40 units
					// left and slides the left door 80 units left.
					event.getListenerActor().setX(event.getListenerActor().getX() + x - leftRodGrabX);
					CupboardLeftRodImage.setX(event.getListenerActor().getX());
					CupboardLeftDoorImage.setX(CupboardLeftDoorImage.getX()+((x-leftRodGrabX)*2));
					
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				CupboardLSet=false;
				// Once the cupboard has opened, releasing a rod leaves everything where it is.
				// Before that, the rod and door snap back to their start positions.
				if (CupboardComplete== false) {
					
				
				event.getListenerActor().setX(leftRodStartX);
				CupboardLeftRodImage.setX(event.getListenerActor().getX());
				CupboardLeftDoorImage.setX(leftDoorStartX);
				}
			}

		});

		// Right rod drag, the mirror of the left rod. It moves from its start at 260 toward 304,
		// and counts as open past 300.
		CupboardRightRod1Image.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				CupboardRSet=true;
				rightRodGrabX = x;
				
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// the rod only slides right; the door moves twice as far
				if ((event.getListenerActor().getX() + x - rightRodGrabX > event.getListenerActor().getX())
						&& (event.getListenerActor().getX() + x - rightRodGrabX < AssetsHelper.convertWidth(304))) {
					event.getListenerActor().setX(event.getListenerActor().getX() + x - rightRodGrabX);
					CupboardRightRodImage.setX(event.getListenerActor().getX());
					CupboardRightDoorImage.setX(CupboardRightDoorImage.getX()+((x-rightRodGrabX)*2));
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				CupboardRSet=false;
				if (CupboardComplete== false) {
				event.getListenerActor().setX(rightRodStartX);
				CupboardRightRodImage.setX(event.getListenerActor().getX());
				CupboardRightDoorImage.setX(rightDoorStartX);
				}
			}
		});

		// Closing the close-up fades table1 out and then detaches it. table1 is kept, so the rods
		// and blanket keep their state the next time it opens.
		PopupClose1Image = new Image(game.BackBtnTexture);
		PopupClose1Image.setPosition(AssetsHelper.convertWidth(20), AssetsHelper.convertHeight(160));
		table1.addActor(PopupClose1Image);
		
		PopupClose1Image.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.playSound(game.buttonClickSound);
				Action completeAction = new Action() {

					@Override
					public boolean act(float delta) {
						
						mainTable.removeActor(table1);
						return true;
					}
				};
				table1.addAction(sequence(parallel(fadeOut(.5f)), completeAction));
				return false;
			}
		});
	
	}
	
	/**
	 * Spawns one bee at the hive and counts it in beeindx, which moveBees uses for the sting and
	 * failure checks. render calls this at most 40 times per attempt.
	 */
	private void createBeeFly() {
		Image bee = new Image(SmallBeeTexture);
		bee.setPosition(AssetsHelper.convertWidth(240), AssetsHelper.convertHeight(150));
		scene22Grp.addActor(bee);
		beeindx+=1;
		moveBees(bee);
	}

	/**
	 * Gives a bee its next flight. It either loops over two random points and calls itself again
	 * at the end, or, when the room allows, takes one random point and then leaves through the
	 * window. The blanket and window flags are read each time a loop ends, so a bee that is
	 * already flying changes path only at its next leg.
	 */
	private void moveBees(Image bee) {
		Action completeAction = new Action() {

			@Override
			public boolean act(float delta) {
				this.getActor().addAction(fadeOut(.5f));
				return true;
			}
		};
		
		// Runs when a bee reaches the window. It removes the bee and counts the exit; the 34th
		// exit starts clearBeehive.
		Action completeAction1 = new Action() {

			@Override
			public boolean act(float delta) {
				this.getActor().clear();
				scene22Grp.removeActor(this.getActor());
				beeExitCount+=1;
				if (beeExitCount==34) {
					
					clearBeehive();
				}
				return true;
			}
		};
		
		// Looping continuation: it calls moveBees again on the same bee, which chooses the next
		// flight from the flags at that moment.
		Action completeAction2 = new Action() {

			@Override
			public boolean act(float delta) {
				moveBees(((Image)this.getActor()));
				return true;
			}
		};
		
		
		// Without the blanket, the fourteenth spawned bee sets off the sting sequence. beeindx
		// counts spawns, not flight legs; only the bee just spawned has no flight yet, so a bee
		// ending a loop meanwhile does not set it off again.
		if (BlanketSet==false && beeindx==14 && !bee.hasActions()) {
			showBeeattack();
		}
		
		// Once the blanket is taken and the window is open, a looping bee flies one more random
		// leg and then exits at the window. Only these exits are counted in beeExitCount.
		if (BlanketSet==true && windowOpen==true ) {
			// fly around once more, then leave through the window
			int randx3 = MathUtils.random(0, AssetsHelper.assumedWidth-40);
			int randy3 = MathUtils.random(20, AssetsHelper.assumedHeight-80);
				
			bee.addAction(sequence(moveTo(AssetsHelper.convertWidth(randx3), AssetsHelper.convertHeight(randy3), 1.5f, linear),parallel(moveTo(AssetsHelper.convertWidth(360), AssetsHelper.convertHeight(140), 1.5f, linear)),
					fadeOut(.1f),completeAction1));
		}else{
		// A looping leg is two 2-second moves, so each bee checks the flags again about every 4
		// seconds.
		int randx1 = MathUtils.random(0, AssetsHelper.assumedWidth-40);
		int randy1 = MathUtils.random(20, AssetsHelper.assumedHeight-80);
		int randx2 = MathUtils.random(0, AssetsHelper.assumedWidth-40);
		int randy2 = MathUtils.random(20, AssetsHelper.assumedHeight-80);
			bee.addAction(sequence(moveTo(AssetsHelper.convertWidth(randx1), AssetsHelper.convertHeight(randy1), 2.0f, linear),moveTo(AssetsHelper.convertWidth(randx2), AssetsHelper.convertHeight(randy2), 2.0f,linear),completeAction2));
		}
		
		// With the blanket taken and the window still shut, the 40th bee starts the failure timer
		// that render counts in beewinVar.
		if (windowOpen==false) {
			if (BlanketSet==true && beeindx==40 ) {
				beewinSet=true;
			}
		}
		
		
	}
	
	
	
	/**
	 * Failure prompt for bees kept inside. It raises the black overlay and the "level incomplete"
	 * text above their mainTable siblings, then fades the overlay in over 2 s and the text over
	 * 1.6 s.
	 */
	private void showreplay() {
		BlackBgImage.setZIndex(20);
	
		BlackBgImage.setVisible(true);
		BlackBgImage.addAction(fadeIn(2f));
	 LevelIncomTextImage.setZIndex(20);
		
		
	
		LevelIncomTextImage.setVisible(true);
		LevelIncomTextImage.addAction(sequence(fadeIn(1.6f)));
		
	
	}
	
	
	/**
	 * Sting sequence. Three big bees start at the hive at half scale and grow to 1.5 scale as they
	 * fly 1 s toward different spots. They then hold for 2.4 s, fade out together over 0.7 s and
	 * are removed. The black overlay fades in, and the stung text appears once its 1.6 s fade
	 * finishes.
	 */
	private void showBeeattack() {
		
		BlackBgImage.setZIndex(20);
		BigBee1Image = new Image(BigBeeTexture);
		 BigBee1Image.setPosition(AssetsHelper.convertWidth(240), AssetsHelper.convertHeight(150));
		 scene22Grp.addActor(BigBee1Image);
		 BigBee1Image.setScale(.5f,.5f);
		 BigBee2Image = new Image(BigBeeTexture);
		 BigBee2Image.setPosition(AssetsHelper.convertWidth(240), AssetsHelper.convertHeight(150));
		 scene22Grp.addActor(BigBee2Image);
		 BigBee2Image.setScale(.5f,.5f);
		 BigBee3Image = new Image(BigBeeTexture);
		 BigBee3Image.setPosition(AssetsHelper.convertWidth(240), AssetsHelper.convertHeight(150));
		 scene22Grp.addActor(BigBee3Image);
		 BigBee3Image.setScale(.5f,.5f);
		 BlackBgImage.setVisible(true);
		 
		 
		 Action completeAction = new Action() {

				@Override
				public boolean act(float delta) {
					 Action completeAction = new Action() {

							@Override
							public boolean act(float delta) {
								scene22Grp.removeActor(BigBee1Image);
						    	scene22Grp.removeActor(BigBee2Image);
						    	scene22Grp.removeActor(BigBee3Image);
								return true;
							}
						};
					 
					 BigBee1Image.addAction(sequence(fadeOut(.7f)));
					 BigBee2Image.addAction(sequence(fadeOut(.7f)));
					 BigBee3Image.addAction(sequence(fadeOut(.7f),completeAction));
							return true;
				}
			};
			
			
		 // scaleBy(1, 1) adds 1 to the starting scale of 0.5, so each bee ends at 1.5. The later
		 // fadeIn on an already opaque bee only adds a pause.
		 BigBee1Image.addAction(sequence(parallel(scaleBy(1, 1,1,Interpolation.linear),moveBy(AssetsHelper.convertWidth(-240), AssetsHelper.convertHeight(-20), 1f, linear)),fadeIn(2.4f)));
		 BigBee2Image.addAction(sequence(parallel(scaleBy(1, 1,1,Interpolation.linear),moveBy(AssetsHelper.convertWidth(-100), AssetsHelper.convertHeight(-160), 1f, linear)),fadeIn( 2.4f)));
		 BigBee3Image.addAction(sequence(parallel(scaleBy(1, 1,1,Interpolation.linear),moveBy(AssetsHelper.convertWidth(-10), AssetsHelper.convertHeight(-40), 1f, linear)),fadeIn(2.4f),completeAction));
		 
		 BlackBgImage.addAction(fadeIn(2f));
		 mainTable.addActor(StungTextImage);
		 StungTextImage.setVisible(false);
		 // The stung text is hidden while its alpha rises, so it appears all at once at full alpha
		 // after 1.6 s.
		 Action completeAction2 = new Action() {

				@Override
				public boolean act(float delta) {
					 
					 StungTextImage.setVisible(true);
							return true;
							}};
		 StungTextImage.addAction(sequence(fadeIn(1.6f),completeAction2));
		 
		
	}
	
	/**
	 * Runs once, when the 34th bee has left. Over 2 s the full hive fades out as the empty hive
	 * fades in. The full hive is then removed, and the empty one briefly shows and fades over 2 s.
	 * Then the doors slide 40 design units apart, and the exit turns on when the right door stops.
	 */
	private void clearBeehive() {
		
		 Action completeAction2 = new Action() {

			@Override
			public boolean act(float delta) {
				Action completeAction1 = new Action() {

			@Override
				public boolean act(float delta) {
					 Action completeAction = new Action() {

							@Override
							public boolean act(float delta) {
								BackDeepImage.setTouchable(Touchable.enabled);
								return true;
							}};
				game.playSound(game.DoorOpenSound);
					scene22Grp.removeActor(BeehiveEmptyImage);
					 DoorLeftImage.addAction(parallel(moveBy(AssetsHelper.convertWidth(-40), 0, 1.5f)));
			        	 DoorRightImage.addAction(sequence(parallel(moveBy(AssetsHelper.convertWidth(40), 0, 1.5f)),completeAction));
			        	 // This flag changes the exit tap to loadNextLevel rather than a normal
			        	 // screen change.
			        	 Scene21Complete=true;
			        	game.ShowFullScreenAdHndlr();
			        	 
					return true;
				}};
				
			scene22Grp.removeActor(BeehiveFullImage);
			BeehiveEmptyImage.addAction(sequence(fadeIn(.7f),fadeOut(2f),completeAction1));
			
			return true;
		}};
		
		BeehiveFullImage.addAction(sequence(fadeOut(2f)));
		BeehiveEmptyImage.addAction(sequence(fadeIn(2f),completeAction2));
		BeehiveEmptyImage.setVisible(true);
		
		
		
		
	}
	
	
	/**
	 * Moves on to the next level through the loading screen. Scene21Complete is cleared first, so
	 * a later visit to this screen does not start already finished.
	 */
	public void loadNextLevel() {
		Scene21Complete=false;
		game.currentLevel="Level10";
		game.setScreen(game.loadingScreen);
		game.currentScreen=game.screen8;
		 game.loadingScreen.loadCurrentLevel();
	}
	
	/**
	 * Each call makes a new inventory icon whose tap selects it as the slot-1 object. Listeners
	 * compare game.inventorySelectObj1 against it by reference.
	 */
	public void addAxe(Image img) {
		game.AxeInventory1Image = new Image(game.AxeInventoryTexture);
		game.AxeInventory1Image.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				
				game.selectInventory(game.AxeInventory1Image, 1);
				return false;}});
		// The tapped room image is passed along with the icon; the offset is in design units,
		// scaled like every other position.
		game.addToInventory(img, game.AxeInventory1Image, AssetsHelper.convertWidth(4), AssetsHelper.convertHeight(2));
		
	}
	/**
	 * Same pattern as addAxe, for the stone item that the hearth stone accepts.
	 */
	public void addStone(Image img) {
		game.StoneInventory1Image = new Image(game.StoneInventory1Texture);
		game.StoneInventory1Image.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				
				game.selectInventory(game.StoneInventory1Image, 1);
				return false;}});
		game.addToInventory(img, game.StoneInventory1Image, AssetsHelper.convertWidth(4), AssetsHelper.convertHeight(2));
		
	}
	
	/**
	 * Same pattern for the fire item; the log on the pot accepts it only while it is the selected
	 * object.
	 */
	public void addFire(Image img) {
		game.FireInventory1Image = new Image(game.FireInventory1Texture);
		game.FireInventory1Image.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				
				game.selectInventory(game.FireInventory1Image, 1);
				return false;}});
		game.addToInventory(img, game.FireInventory1Image, AssetsHelper.convertWidth(4), AssetsHelper.convertHeight(2));
		
	}

	/**
	 * Runs every frame. It draws the stage, then steps the frame-based timers: the star animation,
	 * the cupboard check, the fire frames, bee spawning and the failure timer. These timers count
	 * render calls, not seconds, so their timing depends on frame rate.
	 */
	@Override
	public void render(float delta) {
		  Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1.0f);
	        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				// Capping the step at 1/30 s keeps a long stall from making actions jump: a 0.2 s
				// gap still advances actions by only about 0.033 s.
				ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
				ui.draw();
				
				// Star animation driven by the game's frame counter: a frame is shown at 0,
				// swapped every istarTime frames while frames remain, and removed when the count
				// reaches the array length. For example, with istarTime 10 and three entries,
				// swaps happen at frames 10 and 20, and everything stops at 30.
				if (game.istarSet) {
					if (game.istarVar  % game.istarTime == 0) {
						
						if (game.istarVar  == 0) {
							game.showistarAnimation();
						}else{
							
							if (game.istarVar  / game.istarTime < game.istarArray.length) {
								game.removeistarAnimation();
								game.showistarAnimation();
							}else if (game.istarVar  / game.istarTime == game.istarArray.length) {
								game.removeistarAnimation();
								game.istarSet = false;
							}
							
						}
					}
                    
                    game.istarVar ++;
                 }
				
				// both rods pulled apart far enough: the cupboard opens, once
				if (CupboardComplete== false && CupboardLSet== true && CupboardRSet== true && CupboardLeftRodImage.getX() < AssetsHelper.convertWidth(132) && CupboardRightRodImage.getX() > AssetsHelper.convertWidth(300)  ) {
					game.playSound(game.CupboardOpenSound);
					CupboardComplete=true;
					// The blanket becomes takeable at the same moment the cupboard locks open;
					// CupboardComplete being true keeps this block from running again.
					BlanketImage.setTouchable(Touchable.enabled);
				}
				
				// Starts when the log is lit. fireVar counts frames from that moment and drives
				// both the flame frames and the bee timing.
				if (fireSet==true ) {
					
					fireVar += 1;

					// Every 8th frame both flames advance one frame and wrap after frame 24. At 60
					// fps that is 7.5 frames per second, so the 25-frame loop takes about 3.3 s.
					if (fireVar % 8 == 0) {
						
						fireImageArr[fireindx1][0].setVisible(false);
						fireImageArr[fireindx2][1].setVisible(false);
						fireindx1+=1;
						if (fireindx1==25) {
							fireindx1=0;
						}
						fireindx2+=1;
						if (fireindx2==25) {
							fireindx2=0;
						}
						fireImageArr[fireindx1][0].setVisible(true);
						fireImageArr[fireindx2][1].setVisible(true);
						
						
						
					}
					// The first bee comes at fireVar 60, then one every 30 frames. So the 14th
					// bee, which triggers the sting without the blanket, comes at frame 450 (about
					// 7.5 s at 60 fps), and the 40th at frame 1230.
					if (fireVar > 40) {
						if (fireVar % 30 == 0) {
							if (beeindx<40) {
								
								createBeeFly();
								
							}
						}
					}
					
					
				}
				
				// beewinSet is set only by the 40th bee with the blanket taken and the window
				// shut; from then on beewinVar counts frames.
				if (beewinSet==true) {
					beewinVar+=1;
					// The prompt comes 400 frames after the fortieth bee with the window still
					// shut, about 6.7 s at 60 fps. The counter passes 400 only once, so showreplay
					// runs once; a window opened before then lets the bees out instead.
					if (beewinVar==400 && windowOpen==false) {
						showreplay();
						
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
	 * Frees the stage and the actors on it. Textures come from AssetsHelper and are not disposed
	 * here.
	 */
	@Override
	public void dispose() {
		ui.dispose();
		
	}
	

}
