/*
 * A layer at the origin whose runAction first sends each child, after a half-second pause, to a
 * random spot near the screen centre with a random angle, then runs the given action on the layer
 * itself.
 */
package com.zalrorio.spades.scene.game;

import java.util.Random;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class DeckLayer extends CCLayer {

	public DeckLayer() {
		super();
		
		setPosition(0, 0);
		setAnchorPoint(0, 0);
	}

	@Override
	public CCAction runAction(CCAction action) {
		Random rand = new Random();
		
		// scatter every card around the screen centre with a random rotation
		for (CCNode node : getChildren()) {
			node.runAction(
					CCSequence.actions(
							CCDelayTime.action(0.5f),
							CCSpawn.actions(
									CCMoveTo.action(0.5f, CGPoint.make(480 + rand.nextInt(20) - 10, 320 + rand.nextInt(30) - 15)),
									CCRotateTo.action(0.5f, rand.nextInt(360) - 180)
							)));
		}
		
		// The layer's own action starts at once and does not wait for the one-second card moves.
		return super.runAction(action);
	}

}
