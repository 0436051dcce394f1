/*
 * Runs two escape-game scenes on one libGDX stage, chosen by game.curScene each time the screen is
 * shown: a bat-catching scene ("Scene16") and a board puzzle ("Scene17"). The stage, doors,
 * backgrounds and exit hotspot are built once in CreateScene, then createLevel empties mainTable
 * and lets the matching handler fill it. In the bat scene render spawns bats in waves, flies and
 * animates them, and the player drags each one onto the left window to catch it; once all 20 have
 * been made and caught, the doors slide open. In the board scene two white and two black pieces on
 * a 5x3 grid must swap columns by knight moves within ten moves, after which the doors open and
 * the exit leads on to screen6. Both scenes share the doors and the exit hotspot, which stays
 * disabled until the scene is solved.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Screen5 implements Screen {

    EscapeGameHouseonTreeAdventureFree game;

    /**
     * Index of the visible image in digArr, which is the number of valid board moves made since
     * the last initBoard.
     */
    public int digindx = 0;
    private int[] digCodeArr = new int[6];
    private int[] digVldArr = {11, 5, 6, 6, 4, 7};
    private Group digGrp;

    private Table scene19Grp, table1, mainTable, table2, table3, table4, table5, table6;

    private Group disGrp1, disGrp2, disGrp3, disGrp4, disGrp5, disGrp6, codeGrp1, boardGameGroup;

    private Image HandsImage, RopeBigImage;

    private Label CupboardCodeText, noSignText;

    private int codeindx = 0;

    private int[][] digPosArr = {{178, 225}, {334, 197}, {336, 85}, {106, 189}, {283, 175}, {307, 68},
            {87, 138}, {200, 167}, {109, 76}, {139, 122}, {278, 136}, {332, 126}, {301, 226},
            {246, 221}, {155, 64}, {140, 210}, {185, 122}, {199, 62}, {94, 232}, {294, 100}, {240, 152}};
    private int[] smldigPosArr = {61, 80, 98, 134, 151, 68, 103, 135, 180, 196, 212, 230, 251,
            46, 63, 99, 130, 147, 165, 186, 239, 116, 170, 188, 205, 223, 34, 51, 85, 118, 154, 170, 80,
            114, 207, 223, 289};
    private int[] thumbScanPosArr = {108, 127, 144, 180, 198, 115, 150,
            182, 227, 243, 258, 278, 298, 93, 110, 146, 177, 195, 213, 233, 287, 163, 216, 235, 252, 270,
            81, 98, 131, 165, 201, 216, 127, 161, 253, 271};

    private Group[] digGrpArr;
    private TextureRegion[] digTxtrArr;
    private Image[] smallimgArr;

    private int smldigindx = 0;

    /**
     * prevX/prevY hold the touch point from touchDown, in the dragged bat group's own coordinates;
     * initX/initY are scratch values render uses while stepping a bat.
     */
    private float finalX, finalY, initX, initY, prevX, prevY;

    /**
     * initSet guards the one-time stage build in show. batSet turns on bat animation and flight in
     * render, CreateBatSet turns on wave spawning, and Scene19Complete makes the exit hotspot go
     * on to screen6 instead of reloading this screen.
     */
    private Boolean initSet = false, BallFallen = false, FinalSet = false, outSideSet = false,
            CardSet = false, DrillingSet = false, Scene18Complete = false, Scene19Complete = false,
            batSet = false, CreateBatSet = false;

    private int Ballindx = 0, BallFallenindx = 0, Drillingindx = 0, thumbScanindx = 0, Ropeindx = 0;

    private int[][] ballPosArr = {{196, 170}, {226, 140}, {236, 150}, {204, 130}, {188, 150}};
    private int[] BallOrderArr = {-1, -1, -1, -1, -1};
    private int[] BallCorrectOrderArr = {1, 2, 3, 4, 5};

    private Image[] smldig1Arr, popupArr[];

    private int[] codegenertArray = new int[10];

    public Stage ui;

    private Texture SemiTransTexture, transTexture, scene7BgTexture, scene7Bg1Texture, BoardTopViewTexture;

    private TextureRegion Basket3BgTexture, Basket4BgTexture, Basket5BgTexture;

    private Group OutsideGroup, BckDpGrp, batSelect;

    private Image N0001Image, N0002Image, N0003Image, N0004Image, N0005Image, N0006Image, N0007Image, N0008Image,
                    N0009Image, N0010Image, N0011Image, BackDeepImage, scene7BgImage, scene7Bg1Image,
                    DoorLeftImage, DoorRightImage, BoardImage, WHorse1Image, WHorse2Image, BHorse1Image, BHorse2Image,
                    BHorseGlowImage, WHorseGlowImage, PopupClose1Image, SettingsBtnImage,
                    DoorRCloseUpImage, DoorRCloseUpLeftImage, TopImage,
                    BoxZoomImage, BoxZoomLockImage, BoxZoomBgImage, BoxOpenZoomImage, BonesImage, TreePartImage,
                    GlassImage, GlassBreackImage, RopeBig1Image;

    private Image[] BallArr;

    private Image[][] KeyboardArray = new Image[17][2];

    /**
     * Size of the first bat frame, used as the bat's hit box when checking whether it was dropped
     * on the window.
     */
    private float widthVar, heightVar;

    /**
     * Per-frame step of a flying bat in assumed-screen units; render scales it with
     * convertWidth/convertHeight and multiplies it by the bat's direction sign.
     */
    public float yVar=2, xVar=2;

    public double angleVar=0.04;

    private String[] pianoArray = new String[17];

    private String pianoEnterString="", pianoString="JINGLE BELL";

    /**
     * Piece chosen by the last tap on a horse; blockClickHndlr consumes it and sets it back to
     * null after every block tap, valid or not.
     */
    private Image SelectedHorse=null;

    public Screen5(EscapeGameHouseonTreeAdventureFree game)
    {
        this.game = game;
    }

    @Override
    public void show()
    {
        // curRoom is set first because the one-time block below saves it.
        game.curRoom="Screen5";
        game.currentScreen=game.screen5;
        System.out.println("createScene");

        // The stage and shared actors are built only on the first show; later shows reuse them and
        // rebuild only the level content.
        if(!initSet)
        {
            initSet = true;

            SettingsBtnImage=new Image(game.SettingsBtnTexture);

            CreateScene();
            ui.addActor(game.CaveWayArray[6]);

            game.ShowSettings(SettingsBtnImage,ui);

            game.SaveData("currentScreen",game.curRoom);
        }
        createLevel(game.curScene);
        // addActor first detaches an actor from its old parent, so re-adding these shared actors
        // after createLevel moves them to the end of the stage's children and draws them above the
        // level content.
        ui.addActor(game.inventoryTable);
        ui.addActor(game.ReplayLevelImage);
        ui.addActor(game.MailHelpBtnImage);

        game.showScreen(game.CaveWayArray[6]);

        Gdx.input.setInputProcessor(ui);
    }

    private TextureRegion DoorLeftTexture, DoorRightTexture, BoardTexture,
            WHorseTexture, BHorseTexture, BHorseGlowTexture, WHorseGlowTexture,
                WrongBoxTexture, N0001Texture, N0002Texture, N0003Texture, N0004Texture, N0005Texture,
                 N0006Texture, N0007Texture, N0008Texture, N0009Texture, N0010Texture, N0011Texture;

    private void CreateScene()
    {

        // The two background fields are filled crosswise: scene7BgImage shows
        // AssetsHelper.scene7Bg1Texture and scene7Bg1Image shows AssetsHelper.scene7BgTexture.
        scene7BgTexture=AssetsHelper.scene7Bg1Texture;
        scene7Bg1Texture=AssetsHelper.scene7BgTexture;

        DoorLeftTexture= AssetsHelper.scene8.findRegion("DoorLeftPiece", -1);
        DoorRightTexture= AssetsHelper.scene8.findRegion("DoorRightPiece", -1);
        B0001Texture= AssetsHelper.scene8.findRegion("B0001", -1);
        B0002Texture= AssetsHelper.scene8.findRegion("B0002", -1);
        B0003Texture= AssetsHelper.scene8.findRegion("B0003", -1);
        B0004Texture= AssetsHelper.scene8.findRegion("B0004", -1);
        B0005Texture= AssetsHelper.scene8.findRegion("B0005", -1);
        B0006Texture= AssetsHelper.scene8.findRegion("B0006", -1);
        B0007Texture= AssetsHelper.scene8.findRegion("B0007", -1);
        B0008Texture= AssetsHelper.scene8.findRegion("B0008", -1);
        B0009Texture= AssetsHelper.scene8.findRegion("B0009", -1);
        B0010Texture= AssetsHelper.scene8.findRegion("B0010", -1);
        LeftWindowTexture= AssetsHelper.scene8.findRegion("LeftWindow", -1);
        BoardTexture= AssetsHelper.scene8.findRegion("Board", -1);
        BoardTopViewTexture= AssetsHelper.BoardTopViewTexture;
        WHorseTexture= AssetsHelper.scene8.findRegion("WHorse", -1);
        WHorseGlowTexture= AssetsHelper.scene8.findRegion("WHorseGlow", -1);
        BHorseTexture= AssetsHelper.scene8.findRegion("BHorse", -1);
        BHorseGlowTexture= AssetsHelper.scene8.findRegion("BHorseGlow", -1);
        WrongBoxTexture= AssetsHelper.scene8.findRegion("WrongBox", -1);
        // Digit regions are fetched in reverse (N0001Texture gets region N0011). digArr in
        // BoardZoom reverses the images again, so digArr[i] shows the region numbered i+1:
        // digArr[0] shows N0001 and digArr[10] shows N0011.
        N0001Texture= AssetsHelper.scene8.findRegion("N0011", -1);
        N0002Texture= AssetsHelper.scene8.findRegion("N0010", -1);
        N0003Texture= AssetsHelper.scene8.findRegion("N0009", -1);
        N0004Texture= AssetsHelper.scene8.findRegion("N0008", -1);
        N0005Texture= AssetsHelper.scene8.findRegion("N0007", -1);
        N0006Texture= AssetsHelper.scene8.findRegion("N0006", -1);
        N0007Texture= AssetsHelper.scene8.findRegion("N0005", -1);
        N0008Texture= AssetsHelper.scene8.findRegion("N0004", -1);
        N0009Texture= AssetsHelper.scene8.findRegion("N0003", -1);
        N0010Texture= AssetsHelper.scene8.findRegion("N0002", -1);
        N0011Texture= AssetsHelper.scene8.findRegion("N0001", -1);

        transTexture=AssetsHelper.ArrowRightTexture;
        SemiTransTexture=AssetsHelper.SemiTransTexture;

        // A BACK key press opens the game's menu options, and the event still goes on to the
        // stage's normal key handling.
        ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)){
            @Override
            public boolean keyDown(int keyCode) {

                if(keyCode == Input.Keys.BACK){

                    game.showMenuOptions();
                }

                return super.keyDown(keyCode);
            }
        };
        System.out.println("assumedWidth: "+AssetsHelper.assumedWidth+" assumedHeight "+AssetsHelper.assumedHeight);
        Gdx.input.setInputProcessor(ui);

        // The ten bat animation frames in playback order; createBat makes one Image per entry and
        // render cycles through them.
        BatTxtrArray = new TextureRegion[] {B0001Texture,B0002Texture,B0003Texture,B0004Texture,B0005Texture,B0006Texture,
                B0007Texture,B0008Texture,B0009Texture,B0010Texture};

          widthVar = B0001Texture.getRegionWidth();
          heightVar = B0001Texture.getRegionHeight();

        // Added first, so game.BackDeepGrp, which the level handlers place inside it, draws
        // beneath everything else on the stage.
        BckDpGrp = new Group();
        ui.addActor(BckDpGrp);

        // Exit hotspot over the doorway. It stays disabled until a scene is solved and the doors
        // have finished opening.
        BackDeepImage= new Image(transTexture);
        BackDeepImage.setBounds(AssetsHelper.convertWidth(200),AssetsHelper.convertHeight(80),AssetsHelper.convertWidth(80),AssetsHelper.convertHeight(100));
        ui.addActor(BackDeepImage);
        BackDeepImage.setTouchable(Touchable.disabled);

        DoorLeftImage=new Image(DoorLeftTexture);
        DoorLeftImage.setPosition(AssetsHelper.convertWidth(205),AssetsHelper.convertHeight(122));
        ui.addActor(DoorLeftImage);

        DoorRightImage=new Image(DoorRightTexture);
        DoorRightImage.setPosition(AssetsHelper.convertWidth(234),AssetsHelper.convertHeight(122));
        ui.addActor(DoorRightImage);



        // Added after the door pieces, so the background draws over them.
        scene7BgImage= new Image(scene7BgTexture);
        scene7BgImage.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
        ui.addActor(scene7BgImage);
        scene7BgImage.setTouchable(null);

        scene7Bg1Image= new Image(scene7Bg1Texture);
        scene7Bg1Image.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
        ui.addActor(scene7Bg1Image);
        scene7Bg1Image.setTouchable(null);
        scene7Bg1Image.setVisible(false);



        mainTable =new Table();
        ui.addActor(mainTable);

        // The hotspot disables itself once used, so further taps are ignored. If the board was
        // solved the flag is cleared and the player moves on to screen6; otherwise this screen is
        // shown again. Returning false leaves the touch unhandled.
        BackDeepImage.addListener(new InputListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.playSound(game.RoomSwitchSound);
                game.CaveWayArray[6].setZIndex(30);
                game.levelScreen.resetLevels();
                if(!Scene19Complete){
                    game.changeScreen(game.screen5,game.CaveWayArray[6]);
                }else {
                    Scene19Complete=false;
                    game.currentScreen=game.screen6;
                    game.changeScreen(game.screen6,game.CaveWayArray[6]);
                }
                BackDeepImage.setTouchable(Touchable.disabled);





                return false;
            }
        });
    }

    public void createLevel(String scn)
    {
        // Every level starts with the exit disabled and mainTable emptied, so the previous scene's
        // content is dropped before the handler adds its own.
        BackDeepImage.setTouchable(Touchable.disabled);
        mainTable.clear();
        System.out.println("createLevel: "+scn);



                    // Matching uses contains, so game.curScene only needs to include the scene
                    // name.
                    if(scn.contains("Scene16")){
                        level16Handler();

                    }
                    if(scn.contains("Scene17"))
                    {
                        level17Handler();
                    }

                if(scn.contains("Scene18"))
                    {

                    }

    }



    ////////////////////////////////// scene16 //////////////////////////////////////


    private void  level16Handler(){

        // Sets up the bat scene: doors closed, the first background shown, and a fresh group
        // holding the left window, whose bounds become the drop target for caught bats.
        game.resetInventory();
        BckDpGrp.addActor(game.BackDeepGrp);
        closeDoors();

        scene7BgImage.setVisible(true);
        scene7Bg1Image.setVisible(false);
        game.showBackDeep(0,210,122);
        game.showLevelNos(15);

        // Bat counters restart. With batSpawnVr at 0, render creates the first wave.
        batindx=0;
        batCount=0;
        batSpawnVr=0;

        // A new Table on each visit; old batArray rows are ignored from now on because batindx is
        // back at 0.
        scene18Grp=new Table();

        LeftWindowImage=new Image(LeftWindowTexture);
        LeftWindowImage.setPosition(AssetsHelper.convertWidth(16),AssetsHelper.convertHeight(84));
        scene18Grp.addActor(LeftWindowImage);

        // Taken after the window is positioned; checkBatRelease tests each dropped bat's box
        // against it.
        rect1= new Rectangle(LeftWindowImage.getX(),LeftWindowImage.getY(),LeftWindowImage.getWidth(),LeftWindowImage.getHeight());

        mainTable.addActor(scene18Grp);
        batSet = true;
        CreateBatSet=true;

    }
    ////////////////////////////////// scene17 //////////////////////////////////////

    private void level17Handler()
    {
        // Turning both bat flags off stops render from moving or spawning bats while the board
        // scene is shown.
        batSet=false;
        CreateBatSet=false;
        game.resetInventory();
        BckDpGrp.addActor(game.BackDeepGrp);
        closeDoors();

        game.showLevelNos(16);

        scene7BgImage.setVisible(false);
        scene7Bg1Image.setVisible(true);

        // In this scene the doors sit higher (148 instead of 122); closeDoors has just put them at
        // the bat-scene height, and this overrides it.
        DoorLeftImage.setPosition(AssetsHelper.convertWidth(205),AssetsHelper.convertHeight(148));
        DoorRightImage.setPosition(AssetsHelper.convertWidth(234),AssetsHelper.convertHeight(148));
        game.showBackDeep(7,205,144);

        // BoardZoom builds the zoomed puzzle in table1 right away, but table1 joins mainTable only
        // when the board is tapped.
        scene19Grp=new Table();

        BoardImage=new Image(BoardTexture);
        BoardImage.setPosition(AssetsHelper.convertWidth(132),AssetsHelper.convertHeight(38));
        scene19Grp.addActor(BoardImage);
        BoardImage.addListener(new InputListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                BoardClickHndlr();

                return false;
            }
        });

        BoardZoom();

         mainTable.addActor(scene19Grp);

    }



    /**
     * Clearing the actions first stops a door slide still running from a solved scene, which would
     * otherwise keep moving the doors after they are put back.
     */
    private void closeDoors()
    {
        DoorLeftImage.clearActions();
        DoorRightImage.clearActions();
        DoorLeftImage.setPosition(AssetsHelper.convertWidth(205),AssetsHelper.convertHeight(122));
        DoorRightImage.setPosition(AssetsHelper.convertWidth(234),AssetsHelper.convertHeight(122));

    }


    private void BoardClickHndlr()
    {
        game.playSound(game.buttonClickSound);
        // table1 is re-added on each tap; the zero-time fade sets it to full transparency, then it
        // fades in over half a second.
        mainTable.addActor(table1);
        table1.addAction(sequence(Actions.fadeOut(0),parallel(Actions.fadeIn(0.5f))));

    }

    private Image[] digArr,digSel1Arr;
    private Image WrongBoxImage,BoardTopViewImage;
    private Image[] horseArr;
    /**
     * Tap targets on a grid of 5 columns and 3 rows, named Block1 to Block15; index i is column
     * i%5, row i/5.
     */
    private Image[]  blockArr = new Image[15];
    private int[] ValidBlkArr = {0,10,4,14};
    /**
     * Knight-move targets that SetDirArr collects for the selected piece, with -1 marking unused
     * slots. At most 6 can be filled (see SetDirArr), so 8 slots are enough.
     */
    private int[] ValDirArr = {-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Next free slot in ValDirArr.
     */
    private int ValDirindx=0;

    private void BoardZoom()
    {
        // Rebuilt on every entry to the board scene, so pieces, digits and listeners start fresh.
        table1=new Table();

        BoardTopViewImage= new Image(BoardTopViewTexture);
        BoardTopViewImage.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
        table1.addActor(BoardTopViewImage);

        for(int i=0;i<blockArr.length;i++){

            Image img = new Image(transTexture);
            // Example: i=7 is column 2, row 1, giving x=86+120=206 and y=200-64=136; rows move
            // down the screen as i grows.
            img.setBounds(AssetsHelper.convertWidth(86+((i%5)*60)),AssetsHelper.convertHeight(200-((i/5)*64)),AssetsHelper.convertWidth(62),AssetsHelper.convertHeight(68));
            table1.addActor(img);
            img.setName("Block"+(i+1));
            blockArr[i] = img;
            blockArr[i].addListener(new InputListener(){

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    game.playSound(game.buttonClickSound);
                    blockClickHndlr((Image) event.getListenerActor());

                    return false;
                }
            });
        }

        WHorse1Image=new Image(WHorseTexture);
        table1.addActor(WHorse1Image);

        WHorse2Image=new Image(WHorseTexture);
        table1.addActor(WHorse2Image);

        BHorse1Image=new Image(BHorseTexture);
        table1.addActor(BHorse1Image);

        BHorse2Image=new Image(BHorseTexture);
        table1.addActor(BHorse2Image);

        WHorseGlowImage=new Image(WHorseGlowTexture);
        table1.addActor(WHorseGlowImage);
        WHorseGlowImage.setVisible(false);
        WHorseGlowImage.setTouchable(null);

        BHorseGlowImage=new Image(BHorseGlowTexture);
        table1.addActor(BHorseGlowImage);
        BHorseGlowImage.setVisible(false);
        BHorseGlowImage.setTouchable(null);

        WrongBoxImage=new Image(WrongBoxTexture);
        table1.addActor(WrongBoxImage);
        WrongBoxImage.setVisible(false);
        WrongBoxImage.setTouchable(null);

        // Order matters: CheckBoardComplete treats indices 0 and 1 as the white pieces and 2 and 3
        // as the black ones.
        horseArr = new Image[]{WHorse1Image,WHorse2Image,BHorse1Image,BHorse2Image};
        SelectedHorse =null;
        for(int i=0;i<horseArr.length;i++) {

            // Tapping a piece only selects it and moves the glow of its colour onto it; the other
            // glow and the wrong-move marker are hidden first.
            horseArr[i].addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    SelectedHorse = (Image) event.getListenerActor();
                    WHorseGlowImage.setVisible(false);
                    BHorseGlowImage.setVisible(false);
                    WrongBoxImage.setVisible(false);

                   if(SelectedHorse==WHorse1Image||SelectedHorse==WHorse2Image){
                       WHorseGlowImage.setPosition(SelectedHorse.getX(),SelectedHorse.getY());
                       WHorseGlowImage.setVisible(true);
                }else {
                       BHorseGlowImage.setPosition(SelectedHorse.getX(),SelectedHorse.getY());
                       BHorseGlowImage.setVisible(true);
                   }
                    return false;
                }
            });
        }


        N0001Image =new Image(N0001Texture);
        N0002Image=new Image(N0002Texture);
        N0003Image=new Image(N0003Texture);
        N0004Image=new Image(N0004Texture);
        N0005Image=new Image(N0005Texture);
        N0006Image=new Image(N0006Texture);
        N0007Image=new Image(N0007Texture);
        N0008Image=new Image(N0008Texture);
        N0009Image=new Image(N0009Texture);
        N0010Image=new Image(N0010Texture);
        N0011Image=new Image(N0011Texture);

        // Move counter: one image is visible at a time, stepped by blockClickHndlr and reset by
        // initBoard.
        digArr = new Image[] {N0011Image,N0010Image,N0009Image,N0008Image,N0007Image,N0006Image,
        N0005Image,N0004Image,N0003Image,N0002Image,N0001Image};
        digGrp = new Group();
        digGrp.setPosition(AssetsHelper.convertWidth(270),AssetsHelper.convertHeight(272));
        table1.addActor(digGrp);


        for(int i=0;i<digArr.length;i++){
            digGrp.addActor(digArr[i]);
            if (i != 0) {
                digArr[i].setVisible(false);
            }
        }

        // Places the pieces on their start blocks and disables those blocks.
        initBoard();

        PopupClose1Image =new Image(game.BackBtnTexture);
        PopupClose1Image.setPosition(AssetsHelper.convertWidth(10),AssetsHelper.convertHeight(160));
        table1.addActor(PopupClose1Image);
        // Closing fades the board out and removes it only once the fade ends, through an action
        // queued after it in the sequence.
        PopupClose1Image.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.playSound(game.buttonClickSound);
                Action completeAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        mainTable.removeActor(table1);
                        return true;
                    }
                };

                 table1.addAction(sequence(parallel(fadeOut(0.5f)),completeAction));



                return false;
            }
        });


    }



    private void initBoard()
    {
        // Start position: whites on Block1 and Block11 (left column), blacks on Block5 and Block15
        // (right column). resetBlocks has to run after setBlock because it reads the names
        // setBlock assigns.
        setBlock(WHorse1Image,0);
        setBlock(WHorse2Image,10);
        setBlock(BHorse1Image,4);
        setBlock(BHorse2Image,14);
        resetBlocks();

        for(int i=0;i<digArr.length;i++){

            if(i==0){
                digArr[i].setVisible(true);
            }else {
                digArr[i].setVisible(false);
            }
        }
        digindx=0;

    }


    /**
     * A piece's name is its position: copying the block's name is how resetBlocks, validMove and
     * CheckBoardComplete learn where it stands. The 8-unit offset insets the piece within the
     * 62x68 block.
     */
    private void setBlock(Image img, int indx)
    {
        img.setPosition(blockArr[indx].getX()+AssetsHelper.convertWidth(8),blockArr[indx].getY()+AssetsHelper.convertHeight(8));
        img.setName(blockArr[indx].getName());

    }

    /**
     * Enables every block, then disables each one a piece stands on. The contains test plus the
     * equal-length test amounts to equal names, so Block1 does not match Block11.
     */
    private void resetBlocks()
    {
       for(int i=0;i<blockArr.length;i++)
       {
            blockArr[i].setTouchable(Touchable.enabled);
        }

        for(int i=0;i<blockArr.length;i++){

                    for (int j = 0; j < horseArr.length; j++) {

                    if (horseArr[j].getName().contains(blockArr[i].getName())&&horseArr[j].getName().length()==blockArr[i].getName().length()) {


                        blockArr[i].setTouchable(Touchable.disabled);
                    }
                }
        }

    }

    /**
     * Solved when both whites stand on Block5 or Block15 and both blacks on Block1 or Block11, so
     * the colours have swapped columns. For blacks the length test keeps Block10 to Block15 from
     * passing as Block1; "Block5" is not part of any other block name.
     */
    private Boolean CheckBoardComplete() {

        Boolean complete = true;
        for (int i = 0; i < horseArr.length; i++){

            if (i < 2)
            {
                System.out.println("horseArr: "+horseArr[i].getName());
                if (!horseArr[i].getName().contains("Block5")&&!horseArr[i].getName().contains("Block15"))
                {
                    complete = false;
                }
            } else {
                System.out.println("horseArr: "+horseArr[i].getName());
                if ((!horseArr[i].getName().contains("Block1")||horseArr[i].getName().length()!=6)&&!horseArr[i].getName().contains("Block11"))
                {
                    complete = false;
                }
            }


        }

        if (complete){
            // On success the board fades out, is removed and made untouchable, and the doors slide
            // 40 units apart over 1.5 s. The exit is enabled only when the right door's slide
            // ends, and Scene19Complete makes that exit go on to screen6.
            Action completeAction = new Action() {
                @Override
                public boolean act(float delta) {
                    Action completeAction = new Action() {
                        @Override
                        public boolean act(float delta) {

                            BackDeepImage.setTouchable(Touchable.enabled);
                            return true;
                        }
                    };
                    game.playSound(game.DoorOpenSound);
                    mainTable.removeActor(table1);
                    BoardImage.setTouchable(null);
                    DoorLeftImage.addAction(parallel(moveBy(AssetsHelper.convertWidth(-40), 0, 1.5f)));
                    DoorRightImage.addAction(sequence(parallel(moveBy(AssetsHelper.convertWidth(40), 0, 1.5f)), completeAction));
                    Scene19Complete=true;


                    return true;
                }
            };

            table1.addAction(sequence(parallel(fadeOut(0.5f)), completeAction));

        }

        return  complete;
    }


    /**
     * A block tap moves the selected piece if validMove allows it, advances the move counter and
     * checks for a solution. An illegal target shows the wrong-move box on that block. With no
     * piece selected the tap does nothing.
     */
    private void blockClickHndlr(Image img)
    {

        WrongBoxImage.setVisible(false);
        // indexOf finds the block because the listener actor is always one of blockArr's images.
        int indx = Arrays.asList(blockArr).indexOf(img);
        if(SelectedHorse!=null){
        if(validMove(indx))
        {

            setBlock(SelectedHorse,indx);
           resetBlocks();

            digArr[digindx].setVisible(false);
            digindx++;
            WHorseGlowImage.setVisible(false);
            BHorseGlowImage.setVisible(false);

            // After ten valid moves without a solution digindx reaches 10 and initBoard puts
            // everything back, so digArr's last image is never shown.
            if(!CheckBoardComplete())
            {
                if(digindx<10) {
                    digArr[digindx].setVisible(true);
                }else
                {
                    initBoard();
                }
            }

        }else
        {

            WrongBoxImage.setPosition(img.getX(),img.getY());
            WrongBoxImage.setVisible(true);
        }
      }
        SelectedHorse=null;
    }

    /**
     * Accepts the tap only if the block is a knight's move from the selected piece (two steps on
     * one axis and one on the other) and no piece stands there.
     */
    private Boolean validMove(int indx)
    {

        Boolean valid = false;
        // The horse's square is read back from its name, which setBlock copies from a block
        // ("Block1".."Block15"). The last character gives the digit; more than 6 pieces is taken
        // to mean a two-digit name, so 10 is added. The result is the one-based block number.
        String[] strArr = SelectedHorse.getName().split("");
        int boxindx = Integer.valueOf(strArr[strArr.length-1]);
        if(strArr.length>6){
            boxindx=10+boxindx;
        }
        // tempindx walks the zero-based indices boxindx-3 to boxindx+1, which is up to two columns
        // either side of the piece's own index boxindx-1. Only indices in the same row and inside
        // the grid are kept; the >-1 test is needed because Java's -1/5 is 0 and would pass the
        // row test.
        int tempindx = boxindx-4;
        System.out.println("boxindxaaaaaaaaaaaaa: "+boxindx+": "+strArr.length);
        ValDirindx =0;
        ValDirArr = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
        for(int i=0;i<5;i++){
            tempindx = tempindx+1;
            if(tempindx!=boxindx-1&&(boxindx-1)/5==tempindx/5&&tempindx>-1&&tempindx<blockArr.length){

             // Example: a piece on Block1 (index 0) keeps index 1 at distance 1 and index 2 at
             // distance 2, and SetDirArr then adds 11 and 7, which are Block12 and Block8.
             SetDirArr(tempindx,Math.abs((boxindx-1)-tempindx));

        }

        }
        // A -1 slot never matches because indx is a real block index; a matching target is still
        // refused when a piece stands on it.
        for (int i=0;i<ValDirArr.length;i++)
        {
            System.out.println("ValDirArr: "+ValDirArr[i]+" indx: "+indx);
            if(ValDirArr[i]==indx){
                Boolean horseset =false;
                for(int j=0;j<horseArr.length;j++) {
                    System.out.println("horseArr: "+horseArr[j].getName());
                    if (horseArr[j].getName().contains(blockArr[indx].getName())&&horseArr[j].getName().length()==blockArr[indx].getName().length()) {
                        horseset=true;
                    }
                }
                if(!horseset) {
                    valid = true;
                    break;
                }
            }
        }

        return valid;
    }


    /**
     * For the column of indx1, appends each block two rows from the piece's row when the column is
     * one away, or one row away when it is two away. val1 is the piece's row, since validMove only
     * passes indices in that row. With three rows, a column one away gives at most one block and a
     * column two away gives at most two.
     */
    private void SetDirArr(int indx1, int colDist) {

        int val = indx1%5;
        int val1 = indx1/5;
        System.out.println("colDist: "+colDist+" val: "+val+" val1: "+val1);

        for(int i=0;i<blockArr.length;i++)
        {

            if(i%5==val)
            {
                System.out.println("YBlock: "+i+" ValDirindx: "+ ValDirindx);

                if(colDist == 1){

                    if(Math.abs((val1)-(i/5))==2)
                    {
                        System.out.println("Math 1 : "+i+" ValDirindx: "+Math.abs((val1)-(i/5)));
                        ValDirArr[ValDirindx]=i;
                        ValDirindx++;
                    }
                }else{
                    if(Math.abs((val1)-(i/5))==1)
                    {
                        System.out.println("Math 2 : "+i+" ValDirindx: "+Math.abs((val1)-(i/5)));
                        ValDirArr[ValDirindx]=i;
                        ValDirindx++;
                    }
                }

            }

        }


    }




    private int batCount=0;

    private Rectangle rect1;

    private Image[] batImageArray;

    // per bat: group, flying, frames, x, y, x direction, y direction, frame index, target x, target y
    private Object[][] batArray = new Object[10][10];

    private int batindx=0,batindxVr=0;

    private TextureRegion B0001Texture,B0002Texture,B0003Texture,B0004Texture,
            B0005Texture,B0006Texture,B0007Texture,B0008Texture,B0009Texture,
            B0010Texture;

    private TextureRegion[] BatTxtrArray;

    private Image LeftWindowImage;

    private TextureRegion LeftWindowTexture;

    private Table scene18Grp;

    /**
     * Adds one bat if fewer than 20 were made on this visit: a group at 380,70 holding all ten
     * frames with only frame 0 visible, and a new batArray row at batindx set to flying, moving
     * left and up, with turn points from setFlyZone.
     */
    private void createBat()
    {    System.out.println("batCount "+batCount);
        if(batCount<20) {
            Group batGroup = new Group();
            batGroup.setPosition(AssetsHelper.convertWidth(380), AssetsHelper.convertHeight(70));
            scene18Grp.addActor(batGroup);

            batArray[batindx][0] = batGroup;

            batImageArray = new Image[10];
            for (int i = 0; i < BatTxtrArray.length; i++) {
                Image BatImage = new Image(BatTxtrArray[i]);
                batGroup.addActor(BatImage);
                BatImage.setVisible(false);

                batImageArray[i] = BatImage;
                // A centred origin lets reverseBat mirror each frame in place with scaleX -1 or 1.
                batImageArray[i].setOrigin(batImageArray[i].getWidth() / 2, batImageArray[i].getHeight() / 2);
            }

            batArray[batindx][1] = true;
            batArray[batindx][2] = batImageArray;
            batArray[batindx][3] = 380f;
            batArray[batindx][4] = 70f;
            batArray[batindx][5] = -1f;
            batArray[batindx][6] = 1f;
            batArray[batindx][7] = 0;
            // The row is filled before these calls because reverseBat reads column 2 and
            // setFlyZone reads columns 5 and 6.
            reverseBat(batindx, -1);
            setFlyZone(batindx, 2);
            batImageArray[0].setVisible(true);

            // Returning true from touchDown makes this listener receive the drag and touchUp. The
            // grabbed bat stops flying, so render no longer moves it.
            batGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("touchDown" + x + " : " + y);

                    System.out.println("touchDown" + Arrays.asList(batArray).indexOf(batSelect));
                    batSelect = (Group) event.getListenerActor();
                    batArray[getBatIndx(batSelect)][1] = false;

                    prevX = x;
                    prevY = y;


                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    System.out.println("touchDragged " + Math.abs(prevX - x) + " : " + Math.abs(prevY - y));

                    // x and y are in the group's own coordinates, so moving the group by the
                    // offset from the grab point keeps that point under the finger, and
                    // prevX/prevY need no update.
                    batSelect.addAction(moveBy(x - prevX, y - prevY,0));


                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("touchUp: " + x + " : " + y);

                    checkBatRelease();

                }
            });
            batindx++;
                batCount++;
        }
    }

    /**
     * The drop box is the group's position with the first frame's size. Overlapping the window
     * catches the bat; otherwise it flies again, and render sets its position from the row's
     * stored x and y, which dragging does not change.
     */
    private void checkBatRelease()
    {
        System.out.println("batSelect "+widthVar+" "+heightVar);
        Rectangle rect2 = new Rectangle(batSelect.getX(),batSelect.getY(),widthVar,heightVar);


       if(rect1.overlaps(rect2)) {

           game.playSound(game.batCaughtSound);
           removeBat(getBatIndx(batSelect));

       }else
       {
           batArray[getBatIndx(batSelect)][1] = true;
       }

    }


    /**
     * Drops the group and rebuilds batArray without row indx, keeping the other rows in order, so
     * rows 0 to batindx-1 stay packed for render and getBatIndx.
     */
    private void removeBat(int indx)
    {
        scene18Grp.removeActor((Group) batArray[indx][0]);

        Object[][] tmpArray = new Object[10][10];
        int tmpindx =0;

        for(int i=0;i<batindx;i++)
        {
            if(i!=indx){

                System.out.println("remove i "+i);
                for(int j=0;j<batArray[i].length;j++)
                {
                    tmpArray[tmpindx][j]= batArray[i][j];
                }
                tmpindx++;
            }
        }
        batArray=tmpArray;
        batindx--;

        // When no bats are left: if fewer than 20 were made and no wave is spawning, batSpawnVr is
        // set to 89, so render's next increment reaches 90 and spawns at once. Once 20 have been
        // made, the doors open and the exit is enabled after the right door's slide.
        if(batindx==0){

            if(batCount<20){
                if(!CreateBatSet){
                    batSpawnVr =89;
                    CreateBatSet=true;
                }
            }else {
                game.playSound(game.DoorOpenSound);
                Action complete= new Action() {
                    @Override
                    public boolean act(float delta) {
                        BackDeepImage.setTouchable(Touchable.enabled);

                        return true;
                    }
                };
                DoorLeftImage.addAction(parallel(moveBy(AssetsHelper.convertWidth(-40),0,1.5f)));
                DoorRightImage.addAction(sequence(parallel(moveBy(AssetsHelper.convertWidth(40),0,1.5f)),complete));
                game.ShowFullScreenAdHndlr();
            }

        }

    }

    /**
     * Picks where a bat turns. Moving right it turns between x 300 and 360, moving left between 20
     * and 100; moving up it turns between y 200 and 280, moving down between 20 and 100, all
     * converted to screen units.
     */
    private void setFlyZone(int indx,int val) { // 0 for x, 1 for y, 2 for both

        if(val==0||val==2)
        {
            if((Float) batArray[indx][5]>0) {
                batArray[indx][8] = MathUtils.random(AssetsHelper.convertWidth(300),AssetsHelper.convertWidth(360));
            }else
            {

                batArray[indx][8] =MathUtils.random(AssetsHelper.convertWidth(20),AssetsHelper.convertWidth(100));
            }
        }
        if(val==1||val==2)
        {
            if((Float) batArray[indx][6]>0) {
                batArray[indx][9] = MathUtils.random(AssetsHelper.convertHeight(200),AssetsHelper.convertHeight(280));
            }else
            {
                batArray[indx][9] =MathUtils.random(AssetsHelper.convertHeight(20),AssetsHelper.convertHeight(100));
            }
        }

    }

    /**
     * Returns the live row holding grp, or -1 when none does.
     */
    private int getBatIndx(Group grp)
    {
        for(int i=0;i<batindx;i++) {
          if(batArray[i][0]==grp){
              return i;
          }
        }

     return  -1;
    }

    /**
     * scaleX is set on every frame, so the bat faces the same way whichever frame is showing.
     */
    private void reverseBat(int indx, int vr)
    {

        Image[] tempArray= (Image[]) batArray[indx][2];
        for(int i=0;i<tempArray.length;i++)
        {
            tempArray[i].setScaleX(vr);
        }

    }



    private int batSpawnVr = 0;

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The delta is capped at 1/30 s, so one long frame cannot jump actions such as door slides
        // and fades far ahead.
        ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
        ui.draw();

        // Steps through istarArray.length animations, one every istarTime frames. With istarTime
        // 10 and three entries it calls show at frame 0, remove then show at 10 and 20, and remove
        // at 30, which also clears istarSet.
        if(game.istarSet){
            if(game.istarVar%game.istarTime==0){
                if(game.istarVar==0){
                    game.showistarAnimation();
                }else if(game.istarVar/game.istarTime<game.istarArray.length) {

                     game.removeistarAnimation();
                    game.showistarAnimation();

                }else if(game.istarVar/game.istarTime==game.istarArray.length) {


                    game.removeistarAnimation();
                    game.istarSet=false;

                }
            }
            game.istarVar++;
        }

        if(batSet) {

            // On every sixth frame each live bat hides its current frame and shows the next,
            // wrapping after the tenth, so one full cycle takes 60 frames.
            batindxVr++;

            if (batindxVr % 6 == 0) {

                for (int i = 0; i < batindx; i++) {

                    Image[] tempArray = (Image[]) batArray[i][2];
                    int tmpindx = (int) batArray[i][7];
                    tempArray[tmpindx].setVisible(false);
                    tmpindx++;
                    if (tmpindx == tempArray.length) {
                        tmpindx = 0;
                    }

                    tempArray[tmpindx].setVisible(true);
                    batArray[i][7] = tmpindx;
                }


            }


            for (int i = 0; i < batindx; i++) {


                // Only bats not held by a finger move. Each step adds the scaled xVar/yVar times
                // the direction sign to the stored coordinates, and the group is placed from them.
                if ((Boolean) batArray[i][1]) {
                    initX = (float) batArray[i][3];
                    initY = (float) batArray[i][4];

                    initX = initX + AssetsHelper.convertWidth(xVar) * (float) batArray[i][5];
                    initY = initY + AssetsHelper.convertHeight(yVar) * (float) batArray[i][6];
                    batArray[i][3] = initX;
                    batArray[i][4] = initY;
                    ((Group) batArray[i][0]).setPosition(AssetsHelper.convertWidth(initX), AssetsHelper.convertHeight(initY));

                    System.out.println(" initX " + AssetsHelper.convertHeight(initX) + " maxX " + batArray[i][8] + " : " + (float) batArray[i][5] + " initY " + AssetsHelper.convertHeight(initY) + " maxY " + batArray[i][9] + " : " + (float) batArray[i][6]);


                    // Crossing the x turn point flips the x sign, picks a new x turn point for the
                    // new direction and mirrors the frames. The y axis works the same way without
                    // mirroring.
                    if ((float) batArray[i][5] > 0) {
                        if (AssetsHelper.convertWidth(initX) > (float) batArray[i][8]) {
                            batArray[i][5] = -1f;
                            setFlyZone(i, 0);
                            reverseBat(i, -1);
                        }
                    } else {

                        if (AssetsHelper.convertWidth(initX) < (float) batArray[i][8]) {
                            batArray[i][5] = 1f;
                            setFlyZone(i, 0);
                            reverseBat(i, 1);
                        }
                    }

                    if ((float) batArray[i][6] > 0) {
                        if (AssetsHelper.convertHeight(initY) > (float) batArray[i][9]) {

                            batArray[i][6] = -1f;
                            setFlyZone(i, 1);
                        }
                    } else {
                        if (AssetsHelper.convertHeight(initY) < (float) batArray[i][9]) {
                            batArray[i][6] = 1f;
                            setFlyZone(i, 1);
                        }
                    }

                    if (AssetsHelper.convertWidth(initX) > game.maxX) {

                    }

                }
            }

        // Bats appear every 90 frames. A wave ends when batSpawnVr/90 is a multiple of 5, so
        // starting from 0 or 89 a wave is 5 bats, and 20 bats take 4 waves. This check runs only
        // while batSet is on.
        if(CreateBatSet) {
            batSpawnVr++;
            if (batSpawnVr % 90 == 0) {
                createBat();
               if((batSpawnVr/90)%5==0)
               {
                   // Spawning is switched back on only by removeBat, once every live bat is
                   // caught, so waves never overlap and at most five of batArray's ten rows are in
                   // use.
                   CreateBatSet=false;

               }

            }
            }

        }

    }


    @Override
    public void resize(int width, int height) {

    }



    /**
     * Only the stage is disposed here; the textures and regions came from AssetsHelper and are not
     * disposed by this screen.
     */
    @Override
    public void dispose()
    {
        ui.dispose();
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
}
