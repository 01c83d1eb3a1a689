package ch.blick.news.news.data.ralrafen.dto

/**
 * refreshRate is Int here but Long in RalraFenPageDto, so sharing values needs explicit conversion.
 */
data class RalraFenTeaserPostsDto(
    val refreshRate: Int?,
    val posts: List<Post>?,
) {
    data class Post(
        val eTag: String?,
        val eventId: Int?,
        val id: Int?,
        val publishedAt: Long?,
        val title: String?,
    )
}
