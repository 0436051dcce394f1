/*
 * Shows the title screen: a background, an ad table owned by the game, and a play button that
 * fades in and then becomes tappable. Tapping play fades the button out and starts a frame-counted
 * intro in render. The intro zooms the background, then passes the level screen to
 * game.changeScreen along with a hidden cave image. Each show builds a fresh stage and makes it
 * the input processor. When not everything has been bought, show also asks the platform handler
 * for inventory, and the results come back through setPurchaseResult.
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
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class HomeScreen implements Screen,  EscapeGameHouseonTreeAdventureFree.PurchaseCallback{
    EscapeGameHouseonTreeAdventureFree game;

    public Stage ui;
    private Texture bgTexture;
    private Image bgImage;
    /**
     * Taken from game.CaveWayArray[0] in show; it starts invisible at alpha 0 and is handed to
     * game.changeScreen when the intro ends.
     */
    public Image CaveWayImage;
    private Image PlayImage;
    private Boolean ropeSet=false;
    private int ropeindx=0;
    private Boolean introSet=false;
    private int introindx=0;
    private Boolean PlayAgainSet=false;
    private int playAgainindx=0;
    
    public HomeScreen(EscapeGameHouseonTreeAdventureFree gam) {
        game =gam;
    }


    public void show() {
        game.curRoom="HomeScreen";
        bgTexture = AssetsHelper.HospitahomepageTexture;

        
        // The BACK key opens the game's menu options, and the key still goes on to the stage's own
        // handling. The stage of an earlier show is released first.
        if (ui != null) ui.dispose();
        ui = new Stage(new StretchViewport(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight)){
        	@Override
			public boolean keyDown(int keycode) {
				if(keycode==Input.Keys.BACK){
					game.showMenuOptions();
				}
				return super.keyDown(keycode);
			}
        };
		System.out.println("assumedWidth: "+AssetsHelper.assumedWidth+" assumedHeight "+AssetsHelper.assumedHeight);
        Gdx.input.setInputProcessor(ui);
        
        bgImage = new Image(bgTexture);
        bgImage.setPosition(convertWidth(0),convertHeight(0));
        ui.addActor(bgImage);
        // Adding the game's ad table here takes it out of any group that held it before, since a
        // scene2d actor has only one parent.
        ui.addActor(game.initAdTable);
        
        PlayImage = new Image(game.PlayTexture);
        PlayImage.setPosition(convertWidth(56),convertHeight(300-164));
        
        ui.addActor(PlayImage);

        CaveWayImage=game.CaveWayArray[0];
        ui.addActor(CaveWayImage);
        CaveWayImage.setVisible(false);
        CaveWayImage.addAction(parallel(fadeOut(0)));

        // Fades the play button in, then makes it clickable
        Action completeAction = new Action() {

            public boolean act(float delta) {
            	PlayImage.addAction(sequence(parallel(fadeIn(1.0f))));
            	// The listener is attached as the fade starts, so a tap already counts while the
            	// button is still fading in; returning true ends this one-shot action.
            	playCompleteHndlr();
            	return true;
            }
        };
        // fadeOut(0) hides the button at once, so the later fade-in starts from fully transparent.
        PlayImage.addAction(sequence(parallel(fadeOut(0)),completeAction));
        
        if(!game.getallPurchase){
        	// This screen is the callback, so the reply arrives in setPurchaseResult.
        	game.myRequestHandler.requestIabInventory(game.OutputVal(), this);
        }
    }
    private void playCompleteHndlr(){
        
    	PlayImage.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                
                PlayImage.addAction(sequence(parallel(fadeOut(1.0f))));

    			introindx=0;
    			introSet=true;
    			
				// Returning false leaves the event unhandled, so this listener gets no touchUp for
				// the same touch.
				return false;
			}
		});
    }
    public void render(float delta) {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Each step is capped at 1/30 s, so after a long frame the actions advance by at most that
        // much instead of jumping ahead.
        ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        ui.draw();

        // Frame-counted intro: zoom into the background, then switch to the level screen
        if(introSet){
        	// The intro counts frames, not seconds: at 60 frames per second the zoom starts a
        	// third of a second after the tap, and the screen changes at about one second, while
        	// the two-second fade is still running.
        	introindx++;
        	if(introindx==20){
                bgImage.addAction(sequence(parallel(scaleTo(2, 2, 1),moveTo(convertWidth(-220),convertHeight(-60),1),fadeOut(2.0f))));
        		
        	}
        	if(introindx==60){
                game.changeScreen(game.levelScreen,CaveWayImage);
            }
        }
        if(PlayAgainSet){
        	playAgainindx++;
        	if(playAgainindx==20){
                PlayImage.addAction(sequence(parallel(fadeOut(1.0f))));

    			introindx=0;
    			introSet=true;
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

    @Override
	public void dispose() {
		ui.dispose();
	}


	@Override
	public int setPurchaseResult(String[] purResult) {
		System.out.println("Result is "+purResult);
		game.SetPurchaseResult(purResult);
    	return 0;
	}
}
