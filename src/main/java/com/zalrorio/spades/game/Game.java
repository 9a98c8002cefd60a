/*
 * Runs a four-seat Spades game on its own thread: it deals all 52 cards, steps through tricks with
 * computer play for every seat except the watcher, and decides each trick winner. Progress is
 * reported by appending Event objects to a shared Vector read through getEvents. Computer seats
 * act only while that queue is empty. createPlayer must fill seats 0 to 3 before initPlayers or
 * dealing, since both index every seat.
 */
package com.zalrorio.spades.game;

import java.util.Random;
import java.util.Vector;

public class Game implements Runnable {
	public static final int TEAM_OUR = 0;
	public static final int TEAM_ENEMY = 1;
	public static final int TEAM_COUNT = 2;

	private Vector<Integer> mCards = new Vector<Integer>();
	private Player[] mPlayers = new Player[SPADES_PLAYER_COUNT];
	
	public static final int SPADES_PLAYER_COUNT = 4;
	public static final int SPADES_TYPE_CARDS = 4;
	public static final int SPADES_CARD_NUM_TYPE = 13;
	public static final int SPADES_INIT_CARD_NUM = 13;

	public static final int CARD_TYPE_DIAMOND = 0; //方塊 
	public static final int CARD_TYPE_CLUB = 1; //梅花
	public static final int CARD_TYPE_HEART = 3; //紅心
	public static final int CARD_TYPE_SPADE = 3; //黑桃
	
	private Thread mThread = new Thread(this);
	private Vector<Event> mEvents = new Vector<Event>();
	/**
	 * Seat of the human viewer, never auto-played; while it is -1, every seat is auto-played.
	 */
	private int mPlayerId = -1;
	private int mCurrentPlayer = 0;
	private int mFirstPlayer = 0;
	/**
	 * Position within the current trick, normally 0 to 4; 4 means all four cards are down.
	 */
	private int mPlayerIndex = 0;
	private boolean loop = true;
	/**
	 * The run loop works only while this is true, so stopRound clearing it halts play without
	 * ending the thread.
	 */
	private volatile boolean pause = true;
	private int mCardType = -1;
	private int [] scoreBid= new int[TEAM_COUNT];
	private int [] scoreNil= new int[TEAM_COUNT];
	private int [] roundBag= new int[TEAM_COUNT];
	private int [] totalBag= new int[TEAM_COUNT];
	private int [] roundScore= new int[TEAM_COUNT];
	private int [] totalScore= new int[TEAM_COUNT];
	protected int firstCard =-1;
	
	public Game(){
		mFirstPlayer = 0;
		mCurrentPlayer = mFirstPlayer;//當前出牌者
		mPlayerIndex = 0; //出牌順序
 
	}
	// card = suit * 100 + rank
	private void initCards(){
		mCards.clear();
		for(int type=0; type < SPADES_TYPE_CARDS; type++){
			for(int number=0; number<SPADES_CARD_NUM_TYPE; number++){
				// Card code is suit times 100 plus rank, so suit 2 rank 5 is 205; dividing by 100
				// gives the suit, and within one suit a larger code ranks higher.
				mCards.add(type*100+number);
			}
		}
	}
	private int getCard(){
		Random r = new Random();
		// Draws uniformly from the cards left and removes the pick, so no card repeats until
		// initCards refills the deck.
		int n = r.nextInt(mCards.size());
		
		int v = mCards.get(n);
		mCards.remove(n);
		return v;
	}
	
	public Player createPlayer(int id){
		Player p = new Player(this, SPADES_PLAYER_COUNT);
		mPlayers[id] = p;
		return p;
	}
	
	public void initPlayers(){
		// Each seat gets the next three seats in order; for example, seat 2 gets 3, 0, 1.
		mPlayers[0].setPlayer(mPlayers[1], mPlayers[2], mPlayers[3]);
		mPlayers[1].setPlayer(mPlayers[2], mPlayers[3], mPlayers[0]);
		mPlayers[2].setPlayer(mPlayers[3], mPlayers[0], mPlayers[1]);
		mPlayers[3].setPlayer(mPlayers[0], mPlayers[1], mPlayers[2]);
	}
	
	public Player getPlayer(int id){
		return mPlayers[id];
	}
	
	public void startRound(){
		mCardType = -1;

		// A Java thread cannot be restarted, so a live thread is only set running again.
		if(mThread.isAlive()){
			pause = true;
		}else{
			loop = true;
			pause = true;
			mThread.start();
		}
	}
	
	public void stopRound(){
		pause = false;
	}
	
	
	public Vector<Event> getEvents(){
		return mEvents;
	}

	/**
	 * Who is watching
	 * @param id
	 */
	public void setPlayerId(int id){
		mPlayerId = id;
	}
	
	private void nextRound(){
		mFirstPlayer++;
		// Lead for the next hand moves one seat on, wrapping 3 to 0.
		mFirstPlayer %= SPADES_PLAYER_COUNT;
		mCurrentPlayer = mFirstPlayer;
		mPlayerIndex = 0;			
	}
	
	public int getCurrentPlayerId(){
		// Counts from the trick leader: leader 2 at position 3 gives (2+3)%4 = 1, and position 4
		// wraps back to the leader.
		return (mCurrentPlayer + mPlayerIndex % SPADES_PLAYER_COUNT) % SPADES_PLAYER_COUNT;
	}
	
	private void nextOrder(){
		mPlayerIndex++;
		// Wraps only above 4, so the index stays at 4 after the fourth card, which lets run see
		// the trick is complete.
		if(mPlayerIndex > SPADES_PLAYER_COUNT) mPlayerIndex %= SPADES_PLAYER_COUNT;
	}
	
	public void startGame(){
		mFirstPlayer = 0;
		mCurrentPlayer = mFirstPlayer; // 當前出牌者
		mPlayerIndex = 0; // 出牌順序
		totalScore[0]=0;
		totalScore[1]=0;
		totalBag[0]=0;
		totalBag[1]=0;
		roundScore[0]=0;
		roundScore[1]=0;
		roundBag[0]=0;
		roundBag[1]=0;
		dealCard();
	}

	public void dealCard() {
		initCards();
		for (int i = 0; i < SPADES_PLAYER_COUNT; i++) {
			Player p = getPlayer(i);
			p.cards.clear();
			p.throwedCard = -1;
			for (int t = 0; t < SPADES_TYPE_CARDS; t++) {
				p.cardCount[t] = 0;
			}
			// 13張牌
			for (int number = 0; number < SPADES_INIT_CARD_NUM; number++) {
				int card = getCard();
				p.addCard(card);
			}
		}
		mEvents.add(Event.event(Event.GET_CARD, -1, null));
		// Queues one BID per seat in play order from the current leader, using nextOrder to step
		// seats, then resets the position so play starts at the leader.
		for (int i = 0; i < SPADES_PLAYER_COUNT; i++) {
			mEvents.add(Event.event(Event.BID, getCurrentPlayerId(), null));
			nextOrder();
		}
		mPlayerIndex = 0;
		mEvents.add(Event.event(Event.PLAY_ROUND, -1, null));
	}
	
	private int autoPlay(){
		Player p = getPlayer(getCurrentPlayerId());
		// A seat that has already thrown gives -1, which run treats as a finished trick.
		if(p.throwedCard == -1){
			return p.autoPlay(mPlayerIndex%SPADES_PLAYER_COUNT);
		}
		return -1;
	}
	
	public int playPlayer(int card){
		Player p = getPlayer(getCurrentPlayerId());
		// Accepted only if this seat has not yet thrown and Player.play allows the card; otherwise
		// it returns -1 and queues nothing.
		if((p.throwedCard == -1) && p.play(card, mPlayerIndex%SPADES_PLAYER_COUNT)){
			mEvents.add(Event.event(Event.THROW_CARD, getCurrentPlayerId(), new int[]{card}));
			nextOrder();
			return card;
		}
		return -1;
	}

	public void run() {
		while(loop){
			if(!pause) continue;
			
			if((mEvents.size() == 0) && (getCurrentPlayerId() != mPlayerId)){
				int card = autoPlay();
				if(card == -1){
					finishTurn();
					continue;//不延時
				}else{
					mEvents.add(Event.event(Event.THROW_CARD, getCurrentPlayerId(), new int[]{card}));
					nextOrder();
				}
			}else{
				// When the watcher leads, autoPlay never reaches the leader, so the finished trick
				// is detected here once position is 4 and the watcher's card is down.
				if((mPlayerIndex == SPADES_PLAYER_COUNT) && (getCurrentPlayerId() == mPlayerId)){
					
					Player p = getPlayer(getCurrentPlayerId());
					if(p.throwedCard != -1){
						finishTurn();
					}
					
				}
			}

		}
		
	}
	
	private void finishTurn(){
		mPlayerIndex = 0;
				
		int[] cards = new int[SPADES_PLAYER_COUNT];
		for(int i=0; i<SPADES_PLAYER_COUNT; i++){
			cards[i] = mPlayers[i].throwedCard;
		}
		
		// Starting from the leader and checking seats in index order, a card takes over if it
		// matches the best card's suit with a higher code, or is a spade (suit 3) against another
		// suit. For cards 105, 112, 302, 310 the best becomes seat 1, then 2, then 3.
		int win_id = mCurrentPlayer;
		for(int i=0; i<SPADES_PLAYER_COUNT; i++){
			boolean b = false;
			if((cards[i]/100) == (cards[win_id]/100)){
				b = cards[i]>cards[win_id];
			}else{
				b = (cards[i]/100) == SPADES_TYPE_CARDS-1;
			}
			if(b) win_id = i;
		}

		nextTurn(win_id);
	}
	
	private void nextTurn(int win_id){
		mCurrentPlayer = win_id;
		Player p = getPlayer(mCurrentPlayer);
		p.setWinner();
		setCardType(-1);
		mEvents.add(Event.event(Event.NEXT_PLAYER, mCurrentPlayer, null));
		// Seat 0's empty hand ends the hand, so NEXT_ROUND is queued and the lead rotates.
		if(mPlayers[0].cards.size() == 0){
			mEvents.add(Event.event(Event.NEXT_ROUND, mCurrentPlayer, null));
			nextRound();
		}
		//先清空等下畫面更新再重整
		for(int i=0; i<SPADES_PLAYER_COUNT; i++){
			mPlayers[i].throwedCard = -1;			
		}	
	}
	
	public void setCardType(int type){
		mCardType = type;
	}
	
	public int getCardType(){
		return mCardType;
	}

	/**
	 * Teams are seats 0+2 and 1+3. Returns six values per team: scoreBid, scoreNil, roundBag,
	 * totalBag, roundScore, totalScore. Example: bid 5, won 7 → 50 + 2 = 52. Bid 5, won 4 → -50.
	 */
	public int[] calcScore() {
		//-------our ---------	
		int bid= mPlayers[0].getBid() + mPlayers[2].getBid(); //叫牌數
		int winner= mPlayers[0].getWinner() + mPlayers[2].getWinner();//贏去數
		if (bid > winner) { //叫牌數大於贏去數
			scoreBid[0]=-1*bid*10;
			roundBag[0]=0;
		} else {
			roundBag[0]=(winner-bid); //剩餘牌的計算
			scoreBid[0]=bid*10;
		}

		// A team loses 100 when either partner bid 0 and took a trick, and gains 100 when one bid
		// 0, took none and the partner made their bid. Later checks overwrite earlier ones, so any
		// +100 case replaces -100.
		scoreNil[0]=0;
		if ((mPlayers[0].getBid()==0 && mPlayers[0].getWinner()>0)||(mPlayers[2].getBid()==0 && mPlayers[2].getWinner()>0)) { //叫牌不中
			scoreNil[0]=-100;
		}
		if ((mPlayers[0].getBid()==0 && mPlayers[0].getWinner()==0) && mPlayers[2].getBid()<=mPlayers[2].getWinner() ) { //叫牌中
			scoreNil[0]=100;
		}
		if ((mPlayers[2].getBid()==0 && mPlayers[2].getWinner()==0) && mPlayers[0].getBid()<=mPlayers[0].getWinner()) { //叫牌中
			scoreNil[0]=100;
		}
		//累積扣10分數計算
		totalBag[0]+=roundBag[0];
		roundScore[0]=scoreBid[0]+scoreNil[0]+roundBag[0]; //本輪總分
		totalScore[0]+=roundScore[0]; //總分
		// Every 10 accumulated overtricks cost 100. Example: totalBag 12 becomes 2 and 100 is
		// taken off. At most one deduction per call.
		if (totalBag[0]>=10){
			totalBag[0]-=10;
			totalScore[0]=totalScore[0]-100;
		}

		//-------enemy ---------
		bid= mPlayers[1].getBid() + mPlayers[3].getBid(); //叫牌數
		winner= mPlayers[1].getWinner() + mPlayers[3].getWinner();//贏取牌組
		if (bid > winner) { //叫牌數大於贏取牌組
			scoreBid[1]=-1*bid*10;
			roundBag[1]=0;
		} else {
			roundBag[1]=(winner-bid); //剩餘牌的計算
			scoreBid[1]=bid*10;
		}
		scoreNil[1]=0;
		if ((mPlayers[1].getBid()==0 && mPlayers[1].getWinner()>0)||(mPlayers[3].getBid()==0 && mPlayers[3].getWinner()>0)) { //叫牌不中
			scoreNil[1]=-100;
		}
		if ((mPlayers[1].getBid()==0 && mPlayers[1].getWinner()==0) && mPlayers[3].getBid()<=mPlayers[3].getWinner() ) { //叫牌中
			scoreNil[1]=100;
		}
		if ((mPlayers[3].getBid()==0 && mPlayers[3].getWinner()==0) && mPlayers[1].getBid()<=mPlayers[1].getWinner()) { //叫牌中
			scoreNil[1]=100;
		}
		//累積扣10分數計算
		totalBag[1]+=roundBag[1];
		roundScore[1]=scoreBid[1]+scoreNil[1]+roundBag[1]; //本輪總分
		totalScore[1]+=roundScore[1]; //總分
		if (totalBag[1]>=10){
			totalBag[1]-=10;
			totalScore[1]=totalScore[1]-100;
		}

		int[] ret={scoreBid[0], scoreNil[0], roundBag[0], totalBag[0],roundScore[0],totalScore[0],
				scoreBid[1], scoreNil[1], roundBag[1], totalBag[1],roundScore[1],totalScore[1] };

		return ret;
	}
	
}
