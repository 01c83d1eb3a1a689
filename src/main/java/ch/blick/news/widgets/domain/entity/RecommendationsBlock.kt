/*
 * Block variants marking a recommendations header or item, each tagged top or bottom.
 */
package ch.blick.news.widgets.domain.entity

sealed interface RecommendationsBlock : Block {
    data class Header(val type: Type) : RecommendationsBlock
    data class Item(val type: Type) : RecommendationsBlock

    enum class Type {
        BOTTOM,
        TOP,
    }
}
