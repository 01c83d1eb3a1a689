/*
 * Builds the recipe source view's layout and turns link taps into events. The view calls the
 * layout's callback with a link string. The string is converted to a Link and pushed onto the
 * shared widget event subject together with this view model.
 */
package ch.blick.news.widgets.widgets.recipe.source.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLink
import ch.blick.news.widgets.domain.entity.recipe.RecipeSourceModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.recipe.source.event.RecipeSourceLinkClickEvent
import io.reactivex.subjects.Subject

class RecipeSourceViewModel(
    override val model: RecipeSourceModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    private fun buildLayout() = RecipeSourceView.Layout(
        htmlText = model.htmlText,
        onLinkClick = ::onLinkClick
    )

    @VisibleForTesting
    fun onLinkClick(linkString: String) {
        widgetEventSubject.onNext(
            RecipeSourceLinkClickEvent(
                link = linkString.toLink(),
                viewModel = this
            )
        )
    }

    /**
     * The layout is built once on first access, so every bind reuses the same callback bound to
     * this instance.
     */
    private val layoutLazy = lazy(::buildLayout)
    val layout: RecipeSourceView.Layout
        get() = layoutLazy.value
}
