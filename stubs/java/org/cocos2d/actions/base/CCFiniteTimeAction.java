// Stand-in for cocos2d-android's CCFiniteTimeAction (the engine is not served here): an action
// of a given duration, shown through update(t) with t from 0 to 1.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction extends CCAction {
	private final float mDuration;
	private float mElapsed = 0;

	protected CCFiniteTimeAction(float duration) {
		mDuration = duration;
	}

	public float getDuration() {
		return mDuration;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		mElapsed = 0;
	}

	@Override
	public void step(float dt) {
		mElapsed += dt;
		update(mDuration > 0 ? Math.min(1, mElapsed / mDuration) : 1);
	}

	@Override
	public boolean isDone() {
		return mElapsed >= mDuration;
	}

	/**
	 * Shows the action at t, 0 its start and 1 its end.
	 */
	public abstract void update(float t);
}
