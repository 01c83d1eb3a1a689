// Stand-in for the video player SDK's answer handler of a cast playback rate request (the player SDK is not
// served); written from its callers, which keep the cast player and the asked rate and read no answer.
// The cast player is kept untyped: its class is not in the build yet.
package callbacks;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;

public final class PlaybackRateResultCallback implements ResultCallback<RemoteMediaClient.MediaChannelResult> {
  public final Object castPlayer;
  public final float rate;

  public PlaybackRateResultCallback(Object castPlayer, float rate) {
    this.castPlayer = castPlayer;
    this.rate = rate;
  }

  @Override
  public void onResult(RemoteMediaClient.MediaChannelResult result) {
  }
}
