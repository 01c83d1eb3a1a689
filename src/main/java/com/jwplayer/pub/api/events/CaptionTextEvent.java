/*
 * Event carrying the player and an untyped caption list, which is stored as the same reference it
 * was given.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

import java.util.ArrayList;

/**
 * Text captions event
 */
public class CaptionTextEvent extends Event {
  public final ArrayList captions;

  public CaptionTextEvent(JWPlayer player, ArrayList captions) {
    super(player);
    this.captions = captions;
  }
}
