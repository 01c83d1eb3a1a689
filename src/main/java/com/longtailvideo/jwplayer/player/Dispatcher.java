/*
 * Empty interface with no methods; JsEventSender implements it.
 */
package com.longtailvideo.jwplayer.player;

public interface Dispatcher {
}
