/*
 * Builds a Metadata.Breadcrumb from a BreadcrumbDto only when both href and title are non-blank.
 * Each getter throws MissingDtoParameterException on a null, empty or whitespace-only value.
 * toBreadcrumb catches it, logs at debug level and returns null, which lets MetadataDtoMapper drop
 * the entry with mapNotNull.
 */
package ch.blick.news.news.data.mapper.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.dto.MetadataDto
import ch.blick.news.news.domain.entity.page.Metadata
import timber.log.Timber

class MetadataBreadcrumbDtoMapper {

    @VisibleForTesting
    fun getHref(breadcrumbDto: MetadataDto.BreadcrumbDto): String {
        val href = breadcrumbDto.href
        if (href.isNullOrBlank()) {
            throw MissingDtoParameterException(
                "Unable to get href from breadcrumbDto: $breadcrumbDto"
            )
        }
        return href
    }

    @VisibleForTesting
    fun getTitle(breadcrumbDto: MetadataDto.BreadcrumbDto): String {
        val title = breadcrumbDto.title
        if (title.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to get title from breadcrumbDto: $breadcrumbDto")
        }
        return title
    }

    fun toBreadcrumb(breadcrumbDto: MetadataDto.BreadcrumbDto): Metadata.Breadcrumb? {
        return try {
            // Because href is checked first, a DTO missing both fields logs only the href failure.
            val href = getHref(breadcrumbDto)
            val title = getTitle(breadcrumbDto)
            Metadata.Breadcrumb(
                href = href,
                title = title
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }
}
