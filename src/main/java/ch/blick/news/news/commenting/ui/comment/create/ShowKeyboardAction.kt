/*
 * Single action that onFocusChanged pushes through observeActions when the comment input gains
 * focus.
 */
package ch.blick.news.news.commenting.ui.comment.create

object ShowKeyboardAction : CommentCreateViewModelAction()
