/*
 * Parcelable singleton screen result with no payload, for changing subscriptions.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
object ChangeSubscriptionScreenResult : BlickScreenResult
