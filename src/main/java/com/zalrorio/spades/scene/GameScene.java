/*
 * Drives a Spades match by polling the game's event queue every 0.05 seconds from update. Each
 * event moves from state 2 (new) to 1 (in progress) to 0 (done). The handlers animate cards or
 * show the bid, result and game-over layers, then call clearEvent when their delay or animation
 * ends, and update removes the finished event and moves to the next one. Touches on the human's
 * hand select a card, and two releases in a row on the same card play it. The constructor runs
 * init, then initGame, then startGame.
 */
package com.zalrorio.spades.scene;

import android.app.Activity;
import android.view.MotionEvent;

import com.zalrorio.nodes.LandscapeScene;
import com.zalrorio.spades.SoundManager;
import com.zalrorio.spades.Spades;
import com.zalrorio.spades.game.Event;
import com.zalrorio.spades.game.Game;
import com.zalrorio.spades.game.Player;
import com.zalrorio.spades.scene.game.BidLayer;
import com.zalrorio.spades.scene.game.Card;
import com.zalrorio.spades.scene.game.DeckLayer;
import com.zalrorio.spades.scene.game.GameOver;
import com.zalrorio.spades.scene.game.PlayerCard;
import com.zalrorio.spades.scene.game.ResultLayer;
import com.zalrorio.spades.scene.game.ScoreLayer;

import java.util.Vector;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * The Game scene for Spades game
 *
 */
public class GameScene extends LandscapeScene {
	
	/**
	 * Seat of the human; mPlayerCards[PLAYER_ID] is this player's hand.
	 */
	public final static int PLAYER_ID = 0;
	/**
	 * One hand view per seat, indexed by the same player id the game uses.
	 */
	private PlayerCard[] mPlayerCards = new PlayerCard[Game.SPADES_PLAYER_COUNT];
	public DeckLayer mLayerDeckThrow = null;
	public Game mGame = new Game();
	
	/** Spades activity */
	private Spades mActivity = null;

	private BidLayer layerBid;
	private ResultLayer layerResult;
	private ScoreLayer layerScore;
	private GameOver layerOver = null;
	
	/**
	 * Sprites are indexed suit*13 + rank, so card id 312 maps to 3*13 + 12 = 51, as gameGetCards
	 * computes.
	 */
	private Card[] mCards = new Card[52];
	
	
	/**
	 * Counter that actionGetCard decrements, clearing the current event when it reaches zero;
	 * gameGetCards overwrites it for each seat, so it ends holding the last seat's hand size.
	 */
	private int animatedCount = 0;
	/**
	 * Offsets, indexed by the trick winner's id, that the thrown-card layer slides to: index 0
	 * moves down, 1 left, 2 up, 3 right.
	 */
	private CGPoint[] posAway = {	CGPoint.make(0.0f, -640),
									CGPoint.make(-960, 0.0f),
									CGPoint.make(0.0f, 640),
									CGPoint.make(960, 0.0f)};
	
	
	/**
	 * touch2 is the hand index under the latest touch (-1 for none). touch1 keeps the previous
	 * release, so two releases on the same card make them equal.
	 */
	private int touch1 = -1;
	private int touch2 = -1;


    public static CCScene scene(Activity activity)  {
		CCScene scene = new Scene();
		GameScene layer = new GameScene(activity);
		scene.addChild(layer);
		return scene;
	}        
	
	public GameScene(Activity activity) {
		super(activity);
		
		this.mActivity = (Spades)activity;
		
		init();
		
		initGame();
		
		startGame();
	}
	
	private void initGame()
	{
		mGame.setPlayerId(PLAYER_ID);
		for (int i = 0; i < Game.SPADES_PLAYER_COUNT; i++)
		{
			mGame.createPlayer(i);
		}
		
		mGame.initPlayers();
		
		// Starts the polling loop; update unschedules itself on entry and reschedules on every
		// path.
		schedule("update", 0.05f);
	}
	
	/**
	 * Game body
	 */
	public void startGame()
	{
		// Touch stays off until update sees an empty queue on the human's turn.
		setIsTouchEnabled(false);
		mGame.startGame();
	}
	
	/**
	 * init background
	 */
	@Override
	protected void initBG()
	{
		CCSprite sprite = CCSprite.sprite("table.png");
		sprite.setPosition(winSize.width / 2, winSize.height / 2);
		addChild(sprite);
	}

	/**
	 * onExit
	 */
	@Override
	public void onExit() {
		// Drops the frames that initSP loaded from cards.plist.
		CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
		super.onExit();
	}
	
	/**
	 * init player cards, card sprites and layers
	 */
	@Override
	protected void initSP() {
        CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("cards.plist");
		
        /**
         * load player cards
         */
        for (int i = 0; i < Game.SPADES_PLAYER_COUNT; i++)
        {
        	mPlayerCards[i] = new PlayerCard(this, i);
        	this.addChild(mPlayerCards[i]);
        }
        
        /**
         * load card sprites and throwed cards layer
         */
        for (int i = 0; i < mCards.length; i++)
        {
        	// Sprite i holds id suit*100 + rank, with 13 ranks per suit: i = 31 gives
        	// 31/13*100 + 31%13 = 205.
        	mCards[i] = new Card(i / Game.SPADES_CARD_NUM_TYPE * 100 + i % Game.SPADES_CARD_NUM_TYPE);
        	// Hidden until dealt; gameGetCards makes each dealt sprite visible.
        	mCards[i].setVisible(false);
        }
        mLayerDeckThrow = new DeckLayer();
        this.addChild(mLayerDeckThrow);
        
		/**
		 * 下注层的功能
		 */
		layerBid = new BidLayer(getActivity(), this);
		layerBid.setPosition(0, 0);
		addChild(layerBid);
		layerBid.setVisible(false);
		
		/**
		 * 结算层功能
		 */
		
		layerResult = new ResultLayer(getActivity(), this);
		layerResult.setPosition(0, 0);
		addChild(layerResult);
		layerResult.setVisible(false);
		
		/**
		 * 记分层功能
		 */
		layerScore = new ScoreLayer(getActivity());
		layerScore.setPosition(0, 0);
		addChild(layerScore);
		
		/**
		 * 游戏结束层功能
		 */
		layerOver = new GameOver(getActivity(), this);
		layerOver.setPosition(0, 0);
		addChild(layerOver);
		layerOver.setVisible(false);
	}

	@Override
	protected void initLabel() {
		
	}
	
	public void actionRestart(Object sender)
	{
		setIsTouchEnabled(false);
		
		layerOver.setVisible(false);
		for (int i = 0; i < mCards.length; i++)
		{
			Card card = mCards[i];
			// Detaches each sprite without cleanup so the same objects are reused by the next
			// deal, and resets its scale to 1.
			card.removeFromParentAndCleanup(false);
			card.setScale(1.0f);
		}
		
		for (int i = 0; i < Game.SPADES_PLAYER_COUNT; i++)
		{
			mPlayerCards[i].drawInit();
			mPlayerCards[i].empty();
		}
		
		// Resets the four displayed totals to zero before the new match begins.
		int[] score = {0, 0, 0, 0};
		layerScore.drawScore(score);
		
		mGame.startGame();
	}
	
	public void onSound(Object sender)
	{
		mActivity.setSound(!mActivity.getSound());
	}
	
	public void onEffect(Object sender)
	{
		mActivity.setEffect(!mActivity.getEffect());
	}
	
	/**
	 * Update game event
	 */
	public void update(float delta)
	{
		unschedule("update");
		
		// Blocks input whenever it is not the human's turn, even while events are pending.
		if (mGame.getCurrentPlayerId() != PLAYER_ID)
		{
			setIsTouchEnabled(false);
		}
		
		// 如果没有事件，则激活游戏
		if (mGame.getEvents().size() == 0)
		{
			if (mGame.getCurrentPlayerId() == PLAYER_ID)
			{
				setIsTouchEnabled(true);
			}
			
			schedule("update", 0.05f);
			return;
		}
		
		// Only the head of the queue is handled, so events run strictly in order.
		Event event = mGame.getEvents().get(0);
		
		// 如果此事件正被处理中
		if (event.getState() == 1)
		{
			schedule("update", 0.05f);
			return;
		}
		// 如果此事件已处理完毕
		else if (event.getState() == 0)
		{			
			// A finished event refreshes the human hand: all cards are disabled on another
			// player's turn; on the human's turn the current lead suit is passed to
			// refreshDisable.
			if (mGame.getCurrentPlayerId() != PLAYER_ID)
			{
				mPlayerCards[PLAYER_ID].refresh(false);
				mPlayerCards[PLAYER_ID].disableAll();
			}
			else
			{
				mPlayerCards[PLAYER_ID].refreshDisable(mGame.getCardType());
			}
			// This is the only place an event is removed, and only once it reaches state 0.
			mGame.getEvents().remove(0);
			schedule("update", 0.05f);
			return;
		}
		// 未处理的事件
		else if (event.getState() == 2)
		{		
			// 将本事件状态置为处理中
			event.setState(1);
			schedule("update", 0.05f);
		}
		else
		{
			schedule("update", 0.05f);
			return;
		}
						
		switch (event.getEvent())
		{
			case Event.GET_CARD:
				gameGetCards(event);
				break;
				
			case Event.PLAY_ROUND:
				gamePlayRound(event);
				break;
			
			case Event.THROW_CARD:
				gameThrowCard(event);
				break;
				
			case Event.NEXT_PLAYER:
				gameNextPlayer(event);
				break;
				
			case Event.NEXT_ROUND:
				gameNextRound(event);
				mActivity.onFinisheadMobWallsAdsThread();
				break;
				
			case Event.BID:
				gameBid(event);
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * deal the cards
	 * @param event
	 */
	private void gameGetCards(Event event)
	{
		for (int i = 0; i < Game.SPADES_PLAYER_COUNT; i++)
		{
			PlayerCard layout = mPlayerCards[i];
			Vector<Integer> cards = mGame.getPlayer(i).getCards();
			animatedCount = cards.size();
			for (int j = 0; j < cards.size(); j++)
			{
				
				Card sp = mCards[cards.get(j) / 100 * Game.SPADES_CARD_NUM_TYPE + cards.get(j) % 100];
				layout.addCard(sp);
				sp.setVisible(true);
				sp.setRotation(0.0f);
			}
			layout.refresh(true);
		}
		SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.CARD_DEAL);
		// The deal event completes after a fixed one-second delay.
		this.runAction(CCSequence.actions(
				CCDelayTime.action(1.0f),
				CCCallFuncN.action(this, "clearEvent")));
	}
	/**
	 * 下注
	 * @param event
	 */
	private void gameBid(Event event)
	{
		int playerId = event.getPlayer();
		//其他玩家计算下注
		if (playerId != PLAYER_ID)
		{
			Player player = mGame.getPlayer(playerId);
			player.bid();
			mPlayerCards[playerId].drawBid(player.getBid());
			mPlayerCards[playerId].drawWin(player.getWinner());
			SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.BID_OTHER);
			this.runAction(CCSequence.actions(
					CCDelayTime.action(1.0f),
					CCCallFuncN.action(this, "clearEvent")));
		}
		else
		{
			//下注期间禁用触摸
			setIsTouchEnabled(false);
			//弹出下注层
			layerBid.setVisible(true);
		}
	}
	
	public void actionGetCard(Object sender)
	{
		animatedCount --;
		if (animatedCount == 0)
		{
			clearEvent(null);
		}
	}
	
	/**
	 * mark the current event as processed
	 */
	public void clearEvent(Object sender)
	{
		// Guards against an empty queue. The call only marks the head event done; update removes
		// it on a later tick.
		if (mGame.getEvents().size() == 0)
		{
			return;
		}
		mGame.getEvents().get(0).setState(0);
	}
	
	/**
	 * start playing the round
	 * @param event
	 */
	private void gamePlayRound(Event event)
	{
		// Marked done at once because no animation is involved.
		clearEvent(null);
		mGame.startRound();
	}
	
	/**
	 * throw the card to the desk
	 * @param event
	 */
	private void gameThrowCard(Event event)
	{
		int position = event.getPlayer();
		int card = event.getCards()[0];
		// actionThrowCard is passed by name as the arrival callback, so the throw event completes
		// when the card reaches the desk.
		Card cardSprite = mPlayerCards[position].setThrowCard(card, "actionThrowCard");
		if (cardSprite.getCardId() / 100 == Game.CARD_TYPE_SPADE)
		{
			SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.CARD_SPADE);
		}
		else
		{
			SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.CARD_THROW);
		}
	}
	
	/**
	 * callback when the thrown card has arrived on the desk
	 * @param sender
	 */
	public void actionThrowCard(Object sender)
	{
		clearEvent(null);
	}
		
	private void gameNextPlayer(Event event)
	{
		// Even seat ids get the WIN_OUR sound, odd ids WIN_OTHER.
		if (event.getPlayer() % 2 == 0) {
			SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.WIN_OUR);
		} else {
			SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.WIN_OTHER);
		}
		
		// The lead suit is reset to -1 here only when player 0 takes the trick.
		if (event.getPlayer() == 0)
		{
			mGame.setCardType(-1);
		}
		
		// Pauses half a second, slides the trick toward the winner for one second, then
		// actionNextPlayer empties the layer, returns it to the origin and clears the event.
		CCSequence seq = CCSequence.actions(
				CCDelayTime.action(0.5f),
				CCMoveTo.action(1.0f, posAway[event.getPlayer()]),
				CCCallFuncN.action(this, "actionNextPlayer"));
			
		mLayerDeckThrow.runAction(seq); 
		
		mPlayerCards[event.getPlayer()].drawWin(mGame.getPlayer(event.getPlayer()).getWinner());
	}
	
	public void actionNextPlayer(Object sender)
	{
		CCNode node = (CCNode)sender;
		node.removeAllChildren(false);
		node.setPosition(0.0f, 0.0f);
		clearEvent(null);
	}
	
	private void gameNextRound(Event event)
	{
		int[] iScore = mGame.calcScore();
		// Entries 5, 3, 11 and 9 of calcScore are shown as the four totals; score[0] and score[2]
		// decide game end.
		int[] score = {iScore[5], iScore[3], iScore[11], iScore[9]};
		layerScore.drawScore(score);
		mGame.stopRound();
		// The match ends when either compared total reaches 500 or falls to -500. The win flag is
		// true only if score[0] is strictly higher, so a tie counts as a loss: with 520 against
		// 480 the flag is true.
		if (score[0] >= 500 || score[2] >= 500)
		{
			clearEvent(null);
			layerOver.setVisible(true);
			if (score[0] > score[2])
			{
				layerOver.setWin(true);
			}
			else
			{
				layerOver.setWin(false);
			}
		}
		else if (score[0] <= -500 || score[2] <= -500)
		{
			clearEvent(null);
			layerOver.setVisible(true);
			if (score[0] > score[2])
			{
				layerOver.setWin(true);
			}
			else
			{
				layerOver.setWin(false);
			}
		}
		else
		{
			// Otherwise the event stays in progress until actionNextRound deals again and clears
			// it.
			layerResult.setVisible(true);
			layerResult.drawScore(iScore);
		}
	}
	
	public void actionNextRound()
	{
		// Deals the next hand, resets each seat's view, then completes the pending next-round
		// event.
		mGame.dealCard();
		for (int i = 0; i < Game.SPADES_PLAYER_COUNT; i++)
		{
			mPlayerCards[i].drawInit();
		}
		clearEvent(null);
	}
	
	/**
	 * select the touched card
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		return touchMove(event);
	}
	
	/**
	 * select the touched card
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {	
		return touchMove(event);		
	}
		
	/**
	 * play the card when it was touched twice in a row
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		touchMove(event);
		// Example: press and release on card 4 leaves touch1 = 4. Another press and release on
		// card 4 makes touch1 == touch2 == 4, so playPlayer(4) runs on the human's turn; otherwise
		// the selection is cleared. Both indices then reset to -1.
		if (touch1 == touch2 && touch2 != -1)
		{
			if (mGame.getCurrentPlayerId() != PLAYER_ID)
			{
				animationTouch(-1);
			}
			else
			{
				mGame.playPlayer(touch2);
			}
			touch2 = -1;
			touch1 = -1;
		}
		else
		{			
			// A release on a different card, or on no card, becomes the new reference for the next
			// release.
			touch1 = touch2;
		}
		
		return super.ccTouchesEnded(event);
	}
	
	/**
	 * look for the seleceted card number of players hand card vector
	 * @param event touch location
	 * @return always true
	 */
	private boolean touchMove(MotionEvent event)
	{
		CGPoint pt = convertTouchToNodeSpace(event);
		PlayerCard playcard = mPlayerCards[PLAYER_ID];
		
		int sel = -1; 
		// Scans from the last card down so the topmost of overlapping cards wins the hit test.
		for (int i = playcard.size() - 1; i >= 0; i--)
		{	
			Card card = playcard.getCard(i);

			if (CGRect.containsPoint(card.getBoundingBox(), pt))
			{
				sel = i;
				break;
			}
		}
		
		touch2 = sel;
		animationTouch(sel);
		
		return true;
	}
	
	/**
	 * show the pointer animation in the touched card
	 * @param select seleceted card number
	 */
	private void animationTouch(int select)
	{
		mPlayerCards[PLAYER_ID].selectCard(select);
	}
	
	/**
	 * 下注
	 */
	public void bid(int bidValue)
	{
		Player player = mGame.getPlayer(PLAYER_ID);
		// setBid stores the human's value and also zeroes the trick count shown next to it.
		player.setBid(bidValue);
		PlayerCard playerCard = mPlayerCards[PLAYER_ID];
		playerCard.drawBid(player.getBid());
		playerCard.drawWin(player.getWinner());
		SoundManager.sharedSoundManager().playEffect(SoundManager.EffectSoundType.BID_ME);
		this.runAction(CCSequence.actions(
				CCDelayTime.action(1.0f),
				CCCallFuncN.action(this, "clearEvent")));
	}
	
	@Override
	protected void initMenu() {
		CCMenuItem itemSound = CCMenuItemImage.item("btnSound.png", "btnSound.png", this, "onSound");
		itemSound.setPosition(895, 612);
		
		CCMenuItem itemEffect = CCMenuItemImage.item("btnEffect.png", "btnEffect.png", this, "onEffect");
		itemEffect.setPosition(895, 562);
		
		CCMenu menu = CCMenu.menu(itemSound, itemEffect);
		addChild(menu);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
	}

}
