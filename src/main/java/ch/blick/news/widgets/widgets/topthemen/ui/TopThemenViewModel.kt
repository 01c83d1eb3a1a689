/*
 * Adapts a TopThemenModel into the plain layout data that TopThemenView draws, and turns chip taps
 * into events on a shared subject. The layout and the header are each built on first read and
 * cached for the life of this view model. Every later read returns the same objects.
 */
package ch.blick.news.widgets.widgets.topthemen.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.domain.entity.TopThemenModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.topthemen.event.TopThemenItemClickEvent
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenView.Layout
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenView.LayoutItem
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenView.SectionHeaderLayout
import io.reactivex.subjects.Subject

internal class TopThemenViewModel(
    override val model: TopThemenModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Kotlin's default lazy is synchronized, so the conversion runs at most once even if it is
     * read from several threads.
     */
    private val layoutLazy = lazy {
        toLayout(model)
    }
    private val sectionHeaderLazy = lazy {
        toSectionHeader(model)
    }

    val layout: Layout
        get() = layoutLazy.value
    val sectionHeader: SectionHeaderLayout
        get() = sectionHeaderLazy.value

    @VisibleForTesting
    fun toLayout(model: TopThemenModel) = Layout(
        items = model.items.map {
            LayoutItem(
                link = it.link,
                title = it.text
            )
        }
    )

    @VisibleForTesting
    fun toSectionHeader(model: TopThemenModel) = SectionHeaderLayout(
        title = model.title,
    )

    fun emitItemClick(link: Link) {
        // The event includes this view model, so subscribers can tell which widget instance the
        // tapped link belongs to.
        widgetEventSubject.onNext(TopThemenItemClickEvent(link, this))
    }
}
