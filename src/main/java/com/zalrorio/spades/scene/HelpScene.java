/*
 * Shows a paged help screen: eight full-screen page sprites are stacked on one layer at the
 * origin, and only the one at index mCurrentPage is visible. The prev and next items move that
 * index one step at a time. Each move hides the old page before showing the new one, and hides
 * whichever arrow would lead past the first or last page. The return item replaces the running
 * scene with the main menu, and the static scene() factory wraps a new instance in a Scene so the
 * director can run it.
 */
package com.zalrorio.spades.scene;

import android.app.Activity;

import com.zalrorio.nodes.LandscapeScene;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class HelpScene extends LandscapeScene {
	
	/**
	 * MenuScene.actionHelp calls this with CCDirector.replaceScene; each call builds a fresh
	 * HelpScene, so paging always starts at page 0.
	 */
	public static CCScene scene(Activity activity) {
		CCScene scene = new Scene();
		scene.addChild(new HelpScene(activity));
		return scene;
	}
	
	
	/**
	 * Index into spHelp of the visible page; actionPrev and actionNext keep it within 0..7.
	 */
	private int mCurrentPage = 0;
	
	private CCLayer layer = null;
	
	CCSprite spHelp[] = new CCSprite[9];
	
	private CCMenuItem itemPrev = null;
	
	private CCMenuItem itemNext = null;
	
	private CCMenuItem itemReturn = null;
	
	
	public HelpScene(Activity activity) {
		super(activity);
		
		this.init();

		// Makes page 0 visible; spHelp[0] must already have been created by initSP, or this call
		// fails on null.
		show(mCurrentPage);
	}




	@Override
	protected void initBG() {
		CCSprite sprite = CCSprite.sprite("help_bg.png");
		sprite.setPosition(CGPoint.make(480, 320));
		addChild(sprite);
	}

	@Override
	protected void initSP() {
		spHelp[0] = CCSprite.sprite("help1.png");
		spHelp[1] = CCSprite.sprite("help2.png");
		spHelp[2] = CCSprite.sprite("help3.png");
		spHelp[3] = CCSprite.sprite("help4.png");
		spHelp[4] = CCSprite.sprite("help5.png");
		spHelp[5] = CCSprite.sprite("help6.png");
		spHelp[6] = CCSprite.sprite("help7.png");
		spHelp[7] = CCSprite.sprite("help8.png");
		
		
		layer = CCLayer.node();
		layer.setPosition(CGPoint.ccp(0, 0));
		addChild(layer);
		
		
		//初始化界面片
		layer.addChild(spHelp[0]);
		// With anchor and position at (0,0), each page's lower-left corner sits at the layer
		// origin, so all pages cover the same area and only visibility decides which one is seen.
		spHelp[0].setAnchorPoint(CGPoint.ccp(0, 0));
		spHelp[0].setPosition(CGPoint.ccp(0, 0));
		spHelp[0].setVisible(true);
		
		layer.addChild(spHelp[1]);
		spHelp[1].setAnchorPoint(CGPoint.ccp(0, 0));
		spHelp[1].setPosition(CGPoint.ccp(0, 0));
		spHelp[1].setVisible(false);
		
		layer.addChild(spHelp[2]);
		spHelp[2].setAnchorPoint(CGPoint.ccp(0, 0));
		spHelp[2].setPosition(CGPoint.ccp(0, 0));
		spHelp[2].setVisible(false);
		
		layer.addChild(spHelp[3]);
		spHelp[3].setAnchorPoint(CGPoint.ccp(0, 0));
		spHelp[3].setPosition(CGPoint.ccp(0, 0));
		spHelp[3].setVisible(false);
		
		layer.addChild(spHelp[4]);
		spHelp[4].setAnchorPoint(CGPoint.ccp(0, 0));
		spHelp[4].setPosition(CGPoint.ccp(0, 0));
		spHelp[4].setVisible(false);
		
		layer.addChild(spHelp[5]);
		spHelp[5].setAnchorPoint(CGPoint.ccp(0, 0));
		spHelp[5].setPosition(CGPoint.ccp(0, 0));
		spHelp[5].setVisible(false);
		
		layer.addChild(spHelp[6]);
		spHelp[6].setAnchorPoint(CGPoint.ccp(0, 0));
		spHelp[6].setPosition(CGPoint.ccp(0, 0));
		spHelp[6].setVisible(false);
		
		layer.addChild(spHelp[7]);
		spHelp[7].setAnchorPoint(CGPoint.ccp(0, 0));
		spHelp[7].setPosition(CGPoint.ccp(0, 0));
		spHelp[7].setVisible(false);

		
	}

	/**
	 * Reveals the given page; callers hide the old page before moving the index.
	 */
	private void show(int page) {
		spHelp[page].setVisible(true);
	}

	@Override
	protected void initMenu() {
		itemPrev = CCMenuItemImage.item("btnPrev.png", "btnPrev.png", this, "actionPrev");
		itemNext = CCMenuItemImage.item("btnNext.png", "btnNext.png", this, "actionNext");
		itemReturn = CCMenuItemImage.item("btnReturn.png", "btnReturn.png", this, "actionReturn");

		itemReturn.setPosition(CGPoint.ccp(880, 60));
		itemPrev.setPosition(CGPoint.ccp(100, 560));
		itemNext.setPosition(CGPoint.ccp(875, 560));
				
		CCMenu menu = CCMenu.menu(itemPrev, itemNext, itemReturn);
		// The first page has no predecessor, so the prev arrow starts hidden; actionPrev and
		// actionNext toggle it afterwards.
		itemPrev.setVisible(false);
		menu.setAnchorPoint(CGPoint.ccp(0, 0));
		menu.setPosition(0, 0);
		addChild(menu);
	}

	@Override
	protected void initLabel() {
	}


	public void actionReturn(Object object) {
		CCDirector.sharedDirector().replaceScene(MenuScene.scene(getActivity()));
	}

	public void actionPrev(Object object) {
		spHelp[mCurrentPage].setVisible(false);
		// Decrement, then clamp: from page 1 the index becomes 0 and the prev arrow hides; from
		// page 3 it becomes 2 and the arrow stays. Going back always leaves a next page, hence
		// next is shown.
		if (--mCurrentPage < 1) {
			mCurrentPage = 0;
			itemPrev.setVisible(false);
		} else {
			itemPrev.setVisible(true);
		}
		itemNext.setVisible(true);
		show(mCurrentPage);
	}


	public void actionNext(Object object) {
		spHelp[mCurrentPage].setVisible(false);
		// Increment, then clamp: from page 6 the index becomes 7, the last filled page, and the
		// next arrow hides; from page 2 it becomes 3 and the arrow stays.
		if (++mCurrentPage > 6) {
			itemNext.setVisible(false);
			mCurrentPage = 7;
		} else {
			itemNext.setVisible(true);
		}

		itemPrev.setVisible(true);
		show(mCurrentPage);
	}

	
	

}
