/*
 * Maps a teaser-post DTO list into RalraFenTeaserPost items. It keeps only posts with a non-blank
 * title and a publishedAt, and it reports an unusable list as null instead of an empty list.
 */
package ch.blick.news.news.data.ralrafen.dto.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.news.data.ralrafen.RalraFenTeaserPost
import ch.blick.news.news.data.ralrafen.dto.RalraFenTeaserPostsDto

import java.util.Date

import timber.log.Timber

class RalraFenTeaserPostsDtoMapper {
    /**
     * A null result means there is no usable post: both a null posts list and a list whose posts
     * all fail mapTeaserPost give null, for example three posts that all lack titles.
     */
    fun mapTeaserPosts(ralraFenTeaserPostsDto: RalraFenTeaserPostsDto): List<RalraFenTeaserPost>? {
        val teaserPosts = ralraFenTeaserPostsDto.posts?.mapNotNull { mapTeaserPost(it) }
        if (teaserPosts.isNullOrEmpty()) {
            Timber.i(
                "Unable to extract RalraFenTeasers from RalraFenTeasersDto because teasers are missing: $ralraFenTeaserPostsDto",
            )
            return null
        }
        return teaserPosts
    }

    @VisibleForTesting
    fun mapTeaserPost(post: RalraFenTeaserPostsDto.Post): RalraFenTeaserPost? {
        val title = post.title
        if (title.isNullOrBlank()) {
            Timber.i("Unable to extract RalraFenTeaser from RalraFenTeasersDto.TeaserDto because title is missing: $post")
            return null
        }

        val publishedDate =
            post.publishedAt
                ?.let { Date(it) }
        if (publishedDate == null) {
            Timber.i(
                "Unable to extract RalraFenTeaser from RalraFenTeasersDto.TeaserDto because publishedAt is missing: $post",
            )
            return null
        }

        return RalraFenTeaserPost(
            publishedDate = publishedDate,
            title = post.title,
        )
    }
}
