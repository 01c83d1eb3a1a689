/*
 * Block carrying only optional personalization; its parent stays the null default.
 */
package ch.blick.news.widgets.domain.entity

data class ChunkBlock(
    val personalization: Personalization?,
) : Block
