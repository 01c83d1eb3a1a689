package ch.blick.news.liveActivity.sport.ui

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import ch.blick.news.R
import ch.blick.news.liveActivity.sport.blu.listener.SportLiveNotificationBroadcastReceiver
import ch.blick.news.liveActivity.sport.extensions.EXTRA_LIVE_SOURCE

class SportLiveNotificationFactory(
    private val context: Context,
) {
    fun buildPlaceholderNotification(channelId: String): Notification =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo_small)
            .setOnlyAlertOnce(true)
            .build()

    /**
     * Tapping opens the article (marked as coming from the live activity); dismissing the
     * notification ends the live activity through the broadcast receiver.
     */
    fun buildNotification(
        articleUrl: String,
        channelId: String,
        layout: SportLiveNotificationManager.Layout,
        notificationId: Int,
        sportLiveActivityId: String,
    ): Notification {
        val contentIntent = Intent(Intent.ACTION_VIEW, Uri.parse(articleUrl))
            .setPackage(context.packageName)
            .putExtra(EXTRA_LIVE_SOURCE, true)
        val unsubscribeIntent = SportLiveNotificationBroadcastReceiver.createIntent(context, sportLiveActivityId)
        val content = layout.contentLarge
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo_small)
            .setContentTitle("${content.homeTeamName} ${layout.contentSmall.scores} ${content.awayTeamName}")
            .setContentText(layout.status)
            .setLargeIcon(layout.teamLogoBitmaps.homeTeamLogoBitmap)
            .setOnlyAlertOnce(true)
            .setContentIntent(
                PendingIntent.getActivity(context, notificationId, contentIntent, PENDING_INTENT_FLAGS)
            )
            .setDeleteIntent(
                PendingIntent.getBroadcast(context, notificationId, unsubscribeIntent, PENDING_INTENT_FLAGS)
            )
            .build()
    }

    companion object {
        private const val PENDING_INTENT_FLAGS = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }
}
