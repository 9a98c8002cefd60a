package com.zalrorio.spades.game;

import android.util.Log;

import java.util.Vector;

/**
 * 
 * Player Class of Spades
 *
 */
public class Player
{	
	/**
	 * the cards in player hand
	 */
	protected Vector<Integer> cards = new Vector<Integer>();
	
	/**
	 * the game class
	 */
	private Game mGame = null;
	
	/**
	 * Other players
	 */
	private Player[] others = new Player[3];
	
	/**
	 * The card player throwed
	 */
	protected int throwedCard = -1;
	
	/**
	 * The players count of the suit cards
	 */
	public int[] cardCount = new int[Game.SPADES_TYPE_CARDS];
	
	/**
	 * Bid count
	 */
	private int mCountBid = 0;
	
	/**
	 * Winner count
	 */
	private int mCountWin = 0;
	
	protected Player(Game game, int id)
	{
		this.mGame = game;
	}
	
	/**
	 * The play logic indexes these seats as 0 west, 1 north and 2 east.
	 */
	protected void setPlayer(Player west, Player north, Player east)
	{
		others[0] = west;
		others[1] = north;
		others[2] = east;
	}
	
	public Vector<Integer> getCards()
	{
	    return cards;
    }
	
	/**
	 * Inserts before the first higher id, so the hand stays ascending: grouped by suit (id / 100),
	 * then by rank within the suit. A duplicate goes after its equal. The index helpers below
	 * depend on this order.
	 */
	protected void addCard(int cardid)
	{
		cardCount[cardid / 100] ++;
		int i = 0;
		boolean flag = false;
		
		if (cards.size() == 0)
		{
			cards.add(cardid);
			return;
		}	
		
		for (i = 0; i < cards.size(); i++)
		{
			if (cardid < cards.get(i))
			{
				cards.add(i, cardid);
				flag = true;
				break;
			}
		}
		
		if (! flag)
		{
			cards.add(cardid);
		}
	}
	
	public int getCardCount()
	{			
		return cards.size();
	}
	
	/**
	 * Select cards in the player hand
	 * @param pos
	 * @return card number
	 */
	protected int card(int pos)
	{	
		return cards.get(pos);
	}
	
	/**
	 * A copy: changing it does not touch the hand.
	 */
	protected int[] cardArray()
	{
		int[] array = new int[cards.size()];
		for (int i = 0; i < cards.size(); i++)
		{
			array[i] = cards.get(i);
		}
		
		return array;
	}
	
	/**
	 * play card
	 * @param select selected card number of players hand
	 * @param current number of cards already thrown in this round
	 * @return is play card success
	 */
	protected boolean play(int select, int current)
	{		
		// A leader (current is a multiple of 4) may not play a spade while other suits remain. A
		// follower holding the led suit must play it. On false the hand is left unchanged.
		int cardType = mGame.getCardType();
		int selectCard = card(select);
		
		//处理所选出的牌是否合法
		//首家出牌
		if (current % Game.SPADES_PLAYER_COUNT == 0)
		{
			if (selectCard / 100 == Game.CARD_TYPE_SPADE && cards.size() != cardCount[Game.CARD_TYPE_SPADE]) 
			{
				return false;
			}
		}
		//其他家出牌
		else
		{
			if (cardCount[cardType] !=0 && selectCard / 100 != cardType) 
			{
				return false;
			}
		}
		
		throwCard(select, current);
		return true;
	}
	
	/**
	 * Auto play: chooses and throws a card for a robot player
	 * @param current: the number of cards already thrown in this round
	 * @return the index in the hand of the card the player throwed now
	 */
	protected int autoPlay(int current)
	{
		// current is the seat in the trick, with 0 leading. When no rule picks a card, index 0 is
		// thrown, which is the lowest id in the hand.
		int select = -1;
		int position = 0;
		int cardType = mGame.getCardType();
		
		switch (current)
		{
		case 0:
			//north holds the top card of a suit: lead my lowest card of it
			position = -1;
			
			// Only suits 0 to 2 are tried here.
			for (int i = 0; i < 3; i++)
			{
			if (others[1].isTopCard(i))
				{
					position = i;
					break;
				}
			}			
			
			if (position != -1 && cardCount[position] != 0)
			{
				select = getLowerCard(position);
			}
			if (select != -1)
			{
				break;
			}
			
			//I hold the top card of a suit: lead it
			position = -1;
			for (int i = 0; i < 3; i++)
			{
				if (isTopCard(i))
				{
					position = i;
					break;
				}
			}
			
			if (position != -1 && cardCount[position] != 0)
			{
				select = getTopCard(position);
			}

			if (select != -1)
			{
				break;
			}

			//north can trump a suit: lead my lowest card of it
			position = -1;
			for (int i = 0; i < 3; i++)
			{
				if (others[1].canTrump(i))
				{
					position = i;
					break;
				}
			}
			
			if(position != -1 && cardCount[position] != 0)
			{
				select = getLowerCard(position);
			}
			if (select != -1)
			{
				break;
			}
			
			//only spades left and the top spade is mine: lead it
			if (cards.size() == cardCount[Game.CARD_TYPE_SPADE])
			{
				if (isTopCard(Game.CARD_TYPE_SPADE))
				{
					select = getTopCard(Game.CARD_TYPE_SPADE);
				}
			}
			
			if (select != -1)
			{
				break;
			}
			
			select = 0;
			break;	
			
		case 1:
			//follow suit: lowest card if north can trump or holds the top card, otherwise the top card if it wins
			if (cardCount[cardType] > 0)
			{
				if (others[1].canTrump(cardType))
				{
					select = getLowerCard(cardType);
				}
				if (select != -1)
				{
					break;
				}
				
				if (others[1].isTopCard(cardType))
				{
					select = getLowerCard(cardType);
				}
				if (select != -1)
				{
					break;
				}
				
				if (isTopCard(cardType))
				{
					select = getTopCard(cardType);
				}
				else
				{
					select = getLowerCard(cardType);
				}
			}
			else if (cardCount[Game.CARD_TYPE_SPADE] > 0)
			{
				//out of the suit: decide whether to trump with a spade
				if (others[0].canTrump(cardType) && others[1].canTrump(cardType)
						&& getTopNumber(Game.CARD_TYPE_SPADE) > others[0].getTopNumber(Game.CARD_TYPE_SPADE)
						&& others[0].getTopNumber(Game.CARD_TYPE_SPADE) > others[1].getTopNumber(Game.CARD_TYPE_SPADE))
				{
					select = getTopCard(Game.CARD_TYPE_SPADE);
				}
				else if (others[0].canTrump(cardType) && others[1].canTrump(cardType)
						&& getTopNumber(Game.CARD_TYPE_SPADE) > others[0].getTopNumber(Game.CARD_TYPE_SPADE)
						&& others[1].getTopNumber(Game.CARD_TYPE_SPADE) > others[0].getTopNumber(Game.CARD_TYPE_SPADE)
						&& others[1].getTopNumber(Game.CARD_TYPE_SPADE) > getTopNumber(Game.CARD_TYPE_SPADE))
				{
					select = getTopCard(Game.CARD_TYPE_SPADE);
				}
				else if (others[0].canTrump(cardType)
						&& getTopNumber(Game.CARD_TYPE_SPADE) > others[0].getTopNumber(Game.CARD_TYPE_SPADE))
				{
					select = getTopCard(Game.CARD_TYPE_SPADE);
				}
				else if (others[0].canTrump(cardType) == false)
				{
					select = getLowerCard(Game.CARD_TYPE_SPADE);
				}
			}
			
			if (select != -1)
			{
				break;
			}
	
			select = 0;
			break;	
			
		case 2:
			//follow suit with the top card if it wins, otherwise the lowest
			if (cardCount[cardType] > 0)
			{
				if (isTopCard(cardType))
				{
					select = getTopCard(cardType);
				}
				else
				{
					select = getLowerCard(cardType);
				}
			}
			else if (cardCount[Game.CARD_TYPE_SPADE] > 0 && others[2].throwedCard / 100 != Game.CARD_TYPE_SPADE) 
			{
				//trump low if west can't trump, otherwise only with a higher spade
				if (others[0].canTrump(cardType) == false)
				{
					select = getLowerCard(Game.CARD_TYPE_SPADE);
				}
				else if (others[0].getTopNumber(Game.CARD_TYPE_SPADE) < getTopNumber(Game.CARD_TYPE_SPADE))
				{
					select = getTopCard(Game.CARD_TYPE_SPADE);
				}
			}
			
			if (select != -1)
			{
				break;
			}
	
			select = 0;
			break;	
			
		case 3:
			//follow suit with the top card if it wins, otherwise the lowest
			if (cardCount[cardType] > 0)
			{
				if (isTopCard(cardType))
				{
					select = getTopCard(cardType);
				}
				else
				{
					select = getLowerCard(cardType);
				}
			}
			else if (cardCount[Game.CARD_TYPE_SPADE] > 0)
			{
				//nobody trumped yet: trump low
				if (others[1].throwedCard / 100 == Game.CARD_TYPE_SPADE || others[2].throwedCard / 100 == Game.CARD_TYPE_SPADE)
				{
					//east trumped: overtrump with my top spade if it is higher
					if (others[2].throwedCard / 100 == Game.CARD_TYPE_SPADE)
					{
						// Both are spade ids here, so this is a rank comparison.
						if (getTopNumber(Game.CARD_TYPE_SPADE) > others[2].throwedCard)
						{
							select = getTopCard(Game.CARD_TYPE_SPADE);
						}
					}
				}
				else
				{
					select = getLowerCard(Game.CARD_TYPE_SPADE);
				}
			}
			
			if (select != -1)
			{
				break;
			}
	
			select = 0;
			break;	
			
		default:
			break;
		}	
		
		throwCard(select, current);
		return select;
	}
	
	/**
	 * The card is read before it is removed, and the lead sets the led suit for the trick.
	 * cardCount must drop along with the removal, or the index helpers go wrong.
	 */
	private void throwCard(int select, int current)
	{
		throwedCard = cards.get(select);
		
		if (current == 0)
		{
			mGame.setCardType(throwedCard / 100);
			Log.d("Spades", "cardType = " + throwedCard / 100);
		}
		
		cardCount[throwedCard / 100] --;
		cards.remove(select);
	}
	
	/**
	 * Is out of cards of the card type while still holding spades
	 * @param cardType
	 * @return
	 */
	protected boolean canTrump(int cardType)
	{
		return hasSpades() && cardCount[cardType] == 0;
	}
	
	/**
	 * has card type 3
	 * @return
	 */
	protected boolean hasSpades()
	{
		return cardCount[Game.CARD_TYPE_SPADE] != 0;
	}
	
	/**
	 * which card type is player has no
	 * @return
	 */
	protected int emptyCardType()
	{
		// Only suits 0 to 2 are checked; this returns the first one with no cards, or -1.
		for (int i = 0; i < 3; i++)
		{
			if (cardCount[i] == 0)
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * get the max value of the card type
	 * @param cardType
	 * @return
	 */
	protected int getTopNumber(int cardType)
	{
		// Once this player has thrown a card, only that card counts: it is returned if it is of
		// the suit, otherwise -1. Before that, this is the highest id held in the suit, or -1.
		int count = -1;
		if (throwedCard != -1)
		{
			if (throwedCard / 100 == cardType)
			{
				return throwedCard;
			}
			return -1;
		}
		if (cardCount[cardType] == 0)
		{
			return -1;
		}
		for (int i = 0; i <= cardType; i++)
		{
			count += cardCount[i];
		}
		return card(count);
	}
	
	/**
	 * Index in the hand of the highest card of a suit, or -1 if there is none. This relies on the
	 * hand being sorted by id and on cardCount matching it. With counts {3,4,2,4}, suit 1 gives
	 * 3+4-1 = 6.
	 */
	protected int getTopCard(int cardType)
	{
		int count = -1;
		if (cardCount[cardType] == 0)
		{
			return -1;
		}
		for (int i = 0; i <= cardType; i++)
		{
			count += cardCount[i]; 
		}
		return count;
	}
	
	/**
	 * Index of the lowest card of a suit, or -1 if there is none. With counts {3,4,2,4}, suit 1
	 * gives 3.
	 */
	protected int getLowerCard(int cardType)
	{
		int count = -1;
		if (cardCount[cardType] == 0)
		{
			return -1;
		}
		for (int i = 0; i < cardType; i++)
		{
			count += cardCount[i]; 
		}
		return count + 1;
	}
	
	
	/**
	 * True when my highest card of the suit beats west's and east's, and north has either not
	 * thrown or north's card is not above both of theirs. Ids are compared directly, so a spade
	 * (3xx) beats any other suit.
	 */
	protected boolean isTopCard(int cardType)
	{
		int my = getTopNumber(cardType);
		int west = others[0].getTopNumber(cardType);
		int north = others[1].getTopNumber(cardType);
		int east = others[2].getTopNumber(cardType);
		
		if (my > west && my > east)
		{
			if (others[1].throwedCard == -1)
			{
				return true;
			}
			
			if (north <= west || north <= east)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Set the player's bid to value of countBid
	 */
	public void setBid(int countBid)
	{
		// The tricks won are reset for the new round too.
		mCountBid = countBid;
		mCountWin = 0;
	}
	
	/**
	 * Robot's bid
	 */
	public void bid() 
	{
		// Spades spent ruffing short suits come out of spadeLeft. Half of the rest, rounded up, is
		// added only while the bid is below the spade count. Counts {2,5,2,4} with no rank-12 card
		// give 1 + 1 for the short suits, then (2+1)/2 = 1, so the bid is 3.
		mCountBid = 0;
		int spadeLeft = cardCount[Game.CARD_TYPE_SPADE];
		for (int i = 0; i < 3; i++)
		{
			//holding the two highest cards of a short suit
			if (cardCount[i] < 6 && hasCard(100 * i + 12) && hasCard(100 * i + 12 - 1))
			{
				mCountBid += 2;
			}
			//holding the highest card of the suit
			else if (cardCount[i] < 9 && hasCard(100 * i + 12))
			{
				mCountBid += 1;
			}
			//short suit: each missing card below 3 can be trumped with a spade
			if (cardCount[i] < 3)
			{
				int count = 3 - cardCount[i];
				if (spadeLeft > count)
				{
					mCountBid += count ;
					spadeLeft -= count;
				}
				else
				{
					mCountBid += spadeLeft;
					spadeLeft = 0;
				}
			}
		}
		
		//remaining spades
		if (mCountBid < cardCount[Game.CARD_TYPE_SPADE] && spadeLeft > 0)
		{
			mCountBid += (spadeLeft + 1) / 2;
		}
		
		// A bid is never zero.
		if (mCountBid == 0)
		{
			mCountBid = 1;
		}
		
		mCountWin = 0;
	}
	
	private boolean hasCard(int card)
	{
		for (int i = 0; i < cards.size(); i++)
		{
			if (card == cards.get(i))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Set the player win
	 */
	protected void setWinner()
	{
		mCountWin ++;
	}
	
	/**
	 * Get the player's bid number
	 * @return bidValue
	 */
	public int getBid()
	{
		return mCountBid;
	}
	
	/**
	 * Get the player's winner number
	 * @return WinValue
	 */
	public int getWinner()
	{
		return mCountWin;
	}
		
}
