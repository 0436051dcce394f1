/*
 * Shows a pulsing loading image over the cave background while the asset manager loads the current
 * level, then switches to that level's screen. The stage is built once, and that first show also
 * calls game.loadGame(). loadCurrentLevel hands the level to AssetsHelper.loadAssets, and render
 * polls the manager every frame. When loading finishes, render saves the assets, records the level
 * in game.LevelLoaded and sets game.currentScreen.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertHeight;
import static com.ixmerio.EscapeGameHouseonTreeAdventureFree.AssetsHelper.convertWidth;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class LoadingScreen implements Screen{
    EscapeGameHouseonTreeAdventureFree game;

    public Stage ui;
    private Texture bgTexture;
    private Image bgImage;
    private Image Chathan1Image;
    private TextureRegion Chathan1Texture;
    private Boolean initSet=false;

    public LoadingScreen(EscapeGameHouseonTreeAdventureFree gam) {
        game =gam;
    }
    
	public void show() {
		if(!initSet){
			bgTexture = AssetsHelper.CaveWayTexture;
	        Chathan1Texture = AssetsHelper.Hints.findRegion("TreehouseLoading",-1);
	        
	        ui = new Stage(new StretchViewport(SplashAssetsHelper.assumedWidth, SplashAssetsHelper.assumedHeight));
			System.out.println("assumedWidth: "+SplashAssetsHelper.assumedWidth+" assumedHeight "+SplashAssetsHelper.assumedHeight);
	        Gdx.input.setInputProcessor(ui);
	        
	        bgImage = new Image(bgTexture);
	        bgImage.setPosition(convertWidth(0),convertHeight(0));
	        ui.addActor(bgImage);  
	        
	        Chathan1Image = new Image(Chathan1Texture);
			Chathan1Image.setPosition(convertWidth(200),convertHeight(130));
			ui.addActor(Chathan1Image);
			// The image starts transparent, so the first pulse fades in from nothing.
			Chathan1Image.addAction(sequence(fadeOut(0)));
			initSet=true;
			game.loadGame();
		}
		else {
			// The pulse left from the last show stops, so only one runs.
			Chathan1Image.clearActions();
		}
		pulseLoadingImage();
	}
	public void loadCurrentLevel(){
		System.out.println("loadAssets: "+game.currentLevel);
    	AssetsHelper.loadAssets(game.currentLevel);
	}
	// Pulses the loading image, restarting itself when each cycle ends
	private void pulseLoadingImage(){
		Action completeAction = new Action() {

			public boolean act(float delta) {
	            pulseLoadingImage();

	            return true;
			}
		};

		// One cycle lasts 1.9 seconds: fade in over 0.7, hold for 0.7 because the second fadeIn is
		// already at full alpha, fade out over 0.5, and then completeAction queues the next cycle.
		Chathan1Image.addAction(sequence( fadeIn(0.7f), fadeIn(0.7f),fadeOut(0.5f),completeAction));
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();
        
    	// update() advances the manager and returns true only once its queue is empty.
    	if (AssetsHelper.manager.update()) {
    		System.out.println("SaveAssets: "+game.currentLevel);
        	AssetsHelper.SaveAssets(game.currentLevel);
            // LevelScreen compares this value with game.currentLevel, so a level that is already
            // loaded skips this screen.
            game.LevelLoaded = game.currentLevel;
        	game.setScreen(game.currentScreen);
        	System.out.println("defaultsLoaded: ");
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
