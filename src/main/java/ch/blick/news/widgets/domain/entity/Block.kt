/*
 * Common block interface whose parent defaults to null unless an implementation overrides it.
 */
package ch.blick.news.widgets.domain.entity

interface Block {
    val parent: Block? get() = null
}
