// Stand-in for cocos2d-android's CCSpriteFrame (the engine is not served here): a rectangle of a
// texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
	final CCTexture2D mTexture;
	final CGRect mRect;

	private CCSpriteFrame(CCTexture2D texture, CGRect rect) {
		mTexture = texture;
		mRect = rect;
	}

	/**
	 * Nothing is drawn, so the offset is not kept.
	 */
	public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, CGPoint offset) {
		return new CCSpriteFrame(texture, rect);
	}
}
