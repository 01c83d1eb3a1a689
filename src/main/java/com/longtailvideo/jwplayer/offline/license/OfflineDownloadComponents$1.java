/*
 * Callback for preparing a download that logs preparation failures under the LicenseFetcher tag.
 */
package com.longtailvideo.jwplayer.offline.license;

import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.offline.DownloadHelper;

import java.io.IOException;

public final class OfflineDownloadComponents$1 implements DownloadHelper.Callback {

   @Override
   public final void onPrepareError(DownloadHelper helper, IOException exception) {
      String message = "Failed to start download";
      // Live content gets a dedicated message; every other IOException is logged with the generic
      // one, with the exception attached in both cases.
      if (exception instanceof DownloadHelper.LiveContentUnsupportedException) {
         message = "Downloading live content unsupported";
      }

      Log.d("LicenseFetcher", message, exception);
      throw null;
   }

   @Override
   public final void onPrepared(DownloadHelper helper, boolean tracksInfoAvailable) {
      throw null;
   }
}
