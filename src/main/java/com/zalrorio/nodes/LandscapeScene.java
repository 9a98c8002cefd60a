package com.zalrorio.nodes;

import android.app.Activity;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/**
 * The main layer of a scene: a LandscapeLayer that also gives its activity and the screen size.
 */
public abstract class LandscapeScene extends LandscapeLayer {

	/**
	 * The director's screen size, set before init() runs.
	 */
	protected CGSize winSize = CCDirector.sharedDirector().winSize();

	public LandscapeScene(Activity activity) {
		super(activity);
	}

	public Activity getActivity() {
		return mActivity;
	}
}
