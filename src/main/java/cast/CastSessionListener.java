/*
 * Turns Cast session lifecycle events into player plugin script calls, updates to the controller's
 * started flag, and warnings. A successful start or resume runs startCasting() or resumeCasting()
 * and sets started. A failed start or resume clears started and sends a warning with the error
 * code. An end runs stopCasting(), posts task 6 to drop the route callback, and detaches the
 * device listener that a start attached. The starting event posts task 1 to re-register route
 * discovery, while resuming, suspension and ending in progress are ignored.
 */
package cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.jwplayer.cast.CastSessionController;

public final class CastSessionListener implements SessionManagerListener {
    public final CastSessionController controller;

    public CastSessionListener(CastSessionController castSessionController) {
        this.controller = castSessionController;
    }

    @Override
    public final void onSessionResuming(Session session, String str) {
    }

    @Override
    public final void onSessionSuspended(Session session, int i) {
    }

    @Override
    public final void onSessionEnding(Session session) {
    }

    @Override
    public final void onSessionStarted(Session session, String str) {
        CastSession castSession = (CastSession) session;
        this.controller.stateSender.player.evaluate("playerInstance.plugins.casting.".concat("startCasting();"), true);
        this.controller.started = true;
        CastDeviceListener deviceListener = this.controller.castRegistry;
        // castRegistry may be null, and the session's listeners change only when it is set.
        if (deviceListener != null) {
            castSession.addCastListener(deviceListener);
        }
    }

    @Override
    public final void onSessionResumed(Session session, boolean z) {
        // Unlike onSessionStarted, this does not attach the device listener to the resumed
        // session.
        this.controller.stateSender.player.evaluate("playerInstance.plugins.casting.".concat("resumeCasting();"), true);
        this.controller.started = true;
    }

    @Override
    public final void onSessionResumeFailed(Session session, int i) {
        this.controller.started = false;
        CastSessionController castSessionController = this.controller;
        StringBuilder stringBuilder = new StringBuilder("Failed to resume cast session");
        // The framework's error code is passed through unchanged as the warning code. Only the
        // message differs from the start-failure case.
        castSessionController.stateRegistry.sendWarning(i, stringBuilder.toString());
    }

    @Override
    public final void onSessionStartFailed(Session session, int i) {
        this.controller.started = false;
        CastSessionController castSessionController = this.controller;
        StringBuilder stringBuilder = new StringBuilder("Failed to start cast session");
        castSessionController.stateRegistry.sendWarning(i, stringBuilder.toString());
    }

    @Override
    public final void onSessionStarting(Session session) {
        // Task 1 runs on the handler and re-registers the route callback with the remote-playback
        // selector.
        this.controller.handler.post(new CastActionTask(this.controller, 1));
    }

    @Override
    public final void onSessionEnded(Session session, int i) {
        CastSession castSession = (CastSession) session;
        this.controller.stateSender.player.evaluate("playerInstance.plugins.casting.".concat("stopCasting();"), true);
        // Task 6 falls to the default branch of CastActionTask, which removes the route callback
        // from the media router.
        this.controller.handler.post(new CastActionTask(this.controller, 6));
        this.controller.started = false;
        CastDeviceListener deviceListener = this.controller.castRegistry;
        if (deviceListener != null) {
            // This mirrors the add in onSessionStarted(): a listener is removed only when
            // castRegistry is non-null.
            castSession.removeCastListener(deviceListener);
        }
        // Load failures and playback errors are reported; other end reasons are not.
        if (i == 2104 || i == 2003) {
            StringBuilder stringBuilder = new StringBuilder("Could not cast the chosen media file");
            this.controller.stateRegistry.sendWarning(i, stringBuilder.toString());
        } else if (i == 8 || i == 7) {
            StringBuilder stringBuilder2 = new StringBuilder("Encountered error with cast playback");
            this.controller.stateRegistry.sendWarning(i, stringBuilder2.toString());
        }
    }
}
