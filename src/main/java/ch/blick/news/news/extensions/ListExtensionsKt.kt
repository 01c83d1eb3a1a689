/*
 * Hides the separator of the last horizontal standard teaser in a widget list, returning a new
 * list, or the original list when no such teaser exists.
 */
package ch.blick.news.news.extensions

import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel

fun List<WidgetModel>.resetLastHorizontalTeaser(): List<WidgetModel> {
    val lastIndex = this.listIterator(this.size).run {
        while (this.hasPrevious()) {
            if (this.previous() is TeaserStandardHorizontalModel) {
                // After previous() returns an element, nextIndex() is that element's index: in [A,
                // H, B], H gives 1.
                return@run this.nextIndex()
            }
        }
        return this@resetLastHorizontalTeaser
    }
    val teaserHorizontal = this[lastIndex] as TeaserStandardHorizontalModel
    val teaserHorizontalResetted = teaserHorizontal.copy(isSeparatorVisible = false)
    return this.toMutableList().also { it[lastIndex] = teaserHorizontalResetted }
}
