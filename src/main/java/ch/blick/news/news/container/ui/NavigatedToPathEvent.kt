/*
 * Event recording a navigation to a path, with its URL, an initial-load flag, and optional link
 * text, aureusOfferId and source.
 */
package ch.blick.news.news.container.ui

import okhttp3.HttpUrl

data class NavigatedToPathEvent(
    val aureusOfferId: String?,
    val httpUrl: HttpUrl,
    val isInitialLoad: Boolean,
    val linkText: String?,
    val path: String,
    val source: PageReference.Source?
) : NewsContainerEvent
