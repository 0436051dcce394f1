/*
 * Runs one libGDX screen that hosts four puzzle levels, chosen by the scene name in game.curScene.
 * The levels are a twelve-piece board swap, a six-wheel letter lock behind a close-up, a zodiac
 * panel swap, and a weight-balance puzzle with four pans. The first show builds the stage, doors,
 * backgrounds and exit hotspot once. Every show then calls createLevel, which clears mainTable and
 * rebuilds only the chosen puzzle. The two swap puzzles share piecesArr, defaultObjArray,
 * puzzleSelected and GlowImage, and zodiacSet decides which completion check swapImages runs.
 * Solving a puzzle slides the doors open and enables BackDeepImage, which leaves the screen or
 * loads the next level.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Arrays;
import java.util.Random;

public class Screen4 implements Screen {
    /**
     * Created in CreateScene on the first show. Every actor of this screen lives on it, and it is
     * the input processor while the screen is shown.
     */
    public Stage ui;
    public int cookieCount = 4;

    private Group BckDpGrp;
    private Texture scene7BgTexture, scene7Bg1Texture, Scene17CloseUpTexture;
    private Texture SemiTransTexture, transTexture;
    private TextureRegion WoodBarTexture;
    private TextureRegion DoorLeftTexture, DoorRightTexture, StandindBoardTexture, TopBoardTexture;
    private TextureRegion P1Texture, P2Texture, P3Texture, P4Texture,P5Texture,P6Texture,P7Texture,
                P8Texture, P9Texture, P10Texture, P11Texture,  P12Texture,GlowTexture;
    private TextureRegion ATexture,BTexture,CTexture,DTexture,ETexture,ITexture,NTexture,RTexture,
    STexture, TTexture,UTexture,WTexture;
    private Texture zodiacPanelTexture;
    private TextureRegion S0001Texture,S0002Texture,S0003Texture,S0004Texture,S0005Texture,S0006Texture,S0007Texture,S0008Texture,S0009Texture,S0010Texture,S0011Texture,S0012Texture,Glow1Texture,
                    SmallBoardTexture;
    private TextureRegion ScaleTexture,W1Texture,W2Texture,W3Texture,W4Texture,W5Texture,W6Texture,W7Texture,W8Texture,W9Texture,WeightBaseTexture;
    private TextureRegion Basket3BgTexture,Basket4BgTexture,Basket5BgTexture,
            DoorRCloseUpTexture,DoorRCloseUpLeftTexture,LeftPieceTexture,RightPieceTexture;
    private TextureRegion WallHandsTexture, HandsTexture, WinnerDoorPieceTexture;

    private Image Scene17CloseUpImage, HandsImage,WallHandsImage, WinnerDoorPieceImage,TreePartImage;
    private Image zodiacBgImage,S0001Image,S0002Image,S0003Image,S0004Image,S0005Image,S0006Image,S0007Image,S0008Image,S0009Image,S0010Image,S0011Image,S0012Image,GlowImage,SmallBoardImage;
    private Image zodiacPanelImage;
    private Image scene7BgImage,scene7Bg1Image,DoorLeftImage,DoorRightImage;
    private Image  StandindBoard1Image, StandindBoard2Image, StandindBoard3Image, TopBoardImage, SettingsBtnImage;
    private Image P1Image, P2Image,P3Image,P4Image, P5Image, P6Image,P7Image, P8Image,P9Image,P10Image, P11Image,
                    P12Image;
    /**
     * Solved order of the current swap puzzle. It is compared by object identity with piecesArr,
     * and is rebuilt by level12Handler and zodiacZoom, so the last one built wins.
     */
    private Image[] defaultObjArray;
    /**
     * Current order of the pieces, where each index stands for a fixed slot on screen. swapImages
     * keeps it in step with the pieces' positions.
     */
    private Image[] piecesArr;
    private Image PopupCloseImage;
    private Image BackDeepImage, CloseUpBackDeepImage, WoodBarImage;
    private Label CupboardCodeText;
    private Image DoorRCloseUpImage, DoorRCloseUpLeftImage;
    private Image Scene12CloseUpImage;
    private Image[] digSel1Arr;
    private Image[] digArr;
    private Group[] digGrpArr;
    private Image Scale1Image, Scale2Image,Scale3Image,Scale4Image;
    private Group Scale1Grp, Scale2Grp,Scale3Grp,Scale4Grp;
    private Group[] ScaleArr;
    private Image W1Image, W2Image,W3Image,W4Image, W5Image, W6Image,W7Image, W8Image,W9Image;
    private Image[] WArr;
    private Image L15Image;
    private Group boardGameGroup;
    private TextureRegion boardGameTexture,Basket1BgTexture,Basket2BgTexture;
    private Image Basket1BgImage,Basket2BgImage,LeftPieceImage,RightPieceImage;
    private Image Basket3BgImage, RedBallImage, GreenBallImage, BlueBallImage, YellowBallImage, PinkBallImage, Basket4BgImage;
    private Image Basket5BgImage, BonesImage, RopeBigImage, GlassImage;
    private Table scene14Grp, scene15Grp,scene16Grp, scene17Grp;
    private Table mainTable, table1,table2,table3,table4,table5,table6;
    private Group codeGrp1, codeGrp2;
    private Group disGrp1, disGrp2,disGrp3,disGrp4,disGrp5,disGrp6;
    private TextureRegion[] digTxtrArr;
    private float WeightX, WeightY;
    private Image WeightBaseImage;
    private Rectangle rect1;
    private TextureRegion diggTexture,digjTexture,digkTexture;
    private TextureRegion diglTexture,digmTexture,dignTexture;
    private TextureRegion digoTexture,digpTexture;
    private TextureRegion digrTexture,digtTexture;
    private TextureRegion diguTexture,digvTexture,digwTexture;
    private Image[] smldig1Arr;

    /**
     * Indexed [letter][wheel]: twelve letter images for each of the six wheels, stacked at the
     * wheel's origin. Only the image at digCodeArr[wheel] is visible.
     */
    private Image[][] digImgArr = new Image[12][6];
    /**
     * The letter index currently shown by each wheel, 0 to 11. TreeZoom resets it to all zeros.
     */
    private int[] digCodeArr = new int[6];
    /**
     * Target letter index per wheel. Through digTxtrArr these pick the regions named W, I, N, N,
     * E, R, in wheel order.
     */
    private int[] digVldArr = new int[]{11, 5, 6, 6, 4, 7};
    /**
     * Home position of each of the nine weights in layout units, matched by index with WArr. A
     * weight dropped on no pan slides back here.
     */
    private int[][] WPosArr = new int[][]{{435, 275}, {432, 250}, {430, 224}, {430, 191}, {428, 157}, {426, 122},
            {426, 84}, {424, 44}, {424, 1}};
    /**
     * BalanceScale writes a weight's current position here each time it is put on a pan.
     */
    private float[][] WPosArr1 = new float[][]{{160f, 40f}, {110f, 40f}, {140f, 40f}, {140f, 60f}, {330f, 36f},
            {210f, 40f}, {240f, 56f}, {280f, 40f}, {170f, 50f}};
    /**
     * Indexed [pan][slot]: the weights stacked on each pan, bottom first. Entries at or past
     * WCodeIndxArr[pan] are null once removeArrElmnt has compacted the row.
     */
    private Image[][] WCodeArr = new Image[4][10];
    /**
     * Number of weights listed on each pan. CheckScaleCollision accepts a drop only while a pan
     * holds fewer than five.
     */
    private int[] WCodeIndxArr = new int[4];
    private int[] WVldArr = new int[]{4, 4, 2, 1, 0, 4};
    private String[] pianoArray = new String[17];
    private String pianoEnterString = "";
    private String pianoString = "JINGLE BELL";
    /**
     * First piece tapped, waiting for a swap partner, or null. swapImages and createLevel reset
     * it.
     */
    private Image puzzleSelected = null;
    /**
     * Guards the one-time stage construction in show. Later shows reuse the stage and its actors.
     */
    private Boolean initSet = false;
    /**
     * Set when the zodiac panel opens, so swapImages runs the exact-order check. Only
     * level12Handler clears it.
     */
    private Boolean zodiacSet = false;
    private Boolean outSideSet = false;
    private Boolean CardSet = false;
    private Boolean DrillingSet = false;
    private Boolean Scene14Complete = false;
    private Boolean Scene15Complete = false;
    /**
     * Set when the weight puzzle is solved. It makes BackDeepImage's tap call loadNextLevel
     * instead of changeScreen, and loadNextLevel clears it again.
     */
    private Boolean Scene16Complete = false;
    private int Ballindx = 0;
    private int BallFallenindx = 0;
    private int Drillingindx = 0;
    private int thumbScanindx = 0;
    private int codeindx = 0;
    private int Ropeindx = 0;
    private int[][] ballPosArr = new int[][]{{196, 170}, {226, 140}, {236, 150}, {204, 130}, {188, 150}};
    private int[] BallOrderArr = new int[]{-1, -1, -1, -1, -1};
    private int[] BallCorrectOrderArr = new int[]{1, 2, 3, 4, 5};
    private int[] codegenertArray = new int[10];
    private int[][] digPosArr = new int[][]{{178, 225}, {334, 197}, {336, 85}, {106, 189}, {283, 175}, {307, 68},
            {87, 138}, {200, 167}, {109, 76}, {139, 122}, {278, 136}, {332, 126}, {301, 226}, {246, 221}, {155, 64},
            {140, 210}, {185, 122}, {199, 62}, {94, 232}, {294, 100}, {240, 152}};
    private int[] thumbScanPosArr = new int[]{108, 127, 144, 180, 198, 115, 150, 182, 227, 243, 258, 278, 298, 93,
            110, 146, 177, 195, 213, 233, 287, 163, 216, 235, 252, 270, 81, 98, 131, 165, 201, 216, 127, 161, 253, 271};
    private int[] smldigPosArr = new int[]{61, 80, 98, 134, 151, 68, 103, 135, 180, 196, 212, 230, 251, 46, 63, 99,
            130, 147, 165, 186, 239, 116, 170, 188, 205, 223, 34, 51, 85, 118, 154, 170, 80, 114, 207, 223, 289};
    private int smldigindx = 0;

    EscapeGameHouseonTreeAdventureFree game;

    /**
     * Only keeps the game reference; nothing else is built until the first show.
     */
    public Screen4(EscapeGameHouseonTreeAdventureFree game) {
        this.game = game;
    }

    public void show() {
        game.curRoom = "Screen4";
        game.currentScreen = game.screen4;

        System.out.println("createScene");

        // First show only. It creates the stage and the persistent actors and saves the room name.
        // Later shows skip this block and rebuild just the level.
        if(!initSet){
            initSet = true;


            SettingsBtnImage = new Image(game.SettingsBtnTexture);
            CreateScene();
            // Added after the scene, so it draws above it. The same actor is passed to
            // game.showScreen at the end of every show and to game.changeScreen on exit.
            ui.addActor(game.CaveWayArray[5]);

            game.ShowSettings(SettingsBtnImage, ui);

            game.SaveData("currentScreen", game.curRoom);
        }



        // Made visible on every show before createLevel, because level15Handler hides it again for
        // the weight puzzle.
        game.inventoryTable.setVisible(true);

        // Runs on every show with the current scene name, replacing the previous puzzle's actors.
        createLevel(game.curScene);


        // Raised after createLevel has added the level's actors.
        SettingsBtnImage.setZIndex(30);

        // Group.addActor first takes an actor off its current parent, so re-adding these shared
        // game actors on every show moves them to the top of this stage's draw order.
        ui.addActor(game.inventoryTable);
        ui.addActor(game.ReplayLevelImage);
        ui.addActor(game.MailHelpBtnImage);

        game.showScreen(game.CaveWayArray[5]);

        // Set again on every show, because other screens take the input processor while they are
        // active.
        Gdx.input.setInputProcessor(ui);

    }

    /**
     * One-time setup. It looks up the atlas regions by name (index -1 means a region without an
     * index number) and builds the stage. It then adds the actors in draw order: the back group,
     * the exit hotspot, the two door pieces, the two backgrounds, and mainTable, which holds the
     * puzzles. Both backgrounds are added after the doors, so they draw over them.
     */
    private void CreateScene(){

        scene7Bg1Texture = AssetsHelper.scene7Bg1Texture;
        scene7BgTexture = AssetsHelper.scene7BgTexture;
        DoorLeftTexture = AssetsHelper.scene7.findRegion("DoorLeftPiece", -1);
        DoorRightTexture = AssetsHelper.scene7.findRegion("DoorRightPiece", -1);
        StandindBoardTexture = AssetsHelper.scene7.findRegion("StandindBoard", -1);
        TopBoardTexture = AssetsHelper.scene7.findRegion("TopBoard", -1);

        P1Texture = AssetsHelper.scene7.findRegion("00001", -1);
        P2Texture = AssetsHelper.scene7.findRegion("00002", -1);
        P3Texture = AssetsHelper.scene7.findRegion("00003", -1);
        P4Texture = AssetsHelper.scene7.findRegion("00004", -1);
        P5Texture = AssetsHelper.scene7.findRegion("00005", -1);
        P6Texture = AssetsHelper.scene7.findRegion("00006", -1);
        P7Texture = AssetsHelper.scene7.findRegion("00007", -1);
        P8Texture = AssetsHelper.scene7.findRegion("00008", -1);
        P9Texture = AssetsHelper.scene7.findRegion("00009", -1);
        P10Texture = AssetsHelper.scene7.findRegion("00010", -1);
        P11Texture = AssetsHelper.scene7.findRegion("00011", -1);
        P12Texture = AssetsHelper.scene7.findRegion("00012", -1);
        GlowTexture = AssetsHelper.scene7.findRegion("Glow", -1);



        zodiacPanelTexture = AssetsHelper.zodiacPanelTexture;
        SmallBoardTexture = AssetsHelper.scene7.findRegion("SmallBoard", -1);
        S0001Texture = AssetsHelper.scene7.findRegion("S0001", -1);
        S0002Texture = AssetsHelper.scene7.findRegion("S0002", -1);
        S0003Texture = AssetsHelper.scene7.findRegion("S0003", -1);
        S0004Texture = AssetsHelper.scene7.findRegion("S0004", -1);
        S0005Texture = AssetsHelper.scene7.findRegion("S0005", -1);
        S0006Texture = AssetsHelper.scene7.findRegion("S0006", -1);
        S0007Texture = AssetsHelper.scene7.findRegion("S0007", -1);
        S0008Texture = AssetsHelper.scene7.findRegion("S0008", -1);
        S0009Texture = AssetsHelper.scene7.findRegion("S0009", -1);
        S0010Texture = AssetsHelper.scene7.findRegion("S0010", -1);
        S0011Texture = AssetsHelper.scene7.findRegion("S0011", -1);
        S0012Texture = AssetsHelper.scene7.findRegion("S0012", -1);
        Glow1Texture = AssetsHelper.scene7.findRegion("Glow1", -1);
        ScaleTexture = AssetsHelper.scene7.findRegion("Scale", -1);
        // The nine weight images use the regions W2 to W8, W10 and W15. These match the values
        // that level15Handler writes into the weights' names.
        W1Texture = AssetsHelper.scene7.findRegion("W2", -1);
        W2Texture = AssetsHelper.scene7.findRegion("W3", -1);
        W3Texture = AssetsHelper.scene7.findRegion("W4", -1);
        W4Texture = AssetsHelper.scene7.findRegion("W5", -1);
        W5Texture = AssetsHelper.scene7.findRegion("W6", -1);
        W6Texture = AssetsHelper.scene7.findRegion("W7", -1);
        W7Texture = AssetsHelper.scene7.findRegion("W8", -1);
        W8Texture = AssetsHelper.scene7.findRegion("W10", -1);
        W9Texture = AssetsHelper.scene7.findRegion("W15", -1);
        WeightBaseTexture = AssetsHelper.scene7.findRegion("WeightBase", -1);
        Basket3BgTexture = AssetsHelper.scene7.findRegion("04", -1);
        Basket4BgTexture = AssetsHelper.scene7.findRegion("05", -1);
        Basket5BgTexture = AssetsHelper.scene7.findRegion("06", -1);
        DoorRCloseUpTexture = AssetsHelper.scene7.findRegion("DoorRCloseUp", -1);
        DoorRCloseUpLeftTexture = AssetsHelper.scene7.findRegion("DoorRCloseUpLeft", -1);
        LeftPieceTexture = AssetsHelper.scene7.findRegion("LeftPiece", -1);
        RightPieceTexture = AssetsHelper.scene7.findRegion("RightPiece", -1);
        Scene17CloseUpTexture = AssetsHelper.scene17BgZoomTexture;
        WoodBarTexture = AssetsHelper.scene7.findRegion("WoodBar", -1);
        ATexture = AssetsHelper.scene7.findRegion("A", -1);
        BTexture = AssetsHelper.scene7.findRegion("B", -1);
        CTexture = AssetsHelper.scene7.findRegion("C", -1);
        DTexture = AssetsHelper.scene7.findRegion("D", -1);
        ETexture = AssetsHelper.scene7.findRegion("E", -1);
        ITexture = AssetsHelper.scene7.findRegion("I", -1);
        NTexture = AssetsHelper.scene7.findRegion("N", -1);
        RTexture = AssetsHelper.scene7.findRegion("R", -1);
        STexture = AssetsHelper.scene7.findRegion("S", -1);
        TTexture = AssetsHelper.scene7.findRegion("T", -1);
        UTexture = AssetsHelper.scene7.findRegion("U", -1);
        WTexture = AssetsHelper.scene7.findRegion("W", -1);
        WallHandsTexture = AssetsHelper.scene7.findRegion("WallHands", -1);
        WinnerDoorPieceTexture = AssetsHelper.scene7.findRegion("WinnerDoorPiece", -1);
        HandsTexture = AssetsHelper.scene7.findRegion("Hands", -1);
        // These two fields are assigned again here with the LDoor and RDoor regions, and TreeZoom
        // uses these later values.
        DoorRCloseUpTexture = AssetsHelper.scene7.findRegion("LDoor", -1);
        DoorRCloseUpLeftTexture = AssetsHelper.scene7.findRegion("RDoor", -1);



        // Used as the texture for the tap hotspots BackDeepImage and TreePartImage.
        transTexture = AssetsHelper.ArrowRightTexture;
        SemiTransTexture = AssetsHelper.SemiTransTexture;

        // The StretchViewport stretches the assumed size to the screen instead of keeping its
        // aspect ratio. The Back key opens the menu and is still passed on to the stage.
        ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)) {

            @Override
            public boolean keyDown(int keyCode) {

                if (keyCode == Input.Keys.BACK) {
                    game.showMenuOptions();
                }
                return super.keyDown(keyCode);

            }

        };
        System.out.println("assumedWidth: "+AssetsHelper.assumedWidth + " assumedHeight " + AssetsHelper.assumedHeight);

        Gdx.input.setInputProcessor(ui);

        // Added first, so game.BackDeepGrp, which each level handler puts in this group, draws
        // beneath everything else on the stage.
        BckDpGrp = new Group();
        ui.addActor(BckDpGrp);

        BackDeepImage = new Image(transTexture);
        // The exit hotspot covers 80 by 100 layout units at (200, 80). It stays disabled until a
        // puzzle's completion enables it.
        BackDeepImage.setBounds(AssetsHelper.convertWidth(200f), AssetsHelper.convertHeight(80f), AssetsHelper.convertWidth(80f), AssetsHelper.convertHeight(100f));
        ui.addActor(BackDeepImage);
        BackDeepImage.setTouchable(Touchable.disabled);

        DoorLeftImage = new Image(DoorLeftTexture);
        DoorLeftImage.setPosition(AssetsHelper.convertWidth(205f), AssetsHelper.convertHeight(122f));
        ui.addActor(DoorLeftImage);

        DoorRightImage = new Image(DoorRightTexture);
        DoorRightImage.setPosition(AssetsHelper.convertWidth(234f), AssetsHelper.convertHeight(122f));
        ui.addActor(DoorRightImage);


        // This field holds scene7Bg1Texture and scene7Bg1Image holds scene7BgTexture.
        // level15Handler shows the second one and the other levels show this one.
        scene7BgImage = new Image(scene7Bg1Texture);
        scene7BgImage.setPosition(AssetsHelper.convertWidth(0f), AssetsHelper.convertHeight(0f));
        ui.addActor(scene7BgImage);
        // A touchable value other than Touchable.enabled makes Actor.hit skip this image, so taps
        // pass to the actors below it.
        scene7BgImage.setTouchable(null);

        scene7Bg1Image = new Image(scene7BgTexture);
        scene7Bg1Image.setPosition(AssetsHelper.convertWidth(0f), AssetsHelper.convertHeight(0f));
        ui.addActor(scene7Bg1Image);
        scene7Bg1Image.setTouchable(null);
        scene7Bg1Image.setVisible(false);


        // Added after the backgrounds, so puzzle actors draw above them. createLevel clears it and
        // each handler adds its puzzle group to it.
        mainTable = new Table();
        ui.addActor(mainTable);

        BackDeepImage.addListener(new InputListener() {

            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                game.playSound(game.RoomSwitchSound);
                // Raised above the scene before the screen changes.
                game.CaveWayArray[5].setZIndex(30);

                game.levelScreen.resetLevels();
                // After the weight puzzle the exit leads on to the next level. Otherwise the
                // screen is handed to changeScreen together with CaveWayArray[5].
                if (!Scene16Complete)
                    game.changeScreen(game.screen4, game.CaveWayArray[5]);
                else
                    loadNextLevel();
                // Disabled again so further taps do nothing until a completion handler enables it.
                BackDeepImage.setTouchable(Touchable.disabled);
                // Returning false from touchDown means this listener gets no touchDragged or
                // touchUp for this touch.
                return false;

            }

        });

    }

    /**
     * Needs CreateScene to have run. Each handler whose scene name is a substring of scn runs, in
     * the order written, so a name with several tags runs several handlers. A name with none only
     * clears the screen, and null throws. For example, "Scene14" runs level14Handler, the zodiac
     * puzzle.
     */
    public void createLevel(String scn) {

        // Locks the exit at the start of every level; only that level's completion unlocks it.
        BackDeepImage.setTouchable(Touchable.disabled);

        // Drops every puzzle table from the previous level. Their listeners go with them, because
        // nothing else on the stage holds those actors.
        mainTable.clear();
        // Clears any pending selection so a piece from the old puzzle can't be swapped with a new
        // one.
        puzzleSelected = null;
        System.out.println("createLevel: " + scn);
        if (scn.contains("Scene12"))
            level12Handler();
        if (scn.contains("Scene13"))
            level13Handler();
        if (scn.contains("Scene14"))
            level14Handler();
        if (scn.contains("Scene15"))
            level15Handler();

    }

    /**
     * Board puzzle: twelve pieces are shuffled over three boards of four slots, and tapping two
     * pieces swaps them.
     */
    private void level12Handler() {

        // Makes swapImages run the board check, checkGameComplete.
        zodiacSet = false;
        game.resetInventory();
        // Group.addActor moves the shared group here from wherever it was before.
        BckDpGrp.addActor(game.BackDeepGrp);
        // Puts the doors back in their closed place in case the last puzzle left them open.
        closeDoors();
        scene7Bg1Image.setVisible(false);
        scene7BgImage.setVisible(true);

        game.showBackDeep(1, 210, 122);
        game.showLevelNos(11);

        scene14Grp = new Table();
        mainTable.addActor(scene14Grp);

        StandindBoard1Image = new Image(StandindBoardTexture);
        StandindBoard1Image.setPosition(AssetsHelper.convertWidth(60f), AssetsHelper.convertHeight(30f));
        scene14Grp.addActor(StandindBoard1Image);
        StandindBoard2Image = new Image(StandindBoardTexture);
        StandindBoard2Image.setPosition(AssetsHelper.convertWidth(286f), AssetsHelper.convertHeight(30f));
        scene14Grp.addActor(StandindBoard2Image);

        TopBoardImage = new Image(TopBoardTexture);
        TopBoardImage.setPosition(AssetsHelper.convertWidth(184f), AssetsHelper.convertHeight(196f));
        scene14Grp.addActor(TopBoardImage);

        // P3Image uses P4Texture and P4Image uses P3Texture. Completion compares Image objects, so
        // the solved board shows region 00004 in the third slot and 00003 in the fourth.
        P1Image = new Image(P1Texture);
        P2Image = new Image(P2Texture);
        P3Image = new Image(P4Texture);
        P4Image = new Image(P3Texture);
        P5Image = new Image(P5Texture);
        P6Image = new Image(P6Texture);
        P7Image = new Image(P7Texture);
        P8Image = new Image(P8Texture);
        P9Image = new Image(P9Texture);
        P10Image = new Image(P10Texture);
        P11Image = new Image(P11Texture);
        P12Image = new Image(P12Texture);

        // Both arrays list the same pieces. piecesArr is shuffled next, and defaultObjArray keeps
        // this order as the solution.
        piecesArr = new Image[]{P1Image,P2Image,P3Image,P4Image,P5Image,P6Image,
                P7Image,P8Image,P9Image, P10Image,P11Image,P12Image};
        defaultObjArray = new Image[]{P1Image,P2Image,P3Image,P4Image,P5Image,P6Image,
                P7Image,P8Image,P9Image, P10Image,P11Image,P12Image};

        shuffleArray(piecesArr);

        for (int i = 0; i <piecesArr.length; i++) {

            // Slots 0–3 form a 2x2 grid on the left board, 4–7 on the top board and 8–11 on the
            // right board. x adds 48 for odd slots and y drops 35.6 per row of two. For example,
            // slot 5 gives x 239 and y 308 - 2*35.6 = 236.8, and slot 9 gives x 342 and y 271 -
            // 4*35.6 = 128.6.
            if(i<4)
                piecesArr[i].setPosition(AssetsHelper.convertWidth(66+((i%2)*48)),AssetsHelper.convertHeight(128-((i/2)*35.6f)));
            else if(i<8)
                piecesArr[i].setPosition(AssetsHelper.convertWidth(191+((i%2)*48)),AssetsHelper.convertHeight(308-((i/2)*35.6f)));
            else
                piecesArr[i].setPosition(AssetsHelper.convertWidth(294+((i%2)*48)),AssetsHelper.convertHeight(271-((i/2)*35.6f)));
            scene14Grp.addActor(piecesArr[i]);
            piecesArr[i].addListener(new InputListener() {
                @Override
                public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {


                    game.playSound(game.ClickSound);
                    // The glow jumps to the tapped piece. The first tap stores the piece and the
                    // second swaps the two. Tapping the same piece twice swaps it with itself,
                    // which changes nothing but still clears the selection and runs the check.
                    GlowImage.setVisible(true);
                    GlowImage.setPosition(event.getListenerActor().getX(), event.getListenerActor().getY());
                    if (puzzleSelected == null)
                        puzzleSelected = (Image) event.getListenerActor();
                    else
                        swapImages((Image)event.getListenerActor(), puzzleSelected);
                    return false;

                }


            });
        }

        // The glow is added after the pieces so it draws over them; it lets taps through to the
        // piece beneath. The piece listeners read the field when tapped, so creating it after
        // them is fine.
        GlowImage  = new Image (GlowTexture);
        scene14Grp.addActor(GlowImage);
        GlowImage.setVisible(false);
        GlowImage.setTouchable(Touchable.disabled);

    }

    /**
     * Letter-lock level. It places the wall and hands pictures and an invisible-style hotspot over
     * the tree. Tapping the hotspot opens the close-up table2, which TreeZoom builds here but does
     * not show.
     */
    private void level13Handler() {

        game.resetInventory();
        BckDpGrp.addActor(game.BackDeepGrp);
        closeDoors();
        scene7BgImage.setVisible(true);
        scene7Bg1Image.setVisible(false);

        game.showBackDeep(1, 210, 122);
        game.showLevelNos(12);

        scene17Grp = new Table();
        mainTable.addActor(scene17Grp);

        WallHandsImage = new Image(WallHandsTexture);
        WallHandsImage.setPosition(AssetsHelper.convertWidth(96), AssetsHelper.convertHeight(146));
        scene17Grp.addActor(WallHandsImage);

        HandsImage = new Image(HandsTexture);
        HandsImage.setPosition(AssetsHelper.convertWidth(4), AssetsHelper.convertHeight(28));
        scene17Grp.addActor(HandsImage);

        WinnerDoorPieceImage = new Image(WinnerDoorPieceTexture);
        WinnerDoorPieceImage.setPosition(AssetsHelper.convertWidth(198), AssetsHelper.convertHeight(110));
        scene17Grp.addActor(WinnerDoorPieceImage);

        TreePartImage = new Image (transTexture);
        // The hotspot covers 100 by 220 layout units at (180, 100).
        TreePartImage.setBounds(AssetsHelper.convertWidth(180), AssetsHelper.convertHeight(100), AssetsHelper.convertWidth(100), AssetsHelper.convertHeight(220));
        scene17Grp.addActor(TreePartImage);

        // Builds table2 and its listeners before the hotspot can be tapped; table2 only joins the
        // stage in TreeClickHndlr.
        TreeZoom();

        TreePartImage.addListener(new InputListener() {

            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                TreeClickHndlr();
                return false;

            }

        });

    }

    /**
     * Opens the close-up. Adding table2 again after it was closed just puts it back at the top of
     * mainTable.
     */
    private void TreeClickHndlr() {
        game.playSound(game.buttonClickSound);
        mainTable.addActor(table2);
        // fadeOut(0) sets alpha to zero at once, then fadeIn brings it to full over half a second.
        // This also undoes the zero alpha left by the close button's fade.
        table2.addAction(sequence(fadeOut(0), parallel(fadeIn(.5f))));
        // Keeps the HUD above the newly added close-up.
        game.inventoryTable.setZIndex(30);
        SettingsBtnImage.setZIndex(30);
        game.MailHelpBtnImage.setZIndex(30);

    }

    /**
     * Builds the close-up table2 in draw order: the exit backdrop, two door halves, the close-up
     * picture over them, the wood bar, and the six letter wheels. Solving the wheels removes the
     * bar and the wheels, slides the halves apart and enables the backdrop as the exit.
     */
    private void TreeZoom() {

        table2 = new Table();

        CloseUpBackDeepImage = new Image(game.BackDeepWinnerTexture);
        CloseUpBackDeepImage.setPosition(AssetsHelper.convertWidth(152), AssetsHelper.convertHeight(78));
        table2.addActor(CloseUpBackDeepImage);
        // Stays untappable until the code is solved.
        CloseUpBackDeepImage.setTouchable(Touchable.disabled);

        DoorRCloseUpLeftImage = new Image(DoorRCloseUpLeftTexture);
        DoorRCloseUpLeftImage.setPosition(AssetsHelper.convertWidth(152), AssetsHelper.convertHeight(78));
        table2.addActor(DoorRCloseUpLeftImage);

        DoorRCloseUpImage = new Image(DoorRCloseUpTexture);
        DoorRCloseUpImage.setPosition(AssetsHelper.convertWidth(234), AssetsHelper.convertHeight(78));
        table2.addActor(DoorRCloseUpImage);

        Scene17CloseUpImage = new Image(Scene17CloseUpTexture);
        Scene17CloseUpImage.setPosition(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
        table2.addActor(Scene17CloseUpImage);
        // Lets taps through the picture to the actors beneath it.
        Scene17CloseUpImage.setTouchable(null);

        WoodBarImage = new Image(WoodBarTexture);

        WoodBarImage.setPosition(AssetsHelper.convertWidth(90), AssetsHelper.convertHeight(126));
        table2.addActor(WoodBarImage);

        codeGrp1 = new Group ();
        codeGrp1.setPosition(AssetsHelper.convertWidth(104), AssetsHelper.convertHeight(130));
        table2.addActor(codeGrp1);

        disGrp1 = new Group ();
        disGrp2 = new Group ();
        disGrp3 = new Group ();
        disGrp4 = new Group ();
        disGrp5 = new Group ();
        disGrp6 = new Group ();

        digGrpArr = new Group[]{disGrp1,disGrp2,disGrp3,disGrp4,disGrp5,disGrp6};
        digTxtrArr = new TextureRegion[]{ATexture,BTexture,CTexture,DTexture,ETexture,ITexture,NTexture,RTexture,STexture,TTexture,UTexture,WTexture};
        // Starts every wheel at letter 0, matching the images left visible below. digImgArr is not
        // reallocated; its entries are overwritten.
        digCodeArr = new int[digGrpArr.length];

        for (int j = 0; j < digGrpArr.length; j++) {
            for (int i = 0; i < digTxtrArr.length; i++) {

                Image img = new Image (digTxtrArr[i]);
                digGrpArr[j].addActor(img);
                digImgArr[i][j] = img;
                // Only letter 0 starts visible. Hidden images are skipped by the hit test, so a
                // tap lands on the visible one and bubbles up to the wheel group's listener.
                if(i!=0)
                    img.setVisible(false);

            }
            // The first three wheels sit 44 units apart (x 0, 44, 88) and the last three use 45 (x
            // 135, 180, 225).
            if(j>2)
                digGrpArr[j].setPosition(AssetsHelper.convertWidth(j*45), AssetsHelper.convertHeight(10));
            else
                digGrpArr[j].setPosition(AssetsHelper.convertWidth(j*44), AssetsHelper.convertHeight(10));
            codeGrp1.addActor(digGrpArr[j]);

            digGrpArr[j].addListener(new InputListener() {
                @Override
                public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                    game.playSound(game.ClickSound);
                    digGrpClickHndlr((Group)event.getListenerActor());

                    return false;

                }


            });
        }

        PopupCloseImage = new Image(game.BackBtnTexture);
        PopupCloseImage.setPosition(AssetsHelper.convertWidth(20), AssetsHelper.convertHeight(160));
        table2.addActor(PopupCloseImage);

        // The close button fades table2 out and then removes it. digGrpClickHndlr takes the button
        // away once the code is solved.
        PopupCloseImage.addListener(new InputListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                game.playSound(game.buttonClickSound);

                // Returning true ends the action after one act, so sequence runs it once, after
                // the fade.
                Action completeAction = new Action() {
                    public boolean act (float delta) {

                        mainTable.removeActor(table2);
                        return true;
                    }
                };

                table2.addAction(sequence(parallel(fadeOut(.5f)),completeAction));
                return false;

            }

        });

        // Exit from the close-up, enabled only by the solved code. It leaves through changeScreen
        // without checking Scene16Complete.
        CloseUpBackDeepImage.addListener(new InputListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                game.playSound(game.RoomSwitchSound);
                game.CaveWayArray[5].setZIndex(30);

                game.levelScreen.resetLevels();
                game.changeScreen(game.screen4, game.CaveWayArray[5]);
                CloseUpBackDeepImage.setTouchable(Touchable.disabled);
                return false;

            }

        });

    }

    /**
     * Advances the tapped wheel by one letter, wrapping 11 back to 0, then compares all six wheels
     * with digVldArr. On a match it locks the wheels, removes the close button, fades the bar and
     * wheels and opens the door halves.
     */
    private void digGrpClickHndlr(Group grp) {
        // indexOf compares Groups by identity. Only the groups in digGrpArr carry this listener,
        // so the index is 0 to 5.
        int indx = Arrays.asList(digGrpArr).indexOf(grp);

        digImgArr[digCodeArr[indx]][indx].setVisible(false);
        digCodeArr[indx]++;
// For example, a wheel showing 11 goes to 12 and wraps to 0.
if (digCodeArr[indx]==12)
    digCodeArr[indx] = 0;
        digImgArr[digCodeArr[indx]][indx].setVisible(true);

        Boolean complete = true;

        System.out.println("indx: " + indx + " : " + digCodeArr[indx]);

        // Checks every wheel with no early exit; a single mismatch leaves complete false.
        for (int i = 0; i < digVldArr.length; i++) {
            if(digVldArr[i]!=digCodeArr[i]) {
                complete = false;
            }
        }

        if(complete) {
            for (int j = 0; j < digGrpArr.length; j++) {
                digGrpArr[j].setTouchable(null);
            }

            table2.removeActor(PopupCloseImage);

            // Runs after codeGrp1's half-second fade. It removes the bar and wheels, enables the
            // exit backdrop and slides the halves 90 units apart over 1.5 s.
            Action completeAction = new Action() {
                public boolean act (float delta) {

                    game.playSound(game.DoorOpenSound);
                    table2.removeActor(WoodBarImage);
                    table2.removeActor(codeGrp1);
                    CloseUpBackDeepImage.setTouchable(Touchable.enabled);

                    DoorRCloseUpLeftImage.addAction(parallel(moveBy(AssetsHelper.convertWidth(-90f),0,1.5f)));
                    DoorRCloseUpImage.addAction(parallel(moveBy(AssetsHelper.convertWidth(90f),0,1.5f)));
                    return true;
                }
            };

            // Fades at the same time as codeGrp1. Only codeGrp1's sequence carries the completion
            // action.
            WoodBarImage.addAction(sequence(parallel(fadeOut(.5f))));
            codeGrp1.addAction(sequence(parallel(fadeOut(.5f)),completeAction));


        }

    }


    /**
     * Zodiac level. It shows a standing board with a small board on it, and tapping the standing
     * board opens the panel table1, which zodiacZoom builds here.
     */
    private void level14Handler() {

        game.resetInventory();
        BckDpGrp.addActor(game.BackDeepGrp);
        closeDoors();
        scene7Bg1Image.setVisible(false);
scene7BgImage.setVisible(true);

        game.showBackDeep(1, 210, 122);
        game.showLevelNos(13);

        scene15Grp = new Table();

        StandindBoard3Image = new Image(StandindBoardTexture);
        StandindBoard3Image.setPosition(AssetsHelper.convertWidth(80f), AssetsHelper.convertHeight(20f));;
        scene15Grp.addActor(StandindBoard3Image);

        SmallBoardImage = new Image(SmallBoardTexture);
        SmallBoardImage.setPosition(AssetsHelper.convertWidth(88f), AssetsHelper.convertHeight(84f));
        scene15Grp.addActor(SmallBoardImage);
        // Taps on the small board fall through to the standing board beneath it, which opens the
        // panel.
        SmallBoardImage.setTouchable(null);

        StandindBoard3Image.addListener(new InputListener() {

            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                zodiacClickHndlr();
                return false;

            }

        });
        mainTable.addActor(scene15Grp);
        zodiacZoom();

    }

    /**
     * Weight level. There are four pans in two pairs, (0,1) and (2,3), and nine weights to drag
     * onto them. It shows the other background and hides the inventory until the puzzle is solved.
     */
    private void level15Handler() {
        game.resetInventory();
        BckDpGrp.addActor(game.BackDeepGrp);
        closeDoors();
        scene7Bg1Image.setVisible(true);
        scene7BgImage.setVisible(false);
        game.inventoryTable.setVisible(false);

        game.showBackDeep(7, 205, 144);
        // closeDoors has just put the doors at y 122; this level raises them to 148.
        DoorLeftImage.setPosition(AssetsHelper.convertWidth(205f), AssetsHelper.convertHeight(148f));
        DoorRightImage.setPosition(AssetsHelper.convertWidth(234f), AssetsHelper.convertHeight(148f));

        game.showLevelNos(14);


        scene16Grp = new Table();

        WeightBaseImage = new Image(WeightBaseTexture);
        WeightBaseImage.setPosition(AssetsHelper.convertWidth(417), AssetsHelper.convertHeight(0));
        scene16Grp.addActor(WeightBaseImage);

        L15Image = new Image(game.L15Texture);
        L15Image.setPosition(AssetsHelper.convertWidth(437), AssetsHelper.convertHeight(295));
        scene16Grp.addActor(L15Image);

        // Pans sit 100 layout units apart at x 10, 110, 210 and 310, all at y 140.
        Scale1Grp = new Group();
        Scale1Grp.setPosition(AssetsHelper.convertWidth(10),AssetsHelper.convertHeight(140));
        Scale2Grp = new Group();
        Scale2Grp.setPosition(AssetsHelper.convertWidth(110),AssetsHelper.convertHeight(140));
        Scale3Grp = new Group();
        Scale3Grp.setPosition(AssetsHelper.convertWidth(210),AssetsHelper.convertHeight(140));
        Scale4Grp = new Group();
        Scale4Grp.setPosition(AssetsHelper.convertWidth(310),AssetsHelper.convertHeight(140));


        Scale1Image = new Image(ScaleTexture);
        Scale1Grp.addActor(Scale1Image);

        Scale2Image = new Image(ScaleTexture);
        Scale2Grp.addActor(Scale2Image);

        Scale3Image = new Image(ScaleTexture);
        Scale3Grp.addActor(Scale3Image);

        Scale4Image = new Image(ScaleTexture);
        Scale4Grp.addActor(Scale4Image);

        W1Image = new Image(W1Texture);
        W2Image = new Image(W2Texture);
        W3Image = new Image(W3Texture);
        W4Image = new Image(W4Texture);
        W5Image = new Image(W5Texture);
        W6Image = new Image(W6Texture);
        W7Image = new Image(W7Texture);
        W8Image = new Image(W8Texture);
        W9Image = new Image(W9Texture);

        ScaleArr = new Group[]{Scale1Grp,Scale2Grp,Scale3Grp,Scale4Grp};


        WArr = new Image[]{W1Image, W2Image,W3Image,W4Image, W5Image, W6Image,W7Image, W8Image,W9Image};
        // Four rows of ten slots (WPosArr.length + 1). The five-weight limit keeps use within
        // that.
        WCodeArr = new Image[ScaleArr.length][WPosArr.length+1];
        // Every pan starts empty.
        WCodeIndxArr = new int[ScaleArr.length];

        for (int i = 0; i < ScaleArr.length; i++) {
            Image img = (Image) ScaleArr[i].getChildren().first();
            // A new Group has zero size. Taking the pan image's size lets CheckScaleCollision's
            // rectangle test cover the pan.
            ScaleArr[i].setWidth(img.getWidth());
            ScaleArr[i].setHeight(img.getHeight());
            scene16Grp.addActor(ScaleArr[i]);
        }

        for (int i = 0; i < WPosArr.length; i++) {

            // weight values: 2..8, then 10 and 15
            int val = i+2;
            if (i==7)
                val = 10;
            if (i==8)
                val = 15;
            // The name stores the weight's value as text, and BalanceScale and checkWeightComplt
            // parse it back. The values 2 to 8 add up to 35, and with 10 and 15 the total is 60.
            WArr[i].setName(String.valueOf(val));
            WArr[i].setPosition(AssetsHelper.convertWidth(WPosArr[i][0]),AssetsHelper.convertHeight(WPosArr[i][1]));
            scene16Grp.addActor(WArr[i]);

            WArr[i].addListener(new InputListener() {
                @Override
                public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {


                    // The grab point in the weight's own coordinates. Dragging keeps this point
                    // under the finger.
                    WeightX = x;
                    WeightY = y;

                    // A weight picked up from a pan is moved into scene16Grp, with pan position
                    // added to turn pan-local coordinates into scene16Grp ones. It stays listed in
                    // WCodeArr, which is how CheckScaleCollision knows which pan it left.
                    for (int i = 0; i < ScaleArr.length; i++) {
                        if(Arrays.asList(WCodeArr[i]).indexOf(event.getListenerActor())>-1) {
                            ScaleArr[i].removeActor(event.getListenerActor());
                            scene16Grp.addActor(event.getListenerActor());
                            // For example, a pan at x 210 and a weight at local x 30 give x 240,
                            // both in converted units.
                            event.getListenerActor().setPosition(ScaleArr[i].getX()+event.getListenerActor().getX(), ScaleArr[i].getY()+event.getListenerActor().getY());

                        }
                    }
                    // Returning true makes this listener receive touchDragged and touchUp for the
                    // touch.
                    return true;

                }

                public void touchDragged (InputEvent event, float x, float y, int pointer) {

                    // x is local to the weight, which moves with it, so x - WeightX is the
                    // finger's move since the last event. Grabbed at 5 and now at 12, the weight
                    // moves right by 7.
                    event.getListenerActor().setPosition(event.getListenerActor().getX()+x- WeightX, event.getListenerActor().getY() + y - WeightY);

                }

                public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                    CheckScaleCollision((Image) event.getListenerActor());
                }
            });

        }

        mainTable.addActor(scene16Grp);
    }

    /**
     * clearActions stops any door slide still running, so a pending moveBy can't carry the doors
     * off after the reset.
     */
    private void closeDoors() {
        DoorLeftImage.clearActions();
        DoorRightImage.clearActions();
        DoorLeftImage.setPosition(AssetsHelper.convertWidth(205f), AssetsHelper.convertHeight(122f));
        DoorRightImage.setPosition(AssetsHelper.convertWidth(234f), AssetsHelper.convertHeight(122f));
    }

    /**
     * Decides where a released weight goes. It first finds the pan it was listed on (overlpindx,
     * -1 if none), then checks the pans in index order for the first whose rectangle overlaps and
     * which holds fewer than five weights. Dropped on its own pan, it is restacked with no tilt.
     * Dropped on another pan, it is untilted from the old pair and tilted into the new one, then
     * completion is checked. Dropped elsewhere, it is untilted and slides home.
     */
    private void CheckScaleCollision(Image img) {

        Boolean overlaps = false;
        int indx = Arrays.asList(WArr).indexOf(img);
        // The weight was moved into scene16Grp on touchDown, and the pans are children of
        // scene16Grp too, so both rectangles are in the same coordinates.
        Rectangle rect= new Rectangle(img.getX(), img.getY(), img.getWidth(), img.getHeight());
        Rectangle rect1;
        int overlpindx = -1;

        for (int j = 0; j < ScaleArr.length; j++) {
            if(Arrays.asList(WCodeArr[j]).indexOf(img)>-1) {
                overlpindx = j;
            }
        }

        for (int i = 0; i < ScaleArr.length; i++) {

            rect1= new Rectangle(ScaleArr[i].getX(), ScaleArr[i].getY(), ScaleArr[i].getWidth(), ScaleArr[i].getHeight());

            // A full pan counts as no overlap. A weight dropped only on a full pan therefore
            // returns home.
            if(rect.overlaps(rect1)&&(WCodeIndxArr[i]<5)) {
                System.out.println("overlaps: "+  Arrays.asList(WCodeArr[i]).indexOf(img));
                // This branch only runs when i equals overlpindx: the weight went back onto the
                // pan it came from.
                if(Arrays.asList(WCodeArr[i]).indexOf(img)>-1) {

                    overlaps = true;

                    // The weight is unlisted first so it can be appended again at the top of the
                    // stack.
                    WCodeIndxArr[overlpindx]--;
                    WCodeArr[overlpindx] = removeArrElmnt(WCodeArr[overlpindx], img);
                    scene16Grp.removeActor(WArr[indx]);

                    img.setPosition(img.getX()-ScaleArr[overlpindx].getX(), img.getY()-ScaleArr[overlpindx].getY());
                    ScaleArr[i].addActor(WArr[indx]);

                    // A stacked weight sits at a third of the pan's width and overlaps the
                    // previous top weight by half its height. A top weight at y 10 with height 40
                    // puts the new one at 30; an empty pan puts it at 10.
                    if (WCodeIndxArr[i]>0)
                        img.setPosition(rect1.getWidth()/3, WCodeArr[i][WCodeIndxArr[i]-1].getY()+(WCodeArr[i][WCodeIndxArr[i]-1].getHeight()/2));
                    else
                        img.setPosition(rect1.getWidth()/3, AssetsHelper.convertHeight(10));


                    // The slot at the count is free because removeArrElmnt has compacted the row.
                    WCodeArr[i][WCodeIndxArr[i]] = img;
                    WCodeIndxArr[i]++;
                }
                else {

                    // Moved from one pan to another: first undo the old pan's tilt (takeOff = 1),
                    // then list it on the new pan and tilt that one (takeOff = 0).
                    if(overlpindx>-1) {
                        WCodeIndxArr[overlpindx]--;
                        WCodeArr[overlpindx] = removeArrElmnt(WCodeArr[overlpindx], img);
                        ScaleArr[overlpindx].removeActor(img);

                        BalanceScale(overlpindx, indx, 1);
                    }

                    overlaps = true;

                    // The position is worked out from the new pan's current top before the weight
                    // is listed there.
                    if (WCodeIndxArr[i]>0)
                        img.setPosition(rect1.getWidth()/3, WCodeArr[i][WCodeIndxArr[i]-1].getY()+(WCodeArr[i][WCodeIndxArr[i]-1].getHeight()/2));
                    else
                        img.setPosition(rect1.getWidth()/3, AssetsHelper.convertHeight(10));

                    // The weight becomes a child of the pan with the pan-local position just set,
                    // so it moves with later tilts.
                    scene16Grp.removeActor(WArr[indx]);
                    ScaleArr[i].addActor(WArr[indx]);
                    System.out.println("WCodeIndxArr: " + WCodeIndxArr[i]+ " "+i);
                    WCodeArr[i][WCodeIndxArr[i]] = img;
                    WCodeIndxArr[i]++;

                    BalanceScale(i, indx, 0);
                    checkWeightComplt();
                }
                // Only the first pan that qualifies takes the weight. If it overlaps two pans, the
                // lower index wins.
                break;
            }

        }

        // Dropped on no pan: any old pan is untilted, and the weight stays a child of scene16Grp
        // while it slides back to its home in WPosArr.
        if (!overlaps) {
            if(overlpindx>-1) {
                WCodeIndxArr[overlpindx]--;
                WCodeArr[overlpindx] = removeArrElmnt(WCodeArr[overlpindx], img);

                BalanceScale(overlpindx, indx, 1);
            }
            img.addAction(parallel(moveTo(AssetsHelper.convertWidth(WPosArr[indx][0]),
                    AssetsHelper.convertHeight(WPosArr[indx][1]),.5f)));
        }
    }

    /**
     * Tilts the pan pair holding scale indx1. Pans pair as (0,1) and (2,3): an even index pairs
     * with the next pan, an odd index with the previous one. The shift is weight*7/2 in integer
     * maths, e.g. 5 gives 17 and 15 gives 52. The loaded pan moves down by that amount and its
     * partner moves up; takeOff == 1 reverses the direction, which is used when a weight is taken
     * off.
     */
    private void BalanceScale(int indx1, int indx2, int takeOff) {
        // Debug output only.
        System.out.println("BalanceScale: " + indx1 +" : "+indx2+" : "+takeOff);
        Group pan1;
        Group pan2;
        if (indx1%2 == 0) {
            pan1 = ScaleArr[indx1];
            pan2 = ScaleArr[indx1+1];
        }
        else {
            pan1 = ScaleArr[indx1];
            pan2 = ScaleArr[indx1-1];
        }
        int hght = (Integer.valueOf(WArr[indx2].getName()))*7/2;

        // Time grows with the weight's index: index 0 (value 2) takes 0.2 s and index 8 (value 15)
        // takes 1.0 s. Taking a weight off uses the same time.
        float drn = 0.2f+indx2*.1f;
        System.out.println("hght1: "+ hght);
        if(takeOff==1)
            hght=hght*-1;
        else {
            // Records the weight's position when it is placed.
            WPosArr1[indx2][0] = WArr[indx2].getX();
            WPosArr1[indx2][1] = WArr[indx2].getY();
        }

        System.out.println("hght: "+ hght);

        // moveBy is relative, so shifts add up. Placing a 5 on pan 0 and a 15 on pan 1 moves pan 0
        // by -17 + 52 = +35 and pan 1 by -35.
        pan1.addAction(sequence(moveBy(0, AssetsHelper.convertHeight(-hght), drn,Interpolation.pow2Out)));
        pan2.addAction(sequence(moveBy(0, AssetsHelper.convertHeight(hght), drn,Interpolation.pow2Out)));

    }

    /**
     * Sums each pan's weights from their names. The puzzle is solved when pan 0 equals pan 1, pan
     * 2 equals pan 3, the total is 60 and no pan is empty. For example, {15} | {10,5} and {8,7} |
     * {2,3,4,6} gives 15 on every pan.
     */
    private void checkWeightComplt() {
        int[] ar = new int[4];
        Boolean gameComplete = false;

        int totwt = 0;

        for (int i = 0; i < WCodeArr.length; i++) {
            for (int j = 0; j < WCodeIndxArr[i]; j++) {
                ar[i]+= Integer.valueOf(WCodeArr[i][j].getName());
            }
            totwt+=ar[i];
            System.out.println("Weight " + ar[i]+ " : " + totwt);
        }

        // both scale pairs balanced, all 60 units used, no empty pan
        if ((ar[0]==ar[1])&&(ar[2]==ar[3]))
            gameComplete = true;

        // 60 is the total of all nine weights, so every weight must be on a pan.
        if(totwt!= 60)
            gameComplete = false;

        // An empty pan fails even when its pair is balanced.
        for (int i = 0; i < ar.length; i++) {
            if (ar[i] == 0) {
                System.out.println("False" + " " + ar[i]);
                gameComplete = false;
            }
        }

        // The puzzle group fades out first. Then a sound plays, the inventory comes back, the
        // group is removed and Scene16Complete is set. The doors slide 30 units apart over 1.5 s,
        // after which the rating screen shows and the exit is enabled; the exit now calls
        // loadNextLevel.
        if (gameComplete) {

            Action completeAction = new Action() {
                public boolean act (float delta) {
                    game.playSound(game.DoorOpenSound);
                    game.inventoryTable.setVisible(true);
                    mainTable.removeActor(scene16Grp);

                    Scene16Complete = true;

                    Action complete = new Action() {
                        public boolean act (float delta) {
                            game.showRatingScreen(1);
                            BackDeepImage.setTouchable(Touchable.enabled);
                            return true;
                        }};

                    DoorLeftImage.addAction(parallel(moveBy(AssetsHelper.convertWidth(-30f),0,1.5f)));
                    // Only the right door's sequence carries the follow-up; both slides take 1.5
                    // s.
                    DoorRightImage.addAction(sequence(parallel(moveBy(AssetsHelper.convertWidth(30f),0,1.5f)),complete));
                    return true;
                }
            };

            scene16Grp.addAction(sequence(parallel(fadeOut(.5f)),completeAction));

        }

    }

    /**
     * ar holds indexes into WArr. Each of those weights gets z-index 10 within its parent.
     */
    private void resetIndx(int[] ar) {
        for (int i = 0; i < ar.length; i++) {
            WArr[ar[i]].setZIndex(10);
        }
    }


    /**
     * Returns a new array of the same length, with img taken out, the later entries shifted down
     * and nulls at the end. It also lowers the weights that sat above img so the stack has no gap.
     * With stack A, B, C: removing A puts B at y 10 and C at B's y plus half of B's height.
     * Removing B puts C at A's y plus half of A's height. If img is not found, nothing is removed
     * and every entry is restacked from y 10.
     */
    private Image[] removeArrElmnt(Image[] ar, Image img) {
        Image[] temp = new Image[ar.length];
        int imgindx = Arrays.asList(ar).indexOf(img);
        int indx = 0;
        for (int i = 0; i < ar.length; i++) {
            System.out.println("img: " + ar[i]);
            if ((i>imgindx)&&(ar[i]!=null)) {
                if (indx>0) {
                    // The rows above are updated in ascending order, so ar[i-1] already holds its
                    // new y. When ar[i-1] is the removed weight, the one below it is used instead.
                    if ((i-1)!=imgindx)
                        ar[i].setY(ar[i-1].getY()+(ar[i-1].getHeight()/2));
                    else
                        ar[i].setY(ar[i-2].getY()+(ar[i-2].getHeight()/2));
                }
                else
                    ar[i].setY(AssetsHelper.convertHeight(10));
            }
            if(ar[i] != img) {
                temp[indx] = ar[i];
                indx++;
            }
        }

        return temp;
    }

    /**
     * Swaps the two pieces' positions and their entries in piecesArr, so each index keeps naming a
     * slot on screen. It then clears the selection, hides the glow and runs the check for the
     * active puzzle.
     */
    private void swapImages(Image img1, Image img2) {

        float tempx = img1.getX();
        float tempy = img1.getY();
        img1.setPosition(img2.getX(), img2.getY());
        img2.setPosition(tempx,tempy);

        // Both indexes are read before either entry is written. When img1 and img2 are the same
        // piece, both indexes are equal and the array stays unchanged.
        int indx = Arrays.asList(piecesArr).indexOf(img2);
        piecesArr[Arrays.asList(piecesArr).indexOf(img1)] = img2;
        piecesArr[indx] = img1;
        puzzleSelected = null;
        GlowImage.setVisible(false);
        if (zodiacSet)
            checkGameComplete1();
        else
            checkGameComplete();

    }

    /**
     * Fisher–Yates shuffle in place. It can return the solved order, but completion is only
     * checked after a swap.
     */
    static void shuffleArray(Image[] ar) {


        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            Image  a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * The board puzzle is solved when P1–P4, P5–P8 and P9–P12 each fill one board in order, on any
     * of the three boards. That gives six accepted layouts. For example, P5–P8 in slots 0–3, P1–P4
     * in 4–7 and P9–P12 in 8–11 passes.
     */
    private void checkGameComplete() {

        Boolean gameComplete = true;

        // The slots now holding the first piece of each group of four.
        int[] indxArr = new int[]{
                Arrays.asList(piecesArr).indexOf(defaultObjArray[0]),
                Arrays.asList(piecesArr).indexOf(defaultObjArray[4]),
                Arrays.asList(piecesArr).indexOf(defaultObjArray[8])};

        int temp = 0;
        for (int i = 0; i < indxArr.length; i++) {
            System.out.println("indxArr: " + indxArr[i]);
            // Each group must start a board, at slot 0, 4 or 8. temp then walks 0, 4, 8 over the
            // groups in turn.
            if ((indxArr[i]==0)||(indxArr[i]==4)||(indxArr[i]==8)) {

                if (!checkBoardorder(indxArr[i],temp)) {
                    gameComplete = false;
                    break;
                }
                temp+=4;
            }
            else {
                gameComplete = false;
                break;
            }
        }

        if (gameComplete) {

            for (int i = 0; i < piecesArr.length; i++) {
                // Locks the pieces so no more swaps happen.
                piecesArr[i].setTouchable(null);
            }

            game.playSound(game.DoorOpenSound);

            // Enables the exit once the right door has finished its 1.5 s slide.
            Action complete = new Action() {
                public boolean act (float delta) {

                    BackDeepImage.setTouchable(Touchable.enabled);

                    return true;
                }};

            DoorLeftImage.addAction(parallel(moveBy(AssetsHelper.convertWidth(-30f),0,1.5f)));
            DoorRightImage.addAction(sequence(parallel(moveBy(AssetsHelper.convertWidth(30f),0,1.5f)),complete));



        }

    }

    /**
     * True when the four slots from indx hold the four solution pieces from indx1 in order. With
     * indx at most 8, the highest index read is 11.
     */
    private Boolean checkBoardorder(int indx, int indx1) {

        Boolean boardordr = true;

        for (int i = 0; i < 4; i++) {
            if (piecesArr[i+indx]!=defaultObjArray[i+indx1]) {
                System.out.println("piecesArr: " + i);
                boardordr = false;
            }
        }
        return boardordr;
    }

    /**
     * The zodiac panel needs the exact solution order in all twelve slots; the first mismatch ends
     * the check.
     */
    private void checkGameComplete1() {

        Boolean gameComplete = true;

        for (int i = 0; i < defaultObjArray.length; i++) {
            if(defaultObjArray[i] != piecesArr[i]) {
                System.out.println("defaultObjArray i "+ i + " : " + defaultObjArray[i] + " " + piecesArr[i]);
                gameComplete = false;
                break;
            }
        }

        if(gameComplete) {

            for (int i = 0; i < piecesArr.length; i++) {
                piecesArr[i].setTouchable(null);
            }

            // After the panel fades: a sound plays, the panel is removed, the standing board is
            // locked so the panel can't reopen, the help button returns, the doors open and
            // game.ShowFullScreenAdHndlr is called. The exit is enabled when the right door stops.
            Action completeAction = new Action() {
                public boolean act (float delta) {
                    game.playSound(game.DoorOpenSound);
                    mainTable.removeActor(table1);
                    StandindBoard3Image.setTouchable(null);
                    game.MailHelpBtnImage.setVisible(true);

                    Action complete = new Action() {
                        public boolean act (float delta) {
                            BackDeepImage.setTouchable(Touchable.enabled);
                            return true;
                        }};

                    DoorLeftImage.addAction(parallel(moveBy(AssetsHelper.convertWidth(-30f),0,1.5f)));
                    DoorRightImage.addAction(sequence(parallel(moveBy(AssetsHelper.convertWidth(30f),0,1.5f)),complete));
                    game.ShowFullScreenAdHndlr();
                    return true;
                }
            };

            table1.addAction(sequence(parallel(fadeOut(.5f)),completeAction));

        }
    }

    /**
     * Slides the close-up door halves to fixed absolute positions over dur seconds.
     */
    private void closedoor1(float dur) {
        DoorRCloseUpLeftImage.addAction(parallel(moveTo(AssetsHelper.convertWidth(160f),AssetsHelper.convertHeight(86f),dur)));
        DoorRCloseUpImage.addAction(parallel(moveTo(AssetsHelper.convertWidth(234f),AssetsHelper.convertHeight(86f),dur)));
    }

    /**
     * Slides the main doors to the closed positions that closeDoors sets instantly, over dur
     * seconds, without cancelling running actions.
     */
    private void closedoor(float dur) {
        DoorLeftImage.addAction(parallel(moveTo(AssetsHelper.convertWidth(205f),AssetsHelper.convertHeight(122f),dur)));
        DoorRightImage.addAction(parallel(moveTo(AssetsHelper.convertWidth(234f),AssetsHelper.convertHeight(122f),dur)));
    }

    /**
     * Opens the zodiac panel with a fade-in and sets zodiacSet so swaps use the exact-order check.
     * The help button stays hidden while the panel is open and returns on closing or solving.
     */
    private void zodiacClickHndlr() {
        game.playSound(game.buttonClickSound);
        mainTable.addActor(table1);
        table1.addAction(sequence(fadeOut(0), parallel(fadeIn(.5f))));
        game.inventoryTable.setZIndex(30);
        zodiacSet = true;
        game.MailHelpBtnImage.setVisible(false);
    }

    /**
     * Builds the panel table1: a semi-transparent backdrop covering the whole 480 by 320 layout
     * that closes the panel when tapped, the panel picture, twelve sign pieces in a 4x3 grid, and
     * a glow. It uses the same swap logic as the board puzzle.
     */
    private void zodiacZoom() {

        table1 = new Table();
        table1.setTransform(true);

        zodiacBgImage = new Image (SemiTransTexture);
        zodiacBgImage.setBounds(AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0), AssetsHelper.convertWidth(480), AssetsHelper.convertHeight(320));
        table1.addActor(zodiacBgImage);

        zodiacPanelImage = new Image(zodiacPanelTexture);
        zodiacPanelImage.setPosition(AssetsHelper.convertWidth(40), AssetsHelper.convertHeight(70));
        table1.addActor(zodiacPanelImage);

        S0001Image = new Image(S0001Texture);
        S0002Image = new Image(S0002Texture);
        S0003Image = new Image(S0003Texture);
        S0004Image = new Image(S0004Texture);
        S0005Image = new Image(S0005Texture);
        S0006Image = new Image(S0006Texture);
        S0007Image = new Image(S0007Texture);
        S0008Image = new Image(S0008Texture);
        S0009Image = new Image(S0009Texture);
        S0010Image = new Image(S0010Texture);
        S0011Image = new Image(S0011Texture);
        S0012Image = new Image(S0012Texture);

        // The solution order is this listing, not the numeric order of the region names. Only the
        // copy in piecesArr gets shuffled.
        piecesArr = new Image[]{S0001Image,S0007Image,S0011Image,S0009Image,S0004Image,S0008Image,
                S0012Image,S0005Image,S0002Image, S0006Image,S0010Image,S0003Image};
        defaultObjArray = new Image[]{S0001Image,S0007Image,S0011Image,S0009Image,S0004Image,S0008Image,
                S0012Image,S0005Image,S0002Image, S0006Image,S0010Image,S0003Image};

        shuffleArray(piecesArr);

        for (int i = 0; i <piecesArr.length; i++) {

            // Four columns 78 apart and rows at y 212, 146 and 80. For example, slot 5 gives x 60
            // + 78 = 138 and y 146.
            piecesArr[i].setPosition(AssetsHelper.convertWidth(60+((i%4)*78)),AssetsHelper.convertHeight(212-((i/4)*66)));
            table1.addActor(piecesArr[i]);
            piecesArr[i].addListener(new InputListener() {
                @Override
                public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {


                    game.playSound(game.buttonClickSound);
                    GlowImage.setVisible(true);
                    GlowImage.setPosition(event.getListenerActor().getX(), event.getListenerActor().getY());
                    if (puzzleSelected == null)
                        puzzleSelected = (Image) event.getListenerActor();
                    else
                        swapImages((Image)event.getListenerActor(), puzzleSelected);
                    return false;

                }


            });
        }

        // Replaces the board puzzle's glow in the shared field. Only one level is built per
        // createLevel, so each swap listener sees its own level's glow.
        GlowImage  = new Image (Glow1Texture);
        table1.addActor(GlowImage);
        GlowImage.setVisible(false);
        GlowImage.setTouchable(Touchable.disabled);

        // Only taps that reach the backdrop close the panel. The panel picture and the pieces sit
        // above it and catch taps on themselves.
        zodiacBgImage.addListener(new InputListener() {

            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                game.playSound(game.buttonClickSound);

                Action completeAction = new Action() {
                    public boolean act (float delta) {

                        mainTable.removeActor(table1);
                        game.MailHelpBtnImage.setVisible(true);
                        return true;
                    }};

                table1.addAction(sequence(parallel(fadeOut(.5f)),completeAction));
                return false;

            }

        });

    }


    /**
     * The same in-place shuffle for ints. The debug print reads five elements, so the array must
     * hold at least five.
     */
    static void shuffleArray(int[] ar) {


        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int  a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }


        System.out.println("shuffleArray " + ar[0]+ar[1]+ar[2]+ar[3]+ar[4]);
    }

    /**
     * Returns rnd, or, if that value is already in codegenertArray, the next value upward not in
     * it, wrapping at 21 to 0. Each bump restarts the scan from the first element (i = -1, then
     * ++). For example, with 3 and 4 taken, 3 becomes 5. The ten entries can take at most ten of
     * the 21 values 0 to 20, so the loop ends.
     */
    private int checkRandom(int rnd) {

        for (int i = 0; i < codegenertArray.length; i++) {
            if(rnd == codegenertArray[i]) {
                rnd++;
                if (rnd>=21)
                    rnd = 0;
                i = -1;
            }

        }
        return rnd;
    }

    /**
     * Hides every image in smldig1Arr.
     */
    private void resetSmallDigits() {

        for (int i = 0; i < smldig1Arr.length; i++) {
            smldig1Arr[i].setVisible(false);
        }
    }

    /**
     * Clears the completion flag so a later visit starts unsolved, and brings back the HUD. It
     * then sets the level to "Level8" and shows the loading screen with screen5 as the current
     * screen before loadCurrentLevel runs.
     */
    public void loadNextLevel() {
        Scene16Complete = false;

        game.inventoryTable.setVisible(true);
        SettingsBtnImage.setVisible(true);
        game.MailHelpBtnImage.setVisible(true);

        game.currentLevel = "Level8";
        game.setScreen(game.loadingScreen);
        game.currentScreen = game.screen5;
        game.loadingScreen.loadCurrentLevel();

    }

    public void render(float delta) {

        // Clears to a dark grey before the stage draws.
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Caps the step at 1/30 s, so a 0.1 s frame advances actions by only about 0.033 s.
        ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        ui.draw();

        if(game.istarSet){

            // The counter is in frames and istarTime must be positive. With istarTime 10 and three
            // entries, frame 0 shows the animation, 10 and 20 swap it, and 30 removes it and
            // clears istarSet.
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
            // Every sixth frame both hint images flip visibility, so two images that start
            // opposite keep alternating.
            if(game.freeHintindx%6 == 0){
                game.HintsBtnGameImage.setVisible(!game.HintsBtnGameImage.isVisible());
                game.HintsBtnGlowImage.setVisible(!game.HintsBtnGlowImage.isVisible());
            }
        }


    }

    public void hide() {

    }

    public void resize(int width, int height) {

    }

    public void pause() {

    }

    public void resume() {

    }

    /**
     * Disposes only the stage; the textures come from AssetsHelper and are not disposed here.
     */
    public void dispose() {
        ui.dispose();
    }
}
