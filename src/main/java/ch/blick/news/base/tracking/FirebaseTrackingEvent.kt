/*
 * A tracking event's name and its parameter map, whose values may be null.
 */
package ch.blick.news.base.tracking

data class FirebaseTrackingEvent(
    val name: String,
    val params: Map<String, Any?>
)
