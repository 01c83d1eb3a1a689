/*
 * Answers one of four queries about the controller's cast context when it runs as a HandlerFuture
 * task. The queries are the connected device's friendly name, whether the cast state is anything
 * other than 1, whether a connected session exists, and the current queue item as JSON text. The
 * branches that read the session treat a null session manager as no session. So a missing session
 * yields an empty string, false or null rather than an exception.
 */
package cast;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.jwplayer.cast.CastSessionController;
import com.longtailvideo.jwplayer.utils.HandlerFuture;

/** Reads the cast session value selected by {@code type}. */
public final class CastValueProvider implements HandlerFuture.Task {
    /**
     * 0 reads the device name, 1 the cast state, 2 the connection, and any other value the current
     * queue item.
     */
    public final int type;
    public final CastSessionController controller;

    public CastValueProvider(CastSessionController castSessionController, int i) {
        this.type = i;
        this.controller = castSessionController;
    }

    @Override
    public final Object execute() {
        CastContext castContext;
        CastSession castSession;
        switch (this.type) {
            case 0:
                castContext = this.controller.castContext;
                if (castContext.getSessionManager() == null) {
                    castSession = null;
                } else {
                    castSession = castContext.getSessionManager().getCurrentCastSession();
                }
                if (castSession != null) {
                    CastDevice castDevice = castSession.getCastDevice();
                    if (castDevice != null) {
                        return castDevice.getFriendlyName();
                    }
                }
                // An empty string, not null, stands for a missing session or device, so callers
                // can use the result without a null check.
                return "";
            case 1:
                // Returns true for every cast state except 1. This branch never consults the
                // session manager.
                return Boolean.valueOf(this.controller.castContext.getCastState() != 1);
            case 2:
                castContext = this.controller.castContext;
                Session session;
                if (castContext.getSessionManager() == null) {
                    session = null;
                } else {
                    session = castContext.getSessionManager().getCurrentCastSession();
                }
                // False when there is no session; otherwise whether it is not disconnected.
                return Boolean.valueOf(session != null && !session.isDisconnected());
            default:
                castContext = this.controller.castContext;
                if (castContext.getSessionManager() == null) {
                    castSession = null;
                } else {
                    castSession = castContext.getSessionManager().getCurrentCastSession();
                }
                // Null when the session, its media client or the current queue item is missing.
                return (castSession == null || castSession.getRemoteMediaClient() == null || castSession.getRemoteMediaClient().getCurrentItem() == null) ? null : castSession.getRemoteMediaClient().getCurrentItem().toJson().toString();
        }
    }
}
