// Stand-in for cocos2d-android's CCSequence (the engine is not served here): actions one after
// another; an instant one takes no time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] mActions;
	/** The first action not yet finished, when it begins, and whether it has started. */
	private int mNext = 0;
	private float mBegin = 0;
	private boolean mStarted = false;

	private CCSequence(CCFiniteTimeAction[] actions, float duration) {
		super(duration);
		mActions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions) {
			duration += action.getDuration();
		}
		return new CCSequence(actions, duration);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		mNext = 0;
		mBegin = 0;
		mStarted = false;
	}

	@Override
	public void update(float t) {
		float now = t * getDuration();
		while (mNext < mActions.length && now >= mBegin) {
			CCFiniteTimeAction action = mActions[mNext];
			if (!mStarted) {
				action.start(mTarget);
				mStarted = true;
			}
			float duration = action.getDuration();
			if (now < mBegin + duration) {
				action.update((now - mBegin) / duration);
				return;
			}
			action.update(1);
			mBegin += duration;
			mNext++;
			mStarted = false;
		}
	}
}
