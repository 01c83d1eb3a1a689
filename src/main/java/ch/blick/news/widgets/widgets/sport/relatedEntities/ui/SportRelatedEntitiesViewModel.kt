/*
 * Turns a sport related-entities model into a section header and a list of item layouts that start
 * capped at five entries and can be opened to the full list. A single BehaviorSubject holds
 * whether the list is expanded. itemLayouts maps each of its values into layouts and expandedState
 * inverts it for the "show more" state, so calling expand() updates both streams at once. Item
 * clicks are forwarded to the shared widget event subject together with this view model.
 */
package ch.blick.news.widgets.widgets.sport.relatedEntities.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.domain.entity.sport.SportRelatedEntitiesModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.relatedEntities.event.SportRelatedEntitiesEvent

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class SportRelatedEntitiesViewModel(
    override val model: SportRelatedEntitiesModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    // Emits true while not all items are shown yet.
    val expandedState: Observable<Boolean> by lazy {
        // Inverted because the subject holds "expanded". With 8 items it starts false, so this
        // emits true until expand() is called, and repeated expand() calls emit nothing further.
        expandedSubject
            .map { !it }
            .distinctUntilChanged()
    }

    /**
     * Each expanded value rebuilds every layout, even a repeated true. For example, 8 items give 5
     * layouts first and 8 after expand().
     */
    val itemLayouts: Observable<List<SportRelatedEntitiesView.ItemLayout>> by lazy {
        expandedSubject
            .mapItemLayouts(model.items)
    }

    val sectionHeaderLayout: SportRelatedEntitiesView.SectionHeaderLayout by lazy {
        createSectionHeaderLayout(model)
    }

    /**
     * Starts true for five or fewer items, so a short list counts as fully expanded from the
     * outset. As a BehaviorSubject it hands its current value to late subscribers at once.
     */
    val expandedSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(
            hasFewItems(model)
        )
    }

    fun onLinkClicked(link: Link) {
        // Passes this view model along so the event receiver knows which widget the click came
        // from.
        widgetEventSubject.onNext(SportRelatedEntitiesEvent.ItemClick(link, this))
    }

    fun expand() {
        expandedSubject.onNext(true)
    }

    @VisibleForTesting
    fun hasFewItems(model: SportRelatedEntitiesModel): Boolean = model.items.size <= 5
    @VisibleForTesting
    fun hasTitle(model: SportRelatedEntitiesModel): Boolean = !model.title.isNullOrBlank()

    @VisibleForTesting
    fun getImageSource(itemModel: SportRelatedEntitiesModel.Item): ImageSource? =
        itemModel.imageModel?.toImageSource(
            ratio = ImageRatio.FREE,
            width = ImageWidth.LOGO_SMALL
        )

    @VisibleForTesting
    fun getLink(itemModel: SportRelatedEntitiesModel.Item): Link = itemModel.link

    @VisibleForTesting
    fun getItemTitle(itemModel: SportRelatedEntitiesModel.Item): String = itemModel.text

    @VisibleForTesting
    fun getSectionTitle(model: SportRelatedEntitiesModel): String? = model.title

    private fun createItemLayout(item: SportRelatedEntitiesModel.Item): SportRelatedEntitiesView.ItemLayout {
        return SportRelatedEntitiesView.ItemLayout(
            imageSource = getImageSource(item),
            link = getLink(item),
            title = getItemTitle(item)
        )
    }

    private fun Observable<Boolean>.mapItemLayouts(
        items: List<SportRelatedEntitiesModel.Item>
    ): Observable<List<SportRelatedEntitiesView.ItemLayout>> {
        return map { areItemsExpanded ->
            items.limitItems(areItemsExpanded).map {
                createItemLayout(it)
            }
        }
    }

    companion object {
        @VisibleForTesting
        fun List<SportRelatedEntitiesModel.Item>.limitItems(
            areExpanded: Boolean
        ): List<SportRelatedEntitiesModel.Item> {
            return if (areExpanded) {
                this
            } else {
                take(5)
            }
        }
    }

    private fun createSectionHeaderLayout(
        model: SportRelatedEntitiesModel
    ): SportRelatedEntitiesView.SectionHeaderLayout = SportRelatedEntitiesView.SectionHeaderLayout(
        title = getSectionTitle(model),
        isVisible = hasTitle(model)
    )
}
