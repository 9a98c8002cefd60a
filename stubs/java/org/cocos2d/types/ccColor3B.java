// Stand-in for cocos2d-android's ccColor3B (the engine is not served here).
package org.cocos2d.types;

public class ccColor3B {
	public static final ccColor3B ccGREEN = new ccColor3B(0, 255, 0);

	public final int r;
	public final int g;
	public final int b;

	private ccColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
