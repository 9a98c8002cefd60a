// Stand-in for cocos2d-android's CCSpawn (the engine is not served here): actions together, as
// long as the longest.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCIntervalAction {
	private final CCFiniteTimeAction[] mActions;

	private CCSpawn(CCFiniteTimeAction[] actions, float duration) {
		super(duration);
		mActions = actions;
	}

	public static CCSpawn actions(CCFiniteTimeAction... actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions) {
			duration = Math.max(duration, action.getDuration());
		}
		return new CCSpawn(actions, duration);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		for (CCFiniteTimeAction action : mActions) {
			action.start(target);
		}
	}

	@Override
	public void update(float t) {
		float now = t * getDuration();
		for (CCFiniteTimeAction action : mActions) {
			float duration = action.getDuration();
			action.update(duration > 0 ? Math.min(1, now / duration) : 1);
		}
	}
}
