/*
 * Declares a public class with no fields or methods.
 */
package com.jwplayer.pub.api.media.captions;

public class CaptionTextConverter {}
