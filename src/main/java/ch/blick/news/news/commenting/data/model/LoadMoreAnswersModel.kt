/*
 * Commenting list item that carries only fatherId; as a data class, two instances with equal
 * fatherIds are equal.
 */
package ch.blick.news.news.commenting.data.model

data class LoadMoreAnswersModel(
    val fatherId: Long
) : CommentingItemModel
