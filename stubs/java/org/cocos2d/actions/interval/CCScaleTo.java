// Stand-in for cocos2d-android's CCScaleTo (the engine is not served here).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float mEndX;
	private final float mEndY;
	private float mStartX = 1;
	private float mStartY = 1;

	private CCScaleTo(float duration, float scaleX, float scaleY) {
		super(duration);
		mEndX = scaleX;
		mEndY = scaleY;
	}

	/**
	 * Two scales only; cocos2d's CCScaleTo also has action(duration, scale).
	 */
	public static CCScaleTo action(float duration, float scaleX, float scaleY) {
		return new CCScaleTo(duration, scaleX, scaleY);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		mStartX = target.getScaleX();
		mStartY = target.getScaleY();
	}

	@Override
	public void update(float t) {
		mTarget.setScaleX(mStartX + (mEndX - mStartX) * t);
		mTarget.setScaleY(mStartY + (mEndY - mStartY) * t);
	}
}
