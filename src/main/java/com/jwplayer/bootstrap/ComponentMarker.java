/*
 * Declares an empty class with no fields or methods.
 */
package com.jwplayer.bootstrap;

public class ComponentMarker {}
