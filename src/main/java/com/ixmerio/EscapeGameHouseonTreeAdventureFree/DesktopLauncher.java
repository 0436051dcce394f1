package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a 480x320 window at 60 frames a second, as on a phone, running the game with the desktop request handler.
 */
public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Tree house escape");
		cfg.setWindowedMode(480, 320);
		cfg.setForegroundFPS(60);
		cfg.disableAudio(true);
		EscapeGameHouseonTreeAdventureFree game = new EscapeGameHouseonTreeAdventureFree(new DesktopRequestHandler());
		game.isAndroid = false;
		new Lwjgl3Application(game, cfg);
	}
}
