// Stand-in for cocos2d-android's CCDirector (the engine is not served here and needs an OpenGL ES
// surface): nothing is drawn; a frame loop on the main Looper ticks the running scene's schedules
// and actions, and touches on the view reach its layers and menus.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector sDirector = new CCDirector();

	private Activity mActivity = null;
	private CGSize mScreenSize = null;
	private double mAnimationInterval = 1 / 60.0;
	private CCScene mRunningScene = null;
	private Handler mHandler = null;
	private long mLastFrame = 0;

	private final Runnable mFrame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - mLastFrame) / 1000f;
			mLastFrame = now;
			postFrame();
			List<CCNode> nodes = new ArrayList<CCNode>();
			collect(mRunningScene, nodes, false);
			for (CCNode node : nodes) {
				node.tick(dt);
			}
		}
	};

	public static CCDirector sharedDirector() {
		return sDirector;
	}

	/**
	 * Called by CCGLSurfaceView with the activity that shows it.
	 */
	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * The size given to setScreenSize, else the activity's display in pixels.
	 */
	public CGSize winSize() {
		if (mScreenSize != null) {
			return mScreenSize;
		}
		DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public void setScreenSize(float width, float height) {
		mScreenSize = CGSize.make(width, height);
	}

	public void setAnimationInterval(double interval) {
		mAnimationInterval = interval;
	}

	/**
	 * Nothing is drawn, so there is no rate to show.
	 */
	public void setDisplayFPS(boolean show) {
	}

	/**
	 * Starts the frame loop, replacing an earlier one.
	 */
	public void attachInView(View view) {
		if (mHandler != null) {
			mHandler.removeCallbacks(mFrame);
		}
		mHandler = new Handler(Looper.getMainLooper());
		mLastFrame = SystemClock.uptimeMillis();
		postFrame();
	}

	private void postFrame() {
		mHandler.postDelayed(mFrame, (long) (mAnimationInterval * 1000));
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	/**
	 * At once: the old scene's onExit stops its actions and schedules.
	 */
	public void replaceScene(CCScene scene) {
		if (mRunningScene != null) {
			mRunningScene.onExit();
		}
		mRunningScene = scene;
	}

	public CCScene getRunningScene() {
		return mRunningScene;
	}

	/**
	 * Stops the frame loop and the running scene.
	 */
	public void end() {
		if (mHandler != null) {
			mHandler.removeCallbacks(mFrame);
		}
		replaceScene(null);
	}

	/**
	 * Hands a touch to every visible, touch-enabled layer of the running scene, menus included,
	 * parents before children.
	 */
	public void dispatchTouch(MotionEvent event) {
		CCScene scene = mRunningScene;
		List<CCNode> layers = new ArrayList<CCNode>();
		collect(scene, layers, true);
		for (CCNode node : layers) {
			CCLayer layer = (CCLayer) node;
			if (mRunningScene != scene) {
				break;
			}
			if (!layer.isTouchEnabled()) {
				continue;
			}
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The tree below node in drawing order; for touches only the touch-enabled layers, and
	 * nothing below a hidden node.
	 */
	private static void collect(CCNode node, List<CCNode> out, boolean touch) {
		if (node == null || touch && !node.getVisible()) {
			return;
		}
		if (!touch || node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
			out.add(node);
		}
		for (CCNode child : node.getChildren()) {
			collect(child, out, touch);
		}
	}
}
