/*
 * Data-class action carrying a target URL and an optional referrer, compared by value.
 */
package ch.blick.news.news.container.ui

import okhttp3.HttpUrl

data class GoToBrowserAction(
    val httpUrl: HttpUrl,
    val referrer: String?
) : NewsContainerViewModelAction
