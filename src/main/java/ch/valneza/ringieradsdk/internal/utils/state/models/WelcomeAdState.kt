/*
 * Serializable record of the last welcome-ad load: epoch-millisecond timestamp, channel and
 * optional page type.
 */
package ch.valneza.ringieradsdk.internal.utils.state.models

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeAdState(
    private val lastLoadedTimestamp: Long,
    val channel: String,
    val pageType: String?
) {
    val lastLoadedDate: Date
        get() = Date(lastLoadedTimestamp)
}
