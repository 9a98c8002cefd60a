// Stand-in for cocos2d-android's CCSpriteFrameCache (the engine is not served here): reads the
// frames of a cocos2d sprite-sheet plist from the app's assets.
package org.cocos2d.nodes;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache sCache = new CCSpriteFrameCache();

	private final Map<String, CCSpriteFrame> mFrames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return sCache;
	}

	/**
	 * An Apple XML plist: "frames" maps each frame's name to a dict whose "frame" is
	 * "{{x,y},{w,h}}"; "metadata" names the texture in "textureFileName".
	 */
	public void addSpriteFrames(String plist) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			Element dict = next(root.getFirstChild());
			String textureName = value(value(dict, "metadata"), "textureFileName").getTextContent();
			CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(textureName);
			Element frames = value(dict, "frames");
			for (Element key = next(frames.getFirstChild()); key != null; key = next(key.getNextSibling())) {
				Element frame = next(key.getNextSibling());
				String[] rect = value(frame, "frame").getTextContent().replaceAll("[{}\\s]", "").split(",");
				mFrames.put(key.getTextContent(), CCSpriteFrame.frame(texture, CGRect.make(Float.parseFloat(rect[0]),
						Float.parseFloat(rect[1]), Float.parseFloat(rect[2]), Float.parseFloat(rect[3])), CGPoint.ccp(0, 0)));
				key = frame;
			}
		} catch (Exception e) {
			throw new RuntimeException("cannot read sprite frames " + plist, e);
		}
	}

	public CCSpriteFrame getSpriteFrame(String name) {
		return mFrames.get(name);
	}

	public void removeAllSpriteFrames() {
		mFrames.clear();
	}

	/** The element that follows the given key in a plist dict. */
	private static Element value(Element dict, String key) {
		for (Element e = next(dict.getFirstChild()); e != null; e = next(e.getNextSibling())) {
			if (e.getTagName().equals("key") && e.getTextContent().equals(key)) {
				return next(e.getNextSibling());
			}
		}
		throw new IllegalArgumentException("no key " + key);
	}

	/** The first element from node on, or null. */
	private static Element next(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}
}
