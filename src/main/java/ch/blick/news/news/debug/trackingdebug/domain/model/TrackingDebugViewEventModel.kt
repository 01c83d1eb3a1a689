/*
 * Immutable snapshot of one tracking report plus a caller-supplied number.
 */
package ch.blick.news.news.debug.trackingdebug.domain.model

import java.util.Date

data class TrackingDebugViewEventModel(
    val id: String,
    val name: String,
    val number: Int,
    val reportTime: Date
)
