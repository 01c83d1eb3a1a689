package cast;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.jwplayer.cast.CastPlayer;
import com.jwplayer.cast.StateSender;

public final class PlaybackRateListener implements PendingResult.StatusListener {
    public final float rate;
    public final CastPlayer player;

    public PlaybackRateListener(CastPlayer castPlayer, float f) {
        this.player = castPlayer;
        this.rate = f;
    }

    @Override
    public final void onComplete(Status status) {
        // The rate is pushed to the plugin only when the request succeeded. The float prints as
        // Java renders it, so 1.5f gives "triggerPlaybackRateChanged(1.5);".
        if (status.isSuccess()) {
            StateSender stateSender = this.player.stateSender;
            String script = "triggerPlaybackRateChanged(" + this.rate + ");";
            stateSender.player.evaluate("playerInstance.plugins.casting.".concat(String.valueOf(script)), true);
        }
    }
}
