package com.jwplayer.cast;

import com.google.android.gms.cast.framework.Session;

public final class CastConnectionChecker {
    public CastPlayer castPlayer;
    public CastSessionController controller;

    /**
     * True only when a session exists and is not disconnected; no session manager or session
     * yields false.
     */
    public final boolean isSessionConnected() {
        Session session;
        CastSessionController castSessionController = this.controller;

        if (castSessionController.castContext.getSessionManager() == null) {
            session = null;
        } else {
            session = castSessionController.castContext.getSessionManager().getCurrentSession();
        }

        boolean isConnected = false;
        if (session != null && !session.isDisconnected()) {
            isConnected = true;
        }
        return isConnected;
    }
}
