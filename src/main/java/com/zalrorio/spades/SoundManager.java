/*
 * Keeps one shared instance that preloads nine sound effects from raw resources and plays them by
 * enum value. createSoundMgr must run before sharedSoundManager or releaseSoundMgr, because both
 * use the stored instance. An effect plays only while the flag given to setEffectMute is true.
 */
package com.zalrorio.spades;

import android.app.Activity;

import org.cocos2d.sound.SoundEngine;

public class SoundManager {
   
	private static SoundManager _sharedSoundManager;
	private SoundEngine soundEngine = SoundEngine.sharedEngine();
	private int[] idEffect;
	private boolean mbEffectMute;
	private Activity _activity = null;
	
	public enum EffectSoundType{
		BID_ME,
		BID_OTHER,
		WIN_OUR,
		WIN_OTHER,
		GAME_WIN,
		GAME_LOSE,
		CARD_DEAL,
		CARD_SPADE,
		CARD_THROW
	}
	
	private SoundManager(Activity activity){
		_activity = activity;
		
		// Entries line up with EffectSoundType ordinals, so a new enum value needs its resource at
		// the same index.
		idEffect = new int[]{
				R.raw.bid_me,
				R.raw.bid_other,
				R.raw.win_our,
				R.raw.win_other,
				R.raw.game_win,
				R.raw.game_lose,
				R.raw.card_deal,
				R.raw.card_spade,
				R.raw.card_throw
		};
		
		soundEngine.unmute();
		for(int i=EffectSoundType.BID_ME.ordinal(); i<=EffectSoundType.CARD_THROW.ordinal(); i++){
			soundEngine.preloadEffect(_activity, idEffect[i]);
		}
	}
   
	static public void createSoundMgr(Activity activity){
		_sharedSoundManager = new SoundManager(activity);
	}
	
	static public void releaseSoundMgr(){
		_sharedSoundManager.releaseAll();
		_sharedSoundManager = null;
	}
	
	static public SoundManager sharedSoundManager(){
		return _sharedSoundManager;
	}
    
    public void setEffectMute(boolean value){
        mbEffectMute = value;
    }
    
    public void playEffect(EffectSoundType esound){
		// Returns silently while the flag is false; Spades sets the flag from the saved "effect"
		// preference.
		if(!mbEffectMute) return;
        SoundEngine.sharedEngine().playEffect(_activity, idEffect[esound.ordinal()]);
    }

    private void releaseAll(){
        soundEngine.realesAllEffects();
        soundEngine.realesAllSounds();
    }
}
