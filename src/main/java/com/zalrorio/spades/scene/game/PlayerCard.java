/*
 * Holds and draws one seat's hand of cards, plus that seat's bid and wins labels, using the seat
 * index (bottom, left, top, right) to pick positions from fixed coordinate tables. Cards enter
 * through addCard, which keeps them sorted, and refresh lays them out as a centred fan.
 * refreshDisable marks which cards may be played, selectCard lifts one card, and setThrowCard
 * moves a card to the shared throw layer and re-lays the rest. The GameScene passed in supplies
 * game state, the throw layer and the callback target.
 */
package com.zalrorio.spades.scene.game;

import com.zalrorio.spades.game.Game;
import com.zalrorio.spades.game.Player;
import com.zalrorio.spades.scene.GameScene;

import java.util.Vector;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;

public class PlayerCard extends CCLayer {

	/**
	 * Kept in ascending card id order; after refresh each card's list index is also its z-order.
	 */
	private Vector<Card> mCards = new Vector<Card>();
	private int playerId = 0;

	private final String fontname = "arial.ttf";

	private GameScene mGame = null;

	private CCLabel lblBid = null;
	private CCLabel lblWinner = null;

	/**
	 * All four position tables are indexed by playerId, so playerId must be 0 to 3 or the
	 * constructor throws.
	 */
	private final CGPoint[] posBid = { CGPoint.make(786, 89),  // bottom
			CGPoint.make(39, 259), // left
			CGPoint.make(743, 570), // top
			CGPoint.make(843, 281) }; // right
	private final CGPoint[] posWin = { CGPoint.make(786, 64),  // bottom
	CGPoint.make(39, 234), // left
	CGPoint.make(743, 545), // top
	CGPoint.make(843, 256) }; // right

	private final CGPoint[] positionCards =
	{ CGPoint.make(515, 60),  // bottom
	CGPoint.make(180, 320), // left
	CGPoint.make(440, 560), // top
	CGPoint.make(760, 320) }; // right

	private final CGPoint[] positionThrowCard = { CGPoint.make(480, 220),  // bottom
			CGPoint.make(340, 320), // left
			CGPoint.make(480, 400), // top
			CGPoint.make(620, 320) }; // right

	public PlayerCard(GameScene game, int playerId) {
		lblBid = CCLabel.makeLabel(" ", fontname, 20);
		lblWinner = CCLabel.makeLabel(" ", fontname, 20);

		lblBid.setAnchorPoint(0, 0.5f);
		lblWinner.setAnchorPoint(0, 0.5f);

		lblBid.setPosition(posBid[playerId]);
		lblWinner.setPosition(posWin[playerId]);

		addChild(lblBid);
		addChild(lblWinner);
		this.mGame = game;
		this.playerId = playerId;
	}

	public void init() {
		lblBid.setString(" ");
		lblWinner.setString(" ");
	}

	public void empty() {
		for (int i = 0; i < mCards.size(); i++) {
			mCards.get(i).removeFromParentAndCleanup(false);
		}
		mCards.clear();
	}

	// algorithm for insertion sort
	public void addCard(Card card) {
		// Inserts before the first card with a larger id, so equal ids land after existing ones;
		// e.g. ids 105, 210 plus 150 give 105, 150, 210, and a card larger than all is appended.
		if (mCards.size() != 0) {
			for (int i = 0; i < mCards.size(); i++) {
				if (card.getCardId() < mCards.get(i).getCardId()) {
					mCards.add(i, card);
					return;
				}
			}
		}
		mCards.add(card);
	}

	/**
	 * With first true the cards are added as children; otherwise cards already attached are only
	 * reordered, so the true form belongs once after dealing.
	 */
	public void refresh(boolean first) {
		Card card;
		float dx;
		for (int i = 0; i < mCards.size(); i++) {
			card = mCards.get(i);
			if (first) {
				addChild(card, i);
			} else {
				reorderChild(card, i);
			}

			card.showFront(playerId == GameScene.PLAYER_ID);

			dx = card.getBoundingBox().size.width / 3;
			if (playerId == GameScene.PLAYER_ID) {
				dx *= 1.5;
			}
			// Centres the fan on the seat anchor: for 5 cards, (-5 + 2i + 1) gives -4, -2, 0, 2,
			// 4, so the middle card sits on the anchor; 2.1 and 3.6 set horizontal and vertical
			// spread.
			float mdx = dx * (-mCards.size() + 2 * i + 1) / 2.1f;
			float mdy = dx * (-mCards.size() + 2 * i + 1) / 3.6f;

			CGPoint p;
			// Even seats (bottom, top) fan sideways, with other players' spread narrowed by 1.3;
			// odd seats fan vertically.
			if (playerId % 2 == 0) {
				p = (playerId == GameScene.PLAYER_ID) ? CGPoint.ccp(positionCards[playerId].x + mdx, positionCards[playerId].y) : CGPoint
						.ccp(positionCards[playerId].x + mdx / 1.3f, positionCards[playerId].y);
			} else {
				p = CGPoint.ccp(positionCards[playerId].x, positionCards[playerId].y + mdy);
			}

			card.showFront(playerId == GameScene.PLAYER_ID);
			card.setPosition(p);
		}
	}

	/**
	 * Suit is card id / 100. With -1 (leading), spades stay disabled unless the hand holds only
	 * spades. Otherwise led-suit cards are enabled, every card is enabled if the player has none
	 * of that suit, and the rest are disabled.
	 */
	public void refreshDisable(int suit) {
		Card card;
		for (int i = 0; i < mCards.size(); i++) {
			card = mCards.get(i);
			Player p = mGame.mGame.getPlayer(playerId);
			if (suit == -1) {
				if (card.getCardId() / 100 == Game.CARD_TYPE_SPADE) {
					if (p.cardCount[Game.CARD_TYPE_SPADE] == p.getCardCount()) {
						card.setEnable(true);
					} else {
						card.setEnable(false);
					}
				} else {
					card.setEnable(true);
				}
			} else {
				if (card.getCardId() / 100 == suit) {
					card.setEnable(true);
				} else if (p.cardCount[suit] == 0) {
					if (card.getCardId() / 100 == Game.CARD_TYPE_SPADE) {
						card.setEnable(true);
					} else {
						if (card.getCardId() / 100 == Game.CARD_TYPE_SPADE) {
							card.setEnable(true);
						} else {
							card.setEnable(true);
						}
					}
				} else {
					card.setEnable(false);
				}
			}
		}
	}

	public void disableAll() {
		for (int i = 0; i < mCards.size(); i++) {
			mCards.get(i).setEnable(false);
		}
	}

	public Card getCard(int position) {
		return mCards.get(position);
	}

	public int size() {
		return mCards.size();
	}

	/**
	 * Takes the card out of the hand, moves it to this seat's throw spot over 0.5 s, then calls
	 * the named selector on the GameScene with the card; the card's front action, if any, runs
	 * alongside the move.
	 */
	public Card setThrowCard(int idx, String selector) {
		Card card = mCards.get(idx);
		mCards.remove(idx);

		CCIntervalAction a = CCMoveTo.action(0.5f, positionThrowCard[playerId]);
		a = CCSequence.actions(a, CCCallFuncN.action(mGame, selector));
		if (card.frontAction() != null) {
			a = CCSpawn.actions(a, card.frontAction());
		}
		// Detached first because a node may have only one parent.
		card.removeFromParentAndCleanup(false);
		mGame.mLayerDeckThrow.addChild(card, 10);
		card.runAction(a);
		card.setEnable(true);
		// Remaining cards close the gap and take new z-orders.
		refresh(false);

		return card;
	}

	/**
	 * Raises card idx by half its height above the seat's base y and drops every other card to
	 * base, so -1 lowers all. Duration scales with distance: a half-height lift takes (0.5 / 2) *
	 * 0.3 = 0.075 s. Cards already in place are skipped.
	 */
	public void selectCard(int idx) {
		Card card;
		for (int i = 0; i < size(); i++) {
			card = getCard(i);
			CCIntervalAction a;

			if (i == idx) {
				float dy = positionCards[playerId].y + card.getBoundingBox().size.height / 2 - card.getPosition().y;
				if (dy == 0) {
					continue;
				}
				a = CCMoveTo.action((dy / (card.getBoundingBox().size.height) / 2) * 0.3f, CGPoint.ccp(card
						.getPosition().x,
						positionCards[playerId].y + card.getBoundingBox().size.height / 2));
			} else {
				float dy = card.getPosition().y - positionCards[playerId].y;
				if (dy == 0) {
					continue;
				}
				a = CCMoveTo.action((dy / (card.getBoundingBox().size.height) / 2) * 0.3f, CGPoint.ccp(
						card.getPosition().x, positionCards[playerId].y));
			}
			card.runAction(a);
		}
	}

	public void drawInit() {
		lblBid.setString(" ");
		lblWinner.setString(" ");
	}

	public void drawBid(int bid) {
		lblBid.setString("Bids  : " + bid);
	}

	public void drawWin(int winner) {
		lblWinner.setString("Wins : " + winner);
	}

}
