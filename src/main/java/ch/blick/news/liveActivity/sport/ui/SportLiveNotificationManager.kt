/*
 * Posts, updates and cancels one Android notification per sport live activity, each shown on a
 * single live-updates channel. postLiveNotification turns the activity id into a notification id,
 * creates the channel if it is missing, and then runs an RxJava chain. That chain loads both team
 * logos, has the layout provider build a Layout, and has the factory turn it into a Notification.
 * While the chain runs, a placeholder notification with a fixed id is shown and then cancelled.
 * All builds go through one SerialDisposable, so only the latest subscription is kept.
 */
package ch.blick.news.liveActivity.sport.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap

import ch.blick.news.R
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.util.Optional
import ch.blick.news.liveActivity.sport.blu.useCase.LoadBitmapUseCase
import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveNotification
import ch.blick.news.liveActivity.sport.data.extractNumericSuffix

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

class SportLiveNotificationManager(
    private val computationScheduler: Scheduler,
    private val context: Context,
    private val ioScheduler: Scheduler,
    private val loadBitmapUseCase: LoadBitmapUseCase,
    private val sportLiveNotificationFactory: SportLiveNotificationFactory,
    private val sportLiveNotificationLayoutProvider: SportLiveNotificationLayoutProvider,
) {
    /**
     * Looked up again on every access rather than cached; the as? cast gives null when the service
     * is unavailable, and each public method then logs a warning and returns.
     */
    private val notificationManager: NotificationManager?
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * Created on first use and shared by every showNotification call, so it holds only the most
     * recently started build subscription.
     */
    private val disposable by lazy { newDisposable() }

    /**
     * The bundle handed from the layout provider to the factory: texts for the expanded and
     * collapsed views, the status line, and logos that may be null when loading failed or timed
     * out.
     */
    data class Layout(
        val contentLarge: ContentLarge,
        val contentSmall: ContentSmall,
        val status: String,
        val teamLogoBitmaps: TeamLogoBitmaps,
    ) {
        data class ContentLarge(
            val awayTeamName: String,
            val homeTeamName: String,
            val scores: String,
        )

        data class ContentSmall(
            val scores: String,
        )

        data class TeamLogoBitmaps(
            val awayTeamLogoBitmap: Bitmap?,
            val homeTeamLogoBitmap: Bitmap?,
        )
    }

    /**
     * Both logos load at the same time on the io scheduler, and zip emits once both have arrived.
     * If the pair takes longer than LOADING_BITMAP_TIMEOUT, the timeout swaps in two null bitmaps
     * so the notification is still built without logos. An error from either load is not replaced
     * and reaches the subscriber's error handler.
     */
    private fun loadLogoBitmaps(awayTeamLogoPath: String?, homeTeamLogoPath: String?): Single<Layout.TeamLogoBitmaps> {
        val awayTeamLogoObservable = loadBitmapUseCase.loadBitmap(awayTeamLogoPath)
            .subscribeOn(ioScheduler)
        val homeTeamLogoObservable = loadBitmapUseCase.loadBitmap(homeTeamLogoPath)
            .subscribeOn(ioScheduler)
        return Single.zip(
            awayTeamLogoObservable,
            homeTeamLogoObservable,
            BiFunction { a, h -> toTeamLogoBitmaps(a, h) }
        )
            .timeout(
                LOADING_BITMAP_TIMEOUT,
                TimeUnit.MILLISECONDS,
                Schedulers.computation(),
                Single.just(emptyBitmaps())
            )
    }

    private fun emptyBitmaps() = Layout.TeamLogoBitmaps(null, null)

    /**
     * Unwraps each Optional's value into the nullable bitmap fields, keeping the away/home order
     * that zip passes in.
     */
    private fun toTeamLogoBitmaps(awayTeamLogoBitmap: Optional<Bitmap>, homeTeamLogoBitmap: Optional<Bitmap>) =
        Layout.TeamLogoBitmaps(
            awayTeamLogoBitmap.value,
            homeTeamLogoBitmap.value
        )

    /**
     * The channel is created only when the lookup returns null, so repeated posts leave an
     * existing channel, including any settings the user changed, untouched.
     */
    private fun ensureChannel(notificationManager: NotificationManager) {
        if (notificationManager.getNotificationChannel(LIVE_UPDATES_CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                LIVE_UPDATES_CHANNEL_ID,
                context.getStringOrNull(R.string.sport_match_live_notification_channel_title),
                NOTIFICATION_CHANNEL_IMPORTANCE
            )
            channel.description = context.getStringOrNull(R.string.sport_match_live_notification_notification_description)
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * Returns null when no suffix is extracted or when the suffix does not fit in an Int; for
         * example, a suffix of 99999999999 overflows, so callers log a warning and skip the
         * notification.
         */
        private fun parseNotificationId(id: String): Int? =
            id.extractNumericSuffix()?.toIntOrNull()

        private val LIVE_UPDATES_CHANNEL_ID = "a57a889d-b38b-4bdd-8d7d-997200c3a6ca"

        private val NOTIFICATION_CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_LOW

        /**
         * A single fixed id shared by every placeholder, so posting one again replaces the earlier
         * placeholder instead of adding a second.
         */
        const val PLACEHOLDER_NOTIFICATION_ID = 999999999

        /**
         * Milliseconds allowed for both logo loads together before falling back to no logos.
         */
        private const val LOADING_BITMAP_TIMEOUT = 10_000L
    }

    // Checks whether the placeholder notification is currently shown
    private fun hasActiveNotification(): Boolean {
        // A missing NotificationManager reads as "no placeholder shown".
        // activeNotifications lists only this app's notifications.
        notificationManager?.activeNotifications
            ?.forEach {
                if (it.id == PLACEHOLDER_NOTIFICATION_ID) return true
            }
        return false
    }

    private fun newDisposable() = SerialDisposable()

    /**
     * The placeholder is posted only if none is already showing. The chain then maps the bitmaps
     * to a Layout and the Layout to a Notification. doAfterTerminate runs after the success
     * callback, so the real notification is posted before the placeholder is cancelled, and the
     * placeholder is also cancelled on error.
     */
    private fun showNotification(
        id: Int,
        notificationManager: NotificationManager,
        sportLiveActivity: SportLiveActivity,
        updates: SportLiveNotification.Updates
    ) {
        // A placeholder notification is shown while the real notification is being built; it is
        // removed once the build has ended
        if (!hasActiveNotification()) {
            notificationManager.notify(
                PLACEHOLDER_NOTIFICATION_ID,
                sportLiveNotificationFactory.buildPlaceholderNotification(
                    channelId = LIVE_UPDATES_CHANNEL_ID
                )
            )
        }
        // replace swaps the new subscription into the SerialDisposable without disposing the
        // previous one.
        loadLogoBitmaps(
            sportLiveActivity.awayTeam.logoPath,
            sportLiveActivity.homeTeam.logoPath
        )
            .subscribeOn(computationScheduler)
            .map { bitmaps -> buildLayoutFromBitmaps(sportLiveActivity, updates, bitmaps) }
            .map { layout -> createNotification(sportLiveActivity, id, layout) }
            .doAfterTerminate { notificationManager.cancel(PLACEHOLDER_NOTIFICATION_ID) }
            .subscribe(
                { notification -> notificationManager.notifyWith(id, notification) },
                { throwable -> Timber.e(throwable) }
            )
            .let(disposable::replace)
    }

    /**
     * Thin wrapper so the success lambda can post under the parsed activity id.
     */
    private fun NotificationManager.notifyWith(id: Int, notification: Notification) =
        this.notify(id, notification)

    private fun buildLayoutFromBitmaps(
        sportLiveActivity: SportLiveActivity,
        updates: SportLiveNotification.Updates,
        bitmaps: Layout.TeamLogoBitmaps
    ): Layout {
        return sportLiveNotificationLayoutProvider
            .createLayout(sportLiveActivity, bitmaps, updates)
    }

    private fun createNotification(sportLiveActivity: SportLiveActivity, id: Int, layout: Layout) =
        sportLiveNotificationFactory.buildNotification(
            articleUrl = sportLiveActivity.articleUrl,
            LIVE_UPDATES_CHANNEL_ID,
            layout,
            id,
            sportLiveActivity.id
        )

    /**
     * Entry point for new match data. Without a NotificationManager or a parsable id it only logs;
     * otherwise the channel must exist before showNotification posts to it.
     */
    fun postLiveNotification(
        sportLiveActivity: SportLiveActivity,
        updates: SportLiveNotification.Updates
    ) {
        val notificationManager = notificationManager ?: return Timber.w("Unable to create a notification because of missing NotificationManager.")
        val id = parseNotificationId(sportLiveActivity.id)
        if (id != null) {
            ensureChannel(notificationManager)
            showNotification(id, notificationManager, sportLiveActivity, updates)
        } else {
            Timber.w("Unable to create a notification. Notification id not found")
        }
    }

    /**
     * Uses the same id parsing as postLiveNotification, so it removes the notification posted for
     * the same activity id.
     */
    fun cancelNotification(sportLiveActivityId: String) {
        val notificationManager = notificationManager
            ?: return Timber.w("Unable to create a notification because of missing NotificationManager.")
        val id = parseNotificationId(sportLiveActivityId)
        if (id != null) {
            notificationManager.cancel(id)
        } else {
            Timber.w("Unable to dismiss a notification. Notification id not found")
        }
    }

    /**
     * Returns false when the manager is missing or app notifications are disabled. Otherwise it
     * returns true unless the channel's importance is IMPORTANCE_NONE. Before the channel has been
     * created, the lookup yields null, null != IMPORTANCE_NONE holds, and the result is true.
     */
    fun canShowNotifications(): Boolean {
        val manager = notificationManager
        if (manager?.areNotificationsEnabled() == true) {
            val channel = manager.getNotificationChannel(LIVE_UPDATES_CHANNEL_ID)
            return channel?.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            return false
        }
    }
}
