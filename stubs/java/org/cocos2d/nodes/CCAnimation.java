// Stand-in for cocos2d-android's CCAnimation (the engine is not served here): frames shown in
// turn by CCAnimate.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	private final List<CCSpriteFrame> mFrames = new ArrayList<CCSpriteFrame>();

	/**
	 * The name is not kept: nothing looks an animation up by it.
	 */
	public static CCAnimation animation(String name) {
		return new CCAnimation();
	}

	public void addFrame(CCSpriteFrame frame) {
		mFrames.add(frame);
	}

	public List<CCSpriteFrame> frames() {
		return mFrames;
	}
}
