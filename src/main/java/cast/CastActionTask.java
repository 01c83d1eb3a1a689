/*
 * Runs one of seven controller actions, chosen by the integer passed at construction, on whichever
 * thread runs it. The actions are background notifications, re-registering or removing the
 * media-route callback, pushing the current volume to the player script, and removing or re-adding
 * the session lifecycle listener. In this package, callers post it through the controller's
 * handler: type 2 on a device volume change, type 1 when a session is starting and type 6 when a
 * session ends. Type 6 falls to the default branch.
 */
package cast;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.jwplayer.cast.CastSessionController;
import com.jwplayer.cast.StateSender;

/** Runs the cast controller action selected by {@code type}. */
public final class CastActionTask implements Runnable {
    /**
     * Selects the branch in run(). Any value outside 0 to 5 removes the route callback.
     */
    public final int type;
    public final CastSessionController controller;

    public CastActionTask(CastSessionController castSessionController, int i) {
        this.type = i;
        this.controller = castSessionController;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CastSessionController.notifyBackgrounded(this.controller, true);
                return;
            case 1:
                // The listener is detached and then attached again, so afterwards it follows only
                // this remote-playback selector with flags 0.
                this.controller.mediaRouter.removeCallback(this.controller.sessionListener);
                this.controller.mediaRouter.addCallback(new MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").build(), this.controller.sessionListener, 0);
                return;
            case 2:
                StateSender stateSender = this.controller.stateSender;
                CastContext castContext = this.controller.castContext;
                CastSession castSession;
                // A missing session manager counts as no session, so the volume reported below
                // becomes 0.0 instead of throwing.
                if (castContext.getSessionManager() == null) {
                    castSession = null;
                } else {
                    castSession = castContext.getSessionManager().getCurrentCastSession();
                }
                // With no connected client, 0.0 is reported, giving the script
                // "triggerVolumeChanged(0.0);".
                double volume = castSession == null ? 0.0 : castSession.getVolume();
                String script = "triggerVolumeChanged(" + volume + ");";
                stateSender.player.evaluate("playerInstance.plugins.casting.".concat(String.valueOf(script)), true);
                return;
            case 3:
                CastSessionController.notifyBackgrounded(this.controller, false);
                return;
            case 4:
                // Unlike case 2, this assumes getSessionManager() is non-null. It only detaches
                // the lifecycle listener.
                this.controller.castContext.getSessionManager().removeSessionManagerListener(this.controller.lifecycleListener);
                return;
            case 5:
                // Case 5 repeats case 4's call, then adds the same listener again.
                this.controller.castContext.getSessionManager().removeSessionManagerListener(this.controller.lifecycleListener);
                this.controller.castContext.getSessionManager().addSessionManagerListener(this.controller.lifecycleListener);
                return;
            default:
                // CastSessionListener.onSessionEnded posts type 6, which lands here and stops
                // route updates to the session listener.
                this.controller.mediaRouter.removeCallback(this.controller.sessionListener);
                return;
        }
    }
}
