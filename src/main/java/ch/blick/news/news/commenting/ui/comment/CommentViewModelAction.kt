/*
 * Sealed root of the actions that CommentViewModel.getActions streams to observers.
 */
package ch.blick.news.news.commenting.ui.comment

sealed class CommentViewModelAction
