/*
 * A tracking event as reported, with an id and the time it was reported.
 */
package ch.blick.news.base.tracking

import java.util.Date

data class FirebaseTrackingEventReport(
    val id: String,
    val name: String,
    val parameters: Map<String, Any?>,
    val reportTime: Date
)
