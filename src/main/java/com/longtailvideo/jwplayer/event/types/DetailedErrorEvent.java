/*
 * Carries an error like ErrorEvent, plus an integer subCode.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.ErrorEvent;

public final class DetailedErrorEvent extends ErrorEvent {
    public final int subCode;

    /**
     * subCode comes before code here, unlike super's order; both are ints, so swapped arguments
     * still compile.
     */
    public DetailedErrorEvent(JWPlayer player, String message, int subCode, int code) {
        super(player, message, code);
        this.subCode = subCode;
    }
}
