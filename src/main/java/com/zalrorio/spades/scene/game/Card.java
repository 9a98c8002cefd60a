/*
 * A playing-card sprite that switches among three frames from the shared sprite frame cache: the
 * back, a face chosen from the card id, and a disable overlay drawn as a child. showFront swaps
 * frames at once, frontAction returns an animated flip, and setEnable only toggles the overlay.
 */
package com.zalrorio.spades.scene.game;

import android.util.Log;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class Card extends CCSprite {
	private int mCardId = -1;
	private CCSprite spDisable = null;
	
	/**
	 * Index 0 is the back, 1 the face, 2 the disable overlay.
	 */
	private CCSpriteFrame[] frames = new CCSpriteFrame[3];
	
	public Card(int cardId) {
		frames[0] = CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("cardback.png");
		
		// card frame names are zero-padded to three digits
		String index = "" + cardId;
		// Example: card 7 gives card007.png, 42 gives card042.png, and 123 stays card123.png.
		if (cardId < 10)
			index = "00" + index;
		else if (cardId < 100)
			index = "0" + index;
		
		String name = "card" + index + ".png";
		Log.d("CardApp", name);
		frames[1] = CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(name);

		frames[2] = CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("carddisable.png");
		
		// The card starts face down at the default scale, not the 0.8 that showFront(false)
		// applies.
		init(frames[0]);
		
		spDisable = CCSprite.sprite(frames[2]);
		spDisable.setAnchorPoint(CGPoint.ccp(0, 0));
		// Anchored at (0,0) so the overlay lines up with the card's own lower-left corner.
		addChild(spDisable);
		
		setEnable(true);
		
		mCardId = cardId;
	}
	
	public void showFront(boolean front) {
		if (front) {
			setDisplayFrame(frames[1]);
			setScale(1.0f);
		} else {
			setDisplayFrame(frames[0]);
			setScale(0.8f);
		}
	}
	
	public int getCardId() {
		return mCardId;
	}
	
	public CCFiniteTimeAction frontAction() {
		// Returns null when the face already shows, so callers must check before running the
		// result.
		if (isFrameDisplayed(frames[1])) {
			return null;
		}
		
		CCAnimation animation = CCAnimation.animation("front");
		animation.addFrame(frames[0]);
		animation.addFrame(frames[1]);
		
		// The two-frame animation shows the back for the first 0.25 s and the face for the second,
		// while width squeezes to 0 and then returns, so the switch lands at the narrowest point;
		// false keeps the face afterwards.
		return CCSpawn.actions(CCAnimate.action(0.5f, animation, false),
				CCSequence.actions(CCScaleTo.action(0.25f, 0, 0.9f), CCScaleTo.action(0.25f, 1, 1f)));
	}
	
	public void setEnable(boolean value) {
		spDisable.setVisible(!value);
	}
}
