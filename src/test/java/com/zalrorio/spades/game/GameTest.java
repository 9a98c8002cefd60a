package com.zalrorio.spades.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameTest {
	private final Game game = new Game();

	public GameTest() {
		for (int seat = 0; seat < 4; seat++) {
			game.createPlayer(seat);
		}
	}

	/** Sets each seat's bid, which clears its tricks, then the tricks it won. */
	private int[] round(int[] bids, int[] won) {
		for (int seat = 0; seat < 4; seat++) {
			Player player = game.getPlayer(seat);
			player.setBid(bids[seat]);
			for (int i = 0; i < won[seat]; i++) {
				player.setWinner();
			}
		}
		return game.calcScore();
	}

	@Test
	public void calcScoreCountsBidsNilsAndBags() {
		// ours bid 5 and won 7, theirs bid 7 and won 6
		int[] score = round(new int[] { 3, 4, 2, 3 }, new int[] { 4, 3, 3, 3 });
		assertEquals(50, score[0]);
		assertEquals(2, score[2]);
		assertEquals(52, score[5]);
		assertEquals(-70, score[6]);
		assertEquals(0, score[8]);
		assertEquals(-70, score[11]);

		// seat 0 makes its nil, seat 1 loses its nil
		score = round(new int[] { 0, 0, 5, 4 }, new int[] { 0, 2, 6, 5 });
		assertEquals(100, score[1]);
		assertEquals(151, score[4]);
		assertEquals(203, score[5]);
		assertEquals(-100, score[7]);
		assertEquals(-57, score[10]);
		assertEquals(-127, score[11]);

		// ten bags in all cost 100 and are taken off the count
		score = round(new int[] { 1, 2, 1, 2 }, new int[] { 5, 2, 4, 2 });
		assertEquals(7, score[2]);
		assertEquals(0, score[3]);
		assertEquals(130, score[5]);
		assertEquals(-87, score[11]);
	}
}
