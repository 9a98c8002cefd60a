/*
 * Opens help from the menu and pages through it with the menu's prev and next items, checking that
 * only one of the eight help sprites shows at a time and that each arrow hides at its end.
 */
package com.zalrorio.spades.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrorio.spades.GameDriver;

import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpSceneTest {

	@Test
	public void nextAndPrevStepThroughEightPagesAndReturnGoesBack() {
		GameDriver driver = new GameDriver();
		driver.tap(596, 80);
		HelpScene help = (HelpScene) driver.layer();
		List<CCNode> items = driver.child(CCMenu.class).getChildren();
		CCNode prev = items.get(0);
		CCNode next = items.get(1);
		assertShown(help, 0);
		assertFalse(prev.getVisible());

		for (int page = 1; page < 8; page++) {
			assertTrue(next.getVisible());
			driver.tap(875, 560);
			assertShown(help, page);
			assertTrue(prev.getVisible());
		}
		assertFalse(next.getVisible());

		driver.tap(100, 560);
		// One prev tap from the last page shows page 6 and brings next back.
		assertShown(help, 6);
		assertTrue(next.getVisible());

		driver.tap(880, 60);
		assertTrue(driver.layer() instanceof MenuScene);
	}

	private static void assertShown(HelpScene help, int page) {
		for (int i = 0; i < 8; i++) {
			assertEquals("page " + i, i == page, help.spHelp[i].getVisible());
		}
	}
}
