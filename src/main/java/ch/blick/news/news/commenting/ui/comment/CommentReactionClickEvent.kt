/*
 * Comment event carrying a comment id, a Reaction, an active flag and the owning CommentViewModel.
 */
package ch.blick.news.news.commenting.ui.comment

import ch.blick.news.news.commenting.data.Reaction

data class CommentReactionClickEvent(val commentId: Long, val isActive: Boolean, val reaction: Reaction, val viewModel: CommentViewModel) : CommentEvent
