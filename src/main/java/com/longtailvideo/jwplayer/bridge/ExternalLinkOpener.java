/*
 * Implements ExternalLinkHandler and exposes a public, mutable Context field.
 */
package com.longtailvideo.jwplayer.bridge;

import android.content.Context;

import com.jwplayer.pub.api.events.listeners.ExternalLinkHandler;

public final class ExternalLinkOpener implements ExternalLinkHandler {
    public Context context;
}
