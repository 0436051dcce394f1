/*
 * Shows a stretched background stage while assets load, then switches to another screen. On first
 * show it builds the stage, sends input to it and tells the game to start loading. Each frame then
 * clears the screen, advances and draws the stage, and polls the shared asset manager. When
 * loading first completes, default assets are saved and the home screen is shown; after that, a
 * completed level load saves that level's assets and shows the game's current screen.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class SplashScreen implements Screen {
    private Texture skullTexture;
    private Image skullImage;

    private Texture bgTexture;
    private Image bgImage;

    private int splashCount = 0;
    public Stage ui;
    /**
     * Makes show build the stage and background only once, even if the screen is shown again.
     */
    private Boolean initSet = false;
    EscapeGameHouseonTreeAdventureFree game;

    public SplashScreen(EscapeGameHouseonTreeAdventureFree game) {
        this.game = game;
    }

    public void show() {
        if (!this.initSet) {
            this.bgTexture = SplashAssetsHelper.bgTexture;
            this.ui = new Stage(new StretchViewport(SplashAssetsHelper.assumedWidth, SplashAssetsHelper.assumedHeight));
            System.out.println("assumedWidth: " + SplashAssetsHelper.assumedWidth + " assumedHeight " + SplashAssetsHelper.assumedHeight);
            Gdx.input.setInputProcessor(this.ui);

            this.bgImage = new Image(this.bgTexture);

            this.bgImage.setPosition(SplashAssetsHelper.convertWidth(0.0F), SplashAssetsHelper.convertHeight(0.0F));

            this.ui.addActor(this.bgImage);

            this.initSet = true;
            this.game.loadGame();
        }

    }

    /**
     * Queues the current level's assets; render detects when they finish.
     */
    public void loadCurrentLevel() {
        System.out.println("loadAssets: " + this.game.currentLevel);
        AssetsHelper.loadAssets(this.game.currentLevel);
    }

    private void glowSkull() {
        // Restarts the fade cycle once the sequence finishes
        Action completeAction = new Action() {
            public boolean act(float delta) {
                SplashScreen.this.glowSkull();
                return true;
            }
        };
        this.skullImage.addAction(Actions.sequence(Actions.fadeIn(0.2F), Actions.fadeOut(0.2F), completeAction));
    }

    public void render(float delta) {
        Gdx.gl.glClearColor(0.2F, 0.2F, 0.2F, 1.0F);
        // Only the color buffer is cleared.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Caps the step at about 1/30 s, so a 0.5 s stall still advances actions by only 0.0333 s.
        this.ui.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
        this.ui.draw();
        // update() returns true once everything queued has finished loading.
        if (this.game.defaultsLoaded && AssetsHelper.manager.update()) {
            System.out.println("SaveAssets: " + this.game.currentLevel);
            AssetsHelper.SaveAssets(this.game.currentLevel);
            this.game.LevelLoaded = this.game.currentLevel;
            this.game.setScreen(this.game.currentScreen);
            System.out.println("defaultsLoaded: ");
        }

        // The flag is set only at the end of this block, after the level branch was already
        // checked, so both branches never run in the same frame.
        if (!this.game.defaultsLoaded && AssetsHelper.manager.update()) {
            System.out.println("defaultsLoaded: " + this.game.defaultsLoaded + "manager: " + AssetsHelper.manager.update());
            System.out.println("call loadAssets");
            AssetsHelper.SaveDefaultAssets();
            this.game.loadAssets();
            this.game.setScreen(this.game.homeScreen);
            this.game.defaultsLoaded = true;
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

    public void dispose() {
        // ui exists only after show has run.
        this.ui.dispose();
    }
}
