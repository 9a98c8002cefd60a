/*
 * Builds the main menu: a background sprite plus a menu of three image buttons. Start and help
 * each replace the running scene through the director with a freshly built GameScene or HelpScene.
 * More leaves the game through an Android intent instead.
 */
package com.zalrorio.spades.scene;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalrorio.nodes.LandscapeScene;
import com.zalrorio.spades.R;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MenuScene extends LandscapeScene {

	public static CCScene scene(Activity activity) {
		CCScene scene = new Scene();
		scene.addChild(new MenuScene(activity));
		return scene;
	}

	public MenuScene(Activity activity) {
		super(activity);
		this.init();
	}


	@Override
	protected void initBG() {
		CCSprite sprite = CCSprite.sprite("menu.png");
		sprite.setPosition(CGPoint.make(480, 320));
		addChild(sprite);
	}

	@Override
	protected void initSP() {
		
		
	}
	

	@Override
	protected void initMenu() {


		// The string names the method called on this target when tapped, so it must match a public
		// method taking one Object, like actionStart below.
		CCMenuItem itemStart = CCMenuItemImage.item("btnStart.png", "btnStart.png", this, "actionStart");
		itemStart.setPosition(401, 80);
		
		CCMenuItem itemHelp = CCMenuItemImage.item("btnHelp.png", "btnHelp.png", this, "actionHelp");
		itemHelp.setPosition(596, 80);

		CCMenuItem itemMore = CCMenuItemImage.item("btnMore.png", "btnMore.png", this, "actionMore");
		itemMore.setPosition(860, 31);
		
		CCMenu menu = CCMenu.menu(itemStart, itemHelp, itemMore);
		addChild(menu);
		// With the menu anchored and placed at the origin, the item positions above are in the
		// scene's own coordinates.
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		
	}

	@Override
	protected void initLabel() {
	
	}
	
	public void actionStart(Object object) {
		CCDirector.sharedDirector().replaceScene(GameScene.scene(getActivity()));
	}

	public void actionHelp(Object object) {
		CCDirector.sharedDirector().replaceScene(HelpScene.scene(getActivity()));
	}

	/**
	 * Reads the address from the string resource url1 and hands it to an activity that handles
	 * ACTION_VIEW; startActivity throws ActivityNotFoundException if none does.
	 */
	public void actionMore(Object object) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(getActivity().getResources().getString(R.string.url1)));
		getActivity().startActivity(intent);
	}


}
