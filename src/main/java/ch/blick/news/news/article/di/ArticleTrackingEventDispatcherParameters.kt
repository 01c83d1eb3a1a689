/*
 * Groups an event stream, a metadata provider and a path into one immutable value with structural
 * equality.
 */
package ch.blick.news.news.article.di

import ch.blick.news.base.event.Event
import ch.blick.news.news.interfaces.MetadataProvider
import io.reactivex.Observable

internal data class ArticleTrackingEventDispatcherParameters(
    val events: Observable<Event>,
    val metadataProvider: MetadataProvider,
    val path: String,
)
