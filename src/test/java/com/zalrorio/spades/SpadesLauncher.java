package com.zalrorio.spades;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android would, lets the engine's frame loop run for two
 * seconds and prints the layer that the director is running. Run it with the README's start
 * command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SpadesLauncher {

	@Test
	public void start() {
		Robolectric.buildActivity(Spades.class).create().start().resume().visible();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println(CCDirector.sharedDirector().getRunningScene().getChildren().get(0).getClass().getSimpleName());
	}
}
