/*
 * Shows a scrolling tower of 25 level buttons on branches. It unlocks the levels up to one past
 * the last completed level, lets the player swipe between levels, and opens an unlocked level when
 * it is tapped. The stage is built once, on the first show; later shows only scroll the tower to
 * the level of the current scene. The scroll position lives in levelVr as a count of 236-unit
 * steps, and the touched level lives in levelindx, which the per-level listeners set before the
 * group listener reads it on touchUp. resetLevels moves on to the next scene and, when progress is
 * new, saves it and updates the locks in place.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertHeight;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertWidth;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Arrays;

public class LevelScreen implements Screen{
    EscapeGameHouseonTreeAdventureFree game;

    public Stage ui;
    private Texture bgTexture;
    private Image bgImage;
    private Image MenuImage;
    private Image PlayImage;
    private Image HelpTextImage;
    private Boolean ropeSet=false;
    private Boolean initSet=false;
    private int ropeindx=0;
    /**
     * Y at touch-down, compared on touchUp to tell a swipe from a tap.
     */
    private float levelY=0;
    private float levelInit=0;
    /**
     * Index of the level under the current touch, or -1 when there is none.
     */
    private int levelindx = -1;
    /**
     * Scroll position in level steps: 0 shows the bottom, and swipes keep it between -25 and 0;
     * the group's target y is levelVr*236 design units.
     */
    private int levelVr = 0;
    private int completedLevelVr = 0;
    /**
     * Indexed like the levels, with 0 at the bottom; levelLockArr holds the matching lock images
     * at the same indices.
     */
    private Image[] levelArr = new Image[25];
    private Image[] levelLockArr = new Image[25];
    private Group LevelGrp;
    private Group BranchGrp;
    private TextureRegion LevelTexture;
    private TextureRegion LockTexture;
    private TextureRegion BranchLTexture;
    private TextureRegion BranchRTexture;
    private TextureRegion EndTexture;
    public LevelScreen(EscapeGameHouseonTreeAdventureFree gam) {
        game =gam;
    }


	public void show() {
		game.curRoom="LevelScreen";

		if(initSet){
			int curLvl = game.getCurrentLevel(game.curScene)-1;
        	// Example: if getCurrentLevel returns 7, curLvl is 6 and the tower slides over half a
        	// second to a design y of -1416, with levelVr set to -6 to match.
        	LevelGrp.addAction(Actions.moveTo(LevelGrp.getX(),convertHeight(-curLvl*236),0.5f,Interpolation.linear));
        	levelVr =-curLvl;
		}
		if(!initSet){
			initSet=true;
			CreateScene();

            // Added after LevelGrp, so this cave image is drawn over the tower.
            ui.addActor(game.CaveWayArray[1]);
		}
        game.showScreen(game.CaveWayArray[1]);
        Gdx.input.setInputProcessor(ui);
	}
	private void CreateScene(){
		bgTexture = AssetsHelper.HospitahomepageTexture;
        // Index -1 matches atlas regions that were packed without an index number.
        LevelTexture = AssetsHelper.inventory.findRegion("01",-1);
        LockTexture = AssetsHelper.inventory.findRegion("Lock",-1);
        BranchLTexture = AssetsHelper.inventory.findRegion("BranchL",-1);
        BranchRTexture = AssetsHelper.inventory.findRegion("BranchR",-1);
        EndTexture = AssetsHelper.inventory.findRegion("End",-1);
        
        ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)){
        	@Override
			public boolean keyDown(int keycode) {
				if(keycode==Input.Keys.BACK){
					// BACK returns to the home screen, which builds a fresh stage on its own show.
					game.setScreen(game.homeScreen);
				}
				return super.keyDown(keycode);
			}
        };
		System.out.println("assumedWidth: "+AssetsHelper.assumedWidth+" assumedHeight "+AssetsHelper.assumedHeight);
        Gdx.input.setInputProcessor(ui);
        
        bgImage = new Image(AssetsHelper.CaveWayTexture);
        bgImage.setBounds(convertWidth(0),convertHeight(0),AssetsHelper.assumedWidth,AssetsHelper.assumedHeight);
        ui.addActor(bgImage);  
        LevelGrp = new Group();
        ui.addActor(LevelGrp);
        BranchGrp = new Group();
        LevelGrp.addActor(BranchGrp);
       
        int curLevel = game.getCurrentLevel(game.completedLevel);
        System.out.println("curLevel "+curLevel);
        // Levels step up by 236 design units and branches by 238, so the branch rows drift
        // slightly against the levels further up the tower.
        for(int i=0;i<levelArr.length;i++){
            System.out.println("LBranchImage "+i*238);
        	Image LBranchImage = null;
        	int rand = MathUtils.random(0, 100);
        	int rand1 = MathUtils.random(0, 1);
        	LBranchImage = new Image(BranchLTexture);
        	// Randomly offset the branches on either side of the tower
        	if(rand1==0){
        		
        		LBranchImage.setPosition(convertWidth(0+rand),convertHeight(i*238+rand));
        	}
        	else{
        		LBranchImage.setPosition(convertWidth(0),convertHeight(i*238-rand));
        	}
            BranchGrp.addActor(LBranchImage);

        	Image RBranchImage = new Image(BranchRTexture);
        	if(rand1==0){
        		RBranchImage.setPosition(convertWidth(300),convertHeight(i*238-rand));
        	}
        	else{
        		RBranchImage.setPosition(convertWidth(300-rand),convertHeight(i*238+rand));
        	}
            BranchGrp.addActor(RBranchImage);


        	Image LevelImage = new Image(LevelTexture);
        	// The lock sits 12 units right of and 32 units above its level button, and the number
        	// label sits near the button's top.
        	LevelImage.setPosition(convertWidth(124),convertHeight(i*236));
            LevelGrp.addActor(LevelImage);
        	Image LevelLockImage = new Image(LockTexture);
        	LevelLockImage.setPosition(convertWidth(136),LevelImage.getY()+convertHeight(32));
            LevelGrp.addActor(LevelLockImage);
            
        	levelArr[i] = LevelImage;
           	levelLockArr[i] = LevelLockImage;
            Image digImage = new Image(game.LevelNoTxtArr[i]);
            digImage.setPosition(convertWidth(226),LevelImage.getY()+LevelImage.getHeight()-convertHeight(26));
            LevelGrp.addActor(digImage);

            if(i== levelArr.length-1){
                Image topImage = new Image(EndTexture);
                topImage.setPosition(convertWidth(44),LevelImage.getY()+LevelImage.getHeight());
                LevelGrp.addActor(topImage);
            }
            levelArr[i].addListener(new InputListener() {
    			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                   
                    // The position of the listener's actor in levelArr gives the level index,
                    // since each button carries its own copy of this listener.
                    levelindx = Arrays.asList(levelArr).indexOf(event.getListenerActor());
                    System.out.println("levelindx: "+levelindx);
    				// The event still bubbles on to the LevelGrp listener, which decides between
    				// swipe and tap on touchUp; returning false keeps this listener from receiving
    				// that touchUp.
    				return false;
    			}
    		});
            // Levels up to one past the last completed one are unlocked
            if(i<curLevel+1){
              LevelLockImage.setVisible(false);
            }
            else{
          	  // A disabled button cannot be hit, so a locked level never sets levelindx.
          	  LevelImage.setTouchable(Touchable.disabled);
            }
        }
        
        // Example: curLevel 7 gives baseval 1, so the tower jumps to -1180 and then slides two
        // steps to -1652 over 0.6 seconds; when curLevel is a multiple of 5 there is no slide.
        int baseval = (curLevel/5);
        LevelGrp.setPosition(LevelGrp.getX(), convertHeight(-baseval*5*236));
        float dur = (curLevel%5)*0.3f;
    	LevelGrp.addAction(Actions.moveTo(LevelGrp.getX(),convertHeight(-curLevel*236),dur,Interpolation.linear));
    	levelVr =-curLevel;
        System.out.println("curLevel "+curLevel);
        
        LevelGrp.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                levelY = y;
                levelInit = event.getListenerActor().getY();
                System.out.println("touchDown "+levelY+" : "+y);

				// Returning true makes this listener the touch focus, so it receives touchDragged
				// and touchUp for this touch.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {

			}

			// A vertical swipe scrolls by one level; a tap opens the touched level
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				System.out.println("touchUp  "+(levelY-y));
				// Y grows upward, so a positive difference means a downward drag, which lowers
				// levelVr by one; a drag of convertWidth(10) or less changes nothing.
				if((levelY-y)>0){
					if(levelVr>-25 && Math.abs(levelY-y)>convertWidth(10)){
						levelVr--;
					}
				}
				else{
					if(levelVr<0 && Math.abs(levelY-y)>convertWidth(10)){
						levelVr++;
					}
				}
                System.out.println("Level  "+levelVr+" ; "+convertHeight(levelVr*236));

                // A real drag scrolls and clears levelindx, so the level touched at the start of
                // the drag is not opened; at the top step of -25 the target is raised 100 units,
                // so -5900 becomes -5800.
                if(Math.abs(levelY-y)>convertWidth(10) && (convertHeight(levelVr*236)<=0 && convertHeight(levelVr*236)>convertHeight(-7000))){
	        		levelindx=-1;
                    if(levelVr==-25){
                    	LevelGrp.addAction(Actions.moveTo(LevelGrp.getX(),convertHeight(levelVr*236+100),0.5f,Interpolation.linear));
                    }
                    else{
                    	LevelGrp.addAction(Actions.moveTo(LevelGrp.getX(),convertHeight(levelVr*236),0.5f,Interpolation.linear));
                    }
                }
                else{
                    System.out.println("Change scrn: "+levelindx);
                    // A short release counts as a tap; when a level was recorded, the scene name
                    // comes from its index (index 4 gives Scene5) before game.setCurrentLevel
                    // runs.
                    if(levelindx>-1){
                        game.playSound(game.buttonClickSound);
                        
                        game.currentScreen=getCurrentScreen(levelindx);
                        game.curScene="Scene"+(levelindx+1);
                        game.setCurrentLevel();
                        levelindx=-1;
                        // LoadingScreen sets LevelLoaded once the asset manager finishes, so a
                        // level that matches it skips loading and switches screens straight away.
                        if(game.currentLevel ==game.LevelLoaded)
                        {
                            game.changeScreen(game.currentScreen,game.CaveWayArray[1]);
                        }
                        else{
                            game.setScreen(game.loadingScreen);
                            game.loadingScreen.loadCurrentLevel();
                        }
                        game.ShowBannerAdHndlr();
                        game.playMusic(game.bgSound);
                    }
                    
                }
                
			}
			
		});
    }

	public void resetLevels(){
        game.playSound(game.RoomSwitchSound);

        // Example: if getCurrentLevel returns 4 here, curScene becomes Scene5 and complvl becomes
        // Level4; it is saved only when it beats the stored completed level, so replaying an
        // earlier level leaves progress and locks unchanged.
        int curLvl = game.getCurrentLevel(game.curScene);
    	game.curScene="Scene"+(curLvl+1);
        
        String complvl = "Level" + curLvl;
        int prevCompletedLevel = game.getCurrentLevel(game.completedLevel);
        int curLevel = game.getCurrentLevel(complvl);
        if(curLevel>prevCompletedLevel){
            game.completedLevel = complvl;
            // Same rule as in CreateScene: indices 0 through curLevel are open, and the rest are
            // locked and untouchable.
            for(int i=0;i<levelArr.length;i++){
                if(i<curLevel+1){
                    levelArr[i].setTouchable(Touchable.enabled);
                    levelLockArr[i].setVisible(false);
                }
                else{
                    levelLockArr[i].setVisible(true);
                    levelArr[i].setTouchable(Touchable.disabled);
                }
            }
            game.SaveData("completedLevel",complvl);
        }
    	
	}

    // Maps a level index to the screen that hosts it
    private Screen getCurrentScreen(int indx){
    	// Ranges: 0-4 go to screen1, 5-8 to screen2, 9-10 to screen3, 11-14 to screen4, 15-16 to
    	// screen5, 17-19 to screen6, 20-21 to screen7, 22-23 to screen8, and 24 and above to
    	// screen9.
    	return indx<5?game.screen1:indx<9?game.screen2:indx<11?game.screen3:indx<15?game.screen4:indx<17?game.screen5:indx<20?game.screen6:indx<22?game.screen7:indx<24?game.screen8:game.screen9;
    }
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Steps are capped at 1/30 s so that scroll slides do not jump after a long frame.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();

        
        if(ropeSet){
        	ropeindx++;
        	if(ropeindx==20){
                MenuImage.addAction(sequence(parallel(fadeIn(1.0f))));
        	}
        	if(ropeindx==40){
                PlayImage.addAction(sequence(parallel(fadeIn(1.0f))));
        		ropeSet=false;
        	}
        }
	}


	@Override
	public void hide() {
		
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
		public void dispose() {
			ui.dispose();
		}
}
