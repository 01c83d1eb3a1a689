package ch.blick.news.blickUiComponents.commenting.ui

/**
 * State of one reaction counter: alpha, displayed count, active tint.
 */
public data class CommentingReactionLayout(
  val alpha: Float,
  val count: Int,
  val isActive: Boolean
)
