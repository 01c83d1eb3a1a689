/*
 * Download service that takes its DownloadManager and notification helper from the
 * OfflineDownloadFactory singleton, building the offline stack on first use with the service as
 * context. It supplies a PlatformScheduler that the base service uses to resume downloads once
 * requirements are met.
 */
package com.jwplayer.pub.api.offline;

import android.app.Notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Scheduler;

import com.longtailvideo.jwplayer.offline.notification.DownloadNotifier;

import java.util.List;

/**
 * A service to download media.
 */
public class OfflineDownloadService extends DownloadService {

  protected OfflineDownloadService() {
    // Foreground notification id 0: no foreground notification
    super(0);
  }

  @NonNull
  @Override
  public DownloadManager getDownloadManager() {
    return OfflineDownloadFactory.getInstance(this).downloadTracker.downloadManager;
  }

  @NonNull
  @Override
  public Scheduler getScheduler() {
    // A new scheduler is created on each call; the 1 is the job id passed to PlatformScheduler.
    return new PlatformScheduler(this, 1);
  }

  @Nullable
  @Override
  public Notification getForegroundNotification(
          @NonNull List<Download> downloads,
          int notMetRequirements) {
    // The notifier comes from the factory instance's downloadStore field; its helper builds the
    // progress notification with a fixed message and no content intent.
    DownloadNotifier downloadNotifier =
            OfflineDownloadFactory.getInstance(this).downloadStore;
    return downloadNotifier.notificationHelper
            .buildProgressNotification(
                    this,
                    2131231174,
                    null,
                    "Currently downloading media...",
                    downloads,
                    notMetRequirements);
  }
}
