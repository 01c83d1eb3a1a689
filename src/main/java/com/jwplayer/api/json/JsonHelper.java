/*
 * A final class with no members, so it carries no state or behavior.
 */
package com.jwplayer.api.json;

public final class JsonHelper {
}
