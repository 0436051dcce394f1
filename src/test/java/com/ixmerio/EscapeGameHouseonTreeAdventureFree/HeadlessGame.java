package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as the desktop start does (isAndroid false), headless: GL is a mock, the screen is
 * 480x320, every frame is 1/30 s, and inventory.json lives in a temporary folder. The handler
 * records what the game asks of the platform and answers billing unpaid unless a test sets paid.
 */
public class HeadlessGame extends TemporaryFolder {

	public static class RecordingHandler implements IActivityRequestHandler {
		public final List<String> calls = new ArrayList<String>();
		public boolean paid = false;

		public void showAds(boolean show) { calls.add("showAds " + show); }
		public void showVideoAd(int type) { calls.add("showVideoAd " + type); }
		public int requestIabPurchase(String key, int product, EscapeGameHouseonTreeAdventureFree.PurchaseCallback callback) {
			calls.add("requestIabPurchase " + product);
			return callback.setPurchaseResult(new String[]{paid ? "1" : "0", "0", "0"});
		}
		public int requestIabInventory(String key, EscapeGameHouseonTreeAdventureFree.PurchaseCallback callback) {
			calls.add("requestIabInventory");
			return callback.setPurchaseResult(new String[]{paid ? "1" : "0", "0", "0"});
		}
		public void showFullAd(boolean show) { calls.add("showFullAd " + show); }
		public Boolean fullAdDisplay() { return true; }
		public int sendMail(int msg) { calls.add("sendMail " + msg); return 0; }
	}

	/** The backend's own files, spied anew for each test (a spy of a spy is refused). */
	private static final Files FILES;
	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		FILES = Gdx.files;
	}

	public EscapeGameHouseonTreeAdventureFree game;
	public RecordingHandler handler;

	@Override
	protected void before() throws Throwable {
		super.before();
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer)i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(i -> ((IntBuffer)i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 480; }
			public int getHeight() { return 320; }
			public int getBackBufferWidth() { return 480; }
			public int getBackBufferHeight() { return 320; }
			public float getDeltaTime() { return 1 / 30f; }
		};
		final File dir = getRoot();
		Files files = spy(FILES);
		doAnswer(i -> new FileHandle(new File(dir, (String)i.getArgument(0)))).when(files).local(anyString());
		Gdx.files = files;
		start();
	}

	/** A new start of the game on the same saved data, up to the home screen. */
	public void start() {
		handler = new RecordingHandler();
		game = new EscapeGameHouseonTreeAdventureFree(handler);
		game.isAndroid = false;
		game.create();
		renderWhile(() -> game.homeScreen == null || game.getScreen() != game.homeScreen);
	}

	/**
	 * Opens a level as a tap in the level select does, through the loading screen into its room;
	 * from home, Play opens the level select first, as a player's first tap there builds it.
	 */
	public void enter(Screen room, String scene) {
		if (game.getScreen() == game.homeScreen) {
			render(40);
			tap(80, 150);
			renderUntil(game.levelScreen);
		}
		game.currentScreen = room;
		game.curScene = scene;
		game.setCurrentLevel();
		game.setScreen(game.loadingScreen);
		game.loadingScreen.loadCurrentLevel();
		renderUntil(room);
		render(60);
	}

	/** A private field of the game's own (or of the class it extends), read as the screen shows it. */
	public static Object field(Object o, String name) throws ReflectiveOperationException {
		Class<?> c = o.getClass();
		while (!java.util.Arrays.stream(c.getDeclaredFields()).anyMatch(d -> d.getName().equals(name))) {
			c = c.getSuperclass();
		}
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	public void render(int frames) {
		for (int i = 0; i < frames; i++) {
			game.render();
		}
	}

	/** Renders until the screen shows; loading runs on its own thread, so this waits up to 60 s. */
	public void renderUntil(Screen screen) {
		renderWhile(() -> game.getScreen() != screen);
	}

	private void renderWhile(BooleanSupplier waiting) {
		long end = System.currentTimeMillis() + 60000;
		while (waiting.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("still waiting, at " + game.getScreen());
			}
			game.render();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public Stage stage() {
		Screen s = game.getScreen();
		try {
			return (Stage)s.getClass().getField("ui").get(s);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A finger down and up at a point of the 480x320 stage, then a few frames. */
	public void tap(float x, float y) {
		Stage stage = stage();
		Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
		stage.touchDown((int)screen.x, (int)screen.y, 0, 0);
		stage.touchUp((int)screen.x, (int)screen.y, 0, 0);
		render(2);
	}

	/** A finger pressed at one stage point, moved to another over a frame, and lifted there. */
	public void drag(float x, float y, float toX, float toY) {
		Stage stage = stage();
		Vector2 from = stage.stageToScreenCoordinates(new Vector2(x, y));
		Vector2 to = stage.stageToScreenCoordinates(new Vector2(toX, toY));
		stage.touchDown((int)from.x, (int)from.y, 0, 0);
		stage.touchDragged((int)to.x, (int)to.y, 0);
		render(1);
		stage.touchUp((int)to.x, (int)to.y, 0, 0);
		render(2);
	}

	/** Taps the middle of an actor, where a player would. */
	public void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(p.x, p.y);
	}
}
