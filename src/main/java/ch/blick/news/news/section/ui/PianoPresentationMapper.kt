/*
 * Adapts the bound SectionViewModel's getFentenoPresentation into a function value from a NonSite
 * event to a Single of PresentationWithPianoExperienceId. Every call reaches that same view model.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.article.ui.ArticleViewModel
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.NonSite
import io.reactivex.Single

@Suppress("FunctionName", "UNCHECKED_CAST")
private class PianoPresentationMapper(private val receiver: SectionViewModel) :
  (Event<NonSite>) -> Single<ArticleViewModel.PresentationWithPianoExperienceId> by receiver::getFentenoPresentation
