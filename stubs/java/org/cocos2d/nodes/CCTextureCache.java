// Stand-in for cocos2d-android's CCTextureCache (the engine is not served here): decodes each
// image from the app's assets once, for its size.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache sCache = new CCTextureCache();

	private final Map<String, CCTexture2D> mTextures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return sCache;
	}

	/**
	 * A missing or unreadable asset throws, as the engine would.
	 */
	public CCTexture2D addImage(String fileName) {
		CCTexture2D texture = mTextures.get(fileName);
		if (texture != null) {
			return texture;
		}
		Bitmap bitmap = null;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("cannot open image " + fileName, e);
		}
		if (bitmap == null) {
			throw new RuntimeException("cannot decode image " + fileName);
		}
		texture = new CCTexture2D(bitmap.getWidth(), bitmap.getHeight());
		bitmap.recycle();
		mTextures.put(fileName, texture);
		return texture;
	}
}
