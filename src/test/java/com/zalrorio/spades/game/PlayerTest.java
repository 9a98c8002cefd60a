/*
 * Checks Player against a four-seat Game: which plays the rules allow, what a robot bids for a
 * hand and which card it picks when following. Cards are read as id / 100 for the suit, 3 being
 * spades, and each hand is expected in ascending id order.
 */
package com.zalrorio.spades.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private final Game game = new Game();

	public PlayerTest() {
		for (int seat = 0; seat < 4; seat++) {
			game.createPlayer(seat);
		}
		game.initPlayers();
	}

	private Player deal(int seat, int... cards) {
		Player player = game.getPlayer(seat);
		for (int card : cards) {
			player.addCard(card);
		}
		return player;
	}

	@Test
	public void aLeaderKeepsSpadesBackAndAFollowerFollowsSuit() {
		// By the asserts, index 2 is the spade 310, refused to a leader holding other suits, and
		// index 0 is the 5, which makes diamonds the led suit.
		Player player = deal(0, 310, 5, 102);
		assertFalse(player.play(2, 0));
		assertEquals(3, player.getCardCount());
		assertTrue(player.play(0, 0));
		assertEquals(Game.CARD_TYPE_DIAMOND, game.getCardType());

		game.setCardType(Game.CARD_TYPE_CLUB);
		// With clubs led, index 1 is now the spade, refused while the club 102 is still held.
		assertFalse(player.play(1, 1));
		assertTrue(player.play(0, 1));
		assertEquals(102, player.throwedCard);

		Player spades = deal(1, 301, 310);
		assertTrue(spades.play(0, 0));
		Player voidOfClubs = deal(2, 7, 305);
		game.setCardType(Game.CARD_TYPE_CLUB);
		// Seat 2 holds no club, so its spade at index 1 is allowed.
		assertTrue(voidOfClubs.play(1, 2));
	}

	@Test
	public void aRobotBidsTopCardsShortSuitsAndHalfItsSpadesButNeverNothing() {
		Player player = deal(0, 0, 1, 100, 101, 102, 103, 104, 200, 201, 300, 301, 302, 303);
		player.bid();
		assertEquals(3, player.getBid());

		Player aceKing = deal(1, 12, 11, 2, 3, 100, 101, 102, 103, 104, 200, 201, 202, 203);
		aceKing.bid();
		assertEquals(2, aceKing.getBid());

		Player none = deal(2, 0, 1, 2, 3, 4, 100, 101, 102, 103, 200, 201, 202, 203);
		none.bid();
		assertEquals(1, none.getBid());
	}

	@Test
	public void aRobotFollowingSuitPlaysItsWinningCard() {
		deal(0, 7);
		deal(2, 2, 100);
		deal(3, 3, 101);
		Player robot = deal(1, 4, 9, 110, 302);
		assertTrue(game.getPlayer(0).play(0, 0));
		// Seat 0 has led the 7; of the robot's 4 and 9 in that suit only the 9 tops it, so index 1
		// is expected.
		int select = robot.autoPlay(1);
		assertEquals(1, select);
		assertEquals(9, robot.throwedCard);
	}
}
