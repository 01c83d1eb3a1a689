/*
 * Pairs a page reference with where it was opened from, and is Parcelable so it can travel in
 * Intents and Bundles.
 */
package ch.blick.news.news.container.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PageReference(val reference: String, val source: Source) : Parcelable {
  enum class Source {
    BOTTOM_NAVIGATION, DEEP_LINK, FMT_DRAWER, LIVE_ACTIVITY, PUSH_NOTIFICATION, SHARED_BITE, TEXT_BOX_WIDGET
  }
}
