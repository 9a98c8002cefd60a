// Stand-in for cocos2d-android's CGPoint (the engine is not served here); nothing is drawn.
package org.cocos2d.types;

/**
 * A point in cocos2d's space, origin bottom-left.
 */
public class CGPoint {
	public final float x;
	public final float y;

	private CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint make(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}
}
