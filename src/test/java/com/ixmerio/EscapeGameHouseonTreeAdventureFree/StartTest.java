package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Rule;
import org.junit.Test;

public class StartTest {
	@Rule public HeadlessGame run = new HeadlessGame();

	@Test
	public void splashLoadsToHomeAndPlayOpensLevelSelect() throws Exception {
		EscapeGameHouseonTreeAdventureFree game = run.game;
		assertEquals(game.homeScreen, game.getScreen());
		assertTrue(run.handler.calls.contains("requestIabInventory"));

		run.render(40);
		run.tap(80, 150);
		run.renderUntil(game.levelScreen);
		run.render(30);
		Actor[] level = (Actor[])field(game.levelScreen, "levelArr");
		Actor[] lock = (Actor[])field(game.levelScreen, "levelLockArr");
		assertEquals(Touchable.enabled, level[0].getTouchable());
		assertFalse(lock[0].isVisible());
		assertEquals(Touchable.disabled, level[1].getTouchable());
		assertTrue(lock[1].isVisible());

		run.tap(level[0]);
		run.renderUntil(game.screen1);
		assertEquals("Scene1", game.curScene);
		assertEquals("Screen1", game.curRoom);
	}

	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
