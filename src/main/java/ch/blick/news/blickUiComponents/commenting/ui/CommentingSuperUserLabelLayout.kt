package ch.blick.news.blickUiComponents.commenting.ui

/**
 * Super-user label visibility and its text, which may be null.
 */
public data class CommentingSuperUserLabelLayout(
  val isVisible: Boolean,
  val text: String?
)
