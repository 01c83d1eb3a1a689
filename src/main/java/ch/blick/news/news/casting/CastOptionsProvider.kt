/*
 * Gives the Cast framework its options: which receiver application to connect to, and media
 * settings whose notification opens NewsContainerActivity. getCastOptions builds the notification
 * options first, wraps them in media options, then attaches those to the cast options, so each
 * builder needs the result of the one before it.
 */
package ch.blick.news.news.casting

import android.content.Context
import ch.blick.news.news.container.ui.NewsContainerActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // Configure notification. We want to navigate back to the [NewsContainerActivity] if the
        // notification is clicked.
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
     * Returning null adds no session providers to the framework.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}
