// Stand-in for cocos2d-android's CCMoveTo (the engine is not served here).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	private final CGPoint mEnd;
	private CGPoint mStart = null;

	private CCMoveTo(float duration, CGPoint position) {
		super(duration);
		mEnd = position;
	}

	/**
	 * From wherever the node is when the move starts.
	 */
	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		mStart = target.getPosition();
	}

	@Override
	public void update(float t) {
		mTarget.setPosition(mStart.x + (mEnd.x - mStart.x) * t, mStart.y + (mEnd.y - mStart.y) * t);
	}
}
