/*
 * Pairs a social media kind with its source string for one author link.
 */
package ch.blick.news.widgets.domain.entity.author

data class AuthorSocialMediaModel(
    val src: String,
    val type: AuthorSocialMedia
)
