/*
 * Narrows any Composer event to Event<NonSite> without a runtime check.
 */
package ch.blick.news.news.article.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.NonSite

object ArticleViewModelNonSiteCast : (Event<out EventType>) -> Event<NonSite> {
    /**
     * Erasure lets any event pass; a mismatch fails only when eventData is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Event<out EventType>): Event<NonSite> = it as Event<NonSite>
}
