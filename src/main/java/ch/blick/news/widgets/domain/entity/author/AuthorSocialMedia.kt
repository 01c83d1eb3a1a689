/*
 * Lists the social media and contact kinds that an author link can have.
 */
package ch.blick.news.widgets.domain.entity.author

enum class AuthorSocialMedia {
    BLUESKY, BUZZSUMO, CRUNCHBASE, FACEBOOK, INSTAGRAM, LINKED_IN, MAIL, MUCKRACK, THREADS, TIK_TOK, TWITTER, WHATSAPP_CHANNEL, XING, YOUTUBE
}
