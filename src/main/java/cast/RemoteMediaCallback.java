/*
 * Waits for the remote media client to report a media status, then unregisters itself and passes
 * the client to the player's loadMedia. The hand-off therefore happens at most once per
 * registration, and updates without status leave the callback registered.
 */
package cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.cast.CastPlayer;

public final class RemoteMediaCallback extends RemoteMediaClient.Callback {
    public final RemoteMediaClient client;
    public final CastPlayer player;

    public RemoteMediaCallback(CastPlayer castPlayer, RemoteMediaClient remoteMediaClient) {
        this.player = castPlayer;
        this.client = remoteMediaClient;
    }

    @Override
    public final void onStatusUpdated() {
        if (this.client.getMediaStatus() != null) {
            RemoteMediaClient remoteMediaClient = this.client;
            remoteMediaClient.unregisterCallback(this);
            this.player.loadMedia(this.client);
        }
    }
}
