/*
 * Shared holder that links feed request callbacks to the controller and the error reporter.
 */
package com.longtailvideo.jwplayer.related;

import com.longtailvideo.jwplayer.event.dispatch.ErrorEventBridge;

public final class RelatedRequestContext {

    public ErrorEventBridge reporter;
    public RelatedFeedController controller;
}
