/*
 * Formats a timestamps model's publication and update dates into display strings and visibility
 * flags. Each date goes through the mapper and then the formatter, and the resulting Layout is
 * computed once, lazily, on first read by the view.
 */
package ch.blick.news.widgets.widgets.timestamps.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.blu.formatter.WidgetDateFormatter
import ch.blick.news.widgets.blu.mapper.DateModelMapper
import ch.blick.news.widgets.domain.entity.TimestampsModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.timestamps.ui.TimestampsView.Layout

class TimestampsViewModel(
    private val dateFormatter: WidgetDateFormatter,
    private val dateModelMapper: DateModelMapper,
    override val model: TimestampsModel,
) : WidgetViewModel {

    val layout: Layout by lazy {
        createLayout(model)
    }

    @VisibleForTesting
    fun formatPublishedAt(model: TimestampsModel): String? =
        model.publishedAt?.let {
            dateModelMapper.toDate(it)
        }?.let {
            dateFormatter.formatWithPlaceholder(it)
        }

    @VisibleForTesting
    fun formatUpdatedAt(model: TimestampsModel): String? =
        model.updatedAt?.let {
            dateModelMapper.toDate(it)
        }?.let {
            dateFormatter.formatWithPlaceholder(it)
        }

    @VisibleForTesting
    fun hasPublishedAt(publishedAtText: String?): Boolean =
        !publishedAtText.isNullOrBlank()

    @VisibleForTesting
    fun hasUpdatedAt(updatedAtText: String?): Boolean =
        !updatedAtText.isNullOrBlank()

    @VisibleForTesting
    fun createLayout(model: TimestampsModel): Layout {
        val publishedAtText = formatPublishedAt(model)
        val updatedAtText = formatUpdatedAt(model)
        return Layout(
            isPublishedAtVisible = hasPublishedAt(publishedAtText),
            isUpdatedAtVisible = hasUpdatedAt(updatedAtText),
            publishedAtText = publishedAtText,
            updatedAtText = updatedAtText,
        )
    }
}
