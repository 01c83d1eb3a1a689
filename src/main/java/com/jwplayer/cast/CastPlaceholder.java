/*
 * Empty class with no fields or methods.
 */
package com.jwplayer.cast;

public class CastPlaceholder {
}
