/*
 * Single action that onFocusChanged pushes through observeActions when the comment input loses
 * focus.
 */
package ch.blick.news.news.commenting.ui.comment.create

object HideKeyboardAction : CommentCreateViewModelAction()
