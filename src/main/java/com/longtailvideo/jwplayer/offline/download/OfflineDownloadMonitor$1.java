/*
 * Callback for preparing a media download that logs preparation failures under the MediaDownloader
 * tag.
 */
package com.longtailvideo.jwplayer.offline.download;

import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.offline.DownloadHelper;

import java.io.IOException;

public final class OfflineDownloadMonitor$1 implements DownloadHelper.Callback {

   @Override
   public final void onPrepareError(DownloadHelper helper, IOException exception) {
      String message = "Failed to start download";
      // Live content gets its own message; any other IOException is logged as a generic start
      // failure, with the exception attached in both cases.
      if (exception instanceof DownloadHelper.LiveContentUnsupportedException) {
         message = "Downloading live content unsupported";
      }

      Log.d("MediaDownloader", message, exception);
      int defaultState = OfflineDownloadMonitor.DEFAULT_STATE;
      throw null;
   }

   @Override
   public final void onPrepared(DownloadHelper helper, boolean tracksInfoAvailable) {
      throw null;
   }
}
