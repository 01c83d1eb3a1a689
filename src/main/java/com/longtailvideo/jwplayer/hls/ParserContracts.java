/*
 * Holder class whose only member is the empty ParserMarker interface.
 */
package com.longtailvideo.jwplayer.hls;

public final class ParserContracts {
   public interface ParserMarker {
   }
}
