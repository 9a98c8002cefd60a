/*
 * Empty CCScene subclass that HelpScene and MenuScene use as the root of their scene() factories.
 */
package com.zalrorio.spades.scene;

import org.cocos2d.layers.CCScene;

public class Scene extends CCScene {
}
