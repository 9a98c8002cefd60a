/*
 * Presents the bid board during a game: a board image, a number strip and one OK button, with
 * touches choosing a cell. Each touch is hit-tested against fourteen rectangles built from the
 * parallel positions and sizes arrays. A hit stores the cell index in countBid and moves either
 * the nil mask or the number mask over it. OK passes countBid to GameScene.bid, hides the layer
 * and clears the choice; setVisible also switches touch handling and the OK button, so a hidden
 * board ignores input.
 */
package com.zalrorio.spades.scene.game;

import android.app.Activity;
import android.view.MotionEvent;

import com.zalrorio.nodes.LandscapeLayer;
import com.zalrorio.spades.scene.GameScene;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class BidLayer extends LandscapeLayer {
	
	private GameScene mGame = null;
	
	private CCSprite spMaskNil = null;
	private CCSprite spMaskNum = null;
	
	private CCMenuItem btnOK = null;
	
	//先决定所放的位置
	private final CGPoint[] positions = new CGPoint[] {
		CGPoint.make(454, 275),
			
		CGPoint.make(337, 334),
		CGPoint.make(405, 343),
		CGPoint.make(480, 344),
		CGPoint.make(549, 335),
		
		CGPoint.make(621, 320),
		
		CGPoint.make(621, 247),
		CGPoint.make(551, 211),
		CGPoint.make(477, 200),
		CGPoint.make(404, 198),
		CGPoint.make(337, 206),
		
		CGPoint.make(266, 247),
		CGPoint.make(266, 320),
		
		CGPoint.make(387, 273),
	};
	
	/**
	 * Hit box of the cell at index 0, wider than the 59x64 number cells.
	 */
	private final CGSize sizeNil = CGSize.make(97, 64);
	
	private final CGSize sizeNum = CGSize.make(59, 64);
	
	/**
	 * Parallel to positions: index i of each describes the same cell, so both arrays must keep the
	 * same length and order, since touch reads them with one index.
	 */
	private final CGSize sizes[] = new CGSize[] {
			sizeNil,
			
			sizeNum,
			sizeNum,
			sizeNum,
			sizeNum,
			
			sizeNum,
			
			sizeNum,
			sizeNum,
			sizeNum,
			sizeNum,
			sizeNum,
			
			sizeNum,
			sizeNum,
			
			sizeNum,
	};
	
	/**
	 * -1 means no cell has been touched since the last bid, and actionBid ignores OK while it holds.
	 */
	private int countBid = -1;
	
	
	public BidLayer(Activity activity, GameScene game) {
		super(activity);
		mGame = game;
		init();
	}

	@Override
	protected void initBG() {
		CCSprite spBg = CCSprite.sprite("bid_board.png");
		spBg.setAnchorPoint(CGPoint.ccp(0, 0));
		spBg.setPosition(CGPoint.make(236, 141));
		addChild(spBg);
	}

	@Override
	protected void initSP() {
		spMaskNil = CCSprite.sprite("nil_mask.png");
		spMaskNil.setPosition(243, 314);
		spMaskNil.setAnchorPoint(0, 0);
		spMaskNil.setVisible(false);
		addChild(spMaskNil);
		
		spMaskNum = CCSprite.sprite("num_mask.png");
		// Starts at positions[13] but stays hidden until touch moves it onto a chosen cell.
		spMaskNum.setPosition(positions[13]);
		spMaskNum.setAnchorPoint(0, 0);
		spMaskNum.setVisible(false);
		
		addChild(spMaskNum);
		
		
		CCSprite spNums = CCSprite.sprite("bid_nums.png");
		spNums.setAnchorPoint(0, 0);
		spNums.setPosition(268, 209);
		addChild(spNums);
		
	}

	@Override
	protected void initMenu() {
		btnOK = CCMenuItemImage.item("bid_ok.png", "bid_ok.png", this, "actionBid");
		btnOK.setPosition(390, 150);
		btnOK.setAnchorPoint(0, 0);
		
		CCMenu menu = CCMenu.menu(btnOK);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	@Override
	protected void initLabel() {
	}

	public void actionBid(Object object) {
		// With no cell chosen, OK does nothing and the board stays up.
		if (countBid==-1) {
			return;
		}
		
		// Hiding first disables OK and touches, so further taps cannot submit again while the bid
		// is handled.
		setVisible(false);
		mGame.bid(countBid);
		// Reset so the next bid needs a fresh touch before OK works.
		countBid = -1;
	}
	
	@Override
	public void setVisible(boolean visible) {
		// Clearing both masks means a board shown again starts with no highlighted cell.
		spMaskNil.setVisible(false);
		spMaskNum.setVisible(false);
		
		setIsTouchEnabled(visible);
		btnOK.setIsEnabled(visible);
		
		super.setVisible(visible);
	}
	
	private void touch(MotionEvent event) {
		//判定点击
		CGPoint point = convertTouchToNodeSpace(event);
		
		for (int i = 0; i < positions.length; i++) {
			// positions[i] is the cell's lower-left corner, matching the masks' (0,0) anchor.
			// Example: a touch at (500, 360) misses cells 0, 1 and 2 and falls in cell 3, whose
			// box spans x 480..539 and y 344..408, so countBid becomes 3.
			CGRect rectTemp = CGRect.make(positions[i].x, positions[i].y, sizes[i].width, sizes[i].height);
			
			if (CGRect.containsPoint(rectTemp, point)) {
				// Index 0 is the nil cell and 1 to 13 are number cells; the index itself is what
				// actionBid sends.
				countBid = i;
				
				if (i==0) {
					spMaskNil.setVisible(true);
					spMaskNil.setPosition(positions[i]);
					
					spMaskNum.setVisible(false);
				} else {
					spMaskNil.setVisible(false);
					
					spMaskNum.setVisible(true);
					spMaskNum.setPosition(positions[i]);
				}
				// The first matching cell wins; a touch outside every cell changes nothing and
				// keeps any earlier choice.
				break;
			}
			
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Began, moved and ended all hit-test, so dragging moves the highlight and the last cell
		// touched stays chosen on release.
		touch(event);
		return super.ccTouchesBegan(event);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		touch(event);
		return super.ccTouchesEnded(event);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		touch(event);
		return super.ccTouchesMoved(event);
	}

}
