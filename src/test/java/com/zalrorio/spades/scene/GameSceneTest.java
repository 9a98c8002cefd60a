/*
 * Plays rounds through GameDriver's taps and frame time and checks the game scene against values
 * read from mGame: the deal and robot bids, the bid board, legal plays and the trick winner, the
 * result and score boards with the ad between rounds, and the end of a game. Each test starts on a
 * fresh game scene, and some set bids or score rounds on mGame directly.
 */
package com.zalrorio.spades.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrorio.spades.GameDriver;
import com.zalrorio.spades.R;
import com.zalrorio.spades.game.Event;
import com.zalrorio.spades.game.Game;
import com.zalrorio.spades.scene.game.BidLayer;
import com.zalrorio.spades.scene.game.Card;
import com.zalrorio.spades.scene.game.GameOver;
import com.zalrorio.spades.scene.game.PlayerCard;
import com.zalrorio.spades.scene.game.ResultLayer;
import com.zalrorio.spades.scene.game.ScoreLayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	private GameDriver driver;
	private GameScene game;

	@Before
	public void startGame() {
		driver = new GameDriver();
		game = driver.startGame();
	}

	@Test
	public void startDealsThirteenCardsToEachSeatAndTheRobotsBid() {
		// playUntil checks its condition before acting, so it stops with the bid board up and the
		// player's bid not yet made.
		driver.playUntil(() -> driver.child(BidLayer.class).getVisible());
		Set<Integer> dealt = new HashSet<Integer>();
		for (int seat = 0; seat < 4; seat++) {
			dealt.addAll(ids(driver.hand(seat)));
		}
		// 52 distinct ids over the four hands means no card sits in two hands.
		assertEquals(52, dealt.size());

		// A bid label reads a single space until its seat bids; the strings must match exactly,
		// two spaces after Bids and one after Wins.
		driver.playUntil(() -> !driver.label(3, 0).equals(" "));
		assertEquals("Bids  : 0", driver.label(0, 0));
		for (int seat = 1; seat < 4; seat++) {
			int bid = game.mGame.getPlayer(seat).getBid();
			assertTrue(bid > 0);
			assertEquals("Bids  : " + bid, driver.label(seat, 0));
			assertEquals("Wins : 0", driver.label(seat, 1));
		}
	}

	@Test
	public void theBidBoardStoresThePickedBidAndIgnoresOkAlone() {
		driver.playUntil(() -> driver.child(BidLayer.class).getVisible());
		// OK with nothing picked leaves the board up even after 1.5 seconds of frames.
		driver.tap(480, 172);
		driver.idle(1500);
		assertTrue(driver.child(BidLayer.class).getVisible());

		driver.tap(500, 307);
		// The first tap and OK are the ones playUntil uses, which give 0; the extra tap between
		// them is expected to make the bid 7.
		driver.tap(580, 243);
		driver.tap(480, 172);
		assertFalse(driver.child(BidLayer.class).getVisible());
		assertEquals(7, game.mGame.getPlayer(0).getBid());
		assertEquals("Bids  : 7", driver.label(0, 0));

		driver.playUntil(() -> driver.child(ResultLayer.class).getVisible());
		driver.tap(466, 193);
		// On the next round's board OK alone is ignored again, so the earlier pick of 7 does not
		// carry over.
		driver.playUntil(() -> driver.child(BidLayer.class).getVisible());
		driver.tap(480, 172);
		driver.idle(1500);
		assertTrue(driver.child(BidLayer.class).getVisible());
	}

	@Test
	public void onlyLegalCardsPlayAndTheTrickGoesToItsWinner() {
		driver.playUntil(driver::playersTurn);
		List<Set<Integer>> dealt = new ArrayList<Set<Integer>>();
		for (int seat = 0; seat < 4; seat++) {
			dealt.add(ids(driver.hand(seat)));
		}
		PlayerCard hand = driver.hand(0);
		// If the lowest card is a spade, the hand, in ascending order, holds nothing but spades.
		boolean onlySpades = hand.getCard(0).getCardId() / 100 == 3;
		Card spade = null;
		for (int i = 0; i < hand.size(); i++) {
			boolean isSpade = hand.getCard(i).getCardId() / 100 == 3;
			assertEquals(!isSpade || onlySpades, GameDriver.isEnabled(hand.getCard(i)));
			spade = isSpade && !onlySpades ? hand.getCard(i) : spade;
		}
		// Playing a disabled spade must change nothing: still 13 cards and still the player's
		// turn.
		if (spade != null) {
			driver.playCard(spade);
			driver.idle(200);
			assertEquals(13, hand.size());
			assertTrue(driver.playersTurn());
		}

		driver.playUntil(() -> wonBy() >= 0);
		int[] thrown = new int[4];
		for (int seat = 0; seat < 4; seat++) {
			// Taking out the ids still held leaves the card each seat threw.
			dealt.get(seat).removeAll(ids(driver.hand(seat)));
			thrown[seat] = dealt.get(seat).iterator().next();
		}
		// Seat 0's card starts as the best; a later card beats it with a higher id in the same
		// suit, or by being a spade in another suit. With 7, 9, 110 and 302, seat 1 takes it, 110
		// changes nothing and the spade 302 wins for seat 3.
		int winner = 0;
		for (int seat = 1; seat < 4; seat++) {
			boolean sameSuit = thrown[seat] / 100 == thrown[winner] / 100;
			if (sameSuit ? thrown[seat] > thrown[winner] : thrown[seat] / 100 == 3) {
				winner = seat;
			}
		}
		assertEquals(winner, wonBy());
		assertEquals(1, game.mGame.getPlayer(winner).getWinner());
	}

	/** The seat whose wins label shows the first trick, or -1. */
	private int wonBy() {
		for (int seat = 0; seat < 4; seat++) {
			if (driver.label(seat, 1).equals("Wins : 1")) {
				return seat;
			}
		}
		return -1;
	}

	@Test
	public void theRoundEndsOnTheResultBoardAnAdAndTheNextSeatBidsFirst() {
		driver.playUntil(() -> driver.child(ResultLayer.class).getVisible());
		int[] figures = new int[12];
		List<CCLabel> labels = labels(driver.child(ResultLayer.class));
		// The result board's first twelve labels, in child order, are six figures per team, seats
		// 0 and 2 against 1 and 3.
		for (int i = 0; i < 12; i++) {
			figures[i] = Integer.parseInt(labels.get(i).getString());
		}
		for (int team = 0; team < 2; team++) {
			Game rules = game.mGame;
			int bid = rules.getPlayer(team).getBid() + rules.getPlayer(team + 2).getBid();
			int won = rules.getPlayer(team).getWinner() + rules.getPlayer(team + 2).getWinner();
			// For example, a team bidding 5 and winning 7 shows 50 as figure 0, 2 as figure 2, and
			// figure 4 as their sum with figure 1.
			assertEquals(bid > won ? -10 * bid : 10 * bid, figures[team * 6]);
			assertEquals(Math.max(0, won - bid), figures[team * 6 + 2]);
			assertEquals(figures[team * 6] + figures[team * 6 + 1] + figures[team * 6 + 2], figures[team * 6 + 4]);
		}
		List<CCLabel> scores = labels(driver.child(ScoreLayer.class));
		int[] shown = { 5, 3, 11, 9 };
		for (int i = 0; i < 4; i++) {
			assertEquals(String.valueOf(figures[shown[i]]), scores.get(i).getString());
		}
		driver.playUntil(() -> ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.startsWith("shown")));

		driver.tap(466, 193);
		assertFalse(driver.child(ResultLayer.class).getVisible());
		driver.playUntil(() -> !driver.label(1, 0).equals(" "));
		assertEquals(" ", driver.label(0, 0));
		assertEquals(" ", driver.label(2, 0));
		// Seat 1 bids first and then leads: its hand drops to 12 while seats 0 and 2 still hold
		// 13.
		driver.playUntil(() -> driver.hand(1).size() == 12);
		assertEquals(13, driver.hand(0).size());
		assertEquals(13, driver.hand(2).size());
	}

	@Test
	public void aTeamPast500OrMinus500EndsTheGameForTheTeamAhead() {
		finishRound(0, 1, 4);
		assertEquals("500", labels(driver.child(ScoreLayer.class)).get(0).getString());
		assertGameOver(true);

		// This tap closes the game-over board and starts a new game, so the first score reads 0
		// again.
		driver.tap(480, 70);
		assertFalse(driver.child(GameOver.class).getVisible());
		assertEquals("0", labels(driver.child(ScoreLayer.class)).get(0).getString());
		finishRound(1, 0, 4);
		assertGameOver(false);

		driver.tap(480, 70);
		// Each of their seats bids 13 and wins nothing, so by the rule checked above a scoring
		// costs 10 × 26 = 260; two scorings here and the game's own give -780.
		finishRound(0, 13, 2);
		assertEquals("-780", labels(driver.child(ScoreLayer.class)).get(2).getString());
		assertGameOver(true);
	}

	/**
	 * Plays a round to its last trick, then gives our seats and theirs these bids, which leave
	 * no trick won, and scores the round that often before the game does.
	 */
	private void finishRound(int ourBid, int theirBid, int times) {
		driver.playUntil(() -> driver.hasEvent(Event.NEXT_ROUND));
		for (int seat = 0; seat < 4; seat++) {
			game.mGame.getPlayer(seat).setBid(seat % 2 == 0 ? ourBid : theirBid);
		}
		for (int i = 0; i < times; i++) {
			game.mGame.calcScore();
		}
		// Cleared so that assertGameOver sees only the sounds of this game's end.
		GameDriver.sounds().clearPlayed();
		driver.playUntil(() -> driver.child(GameOver.class).getVisible());
	}

	private void assertGameOver(boolean won) {
		assertTrue(GameDriver.sounds().wasResourcePlayed(won ? R.raw.game_win : R.raw.game_lose));
		assertFalse(GameDriver.sounds().wasResourcePlayed(won ? R.raw.game_lose : R.raw.game_win));
		assertFalse(driver.child(ResultLayer.class).getVisible());
	}

	private static Set<Integer> ids(PlayerCard hand) {
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < hand.size(); i++) {
			ids.add(hand.getCard(i).getCardId());
		}
		return ids;
	}

	private static List<CCLabel> labels(CCNode layer) {
		List<CCLabel> labels = new ArrayList<CCLabel>();
		for (CCNode node : layer.getChildren()) {
			if (node instanceof CCLabel) {
				labels.add((CCLabel) node);
			}
		}
		return labels;
	}
}
