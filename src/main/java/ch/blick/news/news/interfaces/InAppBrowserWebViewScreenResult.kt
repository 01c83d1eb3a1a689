/*
 * Parcelable result nesting another, possibly null, screen result, so results can chain.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
data class InAppBrowserWebViewScreenResult(val previousScreenResult: BlickScreenResult?) : BlickScreenResult
