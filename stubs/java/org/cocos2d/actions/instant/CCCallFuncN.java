// Stand-in for cocos2d-android's CCCallFuncN (the engine is not served here): once, calls its
// target's public method selector(Object) with the node that runs it.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object mReceiver;
	private final String mSelector;
	private boolean mCalled = false;

	private CCCallFuncN(Object target, String selector) {
		super(0);
		mReceiver = target;
		mSelector = selector;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		mCalled = false;
	}

	@Override
	public void update(float t) {
		if (!mCalled) {
			mCalled = true;
			CCNode.perform(mReceiver, mSelector, Object.class, mTarget);
		}
	}
}
