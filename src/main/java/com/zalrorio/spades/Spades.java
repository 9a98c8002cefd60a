/*
 * Activity that loads saved settings, creates the shared sound manager, starts the cocos2d
 * director at 60 frames per second on the menu scene and loads an interstitial ad. Settings live
 * in the private "Setting" preferences under boolean keys "sound" and "effect", both defaulting to
 * true, and each setter commits at once. onFinisheadMobWallsAdsThread shows a loaded ad on the UI
 * thread and requests the next one. onDestroy ends the director, releases the sounds and exits the
 * process.
 */
package com.zalrorio.spades;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zalrorio.spades.scene.MenuScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class Spades extends Activity {
	
	boolean runningThread = true;
	Thread adThread;
	private InterstitialAd interstitialAd = null;
	String adIdentification = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";  
	private SharedPreferences prefs = null;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Assigned first because getEffect, two lines below, reads prefs.
		prefs = getSharedPreferences("Setting", Context.MODE_PRIVATE);
		
	    SoundManager.createSoundMgr(this);
	    SoundManager.sharedSoundManager().setEffectMute(getEffect());
		
        CCGLSurfaceView glSurfaceView = new CCGLSurfaceView(this);
	
        CCDirector.sharedDirector().setScreenSize(CCDirector.sharedDirector().winSize().width, 
        		CCDirector.sharedDirector().winSize().height);
	
        CCDirector.sharedDirector().getActivity().setContentView(glSurfaceView);
        CCDirector.sharedDirector().attachInView(glSurfaceView);
        CCDirector.sharedDirector().setAnimationInterval(1.0f/60);
        CCDirector.sharedDirector().setDisplayFPS(false);
        
        // 初始切換到 menu 場景
        CCDirector.sharedDirector().runWithScene(MenuScene.scene(this));
        
        startAdMobWallsAds();
	}
	
	public void displayInterstitial() { 
		  // An ad that has not finished loading is skipped, not queued.
		  if (interstitialAd.isLoaded()) { 
		    interstitialAd.show(); 
		  } 
		}
	
	public void startAdMobWallsAds() 
	{ 
		  // Each call builds a new ad object and replaces the previous one before requesting a
		  // fresh ad.
		  interstitialAd = new InterstitialAd(this); 
		  interstitialAd.setAdUnitId(adIdentification); 
		  AdRequest adRequest = new AdRequest.Builder().build(); 
		  interstitialAd.loadAd(adRequest); 
	}
	
	@Override
	protected void onDestroy() {
		CCDirector.sharedDirector().end();
		SoundManager.releaseSoundMgr();
		System.exit(1);
	    super.onDestroy();
	}
	
	public boolean getSound(){
		return prefs.getBoolean("sound", true);
	}
	public boolean getEffect(){
		return prefs.getBoolean("effect", true);
	}
	public void setSound(boolean enable){
		SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean("sound", enable);
    	editor.commit();
	}
	public void setEffect(boolean enable){
		SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean("effect", enable);
    	editor.commit();
	}
	
	//Show Ads Functions
	public void onFinisheadMobWallsAdsThread()
	{
		Thread thread = new Thread(){
		public void run()
			{
			// The ad calls run on the UI thread, and any exception from showing or reloading is
			// swallowed here.
			Spades.this.runOnUiThread(new Runnable() 
			{
			      public void run() 
			      {
						try
						{
						displayInterstitial();
						startAdMobWallsAds();
						}
						catch (Exception e)
						{
						}
			      }
			});
			}
		};
		    thread.start();
	}
}
