package ch.blick.news.topic.ui.content

import androidx.annotation.Dimension
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * ViewModel used to provide content data for the actual content of a topic page, ie. displays the list type or tabs type
 * of a topic page.
 */
interface TopicContentViewModel : WidgetViewModelRepository.Provider {

    /**
     * Reloads the content. Completion or failure is reported through the returned Completable.
     */
    fun refresh(): Completable

    /**
     * Provides the [ScreenViewModels] in order to be consumed by views.
     */
    fun observeScreenViewModels(): Observable<ScreenViewModels>

    /**
     * Triggers a scroll to the first widget.
     */
    fun scrollToTop()

    /**
     * Scrolls by the specified distance along the Y Axis.
     */
    fun scrollBy(@Dimension distance: Int)

    /**
     * Pauses any ongoing tasks.
     */
    fun pause()

    /**
     * Scrolls to the widget with the given widgetId. millisecondsPerInch is optional and may be
     * null.
     */
    fun scrollToWidget(millisecondsPerInch: Float?, widgetId: String)
    val id: String
}
