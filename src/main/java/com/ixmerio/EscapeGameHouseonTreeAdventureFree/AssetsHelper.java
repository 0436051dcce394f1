/*
 * Keeps every texture and texture atlas the game draws in static fields, and loads them through
 * one shared libGDX AssetManager from image folders picked by a screen-density bucket. load
 * chooses the bucket and its assumed screen size, creates the manager and queues the assets every
 * screen needs. Once the manager has finished loading, SaveDefaultAssets copies those assets into
 * the fields. Each level follows the same two steps: loadAssets queues that level's files, and
 * SaveAssets, called with the same level name after loading completes, fetches them. convertWidth
 * and convertHeight scale coordinates laid out for 480x320 to the chosen bucket, and getSound
 * opens sound files directly, outside the manager.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Has only static members, so one set of loaded assets is shared by the whole game and every
 * method works on the same manager and fields.
 */
public class AssetsHelper {

	/**
	 * Created by loadDefaultAssets; every later queue and get goes through this instance, so it
	 * must exist before loadAssets, SaveDefaultAssets or SaveAssets runs.
	 */
	public static AssetManager manager;
	/**
	 * Each field stays null until the Save method that covers its file runs. Some are filled by
	 * more than one level, such as Scene1Texture by Level1, Level8, Level9 and Level10, so they
	 * hold whatever the latest SaveAssets call fetched.
	 */
	public static Texture bgTexture, Closebtn, BoardTopViewTexture, Scene2Texture, Scene1Texture, 
	Scene4Texture, transTexture, Scene3Texture, Scene162Texture, Game1Texture, 
	Scene1_02Texture, SemiTransTexture, IntroTextTexture,
	OutsideTexture, SkyTexture, Scene16Texture, CaveWayTexture, AndYouKnowWhatTexture, YouAreTexture,
	zodiacPanelTexture, DoorSymbolZoomTexture,
	FrameBgTexture, TraingleTexture, FireplaceZoomTexture, PillerZoomTexture,
	StarPalnelTexture, SandPaintingZoomTexture,scene22BgTexture, scene6BgTexture, scene7Bg1Texture, sc1TableZoomTexture,
	sc1CupboardZoomTexture,
	Escape0001Texture, Escape0002Texture, Escape0003Texture, Escape0004Texture,  
	TransparentTexture, closeBtnTexture, chestBoardTexture, numberPanelTexture, 
	scene7BgTexture,  RopeSmallTexture, sc4DoorZoomTexture, WallTexture,scene17BgZoomTexture,scene25BgTexture,
	
	HospitahomepageTexture,RateUsTexture, GellyBoardViewTexture,OutsideTopViewTexture,
	ourAdTexture, ThanksPurchasePopup, ThanksPurchasePlay, arrow1Texture, arrow2Texture, arrow3Texture, 
	arrow4Texture, RateUs_01Texture, RateUs_02Texture, KeyGamePopUp, KeyGameTimerBox, KeyGameCloseBtn,
	PopupTexture,FeedbackTexture,CloseBtnTexture, ExitTextTexture, ExitMenuTexture,
	ExitGameTexture, ReloadTexture, InstructionTexture,
	inventoryicnTexture, Mask, Mask1, ToBeContTexture, GreatEscapeTexture, MainDoorKeyOffTexture, ArrowRightTexture;

	/**
	 * Atlases follow the same rule: fire is fetched by Level7, Level8, Level9 and Level11 from the
	 * same Scene9/fire.pack path, scene9 by Level9 and Level11, and scene1 by Level1 and Level10.
	 */
	public static TextureAtlas scene9, fire, scene8, scene7, scene6, scene4, scene1, scene2, scene3, scene5, scene21to25,inventory, ads, Hints,
	scene13, scene12, scene11,scene10;

	public static Texture ArrowUp, ArrowDown;
	/**
	 * Virtual screen size for the active bucket, from 320x240 for ldpi up to 960x640 for xdpi;
	 * convertWidth and convertHeight repeat these numbers as literals instead of reading the
	 * fields.
	 */
	public static int assumedWidth;
	public static int assumedHeight;
	/**
	 * Bucket names double as the folder after images/ in every asset path, so hdpi gives
	 * images/hdpi/Title.jpg.
	 */
	final static String usesLdpi = "ldpi";
	final static String usesMdpi = "mdpi";
	final static String usesHdpi = "hdpi";
	final static String usesXdpi = "xdpi";
	/**
	 * Active bucket; null until fixAssetResolutions or loadDefaults sets it, and the convert
	 * methods return 0 while it matches none of the four names.
	 */
	static String usesDpi;

	/**
	 * Fixes the bucket and then queues the shared assets; the manager still has to finish loading
	 * before SaveDefaultAssets can fetch them.
	 */
	public static void load (String usesdpi) {
		assumedWidth  = 480;
		assumedHeight = 320;
		// Must run before loadDefaultAssets, because every queued path is built from usesDpi,
		// which this call sets.
		fixAssetResolutions(usesdpi);


		loadDefaultAssets();
	}

	public static void dispose (){
		bgTexture.dispose();
		// Disposing the manager also disposes every asset it loaded, so all texture and atlas
		// fields filled from it become unusable afterwards.
		manager.dispose();

	}

	/**
	 * Builds a fresh manager and only queues files; AssetManager.load reads nothing itself, so
	 * none of these assets can be fetched until the manager finishes loading.
	 */
	private static void loadDefaultAssets(){

		manager = new AssetManager();

		manager.load("images/" + usesDpi + "/Ad/GamesPanelBg.png", Texture.class );

		manager.load("images/" + usesDpi + "/Ad/GamesPanelBg.png", Texture.class );
		manager.load("images/" + usesDpi + "/ThanksPurchasePopup.png", Texture.class);
		manager.load("images/" + usesDpi + "/ThanksPurchasePlay.png", Texture.class);

		manager.load("images/" + usesDpi + "/DidYouLikeSoFar.png", Texture.class);
		manager.load("images/" + usesDpi + "/DidYouLike.png", Texture.class);
		manager.load("images/" + usesDpi + "/Feedback.png", Texture.class);

		manager.load("images/" + usesDpi + "/CaveWay.png", Texture.class );
		manager.load("images/" + usesDpi + "/ArrowRight.png", Texture.class );


		manager.load("images/" + usesDpi + "/Title.jpg", Texture.class );
		manager.load("images/" + usesDpi + "/RateUs.png", Texture.class );

		manager.load("images/" + usesDpi + "/Play1.png", Texture.class );
		manager.load("images/" + usesDpi + "/CloseBtn.png", Texture.class );
		//exit
		manager.load("images/" + usesDpi + "/ExitGame.png", Texture.class );
		manager.load("images/" + usesDpi + "/ExitText.png", Texture.class );
		manager.load("images/" + usesDpi + "/ExitMenu.png", Texture.class );

		//Reload 
		manager.load("images/" + usesDpi + "/Replay.png", Texture.class );
		manager.load("images/" + usesDpi + "/SemiTransprent.png", Texture.class );
		manager.load("images/" + usesDpi + "/trans.png", Texture.class );


		// Atlases are queued by their .pack file; the manager loads the page images the pack lists
		// as dependencies.
		manager.load("images/" + usesDpi + "/Inventory/inventory.pack", TextureAtlas.class );
		manager.load("images/" + usesDpi + "/Ad/ads.pack", TextureAtlas.class );
		manager.load("images/" + usesDpi + "/Hints/Hints.pack", TextureAtlas.class );

		System.out.println("Load Complete");
	}



	/**
	 * Must run after the manager has finished loading the defaults, since AssetManager.get throws
	 * for a path that is not loaded. Each get has to use the exact path queued in
	 * loadDefaultAssets, with the same usesDpi.
	 */
	public static void SaveDefaultAssets(){

		ourAdTexture =manager.get("images/" + usesDpi + "/Ad/GamesPanelBg.png", Texture.class );
		ThanksPurchasePopup = manager.get("images/" + usesDpi + "/ThanksPurchasePopup.png", Texture.class);
		ThanksPurchasePlay = manager.get("images/" + usesDpi + "/ThanksPurchasePlay.png", Texture.class);


		// The rate prompts map crosswise to file names: RateUs_01Texture takes DidYouLike.png and
		// RateUs_02Texture takes DidYouLikeSoFar.png.
		RateUs_01Texture = manager.get("images/" + usesDpi + "/DidYouLike.png", Texture.class);
		RateUs_02Texture = manager.get("images/" + usesDpi + "/DidYouLikeSoFar.png", Texture.class);
		FeedbackTexture = manager.get("images/" + usesDpi + "/Feedback.png", Texture.class);

		CaveWayTexture = manager.get("images/" + usesDpi + "/CaveWay.png", Texture.class );

		ArrowRightTexture = manager.get("images/" + usesDpi + "/ArrowRight.png", Texture.class );
		SemiTransTexture =  manager.get("images/" + usesDpi + "/SemiTransprent.png", Texture.class );



		//intro
		HospitahomepageTexture = manager.get("images/" + usesDpi + "/Title.jpg", Texture.class );
		RateUsTexture = manager.get("images/" + usesDpi + "/RateUs.png", Texture.class );
		CloseBtnTexture = manager.get("images/" + usesDpi + "/CloseBtn.png", Texture.class );
		//Exit
		ExitGameTexture = manager.get("images/" + usesDpi + "/ExitGame.png", Texture.class );
		ExitTextTexture = manager.get("images/" + usesDpi + "/ExitText.png", Texture.class );
		ExitMenuTexture = manager.get("images/" + usesDpi + "/ExitMenu.png", Texture.class );

		//Reload 
		ReloadTexture = manager.get("images/" + usesDpi + "/Replay.png", Texture.class );

		inventory = manager.get("images/" + usesDpi + "/Inventory/inventory.pack", TextureAtlas.class );
		ads = manager.get("images/" + usesDpi + "/Ad/ads.pack", TextureAtlas.class );
		Hints = manager.get("images/" + usesDpi + "/Hints/Hints.pack", TextureAtlas.class );
		transTexture = manager.get("images/" + usesDpi + "/trans.png", Texture.class );



	}

	/**
	 * Queues one level's files. A name matching none of the seven blocks (Level1 and Level6 to
	 * Level11) queues nothing, and a file several levels need is queued again by each of them.
	 */
	public static void loadAssets(String levelStng)
	{

		if(levelStng=="Level1")
		{
			//screen1
			manager.load("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/Screen15.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene1/BG_02.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/CupboardZoom.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/PillerZoom.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/TableZoom.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/sc4DoorZoom.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/FrameBg.jpg", Texture.class );
		}

		if(levelStng=="Level6")
		{
			//screen6
			manager.load("images/" + usesDpi + "/Scene6/Scene6.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene6/BG_02.png", Texture.class );
			// Level6 reuses Scene1's BG_01 background, which SaveAssets exposes as
			// scene7Bg1Texture.
			manager.load("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene6/chestBoard.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene6/numberPanel.jpg", Texture.class );



		}  

		if(levelStng=="Level7")
		{


			//screen7
			manager.load("images/" + usesDpi + "/Scene7/Scene7.pack", TextureAtlas.class );
			// Level7 takes its fire atlas from the Scene9 folder, as Level8, Level9 and Level11
			// also do.
			manager.load("images/" + usesDpi + "/Scene9/fire.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene7/Scene11Bg.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene7/Panel.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene8/02BG.png", Texture.class );

		}
		if(levelStng=="Level8")
		{

			manager.load("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );


			//screen8
			manager.load("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene7/Scene11Bg.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene8/02BG.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene8/BoardTopView.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene8/Scene8.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene3/DoorSymbolZoom.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene3/FireplaceZoom.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene3/SandPaintingZoom.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene9/fire.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene3/StarPalnel.jpg", Texture.class );



		}
		if(levelStng=="Level9")
		{

			manager.load("images/" + usesDpi + "/Scene9/Bg.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene8/02BG.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene9/Scene9.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene9/fire.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene3/Traingle.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );

		}

		if(levelStng=="Level10")
		{

			manager.load("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			manager.load("images/" + usesDpi + "/Scene1/BG_02.png", Texture.class );
			// Level10 combines the Scene1 backgrounds and atlas with the Screen21to25 atlas stored
			// under Scene3.
			manager.load("images/" + usesDpi + "/Scene3/Screen21to25.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene1/Screen15.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene8/Instruction.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene8/01.jpg", Texture.class );
		}


		if(levelStng=="Level11")
		{
			manager.load("images/" + usesDpi + "/Scene10/01.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene10/Outside.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene10/OutsideTopView.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene10/Sky.jpg", Texture.class );
			manager.load("images/" + usesDpi + "/Scene9/Scene9.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene10/Scene10.pack", TextureAtlas.class );
			manager.load("images/" + usesDpi + "/Scene9/fire.pack", TextureAtlas.class );

		}

	}

	/**
	 * Fetches what loadAssets queued for the same level name, so it must follow that call and the
	 * manager's completion of loading. Asking for a level whose files were never loaded makes get
	 * throw.
	 */
	public static void SaveAssets(String levelStng) {

		if(levelStng=="Level1")
		{

			//screen1
			scene1 = manager.get("images/" + usesDpi + "/Scene1/Screen15.pack", TextureAtlas.class);
			Scene1Texture = manager.get("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			Scene1_02Texture = manager.get("images/" + usesDpi + "/Scene1/BG_02.png", Texture.class );
			sc1CupboardZoomTexture = manager.get("images/" + usesDpi + "/Scene1/CupboardZoom.jpg", Texture.class );
			PillerZoomTexture = manager.get("images/" + usesDpi + "/Scene1/PillerZoom.jpg", Texture.class );
			sc1TableZoomTexture = manager.get("images/" + usesDpi + "/Scene1/TableZoom.jpg", Texture.class );
			sc4DoorZoomTexture = manager.get("images/" + usesDpi + "/Scene1/sc4DoorZoom.jpg", Texture.class );
			FrameBgTexture = manager.get("images/" + usesDpi + "/Scene1/FrameBg.jpg", Texture.class );

		}

		if(levelStng=="Level6")
		{
			//screen6
			scene6 = manager.get("images/" + usesDpi + "/Scene6/Scene6.pack", TextureAtlas.class );
			scene6BgTexture = manager.get("images/" + usesDpi + "/Scene6/BG_02.png", Texture.class );
			// Stored under a Scene7 name although the file lives in Scene1; Level7 and Level8
			// assign the same file to this field again.
			scene7Bg1Texture = manager.get("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			chestBoardTexture = manager.get("images/" + usesDpi + "/Scene6/chestBoard.jpg", Texture.class );
			numberPanelTexture = manager.get("images/" + usesDpi + "/Scene6/numberPanel.jpg", Texture.class );


		}  
		if(levelStng=="Level7")
		{

			scene7 = manager.get("images/" + usesDpi + "/Scene7/Scene7.pack", TextureAtlas.class );
			fire = manager.get("images/" + usesDpi + "/Scene9/fire.pack", TextureAtlas.class );
			scene7BgTexture = manager.get("images/" + usesDpi + "/Scene7/Scene11Bg.png", Texture.class );
			scene7Bg1Texture = manager.get("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			zodiacPanelTexture = manager.get("images/" + usesDpi + "/Scene7/Panel.jpg", Texture.class );
			// scene17BgZoomTexture comes from Scene8/02BG.png in each of Level7, Level8 and
			// Level9.
			scene17BgZoomTexture = manager.get("images/" + usesDpi + "/Scene8/02BG.png", Texture.class );



		}
		if(levelStng=="Level8")
		{
			scene8 = manager.get("images/" + usesDpi + "/Scene8/Scene8.pack", TextureAtlas.class );
			fire = manager.get("images/" + usesDpi + "/Scene9/fire.pack", TextureAtlas.class );
			scene7Bg1Texture = manager.get("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			scene7BgTexture = manager.get("images/" + usesDpi + "/Scene7/Scene11Bg.png", Texture.class );
			scene17BgZoomTexture = manager.get("images/" + usesDpi + "/Scene8/02BG.png", Texture.class );
			BoardTopViewTexture = manager.get("images/" + usesDpi + "/Scene8/BoardTopView.jpg", Texture.class );
			DoorSymbolZoomTexture = manager.get("images/" + usesDpi + "/Scene3/DoorSymbolZoom.jpg", Texture.class );
			FireplaceZoomTexture = manager.get("images/" + usesDpi + "/Scene3/FireplaceZoom.jpg", Texture.class );
			SandPaintingZoomTexture = manager.get("images/" + usesDpi + "/Scene3/SandPaintingZoom.jpg", Texture.class );
			Scene1Texture = manager.get("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			StarPalnelTexture = manager.get("images/" + usesDpi + "/Scene3/StarPalnel.jpg", Texture.class );

		}
		if(levelStng=="Level9")
		{
			scene9 = manager.get("images/" + usesDpi + "/Scene9/Scene9.pack", TextureAtlas.class );
			scene22BgTexture = manager.get("images/" + usesDpi + "/Scene9/Bg.png", Texture.class );
			scene17BgZoomTexture = manager.get("images/" + usesDpi + "/Scene8/02BG.png", Texture.class );
			fire = manager.get("images/" + usesDpi + "/Scene9/fire.pack", TextureAtlas.class );
			TraingleTexture = manager.get("images/" + usesDpi + "/Scene3/Traingle.jpg", Texture.class );
			Scene1Texture = manager.get("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
		}

		if(levelStng=="Level10")
		{
			scene1 = manager.get("images/" + usesDpi + "/Scene1/Screen15.pack", TextureAtlas.class );
			scene21to25 = manager.get("images/" + usesDpi + "/Scene3/Screen21to25.pack", TextureAtlas.class );
			Scene1Texture = manager.get("images/" + usesDpi + "/Scene1/BG_01.png", Texture.class );
			Scene1_02Texture = manager.get("images/" + usesDpi + "/Scene1/BG_02.png", Texture.class );
			// Scene8/01.jpg feeds GellyBoardViewTexture here, while Level11 puts Scene10/01.jpg
			// into scene25BgTexture, so the two 01.jpg files differ only by folder.
			GellyBoardViewTexture = manager.get("images/" + usesDpi + "/Scene8/01.jpg", Texture.class );
			InstructionTexture = manager.get("images/" + usesDpi + "/Scene8/Instruction.jpg", Texture.class );


		}
		if(levelStng=="Level11")
		{
			scene9 = manager.get("images/" + usesDpi + "/Scene9/Scene9.pack", TextureAtlas.class );
			scene10 = manager.get("images/" + usesDpi + "/Scene10/Scene10.pack", TextureAtlas.class );
			scene25BgTexture = manager.get("images/" + usesDpi + "/Scene10/01.jpg", Texture.class );
			OutsideTexture = manager.get("images/" + usesDpi + "/Scene10/Outside.jpg", Texture.class );
			OutsideTopViewTexture = manager.get("images/" + usesDpi + "/Scene10/OutsideTopView.jpg", Texture.class );
			SkyTexture = manager.get("images/" + usesDpi + "/Scene10/Sky.jpg", Texture.class );
			fire = manager.get("images/" + usesDpi + "/Scene9/fire.pack", TextureAtlas.class );
		}
		System.out.println("Load Complete 1");
	}





	/**
	 * Records the bucket the caller named and sets the matching assumed size.
	 */
	private static void fixAssetResolutions(String usesdpi){

		float width = Gdx.graphics.getWidth();
		Gdx.graphics.getDensity();
		// the assumed screen size follows the given density bucket; unknown buckets fall back to mdpi
		usesDpi = usesdpi;
		if(usesDpi == usesLdpi){
			assumedWidth  = 320;
			assumedHeight = 240;
		}else if(usesDpi == usesMdpi){
			assumedWidth  = 480;
			assumedHeight = 320;
		}else if(usesDpi == usesHdpi){
			assumedWidth  = 800;
			assumedHeight = 480;
		}else if(usesDpi == usesXdpi){
			assumedWidth  = 960;
			assumedHeight = 640;
		}else{
			// load has already set the mdpi size and queues the assets itself.
			usesDpi = usesMdpi;
		}

		System.out.println(usesDpi);
	}

	/**
	 * Scales an x value laid out for the 480-wide mdpi screen by value/480 times the bucket width.
	 * For hdpi, 240 becomes 240/480*800 = 400, for ldpi it becomes 160, and mdpi returns it
	 * unchanged.
	 */
	public static float convertWidth(float value){
		float retValue = 0;
		if(usesDpi == usesLdpi){
			retValue = ((value)/480)*320;
		}else if(usesDpi == usesMdpi){
			retValue = value;
		}else if(usesDpi == usesHdpi){
			retValue = ((value)/480)*800;
		}else if(usesDpi == usesXdpi){
			retValue = ((value)/480)*960;
		}

		return retValue;
	}

	/**
	 * Same scaling for y against a 320-high base: for xdpi, 160 becomes 160/320*640 = 320, and for
	 * ldpi 160 becomes 120.
	 */
	public static float convertHeight(float value){
		float retValue = 0;
		if(usesDpi == usesLdpi){
			retValue = ((value)/320)*240;
		}else if(usesDpi == usesMdpi){
			retValue = value;
		}else if(usesDpi == usesHdpi){
			retValue = ((value)/320)*480;
		}else if (usesDpi == usesXdpi){
			retValue = ((value)/320)*640;
		}

		return retValue;
	}

	/**
	 * Reads sounds/ plus the given name from internal storage on every call, without the manager,
	 * so each call returns a new Sound that the caller owns and must dispose.
	 */
	public static Sound getSound(String sndName){
		return Gdx.audio.newSound(Gdx.files.internal("sounds/" + sndName));
	}

	/**
	 * Forces the mdpi bucket and queues the default assets. The desktop start uses it in place of
	 * load.
	 */
	public static void loadDefaults(){
		assumedWidth  = 480;
		assumedHeight = 320;
		// Skips fixAssetResolutions, so the convert methods return values unchanged and every
		// queued path uses the mdpi folder.
		usesDpi = usesMdpi;
		loadDefaultAssets();
	}
}
