/*
 * Returns preference.firstString, or first stores a new random UUID there when it is null.
 */
package ch.blick.news.base.blu.provider

import ch.blick.news.base.preference.Preference
import java.util.UUID

class DeviceIdProvider(
    private val preference: Preference
) {

    fun getDeviceId(): String = preference.firstString ?: UUID.randomUUID().toString().also {
        preference.firstString = it
    }

}
