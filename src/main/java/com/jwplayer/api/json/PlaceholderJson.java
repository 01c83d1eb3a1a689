/*
 * Declares an empty public class with no fields or methods.
 */
package com.jwplayer.api.json;

public class PlaceholderJson {
}
