// Stand-in for cocos2d-android's CCRotateTo (the engine is not served here).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
	private final float mEnd;
	private float mStart = 0;

	private CCRotateTo(float duration, float angle) {
		super(duration);
		mEnd = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		mStart = target.getRotation();
	}

	@Override
	public void update(float t) {
		// Turns straight from start to end, unlike cocos2d's CCRotateTo, which wraps to the
		// shorter way: 350 to 10 here turns back 340 degrees.
		mTarget.setRotation(mStart + (mEnd - mStart) * t);
	}
}
