/*
 * Defines the commands the topic content list view model can issue for its list: scrolling,
 * showing or hiding the scroll-to-top button, and updating the footer state.
 */
package ch.blick.news.topic.ui.content.list

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter

/**
 * Because the interface is sealed, a when over these actions can be exhaustive without an else
 * branch.
 */
sealed interface TopicContentListViewModelAction {
    object HideScrollToTopCtaButton : TopicContentListViewModelAction
    data class ScrollToPosition(val position: Int) : TopicContentListViewModelAction
    /**
     * The tag can be of any type or null, and textResId must be a string resource id.
     */
    data class ShowScrollToTopCtaButton(val tag: Any?, @StringRes val textResId: Int) : TopicContentListViewModelAction
    data class SmoothScrollToPosition(val millisecondsPerInch: Float?, val position: Int) : TopicContentListViewModelAction
    /**
     * The distance is annotated as a dimension, which defaults to pixels, not as an item position.
     */
    data class SmoothScrollVertically(@Dimension val distance: Int) : TopicContentListViewModelAction
    data class UpdateFooterState(val state: WidgetFooterAdapter.State) : TopicContentListViewModelAction
}
