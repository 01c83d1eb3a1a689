// Stand-in for the video player SDK's internal transfer listener (transfer.BandwidthTransferListener): written from
// its callers: MediaItemFactory gives the HTTP data sources one that reports their transfers to the bandwidth meter.
package transfer;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class BandwidthTransferListener implements TransferListener {
  public final DefaultBandwidthMeter bandwidthMeter;

  public BandwidthTransferListener(DefaultBandwidthMeter bandwidthMeter) {
    this.bandwidthMeter = bandwidthMeter;
  }

  @Override
  public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    bandwidthMeter.onTransferInitializing(source, dataSpec, isNetwork);
  }

  @Override
  public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    bandwidthMeter.onTransferStart(source, dataSpec, isNetwork);
  }

  @Override
  public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
    bandwidthMeter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
  }

  @Override
  public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    bandwidthMeter.onTransferEnd(source, dataSpec, isNetwork);
  }
}
