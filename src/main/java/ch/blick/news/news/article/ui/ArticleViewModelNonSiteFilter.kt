/*
 * Keeps only Composer events whose data is NonSite, so a later cast to Event<NonSite> holds.
 */
package ch.blick.news.news.article.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.NonSite

object ArticleViewModelNonSiteFilter : (Event<out EventType>) -> Boolean {
    override fun invoke(it: Event<out EventType>): Boolean = it.eventData is NonSite
}
