// Stand-in for cocos2d-android's CCTexture2D (the engine is not served here): only the image's
// size, as nothing is drawn.
package org.cocos2d.opengl;

public class CCTexture2D {
	private final int mWidth;
	private final int mHeight;

	public CCTexture2D(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
