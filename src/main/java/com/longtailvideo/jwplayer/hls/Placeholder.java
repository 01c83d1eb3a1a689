/*
 * Empty final class that only implements ParserContracts.ParserMarker.
 */
package com.longtailvideo.jwplayer.hls;

public final class Placeholder implements ParserContracts.ParserMarker {
}
