// Stand-in for cocos2d-android's CGRect (the engine is not served here).
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin;
	public final CGSize size;

	private CGRect(float x, float y, float width, float height) {
		origin = CGPoint.make(x, y);
		size = CGSize.make(width, height);
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(x, y, width, height);
	}

	/**
	 * The left and bottom edges belong to the rectangle, the right and top ones don't.
	 */
	public static boolean containsPoint(CGRect rect, CGPoint point) {
		return point.x >= rect.origin.x && point.x < rect.origin.x + rect.size.width
				&& point.y >= rect.origin.y && point.y < rect.origin.y + rect.size.height;
	}
}
