/*
 * Starts the app through GameDriver and checks the menu screen: the first layer and the ad load,
 * the store link behind More, and the sound and effect switches kept in the "Setting" preferences.
 */
package com.zalrorio.spades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalrorio.spades.scene.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SpadesTest {

	@Test
	public void startOpensTheMenuAndLoadsAnInterstitial() {
		GameDriver driver = new GameDriver();
		assertTrue(driver.layer() instanceof MenuScene);
		// The InterstitialAd stub logs "loaded" and the unit id on loadAd, so this first entry
		// shows a load was asked for at start.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.startsWith("loaded"));
	}

	@Test
	public void moreOpensTheMakersGamesInTheStore() {
		GameDriver driver = new GameDriver();
		driver.tap(860, 31);
		Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:zalrorio", intent.getDataString());
	}

	@Test
	public void soundAndEffectButtonsFlipTheSettingsAndEffectOffSilencesTheNextStart() {
		GameDriver driver = new GameDriver();
		driver.startGame();
		driver.idle(200);
		assertTrue(GameDriver.sounds().wasResourcePlayed(R.raw.card_deal));

		SharedPreferences prefs = driver.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
		driver.tap(895, 612);
		assertFalse(prefs.getBoolean("sound", true));
		// A second tap turns sound back on, so each tap flips the stored flag rather than setting
		// a fixed value.
		driver.tap(895, 612);
		assertTrue(prefs.getBoolean("sound", true));
		driver.tap(895, 562);
		assertFalse(prefs.getBoolean("effect", true));

		// GameDriver's constructor clears the shared sound pool's record, so only this start's
		// sounds count; with effect stored off, no deal sound is expected.
		GameDriver next = new GameDriver();
		next.startGame();
		next.idle(200);
		assertFalse(GameDriver.sounds().wasResourcePlayed(R.raw.card_deal));
	}
}
