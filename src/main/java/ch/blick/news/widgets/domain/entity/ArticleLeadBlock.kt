/*
 * Lead blocks carry a type tag; Playlist fixes it to PLAYLIST and adds a path and optional title.
 */
package ch.blick.news.widgets.domain.entity

open class ArticleLeadBlock(val type: Type) : Block {
    enum class Type {
        HEROTELLING,
        PLAYLIST,
        VIDEO
    }

    data class Playlist(
        val path: String,
        val title: String?,
    ) : ArticleLeadBlock(Type.PLAYLIST)
}
