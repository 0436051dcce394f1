/*
 * Loads a splash background texture from the first density folder (ldpi, mdpi, hdpi, xdpi) that
 * holds it, records that folder in static state and sets the matching assumed screen size.
 * convertWidth and convertHeight then scale coordinates laid out for 480x320 by the same density
 * choice. load or loadDefaults must run before them, since with usesDpi unset they return 0.
 * dispose releases the texture loaded last.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

public class SplashAssetsHelper {
	static final String usesLdpi = "ldpi";
	static final String usesMdpi = "mdpi";
	static final String usesHdpi = "hdpi";
	static final String usesXdpi = "xdpi";
	/**
	 * Holds one of the four folder constants, so the == checks below compare against those same
	 * references.
	 */
	static String usesDpi;
	public static int assumedWidth;
	public static int assumedHeight;
	public static Texture bgTexture;

	public static void load() {
		// These mdpi sizes are replaced in loadAssets once a folder has been picked.
		assumedWidth = 480;
		assumedHeight = 320;
		loadAssets();
	}

	public static void dispose() {
		// dispose resource
		bgTexture.dispose();
	}

	/**
	 * Tries ldpi, mdpi, hdpi and xdpi in that order, and keeps the first folder whose Ixmerio.png
	 * loads.
	 */
	private static void loadAssets() {
		// load asset files, trying each density folder in turn
		try {
			usesDpi = usesLdpi;
			bgTexture = new Texture(Gdx.files.internal("images/" + usesDpi
					+ "/Ixmerio.png"));
		} catch (Exception e) {
			try {
				usesDpi = usesMdpi;
				bgTexture = new Texture(Gdx.files.internal("images/" + usesDpi
						+ "/Ixmerio.png"));
			} catch (Exception e2) {
				try {
					usesDpi = usesHdpi;
					bgTexture = new Texture(Gdx.files.internal("images/"
							+ usesDpi + "/Ixmerio.png"));
				} catch (Exception e3) {
					try {
						usesDpi = usesXdpi;
						bgTexture = new Texture(Gdx.files.internal("images/"
								+ usesDpi + "/Ixmerio.png"));
					} catch (Exception e4) {
						// Exiting is only requested, so the method goes on; usesDpi is still xdpi,
						// which gives 960x640.
						Gdx.app.exit();
					}
				}
			}
		}

		// Example: the ldpi load throws and the mdpi load succeeds, so usesDpi is mdpi and the
		// size becomes 480x320.
		if (usesDpi == usesLdpi) {
			assumedWidth = 320;
			assumedHeight = 240;
		} else if (usesDpi == usesMdpi) {
			assumedWidth = 480;
			assumedHeight = 320;
		} else if (usesDpi == usesHdpi) {
			assumedWidth = 800;
			assumedHeight = 480;
		} else if (usesDpi == usesXdpi) {
			assumedWidth = 960;
			assumedHeight = 640;
		}

		System.out.println(usesDpi);
	}

	/**
	 * Screen width alone decides the folder: up to 320 gives ldpi, up to 480 gives mdpi, up to 854
	 * gives hdpi, and anything wider gives xdpi. Example: width 800 gives hdpi, so the size is
	 * 800x480.
	 */
	private static void fixAssetResolutions() {
		float densityForDisplay = 0;
		float screenWidth = 0;
		screenWidth = Gdx.graphics.getWidth();
		densityForDisplay = Gdx.graphics.getDensity();
		if (screenWidth <= 320f) {
			if (densityForDisplay <= 1f) {
				usesDpi = usesLdpi;
			} else {
				usesDpi = usesLdpi;
			}
		} else if (screenWidth <= 480f) {
			if (densityForDisplay < 1f) {
				usesDpi = usesMdpi;
			} else if (densityForDisplay == 1f) {
				usesDpi = usesMdpi;
			} else if (densityForDisplay >= 2f) {
				usesDpi = usesMdpi;
			} else {
				usesDpi = usesMdpi;
			}
		} else if (screenWidth <= 854f) {
			if (densityForDisplay <= 1f) {
				usesDpi = usesHdpi;
			} else {
				usesDpi = usesHdpi;
			}
		} else {
			if (densityForDisplay < 1.0f) {
				usesDpi = usesXdpi;
			} else {
				usesDpi = usesXdpi;
			}
		}

		if (usesDpi == usesLdpi) {
			assumedWidth = 320;
			assumedHeight = 240;
		} else if (usesDpi == usesMdpi) {
			assumedWidth = 480;
			assumedHeight = 320;
		} else if (usesDpi == usesHdpi) {
			assumedWidth = 800;
			assumedHeight = 480;
		} else if (usesDpi == usesXdpi) {
			assumedWidth = 960;
			assumedHeight = 640;
		} else {
			loadDefaults();
		}

		System.out.println(usesDpi);
	}

	// scales a width given for the 480x320 layout to the loaded density
	public static float convertWidth(float in) {
		float ret = 0;
		if (usesDpi == usesLdpi) {
			// Example: an input of 240 under ldpi gives 240 / 480 * 320 = 160.
			ret = ((in / 480) * 320);
		} else if (usesDpi == usesMdpi) {
			ret = in;
		} else if (usesDpi == usesHdpi) {
			ret = ((in / 480) * 800);
		} else if (usesDpi == usesXdpi) {
			ret = ((in / 480) * 960);
		}
		return ret;
	}

	// scales a height given for the 480x320 layout to the loaded density
	public static float convertHeight(float in) {
		float ret = 0;
		if (usesDpi == usesLdpi) {
			// Example: an input of 160 under hdpi gives 160 / 320 * 480 = 240.
			ret = ((in / 320) * 240);
		} else if (usesDpi == usesMdpi) {
			ret = in;
		} else if (usesDpi == usesHdpi) {
			ret = ((in / 320) * 480);
		} else if (usesDpi == usesXdpi) {
			ret = ((in / 320) * 640);
		}
		return ret;
	}

	public static Sound getSound(String snd) {
		// Each call creates a new Sound from the file under sounds/.
		return Gdx.audio.newSound(Gdx.files.internal("sounds/" + snd));
	}

	// resets to the mdpi dimensions and loads the mdpi assets
	public static void loadDefaults() {
		assumedWidth = 480;
		assumedHeight = 320;
		usesDpi = usesMdpi;
		// No try here, so a failed load throws to the caller.
		bgTexture = new Texture(Gdx.files.internal("images/" + usesDpi + "/Ixmerio.png"));
	}
}
