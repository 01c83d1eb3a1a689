/*
 * Declares an empty public class with no fields or methods.
 */
package com.jwplayer.pub.api;

public class ExoConverter {
}
