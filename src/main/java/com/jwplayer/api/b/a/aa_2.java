/*
 * Empty class with no members or behavior.
 */
package com.jwplayer.api.b.a;

public class aa_2 {}
