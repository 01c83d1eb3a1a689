/*
 * Single stateless block instance, so every reference is the same object with null parent.
 */
package ch.blick.news.widgets.domain.entity

object CommentingSectionBlock : Block
