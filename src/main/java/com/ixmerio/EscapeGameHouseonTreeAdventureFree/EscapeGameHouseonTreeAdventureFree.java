/*
 * Acts as the libGDX Game root that every screen of the escape game shares. It loads textures and
 * sounds, restores progress from a local JSON save, builds the shared overlays and attaches each
 * overlay to whichever screen's stage curRoom names. The overlays are the inventory strip, hints,
 * settings, rating, mail, replay confirmation and promotion strips. Startup runs create, which
 * shows the splash screen. loadGame asks AssetsHelper to load, and loadAssets then copies regions
 * out of AssetsHelper and ends in initGame, which builds every screen and panel from them.
 * Progress lives in a static Config list of type/status pairs: CheckData reads it, and SaveData
 * rewrites the whole file after each change. Ads, purchases, video and mail go through the
 * IActivityRequestHandler given to the constructor, and SetPurchaseResult takes a purchase
 * outcome.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Arrays;

public class EscapeGameHouseonTreeAdventureFree extends Game {

	/**
	 * Density tag copied from SplashAssetsHelper by loadGame and passed to AssetsHelper.load;
	 * initGame itself reads AssetsHelper.usesDpi, not this field, when it picks a skin and label
	 * positions.
	 */
	public String usesDpi;
	public float xVar;
	public float yVar;
	/**
	 * Level screen that replaying returns to. initGame sets it from the saved screen name, falling
	 * back to screen1, and setCurrentLevel turns it into a level tag.
	 */
	public Screen currentScreen;
	/**
	 * Level tag such as "Level1", written by setCurrentLevel. The replay Yes handler compares it
	 * by identity with LevelLoaded to choose between showing screen1 directly and running the
	 * loading screen.
	 */
	public String currentLevel = "";
	/**
	 * Only read in this class, by the replay Yes handler against currentLevel; its default is the
	 * empty literal.
	 */
	public String LevelLoaded = "";
	LoadingScreen loadingScreen;
	SplashScreen splashScreen;
	HomeScreen homeScreen;
	LevelScreen levelScreen;
	Screen1 screen1;
	Screen2 screen2;
	Screen3 screen3;
	Screen4 screen4;
	Screen5 screen5;
	Screen6 screen6;
	Screen7 screen7;
	Screen8 screen8;
	Screen9 screen9;
	/**
	 * ExitCloseHndlr removes this panel from the stage that curRoom names and then clears
	 * exitPanelSet.
	 */
	public Table exitPanel;
	
	/**
	 * All sounds are Music objects opened in loadAssets. They stay null before that, and any after
	 * a failed open stay null too; audioSupported then turns false, so playMusic, playSound and
	 * stopSound skip every one of them.
	 */
	public Music bgSound;
    public Music fireSound;
    public Music buttonClickSound;
    public Music finalSound;
    public Music ChathanMovingSound;
    public Music ClickSound;
    public Music RoomSwitchSound;
    public Music ClothFallingSound;
    public Music CupboardOpenSound;
    public Music DoorTouchSound;
    public Music WheelRotateSound;
    public Music Cloth_fallingSound;
    public Music DustSound;
    public Music LightningSound;
    public Music DoorOpenSound;
    public Music inventorySelectSound;
    public Music inventory1Sound;
    public Music WaterPouringSound;
    public Music WaterTakingSound;
    public Music batCaughtSound;
    public Music SnakeSound;

	public Group gameIconsGroup;
	public Group istarGroup;
	/**
	 * Frames that showistarAnimation adds one at a time. showistarGroup points this array at
	 * istar1Array, and removeistarAnimation advances istarindex through it.
	 */
	public Image istarArray[];
	public Image istar1Array[];
	public Image istar2Array[];
	/**
	 * Index of the next istar frame; addToInventory sets it back to 0 each time an item is added,
	 * so the next animation starts from its first frame.
	 */
	public int istarindex = 0;
	public int ghostindx = 0;
	public int istarVar = 0;
	public float istarX,istarY;
	public int istarTime = 6;
	/**
	 * Name of the active room, such as "HomeScreen", "LevelScreen" or "Screen3". Every routing
	 * method compares it with == against literals, so a match needs the same interned literal to
	 * have been assigned.
	 */
	public String curRoom = "";
	/**
	 * Number of items held, which is also the next free slot. Slot n sits on page n/5 in box n%5;
	 * for example slot 7 is page 1, box 2.
	 */
	public int inventoryboxIndex = 0;
	/**
	 * Number of five-box pages built. setInventory builds page 0, addToInventory adds a page when
	 * an item lands on a positive multiple of five, and removeFromInventory drops an empty last
	 * page.
	 */
	public int inventoryTableIndex = 0;
	/**
	 * Page currently shown; showHideInventoryBtns compares it with the page count to decide
	 * whether paging forward or back is possible.
	 */
	public int inventoryTableCurrIndex = 0;
	/**
	 * Ten page tables of five boxes each, so the inventory holds at most 50 items; addInvBoxes
	 * writes into the boxes of page inventoryTableIndex.
	 */
	public Table inventoryTableArr[];
	public Table inventoryboxContainer;
	public Table inventoryTable;
	/**
	 * For each slot, the x and y offset the item was added with, truncated to int.
	 * removeFromInventory reapplies these offsets when it moves items back one slot.
	 */
	public int inventoryPosArr[][];
	/**
	 * For each slot, [1] is the highlight box that addInvBoxes puts on the page, hidden, and
	 * selectInventory shows while the item is selected. [0] is the plain box whose position items
	 * are laid against.
	 */
	public Image inventoryboxArray[][];
	/**
	 * Actors in slots 0 to inventoryboxIndex-1, in order, with room for 100. removeFromInventory
	 * swaps in a rebuilt array without the removed item, so every later entry moves down one
	 * place.
	 */
	public Actor inventoryObjArray[];
	/**
	 * removeFromInventory reads the removed slot's entry here and then replaces the whole array
	 * with an empty one.
	 */
	public Actor inventoryObj1Array[];
	public int roomIndex = 0;
	public int resetScreenIndex = 0;
	private Skin skin;
	/**
	 * Static, so shared by every instance. data holds the list that CheckData and SaveData walk,
	 * and SaveData reuses json. LoadSavedData or createData must therefore have run before either
	 * of them is called.
	 */
	private static Json json;
	private static Config data;
	public Image inventoryClosebtnImage;
	public Image moreGamesImage;
	public Image gasLighterImage;
	public Image dig1Image;
	public Image BloodImage;
	public Image BucketInventoryImage;
	public Image GlowswithCharcolImage;
	public Image Glows2Image;
	
	public Image GemInventoryImage;
	public Image StoneInventory1Image;
	public Image StoneInventory2Image;
	public Image FireInventory1Image;
	public Image FireInventory2Image;
	public Image PaperInventoryImage;
	public Image AxeInventory1Image;
	public Image AxeInventory2Image;
	public Image WoodInventoryImage;
	public Image HammerImage;
	public Image GlassInventoryImage;
	public Image HourGlassInventoryImage;
	public Image NetInventoryImage;
	public Image DeerHornInventoryImage;
	public Image RopeInventoryImage;
	public Image ChathanImage;
	public Image BuyChathansImage;
	public Image UseChathansImage;
	public Image PopupImage;
	public Image PopupCloseImage;
	
	public Image TimerCircleImage;
	public Image NewChathansTimeImage;
	public Image FireHouseImage;
	public Image LibraryImage;
	public Image BankImage;
	public Image GarageImage;
	public Image DarkCaveImage;
	public Image ToyStoreImage;
	public Image HospitalImage;
	public Image NorthPoleImage;
	public Image Hospital2Image;
	public Image HauntedHouseImage;
	public Image GymImage;
	public Image MysteryImage;
	public Image EasyModeImage;
	public Image CandleImage;
	public Image CandleLightImage;
	public Image PrisonerImage;
	public Image ReplayLevelImage;
	public Image BackDeep1Image;
	public Image BackDeep2Image;
	public Image BackDeep3Image;
	public Image HintBtnImage;
	public Image WalkthroughBtnImage;
	public Image AdsFreeImage;
	public Image AdsFree1Image;
	public Image BackDeep01Image;
	public Image BackDeep02Image;
	public Image BackDeep03Image;
	public Image BackDeepWinnerImage;
	public Group BackDeepGrp;
	public Image L1HintImage;
	public Image L2HintImage;
	public Image L3HintImage;
	public Image L4HintImage;
	public Image L5HintImage;
	public Image L6HintImage;
	public Image L7HintImage;
	public Image L8HintImage;
	public Image L9HintImage;
	public Image L10HintImage;
	public Image L11HintImage;
	public Image L12HintImage;
	public Image L13HintImage;
	public Image L14HintImage;
	public Image L15HintImage;
	public Image L16HintImage;
	public Image L17HintImage;
	public Image L18HintImage;
	private Image HintBackImage;
	public Image L19HintImage;
	public Image L20HintImage;
	public Image L21HintImage;
	public Image L22HintImage;
	public Image L23HintImage;
	public Image L24HintImage;
	public Image L25HintImage;
	public Image BehindDoorOpenImage;
	public Image ourAdImage;
	public Image LeftPartImage;
	public Image RightPartImage;
	public Image WasteClothImage;
	private Image ReplayConfirmImage;
	private Image ReplayConfirmYesImage;
	private Image ReplayConfirmNoImage;
	private Image smallFireHouseImage;
	private Image smallLibraryImage;
	private Image smallBankImage;
	private Image smallGarageImage;
	private Image smallDarkCaveImage;
	private Image smallToyStoreImage;
	private Image smallHospitalImage;
	private Image smallChristmasImage;
	private Image PopupClose1Image;
	private Image smallHospital2Image;
	private Image smallAdImage;
	private Image smallHauntedHouseImage;
	private Image smallGymImage;
	private Image smallMysteryImage;
	public Image SkipLevelImage;
	public Image SkipMiniGameImage;
	public Image HelpBtnImage;
	public Image SkipYesImage;
	public Image SkipNoImage;
	public Image SpongeIconImage;
	public Image HelpIconImage;
	public Image MiniGameHelpBgImage;
	public Image MiniGameHelpBg1Image;
	public Image TimeIncreaseImage;
	public Image EasyModeCompleteImage;
	public Image DollEyeImage;
	public Image HelpIconGlowImage;
	public Image HelpCloseBtnImage;
	public Image Help1Image;
	public Image Help2Image;
	public Image Help3Image;
	public Image Help4Image;
	public Image HelpBgImage;
	public Image MailUsImage;
	public Image Arrow3Image;
	public Image ArrowRightImage;
	public Image Arrow4Image;
	public Image HintsBtnGameImage;
	public Image HintsBtnGlowImage;
	public Image MailHelpBtnImage;
	public Image HintBgImage;
	public Image HintTransBgImage;
	public Image KillingHammerImage;
	public Table initAdTable;
	public Image BlueBallImage;
	public Image GreenBallImage;
	public Image PinkBallImage;
	public Image RedBallImage;
	public Image YellowBallImage;
	public Image BuyImage;
	public Image RopeImage;
	public Image Key1Image;
	public Image Key2Image;
	public Image Key3Image;
	public Image Key4Image;
	public Image Key5Image;
	public Image Key6Image;
	public Image Key7Image;
	public Image BucketWaterInventoryImage;
	public Image Symbol_EarthInventoryImage;
	public Image Symbol_FireInventoryImage;
	public Image Symbol_WaterInventoryImage;
	public Image W0001Image;
	public Image W0002Image;
	public Image W0003Image;
	public Image W0004Image;
	public Image W0005Image;
	public Image W0006Image;
	public Image W0007Image;
	public Image W0008Image;
	public Image W0009Image;
	public Image W0010Image;
	public Image R0001Image;
	public Image R0002Image;
	public Image R0003Image;
	public Image R0004Image;
	public Image R0005Image;
	public Image R0006Image;
	public Image R0007Image;
	public Image R0008Image;
	public Image R0009Image;
	public Image R0010Image;
	
	/**
	 * Seventeen rows; initGame fills the first nine with a screen object in column 0 and its name
	 * "Screen1" to "Screen9" in column 1.
	 */
	public Object screenArray[][];
	/**
	 * Screen name read from the "currentScreen" save item; initGame looks it up in screenArray to
	 * pick the starting screen.
	 */
	private String screenSaved;
	public Image arrow1Image;
	public Image arrow2Image;
	public Image arrow3Image;
	public Image arrow4Image;
	public Texture arrow1Texture;
	public Texture arrow2Texture;
	public Texture arrow3Texture;
	public Texture arrow4Texture;
	private Image bgImage;
    public TextureRegion exitPanelTexture;
    private TextureRegion SoundOffTexture;
    private TextureRegion SoundOnTexture;
    private TextureRegion MusicOffTexture;
    private TextureRegion MusicOnTexture;
    private TextureRegion LevelSelectTexture;
    public TextureRegion ReplayConfirmTexture;
    private TextureRegion NoTexture;
    private TextureRegion YesTexture;
    private TextureRegion ReloadTexture;
    private TextureRegion ExitMenuTexture;
    private TextureRegion ExitGameTexture;
    public TextureRegion CloseBtnTexture;
    public TextureRegion SettingsBtnTexture;
    public TextureRegion BackBtnTexture;
    
    public Texture ourAdTexture;
    public TextureRegion ourAdPrevTexture;

    public TextureRegion RopeInventoryTexture;
    public TextureRegion FireInventory1Texture;
    public TextureRegion FireInventory2Texture;
    public TextureRegion StoneInventory1Texture;
    public TextureRegion GemInventoryTexture;
    public TextureRegion WoodInventoryTexture;
    public TextureRegion GlassInventoryTexture;
    public TextureRegion HourGlassInventoryTexture;
    public TextureRegion PaperInventoryTexture;
    private Texture ExitTextTexture;
    public TextureRegion PopupCloseTexture;
    public TextureRegion BackDeep1Texture;
    public TextureRegion BackDeep2Texture;
    public TextureRegion BackDeep3Texture;
    public TextureRegion QuitBtnTexture;
    public TextureRegion ContinueBtnTexture;
    public TextureRegion PrisonerTexture;
    public TextureRegion MysteryTexture;
    public TextureRegion GymTexture;
    public TextureRegion HauntedHouseTexture;
    public TextureRegion Hospital2Texture;
    public TextureRegion NorthPoleTexture;
    public TextureRegion HospitalTexture;
    public TextureRegion ToyStoreTexture;
    public TextureRegion DarkCaveTexture;
    public TextureRegion GarageTexture;
    public TextureRegion BankTexture;
    public TextureRegion LibraryTexture;
    public TextureRegion FireHouseTexture;
    public TextureRegion smallFireHouseTexture;
    public TextureRegion smallLibraryTexture;
    public TextureRegion smallBankTexture;
    public TextureRegion smallGarageTexture;
    public TextureRegion smallDarkCaveTexture;
    public TextureRegion smallToyStoreTexture;
    public TextureRegion smallHospitalTexture;
    public TextureRegion smallChristmasTexture;
    public TextureRegion smallHospital2Texture;
    public TextureRegion smallAdTexture;
    public TextureRegion smallHauntedHouseTexture;
    public TextureRegion smallGymTexture;
    public TextureRegion smallMysteryTexture;
    public TextureRegion MysteryBannerTexture;
    public TextureRegion HelpIconTexture;
    public TextureRegion HelpIconGlowTexture;
    public TextureRegion HelpCloseBtnTexture;
    public TextureRegion HelpBgTexture;
    public TextureRegion Help1Texture;
    public TextureRegion Help2Texture;
    public TextureRegion Help3Texture;
    public TextureRegion Help4Texture;
    public TextureRegion ChathanTexture;
    public TextureRegion HintsBtnTexture;
    public TextureRegion HintsBtnGlowTexture;
    public TextureRegion MailUsTexture;
    public TextureRegion L1Texture;
    public TextureRegion L2Texture;
    public TextureRegion L3Texture;
    public TextureRegion L4Texture;
    public TextureRegion L5Texture;
    public TextureRegion L6Texture;
    public TextureRegion L7Texture;
    public TextureRegion L8Texture;
    public TextureRegion L9Texture;
    public TextureRegion L10Texture;
    public TextureRegion L11Texture;
    public TextureRegion L12Texture;
    public TextureRegion L13Texture;
    public TextureRegion L14Texture;
    public TextureRegion L15Texture;
    public TextureRegion L16Texture;
    public TextureRegion L17Texture;
    public TextureRegion L18Texture;
    public TextureRegion L19Texture;
    public TextureRegion L20Texture;
    public TextureRegion L21Texture;
    public TextureRegion L22Texture;
    public TextureRegion L23Texture;
    public TextureRegion L24Texture;
    public TextureRegion L25Texture;
    private Texture transTexture;
    private Texture SemiTransTexture;
    public TextureRegion NetInventoryTexture;
    public TextureRegion BlueBallTexture;
    public TextureRegion GreenBallTexture;
    public TextureRegion PinkBallTexture;
    public TextureRegion RedBallTexture;
    public TextureRegion YellowBallTexture;
    public TextureRegion AxeInventoryTexture;
    
    public TextureRegion ArrowTexture;
    public TextureRegion L1HintTexture;
    public TextureRegion L2HintTexture;
    public TextureRegion L3HintTexture;
    public TextureRegion L4HintTexture;
    public TextureRegion L5HintTexture;
    public TextureRegion L6HintTexture;
    public TextureRegion L7HintTexture;
    public TextureRegion L8HintTexture;
    public TextureRegion L9HintTexture;
    public TextureRegion L10HintTexture;
    public TextureRegion L11HintTexture;
    public TextureRegion L12HintTexture;
    public TextureRegion L13HintTexture;
    public TextureRegion L14HintTexture;
    public TextureRegion L15HintTexture;
    public TextureRegion L16HintTexture;
    public TextureRegion L17HintTexture;
    public TextureRegion L18HintTexture;
    public TextureRegion L19HintTexture;
    public TextureRegion L20HintTexture;
    public TextureRegion L21HintTexture;
    public TextureRegion L22HintTexture;
    public TextureRegion L23HintTexture;
    public TextureRegion L24HintTexture;
    public TextureRegion L25HintTexture;
    public TextureRegion HintFrameTexture;
    public TextureRegion HintBtnTexture;
    public TextureRegion WalkthroughBtnTexture;
    public TextureRegion AdsFreeTexture;
    public TextureRegion AdsFree1Texture;
    public TextureRegion BackDeep01Texture;
    public TextureRegion BackDeep02Texture;
    public TextureRegion BackDeep03Texture;
    public TextureRegion BackDeepWinnerTexture;
    public TextureRegion BehindDoorOpenTexture;
    public TextureRegion LevelNoTxtArr[];
    public TextureRegion LeftPartTexture;
    public TextureRegion RightPartTexture;
    
    /**
     * Index of the last tapped icon in the small promotion strip, set by the icon listeners and
     * read when a short press ends on the strip.
     */
    private int smallAdindx;
    /**
     * Index of the last tapped icon in the full promotion panel; it matches the same position in
     * ourAdLinkArr.
     */
    private int ourAdClickedindx;
    
    /**
     * Cleared by ExitCloseHndlr when the exit panel leaves the stage.
     */
    public boolean exitPanelSet = false;
    public Table ourAdBg;
    
    public boolean istarSet = false;
    /**
     * True while the full promotion panel is up. ShowOurAdHndlr sets it and hideOurAdHndlr clears
     * it, and showMenuOptions and ExitGameHndlr open the panel only while it is false.
     */
    public boolean OurAdSet = false;
	private Label timerTextC;
	private Label timerText;
	public TextureRegion PlayTexture;
	public Texture FeedbackTexture;
	public Texture RateUs_01Texture;
	public Texture RateUs_02Texture;
	public Texture CaveWayTexture;
	public Image CaveWayArray[];
	public Image CaveWayImage;
	public Texture ThanksPurchasePopupTexture;
	public Texture ThanksPurchasePlayTexture;
	
	/**
	 * Chooses the platform asset loaders in create and loadGame; when it is false the default
	 * loaders are used.
	 */
	public boolean isAndroid = true;
	/**
	 * When true, create returns without building or showing anything.
	 */
	public boolean isPaused = false;
	/**
	 * Set to 1 when an ad-removal purchase is requested and to -1 once SetPurchaseResult handles a
	 * result; only a 1 leads to the thank-you popup.
	 */
	public int purchaseNo;
	/**
	 * Turned false when any sound fails to open. After that playMusic, playSound and stopSound
	 * return without touching any Music object.
	 */
	public boolean audioSupported = true;
	public boolean redwireSet = false;
	public boolean LampSet = false;
	private Group initAdGroup;
	private Image ourAdPrevImage;
	
	private float adx;
    private Image[] initAdImageArr;
    private Image[] ourAdImageArr;
    public Image[] TimerNeedleArray = new Image[74];
    public Image TimerNeedle1Image;
    public Image TimerNeedle2Image;
    public Image TimerNeedle3Image;
    public Image TimerNeedle4Image;
    public Image TimerNeedle5Image;
    public Image TimerNeedle6Image;
    public Image TimerNeedle7Image;
    public Image TimerNeedle8Image;
    public Image TimerNeedle9Image;
    public Image TimerNeedle10Image;
    private Image[] BackDeepArr;
    private Group TimerGroup;
	public Group HintsBtnGroup;
	private Table MailusGroup;
	private Image contactusImage;
	private float smladx;
	public TextureRegion ReplayLevelBtnTexture;
	private Table ReplayConfirmGroup;

    public Group LevelNoGrp;

    private Image[] LevelNoArr;

    private Image L1Image;

    private Image L2Image;

    private Image L3Image;

    private Image L4Image;

    private Image L5Image;

    private Image L6Image;

    private Image L7Image;

    private Image L8Image;

    private Image L9Image;

    private Image L10Image;

    private Image L11Image;

    private Image L12Image;

    private Image L13Image;

    private Image L14Image;

    private Image L15Image;

    private Image L16Image;

    private Image L17Image;

    private Image L18Image;

    private Image L19Image;

    private Image L20Image;

    private Image L21Image;

    private Image L22Image;

    private Image L23Image;

    private Image L24Image;

    private Image L25Image;

    private Image RatingNoImage;
    
    /**
     * Scene name such as "Scene3"; getCurrentLevel reads its trailing number to pick the hint
     * image and the video index.
     */
    public String curScene = "Scene1";
    public String completedLevel = "Level0";
    public String miniGame = "";
    public boolean playClicked = false;
    public boolean gameComplete = false;
    /**
     * True means background music is muted: tapping the music-on image sets it, stops bgSound and
     * saves "true", and playMusic then skips bgSound.
     */
    public boolean musicSet = false;
    /**
     * True means effects are muted; playSound plays nothing while it is set.
     */
    public boolean soundSet = false;
	public int game1Time = 4000;
	public int game2Time = 4000;
	public int speed1 = 90;
	public int speed2 = 50;
	public int speed3 = 30;
	public double angleVar = 0;
	/**
	 * Replaced in CreateHint by an array of 25 hint images, one per level.
	 */
	private Image HintArray[] = new Image[10];
	public String SkippedScene = "";
	public String DefaultHints = "";
	/**
	 * Set once an ad-removal result arrives in SetPurchaseResult. While it is true no full-screen
	 * or banner ads are requested, and hideOurAdHndlr leaves the banner off.
	 */
	public boolean AdsFree = false;
	public boolean getallPurchase = false;
	private Image currInvImg;
	public boolean PaidHint = true;
	private Group ThanksPurchaseGroup;
    public Image ThanksPurchasePopupImage;
    public Image ThanksPurchasePlayImage;
    /**
     * Thirteen store ids in the same order as ourAdImageArr, so big-panel icon i opens entry i.
     * The small strip has twelve icons, and icon i there opens entry i+1.
     */
    private String ourAdLinkArr[] = {"EscapeGamePrisonEscapeFree","EscapeGameMysteryRoomsEscapeFree","GymEscapeGame",
    		"EscapeGameHauntedMansionEscapeFree","EscapeGameHospitalEscapeAdventureFree","EscapeGameLibraryEscapeFree",
    		"EscapeGameFireHouseEscapeFree","EscapeGameBankEscapeFree","EscapeGameChristmasSantaEscapeFree",
    		"EscapeGameGarageEscapeFree","EscapeGameDarkCaveEscapeFree","EscapeGamesToyEscape","EscapeGamesHospitalEscape"};
	private Image RateUs_02Image;
	private Table RatingGroup;
	private Image RateUs_01Image;
	private Image RatingBgImage;
	private Image RatingLaterImage;
	private Image RatingPanelImage;
	private Group likeGroup;
	private Group feedbackGroup;
	private Image FeedbackImage;
	private Image FeedbackNoImage;
	private Image FeedbackBtnImage;
	private Table SettingPanel;
	private Group scoreGroup;
	private Image LevelSelectImage;
	private Image SoundOnImage;
	private Image SoundOffImage;
	private Image MusicOnImage;
	private Image MusicOffImage;
    
	private Image inventorybox1Image;
	private TextureRegion inventorybox1Texture;
	private Image inventorybox2Image;
	private TextureRegion inventorybox2Texture;
	private Image inventoryNextImage;
	private TextureRegion inventoryNextTexture;
	private Image inventoryPrevImage;
	private TextureRegion inventoryPrevTexture;
	private TextureRegion inventoryClosebtnTexture;
	private Image inventoryBgImage;
	private TextureRegion inventoryBgTexture;
	private boolean inventoryNextEnable = false;
	private boolean inventoryPrevEnable = false;
	/**
	 * Up to three items can be selected at once, one per slot 1 to 3, through selectInventory;
	 * removeFromInventory clears a slot whose item it removes, and resetGame clears all four.
	 */
	public Image inventorySelectObj1;
	public Image inventorySelectObj2;
	public Image inventorySelectObj3;
	public Image inventorySelectObj4;
	public boolean firstTimePlay1 = true;
	public boolean instructionSet = false;
	public boolean simplifySet = false;
	public String SimplifiedScene = "";
	public String SimplifiedSceneGame = "";
	private Table instrcnTable;
	private Group instrcnGroup;
	private float adSetindx = 0;
	public String ZoomString = "";
	/**
	 * Start values for the hint timer; with 0 minutes and 59 seconds the label built in initGame
	 * reads "00 : 59".
	 */
	private int HintMin=0;
	private int HintSec=59;
	private int gameTimerMin = HintMin;
	private int gameTimerSec = HintSec;
	public Boolean defaultsLoaded = false;
	private int gameTimerVar = 0;
	/**
	 * Start values for the second timer; 4 minutes and 59 seconds show as "04 : 59".
	 */
	private int ChathanMin = 4;
	private int ChathanSec = 59;
	private int gameTimerMinC = ChathanMin;
	private int gameTimerSecC = ChathanSec;
	/**
	 * Saved under "chathanCount" and read back by LoadSavedData; createData writes the current
	 * value into a fresh save.
	 */
	public int chathanCount = 5;
	public int chathanBuy1 = 0;
	public int chathanBuy2 = 0;
	public int freeHintindx = 0;
	public boolean freeHintSet = false;
	public Object helpArr[][];
	public boolean firstHelpSet = false;
	private boolean firstHelp = false;
	public Boolean HelpSet = false;
	public Object helpPosArr[][] = new Object[][]{
		{64,150,180},
		{120,200,180},
		{374,140,270},
		{300,190,180},
		{300,160,180},
		{374,160,270},
		{230,280,180},
		{160,180,180},
		{374,180,270},
		{30,180,180},
		{20,120,180},
		{210,140,180},
		{374,140,270},
		{344,280,270},
		{344,240,270},
		{374,140,270},
		{260,140,180},
		{210,140,180},
		{64,150,180},
		{210,220,180},
	};

	public Image[] ArrowArr;
	public Texture ArrowRightTexture;
	public Texture PopupTexture;
	public TextureRegion MailHelpBtnTexture;
	public TextureRegion BucketInventoryTexture;
	public TextureRegion BucketWaterInventoryTexture;
	public TextureRegion Symbol_EarthInventoryTexture;
	public TextureRegion Symbol_FireInventoryTexture;
	public TextureRegion Symbol_WaterInventoryTexture;
	public Image Buy10ChathansImage;
	public Image Buy1DisabledImage;
	public Image Buy25ChathansImage;
	public Image Buy2DisabledImage;
	private Group BuyChathansGroup;
	private Group UseChathansGroup;
	private Image CloseBtnImage;
	public Image EasyMiniGameImage;
	private Table HintPanel;
	private Table Hint1Panel;
	private Table Hint2Panel;
	private Image MailUsPanelImage;
	private Image MailusBgImage;
	public Image PlayImage;
	private Image RatingYesImage;
	private Image ReplayConfirmGroupBgImage;
	private Image ReplayConfirmPanelImage;
	public Table helpTable;
	public Table iStrip;
	public int maxX;
	private Table miniGameHelpGroup;

	public PurchaseCallback purchaseCallback;
	public IActivityRequestHandler myRequestHandler;
	

	/**
	 * Stores the platform handler; every ad, purchase, video and mail request in this class goes
	 * through it, so it must be non-null before any of those buttons is tapped.
	 */
	public EscapeGameHouseonTreeAdventureFree(IActivityRequestHandler rHandler) {
		myRequestHandler = rHandler;
    }
	
    /**
     * isPaused skips the whole setup when it is set. The back key is caught so the game's own
     * handlers receive it.
     */
    @Override
    public void create () {
    	if (!isPaused) {
    		Gdx.input.setCatchBackKey(true);
    		// isAndroid defaults to true, so the platform splash loader runs unless the flag was
    		// cleared before create.
    		if (isAndroid) {
    			SplashAssetsHelper.load();
    		}
    		else {
    			SplashAssetsHelper.loadDefaults();
    		}
    		// The loading screen is built here but shown later, for example by the replay Yes
    		// handler through setScreen(loadingScreen).
    		splashScreen = new SplashScreen(this);
    		loadingScreen = new LoadingScreen(this);
    		setScreen(splashScreen);
    	}
    }

    /**
     * Copies the density tag the splash loader chose and asks AssetsHelper to load assets for it,
     * or to load its defaults when isAndroid is false.
     */
    public void loadGame() {
    	usesDpi = SplashAssetsHelper.usesDpi;
    	if (isAndroid) {
    		AssetsHelper.load(usesDpi);
    	}
    	else { 
    		AssetsHelper.loadDefaults();
    	}
    }
    
	/**
	 * Copies regions and textures out of AssetsHelper into fields, opens every sound and finally
	 * calls initGame. That call must come last because initGame builds its Images from these
	 * fields. findRegion with index -1 looks up a region stored without a numeric index.
	 */
	public  void loadAssets() {
		arrow1Texture = AssetsHelper.arrow1Texture;
        arrow2Texture = AssetsHelper.arrow2Texture;
        arrow3Texture = AssetsHelper.arrow3Texture;
        arrow4Texture = AssetsHelper.arrow4Texture;
		ourAdTexture = AssetsHelper.ourAdTexture;
		inventoryBgTexture = AssetsHelper.inventory.findRegion("InventoryPanel", -1);
	    // Both selection-box regions use the same "InventorySelect" art; the plain and highlight
	    // boxes differ only in the role each plays.
	    inventorybox1Texture = AssetsHelper.inventory.findRegion("InventorySelect", -1);
	    inventorybox2Texture = AssetsHelper.inventory.findRegion("InventorySelect", -1);
	    inventoryNextTexture = AssetsHelper.inventory.findRegion("InventoryBoxArrowUp", -1);
	    inventoryPrevTexture = AssetsHelper.inventory.findRegion("InventoryBoxArrowDown", -1);
	    ArrowRightTexture = AssetsHelper.ArrowRightTexture;
	    inventoryClosebtnTexture = AssetsHelper.inventory.findRegion("CloseBtn", -1);
	    PopupTexture = AssetsHelper.PopupTexture;
	    // The popup close button and the inventory close button share the same "CloseBtn" region.
	    PopupCloseTexture = AssetsHelper.inventory.findRegion("CloseBtn", -1);
	    FireHouseTexture = AssetsHelper.ads.findRegion("FireHouse", -1);
	    LibraryTexture = AssetsHelper.ads.findRegion("Library", -1);
	    BankTexture = AssetsHelper.ads.findRegion("Bank", -1);
	    GarageTexture = AssetsHelper.ads.findRegion("garage", -1);
	    DarkCaveTexture = AssetsHelper.ads.findRegion("DarkCave", -1);
	    HospitalTexture = AssetsHelper.ads.findRegion("Hospital", -1);
	    ToyStoreTexture = AssetsHelper.ads.findRegion("ToyStore", -1);
	    NorthPoleTexture = AssetsHelper.ads.findRegion("Christmas", -1);
	    Hospital2Texture = AssetsHelper.ads.findRegion("HospitalEscape2Big", -1);
	    HauntedHouseTexture = AssetsHelper.ads.findRegion("HauntedHouse", -1);
	    GymTexture = AssetsHelper.ads.findRegion("GymEscape1", -1);
	    MysteryTexture = AssetsHelper.ads.findRegion("MysteryRooms", -1);
	    PrisonerTexture = AssetsHelper.ads.findRegion("PrisonerIcon", -1);
	    ContinueBtnTexture = AssetsHelper.ads.findRegion("ContinueBtn");
	    QuitBtnTexture = AssetsHelper.ads.findRegion("QuitBtn");
	    LeftPartTexture = AssetsHelper.ads.findRegion("LeftPart", -1);
	    RightPartTexture = AssetsHelper.ads.findRegion("RightPart", -1);
	    smallAdTexture = AssetsHelper.ads.findRegion("IxmerioGameSmallAdsBg", -1);
	    smallFireHouseTexture = AssetsHelper.ads.findRegion("FireHouseSmall", -1);
	    smallLibraryTexture = AssetsHelper.ads.findRegion("LibraryEscape", -1);
	    smallBankTexture = AssetsHelper.ads.findRegion("BankEscape", -1);
	    smallGarageTexture = AssetsHelper.ads.findRegion("GarageEscape", -1);
	    smallDarkCaveTexture = AssetsHelper.ads.findRegion("CaveEscape", -1);
	    smallToyStoreTexture = AssetsHelper.ads.findRegion("StoreEscape", -1);
	    smallHospitalTexture = AssetsHelper.ads.findRegion("HospitalEscape", -1);
	    smallChristmasTexture = AssetsHelper.ads.findRegion("ChristmasEscape", -1);
	    smallHospital2Texture = AssetsHelper.ads.findRegion("HospitalEscape2", -1);
	    smallHauntedHouseTexture = AssetsHelper.ads.findRegion("HauntedHouseSmall", -1);
	    smallGymTexture = AssetsHelper.ads.findRegion("GymEscape", -1);
	    smallMysteryTexture = AssetsHelper.ads.findRegion("MysteryRoomsSmallAd", -1);
	    MysteryBannerTexture = AssetsHelper.ads.findRegion("MysteryBanner", -1);

	    exitPanelTexture = AssetsHelper.inventory.findRegion("Panel", -1);
	    CloseBtnTexture = AssetsHelper.inventory.findRegion("Close", -1);
	    ExitGameTexture = AssetsHelper.inventory.findRegion("ExitButton", -1);
	    ExitTextTexture = AssetsHelper.ExitTextTexture;
	    ExitMenuTexture = AssetsHelper.inventory.findRegion("MenuButton", -1);
	    NoTexture = AssetsHelper.inventory.findRegion("No", -1);
	    ReloadTexture = AssetsHelper.inventory.findRegion("ReplayButton", -1);
	    YesTexture = AssetsHelper.inventory.findRegion("Yes", -1);
	    HelpIconTexture = AssetsHelper.Hints.findRegion("HelpIcon", -1);
	    HelpIconGlowTexture = AssetsHelper.Hints.findRegion("HelpIconGlow", -1);
	    PlayTexture = AssetsHelper.inventory.findRegion("Play", -1);
	    SettingsBtnTexture = AssetsHelper.inventory.findRegion("SettingBtn", -1);
	    MusicOnTexture = AssetsHelper.inventory.findRegion("MusicOn", -1);
	    MusicOffTexture = AssetsHelper.inventory.findRegion("MusicOff", -1);
	    SoundOnTexture = AssetsHelper.inventory.findRegion("SoundOn", -1);
	    SoundOffTexture = AssetsHelper.inventory.findRegion("SoundOff", -1);
	    LevelSelectTexture = AssetsHelper.inventory.findRegion("LevelSelectBtn", -1);
	    MailHelpBtnTexture = AssetsHelper.inventory.findRegion("QuestionBtn", -1);
	    ReplayLevelBtnTexture = AssetsHelper.inventory.findRegion("ReplayLevelBtn", -1);
	    ReplayConfirmTexture = AssetsHelper.inventory.findRegion("ReplayText", -1);
	    
	    BackBtnTexture = AssetsHelper.inventory.findRegion("BackBtn", -1);
	    NetInventoryTexture = AssetsHelper.inventory.findRegion("NetInventory", -1);
	    RopeInventoryTexture = AssetsHelper.inventory.findRegion("RopeInventory", -1);
	    BlueBallTexture = AssetsHelper.inventory.findRegion("BlueBall", -1);
	    GreenBallTexture = AssetsHelper.inventory.findRegion("GreenBAll", -1);
	    PinkBallTexture = AssetsHelper.inventory.findRegion("PinkBall", -1);
	    RedBallTexture = AssetsHelper.inventory.findRegion("RedBall", -1);
	    YellowBallTexture = AssetsHelper.inventory.findRegion("YellowBall", -1);
	    
	    AxeInventoryTexture = AssetsHelper.inventory.findRegion("AxeInventory", -1);
	    // FireInventory1Texture and FireInventory2Texture hold the same region; two fields let two
	    // separate fire items exist at once.
	    FireInventory1Texture = AssetsHelper.inventory.findRegion("FireInventory", -1);
	    StoneInventory1Texture = AssetsHelper.inventory.findRegion("StoneInventory", -1);
	    HourGlassInventoryTexture = AssetsHelper.inventory.findRegion("HourGlassInventory", -1);
	    GlassInventoryTexture = AssetsHelper.inventory.findRegion("GlassInventory", -1);
	    WoodInventoryTexture = AssetsHelper.inventory.findRegion("WoodInventory", -1);
	    GemInventoryTexture = AssetsHelper.inventory.findRegion("GemInventory", -1);
	    FireInventory2Texture = AssetsHelper.inventory.findRegion("FireInventory", -1);
	    PaperInventoryTexture = AssetsHelper.inventory.findRegion("PaperInventory", -1);
	    BucketInventoryTexture = AssetsHelper.inventory.findRegion("BucketInventory", -1);
	    BucketWaterInventoryTexture = AssetsHelper.inventory.findRegion("BucketWaterInventory", -1);
	    Symbol_EarthInventoryTexture = AssetsHelper.inventory.findRegion("Symbol_EarthInventory", -1);
	    Symbol_FireInventoryTexture = AssetsHelper.inventory.findRegion("Symbol_FireInventory", -1);
	    Symbol_WaterInventoryTexture = AssetsHelper.inventory.findRegion("Symbol_WaterInventory", -1);
		
	    BackDeep1Texture = AssetsHelper.inventory.findRegion("BackDeep1", -1);
	    BackDeep2Texture = AssetsHelper.inventory.findRegion("BackDeep2", -1);
	    BackDeep3Texture = AssetsHelper.inventory.findRegion("BackDeep3", -1);
	    BackDeep01Texture = AssetsHelper.inventory.findRegion("BackDeep01", -1);
	    BackDeep02Texture = AssetsHelper.inventory.findRegion("BackDeep02", -1);
	    BackDeep03Texture = AssetsHelper.inventory.findRegion("BackDeep03", -1);
	    BackDeepWinnerTexture = AssetsHelper.inventory.findRegion("BackDeepWinner", -1);
	    BehindDoorOpenTexture = AssetsHelper.inventory.findRegion("BehindDoorOpen", -1);
	    
	    L1Texture = AssetsHelper.inventory.findRegion("Level1", -1);
	    L2Texture = AssetsHelper.inventory.findRegion("Level2", -1);
	    L3Texture = AssetsHelper.inventory.findRegion("Level3", -1);
	    L4Texture = AssetsHelper.inventory.findRegion("Level4", -1);
	    L5Texture = AssetsHelper.inventory.findRegion("Level5", -1);
	    L6Texture = AssetsHelper.inventory.findRegion("Level6", -1);
	    L7Texture = AssetsHelper.inventory.findRegion("Level7", -1);
	    L8Texture = AssetsHelper.inventory.findRegion("Level8", -1);
	    L9Texture = AssetsHelper.inventory.findRegion("Level9", -1);
	    L10Texture = AssetsHelper.inventory.findRegion("Level10", -1);
	    L11Texture = AssetsHelper.inventory.findRegion("Level11", -1);
	    L12Texture = AssetsHelper.inventory.findRegion("Level12", -1);
	    L13Texture = AssetsHelper.inventory.findRegion("Level13", -1);
	    L14Texture = AssetsHelper.inventory.findRegion("Level14", -1);
	    L15Texture = AssetsHelper.inventory.findRegion("Level15", -1);
	    L16Texture = AssetsHelper.inventory.findRegion("Level16", -1);
	    L17Texture = AssetsHelper.inventory.findRegion("Level17", -1);
	    L18Texture = AssetsHelper.inventory.findRegion("Level18", -1);
	    L19Texture = AssetsHelper.inventory.findRegion("Level19", -1);
	    L20Texture = AssetsHelper.inventory.findRegion("Level20", -1);
	    L21Texture = AssetsHelper.inventory.findRegion("Level21", -1);
	    L22Texture = AssetsHelper.inventory.findRegion("Level22", -1);
	    L23Texture = AssetsHelper.inventory.findRegion("Level23", -1);
	    L24Texture = AssetsHelper.inventory.findRegion("Level24", -1);
	    L25Texture = AssetsHelper.inventory.findRegion("Level25", -1);
	    // ArrowRightTexture also backs the tap areas laid over the rating, feedback and mail art,
	    // and the mail contact area.
	    transTexture = AssetsHelper.ArrowRightTexture;
	    SemiTransTexture = AssetsHelper.SemiTransTexture;
	    HintsBtnTexture = AssetsHelper.Hints.findRegion("Hints", -1);
	    MailUsTexture = AssetsHelper.Hints.findRegion("MailUs", -1);
	    HintsBtnGlowTexture = AssetsHelper.Hints.findRegion("HintsGlow", -1);
	    HelpBgTexture = AssetsHelper.Hints.findRegion("Help", -1);
	    ChathanTexture = AssetsHelper.Hints.findRegion("Chathan", -1);
	    Help1Texture = AssetsHelper.Hints.findRegion("HelpText0001", -1);
	    Help2Texture = AssetsHelper.Hints.findRegion("HelpText0002", -1);
	    Help3Texture = AssetsHelper.Hints.findRegion("HelpText0003", -1);
	    Help4Texture = AssetsHelper.Hints.findRegion("HelpText0004", -1);
	    HelpCloseBtnTexture = AssetsHelper.Hints.findRegion("CloseBtn", -1);
	    ArrowTexture = AssetsHelper.Hints.findRegion("Arrow", -1);
	    L1HintTexture = AssetsHelper.Hints.findRegion("00001", -1);
	    L2HintTexture = AssetsHelper.Hints.findRegion("00002", -1);
	    L3HintTexture = AssetsHelper.Hints.findRegion("00003", -1);
	    L4HintTexture = AssetsHelper.Hints.findRegion("00004", -1);
	    L5HintTexture = AssetsHelper.Hints.findRegion("00005", -1);
	    L6HintTexture = AssetsHelper.Hints.findRegion("00006", -1);
	    L7HintTexture = AssetsHelper.Hints.findRegion("00007", -1);
	    L8HintTexture = AssetsHelper.Hints.findRegion("00008", -1);
	    L9HintTexture = AssetsHelper.Hints.findRegion("00009", -1);
	    L10HintTexture = AssetsHelper.Hints.findRegion("00010", -1);
	    L11HintTexture = AssetsHelper.Hints.findRegion("00011", -1);
	    L12HintTexture = AssetsHelper.Hints.findRegion("00012", -1);
	    L13HintTexture = AssetsHelper.Hints.findRegion("00013", -1);
	    L14HintTexture = AssetsHelper.Hints.findRegion("00014", -1);
	    L15HintTexture = AssetsHelper.Hints.findRegion("00015", -1);
	    L16HintTexture = AssetsHelper.Hints.findRegion("00016", -1);
	    L17HintTexture = AssetsHelper.Hints.findRegion("00017", -1);
	    L18HintTexture = AssetsHelper.Hints.findRegion("00018", -1);
	    L19HintTexture = AssetsHelper.Hints.findRegion("00019", -1);
	    L20HintTexture = AssetsHelper.Hints.findRegion("00020", -1);
	    L21HintTexture = AssetsHelper.Hints.findRegion("00021", -1);
	    L22HintTexture = AssetsHelper.Hints.findRegion("00022", -1);
	    L23HintTexture = AssetsHelper.Hints.findRegion("00023", -1);
	    L24HintTexture = AssetsHelper.Hints.findRegion("00024", -1);
	    L25HintTexture = AssetsHelper.Hints.findRegion("00025", -1);
	    HintFrameTexture = AssetsHelper.Hints.findRegion("Frame", -1);
	    HintBtnTexture = AssetsHelper.Hints.findRegion("HintBtn", -1);
	    WalkthroughBtnTexture = AssetsHelper.Hints.findRegion("WalkthroughBtn", -1);
	    AdsFreeTexture = AssetsHelper.Hints.findRegion("AdsFree", -1);
	    AdsFree1Texture = AssetsHelper.Hints.findRegion("AdsFreeBig", -1);
	    ourAdPrevTexture = AssetsHelper.ads.findRegion("Prev", -1);
	    CaveWayTexture = AssetsHelper.CaveWayTexture;
	    ThanksPurchasePopupTexture = AssetsHelper.ThanksPurchasePopup;
	    ThanksPurchasePlayTexture = AssetsHelper.ThanksPurchasePlay;
	    RateUs_01Texture = AssetsHelper.RateUs_01Texture;
	    RateUs_02Texture = AssetsHelper.RateUs_02Texture;
	    FeedbackTexture = AssetsHelper.FeedbackTexture;
	    // Sounds are opened one after another. If any call throws, the ones after it stay null and
	    // audioSupported becomes false. stopAllSounds checks fireSound and finalSound for null for
	    // this reason.
	    try {
	    	System.out.println("Load bgSound");
	    	bgSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Bg-Loop.mp3"));
	    	buttonClickSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Click.mp3"));
	    	inventorySelectSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/InventorySelection.mp3"));
	    	DoorOpenSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/DoorOpen.mp3"));
	    	fireSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Fire.mp3"));
	    	ChathanMovingSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Chathan_Moving.mp3"));
	    	ClickSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/buttonClick.mp3"));
	    	RoomSwitchSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/RoomSwitch.mp3"));
	    	ClothFallingSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Cloth_falling.mp3"));
	    	CupboardOpenSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/CupboardOpen.mp3"));
	    	DoorTouchSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/DoorTouch.mp3"));
	    	WheelRotateSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/WheelRotate.mp3"));
	    	// Cloth_fallingSound opens the same file as ClothFallingSound, giving two independent
	    	// players for one clip.
	    	Cloth_fallingSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Cloth_falling.mp3"));
	    	DustSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Dust.mp3"));
	    	inventory1Sound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Inventory_02.mp3"));
	    	WaterPouringSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/WaterPouring.mp3"));
	    	WaterTakingSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/WaterTaking.mp3"));
	    	batCaughtSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/BAt_Cought.mp3"));
	    	SnakeSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Snake.wav"));
	    	finalSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/Climax.mp3"));
		}
	    catch (Exception e) {
	    	audioSupported = false;
		}
	    initGame();
    }    
	/**
	 * Builds, or on resetGame rebuilds, every shared actor and screen. It reads saved settings,
	 * picks the starting screen and creates the overlay panels. Each call makes new objects, so
	 * actors and screens held from an earlier call are no longer the live ones.
	 */
	private void initGame() {
		// Cleared first so that only the saved flags read below can turn them on.
		redwireSet = false;
		LampSet = false;
		// setInventory must run before any item is added, since it creates page 0, the box arrays
		// and the level-number group on the panel.
		setInventory();
		setObjects();
		CreateInitAd();
		// Eighteen separate fade images, one per transition slot; refreshCurrentLevel uses indexes
		// 2 to 10. Giving each slot its own actor keeps two fades from sharing one actor's
		// actions.
		CaveWayArray = new Image[18];
		for (int i=0;i<CaveWayArray.length;i++) {
			CaveWayImage = new Image(CaveWayTexture);
			CaveWayArray[i] = CaveWayImage;
		}
		// Both inventory arrays hold 100 actors, above the 50 slots that the ten pages of five
		// allow.
		inventoryObjArray = new Image[100];
		inventoryObj1Array = new Image[100];
		homeScreen = new HomeScreen(this);
		levelScreen = new LevelScreen(this);
        // Each of screen1 to screen9 gets this game object, and all of them exist before the saved
        // screen is chosen below.
        screenArray = new Object[17][2];
        screen1 = new Screen1(this);
        screen2 = new Screen2(this);
        screen3 = new Screen3(this);
        screen4 = new Screen4(this);
        screen5 = new Screen5(this);
        screen6 = new Screen6(this);
        screen7 = new Screen7(this);
        screen8 = new Screen8(this);
        screen9 = new Screen9(this);
        
        screenArray[0][0] = screen1;
        screenArray[1][0] = screen2;
        screenArray[2][0] = screen3;
        screenArray[3][0] = screen4;
        screenArray[4][0] = screen5;
        screenArray[5][0] = screen6;
        screenArray[6][0] = screen7;
        screenArray[7][0] = screen8;
        screenArray[8][0] = screen9;
         
        // Names run from "Screen1" to "Screen9"; the lookup below compares them with equals, not
        // ==.
        for(int i=0; i<9; i++) {
           screenArray[i][1]="Screen"+ (i+1);
           }	
        // Must come before the CheckData calls below, since they walk data, which LoadSavedData
        // fills or rebuilds.
        LoadSavedData();
        // A stored "true" means music is muted; a missing item or any other status leaves music
        // on.
        if (CheckData("musicSet","true")) {
        	musicSet = true;
        }
        else {
        	musicSet = false;
        }
        if (CheckData("soundSet","true")) {
        	soundSet = true;
        }
        else {
        	soundSet = false;
        }
        // The defaults from createData hold no "wire" item. CheckData then returns false, so
        // redwireSet becomes true. An item with an empty status makes CheckData true and leaves
        // the flag false, and one marked present or used sets it true.
        if (!CheckData("wire","")) {
        	redwireSet = true;
        }
        // True only when a "lock" item exists with status "used"; the defaults have no such item.
        if (CheckData("lock","used")) {
        	LampSet = true;
        }
        // A finished game starts over. createData overwrites the save but copies the already
        // loaded completedLevel, hint fields, timers and chathan counts into it, and the start
        // screen goes back to "Screen1".
        if (CheckData("GameEnd","true")) {
        	createData();
        	screenSaved = "Screen1";
        }
		// The == tests match only when AssetsHelper.usesDpi holds these same literals; any other
		// value falls to the mdpi skin.
		if ((AssetsHelper.usesDpi == "xdpi") || (AssetsHelper.usesDpi == "hdpi")) {
			skin = new Skin(Gdx.files.internal("data/uiskin.json"));	
		}
		else { 
			skin = new Skin(Gdx.files.internal("data/mdpi/uiskin.json"));
			System.out.println("mdpi/uiskin");
		}
		
    	// The minute always gets a "0" prefix and the seconds none, so 0 and 59 read "00 : 59",
    	// while 0 and 5 read "00 : 5".
    	timerText = new Label("0" + gameTimerMin + " : " + gameTimerSec, skin);
		if (AssetsHelper.usesDpi == "xdpi") {
			timerText.setPosition(AssetsHelper.convertWidth(52f),AssetsHelper.convertHeight(10f));
		}
		else {
			timerText.setPosition(AssetsHelper.convertWidth(52f),AssetsHelper.convertHeight(4f));
		}
		
    	// Both branches give the same position, so the density makes no difference for this label.
    	timerTextC = new Label("0" + gameTimerMinC + " : " + gameTimerSecC, skin);
		if (AssetsHelper.usesDpi == "xdpi") {
			timerTextC.setPosition(AssetsHelper.convertWidth(134f),AssetsHelper.convertHeight(122f));
		}
		else {
			timerTextC.setPosition(AssetsHelper.convertWidth(134f),AssetsHelper.convertHeight(122f));
		}
		
        // Falls back to screen1 when the saved name is null, empty or matches no row. If two rows
        // matched, the later one would win.
        currentScreen = screen1;
        System.out.println("screenSaved: " + screenSaved);
		for(int i=0; i<9; i++) {
	           if(screenArray[i][1].equals(screenSaved)) {
	        	   currentScreen = (Screen)(screenArray[i][0]);
	           }	
	        }
        // Must follow the lookup above, since the level tag is derived from the chosen screen.
        setCurrentLevel();
        
		HintsBtnGroup = new Group();

		// The hints group and the replay button below share the position (4, 284).
		HintsBtnGroup.setPosition(AssetsHelper.convertWidth(4),AssetsHelper.convertHeight(284));

		HintsBtnGameImage = new Image(HintsBtnTexture);
		HintsBtnGroup.addActor(HintsBtnGameImage);

		HintsBtnGlowImage = new Image(HintsBtnGlowTexture);
		HintsBtnGroup.addActor(HintsBtnGlowImage);
		HintsBtnGlowImage.setVisible(false);

		MailHelpBtnImage = new Image(MailHelpBtnTexture);
		MailHelpBtnImage.setPosition(AssetsHelper.convertWidth(350),AssetsHelper.convertHeight(284));
		
		ReplayLevelImage = new Image(ReplayLevelBtnTexture);
		ReplayLevelImage.setPosition(AssetsHelper.convertWidth(4),AssetsHelper.convertHeight(284));
		ReplayLevelImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
	    		// Replays the current room with a fade through the transition image paired with
	    		// curRoom.
	    		refreshCurrentLevel(true);
				return false;
			}
		});
		// The question button at the top right opens the hint panel on the current room's stage.
		MailHelpBtnImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
	    		HintsBtnHndlr();
				return false;
			}
		});
		// Each panel is built once per initGame and attached to a stage only while shown, so the
		// same actor moves between screens rather than being rebuilt.
		CreateHint();
		CreateSettings();
		CreateBackDeep();
		CreateRatingScreen();
	}
	/**
	 * Maps the current screen object to a level tag. Some screens share a tag: screen3 and screen4
	 * both give "Level7", and screen5 and screen6 give "Level8". Any other screen leaves
	 * currentLevel as it was.
	 */
	public void setCurrentLevel() {
        if (currentScreen == screen1) {
        	currentLevel = "Level1";
        }
        else if (currentScreen == screen2) {
        	currentLevel = "Level6";
        }
        else if ((currentScreen == screen3) || (currentScreen == screen4)) {
        	currentLevel = "Level7";
        }
        else if ((currentScreen == screen5) || (currentScreen == screen6)) {
        	currentLevel = "Level8";
        }
        else if (currentScreen == screen7) {
        	currentLevel = "Level9";
        }
        else if (currentScreen == screen8) {
        	currentLevel = "Level10";
        }
        else if (currentScreen == screen9) {
        	currentLevel = "Level11";
        }
	}
	
	/**
	 * Restores progress from the local inventory.json, or creates that file with defaults if it is
	 * missing. Item types not listed below are ignored. Any exception, such as
	 * NumberFormatException from a non-numeric status, is printed and ends the loop. Fields
	 * already read keep their new values and the rest keep their defaults. A file that gives no
	 * item list, such as one cut short, is replaced by the defaults.
	 */
	private void LoadSavedData() {
		FileHandle handle;
        try {
                // Local storage is writable app storage, unlike the internal files the sounds come
                // from.
                handle = Gdx.files.local("inventory.json");
                
                if (handle.exists()) {
                	String fileContent = handle.readString();
                    json = new Json();
                    // The list field has no generic type, so the reader is told its elements are
                    // InventoryItems; without that the casts below would fail.
                    json.setElementType(Config.class, "inventoryitems", InventoryItems.class);
                    data = new Config();
                    data = json.fromJson(Config.class, fileContent);

                    // Items are matched by type in file order. A type that appears twice is
                    // applied twice, and the later one wins.
                    for (Object e : data.inventoryitems) {
                        InventoryItems item = (InventoryItems) e;
                        if (item.type.equals("present")) {
                        }
                        if (item.type.equals("currentScreen")) {
                        	screenSaved = item.status;
                        }
                        if (item.type.equals("completedLevel")) {
                        	completedLevel = item.status;
                        }
                        if (item.type.equals("DefaultHints")) {
                        	DefaultHints = item.status;
                        	System.out.println("DefaultHints Read" + DefaultHints);
                        }
                        if (item.type.equals("gameTimerMin")) {
                        	// Integer.valueOf throws on an empty or non-numeric status, which
                        	// jumps to the catch below.
                        	gameTimerMin = Integer.valueOf(item.status);
                        }
                        if (item.type.equals("gameTimerSec")) {
                        	gameTimerSec = Integer.valueOf(item.status);
                        }
                        if (item.type.equals("gameTimerMinC")) {
                        	gameTimerMinC = Integer.valueOf(item.status);
                        }
                        if (item.type.equals("gameTimerSecC")) {
                        	gameTimerSecC = Integer.valueOf(item.status);
                        }
                        if (item.type.equals("gameTimerVar")) {
                        	gameTimerVar = Integer.valueOf(item.status);
                        }
                        if (item.type.equals("firstHelp")) {
                        	// Boolean.valueOf gives true only for "true" in any letter case; every
                        	// other status gives false.
                        	firstHelp = Boolean.valueOf(item.status);
                        	System.out.println("firstHelp" + firstHelp);
                        }
                        if (item.type.equals("SkippedScene")) {
                        	SkippedScene = item.status;
                        }
                        if (item.type.equals("SimplifiedScene")) {
                        	SimplifiedScene = item.status;
                        }
                        if (item.type.equals("SimplifiedSceneGame")) {
                        	SimplifiedSceneGame = item.status;
                        }
                        if (item.type.equals("chathanCount")) {
                        	chathanCount = Integer.valueOf(item.status);
                        }
                        if (item.type.equals("chathanBuy1")) {
                        	chathanBuy1 = Integer.valueOf(item.status);
                        }
                        if (item.type.equals("chathanBuy2")) {
                        	chathanBuy2 = Integer.valueOf(item.status);
                        }
                    }
                }
                else {
                	// No save yet: defaults are written, and the fields keep their declared start
                	// values.
                	createData();
                }
        } catch (Exception ex1) {
                ex1.printStackTrace();
                // A save that gives no item list is written afresh, so the checks that follow
                // have one.
                if (data == null || data.inventoryitems == null) {
                	createData();
                }
        }
	}
    /**
     * Replaces data with the default list and overwrites inventory.json with it. Scene and item
     * entries start empty or "false". Timers, counts, hints, skipped and simplified scenes,
     * firstHelp and completedLevel take the fields' current values, so a call after loading keeps
     * them. SaveData only updates types already listed here, so a type missing from this list,
     * such as "Scene10Complete", can never be stored.
     */
    private void createData() {
    	System.out.println("createData");
        data = new Config();
        InventoryItems item;
        data.inventoryitems = new ArrayList();
            data.name = "Inventory items";
            item = new InventoryItems();
            item.type = "Scene1Complete";
            item.status = "";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene2Complete";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene3Complete";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene4Complete";
            item.status = "";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene5Complete";
            item.status = "";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene6Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene7Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene8Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene9Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene11Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene12Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene14Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene15Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene17Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene18Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Scene20Complete";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();                    
            item.type = "WoodInventory";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "GemInventory";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "GlassInventory";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "HourGlassInventory";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "PaperInventory";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "FireInventory";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "StoneInventory";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Net";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "RopeInventory";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "BlueBall";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "GreenBall";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "PinkBall";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "RedBall";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "YellowBall";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Axe1";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Fire1";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Stone1";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "BlanketSet";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Axe2";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "planksRemoved";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "BookKey";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Book";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Rope";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "FishBone";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "gasLighter";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "CandleLight";
            item.status = "";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "SkullHead";
            item.status = "";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "BoneBoxKey";
            item.status = "";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "skullPot";
            item.status = "";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Needle";
            item.status = "";       
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "SkullKey";
            item.status = "";       
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Weapon";
            item.status = "";  
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "WheelBase";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "doll";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "Hammer";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "SpiderMoved";
            item.status = "false";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "validPattern";
            item.status = "false";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "BookOpen";
            item.status = "false";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "patternComplete";
            item.status = "false";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "stepGameComplete";
            item.status = "false";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "GameEnd";
            item.status = "false";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "musicSet";
            item.status = "false";   
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "firstHelp";
            // Written from the field, so a help state already loaded survives a rebuild of the
            // save.
            item.status = String.valueOf(firstHelp);
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "soundSet";
            item.status = "false";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "currentScreen";
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "completedLevel";
            item.status = completedLevel;
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "DefaultHints";
            item.status = DefaultHints;
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "SkippedScene";
            item.status = SkippedScene;
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "SimplifiedScene";
            item.status = SimplifiedScene;
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "SimplifiedSceneGame";
            // Always written empty, unlike SimplifiedScene above, which copies the field.
            item.status = "";
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "gameTimerMin";
            item.status = String.valueOf(gameTimerMin);
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "gameTimerSec";
            item.status = String.valueOf(gameTimerSec);
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "gameTimerMinC";
            item.status = String.valueOf(gameTimerMinC);
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "gameTimerSecC";
            item.status = String.valueOf(gameTimerSecC);
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "gameTimerVar";
            item.status = String.valueOf(gameTimerVar);
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "chathanCount";
            item.status = String.valueOf(chathanCount);
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "chathanBuy1";
            item.status = String.valueOf(chathanBuy1);
            data.inventoryitems.add(item);
            item = new InventoryItems();
            item.type = "chathanBuy2";
            item.status = String.valueOf(chathanBuy2);
            data.inventoryitems.add(item);
            FileHandle handle;
            handle = Gdx.files.local("inventory.json");

            // The new Json is kept in the static field, and SaveData reuses it for every later
            // write.
            json = new Json();
            String fileContent = json.toJson(data);
            // false means the file is overwritten, not appended to.
            handle.writeString(fileContent, false);
    }
    // An empty status asks whether the item is neither present nor used
    public boolean CheckData(String typ,String status) {
    	for (Object e : data.inventoryitems) {
            InventoryItems item = (InventoryItems) e;
                if (item.type.equals(typ)) {
                	// This branch applies when the caller passes the literal "", since == compares
                	// identity. For a matching item, "present" and "used" give false and any other
                	// status, such as "" or "false", gives true.
                	if (status=="") {
                		return !((item.status.equals("present")) || (item.status.equals("used")));
                	}
                	// Any item of that type with exactly this status returns true. A type with no
                	// item at all returns false, even for the empty-status question.
                	if (item.status.equals(status)) {
                		return true;
                	}
                }
        }
    	return false;
    }
    /**
     * Sets the status of every item with this type, then rewrites the whole file from data. An
     * unknown type changes nothing, but the file is still written. Each call is one full write, so
     * showMenuOptions writes the file four times in a row.
     */
    public void SaveData(String typ,String status) {
    	System.out.println("type = " + typ + " : " + status);
    	for (Object e : data.inventoryitems) {
            InventoryItems item = (InventoryItems) e;
                if (item.type.equals(typ)) {
                    	item.status = status;
                    	System.out.println("Save type = " + typ + " : status = " + status);
                }
        } 
    	FileHandle handle;
        handle = Gdx.files.local("inventory.json"); 
        String fileContent = json.toJson(data);
        handle.writeString(fileContent, false);
    }
    /**
     * With a transition image, the image is shown on top and fades in over 0.7 seconds, and only
     * then does its action switch screens. With null the switch happens at once. Because the
     * switch runs inside the image's action, the image must be on a stage that is acting, or the
     * screen never changes.
     */
    public void changeScreen(final Screen nextScreen,Image CaveWayimage) {
    	System.out.println("changeScreen");
    	if (CaveWayimage != null) {
    	CaveWayimage.setVisible(true);
    	// A z-index of 30 keeps the fade image above the room's other actors while it covers the
    	// switch.
    	CaveWayimage.setZIndex(30);
		Action completeAction = new Action() {
			public boolean act (float delta) {
    			setScreen(nextScreen);
				return true;
			}
		};
    	CaveWayimage.addAction(sequence(parallel(fadeIn(.7f)),completeAction));
    	}
    	else {
    		setScreen(nextScreen);
    	}
    }
    
    /**
     * Stops looping effects, then fades back into currentScreen through the image paired with the
     * room. Screen1 uses index 2 and each later room one more, so Screen5 uses 6 and Screen9 uses
     * 10. Any other room only stops the sounds.
     */
    private void refreshCurrentLevel(Boolean reset) {
    	stopAllSounds();
		if (curRoom == "Screen1") {
			changeScreen(currentScreen,CaveWayArray[2]);
		}

		if (curRoom == "Screen2") {
			changeScreen(currentScreen,CaveWayArray[3]);
		}
		if (curRoom == "Screen3") {
			changeScreen(currentScreen,CaveWayArray[4]);
		}
		if (curRoom == "Screen4") {
			changeScreen(currentScreen,CaveWayArray[5]);
		}

		if (curRoom == "Screen5") {
			changeScreen(currentScreen,CaveWayArray[6]);
		}
		if (curRoom == "Screen6") {
			changeScreen(currentScreen,CaveWayArray[7]);
		}
		if (curRoom == "Screen7") {
			changeScreen(currentScreen,CaveWayArray[8]);
		}
		if (curRoom == "Screen8") {
			changeScreen(currentScreen,CaveWayArray[9]);
		}
		if (curRoom == "Screen9") {
			changeScreen(currentScreen,CaveWayArray[10]);
		}
    }
    /**
     * Reverses changeScreen's fade: the image fades out over 0.5 seconds and is then hidden.
     * Hidden actors take no touches, so the room below becomes tappable again.
     */
    public void showScreen(final Image CaveWayimage) {
    	Action completeAction = new Action() {
            @Override
            public boolean act (float delta) {
            	CaveWayimage.setVisible(false);
               return true;
            }
         };
     	 CaveWayimage.addAction(sequence(parallel(fadeOut(.5f)),completeAction));
    }
    /**
     * Only the home screen, Screen1 and Screen2 receive the image; for Screen3 and every other
     * room nothing is added.
     */
    public void showImage(Image image) {
        if (curRoom == "HomeScreen") {
      	homeScreen.ui.addActor(image);
        }
        else  if (curRoom == "Screen1") {
      	screen1.ui.addActor(image);
        }
        else  if (curRoom == "Screen2") {
      	screen2.ui.addActor(image);
        }
        else  if (curRoom == "Screen3") {
        }
    }
    /**
     * Mirrors showImage: only the home screen, Screen1 and Screen2 lose the image.
     */
    public void removeImage(Image image) {
        if (curRoom == "HomeScreen") {
      	homeScreen.ui.getRoot().removeActor(image);
        }
        else  if (curRoom == "Screen1") {
      	screen1.ui.getRoot().removeActor(image);
        }
        else  if (curRoom == "Screen2") {
      	screen2.ui.getRoot().removeActor(image);
        }
        else  if (curRoom == "Screen3") {
        }
    }
    /**
     * Builds the inventory panel at x 417 with one empty page. It allocates 50 box rows, five for
     * each of the 10 page tables. inventoryTableIndex counts the pages built so far.
     */
    private void setInventory() {
	    inventoryTable = new Table();
	    // The panel sits at x 417 in the converted coordinates, along the right edge of the
	    // screen.
	    inventoryTable.setPosition(AssetsHelper.convertWidth(417f),AssetsHelper.convertHeight(0f));
	    inventoryboxContainer = new Table();

        inventoryBgImage = new Image(inventoryBgTexture);
        inventoryTable.addActor(inventoryBgImage);
	    inventoryTable.addActor(inventoryboxContainer);
	    
        inventoryboxArray = new Image[50][2];
        inventoryPosArr = new int[50][2];
        inventoryTableArr = new Table[10];
        
        Table invTable = new Table();
        inventoryboxContainer.addActor(invTable);
        // The page is stored before addInvBoxes runs, because addInvBoxes adds its boxes to
        // inventoryTableArr[inventoryTableIndex].
        inventoryTableArr[inventoryTableIndex] = invTable;
        addInvBoxes();
        inventoryTableIndex++;
        
        // Built once here and attached by addThanksPurchase; its play button removes it again.
        ThanksPurchaseGroup = new Group();
	    ThanksPurchasePopupImage = new Image(ThanksPurchasePopupTexture);
	    ThanksPurchaseGroup.addActor(ThanksPurchasePopupImage);
	    ThanksPurchasePlayImage = new Image(ThanksPurchasePlayTexture);
	    ThanksPurchasePlayImage.setPosition(AssetsHelper.convertWidth(200),AssetsHelper.convertHeight(100));
	    ThanksPurchaseGroup.addActor(ThanksPurchasePlayImage);
		ThanksPurchasePlayImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				removeThanksPurchase();
				return false;
			}
		});
 		       
		// The level numbers live on the inventory panel, so the panel must exist first.
		addLevelNos();
    }
    /**
     * Builds one Image per collectible. Pairs such as AxeInventory1Image and AxeInventory2Image
     * share a region but are separate actors, so both can be held in the inventory at once.
     */
    private void setObjects() {

    	NetInventoryImage  = new Image(NetInventoryTexture);
    	RopeInventoryImage = new Image(RopeInventoryTexture);
    	BlueBallImage = new Image(BlueBallTexture);
    	GreenBallImage = new Image(GreenBallTexture);
    	PinkBallImage = new Image(PinkBallTexture);
    	RedBallImage = new Image(RedBallTexture);
    	YellowBallImage = new Image(YellowBallTexture);
    	AxeInventory1Image = new Image(AxeInventoryTexture);
    	AxeInventory2Image = new Image(AxeInventoryTexture);
    	FireInventory1Image = new Image(FireInventory1Texture);
    	FireInventory2Image = new Image(FireInventory2Texture);
    	StoneInventory1Image = new Image(StoneInventory1Texture);
    	StoneInventory2Image = new Image(StoneInventory1Texture);
    	GemInventoryImage  = new Image(GemInventoryTexture);
    	PaperInventoryImage = new Image(PaperInventoryTexture);
        GlassInventoryImage  = new Image(GlassInventoryTexture);
        HourGlassInventoryImage  = new Image(HourGlassInventoryTexture);
        WoodInventoryImage  = new Image(WoodInventoryTexture);
    	BucketInventoryImage  = new Image(BucketInventoryTexture);
    	BucketWaterInventoryImage  = new Image(BucketWaterInventoryTexture);
    	Symbol_EarthInventoryImage  = new Image(Symbol_EarthInventoryTexture);
    	Symbol_FireInventoryImage  = new Image(Symbol_FireInventoryTexture);
    	Symbol_WaterInventoryImage  = new Image(Symbol_WaterInventoryTexture);
	}
    /**
     * Reads the trailing number from a name such as "Scene1". One character is used, unless the
     * split yields more than six pieces, in which case the last two are used. "Scene1" gives 1.
     * A name ending in a non-digit throws NumberFormatException.
     */
    public int getCurrentLevel(String name) {
    	String lvl = "";
    	int curLvl;
    	// split("") yields one piece per character, so "Scene1" gives six pieces and "Scene12"
    	// gives seven, whose last two make 12.
    	String[] strArr = name.split("");
    	System.out.println("getCurrentLevel: " + completedLevel + " : " + strArr.length);
		if (strArr.length > 6) {
		lvl = strArr[strArr.length-2] + strArr[strArr.length-1];
        curLvl = Integer.valueOf(lvl);
        }
		else {
			lvl = strArr[strArr.length-1];
	        curLvl = Integer.valueOf(lvl) ;
		}
    	return curLvl;
    }
	/**
	 * Builds the hint overlay: a dimming layer over the whole screen, a frame, a button row and a
	 * holder, Hint2Panel, that Hintslist fills with the current level's image. HintsBtnHndlr
	 * attaches it, and the back button or a tap on the dimmed area detaches it and restores its
	 * first state.
	 */
	private void CreateHint() {
		HintPanel = new Table();

		HintTransBgImage = new Image(SemiTransTexture);
		// The dimming layer covers the full assumed screen, so taps outside the frame land on it
		// and close the panel.
		HintTransBgImage.setBounds(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0),AssetsHelper.assumedWidth,AssetsHelper.assumedHeight);
		HintPanel.addActor(HintTransBgImage);
		
		HintBgImage = new Image(HintFrameTexture);
		HintBgImage.setPosition(AssetsHelper.convertWidth(40),AssetsHelper.convertHeight(40));
		HintPanel.addActor(HintBgImage);
		
		Hint1Panel = new Table();
		Hint1Panel.setPosition(AssetsHelper.convertWidth(40),AssetsHelper.convertHeight(40));
		HintPanel.addActor(Hint1Panel);

		HintBtnImage = new Image(HintBtnTexture);
		HintBtnImage.setPosition(AssetsHelper.convertWidth(114),AssetsHelper.convertHeight(162));
		Hint1Panel.addActor(HintBtnImage);
		
		WalkthroughBtnImage = new Image(WalkthroughBtnTexture);
		WalkthroughBtnImage.setPosition(AssetsHelper.convertWidth(114),AssetsHelper.convertHeight(60));
		Hint1Panel.addActor(WalkthroughBtnImage);

		Hint2Panel = new Table();
		Hint2Panel.setPosition(AssetsHelper.convertWidth(40),AssetsHelper.convertHeight(225));
		HintPanel.addActor(Hint2Panel);

		AdsFreeImage = new Image(AdsFreeTexture);
		AdsFreeImage.setPosition(AssetsHelper.convertWidth(274),AssetsHelper.convertHeight(208));
		// The ad-removal button sits in the button row, which stays in place while hints are
		// shown.
		Hint1Panel.addActor(AdsFreeImage);

		HintBackImage = new Image(BackBtnTexture);
		HintBackImage.setPosition(AssetsHelper.convertWidth(66),AssetsHelper.convertHeight(160));
		HintPanel.addActor(HintBackImage);
		
		L1HintImage = new Image(L1HintTexture);
		L2HintImage = new Image(L2HintTexture);
		L3HintImage = new Image(L3HintTexture);
		L4HintImage = new Image(L4HintTexture);
		L5HintImage = new Image(L5HintTexture);
		L6HintImage = new Image(L6HintTexture);
		L7HintImage = new Image(L7HintTexture);
		L8HintImage = new Image(L8HintTexture);
		L9HintImage = new Image(L9HintTexture);
		L10HintImage = new Image(L10HintTexture);
		L11HintImage = new Image(L11HintTexture);
		L12HintImage = new Image(L12HintTexture);
		L13HintImage = new Image(L13HintTexture);
		L14HintImage = new Image(L14HintTexture);
		L15HintImage = new Image(L15HintTexture);
		L16HintImage = new Image(L16HintTexture);
		L17HintImage = new Image(L17HintTexture);
		L18HintImage = new Image(L18HintTexture);
		L19HintImage = new Image(L19HintTexture);
		L20HintImage = new Image(L20HintTexture);
		L21HintImage = new Image(L21HintTexture);
		L22HintImage = new Image(L22HintTexture);
		L23HintImage = new Image(L23HintTexture);
		L24HintImage = new Image(L24HintTexture);
		L25HintImage = new Image(L25HintTexture);
		
		HintArray = new Image[]{
				L1HintImage,L2HintImage,L3HintImage,L4HintImage,L5HintImage,L6HintImage,L7HintImage,L8HintImage,L9HintImage,L10HintImage,
				L11HintImage,L12HintImage,L13HintImage,L14HintImage,L15HintImage,L16HintImage,L17HintImage,L18HintImage,L19HintImage,
				L20HintImage,L21HintImage,L22HintImage,L23HintImage,L24HintImage,L25HintImage
		};
		// Each hint is centred across the frame near its bottom. Index 12, level 13, sits lower at
		// -30. Index 22, level 23, is placed at x 18, y -169 instead of centred.
		for(int i=0;i<HintArray.length;i++) {
			System.out.println("HintArray: " + HintArray[i].getWidth() + " ; " + AssetsHelper.convertWidth(48));
			if (i == 22) {
				HintArray[i].setPosition(AssetsHelper.convertWidth(18),AssetsHelper.convertHeight(-169));
			}
			else if (i == 12) {
				HintArray[i].setPosition(HintBgImage.getWidth()/2 - HintArray[i].getWidth()/2,AssetsHelper.convertHeight(-30));
			}
			else {
				HintArray[i].setPosition(HintBgImage.getWidth()/2 - HintArray[i].getWidth()/2,AssetsHelper.convertHeight(4));
			}
		}
		AdsFreeImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// purchaseNo 1 tells SetPurchaseResult to thank for a paid answer. The button
				// stays disabled until a result arrives and re-enables it.
				purchaseNo = 1;
				AdsFreeImage.setTouchable(Touchable.disabled);
				myRequestHandler.requestIabPurchase(OutputVal(),1,homeScreen);
				return false;
			}
		});

		WalkthroughBtnImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
				// curScene "Scene3" gives 3, so the handler receives 2; the index it gets starts
				// from zero.
				int curLvl = getCurrentLevel(curScene);
				myRequestHandler.showVideoAd(curLvl - 1);
				return false;
			}
		});

		HintBtnImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
				// While ads are on, a full-screen ad is requested before the hint appears.
				ShowFullScreenAdHndlr();
				Hintslist();
				return false;
			}
		});
		HintBackImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
				Stage scrn = getCurrentStage();
				// Clearing the holder and showing the hint button again returns the panel to its
				// first state for the next opening.
				scrn.getRoot().removeActor(HintPanel);
				Hint2Panel.clear();
				HintBtnImage.setVisible(true);
				return false;
			}
		});
		HintTransBgImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
				Stage scrn = getCurrentStage();
				scrn.getRoot().removeActor(HintPanel);
				Hint2Panel.clear();
				HintBtnImage.setVisible(true);
				return false;
			}
		});
    }
    /**
     * Adds the prepared hint panel to the current room's stage; calling it again while shown only
     * moves the panel to the top.
     */
    public void HintsBtnHndlr() {
		Stage scrn = getCurrentStage();
		scrn.addActor(HintPanel);
    }
    /**
     * Shows exactly one hint: the holder is cleared, the hint button hidden and HintArray[level-1]
     * added. The scene number must be 1 to 25, or the index falls outside the 25 images.
     */
    public void Hintslist() {
		Hint2Panel.clear();
		HintBtnImage.setVisible(false);
		int curLvl = getCurrentLevel(curScene);
		Hint2Panel.addActor(HintArray[curLvl-1]);
        System.out.println("curLvl " + curLvl);
    }
    /**
     * Attaches the replay confirmation built by CreateReplayConfirm to the current room's stage.
     */
    public void showReplayConfirm() {
		Stage scrn = getCurrentStage();
		scrn.addActor(ReplayConfirmGroup);
    }
    public void removeReplayConfirm() {
    	Stage scrn = getCurrentStage();
		scrn.getRoot().removeActor(ReplayConfirmGroup);
    }
    /**
     * Builds a modal confirmation with a full-screen backdrop, panel, text and Yes/No buttons. No
     * just closes it. Yes wipes progress through resetGame and returns play to the first screen.
     */
    private void CreateReplayConfirm() {
		ReplayConfirmGroup = new Table();
		ReplayConfirmGroupBgImage = new Image(HelpBgTexture);
		ReplayConfirmGroupBgImage.setBounds(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0),AssetsHelper.convertWidth(480),AssetsHelper.convertHeight(320));
		ReplayConfirmGroup.addActor(ReplayConfirmGroupBgImage);
		ReplayConfirmPanelImage = new Image(exitPanelTexture);
		ReplayConfirmPanelImage.setPosition(AssetsHelper.convertWidth(110),AssetsHelper.convertHeight(114));
		ReplayConfirmGroup.addActor(ReplayConfirmPanelImage);
    	ReplayConfirmImage = new Image(ReplayConfirmTexture);
    	ReplayConfirmImage.setPosition(AssetsHelper.convertWidth(126),AssetsHelper.convertHeight(174));
		ReplayConfirmGroup.addActor(ReplayConfirmImage);
    	ReplayConfirmYesImage = new Image(YesTexture);
    	ReplayConfirmYesImage.setPosition(AssetsHelper.convertWidth(186),AssetsHelper.convertHeight(128));
		ReplayConfirmGroup.addActor(ReplayConfirmYesImage);
    	ReplayConfirmNoImage = new Image(NoTexture);
    	ReplayConfirmNoImage.setPosition(AssetsHelper.convertWidth(258),AssetsHelper.convertHeight(128));
		ReplayConfirmGroup.addActor(ReplayConfirmNoImage);
		ReplayConfirmYesImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				removeReplayConfirm();
				resetGame();
				// resetGame has just rebuilt the screens, so screen1 here is the new instance.
				// Matching tags, compared by identity, skip the loading screen.
				if (currentLevel == LevelLoaded) {
					setScreen(screen1);
				}
				else {
					setScreen(loadingScreen);
					loadingScreen.loadCurrentLevel();
				}
				// Restarts background music unless musicSet mutes it.
				playMusic(bgSound);
				return false;
			}
		});

		ReplayConfirmNoImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				removeReplayConfirm();
				return false;
			}
		});
    }
    
    
    public void showMailus() {
		Stage scrn = getCurrentStage();
		scrn.addActor(MailusGroup);
    }
    public void removeMailus() {
    	Stage scrn = getCurrentStage();
		scrn.getRoot().removeActor(MailusGroup);
    }
    /**
     * Builds the mail overlay. contactusImage is a 110 by 50 tap area at (180, 120) over the mail
     * art, and a tap on the backdrop closes the overlay.
     */
    private void CreateMailus() {
		MailusGroup = new Table();
		MailusBgImage = new Image(HelpBgTexture);
		MailusBgImage.setBounds(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0),AssetsHelper.convertWidth(480),AssetsHelper.convertHeight(320));
		MailusGroup.addActor(MailusBgImage);
		MailUsPanelImage = new Image(exitPanelTexture);
		MailUsPanelImage.setPosition(AssetsHelper.convertWidth(110),AssetsHelper.convertHeight(114));
		MailusGroup.addActor(MailUsPanelImage);
    	MailUsImage = new Image(MailUsTexture);
    	MailUsImage.setPosition(AssetsHelper.convertWidth(144),AssetsHelper.convertHeight(118));
		MailusGroup.addActor(MailUsImage);
		contactusImage = new Image(ArrowRightTexture);
		contactusImage.setBounds(AssetsHelper.convertWidth(180),AssetsHelper.convertHeight(120),(AssetsHelper.convertWidth(110)),(AssetsHelper.convertHeight(50)));
		MailusGroup.addActor(contactusImage);
		contactusImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// This request passes 1; the feedback button in the rating overlay passes 2.
				myRequestHandler.sendMail(1);
				removeMailus();
				return false;
			}
		});
 		MailusBgImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				removeMailus();
				return false;
			}
		});
    }
    /**
     * Always opens on the like step. indx 2 shows RateUs_01 without the later button and moves and
     * enlarges the yes and no areas; any other indx shows the layout CreateRatingScreen builds.
     */
    public void showRatingScreen(int indx) {
		Stage scrn = getCurrentStage();
		scrn.addActor(RatingGroup);
		// The overlay always opens on the like step, even if an earlier No tap had switched it to
		// the feedback step.
		feedbackGroup.setVisible(false);
		likeGroup.setVisible(true);
		if (indx == 2) {
			RateUs_01Image.setVisible(true);
			RateUs_02Image.setVisible(false);
			RatingLaterImage.setVisible(false);
			RatingYesImage.setPosition(AssetsHelper.convertWidth(34),AssetsHelper.convertHeight(20));
			// The yes and no areas grow by these factors and move down to sit over RateUs_01's
			// layout; any other index sets the scale back to 1.
			RatingYesImage.setScale(1 + AssetsHelper.convertWidth(0.18f),1 + AssetsHelper.convertHeight(0.20f));
			RatingNoImage.setPosition(AssetsHelper.convertWidth(124),AssetsHelper.convertHeight(20));
			RatingNoImage.setScale(1 + AssetsHelper.convertWidth(0.18f),1 + AssetsHelper.convertHeight(0.20f));
		}
		else {
			RateUs_01Image.setVisible(false);
			RateUs_02Image.setVisible(true);
			RatingLaterImage.setVisible(true);
			RatingYesImage.setPosition(AssetsHelper.convertWidth(12),AssetsHelper.convertHeight(34));
			RatingYesImage.setScale(1);
			RatingNoImage.setPosition(AssetsHelper.convertWidth(76),AssetsHelper.convertHeight(34));
			RatingNoImage.setScale(1);
		}
	}
	private void removeRatingScreen() {
		Stage scrn = getCurrentStage();
		scrn.getRoot().removeActor(RatingGroup);
	}
	/**
	 * Builds two steps inside one modal. likeGroup holds yes, no and later tap areas over the
	 * rating art, and feedbackGroup holds send and no areas. Yes opens this game's store page, No
	 * switches to the feedback step, and any feedback choice or later closes the overlay.
	 */
	private void CreateRatingScreen() {
		RatingGroup = new Table();

		RatingBgImage = new Image(HelpBgTexture);
		RatingBgImage.setBounds(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0),AssetsHelper.convertWidth(480),AssetsHelper.convertHeight(320));
		RatingGroup.addActor(RatingBgImage);

		RatingPanelImage = new Image(exitPanelTexture);
		RatingPanelImage.setPosition(AssetsHelper.convertWidth(110),AssetsHelper.convertHeight(114));
		RatingGroup.addActor(RatingPanelImage);
		
		likeGroup = new Group();
		likeGroup.setPosition(AssetsHelper.convertWidth(120),AssetsHelper.convertHeight(100));
		RatingGroup.addActor(likeGroup);
    	
		RateUs_01Image = new Image(RateUs_01Texture);
    	RateUs_01Image.setPosition(AssetsHelper.convertWidth(34),AssetsHelper.convertHeight(30));
		likeGroup.addActor(RateUs_01Image);
		RateUs_01Image.setVisible(false);

		RateUs_02Image = new Image(RateUs_02Texture);
		RateUs_02Image.setPosition(AssetsHelper.convertWidth(12),AssetsHelper.convertHeight(32));
		likeGroup.addActor(RateUs_02Image);

		RatingYesImage = new Image(ArrowRightTexture);
		// The tap areas are 58 by 40 units for yes and no and 90 by 40 for later; showRatingScreen
		// moves and rescales yes and no for index 2.
		RatingYesImage.setBounds(AssetsHelper.convertWidth(12),AssetsHelper.convertHeight(34),AssetsHelper.convertWidth(58),AssetsHelper.convertHeight(40));
		likeGroup.addActor(RatingYesImage);

		RatingNoImage = new Image(ArrowRightTexture);
		RatingNoImage.setBounds(AssetsHelper.convertWidth(76),AssetsHelper.convertHeight(34),AssetsHelper.convertWidth(58),AssetsHelper.convertHeight(40));
		likeGroup.addActor(RatingNoImage);

		RatingLaterImage = new Image(ArrowRightTexture);
		RatingLaterImage.setBounds(AssetsHelper.convertWidth(144),AssetsHelper.convertHeight(34),AssetsHelper.convertWidth(90),AssetsHelper.convertHeight(40));
		likeGroup.addActor(RatingLaterImage);

		feedbackGroup = new Group();
		feedbackGroup.setPosition(AssetsHelper.convertWidth(120),AssetsHelper.convertHeight(114));
		RatingGroup.addActor(feedbackGroup);
		// Hidden until a No tap on the like step shows it and hides likeGroup.
		feedbackGroup.setVisible(false);

		FeedbackImage = new Image(FeedbackTexture);
    	FeedbackImage.setPosition(AssetsHelper.convertWidth(10),AssetsHelper.convertHeight(14));
		feedbackGroup.addActor(FeedbackImage);

		FeedbackBtnImage = new Image(ArrowRightTexture);
		FeedbackBtnImage.setBounds(AssetsHelper.convertWidth(20),AssetsHelper.convertHeight(8),AssetsHelper.convertWidth(100),AssetsHelper.convertHeight(50));
		feedbackGroup.addActor(FeedbackBtnImage);

		FeedbackNoImage = new Image(ArrowRightTexture);
		FeedbackNoImage.setBounds(AssetsHelper.convertWidth(130),AssetsHelper.convertHeight(8),AssetsHelper.convertWidth(100),AssetsHelper.convertHeight(50));
		feedbackGroup.addActor(FeedbackNoImage);
    
		RatingYesImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Opens this game's store listing and then closes the overlay.
				Gdx.net.openURI("market://details?id=com.example.EscapeGameHouseonTreeAdventureFree&hl=en");
				removeRatingScreen();
				return false;
			}
		});
		RatingNoImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				feedbackGroup.setVisible(true);
				likeGroup.setVisible(false);
				return false;
			}
		});
		FeedbackBtnImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				myRequestHandler.sendMail(2);
				removeRatingScreen();
				return false;
			}
		});
		FeedbackNoImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				removeRatingScreen();
				return false;
			}
		});
		RatingLaterImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				removeRatingScreen();
				return false;
			}
		});
    }
    /**
     * Requests a full-screen ad only while AdsFree is false.
     */
    public void ShowFullScreenAdHndlr() {
    	if (AdsFree) {
    	}
    	else {
    		myRequestHandler.showFullAd(true);
    	}
    }
    /**
     * Requests the banner only while AdsFree is false.
     */
    public void ShowBannerAdHndlr() {
    	if (AdsFree) {
    	}
    	else {
    		myRequestHandler.showAds(true);
    	}
    }

    /**
     * Callback shape that takes the same result array SetPurchaseResult reads and returns an int;
     * purchaseCallback holds one.
     */
    interface PurchaseCallback {
        int setPurchaseResult(String[] result);
    }
    
	/**
	 * The array needs at least two entries, since both are printed. AdsFree turns on when
	 * result[0] is the literal "1", and nothing here turns it off again. getallPurchase turns on
	 * for every result. Whatever the outcome, purchaseNo goes back to -1 and the hint panel's
	 * ad-removal button is tappable again.
	 */
	public void SetPurchaseResult (String[] result) {
		System.out.println("Result is " + result[0] + " " + result[1]);
		if (result[0] == "1")
		{
			AdsFree = true;
		}
		getallPurchase = true;
		if (AdsFree) {
			myRequestHandler.showAds(false);
			AdsFreeImage.setVisible(false);
		}
		// The thank-you popup needs both a request from an ad-removal button, which set purchaseNo
		// to 1, and a result that turned AdsFree on.
		if ((purchaseNo == 1) && AdsFree) {
			addThanksPurchase();
		}
		purchaseNo = -1;
		AdsFreeImage.setTouchable(Touchable.enabled);
	}
    public void addThanksPurchase() {
		Stage scrn = getCurrentStage();
		scrn.addActor(ThanksPurchaseGroup);
    }
    public void removeThanksPurchase() {
    	Stage scrn = getCurrentStage();
		scrn.getRoot().removeActor(ThanksPurchaseGroup);
    }
    /**
     * Hides all 25 level numbers and shows the one at indx, so indx is zero-based: level 3 is
     * index 2. Values outside 0 to 24 throw.
     */
    public void showLevelNos(int indx) {
    	for (int i=0;i<LevelNoArr.length;i++) {
    		LevelNoArr[i].setVisible(false);
    	}
    	LevelNoArr[indx].setVisible(true);
    }
    /**
     * The numbers sit in a group on the inventory panel at (20, 292). Only the first stays visible
     * until showLevelNos picks another, and LevelNoTxtArr exposes the same regions.
     */
    private void addLevelNos() {
		LevelNoGrp = new Group();
		LevelNoGrp.setPosition(AssetsHelper.convertWidth(20.0F),AssetsHelper.convertHeight(292.0F));
		inventoryTable.addActor(LevelNoGrp);
		
		LevelNoTxtArr = new TextureRegion[]{
				L1Texture,L2Texture,L3Texture,L4Texture,L5Texture,L6Texture,L7Texture,L8Texture,L9Texture,L10Texture,
				L11Texture,L12Texture,L13Texture,L14Texture,L15Texture,L16Texture,L17Texture,L18Texture,L19Texture,
				L20Texture,L21Texture,L22Texture,L23Texture,L24Texture,L25Texture
		};
    	
		L1Image = new Image(L1Texture);
		L2Image = new Image(L2Texture);
		L3Image = new Image(L3Texture);
		L4Image = new Image(L4Texture);
		L5Image = new Image(L5Texture);
		L6Image = new Image(L6Texture);
		L7Image = new Image(L7Texture);
		L8Image = new Image(L8Texture);
		L9Image = new Image(L9Texture);
		L10Image = new Image(L10Texture);
		L11Image = new Image(L11Texture);
		L12Image = new Image(L12Texture);
		L13Image = new Image(L13Texture);
		L14Image = new Image(L14Texture);
		L15Image = new Image(L15Texture);
		L16Image = new Image(L16Texture);
		L17Image = new Image(L17Texture);
		L18Image = new Image(L18Texture);
		L19Image = new Image(L19Texture);
		L20Image = new Image(L20Texture);
		L21Image = new Image(L21Texture);
		L22Image = new Image(L22Texture);
		L23Image = new Image(L23Texture);
		L24Image = new Image(L24Texture);
		L25Image = new Image(L25Texture);
		
		LevelNoArr = new Image[]{
				L1Image,L2Image,L3Image,L4Image,L5Image,L6Image,L7Image,L8Image,L9Image,L10Image,
				L11Image,L12Image,L13Image,L14Image,L15Image,L16Image,L17Image,L18Image,L19Image,
				L20Image,L21Image,L22Image,L23Image,L24Image,L25Image
		};
		for(int i=0;i<LevelNoArr.length;i++) {
			LevelNoGrp.addActor(LevelNoArr[i]);
			if (i>0) {
				LevelNoArr[i].setVisible(false);
			}
		}
	}
    /**
     * Stacks eight images in one group at the origin, all visible until showBackDeep hides all but
     * one. Index order: 0 to 2 are BackDeep1 to 3, 3 to 5 are BackDeep01 to 03, 6 is the winner
     * image and 7 is BehindDoorOpen.
     */
    private void CreateBackDeep() {
		BackDeepGrp = new Group();
		
		BackDeep1Image = new Image(BackDeep1Texture);
		BackDeep2Image = new Image(BackDeep2Texture);
		BackDeep3Image = new Image(BackDeep3Texture);
		BackDeep01Image = new Image(BackDeep01Texture);
		BackDeep02Image = new Image(BackDeep02Texture);
		BackDeep03Image = new Image(BackDeep03Texture);
		BackDeepWinnerImage = new Image(BackDeepWinnerTexture);
		BehindDoorOpenImage = new Image(BehindDoorOpenTexture);
		
		BackDeepArr = new Image[]{
				BackDeep1Image,BackDeep2Image,BackDeep3Image,BackDeep01Image,BackDeep02Image,BackDeep03Image,BackDeepWinnerImage
				,BehindDoorOpenImage
		};
		for(int i=0;i<BackDeepArr.length;i++) {
			BackDeepGrp.addActor(BackDeepArr[i]);
		}
	}
    /**
     * Shows one image of the group and moves the group to the converted position. For example
     * showBackDeep(6, 100, 50) shows the winner image with the group at (100, 50). indx must be 0
     * to 7.
     */
    public void showBackDeep(int indx,int posx,int posy) {
    	for (int i=0;i<BackDeepArr.length;i++) {
    		BackDeepArr[i].setVisible(false);
    	}
    	BackDeepArr[indx].setVisible(true);
    	BackDeepGrp.setPosition(AssetsHelper.convertWidth(posx),AssetsHelper.convertHeight(posy));
    }
    /**
     * Places the given button at (386, 284) on the given stage and wires it to open the settings
     * panel; each call adds one more listener to that button.
     */
    public void ShowSettings(final Image SettingsBtnImage, Stage scrn) {
		SettingsBtnImage.setPosition(AssetsHelper.convertWidth(386),AssetsHelper.convertHeight(284));
		scrn.addActor(SettingsBtnImage);
		SettingsBtnImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				SettingHandler();
				return false;
			}
		});
    }
    public void SettingHandler() {
    	playSound(buttonClickSound);
		Stage scrn = getCurrentStage();
		scrn.addActor(SettingPanel);
    }

    /**
     * Builds the settings overlay. Music and sound each have an On and an Off image at one spot,
     * with only one of the pair visible. A level-select button and a full-screen backdrop close
     * the panel. It first stops bgSound.
     */
    public void CreateSettings() {
    	stopSound(bgSound);
		SettingPanel = new Table();
		SettingPanel.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
		
		bgImage = new Image(HelpBgTexture);
		bgImage.setBounds(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0),AssetsHelper.assumedWidth,AssetsHelper.assumedHeight);
		SettingPanel.addActor(bgImage);
		
		MusicOnImage = new Image(MusicOnTexture);
		MusicOnImage.setPosition(AssetsHelper.convertWidth(170),AssetsHelper.convertHeight(190));
		SettingPanel.addActor(MusicOnImage);
		MusicOffImage = new Image(MusicOffTexture);
		MusicOffImage.setPosition(AssetsHelper.convertWidth(170),AssetsHelper.convertHeight(190));
		SettingPanel.addActor(MusicOffImage);
		// musicSet true means muted, so the Off image shows; false shows the On image. The sound
		// pair below follows the same rule with soundSet.
		if (!musicSet) {
			MusicOffImage.setVisible(false);
		}
		else {
			MusicOnImage.setVisible(false);
		}

		SoundOnImage = new Image(SoundOnTexture);
		SoundOnImage.setPosition(AssetsHelper.convertWidth(170),AssetsHelper.convertHeight(130));
		SettingPanel.addActor(SoundOnImage);
		SoundOffImage = new Image(SoundOffTexture);
		SoundOffImage.setPosition(AssetsHelper.convertWidth(170),AssetsHelper.convertHeight(130));
		SettingPanel.addActor(SoundOffImage);
		if (!soundSet) {
			SoundOffImage.setVisible(false);
		}
		else {
			SoundOnImage.setVisible(false);
		}

		LevelSelectImage = new Image(LevelSelectTexture);
		LevelSelectImage.setPosition(AssetsHelper.convertWidth(170),AssetsHelper.convertHeight(70));
		SettingPanel.addActor(LevelSelectImage);
		LevelSelectImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Level select stops the looping effects, closes the panel, switches straight to
				// the level screen and hides the banner.
				stopAllSounds();
				RemoveSettingPanel();
				changeScreen(levelScreen, null);
				myRequestHandler.showAds(false);
				return false;
			}
		});
		MusicOnImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
				event.getListenerActor().setVisible(false);
				MusicOffImage.setVisible(true);
				musicSet = true;
				stopSound(bgSound);
				// initGame reads this saved "true" on the next start and keeps the music muted.
				SaveData("musicSet", "true");
				return false;
			}
		});
		MusicOffImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
				event.getListenerActor().setVisible(false);
				MusicOnImage.setVisible(true);
				musicSet = false;
				playMusic(bgSound);
				SaveData("musicSet", "false");
				return false;
			}
		});
		SoundOnImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
				event.getListenerActor().setVisible(false);
				SoundOffImage.setVisible(true);
				// With soundSet true, playSound skips every effect, including the click played
				// just above on later taps.
				soundSet = true;
				SaveData("soundSet", "true");
				return false;
			}
		});
		SoundOffImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				playSound(buttonClickSound);
				event.getListenerActor().setVisible(false);
				SoundOnImage.setVisible(true);
				soundSet = false;
				SaveData("soundSet", "false");
				return false;
			}
		});
		bgImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Closing by the backdrop resumes background music unless it is muted.
				playSound(buttonClickSound);
				RemoveSettingPanel();
				playMusic(bgSound);
				return false;
			}
		});

    }
    private void RemoveSettingPanel() {
		Stage scrn = getCurrentStage();
		scrn.getRoot().removeActor(SettingPanel);
    }
    /**
     * Returns the stage of the room curRoom names. "LevelScreen" and any unknown name fall back to
     * screen1's stage, so overlays shown from the level screen go onto screen1's stage.
     */
    private Stage getCurrentStage() {
		return curRoom=="HomeScreen" ? homeScreen.ui : curRoom=="Screen1" ? screen1.ui: curRoom=="Screen2" ? screen2.ui 
	    		: curRoom=="Screen3" ? screen3.ui :curRoom=="Screen4" ? screen4.ui : curRoom=="Screen5" ? screen5.ui : curRoom=="Screen6" ? screen6.ui : curRoom=="Screen7" ? screen7.ui : curRoom=="Screen8" ? screen8.ui : curRoom=="Screen9" ? screen9.ui : screen1.ui;
    }
    /**
     * Adds an item to the next slot. With a scene image, that image grows, flies to the panel and
     * fades, then leaves the room, and every slot actor is shown when the flight ends. Until then
     * the new slot actor stays hidden. With img null the slot actor appears at once. The offsets
     * place the actor against box inventoryboxIndex%5 and are kept for later shifts.
     */
    public void addToInventory(Image img, final Actor inventoryObj, float inventoryx, float inventoryy) {
    	if (img != null) {
    		playSound(inventorySelectSound);
    		currInvImg = img;
    		// A null touchable is not Touchable.enabled, so scene2d's hit test skips the image and
    		// it can't be tapped again during its flight.
    		currInvImg.setTouchable(null);
        	Action completeAction = new Action() {
    			public boolean act (float delta) {
    				removeInvClickFromDisp((Image)getActor());
    				for (int i=0;i<inventoryboxIndex;i++) {
    					inventoryObjArray[i].setVisible(true);
    				}
    				return true;
    			}
    		};
        	img.setZIndex(30);
         	// The image first grows by half over 0.7 seconds with a swing. It then moves over 0.7
         	// seconds to the panel's x minus 8 and the target box's y minus 6, while fading over
         	// 0.8 seconds. The completion action runs only after both.
         	img.addAction(sequence(scaleBy(.5f,.5f,.7f,Interpolation.swingOut)
         			,parallel(moveTo(inventoryTable.getX()-AssetsHelper.convertWidth(8f),inventoryboxArray[inventoryboxIndex%5][0].getY()-AssetsHelper.convertWidth(6f),.7f,Interpolation.linear)
         					,fadeOut(.8f))
         			,completeAction));
    	}
    	istarindex = 0;
    	istarVar = 0;
    	// When inventoryboxIndex is 5, page 1 is built at y = 1 × -266 converted. Slot 0 needs no
    	// new page because setInventory already made page 0.
    	if(((inventoryboxIndex%5 == 0) && (inventoryboxIndex > 0))) {
		    Table invTable = new Table();
	        inventoryboxContainer.addActor(invTable);
	        invTable.setY(inventoryTableIndex*AssetsHelper.convertHeight(-266));
	        System.out.println("position inventoryTableIndex: " + inventoryTableIndex + " " + invTable.getX() + " " + invTable.getY());
	        inventoryTableArr[inventoryTableIndex] = invTable;
	        addInvBoxes();
	        inventoryTableIndex++;
    	}
    	System.out.println("inventoryboxIndex: " + inventoryboxIndex);
    	// Slot 7 goes on page 1 in box 2: box 2's position plus the given offsets. Boxes share
    	// positions across pages because each page is its own table.
    	inventoryObj.setPosition(inventoryboxArray[inventoryboxIndex%5][0].getX() + inventoryx, inventoryboxArray[inventoryboxIndex%5][0].getY() + inventoryy);
    	inventoryTableArr[inventoryboxIndex/5].addActor(inventoryObj);
    	if (img != null) {
    		inventoryObj.setVisible(false);
    	}
    	
    	inventoryObjArray[inventoryboxIndex] = inventoryObj;
    	// Offsets are stored as int, so fractions are dropped when removeFromInventory reapplies
    	// them.
    	inventoryPosArr[inventoryboxIndex][0] = (int)inventoryx;
    	inventoryPosArr[inventoryboxIndex][1] = (int)inventoryy;
    	inventoryboxIndex += 1;
    	showHideInventoryBtns();
    }
    /**
     * Creates five boxes for page inventoryTableIndex, covering slots page×5 to page×5+4 from the
     * top down. i=5 gives the page's first slot y 5×58−50 = 240, and i=1 gives its last y 8. Only
     * the highlight box is added to the page, and it starts hidden. inventoryTableIndex must be
     * below 10.
     */
    public void addInvBoxes() {

	    for (int i = 5; i > 0; i--) {
	    	inventorybox2Image = new Image(inventorybox2Texture);
	    	inventorybox2Image.setPosition(AssetsHelper.convertWidth(7),AssetsHelper.convertHeight((i) * 58 - 50));
	    	inventoryTableArr[inventoryTableIndex].addActor(inventorybox2Image);

	    	inventoryboxArray[(inventoryTableIndex*5)+(5-i)][1] = inventorybox2Image;

            inventorybox1Image = new Image(inventorybox1Texture);
            inventorybox1Image.setPosition(AssetsHelper.convertWidth(10),AssetsHelper.convertHeight((i) * 58 - 50));
        inventoryboxArray[(inventoryTableIndex*5)+(5-i)][0] = inventorybox1Image;
        inventorybox2Image.setVisible(false);
	    }
    }
    /**
     * Removes the image from the room stage for Screen1 to Screen9; in any other room it stays
     * where it is.
     */
    public void removeInvClickFromDisp(Image rmimg) {
        if (curRoom == "Screen1") {	
      	screen1.ui.getRoot().removeActor(rmimg);
        }
        else  if (curRoom == "Screen2") {
        	screen2.ui.getRoot().removeActor(rmimg);
          }
        else  if (curRoom == "Screen3") {
            	screen3.ui.getRoot().removeActor(rmimg);
              }
        else  if (curRoom == "Screen4") {
        	screen4.ui.getRoot().removeActor(rmimg);
          }
        else  if (curRoom == "Screen5") {
            	screen5.ui.getRoot().removeActor(rmimg);
              }
        else  if (curRoom == "Screen6") {
        	screen6.ui.getRoot().removeActor(rmimg);
          }
        else  if (curRoom == "Screen7") {
        	screen7.ui.getRoot().removeActor(rmimg);
          }
        else  if (curRoom == "Screen8") {
        	screen8.ui.getRoot().removeActor(rmimg);
          }
        else  if (curRoom == "Screen9") {
        	screen9.ui.getRoot().removeActor(rmimg);
          }
    }
    /**
     * Forward paging is possible when a page exists after the shown one, and back paging when the
     * shown page is not the first. With three pages and page 1 shown both are possible; on page 2
     * only going back is.
     */
    private void showHideInventoryBtns() {
    	
    	System.out.println("inventoryTableCurrIndex " + inventoryTableCurrIndex + " inventoryTableIndex " + inventoryTableIndex);
    	if (inventoryTableCurrIndex < inventoryTableIndex-1) {
    		inventoryNextEnable = true;
    	}
    	else {
    		inventoryNextEnable = false;
    	}
    	if (inventoryTableCurrIndex == 0) {
    		inventoryPrevEnable = false;
    	}
    	else {
    		inventoryPrevEnable = true;
    	}
    }
    /**
     * Picks a random spot, with x from 20 units to the screen width minus 120 and y from 0 to the
     * height minus 180, and shows the group there on the stage of Screen1 to Screen4. The group
     * floats up 160 units over 1.6 seconds and fades over 0.6 seconds. Then the current frame and
     * the group are removed.
     */
    public void showistarGroup() {
		istarX = MathUtils.random(AssetsHelper.convertWidth(20),AssetsHelper.assumedWidth - AssetsHelper.convertWidth(120));
    	istarY = MathUtils.random(0f,AssetsHelper.assumedHeight - AssetsHelper.convertHeight(180));
        System.out.println("MathUtils: " + MathUtils.random(1));
    	istarArray = istar1Array;
        System.out.println("istarX: " + istarX + " : " + istarY);
		istarGroup.setPosition(istarX,istarY);
        if (curRoom == "Screen1") {
          	screen1.ui.addActor(istarGroup);
            }
        else  if (curRoom == "Screen2") {
          	screen2.ui.addActor(istarGroup);
            }
        else  if (curRoom == "Screen3") {
          	screen3.ui.addActor(istarGroup);
            }
        else  if (curRoom == "Screen4") {
          	screen4.ui.addActor(istarGroup);
            }
    	Action completeAction = new Action() {
			public boolean act (float delta) {
				removeistarAnimation();

				removeistarGroup();
				return true;
			}
		};
	  	istarGroup.addAction(sequence(moveTo(istarX,istarY + AssetsHelper.convertHeight(160),1.6f,Interpolation.linear)
	  			,fadeOut(.6f,Interpolation.linear),completeAction));
    }
    public void removeistarGroup() {
        if (curRoom == "Screen1") {
          	screen1.ui.getRoot().removeActor(istarGroup);
            }
        else  if (curRoom == "Screen2") {
            	screen2.ui.getRoot().removeActor(istarGroup);
              }
        else  if (curRoom == "Screen3") {
                	screen3.ui.getRoot().removeActor(istarGroup);
                  }
        else  if (curRoom == "Screen4") {
            	screen4.ui.getRoot().removeActor(istarGroup);
              }

    }
    /**
     * Adds frame istarindex to the group; once istarindex reaches the array length nothing more is
     * added.
     */
    public void showistarAnimation() {
    	System.out.println("showistarAnimation " + istarindex);
    	if (istarindex < istarArray.length) {
	    	istarGroup.addActor(istarArray[istarindex]);
    	}
    }
    /**
     * Removes the current frame and moves on to the next one, so the next showistarAnimation shows
     * a new frame.
     */
    public void removeistarAnimation() {
    	
    	if (istarindex < istarArray.length) {
	    	istarGroup.removeActor(istarArray[istarindex]);
    	istarindex += 1;
    	}
    }
    
    /**
     * Toggles the item in selection slot 1, 2 or 3. Choosing the item the slot already holds
     * clears the slot and restores its plain box. Choosing a different item first clears the old
     * one, then stores the new one and shows its highlight box. For any other slot number with a
     * non-null item, only the sound plays.
     */
    public void selectInventory(Image inventoryObj, int inventoryindx) {

    	playSound(inventorySelectSound);
    	System.out.println("inventoryObj3" + inventoryObj + " : " + inventoryindx + " inventorySelectObj1: " + inventorySelectObj1);
    	Image tempImg = null;
    	if (inventoryindx == 1) {
			tempImg = inventorySelectObj1;
		}
		else if (inventoryindx == 2) {
			tempImg = inventorySelectObj2;
		}
		else if (inventoryindx == 3) {
			tempImg = inventorySelectObj3;
		}
    	if (tempImg == inventoryObj) {
    		System.out.println("Exists");
			// The scan runs one past the last held item, to the first free slot, whose entry is
			// null after a rebuild or was never filled.
			for (int i = 0;i<inventoryboxIndex+1;i++) {
				if (inventoryObjArray[i]==tempImg) {
					inventoryboxArray[i][0].setVisible(true);
					inventoryboxArray[i][1].setVisible(false);
				}
			}
			if (inventoryindx == 1) {
	    		inventorySelectObj1 = null;
			}
			else if (inventoryindx == 2) {
	    		inventorySelectObj2 = null;
			}
			else if (inventoryindx == 3) {
	    		inventorySelectObj3 = null;
			}
    	}
    	else {
    		if (tempImg != null) {
    			for (int i = 0;i<inventoryboxIndex+1;i++) {
    				if (inventoryObjArray[i]==tempImg) {
    					inventoryboxArray[i][0].setVisible(true);
    					inventoryboxArray[i][1].setVisible(false);
    				}
    			}
    			    			
    			if (inventoryindx == 1) {
    	    		inventorySelectObj1 = null;
    			}
    			else if (inventoryindx == 2) {
    	    		inventorySelectObj2 = null;
    			}
    			else if (inventoryindx == 3) {
    	    		inventorySelectObj3 = null;
    			}
    		}
			if (inventoryindx == 1) {
	    		inventorySelectObj1 = inventoryObj;
	    		System.out.println("inventorySelectObj1 " + inventorySelectObj1);
    			for (int i = 0;i<inventoryboxIndex+1;i++) {
    				System.out.println(inventoryObjArray[i] + " : " + inventorySelectObj1);
    				if (inventoryObjArray[i] == inventorySelectObj1) {
    					System.out.println("i " + i);
    					inventoryboxArray[i][0].setVisible(false);
    					inventoryboxArray[i][1].setVisible(true);
    				}
    			}
			}
			else if (inventoryindx == 2) {
	    		inventorySelectObj2 = inventoryObj;
    			for (int i = 0;i<inventoryboxIndex+1;i++) {
    				if (inventoryObjArray[i]==inventorySelectObj2) {
    					System.out.println("i3 : " + i);
    					inventoryboxArray[i][0].setVisible(false);
    					inventoryboxArray[i][1].setVisible(true);
    				}
    			}
			}
			else if (inventoryindx == 3) {
	    		inventorySelectObj3 = inventoryObj;
    			for (int i = 0;i<inventoryboxIndex+1;i++) {
    				if (inventoryObjArray[i]==inventorySelectObj3) {
    					System.out.println("i3 : " + i);
    					inventoryboxArray[i][0].setVisible(false);
    					inventoryboxArray[i][1].setVisible(true);
    				}
    			}
			}
    	}
    }
    /**
     * Removes an item and closes the gap: each later item moves back one slot and takes its stored
     * offsets with it. An item that moves from the start of a page to the end of the previous one
     * is moved to that page's table. An empty last page is dropped. An item that is not held
     * changes nothing beyond clearing a selection slot that pointed at it.
     */
    public void removeFromInventory(Image inventoryObj) {
    	
    	System.out.println("inventoryboxIndex: " + inventoryboxIndex + " inventoryObj " + inventoryObj);
		if (inventoryObj == inventorySelectObj1) {
			inventorySelectObj1 = null;
		}
		else if (inventoryObj == inventorySelectObj2) {
			inventorySelectObj2 = null;
		}
		else if (inventoryObj == inventorySelectObj3) {
			inventorySelectObj3 = null;
		}

    	int i;
    	int tmpindx = 0;
    	int removeindx = -1;
    	// Should the same actor sit in two slots, the later slot is the one removed.
    	for (i = 0;i<inventoryboxIndex;i++) {
    		if (inventoryObjArray[i] == inventoryObj) {
            	removeindx = i;
    		}
    	}
    	if (removeindx > -1) {
            inventoryTableArr[removeindx/5].removeActor(inventoryObj);
            inventoryTableArr[removeindx/5].removeActor(inventoryObj1Array[removeindx]);
            Actor tempArray[] = new Actor[100];
            System.out.println("removeindx: " + removeindx);
        	for (i = 0;i<inventoryboxIndex;i++) {
        		if (inventoryObjArray[i] == inventoryObj) {
        			System.out.println("setVisible: " + i);
        			inventoryboxArray[i][0].setVisible(true);
        			inventoryboxArray[i][1].setVisible(false);
        		}
        		else  {
        			
        			tempArray[tmpindx] = inventoryObjArray[i];
        			// Only items after the removed one move. For example, removing slot 2 out of 7
        			// moves slot 5, the first box of page 1, into page 0's table as slot 4.
        			if ((i > removeindx)) {
        				if ((i%5 == 0)) {
        					inventoryTableArr[i/5].removeActor(inventoryObjArray[i]);
        					inventoryTableArr[(i-1)/5].addActor(inventoryObjArray[i]);
        				}
        				if (inventoryboxArray[i][1].isVisible()) {
	    					inventoryboxArray[i][0].setVisible(true);
	    					inventoryboxArray[i][1].setVisible(false);
        				}
        				// For an item past the removed one, tmpindx equals i−1. With i=6 that is
        				// slot 5, so the item takes box 0's position plus the offsets it was added
        				// with.
        				tempArray[tmpindx].setX(inventoryboxArray[tmpindx%5][0].getX() + inventoryPosArr[i][0]);
        				tempArray[tmpindx].setY(inventoryboxArray[tmpindx%5][0].getY() + inventoryPosArr[i][1]);
            			// Each offset moves down one slot along with its item, so slot i−1 now
            			// holds what slot i held.
            			inventoryPosArr[i-1][0] = inventoryPosArr[i][0];
            			inventoryPosArr[i-1][1] = inventoryPosArr[i][1];
        			}
               		tmpindx +=1;
        		}
        	}
        	inventoryObjArray = new Actor[100];
        	// The rebuilt array keeps the remaining items in their old order with the gap closed;
        	// entries past the new count are null.
        	inventoryObjArray = tempArray;
        	inventoryObj1Array = new Actor[100];
        	inventoryboxIndex -= 1;

        	System.out.println("inventoryboxIndex/5: " + inventoryboxIndex/5 + " inventoryTableIndex " + inventoryTableIndex);
        	// Pages needed for n items are (n−1)/5+1. With 5 items left that is 1, so a second
        	// page is dropped. With 0 items, −1/5 truncates to 0 in Java, giving 1, so page 0
        	// always stays.
        	if (((inventoryboxIndex-1)/5)+1 != inventoryTableIndex) {
        		inventoryboxContainer.removeActor(inventoryTableArr[inventoryTableIndex-1]);
        		inventoryTableIndex -= 1;
            	System.out.println("inventoryboxContainer y: " + inventoryboxContainer.getY() + " : " + (inventoryTableIndex*AssetsHelper.convertHeight(266)));
            	// If the container was scrolled to the dropped page or beyond, it is moved back to
            	// the page before.
            	if (inventoryboxContainer.getY() >= (inventoryTableIndex*AssetsHelper.convertHeight(266))) {
                	inventoryboxContainer.setY((inventoryTableIndex-1)*AssetsHelper.convertHeight(266));
            	}
            }
            showHideInventoryBtns();
    	}
    }
    /**
     * Shows the panel and its top buttons, then empties the inventory by removing the last item
     * once per item held. Removing from the end means no other item has to shift.
     */
    public void resetInventory() {
    	inventoryTable.setVisible(true);
    	MailHelpBtnImage.setVisible(true);
    	ReplayLevelImage.setVisible(true);
    	int totindx = inventoryboxIndex;
    	System.out.println("totindx: " + totindx);
    	for (int i=0;i<totindx;i++) {
			System.out.println("remove: " + i);
			removeFromInventory((Image)inventoryObjArray[(inventoryboxIndex-1)]);
    	}
    }
    /**
     * Stops background music and looping effects, saves both timers, and opens the promotion panel
     * unless it is already up.
     */
    public void showMenuOptions() {
    	stopSound(bgSound);
    	stopAllSounds();
		System.out.println("exitPanelSet " + exitPanelSet);
			SaveData("gameTimerMin", String.valueOf(gameTimerMin));
			SaveData("gameTimerSec", String.valueOf(gameTimerSec));
			SaveData("gameTimerMinC", String.valueOf(gameTimerMinC));
			SaveData("gameTimerSecC", String.valueOf(gameTimerSecC));
			if (!OurAdSet) {
				ShowOurAdHndlr();
			}
    }
    /**
     * Only the two looping clips are stopped. The null checks cover sounds that were never opened
     * because audio failed.
     */
    private void stopAllSounds() {
    	if (fireSound!=null) {
		if (fireSound.isPlaying()) {
			fireSound.stop();
			}
    	}
    	if (finalSound!=null) {
    		if (finalSound.isPlaying()) {
    			finalSound.stop();
    		}
    	}
    }
    private void ExitGameHndlr() {
    	playSound(buttonClickSound);
		if (!OurAdSet) {
			ShowOurAdHndlr();
		}
    }
    /**
     * Removes the exit panel from the stage of the named room, including the level screen, and
     * then clears exitPanelSet.
     */
    private void ExitCloseHndlr() {
    	playSound(buttonClickSound);
        if (curRoom == "HomeScreen") {
        	homeScreen.ui.getRoot().removeActor(exitPanel);
        }
        else  if (curRoom == "LevelScreen") {
        	levelScreen.ui.getRoot().removeActor(exitPanel);
        }
        else  if (curRoom == "Screen1") {
        	screen1.ui.getRoot().removeActor(exitPanel);
          }
        else  if (curRoom == "Screen2") {
        	screen2.ui.getRoot().removeActor(exitPanel);
          }
        else  if (curRoom == "Screen3") {
        	screen3.ui.getRoot().removeActor(exitPanel);
          }
        else  if (curRoom == "Screen4") {
        	screen4.ui.getRoot().removeActor(exitPanel);
          }
        else  if (curRoom == "Screen5") {
        	screen5.ui.getRoot().removeActor(exitPanel);
          }
        else  if (curRoom == "Screen6") {
        	screen6.ui.getRoot().removeActor(exitPanel);
          }
        else  if (curRoom == "Screen7") {
        	screen7.ui.getRoot().removeActor(exitPanel);
          }
        else  if (curRoom == "Screen8") {
        	screen8.ui.getRoot().removeActor(exitPanel);
          }
        else  if (curRoom == "Screen9") {
        	screen9.ui.getRoot().removeActor(exitPanel);
          }
        exitPanelSet = false;
    }
    /**
     * Builds the small promotion strip: a background plus a group of 12 icons, 60 units apart,
     * that starts 243 units to the left and slides in. A horizontal drag of more than 10 units
     * slides the group to one of two stops, −243 or 0. A shorter press opens the store page for
     * the last icon tapped.
     */
    private void CreateInitAd() {
    	initAdTable = new Table();
        smallAdImage = new Image(smallAdTexture);
        smallAdImage.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
        initAdTable.addActor(smallAdImage);
        
    	initAdGroup = new Group();
		initAdGroup.setPosition(AssetsHelper.convertWidth(-243),AssetsHelper.convertHeight(0));
		initAdTable.addActor(initAdGroup);
		
        smallMysteryImage = new Image(smallMysteryTexture);
        smallMysteryImage.setPosition(AssetsHelper.convertWidth(5),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallMysteryImage);

        smallGymImage = new Image(smallGymTexture);
        smallGymImage.setPosition(AssetsHelper.convertWidth(65),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallGymImage);

        smallHauntedHouseImage = new Image(smallHauntedHouseTexture);
        smallHauntedHouseImage.setPosition(AssetsHelper.convertWidth(125),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallHauntedHouseImage);

        smallHospital2Image = new Image(smallHospital2Texture);
        smallHospital2Image.setPosition(AssetsHelper.convertWidth(185),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallHospital2Image);

        smallLibraryImage = new Image(smallLibraryTexture);
        smallLibraryImage.setPosition(AssetsHelper.convertWidth(245),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallLibraryImage);

        smallFireHouseImage = new Image(smallFireHouseTexture);
        smallFireHouseImage.setPosition(AssetsHelper.convertWidth(305),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallFireHouseImage);

        smallBankImage = new Image(smallBankTexture);
        smallBankImage.setPosition(AssetsHelper.convertWidth(365),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallBankImage);

        smallChristmasImage = new Image(smallChristmasTexture);
        smallChristmasImage.setPosition(AssetsHelper.convertWidth(425),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallChristmasImage);

        smallGarageImage = new Image(smallGarageTexture);
        smallGarageImage.setPosition(AssetsHelper.convertWidth(485),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallGarageImage);

        smallDarkCaveImage = new Image(smallDarkCaveTexture);
        smallDarkCaveImage.setPosition(AssetsHelper.convertWidth(545),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallDarkCaveImage);

        smallToyStoreImage = new Image(smallToyStoreTexture);
        smallToyStoreImage.setPosition(AssetsHelper.convertWidth(605),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallToyStoreImage);
        
        smallHospitalImage = new Image(smallHospitalTexture);
        smallHospitalImage.setPosition(AssetsHelper.convertWidth(665),AssetsHelper.convertHeight(4));
        initAdGroup.addActor(smallHospitalImage);

        initAdImageArr = new Image[]{
        		smallMysteryImage,smallGymImage,smallHauntedHouseImage,smallHospital2Image,smallLibraryImage,smallFireHouseImage
        		,smallBankImage,smallChristmasImage,smallGarageImage,smallDarkCaveImage,smallToyStoreImage,smallHospitalImage
        };
        for(int i=0;i<initAdImageArr.length;i++) {
        	initAdImageArr[i].addListener(new InputListener() {
    			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
    				// The strip has no icon for the first game of ourAdLinkArr, so the link is
    				// one further on. It stays at its last value when a tap lands between icons.
    				smallAdindx = Arrays.asList(initAdImageArr).indexOf(event.getListenerActor());
    				return false;
    			}
    		});
        }
		initAdGroup.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				smladx = x;
				// Returning true claims the touch, so this listener also receives touchUp, where
				// drag and tap are told apart.
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Math.abs(smladx - x) > AssetsHelper.convertWidth(10)) {
					if (smladx > x) {
						initAdGroup.addAction(moveTo(AssetsHelper.convertWidth(-243),AssetsHelper.convertHeight(0),.8f, Interpolation.swingOut));
					}
					else {
						initAdGroup.addAction(moveTo(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0),.8f, Interpolation.swingOut));
					}
				}
				else {
					System.out.println("smallAdindx " + smallAdindx);
			    	Gdx.net.openURI("market://details?id=com.example." + ourAdLinkArr[smallAdindx + 1]+ "&hl=en");
				}
			}
		});

		// The group fades in over 0.7 seconds, then slides from −243 to 0 over 0.7 seconds.
		initAdGroup.addAction(sequence(fadeIn(.7f),moveTo(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0),.7f,Interpolation.linear)));
    }
    /**
     * Builds a new full promotion panel on each call and adds it to the current room's stage. It
     * holds a backdrop, 13 icons in gameIconsGroup sliding in from x −991, side pieces, continue
     * and quit buttons and an ad-removal offer. Continue closes it and resumes play. Quit first
     * writes defaults if the game is complete, then disposes the asset manager and exits.
     */
    public void ShowOurAdHndlr() {
    	myRequestHandler.showAds(false);
		ourAdBg = new Table();
        if (curRoom == "HomeScreen") {
        	homeScreen.ui.addActor(ourAdBg);
        }
        if (curRoom == "LevelScreen") {
        	levelScreen.ui.addActor(ourAdBg);
        }
        else  if (curRoom == "Screen1") {
        	screen1.ui.addActor(ourAdBg);
          }
        else  if (curRoom == "Screen2") {
        	screen2.ui.addActor(ourAdBg);
          }
        else  if (curRoom == "Screen3") {
        	screen3.ui.addActor(ourAdBg);
          }
        else  if (curRoom == "Screen4") {
        	screen4.ui.addActor(ourAdBg);
          }
        else  if (curRoom == "Screen5") {
        	screen5.ui.addActor(ourAdBg);
          }
        else  if (curRoom == "Screen6") {
        	screen6.ui.addActor(ourAdBg);
          }
        else  if (curRoom == "Screen7") {
        	screen7.ui.addActor(ourAdBg);
          }
        else  if (curRoom == "Screen8") {
        	screen8.ui.addActor(ourAdBg);
          }
        else  if (curRoom == "Screen9") {
        	screen9.ui.addActor(ourAdBg);
          }
        ourAdImage = new Image(ourAdTexture);
        ourAdImage.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(0));
        ourAdBg.addActor(ourAdImage);

        gameIconsGroup = new Group();
		gameIconsGroup.setPosition(AssetsHelper.convertWidth(-991),AssetsHelper.convertHeight(60));
		ourAdBg.addActor(gameIconsGroup);

        PrisonerImage = new Image(PrisonerTexture);
        PrisonerImage.setPosition(AssetsHelper.convertWidth(20),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(PrisonerImage);

        MysteryImage = new Image(MysteryTexture);
        MysteryImage.setPosition(AssetsHelper.convertWidth(130),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(MysteryImage);

        GymImage = new Image(GymTexture);
        GymImage.setPosition(AssetsHelper.convertWidth(242),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(GymImage);

        HauntedHouseImage = new Image(HauntedHouseTexture);
        HauntedHouseImage.setPosition(AssetsHelper.convertWidth(352),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(HauntedHouseImage);
        
        Hospital2Image = new Image(Hospital2Texture);
        Hospital2Image.setPosition(AssetsHelper.convertWidth(472),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(Hospital2Image);
        
        LibraryImage = new Image(LibraryTexture);
        LibraryImage.setPosition(AssetsHelper.convertWidth(582),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(LibraryImage);
        
        FireHouseImage = new Image(FireHouseTexture);
        FireHouseImage.setPosition(AssetsHelper.convertWidth(692),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(FireHouseImage);
        
        BankImage = new Image(BankTexture);
        BankImage.setPosition(AssetsHelper.convertWidth(798),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(BankImage);
        
        NorthPoleImage = new Image(NorthPoleTexture);
        NorthPoleImage.setPosition(AssetsHelper.convertWidth(918),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(NorthPoleImage);
        
        GarageImage = new Image(GarageTexture);
        GarageImage.setPosition(AssetsHelper.convertWidth(1028),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(GarageImage);
        
        DarkCaveImage = new Image(DarkCaveTexture);
        DarkCaveImage.setPosition(AssetsHelper.convertWidth(1138),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(DarkCaveImage);
        
        ToyStoreImage = new Image(ToyStoreTexture);
        ToyStoreImage.setPosition(AssetsHelper.convertWidth(1248),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(ToyStoreImage);
        
        HospitalImage = new Image(HospitalTexture);
        HospitalImage.setPosition(AssetsHelper.convertWidth(1358),AssetsHelper.convertHeight(0));
        gameIconsGroup.addActor(HospitalImage);
        
        ourAdImageArr = new Image[]{
        		PrisonerImage,MysteryImage,GymImage,HauntedHouseImage,Hospital2Image,LibraryImage,FireHouseImage
        		,BankImage,NorthPoleImage,GarageImage,DarkCaveImage,ToyStoreImage,HospitalImage
        };
        LeftPartImage = new Image(LeftPartTexture);
        LeftPartImage.setPosition(AssetsHelper.convertWidth(0),AssetsHelper.convertHeight(36));
        ourAdBg.addActor(LeftPartImage);
        RightPartImage = new Image(RightPartTexture);
        RightPartImage.setPosition(AssetsHelper.convertWidth(470),AssetsHelper.convertHeight(36));
        ourAdBg.addActor(RightPartImage);

        CloseBtnImage = new Image(QuitBtnTexture);
        CloseBtnImage.setPosition(AssetsHelper.convertWidth(356),AssetsHelper.convertHeight(1));
        ourAdBg.addActor(CloseBtnImage);

        ourAdPrevImage = new Image(ContinueBtnTexture);
        ourAdPrevImage.setPosition(AssetsHelper.convertWidth(20),AssetsHelper.convertHeight(2));
        ourAdBg.addActor(ourAdPrevImage);
        
        AdsFree1Image = new Image(AdsFree1Texture);
        AdsFree1Image.setPosition(AssetsHelper.convertWidth(380),AssetsHelper.convertHeight(230));
        ourAdBg.addActor(AdsFree1Image);
        // Like the hint panel's button, this requests the ad-removal purchase; SetPurchaseResult
        // re-enables only the hint panel's button afterwards.
        AdsFree1Image.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				purchaseNo = 1;
				AdsFreeImage.setTouchable(Touchable.disabled);
				AdsFree1Image.setTouchable(Touchable.disabled);
				myRequestHandler.requestIabPurchase(OutputVal(),1,homeScreen);
				return false;
			}
		});
		for(int i=0;i<ourAdImageArr.length;i++) {
			ourAdImageArr[i].addListener(new InputListener() {
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					// The index found here also selects the entry in ourAdLinkArr when the press
					// ends without a drag.
					ourAdClickedindx = Arrays.asList(ourAdImageArr).indexOf(event.getListenerActor());
					return false;
				}
			});
		}
		
        ourAdPrevImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				ExitCloseHndlr();
				hideOurAdHndlr();
				playMusic(bgSound);
				return false;
			}
		});
        CloseBtnImage.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
	    		if (gameComplete) {
	    			createData();
	    		}
	    		// The asset manager is disposed just before exit, so nothing may draw with its
	    		// assets after this point.
	    		AssetsHelper.manager.dispose();
				Gdx.app.exit();
				return false;
			}
		});
        gameIconsGroup.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				adx = x;
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Math.abs(adx - x) > AssetsHelper.convertWidth(10)) {
					if (adx > x) {
						// A swipe steps adSetindx between 0, −1 and −2. Index 0 places the icons
						// at x 9, −1 at −442 and −2 at −996. For example, a swipe left from 0
						// gives −1 and moves the group to −442 converted.
						if (adSetindx > -2) {
							adSetindx -= 1;
						}
					}
					else {
						if (adSetindx < 0) {
							adSetindx += 1;
						}
					}
					System.out.println("adSetindx " + adSetindx);
					float xval;
					if (adSetindx == 0) {
						xval = AssetsHelper.convertWidth(9);
					}
					else {
						if (adSetindx == -2) {
							xval = AssetsHelper.convertWidth(-996);
						}
						else {
					    	xval = AssetsHelper.convertWidth(adSetindx*442);
						}
					}
			    	gameIconsGroup.addAction(moveTo(xval,AssetsHelper.convertHeight(60),.8f, Interpolation.swingOut));
				}
				else {
					System.out.println("ourAdClickedindx " + ourAdClickedindx);
			    	Gdx.net.openURI("market://details?id=com.example." + ourAdLinkArr[ourAdClickedindx]+ "&hl=en");
				}
			}
		});

        // The icons fade in over 0.7 seconds and slide to x 9, the position for adSetindx 0.
        gameIconsGroup.addAction(sequence(fadeIn(.7f),moveTo(AssetsHelper.convertWidth(9),AssetsHelper.convertHeight(60),.7f,Interpolation.linear)));
        OurAdSet = true;
    }
    /**
     * Disposes the current room's stage and the home screen; neither may be drawn again
     * afterwards.
     */
    private void clearCurrentScreen() {
    	Stage scrn = getCurrentStage();
    	scrn.dispose();
    	homeScreen.dispose();
    }
    /**
     * Restores the banner unless ads are removed, the room is the home screen, or the scene name
     * contains "Scene6", "Scene9" or "Scene23". It then resumes music unless muted, removes the
     * panel and clears OurAdSet.
     */
    public void hideOurAdHndlr() {
    	if (!AdsFree) {
    		System.out.println("curScene: " + curScene);
    		if ((curRoom != "HomeScreen") && (!curScene.contains("Scene6")) && (!curScene.contains("Scene9")) && (!curScene.contains("Scene23"))) {
    			ShowBannerAdHndlr();
    		}
    	}
    	playMusic(bgSound);
        if (curRoom == "HomeScreen") {
        	homeScreen.ui.getRoot().removeActor(ourAdBg);
        }
        if (curRoom == "LevelScreen") {
        	levelScreen.ui.getRoot().removeActor(ourAdBg);
        }
        else  if (curRoom == "Screen1") {
        	screen1.ui.getRoot().removeActor(ourAdBg);
          }
        else  if (curRoom == "Screen2") {
        	screen2.ui.getRoot().removeActor(ourAdBg);
          }
        else  if (curRoom == "Screen3") {
        	screen3.ui.getRoot().removeActor(ourAdBg);
          }
        else  if (curRoom == "Screen4") {
        	screen4.ui.getRoot().removeActor(ourAdBg);
          }
        else  if (curRoom == "Screen5") {
        	screen5.ui.getRoot().removeActor(ourAdBg);
          }
        else  if (curRoom == "Screen6") {
        	screen6.ui.getRoot().removeActor(ourAdBg);
          }
        else  if (curRoom == "Screen7") {
        	screen7.ui.getRoot().removeActor(ourAdBg);
          }
        else  if (curRoom == "Screen8") {
        	screen8.ui.getRoot().removeActor(ourAdBg);
          }
        else  if (curRoom == "Screen9") {
        	screen9.ui.getRoot().removeActor(ourAdBg);
          }

        OurAdSet = false;
    }
    
    /**
     * Only sets resetScreenIndex back to zero.
     */
    public  void disposeGame () {
    	for(int i=0; i<resetScreenIndex; i++) {
                 }
    	resetScreenIndex = 0;
    }

	/**
	 * Restarts progress. Scene, timers, inventory counters and selections go back to start values,
	 * defaults overwrite the save, and initGame rebuilds every screen and panel. completedLevel,
	 * hint fields and chathan values are not reset here, so createData carries them into the new
	 * file. gameTimerVar takes HintMin, which is 0.
	 */
	public void resetGame () {
		curScene = "Scene1";
		simplifySet = false;
		gameTimerMin = HintMin;
		gameTimerSec = HintSec;
		gameTimerVar = HintMin;
		createData();
		screenSaved = "Screen1";
		inventoryboxIndex = 0;
		inventoryTableIndex = 0;
	    resetScreenIndex = 0;
	    roomIndex = 0;
	    inventorySelectObj1 = null;
	    inventorySelectObj2 = null;
	    inventorySelectObj3 = null;
	    inventorySelectObj4 = null;
	    // initGame loads a new skin, and the timer labels it makes are all that used the old one.
	    skin.dispose();
		initGame();
    }
	
	/**
	 * Starts looping playback when audio works. bgSound stays silent while musicSet is true, but
	 * any other track passed here loops whatever musicSet and soundSet say.
	 */
	public void playMusic(Music sound) {
		System.out.println("audioSupported " + audioSupported + " musicSet " + musicSet + " : " + (sound == bgSound));
		if ((audioSupported) && !((musicSet) && (sound == bgSound))) {
			sound.play();
			sound.setLooping(true);
        	System.out.println("playMusic");
		}
	}
	/**
	 * Plays the clip once when audio works and effects are not muted by soundSet.
	 */
	public void playSound(Music sound) {
		if ((audioSupported) && (!soundSet)) {
			sound.play();
        	System.out.println("playSound");
		}
	}
	/**
	 * Stops the clip and turns off looping, so a later play runs it once unless playMusic sets
	 * looping again.
	 */
	public void stopSound(Music sound) {
		if ((audioSupported)) {
			sound.stop();
			if (sound.isLooping()) {
				sound.setLooping(false);
			}
		}
	}
	@Override
	public void pause() {

	}
	@Override
	public void resume() {
	}

    /**
     * Shape stored in inventory.json by libGDX Json: a name and an untyped list of type/status
     * entries. LoadSavedData tells the reader the list holds InventoryItems.
     */
    public static class Config{
        private ArrayList inventoryitems;
        private String name;
    }
    /**
     * One saved entry. status is free text such as "", "false", "true", "present", "used" or a
     * number.
     */
    public static class InventoryItems{
        private String type;
        private String status;
    }
    
    // Drops the filler character found at every sixth position, starting at index 1
    public String OutputVal() {
    	String Msg = "";
	    char[] s = getString1();
    	char temp[] = new char[392];
    	int tempindx = 0;
    	int tempVr = 1;
    	for(int i=0; i<s.length; i++) {
    		if (i!=tempVr) {
        		temp[tempindx] = s[i];
        		tempindx++;
    		}
    		else {
    			// Each skipped index moves the next skip six places on. For "abcdefgh", indexes 1
    			// and 7 are dropped, giving "acdefg".
    			tempVr = tempVr + 6;
    		}
    	}
    	for(int i=0; i<temp.length; i++) {
    		Msg = Msg + temp[i];
    	}
		return Msg;
    }
	
    // Returns the stored characters in reversed order
    public char[] getString1() {
    	String Msg = "BrAQADIqQAckzpW31Meoz0mFXn4gQ6smyDve+lauPH0kkO6+Rj+v7HyieZ16/hZUNLRgMXt1xf7ScIseuXDjTd11nNpcVstPVbzVSKvaKvbiQ`sBBJR_sYA6o^T7Si2]CoMdS[jACI6ZoF68tY3CwvvXmoVJbWh0H4NVueUC9UP1KVYTvufTYS5aHCrRIpoy2QqCWHuPMeVzTOMWg6uNbMpAZMqXzjCLayRaoKDaGePJZXyZKIMM3kyHAomiKGYt8REF/7SjgE41xvRDygHSwCiaHFiB+6iKtAboruF@N3rsQ?QrZFN>cxQL8=UxTuJ<DgwZt;AFS4u:UA9Kv9hlfIp8br8z37Sbk1Q6YPpVi59GRcI4dF0sA3Of9Uo24x/2p1RY+Jr0tuUi+.1oXVT-aas1X,XlWqS+zjAEQ*ACKgC)BIIMA(8QACO'AAFEQ&AB0w9%Gikhq$kgBNA#jIBII!M";
	    char s[] = Msg.toCharArray();
	    
	    // Swaps s[i] with s[n−1−i] across the first half. For odd lengths the middle character
	    // stays put, so "abcde" becomes "edcba".
	    int n = s.length;
	    int halfLength = n / 2;
	    Msg="";
	    for (int i = 0; i < halfLength; i++) {
	      char temp = s[i];
	      s[i] = s[n - 1 - i];
	      s[n - 1 - i] = temp;
	    }

    	for(int i=0; i<s.length; i++) {
    		Msg = Msg + s[i];
    	}
		return s;
    }
}
