/*
 * Declares TrackingConstants, whose only member is an empty nested ComScore object.
 */
package ch.blick.news.news.tracking

object TrackingConstants {

    object ComScore

}
