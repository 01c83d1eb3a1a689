/*
 * Performs one remote playback command, picked by the type passed at construction. The commands
 * are skip to the next queue item, apply the selected caption track, report a seek range at the
 * current position, stop, play and pause. Session and client are looked up when run() executes,
 * not when the task is created, so the command reaches whatever session is current at that moment.
 */
package cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.cast.CastPlayer;
import com.jwplayer.cast.CastTrackState;
import com.jwplayer.events.listeners.EventType2;
import com.jwplayer.events.listeners.SeekRangeEvent;
import com.jwplayer.pub.api.ui.models.SeekRange;

import java.util.ArrayList;
import java.util.List;

/** Runs the remote playback action selected by {@code type}. */
public final class RemoteActionTask implements Runnable {
    /**
     * 0 is next, 1 tracks, 2 seek range, 3 stop, 4 play, and any other value pause.
     */
    public final int type;
    public final CastPlayer player;

    public RemoteActionTask(CastPlayer castPlayer, int i) {
        this.type = i;
        this.player = castPlayer;
    }

    @Override
    public final void run() {
        CastSession castSession;
        RemoteMediaClient remoteMediaClient;
        // Every case except 2 re-reads the current session. It does nothing when there is no
        // session or client, or when it has no media session.
        switch (this.type) {
            case 0:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                    // queueNext is given null custom data.
                    remoteMediaClient.queueNext(null);
                    return;
                }
                return;
            case 1:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                    List activeTracks = new ArrayList();
                    CastTrackState trackState = this.player.trackState;
                    Long trackId = null;
                    // Only a positive selectedIndex found in trackIds yields an id, and other
                    // values send an empty array. For example, selectedIndex 2 mapped to 7 sends
                    // {7}, and selectedIndex 0 sends {}.
                    if (trackState.selectedIndex > 0 && trackState.trackIds.indexOfKey(trackState.selectedIndex) >= 0) {
                        trackId = trackState.trackIds.get(trackState.selectedIndex);
                    }
                    if (trackId != null) {
                        activeTracks.add(trackId);
                    }
                    // The list holds at most one id, so the array has length 0 or 1. Sending an
                    // empty array leaves no track active.
                    long[] activeTrackIds = new long[activeTracks.size()];
                    for (int i = 0; i < activeTracks.size(); i++) {
                        activeTrackIds[i] = ((Long) activeTracks.get(i)).longValue();
                    }
                    remoteMediaClient.setActiveMediaTracks(activeTrackIds);
                    return;
                }
                return;
            case 2:
                // Case 2 needs no client. Both ends of the range are computePosition() divided by
                // 1000, so a reading of 45000 reports a range from 45 to 45.
                this.player.playbackRegistry.dispatch(EventType2.SEEK_RANGE, new SeekRangeEvent(this.player.jwPlayer, new SeekRange(this.player.computePosition() / 1000L, this.player.computePosition() / 1000L)));
                return;
            case 3:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                    // Stop, play and pause are each sent only when the client has a media session.
                    // Otherwise the task ends silently.
                    remoteMediaClient.stop();
                    return;
                }
                return;
            case 4:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                    remoteMediaClient.play();
                    return;
                }
                return;
            default:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                    remoteMediaClient.pause();
                    return;
                }
                return;
        }
    }
}
