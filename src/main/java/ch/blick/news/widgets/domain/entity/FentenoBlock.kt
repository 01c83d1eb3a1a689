/*
 * Holds a block whose only data is an optional parent block.
 */
package ch.blick.news.widgets.domain.entity

data class FentenoBlock(
    override val parent: Block?
) : Block
