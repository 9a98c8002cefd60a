// Stand-in for cocos2d-android's CCSprite (the engine is not served here): nothing is drawn; it
// knows the frame it shows, whose size is its content size.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private CCSpriteFrame mFrame = null;

	public CCSprite() {
	}

	/**
	 * The whole image, from the texture cache.
	 */
	public static CCSprite sprite(String fileName) {
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(fileName);
		return sprite(CCSpriteFrame.frame(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()),
				CGPoint.ccp(0, 0)));
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		CCSprite sprite = new CCSprite();
		sprite.init(frame);
		return sprite;
	}

	public void init(CCSpriteFrame frame) {
		setDisplayFrame(frame);
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		mFrame = frame;
		mContentSize = frame.mRect.size;
	}

	public CCSpriteFrame displayedFrame() {
		return mFrame;
	}

	public boolean isFrameDisplayed(CCSpriteFrame frame) {
		return mFrame == frame;
	}
}
