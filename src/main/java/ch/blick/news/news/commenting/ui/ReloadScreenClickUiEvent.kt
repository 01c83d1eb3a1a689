/*
 * Data-free UI event object; is and == both match its single instance.
 */
package ch.blick.news.news.commenting.ui

object ReloadScreenClickUiEvent : CommentingUiEvent
