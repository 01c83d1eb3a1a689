/*
 * Commenting list item that carries only fatherId, so two instances with the same fatherId compare
 * equal.
 */
package ch.blick.news.news.commenting.data.model

data class AnswerCreateModel constructor(
    val fatherId: Long
) : CommentingItemModel
