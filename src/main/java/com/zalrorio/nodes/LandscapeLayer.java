package com.zalrorio.nodes;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;

/**
 * A layer of the landscape screen. init() builds it in four steps: background, sprites, menu and
 * labels, in that order.
 */
public abstract class LandscapeLayer extends CCLayer {

	Activity mActivity = null;

	public LandscapeLayer(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Called by the subclass once the fields that its steps use are set.
	 */
	public void init() {
		initBG();
		initSP();
		initMenu();
		initLabel();
	}

	protected abstract void initBG();

	protected abstract void initSP();

	protected abstract void initMenu();

	protected abstract void initLabel();
}
