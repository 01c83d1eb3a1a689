/*
 * Seeks the current session's media to a position given in seconds, converted to milliseconds. It
 * attaches a SeekResultListener that clears the player's seeking flag and reports triggerSeeked on
 * success.
 */
package cast;

import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.cast.CastPlayer;

public final class SeekTask implements Runnable {
    public final CastPlayer host;
    /**
     * Fractions of a second are kept down to the millisecond. Anything finer is dropped by the
     * cast to long.
     */
    public final double seconds;

    public SeekTask(CastPlayer castPlayer, double d) {
        this.host = castPlayer;
        this.seconds = d;
    }

    @Override
    public final void run() {
        RemoteMediaClient remoteMediaClient;
        CastSession castSession = this.host.castContext.getSessionManager().getCurrentCastSession();
        if (castSession != null) {
            remoteMediaClient = castSession.getRemoteMediaClient();
        } else {
            remoteMediaClient = null;
        }
        // Nothing is sent without a client or when it has no media session.
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
            MediaSeekOptions.Builder builder = new MediaSeekOptions.Builder();
            // Scaling happens before the cast to long, so 12.9 becomes 12900.
            builder.setPosition((long) (this.seconds * 1000));
            builder.setResumeState(1);
            // The listener holds this task and reaches the player through host when the result
            // arrives.
            remoteMediaClient.seek(builder.build()).addStatusListener(new SeekResultListener(this));
        }
    }
}
