/*
 * Answers one remote playback query when it runs as a HandlerFuture task: mute state, stream
 * position adjusted for live streams, queue item count, the player's computed position, or stream
 * volume. The branches that need the client look up the current session each time. They fall back
 * to false, 0, 0 or 100.0 when the session, client or status is missing, and they assume
 * getSessionManager() is non-null.
 */
package cast;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.cast.CastPlayer;
import com.longtailvideo.jwplayer.utils.HandlerFuture;

import java.util.HashMap;

/** Reads the remote playback value selected by {@code type}. */
public final class RemoteValueProvider implements HandlerFuture.Task {
    /**
     * 0 is mute, 1 stream position, 2 queue size, 3 computed position, and any other value volume.
     */
    public final int type;
    public final CastPlayer player;

    public RemoteValueProvider(CastPlayer castPlayer, int i) {
        this.type = i;
        this.player = castPlayer;
    }

    /**
     * The result type per case is Boolean for 0, Long for 1, Integer for 2, whatever
     * computePosition() returns for 3, and Double for the default.
     */
    @Override
    public final Object execute() {
        CastSession castSession;
        RemoteMediaClient remoteMediaClient;
        MediaStatus mediaStatus;
        long position;
        switch (this.type) {
            case 0:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null) {
                    mediaStatus = remoteMediaClient.getMediaStatus();
                    if (mediaStatus != null) {
                        return Boolean.valueOf(mediaStatus.isMute());
                    }
                }
                return Boolean.valueOf(false);
            case 1:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null) {
                    // For a stream with a zero seekable-range start and a non-negative duration,
                    // this position is returned as read.
                    position = remoteMediaClient.getApproximateStreamPosition();
                    long duration = remoteMediaClient.getStreamDuration();
                    // The offset applies when the live seekable range start is non-zero or the duration is negative, and
                    // only if start and end are more than 120 apart.
                    if (remoteMediaClient.getApproximateLiveSeekableRangeStart() != 0 || duration < 0) {
                        HashMap progress = CastPlayer.getStreamProgress(remoteMediaClient);
                        // getStreamProgress must supply "start" and "end" as Long values, or the
                        // unboxing fails.
                        long end = ((Long) progress.get("end")).longValue();
                        if (Math.abs(end - ((Long) progress.get("start")).longValue()) > 120) {
                            // This makes the result an offset from the range end. For example,
                            // position 500000 with end 600000 gives -100000.
                            position = position - end;
                        }
                    }
                } else {
                    // A missing session or client reads as position 0.
                    position = 0;
                }
                return Long.valueOf(position);
            case 2:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                int size;
                if (remoteMediaClient != null) {
                    // The count comes from the client's media queue. Without a client it is 0.
                    MediaQueue mediaQueue = remoteMediaClient.getMediaQueue();
                    size = mediaQueue.getItemCount();
                } else {
                    size = 0;
                }
                return Integer.valueOf(size);
            case 3:
                // Delegates to the player without any session lookup.
                return this.player.computePosition();
            default:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null) {
                    mediaStatus = remoteMediaClient.getMediaStatus();
                    if (mediaStatus != null) {
                        // The status value is returned as reported. VolumeTask sends a percentage
                        // divided by 100, while the no-status fallback here is 100.0.
                        return Double.valueOf(mediaStatus.getStreamVolume());
                    }
                }
                return Double.valueOf(100.0d);
        }
    }
}
