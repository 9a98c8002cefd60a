// Stand-in for cocos2d-android's SoundEngine (the engine is not served here): hands the effects
// to android.media.SoundPool.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
	private static final SoundEngine sEngine = new SoundEngine();

	private SoundPool mPool = null;
	/** Raw resource id to SoundPool's sound id. */
	private final Map<Integer, Integer> mEffects = new HashMap<Integer, Integer>();
	private boolean mMute = false;

	public static SoundEngine sharedEngine() {
		return sEngine;
	}

	/**
	 * Loads a raw resource once.
	 */
	public void preloadEffect(Context context, int resId) {
		if (mPool == null) {
			mPool = new SoundPool.Builder().setMaxStreams(4).build();
		}
		if (!mEffects.containsKey(resId)) {
			mEffects.put(resId, mPool.load(context, resId, 1));
		}
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		if (!mMute) {
			mPool.play(mEffects.get(resId), 1, 1, 0, 0, 1);
		}
	}

	public void unmute() {
		mMute = false;
	}

	public void realesAllEffects() {
		for (int soundId : mEffects.values()) {
			mPool.unload(soundId);
		}
		mEffects.clear();
	}

	/**
	 * Releases the pool; the next effect makes a new one.
	 */
	public void realesAllSounds() {
		if (mPool != null) {
			mPool.release();
			mPool = null;
		}
	}

	/** The pool that plays the effects, for a test to see what played. */
	public SoundPool getSoundPool() {
		return mPool;
	}
}
