/*
 * Posts a system notification when a download managed by a Media3 DownloadManager completes or
 * fails. The constructor registers the notifier with the manager, and each state change builds a
 * completed or failed notification through the helper. Every notice uses one fixed id, so each new
 * notice replaces the previous one.
 */
package com.longtailvideo.jwplayer.offline.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

public final class DownloadNotifier implements DownloadManager.Listener {

    public final Context context;

    public final DownloadNotificationHelper notificationHelper;

    public DownloadNotifier(Context context, DownloadNotificationHelper downloadNotificationHelper, DownloadManager downloadManager) {
        // Keeps the application context rather than the one passed in, so this long-lived listener
        // holds no reference to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.notificationHelper = downloadNotificationHelper;
        DownloadManager downloadManager2 = downloadManager;
        downloadManager2.addListener(this);
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception exc) {
        Notification buildDownloadCompletedNotification;
        int state = download.state;
        // Only state 3 (completed) and state 4 (failed) produce a notification; every other state
        // returns before the notification service is touched.
        if (state != 3) {
            if (state != 4) {
                return;
            }
            buildDownloadCompletedNotification = this.notificationHelper.buildDownloadFailedNotification(this.context, 2131231176, null, null);
        } else {
            buildDownloadCompletedNotification = this.notificationHelper.buildDownloadCompletedNotification(this.context, 2131231175, null, null);
        }
        // The string service name equals Context.NOTIFICATION_SERVICE; getClass() throws a
        // NullPointerException right away if the lookup returned null.
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        notificationManager.getClass();
        // Both outcomes share id 1990, so a failure notice replaces an earlier completion notice
        // and the reverse; a null build result removes whatever notice that id shows.
        if (buildDownloadCompletedNotification != null) {
            notificationManager.notify(1990, buildDownloadCompletedNotification);
        } else {
            notificationManager.cancel(1990);
        }
    }
}
