// Stand-in for cocos2d-android's CCAnimate (the engine is not served here): shows an
// animation's frames in turn on a sprite.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation mAnimation;
	private final boolean mRestore;
	private CCSpriteFrame mOriginal = null;

	private CCAnimate(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		super(duration);
		mAnimation = animation;
		mRestore = restoreOriginalFrame;
	}

	/**
	 * Ends on the last frame, or with restoreOriginalFrame on the one shown before.
	 */
	public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(duration, animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		mOriginal = ((CCSprite) target).displayedFrame();
	}

	@Override
	public void update(float t) {
		List<CCSpriteFrame> frames = mAnimation.frames();
		CCSpriteFrame frame = frames.get(Math.min(frames.size() - 1, (int) (t * frames.size())));
		((CCSprite) mTarget).setDisplayFrame(t >= 1 && mRestore ? mOriginal : frame);
	}
}
