/*
 * Converts a LinkDto into a LinkModel, returning null and logging at info level when href is null,
 * empty or whitespace-only; title is copied as is, even when null.
 */
package ch.blick.news.news.data.mapper

import ch.blick.news.news.domain.entity.LinkModel
import ch.blick.news.widgets.data.dto.common.LinkDto
import timber.log.Timber

class LinkDtoMapper {

    fun toLinkModel(linkDto: LinkDto): LinkModel? {
        val href = linkDto.href
        return if (href.isNullOrBlank()) {
            Timber.i("Unable to extract LinkModel from LinkDto because href is missed: $linkDto")
            null
        } else {
            LinkModel(
                href = href,
                title = linkDto.title
            )
        }
    }
}
