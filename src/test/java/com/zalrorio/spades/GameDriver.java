package com.zalrorio.spades;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalrorio.spades.game.Event;
import com.zalrorio.spades.game.Game;
import com.zalrorio.spades.scene.GameScene;
import com.zalrorio.spades.scene.game.BidLayer;
import com.zalrorio.spades.scene.game.Card;
import com.zalrorio.spades.scene.game.PlayerCard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Plays Spades under Robolectric as a player would: taps on the view, time on the main looper.
 */
public class GameDriver {
	public final Spades activity;
	private final View view;

	public GameDriver() {
		activity = Robolectric.buildActivity(Spades.class).create().start().resume().visible().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		sounds().clearPlayed();
		idle(100);
	}

	public static ShadowSoundPool sounds() {
		return shadowOf(SoundEngine.sharedEngine().getSoundPool());
	}

	/** Runs the engine's frames for this long. */
	public void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A tap at (x, y) in the 960 x 640 screen, origin bottom-left. */
	public void tap(float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, x, 640 - y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** The running scene's layer. */
	public CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	public GameScene game() {
		return (GameScene) layer();
	}

	/** The children of the running layer of a type, in the order they were added. */
	public <T> List<T> children(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (CCNode node : layer().getChildren()) {
			if (type.isInstance(node)) {
				found.add(type.cast(node));
			}
		}
		return found;
	}

	public <T> T child(Class<T> type) {
		return children(type).get(0);
	}

	/** The hand shown for a seat, 0 the player's. */
	public PlayerCard hand(int seat) {
		return children(PlayerCard.class).get(seat);
	}

	/** The text of a seat's bid label (line 0) or wins label (line 1). */
	public String label(int seat, int line) {
		return ((CCLabel) hand(seat).getChildren().get(line)).getString();
	}

	/** Taps Start on the menu; the game scene runs from then on. */
	public GameScene startGame() {
		tap(401, 80);
		return game();
	}

	/** Taps a card of the player's hand at a spot that no later card covers, twice. */
	public void playCard(Card card) {
		float x = card.getPosition().x - card.getBoundingBox().size.width / 4;
		float y = card.getPosition().y + card.getBoundingBox().size.height / 4;
		tap(x, y);
		idle(200);
		tap(x, y);
	}

	/** A playable card shows no dimming overlay. */
	public static boolean isEnabled(Card card) {
		return !card.getChildren().get(0).getVisible();
	}

	/** An event of this type is waiting or being shown. */
	public boolean hasEvent(int type) {
		List<Event> events = game().mGame.getEvents();
		for (int i = 0; i < events.size(); i++) {
			if (events.get(i).getEvent() == type && events.get(i).getState() != 0) {
				return true;
			}
		}
		return false;
	}

	/** The player's turn, with nothing left to show. */
	public boolean playersTurn() {
		Game game = game().mGame;
		return game().isTouchEnabled() && game.getEvents().isEmpty() && game.getCurrentPlayerId() == GameScene.PLAYER_ID;
	}

	/**
	 * Runs the game, bidding Nil and playing the first enabled card on the player's turns, until
	 * done holds; fails after ten minutes of game time.
	 */
	public void playUntil(BooleanSupplier done) {
		for (int step = 0; !done.getAsBoolean(); step++) {
			assertTrue("the game did not get there", step < 12000);
			if (child(BidLayer.class).getVisible()) {
				tap(500, 307);
				tap(480, 172);
			} else if (playersTurn()) {
				PlayerCard hand = hand(0);
				for (int i = 0; i < hand.size(); i++) {
					if (isEnabled(hand.getCard(i))) {
						playCard(hand.getCard(i));
						break;
					}
				}
			}
			idle(50);
		}
	}
}
