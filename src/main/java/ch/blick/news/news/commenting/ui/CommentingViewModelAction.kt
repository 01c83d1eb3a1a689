/*
 * Sealed root for view-model actions; implementations must share this module and package.
 */
package ch.blick.news.news.commenting.ui

sealed interface CommentingViewModelAction
