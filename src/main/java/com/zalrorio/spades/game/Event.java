/*
 * Value object that Game queues to describe one step of play: a code from the constants below, the
 * seat it concerns (-1 for none) and optional cards. Only the state can change after creation; it
 * starts at 2, and setState returns the value just stored.
 */
package com.zalrorio.spades.game;

public class Event {
	public static final int GET_CARD = 0x0001;
	public static final int PLAY_ROUND = 0x0002;
	public static final int THROW_CARD = 0x0003;
	public static final int NEXT_PLAYER = 0x0004;
	public static final int NEXT_ROUND = 0x0005;
	public static final int BID = 0x0006;
	public static final int GAME_OVER = 0x000C;
	
	private int mEvent = 0;
	private int mPlayer = 0;
	private int mState = 0;
	private int[] mCards = null;

	private Event(int event, int player, int[] cards){
		mEvent = event;
		mState = 2;
		mPlayer = player;
		mCards = cards;
	}
	public static Event event(int event, int player, int[] cards){
		return new Event(event, player, cards);
	}

	public int getEvent(){
		return mEvent;
	}
	
	public int getPlayer(){
		return mPlayer;
	}

	public int[] getCards(){
		return mCards;
	}

	public int getState(){
		return mState;
	}
	
	public int setState(int state){
		mState = state;
		return mState;
	}
}
