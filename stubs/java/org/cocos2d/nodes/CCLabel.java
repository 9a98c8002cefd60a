// Stand-in for cocos2d-android's CCLabel (the engine is not served here): nothing is drawn; it
// loads its font from the app's assets and keeps its text.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final Typeface mTypeface;
	private String mString;
	private ccColor3B mColor = null;

	private CCLabel(String text, Typeface typeface) {
		mString = text;
		mTypeface = typeface;
	}

	/**
	 * A font missing from the assets throws.
	 */
	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		Typeface typeface = Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName);
		return new CCLabel(text, typeface);
	}

	public void setString(String text) {
		mString = text;
	}

	public String getString() {
		return mString;
	}

	public void setColor(ccColor3B color) {
		mColor = color;
	}
}
