// Stand-in for cocos2d-android's CGSize (the engine is not served here).
package org.cocos2d.types;

public class CGSize {
	public final float width;
	public final float height;

	private CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static CGSize make(float width, float height) {
		return new CGSize(width, height);
	}
}
