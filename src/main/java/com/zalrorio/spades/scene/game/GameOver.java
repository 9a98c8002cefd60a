/*
 * An end-of-game layer with a mask sprite, a result image and a play-again button. The constructor
 * cuts the two result frames from whole textures. setWin swaps the image and plays the matching
 * win or lose sound. The button's selector lives on GameScene, so restarting is handled there, and
 * setVisible enables the button only while the layer shows.
 */
package com.zalrorio.spades.scene.game;

import android.app.Activity;

import com.zalrorio.nodes.LandscapeLayer;
import com.zalrorio.spades.SoundManager;
import com.zalrorio.spades.scene.GameScene;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class GameOver extends LandscapeLayer {
	
	private GameScene mGame = null;
	
	private CCSprite spWin = null;
	
	private CCMenuItem item = null;
	
	
	private CCSpriteFrame[] frames = new CCSpriteFrame[2];

	public GameOver(Activity activity, GameScene game) {
		super(activity);
		this.mGame = game;
		
		// Each frame covers its full texture with zero offset; both must exist before initSP reads
		// frames[0].
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage("yonwin.png");
		frames[0] = CCSpriteFrame.frame(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()), CGPoint.make(0, 0));
		
		texture = CCTextureCache.sharedTextureCache().addImage("youlose.png");
		frames[1] = CCSpriteFrame.frame(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()), CGPoint.make(0, 0));
		
		init();
	}

	@Override
	protected void initBG() {
		CCSprite spBg = CCSprite.sprite("finish_mask.png");
		// With the anchor at (0,0), the fourfold scale grows the mask up and right from the
		// origin.
		spBg.setScale(4.0f);
		addChild(spBg);
		
		spBg.setPosition(CGPoint.ccp(0, 0));
		spBg.setAnchorPoint(CGPoint.ccp(0, 0));

	}

	@Override
	protected void initSP() {
		// Starts on the win frame until setWin picks the real result.
		spWin = CCSprite.sprite(frames[0]);
		addChild(spWin);
		spWin.setPosition(CGPoint.make(480, 320));
		
	}

	@Override
	protected void initMenu() {
		// The target is mGame, not this layer, so GameScene must provide a public actionRestart
		// taking one Object.
		item = CCMenuItemImage.item("playagain.png", "playagain.png", mGame, "actionRestart");
		item.setPosition(480, 70);
		
		CCMenu menu = CCMenu.menu(item);
		menu.setAnchorPoint(CGPoint.ccp(0, 0));
		menu.setPosition(0, 0);
		addChild(menu);
	}

	@Override
	protected void initLabel() {

	}
	
	public void setWin(boolean win) {
		if (win) {
			spWin.setDisplayFrame(frames[0]);
			
			SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.GAME_WIN);
		} else {
			SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.GAME_LOSE);
			spWin.setDisplayFrame(frames[1]);
		}
	}
	
	@Override
	public void setVisible(boolean visible) {
		// Disabling the item while hidden stops taps on an invisible button from restarting the
		// game.
		item.setIsEnabled(visible);
		super.setVisible(visible);
	}

}
