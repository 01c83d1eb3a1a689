/*
 * Empty interface with no methods; JsEventDispatcher implements it.
 */
package com.longtailvideo.jwplayer.player;

public interface JsSink {
}
