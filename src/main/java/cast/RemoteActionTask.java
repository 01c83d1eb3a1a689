package cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;
import com.jwplayer.cast.CastPlayer;
import com.jwplayer.cast.CastTrackState;
import com.jwplayer.events.core.listeners.PlaybackEventType;
import com.jwplayer.events.core.listeners.SeekRangeEvent;
import com.jwplayer.pub.api.ui.models.SeekRange;
import requests.ClientRequest;
import requests.RemoteRequest;

import java.util.ArrayList;
import java.util.List;

/** Runs the remote playback action selected by {@code type}. */
public final class RemoteActionTask implements Runnable {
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
        // session or client, or when m() is false.
        switch (this.type) {
            case 0:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null && remoteMediaClient.m()) {
                    remoteMediaClient.t();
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
                if (remoteMediaClient != null && remoteMediaClient.m()) {
                    List activeTracks = new ArrayList();
                    CastTrackState trackState = this.player.trackState;
                    Long trackId = null;
                    // Only a positive selectedTrack found in trackIds yields an id, and other
                    // values send an empty array. For example, selectedTrack 2 mapped to 7 sends
                    // {7}, and selectedTrack 0 sends {}.
                    if (trackState.selectedTrack > 0 && trackState.trackIds.indexOfKey(trackState.selectedTrack) >= 0) {
                        trackId = trackState.trackIds.get(trackState.selectedTrack);
                    }
                    if (trackId != null) {
                        activeTracks.add(trackId);
                    }
                    // The array always has 0 or 1 entries.
                    long[] activeTrackIds = new long[activeTracks.size()];
                    for (int i = 0; i < activeTracks.size(); i++) {
                        activeTrackIds[i] = ((Long) activeTracks.get(i)).longValue();
                    }
                    Preconditions.e("Must be called from the main thread.");
                    if (!remoteMediaClient.J()) {
                        RemoteMediaClient.B();
                    } else {
                        RemoteMediaClient.K(new RemoteRequest(remoteMediaClient, activeTrackIds, 0));
                    }
                    return;
                }
                return;
            case 2:
                // Start and end are the same value, giving a zero-width range at the current
                // position. Integer division truncates, so 12999 gives 12.
                this.player.playbackRegistry.dispatch(PlaybackEventType.SEEK_RANGE, new SeekRangeEvent(this.player.jwPlayer, new SeekRange(this.player.getCastPosition() / 1000L, this.player.getCastPosition() / 1000L)));
                return;
            case 3:
                castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                } else {
                    remoteMediaClient = null;
                }
                if (remoteMediaClient != null && remoteMediaClient.m()) {
                    Preconditions.e("Must be called from the main thread.");
                    if (!remoteMediaClient.J()) {
                        RemoteMediaClient.B();
                    } else {
                        // Cases 3, 4 and the default build the same request and differ only in the
                        // int passed: 5, 6 and 4.
                        RemoteMediaClient.K(new ClientRequest(remoteMediaClient, 5));
                    }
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
                if (remoteMediaClient != null && remoteMediaClient.m()) {
                    Preconditions.e("Must be called from the main thread.");
                    if (!remoteMediaClient.J()) {
                        RemoteMediaClient.B();
                    } else {
                        RemoteMediaClient.K(new ClientRequest(remoteMediaClient, 6));
                    }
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
                if (remoteMediaClient != null && remoteMediaClient.m()) {
                    Preconditions.e("Must be called from the main thread.");
                    if (!remoteMediaClient.J()) {
                        RemoteMediaClient.B();
                    } else {
                        RemoteMediaClient.K(new ClientRequest(remoteMediaClient, 4));
                    }
                    return;
                }
                return;
        }
    }
}
