// Stand-in for cocos2d-android's CCMenu (the engine is not served here): a touch-enabled layer
// that activates the item on which a touch both starts and ends.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	private CCMenuItem mSelected = null;

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		menu.setIsTouchEnabled(true);
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		mSelected = itemForTouch(event);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = itemForTouch(event);
		if (item != null && item == mSelected) {
			item.activate();
		}
		mSelected = null;
		return true;
	}

	/**
	 * The visible, enabled item under the touch, or null.
	 */
	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint point = convertTouchToNodeSpace(event);
		for (CCNode child : getChildren()) {
			CCMenuItem item = (CCMenuItem) child;
			if (item.getVisible() && item.isEnabled() && CGRect.containsPoint(item.getBoundingBox(), point)) {
				return item;
			}
		}
		return null;
	}
}
