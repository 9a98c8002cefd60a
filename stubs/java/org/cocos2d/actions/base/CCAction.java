// Stand-in for cocos2d-android's CCAction (the engine is not served here): stepped by the node
// that runs it on every frame until it is done.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode mTarget = null;

	public void start(CCNode target) {
		mTarget = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
