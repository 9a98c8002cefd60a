/*
 * Shows four scores as left-anchored labels stacked 30 units apart at x 205, each starting at 0;
 * drawScore overwrites them from the first four entries of the array, which must hold at least
 * four.
 */
package com.zalrorio.spades.scene.game;

import android.app.Activity;

import com.zalrorio.nodes.LandscapeLayer;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;

public class ScoreLayer extends LandscapeLayer {

	private CCLabel[] lbl = new CCLabel[4];
	private final CGPoint[] pos = { CGPoint.ccp(205, 599), CGPoint.ccp(205, 569), CGPoint.ccp(205, 539),
			CGPoint.ccp(205, 509) };

	public ScoreLayer(Activity act) {
		super(act);
		init();
	}

	protected void initLabel() {
		for (int i = 0; i < lbl.length; i++) {
			lbl[i] = CCLabel.makeLabel("0", "arial.ttf", 20);
			lbl[i].setPosition(pos[i]);
			lbl[i].setAnchorPoint(0, 0.5f);
			addChild(lbl[i]);
		}
	}
	
	
	public void drawScore(int[] score) {		
		for (int i = 0; i < lbl.length; i++) {
			lbl[i].setString("" + score[i]);			
		}
	}

	
	protected void initBG() {

	}

	protected void initMenu() {

	}

	protected void initSP() {

	}
}
