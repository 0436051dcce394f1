/*
 * Builds and runs the closing tree-house level on a libGDX stage; show() creates the stage once
 * and then calls createLevel, which rebuilds the level when the current scene name contains
 * "Scene25". The player taps the tree area to reach the outside view, first chopping away any
 * planks with the axe. Then they zoom onto the balloon, place the silhouettes and cut the rope
 * with the axe, and chained scene2d actions fly both balloons off, switch to a sky view and show
 * the ending with a play-again button. Fields such as pieceRemove, SilhouetteSet and fireSet carry
 * state between touch listeners, completion actions and render(). render() steps the stage and
 * uses frame counters to flip flame frames and the shared star animation, while further routines
 * drive bees, a bee-attack overlay and a jump-over board on a 17-cell grid.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Arrays;

public class Screen9 implements Screen{
	public Stage ui;
	private Image TopImage,CupboardZoomImage,GellyBoardImage,OutsideTopViewImage,BoxZoomImage,BoxZoomBgImage,BoxZoomLockImage;
	private Image CupboardRightRodImage, CupboardRightPieceImage, CupboardRightDoorImage,RightPieceImage; 
	private Image CupboardLeftRodImage, CupboardLeftPieceImage, CupboardLeftDoorImage, CupboardPieceInsideImage;
	private Image BoxOpenZoomImage;
	private Image  Scene17CloseUpImage;
	private Image LeftWindowImage,ManSilhouetteImage,SmallManSilhouetteImage,BeehiveEmptyImage;
	private TextureRegion RopeTexture,ManSilhouetteTexture,BigBeeTexture;

	private Image FireImage; 
	private Image  B0001Image,  B0002Image,  B0003Image,  B0004Image,  B0005Image,  B0006Image;
	private Image  R0001Image,  R0002Image,  R0003Image,  R0004Image,  R0005Image,  R0006Image;
	private TextureRegion LeftWindowTexture,R0005Texture,R0006Texture,BoardTexture;
	private TextureRegion[] digTxtrArr;
	
	private Image  PopupClose1Image,  PopupCloseImage;
	private Image BonesImage,CloseUpBackDeepImage,DoorLeftImage,DoorRCloseUpImage,DoorRCloseUpLeftImage,DoorRightImage;
	private Image GlassBreackImage,GlassImage,RopeBig1Image,RopeBigImage,StoneTrayImage;
	private Image window1Image,window2Image,window3Image,window4Image,window5Image,window6Image;
	private Image window7Image,window8Image,window9Image,window10Image,window11Image,window12Image;
	private Image window13Image,window14Image,window15Image,window16Image,window17Image,window18Image;
	private Image[] BallArr,WoodArr,colSet1Arr,colSet2Arr,digSel1Arr,horseArr;
	private Image[][] popupArr;
	private Group WoodGrp,WoodpieceGrp,colgrp5,colgrp6,windowGrp;
	private Group[] colGrpArr;
	private  Label  noSignText,CupboardCodeText;
	private boolean initSet;

	public int digindx = 0;
	private Image[] digArr;
	private Image[][] digImgArr = new Image[12][6];
	private int[] digCodeArr = new int[6];
	
    private Group codeGrp1;

	
	private int[] digVldArr = {11,5,6,6,4,7};
	private Image[] smallimgArr;
	  EscapeGameHouseonTreeAdventureFree game;
	
	  

		 
	

		public Screen9(EscapeGameHouseonTreeAdventureFree game) {

		    this.game = game;
		
	}
		
	    @Override

	    /** Called when this screen becomes the current screen for a {@link Game}. */
	    public void show()
	   {
	    	// Records this screen as the current room and screen in the shared game object, so
	    	// other code reading game.curRoom or game.currentScreen sees it.
	    	game.curRoom="Screen9";
	    	game.currentScreen=game.screen9;
	        System.out.println("createScene");

	       // initSet makes the stage, texture lookups and settings button a one-time setup; later
	       // shows reuse them and only rebuild the level below.
	       if (!initSet) {
	    	   initSet=true;
	    	   SettingsBtnImage=new Image(game.SettingsBtnTexture);
			CreateScene();
			ui.addActor(game.CaveWayArray[10]);
			game.ShowSettings(SettingsBtnImage, ui);	
			// The current room is persisted under "currentScreen" only on the first show of this
			// screen instance.
			game.SaveData("currentScreen",game.curRoom);

			}
		// Runs on every show; createLevel clears mainTable first, so each visit starts the level
		// from a fresh set of actors.
		createLevel(game.curScene);
	        // These shared HUD actors are added after the level so they draw above it; addActor
	        // also detaches them from any group that held them before.
	        ui.addActor(game.inventoryTable);
			ui.addActor(game.ReplayLevelImage);
			ui.addActor(game.MailHelpBtnImage);
			game.showScreen(game.CaveWayArray[10]);
	        // Set again on every show because another screen may have installed its own input
	        // processor in between.
	        Gdx.input.setInputProcessor(ui);
	   }
		
		private Texture scene25BgTexture,OutsideTexture,OutsideTopViewTexture,SkyTexture,transTexture,SemiTransTexture;
		private Texture GellyBoardViewTexture,scene7BgTexture;
		private TextureRegion PlayAgainTexture,BIgBAlloonTexture,GreatEscapeTexture,SmallBalloonTexture;
		private TextureRegion P1Texture,P2Texture,SmallBeeTexture,StungTextTexture,ReplayBtnTexture,ClimaxBalloonTexture;
		private TextureRegion CloudsTexture,AxeOnFloorTexture,WoodlogBigCut3Texture,CupboardZoomTexture;
		private TextureRegion SmallManSilhouetteTexture,CupboardLeftDoorTexture,CupboardLeftPieceTexture,CupboardLeftRodTexture;
		private TextureRegion CupboardPieceInsideTexture,CupboardRightPieceTexture,CupboardRightRodTexture,CupboardRightDoorTexture;
		private TextureRegion WoodlogBackPieceCut1Texture,WoodlogBackPieceCut2Texture,WoodlogBackPieceCut3Texture;
		private TextureRegion WoodlogFrontPieceCut1Texture,WoodlogFrontPieceCut2Texture,WoodlogFrontPieceCut3Texture;
		private TextureRegion WoodlogOnPotTexture,BlanketTexture,ManWornBlanketTexture,BlanketWornTextTexture,fire1Texture;
		private TextureRegion fire2Texture,fire3Texture,fire4Texture,fire5Texture,fire6Texture,fire7Texture,fire8Texture;
		private TextureRegion fire9Texture,fire10Texture,fire11Texture,fire12Texture,fire13Texture,fire14Texture,fire15Texture;
		private TextureRegion fire16Texture,fire17Texture,fire18Texture,fire19Texture,fire20Texture,fire21Texture;
		private TextureRegion fire22Texture,fire23Texture,fire24Texture,fire25Texture,BeehiveEmptyTexture;
		private Image TreePartImage,SmlRopeImage,SmallBalloonImage,BIgBAlloonImage,BalloonPartImage,OutsideImage,RopeImage;
		private Image ClimaxBalloonImage,CloudsImage,GreatEscapeImage,PlayAgainImage,SkyImage,scene25BgImage; 
		private Image AxeOnFloorImage,WoodlogBigCut1Image,WoodlogBigCut2Image,WoodlogBigCut3Image;
		private Image WoodlogBackPieceCut1Image,WoodlogBackPieceCut2Image,WoodlogBackPieceCut3Image;
		private Image WoodlogFrontPieceCut1Image,WoodlogFrontPieceCut2Image,WoodlogFrontPieceCut3Image,WoodlogOnPotImage;
		private Image BlanketImage,ManWornBlanketImage,BlanketWornTextImage,StungTextImage,BlackBgImage,ReplayBtnImage;
		private Image[] fireImageArr,fireImage1Arr;
		private Table mainTable;
		private Group ClimaxBalloonGroup,BigBalloonGroup,SmallBalloonGroup,OutsideGroup,SkyGroup;
		private Table table1,table2,table3,table4,table5,table6,scene18Grp,scene19Grp,scene22Grp;
		private TextureRegion[] fireTextureArr;

		private Group fireGroup,fireGroup1,boardGameGroup; 
		private Image SettingsBtnImage,BigBee1Image,BigBee2Image,BigBee3Image;

		  
			 /**
			  * Loads every region this level uses from the AssetsHelper atlases, then creates the
			  * stage and the root mainTable. It must run before createLevel, which relies on ui,
			  * mainTable and fireTextureArr.
			  */
			 private void CreateScene() {
				 scene25BgTexture=AssetsHelper.scene25BgTexture;
				OutsideTexture=AssetsHelper.OutsideTexture;
				OutsideTopViewTexture=AssetsHelper.OutsideTopViewTexture;
				P1Texture=AssetsHelper.scene10.findRegion("P1", -1); 
				P2Texture=AssetsHelper.scene10.findRegion("P2", -1);
				SmallBalloonTexture=AssetsHelper.scene10.findRegion("SmallBalloon", -1); 
				BIgBAlloonTexture=AssetsHelper.scene10.findRegion("BIgBAlloon", -1);
				RopeTexture=AssetsHelper.scene10.findRegion("Rope", -1); 
				ManSilhouetteTexture=AssetsHelper.scene10.findRegion("ManSilhouette", -1);
				SmallManSilhouetteTexture=AssetsHelper.scene10.findRegion("SmallManSilhouette", -1); 
				ClimaxBalloonTexture=AssetsHelper.scene10.findRegion("ClimaxBalloon", -1);
				SkyTexture=AssetsHelper.SkyTexture; 
				CloudsTexture=AssetsHelper.scene10.findRegion("Clouds", -1);
				GreatEscapeTexture=AssetsHelper.scene10.findRegion("GreatEscape", -1); 
				PlayAgainTexture=AssetsHelper.scene10.findRegion("PlayAgain", -1);
				
				AxeOnFloorTexture=AssetsHelper.scene9.findRegion("AxeOnFloor", -1); 
				WoodlogBigCut3Texture=AssetsHelper.scene9.findRegion("WoodlogBigCut3", -1);
				CupboardZoomTexture=AssetsHelper.scene9.findRegion("CupboardZoom", -1); 
				CupboardLeftDoorTexture=AssetsHelper.scene9.findRegion("CupboardLeftDoor", -1);
				CupboardLeftPieceTexture=AssetsHelper.scene9.findRegion("CupboardLeftPiece", -1); 
				CupboardLeftRodTexture=AssetsHelper.scene9.findRegion("CupboardLeftRod", -1);
				CupboardPieceInsideTexture=AssetsHelper.scene9.findRegion("CupboardPieceInside", -1); 
				CupboardRightPieceTexture=AssetsHelper.scene9.findRegion("CupboardRightPiece", -1);
				CupboardRightRodTexture=AssetsHelper.scene9.findRegion("CupboardRightRod", -1); 
				CupboardRightDoorTexture=AssetsHelper.scene9.findRegion("CupboardRightDoor", -1);
				WoodlogBackPieceCut1Texture=AssetsHelper.scene9.findRegion("WoodlogBackPieceCut1", -1); 
				WoodlogBackPieceCut2Texture=AssetsHelper.scene9.findRegion("WoodlogBackPieceCut2", -1);
				WoodlogBackPieceCut3Texture=AssetsHelper.scene9.findRegion("WoodlogBackPieceCut3", -1); 
				WoodlogFrontPieceCut1Texture=AssetsHelper.scene9.findRegion("WoodlogFrontPieceCut1", -1);
				WoodlogFrontPieceCut2Texture=AssetsHelper.scene9.findRegion("WoodlogFrontPieceCut2", -1); 
				WoodlogFrontPieceCut3Texture=AssetsHelper.scene9.findRegion("WoodlogFrontPieceCut3", -1);
				WoodlogOnPotTexture=AssetsHelper.scene9.findRegion("WoodlogOnPot", -1); 
				BlanketTexture=AssetsHelper.scene9.findRegion("Blanket", -1);
				ManWornBlanketTexture=AssetsHelper.scene9.findRegion("ManWornBlanket", -1);
				BlanketWornTextTexture=AssetsHelper.scene9.findRegion("BlanketWornText", -1); 
				
				fire1Texture=AssetsHelper.fire.findRegion("fire1", -1);fire2Texture=AssetsHelper.fire.findRegion("fire2", -1);
				fire3Texture=AssetsHelper.fire.findRegion("fire3", -1);fire4Texture=AssetsHelper.fire.findRegion("fire4", -1);
				fire5Texture=AssetsHelper.fire.findRegion("fire5", -1);fire6Texture=AssetsHelper.fire.findRegion("fire6", -1);
				fire7Texture=AssetsHelper.fire.findRegion("fire7", -1);fire8Texture=AssetsHelper.fire.findRegion("fire8", -1);
				fire9Texture=AssetsHelper.fire.findRegion("fire9", -1);fire10Texture=AssetsHelper.fire.findRegion("fire10", -1);
				fire11Texture=AssetsHelper.fire.findRegion("fire11", -1);fire12Texture=AssetsHelper.fire.findRegion("fire12", -1);
				fire13Texture=AssetsHelper.fire.findRegion("fire13", -1);fire14Texture=AssetsHelper.fire.findRegion("fire14", -1);
				fire15Texture=AssetsHelper.fire.findRegion("fire15", -1);fire16Texture=AssetsHelper.fire.findRegion("fire16", -1);
				fire17Texture=AssetsHelper.fire.findRegion("fire17", -1);fire18Texture=AssetsHelper.fire.findRegion("fire18", -1);
				fire19Texture=AssetsHelper.fire.findRegion("fire19", -1);fire20Texture=AssetsHelper.fire.findRegion("fire20", -1);
				fire21Texture=AssetsHelper.fire.findRegion("fire21", -1);fire22Texture=AssetsHelper.fire.findRegion("fire22", -1);
				fire23Texture=AssetsHelper.fire.findRegion("fire23", -1);fire24Texture=AssetsHelper.fire.findRegion("fire24", -1);
				fire25Texture=AssetsHelper.fire.findRegion("fire25", -1);SmallBeeTexture=AssetsHelper.scene9.findRegion("SmallBee", -1); 
				BeehiveEmptyTexture=AssetsHelper.scene9.findRegion("BeehiveEmpty", -1);BigBeeTexture=AssetsHelper.scene9.findRegion("BigBee", -1);
				StungTextTexture=AssetsHelper.scene9.findRegion("StungText", -1); 
				ReplayBtnTexture=AssetsHelper.scene9.findRegion("ReplayBtnBig", -1);
				transTexture=AssetsHelper.ArrowRightTexture;
				SemiTransTexture=AssetsHelper.SemiTransTexture;
			    		    
				 // The StretchViewport maps the assumed design size onto the whole window,
				 // stretching non-uniformly when the aspect ratio differs.
				 ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)) {

				      @Override
				      public boolean keyDown(int keyCode) {
				         // button is pressed, int keycode is returned
				         // you can compare the returned keycode to Input.Keys constants

				         switch(keyCode) {
				            // The Android back key opens the game's menu options instead of
				            // leaving the screen.
				            case Keys.BACK:
				            	game.showMenuOptions(); 
				            	// Back button pressed
				            	break;
				         }

				         // The super call still runs after the menu call, so the key event also
				         // reaches the stage's actors and listeners.
				         return super.keyDown(keyCode);
				      }

				   };
		    	System.out.println("assumedWidth: "+AssetsHelper.assumedWidth+" assumedHeight "+AssetsHelper.assumedHeight);
				    	     Gdx.input.setInputProcessor(ui);
				    	     
					 // Flame frames in playback order: index i holds region "fire" + (i + 1), so
					 // index 0 is fire1 and index 24 is fire25.
					 fireTextureArr=new TextureRegion[]{fire1Texture,fire2Texture,fire3Texture,fire4Texture,fire5Texture,
								fire6Texture,fire7Texture,fire8Texture,fire9Texture,fire10Texture,fire11Texture,fire12Texture,fire13Texture
								,fire14Texture,fire15Texture,fire16Texture,fire17Texture,fire18Texture,fire19Texture,fire20Texture
								,fire21Texture,fire22Texture,fire23Texture,fire24Texture,fire25Texture};

				mainTable=new Table();
				 ui.addActor(mainTable);
				 

			}
			
			/**
			 * Clears the root table, then builds the level for the given scene name; any name
			 * without "Scene25" leaves the table empty. A null name throws from contains.
			 */
			public void createLevel(String scn) {
			      mainTable.clear();
				 System.out.println("createLevel: "+scn); 
				 if (scn.contains("Scene25")) {
					level25Handler();
				}


			}
			
			/**
			 * Lays out the level on mainTable in drawing order and wires its touch listeners.
			 * Actors added earlier sit under later ones, so the background added after the outside
			 * and sky groups hides them until it fades away.
			 */
			private void level25Handler () {
				
				// The inventory is reset and SilhouetteSet is cleared, so the rope cannot be cut
				// until the silhouettes are placed again in this run.
				game.resetInventory();
				SilhouetteSet=false;
				SettingsBtnImage.setVisible(true);
				game.showLevelNos(24);
				

		    	OutsideGroup=new Group(); 
		    	mainTable.addActor(OutsideGroup);
		    	OutsideGroup.setVisible(false);
		    	// fadeOut(0) drops the group's alpha to zero on the next act, so the later
		    	// fadeIn(1) fades from transparent rather than starting fully opaque.
		    	OutsideGroup.addAction(Actions.fadeOut(0));
					
    	    	OutsideTopViewImage=new Image(OutsideTopViewTexture);
    	    	OutsideTopViewImage.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
    	    	OutsideGroup.addActor(OutsideTopViewImage);
    	    	
				
				// The filter is set on the atlas page texture, so it affects every region that
				// shares that page, not only the rope.
				RopeTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
				SmlRopeImage=new Image(RopeTexture);
				SmlRopeImage.setPosition(AssetsHelper.convertWidth(184),AssetsHelper.convertHeight(100)); 
				SmlRopeImage.setScale(0.5f,0.5f);
				// No origin is set, so the half-size rope rotates 30 degrees about its bottom-left
				// corner.
				SmlRopeImage.setRotation(30);
					OutsideGroup.addActor(SmlRopeImage);
     			
				SmallBalloonGroup=new Group(); 
				SmallBalloonGroup.setPosition(AssetsHelper.convertWidth(100), AssetsHelper.convertHeight(108)); 
				OutsideGroup.addActor(SmallBalloonGroup);
				SmallBalloonImage=new Image(SmallBalloonTexture);
				SmallBalloonGroup.addActor(SmallBalloonImage); 
				// The small silhouette is created here but only attached to the small balloon when
				// the player taps the balloon area in the zoom view.
				SmallManSilhouetteImage=new Image(SmallManSilhouetteTexture);
				SmallManSilhouetteImage.setPosition(AssetsHelper.convertWidth(60),AssetsHelper.convertHeight(14));

				SkyGroup=new Group(); 
				mainTable.addActor(SkyGroup);
				SkyGroup.setVisible(false);
				SkyGroup.addAction(Actions.fadeOut(0));
					
        	    SkyImage=new Image(SkyTexture); 
        	    SkyImage.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
        	    SkyGroup.addActor(SkyImage);
					
	       	    CloudsImage=new Image(CloudsTexture); 
	       	    // The clouds start 700 design units to the left; moveClouds later slides them
	       	    // right across the sky.
	       	    CloudsImage.setPosition(AssetsHelper.convertWidth(-700),AssetsHelper.convertHeight(0));
	       	    SkyGroup.addActor(CloudsImage);
					
				ClimaxBalloonGroup=new Group(); 
				ClimaxBalloonGroup.setPosition(AssetsHelper.convertWidth(340), AssetsHelper.convertHeight(30)); 
				SkyGroup.addActor(ClimaxBalloonGroup);
				ClimaxBalloonImage=new Image(ClimaxBalloonTexture);
				ClimaxBalloonGroup.addActor(ClimaxBalloonImage); 
					

				GreatEscapeImage=new Image(GreatEscapeTexture); 
				GreatEscapeImage.setPosition(AssetsHelper.convertWidth(200),AssetsHelper.convertHeight(160));
					mainTable.addActor(GreatEscapeImage);GreatEscapeImage.setVisible(false);
					GreatEscapeImage.addAction(Actions.fadeOut(0));
					
				PlayAgainImage=new Image(PlayAgainTexture); 
				PlayAgainImage.setPosition(AssetsHelper.convertWidth(230),AssetsHelper.convertHeight(60));
					mainTable.addActor(PlayAgainImage);PlayAgainImage.setVisible(false);
					PlayAgainImage.addAction(Actions.fadeOut(0));
				
					 // Added after the outside, sky, title and play-again actors, so it covers all
					 // of them until the tree tap fades it out; the axe and planks added below sit
					 // on top of it.
					 scene25BgImage=new Image(scene25BgTexture);
					 scene25BgImage.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
					 mainTable.addActor(scene25BgImage);
				
					// TreePartImage reuses the arrow texture, stretched by setBounds to an 80 by
					// 110 design-unit touch area at (200, 87). It is only added to the table once
					// the planks are gone.
					TreePartImage=new Image(transTexture); 
					TreePartImage.setBounds(AssetsHelper.convertWidth(200),AssetsHelper.convertHeight(87),AssetsHelper.convertWidth(80),AssetsHelper.convertHeight(110));	
	

					PlayAgainImage.addListener(new InputListener() 
					{    
						@Override
	            	   	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
							// Starts the move back to the first level; the listener returns false,
							// so the touch is not claimed and no touch-up or drag events are
							// routed to it.
							loadNextLevel();
							game.myRequestHandler.showAds(true);
							game.playMusic(game.bgSound);

				           	return false;}
					});
					
					SmallBalloonGroup.addListener(new InputListener() 
					{    
						@Override
	            	   	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
							BalloonClickHndlr();
				           	return false;}
					});

					
					TreePartImage.addListener(new InputListener() 
					{    
						@Override
	            	   	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
							 // The completion action removes whichever actor runs it, here the
							 // background, once its one-second fade has ended.
							 Action completeAction=new Action() { 
								 public boolean act( float delta ) {
								    mainTable.removeActor(getActor());   
							      return true;
							   }
							};
							// The tap area is removed at once, so a second tap during the fade
							// cannot restart the transition.
							mainTable.removeActor(TreePartImage);	
							OutsideGroup.setVisible(true);
							scene25BgImage.addAction(Actions.sequence(Actions.fadeOut(1), completeAction));
							OutsideGroup.addAction(Actions.fadeIn(1));
							// fireSet turns on the flame frame cycling in render().
							fireSet=true;
	            	   		return false;
	            	   	}
					});

		    	    
	            	   	// The axe lying on the floor is only placed when game.CheckData("Axe2","")
	            	   	// is true; tapping it moves it into the inventory through addAxe.
	            	   	if (game.CheckData("Axe2","")) {
	            	   		
		            	   	AxeOnFloorImage=new Image(AxeOnFloorTexture); 
		            	   	AxeOnFloorImage.setPosition(AssetsHelper.convertWidth(230),AssetsHelper.convertHeight(56)); 

							mainTable.addActor(AxeOnFloorImage); 

		            		
							AxeOnFloorImage.addListener(new InputListener() 
							{
			            	   	@Override
			            	   	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			            	   		addAxe(AxeOnFloorImage);
			            	   		return false;
			            	   	}
							});
							
						}
							
	            	   	// Each entry of plankPosArr is {x, y, rotation in degrees}. There are 9
	            	   	// planks, while plankArr holds 10 slots. Even indices use P1 and odd
	            	   	// indices use P2.
	            	   	if (game.CheckData("planksRemoved","false")) {
	            	   		// pieceRemove counts axe strikes on planks; resetting it here makes
	            	   		// each rebuild count the nine planks afresh.
	            	   		pieceRemove=0;
		        	    	// P1 and P2 come from the same scene10 atlas as the rope, and the
		        	    	// planks are drawn rotated, so linear filtering smooths their edges.
		        	    	P1Texture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
		           	    	P2Texture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
	
		        	    	for (int i=0;i<plankPosArr.length;i++)
		           	    	{
		        	    		Image img=null;
		        	    		// Alternates the two plank regions: indices 0, 2, 4, 6 and 8 use
		        	    		// P1, and 1, 3, 5 and 7 use P2.
		        	    		if (i%2==0) {  img=new Image(P1Texture);} 	
		        	    		else { img=new Image(P2Texture);} 
		        	    		
		           	    		img.setPosition(AssetsHelper.convertWidth(plankPosArr[i][0]), AssetsHelper.convertHeight(plankPosArr[i][1])); 
		           	    		img.setRotation(plankPosArr[i][2]);
		           	    		
		           	    		mainTable.addActor(img);
		           	    		plankArr[i]=img;
		           	    		
		        	    		
		        	    		plankArr[i].addListener(new InputListener() 
		        	    		{
		        	    			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		        	    				// A strike only counts when the selected inventory item is
		        	    				// this same axe image object; any other selection leaves
		        	    				// the plank untouched.
		        	    				if (game.inventorySelectObj1==game.AxeInventory2Image)  { 
		        	    					game.playSound(game.ChathanMovingSound); 
		        	    					
		        	    					Action completeAction=new Action() { 
		        	    						 public boolean act( float delta ) {
		        	 							    mainTable.removeActor(getActor());  
		        	 							    // The count is checked when a fall finishes, but it
		        	 							    // was raised at tap time. With nine planks, the fall
		        	 							    // that ends after the ninth strike sees 9, reselects
		        	 							    // the axe and adds the tree tap area.
		        	 							    if (pieceRemove==9) {
		        	 							    	game.selectInventory(game.AxeInventory2Image,1);
		        	 							    	mainTable.addActor(TreePartImage);
		        	 							    	
		        	 							    }
		        	 						      return true;
		        	 						   }
		        	 						};
		        	 						
		        	    					// A null touchable is not Touchable.enabled, so
		        	    					// Actor.hit skips this plank from now on and it cannot
		        	    					// be struck twice while falling.
		        	    					event.getListenerActor().setTouchable(null);
		        	    					// The plank drops 100 design units over 0.7 s while
		        	    					// fading over 0.8 s; the parallel ends after 0.8 s,
		        	    					// then the completion action removes it from the
		        	    					// table.
		        	    					event.getListenerActor().addAction(Actions.sequence(Actions.parallel(Actions.moveBy(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(-100),0.7f),Actions.fadeOut(0.8f)), completeAction));
		        	    					pieceRemove++;
		        	    				  	}
		        	        	    			return false;
		        	    				}
					     		});	        	    		
					 	}		
	            	   	}
	            	   	else {
	            	   		// When the planks are already gone, the tree tap area is available
	            	   		// straight away.
	            	   		mainTable.addActor(TreePartImage);
	            	   	}
	 
					
					// fireGroup has no parent yet; BalloonClickHndlr later attaches it to the big
					// balloon in the zoom view.
					fireGroup=new Group();fireGroup.setPosition(AssetsHelper.convertWidth(40),AssetsHelper.convertHeight(126));
					
					fireImageArr=new Image[25];
					
					for (int i=0;i<25;i++)
					{	   	
						Image fireimg=new Image(fireTextureArr[i]);
						fireGroup.addActor(fireimg);
						// Only frame 0 starts visible, and render() hides one frame and shows the
						// next, so each flame group always shows exactly one frame.
						if (i>0) {fireimg.setVisible(false);}
						fireImageArr[i]=fireimg;

					 }
					fireGroup1=new Group(); fireGroup1.setPosition(AssetsHelper.convertWidth(30),AssetsHelper.convertHeight(28));
					fireImage1Arr=new Image[25];
					
					for (int i=0;i<25;i++)
					{	   	
						Image fireimg=new Image(fireTextureArr[i]);  fireGroup1.addActor(fireimg);
		   				// The copy on the small balloon is forced to 60 by 60 design units, so
		   				// every frame of it is drawn at that size.
		   				fireimg.setWidth(AssetsHelper.convertWidth(60));  fireimg.setHeight(AssetsHelper.convertHeight(60)); 
						if (i>0) {fireimg.setVisible(false);}
						fireImage1Arr[i]=fireimg;

					 }
					SmallBalloonGroup.addActor(fireGroup1);
					// The zoom view must exist before the first balloon tap, because
					// BalloonClickHndlr adds table1 and uses BigBalloonGroup.
					BalloonZoom();
	            	}
			
			private boolean SilhouetteSet=false;
			/**
			 * Opens the balloon close-up over the level each time the small balloon is tapped.
			 */
			private void BalloonClickHndlr() {
				 game.playSound(game.buttonClickSound);

					mainTable.addActor(table1);
					// fadeOut(0) snaps the table to transparent first, so every reopening fades in
					// over 0.5 s, whatever alpha it was left with.
					table1.addAction(Actions.sequence(Actions.fadeOut(0),Actions.parallel(Actions.fadeIn(0.5f))));

					// Raises the inventory, settings and help buttons within their parents'
					// drawing order so they stay above the zoom view.
					game.inventoryTable.setZIndex(30);
					SettingsBtnImage.setZIndex(30);
		 	        game.MailHelpBtnImage.setZIndex(30);
					// Reparents the big flame into the zoomed balloon; addActor detaches it from
					// any previous parent, so repeated taps keep a single copy.
					BigBalloonGroup.addActor(fireGroup);
				}


			/**
			 * Builds the close-up view in table1: the outside backdrop, the rope, the big balloon
			 * group and an invisible-to-touch balloon image under a tap area. The tap area places
			 * the silhouettes, and the rope listener starts the escape.
			 */
			private void BalloonZoom()
			{
				table1=new Table();
				OutsideImage=new Image(OutsideTexture);
				OutsideImage.setPosition(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0)); 
				table1.addActor(OutsideImage);
				
				RopeImage=new Image(RopeTexture);
				RopeImage.setPosition(AssetsHelper.convertWidth(134), AssetsHelper.convertHeight(42)); 
				table1.addActor(RopeImage);

				BigBalloonGroup=new Group(); 
				BigBalloonGroup.setPosition(AssetsHelper.convertWidth(18), AssetsHelper.convertHeight(52)); 
				table1.addActor(BigBalloonGroup);
				BIgBAlloonImage=new Image(BIgBAlloonTexture);
				BigBalloonGroup.addActor(BIgBAlloonImage); 

				ManSilhouetteImage=new Image(ManSilhouetteTexture);
				ManSilhouetteImage.setPosition(AssetsHelper.convertWidth(80),AssetsHelper.convertHeight(52));
				
				BalloonPartImage=new Image(transTexture); 
	    		BalloonPartImage.setBounds(AssetsHelper.convertWidth(58),AssetsHelper.convertHeight(48),AssetsHelper.convertWidth(100),AssetsHelper.convertHeight(180));	
    			table1.addActor(BalloonPartImage);

				// With a null touchable the balloon image itself gets no hits, so taps on it are
				// handled by BalloonPartImage above it or fall through.
				BIgBAlloonImage.setTouchable(null);
				
				// The pivot sits at the balloon's horizontal centre and bottom edge, so any
				// rotation of the group, such as shakeBalloon, swings it about its base.
				BigBalloonGroup.setOrigin(BIgBAlloonImage.getWidth()/2, AssetsHelper.convertHeight(0));
				
				

    	    	BalloonPartImage.addListener(new InputListener() 
    	    	{
	           	    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

	           	    				// The tap area is removed after one use; both silhouettes are
	           	    				// placed together, and SilhouetteSet then allows the rope to
	           	    				// be cut.
	           	    				table1.removeActor(BalloonPartImage);
	           	    				
	           	    				SmallBalloonGroup.addActor(SmallManSilhouetteImage);
	           	    				BigBalloonGroup.addActor(ManSilhouetteImage);
	           	    				SilhouetteSet=true;
	           	    			
    	           	    		return false;
    	           	    	}
    	    	});	        	    
			
    	    	RopeImage.addListener(new InputListener() 
    	    	{
    	    			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
    	    				// Both conditions are needed: the selected item must be the axe image
    	    				// object, and the silhouettes must already be placed.
    	    				if ((game.inventorySelectObj1==game.AxeInventory2Image)&& SilhouetteSet) 
    	    				{ 
    	           	    				game.ReplayLevelImage.setVisible(false);
    	           	    				// Clearing the listeners stops the small balloon from
    	           	    				// reopening the close-up during the flight sequence.
    	           	    				SmallBalloonGroup.setTouchable(Touchable.disabled);SmallBalloonGroup.clearListeners();
    	           	    				// The axe is used up here; together with hiding the replay
    	           	    				// button, this makes the rope cut final.
    	           	    				game.removeFromInventory(game.AxeInventory2Image);
    	           	    				Action completeAction1=new Action() { 
    	    								 public boolean act( float delta ) { 

    	    									 // Runs when table1 finishes its 0.5 s fade: it drops
    	    									 // the close-up and hides the HUD, then swaps the
    	    									 // background loop for the final music and hides ads.
    	    									 Action completeAction=new Action() { 
    	               	   						 public boolean act( float delta ) {
    	               	    					    mainTable.removeActor(table1);  
    	               	    					    game.inventoryTable.setVisible(false);
    	               	   							game.MailHelpBtnImage.setVisible(false);
    	               	   							SettingsBtnImage.setVisible(false);
    	                	   						  game.playMusic(game.finalSound);
    	                	   						  game.stopSound(game.bgSound);
    	                							game.myRequestHandler.showAds(false);

    	               	    				      return true;
    	               	    				   }
    	               	    				};	

    	    								 table1.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), completeAction));
    	    								 // The small balloon starts its own flight as the
    	    								 // close-up begins fading, so both motions overlap.
    	    								 moveSmallBalloon();
    	 	    				      return true;
    	    				   }
    	    				};

    	           	    		table1.removeActor(RopeImage);
    	           	    		OutsideGroup.removeActor(SmlRopeImage);
    	           	    				// The group is already opaque, so fadeIn(0.7f) only adds a
    	           	    				// pause. The balloon then moves 200 design units left over
    	           	    				// 5 s, and the inner fadeIn(3f) is another pause, so
    	           	    				// completeAction1 fires 3.7 s after the tap while the
    	           	    				// balloon is still moving.
    	           	    				BigBalloonGroup.addAction(Actions.sequence(Actions.fadeIn(0.7f),
    	           	    						Actions.parallel(Actions.moveBy(AssetsHelper.convertWidth(-200),  AssetsHelper.convertHeight(0),5),
    	           	    								Actions.sequence(Actions.fadeIn(3f),completeAction1))));
   
    	           	    		}
	           	    	// Returns false so the rope touch is never claimed, whether or not the cut
	           	    	// happened.
	           	    	return false;
	           	    	}
	        	    });	    
			}

			
			
			
			/**
			 * Flies the climax balloon across the sky and then reveals the ending. fadeIn(7f) on
			 * the opaque group only times the completion to match the 7 s move of 300 design units
			 * left.
			 */
			private void moveClimaxBalloon() {
				
				Action completeAction=new Action() { 
					 public boolean act( float delta ) { 
						 Action completeAction=new Action() { 
							 public boolean act( float delta ) { 
								 
								 // Runs 1.1 s after the title starts appearing: 0.7 s of real fade
								 // plus a 0.4 s pause from the second fadeIn on the now opaque
								 // image.
								 PlayAgainImage.addAction(Actions.fadeIn(0.5f));
								 // The next start of a finished game begins again at Screen1.
								 game.SaveData("GameEnd","true");
				           			game.showRatingScreen(2);		        
				           			game.myRequestHandler.showAds(false);
								 return true;
							 }};
				        		GreatEscapeImage.addAction(Actions.sequence(Actions.fadeIn(0.7f),Actions.fadeIn(0.4f), completeAction));
				        		// The title and play-again button are made visible here while
				        		// their alpha is still zero from level25Handler, so they appear
				        		// through their fades.
				        		GreatEscapeImage.setVisible(true);
				        		PlayAgainImage.setVisible(true);
						return true;
				   }
				};
				
				ClimaxBalloonGroup.addAction(Actions.parallel(Actions.moveBy(AssetsHelper.convertWidth(-300),  AssetsHelper.convertHeight(0),7),
									Actions.sequence(Actions.fadeIn(7f),completeAction)));
				moveClouds();

				// The small flame moves from the small balloon onto the climax balloon and is
				// placed at (50, 46) in the new group's coordinates.
				SmallBalloonGroup.removeActor(fireGroup1);
				ClimaxBalloonGroup.addActor(fireGroup1);
				fireGroup1.setPosition(AssetsHelper.convertWidth(50),AssetsHelper.convertHeight(46));

			}

			/**
			 * Slides the clouds 1200 design units right over 16 s, then restarts itself, so the
			 * sky keeps scrolling with no end.
			 */
			private void moveClouds() {
				
 	           	    Action completeActionclouds=new Action() {
 	 	               @Override 
 	               public boolean act(float delta) {
    					moveClouds();
    					// The next move is queued first and the position reset second, but a
    					// relative moveBy only shifts the image on later acts. Each new pass
    					// therefore starts from -600 and ends at 600, while the first pass runs
    					// from -700 to 500.
    					CloudsImage.setPosition(AssetsHelper.convertWidth(-600),AssetsHelper.convertHeight(0));
 	    					return true;}};
 	    	    	
    			CloudsImage.addAction(Actions.sequence(Actions.moveBy(AssetsHelper.convertWidth(1200),AssetsHelper.convertHeight(0),16),completeActionclouds));

			}
			
			
			/**
			 * Flies the small balloon 260 design units left over 7 s. At 5 s, a fadeIn used as a
			 * pause on the opaque group hands over to the sky view and the climax balloon while
			 * the small balloon is still moving.
			 */
			private void moveSmallBalloon() {
				// A null touchable is not Touchable.disabled, so it does not stop hit tests on the
				// group's children; the listener was already cleared when the rope was cut.
				SmallBalloonGroup.setTouchable(null);
				Action completeAction=new Action() { 
					 public boolean act( float delta ) { 
						 Action completeAction=new Action() { 
							 public boolean act( float delta ) { 
							    mainTable.removeActor(getActor());   
								 return true;
							 }};
								SkyGroup.setVisible(true);
								// The outside group fades out for 1 s, then its completion action
								// removes it from mainTable, while the sky fades in over the same
								// second.
								OutsideGroup.addAction(Actions.sequence(Actions.fadeOut(1), completeAction));
								SkyGroup.addAction(Actions.fadeIn(1));
								moveClimaxBalloon();
						return true;
				   }
				};
				
				SmallBalloonGroup.addAction(Actions.parallel(Actions.moveBy(AssetsHelper.convertWidth(-260),  AssetsHelper.convertHeight(0),7),
									Actions.sequence(Actions.fadeIn(5f),completeAction)));

			}
			
			
	    /**
	     * Rotates +5, -10, then +5 degrees, so the group ends at its starting angle after 2.8 s;
	     * only the first and softest step uses fade easing.
	     */
	    private void shakeBalloon(Group grp) {
	    	grp.addAction(Actions.sequence(Actions.rotateBy(5,0.7f,Interpolation.fade),
					Actions.rotateBy(-10,1.4f),Actions.rotateBy(5,0.7f)));
	     }

 	    /**
 	     * Same 2.8 s swing as shakeBalloon, with every step eased. The completion action calls
 	     * this method again on the same group, so the swing repeats as long as the actor is acted
 	     * on.
 	     */
 	    private void shakeSmlBalloon(Group grp) {
 	 			Action completeAction=new Action() { 
 			public boolean act( float delta ) { 
 				shakeSmlBalloon((Group) getActor());
 	  			return true;
 		   }
 			};
	    	grp.addAction(Actions.sequence(Actions.rotateBy(5,0.7f,Interpolation.fade),
					Actions.rotateBy(-10,1.4f,Interpolation.fade),Actions.rotateBy(5,0.7f,Interpolation.fade),completeAction));
	      }
		
	    
	    private boolean batSet=false;
	    private boolean CreateBatSet=false;
	    private boolean Scene20Complete=false,Scene21Complete=false,Scene22Complete=false;


	    /**
	     * Each call gives the bee one flight. With the blanket on and the window open, it flies
	     * out and is removed. Otherwise it wanders to two random points and calls this method
	     * again, so the loop only ends through the exit path.
	     */
	    private void moveBees(final Image bee) {
	    	
	    	 Action completeAction=new Action() { 
	    		 @Override
	    		 public boolean act( float delta ) { 
	    			 // The fade-out is added as a separate action, so it runs alongside the rest
	    			 // of the bee's sequence instead of delaying it.
	    			 getActor().addAction(Actions.fadeOut(0.5f));  				  			return true;
	    		   }	 
	    		};
	    		 Action completeAction1=new Action() { 
	    			 @Override
	 	    		 public boolean act( float delta ) {
	    				 // Clearing the bee removes all its actions and listeners before it leaves
	    				 // scene22Grp, so no queued wandering step restarts it.
	    				 getActor().clear();
	    				 scene22Grp.removeActor(getActor());
	    				 beeExitCount++;
	    				 // beeExitCount counts bees that have left through the window; the 34th
	    				 // exit calls clearBeehive.
	    				 if (beeExitCount==34) {
	    				 clearBeehive();
	    				 }
	  	    		  	return true;
	 	    		   }	 
	 	    		};
	    	 Action completeAction2=new Action() { 
	    		 public boolean act( float delta ) { 
	    			 moveBees((Image) getActor());   
	 	    		  	return true;
	 	    		   }	 
	 	    		};
	    		// The bee attack is triggered when the blanket is not on and beeindx equals 14.
	    		if (!BlanketSet&&beeindx==14) {showBeeattack();} 

	    		  if (BlanketSet&&windowOpen) {
	    		 // The exit flight to (360, 140) lasts 1 s. The fadeIn(0.7f) pause starts the 0.5
	    		 // s fade-out at 0.7 s, and completeAction1 runs when the 1 s parallel ends.
	    		 bee.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(AssetsHelper.convertWidth(360),
	    				AssetsHelper.convertHeight(140), 1, Interpolation.linear),Actions.sequence(Actions.fadeIn(0.7f),
		    					completeAction)),completeAction1)); 
		     }	
	     
	     else 
	     {  
	    	// Random targets are in design units before conversion: x from 0 to assumedWidth - 40
	    	// and y from 20 to assumedHeight - 80, both inclusive. Each leg takes 2 s, so one
	    	// wander cycle is 4 s.
	    	int randx1=MathUtils.random(0, AssetsHelper.assumedWidth-40);
	    	int randy1=MathUtils.random(20, AssetsHelper.assumedHeight-80);
	    	int randx2=MathUtils.random(0, AssetsHelper.assumedWidth-40);
	    	int randy2=MathUtils.random(20, AssetsHelper.assumedHeight-80);
	    	bee.addAction(Actions.sequence
	    	(Actions.moveTo(AssetsHelper.convertWidth(randx1),
	    				AssetsHelper.convertHeight(randy1), 2, Interpolation.linear),
	    		Actions.moveTo(AssetsHelper.convertWidth(randx2),
	    		AssetsHelper.convertHeight(randy2), 2, Interpolation.linear),
	    				completeAction2));
	     }
	     
	    if (beeindx==40) {beewinSet=true;}
	}
	    
		/**
		 * Fades the dark overlay in over 2 s, places the replay button at design height 130 and
		 * shows it when its 1.6 s fade ends. The stung text is added but left hidden.
		 */
		private void showreplay() {
			BlackBgImage.setZIndex(20);BlackBgImage.setVisible(true);BlackBgImage.addAction(Actions.fadeIn(2.0f));
			mainTable.addActor(StungTextImage);mainTable.addActor(ReplayBtnImage);
			StungTextImage.setVisible(false);ReplayBtnImage.setVisible(false);
			ReplayBtnImage.setY(AssetsHelper.convertHeight(130));
			Action completeAction2=new Action() { 
		 		 public boolean act( float delta ) { 
		 			 ReplayBtnImage.setVisible(true); 				  	return true;
		 		   }};ReplayBtnImage.addAction(Actions.sequence(Actions.fadeIn(1.6f),  completeAction2));
	    }
	    
	    
		/**
		 * Plays the sting: three large bees at (240, 150) grow from half to 1.5 scale over 1 s
		 * while diving to different spots. The dark overlay fades in, the stung text and replay
		 * button at height 100 appear after 1.6 s, and the bees fade out 3.4 s after the start.
		 */
		private void showBeeattack() {
			BlackBgImage.setZIndex(20);

			BigBee1Image=new Image(BigBeeTexture);
			BigBee1Image.setPosition(AssetsHelper.convertWidth(240),AssetsHelper.convertHeight(150));
			scene22Grp.addActor(BigBee1Image);
			BigBee1Image.setScale(0.5f);
			BigBee2Image=new Image(BigBeeTexture);
			BigBee2Image.setPosition(AssetsHelper.convertWidth(240),AssetsHelper.convertHeight(150));
			scene22Grp.addActor(BigBee2Image);
			BigBee2Image.setScale(0.5f);
			BigBee3Image=new Image(BigBeeTexture);
			BigBee3Image.setPosition(AssetsHelper.convertWidth(240),AssetsHelper.convertHeight(150));
			scene22Grp.addActor(BigBee3Image);
			BigBee3Image.setScale(0.5f);
		      BlackBgImage.setVisible(true);
		      Action completeAction=new Action() { 
		 		 public boolean act( float delta ) { 

		 					 Action completeAction=new Action() { 
		 				 public boolean act( float delta ) { 
		 				    mainTable.removeActor(BigBee1Image);   
		 				    mainTable.removeActor(BigBee1Image);   
		 				    mainTable.removeActor(BigBee1Image);   
		 					 return true;
		 				 }};
		 					 BigBee1Image.addAction(Actions.sequence( Actions.fadeOut(0.7f)));  
		 					 BigBee2Image.addAction(Actions.sequence( Actions.fadeOut(0.7f)));  
		 					 BigBee3Image.addAction(Actions.sequence( Actions.fadeOut(0.7f), completeAction));  

		 			return true;
		 		   }	 
		 		};
		 		// scaleBy(1, 1) adds to the starting 0.5 scale, giving 1.5; the fadeIn(2.4f) on an
		 		// opaque bee acts only as a hold before the fade-out step.
		 		BigBee1Image.addAction(Actions.sequence(Actions.parallel(Actions.scaleBy(1, 1, 1, Interpolation.linear),Actions.moveBy(AssetsHelper.convertWidth(-240),  AssetsHelper.convertHeight(-20),1, Interpolation.linear)),Actions.fadeIn(2.4f)));
		 		BigBee2Image.addAction(Actions.sequence(Actions.parallel(Actions.scaleBy(1, 1, 1, Interpolation.linear),Actions.moveBy(AssetsHelper.convertWidth(-100),  AssetsHelper.convertHeight(-160),1, Interpolation.linear)),Actions.fadeIn(2.4f)));
		 		BigBee3Image.addAction(Actions.sequence(Actions.parallel(Actions.scaleBy(1, 1, 1, Interpolation.linear),Actions.moveBy(AssetsHelper.convertWidth(-10),  AssetsHelper.convertHeight(-40),1, Interpolation.linear)),Actions.fadeIn(2.4f),completeAction));

			BlackBgImage.addAction(Actions.fadeIn(2.0f));
			ReplayBtnImage.setY(AssetsHelper.convertHeight(100));
			mainTable.addActor(StungTextImage);mainTable.addActor(ReplayBtnImage);
			StungTextImage.setVisible(false);ReplayBtnImage.setVisible(false);
			Action completeAction2=new Action() { 
		 		 public boolean act( float delta ) { 
		 			 StungTextImage.setVisible(true); ReplayBtnImage.setVisible(true); 				  	return true;
		 		   }};StungTextImage.addAction(Actions.sequence(Actions.fadeIn(1.6f),  completeAction2));
	    }

		private void clearBeehive() {
		}
		
	    
		/**
		 * Design-unit positions of the 17 board cells; index i here pairs with the neighbour list
		 * gellyLinkArr[i].
		 */
		private int[][] gellyPosArr={{7,136},{62,193},{115,245},{63,78},{110,136},{166,194},
				{115,31},{166,84},{222,136},{279,189},{332,245},{279,84},{332,136},{384,194},{327,30},{384,78},{431,136}};

		private Image[] gellyArr=new Image[17];
		/**
		 * Neighbour lists per cell, used both to find a jumped-over piece and to find landing
		 * cells; for example cell 0 touches cells 1 and 3.
		 */
		private int[][] gellyLinkArr={{1,3},{0,2,4},{1,5},{0,4},{1,3,5,7},{2,4,8},{3,7},{6,4,8},{7,5,9,11},{8,10,12},
				{9,13},{8,12},{11,9,13,15},{12,10,16},{11,15},{14,12,16},{13,15}};
		private int[][] colLinkArr={{1},{2,4},{5},{0},{3},{2}};
		private int[] ValDirArr={-1,-1,-1,-1,-1,-1,-1,-1};
		private Image[] gellyblockArr=new Image[17];
		private Group gellyGrp;
		
		/**
		 * Resets the board: every cell except 8 gets a piece image at its position, cell 8 starts
		 * empty, and any pending selection and glow are cleared.
		 */
		private void initGelly() {
			SpotGlowImage.setVisible(false);GellyGlowImage.setVisible(false);
			gellyGrp.clear();
			for (int i=0;i<gellyPosArr.length;i++)
	   		{
				if (i==8)  {
	   				gellyArr[i]=null;
				} 
	   			else {
	   				Image gelly=new Image();
   		   			gelly.setPosition(AssetsHelper.convertWidth(gellyPosArr[i][0]),AssetsHelper.convertHeight(gellyPosArr[i][1]));  
   		   			gellyGrp.addActor(gelly);
	   				gellyArr[i]=gelly;
	   			}
	   		}
			
			
			
			gellyindx1=-1;gellyindx2=-1;

		}
		
	private int gellyindx1=-1,gellyindx2=-1;
	private int[] ValidBlkArr={0,10,4,14};
	
	private void CheckGellyComplete() {
		int indx=0;
		for (int i=0;i<gellyArr.length;i++)		{
			if (gellyArr[i]!=null)			{
				indx++;
			}
		}
	}
	    	


	    	
	/**
	 * Handles two taps. The first tap selects an occupied cell and highlights landing spots. The
	 * second tap tries a jump: the piece moves from the first cell to the second when they share a
	 * neighbour that is occupied and the second cell is empty, and that shared neighbour's piece
	 * is removed.
	 */
	private void gellyblockClickHndlr(Image img) {
	if (gellyindx1>=0) {
		// The tapped block's position in gellyblockArr is used as its cell index.
		gellyindx2=Arrays.asList(gellyblockArr).indexOf(img);
		for (int i=0;i<gellyLinkArr[gellyindx1].length;i++) {
			for (int j=0;j<gellyLinkArr[gellyindx2].length;j++) {
				// Example: first 0 (neighbours 1 and 3), second 2 (neighbours 1 and 5), so they
				// share 1. If cell 2 is empty and 1 is occupied, the piece jumps 0 to 2 and
				// removes the piece in 1. After one jump the second cell is occupied, so later
				// matches in the loops fail.
				if ((gellyLinkArr[gellyindx1][i]==gellyLinkArr[gellyindx2][j])&&(gellyArr[gellyindx2]==null)&&(gellyArr[gellyLinkArr[gellyindx1][i]]!=null)) {

					gellyArr[gellyindx1].setPosition(AssetsHelper.convertWidth(gellyPosArr[gellyindx2][0]),AssetsHelper.convertHeight(gellyPosArr[gellyindx2][1]));  
					gellyArr[gellyindx2]=gellyArr[gellyindx1];
					gellyArr[gellyindx1]=null;	
					
					gellyGrp.removeActor(gellyArr[gellyLinkArr[gellyindx1][i]]);
					gellyArr[gellyLinkArr[gellyindx1][i]]=null;	
					CheckGellyComplete();
				}				
			}			
		}	
		// Whether or not a jump happened, the selection and both glows are reset, so the next tap
		// starts a new selection.
		gellyindx1=-1;gellyindx2=-1;SpotGlowImage.setVisible(false);GellyGlowImage.setVisible(false);

	}
	else  {
		gellyindx1=Arrays.asList(gellyblockArr).indexOf(img); 
		// Tapping an empty cell as the first tap cancels the selection.
		if (gellyArr[gellyindx1]!=null) {
			GellyGlowImage.setPosition(gellyArr[gellyindx1].getX(), gellyArr[gellyindx1].getY());
			GellyGlowImage.setVisible(true);

			System.out.println("gellyindx1: "+gellyindx1+" gellyindx2: "+gellyindx2);
			for (int i=0;i<gellyLinkArr[gellyindx1].length;i++) {
				int indx=gellyLinkArr[gellyindx1][i];
				System.out.println("indx: "+indx);
				if (gellyArr[indx]!=null) {
					for (int j=0;j<gellyLinkArr[indx].length;j++) {
						System.out.println("gellyindx1; "+gellyindx1+" indx "+indx+" indx3: "+gellyLinkArr[indx][j]);

						if (gellyArr[gellyLinkArr[indx][j]]==null) {		
								// A landing cell is highlighted only when the three indices are
								// all equal mod 3 or all different mod 3. For 0, 1, 2 the
								// remainders are 0, 1, 2, so 2 glows; for 0, 3, 4 they are 0, 0,
								// 1, so 4 does not.
								if (((gellyindx1%3==indx%3)&&(indx%3==gellyLinkArr[indx][j]%3))||
										((gellyindx1%3!=indx%3)&&(indx%3!=gellyLinkArr[indx][j]%3)&&(gellyindx1%3!=gellyLinkArr[indx][j]%3))){
									// There is one SpotGlowImage, so when several landing cells
									// qualify, only the last one checked stays highlighted.
									SpotGlowImage.setVisible(true);

									SpotGlowImage.setPosition(AssetsHelper.convertWidth(gellyPosArr[gellyLinkArr[indx][j]][0]),AssetsHelper.convertHeight(gellyPosArr[gellyLinkArr[indx][j]][1]));
								}
							}
							}
						}
				}
			}
		else {gellyindx1=-1;}
		}
	}
	
	
	    
	    
	        

		private Image Stone2Image,SpotGlowImage,GellyGlowImage;
		private Rectangle potRect,rect1;
		private int pieceRemove=0,codeindx=0;
		private int Ropeindx=0;
		private float  wpX,wpY,leftRodGrabX,rightRodGrabX,leftRodStartX,rightRodStartX,initX,initY,leftDoorStartX,rightDoorStartX,finalX,finalY;
		public float yVar=2,xVar=2;
		public double angleVar=0.04;
		private Image[] plankArr=new Image[10];
		private int[][] plankPosArr={{256,90,40},{276,100,40},{196,110,-40},{212,100,-40},{220,86,0},
				{240,86,0},{286,110,90},{286,130,90},{286,150,90}};
		

		
		private boolean SmallBlnMoving=false,CupboardComplete=false,BlanketSet=false;
		
		private int SmallBlnVar=0;
	    
		private int[][] ballPosArr={{196,170},{226,140},{236,150},{204,130},{188,150}};
		private int[] BallOrderArr={-1,-1,-1,-1,-1},BallCorrectOrderArr={1,2,3,4,5};
		
		/**
		 * Sends the game back to Scene1 and Level1 through the loading screen; currentScreen is
		 * pointed at screen1 before loadCurrentLevel is called.
		 */
		public void loadNextLevel() {
			game.stopSound(game.finalSound);
			game.ShowBannerAdHndlr();
			game.curScene="Scene1";
			game.currentLevel="Level1";
			game.setScreen(game.loadingScreen);
			game.currentScreen=game.screen1;
			game.loadingScreen.loadCurrentLevel();
		}
		
		/**
		 * Creates a fresh axe inventory image, replaces game.AxeInventory2Image with it and moves
		 * the tapped floor image into the inventory. The plank and rope checks compare against
		 * whichever object is stored at tap time.
		 */
		public void addAxe(Image img) {
    		 game.AxeInventory2Image=new Image(game.AxeInventoryTexture);
    		 game.AxeInventory2Image.addListener(new InputListener() 
  			 {
  	        	 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
  	        		 // Tapping the axe in the inventory selects it through game.selectInventory
  	        		 // with argument 1, which the plank and rope listeners then detect.
  	        		 game.selectInventory(game.AxeInventory2Image,1);
  	        		 return false;
  	        	 }
  	         });
     		game.addToInventory(img, game.AxeInventory2Image,AssetsHelper.convertWidth(4),AssetsHelper.convertHeight(2));

		}

		private int[] codegenertArray=new int[10];
		
		@Override
		public void hide() {
		}

		@Override
		public void resize(int width, int height) {
		}

		@Override
		public void dispose() {
			ui.dispose();
		}

		@Override
		public void pause() {
		}

		@Override
		public void resume() {
		}
		private int beeindx=0,beeExitCount=0;
		
		private int fireVar=0,fireindx1=0,fireindx2=7,beewinVar=0;
		private boolean fireSet=false,windowOpen=false,beewinSet=false;
		@Override
		public void render (float delta) {
			Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
			   Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			   	      // The step is capped at 1/30 s, so a 0.2 s stall advances every action by
			   	      // only about 0.033 s instead of jumping ahead.
			   	      ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
 
			   	      ui.draw();
			   	      
			   	     if (game.istarSet) {		        		
			    		 // A new star frame is handled every istarTime frames. With istarTime 10
			    		 // and three entries, it shows at 0, swaps at 10 and 20, and at 30 (30/10
			    		 // == 3) it removes the last frame and turns itself off.
			    		 if ((game.istarVar%game.istarTime)==0) {  
			    		 if (game.istarVar==0) { game.showistarAnimation(); }
			    		 else if ((game.istarVar/game.istarTime)<game.istarArray.length) { game.removeistarAnimation(); game.showistarAnimation();}
			    		 else if ((game.istarVar/game.istarTime)==game.istarArray.length) { game.removeistarAnimation();game.istarSet=false;}        	    				    
			    		 }
			    		 game.istarVar++;
			          }
			   	 
			   	     if (fireSet) {
				    		fireVar++; 		 
				    		// Every 8th rendered frame, both flame groups hide their current frame
				    		// and show the next one, wrapping from 24 to 0. A full 25-frame cycle
				    		// takes 200 rendered frames, about 3.3 s at 60 frames a second.
				    		if ((fireVar%8)==0) {
					    	fireImageArr[fireindx1].setVisible(false);
					    	fireImage1Arr[fireindx1].setVisible(false);

					    	fireindx1++;
					    	if (fireindx1==25) {fireindx1=0;}
					    	fireImageArr[fireindx1].setVisible(true);
					    	fireImage1Arr[fireindx1].setVisible(true);

				    		} 		    	   
				         	}

			   	    if (SmallBlnMoving && SmallBlnVar%200==0) {
			   	    	SmallBlnVar++;
			   	    }
			  }

		private int[][] digPosArr={{178,225},{334,197},{336,85},{106,189},{283,175},{307,68},{87,138},{200,167},{109,76},{139,122},{278,136},
				{332,126},{301,226},{246,221},{155,64},{140,210},{185,122},{199,62},{94,232},{294,100},{240,152}};
		private Group[] digGrpArr;
		private Image[] smldig1Arr;
		private int[] thumbScanPosArr={108,127,144,180,198,115,150,182,227,243,258,278,298,93,110,146,177,195,213,233,
				287,163,216,235,252,270,81,98,131,165,201,216,127,161,253,271};

		
		private int BallFallenindx=0,Drillingindx=0,thumbScanindx=0;
		
		
		 private int[] smldigPosArr={61,80,98,134,151,68,103,135,180,196,212,230,251,
				 46,63,99,130,147,165,186,239,116,170,188,205,223,34,51,85,118,154,170,80,114,207,223,289};

		 private int smldigindx=0;

}
