/*
 * Sealed, so every implementation must live in this package and module, which lets a `when` over
 * it be exhaustive.
 */
package ch.blick.news.news.commenting.data.model

sealed interface CommentingItemModel
