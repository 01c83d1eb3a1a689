/*
 * Declares a public class that has no fields or methods.
 */
package com.jwplayer.pub.api.configuration.ads.ima;

public class ImaCompanionSlot {}
