// Stand-in for cocos2d-android's CCGLSurfaceView (the engine needs an OpenGL ES surface that no
// machine here has): a plain View that hands its touches to the director.
package org.cocos2d.opengl;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends View {

	public CCGLSurfaceView(Context context) {
		super(context);
		CCDirector.sharedDirector().setActivity((Activity) context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCDirector.sharedDirector().dispatchTouch(event);
		return true;
	}
}
