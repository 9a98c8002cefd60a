// Stand-in for cocos2d-android's CCMenuItemImage (the engine is not served here): nothing is
// drawn; the normal image gives the item its size.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCMenuItemImage extends CCMenuItem {

	private CCMenuItemImage(CCTexture2D normal, Object target, String selector) {
		super(target, selector);
		mContentSize = CGSize.make(normal.getWidth(), normal.getHeight());
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		CCTextureCache cache = CCTextureCache.sharedTextureCache();
		cache.addImage(selectedImage);
		return new CCMenuItemImage(cache.addImage(normalImage), target, selector);
	}
}
