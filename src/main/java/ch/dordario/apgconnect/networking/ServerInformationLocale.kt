package ch.dordario.apgconnect.networking

import android.content.Context
import java.util.Locale
import java.util.TimeZone

/**
 * Recognition of the current locale: language, country and time zone.
 */
class ServerInformationLocale(context: Context) : ProguardVisible {
    private val locale: Locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()

    var language: String? = locale.language

    var country: String? = locale.country

    var timezone: String? = TimeZone.getDefault().id
}
