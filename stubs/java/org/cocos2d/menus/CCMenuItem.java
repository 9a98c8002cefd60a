// Stand-in for cocos2d-android's CCMenuItem (the engine is not served here): calls its target's
// public method by name when CCMenu sees it tapped.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object mTarget;
	private final String mSelector;
	private boolean mEnabled = true;

	protected CCMenuItem(Object target, String selector) {
		mTarget = target;
		mSelector = selector;
	}

	public void setIsEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	boolean isEnabled() {
		return mEnabled;
	}

	/**
	 * Calls the target's selector(Object) with this item.
	 */
	void activate() {
		perform(mTarget, mSelector, Object.class, this);
	}
}
