/*
 * Shows the end-of-round score board: twelve green labels in two rows of six over a board image,
 * and a next-round button that hides the layer and asks the GameScene to start the next round.
 */
package com.zalrorio.spades.scene.game;

import android.app.Activity;

import com.zalrorio.nodes.LandscapeLayer;
import com.zalrorio.spades.scene.GameScene;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class ResultLayer extends LandscapeLayer {

	private CCLabel[] lbl = new CCLabel[12];
	/**
	 * Top row at y 325 takes indices 0 to 5, bottom row at y 271 takes 6 to 11.
	 */
	CGPoint[] pos = { CGPoint.make(328, 325), CGPoint.make(411, 325), CGPoint.make(486, 325), CGPoint.make(559, 325),
			CGPoint.make(641, 325), CGPoint.make(730, 325), CGPoint.make(328, 271), CGPoint.make(411, 271),
			CGPoint.make(486, 271), CGPoint.make(559, 271), CGPoint.make(641, 271), CGPoint.make(730, 271) };
	private CCMenuItem btnNext = null;
	private GameScene mGame = null;

	public ResultLayer(Activity act, GameScene game) {
		super(act);
		mGame = game;
		init();
	}

	protected void initBG() {
		CCSprite spr = CCSprite.sprite("result_board.png");
		spr.setAnchorPoint(0, 0);
		spr.setPosition(165, 143);
		addChild(spr);
	}

	protected void initSP() {

	}

	protected void initLabel() {
		for (int i = 0; i < lbl.length; i++) {
			lbl[i] = CCLabel.makeLabel(" ", "arial.ttf", 36);
			lbl[i].setColor(ccColor3B.ccGREEN);
			lbl[i].setPosition(pos[i]);
			addChild(lbl[i]);
		}
	}

	protected void initMenu() {
		btnNext = CCMenuItemImage.item("next_round.png", "next_round.png", this, "actionNext");
		btnNext.setPosition(366, 168);
		btnNext.setAnchorPoint(0, 0);

		CCMenu menu = CCMenu.menu(btnNext);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	/**
	 * Hides first, which also disables the button, before handing control to the scene.
	 */
	public void actionNext(Object sender) {
		setVisible(false);
		mGame.actionNextRound();
	}

	/**
	 * Needs at least twelve entries; score[i] fills label i.
	 */
	public void drawScore(int[] score) {
		for (int i = 0; i < lbl.length; i++) {
			lbl[i].setString(score[i] + "");
		}
	}

	/**
	 * Showing or hiding always blanks the labels and switches touch and the button together, so
	 * drawScore must follow setVisible(true) or its text is wiped.
	 */
	public void setVisible(boolean visible) {
		for (int i = 0; i < lbl.length; i++) {
			lbl[i].setString(" ");
		}
		setIsTouchEnabled(visible);
		btnNext.setIsEnabled(visible);
		super.setVisible(visible);
	}

}
