/*
 * Sets the current session's stream volume from a percentage, dividing it by 100 before sending it
 * to the remote media client.
 */
package cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.cast.CastPlayer;

public final class VolumeTask implements Runnable {
    /**
     * A percentage: 75 becomes a stream volume of 0.75. Values are not clamped here.
     */
    public final double volume;
    public final CastPlayer player;

    public VolumeTask(CastPlayer castPlayer, double d) {
        this.player = castPlayer;
        this.volume = d;
    }

    @Override
    public final void run() {
        RemoteMediaClient remoteMediaClient;
        CastSession castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
        if (castSession != null) {
            remoteMediaClient = castSession.getRemoteMediaClient();
        } else {
            remoteMediaClient = null;
        }
        // Nothing is sent without a client or when it has no media session.
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
            double level = this.volume / 100.0d;
            remoteMediaClient.setStreamVolume(level);
        }
    }
}
