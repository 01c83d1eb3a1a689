/*
 * Supplies Google Cast framework settings: the receiver application to launch and a media
 * notification whose target activity is NewsContainerActivity. getCastOptions builds the
 * notification options, wraps them in media options, then attaches those to the cast options.
 */
package ch.blick.news.news.container.ui.casting

import android.content.Context
import ch.blick.news.news.container.ui.NewsContainerActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(NewsContainerActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null registers no extra session providers beyond the Cast framework's own.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
