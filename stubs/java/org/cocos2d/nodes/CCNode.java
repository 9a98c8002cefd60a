// Stand-in for cocos2d-android's CCNode (the engine is not served here and needs an OpenGL ES
// surface): nothing is drawn; it keeps the tree, the geometry, the running actions and the
// schedules that CCDirector's frame loop steps.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private CCNode mParent = null;
	private final List<CCNode> mChildren = new ArrayList<CCNode>();
	private int mZOrder = 0;

	private CGPoint mPosition = CGPoint.make(0, 0);
	private CGPoint mAnchor = CGPoint.make(0.5f, 0.5f);
	/** Sprites and menu items take their image's size; layers, scenes and menus have none. */
	protected CGSize mContentSize = CGSize.make(0, 0);
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation = 0;
	private boolean mVisible = true;

	private final List<CCAction> mActions = new ArrayList<CCAction>();
	/** Method name to {interval, time since the last call}. */
	private final Map<String, float[]> mSchedules = new LinkedHashMap<String, float[]>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/**
	 * Children stay ordered by z, then by when they were added.
	 */
	public void addChild(CCNode child, int z) {
		child.mParent = this;
		child.mZOrder = z;
		int i = mChildren.size();
		while (i > 0 && mChildren.get(i - 1).mZOrder > z) {
			i--;
		}
		mChildren.add(i, child);
	}

	public void reorderChild(CCNode child, int z) {
		mChildren.remove(child);
		addChild(child, z);
	}

	public List<CCNode> getChildren() {
		return mChildren;
	}

	/**
	 * With cleanup the node's actions and schedules, and its children's, are stopped.
	 */
	public void removeFromParentAndCleanup(boolean cleanup) {
		if (mParent != null) {
			mParent.mChildren.remove(this);
			mParent = null;
		}
		if (cleanup) {
			onExit();
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(mChildren)) {
			child.removeFromParentAndCleanup(cleanup);
		}
	}

	public void setPosition(CGPoint position) {
		mPosition = position;
	}

	public void setPosition(float x, float y) {
		mPosition = CGPoint.make(x, y);
	}

	public CGPoint getPosition() {
		return mPosition;
	}

	public void setAnchorPoint(CGPoint anchor) {
		mAnchor = anchor;
	}

	public void setAnchorPoint(float x, float y) {
		mAnchor = CGPoint.make(x, y);
	}

	public void setScale(float scale) {
		mScaleX = scale;
		mScaleY = scale;
	}

	public void setScaleX(float scale) {
		mScaleX = scale;
	}

	public void setScaleY(float scale) {
		mScaleY = scale;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setRotation(float rotation) {
		mRotation = rotation;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean getVisible() {
		return mVisible;
	}

	/**
	 * The box in the parent's space; rotation is left out.
	 */
	public CGRect getBoundingBox() {
		float width = mContentSize.width * mScaleX;
		float height = mContentSize.height * mScaleY;
		return CGRect.make(mPosition.x - mAnchor.x * width, mPosition.y - mAnchor.y * height, width, height);
	}

	/**
	 * The touch in cocos2d's space (y up from the bottom of the screen), then through every
	 * ancestor into this node's space.
	 */
	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		float height = CCDirector.sharedDirector().winSize().height;
		return toNodeSpace(CGPoint.make(event.getX(), height - event.getY()));
	}

	private CGPoint toNodeSpace(CGPoint point) {
		CGPoint p = mParent == null ? point : mParent.toNodeSpace(point);
		return CGPoint.make((p.x - mPosition.x) / mScaleX + mAnchor.x * mContentSize.width,
				(p.y - mPosition.y) / mScaleY + mAnchor.y * mContentSize.height);
	}

	/**
	 * The action runs from the next frame on while the node is in the running scene.
	 */
	public CCAction runAction(CCAction action) {
		mActions.add(action);
		action.start(this);
		return action;
	}

	/**
	 * Calls this node's public method selector(float) every interval seconds.
	 */
	public void schedule(String selector, float interval) {
		mSchedules.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		mSchedules.remove(selector);
	}

	/**
	 * Stops the actions and schedules of this node and of its children.
	 */
	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(mChildren)) {
			child.onExit();
		}
		mActions.clear();
		mSchedules.clear();
	}

	/**
	 * One frame: the schedules that are due, then every action. What a call adds or removes
	 * takes effect from the next frame.
	 */
	void tick(float dt) {
		for (Map.Entry<String, float[]> entry : new ArrayList<Map.Entry<String, float[]>>(mSchedules.entrySet())) {
			float[] timer = entry.getValue();
			if (mSchedules.get(entry.getKey()) != timer) {
				continue;
			}
			timer[1] += dt;
			if (timer[1] < timer[0]) {
				continue;
			}
			float elapsed = timer[1];
			timer[1] = 0;
			perform(this, entry.getKey(), float.class, elapsed);
		}
		for (CCAction action : new ArrayList<CCAction>(mActions)) {
			if (!mActions.contains(action)) {
				continue;
			}
			action.step(dt);
			if (action.isDone()) {
				mActions.remove(action);
			}
		}
	}

	/**
	 * Calls target's public method selector with one argument of the given type, as the engine
	 * does for schedules, menu items and callbacks.
	 */
	public static void perform(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
