/*
 * Event recording a navigation to an external URL, along with optional page metadata and an
 * optional source.
 */
package ch.blick.news.news.container.ui

import ch.blick.news.news.domain.entity.page.Metadata
import okhttp3.HttpUrl

data class NavigatedToExternalLinkEvent(
    val httpUrl: HttpUrl,
    val metadata: Metadata?,
    val source: PageReference.Source?
) : NewsContainerEvent
