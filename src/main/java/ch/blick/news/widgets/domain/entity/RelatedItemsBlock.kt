/*
 * Stateless singleton Block, so every reference is the same instance.
 */
package ch.blick.news.widgets.domain.entity

object RelatedItemsBlock : Block
